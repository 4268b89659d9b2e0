package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.JobItemStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.ManagedObjectPersistor;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsChannelFileAssociationRow;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Utility methods for managed objects and their references.
 */
public class ManagedObjectUtil {

    private static final ContextLogger logger = LoggingManager.getContextLogger(ManagedObjectUtil.class);

    /**
     * Applied to the sanitized name alone, before the id is appended; a name of exactly 40
     * characters is kept whole.
     */
    protected static final int MAX_RECORD_NAME_COMPONENT_LENGTH = 40;

    /**
     * Checked only after the content management id has been appended to the name.
     */
    protected static final int MAX_RECORD_NAME_TOTAL_LENGTH = 80;

    /**
     * Determines whether there is at least one entity that is known to be
     * referencing the argument ManagedObject.
     * 
     * @return <code>true</code> if there is at least one entity referencing the
     *         argument ManagedObject; <code>false</code> if no entities are
     *         known to be referencing the argument ManagedObject or the
     *         argument is <code>null</code>.
     * @exception ApplicationException
     *                Thrown due to a transient or environmental error that
     *                halted processing.
     * @exception ValidationException
     *                Thrown if a reference change is pending.
     */
    public static boolean isReferenced(ManagedObjectVCMRef vcmReferent) throws ApplicationException,
                                                                                        ValidationException {
        // return in case of null entry
        if (vcmReferent == null) {
            return false;
        }

        ObjectId referentId = vcmReferent.getObjectId();

        try {

            // reject while a reference change is pending on the record sources
            if (ConfigUtil.isInsideVCMEAR() && RecordSourceDb.getChangePending().isReference()) {
                // Any reference change pending in RecordSourceDb rejects the call. Unlike
                // hasReferences, this does not narrow the check to a single record source.
                MsgObject msg = JobItemStatus.STAT_ITEM_RCM_INDEFINITE.getDescription();
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg);
            }

            // Only a count is fetched; zero means no known referrers.
            int numReferrers = ReferenceMapDao.getForwardRefIdsToCount(referentId, false);
            return (numReferrers > 0);
        }
        catch (SQLException e) {
            // SQL failures are wrapped with the cause kept, so callers only ever see
            // ApplicationException or ValidationException.
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
            throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
        }

    }

    /**
     * Determines whether there is at least one entity that is known to be
     * referenced by the argument ManagedObject.
     * 
     * @return <code>true</code> if there is at least one entity referenced by the
     *         argument ManagedObject; <code>false</code> if no entities are
     *         known to be referenced by the argument ManagedObject or the
     *         argument is <code>null</code>.
     * @exception ApplicationException
     *                Thrown due to a transient or environmental error that
     *                halted processing, or if the record source is not found.
     * @exception ValidationException
     *                Thrown if a reference change is pending on the record source.
     */
    public static boolean hasReferences(ManagedObjectVCMRef vcmReferrer) throws ApplicationException,
                                                                                        ValidationException {
        // return in case of null entry
        if (vcmReferrer == null) {
            return false;
        }

        try {
            // reject while a reference change is pending on the object's record source
            if (ConfigUtil.isInsideVCMEAR() && RecordSourceDb.getChangePending().isReference()) {
                // Reached only when a reference change is pending somewhere. The check is then
                // narrowed to the record source named after the referrer's object type, which
                // costs an extra lookup of the managed object.
                ManagedObject mo = ManagedObject.findByContentManagementId(vcmReferrer, RequestParameters
                    .getImmutableInstanceTopRelationOnly());
                String recordSourceName = mo.getObjectType().getData().getName();
                RecordSourceData rsd = RecordSourceDb.findByName(recordSourceName);
                // A missing record source is reported as a NOT_FOUND ApplicationException, not a
                // validation error.
                if (rsd == null) {
                    String[] args = new String[] { "RCSR", recordSourceName };
                    MsgObject msg = ClientCommonMsg.getMsgObject("116", args);
                    throw ApplicationException.getOne(CMSErrorCode.NOT_FOUND, ManagedObjectUtil.class, msg);
                }
                RecordSourceChange change = rsd.getChangePending();
                // The record source's own pending change may be null. Only a reference change
                // blocks the count.
                if (change != null && change.isReference()) {
                    MsgObject msg = JobItemStatus.STAT_ITEM_RCM_INDEFINITE.getDescription();
                    // The message tells a definite reference change apart from an indefinite one.
                    if (change.isReferenceDefinite()) {
                        msg = JobItemStatus.STAT_ITEM_RCM_DEFINITE.getDescription();
                    }
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg);
                }
            }

            // Reached outside the VCM EAR, when nothing is pending globally, or when the record
            // source has no pending reference change.
            int numReferents = ReferenceMapDao.getForwardRefIdsFromCount(vcmReferrer.getObjectId(), false);
            return (numReferents > 0);
        }
        catch (SQLException e) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
            throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
        }

    }

    /**
     * Retrieves the ManagedObject entities, identifying the entities that are
     * known to reference the argument ManagedObject.
     * 
     * @return array of ManagedObject entities referencing the argument
     *         ManagedObject; <code>null</code> if the argument is
     *         <code>null</code>.
     * @exception ApplicationException
     *                Thrown due to a transient or environmental error that
     *                halted processing.
     * @exception ValidationException
     *                Thrown if a reference change is pending.
     */
    public static ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmReferent) throws ApplicationException,
                                                                                                          ValidationException {
        // return in case of null entry
        if (vcmReferent == null) {
            // A null argument returns null, not an empty array, so callers must check for it.
            return null;
        }

        ObjectId referentId = vcmReferent.getObjectId();

        try {
            // reject while a reference change is pending on the record sources
            if (ConfigUtil.isInsideVCMEAR() && RecordSourceDb.getChangePending().isReference()) {
                MsgObject msg = ServerLogicCommonMsg.getMsgObject("29");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg);
            }

            // A referent with no referrers yields an empty array.
            ObjectId[] refIds = ReferenceMapDao.getForwardRefIdsTo(referentId, false);
            ManagedObjectVCMRef[] movrefs = new ManagedObjectVCMRef[refIds.length];
            for (int i = 0; i < refIds.length; i++) {
                movrefs[i] = new ManagedObjectVCMRef(refIds[i]);
            }
            return movrefs;
        }
        catch (SQLException e) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
            throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
        }

    }

    /**
     * Retrieves the ManagedObject entities that are known to be referenced by
     * the argument ManagedObject.
     * 
     * @return array of ManagedObject entities referenced by the argument
     *         ManagedObject; <code>null</code> if the argument is
     *         <code>null</code>.
     * @exception ApplicationException
     *                Thrown due to a transient or environmental error that
     *                halted processing, or if the record source is not found.
     * @exception ValidationException
     *                Thrown if a reference change is pending on the record source.
     */
    public static ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer) throws ApplicationException,
                                                                                                         ValidationException {
        // return in case of null entry
        if (vcmReferrer == null) {
            return null;
        }

        try {
            // reject while a reference change is pending on the object's record source
            if (ConfigUtil.isInsideVCMEAR() && RecordSourceDb.getChangePending().isReference()) {
                ManagedObject mo = ManagedObject.findByContentManagementId(vcmReferrer, RequestParameters
                    .getImmutableInstanceTopRelationOnly());
                ObjectType ot = mo.getObjectType();
                String recordSourceName = ot.getData().getName();
                RecordSourceData rsd = RecordSourceDb.findByName(recordSourceName);
                if (rsd == null) {
                    String[] args = new String[] { "RCSR", recordSourceName };
                    MsgObject msg = ClientCommonMsg.getMsgObject("116", args);
                    throw ApplicationException.getOne(CMSErrorCode.NOT_FOUND, ManagedObjectUtil.class, msg);
                }
                RecordSourceChange change = rsd.getChangePending();
                if (change != null && change.isReference()) {
                    // The rejection message carries the object type name, unlike the job status
                    // messages used by hasReferences.
                    MsgObject msg = ServerLogicCommonMsg.getMsgObject("30", ot.getName());
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg);
                }
            }

            ObjectId[] refIds = ReferenceMapDao.getForwardRefIdsFrom(vcmReferrer.getObjectId(), false);
            ManagedObjectVCMRef[] movrefs = new ManagedObjectVCMRef[refIds.length];
            for (int i = 0; i < refIds.length; i++) {
                movrefs[i] = new ManagedObjectVCMRef(refIds[i]);
            }
            return movrefs;
        }
        catch (SQLException e) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
            throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
        }

    }

    /**
     * Retrieves the ManagedObject reference object; throws an exception if the
     * argument is <code>null</code> or has no id.
     * 
     * @return the ManagedObject reference object for the ManagedObjectVCMRef
     *         argument.
     * @exception ApplicationException
     *                Thrown due to a transient or environmental error that
     *                halted processing.
     * @exception ValidationException
     *                Thrown if any of the arguments are invalid.
     */
    public static ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef movRef) throws ApplicationException,
                                                                                         ValidationException {

        // Here a null argument is an error, not a false or null result as in the reference queries
        // above.
        if (movRef == null) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "movRef");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, movRef, msg);
        }

        // Both argument checks run before any database access.
        if (movRef.getId() == null) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "movRef", movRef);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, movRef, msg);
        }

        try {
            return ManagedObjectPersistor.getManagedObjectRef(movRef);
        }
        catch (SQLException e) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
            throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
        }

    }

    /**
     * Retrieves the ManagedObjectVCMRef reference object; throws an exception
     * if the argument is <code>null</code> or not valid.
     * 
     * @return the ManagedObjectVCMRef reference object for the ManagedObjectRef
     *         argument.
     * @exception ApplicationException
     *                Thrown due to a transient or environmental error that
     *                halted processing.
     * @exception ValidationException
     *                Thrown if any of the arguments are invalid.
     */
    public static ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef moRef) throws ApplicationException,
                                                                                          ValidationException {

        if (moRef == null) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "moRef");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, moRef, msg);
        }

        // Validity is whatever ManagedObjectRef.isValid defines; an invalid ref never reaches the
        // persistor.
        if (!moRef.isValid()) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "moRef", moRef);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, moRef, msg);
        }

        try {
            return ManagedObjectPersistor.getManagedObjectVCMRef(moRef);
        }
        catch (SQLException e) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
            throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
        }

    }

    // Maps each managed object to the list of its channel refs.
    public static HashMap loadChannelRefs(Connection conn, ManagedObject[] managedObjects) throws SQLException {
        // Every managed object gets an entry, with an empty list when it has no channel
        // associations. A null array or a null element fails with a NullPointerException.
        // SQLException propagates unwrapped, and the caller keeps ownership of conn.
        ObjectId[] contentIds = new ObjectId[managedObjects.length];
        for (int i = 0; i < managedObjects.length; i++) {
            contentIds[i] = managedObjects[i].getContentManagementId().getObjectId();
        }

        // One batched lookup for all ids. The result is keyed by ObjectId, and each value is a
        // list of association rows.
        HashMap assocRowMap = AsChannelFileAssociationDao.getChannelAssociations(conn, contentIds);
        HashMap assocs = new HashMap(managedObjects.length);
        for (int i = 0; i < contentIds.length; i++) {
            ArrayList channelRefs = new ArrayList();
            // The list is stored before it is filled, so the rows added below land in the mapped
            // list.
            assocs.put(managedObjects[i], channelRefs);
            ArrayList assocRows = (ArrayList) assocRowMap.get(contentIds[i]);
            if (assocRows != null) {
                Iterator itr = assocRows.iterator();
                while (itr.hasNext()) {
                    AsChannelFileAssociationRow row = (AsChannelFileAssociationRow) itr.next();
                    channelRefs.add(new ChannelRef(row.getChannelId().getId()));
                }
            }
        }
        return assocs;
    }

    /**
     * Determines whether the ManagedObject has been flagged as published.
     * 
     * @return <code>true</code> if the ManagedObject has been flagged as published,
     *         <code>false</code> otherwise.
     * @exception ApplicationException
     *                Thrown due to a transient or environmental error that
     *                halted processing.
     * @exception ValidationException
     *                Thrown if any of the arguments are invalid.
     */
    public static boolean isPublished(ManagedObjectVCMRef movRef) throws ApplicationException, ValidationException {

        if (movRef == null) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "movRef");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, movRef, msg);
        }

        // Same argument checks as asManagedObjectRef; the published flag is read only for a ref
        // that has an id.
        if (movRef.getId() == null) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "movRef", movRef);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, movRef, msg);
        }

        try {
            return AsMoMetaDataDao.isPublished(movRef);
        }
        catch (SQLException e) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
            throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
        }

    }

    /**
     * Expects mo and its content management id to be non-null; either being null fails with a
     * NullPointerException before any name is built.
     */
    public static String formatCMSObjectNameForManagedObject(ManagedObject mo) throws ApplicationException {
        // format the name of the managed object so it can be used as a valid
        // cms object name
        String moName = mo.getName();
        // Replaces path separators, spaces, backspace, tab, line feed, carriage return and form
        // feed with underscores. Each replacement swaps one character for one, so the length
        // checks below see the same length as the raw name.
        moName = StringUtil.replace(moName, "/", "_");
        moName = StringUtil.replace(moName, ' ', '_');
        moName = StringUtil.replace(moName, (char) 0x8, '_');
        moName = StringUtil.replace(moName, (char) 0x9, '_');
        moName = StringUtil.replace(moName, (char) 0xa, '_');
        moName = StringUtil.replace(moName, (char) 0xd, '_');
        moName = StringUtil.replace(moName, (char) 0xc, '_');
    
        // truncate the name if it is too long
        if (moName.length() > MAX_RECORD_NAME_COMPONENT_LENGTH) {
            // The name is shortened before the id is appended, so the id suffix survives whole
            // unless the combined length still exceeds the total limit.
            moName = moName.substring(0, MAX_RECORD_NAME_COMPONENT_LENGTH);
        }
    
        // append the content management id to the name
        String vcmId = mo.getContentManagementId().getId();
        // The id is appended directly, with no separator. For example, "Press Release/Q1" becomes
        // "Press_Release_Q1" followed immediately by the id.
        String cmsObjectName = moName + vcmId; 
    
        // truncate again if the length with id exceeds the limit
        if (cmsObjectName.length() > MAX_RECORD_NAME_TOTAL_LENGTH) {
            // When the name plus id is too long, this cut takes characters from the end, which is
            // where the id sits.
            cmsObjectName = cmsObjectName.substring(0, MAX_RECORD_NAME_TOTAL_LENGTH - 1);
        }
        return cmsObjectName;
    }

}
