package com.garderen.rms.common.util.db.schematool;

/**
 * Define detailed data type used in DB2.
 * 
 * 
 */
class DBDataTypeDB2 extends DBDataType
{
    public static final String DT_TYPE_INT1 = "SMALLINT";
    public static final String DT_TYPE_INT2 = "SMALLINT";
    public static final String DT_TYPE_INT4 = "INTEGER";
    public static final String DT_TYPE_INT8 = "BIGINT";
    public static final String DT_TYPE_FLOAT4 = "REAL";
    public static final String DT_TYPE_FLOAT8 = "DOUBLE";
    public static final String DT_TYPE_STRING = "VARCHAR";
    public static final String DT_TYPE_DATE = "DATE";
    public static final String DT_TYPE_DATETIME = "TIMESTAMP";

    /**
     * Entries follow the order of DBDataType.m_dataTypeName. INT1 and INT2 both map to SMALLINT,
     * so getNamebyDT cannot tell them apart. DATETIME2 takes the DATETIME type, TIMESTAMP.
     */
    public DBDataTypeDB2 ()
    {
        m_dataTypeReal = new String[]
        { DT_TYPE_INT1, DT_TYPE_INT2, DT_TYPE_INT4, DT_TYPE_INT8, DT_TYPE_FLOAT4, DT_TYPE_FLOAT8, DT_TYPE_STRING,
                DT_TYPE_DATE, DT_TYPE_DATETIME, DT_TYPE_DATETIME };
    }
}
