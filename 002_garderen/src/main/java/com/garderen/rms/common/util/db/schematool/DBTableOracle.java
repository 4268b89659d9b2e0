package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

/**
* @nodoc
*/

public class DBTableOracle extends DBTable
{

  /**
  * Return the error code set for the Oracle JDBC driver.
  * When a query fails because of a table doesn't exist.
  */
  public int[] getTableNotExistErrorCode() {
    // Either code counts as "table does not exist".
    return new int [] { OBJ_NOT_EXIST_ERRCODE, INVALID_SYNONYM_ERRCODE };
  }


  /**
  * Return the proper type string for bit columns for Oracle
  */

  protected String getBitColumnTypeString() {
    return DBMDConst.COL_TYPE_BIT_ORACLE;
  }

  /**
  * Return the proper type string for tinyint columns for Oracle
  */

  protected String getTinyintColumnTypeString() {
    return DBMDConst.COL_TYPE_TINYINT_ORACLE;
  }

  /**
  * Return the proper type string for smallint columns for Oracle
  */

  protected String getSmallintColumnTypeString() {
    return DBMDConst.COL_TYPE_SMALLINT_ORACLE;
  }

  /**
  * Return the proper type string for integer columns for Oracle
  */

  protected String getIntegerColumnTypeString() {
    return DBMDConst.COL_TYPE_INTEGER_ORACLE;
  }

  /**
  * Return the proper type string for bigint columns for Oracle
  */
  protected String getBigintColumnTypeString() {
    return DBMDConst.COL_TYPE_BIGINT_ORACLE;
  }

  /**
  * Return the proper type string for numeric columns for Oracle
  */

  protected String getNumericColumnTypeString() {
    return DBMDConst.COL_TYPE_NUMERIC_ORACLE;
  }

  /**
  * Return the proper type string for float columns for Oracle
  */

  protected String getFloatColumnTypeString() {
    return DBMDConst.COL_TYPE_FLOAT_ORACLE;
  }

  /**
  * Return the proper type string for double columns for Oracle
  */
  protected String getDoubleColumnTypeString() {
    return DBMDConst.COL_TYPE_DOUBLE_ORACLE;
  }

  /**
  * Return the proper type string for char columns for Oracle
  */

  protected String getCharColumnTypeString() {
    return DBMDConst.COL_TYPE_CHAR_ORACLE;
  }

  /**
  * Return the proper type string for varchar columns for Oracle
  */

  protected String getVarcharColumnTypeString() {
    return DBMDConst.COL_TYPE_VARCHAR_ORACLE;
  }

  /**
  * Return the proper type string for longstring columns for Oracle
  */

  protected String getLongstringColumnTypeString() {
    return DBMDConst.COL_TYPE_LONGSTRING_ORACLE;
  }

  /**
  * Return the proper type string for clob columns for Oracle
  */

  protected String getClobColumnTypeString() {
    return DBMDConst.COL_TYPE_CLOB_ORACLE;
  }

  /**
  * Return the proper type string for date columns for Oracle
  */

  protected String getDateColumnTypeString() {
    return DBMDConst.COL_TYPE_DATE_ORACLE;
  }

  /**
  * Return the proper type string for time columns for Oracle
  */

  protected String getTimeColumnTypeString() {
    return DBMDConst.COL_TYPE_TIME_ORACLE;
  }

  /**
  * Return the proper type string for timestamp columns for Oracle
  */

  protected String getTimestampColumnTypeString() {
    return DBMDConst.COL_TYPE_TIMESTAMP_ORACLE;
  }

  /**
  * Format SQL object name as an upper-case, double-quoted identifier.
  */

  protected String formatSQLName(String name) {
    String formattedName = null;
    // Upper-cased before quoting: myTable becomes "MYTABLE".
    formattedName = '\"' + name.toUpperCase() + '\"';
    return formattedName;
  }

  /**
  * Return the proper string length string for Oracle
  * @param stringLength The "stringLength" as it appears in the schema
  * @param bIsASCII whether we are dealing with an ASCII string
  */

  protected String getSQLStringLength(int stringLength, boolean bIsASCII) {
    // Non-ASCII lengths are tripled to leave room for up to three bytes per character, and " BYTE"
    // is added except on Oracle 8. So 40 gives "120 BYTE", or "40 BYTE" if ASCII.
    int sqlLength = bIsASCII ? stringLength : stringLength*3;
    String byteStr = supportsNLSLengthSemantics() ? " BYTE" : "";
    return Integer.toString(sqlLength) + byteStr;
  }

  /**
  * Returns the Logger associated with this.
  */
  protected ContextLogger getLogger() {
    return m_cat;
  }

  // Oracle 8 does not accept the BYTE length qualifier
  private boolean supportsNLSLengthSemantics() {
    // Computed once per instance from m_DBVersion by a case-insensitive search for "oracle8".
    if (mIsVersion8 == null) {
      mIsVersion8 = new Boolean (m_DBVersion.toLowerCase().indexOf("oracle8") >= 0);
    }
    return !mIsVersion8.booleanValue();
  }

  private static final ContextLogger m_cat = ContextLogger.getLogger(DBTableOracle.class);

  private final static  int OBJ_NOT_EXIST_ERRCODE = 942;
  private final static  int INVALID_SYNONYM_ERRCODE = 980;
  /**
   * Null means the version has not been checked yet.
   */
  private Boolean mIsVersion8 = null;
}
