/*
 * Creates and drops the vgnPwsTaskInst table through a database-dialect helper obtained from
 * EnvironBase, and exposes the table and column names as constants. install runs a fixed sequence
 * of statements on one connection. It creates the 23-column table, adds the primary key on Id,
 * builds four secondary indexes, then runs an optional dialect-specific volatility statement. Each
 * step reuses a single PreparedStatement variable, closing it and setting it to null before the
 * next, so the finally block only closes a statement still open when an exception occurs.
 * uninstall drops the table and reports a failure only by printing its stack trace.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The base table dao class for the vgnPwsTaskInst table.
 *
 */
public class PwsTaskInstBase  {

    /**
     * key constants
     */
    public static final String TABLE_NAME = "vgnPwsTaskInst";
    /**
     * Column names used by callers and by the index definitions below. The create statement in
     * install spells the same names as literal text, so renaming a constant here without editing
     * that SQL leaves the indexes pointing at a different name than the table column.
     */
    public static final String COL_ID = "Id";
    public static final String COL_VALID = "Valid";
    public static final String COL_TASKTYPE = "TaskType";
    public static final String COL_STATE = "State";
    public static final String COL_STARTTIME = "StartTime";
    public static final String COL_FINISHTIME = "FinishTime";
    public static final String COL_TIMEOUTTIME = "TimeoutTime";
    public static final String COL_EFFTIMEOUTTIME = "EffTimeoutTime";
    public static final String COL_INCOMINGCOUNT = "IncomingCount";
    public static final String COL_ACTIVITYDEF = "ActivityDef";
    public static final String COL_PARENT = "Parent";
    public static final String COL_PROCESS = "Process";
    public static final String COL_RUNNINGCHILDREN = "RunningChildren";
    public static final String COL_LEAVESCOMPLETED = "LeavesCompleted";
    public static final String COL_IMPLDEF = "ImplDef";
    public static final String COL_METHODID = "MethodID";
    public static final String COL_INSTANCENAME = "InstanceName";
    public static final String COL_PRIORITY = "Priority";
    public static final String COL_ROOTPROCESS = "RootProcess";
    public static final String COL_LASTPAUSECHANGED = "LastPauseChanged";
    public static final String COL_ACCUMULATEDRUNTIME = "AccumulatedRunTime";
    public static final String COL_ISPAUSED = "IsPaused";
    public static final String COL_PROPERTIES = "Properties";

