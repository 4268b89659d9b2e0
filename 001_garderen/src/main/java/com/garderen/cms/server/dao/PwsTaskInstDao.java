/*
 * Builds the vgnPwsTaskInst schema under any supplied table name, and uses that to create a
 * temporary copy. installTempTable drives the two steps in the required order. install first
 * creates the bare table with every column from the inherited COL_ constants. createIndexes then
 * adds the primary key, the four secondary indexes and the optional volatility statement against
 * that name. Both steps derive constraint and index names by appending a suffix to the given table
 * name, so one name yields a consistent set. As in the base class, each method reuses one
 * PreparedStatement, closing and nulling it between steps.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The dao class representing the vgnPwsTaskInst table.
 *
 */
public class PwsTaskInstDao extends PwsTaskInstBase {

    /**
     * Name of the temporary copy. With the suffixes used by createIndexes, it yields
     * vgnPwsTaskInstTpPK and the indexes vgnPwsTaskInstTpI1 through vgnPwsTaskInstTpI4.
     */
    public static final String TEMP_TABLE_NAME = "vgnPwsTaskInstTp";

    /**
     * creates the tmp table and default indexes
     *
     * @param env the Environ instance to use for DB access
     */
    public static void installTempTable(final Environ env) throws SQLException {
        // The table must exist before createIndexes runs, because its alter and index statements
        // refer to it. If install throws, createIndexes is never reached.
        install(env, TEMP_TABLE_NAME);
        createIndexes(env, TEMP_TABLE_NAME);
    }

    /**
     * Results in creation of a base table, using the supplied table name.
     *
     * @param env the Environ instance to use for DB access
     * @param tableToInstall the table that is to be installed 
     */
    public static void install(Environ env, String tableToInstall) throws SQLException {
        // The name is placed directly into the SQL text, so it must already be a valid table
        // identifier for the target database.
        PreparedStatement ps = null;
        try {
            Connection conn = env.getConnection();
            // Uses the same 23 columns, types and nullability as the base install, but the names
            // come from the COL_ constants. Renaming a constant changes this table while the base
            // DDL keeps its literal names. No key or index is created here.
            ps = conn.prepareStatement("create table " + tableToInstall + " (" +  
                   COL_ID + " " + env.getDbms().getCharType(36) + " "
                   + "not null" + ", " +
                   COL_VALID + " " + env.getDbms().getSmallBitType() + " "
                   + "not null" + ", " +
                   COL_TASKTYPE + " " + env.getDbms().getSmallIntType() + " "
                   + "not null" + ", " +
                   COL_STATE + " " + env.getDbms().getSmallIntType() + " "
                   + "not null" + ", " +
                   COL_STARTTIME + " " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", " +
                   COL_FINISHTIME + " " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", " +
                   COL_TIMEOUTTIME + " " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", " +
                   COL_EFFTIMEOUTTIME + " " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", " +
                   COL_INCOMINGCOUNT + " " + env.getDbms().getIntType() + " "
                   + env.getDbms().nullable() + ", " +
                   COL_ACTIVITYDEF + " " + env.getDbms().getCharType(36) + " "
                   + env.getDbms().nullable() + ", " +
                   COL_PARENT + " " + env.getDbms().getCharType(36) + " "
                   + env.getDbms().nullable() + ", " +
                   COL_PROCESS + " " + env.getDbms().getCharType(36) + " "
                   + "not null" + ", " +
                   COL_RUNNINGCHILDREN + " " + env.getDbms().getIntType() + " "
                   + env.getDbms().nullable() + ", " +
                   COL_LEAVESCOMPLETED + " " + env.getDbms().getIntType() + " "
                   + env.getDbms().nullable() + ", " +
                   COL_IMPLDEF + " " + env.getDbms().getCharType(36) + " "
                   + env.getDbms().nullable() + ", " +
                   COL_METHODID + " " + env.getDbms().getCharType(36) + " "
                   + env.getDbms().nullable() + ", " +
                   COL_INSTANCENAME + " " + env.getDbms().getBastardStringType(255) + " "
                   + env.getDbms().nullable() + ", " +
                   COL_PRIORITY + " " + env.getDbms().getIntType() + " "
                   + "not null" + ", " +
                   COL_ROOTPROCESS + " " + env.getDbms().getCharType(36) + " "
                   + "not null" + ", " +
                   COL_LASTPAUSECHANGED + " " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", " +
                   COL_ACCUMULATEDRUNTIME + " " + env.getDbms().getBigIntType() + " "
                   + "not null" + ", " +
                   COL_ISPAUSED + " " + env.getDbms().getSmallBitType() + " "
                   + "not null" + ", " +
                   COL_PROPERTIES + " " + env.getDbms().getClobType() + " "
                   + env.getDbms().nullable() + ")");
            // A single statement, so the finally block is the only place ps gets closed.
            ps.executeUpdate();
        } catch (SQLException sqle) {
            // Rethrown as is; the finally block still closes the statement.
            throw sqle;
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
        } // end finally

    } // end install with table name

    /**
     * Results in creation indexes for a table, using the supplied table name
     *
     * @param env the Environ instance to use for DB access
     * @param tableToInstall the table that is to be installed 
     */
    public static void createIndexes(Environ env, String tableToInstall) throws SQLException {
        // Expects the table created by install(env, tableToInstall) to exist already; every
        // statement here runs against that name.
        PreparedStatement ps = null;
        try {
            Connection conn = env.getConnection();
            // Create the primary key
            ps = conn.prepareStatement("alter table " + tableToInstall + " add constraint " + tableToInstall + "PK primary key (" + COL_ID + ")");
            // The constraint name is the table name plus PK, so vgnPwsTaskInstTp becomes
            // vgnPwsTaskInstTpPK. Tables built from different names therefore get distinct
            // constraint names.
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            // Cleared after closing so the finally block does not close this statement again if a
            // later prepare fails.
            ps = null;

            // Create the index for Parent and Valid
            String[] index1Cols = {
                COL_PARENT,
                COL_VALID
            };
            // Index names follow the same scheme, with suffixes I1 to I4. The column lists and the
            // two false flags match the base install exactly.
            String index1 = env.getDbms().getIndexSQL(tableToInstall + "I1", tableToInstall, index1Cols, false, false);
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
            String index2 = env.getDbms().getIndexSQL(tableToInstall + "I2", tableToInstall, index2Cols, false, false);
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
            String index3 = env.getDbms().getIndexSQL(tableToInstall + "I3", tableToInstall, index3Cols, false, false);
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
            String index4 = env.getDbms().getIndexSQL(tableToInstall + "I4", tableToInstall, index4Cols, false, false);
            ps = conn.prepareStatement(index4);
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;
            // Looked up for the supplied name, so any statement the dialect returns targets this
            // table rather than the base one. An empty result skips the step.
            String volatilitySyntax = env.getDbms().getVolatile(tableToInstall);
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
            // Nothing here removes the key or indexes already created when a later step throws.
            throw sqle;
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
        } // end finally

    } // end createIndexes

    /**
     * This returns the table name.
     *
     * @return String the name of the table
     */
    public static String getTableName() throws SQLException {
        // Returns the inherited base name vgnPwsTaskInst, not TEMP_TABLE_NAME.
        return TABLE_NAME;
    } // end getTableName
}
