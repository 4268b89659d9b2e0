/*
 * Deletes the stored results of one named analysis whose end time falls on or after a given date,
 * optionally limited to one time granularity. run resolves the name and granularity to numeric
 * ids, then deletes matching rows from ANALYSISSEGMENTLIST and, for built-in analyses only, from
 * the analysis's stats tables. The connection and a calendar in the datamart time zone are kept in
 * fields by run and read by both delete helpers, so run must set them first. When the connection
 * arrives in auto-commit mode, run turns it off so both deletes commit together, and restores it
 * afterwards.
 */
package com.garderen.rms.common.util.db;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.AnalysisConstants;
import com.garderen.rms.common.AnalysisMode;
import com.garderen.rms.common.util.AnalysisUtils;
import com.garderen.rms.common.util.RMSUtilMsg;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 This class resets analysis data.    IT IS NOT THREAD SAFE.
 */
	
public class ResetAnalysis
{
	public void run( Connection conn, Date startDate, TimeZone tzDatamart, String sAnalysisName, String sTimeGranularity ) throws VgnException
	{
		// method params are non-trivial, so log them
		mLog.info( RMSUtilDbMsg.getMsgObject("28", sAnalysisName, sTimeGranularity, startDate));

		m_conn = conn;
		//get calendar for datamart timezone
		m_calDST = Calendar.getInstance(tzDatamart);

		// Upper-casing means the analysis name is looked up in its upper-case form, and a
		// granularity such as "all" still selects every granularity.
		sAnalysisName = sAnalysisName.toUpperCase();
		sTimeGranularity = sTimeGranularity.toUpperCase();
		boolean boolAutoCommit;
		try
		{
			// Only when this was true does run commit, roll back and restore auto-commit;
			// otherwise the caller keeps control of the transaction.
			boolAutoCommit = m_conn.getAutoCommit();
		}
		catch ( SQLException sx )
		{
			throw new VgnException(RMSUtilDbMsg.getMsgObject("12"), sx );
		}
		try
		{
			if ( boolAutoCommit )
				m_conn.setAutoCommit( false );

			// resolve analysisID.  FORCE THROW IF analysisName can't be resolved.
			HashMap hm = null;
			hm = AnalysisUtils.getAnalysisIdMap( m_conn );
			if ( !hm.containsKey( sAnalysisName ) )
				throw new VgnException( RMSUtilDbMsg.getMsgObject("21", sAnalysisName ) );
			int analysisId = ((Integer)hm.get( (Object)sAnalysisName) ).intValue();
			
			// resolve timeID.  if granularity is "ALL", then timeID is -1 for all (i.e. use all tables for that analysisID)
			boolean boolAllTimes = sTimeGranularity.equals("ALL");
			// -1 means no granularity filter, and both helpers read it that way.
			int timeId = -1;
			if ( !boolAllTimes)
			{
				timeId = AnalysisUtils.getTimeId( sTimeGranularity );
			}
			
			deleteFromAnalysisSegmentList( startDate, analysisId, timeId );
			
			if ( analysisId <= AnalysisConstants.MAX_BUILT_IN_ANALYSIS_ID )	// not a custom analysis, we need to delete some stuff in the Stats tables
				deleteFromStatsTables( startDate, analysisId, timeId );

			if ( boolAutoCommit )
				m_conn.commit();
			mLog.info(RMSUtilDbMsg.getMsgObject("29"));
		}
		catch (SQLException sx)
		{
			mLog.error(RMSUtilDbMsg.getMsgObject("30"), sx);
			throw new VgnException(RMSUtilDbMsg.getMsgObject("30"), sx);
		}
		finally
		{
			// When run disabled auto-commit, the rollback discards deletes left uncommitted
			// because an exception skipped the commit; after a successful commit it has nothing to
			// undo.
			if ( boolAutoCommit )
			{
				try {m_conn.rollback();}
				catch (SQLException sx ){}
				try{m_conn.setAutoCommit( true );}
				catch (SQLException sx ){}
			}
		}		
	}


