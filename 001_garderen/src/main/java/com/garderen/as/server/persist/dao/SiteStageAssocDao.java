/*
 * Reads the ordered stage names associated with a site. getStageNames runs one query on the
 * site-stage association table and returns the names as an ArrayList. getStagesBySite wraps it,
 * turning the list into a String array and a SQLException into an ApplicationException.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SiteStageAssocDao
{
    public static final String TABLE_NAME = "vgnAsSiteStageAssoc";
    public static final String COL_ID = "id";
    public static final String COL_SITEID = "siteId";
    public static final String COL_STAGENAME = "stageName";
    public static final String COL_DEPLOYMENTGROUPNAME = "deploymentGroupName";
    public static final String COL_ORDERING = "ordering";
    
    /**
     * Rows come back sorted by the ordering column ascending, so the list keeps the stage order
     * recorded for the site.
     */
    private static final String SQL_GetStageNames = "select " + COL_STAGENAME + " from "
            + TABLE_NAME + " where " + COL_SITEID + " = ?" + " order by " + COL_ORDERING + " asc";
        
    public static ArrayList getStageNames(String siteId) throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        ArrayList result = null;
        
        try
        {
            // setup statement            
            stmt = conn.getConnection().prepareStatement(SQL_GetStageNames);
            int index = 1;
            
            // set parameters
            stmt.setString(index++,siteId);
            
            // query the db
            rs = stmt.executeQuery();  
            // The list is created only after the query succeeds, so a site with no stages yields
            // an empty list, not null.
            result = new ArrayList();
            while (rs.next())
            {
                result.add(conn.getDbms().getString(rs, 1));
            }
        }
        finally
        {
            if (rs != null)
            {
                rs.close();                
            }
            if (stmt != null)
            {
                stmt.close();
            }
            conn.closeConnection();
        }
        
        return result;
    }
    
    public static String[] getStagesBySite(SiteRef siteId) throws ApplicationException 
    {
        ArrayList names = null;
        
        try
        {
            names = getStageNames(siteId.getId());
        }
        catch (SQLException e)
        {
            // The class passed to ApplicationException is loaded once by name and cached in
            // siteStageAssocDaoClass.
            throw new ApplicationException((siteStageAssocDaoClass == null ? siteStageAssocDaoClass = loadClass("com.garderen.as.server.persist.dao.SiteStageAssocDao") : siteStageAssocDaoClass), e);
        }
        
        // names is not null here because getStageNames either returns a list or throws, and an
        // empty list gives a zero-length array.
        return (String[])names.toArray(new String[names.size()]);
    }

    static Class siteStageAssocDaoClass;

    /**
     * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, carrying its message,
     * so callers need no throws clause.
     */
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
