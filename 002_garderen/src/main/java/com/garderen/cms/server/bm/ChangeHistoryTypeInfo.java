package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.objdata.ChangeHistorySqlQuery;

public class ChangeHistoryTypeInfo extends CMSObjectTypeInfo
{
    /**
     * Gets an object to use in building ChangeHistory SQL queries.
     *
     * @return <code>ChangeHistorySqlQuery</code>
     */
    @Override
    public Object getSqlQueryObject() throws CMSException
    {
        // Returns a new query object on every call, so callers never share one.
        return new ChangeHistorySqlQuery();
    }
}
