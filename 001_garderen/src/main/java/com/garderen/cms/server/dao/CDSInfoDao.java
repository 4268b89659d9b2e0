/*
 * Adds queries on the vgnCDSInfo table to those inherited from CDSInfoBase. Each query is held as
 * a static SQL string and run on a connection from the given EnvironBase. Two of the queries also
 * read vgnStageInfo: one guards inserts so a row is written only for an existing stage, and the
 * other resolves a stage by its name. Single-value lookups return null or false when nothing
 * matches, and the list queries return an empty, non-null list. Only statements and result sets
 * are closed here, never the connection.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CDSInfoDao extends CDSInfoBase
{

    public CDSInfoDao()
    {
    }

    /**
     * The stage id is copied from vgnStageInfo rather than bound as a column value, so when no
     * stage has that id, the select yields no rows and nothing is inserted. The fourth placeholder
     * is the stage id in the where clause.
     */
    static final String SQL_InsertIfValidStage =
        "insert into " + TABLE_NAME + " (" + COL_ID + ", " + COL_NAME + ", " + COL_STAGEID + ", " + COL_CONFIGID + ") " +
        " select ?, ?, si.id, ? " +
        "from vgnStageInfo si " +
        " where si.id = ?";

    /**
     * Returns true only when exactly one row was inserted. A missing stage gives a count of 0 and
     * so false, while a duplicate (id, stageId) pair still fails on the unique constraint with an
     * SQLException.
     */
    public static boolean insertIfStageValid(EnvironBase env, CDSInfoRow row) throws SQLException
    {
        boolean bInserted = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(SQL_InsertIfValidStage);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setString(n++, row.getName());
            // Binding follows the placeholder order, not the column list: id, name, configId, and
            // then stageId for the where clause.
            stmt.setString(n++, row.getConfigId());
            ServerObjectId.setParameter(stmt, n++, row.getStageId());
            int count = stmt.executeUpdate();
            bInserted = (count == 1);
        }
        finally
        {
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
        return bInserted;
    }

    static final String SQL_CDSIsRegistered = " select count (*)"+
                        " from "+TABLE_NAME+
                        " where "+COL_ID+" = ? ";

    /**
     * Returns true when the id is stored for at least one stage, because the count covers all
     * stages.
     */
    public static boolean bRegistered(EnvironBase env, ObjectId cdsId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean result = false;
       
        try
        {
            
            stmt = conn.prepareStatement( SQL_CDSIsRegistered );
            ServerObjectId.setParameter(stmt, 1, cdsId);
            rs = stmt.executeQuery();
            if (rs.next())
                result = rs.getInt(1) != 0;
            
            return result;
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
        
    }


    static final String SQL_CDSGetName = " select name"+
                        " from "+TABLE_NAME+
                        " where "+COL_ID+" = ? ";


    /**
     * Returns the name of the first row with this id, or null when there is none. If several
     * stages hold the id, the database decides which name comes first.
     */
    public static String getName(EnvironBase env, ObjectId id) throws SQLException
    {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement(SQL_CDSGetName);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                n = 1;
                return env.getDbms().getString(rs, n++);
            }
            return null;
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }

    static final String SQL_GetCDSIdForStageIdAndName =
        " select " + COL_ID +
        " from " + TABLE_NAME +
        " where " + COL_STAGEID + " = ? and " + COL_NAME + " = ?";

    /**
     * Returns the id of the first row in the given stage with the given name, or null when none
     * matches.
     */
    public static ObjectId findByStageIdAndName(EnvironBase env, ObjectId stageId, String cdsName) throws SQLException
    {
        ObjectId result = null;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn.prepareStatement(SQL_GetCDSIdForStageIdAndName);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, stageId);
            stmt.setString(n++, cdsName);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                result = ServerObjectId.fromResultSet(rs, 1);
            }
            return result;
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }


    /**
     * Joins each CDS row to its stage so that the stage can be selected by name instead of by id.
     * The first placeholder is the CDS name and the second is the stage name.
     */
    static final String SQL_GetCDSIdForStageNameAndName =
        " select ci." + COL_ID +
        " from " + TABLE_NAME + " ci, vgnStageInfo si" +
        " where ci." + COL_NAME + " = ?  and" +
        " si." + COL_NAME + " = ? " +
        " and si." + COL_ID + " = ci." + COL_STAGEID;

    /**
     * Binding order matches the placeholders, cdsName first and then stageName. The result is null
     * when no stage with that name holds a CDS with that name.
     */
    public static ObjectId findByStageNameAndName(EnvironBase env, String stageName, String cdsName) throws SQLException
    {
        ObjectId result = null;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn.prepareStatement(SQL_GetCDSIdForStageNameAndName);
            int n = 1;
            stmt.setString(n++, cdsName);
            stmt.setString(n++, stageName);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                result = ServerObjectId.fromResultSet(rs, 1);
            }
            return result;
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }


    /**
     * The select list puts configId before stageId, the reverse of the order in CDSInfoBase, and
     * the reads in getCDSsOfStage follow this order.
     */
    static final String SQL_GetCDSsOfStage =
            "select " + COL_ID + ", " + COL_NAME + ", " +COL_CONFIGID + ", " + COL_STAGEID +
            " from " + TABLE_NAME +
            " where " + COL_STAGEID + " = ? ";

    /**
     * Builds one cleaned CDSInfoRow for each row in the stage, in whatever order the database
     * returns them. A stage with no rows gives an empty list.
     */
    public static ArrayList getCDSsOfStage(EnvironBase env, ObjectId stageId) throws SQLException
    {
        ArrayList result = null;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn.prepareStatement(SQL_GetCDSsOfStage);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, stageId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next())
            {
                n = 1;
                CDSInfoRow row = new CDSInfoRow();
                //SELECT list
                row.setId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                // configId is read third and stageId fourth to match SQL_GetCDSsOfStage; reading
                // them in CDSInfoBase's order would put the values into the wrong fields.
                row.setConfigId(env.getDbms().getString(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                //Ensure the modified flags for all properties are reset
                row.clean();                
                result.add(row);
            }
            return result;
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }



    static final String SQL_GetCdsIdsOfStage =
            "select " + COL_ID +
            " from " + TABLE_NAME +
            " where " + COL_STAGEID + " = ? ";

    /**
     * Returns only the ids of the stage's rows, as ObjectId values, and an empty list when the
     * stage has none.
     */
    public static ArrayList getCdsIdsOfStage(EnvironBase env, ObjectId stageId) throws SQLException
    {
        ArrayList result = null;
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn.prepareStatement(SQL_GetCdsIdsOfStage);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, stageId);
            rs = stmt.executeQuery();
            result = new ArrayList();
            while (rs.next())
                result.add(ServerObjectId.fromResultSet(rs, 1));
            return result;
        }
        finally
        {
            if (rs != null)
                try {rs.close();} catch (SQLException ignore) {}
            if (stmt != null)
                try {stmt.close();} catch (SQLException ignore) {}
        }
    }


}
