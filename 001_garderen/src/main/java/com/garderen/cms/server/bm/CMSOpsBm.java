/*
 * Business-level CMS operations that sit between callers and the data helpers: project, object,
 * file-item, record-key and type/deployment-type stores, plus per-object persistors loaded through
 * BmUtil.findObjectById. Every method receives an Environ and passes it down unchanged. Most
 * failures are wrapped into a CMSException carrying a message object fetched from SBmMsg by key,
 * and many catch blocks first call env.setRollbackOnly(). The bulk taxonomy add/remove methods run
 * in two phases: they check every object first and only then change associations. Id lookups that
 * return an object id first confirm that BmUtil.findObjectById yields a persistor for it.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.dao.RecordKeyMapDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDb;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.objdata.FileItemDb;
import com.garderen.cms.server.objdata.ProjectDb;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.ITaxonomyPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields, so every result depends only on the arguments and on what is reached
 * through the Environ.
 */
public class CMSOpsBm {
    /**
     * Used only for trace output, and always behind isTraceEnabled(), so the message strings are
     * not built when tracing is off.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(CMSOpsBm.class);

    /**
     * Returns a new object on each call rather than a shared one; with no instance state, callers
     * see no difference except object identity.
     */
    public static CMSOpsBm getInstance() {
        return new CMSOpsBm();
    }

    /**
     * Wraps a message object and a cause with this class as the source; it is equivalent to the
     * direct CMSException.getOne(this, mo, ex) calls used elsewhere in the class.
     */
    private CMSException CmsEx(MsgObject msgObj, Exception ex) {
        return CMSException.getOne(this, msgObj, ex);
    }

    public ObjectId findObjectIdByProjectPath(Environ env, String path) throws CMSException {
        return BmUtil.findObjectIdByProjectPath(env, path);
    }

    /**
     * The overload with a type passes it to BmUtil along with the path, so the lookup can take the
     * object type into account.
     */
    public ObjectId findObjectIdByProjectPath(Environ env, CMSObjectType type, String path) throws CMSException {
        return BmUtil.findObjectIdByProjectPath(env, type, path);
    }

    public ObjectId[] getRootProjectIds(Environ env) throws CMSException {
        try {
            return (ProjectDb.getRootProjectIds(env));
        }
        catch (Exception ex) {
            // Sets the rollback flag before the wrapped exception leaves, so the flag is set
            // whatever the caller then does with the exception.
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("26");
            throw CmsEx(mo, ex);
        }
    }

