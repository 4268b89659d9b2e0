/*
 * Builds SQL queries over the content-management object table, optionally joined to the project
 * table, and turns each result row back into either a domain object or a key/value map. The
 * constructor fixes two return modes from the request parameters: whether the ACL column is
 * fetched and whether rows become maps. After that, setReturns, setWhereTerm, setOrderBy,
 * setPrimaryKey and setJoins pass column and table names to the base class, and both
 * setInstanceFromResults overloads read the same columns back through getColumnAlias. Every step
 * shares the lazily computed qualified table names and the ACL flag, so selected and read columns
 * must stay in step.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.VCMObjectProp;
import com.garderen.as.client.common.VCMObjectRequestParameters;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.dao.CMSObjectDao;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.IObjectProp;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Abstract query base for content-management objects; subclasses receive row values by overriding
 * the empty setter hooks further down.
 */
public abstract class VCMObjectSqlQuery extends AsObjectSqlQueryBase {
    //  special return modes

    private boolean _aclIncluded = false;
    /**
     * True when rows should be turned into maps by the Map overload of setInstanceFromResults
     * rather than into objects; fixed once in the constructor.
     */
    private boolean mMappedDataReturnMode = false;
    /**
     * Qualified table names are cached on first use; a null value means the name has not been
     * computed yet.
     */
    private String mCMSObjectTable;
    private String mProjectTable;

    /**
     * The mode flags are set right after the base constructor, so later calls such as setReturns
     * see the final ACL setting.
     */
    protected VCMObjectSqlQuery(Query query, AsObjectRequestParameters requestParams) {
        super(query, requestParams);
        setReturnModes(query, requestParams);
    }

    protected boolean isMappedDataReturnMode() {
        return mMappedDataReturnMode;
    }

    /**
     * Qualifies the base table name with the system schema on the first call and returns the
     * cached string after that.
     */
    protected String getCMSObjectTable() {
        if (mCMSObjectTable == null)
            mCMSObjectTable = getQualifiedTable("vgnCMSObject", getSystemSchema());
        return mCMSObjectTable;
    }
    protected String getProjectTable() {
        if (mProjectTable == null)
            mProjectTable = getQualifiedTable("vgnProject", getSystemSchema());
        return mProjectTable;
    }

    /**
     * Each column added here is read back by alias in setInstanceFromResults, so a column added or
     * removed here must change there too.
     */
    protected void setReturns() throws ValidationException {
        String objTbl = getCMSObjectTable();
        addColumn("id", objTbl);
        addColumn("name", objTbl);
        addColumn("creator", objTbl);
        addColumn("creationTime", objTbl);
        addColumn("lastModifier", objTbl);
        addColumn("lastModTime", objTbl);
        addColumn("lastModComment", objTbl);
        addColumn("lockCount", objTbl);
        addColumn("lockOwner", objTbl);
        addColumn("lockTime", objTbl);
        addColumn("parentProjectId", objTbl);

        // The path column comes from the project table, so the query needs the project join for it
        // to resolve.
        String ppTable = getProjectTable();
        addColumn("path", ppTable);

        // The ACL column is only selected when the request asked for ACLs; the readers check the
        // same flag before touching it.
        if (isAclIncluded()) {
            addColumn("accessControl", objTbl);
        }
    }

    protected boolean isAclIncluded() {
        return _aclIncluded;
    }

    /**
     * Always reports zero, whatever the counting flag, for the columns this query handles.
     */
    protected int getMultiValuedQueryCount(boolean counting) {
        return 0;
    }

