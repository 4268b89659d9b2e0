package com.garderen.dbms;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * An object that provides a layer of abstraction for SQL
 * statement and connection behavior that is not available via
 * standard JDBC methods.
 */
public final class MssqlDbms extends GenericDbms implements Dbms
{
  //--------------------------------------------------------------------------
  // Static members
  //--------------------------------------------------------------------------

   /**
    * The Error Code Thrown when a constraint violation occurs
    */
   protected static final int     CONSTRAINT_VIOLATION_ERR_CODE = 2601;

  //--------------------------------------------------------------------------
  // Public methods
  //--------------------------------------------------------------------------

  /** Returns the column type used by ASG to store boolean values.
   * @return a column type string
   */
  public String getBitType()
  {
    return "bit";
  }

  /** Returns the column type used by ASG to store 64-bit integer values.
   * @return a column type string
   */
  public String getBigIntType()
  {
    return "bigint";
  }

  /** Returns the column type used by ASG to store an integer value.
   * @return a column type string
   */
  public String getIntType()
  {
    return "integer";
  }

  /** Returns the column type used to store an int for schema manipulation.
   * @return a column type string
   */
  public String getSchemaToolIntType()
  {
    return getIntType();
  }

  /**
   * Returns the column type used to store a string literal for MSSQL.
   * This is a unicode string type.
   * @param size The size of the string type
   * @return a column type string
   */
  public String getStringType(int size)
  {
    // nvarchar holds Unicode text; getAsciiStringType gives the varchar form for non-Unicode data.
    return "nvarchar(" + size + ")";
  }

  @Override
  public String getCharType(int size)
  {
    return "nchar(" + size + ")";
  }

  /**
    * Returns the column type used by ASG to store a non-unicode string value.
    * @param size The size of the string type
    * @return a column type string
    */
   public String getAsciiStringType(int size)
   {
      return "varchar(" + size + ")";
   }

  /**
    * Returns the column type used by ASG for CLOB properties.
    * @return a column type string
    */
  public String getClobType()
  {
    return "ntext";
  }

  /**
    * Returns the column type used by ASG for BLOB properties.
    * @return a column type string
    */
  public String getBlobType()
  {
    return "image";
  }

  /**
    * Returns the column type used by ASG for DATE/TIME properties.
    * @return a column type string
    */
  public String getDateType()
  {
    return "datetime";
  }

  /**
    * Returns the type used for booleans.
    *
    * This is broken out separately from getBitType,
    * other dbms's may need different types for table columns
    * and function return types.
    *
    * @return a column type string
    */
  public String getBooleanType()
  {
    return "bit";
  } // getBooleanType

  /**
    * Return the value of a boolean string for this database.
    *
    * This is needed by Mssql where the boolean type is a bit type, so
    * when you want to use a boolean you don't use true/false but 0/1.
    *
    * @param pBool the boolean value to translate to a boolean string
    * @return a string representing the boolean value passed
    */
  public String getBooleanString (boolean pBool)
  {
    return (pBool) ? "1" : "0";
  } // getBooleanString

  /**
   * Returns a StoredProcedure object to generated stored procedure syntax.
   */
  public StoredProcedure storedProcedure() {
    return new MssqlStoredProcedure();
  }

  /**
   * Returns a CaseExpr object to generate CASE syntax.
   */
  public CaseExpr caseExpr() {
    return new MssqlCaseExpr();
  }

  /**
   * Returns a string to set a local variable to the result of a query.
   * @param column The column expression to select
   * @param variable The name of the variable
   */
  public String selectInto(String column, String variable) {
    // For column "count(*)" and variable "@n" this yields "@n = count(*)", the T-SQL form that
    // assigns inside a SELECT; the caller supplies SELECT and FROM.
    StringBuilder buf = new StringBuilder(128);
    buf.append(variable);
    buf.append(" = ");
    buf.append(column);
    return buf.toString();
  }

