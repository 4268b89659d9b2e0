package com.garderen.rms.common.util.db.schematool;

/**
 * Define detailed data type used in Oracle.
 * 
 */
class DBDataTypeOracle extends DBDataType
{
    public static final String DT_TYPE_INT1 = "NUMBER(3)";
    public static final String DT_TYPE_INT2 = "NUMBER(5)";
    public static final String DT_TYPE_INT4 = "NUMBER(10)";
    public static final String DT_TYPE_INT8 = "NUMBER(*,0)";
    public static final String DT_TYPE_FLOAT4 = "FLOAT(24)";
    public static final String DT_TYPE_FLOAT8 = "FLOAT(126)";
    public static final String DT_TYPE_STRING = "VARCHAR2";
    public static final String DT_TYPE_DATE = "DATE";
    public static final String DT_TYPE_DATETIME = "DATE";

    /**
     * Same order as m_dataTypeName. DATE, DATETIME and DATETIME2 map to "DATE". The NUMBER precision
     * bounds each integer width, for example NUMBER(3) for INT1.
     */
    public DBDataTypeOracle ()
    {
        m_dataTypeReal = new String[]
        { DT_TYPE_INT1, DT_TYPE_INT2, DT_TYPE_INT4, DT_TYPE_INT8, DT_TYPE_FLOAT4, DT_TYPE_FLOAT8, DT_TYPE_STRING,
                DT_TYPE_DATE, DT_TYPE_DATETIME, DT_TYPE_DATETIME };
    }
}