    /**
     * Maps a property to its sort column. Properties that are not a VCMObjectProp, or values with
     * no case below, add no ordering and raise no error.
     */
    protected void setOrderBy(IObjectProp aprop) throws ValidationException {
        if (aprop instanceof VCMObjectProp) {
            VCMObjectProp prop = (VCMObjectProp)aprop;
            switch (prop.getValue()) {
                case VCMObjectProp.CONTENT_MGMT_ID_VAL:
                    addOrderByColumn("id", getCMSObjectTable());
                    break;
                case VCMObjectProp.NAME_VAL:
                    addOrderByColumn("name", getCMSObjectTable());
                    break;
                case VCMObjectProp.CREATOR_VAL:
                    addOrderByColumn("creator", getCMSObjectTable());
                    break;
                case VCMObjectProp.CREATION_TIME_VAL:
                    addOrderByColumn("creationTime", getCMSObjectTable());
                    break;
                case VCMObjectProp.LAST_MODIFIER_VAL:
                    addOrderByColumn("lastModifier", getCMSObjectTable());
                    break;
                case VCMObjectProp.LAST_MOD_TIME_VAL:
                    addOrderByColumn("lastModTime", getCMSObjectTable());
                    break;
                case VCMObjectProp.LOCK_COUNT_VAL:
                    addOrderByColumn("lockCount", getCMSObjectTable());
                    break;
                case VCMObjectProp.LOCK_OWNER_VAL:
                    addOrderByColumn("lockOwner", getCMSObjectTable());
                    break;
                case VCMObjectProp.LOCK_TIME_VAL:
                    addOrderByColumn("lockTime", getCMSObjectTable());
                    break;
                // Sorting by parent project path uses the project table, which only appears in the
                // query when the project join is present.
                case VCMObjectProp.PARENT_PROJECT_PATH_VAL:
                    addOrderByColumn("path", getProjectTable());
                    break;
                case VCMObjectProp.PARENT_PROJECT_ID_VAL:
                    addOrderByColumn("parentProjectId", getCMSObjectTable());
                    break;
            }
        }
    }

    /**
     * Translates one filter term into a column condition, passing the whole term so the base class
     * applies its operator and values. Unknown properties are skipped without error.
     */
    protected void setWhereTerm(WhereTerm aterm) throws ValidationException {
        IObjectProp op = aterm.getProp();
        if( op instanceof VCMObjectProp ) {
            VCMObjectProp prop = (VCMObjectProp)op;

            switch (prop.getValue()) {
                case VCMObjectProp.CONTENT_MGMT_ID_VAL:
                    addWhereTerm("id", getCMSObjectTable(), aterm);
                    break;
                // Both the single-id and multi-id properties filter on the same id column; the
                // term itself carries the value or values.
                case VCMObjectProp.CONTENT_MGMT_IDS_VAL:
                    addWhereTerm("id", getCMSObjectTable(), aterm);
                    break;
                case VCMObjectProp.NAME_VAL:
                    addWhereTerm("name", getCMSObjectTable(), aterm);
                    break;
                case VCMObjectProp.CREATOR_VAL:
                    addWhereTerm("creator", getCMSObjectTable(), aterm);
                    break;
                case VCMObjectProp.CREATION_TIME_VAL:
                    addWhereTerm("creationTime", getCMSObjectTable(), aterm);
                    break;
                case VCMObjectProp.LAST_MODIFIER_VAL:
                    addWhereTerm("lastModifier", getCMSObjectTable(), aterm);
                    break;
                case VCMObjectProp.LAST_MOD_TIME_VAL:
                    addWhereTerm("lastModTime", getCMSObjectTable(), aterm);
                    break;
                case VCMObjectProp.LOCK_COUNT_VAL:
                    addWhereTerm("lockCount", getCMSObjectTable(), aterm);
                    break;
                case VCMObjectProp.LOCK_OWNER_VAL:
                    addWhereTerm("lockOwner", getCMSObjectTable(), aterm);
                    break;
                case VCMObjectProp.LOCK_TIME_VAL:
                    addWhereTerm("lockTime", getCMSObjectTable(), aterm);
                    break;
                case VCMObjectProp.PARENT_PROJECT_PATH_VAL:
                    addWhereTerm("path", getProjectTable(), aterm);
                    break;
                case VCMObjectProp.PARENT_PROJECT_ID_VAL:
                    addWhereTerm("parentProjectId", getCMSObjectTable(), aterm);
                    break;
            }
        }
    }

    /**
     * The object id is the only primary-key column, so rows are told apart by id alone.
     */
    protected void setPrimaryKey() {
        addPrimaryKeyColumn("id", getCMSObjectTable());
    }

    /**
     * Only the includePaths flag is used here; allAttrIds and resolveLinks do not change the joins
     * of this class.
     */
    protected void setJoins(HashSet allAttrIds, boolean includePaths, boolean resolveLinks) throws ApplicationException, ValidationException {
        if (includePaths) {
            // join to the project table to get the path of the project
            // that contains this object.

            addJoin("parentProjectId", getCMSObjectTable(), "id", getProjectTable());
        }
    }

