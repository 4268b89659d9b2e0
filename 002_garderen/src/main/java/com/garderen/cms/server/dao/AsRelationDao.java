/*
 * Names the vgnAsRelation table and its columns as constants, and offers one query that finds an
 * object type's relation without a parent. Rows point to a parent relation through
 * parentRelationId, so a top relation is a row where that column is null. The caller supplies and
 * owns the connection.
 */
package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsRelationDao
{
    /** Name of the database table */
    public static final String TABLE_NAME = "vgnAsRelation";
    /** Columns of vgnAsRelation */
    public static final String COL_ID = "id";
    public static final String COL_PARENTOBJECTTYPEID = "parentObjectTypeId";
    public static final String COL_PARENTRELATIONID = "parentRelationId";
    public static final String COL_NAME = "name";
    public static final String COL_DISPLAYNAME = "displayName";
    public static final String COL_DBSCHEMA = "dbSchema";
    public static final String COL_MINIMUM = "minimum";
    public static final String COL_MAXIMUM = "maximum";
    public static final String COL_BEANPROPERTYNAME = "beanPropertyName";
    public static final String COL_SUPPRESSBEANPROPERTY = "suppressBeanProperty";

    /**
     * Matches on parentObjectTypeId and needs parentRelationId to be null, written as "is null"
     * because a comparison with "= null" never matches in SQL.
     */
    static final String SQL_FindTopByParent =
        "select id from vgnAsRelation " +
        "where parentObjectTypeId = ? " +
        " and parentRelationId is null";
    /**
     * Return the ID of the PARENT-less relation, if any, for the given
     * parent MO TYPE.
     */
    public static String getTopRelationId
            (Connection conn, String objTypeId)
        throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String result = null;
        try
        {
            // Only the statement and result set opened here are closed; conn stays open for the
            // caller.
            stmt = conn.prepareStatement(SQL_FindTopByParent);
            int n = 1;
            stmt.setString( n++, objTypeId);
            rs = stmt.executeQuery();
            // If the type has several top relations, only the first row the database returns is
            // used, with no defined order. With no row, result stays null.
            if( rs.next())
            {
                // n is reused as the 1-based column index for reading the single selected id.
                n = 1;
                result = rs.getString( n++);
            }
        }
        finally
        {
            if( rs != null)
            {
                try{ rs.close(); } catch( SQLException ignore){}
            }
            if( stmt != null)
            {
                try{ stmt.close(); } catch(SQLException ignore){}
            }
        }
        return result;
    }

}
