/*
 * Supplies the MSSQL type names for the logical types, in the order the base class expects, each
 * one at the same index as its logical name.
 */
package com.garderen.rms.common.util.db.schematool;

/**
 * Data Type for Schema Tool on MSSQL.
 *
 */
class DBDataTypeMSSQL extends DBDataType
{
   public static final String DT_TYPE_INT1 = "smallint";
   /**
    * INT1 and INT2 both map to smallint, so a reverse lookup of "smallint" cannot tell them apart.
    */
   public static final String DT_TYPE_INT2 = "smallint";
   public static final String DT_TYPE_INT4 = "int";
   public static final String DT_TYPE_INT8 = "bigint";
   public static final String DT_TYPE_FLOAT4 = "real";
   public static final String DT_TYPE_FLOAT8 = "float";
   public static final String DT_TYPE_STRING = "nvarchar";
   public static final String DT_TYPE_DATE = "smalldatetime";
   public static final String DT_TYPE_DATETIME = "datetime";

   public DBDataTypeMSSQL()
   {
      m_dataTypeReal = new String[] { DT_TYPE_INT1, DT_TYPE_INT2, DT_TYPE_INT4, DT_TYPE_INT8, DT_TYPE_FLOAT4, DT_TYPE_FLOAT8, DT_TYPE_STRING, DT_TYPE_DATE, DT_TYPE_DATETIME };
   }
}
