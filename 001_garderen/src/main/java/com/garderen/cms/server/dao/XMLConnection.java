package com.garderen.cms.server.dao;

import com.garderen.appservers.ConnectionWrapper;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A JDBC connection paired with the Dbms of its database, as used by the XML schema tables
 * (XMLTable, XMLTableSet, XMLPath) to build and run their SQL.
 */
public class XMLConnection extends ConnectionWrapper
{
	private final Dbms mDbms;

	protected XMLConnection(Connection conn, Dbms dbms)
	{
		super(null, conn);
		mDbms = dbms;
	}

	// Wrap a connection; the Dbms is looked up from the connection's database product
	public static XMLConnection getInstance(Connection conn) throws SQLException
	{
		return new XMLConnection(conn, DbmsMap.lookupDriver(conn));
	}

	public Dbms.Type getType()
	{
		return mDbms.getType();
	}

	public int getType(int type, String typeName)
	{
		return mDbms.getType(type, typeName);
	}

	public int getLOBType(int type, String typeName)
	{
		return mDbms.getLOBType(type, typeName);
	}

	public int getNullType(int type, String typeName)
	{
		return mDbms.getNullType(type, typeName);
	}

	public boolean isNational(int type, String typeName)
	{
		return mDbms.isNational(type, typeName);
	}

	public String getNationalMarker()
	{
		return mDbms.getNationalMarker();
	}

	public String getDefaultSchema()
	{
		return mDbms.getDefaultSchema();
	}

	public String getDummyFrom()
	{
		return mDbms.getDummyFrom();
	}

	public boolean upcaseSchemaNames()
	{
		return mDbms.upcaseSchemaNames();
	}

	public boolean downcaseSchemaNames()
	{
		return mDbms.downcaseSchemaNames();
	}

	public String getBlobInitializer()
	{
		return mDbms.getBlobInitializer();
	}

	public String getClobInitializer()
	{
		return mDbms.getClobInitializer();
	}

	public byte[] getBlobParameter(ResultSet rs, int n) throws SQLException
	{
		return mDbms.getBlobParameter(rs, n);
	}

	public String getClobParameter(ResultSet rs, int n) throws SQLException
	{
		return mDbms.getClobParameter(rs, n);
	}

	// Update a blob column of the rows the where text selects, on the given connection
	public void updateBlobColumn(Connection conn, String table, String column, String where, Object[] params,
			InputStream in, int length) throws SQLException, IOException
	{
		mDbms.updateBlobColumn(conn, table, column, where, params, in, length);
	}

	// Update a clob column of the rows the where text selects, on the given connection
	public void updateClobColumn(Connection conn, String table, String column, String where, Object[] params,
			Reader in, int length) throws SQLException, IOException
	{
		mDbms.updateClobColumn(conn, table, column, where, params, in, length);
	}
}
