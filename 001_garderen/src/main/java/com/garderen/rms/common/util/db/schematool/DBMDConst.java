/*
 * Holds the string constants for the schema tool: XML element names in upper case, attribute names
 * in lower case, the accepted include sources and action kinds, and a table of column types. Each
 * logical column type has a name used in the schema file (the _XML constant) and one SQL type name
 * per database suffix: MSSQL, ORACLE, DB2, POSTGRESQL and SYBASE. The class has only static final
 * fields and no methods. DBSchema compares include sources against INCLUDE_TYPE_CLASSPATH and
 * INCLUDE_TYPE_FILE.
 */
package com.garderen.rms.common.util.db.schematool;

public class DBMDConst {
    /**
     * DATETIME_PATTERN joins the date and time patterns with one space to give "MM/dd/yyyy
     * HH:mm:ss". Because both parts are constants, the result is a compile-time constant too.
     */
    public static final String DATE_PATTERN = "MM/dd/yyyy";
    public static final String TIME_PATTERN = "HH:mm:ss";
    public static final String DATETIME_PATTERN = 
                                       DATE_PATTERN + " " + TIME_PATTERN;

    /**
     * Element names; some share a value, for example PK_COLUMN and COLUMN are both "COLUMN", so a
     * tag compared against either one matches both.
     */
    public static final String INCLUDE = "INCLUDE";
    public static final String SCHEMA = "SCHEMA";
    public static final String TARGET = "TARGET";
    public static final String ACTION = "ACTION";
    public static final String TABLE = "TABLE";
    public static final String COLUMN = "COLUMN";
    public static final String PK = "PKEY";
    public static final String FK = "FKEY";
    public static final String PK_COLUMN = "COLUMN";

    /**
     * Attribute names; TYPE, COL_TYPE and ACT_TYPE are all the same string "type", so these
     * constants differ only in the element they are meant for.
     */
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String STRING_LEN = "stringLength";
    public static final String NULLABLE = "nullable";
    public static final String ASCII_STRING = "asciiString";
    public static final String COL_TYPE = "type";

    /**
     * Attributes of a foreign key: the local column, plus the table and column it refers to.
     */
    public static final String FK_COLUMN = "column";
    public static final String FK_EXTTABLE = "extTable";
    public static final String FK_EXTCOLUMN = "extColumn";

    public static final String SOURCE_TABLE = "sourceTable";
    public static final String SOURCE_COLUMN = "sourceColumn";
    public static final String OBJECT_TABLE = "objectTable";
    public static final String OBJECT_COLUMN = "objectColumn";

    public static final String TRIGGER = "TRIGGER";

    /**
     * Type name for a column whose type is unknown.
     */
    public static final String COL_TYPE_NULL = "unknown";
    /**
     * From here each logical type has six constants. With no single-bit column type, ORACLE falls
     * back to NUMBER(1) and DB2, POSTGRESQL and SYBASE to SMALLINT.
     */
    public static final String COL_TYPE_BIT_XML = "bit";
    public static final String COL_TYPE_BIT_MSSQL = "bit";
    public static final String COL_TYPE_BIT_ORACLE = "NUMBER(1)";
    public static final String COL_TYPE_BIT_DB2 = "SMALLINT";
    public static final String COL_TYPE_BIT_POSTGRESQL = "SMALLINT";
    public static final String COL_TYPE_BIT_SYBASE = "SMALLINT";

    /**
     * A tinyint in the schema becomes smallint on MSSQL. ORACLE integer types are NUMBER with a
     * count of decimal digits: 3, 5 and 10 for tinyint, smallint and int.
     */
    public static final String COL_TYPE_TINYINT_XML = "tinyint";
    public static final String COL_TYPE_TINYINT_MSSQL = "smallint";
    public static final String COL_TYPE_TINYINT_ORACLE = "NUMBER(3)";
    public static final String COL_TYPE_TINYINT_DB2 = "SMALLINT";
    public static final String COL_TYPE_TINYINT_POSTGRESQL = "smallint";
    public static final String COL_TYPE_TINYINT_SYBASE = "SMALLINT";

    public static final String COL_TYPE_SMALLINT_XML = "smallint";
    public static final String COL_TYPE_SMALLINT_MSSQL = "smallint";
    public static final String COL_TYPE_SMALLINT_ORACLE = "NUMBER(5)";
    public static final String COL_TYPE_SMALLINT_DB2 = "SMALLINT";
    public static final String COL_TYPE_SMALLINT_POSTGRESQL = "smallint";
    public static final String COL_TYPE_SMALLINT_SYBASE = "SMALLINT";

