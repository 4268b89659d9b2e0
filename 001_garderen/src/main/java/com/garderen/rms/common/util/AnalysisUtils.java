package com.garderen.rms.common.util;

import com.garderen.rms.common.AnalysisConstants;
import com.garderen.rms.common.util.db.RMSUtilDbMsg;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * Looks up analysis and time ids, either from the built-in name tables or from the ANALYSISDIM
 * table.
 */
public class AnalysisUtils
{

    /**
     * Returns the analysisId associated with the given analysisDesc.
     * There are certain built-in types used to derive computed columns.
     * The id is the position of the name in
     * AnalysisConstants.BUILT_IN_ANALYSIS_NAMES, so the database
     * is not consulted.
     *
     * @param   analysisDesc        the analysis type identifier to look for
     * @return  id value of analysis type
     */
    public static int getAnalysisId(String analysisDesc)
        throws VgnException
    {
        // Starts at 1, so index 0 is never returned. Matching ignores case, and a null name throws
        // NullPointerException.
        for (int i = 1; i < AnalysisConstants.BUILT_IN_ANALYSIS_NAMES.length; i++)
        {
            if (analysisDesc.equalsIgnoreCase(AnalysisConstants.BUILT_IN_ANALYSIS_NAMES[i]))
                return i;
        }

        // throw exception if analysis id not found
        throw new VgnException(RMSUtilDbMsg.getMsgObject("21", analysisDesc));
    }

    /**
     * Returns the timeId associated with the given timeDesc.
     * There are certain built-in types used to represent time.
     * The id is the position of the description in
     * AnalysisConstants.TIME_DESCRIPTIONS, so the database
     * is not consulted.
     *
     * @param   timeDesc        the time type identifier to look for
     * @return  id value of time type
     */
    public static int getTimeId(String timeDesc)
        throws VgnException
    {
        // Same rule as getAnalysisId: ids start at 1, and an unmatched name raises message "22".
        for (int i = 1; i < AnalysisConstants.TIME_DESCRIPTIONS.length; i++)
        {
            if (timeDesc.equalsIgnoreCase(AnalysisConstants.TIME_DESCRIPTIONS[i]))
                return i;
        }

        // throw exception if time id not found
        throw new VgnException(RMSUtilDbMsg.getMsgObject("22", timeDesc));
    }


	/**
	 * Reads all analysis names and their ids from the ANALYSISDIM table.
	 *
	 * @param   cxn     open database connection
	 * @return  map of analysis name to Integer id
	 */
	public static HashMap getAnalysisIdMap(Connection cxn)
		throws SQLException, VgnException
	{
		Statement stmt = null;
		HashMap hm = new HashMap();
		SQLException err = null;

		try
		{
			stmt = cxn.createStatement();
			// Closing the statement in finally also closes this result set. The connection stays
			// open and belongs to the caller.
			ResultSet rs = stmt.executeQuery("SELECT ANALYSISID, NAME FROM ANALYSISDIM");
			String name;
			Integer id;

			while( rs.next() )
			{
				name = rs.getString( "NAME" );
				// For a duplicate NAME, the id of the last row read is kept. A SQL NULL id reads
				// as 0.
				id   = new Integer( rs.getInt( "ANALYSISID" ) );
				hm.put( name, id );
			}
		}
		catch( SQLException sx )
		{
			err = sx;
		}
		finally
		{
			if( stmt != null )
			{
				try
				{
					stmt.close();
				}
                catch( Exception x)
				{
                    // If close fails, the original SQL error is used as the cause in preference to
                    // the close error.
                    if( err == null )
						throw new VgnException( RMSUtilMsg.getMsgObject( "11" ), x );
					else
						throw new VgnException( RMSUtilMsg.getMsgObject( "11" ), err );
				}
			}
			// A query error is rethrown only after the statement has been closed.
			if( err != null )
				throw err;
		}
		return hm;
	}
}
