/*
 * Translates the type names used for schema columns into java.sql.Types codes through one static
 * HashMap, filled once by the static initializer; getJavaSQLType is a plain lookup. Several names
 * share a code: nchar and char give CHAR, nvarchar and varchar give VARCHAR, datetime and
 * datetime2 give TIMESTAMP, and bigint.deprecated gives BIGINT.
 */
package com.garderen.rms.common.util.db.schematool;

import java.sql.Types;
import java.util.HashMap;

class ColumnUtils
{
    // ------------------------------------------------------------------------
    // Returns the Java SQL column type of the specified data type.
    // ------------------------------------------------------------------------
    public static int getJavaSQLType (String xmlTypeString)
    {
        // Keys are matched exactly, case included. A name not in the map makes get return null,
        // and the intValue call then throws NullPointerException.
        return ((Integer) m_types_map.get (xmlTypeString)).intValue ();
    }

    /**
     * Raw map from a name String to a boxed Integer code; only the static block writes to it.
     */
    private static HashMap m_types_map = new HashMap ();

    static 
    {
        m_types_map.put ("bit", new Integer (Types.BIT));
        m_types_map.put ("tinyint", new Integer (Types.TINYINT));
        m_types_map.put ("smallint", new Integer (Types.SMALLINT));
        m_types_map.put ("int", new Integer (Types.INTEGER));
        m_types_map.put ("bigint", new Integer (Types.BIGINT));
        m_types_map.put ("bigint.deprecated", new Integer (Types.BIGINT));
        m_types_map.put ("numeric", new Integer (Types.NUMERIC));
        m_types_map.put ("float", new Integer (Types.FLOAT));
        m_types_map.put ("double", new Integer (Types.DOUBLE));
        m_types_map.put ("char", new Integer (Types.CHAR));
        m_types_map.put ("varchar", new Integer (Types.VARCHAR));
        m_types_map.put ("nchar", new Integer (Types.CHAR));
        m_types_map.put ("nvarchar", new Integer (Types.VARCHAR));
        m_types_map.put ("longstring", new Integer (Types.LONGVARCHAR));
        m_types_map.put ("blob", new Integer (Types.BLOB));
        m_types_map.put ("clob", new Integer (Types.CLOB));
        m_types_map.put ("date", new Integer (Types.DATE));
        m_types_map.put ("time", new Integer (Types.TIME));
        m_types_map.put ("datetime", new Integer (Types.TIMESTAMP));
        m_types_map.put ("datetime2", new Integer (Types.TIMESTAMP));
    }
}
