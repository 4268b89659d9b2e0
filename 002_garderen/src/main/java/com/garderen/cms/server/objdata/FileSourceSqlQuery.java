/*
 * Builds the file-source part of a CMS object SQL query and turns each result row back into a
 * FileSourceBundle. setReturns picks the file-source columns to select, clears each flag it
 * handles and passes the remaining flags to the superclass. setOrderBy and setWhereTerm map
 * FileSourceProp codes to columns, and setJoins links the CMS object table and the default
 * deployment type tables. Because setReturns records its choices in mReturns, it must run before
 * setBundleFromResults, which reads back only those columns before letting the superclass fill the
 * inherited fields.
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
    /* Field Constants */
    private final static String CLASS_NAME="FileSource";

    /**
     * Holds only the flags this class handled in setReturns and stays null until that runs, so
     * setBundleFromResults depends on setReturns having been called first.
     */
    private FileSourceBundleFlags mReturns = null;

    /**
     * Set the value(s) to return.
     *
     * @param allReturns   Properties to return
     */
    protected void setReturns(CMSObjectBundleFlags allReturns) {
        // The caller's flags object is changed in place: each flag handled here is cleared, so the
        // superclass sees only the flags that remain.
        FileSourceBundleFlags returns = (FileSourceBundleFlags) allReturns;
        // A new object on each call, so calling setReturns again replaces the earlier selection
        // rather than adding to it.
        mReturns = new FileSourceBundleFlags();

        if (returns.hasMountPath()) {
            returns.clearMountPath();
            mReturns.setMountPath();
            addColumn("mountPath",
                      FileSourceDao.getTableName(isSnapshotQuery()));
        }
        if (returns.hasCMSWritable()) {
            returns.clearCMSWritable();
            mReturns.setCMSWritable();
            addColumn("cmsWritable",
                      FileSourceDao.getTableName(isSnapshotQuery()));
        }
        if (returns.hasDeletePending()) {
            returns.clearDeletePending();
            mReturns.setDeletePending();
            addColumn("deletePending",
                      FileSourceDao.getTableName(isSnapshotQuery()));
        }
        if (returns.hasScanId()) {
            returns.clearScanId();
            mReturns.setScanId();
            addColumn("scanId",
                      FileSourceDao.getTableName(isSnapshotQuery()));
        }
        if (returns.hasDefaultDeploymentTypeList()) {
            returns.clearDefaultDeploymentTypeList();
            mReturns.setDefaultDeploymentTypeList();
            // The list comes from three multi-valued columns, read back in setBundleFromResults as
            // parallel arrays: objectTypeId and objectKey from the set table, and deploymentType
            // from the deployment-type table.
            addMultiValuedColumn("objectTypeId", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
            addMultiValuedColumn("objectKey", DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
            addMultiValuedColumn("deploymentType", ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()), DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
        }
        
        // Runs after the clears above, so the superclass never adds a column for a file-source
        // flag.
        super.setReturns(returns);
    }

    /**
     * @param mvReturns - returns that are multi-valued
     */
    protected int setMultiValuedQueryCount(CMSObjectBundleFlags mvReturns) {
        FileSourceBundleFlags returns = (FileSourceBundleFlags)mvReturns;
        int myCount = 0;

        // Only the default deployment type list counts here; for example, if the superclass counts
        // 2, this returns 3.
        if(returns.hasDefaultDeploymentTypeList())
            myCount++;

        return (myCount + super.setMultiValuedQueryCount(mvReturns));
    }

    /**
     * Set the order by for this query.
     *
     * @param p     property to order by
     */
    protected void setOrderBy(IObjectProp p) {
        if (!(p instanceof FileSourceProp)) {
            super.setOrderBy(p);
            return;
        }

        FileSourceProp prop = (FileSourceProp) p;
        // Only codes 27 (mountPath) and 30 (scanId) add an order column; any other FileSourceProp
        // code adds nothing and is not passed to the superclass.
        switch (prop.getValue()) {
        case 27:
            addOrderByColumn("mountPath",
                             FileSourceDao.getTableName(isSnapshotQuery()));
            break;
        case 30:
            addOrderByColumn("scanId",
                             FileSourceDao.getTableName(isSnapshotQuery()));
            break;
        default:
            break;
        }
    }

    /**
     * Set the where term for this query.
     *
     * @param term     term to set
     */
    protected void setWhereTerm(WhereTerm term) {
        IObjectProp p = term.getProp();
        if (!(p instanceof FileSourceProp)) {
            super.setWhereTerm(term);
            return;
        }

        FileSourceProp prop = (FileSourceProp) p;
        // Codes 26, 27, 29 and 30 map to columns of the file-source table; any other
        // FileSourceProp code drops the term without passing it upward.
        switch (prop.getValue()) {
        case 26:
            addWhereTerm("cmsWritable",
                         FileSourceDao.getTableName(isSnapshotQuery()), term);
            break;
        case 27:
            addWhereTerm("mountPath",
                         FileSourceDao.getTableName(isSnapshotQuery()), term);
            break;
        case 29:
            addWhereTerm("deletePending",
                         FileSourceDao.getTableName(isSnapshotQuery()), term);
            break;
        case 30:
            addWhereTerm("scanId",
                         FileSourceDao.getTableName(isSnapshotQuery()), term);
            break;
        default:
            break;
        }
    }

    /**
     * Set the primary key.
     */
    protected void setPrimaryKey() {
        // The key is the id column of the file-source table, which matches the snapshot or live
        // table chosen by isSnapshotQuery.
        addPrimaryKeyColumn("id",
                            FileSourceDao.getTableName(isSnapshotQuery()));
    }

    /**
     * Set join to secondary tables.
     *
     * @param allFlags   Bundle flags of what we are interested in
     * @param initialized       True if this has already been initialized
     */
    protected void setJoins(PropFlags allFlags, boolean initialized) {

        FileSourceBundleFlags fsFlags = (FileSourceBundleFlags) allFlags;
        // Only the first class in the chain joins id to the CMS object table; the call below
        // passes true, so the superclass does not add it a second time.
        if (!initialized) {
            addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
        }
        if (fsFlags.hasDefaultDeploymentTypeList()) {
            // The set table is joined on contentSourceId, then linked to the deployment-type table
            // through the column pairs deploymentTypeId/deploymentTypeId and objectTypeId/type.
            addMultiValuedJoin("contentSourceId",
                               DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
            addMultiValuedJoin("deploymentTypeId",
                               DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()),
                               "deploymentTypeId",
                               ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()),
                               DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
            addMultiValuedJoin("objectTypeId",
                               DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()),
                               "type",
                               ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()),
                               DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
        }

        // Passing true marks the base join as done for the superclass.
        super.setJoins(allFlags, true);
    }

    /**
     * Set the attributes for this object
     * based on the incoming HashMap.
     *
     * @param bundle    Bundle to set
     * @param results   HashMap containing the values to set
     */
    protected void setBundleFromResults(FileSourceBundle bundle, HashMap results)
        throws CMSException
    {
        // Each field is read only when its flag was recorded in setReturns, so the map needs only
        // the keys that were selected.
        if (mReturns.hasMountPath()) {
            bundle.setMountPath((String) results.get("mountPath"));
        }
        if (mReturns.hasScanId()) {
            // The stored scanId string is wrapped in an ObjectId.
            bundle.setScanId(new ObjectId((String) results.get("scanId")));
        }
        if (mReturns.hasCMSWritable()) {
            boolean boolVal;
            Object o = results.get("cmsWritable");
            // The value may arrive as a String or as a Boolean. Only the string "1" gives true,
            // and any other string, such as "0", gives false.
            if (o instanceof String) {
                String boolStr = (String) o;
                if (boolStr.equals("1")) {
                    boolVal = true;
                }
                else {
                    boolVal = false;
                }
            }
            else {
                boolVal = ((Boolean) o).booleanValue();
            }
            bundle.setCMSWritable(boolVal);
        }

        if (mReturns.hasDeletePending()) {
            boolean boolVal;
            // Uses the same String-or-Boolean rule as cmsWritable.
            Object o = results.get("deletePending");
            if (o instanceof String) {
                String boolStr = (String) o;
                if (boolStr.equals("1")) {
                    boolVal = true;
                }
                else {
                    boolVal = false;
                }
            }
            else {
                boolVal = ((Boolean) o).booleanValue();
            }
            bundle.setDeletePending(boolVal);
        }

        if (mReturns.hasDefaultDeploymentTypeList()) {
            // The three arrays are parallel, with one element per set row. The loop length comes
            // from deploymentType, so the other two arrays must be at least that long. For
            // example, two rows give two entries, and entry 1 is built from element 1 of each
            // array.
            Object defObjTypes[] = (Object []) ((Object []) results.get("objectTypeId"));
            Object defObjKeys[]  = (Object []) ((Object []) results.get("objectKey"));
            Object defDepTypes[] = (Object []) ((Object []) results.get("deploymentType"));
            DefaultDeploymentType defDeploymentTypes[] = new DefaultDeploymentType[defDepTypes.length];
            for (int i = 0; i < defDepTypes.length; i++)
            {
                defDeploymentTypes[i] = new DefaultDeploymentType();

                try {
                    // If the type lookup fails, the error is passed on to the caller.
                    CMSObjectType type = CMSObjectTypeMapDao.getInstance(((Integer) defObjTypes[i]).intValue());
                    defDeploymentTypes[i].setObjectType(type);
                } catch(SQLException ex) {
                    // The SQLException is wrapped in a CMSException tagged with CLASS_NAME, so
                    // entries built before the failure are never set on the bundle.
                    throw CMSException.getOne(CLASS_NAME, ex);
                }
                defDeploymentTypes[i].setObjectKey((String) defObjKeys[i]);
                defDeploymentTypes[i].setDeploymentType((String) defDepTypes[i]);
            }
            // The whole array is set at once; with no rows it is empty.
            bundle.setDefaultDeploymentTypeList(defDeploymentTypes);
        }
        // Look for parent bundle values
        super.setBundleFromResults(bundle, results);
    }

    /**
     * Get the FileSource information bundle from the query results.
     *
     * @param results   HashMap containing the results of the query
     * @return FileSource information bundle
     */
    protected CMSObjectBundle getBundleFromResults(HashMap results)
        throws CMSException
    {
        FileSourceBundle bundle = new FileSourceBundle();
        // Fills the file-source fields first, and setBundleFromResults then calls the superclass
        // to fill the inherited fields on the same bundle.
        setBundleFromResults(bundle, results);

        return bundle;
    }
}
