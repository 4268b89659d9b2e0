/*
 * Holds the shared string constants of the schema tool: date and time patterns, the keys that name
 * parts of a schema description and their attributes, the action names, and, for each logical
 * column type, its portable spelling plus the SQL type used on MSSQL, Oracle, DB2 and Sybase.
 * Nothing here has behaviour. DBTableMSSQL and DBTableOracle return the matching COL_TYPE_*_MSSQL
 * or COL_TYPE_*_ORACLE value from their get...ColumnTypeString overrides, so changing a value here
 * changes the column type those classes produce. Several constants share a value, so a comparison
 * against one also matches the other.
 */
package com.garderen.rms.common.util.db.schematool;

public class DBMDConst {

  /**
   * Month-first patterns in the letter syntax of java.text.SimpleDateFormat; DATETIME_PATTERN is
   * DATE_PATTERN and TIME_PATTERN joined by one space, so the three must be edited together.
   */
  public final static String  DATE_PATTERN     = "MM/dd/yyyy";
  public final static String  TIME_PATTERN     = "HH:mm:ss";
  public final static String  DATETIME_PATTERN = "MM/dd/yyyy HH:mm:ss";

  /**
   * Upper-case keys for the structural entries of a schema description, kept apart from the
   * lower-case attribute keys further down.
   */
  public final static String  INCLUDE          = "INCLUDE";
  public final static String  SCHEMA           = "SCHEMA";
  public final static String  TARGET           = "TARGET";
  public final static String  ACTION           = "ACTION";

  public final static String  TABLE            = "TABLE";
  public final static String  COLUMN           = "COLUMN";
  public final static String  PK               = "PKEY";
  public final static String  FK               = "FKEY";
  /**
   * PK_COLUMN reuses the value of COLUMN, so the same key string names a column both inside a
   * table and inside a primary key.
   */
  public final static String  PK_COLUMN        = "COLUMN";

  public final static String  NAME             = "name";
  public final static String  TYPE             = "type";
  /**
   * The DBTable subclasses size string columns from this value: MSSQL passes it through unchanged,
   * while Oracle triples it when the ASCII flag is false, so stringLength 10 becomes "10" on MSSQL
   * and "30 BYTE" on an Oracle version string that does not contain oracle8.
   */
  public final static String  STRING_LEN       = "stringLength";
  public final static String  NULLABLE         = "nullable";
  public final static String  ASCII_STRING     = "asciiString";

  /**
   * COL_TYPE is the same string as TYPE, so both keys read the same attribute.
   */
  public final static String  COL_TYPE           = TYPE;
  public final static String  FK_COLUMN          = "column";
  public final static String  FK_EXTTABLE        = "extTable";     // external table
  public final static String  FK_EXTCOLUMN       = "extColumn";    // external column
  public final static String  SOURCE_TABLE       = "sourceTable";
  public final static String  SOURCE_COLUMN      = "sourceColumn";
  public final static String  OBJECT_TABLE       = "objectTable";
  public final static String  OBJECT_COLUMN      = "objectColumn";

  public static final String TRIGGER = "TRIGGER";


  // Data column types

  public final static String  COL_TYPE_NULL        = "unknown";
  /**
   * Each logical type below has five constants: the _XML value is the portable name, and the
   * _MSSQL, _ORACLE, _DB2 and _SYBASE values are the SQL type names for that database.
   * COL_TYPE_NULL, just above, is the one type string with no per-database variants.
   */
  public final static String  COL_TYPE_BIT_XML     = "bit";
  public final static String  COL_TYPE_BIT_MSSQL   = "bit";
  /**
   * Oracle maps bit to a one-digit NUMBER, while DB2 and Sybase widen bit, tinyint and smallint
   * alike to SMALLINT.
   */
  public final static String  COL_TYPE_BIT_ORACLE  = "NUMBER(1)";
  public final static String  COL_TYPE_BIT_DB2     = "SMALLINT";
  public final static String  COL_TYPE_BIT_SYBASE  = "SMALLINT";