    public boolean objectExists(Environ env, ObjectId id) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("objectExists(id=" + id + ")");
        }

        try {
            return CMSObjectDao.existsByPrimaryKey(env, id);
        }
        catch (Exception ex) {
            // Here the catch only wraps the failure with the id in the message; env is left
            // unflagged.
            MsgObject mo = SBmMsg.getMsgObject("27", id);
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public void addSnapshotLabel(Environ env, ObjectId[] snapshotIds, String labelName) throws CMSException {
        try {
            // Labels are applied one snapshot at a time, and the first failure stops the loop; ids
            // earlier in the array have already had the label passed to their persistors.
            for (ObjectId snapshotId : snapshotIds) {
                // The label is added through the owning object's persistor, so each snapshot id is
                // first mapped back to the id of the object it belongs to.
                ObjectId id = CMSObjectDb.findObjectIdBySnapshotId(env, snapshotId);
                ICMSObjectPersistor persistor = BmUtil.findObjectById(env, id);
                persistor.addSnapshotLabel(snapshotId, labelName);
            }
        }
        catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public void removeSnapshotLabel(Environ env, String label) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("removeSnapshotLabel(label=" + label + ")");
        }

        try {
            // Removes the label in a single CMSObjectDb call rather than visiting each labelled
            // object through its persistor.
            CMSObjectDb.removeSnapshotLabel(env, label);
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("205", label);
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public ILabelledObjectSet getLabelledObjectSet(Environ env, String label) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("getLabelledObjectSet(label=" + label + ")");
        }

        try {
            return CMSObjectDb.getLabelledObjectSet(env, label);
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("318", label);
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public boolean[] objectsExist(Environ env, ObjectId[] array) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("objectsExist(array=" + ArrayUtil.toString(array, 1) + ")");
        }

        try {
            // The results line up with the input by index: for ids [a, b] where only b is stored,
            // the result is [false, true]. A null array throws NullPointerException inside the
            // try, so it is wrapped as well.
            boolean[] results = new boolean[array.length];
            for (int i = 0; i < array.length; i++) {
                results[i] = CMSObjectDao.existsByPrimaryKey(env, array[i]);
            }
            return results;
        }
        catch (Exception ex) {
            // A single failed lookup aborts the whole call, and no partial result is returned.
            MsgObject mo = SBmMsg.getMsgObject("28");
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public boolean placementPathExists(Environ env, String path) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("placementPathExists(path=" + path + ")");
        }

        try {
            // The lookup uses the normalized path, while the error message below reports the path
            // exactly as the caller gave it.
            return FileItemDb.existsByPlacementPath(env, Path.normalize(path));
        }
        catch (Exception ex) {
            MsgObject mo = SBmMsg.getMsgObject("29", path);
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public boolean[] placementPathsExist(Environ env, String[] array) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("placementPathsExist(array=" + ArrayUtil.toString(array, 1) + ")");
        }

        // Reads array.length outside any try, so a null array surfaces as a plain
        // NullPointerException rather than a CMSException.
        int count = array.length;
        boolean[] results = new boolean[count];
        for (int i = 0; i < count; i++) {
            // Delegating per element means each path is normalized and wrapped on its own, and the
            // first failing path ends the loop.
            results[i] = this.placementPathExists(env, array[i]);
        }
        return results;
    }

    public ICMSObjectTypeInfo getTypeInfo(Environ env, CMSObjectType type) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("getTypeInfo(type=" + type + ")");
        }

        // There is no try here, so any exception from the type map reaches the caller unchanged.
        return CMSObjectTypeMap.getTypeInfo(env, type);
    }

    public void createDeploymentType(Environ env, CMSObjectType type, String deploymentType) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("createDeploymentType(type=" + type + ", deploymentType=" + deploymentType + ")");
        }

        try {
            // Passes the GENERATE_ID constant from the deployment-type map as the last argument,
            // instead of a value chosen by the caller.
            CMSObjectDeploymentTypeMap.createDeploymentType(
                            env,
                            type,
                            deploymentType,
                            CMSObjectDeploymentTypeMap.GENERATE_ID);
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("189", deploymentType);
            throw CmsEx(mo, ex);
        }
    }

    public void removeDeploymentType(Environ env, CMSObjectType type, String deploymentType) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("removeDeploymentType(type=" + type + ", deploymentType=" + deploymentType + ")");
        }
        try {
            // validate
            if (CMSObjectTypeMap.getTypeId(env, type.getJNDIName()) < 0) {
                // A negative id from the type map means the type is unknown.
                MsgObject mo = SBmMsg.getMsgObject("30", type);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }
            // Checked only after the type itself is known; a negative id again means not found.
            if (CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, type, deploymentType) < 0) {
                MsgObject mo = SBmMsg.getMsgObject("31", deploymentType);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }
            // If CMSObjectDb.exists reports a match for this type and deployment type, removal is
            // refused with INVALID_STATE rather than NOT_FOUND.
            if (CMSObjectDb.exists(env, type, deploymentType)) {
                MsgObject mo = SBmMsg.getMsgObject("32");
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }

            // execute
            CMSObjectDeploymentTypeMap.removeDeploymentType(env, type, deploymentType);
        }
        catch (Exception ex) {
            // The three checks above throw inside the try, so their exceptions land here too: env
            // is flagged for rollback and the original becomes the cause of a new exception built
            // with message "33".
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("33", type);
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public boolean deploymentTypeExists(Environ env, CMSObjectType type, String deploymentType) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("deploymentTypeExists(type=" + type + ", deploymentType=" + deploymentType + ")");
        }

        // Applies the same rule as removeDeploymentType: an id of zero or more means the
        // deployment type exists. There is no try, so map failures pass through unchanged.
        return (CMSObjectDeploymentTypeMap.getDeploymentTypeId(env, type, deploymentType) >= 0);
    }

    public boolean typeExists(Environ env, CMSObjectType type) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("typeExists(type=" + type + ")");
        }

        try {
            // The type is looked up by its JNDI name, not by the CMSObjectType value itself.
            return (CMSObjectTypeMap.getTypeId(env, type.getJNDIName()) >= 0);
        }
        catch (Exception ex) {
            MsgObject mo = SBmMsg.getMsgObject("34", type);
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public CMSObjectType[] getObjectTypes(Environ env, boolean entityBeansOnly) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("getObjectTypes(entityBeansOnly=" + entityBeansOnly + ")");
        }

        try {
            // The entityBeansOnly flag is passed straight to the type map, which does the
            // filtering.
            return (CMSObjectTypeMap.getTypes(env, entityBeansOnly));
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("197");
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public String[] getDeploymentTypes(Environ env, CMSObjectType type) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("getDeploymentTypes(type=" + type + ")");
        }

        try {
            return (CMSObjectDeploymentTypeMap.getDeploymentTypes(env, type));
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("35", type);
            throw CMSException.getOne(this, mo , ex);
        }
    }

    public boolean canModifyTaxonomyAssociations(Environ env, ObjectId objId) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("canModifyTaxonomyAssociations(objId=" + objId + ")");
        }

        // A null id is rejected as INVALID_PARAMETER before any lookup. Because this method has no
        // try, both this error and NOT_FOUND below reach the caller as thrown, and env is not
        // flagged.
        if (objId == null) {
            MsgObject mo = SBmMsg.getMsgObject("268");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        ICMSObjectPersistor persistor = BmUtil.findObjectById(env, objId);
        if (persistor == null) {
            MsgObject mo = SBmMsg.getMsgObject("258", objId);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        return persistor.canModifyTaxonomyAssociations();
    }

    public void addTaxonomyAssociations(Environ env, ObjectId[] objIds, ObjectId[] catIds, String label) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("addTaxonomyAssociations(label=" + label + ")");
        }

        // A null array is an error, but an empty one returns at once below, before any lookup, so
        // catIds is never looked at in that case.
        if (objIds == null) {
            MsgObject mo = SBmMsg.getMsgObject("256");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (objIds.length == 0) {
            return;
        }

        try {
            // validate
            List<ICMSObjectPersistor> cmsObjectPersistors = new ArrayList<ICMSObjectPersistor>(objIds.length);
            for (ObjectId objId : objIds) {

                // Both a null reference and an ObjectId whose isNull() is true count as missing.
                if (objId == null || objId.isNull()) {
                    MsgObject mo = SBmMsg.getMsgObject("268");
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
                ICMSObjectPersistor persistor = BmUtil.findObjectById(env, objId);
                if (persistor == null) {
                    MsgObject mo = SBmMsg.getMsgObject("258", objId);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
                }
                // Write permission is checked per object; the AUTHZ_ERROR names the persistor as
                // its source rather than this class.
                if (!persistor.canModifyTaxonomyAssociations()) {
                    MsgObject mo = SBmMsg.getMsgObject("419");
                    throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR, persistor, mo);
                }
                cmsObjectPersistors.add(persistor);
            }

            // execute
            for (ICMSObjectPersistor persistor : cmsObjectPersistors) {
                // Reached only when every id has passed validation. For ids [a, b] where b fails
                // the permission check, a is left unchanged.
                persistor.addTaxonomyAssociations(catIds, label);
            }
        }
        catch (Exception ex) {
            // Validation exceptions thrown above are caught here as well, so callers receive them
            // wrapped inside the message "193" exception, with env flagged for rollback.
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("193", label);
            throw CmsEx(mo, ex);
        }
    }

    public void removeTaxonomyAssociations(Environ env, ObjectId[] objIds, ObjectId[] catIds, String label) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("removeTaxonomyAssociations(label=" + label + ")");
        }

        if (objIds == null) {
            MsgObject mo = SBmMsg.getMsgObject("257");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (objIds.length == 0) {
            return;
        }

        try {
            // validate
            List<ICMSObjectPersistor> cmsObjectPersistors = new ArrayList<ICMSObjectPersistor>(objIds.length);
            for (ObjectId objId : objIds) {

                // Ids are not checked for null here, and an id that yields no persistor is skipped
                // rather than rejected. For ids [a, x] where x is not found, associations are
                // removed from a only.
                ICMSObjectPersistor persistor = BmUtil.findObjectById(env, objId);
                if (persistor != null) {
                    if (!persistor.canModifyTaxonomyAssociations()) {
                        MsgObject mo = SBmMsg.getMsgObject("419");
                        throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR, persistor, mo);
                    }
                    cmsObjectPersistors.add(persistor);
                }
            }

            // execute
            for (ICMSObjectPersistor persistor : cmsObjectPersistors) {
                // As in the add variant, changes begin only after every found object has passed
                // the permission check.
                persistor.removeTaxonomyAssociations(catIds, label);
            }
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("194", label);
            throw CmsEx(mo, ex);
        }
    }

    public void addTaxonomyAssociations(Environ env, ObjectId[] objIds, String[] paths, ObjectId taxId, String label) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("addTaxonomyAssociations(label=" + label + ")");
        }

        if (objIds == null) {
            MsgObject mo = SBmMsg.getMsgObject("256");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (objIds.length == 0) {
            return;
        }

        try {
            // get taxonomy
            ITaxonomyPersistor tax = (ITaxonomyPersistor)BmUtil.findObjectById(env, taxId);
            // A missing taxonomy is reported as INVALID_PARAMETER rather than NOT_FOUND, since it
            // is a bad argument to this call.
            if (tax == null) {
                MsgObject mo = SBmMsg.getMsgObject("359", taxId);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            // The paths are turned into category ids once, before any object is checked, and the
            // same array is applied to every object. An unknown taxonomy therefore fails before
            // any object validation runs.
            ObjectId[] catids = tax.getCategoryIds(paths);

            // validate
            List<ICMSObjectPersistor> cmsObjectPersistors = new ArrayList<ICMSObjectPersistor>(objIds.length);
            // This validation loop matches the category-id overload: null or null-valued ids,
            // missing objects and objects without permission each stop the call before any change.
            for (ObjectId objId : objIds) {

                if (objId == null || objId.isNull()) {
                    MsgObject mo = SBmMsg.getMsgObject("268");
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
                ICMSObjectPersistor persistor = BmUtil.findObjectById(env, objId);
                if (persistor == null) {
                    MsgObject mo = SBmMsg.getMsgObject("258", objId);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
                }
                if (!persistor.canModifyTaxonomyAssociations()) {
                    MsgObject mo = SBmMsg.getMsgObject("419");
                    throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR, persistor, mo);
                }
                cmsObjectPersistors.add(persistor);
            }

            // execute
            for (ICMSObjectPersistor persistor : cmsObjectPersistors) {
                // Every object receives the same catids array resolved from the taxonomy above.
                persistor.addTaxonomyAssociations(catids, label);
            }
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("193", label);
            throw CmsEx(mo, ex);
        }
    }

    public void removeTaxonomyAssociations(Environ env, ObjectId[] objIds, String[] paths, ObjectId taxId, String label) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("removeTaxonomyAssociations(label=" + label + ")");
        }

        if (objIds == null) {
            MsgObject mo = SBmMsg.getMsgObject("257");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (objIds.length == 0) {
            return;
        }

        try {
            //  get the taxonomy
            ITaxonomyPersistor tax = (ITaxonomyPersistor)BmUtil.findObjectById(env, taxId);
            if (tax == null) {
                MsgObject mo = SBmMsg.getMsgObject("359", taxId);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            ObjectId[] catids = tax.getCategoryIds(paths);

            // validate
            List<ICMSObjectPersistor> cmsObjectPersistors = new ArrayList<ICMSObjectPersistor>(objIds.length);
            for (ObjectId objId : objIds) {

                // As in the other remove overload, objects that cannot be found are skipped and do
                // not cause an error.
                ICMSObjectPersistor persistor = BmUtil.findObjectById(env, objId);
                if (persistor != null) {
                    if (!persistor.canModifyTaxonomyAssociations()) {
                        MsgObject mo = SBmMsg.getMsgObject("419");
                        throw CMSException.getOne(CMSErrorCode.AUTHZ_ERROR, persistor, mo);
                    }
                    cmsObjectPersistors.add(persistor);
                }
            }

            // execute
            for (ICMSObjectPersistor persistor : cmsObjectPersistors) {
                // Runs only after every found object has passed the permission check.
                persistor.removeTaxonomyAssociations(catids, label);
            }
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("194", label);
            throw CmsEx(mo, ex);
        }
    }

    public void removeAllTaxonomyAssociations(Environ env, ObjectId[] objIds) throws CMSException {
        if (logger.isTraceEnabled()) {
            logger.trace("removeAllTaxonomyAssociations()");
        }

        if (objIds == null) {
            MsgObject mo = SBmMsg.getMsgObject("257");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (objIds.length == 0) {
            return;
        }

        try {
            // Runs in a single pass with no separate validation loop: each found object is cleared
            // as soon as it is reached. A failure on a later id therefore comes after earlier
            // objects were already cleared, and env is then flagged for rollback.
            for (ObjectId objId : objIds) {
                ICMSObjectPersistor persistor = BmUtil.findObjectById(env, objId);
                if (persistor != null) {
                    persistor.removeAllTaxonomyAssociations();
                }
            }
        }
        catch (Exception ex) {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("259");
            throw CmsEx(mo, ex);
        }
    }

    /*----------------------------------------------------------------------
     * record/asset mapping methods
     *--------------------------------------------------------------------*/

    /**
     * Finds object id by record keys and record source name.
     *
     * <p>If there is a match, then the object is implicitly verified, i.e.
     * getting the object for the returned id is guaranteed to succeed.
     */
    public ObjectId findObjectIdByRecordKeys(Environ env,
                                             String recordSourceName,
                                             Object[] keyValues)
        throws CMSException
    {
        // Catches Throwable rather than Exception, so errors and the NOT_FOUND exception raised
        // below are all passed to CMSException.getOne(this, t) without a message object.
        try {
            // find record source
            ObjectId rsId = RecordSourceDb.findIdByName(env, recordSourceName);
            // An unknown record source is an error, whereas unknown keys under a known source make
            // the delegate return null.
            if (rsId == null) {
                MsgObject mo = SBmMsg.getMsgObject("281", recordSourceName);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }

            // find object id using record source id
            return findObjectIdByRecordKeys(env, rsId, keyValues);
        }
        catch (Throwable t) {
            throw CMSException.getOne(this, t);
        }
    }

    /**
     * Finds object id using record keys and record source id.
     *
     * <p>If there is a match, then the object is implicitly verified, i.e.
     * getting the object for the returned id is guaranteed to succeed.
     */
    public ObjectId findObjectIdByRecordKeys(Environ env, ObjectId recordSourceId, Object[] keyValues) throws CMSException {
        try {
            // find record id
            ObjectId id = RecordKeyMapDao.findRecordByKeys(env, recordSourceId, keyValues);
            // No mapping, or a null-valued id, means no match, and null is returned rather than an
            // error.
            if ((id == null) || (id.isNull())) {
                return null;
            }

            //  validate
            ICMSObjectPersistor persistor = BmUtil.findObjectById(env, id);
            // Returns the persistor's own getId() rather than the key-map result, so a mapping
            // whose object cannot be loaded yields null; this is what backs the guarantee in the
            // method comment.
            return (persistor != null) ? persistor.getId() : null;
        }
        catch (Exception ex) {
            MsgObject mo = SBmMsg.getMsgObject("196");
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * Finds object id using record keys, key names, and record source id.
     * Not implemented; always throws.
     */
    public ObjectId findObjectIdByRecordKeys(Environ env, ObjectId recordSourceId, String[] keyNames, Object[] keyValues) throws CMSException {
    	throw new NotImplementedException(this);
    }

    /**
     * Finds object id by placement path of an underlying file.
     */
    public ObjectId findObjectIdByPlacementPath(Environ env, String path) throws CMSException {
        try {
            // find primary key
            ObjectId id = FileItemDao.findByPlacementPath(env, path);
            if ((id == null) || (id.isNull())) {
                return null;
            }

            // make sure object is retrievable
            ICMSObjectPersistor persistor = BmUtil.findObjectById(env, id);
            // An id whose object cannot be loaded yields null, as in the record-key lookup.
            return (persistor != null) ? persistor.getId() : null;
        }
        catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Finds object ids using the placement path array.
     */
    public ObjectId[] findObjectIdsByPlacementPath(Environ env, String[] pathArray) throws CMSException {
        // Reads pathArray.length outside any try, so a null array throws NullPointerException
        // unwrapped. Entries stay aligned with the input, with null for paths that match no
        // loadable object, and the first failing path aborts the whole call.
        ObjectId[] idArray = new ObjectId[pathArray.length];
        for (int i = 0; i < pathArray.length; i++) {
            idArray[i] = findObjectIdByPlacementPath(env, pathArray[i]);
        }
        return idArray;
    }

    /**
     * Finds object id by snapshot id.
     */
    public ObjectId findObjectIdBySnapshotId(Environ env, ObjectId snapshotId) throws CMSException {
        try {
            // Uses the same snapshot-to-owner mapping as addSnapshotLabel, but here it also
            // confirms the owner can be loaded before returning its id.
            ObjectId id = CMSObjectDb.findObjectIdBySnapshotId(env, snapshotId);
            if ((id == null) || (id.isNull())) {
                return null;
            }

            // make sure object is retrievable
            ICMSObjectPersistor persistor = BmUtil.findObjectById(env, id);
            return (persistor != null) ? persistor.getId() : null;
        }
        catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

     /*----------------------------------------------------------------------
      * note management
      *--------------------------------------------------------------------*/

    public int addNote(Environ env, ObjectId id, String note)
        throws CMSException
    {
        try {
            // If the id yields no persistor, calling addNote on it throws NullPointerException,
            // which is caught and wrapped like any other failure; the int returned is whatever the
            // persistor's addNote returns.
            ICMSObjectPersistor persistor = BmUtil.findObjectById(env, id);
            return persistor.addNote(note);
        }
        catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public void removeNote(Environ env, ObjectId id, int num)
        throws CMSException
    {
        try {
            // Follows the same load-then-delegate pattern as addNote; the note number is passed to
            // the persistor unchanged.
            ICMSObjectPersistor persistor = BmUtil.findObjectById(env, id);
            persistor.removeNote(num);
        }
        catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public void replaceNote(Environ env, ObjectId id, int num, String newNote)
        throws CMSException
    {
        try {
            // Also loads the persistor and delegates; a missing object fails with
            // NullPointerException, which is then wrapped.
            ICMSObjectPersistor persistor = BmUtil.findObjectById(env, id);
            persistor.replaceNote(num, newNote);
        }
        catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public int deleteSnapshots(Environ env, ObjectId objectId, java.util.Date date, SnapshotType type, int maxDeletes) throws CMSException {
        try {
            // Returns the count reported by CMSObjectDb; maxDeletes is passed through unchanged,
            // so any cap is applied there.
            int numDeleted = CMSObjectDb.deleteSnapshots(env, objectId, date, type, maxDeletes);
            return numDeleted;
        } catch (Exception ex) {
            MsgObject mo = SBmMsg.getMsgObject("53", objectId);
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public int deleteSnapshots(Environ env, java.util.Date date, SnapshotType type, int maxDeletes) throws CMSException {
        try {
            // Without an object id the call covers snapshots across objects, so the error message
            // carries the date rather than an id.
            int numDeleted = CMSObjectDb.deleteSnapshots(env, date, type, maxDeletes);
            return numDeleted;
        } catch (Exception ex) {
            MsgObject mo = SBmMsg.getMsgObject("53", date);
            throw CMSException.getOne(this, mo, ex);
        }
    }

    public int deleteSnapshotVersion(Environ env, ObjectId objectId, int versionNumber, SnapshotType type) throws CMSException {
        try {
            // Deletes by version number for one object and returns the count the store reports.
            int numDeleted = CMSObjectDb.deleteSnapshotVersion(env, objectId, versionNumber, type);
            return numDeleted;
        } catch (Exception ex) {
            MsgObject mo = SBmMsg.getMsgObject("53", objectId);
            throw CMSException.getOne(this, mo, ex);
        }

    }

    public int deleteSnapshotVersion(Environ env, ObjectId objectId, ObjectId snapId) throws CMSException {
        int num;
        try {
            // Only the store call is inside the try; the count is returned after the catch, so the
            // result is the same as in the other overloads.
            num = CMSObjectDb.deleteSnapshotVersion(env, objectId, snapId);
        } catch (Exception ex) {
            MsgObject mo = SBmMsg.getMsgObject("53", objectId);
            throw CMSException.getOne(this, mo, ex);
        }

        return num;
    }

    public int deleteSnapshotsByObjectType(Environ env, ObjectId objectTypeId, java.util.Date date, SnapshotType type, int maxDeletes) throws CMSException {
        try {
            // Filters by object type id instead of by object; the error message carries the type
            // id.
            int numDeleted = CMSObjectDb.deleteSnapshotsByObjectType(env, objectTypeId, date, type, maxDeletes);
            return numDeleted;
        } catch (Exception ex) {
            MsgObject mo = SBmMsg.getMsgObject("53", objectTypeId);
            throw CMSException.getOne(this, mo, ex);
        }
    }

}
