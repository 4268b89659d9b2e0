package com.garderen.rms.common.util.db.schematool;

import com.garderen.rms.common.util.ArraysPlus;

/**
 * 
 * Stores the internal data types used in mapping file and real data types in detailed database type.
 * 
 */
abstract class DBDataType
{
    public static final String DT_NAME_INT1 = "INT1";
    public static final String DT_NAME_INT2 = "INT2";
    public static final String DT_NAME_INT4 = "INT4";
    public static final String DT_NAME_INT8 = "INT8";
    public static final String DT_NAME_FLOAT4 = "FLOAT4";
    public static final String DT_NAME_FLOAT8 = "FLOAT8";
    public static final String DT_NAME_STRING = "STRING";
    public static final String DT_NAME_DATE = "DATE";
    public static final String DT_NAME_DATETIME = "DATETIME";
    public static final String DT_NAME_DATETIME2 = "DATETIME2";

    /**
     * Order matters: subclasses fill m_dataTypeReal index by index against this list. Entry i
     * there is the database type for entry i here.
     */
    private static String[] m_dataTypeName =
    { DT_NAME_INT1, DT_NAME_INT2, DT_NAME_INT4, DT_NAME_INT8, DT_NAME_FLOAT4, DT_NAME_FLOAT8, DT_NAME_STRING,
            DT_NAME_DATE, DT_NAME_DATETIME, DT_NAME_DATETIME2 };
    /**
     * Null until a subclass constructor sets it. The lookups below read it directly.
     */
    public String[] m_dataTypeReal = null;

    /**
     * Gets the detailed DB type for specified data type.
     * 
     * @param String
     *            datatype name in mapping file
     * @return String data type string in DB.
     */
    public String getDTbyName (String dataTypeName)
    {
        String dataTypeReal = null;
        int index = ArraysPlus.search (m_dataTypeName, dataTypeName);
        // -1 from the search means no match, and null is returned.
        if (index != -1)
            dataTypeReal = m_dataTypeReal[index];

        return dataTypeReal;
    }

    /**
     * Gets the internal data type name for specified data type in DB.
     * 
     * @param String
     *            data type string in DB.
     * @return String datatype name in internal.
     */
    public String getNamebyDT (String dataTypeReal)
    {
        String dataTypeName = null;
        // Several internal names can share one database type (INT1 and INT2, for example). This
        // reverse lookup returns whichever index ArraysPlus.search yields.
        int index = ArraysPlus.search (m_dataTypeReal, dataTypeReal);
        if (index != -1)
            dataTypeName = m_dataTypeName[index];

        return dataTypeName;
    }

    /**
     * Checks whether the specified data type name is known.
     * 
     * @param String
     *            datatype name in mapping file
     * @return boolean return false when the name is known, otherwise true.
     */
    public boolean verifyName (String dataTypeName)
    {
        // Inverted sense: true means the name is unknown.
        int index = ArraysPlus.search (m_dataTypeName, dataTypeName);
        if (index != -1)
            return false;
        else
            return true;
    }

    /**
     * Checks whether the specified DB data type is known.
     * 
     * @param String
     *            data type string in DB.
     * @return boolean return false when the type is known, otherwise true.
     */
    public boolean verifyDT (String dataTypeReal)
    {
        // Likewise, true means the type is unknown.
        int index = ArraysPlus.search (m_dataTypeReal, dataTypeReal);
        if (index != -1)
            return false;
        else
            return true;
    }
}
