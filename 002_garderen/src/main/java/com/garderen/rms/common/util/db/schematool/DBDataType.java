/*
 * Maps the fixed logical type names, such as INT4 or STRING, to one database's own type names and
 * back. A subclass constructor fills m_dataTypeReal in the same order as m_dataTypeName, and every
 * lookup uses the index found in one array to read the other. Lookups give null when nothing
 * matches.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.rms.common.util.ArraysPlus;

/**
 * Data Type for schema tool on Oracle/MSSQL.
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

   private static String[] m_dataTypeName = { DT_NAME_INT1, DT_NAME_INT2, DT_NAME_INT4, DT_NAME_INT8, DT_NAME_FLOAT4, DT_NAME_FLOAT8, DT_NAME_STRING, DT_NAME_DATE, DT_NAME_DATETIME };
   /**
    * Stays null until a subclass constructor sets it, so lookups that read it before that fail.
    */
   public String[] m_dataTypeReal = null;

   public String getDTbyName(String dataTypeName)
   {
      String dataTypeReal = null;
      // For example, on MSSQL "FLOAT8" is found at index 5, which gives "float".
      int index = ArraysPlus.search(m_dataTypeName, dataTypeName);
      if (index != -1)
         dataTypeReal = m_dataTypeReal[index];
      return dataTypeReal;
   }

   public String getNamebyDT(String dataTypeReal)
   {
      String dataTypeName = null;
      int index = ArraysPlus.search(m_dataTypeReal, dataTypeReal);
      if (index != -1)
         dataTypeName = m_dataTypeName[index];
      return dataTypeName;
   }

   /**
    * Returns true when the name is not in the list and false when it is.
    */
   public boolean verifyName(String dataTypeName)
   {
      int index = ArraysPlus.search(m_dataTypeName, dataTypeName);
      if (index != -1)
         return false;
      else
         return true;
   }

   /**
    * Same inverted result as verifyName, but it checks the database type names.
    */
   public boolean verifyDT(String dataTypeReal)
   {
      int index = ArraysPlus.search(m_dataTypeReal, dataTypeReal);
      if (index != -1)
         return false;
      else
         return true;
   }
   
}