  /**
   * Replaces a prefix on a string with a different prefix.
   */
  public String replacePrefix(String column) {
    // Binds: 1 = new prefix, 2 and 3 = old prefix length. With column "/old/x", "/new", 4, 4:
    // SUBSTRING(c,5,6-4) gives "/x", so c becomes "/new/x". The +1 is needed because SUBSTRING
    // counts from 1.
    StringBuilder buf = new StringBuilder(128);
    buf.append(column);
    buf.append(" = ? + SUBSTRING(");
    buf.append(column);
    buf.append(",? + 1,LEN(");
    buf.append(column);
    buf.append(") - ?)");
    return buf.toString();
  }

  /**
   * Set the transaction isolation for database driver.
   */
  public void setTransactionIsolation(Connection conn, int level) throws SQLException {
    conn.setTransactionIsolation(level);
  }

  /**
   * Returns a column definition string for the given column type.
   */
  public String getColumnDef(
      String  name,
      int     type,
      String  typeName,
      int     size
      ) throws SQLException {
    // Only these six type names map; the type code is ignored and size is used only for the char
    // types. Any other name, such as ntext, throws, and setBinaryCollation depends on this for the
    // columns it alters.
    String result = name + " ";
    if (typeName.equals("char")) {
      result += "char(" + size + ")";
    } else if (typeName.equals("nchar")) {
      result += "nchar(" + size + ")";
    } else if (typeName.equals("int")) {
      result += "integer";
    } else if (typeName.equals("varchar")) {
      result += "varchar(" + size + ")";
    } else if (typeName.equals("nvarchar")) {
      result += "nvarchar(" + size + ")";
    } else if (typeName.equals("datetime")) {
      result += "datetime";
    } else {
      throw new SQLException("Unknown column type for column " + name);
    }
    return result;
  }

  /**
   * Returns a type code to replace the one returned by getColumnType
   * for LOB columns.
   */
  public int getLOBType(
      int     type,
      String  typeName
      ) {
    // Names are compared case-sensitively; image maps to BLOB, text and ntext map to CLOB, and
    // anything else maps to OTHER.
    int result = Types.OTHER;
    if (typeName.equals("image")) {
      result = Types.BLOB;
    } else if (typeName.equals("text") || typeName.equals("ntext")) {
      result = Types.CLOB;
    }
    return result;
  }

  /**
   * Returns true if the database upper-cases schema names.
   */
  public boolean upcaseSchemaNames() {
    return false;
  }

  @Override
  public int getNullType(int type, String typeName) {
    // Names are compared ignoring case; the N-types fold into their non-N JDBC codes, and unknown
    // names keep the type passed in.
    int result = type;

    if(typeName.equalsIgnoreCase("CLOB"))
    {
      result = Types.CLOB;
    }
    else if(typeName.equalsIgnoreCase("BLOB"))
    {
      result = Types.BLOB;
    }
    else if(typeName.equalsIgnoreCase("NCLOB"))
    {
      result = Types.CLOB;
    }
    else if(typeName.equalsIgnoreCase("NCHAR"))
    {
      result = Types.CHAR;
    }
    else if(typeName.equalsIgnoreCase("NVARCHAR"))
    {
      result = Types.VARCHAR;
    }

    return result;
  }

  /**
   * Returns the default schema for the currently logged-in user.
   */
  public String getDefaultSchema() {
    // This is the SQL expression USER, not a literal name; setBinaryCollation runs "select USER"
    // to get the actual schema.
    return "USER";
  }

