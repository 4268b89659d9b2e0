package com.garderen.rms.common.util.db;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.AnalysisConstants;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A class dedicated to interpreting low level information about
 * how classes within a schema have changed and doing the appropriate
 * upgrade logic.  Note that if individual methods within this
 * class fail, no commit will be performed on the transaction.
 */
public class DatamartUpgrade
{
    // Static fields
    private static ContextLogger mLog =
            ContextLogger.getLogger(DatamartUpgrade.class);


    // Private fields
    private Connection mCxn;


    /**
     * Pass enough information to the upgrade to carry out
     * recent changes that have been made to the datamart schema.
     */
    public void upgradeDatamart(Connection cxn, TimeZone datamartTz)
            throws VgnException
    {
        // The order matters. Custom types are moved out of IDs 10 to 999 before the built-in IDs
        // are checked and inserted, and before segment rows are copied to IDs 10 and 11. Otherwise
        // a custom row holding one of those IDs would pass as the built-in one.
        try
        {
            mCxn = cxn;
            // With auto-commit off, every step below shares one transaction. Any exception skips
            // the commit at the end.
            mCxn.setAutoCommit(false);
            addNonAggregatedGranularity();
            moveCustomAnalysisTypes();
            addNewAnalysisTypes();
            removeClickstreamAnalysisType(datamartTz);
            updateSchemaObjectRegistry();
            createWorkflowTables();
            updateTaxonomyNodeView();

            // DimRefresh is handed the same connection, so its work happens inside this same
            // transaction.
            DimRefresh dr = new DimRefresh();
            dr.init(mCxn);
            try
            {
                dr.copyChannelAssociations();
            }
            finally
            {
                dr.close();
            }

            mCxn.commit();
        }
        catch(SQLException sx)
        {
            throw new VgnException(RMSUtilDbMsg.getMsgObject("42"), sx);
        }
        finally
        {
            try
            {
                // The rollback always runs. After a successful commit there is nothing left to
                // undo; on failure it discards the partial upgrade, including failures thrown as
                // VgnException, which are not caught here.
                mCxn.rollback();
            }
            catch(SQLException sx)
            {    // ignore - ok if commit was done
            }
            try
            {
                // Auto-commit is restored so the caller gets the connection back in its usual
                // mode.
                mCxn.setAutoCommit(true);
            }
            catch (SQLException sx)
            {
                // ignore, probably in mid-abort
            }
        }
    }


