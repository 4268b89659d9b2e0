/*
 * Reads the key-field attribute definitions of one parent relation from vgnAsAttrDef.
 * getKeyInfoForRelation binds the relation id, runs the query on the caller's connection, and
 * turns each matching row into a KeyInfo holding name, ordering and data type. Only rows whose
 * keyField column is 'T' count as key fields.
 */
package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class AsAttrDefDao {

    public final static String TABLE_NAME = "vgnAsAttrDef";
	public static final String COL_NAME						= "name";
	public static final String COL_ORDERING					= "ordering";
	public static final String COL_DATATYPE					= "dataType";
	public static final String COL_KEYFIELD					= "keyField";
	public static final String COL_PARENTRELATIONID			= "parentRelationId";
	public static final String COL_BEANPROPERTYNAME			= "beanPropertyName";
	public static final String COL_SUPPRESSBEANPROPERTY		= "suppressBeanProperty";
	public static final String COL_GROUPSPLIT				= "groupSplit";
	public static final String COL_GROUPNAME				= "groupName";
	public static final String COL_TOOLTIP					= "toolTip";
                              
	/**
	 * There is no ORDER BY, so rows come back in whatever order the database returns them, not
	 * sorted by ordering; callers needing key order must sort on KeyInfo.ordering.
	 */
	final static String SQL_GetKeyInfoForRelation			=
			"select " + 
               		COL_NAME + ", " + 
               		COL_ORDERING + ", " + 
               		COL_DATATYPE +
			" from " +
				TABLE_NAME +
			" where " +
               		COL_PARENTRELATIONID + " =  ? " +
               		" and " + 
               		COL_KEYFIELD + " = 'T'";

    final static String SQL_DeleteAll =
        "delete from " + 
        TABLE_NAME;    

    /**
     * Plain value holder; the -1 defaults are always overwritten, because the only constructor
     * sets all three fields.
     */
    public static class KeyInfo {
        public String name = null;
        public int ordering = -1;
        public int dataType = -1;
        
        KeyInfo (String n, int o, int dt) {
            this.name = n;
            this.ordering = o;
            this.dataType = dt;
        }
        
        public String toString() {
            return "name: " + this.name + 
                " ordering: " + this.ordering + 
                " dataType: " + this.dataType;
        }
    }
    
    /**
     * The caller owns the connection and must close it; this method closes only its own statement
     * and result set.
     */
    public static KeyInfo[] getKeyInfoForRelation(Connection conn, String relationId)
    throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList results = new ArrayList();

        try {
            int n = 1;
            stmt = conn.prepareStatement(SQL_GetKeyInfoForRelation);

            stmt.setString(n++, relationId);

            rs = stmt.executeQuery();
            
            while (rs.next()) {
                // n was used for parameter binding, so it is reset to 1 before reading the columns
                // name, ordering, dataType by position; getInt turns a SQL NULL into 0.
                n =1;
                KeyInfo kInfo = new KeyInfo(rs.getString(n++), rs.getInt(n++), rs.getInt(n++));
                results.add(kInfo);
            }   
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                } finally {
                    rs = null;
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                } finally {
                    stmt = null;
                }
            }
        }
        // A relation with no key fields, or an unknown relation id, yields an empty array.
        return (KeyInfo[]) (KeyInfo[]) results.toArray(new KeyInfo[results.size()]);
    }    

}
