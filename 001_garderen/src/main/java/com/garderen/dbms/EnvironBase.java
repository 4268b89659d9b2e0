/*
 * Abstract access point to a database environment: its Connection, DbConnection and Dbms adapter,
 * plus closing the connection.
 */
package com.garderen.dbms;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class EnvironBase {
	public abstract void initOther(Connection genericConnection) throws SQLException;
	public abstract Dbms getDbms() throws SQLException;
	public abstract Connection getConnection() throws SQLException;
	public abstract DbConnection getDbConnection();
	public abstract void closeConnection();
}
