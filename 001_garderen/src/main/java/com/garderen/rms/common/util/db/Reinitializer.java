/*
 * Base for per-group datamart reinitializers: a subclass supplies run and uses the shared
 * connection and logger through three helpers. truncateTables issues DELETE FROM for each given
 * name. getStatsTableNames derives the stats table names for a group's enabled built-in analyses,
 * and deleteFromAnalysisSegmentList removes that group's rows from ANALYSISSEGMENTLIST. The
 * helpers throw SQLException, which ReinitializeDelivery and ReinitializeProcess turn into
 * VgnException.
 */
package com.garderen.rms.common.util.db;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.AnalysisConstants;
import com.garderen.rms.common.AnalysisGroup;
import com.garderen.rms.common.AnalysisMode;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * This class does the work of reinitializing each analysis group.  For each
 * group, we build a list of all datamart tables that need to be emptied when
 * the group is reinitialized.
 *
 */
public abstract class Reinitializer {
    
    /**
     * Runs the reinitialization.
     *
     * @exception VgnException if the reinitialization fails
     */
    public abstract void run() throws VgnException;
    
    protected ContextLogger mLog;
    protected Connection mCxn;
    
    
    public Reinitializer(Connection cxn) 
    {
        // The logger is named after the concrete subclass, so its messages identify the
        // reinitializer that wrote them.
        mLog = ContextLogger.getLogger(getClass().getName());
        mCxn = cxn;
    }
    
    /**
     * Deletes rows instead of issuing TRUNCATE, so a name may carry a WHERE suffix. A null array
     * does nothing. One Statement serves every table and is closed in finally; an exception from
     * close propagates.
     */
    protected void truncateTables(String[] tableNames, boolean ignoreErrors)
                                                     throws SQLException
    {
        if (tableNames == null)
        {
            return; // nothing to do
        }
        Statement stmt = null;
        try
        {
            stmt = mCxn.createStatement();
            
            for (int i=0; i<tableNames.length; i++)
            {
                String sql = "DELETE FROM " + tableNames[i];
                try
                {
                    mLog.debug("Executing SQL: '" + sql + "'");
                    stmt.execute(sql);
                }
                catch (SQLException sx)
                {
                    // With ignoreErrors false, the first failure is rethrown and later tables are
                    // left as they were; with true, the failure is dropped and the loop moves on.
                    if (ignoreErrors == false)
                    {
                        throw sx;
                    }
                }
            }
        }
        finally
        {
            if (stmt != null)
            {
                stmt.close();
            }
        }
    }
    
    /**
     * This method returns a list of all statsXgranularity tables associated
     * with the given analysisGroup.
     *
     * @param analysisGroup The analysis group we want tables for.
     * @return An array of the stats table names.
     */
    protected String[] getStatsTableNames(AnalysisGroup analysisGroup) 
    {
        // Names are collected in order of analysis index, then result table, then time
        // description.
        ArrayList statsTables = new ArrayList();
        
        // Index 0 of the analysis arrays is skipped; the loop in deleteFromAnalysisSegmentList
        // also starts at 1.
        for (int i = 1; i < AnalysisConstants.BUILT_IN_ANALYSIS_NAMES.length;
             i++) {
            if (AnalysisConstants.BUILT_IN_ANALYSIS_ENABLED[i]
                && AnalysisConstants.BUILT_IN_ANALYSIS_GROUPS[i] 
                                                                == analysisGroup) 
            {
                for (int j = 0;
                    j < AnalysisConstants.ANALYSIS_RESULT_TABLES[i].length; j++)
                {
                    // Aggregated analyses get one table per time description from index 1, so a
                    // result table X with three descriptions yields XSTATS plus description 1 and
                    // XSTATS plus description 2; other modes get just XSTATS.
                    if (AnalysisConstants.BUILT_IN_ANALYSIS_MODES[i]
                            == AnalysisMode.AGGREGATED) 
                    {
                        for (int k = 1;
                            k < AnalysisConstants.TIME_DESCRIPTIONS.length; k++)
                        {
                            statsTables.add(
                                AnalysisConstants.ANALYSIS_RESULT_TABLES[i][j] 
                                    + "STATS" 
                                    + AnalysisConstants.TIME_DESCRIPTIONS[k]);
    
                        }
                    } 
                    else 
                    {
                        statsTables.add(
                            AnalysisConstants.ANALYSIS_RESULT_TABLES[i][j] 
                                + "STATS");
                    }
                }
            }
        }
        // Returns an empty array, not null, when no enabled analysis belongs to the group.
        String[] tableNames = new String[statsTables.size()];
        return (String[])statsTables.toArray(tableNames);

    }

    /**
     * The array index i is written as the ANALYSISID value, so enabled indices 2 and 5 in the
     * group give DELETE FROM ANALYSISSEGMENTLIST WHERE ANALYSISID IN (2,5).
     */
    protected void deleteFromAnalysisSegmentList(AnalysisGroup analysisGroup)
                                                   throws SQLException
    {
        StringBuffer sb = new StringBuffer();
        sb.append("DELETE FROM ANALYSISSEGMENTLIST WHERE ANALYSISID IN (");
        boolean first = true;
        for (int i = 1; i < AnalysisConstants.BUILT_IN_ANALYSIS_NAMES.length;
             i++) {
            if (AnalysisConstants.BUILT_IN_ANALYSIS_ENABLED[i]
                && AnalysisConstants.BUILT_IN_ANALYSIS_GROUPS[i] 
                                                                == analysisGroup) 
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    sb.append(",");
                }
                sb.append(i);
            }
        }
        // If no analysis matched, first is still true; returning here avoids sending an empty IN
        // () list, which is not valid SQL.
        if (first == true)
        {
            return; // nothing to do
        }
        sb.append(")");
        
        String sql = sb.toString();
        Statement stmt = null;
        try
        {
            stmt = mCxn.createStatement();
            mLog.debug("Executing SQL: '" + sql.toString() + "'");
            int i = stmt.executeUpdate(sql);
            mLog.debug("Deleted " + i + " rows from ANALYSISSEGMENTLIST");
        }
        finally
        {
            if (stmt != null)
            {
                // Close errors are swallowed here, unlike in truncateTables, so a failed close
                // cannot replace the outcome of the delete.
                try
                {
                    stmt.close();
                }
                catch (SQLException sx)
                {
                    // ignore close errors
                }
            }
        }
        
    }
    
}
