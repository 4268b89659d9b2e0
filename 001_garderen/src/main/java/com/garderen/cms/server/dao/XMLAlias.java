/*
 * Presents an existing table under a second name so it can be referred to by that name in SQL. The
 * name methods put the alias after the wrapped table's full name. Column lookup, key handling, row
 * reads and writes, and delete-statement building are all passed straight to the wrapped table.
 * Operations that would change the table's structure or delete rule throw
 * UnsupportedOperationException, and deletion always reports as disabled.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.cms.client.common.XMLRowValues;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class XMLAlias extends XMLTable {
	/**
	 * The alias kept here is what every name method returns or appends; the same string is also
	 * passed to the superclass constructor.
	 */
	private String name;
	/**
	 * Receives every forwarded call. The constructor does not check it for null, so a null table
	 * fails with NullPointerException at the first forwarded call.
	 */
	private XMLTable table;
	static final long serialVersionUID = 7299626669608364826L;

	public XMLAlias(String name, XMLTable table) {
		super(name);
		this.name=name;
		this.table=table;
	}

	/**
	 * Validation is refused here instead of forwarded, so any validating must be done on the
	 * wrapped table itself.
	 */
	public void validate(XMLConnection conn) throws SQLException {
		throw new UnsupportedOperationException("Cannot validate an alias.");
	}
	
	public void setPrimaryKeys(String[] keys) throws CMSException {
		throw new UnsupportedOperationException("Cannot set primary keys for an alias.");
	}

	public XMLColumn[] getPrimaryKeyColumns() {
		return table.getPrimaryKeyColumns();
	}
	
	public String[] getPrimaryKeyNames() {
		return table.getPrimaryKeyNames();
	}

	/**
	 * For a wrapped table whose full name is CMS.ITEMS and an alias i, this gives CMS.ITEMS i, the
	 * table-then-alias form used in a SQL FROM clause.
	 */
	public String getFullName() {
		return table.getFullName() + " " + name;
	}

	public String getName() {
		return name;
	}

	public String getFullNameSQL() {
		return table.getFullNameSQL() + " " + name;
	}

	/**
	 * Returns the bare alias, so anything built from getNameSQL names the alias rather than the
	 * underlying table.
	 */
	public String getNameSQL() {
		return name;
	}

	public String toString() {
		return getFullName();
	}

	public XMLColumn findColumn(String name) {
		return table.findColumn(name);
	}

 	public XMLColumn getColumn(String name) throws CMSException {
 		return table.getColumn(name);
 	}

	public XMLColumn[] getAllColumns() {
		return table.getAllColumns();
	}

	public boolean hasForeignKeys() {
		return table.hasForeignKeys();
	}

	public String[] getForeignKeyTables() {
		return table.getForeignKeyTables();
	}

	/**
	 * Prints an alias header line and a blank line, then the wrapped table's own listing.
	 */
	public void show() {
		System.out.println("Alias " + this.getFullName());
		System.out.println();
		table.show();
	}

	public void setDeleteEnabled(boolean enabled) {
		throw new UnsupportedOperationException("Cannot set deleteEnabled for an alias.");
	}
	
	/**
	 * Always false, in line with setDeleteEnabled, which cannot be used on an alias.
	 */
	public boolean isDeleteEnabled() {
		return false;
	}

	public Object[] extractKeys(XMLRowValues row) throws CMSException {
		return table.extractKeys(row);
	}

	public boolean sameRow(XMLRowValues row1, XMLRowValues row2) throws CMSException {
		return table.sameRow(row1, row2);
	}

	public void validateKeys(XMLConnection conn, Object[] keys) throws CMSException, SQLException {
		table.validateKeys(conn, keys);
	}

	public XMLRowValues getRow(XMLConnection conn, XMLRowValues row) throws CMSException, SQLException {
		return table.getRow(conn, row);
	}

	public XMLRowValues getRow(ResultSet rs) throws CMSException, SQLException {
		return table.getRow(rs);
	}

	public XMLRowValues getRow(ResultSet rs, XMLConnection conn) throws CMSException, SQLException {
		return table.getRow(rs, conn);
	}

	public XMLRowValues getRow(ResultSet rs, XMLColumn[] cols) throws CMSException, SQLException {
		return table.getRow(rs, cols);
	}

	public XMLRowValues getRow(ResultSet rs, XMLColumn[] cols, XMLConnection conn) throws CMSException, SQLException {
		return table.getRow(rs, cols, conn);
	}

	public XMLRowValues getKeyValues(ResultSet rs) throws CMSException, SQLException {
		return table.getKeyValues(rs);
	}

	public void updateRow(XMLConnection conn, XMLRowValues row) throws CMSException, SQLException {
		table.updateRow(conn, row);
	}

	public void insertRow(XMLConnection conn, XMLRowValues row) throws CMSException, SQLException {
		table.insertRow(conn, row);
	}

	public void updateBlobColumn(XMLConnection conn, XMLRowValues row, String column, InputStream in, int length)
			throws CMSException, SQLException, IOException {
		table.updateBlobColumn(conn, row, column, in, length);
	}

	public void updateClobColumn(XMLConnection conn, XMLRowValues row, String column, Reader in, int length)
			throws CMSException, SQLException, IOException {
		table.updateClobColumn(conn, row, column, in, length);
	}

	public void nullColumn(XMLConnection conn, XMLRowValues row, String column) throws CMSException, SQLException {
		table.nullColumn(conn, row, column);
	}

	/**
	 * The delete statement and its parameters come from the wrapped table without the alias being
	 * passed, so the alias name plays no part in them.
	 */
	public String getDeleteRowStatement(XMLConnection conn) {
		return table.getDeleteRowStatement(conn);
	}

	public void setDeleteRowParameters(PreparedStatement stmt, XMLRowValues row) throws CMSException, SQLException {
		table.setDeleteRowParameters(stmt, row);
	}

}
