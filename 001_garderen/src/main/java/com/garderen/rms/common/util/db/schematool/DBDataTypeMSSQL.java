package com.garderen.rms.common.util.db.schematool;

/**
 * Define detailed data type used in MSSQL.
 * 
 * 
 */
class DBDataTypeMSSQL extends DBDataType
{
    public static final String DT_TYPE_INT1 = "smallint";
    public static final String DT_TYPE_INT2 = "smallint";
    public static final String DT_TYPE_INT4 = "int";
    public static final String DT_TYPE_INT8 = "bigint";
    public static final String DT_TYPE_FLOAT4 = "real";
    public static final String DT_TYPE_FLOAT8 = "float";
    public static final String DT_TYPE_STRING = "nvarchar";
    public static final String DT_TYPE_DATE = "smalldatetime";
    public static final String DT_TYPE_DATETIME = "datetime2";

    /**
     * Same order as DBDataType.m_dataTypeName. DATE maps to smalldatetime and DATETIME to
     * datetime2, as does DATETIME2. INT1 and INT2 share smallint.
     */
    public DBDataTypeMSSQL ()
    {
        m_dataTypeReal = new String[]
        { DT_TYPE_INT1, DT_TYPE_INT2, DT_TYPE_INT4, DT_TYPE_INT8, DT_TYPE_FLOAT4, DT_TYPE_FLOAT8, DT_TYPE_STRING,
                DT_TYPE_DATE, DT_TYPE_DATETIME, DT_TYPE_DATETIME };
    }
}