  /**
   * Returns a map of unique constraints for a given table.
   * @param conn A JDBC Connection object.
   * @param schema The schema owning the specified table (null for the current user)
   * @param table The table to retrieve constraints for.
   * @return A Map of constraint name -&gt; column name.
   * @throws SQLException if there is a problem making JDBC calls
   */
  public HashMap getUniqueConstraints(
      Connection    conn,
      String        schema,
      String        table
      ) throws SQLException {

    PreparedStatement   stmt  = null;

    // A null schema falls back to the login name from the metadata.
    if ( null == schema )
    {
        DatabaseMetaData metaData = conn.getMetaData( );
        schema = metaData.getUserName( );
    }

    try {
      String sql =
        "select COLUMN_NAME,c.CONSTRAINT_NAME" +
        " from INFORMATION_SCHEMA.TABLE_CONSTRAINTS c," +
        "INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE cc" +
        " where c.CONSTRAINT_CATALOG = cc.CONSTRAINT_CATALOG" +
        " and c.CONSTRAINT_SCHEMA = cc.CONSTRAINT_SCHEMA" +
        " and c.CONSTRAINT_NAME = cc.CONSTRAINT_NAME" +
        " and c.CONSTRAINT_TYPE = 'UNIQUE'" +
        " and upper(c.TABLE_SCHEMA) = ?" +
        " and upper(c.TABLE_NAME) = ?";
      stmt = conn.prepareStatement(sql);
      // Both sides are upper-cased, so schema and table match whatever their case.
      stmt.setString(1, schema.toUpperCase());
      stmt.setString(2, table.toUpperCase());
      ResultSet rs = stmt.executeQuery();
      // The map is built from rs before the finally closes the statement, and closing the
      // statement also closes rs.
      return getUniqueConstraints(rs);
    } finally {
      // A close failure is ignored, so it cannot replace the result or the query's own exception.
      try { if (stmt != null) {stmt.close();} }catch (SQLException ex) {}
    }
  } // getUniqueConstraints

  /**
   * Returns a string including the SQL fragment necessary to 
   * sort data retrieved from a column in a case-sensitive manner, 
   * or NULL if this is not possible.
   * For SQL Server, no additional fragment is returned.
   *
   */
  @Override
  public String getOrderByBinaryCollation( String columnName )
  {
      // Null tells callers no extra ORDER BY fragment applies.
      return null;
  }

  /**
   * Sets the column collation.
   */
  @Override
  public boolean setBinaryCollation( Connection conn,
                                   String tableName,
                                   String columnName )
      throws SQLException
  {
      PreparedStatement stmt = null;
      try
      {
          // Reads the database default collation, such as "SQL_Latin1_General_CP1_CI_AS" or
          // "Latin1_General_CI_AS".
          stmt = conn.prepareStatement("select DATABASEPROPERTYEX(DB_NAME(), 'Collation')" );
          ResultSet rs = stmt.executeQuery();
          // If no row comes back, the empty name matches no rule below, so no collation is derived
          // and the method returns false.
          String dbCollName = "";
          if( rs.next() )
          {
              dbCollName = getString(rs, 1);
          }
          stmt.close();
          stmt =  null;

          String newCollName = null;

          // A collation that is already binary is reused, and the existence check is skipped.
          if (dbCollName.endsWith("_BIN"))
          {
             // Same collation
             newCollName = dbCollName;
          }
          else
          {
              if (dbCollName.startsWith("SQL_"))
              {
                 newCollName = getBinarySQLCollation( dbCollName );
              }
              else
              {
                  // Windows names are cut at the first _CI_ or _CS_: "Latin1_General_CI_AS"
                  // becomes "Latin1_General_BIN". index > 0 requires a non-empty language part.
                  int index = dbCollName.indexOf( "_CI_" );
                  if( index < 0 )
                  {
                      index = dbCollName.indexOf( "_CS_" );
                  }
                  if( index > 0 )
                  {
                     newCollName = dbCollName.substring(0, index ) + "_BIN";
                  }
              }
              // Make sure the derived collation exists
              if( newCollName != null )
              {
                  // COLLATIONPROPERTY yields NULL for a collation the server lacks, so a NULL or
                  // missing row discards the derived name. The getInt call is there only so
                  // wasNull can be checked.
                  stmt = conn.prepareStatement("select COLLATIONPROPERTY('" + newCollName +  "', 'CodePage')" );
                  rs = stmt.executeQuery();
                  if( rs.next() )
                  {
                      rs.getInt( 1 );
                      if( rs.wasNull() )
                      {
                          newCollName = null;
                      }
                  }
                  else
                  {
                      newCollName = null;
                  }
                  rs.close();
                  rs = null;
                  stmt.close();
                  stmt =  null;

              }
          }
          if( newCollName != null )
          {
              // "select USER" returns the current user's name, which is used as the schema for
              // getColumns.
              stmt = conn.prepareStatement("select " + getDefaultSchema() );
              String schemaName = null;
              rs = stmt.executeQuery();
              if( rs.next() )
              {
                  schemaName = getString(rs, 1);
              }
              stmt.close();
              stmt =  null;

              // Under JDBC, getColumns columns 5, 6 and 7 are DATA_TYPE, TYPE_NAME and
              // COLUMN_SIZE. Only the first matching row is used.
              rs  = conn.getMetaData().getColumns( conn.getCatalog(),
                      schemaName, tableName, columnName  );
              if( rs.next() )
              {
                  int     colType = rs.getInt(5);
                  String  typeName = rs.getString(6);
                  int     colSize = rs.getInt(7);
                  rs.close();

                  StringBuilder buf = new StringBuilder(256);

                  buf.append("alter table ");
                  buf.append(tableName);
                  buf.append(" alter column ");
                  // The rebuilt definition keeps the column's type and size and changes only the
                  // COLLATE clause.
                  buf.append(getColumnDef(columnName,colType,typeName,colSize));
                  buf.append(" COLLATE " );
                  buf.append(newCollName);
                  stmt = conn.prepareStatement(buf.toString());

                  stmt.executeUpdate();
                  stmt.close();
                  stmt =  null;

                  // Returns true only after the ALTER has run; returns false when no collation was
                  // derived or the column was not found.
                  return true;
              }
              rs.close();
              return false;
          }
          return false;
      }
      catch( SQLException ex )
      {
          // Rethrown unchanged; the finally still closes any open statement.
          throw ex;
      }
      finally
      {
          try {
            if( stmt != null )
            {
              stmt.close();
            }
          }catch( SQLException ex ){}
      }
  }

