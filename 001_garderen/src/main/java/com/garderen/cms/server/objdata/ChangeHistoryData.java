/*
 * Stubs out every persistence hook of CMSObjectData for change history. No row object is created,
 * lookups and lock requests report false, and insert, update and snapshot restore do nothing.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class ChangeHistoryData extends CMSObjectData
{
    /**
     * Returns null rather than a row, so callers of newRow get no object to fill.
     */
    @Override
    protected ICMSObjectRow newRow() {
        return null;
    }
    
    @Override
    protected void daoUpdateByPrimaryKey(final Environ env, final ICMSObjectRow rowObj) throws SQLException {
    }
    
    /**
     * Always false, so no object is ever reported as found and needsLock has no effect.
     */
    @Override
    protected boolean daoFindByPrimaryKey(final Environ env, final ICMSObjectRow obj, final ObjectId id, final boolean needsLock) throws SQLException {
        return false;
    }
    
    @Override
    public boolean lockObjectForUpdate(final Environ env, final ObjectId id) throws SQLException {
        return false;
    }
    
    @Override
    protected void daoInsert(final Environ env, final ICMSObjectRow obj) throws SQLException {
    }
    
    @Override
    protected void restoreSnapshot(final Environ env, final ObjectId snapId, final boolean exists) throws CMSException, SQLException {
    }
}