    /**
     * Results in creation of the vgnPwsTaskInst base table.
     *
     * @param env the EnvironBase instance to use for DB access
     */
    public static void install(EnvironBase env) throws SQLException {
        // Declared outside the try so the finally block can close whichever statement is still
        // open when a step throws.
        PreparedStatement ps = null;
        try {
            // Every statement in this method runs on this one connection. Only the statements are
            // closed here; the connection is left as env supplies it.
            Connection conn = env.getConnection();
            // Column types come from the dialect helper rather than fixed SQL, so the same DDL
            // adapts to each database. Nine columns are declared not null, and the other fourteen
            // take whatever nullable() returns. All columns built with getCharType(36) share the
            // same width of 36.
            ps = conn.prepareStatement("create table vgnPwsTaskInst (" 
                   + "Id " + env.getDbms().getCharType(36) + " "
                   + "not null" + ", "
                   + "Valid " + env.getDbms().getSmallBitType() + " "
                   + "not null" + ", "
                   + "TaskType " + env.getDbms().getSmallIntType() + " "
                   + "not null" + ", "
                   + "State " + env.getDbms().getSmallIntType() + " "
                   + "not null" + ", "
                   + "StartTime " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", "
                   + "FinishTime " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", "
                   + "TimeoutTime " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", "
                   + "EffTimeoutTime " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", "
                   + "IncomingCount " + env.getDbms().getIntType() + " "
                   + env.getDbms().nullable() + ", "
                   + "ActivityDef " + env.getDbms().getCharType(36) + " "
                   + env.getDbms().nullable() + ", "
                   + "Parent " + env.getDbms().getCharType(36) + " "
                   + env.getDbms().nullable() + ", "
                   + "Process " + env.getDbms().getCharType(36) + " "
                   + "not null" + ", "
                   + "RunningChildren " + env.getDbms().getIntType() + " "
                   + env.getDbms().nullable() + ", "
                   + "LeavesCompleted " + env.getDbms().getIntType() + " "
                   + env.getDbms().nullable() + ", "
                   + "ImplDef " + env.getDbms().getCharType(36) + " "
                   + env.getDbms().nullable() + ", "
                   + "MethodID " + env.getDbms().getCharType(36) + " "
                   + env.getDbms().nullable() + ", "
                   + "InstanceName " + env.getDbms().getBastardStringType(255) + " "
                   + env.getDbms().nullable() + ", "
                   + "Priority " + env.getDbms().getIntType() + " "
                   + "not null" + ", "
                   + "RootProcess " + env.getDbms().getCharType(36) + " "
                   + "not null" + ", "
                   + "LastPauseChanged " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", "
                   + "AccumulatedRunTime " + env.getDbms().getBigIntType() + " "
                   + "not null" + ", "
                   + "IsPaused " + env.getDbms().getSmallBitType() + " "
                   + "not null" + ", "
                   + "Properties " + env.getDbms().getClobType() + " "
                   + env.getDbms().nullable() + ")");
            ps.executeUpdate();

            // Closing right after the update releases the statement before ps is reused. A close
            // failure is ignored, so it cannot hide a create that succeeded.
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            // Nulling ps keeps the finally block from closing this already-closed statement a
            // second time if the next prepare throws.
            ps = null;

            // Create the primary key
            ps = conn.prepareStatement("alter table vgnPwsTaskInst add constraint vgnPwsTaskInstPK primary key (Id)");
            // The primary key is a separate alter statement, so it can only run after the create
            // above has succeeded.
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;

            // Create the index for Parent and Valid
            String[] index1Cols = {
                COL_PARENT,
                COL_VALID
            };
            // getIndexSQL turns an index name, table name and column list into dialect-specific
            // index DDL. The two false flags are passed the same way for all four indexes. This
            // index and I4 both start with Parent and end with Valid; I4 adds ActivityDef between
            // them.
            String index1 = env.getDbms().getIndexSQL("vgnPwsTaskInstI1", "vgnPwsTaskInst", index1Cols, false, false);
            ps = conn.prepareStatement(index1);
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;

            // Create the index for Process
            String[] index2Cols = {
                COL_PROCESS
            };
            String index2 = env.getDbms().getIndexSQL("vgnPwsTaskInstI2", "vgnPwsTaskInst", index2Cols, false, false);
            ps = conn.prepareStatement(index2);
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;

            // Create the index for ImplDef
            String[] index3Cols = {
                COL_IMPLDEF
            };
            String index3 = env.getDbms().getIndexSQL("vgnPwsTaskInstI3", "vgnPwsTaskInst", index3Cols, false, false);
            ps = conn.prepareStatement(index3);
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;

            // Create the index for Parent, ActivityDef, Valid
            String[] index4Cols = {
                COL_PARENT,
                COL_ACTIVITYDEF,
                COL_VALID
            };
            String index4 = env.getDbms().getIndexSQL("vgnPwsTaskInstI4", "vgnPwsTaskInst", index4Cols, false, false);
            ps = conn.prepareStatement(index4);
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;
            // The dialect may return one more statement for the table. A non-empty result is
            // executed as a final step; otherwise nothing further runs.
            String volatilitySyntax = env.getDbms().getVolatile("vgnPwsTaskInst");
            if (volatilitySyntax.length() > 0) {
                ps = conn.prepareStatement(volatilitySyntax);
                ps.executeUpdate();

                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException sqlex) {
                }
                ps = null;

            }
        } catch (SQLException sqle) {
            // Rethrown unchanged to the caller. Nothing in this method undoes the statements
            // already executed before the failing one.
            throw sqle;
        } finally {
            // Closes the statement that was open when an exception occurred. After a clean run ps
            // is already null on both the volatility and no-volatility paths, so this does
            // nothing.
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
        } // end finally

    } // end install
    
        /**
     * Drops/destroys/erases the vgnPwsTaskInst table from the database.
     *
     * @param env the EnvironBase instance to use for DB access
     */
    public static void uninstall(EnvironBase env) {
        // Unlike install, this method declares no SQLException. A failing drop, for example when
        // the table is absent, is printed and the method returns normally either way.
        PreparedStatement ps = null;
        try {
            Connection conn = env.getConnection();

            ps = conn.prepareStatement("drop table vgnPwsTaskInst");
            ps.executeUpdate();
        } catch (SQLException sqle) {
             sqle.printStackTrace();
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
        } // end finally

    } // end uninstall
    
    /**
     * Returns TABLE_NAME for either flag value; this class defines no separate temporary name.
     */
    public static String getTableName(boolean isTemp) {
        return TABLE_NAME;
    }
    /**
     * Returns the same constant without using the instance. The declared SQLException is never
     * thrown by this body.
     */
    public static String getTableName(EnvironBase instance) throws SQLException {
        return TABLE_NAME;
    }
}
