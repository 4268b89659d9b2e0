/*
 * Builds DB2 SQL fragments for a trigger that deletes matching rows from a second table after rows
 * are deleted from a source table. The fragments are a quoted name, an AFTER DELETE clause, a
 * row-level body, and a catalog query that tests whether the trigger already exists.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class DBTriggerDB2 extends DBTrigger {

	//	Logging
	private static final ContextLogger m_cat = ContextLogger.getLogger(DBTriggerDB2.class);

	/**
	 * Upper-cases the name before quoting, so "orders_del" becomes "\"ORDERS_DEL\"", the same form
	 * that formatSQLCheck compares against.
	 */
	protected String formatSQLName(String name) {
		String formattedName = null;
		formattedName = "\"" + name.toUpperCase() + "\"";
		return formattedName;
	}

	protected String formatSQLWhen(String type, String srcTable) {
		String formattedWhen = null;
		// Only the exact lower-case string "delete" matches, so "DELETE" or any other type returns
		// null.
		if (type.equals("delete")) {
			formattedWhen = " AFTER " + type.toUpperCase() + " ON " + srcTable.toUpperCase();
		}
		return formattedWhen;
	}

	protected String formatSQLBody(String type, String objTable, String srcColumn, String objColumn) {
		String formattedBody = null;
		if (type.equals("delete")) {
			formattedBody = " REFERENCING OLD AS OLD " +
					"FOR EACH ROW MODE DB2SQL " + 
					"BEGIN ATOMIC " +
					"DELETE FROM " + objTable.toUpperCase() +
					" WHERE ( ( " + objTable.toUpperCase() + "." + objColumn.toUpperCase() + " = OLD." + srcColumn.toUpperCase() + " ) ) ; " +
					"END";
		}

		return formattedBody;
	}

	protected String formatSQLCheck(String name, Connection conn) throws SQLException {
		String formattedCheck = null;

		// Limits the lookup to the schema named after the connected user, read from the connection
		// metadata and upper-cased.
		formattedCheck = "SELECT NAME FROM SYSIBM.SYSTRIGGERS WHERE NAME = '" + name.toUpperCase() + "' AND SCHEMA = '" + conn.getMetaData().getUserName().toUpperCase() + "'";
		
		return formattedCheck;
	}
	
	@Override
	protected ContextLogger getLogger() {
		return m_cat;
	}
}