    public static final String COL_TYPE_INTEGER_XML = "int";
    public static final String COL_TYPE_INTEGER_MSSQL = "int";
    public static final String COL_TYPE_INTEGER_ORACLE = "NUMBER(10)";
    public static final String COL_TYPE_INTEGER_DB2 = "INTEGER";
    public static final String COL_TYPE_INTEGER_POSTGRESQL = "int";
    public static final String COL_TYPE_INTEGER_SYBASE = "int";

    /**
     * NUMBER(*,0) keeps the maximum precision with scale zero. SYBASE uses decimal(19,0); 19
     * digits cover any signed 64-bit value, whose largest magnitude is about 9.22 times ten to the
     * 18th.
     */
    public static final String COL_TYPE_BIGINT_XML = "bigint";
    public static final String COL_TYPE_BIGINT_MSSQL = "bigint";
    public static final String COL_TYPE_BIGINT_ORACLE = "NUMBER(*,0)";
    public static final String COL_TYPE_BIGINT_DB2 = "BIGINT";
    public static final String COL_TYPE_BIGINT_POSTGRESQL = "bigint";
    public static final String COL_TYPE_BIGINT_SYBASE = "decimal(19,0)";

    /**
     * The deprecated bigint differs from bigint only on ORACLE, where it maps to plain NUMBER with
     * no scale, so fractional values fit there.
     */
    public static final String COL_TYPE_BIGINT_DEPRECATED_XML = "bigint.deprecated";
    public static final String COL_TYPE_BIGINT_DEPRECATED_MSSQL = "bigint";
    public static final String COL_TYPE_BIGINT_DEPRECATED_ORACLE = "NUMBER";
    public static final String COL_TYPE_BIGINT_DEPRECATED_DB2 = "BIGINT";
    public static final String COL_TYPE_BIGINT_DEPRECATED_POSTGRESQL = "bigint";
    public static final String COL_TYPE_BIGINT_DEPRECATED_SYBASE = "decimal(19,0)";

    /**
     * numeric has no fixed scale on MSSQL, ORACLE and POSTGRESQL, is fixed at 38 digits with 7
     * after the point on SYBASE, and is BIGINT on DB2.
     */
    public static final String COL_TYPE_NUMERIC_XML = "numeric";
    public static final String COL_TYPE_NUMERIC_MSSQL = "numeric";
    public static final String COL_TYPE_NUMERIC_ORACLE = "NUMBER";
    public static final String COL_TYPE_NUMERIC_DB2 = "BIGINT";
    public static final String COL_TYPE_NUMERIC_POSTGRESQL = "numeric";
    public static final String COL_TYPE_NUMERIC_SYBASE = "numeric(38,7)";

    /**
     * float is single precision on every database here: MSSQL and POSTGRESQL spell it real, and
     * ORACLE gives FLOAT(24), a binary precision of 24 bits.
     */
    public static final String COL_TYPE_FLOAT_XML = "float";
    public static final String COL_TYPE_FLOAT_MSSQL = "real";
    public static final String COL_TYPE_FLOAT_ORACLE = "FLOAT(24)";
    public static final String COL_TYPE_FLOAT_DB2 = "REAL";
    public static final String COL_TYPE_FLOAT_POSTGRESQL = "real";
    public static final String COL_TYPE_FLOAT_SYBASE = "real";

    /**
     * double maps to MSSQL float, ORACLE FLOAT(126) binary digits and POSTGRESQL float8; the MSSQL
     * value "float" here is the double type, not the float above.
     */
    public static final String COL_TYPE_DOUBLE_XML = "double";
    public static final String COL_TYPE_DOUBLE_MSSQL = "float";
    public static final String COL_TYPE_DOUBLE_ORACLE = "FLOAT(126)";
    public static final String COL_TYPE_DOUBLE_DB2 = "DOUBLE";
    public static final String COL_TYPE_DOUBLE_POSTGRESQL = "float8";
    public static final String COL_TYPE_DOUBLE_SYBASE = "float";

    /**
     * MSSQL uses the national types nchar and nvarchar, while SYBASE uses nvarchar only for
     * varchar.
     */
    public static final String COL_TYPE_CHAR_XML = "char";
    public static final String COL_TYPE_CHAR_MSSQL = "nchar";
    public static final String COL_TYPE_CHAR_ORACLE = "CHAR";
    public static final String COL_TYPE_CHAR_DB2 = "CHARACTER";
    public static final String COL_TYPE_CHAR_POSTGRESQL = "char";
    public static final String COL_TYPE_CHAR_SYBASE = "char";

