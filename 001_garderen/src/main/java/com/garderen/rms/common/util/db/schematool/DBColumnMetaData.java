/*
 * Holds one table column's name, java.sql.Types code, string length, ASCII flag and nullability,
 * and converts it to and from attributes of an XMLMessage. Type codes and their XML names live in
 * two parallel arrays at the end of the class. makeTypeXMLString searches the codes when writing,
 * and typeFromXMLString searches the names when reading. toXMLMessage writes the optional
 * attributes only when they hold a non-default value, and fromXMLMessage falls back to those same
 * defaults when they are absent, so a zero length and a false ASCII flag survive a write and a
 * read back.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.XMLMessage;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Types;

/**
 * This class represents the meta data about a table column.
 */
class DBColumnMetaData
{
    /**
     * Leaves the string length at 0 and the ASCII flag false, so toXMLMessage emits neither
     * attribute for such a column.
     */
    public DBColumnMetaData (String name, int type, boolean bIsNullable)
    {
        m_name = name;
        m_type = type;
        m_stringLength = 0;
        m_bIsNullable = bIsNullable;
        m_bIsASCII = false;
    }

    public DBColumnMetaData (String name, int type, int stringLength, boolean bIsASCII, boolean bIsNullable)
    {
        m_name = name;
        m_type = type;
        m_stringLength = stringLength;
        m_bIsASCII = bIsASCII;
        m_bIsNullable = bIsNullable;
    }

    public String getName ()
    {
        return m_name;
    }

    public void setName (String name)
    {
        m_name = name;
    }

    public int getType ()
    {
        return m_type;
    }

    public void setType (int type)
    {
        m_type = type;
    }

    public int getStringLength ()
    {
        return m_stringLength;
    }

    public void setStringLength (int stringLength)
    {
        m_stringLength = stringLength;
    }

    public boolean isASCIIString ()
    {
        return m_bIsASCII;
    }

    public void setIsASCIIString (boolean bIsASCII)
    {
        m_bIsASCII = bIsASCII;
    }

    public boolean isNullable ()
    {
        return m_bIsNullable;
    }

    public void setIsNullable (boolean bIsNullable)
    {
        m_bIsNullable = bIsNullable;
    }

    // ------------------------------------------------------------------------
    // Marshals this object to an XML Message.
    // ------------------------------------------------------------------------
    public void toXMLMessage (XMLMessage msg)
    {
        String nullableString = null;

        if (m_name != null)
        {
            msg.addAttribute ("name", m_name);
        }
        // Types.NULL marks an unset type. Any other code is written by name, and a code missing
        // from m_columnTypes is written as "unknown", which typeFromXMLString would reject.
        if (m_type != Types.NULL)
        {
            msg.addAttribute ("type", makeTypeXMLString (m_type));
        }
        if (m_stringLength > 0)
        {
            msg.addAttribute ("stringLength", Integer.toString (m_stringLength));
        }
        if (m_bIsASCII)
        {
            msg.addAttribute ("asciiString", "true");
        }
        // nullable is the only attribute written in every case.
        nullableString = ((m_bIsNullable) ? ("true") : ("false"));
        msg.addAttribute ("nullable", nullableString);
    }

    // ------------------------------------------------------------------------
    // Unmarshals this object from an XML Message.
    // ------------------------------------------------------------------------
    public static DBColumnMetaData fromXMLMessage (XMLMessage msg) throws VgnException
    {
        String name = null;
        String typeString = null;
        int type = Types.NULL;
        int stringLength = 0;
        boolean bNullable = false;
        boolean bIsASCII = false;
        DBColumnMetaData column = null;

        name = msg.getAttributeValue ("name", true);
        typeString = msg.getAttributeValue ("type", true);
        type = typeFromXMLString (typeString);
        bNullable = msg.getAttributeBooleanValue ("nullable");
        // stringLength and asciiString are optional: when absent, the length stays 0 and the flag
        // stays false, the same values toXMLMessage leaves out.
        if (msg.getAttribute ("stringLength", false) != null)
        {
            stringLength = msg.getAttributeIntValue ("stringLength");
        }
        if (msg.getAttribute ("asciiString", false) != null)
        {
            bIsASCII = msg.getAttributeBooleanValue ("asciiString");
        }
        column = new DBColumnMetaData (name, type, stringLength, bIsASCII, bNullable);
        return column;
    }

    private String makeTypeXMLString (int columnType)
    {
        String typeString = "unknown";
        int row;
        int nTypes = m_columnTypes.length;

        // Linear scan where the first match wins: BIGINT occurs twice, so it is always written as
        // "bigint" and never as "bigint.deprecated".
        for (row = 0; row < nTypes; row++)
        {
            if (columnType == m_columnTypes[row])
            {
                typeString = m_columnTypeNames[row];
                break;
            }
        }
        return typeString;
    }

    private static int typeFromXMLString (String typeString) throws VgnException
    {
        int row;
        int columnType = Types.NULL;
        int nTypes = m_columnTypeNames.length;

        for (row = 0; row < nTypes; row++)
        {
            // Both "bigint" and "bigint.deprecated" read back as BIGINT. Names are matched
            // exactly, so one not in m_columnTypeNames, such as "datetime2" or "nvarchar", leaves
            // the code at Types.NULL and raises message 16.
            if (m_columnTypeNames[row].equals (typeString))
            {
                columnType = m_columnTypes[row];
                break;
            }
        }
        if (columnType == Types.NULL)
        {
            MsgObject msg = DBSchemaToolMsg.getMsgObject ("16", typeString);
            throw new VgnException (msg);
        }
        return columnType;
    }

    private String m_name = null;
    private int m_type = Types.NULL;
    private int m_stringLength = 0;
    private boolean m_bIsNullable = false;
    private boolean m_bIsASCII = false;
    /**
     * Parallel to m_columnTypeNames: entry i here is the code for name i there, so both arrays
     * must keep the same length and order; each holds 17 entries.
     */
    private final static int[] m_columnTypes = { Types.BIT, Types.TINYINT, Types.SMALLINT, Types.INTEGER, Types.BIGINT,
            Types.BIGINT, Types.NUMERIC, Types.FLOAT, Types.DOUBLE, Types.CHAR, Types.VARCHAR, Types.LONGVARCHAR,
            Types.CLOB, Types.DATE, Types.TIME, Types.TIMESTAMP, Types.BLOB, };
    private final static String[] m_columnTypeNames = { "bit", "tinyint", "smallint", "int", "bigint",
            "bigint.deprecated", "numeric", "float", "double", "char", "varchar", "longstring", "clob", "date",
            "time", "datetime", "blob", };

    private static final ContextLogger m_cat = ContextLogger.getLogger (DBColumnMetaData.class);
}
