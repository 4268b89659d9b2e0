/*
 * Reads and deletes rows of the workflow default table, whose name comes from getTableName(env);
 * each row links an operation code, object type, deployment type, project and definition to a
 * default id and an association id. The finders bind every placeholder of fixed SQL text, read id
 * columns through ServerObjectId, and close the result set and statement in finally, never the
 * connection taken from env. Missing object types, deployment types and ids are replaced by
 * sentinel values so rows can be matched with plain equality. Deletion removes each association's
 * input items in CMSBigBytes under INPUTITEMS_INDEX before the rows, and createWhereClause and
 * bindParams must add the same conditions in the same order.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * DAO for querying and removing WF Default records.
 */
public class WfDefaultDao extends WfDefaultBase {

    /**
     * Sentinel bound instead of a missing object type, so rows stored without a type are matched
     * with '=' rather than IS NULL.
     */
    public static final int NULL_OBJTYPE = -1;
    /**
     * Single-space string bound instead of a missing deployment type, for the same equality
     * matching as NULL_OBJTYPE.
     */
    public static final String NULL_DEPLOYTYPE = " ";

    // Index under which the input items of a default association are stored in CMSBigBytes.
    public static final int INPUTITEMS_INDEX = 0;

    /**
     * Finds the WF Default record that matches the query parameters.
     *
     * @return WfDefaultDefinitionBundle, or null if no record matches
     */
    public static WfDefaultDefinitionBundle findDefault( EnvironBase         env,
                                                         WfDefaultCode       opCode,
                                                         ObjectId            projId,
                                                         CMSObjectType       objType,
                                                         String              deploymentType,
                                                         ObjectId            defId )
        throws SQLException {

        // The connection belongs to env and is left open; only the statement and result set are
        // closed below.
        Connection conn  = env.getConnection();
        StringBuffer buf = new StringBuffer( 256 );

        // All five columns are compared with '=', so only a row stored with exactly these values,
        // sentinels included, is found; passing a null objType, for example, looks for a row whose
        // objectTypeInt is -1.
        buf.append( "select defaultId, defaultAssocId from " );
        buf.append( getTableName( env ) );
        buf.append( " where " );
        buf.append( "opCode = ? " );
        buf.append( "and objectTypeInt = ? " );
        buf.append( "and deploymentType = ? " );
        buf.append( "and projectId = ? " );
        buf.append( "and defId = ? " );

        PreparedStatement stmt = conn.prepareStatement( buf.toString() );
        ResultSet rs           = null;

        try {
            // n must advance in placeholder order: opCode 1, objectTypeInt 2, deploymentType 3,
            // projectId 4, defId 5.
            int n = 1;
            if (opCode != null) {
                stmt.setInt( n++, opCode.getValue() );
            } else {
                stmt.setNull(n++, Types.INTEGER);
            }
            if (objType != null) {
                stmt.setInt( n++, CMSObjectTypeMapDao.getValue( env, objType ));
            } else {
                stmt.setInt( n++, NULL_OBJTYPE );
            }
            if (deploymentType != null) {
                stmt.setString(n++, deploymentType);
            } else {
                stmt.setString(n++, NULL_DEPLOYTYPE);
            }
            if (projId != null) {
                // A missing id is bound as the reserved invalid id, the same value findBestDefault
                // binds for its project-independent alternative.
                ServerObjectId.setParameter( stmt, n++, projId );
            } else {
                ServerObjectId.setInvalidParameter( stmt, n++ );
            }
            if (defId != null) {
                ServerObjectId.setParameter(stmt, n++, defId);
            } else {
                ServerObjectId.setInvalidParameter( stmt, n++ );
            }

            rs = stmt.executeQuery();

            // Only the first row is read; with no row the caller gets null, whereas findHandler
            // returns an empty bundle.
            if (!rs.next()) {
                return null;
            }

            // Columns are read by position, defaultId then defaultAssocId, matching the select
            // list.
            n = 1;
            WfDefaultDefinitionBundle bundle = new WfDefaultDefinitionBundle();
            bundle.setDefaultId( ServerObjectId.fromResultSet( rs, n++ ) );
            bundle.setDefaultAssocId( ServerObjectId.fromResultSet( rs, n++ ) );
            return bundle;
        }
        finally {
            // Close failures are swallowed so they cannot replace the returned bundle or an
            // exception thrown from the try block.
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ignore) {}
            }
        }
    }

    // Returns the handler registered for the given definition and, if that
    // isn't found, the global handler (stored with an invalid defId).
    // The returned bundle is empty if neither exists.

    public static WfDefaultDefinitionBundle findHandler( EnvironBase         env,
                                                         WfDefaultCode       opCode,
                                                         ObjectId            defId )
        throws SQLException {

        Connection conn  = env.getConnection();
        StringBuffer buf = new StringBuffer( 256 );

        buf.append( "select defId, defaultId, defaultAssocId from " );
        buf.append( getTableName( env ) );
        buf.append( " where opCode = ? " );
        // One query fetches both the rows for this definition and the global rows; they are told
        // apart afterwards in Java.
        buf.append( "and ( defId = ? or defId = ? ) " );

        PreparedStatement stmt = conn.prepareStatement( buf.toString() );
        ResultSet rs           = null;

        try {
            int n = 1;
            // opCode is dereferenced without a check, so it must not be null.
            stmt.setInt( n++, opCode.getValue() );
            ServerObjectId.setParameter(stmt, n++, defId);
            ServerObjectId.setInvalidParameter( stmt, n++ ); // special reserved invalid ObjId

            rs = stmt.executeQuery();

            ObjectId specificId = null;
            ObjectId specificAssocId = null;
            ObjectId globalId = null;
            ObjectId globalAssocId = null;

            // Each row fills one slot according to its defId; if several rows of one kind come
            // back, the last one read wins, and rows whose defId neither equals defId nor reports
            // isNull are skipped.
            while (rs.next()) {
                n = 1;
                ObjectId id = ServerObjectId.fromResultSet( rs, n++ );
                if (id.equals( defId )) {
                    specificId = ServerObjectId.fromResultSet( rs, n++ );
                    specificAssocId = ServerObjectId.fromResultSet( rs, n++ );
                }
                else if (id.isNull()) {
                    globalId = ServerObjectId.fromResultSet( rs, n++ );
                    globalAssocId = ServerObjectId.fromResultSet( rs, n++ );
                }
            }

            WfDefaultDefinitionBundle bundle = new WfDefaultDefinitionBundle();
            // The definition's own handler beats the global one whatever order the rows arrived
            // in: global G then specific S gives S, and so does S then G.
            if (specificId != null) {
                bundle.setDefaultId( specificId );
                bundle.setDefaultAssocId( specificAssocId );
            }
            else if (globalId != null) {
                bundle.setDefaultId( globalId );
                bundle.setDefaultAssocId( globalAssocId );
            }

            // With neither found, the bundle has no ids set, but it is never null.
            return bundle;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ignore) {}
            }
        }
    }


    // Find a Workflow default definition in order of preference, i.e. the
    // first matching record when ordered by category.

    public static WfDefaultDefinitionBundle findBestDefault( EnvironBase         env,
                                                             WfDefaultCode       opCode,
                                                             ObjectId            projId,
                                                             CMSObjectType       objType,
                                                             String              deploymentType )
        throws SQLException {

        Connection conn  = env.getConnection();
        StringBuffer buf = new StringBuffer( 1024 );

        buf.append( "select defaultId, defaultAssocId from " );
        buf.append( getTableName( env ) );
        // Three alternatives are matched at once: this project with this type and this or a blank
        // deployment type; this project with no type and a blank deployment type; no project (the
        // invalid id) with this type and this or a blank deployment type. The ascending category
        // order, not the order of these clauses, decides which match wins.
        buf.append( " where opCode = ? " );
        buf.append( "and ( " );
        buf.append( "( projectId = ? and objectTypeInt = ? and ( deploymentType = ? or deploymentType = ? ) )" );
        buf.append( " or " );
        buf.append( "( projectId = ? and objectTypeInt = ? and deploymentType = ? )" );
        buf.append( " or " );
        buf.append( "( projectId = ? and objectTypeInt = ? and (deploymentType = ? or deploymentType = ? ) )" );
        buf.append( ") order by category" );

        PreparedStatement stmt = conn.prepareStatement( buf.toString() );
        ResultSet rs           = null;
        int n = 1;

        try {
            // Twelve placeholders are bound in clause order: opCode at 1, the first group at 2 to
            // 5, the second at 6 to 8, the third at 9 to 12; opCode is used directly and must not
            // be null.
            stmt.setInt( n++, opCode.getValue() );
            ServerObjectId.setParameter(stmt, n++, projId);
            stmt.setInt(n++, CMSObjectTypeMapDao.getValue( env, objType ));
            stmt.setString(n++, deploymentType);
            stmt.setString( n++, NULL_DEPLOYTYPE );

            ServerObjectId.setParameter( stmt, n++, projId );
            // The project-wide alternative binds both sentinels, so it finds only rows stored with
            // object type -1 and a single-space deployment type.
            stmt.setInt( n++, NULL_OBJTYPE );
            stmt.setString( n++, NULL_DEPLOYTYPE );

            ServerObjectId.setInvalidParameter( stmt, n++ );
            stmt.setInt(n++, CMSObjectTypeMapDao.getValue( env, objType ));
            stmt.setString(n++, deploymentType);
            stmt.setString( n++, NULL_DEPLOYTYPE );

            rs = stmt.executeQuery();

            // Returns null with no match; otherwise only the row with the lowest category is read.
            if (!rs.next()) {
                return null;
            }

            n = 1;
            WfDefaultDefinitionBundle bundle = new WfDefaultDefinitionBundle();
            bundle.setDefaultId( ServerObjectId.fromResultSet( rs, n++ ) );
            bundle.setDefaultAssocId( ServerObjectId.fromResultSet( rs, n++ ) );
            return bundle;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ignore) {}
            }
        }
    }

    public static void removeByPrimaryKey( EnvironBase env, ObjectId assocId )
        throws SQLException {
        // The association id also keys the CMSBigBytes entry, so the stored input items are
        // removed first and then the row itself through the base class.
        CMSBigBytes.getInstance().remove( env, assocId, INPUTITEMS_INDEX );
        WfDefaultBase.removeByPrimaryKey( env, assocId );
    }

    /**
     * Remove the Default records matching the given criteria together with
     * their stored InputItems.
     */
    public static void removeDefaultRows( EnvironBase         env,
                                          ObjectId            assocId,
                                          ObjectId            defId,
                                          ObjectId            projId,
                                          CMSObjectType       objType,
                                          String              deployType )
        throws SQLException {

        // deployType only counts when objType is given, so a call with only deployType set yields
        // an empty clause and removes nothing.
        String whereClause = createWhereClause( assocId, defId, projId, objType, deployType );
        if (whereClause.length() == 0) {
            return;  // do nothing, we don't want to delete everything!
        }

        // Rows are selected first so that each association's input items can be removed before the
        // rows that reference them are deleted.
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement( "select defaultAssocId from " + getTableName( env ) +
                                                        " where " + whereClause );
        ResultSet rs = null;

        try {
            // The delete reuses this where clause and binding, so the select and the delete
            // address the same criteria.
            bindParams( env, stmt, assocId, defId, projId, objType, deployType );
            rs = stmt.executeQuery();
            int count = 0;

            while (rs.next()) {
                ++count;
                ObjectId id = ServerObjectId.fromResultSet( rs, 1 );
                CMSBigBytes.getInstance().remove( env, id, INPUTITEMS_INDEX );
            }
            // Closing here and setting the references to null keeps the finally block from closing
            // them twice and frees stmt for the delete.
            if (rs != null) {
                try { rs.close(); rs = null; } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try { stmt.close(); stmt = null; } catch (SQLException ignore) {}
            }

            // The delete runs only when the select found at least one row; with zero matches no
            // second statement is prepared.
            if (count > 0) {
                stmt = conn.prepareStatement( "delete from " + getTableName( env ) + " where " + whereClause );
                bindParams( env, stmt, assocId, defId, projId, objType, deployType );
                stmt.executeUpdate();
                if (stmt != null) {
                    try { stmt.close(); stmt = null; } catch (SQLException ignore) {}
                }
            }
        } finally {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Joins a condition with 'and' for each non-null argument. With assocId and objType null and
     * defId and projId set, it gives ' (defaultId = ? or defId = ?) and projectId = ? ' with three
     * placeholders; with all null it gives an empty string.
     */
    protected static String createWhereClause( ObjectId            assocId,
                                               ObjectId            defId,
                                               ObjectId            projId,
                                               CMSObjectType       objType,
                                               String              deployType ) {
        StringBuffer buf = new StringBuffer( 1024 );
        int count = 0;

        if (assocId != null) {
            buf.append( " defaultAssocId = ? " );
            ++count;
        }

        if (defId != null) {
            if (count > 0) {
                buf.append( "and " );
            }
            // defId matches a row either as its defaultId or as its defId column, which is why
            // bindParams binds it twice.
            buf.append( " (defaultId = ? or defId = ?) " );
            ++count;
        }

        if (projId != null) {
            if (count > 0) {
                buf.append( "and " );
            }
            buf.append( "projectId = ? " );
            ++count;
        }

        if (objType != null) {
            if (count > 0) {
                buf.append( "and " );
            }
            buf.append( "objectTypeInt = ? " );
            ++count;

            // The deployment type is only constrained inside the object type branch, never on its
            // own.
            if (deployType != null) {
                if (count > 0) {
                    buf.append( "and " );
                }
                buf.append( "deploymentType = ? " );
                ++count;
            }
        }

        return buf.toString();
    }

    protected static void bindParams( EnvironBase         env,
                                      PreparedStatement   stmt,
                                      ObjectId            assocId,
                                      ObjectId            defId,
                                      ObjectId            projId,
                                      CMSObjectType       objType,
                                      String              deployType )
        throws SQLException {
        // n counts placeholders in createWhereClause order: one for assocId, two for defId, and
        // one each for projId, objType and deployType, so at most six.
        int n = 1;

        if (assocId != null) {
            ServerObjectId.setParameter(stmt, n++, assocId);
        }

        if (defId != null) {
            ServerObjectId.setParameter( stmt, n++, defId );
            ServerObjectId.setParameter( stmt, n++, defId );
        }

        if (projId != null) {
            ServerObjectId.setParameter( stmt, n++, projId );
        }

        if (objType != null) {
            // The object type is mapped to its stored integer through CMSObjectTypeMapDao, as in
            // the finder methods.
            int objTypeInt = CMSObjectTypeMapDao.getValue( env, objType );
            stmt.setInt( n++, objTypeInt );
            if (deployType != null) {
                stmt.setString( n++, deployType );
            }
        }
    }
}
