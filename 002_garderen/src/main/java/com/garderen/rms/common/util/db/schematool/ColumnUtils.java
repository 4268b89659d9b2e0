/*
 * Translates the lower-case type names used in the schema XML into java.sql.Types codes. The table
 * is filled once in a static initializer when the class loads, and lookups only read it after
 * that.
 */
package com.garderen.rms.common.util.db.schematool;

import java.util.HashMap;

/**
 * Tiny static class for messing with column stuff (that is common to
 * everything in the rms package)
 *
 */
class ColumnUtils
{
   private static HashMap m_types_map = new HashMap();

   static
   {
      // map XML type string to java.sql.Types value
      m_types_map.put("bit",        new Integer(java.sql.Types.BIT));
      m_types_map.put("tinyint",    new Integer(java.sql.Types.TINYINT));
      m_types_map.put("smallint",   new Integer(java.sql.Types.SMALLINT));
      m_types_map.put("int",        new Integer(java.sql.Types.INTEGER));
      m_types_map.put("bigint",     new Integer(java.sql.Types.BIGINT));
      m_types_map.put("numeric",    new Integer(java.sql.Types.NUMERIC));
      m_types_map.put("float",      new Integer(java.sql.Types.FLOAT));
      m_types_map.put("double",     new Integer(java.sql.Types.DOUBLE));
      m_types_map.put("char",       new Integer(java.sql.Types.CHAR));
      m_types_map.put("varchar",    new Integer(java.sql.Types.VARCHAR));
      // nchar and nvarchar share codes with char and varchar, so the returned code cannot tell
      // national and plain character types apart.
      m_types_map.put("nchar",      new Integer(java.sql.Types.CHAR));
      m_types_map.put("nvarchar",   new Integer(java.sql.Types.VARCHAR));
      m_types_map.put("longstring", new Integer(java.sql.Types.LONGVARCHAR));
      m_types_map.put("blob",       new Integer(java.sql.Types.BLOB));
      m_types_map.put("clob",       new Integer(java.sql.Types.CLOB));
      m_types_map.put("date",       new Integer(java.sql.Types.DATE));
      m_types_map.put("time",       new Integer(java.sql.Types.TIME));
      m_types_map.put("datetime",   new Integer(java.sql.Types.TIMESTAMP));
   }

   public static int getJavaSQLType(String xmlTypeString)
   {
      // A name with no entry, including a differently cased one or null, makes get return null,
      // and unboxing that throws NullPointerException rather than giving a default.
      return ((Integer)m_types_map.get(xmlTypeString)).intValue();
   }
}
