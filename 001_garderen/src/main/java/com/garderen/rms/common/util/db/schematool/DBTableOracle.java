package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

/**
 * This class handles items specific to oracle tables.
 *
 */
public class DBTableOracle extends DBTable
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
        // Both codes mean "does not exist", so a missing synonym is handled the same way as a
        // missing table.
        return new int[] { OBJ_NOT_EXIST_ERRCODE, INVALID_SYNONYM_ERRCODE };
    }

    //-----------------------------------------------------------------------
    // protected methods
    //-----------------------------------------------------------------------

    protected String getBitColumnTypeString()
    {
        // NUMBER(1) holds 0 through 9, which is enough for a bit value of 0 or 1.
        return "NUMBER(1)";
    }

    protected String getTinyintColumnTypeString()
    {
        // NUMBER(3) holds up to 999, which covers the tinyint range.
        return "NUMBER(3)";
    }

    protected String getSmallintColumnTypeString()
    {
        // NUMBER(5) holds up to 99999, which covers the smallint maximum of 32767.
        return "NUMBER(5)";
    }

    protected String getIntegerColumnTypeString()
    {
        // NUMBER(10) holds ten digits, which covers the int maximum of 2147483647.
        return "NUMBER(10)";
    }

    protected String getBigintColumnTypeString()
    {
        // The * asks for the largest precision Oracle allows, and scale 0 keeps the values whole
        // numbers.
        return "NUMBER(*,0)";
    }

    protected String getNumericColumnTypeString()
    {
        return "NUMBER";
    }

    protected String getFloatColumnTypeString()
    {
        // FLOAT precision here is binary, so 24 bits matches a single precision significand.
        return "FLOAT(24)";
    }

    protected String getDoubleColumnTypeString()
    {
        // 126 binary bits is the largest FLOAT precision Oracle allows, so it is used for doubles.
        return "FLOAT(126)";
    }

    protected String getCharColumnTypeString()
    {
        return "CHAR";
    }

    protected String getVarcharColumnTypeString()
    {
        return "VARCHAR2";
    }

    protected String getLongstringColumnTypeString()
    {
        return "LONG";
    }

    protected String getClobColumnTypeString()
    {
        return "CLOB";
    }

    protected String getDateColumnTypeString()
    {
        return "DATE";
    }

    protected String getTimeColumnTypeString()
    {
        // Oracle DATE stores both date and time to the second, so it is also used for time
        // columns.
        return "DATE";
    }

    protected String getTimestampColumnTypeString()
    {
        // Timestamps share DATE, so fractional seconds are not kept.
        return "DATE";
    }

    protected String formatSQLName( String name )
    {
        // name must not be null. Quoted names are case sensitive in Oracle, and uppercasing keeps
        // them equal to the unquoted form.
        String formattedName = null;

        // names are uppercased and enclosed in double quotes
        formattedName = "\"" + name.toUpperCase() + "\"";

        return(formattedName);
    }

    protected String getSQLStringLength( int stringLength, boolean bIsASCII )
    {
        // Non-ASCII lengths are tripled to leave room for multi-byte characters. For example, 40
        // becomes 120.
        int sqlLength = (bIsASCII ? stringLength : 3 * stringLength);
        // The BYTE suffix is only added when NLS length semantics are supported, so 40 non-ASCII
        // gives "120 BYTE" there and "120" on Oracle8.
        String byteStr = ( supportsNLSLengthSemantics() ? " BYTE" : "" );
        return( Integer.toString(sqlLength) + byteStr );
    }

    //-----------------------------------------------------------------------
    // abstract method implementations
    //-----------------------------------------------------------------------

    protected ContextLogger getLogger()
    {
        return(m_cat);
    }

    private boolean supportsNLSLengthSemantics()
    {
        // The version check runs once per instance, and later calls reuse the cached result.
        if ( mIsVersion8 == null ) {
            // The match ignores case, so any version string that contains "oracle8" counts as
            // version 8.
            mIsVersion8 = new Boolean(m_DBVersion.toLowerCase().indexOf("oracle8") >= 0);
        }
        
        return ( ! mIsVersion8.booleanValue() );
    }

    //-----------------------------------------------------------------------
    // members
    //-----------------------------------------------------------------------

    private static final ContextLogger m_cat = ContextLogger.getLogger(DBTableOracle.class);

    //-----------------------------------------------------------------------
    // constants
    //-----------------------------------------------------------------------

    // error code for oracle tables that do not exist
    private static final int OBJ_NOT_EXIST_ERRCODE = 942;

    // error code for oracle synonym not exists
    private static final int INVALID_SYNONYM_ERRCODE = 980;
    
    /**
     * This stays null until supportsNLSLengthSemantics first runs.
     */
    private Boolean mIsVersion8 = null;
}
