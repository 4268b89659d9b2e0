package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.JobItemStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.ManagedObjectPersistor;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * Provides utility methods related to a ManagedObject.
 */
public class ManagedObjectUtil {

  /**
   * Determines whether, at the time of the call, the
   * {@link com.garderen.as.client.javabean.ManagedObject managed object}
   * referenced by the input {@link ManagedObjectVCMRef}
   * is referenced by other {@link com.garderen.as.client.javabean.ManagedObject managed object}
   * (s).
   *
   * @param vcmReferent
   *            a <code>ManagedObjectVCMRef</code> which can identify a
   *            {@link com.garderen.as.client.javabean.ManagedObject}.
   * @return a boolean value: <code>true</code>, if the
   *         <code>ManagedObject</code> identified by the input
   *         <code>ManagedObjectVCMRef</code> is referenced by
   *         one or more other <code>ManagedObject</code> (s);
   *         <code>false</code>, otherwise (including a <code>null</code> input).
   * @exception ApplicationException
   *                if an operational error occurred.
   * @exception ValidationException
   *                if, on the Management Stage, a pending Record Source
   *                change leaves the reference map out of date.
   */
  public static boolean isReferenced(ManagedObjectVCMRef vcmReferent)
    throws ApplicationException, ValidationException {

    if (vcmReferent == null) {
      return false;
    }
    ObjectId referentId = vcmReferent.getObjectId();

    try {
      // Unlike hasReferences, this does not narrow the check to one Record Source. Any pending
      // reference change on the Management Stage is rejected, because the referrers may belong to
      // any Record Source.
      if (ConfigUtil.isMgmtStage() && RecordSourceDb.getChangePending().isReference()) {
        // The reference map can be out of date, and status WILL be indeterminate.
        MsgObject msg = JobItemStatus.STAT_ITEM_RCM_INDEFINITE.getDescription();
        // Only SQLException is caught below, so this ValidationException reaches the caller
        // unchanged.
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg);
      }
      int numReferrers = ReferenceMapDao.getRefIdsToCount(referentId, false);
      // A count of zero, including for an identifier the map does not know, gives false rather
      // than an error.
      return (numReferrers > 0);
    } catch (SQLException e) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
      throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
    }
  }

  /**
   * Determines whether, at the time of the call, the
   * {@link com.garderen.as.client.javabean.ManagedObject managed object}
   * identified by the input {@link ManagedObjectVCMRef}
   * references other {@link com.garderen.as.client.javabean.ManagedObject managed object}
   * (s).
   *
   * @param vcmReferrer
   *            a <code>ManagedObjectVCMRef</code> which can identify a
   *            {@link com.garderen.as.client.javabean.ManagedObject}.
   * @return a boolean value: <code>true</code>, if the
   *         <code>ManagedObject</code> identified by the input
   *         <code>ManagedObjectVCMRef</code> references one or more
   *         other <code>ManagedObject</code> (s); <code>false</code>,
   *         otherwise (including a <code>null</code> input).
   * @exception ApplicationException
   *                if an operational error occurred.
   * @exception ValidationException
   *                if, on the Management Stage, a pending change of the
   *                referrer's Record Source leaves the reference map out of date.
   * @see #getReferredManagedObjects
   */
  public static boolean hasReferences(ManagedObjectVCMRef vcmReferrer)
    throws ApplicationException, ValidationException {
  
    if (vcmReferrer == null) {
      return false;
    }

    try {
      // The global pending-change test comes first, so the managed object is loaded only on the
      // Management Stage while some reference change is pending. Otherwise the method goes
      // straight to the count.
      if (ConfigUtil.isMgmtStage() && RecordSourceDb.getChangePending().isReference()) {
        // The reference map may be out of date if the referrer's Record Source is
        // pending a change which will make it a reference.
        ManagedObject mo = ManagedObject.findByContentManagementId(vcmReferrer,
          RequestParameters.getImmutableInstanceTopRelationOnly());
        // The name of the object's type is used as the Record Source name for the lookup.
        String recordSourceName = mo.getObjectType().getData().getName();
        RecordSourceData rsd = RecordSourceDb.findByName(recordSourceName);
        // A missing Record Source is reported as NOT_FOUND through ApplicationException, not as a
        // validation failure. Falling through would count against a map whose state is unknown.
        if (rsd == null) {
          // This shouldn't happen, but...
          String[] args = { "RCSR", recordSourceName, };
          MsgObject msg = ClientCommonMsg.getMsgObject("116", args);
          throw ApplicationException.getOne(CMSErrorCode.NOT_FOUND, ManagedObjectUtil.class, msg);
        }
        RecordSourceChange change = rsd.getChangePending();
        // A pending change on some other Record Source does not block the query. Only a change on
        // the referrer's own Record Source does, and the method then falls through to the count.
        if (change != null && change.isReference()) {
          // The reference map can be out of date, and status WILL be indeterminate.
          MsgObject msg = JobItemStatus.STAT_ITEM_RCM_INDEFINITE.getDescription();
          // The message tells the caller whether the pending change will definitely alter the map
          // or only possibly. Either way the call fails.
          if (change.isReferenceDefinite()) {
            // The referenced map is definitely out of date, and status WILL be definite.
            msg = JobItemStatus.STAT_ITEM_RCM_DEFINITE.getDescription();
          }
          // Only SQLException is caught below, so this ValidationException and the NOT_FOUND
          // ApplicationException above reach the caller unchanged.
          throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg);
        }
      }
      int numReferents = ReferenceMapDao.getRefIdsFromCount(vcmReferrer.getObjectId(), false);
      return (numReferents > 0);
    } catch (SQLException e) {
      // Every database failure is wrapped in the same generic message, with the SQLException kept
      // as the cause.
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
      throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
    }
  }

  /**
   * Gets an array of {@link ManagedObjectVCMRef}s containing
   * the identifiers of {@link com.garderen.as.client.javabean.ManagedObject
   * ManagedObject}s referring to the object identified by
   * the {@link ManagedObjectVCMRef ManagedObjectVCMRef}
   * which is passed in.
   *
   * @param vcmReferent
   *            a <code>ManagedObjectVCMRef</code> which can identify a
   *            {@link com.garderen.as.client.javabean.ManagedObject}.
   * @return an array of <code>ManagedObjectVCMRef</code>s of
   *         length zero or greater, or <code>null</code> if the input is <code>null</code>.
   * @exception ValidationException
   *                if, on the Management Stage, a pending Record Source
   *                change leaves the reference map out of date.
   * @exception ApplicationException
   *                if an operational error occurred.
   */
  public static ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmReferent)
    throws ApplicationException, ValidationException  {

    if (vcmReferent == null) {
      return null;
    }
    ObjectId referentId = vcmReferent.getObjectId();

    try {
      // This uses the same global, unnarrowed test as isReferenced. The message here is the common
      // message "29", not a job item status description.
      if (ConfigUtil.isMgmtStage() && RecordSourceDb.getChangePending().isReference()) {
        // The reference map can be out of date, and status WILL be indeterminate.
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("29");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg);
      }
      ObjectId[] refIds = ReferenceMapDao.getRefIdsTo(referentId, false);
      // The result always has exactly one entry per identifier from the map. No referrers gives a
      // zero-length array; null is returned only for a null input.
      ManagedObjectVCMRef[] movrefs = new ManagedObjectVCMRef[refIds.length];
      for (int i = 0; i < refIds.length; i++) {
        movrefs[i] = new ManagedObjectVCMRef(refIds[i]);
      }
      return movrefs;
    } catch (SQLException e) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
      throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
    }
  }

  /**
   * Gets an array of {@link ManagedObjectVCMRef}s containing
   * the identifiers of {@link com.garderen.as.client.javabean.ManagedObject
   * ManagedObject}s referred to by the object identified by
   * the {@link ManagedObjectVCMRef ManagedObjectVCMRef}
   * which is passed in.
   *
   * @param vcmReferrer
   *            a <code>ManagedObjectVCMRef</code> which can identify a
   *            {@link com.garderen.as.client.javabean.ManagedObject}.
   * @return an array of <code>ManagedObjectVCMRef</code>s of
   *         length zero or greater, or <code>null</code> if the input is <code>null</code>.
   * @exception ValidationException
   *                if, on the Management Stage, a pending change of the
   *                referrer's Record Source leaves the reference map out of date.
   * @exception ApplicationException
   *                if an operational error occurred.
   * @see #hasReferences
   */
  public static ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer)
    throws ApplicationException, ValidationException {

    if (vcmReferrer == null) {
      return null;
    }

    try {
      // This narrows the check to the referrer's own Record Source, in the same order as
      // hasReferences: first the global test, then the object lookup, then that Record Source's
      // pending change.
      if (ConfigUtil.isMgmtStage() && RecordSourceDb.getChangePending().isReference()) {
        // The reference map may be out of date if the referrer's Record Source is
        // pending a change which will make it a reference.
        ManagedObject mo = ManagedObject.findByContentManagementId(vcmReferrer,
          RequestParameters.getImmutableInstanceTopRelationOnly());
        String recordSourceName = mo.getObjectType().getData().getName();
        RecordSourceData rsd = RecordSourceDb.findByName(recordSourceName);
        if (rsd == null) {
          // This shouldn't happen, but...
          String[] args = { "RCSR", recordSourceName, };
          MsgObject msg = ClientCommonMsg.getMsgObject("116", args);
          throw ApplicationException.getOne(CMSErrorCode.NOT_FOUND, ManagedObjectUtil.class, msg);
        }
        RecordSourceChange change = rsd.getChangePending();
        // Unlike hasReferences, a definite pending change is not given a separate message. Both
        // kinds are reported with message "29".
        if (change != null && change.isReference()) {
          // The reference map can be out of date, and status WILL be indeterminate.
          MsgObject msg = ServerLogicCommonMsg.getMsgObject("29");
          throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg);
        }
      }
      ObjectId[] refIds = ReferenceMapDao.getRefIdsFrom(vcmReferrer.getObjectId(), false);
      // One entry per identifier, so a referrer with no references gives a zero-length array,
      // never null.
      ManagedObjectVCMRef[] movrefs = new ManagedObjectVCMRef[refIds.length];
      for (int i = 0; i < refIds.length; i++) {
        movrefs[i] = new ManagedObjectVCMRef(refIds[i]);
      }
      return movrefs;
    } catch (SQLException e) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
      throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
    }
  }

  /**
   * Converts a {@link ManagedObjectVCMRef ManagedObjectVCMRef} to the
   * corresponding {@link ManagedObjectRef ManagedObjectRef}.
   *
   * @param movRef a <code>ManagedObjectVCMRef</code> to be converted.
   * @throws ApplicationException if an application error occurred.
   * @throws ValidationException if <code>movRef</code> is <code>null</code>
   *         or its <code>getId</code> returns <code>null</code>.
   */
  public static ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef movRef)
    throws ApplicationException, ValidationException {

    // Unlike the query methods above, the conversions reject a null argument with an exception
    // instead of returning null or false.
    if (movRef == null) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "movRef");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, movRef, msg);
    }

    // A reference whose identifier is null is rejected before any database access.
    if (movRef.getId() == null) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "movRef", movRef);
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, movRef, msg);
    }

    try {
      return ManagedObjectPersistor.getManagedObjectRef(movRef);
    } catch (SQLException e) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
      throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
    }
  }

  /**
   * Converts a {@link ManagedObjectRef ManagedObjectRef} to the
   * corresponding {@link ManagedObjectVCMRef ManagedObjectVCMRef}.
   * 
   * @param moRef a <code>ManagedObjectRef</code> to be converted.
   * @throws ApplicationException if an application error occurred.
   * @throws ValidationException if <code>moRef</code> is <code>null</code> or invalid.
   */
  public static ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef moRef)
    throws ApplicationException, ValidationException {

    if (moRef == null) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "moRef");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, moRef, msg);
    }

    // Validity is checked before the persistor is called, so only valid references reach the
    // database lookup.
    if (!moRef.isValid()) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "moRef", moRef);
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, moRef, msg);
    }

    // Only SQLException is translated here. Exceptions of the declared types pass through as
    // thrown.
    try {
      return ManagedObjectPersistor.getManagedObjectVCMRef(moRef);
    } catch (SQLException e) {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("1");
      throw ApplicationException.getOne(ManagedObjectUtil.class, msg, e);
    }
  }
}