  /**
   * Maps a legacy SQL_ collation to a Windows binary one. The listed language parts have _BIN
   * names that differ from their own; any other part just gets _BIN appended. Returns null when
   * nothing precedes _CP; the caller checks that the result exists.
   */
  private String getBinarySQLCollation( String sqlCollationName )
  {
     int index = sqlCollationName.indexOf("_CP");
     String collName = null;
     if( index > 5 ) // Check if the string contains something like SQL_Latin1_General_CPxxx...
     {
        // Extract Latin1_General from SQL_Latin1_General_CPxxx...
        String langName = sqlCollationName.substring(4, index);
        if (    langName.equals("1xCompat")
             || langName.equals("AltDiction")
             || langName.equals("AltDiction_Pref")
             || langName.equals("MixDiction")
             || langName.equals("EBCDIC037")
             || langName.equals("EBCDIC280")
             || langName.equals("EBCDIC285"))
        {
           collName = "Latin1_General_BIN";
        }
        else if (langName.equals("Danish_Pref") || langName.equals("EBCDIC277"))
        {
           collName = "Danish_Norwegian_BIN";
        }
        else if (langName.equals("EBCDIC273"))
        {
           collName = "German_Phonebook_BIN";
        }
        else if (langName.equals("EBCDIC278") || langName.equals("Scandinavian") ||
        langName.equals("SwedishPhone_Pref") || langName.equals("SwedishStd") ||
        langName.equals("Scandinavian_Pref"))
        {
           collName = "Finnish_Swedish_BIN";
        }
        else if (langName.equals("EBCDIC284"))
        {
           collName = "Modern_Spanish_BIN";
        }
        else if (langName.equals("EBCDIC297"))
        {
           collName = "French_BIN";
        }
        else if (langName.equals("Icelandic_Pref"))
        {
           collName = "Icelandic_BIN";
        }
        else
        {
           collName = langName + "_BIN";
        }
     }

     return collName;
  }

