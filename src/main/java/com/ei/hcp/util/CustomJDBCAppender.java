package com.ei.hcp.util;

import java.sql.SQLException;

import org.apache.log4j.jdbc.JDBCAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log4j JDBC appender that strips single quotes from the message and periodically runs a purge
 * statement.
 */
public class CustomJDBCAppender extends JDBCAppender {
	
	private String renderedMessage;
	

	/** 
	 * Purge SQL statement to clean up the log 
	 * table when record exceeds max counts
	 */
	protected String purgeSql = null;

	/** Max number of records */
	protected int maxRecordCount = 0;
	
	/** Number of records to delete */
	protected int deleteRecordCount = 0;
	
	/** 
	 * Checks number of records each log insertion to 
	 * determine if more than maxRecordCount is reached
	 */
	protected int checkRecordSizeCount = 0;

	
	/** Record count to start performing record check */
	private static int recordCount = 0;
	
	/**
	 * Static, so one SQL failure stops every instance of this appender for the life of the class
	 * loader.
	 */
	private static boolean disabled = false;
	

	public void append(LoggingEvent event) {
		if (disabled) return;
		this.renderedMessage = event.getRenderedMessage();
		super.append(event);
	}

	
	@Override
	public void execute(String sql) {
		if (disabled) return;
		
		try{
			if (this.renderedMessage != null) {
				// Replaces quotes with spaces only inside the rendered message, so quotes
				// elsewhere in the layout SQL are kept.
				sql = sql.replace(this.renderedMessage,this.renderedMessage.replace("'", " "));
				this.renderedMessage = null;
			}

			// The counter is static and shared by all instances; with checkRecordSizeCount 100 the
			// purge runs before the first insert and then once every 100 inserts.
			if (recordCount == checkRecordSizeCount) {
				purgeTable();
				recordCount = 0;
			}
				
			super.execute(sql);
			recordCount++;
		
		} catch (SQLException e) {
			disabled = true;
			e.printStackTrace();
		}
	}
	
	/**
	 * Delete logging message that has exceeds max records
	 * 
	 * @throws SQLException
	 */
	private void purgeTable() throws SQLException {
		// Placeholders are substituted textually; a null purgeSql throws here.
		String sql = purgeSql.replace("@deleteRecordCount", String.valueOf(deleteRecordCount));
		sql = sql.replace("@maxRecordCount", String.valueOf(maxRecordCount));
		super.execute(sql);
	}	

	
	public void setPurgeSql(String sql) {
		this.purgeSql = sql;
	}
	
	
	public void setMaxRecordCount(String value) {
		try {
			this.maxRecordCount = Integer.parseInt(value);
		}
		catch (NumberFormatException ex) {
			// Rethrown unchanged, so a non-numeric configuration value fails appender setup.
			throw ex;
		}
	}

	
	public void setDeleteRecordCount(String value) {
		try { 
			this.deleteRecordCount = Integer.parseInt(value);
		}
		catch (NumberFormatException ex) {
			throw ex;
		}
	}
	
	
	public void setCheckRecordSizeCount(String value) {
		try {
			this.checkRecordSizeCount = Integer.parseInt(value);
		}
		catch (NumberFormatException ex) {
			throw ex;
		}		
	}
	
}
