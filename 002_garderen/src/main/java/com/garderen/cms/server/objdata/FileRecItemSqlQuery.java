/*
 * Builds the SQL query pieces for file record items: it adds the four file columns (placementPath,
 * fileSourceId, fileModTime, fileSize) of the file record item table and passes every other
 * property up to RecordItemSqlQuery. setReturns records in mReturns which of these columns were
 * asked for. setBundleFromResults later reads only those keys from each result row, so setReturns
 * must run before any row is turned into a bundle. Order-by and where terms map a property value
 * to the same column names, and the table name always follows isSnapshotQuery.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.FileRecItemBundleFlags;
import com.garderen.cms.client.common.FileRecItemProp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.FileRecItemDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.Date;
import java.util.HashMap;

public class FileRecItemSqlQuery extends RecordItemSqlQuery {

    private static final String CLASS_NAME = "FileRecItemSqlQuery";
    /**
     * Holds only the file-specific return flags picked out by setReturns; it stays null until
     * setReturns runs.
     */
    private FileRecItemBundleFlags mReturns;

    /**
     * Moves each requested file column from the caller's flags into mReturns and adds it to the
     * select list. Clearing the flag on the caller's object means the flags handed to the
     * superclass no longer carry these columns. The argument must be a FileRecItemBundleFlags or
     * the cast throws ClassCastException.
     */
    protected void setReturns(CMSObjectBundleFlags allReturns)
    {
        FileRecItemBundleFlags returns = (FileRecItemBundleFlags) allReturns;
        mReturns = new FileRecItemBundleFlags();
        if(returns.hasPlacementPath())
        {
            mReturns.setPlacementPath();
            returns.clearPlacementPath();
            addColumn("placementPath", FileRecItemDao.getTableName(isSnapshotQuery()));
        }
        if(returns.hasFileSourceId())
        {
            mReturns.setFileSourceId();
            returns.clearFileSourceId();
            addColumn("fileSourceId", FileRecItemDao.getTableName(isSnapshotQuery()));
        }
        if(returns.hasFileModTime())
        {
            mReturns.setFileModTime();
            returns.clearFileModTime();
            addColumn("fileModTime", FileRecItemDao.getTableName(isSnapshotQuery()));
        }
        if(returns.hasFileSize())
        {
            mReturns.setFileSize();
            returns.clearFileSize();
            addColumn("fileSize", FileRecItemDao.getTableName(isSnapshotQuery()));
        }
        super.setReturns(returns);
    }

    /**
     * Properties of another type go to the superclass; a FileRecItemProp whose value is not 31 to
     * 34 adds no order column and is not passed on.
     */
    protected void setOrderBy(IObjectProp p)
    {
        FileRecItemProp prop;
        if(!(p instanceof FileRecItemProp))
        {
            super.setOrderBy(p);
            return;
        }
        prop = (FileRecItemProp)p;
        switch(prop.getValue())
        {
        case 31:
            addOrderByColumn("placementPath", FileRecItemDao.getTableName(isSnapshotQuery()));
            break;

        case 32:
            addOrderByColumn("fileSourceId", FileRecItemDao.getTableName(isSnapshotQuery()));
            break;

        case 33:
            addOrderByColumn("fileModTime", FileRecItemDao.getTableName(isSnapshotQuery()));
            break;

        case 34:
            addOrderByColumn("fileSize", FileRecItemDao.getTableName(isSnapshotQuery()));
            break;

        default:
            break;
        }
    }

    /**
     * Uses the same mapping as setOrderBy: value 33, for example, filters on fileModTime, and an
     * unmatched FileRecItemProp value adds no where term.
     */
    protected void setWhereTerm(WhereTerm term)
    {
        IObjectProp p = term.getProp();
        FileRecItemProp prop;
        if(!(p instanceof FileRecItemProp))
        {
            super.setWhereTerm(term);
            return;
        }
        prop = (FileRecItemProp)p;
        switch(prop.getValue())
        {
        case 31:
            addWhereTerm("placementPath", FileRecItemDao.getTableName(isSnapshotQuery()), term);
            break;

        case 32:
            addWhereTerm("fileSourceId", FileRecItemDao.getTableName(isSnapshotQuery()), term);
            break;

        case 33:
            addWhereTerm("fileModTime", FileRecItemDao.getTableName(isSnapshotQuery()), term);
            break;

        case 34:
            addWhereTerm("fileSize", FileRecItemDao.getTableName(isSnapshotQuery()), term);
            break;

        default:
            break;
        }
    }

    protected void setPrimaryKey()
    {
        addPrimaryKeyColumn("id", FileRecItemDao.getTableName(isSnapshotQuery()));
    }

    /**
     * Adds the join to the CMS object table on id only when the caller has not yet initialized the
     * joins, then calls the superclass with true.
     */
    protected void setJoins(PropFlags allFlags, boolean initialized)
    {
        FileRecItemBundleFlags fiFlags = (FileRecItemBundleFlags)allFlags;
        if(!initialized)
        {
            addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
        }
        super.setJoins(allFlags, true);
    }

    /**
     * Fills only the fields flagged in mReturns, then lets the superclass fill the rest from the
     * same row.
     */
    protected void setBundleFromResults(FileRecItemBundle bundle, HashMap results)
        throws CMSException
    {
        if(mReturns.hasPlacementPath())
        {
            String path = (String)results.get("placementPath");
            bundle.setPlacementPath(path);
        }
        if(mReturns.hasFileSourceId())
        {
            bundle.setFileSourceId(new ObjectId((String)results.get("fileSourceId")));
        }
        if(mReturns.hasFileModTime())
        {
            String strTime = (String)results.get("fileModTime");
            long longTime = 0L;
            // A null or empty fileModTime becomes 0, which gives a Date at the epoch start; a
            // non-numeric string makes Long.parseLong throw NumberFormatException.
            if(strTime != null && strTime.length() != 0)
            {
                longTime = Long.parseLong(strTime);
            }
            bundle.setFileModTime(new Date(longTime));
        }
        if(mReturns.hasFileSize())
        {
            String strSize = (String)results.get("fileSize");
            long longSize = 0L;
            // Follows the same rule as the time: "2048" gives a size of 2048, while null or ""
            // gives 0.
            if(strSize != null && strSize.length() != 0)
            {
                longSize = Long.parseLong(strSize);
            }
            bundle.setFileSize(longSize);
        }
        super.setBundleFromResults(bundle, results);
    }

    protected CMSObjectBundle getBundleFromResults(HashMap results)
        throws CMSException
    {
        // The concrete bundle type is chosen here so that the shared filling code can set the file
        // fields and then the record item fields on one object.
        FileRecItemBundle bundle = new FileRecItemBundle();
        setBundleFromResults(bundle, results);
        return bundle;
    }
}
