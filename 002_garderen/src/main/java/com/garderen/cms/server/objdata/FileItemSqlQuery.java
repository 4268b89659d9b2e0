/*
 * Builds the SQL query parts for file items on top of the parent project-item query, reading from
 * the file-item table or its snapshot variant as isSnapshotQuery() selects. The four file-item
 * fields (placement path, source id, mod time, size) are each mapped to a column of that table for
 * the select list, ordering and filtering; any other property is passed to the parent. setReturns
 * records which of these fields were requested in mReturns, and setBundleFromResults later reads
 * only those entries from a result row. setReturns must therefore run before a row is converted,
 * or mReturns is still null.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.FileItemBundleFlags;
import com.garderen.cms.client.common.FileItemProp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.Date;
import java.util.HashMap;

public class FileItemSqlQuery extends ProjectItemSqlQuery
{
    private static final String CLASS_NAME = "FileItemSqlQuery";
    /**
     * File-item fields selected by the last setReturns call; only these are read back from result
     * rows.
     */
    private FileItemBundleFlags mReturns;

    /**
     * Each requested file-item flag is moved from the caller's flags into mReturns and its column
     * is added. The caller's object is changed, so the parent receives only the flags left over.
     */
    protected void setReturns(CMSObjectBundleFlags allReturns)
    {
        FileItemBundleFlags returns = (FileItemBundleFlags) allReturns;

        mReturns = new FileItemBundleFlags();

        if ( returns.hasPlacementPath() )
        {
            mReturns.setPlacementPath();
            returns.clearPlacementPath();
            addColumn("placementPath", FileItemDao.getTableName(isSnapshotQuery()));
        }
        if ( returns.hasFileSourceId() )
        {
            mReturns.setFileSourceId();
            returns.clearFileSourceId();
            addColumn("fileSourceId", FileItemDao.getTableName(isSnapshotQuery()));
        }
        if ( returns.hasFileModTime() )
        {
            mReturns.setFileModTime();
            returns.clearFileModTime();
            addColumn("fileModTime", FileItemDao.getTableName(isSnapshotQuery()));
        }
        if ( returns.hasFileSize() )
        {
            mReturns.setFileSize();
            returns.clearFileSize();
            addColumn("fileSize", FileItemDao.getTableName(isSnapshotQuery()));
        }

        super.setReturns(returns);
    }

    protected void setOrderBy(IObjectProp p)
    {
        if ( !(p instanceof FileItemProp) )
        {
            super.setOrderBy(p);
            return;
        }

        FileItemProp prop = (FileItemProp) p;

        // Property values: 28 placement path, 29 file source id, 30 file mod time, 31 file size
        switch ( prop.getValue() )
        {
            case 28:
                addOrderByColumn("placementPath", FileItemDao.getTableName(isSnapshotQuery()));
                break;
            case 29:
                addOrderByColumn("fileSourceId", FileItemDao.getTableName(isSnapshotQuery()));
                break;
            case 30:
                addOrderByColumn("fileModTime", FileItemDao.getTableName(isSnapshotQuery()));
                break;
            case 31:
                addOrderByColumn("fileSize", FileItemDao.getTableName(isSnapshotQuery()));
                break;
        }
    }

    protected void setWhereTerm(WhereTerm term)
    {
        IObjectProp p = term.getProp();

        if ( !(p instanceof FileItemProp) )
        {
            super.setWhereTerm(term);
            return;
        }

        FileItemProp prop = (FileItemProp) p;

        // Same column mapping as setOrderBy; a value other than 28 to 31 silently adds no
        // condition.
        switch ( prop.getValue() )
        {
            case 28:
                addWhereTerm("placementPath", FileItemDao.getTableName(isSnapshotQuery()), term);
                break;
            case 29:
                addWhereTerm("fileSourceId", FileItemDao.getTableName(isSnapshotQuery()), term);
                break;
            case 30:
                addWhereTerm("fileModTime", FileItemDao.getTableName(isSnapshotQuery()), term);
                break;
            case 31:
                addWhereTerm("fileSize", FileItemDao.getTableName(isSnapshotQuery()), term);
                break;
        }
    }

    protected void setPrimaryKey()
    {
        addPrimaryKeyColumn("id", FileItemDao.getTableName(isSnapshotQuery()));
    }

    protected void setJoins(PropFlags allFlags, boolean initialized)
    {
        FileItemBundleFlags fiFlags = (FileItemBundleFlags) allFlags;

        // The join on id to the base object table is added only on the first, uninitialized call.
        // The parent is then always called with true.
        if ( !initialized )
            addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));

        super.setJoins(allFlags, true);
    }

    protected void setBundleFromResults(FileItemBundle bundle, HashMap results)
    throws CMSException
    {
        String strValue;
        String strTime;
        long longTime;

        if ( mReturns.hasPlacementPath() )
        {
            String path = (String) results.get("placementPath");
            bundle.setPlacementPath(path);
        }

        // The value is wrapped in an ObjectId without a null check.
        if ( mReturns.hasFileSourceId() )
            bundle.setFileSourceId(new ObjectId((String) results.get("fileSourceId")));
        
        if ( mReturns.hasFileModTime() )
        {
            strTime = (String) results.get("fileModTime");
            // Missing or empty text becomes 0, so the date is the epoch; "1500" gives a Date 1500
            // ms after it. Text that is not a number makes parseLong throw NumberFormatException.
            longTime = (strTime != null && strTime.length() != 0) ? Long.parseLong(strTime) : 0;
            bundle.setFileModTime(new Date(longTime));
        }

        if ( mReturns.hasFileSize() )
        {
            strValue = (String) results.get("fileSize");
            // Missing or empty text gives size 0, not an error.
            long longSize = (strValue != null && strValue.length() != 0) ? Long.parseLong(strValue) : 0;
            bundle.setFileSize(longSize);
        }

        // The parent then fills the inherited fields of the same bundle.
        super.setBundleFromResults(bundle, results);
    }

    protected CMSObjectBundle getBundleFromResults(HashMap results)
    throws CMSException
    {
        // A new FileItemBundle is created so that the file-item fields and the parent's fields
        // land in one object.
        FileItemBundle bundle = new FileItemBundle();
        setBundleFromResults(bundle, results);
        return bundle;
    }
}
