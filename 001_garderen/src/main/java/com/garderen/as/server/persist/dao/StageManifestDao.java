/*
 * Answers whether an object has been published by counting its stage manifest rows that carry a
 * snap id. isPublished binds the object id through AsServerObjectId, runs the count query and logs
 * the result at debug level. The logger is created in a static initialiser that loads this class
 * by name through loadClass and caches it in stageManifestDaoClass.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.logging.Category;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class StageManifestDao
{
    /**
     * This initialiser runs before the field declaration below, but that field has no initialiser
     * of its own, so the class stored here is kept.
     */
    private static final Category logger = Category.getInstance(( StageManifestDao.stageManifestDaoClass == null ? StageManifestDao.stageManifestDaoClass = loadClass("com.garderen.as.server.persist.dao.StageManifestDao") : StageManifestDao.stageManifestDaoClass));
    public static final String TABLE_NAME = "vgnStageManifest";
    
    public static final String COL_STAGEID = "stageId";
    public static final String COL_OBJID = "objId";
    public static final String COL_SNAPID = "snapId";
    public static final String COL_JOBORDER = "jobOrder";
    public static final String COL_ITEMORDER = "itemOrder";
    public static final String COL_SNAPMODCOUNT = "snapModCount";
    public static final String COL_EPSUCC = "epSucc";
    public static final String COL_JOBID = "jobId";
    
    /**
     * Counts rows for the object across every stage, skipping those whose snap id is null; a
     * single row with a snap id in any stage is enough.
     */
    static final String SQL_IsPublished = "SELECT count(" + COL_STAGEID + ") FROM " + 
        TABLE_NAME + " where " + COL_OBJID + " = ? " + " and " + COL_SNAPID + " is not null";

    /**
     * Returns true if the given object has been published.
     * That is, that a snap id has been entered
     * into the stagemanifest, ignoring which single stage
     * that is referring to.
     * 
     * @param vcmRef the object to check
     * @return whether or not a given object is published.
     */    
    static public boolean isPublished(ObjectId vcmRef) throws SQLException
    {  
        boolean bPublished = false;
        int count = 0;
        
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try
        {
            // setup statement            
            stmt = conn.getConnection().prepareStatement(SQL_IsPublished);
            int index = 1;
            
            // set parameters
            AsServerObjectId.setParameter(stmt, index++, vcmRef);

            // query the db           
            rs = stmt.executeQuery();   
            // If no row comes back, count stays 0 and the object reads as unpublished.
            if (rs.next())
            {
                // should return only one row
                count = rs.getInt(1);
            }
            
            // For example, a count of 2 from two stages gives true, and a count of 0 gives false.
            bPublished = (count > 0) ? true : false;
        
            // The check avoids building the message string when debug logging is off.
            if (logger.isDebugEnabled())
            {
                logger.debug("isPublished(" + vcmRef.toString() + ") returns " + bPublished);
            }
        }
        finally
        {
            // The statement is closed before the connection, and closeConnection runs even when
            // the query throws.
            if (stmt != null)
            {
                stmt.close();            
            }
            conn.closeConnection();
        }
        
        return bPublished;
    }

    static Class stageManifestDaoClass;

    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
