package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

/**
 * This class handles items specific to Sybase tables.
 *
 */
public class DBTableSybase extends DBTable
{
    //-----------------------------------------------------------------------
    // public methods
    //-----------------------------------------------------------------------

    /**
     * This method obtains an array of integers to use as error code
     * numbers to identify a SQLException error number as an object
     * does not exist error number.
     *
     * @return An array of integers to use for do not exist error codes.
     */
    public int[] getTableNotExistErrorCode()
    {
        // This is the only code treated as "does not exist" for Sybase.
        return new int[] { OBJ_NOT_EXIST_ERRCODE };
    }

    //-----------------------------------------------------------------------
    // abstract method implementations
    //-----------------------------------------------------------------------

    protected String getBitColumnTypeString()
    {
        // Bit, tinyint and smallint all share the 2-byte SMALLINT type.
        return "SMALLINT";
    }

    protected String getTinyintColumnTypeString()
    {
        return "SMALLINT";
    }

    protected String getSmallintColumnTypeString()
    {
        return "SMALLINT";
    }

    protected String getIntegerColumnTypeString()
    {
        return "int";
    }

    protected String getBigintColumnTypeString()
    {
        // 19 digits hold the long maximum of 9223372036854775807, and scale 0 keeps the values
        // whole numbers.
        return "decimal(19,0)";
    }

    protected String getNumericColumnTypeString()
    {
        // This allows 38 digits in total, 7 of them after the decimal point.
        return "numeric(38,7)";
    }

    protected String getFloatColumnTypeString()
    {
        return "real";
    }

    protected String getDoubleColumnTypeString()
    {
        return "float";
    }

    protected String getCharColumnTypeString()
    {
        return "char";
    }

    protected String getVarcharColumnTypeString()
    {
        // Varchar columns are created as nvarchar, so string columns use the national character
        // type.
        return "nvarchar";
    }

    protected String getLongstringColumnTypeString()
    {
        return "text";
    }

    protected String getClobColumnTypeString()
    {
        return "text";
    }

    protected String getDateColumnTypeString()
    {
        // Date columns use smalldatetime, while time and timestamp columns use the wider datetime.
        return "smalldatetime";
    }

    protected String getTimeColumnTypeString()
    {
        return "datetime";
    }

    protected String getTimestampColumnTypeString()
    {
        return "datetime";
    }

    protected String formatSQLName( String name )
    {
        String formattedName = null;
        
        // Names are passed through as given, with no quoting and no change of case.
        formattedName = name;
        
        return(formattedName);
    }

    protected String getSQLStringLength( int stringLength, boolean bIsASCII )
    {
        // bIsASCII is ignored here, so 40 always gives "40" whatever the character set.
        return( Integer.toString(stringLength) );
    }

    protected ContextLogger getLogger()
    {
        return(m_cat);
    }

    //-----------------------------------------------------------------------
    // members
    //-----------------------------------------------------------------------

    private static final ContextLogger m_cat = ContextLogger.getLogger(DBTableSybase.class);

    //-----------------------------------------------------------------------
    // constants
    //-----------------------------------------------------------------------

    // error code for Sybase tables that do not exist
    private static final int OBJ_NOT_EXIST_ERRCODE = 208;
}