  /**
   * Returns a create table statement for the temporary table
   * @param tableName
   * @param colDef
   * @return the CREATE TABLE statement
   */
  public String getCreateTmpTableStmt(String tableName, String colDef  )
  {
      String sql    = "CREATE TABLE " + getTmpTableName(tableName) + " ( " +
                colDef + " )"; //No tablespace information should be included
      return sql;
  }

  /**
   * Returns the engine specific temporary table name.
   * @param tableName
   * @return The table name
   */
  public String getTmpTableName(String tableName)
  {
      // The # prefix makes a local temporary table, seen only by this session and dropped when the
      // session ends.
      return "#" + tableName;
  }

  /**
   * Returns the collation scheme used for data comparison
   * on temporary tables should be the same as the data comparison
   * on on real table used to populate a temp table.
   * @return String containing collation. For e.g "COLLATE SQL_Latin1_General_CP1_CI_AS"
   */
  @Override
  public String getTmpColumnCollation()
  {
      // Temporary tables live in tempdb, so database_default gives their columns the current
      // database's collation and avoids collation conflicts when they are compared with real
      // tables.
      return "COLLATE database_default";
  }

  /**
   * Returns a string containing database engine specific syntax for WITH ROWLOCK
   */
  public String getWithRowLock()
  {
      // This is a table hint placed after the table name; xlock keeps exclusive locks on the rows
      // read. Because of this, the getForRowLock variants return "".
      return "with (rowlock, xlock)";
  }

  /**
  * Returns an empty string since there is no FOR ROWLOCK in SQL Server syntax.
  */
  public String getForRowLock()
  {
   return "";
  }

  /**
  * Returns an empty string since there is no FOR ROWLOCK in SQL Server syntax.
  */
  public String getForRowLock(String columnName)
  {
  return "";
  }

  /**
  * This method checks whether the database engine supports row lock in an
  * statement involving a join.
  */
  public boolean supportsRowLockInJoin()
  {
    return true;
  }

  /*
   *  This method checks to see if the given constraint has
   *  been violated.  It looks for 2 pieces evidence.
   *  1) Is the name of the constraint in the message.
   *  2) Does the error code match the constraint violation error code for this Dbms.
   *
   */
  public boolean isConstraintViolation(SQLException checkException,
      String constraintName)
  {
      //Make everything upper case for comparision.
      String upperString = constraintName.toUpperCase();
      String errorMsg = checkException.getMessage().toUpperCase();

      if(errorMsg.indexOf(upperString) !=-1)
      {
          //Assume it is the specified constraint but make sure it is the
          //right type of error.
          if(isConstraintViolation(checkException))
          {
              return true;
          }
      }
      return false;
  }

  /*
   * Determines Constraint Violation from the error Code returned.
   */
  public boolean isConstraintViolation(SQLException checkException)
  {
      int errorCode = checkException.getErrorCode();
      // Only these error codes count (duplicate index key and UNIQUE/PRIMARY KEY constraint);
      // any other code returns false.
      if(errorCode == CONSTRAINT_VIOLATION_ERR_CODE || errorCode == 2627 )
      {
          return true;
      }
      return false;
  }

  @Override
    public boolean supportsMultiUpdateSETParms()
    {
        return false;
    }

    /**
     *  Create Index.
     */
    @Override
    public String getIndexSQL( String index, String table, String [] columns, boolean unique, boolean clustered) {
        // Index ix on table t with columns {a,b}, unique and clustered, gives "create unique
        // clustered index ix on t ( a, b )"; an empty array gives "( )".
        StringBuffer buffer = new StringBuffer( 512 );
        buffer.append( "create " );
        if( unique ) {
            buffer.append( "unique " );
        }

        if( clustered ) {
            buffer.append( "clustered " );
        }

        buffer.append( "index " + index + " on " + table + " ( " );
        for( int ii = 0; ii < columns.length; ii++ ) {
            if( ii!=0 ) {
                buffer.append( ", " );
            }
            buffer.append( columns[ii] );
        }
        buffer.append( " )" );
        return buffer.toString();
    }

    /**
     *  Drop Index
     */
    @Override
    public String getIndexDropSQL( String index, String table ) {
        // Uses the table.index form.
        return "drop index " + table + "." + index;
    }

