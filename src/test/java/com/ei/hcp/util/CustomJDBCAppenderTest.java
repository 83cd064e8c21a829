package com.ei.hcp.util;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * Logs through log4j into an H2 table in memory. The appender's record counter and disabled flag
 * are static, so the whole sequence is one test.
 */
public class CustomJDBCAppenderTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the appender
	 * and this test see the same table.
	 */
	private static final String URL = "jdbc:h2:mem:hcplog;DB_CLOSE_DELAY=-1";

	private static List<String> rows(Statement statement) throws Exception {
		List<String> messages = new ArrayList<String>();
		ResultSet rs = statement.executeQuery("SELECT MSG FROM LOG ORDER BY ID");
		while (rs.next())
			messages.add(rs.getString(1));
		return messages;
	}

	@Test
	public void logsMessagesWithoutQuotesAndPurgesOldRows() throws Exception {
		Connection connection = DriverManager.getConnection(URL, "sa", "");
		Statement statement = connection.createStatement();
		statement.execute("CREATE TABLE LOG (ID INT AUTO_INCREMENT PRIMARY KEY, MSG VARCHAR(200))");

		CustomJDBCAppender appender = new CustomJDBCAppender();
		appender.setURL(URL);
		appender.setUser("sa");
		appender.setPassword("");
		// %m is replaced by the message. The apostrophes come out as spaces, as asserted below, so
		// the quoted literal stays valid.
		appender.setSql("INSERT INTO LOG (MSG) VALUES ('%m')");
		// @deleteRecordCount and @maxRecordCount are filled in from the values set below.
		appender.setPurgeSql("DELETE FROM LOG WHERE ID IN (SELECT ID FROM LOG ORDER BY ID FETCH FIRST @deleteRecordCount ROWS ONLY)"
				+ " AND (SELECT COUNT(*) FROM LOG) > @maxRecordCount");
		appender.setMaxRecordCount("5");
		appender.setDeleteRecordCount("3");
		appender.setCheckRecordSizeCount("4");
		Logger logger = Logger.getLogger("hcp.audit");
		// With additivity off, these messages reach only this appender and not the root logger's.
		logger.setAdditivity(false);
		logger.addAppender(appender);

		logger.info("Jack's dog won't jump");
		assertEquals("[Jack s dog won t jump]", rows(statement).toString());

		// The purge runs before every fourth insert after the first four: before message 5 the
		// table holds 4 rows (not over 5), before 9 it holds 8 and the 3 oldest go, before 13 it
		// holds 9 and 3 more go.
		for (int i = 2; i <= 13; i++)
			logger.info("message " + i);
		List<String> left = rows(statement);
		assertEquals(7, left.size());
		assertEquals("message 7", left.get(0));
		assertEquals("message 13", left.get(6));

		// A failing statement disables the appender for good.
		statement.execute("DROP TABLE LOG");
		logger.info("lost");
		// Recreating the table does not bring the appender back.
		statement.execute("CREATE TABLE LOG (ID INT AUTO_INCREMENT PRIMARY KEY, MSG VARCHAR(200))");
		logger.info("also lost");
		assertEquals(0, rows(statement).size());
		logger.removeAppender(appender);
		connection.close();
	}
}
