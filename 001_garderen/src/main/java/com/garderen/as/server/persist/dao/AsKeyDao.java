/*
 * Maps key data to AsKeyRow and deletes key rows by parent reference, adding to AsKeyBase.
 * dataToRow copies the ids, attribute definition name and sequence of a KeyData into a new row.
 * removeByReferenceId runs its delete on a connection the caller supplies.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsKeyBase;
import com.garderen.cms.server.dao.AsKeyRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class AsKeyDao extends AsKeyBase
{

    /**
     * Both ids are rewrapped as ObjectId from their string form, with a null id kept as null;
     * getParentData() itself must not be null, since its id is read directly.
     */
    public static AsKeyRow dataToRow(KeyData aKeyData) throws ApplicationException
    {
        AsKeyRow row = new AsKeyRow();
        AppObjectId cid = aKeyData.getId();
        row.setId((cid == null) ? null : new ObjectId(cid.getId()));
        AppObjectId referenceId = aKeyData.getParentData().getId();
        row.setParentReferenceId((referenceId == null) ? null : new ObjectId(referenceId.getId()));
        row.setAttrDefName(aKeyData.getAttributeDefinitionName());
        row.setSequence(aKeyData.getSequence());
        return row;
    }

    /**
     * Deletes every key row whose parentReferenceId equals the given id, in the table getTableName
     * picks for the environment. Only the statement is closed; the connection belongs to aEnviron
     * and stays open for the caller.
     */
    public static void removeByReferenceId(EnvironBase aEnviron, ObjectId aParentReferenceId) throws SQLException
    {
        Connection connection = aEnviron.getConnection();
        PreparedStatement pstmt = null;
        
        try
        {
            pstmt = connection.prepareStatement("delete from " + getTableName(aEnviron) + " where parentReferenceId = ?");
            int n = 1;
            ServerObjectId.setParameter(pstmt, n++, aParentReferenceId);
            pstmt.executeUpdate();
        }
        finally
        {
            if (pstmt != null)
            {
                try { pstmt.close(); } catch (SQLException ignore) { }
            }
        }
    }
}
