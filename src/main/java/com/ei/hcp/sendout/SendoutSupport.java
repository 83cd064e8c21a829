package com.ei.hcp.sendout;

import com.ei.hcp.CompetitorType;

import java.util.Calendar;
import java.util.Date;

/**
 * Class for holding some common methods that are used to determine things for
 * both the exporters and the lookups
 */
public class SendoutSupport {
	
	/**
	 * Method which works out the sendout ratings mode for the day and
	 * competitor type.
	 * 
	 * @param date
	 * @param type
	 * @return ODDS for thoroughbreds, RATING otherwise
	 */
	public static SendoutRatingsMode getRatingsModeForDateAndCompetitorType(Date date, CompetitorType type) {
		
		SendoutRatingsMode mode = null;
		
		// The calendar is set from the date but never read, so a null date still throws here
		// before the type is checked.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		// Thoroughbreds use odds
		if(type.equals(CompetitorType.THOROUGHBRED)) {
			mode = SendoutRatingsMode.ODDS;
		}
		// Everything else uses ratings
		else {
			mode = SendoutRatingsMode.RATING;
		}
		
		return mode;
	}
}