  public final static String  COL_TYPE_TINYINT_XML      = "tinyint";
  public final static String  COL_TYPE_TINYINT_MSSQL    = "smallint";
  /**
   * Oracle precision grows with integer width: 1, 3, 5 and 10 digits for bit, tinyint, smallint
   * and integer, while bigint and numeric both use unbounded NUMBER.
   */
  public final static String  COL_TYPE_TINYINT_ORACLE   = "NUMBER(3)";
  public final static String  COL_TYPE_TINYINT_DB2      = "SMALLINT";
  public final static String  COL_TYPE_TINYINT_SYBASE   = "SMALLINT";

  public final static String  COL_TYPE_SMALLINT_XML     = "smallint";
  public final static String  COL_TYPE_SMALLINT_MSSQL   = "smallint";
  public final static String  COL_TYPE_SMALLINT_ORACLE  = "NUMBER(5)";
  public final static String  COL_TYPE_SMALLINT_DB2     = "SMALLINT";
  public final static String  COL_TYPE_SMALLINT_SYBASE  = "SMALLINT";

  public final static String  COL_TYPE_INTEGER_XML      = "int";
  public final static String  COL_TYPE_INTEGER_MSSQL    = "int";
  public final static String  COL_TYPE_INTEGER_ORACLE   = "NUMBER(10)";
  public final static String  COL_TYPE_INTEGER_DB2      = "INTEGER";
  public final static String  COL_TYPE_INTEGER_SYBASE   = "int";

  public final static String  COL_TYPE_BIGINT_XML      = "bigint";
  public final static String  COL_TYPE_BIGINT_MSSQL    = "bigint";
  public final static String  COL_TYPE_BIGINT_ORACLE   = "NUMBER";
  public final static String  COL_TYPE_BIGINT_DB2      = "BIGINT";
  /**
   * Sybase bigint is a 19-digit decimal with scale 0 and Sybase numeric fixes precision 38 with
   * scale 7, while DB2 numeric maps to BIGINT, the same as bigint.
   */
  public final static String  COL_TYPE_BIGINT_SYBASE   = "decimal(19,0)";

  public final static String  COL_TYPE_NUMERIC_XML     = "numeric";
  public final static String  COL_TYPE_NUMERIC_MSSQL   = "numeric";
  public final static String  COL_TYPE_NUMERIC_ORACLE  = "NUMBER";
  public final static String  COL_TYPE_NUMERIC_DB2     = "BIGINT";
  public final static String  COL_TYPE_NUMERIC_SYBASE  = "numeric(38,7)";

  public final static String  COL_TYPE_FLOAT_XML       = "float";
  /**
   * Float and double change names across databases: portable float becomes MSSQL and Sybase real,
   * and double becomes their float, while Oracle writes both as FLOAT with binary precision 24 or
   * 126.
   */
  public final static String  COL_TYPE_FLOAT_MSSQL     = "real";
  public final static String  COL_TYPE_FLOAT_ORACLE    = "FLOAT(24)";
  public final static String  COL_TYPE_FLOAT_DB2       = "REAL";
  public final static String  COL_TYPE_FLOAT_SYBASE    = "real";

  public final static String  COL_TYPE_DOUBLE_XML     = "double";
  public final static String  COL_TYPE_DOUBLE_MSSQL   = "float";
  public final static String  COL_TYPE_DOUBLE_ORACLE  = "FLOAT(126)";
  public final static String  COL_TYPE_DOUBLE_DB2     = "DOUBLE";
  public final static String  COL_TYPE_DOUBLE_SYBASE  = "float";

  public final static String  COL_TYPE_CHAR_XML    = "char";
  /**
   * MSSQL uses the national-character types nchar and nvarchar, and
   * DBTableMSSQL.getSQLStringLength passes lengths through regardless of the ASCII flag.
   */
  public final static String  COL_TYPE_CHAR_MSSQL  = "nchar";
  public final static String  COL_TYPE_CHAR_ORACLE = "CHAR";
  public final static String  COL_TYPE_CHAR_DB2    = "CHARACTER";
  public final static String  COL_TYPE_CHAR_SYBASE = "char";

  public final static String  COL_TYPE_VARCHAR_XML   = "varchar";
  public final static String  COL_TYPE_VARCHAR_MSSQL = "nvarchar";
  public final static String  COL_TYPE_VARCHAR_ORACLE = "VARCHAR2";
  public final static String  COL_TYPE_VARCHAR_DB2    = "VARCHAR";
  public final static String  COL_TYPE_VARCHAR_SYBASE = "nvarchar";