	/**
	 * Deletes rows with ENDTIMESTAMP at or after resetDate from each result table of a built-in
	 * analysis. Each table name is the result table name, then "STATS", then a time suffix: a
	 * result table FOO gives FOOSTATS when not aggregated.
	 */
	private void deleteFromStatsTables( Date resetDate, int analysisId, int timeId) throws SQLException, VgnException
	{
		if ( analysisId > AnalysisConstants.MAX_BUILT_IN_ANALYSIS_ID)
			return;	// we're done, custom analysis do not have tables in Stats or aggregatedStats

		String[] sTimes;
		// analysisId indexes the built-in arrays, so it must lie within their bounds; the guard
		// above only rejects ids above the maximum.
		if( AnalysisConstants.BUILT_IN_ANALYSIS_MODES[analysisId] == AnalysisMode.AGGREGATED )
		{
			// With timeId -1 there is one table per time description from index 1 on; otherwise
			// there is only the one for timeId.
			if( timeId == -1 )
				sTimes = AnalysisConstants.TIME_DESCRIPTIONS;
			else
				sTimes = new String[] { null, AnalysisConstants.TIME_DESCRIPTIONS[timeId] };
		}
		else
		{
			// Non-aggregated analyses use an empty time suffix, so each result table has exactly
			// one stats table.
			sTimes = new String[] { null, "" };
		}
		
		String[] sAnalysisTables = AnalysisConstants.ANALYSIS_RESULT_TABLES[analysisId];
		
		SQLException err = null;
		// Index 0 is skipped, which is why the arrays built above put null first.
		for (int t=1; t < sTimes.length; t++)
		{
			for( int a=0; a< sAnalysisTables.length; a++ )
			{
				StringBuffer sqlBuff = new StringBuffer();
				sqlBuff.append( "DELETE FROM " );
				sqlBuff.append( sAnalysisTables[a] );
				sqlBuff.append( "STATS" );
				sqlBuff.append( sTimes[t] );
				sqlBuff.append( " WHERE ENDTIMESTAMP>=?" );
					
				mLog.debug("Executing SQL: '" + sqlBuff.toString() + "' with params [" + resetDate.toString() + "]");
				
				java.sql.PreparedStatement pstmt = null;
				try
				{
					pstmt = m_conn.prepareStatement(sqlBuff.toString());
					// The calendar makes the driver read the timestamp in the datamart time zone.
					pstmt.setTimestamp(1, new Timestamp(resetDate.getTime()), m_calDST );
					pstmt.executeUpdate();
				}
				catch( SQLException sx )
				{
					err = sx;
				}
				finally
				{

					if ( pstmt != null )
					{
						try { pstmt.close();}
						catch ( SQLException x )
						{
							// A close failure becomes a VgnException, and an earlier SQLException
							// from the delete takes its place as the cause.
							if ( err == null )
								throw new VgnException(RMSUtilMsg.getMsgObject("11"), x);
							else
								throw new VgnException(RMSUtilMsg.getMsgObject("11"), err);
						}
						if ( err != null )
							throw err;
					}
				}
			}		
		}
	}
	
	/**
	 * Deletes segment-list rows with ENDTIME at or after resetDate, across all granularities when
	 * timeId is -1. The int ids are appended to the SQL text, and only the date is bound.
	 */
	private void deleteFromAnalysisSegmentList( Date resetDate, int analysisId, int timeId) throws SQLException, VgnException
	{
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append( "DELETE FROM ANALYSISSEGMENTLIST WHERE ANALYSISID=" );
			sqlBuff.append( analysisId );
			sqlBuff.append( " AND ENDTIME>=?" );
			if (timeId != -1)
					sqlBuff.append( " AND TIMEGRANULARITYID=" + timeId );
			SQLException err = null;

			mLog.debug("Executing SQL: '" + sqlBuff.toString() + " with params [" + resetDate.toString() + "]");
			java.sql.PreparedStatement pstmt = null;
			try 
			{
					pstmt = m_conn.prepareStatement(sqlBuff.toString());
					pstmt.setTimestamp(1, new Timestamp(resetDate.getTime()), m_calDST );
					pstmt.execute();
			}
			catch( SQLException sx )
			{ err = sx; }
			finally
			{

				if ( pstmt != null )
				{
					try { pstmt.close();}
					catch ( SQLException x )
					{
						if ( err == null )
							throw new VgnException(RMSUtilMsg.getMsgObject("11"), x);
						else
							throw new VgnException(RMSUtilMsg.getMsgObject("11"), err);
					}
				}
				// The delete's SQLException is rethrown only after the statement is closed.
				if ( err != null )
					throw err;
			}
	}

	private Connection m_conn;
	private Calendar m_calDST;
	private static ContextLogger mLog = ContextLogger.getLogger( ResetAnalysis.class );

}
