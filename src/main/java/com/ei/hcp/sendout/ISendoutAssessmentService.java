/*
 * Looks up assessment ids by race id or by field member id.
 */
package com.ei.hcp.sendout;

public interface ISendoutAssessmentService {
	long getRaceConfidenceAssessmentId(long raceId);
	long getLRSAssessmentIdForFieldMember(long fieldMemberId);
}
