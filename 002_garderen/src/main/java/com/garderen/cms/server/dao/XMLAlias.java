/*
 * Presents an existing table under a second name, the way a table alias is used in SQL. The alias
 * keeps its own name and the wrapped table. Column, key, row reading and row writing calls are
 * passed straight to the wrapped table, so they act on that table's definition and data. Calls
 * that would change the table definition throw UnsupportedOperationException. Full names are the
 * table's full name followed by a space and the alias.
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

/**
 * Alias for a table; most operations delegate to the aliased table.
 */
public class XMLAlias extends XMLTable {
  private String name;
  private XMLTable table;
  
  /**
   * Fixes the serialization identity, so serialized instances stay readable as long as this value
   * is unchanged.
   */
  static final long serialVersionUID = 7299626669608364826L;


  public XMLAlias(String name, XMLTable table) {
    // The alias name is passed to the superclass and also kept in this class's own field, which
    // the overridden name methods return.
    super(name);
    this.name = name;
    this.table = table;
  }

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

  public String getFullName() {
    // For a table whose full name is T and an alias a, this gives "T a", which is the form an SQL
    // from clause takes.
    return table.getFullName() + " " + name;
  }

  public String getName() {
    return name;
  }

  public String getFullNameSQL() {
    return table.getFullNameSQL() + " " + name;
  }

  public String getNameSQL() {
    // Unlike getFullNameSQL, this returns only the alias, for qualifying columns as a.column.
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

  public void show() {
    System.out.println("Alias " + getFullName());
    System.out.println();
    table.show();
  }
  
  public void setDeleteEnabled(boolean enabled) {
    throw new UnsupportedOperationException("Cannot set deleteEnabled for an alias.");
  }

  public boolean isDeleteEnabled() {
    // Always false, whatever the wrapped table allows. The delete statement and parameter methods
    // below still delegate to the wrapped table.
    return false;
  }

  public Object[] extractKeys(XMLRowValues row) throws CMSException {
    return table.extractKeys(row);
  }
  
  public boolean sameRow(XMLRowValues row1, XMLRowValues row2) throws CMSException {
    return table.sameRow(row1, row2);
  }

  public void validateKeys(XMLConnection conn, Object[] keys)
    throws CMSException, SQLException
  {
    table.validateKeys(conn, keys);
  }

  public XMLRowValues getRow(XMLConnection conn, XMLRowValues row)
    throws CMSException, SQLException
  {
    return table.getRow(conn, row);
  }

  public XMLRowValues getRow(ResultSet rs) throws CMSException, SQLException {
    return table.getRow(rs);
  }

  public XMLRowValues getRow(ResultSet rs, XMLColumn[] cols)
    throws CMSException, SQLException
  {
    return table.getRow(rs, cols);
  }

  public XMLRowValues getKeyValues(ResultSet rs)
    throws CMSException, SQLException
  {
    return table.getKeyValues(rs);
  }

  public void updateRow(XMLConnection conn, XMLRowValues row)
    throws CMSException, SQLException
  {
    table.updateRow(conn, row);
  }

  public void insertRow(XMLConnection conn, XMLRowValues row)
    throws CMSException, SQLException
  {
    table.insertRow(conn, row);
  }

  public void updateBlobColumn(XMLConnection conn, XMLRowValues row, String column,
                               InputStream in, int length)
    throws CMSException, SQLException, IOException
  {
    table.updateBlobColumn(conn, row, column, in, length);
  }

  public void updateClobColumn(XMLConnection conn, XMLRowValues row, String column,
                               Reader in, int length)
    throws CMSException, SQLException, IOException
  {
    table.updateClobColumn(conn, row, column, in, length);
  }

  public void nullColumn(XMLConnection conn, XMLRowValues row, String column)
    throws CMSException, SQLException
  {
    table.nullColumn(conn, row, column);
  }

  public String getDeleteRowStatement(XMLConnection conn) {
    return table.getDeleteRowStatement(conn);
  }

  public void setDeleteRowParameters(PreparedStatement stmt, XMLRowValues row)
    throws CMSException, SQLException
  {
    table.setDeleteRowParameters(stmt, row);
  }
}
