/*
 * Fixed type description for file record items: a constant JNDI name and the FileRecItem object
 * type. It returns a new FileRecItemSqlQuery on each call and true for the file-record, group and
 * exportable checks.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.FileRecItemSqlQuery;

public class FileRecItemTypeInfo
    extends RecordItemTypeInfo
{
    public String getJNDIName()
    {
        return "vignette.ejb.cms.FileRecItem";
    }

    public CMSObjectType getCMSObjectType()
    {
        return CMSConstantsBase.FileRecItem.TYPE;
    }

    public CMSObjectSqlQuery getSqlQueryObject()
        throws CMSException
    {
        return new FileRecItemSqlQuery();
    }

    public boolean isFileRecItem()
    {
        return true;
    }

    public boolean isGroupItem()
    {
        return true;
    }

    public boolean isExportable()
    {
        return true;
    }
}
