/*
 * Holds one content item's state for a site and optional stage: its type, id, name, status,
 * publish window, per-stage modification counts and last change time. That state is filled either
 * field by field or from one JDBC row read in a fixed column order. getStatus computes an approval
 * code in steps. It starts with the base status from the overridable getSeedStatus, then checks
 * for a pending record-source change through a shared, lazily created deployment-ops bean. It can
 * then apply the object type's custom publish eligibilities, which also record a custom unpublish
 * date. getEffectiveUnpublishDate only sees that date after getStatus has taken the custom path,
 * so call order matters.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IDeploymentOps;
import com.garderen.as.client.ejb.IDeploymentOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.server.persist.ObjectTypePersistor;
import com.garderen.as.server.persist.dao.AsServerObjectId;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJB;

public abstract class Seed implements Serializable {

  private static final ContextLogger log = LoggingManager
          .getContextLogger(Seed.class);

  // Determine at site creation
  private ObjectTypeRef mTypeId = null;
  private ObjectId mId = null;
  private String mName = null;

  private String mStatus = null;
  private Date mPublishDate = null;
  private Date mUnpublishDate = null;

  private SiteRef mSiteId = null;

  // Not always applicable
  private ObjectId mChannelId = null;

  private ObjectId mStageId = null;
  // cma, cmi, pma, pmi
  private int[] mModCounts = null;

  private Date mUnpublishDateAtStage = null;
  /**
   * Only setCustomUnpublishDate assigns this, and only from getStatus; neither set method touches
   * it, so it keeps any earlier value.
   */
  private Date mCustomUnpublishDate = null; // may be fabricated

  // Determine at server
  private Date mLastModTime = null;

  /**
   * Every field stays null until a subclass calls one of the set methods.
   */
  protected Seed() {
  }

  /**
   * Overwrites every field except the custom unpublish date; the modCounts array is stored by
   * reference, not copied.
   */
  protected void set(ObjectTypeRef typeId, ObjectId id, String name,
          String status, Date publishDate, Date unpublishDate, SiteRef siteId,
          ObjectId chId, ObjectId stageId, int[] modCounts,
          Date unpublishDateAtStage, Date lastModTime) {
    mTypeId = typeId;
    mId = id;
    mName = name;

    mStatus = status;
    mPublishDate = publishDate;
    mUnpublishDate = unpublishDate;

    mSiteId = siteId;

    mChannelId = chId;

    mStageId = stageId;
    mModCounts = modCounts;

    mUnpublishDateAtStage = unpublishDateAtStage;
    mLastModTime = lastModTime;
  }

  /**
   * Columns are read from index 1 in this order: channel id, four mod counts, stage unpublish
   * millis, last-mod timestamp, id, name, type id, status, publish millis, unpublish millis. The
   * SELECT feeding this must list them in exactly that order, while site and stage come from the
   * caller.
   */
  protected void set(ResultSet rs, SiteRef siteId, ObjectId stageId)
          throws SQLException {
    int n = 1;

    ObjectId chId = AsServerObjectId.fromResultSet(rs, n++);

    // stage-specific CM/PM version numbers and modcounts
    int modCount1 = rs.getInt(n++);
    int modCount2 = rs.getInt(n++);
    int modCount1AtStage = rs.getInt(n++);
    int modCount2AtStage = rs.getInt(n++);

    // getLong returns 0 for SQL NULL, so wasNull is checked right after the read to give a null
    // Date rather than a date at epoch zero.
    long unpublishDateAtStageLong = rs.getLong(n++);
    Date unpublishDateAtStage = rs.wasNull() ? null : new Date(
            unpublishDateAtStageLong);

    Date lastModTime = getDate(rs, n++);

    // basic stuff
    ObjectId id = AsServerObjectId.fromResultSet(rs, n++);
    String name = rs.getString(n++);
    String typeIdString = rs.getString(n++);
    ObjectTypeRef typeId = typeIdString != null ? new ObjectTypeRef(
            typeIdString) : null;
    String status = rs.getString(n++);

    long publishDateLong = rs.getLong(n++);
    Date publishDate = rs.wasNull() ? null : new Date(publishDateLong);

    long unpublishDateLong = rs.getLong(n++);
    Date unpublishDate = rs.wasNull() ? null : new Date(unpublishDateLong);

    // For example {3,5,3,5} counts as published at stage, while {4,5,3,5} does not.
    int[] modCounts = new int[] { modCount1, modCount2, modCount1AtStage,
        modCount2AtStage };

    set(typeId, id, name, status, publishDate, unpublishDate, siteId, chId,
            stageId, modCounts, unpublishDateAtStage, lastModTime);
  }

  public ObjectId getId() {
    return mId;
  }

  public ObjectTypeRef getTypeId() {
    return mTypeId;
  }

  public SiteRef getSiteId() {
    return mSiteId;
  }

  public ObjectId getChannelId() {
    return mChannelId;
  }

  public String getStatus() {
    return mStatus;
  }

  /**
   * Values that JobConst.isNullDate flags are reported as null, so callers see only one "no date"
   * form; getUnpublishDate does the same.
   */
  public Date getPublishDate() {
    return !JobConst.isNullDate(mPublishDate) ? mPublishDate : null;
  }

  public Date getUnpublishDate() {
    return !JobConst.isNullDate(mUnpublishDate) ? mUnpublishDate : null;
  }

  /**
   * Never returns null, though toString prints the raw field.
   */
  public String getName() {
    return mName == null ? "(unknown)" : mName;
  }

  public ObjectId getStageId() {
    return mStageId;
  }

  /**
   * Returns the internal array, so a caller that changes it also changes what isPublishedAtStage
   * reports.
   */
  public int[] getModCounts() {
    return mModCounts;
  }

  public Date getUnpublishDateAtStage() {
    return mUnpublishDateAtStage;
  }

  public Date getLastModTime() {
    return mLastModTime;
  }

  public Date getCustomUnpublishDate() {
    return mCustomUnpublishDate;
  }

  /**
   * Because null is replaced, a non-null custom date reliably shows that the custom path ran, and
   * getEffectiveUnpublishDate then prefers it even when the eligibilities gave no date.
   */
  private void setCustomUnpublishDate(Date unpublishDate) {
    if (log.isDebugEnabled()) {
      log.debug("setCustomUnpublishDate(seed=" + this.toString()
              + ",unpublishDate=" + unpublishDate + ")");
    }
    if (unpublishDate == null) {
      // fabricated "date" to indicate anytime expiration
      mCustomUnpublishDate = new Date(0L);
    } else {
      mCustomUnpublishDate = unpublishDate;
    }
  }

  /**
   * A seed with no type gets the default PublishEligibilities. A missing type and a
   * ValidationException both surface as a FINDER_ERROR ApplicationException.
   */
  public IPublishEligibilities getPublishEligibilities() throws ApplicationException {
    if (mTypeId == null) {
      return new PublishEligibilities();
    }
    ObjectType ot = null;
    try {
      ot = (ObjectType) ObjectType.findById(mTypeId);
      if (ot == null) {
        MsgObject msg = ClientJavaBeanMsg.getMsgObject(
                "60", mTypeId.getId());
        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, msg);
      }
    } catch (ValidationException e) {
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this,
              e.getMsgObject());
    }
    return ot.getData().getPublishEligibilities();
  }

  /**
   * Expects at least four counts; with no stage or no counts it reports not published.
   */
  public boolean isPublishedAtStage() {
    if (getStageId() == null)
      return false;
    int[] modCounts = getModCounts();
    if (modCounts == null)
      return false;
    // cmi == pmi && cma == pma
    return (modCounts[0] == modCounts[2]) && (modCounts[1] == modCounts[3]);
  }

  /**
   * The policy checks come first, so a policy that is not time sensitive passes even without stage
   * data. After that, a missing stage or stage unpublish date fails. Otherwise the seed is
   * eligible when the stage unpublish time is not before the cutoff: with a cutoff of 1000 ms,
   * 1000 passes and 999 fails.
   */
  private boolean isTimeEligibleAtStage(ApprovalPolicy policy) {
    if (!policy.isTimeSensitive()) {
      return true; // then we don't care
    }
    if (JobConst.isNullDate(policy.getCutoffDate())) {
      return true; // implies time insensitive
    }

    if (getStageId() == null) // implies not published
      return false;
    if (getUnpublishDateAtStage() == null) // "
      return false;
    if (JobConst.isNullTime(getUnpublishDateAtStage().getTime())) // ok since
      // unpublishing
      // at stage
      // never
      // occurs
      return true;
    return !getUnpublishDateAtStage().before(policy.getCutoffDate());
  }

  /**
   * Returns the unpublish date that is currently in effect w.r.t. content
   * approval (as opposed to time-based publish eligibility). Note that a null
   * value signifies that the content does not unpublish.
   * 
   * @return the unpublish date currently in effect (null if none)
   */
  public Date getEffectiveUnpublishDate() {
    // The custom date exists only after getStatus used custom eligibilities, so calling this
    // before getStatus falls through to the stage or plain date.
    Date date = null;
    if (getCustomUnpublishDate() != null) {
      date = getCustomUnpublishDate();
    } else if (isPublishedAtStage()) {
      date = getUnpublishDateAtStage();
    } else {
      date = getUnpublishDate();
    }
    if (log.isDebugEnabled()) {
      log.debug("getEffectiveUnpublishDate(seed=" + this.toString()
              + ") returns " + date);
    }
    return date;
  }

  /**
   * A null policy becomes a default policy, and a null cache becomes a fresh map that lives only
   * for this call. Each step below may return early with a non-APPR code, so custom eligibilities
   * are consulted only when the base and record-source checks both give APPR.
   */
  public String getStatus(final ApprovalPolicy policy, Map seedCache) throws ApplicationException {
    ApprovalPolicy p = policy != null ? policy : new ApprovalPolicy();
    seedCache = seedCache != null ? seedCache : new HashMap();
    String status = getSeedStatus(getStatus(), getPublishDate(),
            getUnpublishDate(), p.getCutoffDate());
    
    if (!status.equals("APPR")) {
      return status; // then just return it since no mods necessary
    }

    status = getRSChangeStatus();
    if (!status.equals("APPR")) {
      return status;
    }

    if (!p.useCustomEligibilities()) {
      return status;
    }

    // Let's see if we can skip the custom eligibilities check shall we?
    if (isPublishedAtStage() && isTimeEligibleAtStage(p)) {
      return status;
    }

    IPublishEligibilities e = getPublishEligibilities();
    // The exact class name is compared, so only the default implementation is skipped; a subclass
    // has a different name and still goes through the custom check.
    if (PublishEligibilities.class.getName().equals(e.getClass().getName())) {
      return status;
    }

    ManagedObject mo = getManagedObject(seedCache);
    String stageName = getStageName(getStageId());

    String customStatus = e.isStatusApproved(mo, stageName) ? "approved"
            : "unapproved";
    Date customPublishDate = e.getPublishDate(mo, stageName);
    Date customUnpublishDate = e.getUnpublishDate(mo, stageName);
    // The custom values go through the same overridable getSeedStatus as the base check. Recording
    // the custom unpublish date here changes what getEffectiveUnpublishDate returns afterwards.
    status = getSeedStatus(customStatus, customPublishDate,
            customUnpublishDate, p.getCutoffDate());

    setCustomUnpublishDate(customUnpublishDate);
    status = JobConst.asCustom(status);

    return status;
  }

  /**
   * Lookups are keyed by getId(). With a map that accepts null values, such as the HashMap that
   * getStatus creates, a null result is stored too, so it is not fetched again for the same id.
   */
  protected ManagedObject getManagedObject(Map seedCache) throws ApplicationException {
    if (!seedCache.containsKey(getId())) {
      try {
        ManagedObjectVCMRef movRef = new ManagedObjectVCMRef(getId());
        ManagedObject mo = ManagedObject.findByContentManagementId(movRef);
        seedCache.put(getId(), mo);
      } catch (ValidationException e) {
        throw ApplicationException.getOne(ASErrorCode.INSTANTIATION_ERROR,
                this, e);
      }
    }
    return (ManagedObject) seedCache.get(getId());
  }

  /**
   * Hook overridden by SiteAncestorSeed to apply different date and status rules.
   */
  protected String getSeedStatus(String status, Date publishDate,
          Date unpublishDate, Date cutoffDate) {
    return JobConst.getStatus(status, publishDate, unpublishDate, cutoffDate);
  }

  /**
   * The base class always answers false, so lenient promotion in SiteAncestorSeed applies only
   * when a subclass overrides this.
   */
  public boolean isPublished() throws ApplicationException {
    return false;
  }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(getClass().getName());
    {
      buffer.append("(");
      buffer.append("id=" + mId + ",");
      buffer.append("name=" + mName + ",");
      buffer.append("typeId=" + new String(mTypeId != null ? mTypeId.getId()
              : "null") + ",");
      buffer.append("status=" + mStatus + ",");
      buffer.append("publishDate=" + mPublishDate + ",");
      buffer.append("unpublishDate=" + mUnpublishDate + ",");
      buffer.append("siteId=" + new String(mSiteId != null ? mSiteId.getId()
              : "null") + ",");
      buffer.append("chId=" + new String(mChannelId != null ? mChannelId.getId()
              : "null") + ",");
      buffer.append("stageId=" + new String(mStageId != null ? mStageId.getId()
              : "null") + ",");
      // Each count is followed by ", ", and the last comma is overwritten with ']'. For example
      // {1,2,3,4} prints as "modCount=[1, 2, 3, 4] " before the next field.
      if (mModCounts != null) {
        buffer.append("modCount=[");
        for (int i = 0; i < mModCounts.length; i++) {
          buffer.append(mModCounts[i] + ", ");
        }
        buffer.setCharAt(buffer.length() - 2, ']');
      }
      buffer.append("unpublishDateAtStage=" + mUnpublishDateAtStage + ",");
      buffer.append("customUnpublishDate=" + mCustomUnpublishDate + ",");
      buffer.append("lastModTime=" + mLastModTime);
      buffer.append(")");

    }
    return buffer.toString();
  }

  // ---------------------------------
  // Deployment ops
  // ---------------------------------

  private static IDeploymentOps _deploymentOps = null;

  /**
   * Created on first use and then reused by every seed, since the field is static.
   */
  protected static IDeploymentOps getDeploymentOps()
          throws ApplicationException {
    if (_deploymentOps == null) {
      _deploymentOps = new DeploymentOpsBeanHelper().getBean();
    }
    return _deploymentOps;
  }

  private static class DeploymentOpsBeanHelper {
    @EJB
    private IDeploymentOpsLocal _opsLocal;

    /**
     * Uses the injected local bean when the field is set, otherwise falls back to OpsFactory.
     */
    public IDeploymentOps getBean() throws ApplicationException {
      return _opsLocal != null ? _opsLocal : (IDeploymentOps) OpsFactory
              .create(IDeploymentOps.class);
    }
  }

  private String getStageName(ObjectId stageId) throws ApplicationException {
    return getDeploymentOps().getStageName(stageId);
  }

  /**
   * Returns APPR when there is no type, no pending record-source change, or no change in this
   * type's bundle. A missing object type or bundle throws. A null last-mod or change time gives
   * EXP. A seed modified strictly after the change stays APPR; otherwise the change kind is mapped
   * to a code, and the first matching test wins.
   */
  protected String getRSChangeStatus() throws ApplicationException {
    if (log.isDebugEnabled()) {
      log.debug("getRSChangeStatus(" + toString() + ")");
    }

    if (mTypeId == null) {
      return "APPR";
    }

    // Check for record source change
    if (!getDeploymentOps().isRecordSourceChangePending()) {
      return "APPR";
    }

    ObjectType ot = ObjectTypePersistor.findById(mTypeId);
    if (ot == null) {
      String[] args = { AsObjectType.getInstance(mTypeId).toString(),
          mTypeId.getId() };
      MsgObject msg = ClientCommonMsg.getMsgObject(
              "116", args);
      throw ApplicationException
              .getOne(ASErrorCode.FINDER_ERROR, this, msg);
    }

    String recordSourceName = ot.getData().getName();
    RecordSourceBundle bundle = getDeploymentOps().getRecordSourceBundle(
            recordSourceName);

    if (bundle == null) {
      String[] args = { "RCSR", recordSourceName };
      MsgObject msg = ClientCommonMsg.getMsgObject(
              "116", args);
      throw ApplicationException.getOne(CMSErrorCode.NOT_FOUND, this, msg);
    }

    RecordSourceChange change = bundle.getChangePending();
    if ((change == null) || change.isNone()) {
      if (log.isDebugEnabled()) {
        log.debug("getRSChangeStatus returns APPR : no change pending");
      }
      return "APPR";
    }

    Date lastModTime = getLastModTime();
    if (lastModTime == null) {
      if (log.isInfoEnabled()) {
        log.info("getRSChangeStatus returns EXP : null lastModTime");
      }
      return "EXP";
    }

    Date changeDate = bundle.getChangeDate();
    if (changeDate == null) {
      if (log.isInfoEnabled()) {
        log.info("getRSChangeStatus returns EXP : null changeDate");
      }
      return "EXP";
    }

    // Equal times do not count as updated: a lastModTime of 5000 ms against a changeDate of 5000
    // ms falls through to the change-kind checks.
    if (lastModTime.after(changeDate)) {
      if (log.isDebugEnabled()) {
        log.debug("getRSChangeStatus returns APPR : updated after change");
      }
      return "APPR";
    }

    // i.e., if lastModTime before or equal to changeDate
    String status = null;

    if (change.isExpired())
      status = "EXP";
    else if (change.isReferenceIndefinite())
      status = "RCMIND";
    else if (change.isReferenceDefinite())
      status = "RCMDEF";
    else if (change.isDataGenIndefinite())
      status = "DGENIND";
    else if (change.isDataGenDefinite())
      status = "DGENDEF";
    else { // better not happen
      String[] args = { RecordSourceChange.class.getName(), change.toString() };
      MsgObject msg = ClientCommonMsg.getMsgObject(
              "116", args);
      throw ApplicationException.getOne(CMSErrorCode.NOT_FOUND, this, msg);
    }
    if (log.isDebugEnabled()) {
      log.debug("getRSChangeStatus returns " + status + " : lastModTime="
              + lastModTime.getTime() + " <= changeDate=" + changeDate.getTime());
    }
    return status;
  }

  /**
   * Drops the sub-second part of getTime and re-adds the milliseconds taken from the nanos field.
   * For example, getTime 12345 with nanos 345000000 gives 12000 + 345 = 12345.
   */
  private Date getDate(ResultSet rs, int index) throws SQLException {
    Timestamp t = rs.getTimestamp(index);
    if (rs.wasNull())
      return null;
    long millis = t.getTime();
    millis = millis - (millis % 1000L);
    Date d = new Date(millis + (t.getNanos() / 1000000));
    return d;
  }

}
