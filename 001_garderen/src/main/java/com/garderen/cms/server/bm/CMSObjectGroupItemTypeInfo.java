/*
 * Type info for group items that overrides three base defaults: queries use
 * CMSObjectGroupItemSqlQuery, isGroupItem reports true, and persistors are
 * CMSObjectGroupItemPersistor instances for the given id. Every other call, including create and
 * the lookups, falls back to CMSObjectTypeInfo, which throws NOT_SUPPORTED.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectGroupItemSqlQuery;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.persist.CMSObjectGroupItemPersistor;
import com.garderen.cms.server.persist.ICMSObjectPersistor;

public class CMSObjectGroupItemTypeInfo extends CMSObjectTypeInfo
{
    @Override
    public CMSObjectSqlQuery getSqlQueryObject() throws CMSException
    {
        return new CMSObjectGroupItemSqlQuery();
    }

    @Override
    public boolean isGroupItem()
    {
        return true;
    }

    @Override
    public ICMSObjectPersistor getPersistor(Environ env, ObjectId oid) throws CMSException
    {
        return new CMSObjectGroupItemPersistor(env, oid);
    }

}
