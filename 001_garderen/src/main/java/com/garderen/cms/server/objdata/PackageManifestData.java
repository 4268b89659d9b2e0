/*
 * Overrides each ProjectItemData persistence hook with one that does nothing: newRow returns null,
 * lookup and locking return false, and insert, update and snapshot restore have no effect.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class PackageManifestData extends ProjectItemData
{
    protected ICMSObjectRow newRow()
    {
        return null;
    }

    protected void daoUpdateByPrimaryKey(Environ env, ICMSObjectRow row) throws SQLException
    {

    }


    /**
     * Returning false reports that no object with argId was found, whatever the value of
     * needsLock.
     */
    protected boolean daoFindByPrimaryKey(Environ env, ICMSObjectRow row, ObjectId argId, boolean needsLock) throws SQLException
    {
        return false;
    }

    public boolean lockObjectForUpdate(Environ env, ObjectId argId) throws SQLException
    {
        return false;
    }

    protected void daoInsert(Environ env, ICMSObjectRow row) throws SQLException
    {

    }


    protected void restoreSnapshot(Environ env, ObjectId snapId, boolean exists) throws CMSException, SQLException
    {

    }


}
