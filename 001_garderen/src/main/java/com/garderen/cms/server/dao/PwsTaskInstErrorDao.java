package com.garderen.cms.server.dao;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The dao class representing the vgnPwsTaskInstError table.
 *
 */
public class PwsTaskInstErrorDao extends PwsTaskInstErrorBase {

    /**
     * Results in creation of a base table, using the supplied table name.
     *
     * @param env the Environ instance to use for DB access
     * @param tableToInstall the table that is to be installed 
     */
    public static void install(Environ env, String tableToInstall) throws SQLException {
        // Same columns and nullability as PwsTaskInstErrorBase.install, under a caller-supplied
        // name. No index is created here.
        PreparedStatement ps = null;
        try {
            Connection conn = env.getConnection();
            ps = conn.prepareStatement("create table " + tableToInstall + " (" +  
                   COL_ID + " " + env.getDbms().getCharType(36) + " "
                   + "not null" + ", " +
                   COL_TIMEOCCURED + " " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", " +
                   COL_ERRORMESSAGE + " " + env.getDbms().getClobType() + " "
                   + env.getDbms().nullable() + ", " +
                   COL_THROWABLE + " " + env.getDbms().getBlobType() + " "
                   + env.getDbms().nullable() + ")");
            ps.executeUpdate();
        } catch (SQLException sqle) {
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
        // Adds only the Id index and the optional volatility statement. Unlike
        // PwsTaskInstDao.createIndexes, this adds no primary key.
        PreparedStatement ps = null;
        try {
            Connection conn = env.getConnection();
            // Create the index for Id
            String[] index1Cols = {
                COL_ID
            };
            // The index name is the fixed vgnPwsTaskInErrI1 whatever tableToInstall is. Only the
            // table it is built on varies.
            String index1 = env.getDbms().getIndexSQL("vgnPwsTaskInErrI1", tableToInstall, index1Cols, false, false);
            ps = conn.prepareStatement(index1);
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;
            // Skipped when the Dbms returns an empty volatility statement for tableToInstall.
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
        // Always the base table name, whatever table install or createIndexes was given.
        return TABLE_NAME;
    } // end getTableName
}
