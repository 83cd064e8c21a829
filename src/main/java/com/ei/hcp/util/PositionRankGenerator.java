package com.ei.hcp.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Assigns standard competition ranks where ties share a rank and the next rank skips.
 */
public class PositionRankGenerator {
	
	/**
	 * All static methods, so make constructor private to prevent instantiation
	 */
	private PositionRankGenerator() {
	}

	/**
	 * Passed a list containing times or times multiplied
	 * by something (10,100 etc) (which are all expected to be longs)
	 * 
	 * This sorts them into ascending order and returns a new map containing
	 * them with adjusted (if required) position ranks.
	 * 
	 * For example:
	 * 
	 * 11.33, 11.32, 11.32, 11.32, 11.16, 11.16, 12.01, 12.01
	 * 
	 * would be:
	 * 
	 * 11.16, 1
	 * 11.16, 1
	 * 11.32, 3
	 * 11.32, 3
	 * 11.32, 3
	 * 11.33, 6
	 * 12.01, 7
	 * 12.01, 7
	 * 
	 * @param fieldMemberTimes
	 * @return a map of each distinct time to its rank
	 */
	public static Map<Long, Integer> rankPositions(List<Long> fieldMemberTimes) {
		
		// Create a map for storage of the incidence count for each time
		Map<Long, Integer> fieldMemberTimeCountMap =  new HashMap<Long, Integer>(24);
		
		// Loop through, 
		for(Long fieldMemberTime : fieldMemberTimes) {		
			
			// Where it is not null
			if(fieldMemberTime != null) {
				
				// First look if the entry exists
				Integer count = fieldMemberTimeCountMap.get(fieldMemberTime);
				
				// If not, add it with count 1 as first occurrence
				if(count == null) {
					// Null times are skipped, so they get no rank and do not push later ranks
					// down.
					fieldMemberTimeCountMap.put(fieldMemberTime, 1);
				}
				// If already added, then need to increase count before putting back in map
				else {
					fieldMemberTimeCountMap.put(fieldMemberTime, count + 1);
				}
			}
		}
		
		// Get the list of sorted time values
		List<Long> fieldMemberTimeKeys = new ArrayList<Long>(24);
		fieldMemberTimeKeys.addAll(fieldMemberTimeCountMap.keySet());
		// Ascending, so the smallest time ranks first; an empty input gives an empty map.
		Collections.sort(fieldMemberTimeKeys);
		
		Map<Long, Integer> fieldMemberTimeRankMap =  new HashMap<Long, Integer>(24);
		
		int rank = 1;
		
		// Now we have the sorted list, establish the positions.  Each time gets the current rank, and the
		// rank is then advanced by the number of occurrences of that time (e.g. if 1.5 has 2 occurrences
		// it gets position 1, and 1.6 will have an overall position of 3 etc)
		
		for(Long fieldMemberTimeKey : fieldMemberTimeKeys) {
			
			fieldMemberTimeRankMap.put(fieldMemberTimeKey, rank);

			// With times 5, 5, 7, time 5 gets rank 1 and time 7 gets rank 3.
			rank += fieldMemberTimeCountMap.get(fieldMemberTimeKey);
		}
		
		
		return fieldMemberTimeRankMap;
	}
	
}
