/*
 * Builds Oracle fragments for a trigger that runs after each row is deleted from a source table.
 * It deletes rows of another table whose column equals the old row's value, and a USER_TRIGGERS
 * query tests whether the trigger exists.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class DBTriggerOracle extends DBTrigger {

	//	Logging
	private static final ContextLogger m_cat = ContextLogger.getLogger(DBTriggerOracle.class);
	
	protected String formatSQLName(String name) {
		String formattedName = null;
		// Upper-cases before quoting, because a quoted Oracle identifier is case-sensitive and the
		// existence check compares the upper-cased name.
		formattedName = "\"" + name.toUpperCase() + "\"";
		return formattedName;
	}

	protected String formatSQLWhen(String type, String srcTable) {
		String formattedWhen = null;
		if (type.equals("delete")) {
			formattedWhen = " AFTER " + type.toUpperCase() + " ON " + srcTable.toUpperCase();
		}
		return formattedWhen;
	}

	protected String formatSQLBody(String type, String objTable, String srcColumn, String objColumn) {
		String formattedBody = null;
		if (type.equals("delete")) {
			formattedBody = " FOR EACH ROW " +
				"BEGIN " + 
				"DELETE FROM " + objTable.toUpperCase() + " WHERE " + objColumn.toUpperCase() + " = :old." + srcColumn.toUpperCase() + "; " +
				"END;";
		}

		return formattedBody;
	}

	protected String formatSQLCheck(String name, Connection conn) throws SQLException {
		String formattedCheck = null;

		formattedCheck = "SELECT TRIGGER_NAME FROM USER_TRIGGERS WHERE TRIGGER_NAME = '" + name.toUpperCase() + "'";
		
		return formattedCheck;
	}
	
	@Override
	protected ContextLogger getLogger() {
		return m_cat;
	}
}
