/*
 * Pairs each of two report kinds with a description and a report name, for example LONGSHOT with
 * "Longshot" and "gu_hcp_longshot_export".
 */
package com.ei.hcp.sendout;

public enum SendoutReportType {
	TOP_4("Top 4", "gu_hcp_field_export"),
	LONGSHOT("Longshot", "gu_hcp_longshot_export");
	
	private String _description = null;
	private String _reportName = null;
	
	private SendoutReportType(String description, String reportName) {
		_description = description;
		_reportName = reportName;
	}

	public String getDescription() {
		return _description;
	}

	public String getReportName() {
		return _reportName;
	}
}