    /**
     * Fills a domain object from one row by looking up each column alias and handing the value to
     * the matching setter hook. Rows must contain every selected column, with ACL only when it was
     * requested.
     */
    protected void setInstanceFromResults(Object anobj, HashMap arow) throws ApplicationException {
        // column names and their tables, in the order they are read below

        String[] originalColName = {
            "id",
            "name",
            "creator",
            "creationTime",
            "lastModifier",
            "lastModTime",
            "lastModComment",
            "lockCount",
            "lockOwner",
            "lockTime",
            "name",
            "path",
            "parentProjectId"
        };
        // Runs parallel to originalColName: entry i is the table for column i. Both arrays must
        // keep the same length and order as the reads below.
        String[] knownTable = {
            this.getCMSObjectTable(),
            this.getCMSObjectTable(),
            this.getCMSObjectTable(),
            this.getCMSObjectTable(),
            this.getCMSObjectTable(),
            this.getCMSObjectTable(),
            this.getCMSObjectTable(),
            this.getCMSObjectTable(),
            this.getCMSObjectTable(),
            this.getCMSObjectTable(),
            this.getCMSObjectTable(),
            this.getProjectTable(),
            this.getCMSObjectTable()
        };

        // The index i walks both arrays in step and is advanced after every read; reordering the
        // reads without reordering the arrays would pair values with the wrong setters.
        int i = 0;
        String colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        // The raw id string is wrapped in a ManagedObjectVCMRef before it is handed to the object.
        ManagedObjectVCMRef contentMgmtId = new ManagedObjectVCMRef((String)arow.get(colAlias)); i++;
        this.setContentManagementId(anobj, contentMgmtId);

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        this.setVCMObjectName(anobj, (String)arow.get(colAlias)); i++;

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        this.setCreator(anobj, (String)arow.get(colAlias)); i++;

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        this.setCreationTime(anobj, (Date)arow.get(colAlias)); i++;

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        this.setLastModifier(anobj, (String)arow.get(colAlias)); i++;

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        this.setLastModTime(anobj, (Date)arow.get(colAlias)); i++;

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        this.setLastModComment(anobj, (String)arow.get(colAlias)); i++;

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        // The lock count is read as any Number and narrowed to int, so a long or decimal column
        // value is accepted. A null here would throw NullPointerException, so the column must hold
        // a value.
        this.setLockCount(anobj, ((Number)arow.get(colAlias)).intValue()); i++;

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        this.setLockOwner(anobj, (String)arow.get(colAlias)); i++;

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        this.setLockTime(anobj, (Date)arow.get(colAlias)); i++;

        // The name column is read a second time, here only to build the full path below; it is not
        // set on the object again.
        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        String vcmName = (String)arow.get(colAlias); i++;

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        // The project path combines the parent project path and the object name with a slash, for
        // example "/site/news" and "item1" give "/site/news/item1".
        this.setProjectPath(anobj,(String)arow.get(colAlias)+'/'+vcmName); i++;

        colAlias = getColumnAlias(originalColName[i],knownTable[i]);
        // As with the object id, the parent project id is wrapped in a ManagedObjectVCMRef.
        this.setParentProjectId(anobj, new ManagedObjectVCMRef((String)arow.get(colAlias))); i++;

        if (this.isAclIncluded()) {
            colAlias = getColumnAlias("accessControl", getCMSObjectTable());
            // The ACL is stored as raw bytes in the row and is turned into an AccessControlList by
            // CMSObjectDao before it reaches the object.
            this.setAcl(anobj, com.garderen.as.server.persist.dao.CMSObjectDao.getACLFromBytes(arow.get(colAlias)));
        }
    }
    /**
     * Default hooks do nothing, so any value whose setter a subclass does not override is read
     * from the row and then dropped.
     */
    protected void setContentManagementId(Object anobj, ManagedObjectVCMRef contentManagementId) {}
    protected void setVCMObjectName(Object anobj, String vcmObjectName) {}
    protected void setAcl(Object anobj, AccessControlList acl) {}
    protected void setCreator(Object anobj, String creator) {}
    protected void setCreationTime(Object anobj, Date creationTime) {}
    protected void setLastModifier(Object anobj, String lastModifier) {}
    protected void setLastModTime(Object anobj, Date lastModTime) {}
    protected void setLastModComment(Object anobj, String lastModComment) {}
    protected void setLockCount(Object anobj, int lockCount) {}
    protected void setLockOwner(Object anobj, String lockOwner) {}
    protected void setLockTime(Object anobj, Date lockTime) {}
    protected void setProjectPath(Object anobj, String projectPath) {}
    protected void setParentProjectId(Object anobj, ManagedObjectVCMRef parentProjectId) {}

