package com.garderen.rms.common.util.db.schematool;

/**
 * Define detailed data type used in Sybase.
 * 
 */
class DBDataTypeSybase extends DBDataType
{
    public static final String DT_TYPE_INT1 = "SMALLINT";
    public static final String DT_TYPE_INT2 = "SMALLINT";
    public static final String DT_TYPE_INT4 = "int";
    public static final String DT_TYPE_INT8 = "decimal(19,0)";
    public static final String DT_TYPE_FLOAT4 = "real";
    public static final String DT_TYPE_FLOAT8 = "float";
    public static final String DT_TYPE_STRING = "nvarchar";
    public static final String DT_TYPE_DATE = "smalldatetime";
    public static final String DT_TYPE_DATETIME = "datetime";

    /**
     * Same order as m_dataTypeName. INT8 is decimal(19,0), enough for the 19 digits of the largest
     * 64-bit value, 9223372036854775807. DATETIME2 takes the DATETIME type, datetime.
     */
    public DBDataTypeSybase ()
    {
        m_dataTypeReal = new String[]
        { DT_TYPE_INT1, DT_TYPE_INT2, DT_TYPE_INT4, DT_TYPE_INT8, DT_TYPE_FLOAT4, DT_TYPE_FLOAT8, DT_TYPE_STRING,
                DT_TYPE_DATE, DT_TYPE_DATETIME, DT_TYPE_DATETIME };
    }
}
