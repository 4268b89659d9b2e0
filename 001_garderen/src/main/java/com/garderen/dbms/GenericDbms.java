/*
 * Supplies default JDBC behaviour for one database dialect: binding and reading strings, dates,
 * booleans and LOBs; generating DDL text for indexes, joins, defaults and sequences; and running
 * multi-step column changes. Subclasses change the dialect by overriding small hooks such as
 * getColumnDefHelpers, getAlterColumnHelpers, getObjectSQL, getSequenceIncrementExpr,
 * downcaseSchemaNames and _setBoolean, which the public methods here call. Column additions and
 * alterations run several statements on one Connection in a fixed order: backfill, change the
 * constraint, set the default, then run an optional reorg call. The only instance state is the
 * database version (string, major and minor), which callers set and read back.
 */
package com.garderen.dbms;

import com.garderen.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract base for Dbms implementations; almost every method returns a neutral default, and hooks
 * that have no neutral answer throw SQLException or RuntimeException until a subclass overrides
 * them.
 */
abstract class GenericDbms
  implements Dbms
{
	/**
	 * Dialect identity is unknown at this level; concrete subclasses are expected to return their
	 * own type.
	 */
	public Dbms.Type getType()
	{
		return Dbms.Type.UNKNOWN;
	}

  /**
   * Shared zero-length result returned for null or empty BLOBs, so callers get an empty array
   * instead of null.
   */
  static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

  /**
   * Version values stay null or 0 until the matching setDatabase...Version setter is called;
   * nothing in this class fills them from the connection.
   */
  protected String mVersion;
  protected int mMajorVersion;
  protected int mMinorVersion;

  /**
   * Prefix for generated table aliases in the aliased getOuterJoinFrom; index 1 becomes "x1",
   * index 2 becomes "x2".
   */
  public static final String ALIAS = "x";

  public String getString(ResultSet rs, int index) throws SQLException
  {
    return _getString(rs, rs.getString(index));
  }

  public String getString(ResultSet rs, String columnName) throws SQLException
  {
    return _getString(rs, rs.getString(columnName));
  }

  /**
   * Normalises a column value: SQL NULL becomes "" and other values lose leading and trailing
   * whitespace, so a padded char(5) value "ab   " comes back as "ab".
   */
  private String _getString(ResultSet rs, String strVal) throws SQLException
  {
    if (strVal == null)
      return "";
    else
      return strVal.trim();
  }

  /**
   * Binds a java.util.Date as a Timestamp so the time of day is kept; a null date is bound as a
   * typed DATE null.
   */
  public void setDate(PreparedStatement stmt, int index, Date date)
    throws SQLException
  {
    if (date == null)
      stmt.setNull(index, Types.DATE);
    else
      stmt.setTimestamp(index, new Timestamp(date.getTime()));
  }

  /**
   * Only byte arrays are accepted; the explicit length tells the driver exactly how many bytes to
   * read from the stream. A null value becomes a typed BLOB null, and any other type fails with
   * SQLException.
   */
  public void setBlob(PreparedStatement stmt, int index, Object value)
    throws SQLException
  {
    if (value == null)
    {
      stmt.setNull(index, Types.BLOB);
    }
    else if (value instanceof byte[])
    {
      InputStream inputStream = new ByteArrayInputStream((byte[])value);
      int readLength = ((byte[])value).length;
      stmt.setBinaryStream(index, inputStream, readLength);
    }
    else
    {
      throw new SQLException("Invalid BLOB Value: " + value);
    }
  }

  /**
   * Accepts a String or a char[]; both are sent as a character stream whose length is the char
   * count. Null becomes a typed CLOB null, and any other type throws SQLException.
   */
  public void setClob(PreparedStatement stmt, int index, Object value)
    throws SQLException
  {
    if (value == null)
    {
      stmt.setNull(index, Types.CLOB);
    }
    else
    {
      Reader reader = null;
      int readLength = 0;

      if (value instanceof String)
      {
        String dataStr = (String)value;
        char[] buf = dataStr.toCharArray();
        reader = new CharArrayReader(buf);
        readLength = buf.length;
      }
      else if (value instanceof char[])
      {
        char[] buf = (char[])value;
        reader = new CharArrayReader(buf);
        readLength = buf.length;
      }
      else
      {
        throw new SQLException("Invalid CLOB Value: " + value);
      }

      stmt.setCharacterStream(index, reader, readLength);
    }
  }

  /**
   * Turns loosely typed input into a boolean: Boolean is used as is, Integer is true only for
   * exactly 1 (2 gives false), a String is true only for "t" or "true" in any case, and null or
   * any other type gives false.
   */
  public void setBoolean(PreparedStatement stmt, int index, Object value)
    throws SQLException
  {
    Boolean bValue = false;
    if (value instanceof Boolean)
    {
      bValue = (Boolean)value;
    }
    else if (value instanceof Integer)
    {
      bValue = ((Integer)value).intValue() == 1 ? true : false;
    }
    else if (value instanceof String)
    {
      String valueString = (String)value;
      if (valueString.equalsIgnoreCase("t") || 
        valueString.equalsIgnoreCase("true"))
      {
        bValue = true;
      }
    }
    _setBoolean(stmt, index, bValue);
  }

  /**
   * Default storage writes 1 or 0 into an integer column; subclasses with a native boolean type
   * can override this single hook.
   */
  protected void _setBoolean(PreparedStatement stmt, int index, Boolean value)
    throws SQLException
  {
    stmt.setInt(index, value.booleanValue() ? 1 : 0);
  }

  public boolean getBoolean(ResultSet rs, int index) throws SQLException
  {
    return rs.getBoolean(index);
  }

  public boolean getBoolean(ResultSet rs, String columnName) throws SQLException
  {
    return rs.getBoolean(columnName);
  }

  /**
   * Rebuilds the millisecond value from whole seconds plus the Timestamp nanos field, dropping
   * anything below a millisecond. For example, getTime 1500 and nanos 500123456 give 1000 + 500 =
   * 1500. SQL NULL returns null.
   */
  public Date getDate(ResultSet rs, int index)
    throws SQLException
  {
    Timestamp t = rs.getTimestamp(index);
    if (rs.wasNull()) {
      return null;
    }

    long millis = t.getTime();
    // floorMod, not %, keeps the truncation correct for instants before 1970: for -1500 it
    // subtracts 500 and gives -2000, the start of that second.
    millis -= Math.floorMod(millis, 1000L);
    Date d = new Date(millis + t.getNanos() / 1000000);
    return d;
  }

  /**
   * Placeholder used for national-character parameters; the base class treats no type as national,
   * so it is a plain "?".
   */
  public String getNationalMarker()
  {
    return "?";
  }

  public boolean isNational(int type, String typeName)
  {
    return false;
  }

  /**
   * Base dialects use the same JDBC type code for setNull as for the column itself.
   */
  public int getNullType(int type, String typeName)
  {
    return type;
  }

  /**
   * Appended after a SELECT that has no table, as in getSequenceIncrement; empty here, so such
   * SELECTs have no FROM clause.
   */
  public String getDummyFrom()
  {
    return "";
  }

  public boolean isClobSpecial(String value)
  {
    return false;
  }

  public String getClobParameter(ResultSet rs, int index)
    throws SQLException
  {
    return _getClobParameter(rs, rs.getClob(index));
  }

  public String getClobParameter(ResultSet rs, String columnName)
    throws SQLException
  {
    return _getClobParameter(rs, rs.getClob(columnName));
  }

  /**
   * wasNull is checked before the Clob is touched, so a SQL NULL and an empty CLOB both yield "".
   * Otherwise the whole content is read from position 1, because JDBC LOB positions are 1-based,
   * with the long length cast to int.
   */
  private String _getClobParameter(ResultSet rs, Clob clob)
    throws SQLException
  {
    String result = null;
    if ((rs.wasNull()) || (clob.length() == 0L))
    {
      result = "";
    }
    else
    {
      result = clob.getSubString(1L, (int)clob.length());
    }
    return result;
  }

  /**
   * Literal placed in insert or update text for a CLOB column before its content is written;
   * "null" in the base dialect.
   */
  public String getClobInitializer()
  {
    return "null";
  }

  /**
   * The WHERE text is appended right after "= ?", so it must carry its own "where" keyword. Its
   * placeholders are bound from index 2 on, because index 1 holds the CLOB stream. For example,
   * where "where id = ?" with params [42] gives "update T set C = ? where id = ?", with the stream
   * at 1 and 42 at 2.
   */
  public void updateClobColumn(Connection conn, String table, 
                               String column, String where,
                               Object[] params, 
                               Reader value, int length)
    throws SQLException, IOException
  {
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("update " + table + " set " + 
                                   column + " = ? " + where);
      int n = 1;
      stmt.setCharacterStream(n++, value, length);
      if (params != null)
      {
        for (int i = 0; i < params.length; i++)
        {
          stmt.setObject(n++, params[i]);
        }
      }
      stmt.executeUpdate();
      // Closing here and clearing the reference stops the finally block from closing the statement
      // again; the finally close only runs on the failure path, and its exception is swallowed so
      // it cannot hide the original error.
      stmt.close();
      stmt = null;
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException ex)
      {
      }
    }
  }

  /**
   * Convenience overload: the char count of the String is the stream length, and an IOException
   * from the stream is rethrown as SQLException, so callers only handle SQLException.
   */
  public void updateClobColumn(Connection conn, String table, 
                               String column, String where,
                               Object[] params, String value)
    throws SQLException
  {
    try
    {
      StringReader in = new StringReader(value);
      updateClobColumn(conn, table, column, where, params, in, 
                            value.length());
      in.close();
    }
    catch (IOException ex)
    {
      throw new SQLException("IO error reading Clob value: " + 
                            ex.getMessage());
    }
  }

  /**
   * Base dialects have no size or content rule that forces special handling of BLOB values.
   */
  public boolean isBlobSpecial(byte[] value)
  {
    return false;
  }

  public byte[] getBlobParameter(ResultSet rs, int index)
    throws SQLException
  {
    return _getBlobParameter(rs, rs.getBlob(index));
  }

  public byte[] getBlobParameter(ResultSet rs, String columnName)
    throws SQLException
  {
    return _getBlobParameter(rs, rs.getBlob(columnName));
  }

  /**
   * Same null and empty handling as the CLOB reader: SQL NULL or zero length gives the shared
   * empty array, and otherwise all bytes are fetched from position 1.
   */
  private byte[] _getBlobParameter(ResultSet rs, Blob blob)
    throws SQLException
  {
    byte[] result = null;
    if ((rs.wasNull()) || (blob.length() == 0L))
    {
      result = EMPTY_BYTE_ARRAY;
    }
    else
    {
      result = blob.getBytes(1L, (int)blob.length());
    }
    return result;
  }

  public InputStream getBlobStreamParameter(ResultSet rs, int index)
    throws SQLException
  {
    return _getBlobStreamParameter(rs, rs.getBlob(index));
  }

  public InputStream getBlobStreamParameter(ResultSet rs, String columnName)
    throws SQLException
  {
    return _getBlobStreamParameter(rs, rs.getBlob(columnName));
  }

  /**
   * Never returns null: a NULL or empty BLOB becomes an empty in-memory stream, and otherwise the
   * driver's stream is returned. Its lifetime may depend on the ResultSet staying open.
   */
  private InputStream _getBlobStreamParameter(ResultSet rs, Blob blob)
    throws SQLException
  {
    InputStream result = null;
    if ((rs.wasNull()) || (blob.length() == 0L))
    {
      result = new ByteArrayInputStream(EMPTY_BYTE_ARRAY);
    }
    else
    {
      result = blob.getBinaryStream();
    }
    return result;
  }

  public String getBlobInitializer()
  {
    return "null";
  }

  /**
   * Binary twin of the CLOB update: the stream goes to parameter 1 and the caller's WHERE
   * parameters follow from index 2, and the statement is closed the same way.
   */
  public void updateBlobColumn(Connection conn, String table, 
                               String column, String where,
                               Object[] params, 
                               InputStream value, int length)
    throws SQLException, IOException
  {
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement("update " + table + " set " + 
                                   column + " = ? " + where);
      int n = 1;
      stmt.setBinaryStream(n++, value, length);
      if (params != null)
      {
        for (int i = 0; i < params.length; i++)
        {
          stmt.setObject(n++, params[i]);
        }
      }
      stmt.executeUpdate();
      stmt.close();
      stmt = null;
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException ex)
      {
      }
    }
  }

  /**
   * The array length sets the stream length; an IOException is turned into SQLException, as in the
   * CLOB overload.
   */
  public void updateBlobColumn(Connection conn, String table, 
                               String column, String where,
                               Object[] params, byte[] value)
    throws SQLException
  {
    try
    {
      ByteArrayInputStream in = new ByteArrayInputStream(value);
      updateBlobColumn(conn, table, column, where, params, in, 
                            value.length);
      in.close();
    }
    catch (IOException ex)
    {
      throw new SQLException("IO error reading Blob value: " + 
                            ex.getMessage());
    }
  }

  /**
   * Groups consecutive rows, with column 1 as the column name and column 2 as the constraint name,
   * into a map from constraint name to an array of columns. Rows of one constraint must be
   * adjacent. Rows (A,c1),(A,c2),(B,c3) give A→[c1,c2] and B→[c3]. An empty result set returns an
   * empty map.
   */
  protected HashMap getUniqueConstraints(ResultSet rs)
    throws SQLException
  {
    HashMap results = new HashMap();
    ArrayList set = new ArrayList();
    String current = null;
    while (true)
    {
      // One extra pass runs after the last row (more false) so that the final group is flushed
      // before the loop breaks.
      boolean more = rs.next();

      String column = null;
      String constName = null;

      if (more) {
        column = rs.getString(1);
        constName = rs.getString(2);
      }

      if (current == null)
      {
        current = constName;
      }

      // A change of name, or the end of the rows, closes the current group; if a name shows up
      // again later, put replaces its earlier entry.
      if ((!more) || (!(constName.equals(current))))
      {
        if (set.size() != 0)
        {
          String[] arr = (String[])set.toArray(new String[set.size()]);
          results.put(current, arr);
          set.clear();
        }

        if (!more)
          break;
        current = constName;
      }

      set.add(column);
    }

    return results;
  }

  /**
   * Null means no dialect-specific binary ORDER BY expression; setBinaryCollation returning false
   * likewise reports that nothing was changed.
   */
  public String getOrderByBinaryCollation(String columnName)
  {
    return null;
  }

  public boolean setBinaryCollation(Connection conn,
                                    String tableName,
                                    String columnName)
    throws SQLException
  {
    return false;
  }

  public boolean createTmpTablePerSession()
  {
    return true;
  }

  public boolean canTruncateTmpTable()
  {
    return true;
  }

  public String getTmpColumnCollation()
  {
    return "";
  }

  /**
   * Builds a fixed-width char type, for example size 10 gives "char(10)".
   */
  public String getCharType(int size)
  {
    return "char(" + size + ")";
  }

  public String getVolatile(String tbl)
  {
    return "";
  }

  public void setIncludeSynonyms(Connection conn, boolean synonyms)
  {
  }

  public boolean getIncludeSynonyms(Connection conn)
  {
    return true;
  }

  /**
   * When the dialect stores names in lower case, all four filters are lowered before the metadata
   * call, so callers can pass names in any case; null filters stay null, so they still match
   * everything.
   */
  public ResultSet getColumns(DatabaseMetaData md, Connection conn,
                              String catalog, String schemaPattern,
                              String tableNamePattern,
                              String columnNamePattern)
    throws SQLException
  {
    if (downcaseSchemaNames())
    {
      if (catalog != null)
        catalog = catalog.toLowerCase();
      if (schemaPattern != null)
        schemaPattern = schemaPattern.toLowerCase();
      if (tableNamePattern != null)
        tableNamePattern = tableNamePattern.toLowerCase();
      if (columnNamePattern != null)
        columnNamePattern = columnNamePattern.toLowerCase();
    }
    return md.getColumns(catalog, schemaPattern, tableNamePattern,
                         columnNamePattern);
  }

  public boolean supportsInsertSelectParm()
  {
    return true;
  }

  public int getType(int type, String typeName)
  {
    return type;
  }

  public boolean supportsMultiUpdateSETParms()
  {
    return true;
  }

  public boolean supportsStandardOuterJoinSyntax()
  {
    return true;
  }

  /**
   * Builds plain CREATE INDEX text; the clustered flag has no effect in the base dialect. For
   * example, index i on t with columns [a,b] and unique true gives "create unique index i on t (
   * a, b )".
   */
  public String getIndexSQL(String index, String table,
                            String[] columns, boolean unique,
                            boolean clustered)
  {
    StringBuilder buffer = new StringBuilder(512);

    buffer.append("create ");
    if (unique)
    {
      buffer.append("unique ");
    }
    buffer.append("index " + index + " on " + table + " ( ");

    for (int ii = 0; ii < columns.length; ii++)
    {
      if (ii != 0)
      {
        buffer.append(", ");
      }
      buffer.append(columns[ii]);
    }

    buffer.append(" )");

    return buffer.toString();
  }

  /**
   * The base dialect's DROP INDEX names only the index; the table argument has no effect.
   */
  public String getIndexDropSQL(String index, String table)
  {
    return "drop index " + index;
  }

  /**
   * Null constraint text used when a nullable column is added; "null" in this dialect.
   */
  public String nullable()
  {
    return "null";
  }

  /**
   * Hook for addColumnDef. It must return three SQL strings: add the column, populate it using one
   * "?" parameter for the default, and fix it (for example make it non-null). Index 1 or 2 may be
   * null to skip that step.
   */
  protected String[] getColumnDefHelpers(String tableName,
                                         String columnName,
                                         String columnDef,
                                         boolean columnNullable,
                                         Object defaultValue)
    throws SQLException
  {
    // Should be overriden by any subclass that supports this
    // operation
    throw new SQLException("Unsupported dbms driver class type: " +
                           getClass().getName());
  }

  /**
   * Puts the default and the null constraint straight into the ADD COLUMN DDL, so no populate or
   * fix step is needed. For example, t, c, "int", not nullable, default 0 gives "alter table t add
   * c int  default 0 not null"; the double space comes from the leading space in the default
   * expression.
   */
  protected String[] getColumnDefHelpersWithDDLDefault(  String tableName,
                                                         String columnName,
                                                         String columnDef,
                                                         boolean columnNullable,
                                                         Object defaultValue)
  {
    String addColumnSQL = null;
    String defaultExpression = getDefaultExpression(defaultValue);
    String nullConstraint = columnNullable ? nullable() : "not null";

    addColumnSQL = "alter table " + tableName + " add " +
      columnName + " " + columnDef + " " + defaultExpression + " " +
      nullConstraint;
    
    return new String[]{ addColumnSQL, null, null };
  }

  /**
   * Reads the column's current IS_NULLABLE through metadata and emits a NULL or NOT NULL change
   * only when the wanted nullability differs. It returns four slots: nullability change, default
   * change, type change and reorg call, the last always null here. Names are upper-cased both for
   * the lookup and in the generated MODIFY statements.
   */
  protected String[] getAlterColumnHelpers(Connection conn,
                                           String tableName,
                                           String columnName,
                                           String columnDef,
                                           boolean columnNullable,
                                           String defaultValue)
    throws SQLException
  {
    String sqlNullOrNotNullQuery = null;
    String setColumnDefaultSQL = null;
    String setColumnDefSQL = null;
    DatabaseMetaData metadata = conn.getMetaData();
    tableName = (tableName != null)? tableName.toUpperCase(): null;
    columnName = (columnName != null)? columnName.toUpperCase(): null;

    ResultSet resultSet = metadata.getColumns(null, null, tableName, columnName);
    try
    {
      resultSet.next();
      String isAlreadyNullable = resultSet.getString("IS_NULLABLE");

      // Any IS_NULLABLE value other than "YES", including "NO", empty or null, is treated as not
      // nullable, so a request for a nullable column produces "MODIFY (col NULL)".
      if (isAlreadyNullable != null && isAlreadyNullable.equalsIgnoreCase("YES"))
      {
        if (!columnNullable)
        {
          sqlNullOrNotNullQuery = "ALTER TABLE " + 
                                    tableName + 
                                    " MODIFY (" + 
                                    columnName + 
                                    " NOT NULL)";
        }
      }
      else
      {
        if (columnNullable)
        {
          sqlNullOrNotNullQuery = "ALTER TABLE " + 
                                    tableName + 
                                    " MODIFY (" + 
                                    columnName + 
                                    " NULL)";
        }
      }
      // The default statement is always built, even when defaultValue is null; alterColumn decides
      // whether to run it.
      setColumnDefaultSQL = "ALTER TABLE " + 
                              tableName + 
                              " MODIFY (" + 
                              columnName + 
                              " DEFAULT " + 
                              defaultValue + 
                              ")";
      if (columnDef != null)
      {
        setColumnDefSQL = "ALTER TABLE " + 
                            tableName + 
                            " MODIFY (" + 
                            columnName + 
                            " " + columnDef + 
                            ")";
      }
    }
    finally
    {
      resultSet.close();
    }
    return new String[]{ sqlNullOrNotNullQuery, setColumnDefaultSQL, setColumnDefSQL, null };
  }

  /**
   * Non-nullable columns need either a default or a caller-supplied update to fill existing rows.
   * The order is add, then the caller's update, then populate with the default bound as parameter
   * 1, then fix. Fixing runs last so existing rows already hold values when a NOT NULL rule is
   * applied.
   */
  public void addColumnDef(Connection conn,
                           String tableName,
                           String columnName,
                           String columnDef,
                           boolean columnNullable,
                           Object defaultValue,
                           String updateColumnSQL)
    throws SQLException
  {
    if ((!columnNullable) && (defaultValue == null) && (updateColumnSQL == null))
    {
      throw new SQLException("Cannot create " +
                             tableName + "." +
                             columnName + " " +
                             "column as non-nullable without a default value");
    }

    String[] helpers = getColumnDefHelpers(tableName,
                                           columnName,
                                           columnDef,
                                           columnNullable,
                                           defaultValue);

    String addColumnSQL = helpers[0];
    // Without a default there is nothing to bind, so the populate step is skipped even when the
    // hook supplied its SQL.
    String populateColumnSQL = defaultValue != null ? helpers[1] : null;
    String fixColumnSQL = helpers[2];

    PreparedStatement pstmt = null;
    Statement stmt = null;
    try
    {
      stmt = conn.createStatement();

      // Add column
      stmt.executeUpdate(addColumnSQL);

      if (updateColumnSQL != null)
        stmt.executeUpdate(updateColumnSQL);

      // Initialize column
      if (populateColumnSQL != null)
      {
        pstmt = conn.prepareStatement(populateColumnSQL);
        pstmt.setObject(1, defaultValue);
        pstmt.executeUpdate();
      }

      // Make column non-nullable
      if (fixColumnSQL != null)
      {
        stmt.executeUpdate(fixColumnSQL);
      }
    }
    finally
    {
      // Each statement is closed in its own try, so a failure closing the prepared statement still
      // lets the plain statement close; close errors are ignored.
      try
      {
        if (pstmt != null)
        {
          pstmt.close();
          pstmt = null;
        }
      }
      catch (SQLException e)
      {
      }

      try
      {
        if (stmt != null)
        {
          stmt.close();
          stmt = null;
        }
      }
      catch (SQLException e)
      {
      }
    }
  }

  /**
   * Same sequence as addColumnDef, but the helper places the default in the DDL itself, so
   * normally only the ADD and any caller update run. Here the caller's update does not replace the
   * required default.
   */
  public void addColumnDefWithDDLDefault(Connection conn,
                           String tableName,
                           String columnName,
                           String columnDef,
                           boolean columnNullable,
                           Object defaultValue,
                           String updateColumnSQL)
    throws SQLException
  {
    if ((!columnNullable) && (defaultValue == null))
    {
      throw new SQLException("Cannot create " +
                             tableName + "." +
                             columnName + " " +
                             "column as non-nullable with DDL default without a default value");
    }

    String[] helpers = getColumnDefHelpersWithDDLDefault(tableName,
                                           columnName,
                                           columnDef,
                                           columnNullable,
                                           defaultValue);

    String addColumnSQL = helpers[0];
    String populateColumnSQL = defaultValue != null ? helpers[1] : null;
    String fixColumnSQL = helpers[2];

    PreparedStatement pstmt = null;
    Statement stmt = null;
    try
    {
      stmt = conn.createStatement();

      // Add column
      stmt.executeUpdate(addColumnSQL);

      if (updateColumnSQL != null)
        stmt.executeUpdate(updateColumnSQL);

      // Initialize column
      if (populateColumnSQL != null)
      {
        pstmt = conn.prepareStatement(populateColumnSQL);
        pstmt.setObject(1, defaultValue);
        pstmt.executeUpdate();
      }

      // Make column non-nullable
      if (fixColumnSQL != null)
      {
        stmt.executeUpdate(fixColumnSQL);
      }
    }
    finally
    {
      try
      {
        if (pstmt != null)
        {
          pstmt.close();
          pstmt = null;
        }
      }
      catch (SQLException e)
      {
      }

      try
      {
        if (stmt != null)
        {
          stmt.close();
          stmt = null;
        }
      }
      catch (SQLException e)
      {
      }
    }
  }

  /**
   * Order matters: existing NULLs are replaced with the default before NOT NULL is applied,
   * because the constraint change would fail on rows that still hold NULL. Then the default, the
   * type change and an optional reorg call follow.
   */
  public void alterColumn(Connection conn,
                          String tableName,
                          String columnName,
                          String columnDef,
                          boolean columnNullable,
                          String defaultValue)
    throws SQLException
  {
    if ((!columnNullable) && (defaultValue == null))
    {
      throw new SQLException("Cannot alter " +
                             tableName + "." +
                             columnName + " " +
                             "column as non-nullable without a default value");
    }

    Statement stmt = null;
    CallableStatement callStmt = null;

    try
    {
      stmt = conn.createStatement();

      String setColumnNotNullSQL = null;
      // Fill rows where column exists but is null
      if (!columnNullable)
      {
        // defaultValue is inserted as raw SQL text, not as a bound parameter, so string defaults
        // must already be quoted, for example "'N'".
        setColumnNotNullSQL = "UPDATE " + tableName + " SET " + columnName + "=" + defaultValue + " WHERE " + columnName + " IS NULL";
        stmt.executeUpdate(setColumnNotNullSQL);
      }

      // Get column not null, column default and column datatype/size statements.
      String[] helpers = getAlterColumnHelpers(conn,
                                           tableName,
                                           columnName,
                                           columnDef,
                                           columnNullable,
                                           defaultValue);

      setColumnNotNullSQL = helpers[0];
      String setColumnDefaultSQL = helpers[1];
      String setColumnDefSQL = helpers[2];
      String reorgTableSQL = helpers[3];

      if (setColumnNotNullSQL != null)
      {
        stmt.executeUpdate(setColumnNotNullSQL);
      }

      // Set column default only if column default has changed.
      DatabaseMetaData metaData = conn.getMetaData();
      // The lookup uses the table and column names as given, while getAlterColumnHelpers
      // upper-cases them for its own lookup.
      ResultSet columnsResultSet = metaData.getColumns(null, null, tableName, columnName);
      String previousDefaultValue;
      try
      {
        columnsResultSet.next();
        previousDefaultValue = columnsResultSet.getString("COLUMN_DEF");
      }
      finally
      {
        columnsResultSet.close();
      }
      // Skips the DEFAULT change when metadata already reports the same default text;
      // StringUtil.equals compares the strings as stored.
      if (setColumnDefaultSQL != null && !StringUtil.equals(previousDefaultValue, defaultValue))
      {
        stmt.executeUpdate(setColumnDefaultSQL);
      }
      
      if (setColumnDefSQL != null)
      {
        stmt.executeUpdate(setColumnDefSQL);
      }

      // A reorg statement from a subclass is run as a callable statement after all ALTERs; the
      // base helper never supplies one.
      if (reorgTableSQL != null)
      {
        callStmt = conn.prepareCall(reorgTableSQL);
        callStmt.execute();
      }
    }
    finally
    {
      if (callStmt != null) try { callStmt.close(); } catch (SQLException ignore) { }
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { }
    }
  }

  /**
   * Only the type change and reorg slots are used; nullable true and a null default are passed so
   * the helper's other statements are simply ignored. A null columnDef makes this a no-op apart
   * from the metadata read.
   */
  public void alterColumnSize(Connection conn,
                          String tableName,
                          String columnName,
                          String columnDef)
    throws SQLException
  {
    Statement stmt = null;
    CallableStatement callStmt = null;

    try
    {
      stmt = conn.createStatement();

      // Get column not null, column default and column datatype/size statements.
      String[] helpers = getAlterColumnHelpers(conn,
                                           tableName,
                                           columnName,
                                           columnDef,
                                           true,
                                           null);

      String setColumnDefSQL = helpers[2];
      String reorgTableSQL = helpers[3];

      if (setColumnDefSQL != null)
      {
        stmt.executeUpdate(setColumnDefSQL);
      }

      if (reorgTableSQL != null)
      {
        callStmt = conn.prepareCall(reorgTableSQL);
        callStmt.execute();
      }
    }
    finally
    {
      if (callStmt != null) try { callStmt.close(); } catch (SQLException ignore) { }
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { }
    }
  }

  /**
   * Like alterColumn but without the default or type change: it backfills NULLs, applies the
   * nullability change, then drops the named constraint when one is given (a null or empty name
   * skips this), and runs any reorg call last.
   */
  public void alterColumnSetNotNull(Connection conn,
                                    String tableName,
                                    String columnName,
                                    String columnDef,
                                    boolean columnNullable,
                                    String defaultValue,
                                    String dropConstraintName)
    throws SQLException
  {
    Statement stmt = null;
    CallableStatement callStmt = null;
    try
    {
      stmt = conn.createStatement();
      String setColumnNotNullSQL = null;
      // Fill rows where column exists but is null
      if (!columnNullable)
      {
        setColumnNotNullSQL = "UPDATE " + tableName + " SET " + columnName +
          "=" + defaultValue + " WHERE " + columnName + " IS NULL";
        stmt.executeUpdate(setColumnNotNullSQL);
      }

      // Get column not null, column default and column datatype/size statements.
      String[] helpers = getAlterColumnHelpers(conn, tableName, columnName,
        columnDef, columnNullable, defaultValue);

      setColumnNotNullSQL = helpers[0];
      String reorgTableSQL = helpers[3];

      if (setColumnNotNullSQL != null)
      {
        stmt.executeUpdate(setColumnNotNullSQL);
      }

      if (dropConstraintName != null && !dropConstraintName.isEmpty())
      {
        String dropConstraintSQL = "ALTER TABLE " + tableName +
          " DROP CONSTRAINT " + dropConstraintName;
        stmt.executeUpdate(dropConstraintSQL);
      }

      if (reorgTableSQL != null)
      {
        callStmt = conn.prepareCall(reorgTableSQL);
        callStmt.execute();
      }
    }
    finally
    {
      if (callStmt != null) try { callStmt.close(); } catch (SQLException ignore) { }
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { }
    }
  }

  public boolean supportsDropColumn()
  {
    return true;
  }

  /**
   * Runs "alter table T drop column C"; any exception while closing the statement is ignored.
   */
  public void dropColumn(Connection conn,
                         String tableName,
                         String columnName)
    throws SQLException
  {
    String SQL = "alter table " + tableName + " drop column " + columnName;
    Statement stmt = null;
    try
    {
      stmt = conn.createStatement();
      stmt.execute(SQL);
    }
    finally
    {
      try { stmt.close(); } catch (Exception ignore) { }
    }
  }

  public void setDatabaseVersion(String version)
  {
    mVersion = version;
  }

  public String getDatabaseVersion()
  {
    return mVersion;
  }

  public void setDatabaseMajorVersion(int majorVersion)
  {
    mMajorVersion = majorVersion;
  }

  public int getDatabaseMajorVersion()
  {
    return mMajorVersion;
  }

  public void setDatabaseMinorVersion(int minorVersion)
  {
    mMinorVersion = minorVersion;
  }

  public int getDatabaseMinorVersion()
  {
    return mMinorVersion;
  }

  public String getSmallIntType()
  {
    return "smallint";
  }

  /**
   * The DDL text comes from getIndexSQL, so a subclass that overrides that builder changes what is
   * executed here.
   */
  public void createIndex(Connection conn, String index, String table,
                          String[] columns, boolean unique, boolean clustered)
    throws SQLException
  {
    Statement stmt = null;
    try
    {
      String indexSQL = getIndexSQL(index, table, columns, unique, clustered);
      stmt = conn.createStatement();
      stmt.executeUpdate(indexSQL);
    }
    finally
    {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { }
    }
  }

  public void dropIndex(Connection conn, String index, String table)
    throws SQLException
  {
    Statement stmt = null;
    try
    {
      String indexSQL = getIndexDropSQL(index, table);
      stmt = conn.createStatement();
      stmt.executeUpdate(indexSQL);
    }
    finally
    {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { }
    }
  }

  /**
   * ANSI concatenation operator; dialects that use a function or "+" override this.
   */
  public String getStringConcatenationOperator()
  {
    return "||";
  }

  /**
   * Hook for getObjectNames: must return a query whose first column lists object names of the
   * given type in the schema, filtered by likeClause.
   */
  protected String getObjectSQL(String objectType,
                                String schema,
                                String likeClause)
    throws SQLException
  {
    // Should be overriden by any subclass that supports this
    // operation
    throw new SQLException("Unsupported dbms driver class type: " +
                           getClass().getName());
  }

  /**
   * A null schema defaults to the connection's user name from metadata. Column 1 of every row is
   * collected in order, and an empty result gives an empty array.
   */
  public String[] getObjectNames(Connection conn, String objectType,
                                 String schema, String likeClause)
    throws SQLException
  {
    if(schema == null)
    {
      schema = conn.getMetaData().getUserName();
    }
    
    Statement stmt = null;
    ResultSet rs = null;
    List<String> list = new ArrayList<String>();
    try
    {
      stmt = conn.createStatement();
      rs = stmt.executeQuery(getObjectSQL(objectType, schema, likeClause));
      while (rs.next())
      {
        list.add(rs.getString(1));
      }
    }
    finally
    {
      if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { }
    }
    
    String[] names = new String[list.size()];
    names = list.toArray(names);
    return names;
  }

  /**
   * Builds the DEFAULT clause with a leading space so it can be appended after a column type.
   * Strings are quoted with embedded quotes doubled: "it's" gives " default 'it''s'". Other
   * objects use toString: 5 gives " default 5". Null gives "".
   */
  public String getDefaultExpression(Object defaultValue)
  {
    String defaultExpression = "";
    if (defaultValue != null)
    {
      if (defaultValue instanceof String)
      {
        String defaultValueTrimmed = ((String)defaultValue).trim();
        // The emptiness test uses the trimmed text, but the quoted value keeps the untrimmed
        // original, so " a " stays " a " inside the quotes.
        if (!defaultValueTrimmed.isEmpty())  // Do not add string defaults for empty strings
        {
          defaultExpression = " default '" + 
            StringUtil.replace((String)defaultValue, "'", "''") + 
            "'";
        }
      }
      else
      {
        defaultExpression = " default " + defaultValue.toString();
      }
    }
    return defaultExpression;
  }

  public String getSequenceOrderParameter(boolean order)
  {
    return "";
  }

  /**
   * Assembles "select <expr>" plus the dummy FROM clause; with the base getSequenceIncrementExpr
   * this always throws, so only dialects that override it can produce a statement.
   */
  public String getSequenceIncrement(String seqName)
  {
    StringBuilder buf = new StringBuilder();
    buf.append("select ").append(getSequenceIncrementExpr(seqName));
    buf.append(getDummyFrom());
    return buf.toString();
  }

  public String getSequenceIncrementExpr(String seqName)
  {
    throw new RuntimeException("database type does not support sequences");
  }

  /**
   * Runs "truncate table T"; the statement is closed on success and cleared, and a close failure
   * after an error is ignored.
   */
  public void truncateTable(Connection conn,
                            String tableName) throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      stmt = conn.prepareStatement("truncate table " + tableName);
      stmt.executeUpdate();
      stmt.close();
      stmt = null;
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        { }
      }
    }
  }

  /**
   * Puts the join condition in the FROM clause, so the matching getOuterJoinWhere only has to
   * return the always-true " 1 = 1 " filler. For example, A, B, k1, k2 gives "A right outer join B
   * on A.k1 = B.k2".
   */
  public String getOuterJoinFrom(String table1, String table2,
                                 String table1_key,
                                 String table2_key)
  {
    StringBuilder sBuf = new StringBuilder(256);
    sBuf.append(table1).append(" right outer join ").append(table2).append(" on ");
    sBuf.append(table1).append(".").append(table1_key);
    sBuf.append(" = ");
    sBuf.append(table2).append(".").append(table2_key);

    return sBuf.toString();
  }

  /**
   * Aliased form: table A with alias index 1 and table B with alias index 2 give "A x1 right outer
   * join B x2 on x1.k1 = x2.k2".
   */
  public String getOuterJoinFrom(String table1, String table2,
                                 String table1_key,
                                 String table2_key,
                                 int table1_alias_index,
                                 int table2_alias_index)
  {
    StringBuilder sBuf = new StringBuilder(256);
    sBuf.append(table1).append(" ").append(ALIAS).append(table1_alias_index).append(" right outer join ");
    sBuf.append(table2).append(" ").append(ALIAS).append(table2_alias_index).append(" on ");
    sBuf.append(ALIAS).append(table1_alias_index).append(".").append(table1_key).append(" = ");
    sBuf.append(ALIAS).append(table2_alias_index).append(".").append(table2_key);

    return sBuf.toString();
  }

  /**
   * Join conditions live in the FROM clause here, so the WHERE part is a neutral true expression
   * that keeps the caller's AND chain valid.
   */
  public String getOuterJoinWhere(String table1, String table2,
                                  String table1_key,
                                  String table2_key)
  {
    return " 1 = 1 ";
  }

  public String getOuterJoinWhere(int table1_alias_index, int table2_alias_index,
                                  String table1_key,
                                  String table2_key)
  {
    return " 1 = 1 ";
  }

  /**
   * Base dialects use the same column type for timestamps as for dates, whatever getDateType
   * returns.
   */
  public String getTimestampType()
  {
    return getDateType();
  }

  public boolean downcaseSchemaNames()
  {
    return false;
  }

  /**
   * The catalog argument is not passed on; null is used instead. The table filter is wrapped in
   * "%" on both sides, so "ord" matches any table name containing "ord", and a null filter becomes
   * "%", which matches all tables.
   */
  public ResultSet getTables(DatabaseMetaData md,
                             String catalog,
                             String schema,
                             String tableNamePattern,
                             String[] types)
    throws SQLException
  {
    if (downcaseSchemaNames())
    {
      if (schema != null)
        schema = schema.toLowerCase();
      if (tableNamePattern != null)
        tableNamePattern = tableNamePattern.toLowerCase();
    }
    return md.getTables(null, schema, tableNamePattern == null ? "%" : "%" + tableNamePattern + "%", types);
  }

  /**
   * Unlike getTables, the catalog is passed through and the table name is used exactly; only
   * lower-casing is applied when the dialect asks for it.
   */
  public ResultSet getPrimaryKeys(DatabaseMetaData md,
                             String catalog,
                             String schema,
                             String table)
    throws SQLException
  {
    if (downcaseSchemaNames())
    {
      if (schema != null)
        schema = schema.toLowerCase();
      if (table != null)
        table = table.toLowerCase();
    }
    return md.getPrimaryKeys(catalog, schema, table);
  }
}
