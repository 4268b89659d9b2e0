/*
 * Supplies the Oracle type names for the logical types, each at the same index as its logical
 * name, with integer sizes given as NUMBER precisions.
 */
package com.garderen.rms.common.util.db.schematool;

/**
 * Data Type for Schema Tool on Oracle.
 *
 */
class DBDataTypeOracle extends DBDataType
{
   public static final String DT_TYPE_INT1 = "NUMBER(3)";
   public static final String DT_TYPE_INT2 = "NUMBER(5)";
   public static final String DT_TYPE_INT4 = "NUMBER(10)";
   public static final String DT_TYPE_INT8 = "NUMBER";
   public static final String DT_TYPE_FLOAT4 = "FLOAT(24)";
   public static final String DT_TYPE_FLOAT8 = "FLOAT(126)";
   public static final String DT_TYPE_STRING = "VARCHAR2";
   public static final String DT_TYPE_DATE = "DATE";
   /**
    * DATE and DATETIME both map to DATE, so a reverse lookup of "DATE" cannot tell them apart.
    */
   public static final String DT_TYPE_DATETIME = "DATE";

   public DBDataTypeOracle()
   {
      m_dataTypeReal = new String[] { DT_TYPE_INT1, DT_TYPE_INT2, DT_TYPE_INT4, DT_TYPE_INT8, DT_TYPE_FLOAT4, DT_TYPE_FLOAT8, DT_TYPE_STRING, DT_TYPE_DATE, DT_TYPE_DATETIME };
   }
}
