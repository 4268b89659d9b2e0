package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

/**
* @nodoc
*/
public class DBTableMSSQL extends DBTable
{

  /**
  * Return the error code set for the SQL Server JDBC driver.
  * When a query fails because of a table doesn't exist.
  */
  public int[] getTableNotExistErrorCode(){
    // A new array is built on each call, so a caller may change it freely.
    return new int [] { OBJ_NOT_EXIST_ERRCODE };
  }

  /**
  * Return the proper type string for bit columns for MSSQL.
  */

  protected String getBitColumnTypeString() {
    return DBMDConst.COL_TYPE_BIT_MSSQL;
  }

  /**
  * Return the proper type string for tinyint columns for MSSQL.
  */

  protected String getTinyintColumnTypeString() {
    return DBMDConst.COL_TYPE_TINYINT_MSSQL;
  }

  /**
  * Return the proper type string for smallint columns for MSSQL.
  */

  protected String getSmallintColumnTypeString() {
    return DBMDConst.COL_TYPE_SMALLINT_MSSQL;
  }

  /**
  * Return the proper type string for integer columns for MSSQL.
  */

  protected String getIntegerColumnTypeString() {
    return DBMDConst.COL_TYPE_INTEGER_MSSQL;
  }

  /**
  * Return the proper type string for bigint columns for MSSQL.
  */
  protected String getBigintColumnTypeString() {
    return DBMDConst.COL_TYPE_BIGINT_MSSQL;
  }

  /**
  * Return the proper type string for numeric columns for MSSQL.
  */

  protected String getNumericColumnTypeString() {
    return DBMDConst.COL_TYPE_NUMERIC_MSSQL;
  }

  /**
  * Return the proper type string for float columns for MSSQL.
  */

  protected String getFloatColumnTypeString() {
    return DBMDConst.COL_TYPE_FLOAT_MSSQL;
  }

  /**
  * Return the proper type string for double columns for MSSQL.
  */
  protected String getDoubleColumnTypeString() {
    return DBMDConst.COL_TYPE_DOUBLE_MSSQL;
  }

  /**
  * Return the proper type string for char columns for MSSQL.
  */

  protected String getCharColumnTypeString() {
    return DBMDConst.COL_TYPE_CHAR_MSSQL;
  }

  /**
  * Return the proper type string for varchar columns for MSSQL.
  */

  protected String getVarcharColumnTypeString() {
    // Char and varchar map to the n-prefixed types; the length is written as given.
    return DBMDConst.COL_TYPE_VARCHAR_MSSQL;
  }

  /**
  * Return the proper type string for longstring columns for MSSQL.
  */

  protected String getLongstringColumnTypeString() {
    return DBMDConst.COL_TYPE_LONGSTRING_MSSQL;
  }

  /**
  * Return the proper type string for clob columns for MSSQL.
  */

  protected String getClobColumnTypeString() {
    return DBMDConst.COL_TYPE_CLOB_MSSQL;
  }

  /**
  * Return the proper type string for date columns for MSSQL.
  */

  protected String getDateColumnTypeString() {
    return DBMDConst.COL_TYPE_DATE_MSSQL;
  }

  /**
  * Return the proper type string for time columns for MSSQL.
  */

  protected String getTimeColumnTypeString() {
    return DBMDConst.COL_TYPE_TIME_MSSQL;
  }

  /**
  * Return the proper type string for timestamp columns for MSSQL.
  */

  protected String getTimestampColumnTypeString() {
    return DBMDConst.COL_TYPE_TIMESTAMP_MSSQL;
  }

  /**
  * Format SQL object name by wrapping it in double quotes.
  */

  protected String formatSQLName(String name) {
    // Quoted with case unchanged: myTable becomes "myTable".
    String formattedName = null;
    formattedName = '\"' + name + '\"';
    return formattedName;
  }

  /**
  * Return the proper string length string for MSSQL
  * @param stringLength The "stringLength" as it appears in the schema
  * @param bIsASCII whether we are dealing with an ASCII string
  */

  protected String getSQLStringLength(int stringLength, boolean bIsASCII) {

    // We shouldn't care about the ASCII nature of the string.
    return Integer.toString(stringLength);
  }

  /**
  * Returns the Logger associated with this.
  */
  protected ContextLogger getLogger() {
    return m_cat;
  }

  /**
   * Per-class logger returned by getLogger().
   */
  private static final ContextLogger m_cat = ContextLogger.getLogger(DBTableMSSQL.class);

  /**
   * Returned by getTableNotExistErrorCode() as the only code meaning the table is absent.
   */
  private final static  int OBJ_NOT_EXIST_ERRCODE = 208;
}