    /**
     *  Generate the sql statements necessary to add a column, populate it
     *  and make it not null.
     */
    @Override
    protected String[] getColumnDefHelpers( String tableName, String columnName,
                                        String columnDef, boolean columnNullable,
                                        Object defaultValue ) {
        String addColumnSQL = null;
        String populateColumnSQL = null;
        String fixColumnSQL = null;

        // The three slots are: add the column, fill existing rows (null when there is no default),
        // and set NOT NULL (null when nullable). NOT NULL comes last so that existing rows already
        // hold a value. The ? takes the default value.
        addColumnSQL = "alter table " + tableName + " add " +
            columnName + " " + columnDef + " " + nullable();
        if( ( defaultValue != null )  ) {
            populateColumnSQL = new StringBuilder().append( "update " ).append( tableName ).append( " set " ).
                        append( columnName ).append( " = ?" ).
                        append( " where " ).append( columnName ).append( " is null" ).toString();
        }
        if( !columnNullable ) {
                fixColumnSQL = "alter table " + tableName +
                " alter column " + columnName + " " + columnDef + " not null";
        }

        return new String[]{addColumnSQL, populateColumnSQL, fixColumnSQL};
    }

    /** Returns the column type used by ASG to store binary fields.
     * @return a column type string
     */
    public String getBinaryType(int size)
    {
        // Integer.MAX_VALUE marks an unbounded size and maps to image.
        if (size == Integer.MAX_VALUE)
            return getBlobType();
        else
            return "binary(" + size + ")";
    }

    /** Returns the column type used by ASG to store small bit fields.
     * @return a column type string
     */
    public String getSmallBitType()
    {
        return "numeric(1)";
    }

    /** Returns the column type used by ASG to store bastard string fields.
     * @return a column type string
     */
    public String getBastardStringType(int size)
    {
        return getStringType(size);
    }

    public String getNumericType()
    {
        return "numeric";
    }

    @Override
    public String getStringConcatenationOperator()
    {
    return "+";
    }

    /**
     * Maps object types to sysobjects.xtype codes; a type not listed makes getObjectSQL throw.
     */
    private static HashMap typeStrings = new HashMap();
    static {
        typeStrings.put("Function", "FN");
        typeStrings.put("Table", "U");
        typeStrings.put("View", "V");
        typeStrings.put("Procedure", "P");
        typeStrings.put("Sequence", "SEQUENCE");
    }

    @Override
    protected String getObjectSQL(String objectType, String schema, String likeClause) throws SQLException
    {
    StringBuilder sqlBuffer = new StringBuilder(256);
    String type = (String)typeStrings.get(objectType);
    if (type == null)
        throw new SQLException("Unsupported object type requested: "+objectType);

    // Views are returned in user.name format; the join with sysusers
    // supplies the owner.
    if (objectType.equals("View") )
    {
        // Views are limited to category 0 and returned as owner.name.
        sqlBuffer.append("select distinct (su.name + '.' + so.name) from sysobjects so, sysusers su");
        sqlBuffer.append(" where so.xtype = '").append(type).append("'");
        sqlBuffer.append(" and so.category = 0 and so.uid = su.uid");
    }
    else
    {
        sqlBuffer.append("select distinct so.name from sysobjects so");
        sqlBuffer.append(" where so.xtype = '").append(type).append("'");
    }

    // Note that we assume mssql is case-insensitive
    if( likeClause != null && likeClause.length() > 0 )
    {
        // The clause is used as a LIKE pattern, so % and _ act as wildcards; a null or empty
        // clause lists every object of the type.
        sqlBuffer.append(" and so.name like '").append(likeClause).append("'");
    }

    return sqlBuffer.toString();
    }

