/*
 * Checks that rankPositions maps each distinct time to its finishing rank. Tied times share the
 * lowest rank, and the next time skips the places they filled.
 */
package com.ei.hcp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PositionRankGeneratorTest {

	@Test
	public void tiedTimesShareARankAndTheNextRankSkips() {
		// The Javadoc's example, in hundredths.
		Map<Long, Integer> ranks = PositionRankGenerator
				.rankPositions(Arrays.asList(1133L, 1132L, 1132L, 1132L, 1116L, 1116L, 1201L, 1201L));
		// The two 11.16 times take ranks 1 and 2, so 11.32 starts at 3. Its three runners fill 3
		// to 5, so 11.33 is 6 and both 12.01 share 7.
		Map<Long, Integer> expected = new HashMap<Long, Integer>();
		expected.put(1116L, 1);
		expected.put(1132L, 3);
		expected.put(1133L, 6);
		expected.put(1201L, 7);
		assertEquals(expected, ranks);
	}

	@Test
	public void nullTimesAreSkipped() {
		// The null is neither ranked nor counted: the two 500s fill 1 and 2, so 700 is 3.
		Map<Long, Integer> ranks = PositionRankGenerator.rankPositions(Arrays.asList(500L, null, 500L, 700L));
		assertEquals(2, ranks.size());
		assertEquals(Integer.valueOf(1), ranks.get(500L));
		assertEquals(Integer.valueOf(3), ranks.get(700L));
		assertTrue(PositionRankGenerator.rankPositions(Collections.<Long> emptyList()).isEmpty());
	}
}
