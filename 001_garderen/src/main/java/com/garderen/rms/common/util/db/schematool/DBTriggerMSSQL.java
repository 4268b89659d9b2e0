/*
 * Builds SQL Server fragments for a trigger that deletes dependent rows when rows are deleted from
 * a source table. They are a quoted name, an ON table FOR DELETE clause, a set-based body and a
 * sysobjects query that finds the trigger by name.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class DBTriggerMSSQL extends DBTrigger {
	
	//	Logging
	private static final ContextLogger m_cat = ContextLogger.getLogger(DBTriggerMSSQL.class);
	
	protected String formatSQLName(String name) {
		String formattedName = null;
		// Keeps the name's case, unlike the table and column names, which are upper-cased.
		// formatSQLCheck also compares the name unchanged.
		formattedName = "\"" + name + "\"";
		return formattedName;
	}

	protected String formatSQLWhen(String type, String srcTable) {
		String formattedWhen = null;
		if (type.equals("delete")) {
			formattedWhen = " ON " + srcTable.toUpperCase() + " FOR " + type.toUpperCase();
		}
		return formattedWhen;
	}

	protected String formatSQLBody(String type, String objTable, String srcColumn, String objColumn) {
		String formattedBody = null;
		if (type.equals("delete")) {
			// Handles all removed rows at once through the deleted pseudo-table rather than row by
			// row.
			formattedBody = " AS DELETE FROM " + objTable.toUpperCase() + " WHERE " + 
				objColumn.toUpperCase() + " IN " +
				"(SELECT " + srcColumn.toUpperCase() + " FROM deleted)";
		}

		return formattedBody;
	}

	protected String formatSQLCheck(String name, Connection conn)  throws SQLException {
		String formattedCheck = null;

		formattedCheck = "SELECT name FROM sysobjects WHERE name = '" + name + "' AND type = 'TR'";
		return formattedCheck;
	}
	
	@Override
	protected ContextLogger getLogger() {
		return m_cat;
	}
}