    /**
     * V_TAXONOMYNODEDIM must already exist: a failing drop throws and aborts the whole upgrade.
     */
    private void updateTaxonomyNodeView() throws VgnException
    {
        Statement stmt = null;

        try
        {
            stmt = mCxn.createStatement();

            String sql = "drop view V_TAXONOMYNODEDIM";
            mLog.debug("Executing SQL: " + sql);
            stmt.executeUpdate(sql);

            sql = "create view V_TAXONOMYNODEDIM " +
                  "as select TAXONOMYID,NODEID,DESCRIPTION,LEAFFLAG from " +
                  "TAXONOMYNODEDIM";

            mLog.debug("Executing SQL: " + sql);
            stmt.executeUpdate(sql);
        }
        catch(SQLException sx)
        {
            throw new VgnException(RMSUtilDbMsg.getMsgObject("58"), sx);
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch(SQLException sx)
                {
                    // If this fails it won't affect anything in the db
                }
            }
        }
    }


    /**
     * The delete and the repopulation run in the caller's transaction, so a failure while
     * repopulating rolls the table back to its previous rows.
     */
    private void updateSchemaObjectRegistry() throws VgnException
    {
        // First, blow away the table
        String sql = "delete from RMSSCHEMAOBJECTVERSIONS";
        Statement stmt = null;

        try
        {
            stmt = mCxn.createStatement();
            mLog.debug("Executing SQL: " + sql);
            stmt.executeUpdate(sql);
        }
        catch(SQLException sx)
        {
            throw new VgnException(RMSUtilDbMsg.getMsgObject("47"), sx);
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch(SQLException sx)
                {
                    // If this fails it won't affect anything in the db
                }
            }
        }

        // Now load it up
        SchemaInit si = new SchemaInit();
        si.init(mCxn);
        si.populateSchemaObjectTable();
    }


    private void createWorkflowTables() throws VgnException
    {
        SchemaInit si = new SchemaInit();
        si.init(mCxn);
        si.createWorkflowTables(false);
    }


    /**
     * If it doesn't already exist, add the non-aggregated granularity ID.
     */
    private void addNonAggregatedGranularity() throws VgnException
    {
        // Checking first makes this idempotent: a repeated upgrade does not insert a second row
        // with ID 0.
        String selectSql = "select * from GRANULARITYDIM " +
                           "where GRANULARITYID=0";
        String insertSql = "Insert into GRANULARITYDIM(" +
                               "GRANULARITYID,"          +
                               "TABLEEXTENSION,"         +
                               "DESCRIPTION)"          +
                            " values(0,' ','Non-aggregated')" ;

        Statement stmt = null;

        try
        {
            stmt = mCxn.createStatement();

            if (mLog.isDebugEnabled())
            {
                mLog.debug("Executing SQL: " + selectSql);
            }

            // This result set is released when stmt is closed in the finally block. The finally
            // block also runs on the early return.
            ResultSet rs = stmt.executeQuery(selectSql);
            if (rs.next())
            {
                // Already exists
                return;
            }

            if (mLog.isDebugEnabled())
            {
                mLog.debug("Executing SQL: " + insertSql);
            }

            stmt.executeUpdate(insertSql);
        }
        catch(SQLException sx)
        {
            throw new VgnException(RMSUtilDbMsg.getMsgObject("55"), sx);
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch(SQLException sx)
                {
                    mLog.error(RMSUtilDbMsg.getMsgObject("51"), sx);
                }
            }
        }
    }


    /**
     * Find out if the built in analysis types exist in the ANALYSIS dimension
     * and if they do not, insert them.
     */
    private void addNewAnalysisTypes() throws VgnException
    {
        String selectSql = "select ANALYSISID from ANALYSISDIM " +
                           "where ANALYSISID=";
        String insertSql = "insert into ANALYSISDIM (ANALYSISID, NAME, " +
                "DESCRIPTION) values (?, ?, ?)";

        Statement selectStmt = null;
        PreparedStatement insertStmt = null;

        try
        {
            selectStmt = mCxn.createStatement();
            insertStmt = mCxn.prepareStatement(insertSql);

            // Covers IDs 10 through MAX_BUILT_IN_ANALYSIS_ID inclusive. BUILT_IN_ANALYSIS_NAMES is
            // indexed by ID, so it needs at least MAX_BUILT_IN_ANALYSIS_ID + 1 entries.
            int id = 10;
            for (; id <= AnalysisConstants.MAX_BUILT_IN_ANALYSIS_ID; ++id)
            {
                String sql = selectSql + id;

                if (mLog.isDebugEnabled())
                {
                    mLog.debug("Executing SQL: " + sql);
                }

                // Re-executing selectStmt closes the result set from the previous iteration.
                ResultSet rs = selectStmt.executeQuery(sql);
                if (!rs.next())
                {
                    // The upper-cased built-in name is stored as both NAME and DESCRIPTION. Only
                    // missing IDs are inserted, so existing rows keep their text.
                    String name = AnalysisConstants.BUILT_IN_ANALYSIS_NAMES[
                            id].toUpperCase();

                    if (mLog.isDebugEnabled())
                    {
                        mLog.debug("Adding analysis ID " + id +
                                   " to ANALYSISDIM");
                        mLog.debug("Executing SQL: " + insertSql +
                                   " with parameters [" + id + "," +
                                   name + "," + name + "]");
                    }

                    insertStmt.setInt(1, id);
                    insertStmt.setString(2, name);
                    insertStmt.setString(3, name);
                    insertStmt.executeUpdate();
                }
            }
        }
        catch(SQLException sx)
        {
            throw new VgnException(RMSUtilDbMsg.getMsgObject("46"), sx);
        }
        finally
        {
            if (insertStmt != null)
            {
                try
                {
                    insertStmt.close();
                }
                catch(SQLException sx)
                {
                    // If this fails it won't affect anything in the db
                }
            }
            if (selectStmt != null)
            {
                try
                {
                    selectStmt.close();
                }
                catch(SQLException sx)
                {
                    // If this fails it won't affect anything in the db
                }
            }
        }
    }


    /**
     * Finds the custom analysis IDs between 10 and 999 and re-maps
     * them to new IDs starting at 1000.
     */
    private void moveCustomAnalysisTypes() throws VgnException
    {
        // Get all analysis types with IDs between 10 and 999.
        String selectIdSql = "select NAME, ANALYSISID from ANALYSISDIM where " +
                             "ANALYSISID > 9 and ANALYSISID < 1000";

        String selectNextIdSql = "select max(ANALYSISID) from ANALYSISDIM " +
                                 "where ANALYSISID >= 1000";

        Statement stmt = null;
        ResultSet rs;

        try
        {
            ArrayList ids = new ArrayList();

            // Find out which ones are custom analyses
            stmt = mCxn.createStatement();

            if (mLog.isDebugEnabled())
            {
                mLog.debug("Executing SQL: " + selectIdSql);
            }

            // A row in 10 to 999 counts as custom only when its NAME is not a built-in analysis
            // name.
            rs = stmt.executeQuery(selectIdSql);
            while (rs.next())
            {
                String analysisName = rs.getString("NAME");
                if (!AnalysisConstants.isBuiltInAnalysis(analysisName))
                {
                    ids.add(new Integer(rs.getInt("ANALYSISID")));
                }
            }
            rs.close();

            if (ids.size() < 0)
            {
                // There are no custom ids, don't need to continue
                return;
            }

            if (mLog.isDebugEnabled())
            {
                StringBuffer tmp = new StringBuffer();
                for (int i = 0; i < ids.size(); ++i)
                {
                    if (i > 0) tmp.append(",");
                    tmp.append(ids.get(i));
                }

                mLog.debug("Analysis IDs " + tmp.toString() +
                           " will be relocated to IDs starting with " +
                           1000);
            }

            // Find out what the next new ID can be,
            // default is the minimum custom ID
            int nextId = 1000;

            if (mLog.isDebugEnabled())
            {
                mLog.debug("Executing SQL: " + selectNextIdSql);
            }

            rs = stmt.executeQuery(selectNextIdSql);
            if (rs.next())
            {
                // Worked example: if the highest ID at or above 1000 is 1004, relocation starts at
                // 1005. If no such row exists, max() yields NULL, getInt returns 0, and wasNull
                // resets nextId to 1000.
                nextId = rs.getInt(1);
                ++nextId;

                // If there are no custom analysis types yet defined
                // in the ANALYSIS dimension, the select max query
                // will give a null value
                if (rs.wasNull())
                {
                    nextId = 1000;
                }
            }
            rs.close();

            // Relocate analysis types
            for (int i = 0; i < ids.size(); ++i)
            {
                int srcId = ((Integer)ids.get(i)).intValue();
                // IDs are assigned in the order the rows were read. For example, with nextId 1005,
                // IDs [12, 15] become 1005 and 1006.
                int destId = nextId++;

                if (mLog.isDebugEnabled())
                {
                    mLog.debug("Analysis ID " + srcId + " changing to ID " +
                               destId);
                }

                String checkSegListSql = "select * from ANALYSISSEGMENTLIST " +
                                         "where ANALYSISID = " + srcId;

                String updateDimSql = "update ANALYSISDIM set " +
                                      "ANALYSISID = " + destId +
                                      " where ANALYSISID = " + srcId;

                String updateSegListSql = "update ANALYSISSEGMENTLIST set " +
                                          "ANALYSISID = " + destId +
                                          " where ANALYSISID = " + srcId;

                if (mLog.isDebugEnabled())
                {
                    mLog.debug("Executing SQL: " + updateDimSql);
                }
                // The ANALYSISDIM row is renumbered first; any ANALYSISSEGMENTLIST rows for the
                // same source ID follow below, inside the same transaction.
                stmt.executeUpdate(updateDimSql);

                // See if there are any entries that need to be updated
                // in the segment list table
                if (mLog.isDebugEnabled())
                {
                    mLog.debug("Executing SQL: " + checkSegListSql);
                }

                // This executeQuery closes any earlier result set from stmt, which is reused for
                // every query and update in the loop.
                rs = stmt.executeQuery(checkSegListSql);
                if (!rs.next())
                {
                    // If not, continue on to the next thing
                    rs.close();
                    continue;
                }

                // If there are, update them
                rs.close();

                if (mLog.isDebugEnabled())
                {
                    mLog.debug("Executing SQL: " + updateSegListSql);
                }
                int updateCount = stmt.executeUpdate(updateSegListSql);

                if (mLog.isDebugEnabled())
                {
                    mLog.debug("Analysis ID " + srcId + " (new ID " +
                               destId + "): updated " + updateCount +
                               " rows in ANALYSISSEGMENTLIST");
                }
            }
        }
        catch (SQLException sx)
        {
            throw new VgnException(RMSUtilDbMsg.getMsgObject("44", sx), sx);
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException sx)
                {
                    // If this fails it won't affect anything in the db
                }
            }
        }
    }


    /**
     * Copies every segment-list entry of analysis ID 6 to analysis
     * IDs 10 and 11, and then deletes all entries for analysis ID 6.
     */
    private void removeClickstreamAnalysisType(TimeZone datamartTz)
            throws VgnException
    {
        String selectSql = "select * from ANALYSISSEGMENTLIST where " +
                             "ANALYSISID=6";
        String insertSql = "insert into ANALYSISSEGMENTLIST(" +
                           "ANALYSISID," +
                           "TIMEGRANULARITYID," +
                           "STARTTIME," +
                           "ENDTIME," +
                           "COMPLETED," +
                           "PROCESSINGSTARTTIME," +
                           "PROCESSINGENDTIME," +
                           "ANALYSISMILLIS) values (?,?,?,?,?,?,?,?)";

        // Get rid of anything in ANALYSISSEGMENTLIST
        // and ANALYSISDIM with track
        String deleteSegListSql = "delete from ANALYSISSEGMENTLIST " +
                                  "where ANALYSISID=6";
        String deleteDimSql = "delete from ANALYSISDIM where ANALYSISID=6";

        // Timestamps are read and written through one Calendar in the datamart time zone, so
        // copied values are not shifted by the JVM's default zone.
        Calendar calDm = Calendar.getInstance(datamartTz);

        PreparedStatement pStmt     = null;
        Statement         stmt      = null;

        try
        {
            pStmt = mCxn.prepareStatement(insertSql);
            stmt = mCxn.createStatement();

            // For every track entry, create corresponding analysis
            // segment entries in the ANALYSISSEGMENTLIST table
            ResultSet rs = stmt.executeQuery(selectSql);

            // Each ID 6 row becomes two inserts, one for ID 10 and one for ID 11: 3 source rows
            // give 6 batched inserts. A second run finds no ID 6 rows and inserts nothing.
            while(rs.next())
            {
                // Pull data out of the result set
                int timeId                     = rs.getInt("TIMEGRANULARITYID");
                Timestamp startTime            = rs.getTimestamp(
                        "STARTTIME", calDm);
                Timestamp endTime              = rs.getTimestamp(
                        "ENDTIME", calDm);
                int completed                  = rs.getInt("COMPLETED");
                Timestamp processingStart      = rs.getTimestamp(
                        "PROCESSINGSTARTTIME", calDm);
                Timestamp processingEnd        = rs.getTimestamp(
                        "PROCESSINGENDTIME", calDm);
                int analysisMillis             = rs.getInt("ANALYSISMILLIS");

                // Insert one copy each for analysis IDs 10 and 11;
                // null values are kept as null
                for (int analysisId = 10;
                     analysisId <= 11;
                     ++analysisId)
                {
                    pStmt.setInt(1, analysisId);
                    pStmt.setInt(2, timeId);
                    pStmt.setTimestamp(3, startTime, calDm);
                    pStmt.setTimestamp(4, endTime, calDm);
                    pStmt.setInt(5, completed);

                    // A null processing time is bound explicitly with setNull so the copy stays
                    // NULL.
                    if (processingStart == null)
                    {
                        pStmt.setNull(6, Types.TIMESTAMP);
                    }
                    else
                    {
                        pStmt.setTimestamp(6, processingStart, calDm);
                    }

                    if (processingEnd == null)
                    {
                        pStmt.setNull(7, Types.TIMESTAMP);
                    }
                    else
                    {
                        pStmt.setTimestamp(7, processingEnd, calDm);
                    }

                    // wasNull reports on the last column read from rs, which is ANALYSISMILLIS. No
                    // rs getter may be added between that read and this check.
                    if (rs.wasNull())
                    {
                        pStmt.setNull(8, Types.INTEGER);
                    }
                    else
                    {
                        pStmt.setInt(8, analysisMillis);
                    }

                    pStmt.addBatch();
                }
            }

            rs.close();
            // All inserts go in one batch after the source result set is closed, so the copies
            // exist before any ID 6 row is deleted.
            pStmt.executeBatch();

            // Delete all references to tracking analysis
            stmt.executeUpdate(deleteSegListSql);
            stmt.executeUpdate(deleteDimSql);
        }
        catch(SQLException sx)
        {
            throw new VgnException(RMSUtilDbMsg.getMsgObject("43"), sx);
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch(SQLException sx)
                {
                    // If this fails it won't affect anything in the db
                }
            }
            if (pStmt != null)
            {
                try
                {
                    pStmt.close();
                }
                catch(SQLException sx)
                {
                    // If this fails it won't affect anything in the db
                }
            }
        }
    }
}
