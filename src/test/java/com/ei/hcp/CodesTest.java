/*
 * Checks how the code enums map outside codes and names to constants. It covers sendout channels
 * from their exact codes, field-member statuses from greyhound result status codes, three type
 * enums from their constant names, and the grouping of competitor types. Each test calls static
 * lookups only, so the tests share no state and can run in any order.
 */
package com.ei.hcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CodesTest {

	@Test
	public void sendoutChannelFromItsCode() {
		assertEquals(SendoutChannel.TEST, SendoutChannel.fromCode("TEST"));
		assertEquals("CONTROLLER_CHANNEL2", SendoutChannel.fromCode("CHANNEL2").getControllerKey());
		// Lower-case "test" gives null, so the code match is expected to be case-sensitive; a null
		// code also gives null rather than throwing.
		assertNull(SendoutChannel.fromCode("test"));
		assertNull(SendoutChannel.fromCode(null));
	}

	@Test
	public void grvStatusCodes() {
		assertEquals(FieldMemberStatusCode.ABANDONED, FieldMemberStatusCode.findByGrvStatusCode("A"));
		assertEquals(FieldMemberStatusCode.STAYED_IN_BOX, FieldMemberStatusCode.findByGrvStatusCode("B"));
		assertEquals(FieldMemberStatusCode.TRIPPED, FieldMemberStatusCode.findByGrvStatusCode("T"));
		// Any finishing place, such as "3" or "-1", maps to FINISHED, while letters name the other
		// statuses.
		assertEquals(FieldMemberStatusCode.FINISHED, FieldMemberStatusCode.findByGrvStatusCode("3"));
		assertEquals(FieldMemberStatusCode.FINISHED, FieldMemberStatusCode.findByGrvStatusCode("-1"));
		// A two-digit place, an unknown letter, a lower-case letter, a place with a suffix and
		// null all give null; the code itself is the assertion message, so a failure names it.
		for (String notACode : new String[] { "10", "X", "a", "1st", null })
			assertNull(notACode, FieldMemberStatusCode.findByGrvStatusCode(notACode));

		// The initial is expected in lower case: "f" for FINISHED and "s" for STAYED_IN_BOX.
		assertEquals("f", FieldMemberStatusCode.getStatusCodeInitial(FieldMemberStatusCode.FINISHED));
		assertEquals("s", FieldMemberStatusCode.getStatusCodeInitial(FieldMemberStatusCode.STAYED_IN_BOX));
	}

	@Test
	public void typesConvertFromTheirConstantNames() {
		assertEquals(CompetitorType.RUGBY, CompetitorType.convert("RUGBY"));
		assertEquals(ExoticsType.BIG_SIX, ExoticsType.convert("BIG_SIX"));
		assertEquals(SportsTeamType.SUPER_14, SportsTeamType.convert("SUPER_14"));
		// convert accepts only the exact constant name, so a description or an aggregator code
		// must throw IllegalArgumentException; fail is reached only when nothing is thrown.
		try {
			CompetitorType.convert("Rugby");
			fail("a description is not a name");
		} catch (IllegalArgumentException expected) {
		}
		try {
			SportsTeamType.convert("RUGBYINT");
			fail("an aggregator code is not a name");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void everyCompetitorTypeStandsInExactlyOneGroup() {
		// The groups are collected into a list rather than a set, so a type that stands in two
		// groups is counted twice and the size check catches it.
		List<CompetitorType> grouped = new ArrayList<CompetitorType>();
		for (CompetitorTypeGroup group : CompetitorTypeGroup.values())
			grouped.addAll(group.getCompetitorTypes());
		// Each type present, and no more entries than types: each stands exactly once.
		for (CompetitorType type : CompetitorType.values())
			assertTrue(type.name(), grouped.contains(type));
		assertEquals(CompetitorType.values().length, grouped.size());
	}
}
