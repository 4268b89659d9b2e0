package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.JobEngineFailureRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;

/**
 * The JobEngineFailureDao class provides read, write and delete methods for job engine failure records. Each method
 * opens its own DB connection and delegates to the corresponding method of the super class.
 */
public class JobEngineFailureDao extends com.garderen.cms.server.dao.JobEngineFailureDao {

    /**
     * Inserts a job engine failure row. Creates a DB connection, then delegates to the insert method in the
     * super class, passing it the row and a DB environment object.
     *
     * @param Row
     *            An object containing column values for an insert.
     * @exception SQLException
     *                thrown by any problem with the database.
     */
    public static void insert(JobEngineFailureRow Row)
        throws SQLException
    {
        // Each call opens and closes its own connection, so separate calls never share one; the
        // two-argument overloads inherited from the superclass do the work.
        DbConnection dbc = null;
        try {
            dbc = DaoUtil.getDbConnection();
            EnvironBase env = new Environ(dbc.getConnection());
            insert(env,Row);
        } finally {
            // Errors while closing are swallowed so they never replace the result or an
            // SQLException already thrown. If getDbConnection failed, dbc is still null and the
            // NullPointerException from closeConnection is caught here too, so the original
            // failure propagates.
            try {
                dbc.closeConnection();
            } catch (Exception ignore) {
            }
         }
    }


    /**
     * Finds the job engine failure rows for a job id. Creates a DB connection, then delegates to the findByJobId
     * method in the super class, passing it a DB environment object and the job id.
     *
     * @param job_id
     *            A ObjectId object containing the job_id for the lookup.
     * @return an array of JobEngineFailureRow objects.
     * @exception SQLException
     *                thrown by any problem with the database.
     */
    public static JobEngineFailureRow[] findByJobId(ObjectId job_id)
        throws SQLException
    {
        DbConnection dbc = null;
        try {
            dbc = DaoUtil.getDbConnection();
            EnvironBase env = new Environ(dbc.getConnection());
            // The array comes from the superclass, and the connection is closed only after it has
            // been built.
            return findByJobId(env,job_id);
        } finally {
            try {
                dbc.closeConnection();
            } catch (Exception ignore) {
            }
         }
    }

    /**
     * Deletes the job engine failure rows for a job id. Creates a DB connection, then delegates to the removeByJobId
     * method in the super class, passing it a DB environment object and the job id.
     *
     * @param job_id
     *            A ObjectId object containing the job_id for the delete.
     * @exception SQLException
     *                        thrown by any problem with the database.
     */
    public static void removeByJobId(ObjectId job_id)
        throws SQLException
    {
        DbConnection dbc = null;
        try {
            dbc = DaoUtil.getDbConnection();
            EnvironBase env = new Environ(dbc.getConnection());
            removeByJobId(env,job_id );
        } finally {
            try {
                dbc.closeConnection();
            } catch (Exception ignore) {
            }
         }
    }

    /**
     * Deletes the job engine failure row(s) matching the supplied job id and item.
     *
     * @param job_id
     *            ObjectId object containing the job_id for the delete.
     * @param item
     *            ObjectId object containing the item for the delete.
     * @exception SQLException
     *                thrown by any problem with the database.
     *
     * @return the number of rows successfully deleted from the database
     */
    public static int removeByJobAndItem(ObjectId job_id, ObjectId item)
        throws SQLException
    {
        DbConnection dbc = null;
        try {
            dbc = DaoUtil.getDbConnection();
            EnvironBase env = new Environ(dbc.getConnection());
            // Returns the superclass's deleted-row count unchanged, for example 0 when no row
            // matches both the job and the item.
            return removeByJobAndItem(env,job_id , item );
        } finally {
            try {
                dbc.closeConnection();
            } catch (Exception ignore) {
            }
         }
    }

}