    @Override
    protected String[] getColumnDefHelpersWithDDLDefault(String tableName, String columnName,
                                   String columnDef, boolean columnNullable,
                                   Object defaultValue)
    {
    // Keeps only the superclass ADD statement. Existing rows are filled only for nullable columns,
    // and the third slot is always null.
    String addColumnSQL = super.getColumnDefHelpersWithDDLDefault(tableName, columnName,
                                   columnDef, columnNullable,
                                   defaultValue)[0];

    String populateColumnSQL = null;
    if (columnNullable) {
        populateColumnSQL = new StringBuilder().append("update ").append(tableName).append(" set ").
                append(columnName).append("=?").
                append(" where ").append(columnName ).append(" is null").toString();
        }
    return new String[]{addColumnSQL, populateColumnSQL, null};
    }

    @Override
    protected String[] getAlterColumnHelpers(String tableName, String columnName,
                                             String columnDef,
                                             boolean columnNullable,
                                             String defaultValue)
      throws SQLException
    {
    // Gives, for example, "ALTER TABLE t ALTER COLUMN c int NOT NULL". The default constraint is
    // named table+column+"Default", such as "tcDefault", and dropConstraints later finds it as
    // xtype 'D'.
    String setColumnNotNullSQL =
        "ALTER TABLE " + tableName + " ALTER COLUMN " +
        columnName + " " + columnDef + (columnNullable ? "" : " NOT") + " NULL";

    String setColumnDefaultSQL = "ALTER TABLE " + tableName + " ADD CONSTRAINT " + tableName + columnName +
                                "Default DEFAULT " + defaultValue + " FOR " + columnName;

    return new String[]{setColumnNotNullSQL, setColumnDefaultSQL, null};
    }

    /**
     * Drop a column.
     * We must drop constraints before dropping the column.
     */
    @Override
    public void dropColumn( Connection conn, String tableName, String columnName ) throws SQLException {
        // SQL Server will not drop a column that check, default, key or unique constraints still
        // reference.
        dropConstraints( conn, tableName, columnName );
        super.dropColumn( conn, tableName, columnName );
    }

    private void dropConstraints( Connection conn, String tableName, String columnName ) throws SQLException {
        // xtype C, D, F, PK and UQ are check, default, foreign key, primary key and unique
        // constraints.
        final String FIND_CONSTRAINTS =
            "select sysobjects.name from sysobjects, syscolumns " +
            "where syscolumns.name=? " +
            "and syscolumns.id = sysobjects.parent_obj " +
            "and sysobjects.xtype in ('C', 'D', 'F', 'PK', 'UQ') " +
            "and sysobjects.parent_obj = (select id from sysobjects where xtype='U' and name=?) " +
            "and ( exists (select 1 from sysconstraints k where k.constid = sysobjects.id " +
            "and k.colid = syscolumns.colid) " +
            "or exists (select 1 from sysforeignkeys f where f.constid = sysobjects.id " +
            "and f.fkeyid = syscolumns.id and f.fkey = syscolumns.colid) " +
            "or exists (select 1 from sysindexes i, sysindexkeys ik where i.id = syscolumns.id " +
            "and i.name = sysobjects.name and ik.id = i.id and ik.indid = i.indid " +
            "and ik.colid = syscolumns.colid) )";

        // All names are read and the query is closed before any drop runs. A failed drop ends the
        // loop, so the remaining constraints and the column stay.
        List constraintList = new ArrayList();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement( FIND_CONSTRAINTS );
            int n=1;
            stmt.setString( n++, columnName );
            stmt.setString( n++, tableName );
            rs = stmt.executeQuery();
            while( rs.next() ) {
                constraintList.add( rs.getString( 1 ) );
            }
        } finally {
            try{ stmt.close(); }catch( Exception ignore ){}
            try{ rs.close(); }catch( Exception ignore ){}
        }

        for( Iterator i = constraintList.iterator(); i.hasNext(); ) {
            String constraintName = (String)i.next();
            final String DROP_CONSTRAINT =
                "alter table " + tableName + " drop constraint " + constraintName;

            try {
                stmt = conn.prepareStatement( DROP_CONSTRAINT );
                stmt.execute();
            } finally {
                try{ stmt.close(); }catch( Exception ignore ){}
            }
        }
    }
}