  public final static String  COL_TYPE_LONGSTRING_XML   = "longstring";
  /**
   * MSSQL maps both longstring and clob to ntext, and Sybase maps both to text, so these two
   * logical types give the same column on those databases; DB2 clob is sized at 1G.
   */
  public final static String  COL_TYPE_LONGSTRING_MSSQL = "ntext";
  public final static String  COL_TYPE_LONGSTRING_ORACLE = "LONG";
  public final static String  COL_TYPE_LONGSTRING_DB2   = "LONG VARCHAR";
  public final static String  COL_TYPE_LONGSTRING_SYBASE = "text";

  public final static String  COL_TYPE_CLOB_XML     = "clob";
  public final static String  COL_TYPE_CLOB_MSSQL   = "ntext";
  public final static String  COL_TYPE_CLOB_ORACLE  = "CLOB";
  public final static String  COL_TYPE_CLOB_DB2     = "CLOB(1G)";
  public final static String  COL_TYPE_CLOB_SYBASE  = "text";

  public final static String  COL_TYPE_DATE_XML    = "date";
  /**
   * Oracle uses DATE for date, time and timestamp alike; MSSQL and Sybase use smalldatetime for
   * date but datetime for time and timestamp. The portable timestamp name datetime is the same
   * string as the MSSQL and Sybase time type.
   */
  public final static String  COL_TYPE_DATE_MSSQL  = "smalldatetime";
  public final static String  COL_TYPE_DATE_ORACLE = "DATE";
  public final static String  COL_TYPE_DATE_DB2    = "DATE";
  public final static String  COL_TYPE_DATE_SYBASE = "smalldatetime";

  public final static String  COL_TYPE_TIME_XML    = "time";
  public final static String  COL_TYPE_TIME_MSSQL  = "datetime";
  public final static String  COL_TYPE_TIME_ORACLE = "DATE";
  public final static String  COL_TYPE_TIME_DB2    = "TIME";
  public final static String  COL_TYPE_TIME_SYBASE = "datetime";

  public final static String  COL_TYPE_TIMESTAMP_XML    = "datetime";
  public final static String  COL_TYPE_TIMESTAMP_MSSQL  = "datetime";
  public final static String  COL_TYPE_TIMESTAMP_ORACLE = "DATE";
  public final static String  COL_TYPE_TIMESTAMP_DB2    = "TIMESTAMP";
  public final static String  COL_TYPE_TIMESTAMP_SYBASE = "datetime";


  // Include attributes
  public final static String  INCLUDE_TYPE         = "from";
  /**
   * INCLUDE_TYPE, whose key is "from", is paired with INCLUDE_PATH; INCLUDE_TYPE_CLASSPATH and
   * INCLUDE_TYPE_FILE are the two values defined here for it.
   */
  public final static String  INCLUDE_PATH         = "path";
  public final static String  INCLUDE_TYPE_CLASSPATH = "classpath";
  public final static String  INCLUDE_TYPE_FILE    = "file";

// Actions
  public final static String  ACT_TYPE            = "type";

  /**
   * Values for the ACT_TYPE key, which is the same string as TYPE; each names one kind of action.
   */
  public final static String  ACT_DROP_TABLE       = "dropTable";

  public final static String  ACT_EXEC_TARGET       = "execTarget";

  /**
   * An insertData action takes its table from the NAME key (ACT_INSERT_DATA_TABLE_NAME is the same
   * string) and has its own upper-case ROW, VALUE and NULLVALUE keys.
   */
  public final static String  ACT_INSERT_DATA          = "insertData";
  public final static String  ACT_INSERT_DATA_TABLE_NAME          = NAME;
  public final static String  ACT_INSERT_DATA_ROW          = "ROW";
  public final static String  ACT_INSERT_DATA_VALUE          = "VALUE";
  public final static String  ACT_INSERT_DATA_NULL          = "NULLVALUE";

  public static final String ACT_CR_TRIGGER = "createTrigger";
  public static final String ACT_DROP_TRIGGER = "dropTrigger";

}
