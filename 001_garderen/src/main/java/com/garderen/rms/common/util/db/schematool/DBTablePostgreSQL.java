package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;

/**
 * This class handles items specific to PostgreSQL tables.
 *
 */
public class DBTablePostgreSQL extends DBTable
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
        // PostgreSQL is matched on SQL state rather than vendor codes, so no error code ever
        // counts as "does not exist".
        return new int[0];
    }

    /**
     * This method obtains an array of string to use as error code
     * state to identify a SQLException error state as an object
     * does not exist error state.
     *
     * @return An array of strings to use for do not exist SQL states.
     */
    public String[] getTableNotExistSQLState()
    {
        // These are the PostgreSQL SQLSTATE codes for an undefined table (42P01) and an undefined
        // object (42704).
        return new String[] { "42P01", "42704" };
    }

    //-----------------------------------------------------------------------
    // abstract method implementations
    //-----------------------------------------------------------------------

    protected String getBitColumnTypeString()
    {
        // A bit value is stored as a 2-byte smallint.
        return "SMALLINT";
    }

    protected String getTinyintColumnTypeString()
    {
        // PostgreSQL has no 1-byte integer type, so tinyint is widened to smallint.
        return "smallint";
    }

    protected String getSmallintColumnTypeString()
    {
        return "smallint";
    }

    protected String getIntegerColumnTypeString()
    {
        return "int";
    }

    protected String getBigintColumnTypeString()
    {
        return "bigint";
    }

    protected String getNumericColumnTypeString()
    {
        return "numeric";
    }

    protected String getFloatColumnTypeString()
    {
        // real is a 4-byte float.
        return "real";
    }

    protected String getDoubleColumnTypeString()
    {
        // float8 is an 8-byte double.
        return "float8";
    }

    protected String getCharColumnTypeString()
    {
        return "char";
    }

    protected String getVarcharColumnTypeString()
    {
        return "varchar";
    }

    protected String getLongstringColumnTypeString()
    {
        return "text";
    }

    protected String getClobColumnTypeString()
    {
        // Long strings and CLOBs both map to text, so they cannot be told apart after creation.
        return "text";
    }

    protected String getDateColumnTypeString()
    {
        return "date";
    }

    protected String getTimeColumnTypeString()
    {
        return "time";
    }

    protected String getTimestampColumnTypeString()
    {
        return "timestamp";
    }

    protected String formatSQLName( String name )
    {
        // name must not be null. PostgreSQL folds unquoted names to lower case, and lowercasing
        // before quoting keeps the two forms equal.
        String formattedName = null;

        // names are lowercased and enclosed in double quotes for Postgres
        formattedName = "\"" + name.toLowerCase() + "\"";

        return(formattedName);
    }

    protected String getSQLStringLength( int stringLength, boolean bIsASCII )
    {
        // Non-ASCII lengths are tripled, so 40 becomes "120". No BYTE suffix is added, unlike the
        // Oracle version.
        int sqlLength = (bIsASCII ? stringLength : 3 * stringLength);
        return( Integer.toString(sqlLength) );
    }

    protected ContextLogger getLogger()
    {
        return(m_cat);
    }

    //-----------------------------------------------------------------------
    // members
    //-----------------------------------------------------------------------

    private static final ContextLogger m_cat = ContextLogger.getLogger(DBTablePostgreSQL.class);

    //-----------------------------------------------------------------------
    // constants
    //-----------------------------------------------------------------------

    // error code for postgresql tables that do not exist
    private static final int OBJ_NOT_EXIST_ERRCODE = 0;
}
