/*
 * Extends the generic CMS object SQL query with record-source columns, joins, filters and
 * ordering. setReturns moves each requested record-source flag from the incoming flags into
 * mReturns and registers its columns. It then hands the remaining flags to the superclass.
 * setBundleFromResults later reads mReturns to decide which result keys to copy into a
 * RecordSourceBundle, so setReturns must run first. Table names are chosen by isSnapshotQuery(),
 * and the default deployment type list is handled as multi-valued columns and joins.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DefaultDeploymentType;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.RecordSourceProp;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetDao;
import com.garderen.cms.server.dao.ObjectDeploymentTypeDao;
import com.garderen.cms.server.dao.RecordSourceDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.sql.SQLException;
import java.util.HashMap;

public class RecordSourceSqlQuery extends CMSObjectSqlQuery {

    /**
     * Used as the error source when an object type lookup fails while building bundles.
     */
    private static final String CLASS_NAME = "RecordSource";

    /**
     * Holds only the record-source flags that were requested; base-class flags stay in the object
     * passed to the superclass.
     */
    private RecordSourceBundleFlags mReturns;

    /**
     * Appended after the indexField column of vgnObjectClob in setJoins when the schema is
     * requested.
     */
    private static final String mSchemaJoinTerm = " = 0";

    protected void setReturns(CMSObjectBundleFlags allReturns) {
        RecordSourceBundleFlags returns = (RecordSourceBundleFlags) allReturns;
        // return only requested properties
        mReturns = new RecordSourceBundleFlags();
        if (returns.hasDataSource()) {
            // Each record-source flag is cleared before super.setReturns, so the flags passed to
            // the superclass no longer include it.
            returns.clearDataSource();
            mReturns.setDataSource();
            addColumn("dataSource", RecordSourceDao.getTableName(isSnapshotQuery()));
        }
        if (returns.hasSchema()) {
            returns.clearSchema();
            mReturns.setSchema();
            // The schema is read from clobField of vgnObjectClob, which setJoins joins in only
            // when the schema flag is set.
            addColumn("clobField", "vgnObjectClob");
        }
        if (returns.hasDefaultDeploymentTypeList()) {
            returns.clearDefaultDeploymentTypeList();
            mReturns.setDefaultDeploymentTypeList();
            // Three multi-valued columns form one entry per default deployment type;
            // deploymentType comes from the object deployment type table, with the default set
            // table given as an extra argument.
            addMultiValuedColumn("objectTypeId",
                    DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
            addMultiValuedColumn("objectKey",
                    DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
            addMultiValuedColumn("deploymentType",
                    ObjectDeploymentTypeDao.getTableName(isSnapshotQuery()),
                    DefaultDeploymentTypeSetDao.getTableName(isSnapshotQuery()));
        }
        super.setReturns(returns);
    }

    /**
     * Return number of multi-valued properties that were requested.
     */
    protected int setMultiValuedQueryCount(CMSObjectBundleFlags mvReturns) {
        RecordSourceBundleFlags returns = (RecordSourceBundleFlags) mvReturns;
        // Example: with only the deployment type list requested, the result is 1 plus the
        // superclass count.
        int myCount = 0;
        if (returns.hasDefaultDeploymentTypeList()) {
            myCount++;
        }
        return myCount + super.setMultiValuedQueryCount(mvReturns);
    }

    protected void setOrderBy(IObjectProp p) {
        // Other property types go to the superclass; a record-source property other than 26 adds
        // no ordering and does not reach the superclass.
        if (!(p instanceof RecordSourceProp)) {
            super.setOrderBy(p);
            return;
        }
        RecordSourceProp prop = (RecordSourceProp) p;
        switch (prop.getValue()) {
            case 26: // data source name
                addOrderByColumn("dataSource", RecordSourceDao.getTableName(isSnapshotQuery()));
                break;
        }
    }

    protected void setWhereTerm(WhereTerm term) {
        IObjectProp p = term.getProp();
        if (!(p instanceof RecordSourceProp)) {
            super.setWhereTerm(term);
            return;
        }
        RecordSourceProp prop = (RecordSourceProp) p;
        // Only 26 and 29 add a condition; any other record-source property is ignored here and not
        // passed to the superclass.
        switch (prop.getValue()) {
            case 26: // data source name
                addWhereTerm("dataSource", RecordSourceDao.getTableName(isSnapshotQuery()), term);
                break;
            case 29: // schema
                addWhereTerm("clobField", "vgnObjectClob", term);
                break;
        }
    }

    protected void setPrimaryKey() {
        addPrimaryKeyColumn("id", RecordSourceDao.getTableName(isSnapshotQuery()));
    }

    protected void setJoins(PropFlags allFlags, boolean initialized) {
        RecordSourceBundleFlags rsFlags = (RecordSourceBundleFlags) allFlags;
        // The id join to the CMS object table is added only when initialized is false, and true is
        // always passed on to super.setJoins.
        if (!initialized) {
            addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
        }
        // Joins the default deployment type set on the content source id, then links it to the
        // object deployment type table by deployment type id and by object type.
        if (rsFlags.hasDefaultDeploymentTypeList()) {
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
        if (rsFlags.hasSchema()) {
            // join the object clob table for the schema
            addJoin("obj", "vgnObjectClob");
            // Restricts the joined clob rows by indexField using mSchemaJoinTerm.
            addJoinTerm("indexField", "vgnObjectClob", mSchemaJoinTerm);
        }
        super.setJoins(allFlags, true);
    }

    protected void setBundleFromResults(RecordSourceBundle bundle, HashMap results)
            throws CMSException {
        if (mReturns.hasDataSource()) {
            bundle.setDataSource((String) results.get("dataSource"));
        }
        if (mReturns.hasDefaultDeploymentTypeList()) {
            // The three arrays are read as parallel by index i; the loop length comes from
            // defDepTypes, so the other two arrays must be at least as long.
            Object[] defObjTypes = (Object[])(Object[]) results.get("objectTypeId");
            Object[] defObjKeys = (Object[])(Object[]) results.get("objectKey");
            Object[] defDepTypes = (Object[])(Object[]) results.get("deploymentType");

            DefaultDeploymentType[] defDeploymentTypes = new DefaultDeploymentType[defDepTypes.length];
            for (int i = 0; i < defDepTypes.length; i++) {
                defDeploymentTypes[i] = new DefaultDeploymentType();
                try {
                    // Each object type id is converted through CMSObjectTypeMapDao, and an
                    // SQLException from it is wrapped in a CMSException tagged with CLASS_NAME.
                    CMSObjectType type = CMSObjectTypeMapDao.getInstance(((Integer) defObjTypes[i]).intValue());
                    defDeploymentTypes[i].setObjectType(type);
                } catch (SQLException ex) {
                    throw CMSException.getOne(CLASS_NAME, ex);
                }
                defDeploymentTypes[i].setObjectKey((String) defObjKeys[i]);
                defDeploymentTypes[i].setDeploymentType((String) defDepTypes[i]);
            }
            bundle.setDefaultDeploymentTypeList(defDeploymentTypes);
        }
        if (mReturns.hasSchema()) {
            bundle.setSchema((String) results.get("clobField"));
        }
        // Base-class properties are copied after the record-source ones.
        super.setBundleFromResults(bundle, results);
    }

    protected CMSObjectBundle getBundleFromResults(HashMap results)
            throws CMSException {
        RecordSourceBundle bundle = new RecordSourceBundle();
        setBundleFromResults(bundle, results);
        return bundle;
    }
}
