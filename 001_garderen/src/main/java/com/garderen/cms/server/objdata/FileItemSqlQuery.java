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

/**
 * This Class performs the SQL request for the CMSObject type FileItem.
 */

public class FileItemSqlQuery extends ProjectItemSqlQuery {
    
    private static final String CLASS_NAME = "FileItemSqlQuery";
    
    /** The flags which indicate which fields should be returned.  */
    private FileItemBundleFlags mReturns;
    
    
    /**
     * Sets the fields that are to be returned as a result of this query.
     * 
     * @param allReturns Flags indicating the fields to be returned.
     * 
     * @see ProjectItemSqlQuery#setReturns
     */
    protected void setReturns(CMSObjectBundleFlags allReturns)
    {
        // Callers must pass FileItemBundleFlags, or the cast throws ClassCastException.
        FileItemBundleFlags returns = (FileItemBundleFlags) allReturns;
        
        // This is rebuilt on every call, so only the latest setReturns call decides what
        // setBundleFromResults reads back.
        mReturns = new FileItemBundleFlags();
        
        // Each FileItem field is recorded in mReturns and then cleared from the caller's flags, so
        // the parent only sees flags it handles. The caller's flags object is changed by this.
        if (returns.hasPlacementPath()) {
            mReturns.setPlacementPath();
            returns.clearPlacementPath();
            addColumn(
                "placementPath",
                FileItemDao.getTableName(isSnapshotQuery())
            );
        }
        
        if (returns.hasFileSourceId()) {
            mReturns.setFileSourceId();
            returns.clearFileSourceId();
            addColumn(
                "fileSourceId",
                FileItemDao.getTableName(isSnapshotQuery())
            );
        }
        
        if (returns.hasFileModTime()) {
            mReturns.setFileModTime();
            returns.clearFileModTime();
            addColumn(
                "fileModTime",
                FileItemDao.getTableName(isSnapshotQuery())
            );
        }
        
        if (returns.hasFileSize()) {
            mReturns.setFileSize();
            returns.clearFileSize();
            // The fileSize property is stored in the fileSizeInt column, and setBundleFromResults
            // reads the same key.
            addColumn(
                "fileSizeInt",
                FileItemDao.getTableName(isSnapshotQuery())
            );
        }
        
        super.setReturns(returns);
    }
    
    
    /**
     * Sets the fields that order results in the database query.
     * 
     * @param p The field to be set.
     * 
     * @see ProjectItemSqlQuery#setOrderBy
     */
    protected void setOrderBy(IObjectProp p)
    {
        if (! (p instanceof FileItemProp)) {
            super.setOrderBy(p);
            return;
        }
        
        FileItemProp prop = (FileItemProp)p;
        
        // Values 30 to 33 select placementPath, fileSourceId, fileModTime and fileSizeInt, the
        // same mapping as setWhereTerm. Any other FileItemProp value adds no ordering and is not
        // passed to the parent.
        switch (prop.getValue()) {
            case FileItemProp.PLACEMENT_PATH_VAL:
                addOrderByColumn(
                    "placementPath",
                    FileItemDao.getTableName(isSnapshotQuery())
                );
                break;
            
            case FileItemProp.FILE_SOURCE_ID_VAL:
                addOrderByColumn(
                    "fileSourceId",
                    FileItemDao.getTableName(isSnapshotQuery())
                );
                break;
            
            case FileItemProp.FILE_MOD_TIME_VAL:
                addOrderByColumn(
                    "fileModTime",
                    FileItemDao.getTableName(isSnapshotQuery())
                );
                break;
            
            case FileItemProp.FILE_SIZE_VAL:
                addOrderByColumn(
                    "fileSizeInt",
                    FileItemDao.getTableName(isSnapshotQuery())
                );
                break;
        }
    }
    
    
    /**
     * Sets the where term on the fields applied to the query.
     * 
     * @param term The term to be set.
     * 
     * @see ProjectItemSqlQuery#setWhereTerm
     */
    protected void setWhereTerm(WhereTerm term)
    {
        IObjectProp p = term.getProp();
        
        if (! (p instanceof FileItemProp)) {
            super.setWhereTerm(term);
            return;
        }
        
        FileItemProp prop = (FileItemProp)p;
        
        // This uses the same value-to-column mapping as setOrderBy. Any other FileItemProp value
        // adds no condition and is silently dropped.
        switch (prop.getValue()) {
            case FileItemProp.PLACEMENT_PATH_VAL:
                addWhereTerm(
                    "placementPath",
                    FileItemDao.getTableName(isSnapshotQuery()),
                    term
                );
                break;
            
            case FileItemProp.FILE_SOURCE_ID_VAL:
                addWhereTerm(
                    "fileSourceId",
                    FileItemDao.getTableName(isSnapshotQuery()),
                    term
                );
                break;
            
            case FileItemProp.FILE_MOD_TIME_VAL:
                addWhereTerm(
                    "fileModTime",
                    FileItemDao.getTableName(isSnapshotQuery()),
                    term
                );
                break;
            
            case FileItemProp.FILE_SIZE_VAL:
                addWhereTerm(
                    "fileSizeInt",
                    FileItemDao.getTableName(isSnapshotQuery()),
                    term
                );
                break;
        }
    }
    
    
    /**
     * Sets the primary key column for the table.
     * 
     * @see ProjectItemSqlQuery#setPrimaryKey
     */
    protected void setPrimaryKey()
    {
        addPrimaryKeyColumn(
            "id",
            FileItemDao.getTableName(isSnapshotQuery())
        );
    }

    
    /**
     * Sets the tables that are to be joined.
     * 
     * @param allFlags The flags indicating which fields are being joined.
     * @param initialized Whether or not the query is initialized.
     * 
     * @see ProjectItemSqlQuery#setJoins
     */
    protected void setJoins(PropFlags allFlags, boolean initialized)
    {
        FileItemBundleFlags fiFlags = (FileItemBundleFlags)allFlags;
        
        // The join to the CMSObject table on id is added only on the first call. The parent always
        // receives true, so from its point of view the query is already initialized.
        if (! initialized) {
            addJoin(
                "id",
                CMSObjectDao.getTableName(isSnapshotQuery())
            );
        }
        
        super.setJoins(allFlags, true);
    }

    
    /**
     * Fill in the bundle with the data from the results.
     * 
     * @param bundle  The bundle to fill in.
     * @param results The results to get the data from.
     * 
     * @throws CMSException
     */
    protected void setBundleFromResults(FileItemBundle bundle, HashMap results) throws CMSException
    {
        // mReturns is only assigned in setReturns, so that must run before results are read.
        // Fields not requested are left untouched in the bundle.
        if (mReturns.hasPlacementPath()) {
            String path = (String)results.get("placementPath");
            
            bundle.setPlacementPath(path);
        }
        
        if (mReturns.hasFileSourceId()) {
            bundle.setFileSourceId(new ObjectId((String)results.get("fileSourceId")));
        }
        
        if (mReturns.hasFileModTime()) {
            String strTime = (String)results.get("fileModTime");
            // A null or empty value becomes 0, the epoch. Otherwise the text is milliseconds, so
            // "1000" means one second after the epoch. Non-numeric text throws
            // NumberFormatException.
            long longTime = strTime == null || strTime.length() == 0 ? 0 : Long.parseLong(strTime);
            
            bundle.setFileModTime(new Date(longTime));
        }
        
        if (mReturns.hasFileSize()) {
            // The driver may return any Number subtype; longValue turns, for example, a BigDecimal
            // 2048 into 2048L. A null size leaves the bundle's size unset.
            Number size = (Number) results.get("fileSizeInt");
            
            if (size != null) {
                bundle.setFileSize(size.longValue());
            }
        }
        
        // The parent fills the inherited fields after the FileItem ones, from the same results
        // map.
        super.setBundleFromResults(bundle, results);
    }
    
    
    /**
     * Returns a CMSObjectBundle and fills in the values of the Bundle by calling setBundleFromResults.
     * 
     * @param results The results to get the data from.
     * 
     * @return Generic CMSObjectBundle
     * 
     * @throws CMSException
     * 
     * @see ProjectItemSqlQuery#setBundleFromResults
     */
    protected CMSObjectBundle getBundleFromResults(HashMap results) throws CMSException
    {
        FileItemBundle bundle = new FileItemBundle();
    
        setBundleFromResults(bundle, results);
    
        return bundle;
    }
}