    public static final String COL_TYPE_VARCHAR_XML = "varchar";
    public static final String COL_TYPE_VARCHAR_MSSQL = "nvarchar";
    public static final String COL_TYPE_VARCHAR_ORACLE = "VARCHAR2";
    public static final String COL_TYPE_VARCHAR_DB2 = "VARCHAR";
    public static final String COL_TYPE_VARCHAR_POSTGRESQL = "varchar";
    public static final String COL_TYPE_VARCHAR_SYBASE = "nvarchar";

    /**
     * longstring and clob share a type on MSSQL (ntext), POSTGRESQL and SYBASE (text); only ORACLE
     * (LONG or CLOB) and DB2 (LONG VARCHAR or CLOB(1G)) tell them apart.
     */
    public static final String COL_TYPE_LONGSTRING_XML = "longstring";
    public static final String COL_TYPE_LONGSTRING_MSSQL = "ntext";
    public static final String COL_TYPE_LONGSTRING_ORACLE = "LONG";
    public static final String COL_TYPE_LONGSTRING_DB2 = "LONG VARCHAR";
    public static final String COL_TYPE_LONGSTRING_POSTGRESQL = "text";
    public static final String COL_TYPE_LONGSTRING_SYBASE = "text";

    public static final String COL_TYPE_CLOB_XML = "clob";
    public static final String COL_TYPE_CLOB_MSSQL = "ntext";
    public static final String COL_TYPE_CLOB_ORACLE = "CLOB";
    public static final String COL_TYPE_CLOB_DB2 = "CLOB(1G)";
    public static final String COL_TYPE_CLOB_POSTGRESQL = "text";
    public static final String COL_TYPE_CLOB_SYBASE = "text";

    /**
     * ORACLE uses DATE for date, time and datetime alike, and MSSQL uses datetime2 for both time
     * and datetime.
     */
    public static final String COL_TYPE_DATE_XML = "date";
    public static final String COL_TYPE_DATE_MSSQL = "smalldatetime";
    public static final String COL_TYPE_DATE_ORACLE = "DATE";
    public static final String COL_TYPE_DATE_DB2 = "DATE";
    public static final String COL_TYPE_DATE_POSTGRESQL = "date";
    public static final String COL_TYPE_DATE_SYBASE = "smalldatetime";

    public static final String COL_TYPE_TIME_XML = "time";
    public static final String COL_TYPE_TIME_MSSQL = "datetime2";
    public static final String COL_TYPE_TIME_ORACLE = "DATE";
    public static final String COL_TYPE_TIME_DB2 = "TIME";
    public static final String COL_TYPE_TIME_POSTGRESQL = "time";
    public static final String COL_TYPE_TIME_SYBASE = "datetime";

    /**
     * The logical timestamp type is written "datetime" in the schema file, not "timestamp".
     */
    public static final String COL_TYPE_TIMESTAMP_XML = "datetime";
    public static final String COL_TYPE_TIMESTAMP_MSSQL = "datetime2";
    public static final String COL_TYPE_TIMESTAMP_ORACLE = "DATE";
    public static final String COL_TYPE_TIMESTAMP_DB2 = "TIMESTAMP";
    public static final String COL_TYPE_TIMESTAMP_POSTGRESQL = "timestamp";
    public static final String COL_TYPE_TIMESTAMP_SYBASE = "datetime";

    /**
     * Attributes of an INCLUDE element and the two accepted from values; DBSchema compares these
     * with equals, so matching is case-sensitive and any other spelling is rejected.
     */
    public static final String INCLUDE_TYPE = "from";
    public static final String INCLUDE_PATH = "path";
    public static final String INCLUDE_TYPE_CLASSPATH = "classpath";
    public static final String INCLUDE_TYPE_FILE = "file";

    /**
     * Attribute that holds the action kind, one of the ACT_ values below.
     */
    public static final String ACT_TYPE = "type";

    public static final String ACT_DROP_TABLE = "dropTable";
    public static final String ACT_EXEC_TARGET = "execTarget";
    public static final String ACT_INSERT_DATA = "insertData";

    /**
     * Names used inside an insertData action: the table attribute and the ROW, VALUE and NULLVALUE
     * elements.
     */
    public static final String ACT_INSERT_DATA_TABLE_NAME = "name";
    public static final String ACT_INSERT_DATA_ROW = "ROW";
    public static final String ACT_INSERT_DATA_VALUE = "VALUE";
    public static final String ACT_INSERT_DATA_NULL = "NULLVALUE";

    public static final String ACT_CR_TRIGGER = "createTrigger";
    public static final String ACT_DROP_TRIGGER = "dropTrigger";

}