    /**
     * Builds the map form of a row. Several keys differ from the column names: lastModTime becomes
     * lastModificationTime, lastModComment becomes description, path becomes parentProjectPath,
     * and ACL holds the decoded access list.
     */
    protected void setInstanceFromResults( Map<String,Object> aMappedInstance, HashMap arow ) throws ApplicationException, ValidationException {
        String colAlias = null;

        String obt = getCMSObjectTable();
        String pt  = getProjectTable();

        //common props
        colAlias = getColumnAlias("id", obt);
        // Only the id is wrapped in a ManagedObjectVCMRef here, and the thumbnail lookup at the
        // end uses this wrapped reference.
        ManagedObjectVCMRef contentMgmtId = new ManagedObjectVCMRef((String)arow.get(colAlias));
        aMappedInstance.put("contentManagementId", contentMgmtId);

        colAlias = getColumnAlias("name", obt);
        aMappedInstance.put("name", arow.get(colAlias));

        colAlias = getColumnAlias("creator", obt);
        aMappedInstance.put("creator", arow.get(colAlias));

        colAlias = getColumnAlias("creationTime", obt);
        aMappedInstance.put("creationTime", arow.get(colAlias));

        colAlias = getColumnAlias("lastModifier", obt);
        aMappedInstance.put("lastModifier", arow.get(colAlias));

        colAlias = getColumnAlias("lastModTime", obt);
        aMappedInstance.put("lastModificationTime", arow.get(colAlias));

        colAlias = getColumnAlias("lastModComment", obt);
        aMappedInstance.put("description", arow.get(colAlias));

        colAlias = getColumnAlias("lockCount", obt);
        aMappedInstance.put("lockCount", arow.get(colAlias));

        colAlias = getColumnAlias("lockOwner", obt);
        aMappedInstance.put("lockOwner", arow.get(colAlias));

        colAlias = getColumnAlias("lockTime", obt);
        aMappedInstance.put("lockTime", arow.get(colAlias));

        colAlias = getColumnAlias("path", pt);
        // Unlike the object form, the map keeps the parent path as read, without appending the
        // object name.
        aMappedInstance.put("parentProjectPath", arow.get(colAlias));

        colAlias = getColumnAlias("parentProjectId", obt);
        // The parent project id goes into the map as the raw column value, not wrapped in a
        // ManagedObjectVCMRef as in the object form.
        aMappedInstance.put("parentProjectId", arow.get(colAlias));

        // Guarded by the same flag that controls whether setReturns selected the accessControl
        // column.
        if ( isAclIncluded() ) {
            colAlias = getColumnAlias("accessControl", obt);
            aMappedInstance.put("ACL", com.garderen.as.server.persist.dao.CMSObjectDao.getACLFromBytes(arow.get(colAlias)));
        }

        //vcm specific
        ThumbnailManager.Uri thumbnailUri = ThumbnailManager.getInstance().getUriPrefix(contentMgmtId, null);
        // The thumbnail URI prefix is looked up from the object's reference alone, with null as
        // the second argument, and is stored for every row.
        aMappedInstance.put("thumbnailUri", thumbnailUri);
    }

    /**
     * Reads both return modes once, at construction; requestParams must not be null, because
     * construct() is called on it directly.
     */
    private void setReturnModes(Query query, AsObjectRequestParameters requestParams) {
        mMappedDataReturnMode = requestParams.construct().handleDataMaps();
        // The ACL flag is only read from VCMObjectRequestParameters; any other request type leaves
        // it false, so no ACL column is selected or read.
        if (requestParams instanceof VCMObjectRequestParameters) {
            VCMObjectRequestParameters r = (VCMObjectRequestParameters)requestParams;
            _aclIncluded = r.isReturnACL();
        }
    }
}
