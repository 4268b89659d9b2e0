/*
 * Fills the PostgreSQL slot in the trigger family but supports nothing: the constructor and every
 * method throw a RuntimeException with "Not supported".
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class DBTriggerPostgreSQL extends DBTrigger {

	/**
	 * Since construction already throws, no instance, including one of a subclass, can exist to
	 * reach the methods below.
	 */
	protected DBTriggerPostgreSQL() {
		throw new RuntimeException ("Not supported");
	}
	
	@Override
	protected String formatSQLBody(String type, String objTable, String srcColumn,
			String objColumn) {
		throw new RuntimeException ("Not supported");
	}

	@Override
	protected String formatSQLCheck(String name, Connection conn)
			throws SQLException {
		throw new RuntimeException ("Not supported");
	}

	@Override
	protected String formatSQLName(String name) {
		throw new RuntimeException ("Not supported");
	}

	@Override
	protected String formatSQLWhen(String type, String srcTable) {
		throw new RuntimeException ("Not supported");
	}

	@Override
	protected ContextLogger getLogger() {
		// Even the logger cannot be obtained, so callers get the exception instead of a logger.
		throw new RuntimeException ("Not supported");
	}
}
