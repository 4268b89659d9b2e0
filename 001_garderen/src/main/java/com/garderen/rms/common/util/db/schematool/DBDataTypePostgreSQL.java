package com.garderen.rms.common.util.db.schematool;

/**
 * Define detailed data type used in PostgreSQL.
 * 
 */
class DBDataTypePostgreSQL extends DBDataType
{
    public static final String DT_TYPE_INT1 = "smallint";
    public static final String DT_TYPE_INT2 = "smallint";
    public static final String DT_TYPE_INT4 = "int";
    public static final String DT_TYPE_INT8 = "bigint";
    public static final String DT_TYPE_FLOAT4 = "real";
    public static final String DT_TYPE_FLOAT8 = "float8";
    public static final String DT_TYPE_STRING = "varchar";
    public static final String DT_TYPE_DATE = "date";
    public static final String DT_TYPE_DATETIME = "timestamp";

    /**
     * Same order as m_dataTypeName. INT1 and INT2 share smallint, so a reverse lookup of
     * "smallint" cannot recover which one was meant. DATETIME2 takes the DATETIME type, timestamp.
     */
    public DBDataTypePostgreSQL ()
    {
        m_dataTypeReal = new String[]
        { DT_TYPE_INT1, DT_TYPE_INT2, DT_TYPE_INT4, DT_TYPE_INT8, DT_TYPE_FLOAT4, DT_TYPE_FLOAT8, DT_TYPE_STRING,
                DT_TYPE_DATE, DT_TYPE_DATETIME, DT_TYPE_DATETIME };
    }
}
