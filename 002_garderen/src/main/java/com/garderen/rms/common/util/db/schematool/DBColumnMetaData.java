/*
 * Holds one table column's name, JDBC type code, string length, ASCII flag and nullability, and
 * converts it to and from attributes on an XMLMessage. Type codes and XML type names are
 * translated through two parallel arrays, where index i of one pairs with index i of the other.
 * Writing leaves out attributes that hold their default, and reading fills those defaults back in,
 * so a column survives a round trip only if its type code appears in the arrays.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.XMLMessage;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Types;

/**
 * Store metadata (name, type) information about a column in a db table.
 *
 */
class DBColumnMetaData
{

   /**
    * Used for non-string columns, so the string length is 0 and the ASCII flag is false.
    */
   public DBColumnMetaData(String name, int type, boolean bIsNullable)
   {
      m_name = name;
      m_type = type;
      m_stringLength = 0;
      m_bIsNullable = bIsNullable;
      m_bIsASCII = false;
   }

   public DBColumnMetaData(String name, int type, int stringLength, boolean bIsASCII, boolean bIsNullable)
   {
      m_name = name;
      m_type = type;
      m_stringLength = stringLength;
      m_bIsASCII = bIsASCII;
      m_bIsNullable = bIsNullable;
   }

   public String getName()
   {
      return m_name;
   }
   public void setName(String name)
   {
      m_name = name;
   }

   public int getType()
   {
      return m_type;
   }
   public void setType(int type)
   {
      m_type = type;
   }

   public int getStringLength()
   {
      return m_stringLength;
   }
   public void setStringLength(int stringLength)
   {
      m_stringLength = stringLength;
   }

   public boolean isASCIIString()
   {
      return m_bIsASCII;
   }
   public void setIsASCIIString(boolean bIsASCII)
   {
      m_bIsASCII = bIsASCII;
   }

   public boolean isNullable()
   {
      return m_bIsNullable;
   }
   public void setIsNullable(boolean bIsNullable)
   {
      m_bIsNullable = bIsNullable;
   }

   public void toXMLMessage(XMLMessage msg)
   {
      String nullableString = null;

      if (m_name != null) msg.addAttribute("name",m_name);
      // A type of 0 counts as unset and is skipped; a code missing from the table is written as
      // "unknown", which typeFromXMLString later rejects.
      if (m_type != 0) msg.addAttribute("type", makeTypeXMLString(m_type));
      if (m_stringLength > 0) msg.addAttribute("stringLength", Integer.toString(m_stringLength));
      if (m_bIsASCII) msg.addAttribute("asciiString", "true");
      nullableString = (m_bIsNullable) ? "true" : "false";
      // Nullability is always written, even when false, unlike the optional attributes above.
      msg.addAttribute("nullable", nullableString);
   }

   public static DBColumnMetaData fromXMLMessage(XMLMessage msg) throws VgnException
   {
      String name = null;
      String typeString = null;
      int type = 0;
      int stringLength = 0;
      boolean bNullable = false;
      boolean bIsASCII = false;

      DBColumnMetaData column = null;

      // Name and type are read with true as the second argument, while stringLength and
      // asciiString are first tested for presence and otherwise stay 0 and false.
      name = msg.getAttributeValue("name", true);
      typeString = msg.getAttributeValue("type", true);
      // Throws VgnException before any column is built if the type name is not in the table.
      type = typeFromXMLString(typeString);
      bNullable = msg.getAttributeBooleanValue("nullable");

      if (msg.getAttribute("stringLength", false) != null)
      {
         stringLength = msg.getAttributeIntValue("stringLength");
      }
      if (msg.getAttribute("asciiString", false) != null)
      {
         bIsASCII = msg.getAttributeBooleanValue("asciiString");
      }

      column = new DBColumnMetaData(name, type, stringLength, bIsASCII, bNullable);
      return column;
   }

   /**
    * Scans the parallel arrays for the first index whose code matches and returns the name at that
    * index. For example, Types.VARCHAR sits at index 9, so the result is "varchar".
    */
   private String makeTypeXMLString(int columnType)
   {
      String typeString = "unknown";

      int nTypes = m_columnTypes.length;

      for (int i = 0; i < nTypes; i++)
      {
         if (columnType == m_columnTypes[i])
         {
            typeString = m_columnTypeNames[i];
            break;
         }
      }
      return typeString;
   }

   private static int typeFromXMLString(String typeString) throws VgnException
   {
      int columnType = 0;

      int nTypes = m_columnTypeNames.length;

      for (int i = 0; i < nTypes; i++)
      {
         if (m_columnTypeNames[i].equals(typeString))
         {
            columnType = m_columnTypes[i];
            break;
         }
      }

      // Zero works as the not-found marker because it equals Types.NULL, which the table does not
      // contain.
      if (columnType == 0)
      {
         MsgObject msg = DBSchemaToolMsg.getMsgObject("16",
            typeString);
         throw new VgnException(msg);
      }
      return columnType;
   }

   private String m_name = null;
   private int m_type = 0;
   private int m_stringLength = 0;
   private boolean m_bIsNullable = false;
   private boolean m_bIsASCII = false;

   /**
    * Must keep the same length and order as m_columnTypeNames, since both arrays are read with one
    * shared index.
    */
   private final static int[] m_columnTypes =
   {
      Types.BIT,
      Types.TINYINT,
      Types.SMALLINT,
      Types.INTEGER,
      Types.BIGINT,
      Types.NUMERIC,
      Types.FLOAT,
      Types.DOUBLE,
      Types.CHAR,
      Types.VARCHAR,
      Types.LONGVARCHAR,
      Types.CLOB,
      Types.DATE,
      Types.TIME,
      Types.TIMESTAMP
   };

   private final static String[] m_columnTypeNames =
   {
      "bit",
      "tinyint",
      "smallint",
      "int",
      "bigint",
      "numeric",
      "float",
      "double",
      "char",
      "varchar",
      "longstring",
      "clob",
      "date",
      "time",
      "datetime"
   };

   private final static ContextLogger m_cat = ContextLogger.getLogger(DBColumnMetaData.class);

}
