/*
 * Builds file-source queries on top of CMSObjectSqlQuery. setReturns turns the requested flags
 * into columns from the live or snapshot file-source table, as isSnapshotQuery selects. It records
 * those requests in mReturns and passes the remaining flags to the superclass. setJoins and
 * setMultiValuedQueryCount add the join to the default-deployment-type tables, and setWhereTerm
 * and setOrderBy map file-source properties to columns. After the query runs, getBundleFromResults
 * builds a FileSourceBundle, and setBundleFromResults fills only the fields mReturns records. For
 * that reason setReturns must run before the bundle is built.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DefaultDeploymentType;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.FileSourceBundleFlags;
import com.garderen.cms.client.common.FileSourceProp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetDao;
import com.garderen.cms.server.dao.FileSourceDao;
import com.garderen.cms.server.dao.ObjectDeploymentTypeDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.sql.SQLException;
import java.util.HashMap;

public class FileSourceSqlQuery extends CMSObjectSqlQuery
{
    /**
     * Passed as the source label when an SQLException is wrapped in a CMSException.
     */
    private static final String CLASS_NAME = "FileSource";

    /**
     * Holds only the file-source fields this query selected. setBundleFromResults reads from it,
     * so it must match the columns that were added.
     */
    private FileSourceBundleFlags mReturns;

    /**
     * Changes the caller's flags: each handled flag is cleared before super.setReturns, so the
     * superclass sees only the flags still left.
     */
    protected void setReturns(CMSObjectBundleFlags allReturns)
    {
        FileSourceBundleFlags returns = (FileSourceBundleFlags)allReturns;
        mReturns = new FileSourceBundleFlags();

        if (returns.hasMountPath())
        {
            returns.clearMountPath();
            mReturns.setMountPath();
            addColumn("mountPath", FileSourceDao.getTableName(isSnapshotQuery()));
        }

        if (returns.hasCMSWritable())
        {
            returns.clearCMSWritable();
            mReturns.setCMSWritable();
            addColumn("cmsWritable", FileSourceDao.getTableName(isSnapshotQuery()));
        }

        if (returns.hasDeletePending())
        {
            returns.clearDeletePending();
            mReturns.setDeletePending();
            addColumn("deletePending", FileSourceDao.getTableName(isSnapshotQuery()));
        }

        if (returns.hasScanId())
        {
            returns.clearScanId();
            mReturns.setScanId();
            addColumn("scanId", FileSourceDao.getTableName(isSnapshotQuery()));
        }

        // One logical list takes three parallel multi-valued columns. objectTypeId and objectKey
        // come from the set table. deploymentType comes from the object-deployment-type table,
        // with the set table as a further argument, matching the joins in setJoins.
        if (returns.hasDefaultDeploymentTypeList())
        {
            returns.clearDefaultDeploymentTypeList();
            mReturns.setDefaultDeploymentTypeList();
            addMultiValuedColumn("objectTypeId", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
            addMultiValuedColumn("objectKey", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
            addMultiValuedColumn("deploymentType", ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()),
                                 DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
        }
        super.setReturns(returns);
    }

    /**
     * The three default-deployment-type columns count as one multi-valued query. With that flag
     * set and a superclass count of 2, the result is 3.
     */
    protected int setMultiValuedQueryCount(CMSObjectBundleFlags mvReturns)
    {
        FileSourceBundleFlags returns = (FileSourceBundleFlags)mvReturns;
        int myCount = 0;
        if (returns.hasDefaultDeploymentTypeList())
            myCount++;

        return myCount + super.setMultiValuedQueryCount(mvReturns);
    }

    /**
     * Only the mount path and scan id are sortable. Any other FileSourceProp adds no ORDER BY
     * column and is not passed to the superclass.
     */
    protected void setOrderBy(IObjectProp p)
    {
        if (!(p instanceof FileSourceProp))
        {
            super.setOrderBy(p);
            return;
        }
        FileSourceProp prop = (FileSourceProp)p;

        switch (prop.getValue())
        {
            case FileSourceProp.MOUNT_PATH_VAL:
                addOrderByColumn("mountPath", FileSourceDao.getTableName(isSnapshotQuery()));
            break;

            case FileSourceProp.SCAN_ID_VAL:
                addOrderByColumn("scanId", FileSourceDao.getTableName(isSnapshotQuery()));
            break;
        }
    }

    /**
     * Handles four file-source properties. Other FileSourceProp values add no condition and are
     * not passed to the superclass.
     */
    protected void setWhereTerm(WhereTerm term)
    {
        IObjectProp p = term.getProp();

        if (!(p instanceof FileSourceProp))
        {
            super.setWhereTerm(term);
            return;
        }
        FileSourceProp prop = (FileSourceProp)p;

        switch (prop.getValue())
        {
            case FileSourceProp.CMS_WRITABLE_VAL:
                addWhereTerm("cmsWritable", FileSourceDao.getTableName(isSnapshotQuery()), term);
            break;

            case FileSourceProp.MOUNT_PATH_VAL:
                addWhereTerm("mountPath", FileSourceDao.getTableName(isSnapshotQuery()), term);
            break;

            case FileSourceProp.DELETE_PENDING_VAL:
                addWhereTerm("deletePending", FileSourceDao.getTableName(isSnapshotQuery()), term);
            break;

            case FileSourceProp.SCAN_ID_VAL:
                addWhereTerm("scanId", FileSourceDao.getTableName(isSnapshotQuery()), term);
            break;
        }
    }

    protected void setPrimaryKey()
    {
        addPrimaryKeyColumn("id", FileSourceDao.getTableName(isSnapshotQuery()));
    }

    /**
     * The file-source id is joined to the CMS object table only when no earlier subclass has done
     * so. The superclass is then called with initialized set to true, so it does not repeat that
     * join.
     */
    protected void setJoins(PropFlags allFlags, boolean initialized)
    {
        FileSourceBundleFlags fsFlags = (FileSourceBundleFlags)allFlags;
        if (!initialized)
        {
            addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
        }
        if (fsFlags.hasDefaultDeploymentTypeList())
        {
            // Links the set rows to this source through contentSourceId. The next two joins pair
            // each set row with a deployment-type row on both the deployment type id and the
            // object type.
            addMultiValuedJoin("contentSourceId", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
            addMultiValuedJoin("deploymentTypeId", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()),
                               "deploymentTypeId", ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()),
                               DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
            addMultiValuedJoin("objectTypeId", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()),
                               "type", ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()),
                               DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
        }
        super.setJoins(allFlags, true);
    }

    /**
     * The results map is keyed by the column names that setReturns added. Each field is read only
     * when mReturns says it was selected.
     */
    protected void setBundleFromResults(FileSourceBundle bundle, HashMap results)
        throws CMSException
    {
        if (mReturns.hasMountPath())
        {
            bundle.setMountPath((String)results.get("mountPath"));
        }

        if (mReturns.hasScanId())
        {
            // The scan id comes back as a string and is wrapped in a new ObjectId.
            bundle.setScanId(new ObjectId((String)results.get("scanId")));
        }

        if (mReturns.hasCMSWritable())
        {
            Object o = results.get("cmsWritable");
            bundle.setCMSWritable(getBooleanValue(o));
        }

        if (mReturns.hasDeletePending())
        {
            Object o = results.get("deletePending");
            bundle.setDeletePending(getBooleanValue(o));
        }

        if (mReturns.hasDefaultDeploymentTypeList())
        {
            // Index i in each of the three arrays belongs to the same row, and the loop length is
            // taken from the deploymentType array. Two matching rows give arrays of length 2 and
            // two DefaultDeploymentType entries.
            Object[] defObjTypes = (Object[])results.get("objectTypeId");
            Object[] defObjKeys = (Object[])results.get("objectKey");
            Object[] defDepTypes = (Object[])results.get("deploymentType");
            DefaultDeploymentType[] defDeploymentTypes = new DefaultDeploymentType[defDepTypes.length];
            for (int i = 0; i < defDepTypes.length; i++)
            {
                defDeploymentTypes[i] = new DefaultDeploymentType();
                try
                {
                    // Turns the numeric type id into a CMSObjectType. A lookup SQLException is
                    // rethrown as a CMSException.
                    CMSObjectType type = CMSObjectTypeMapDao.getInstance(((Integer)defObjTypes[i]).intValue());
                    defDeploymentTypes[i].setObjectType(type);
                }
                catch (SQLException ex) {
                    throw CMSException.getOne(CLASS_NAME, ex);
                }
                defDeploymentTypes[i].setObjectKey((String)defObjKeys[i]);
                defDeploymentTypes[i].setDeploymentType((String)defDepTypes[i]);
            }
            bundle.setDefaultDeploymentTypeList(defDeploymentTypes);
        }

        super.setBundleFromResults(bundle, results);
    }

    /**
     * The superclass result hook. It creates an empty FileSourceBundle and fills it through
     * setBundleFromResults, which in turn fills the common object fields via its superclass.
     */
    protected CMSObjectBundle getBundleFromResults(HashMap results)
        throws CMSException
    {
        FileSourceBundle bundle = new FileSourceBundle();

        setBundleFromResults(bundle, results);

        return bundle;
    }
}
