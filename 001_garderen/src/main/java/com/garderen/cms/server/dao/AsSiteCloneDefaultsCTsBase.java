/*
 * Creates and drops the table named by TABLE_NAME, using column type names supplied by the
 * environment's DBMS object. install runs its statements in a fixed order: it creates five
 * 40-character string columns, three of them not null. It then adds the primary key on the
 * content-type column, and finally runs a volatile-table statement if the DBMS supplies one. Any
 * SQLException from these steps reaches the caller. uninstall drops the table and prints errors
 * instead of throwing them.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class AsSiteCloneDefaultsCTsBase {

	public static final String TABLE_NAME 		= "VGNASSITECLONEDEFAULTSCTS";
	public static final String COL_CONTENTTYPEID	= "CONTENTTYPEID";
	public static final String COL_PARENTID		= "PARENTID";
	public static final String COL_COPYOPTION	= "COPYOPTION";
	public static final String COL_CLONEOPTION	= "CLONEOPTION";
	public static final String COL_TARGETPRJID	= "TARGETPRJID";

	public static final String PK_ASSTCLNDEFCTS	= "PK_ASSTCLNDEFCTS";

	/**
	 * The table must not exist yet, and the constraint must run after the create because it names
	 * the new table.
	 */
	public static void install(EnvironBase env) throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt =  conn.prepareStatement(
				"create table " + TABLE_NAME + " (" +
				COL_CONTENTTYPEID		+ " " + env.getDbms().getStringType(40) + " not null" + ", " +
				COL_PARENTID  	+ " " + env.getDbms().getStringType(40) + " not null" + ", " +
				COL_COPYOPTION 	+ " " + env.getDbms().getStringType(40) + " not null" + ", " +
				COL_CLONEOPTION + " " + env.getDbms().getStringType(40) + ", " +
				COL_TARGETPRJID + " " + env.getDbms().getStringType(40) +
				")");
			stmt.executeUpdate();
			// Setting stmt to null after each close stops the finally block from closing the same
			// statement twice; close errors are ignored.
			try {stmt.close();stmt = null;} catch (SQLException ex) {}

			stmt =  conn.prepareStatement(
				"alter table " + TABLE_NAME + " add constraint " + PK_ASSTCLNDEFCTS +
				" primary key (" +
				COL_CONTENTTYPEID	+ "" +
				")");
			stmt.executeUpdate();
			try {stmt.close();stmt = null;} catch (SQLException ex) {}

			// An empty string means this DBMS needs no extra statement, so the step is skipped.
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				try {stmt.close();stmt = null;} catch (SQLException ex) {}
			}

		} finally {
			// stmt is still non-null here only if a prepare or execute threw before its own close.
			if (stmt != null) {
				try {stmt.close();} catch (SQLException ex) {}
			}
		}
	}

	/**
	 * Errors, including a table that does not exist, are printed and swallowed, so the caller
	 * cannot tell whether the drop happened.
	 */
	public static void uninstall(EnvironBase env) {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table " + TABLE_NAME);
			stmt.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try {stmt.close();} catch (SQLException ignore) {}
			}
		}
	}

}
