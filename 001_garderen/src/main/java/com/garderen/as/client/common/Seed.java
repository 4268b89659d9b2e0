package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.ejb.IDeploymentOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.OpsFactory;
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

/**
 * Data class representing items that the approval agent knows how to publish.
 */
public abstract class Seed implements Serializable
{
   /**
    * Kept fixed so serialized seeds stay readable across builds; change it only when the
    * serialized field layout is meant to break compatibility.
    */
   private static final long serialVersionUID = 2704758985606537671L;

   /**
    * Logger
    */
   private static final ContextLogger log = LoggingManager.getContextLogger(Seed.class);

   /** the object type (may be null) */
   private ObjectTypeRef mTypeId = null;

   /** primary key of the target */
   private ObjectId mId = null;

   /** the locale (may be null) */
   private AsLocaleRef mLocale = null;

   /** translation group ID for multilingual objects (may be null) */
   private TranslationGroupRef mTranslationGroupId = null;

   /** name of the target */
   private String mName = null;

   /** coarsegrain status */
   private String mStatus = null;

   /** publish date (may be null) */
   private Date mPublishDate = null;

   /** unpublish date (may be null) */
   private Date mUnpublishDate = null;

   /** site ID */
   private SiteRef mSiteId = null;

   /** channel ID (may be null) */
   private ObjectId mChannelId = null;

   /** stage ID (may be null) */
   private ObjectId mStageId = null;

   /** change tracking */
   private int[] mModCounts = null;

   /** unpublish date at the stage (may be null) */
   private Date mUnpublishDateAtStage = null;

   /** custom unpublish date (may be null) */
   private Date mCustomUnpublishDate = null;

   /** last modification time (may be null). */
   private Date mLastModTime = null;


   /**
    * Primary site/stage context flag, true by default.
    */
   private boolean primary = true;

   /**
    * Sets the primary indicator, true if this object was created when the site was approved from this
    * particular site/stage combination (the pull mode case).
    *
    * @param primary
    */
   protected void setPrimary(boolean primary) {
	   // The flag defaults to true, so a seed for which this is never called counts as primary.
	   this.primary = primary;
   }

   /**
    * Get primary indicator, true if this object was created when the site was approved from this
    * particular site/stage combination (the pull mode case).
    *
    * @return boolean primary site/stage context
    */
   public boolean isPrimary() {
	   return primary;
   }

   /**
    * Protected constructor.
    */
   protected Seed() {
   }

   /**
    * Sets the values.
    *
    * @param typeId
    *           the type ID or null.
    * @param id
    *           the object id (primary key).
    * @param locale
    *           the locale of the object or null.
    * @param translationGroupId
    *           the translation group id or null.
    * @param name
    *           the name of this object.
    * @param status
    *           the status of this object.
    * @param publishDate
    *           the publish date or null.
    * @param unpublishDate
    *           the unpublish date or null.
    * @param siteId
    *           the site id of the destination site or null.
    * @param chId
    *           the channel id in the stage where the destination site is placed, or null.
    * @param stageId
    *           the stage id where this object belongs to.
    * @param modCounts
    *           the array of change tracking counts.
    * @param unpublishDateAtStage
    *           unpublish date of this object at the stage, or null.
    * @param lastModTime
    *           last modification time.
    */
   protected void set(ObjectTypeRef typeId, ObjectId id, AsLocaleRef locale, TranslationGroupRef translationGroupId, String name, String status, Date publishDate, Date unpublishDate, SiteRef siteId, ObjectId chId, ObjectId stageId, int[] modCounts, Date unpublishDateAtStage, Date lastModTime)
   {
      // References are stored as given, not copied, so later changes to the caller's modCounts
      // array or dates show through this seed.
      mTypeId = typeId;
      mId = id;
      mLocale = locale;
      mTranslationGroupId = translationGroupId;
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
    * Sets values.
    *
    * @param rs
    *           the result set from which attributes are read
    * @param siteId
    *           the site id of the destination site from which this object is visible.
    * @param stageId
    *           the stage where this object is found.
    * @throws SQLException
    */
   protected void set(ResultSet rs, SiteRef siteId, ObjectId stageId)
           throws SQLException
   {
       // the following must be retrieved from the result set in the order they
       // were selected in the query
       int n = 1;

       // column #1
       ObjectId chId = AsServerObjectId.fromResultSet(rs, n++);

       // column #2
       int modCount1 = rs.getInt(n++);
       // column #3
       int modCount2 = rs.getInt(n++);

       // column #4
       int modCount1AtStage = rs.getInt(n++);
       // column #5
       int modCount2AtStage = rs.getInt(n++);

       // column #6
       long unpublishDateAtStageLong = rs.getLong(n++);
       // getLong returns 0 for SQL NULL, so wasNull must be read right after it and before the
       // next column; otherwise a missing date would become the epoch.
       Date unpublishDateAtStage = !rs.wasNull() ? new Date(unpublishDateAtStageLong) : null;

       // column #7 : last modification time
       Date lastModTime = getDate(rs, n++);

       // column #8
       ObjectId id = AsServerObjectId.fromResultSet(rs, n++);

       // column #9
       String localeString = rs.getString(n++);
       // A null locale column leaves the locale null and keeps it out of the hash string.
       AsLocaleRef locale = localeString != null ? new AsLocaleRef(localeString)
               : null;

       // column #10
       String translationGroupIdString = rs.getString(n++);
       // A null translation group marks the seed as not multilingual.
       TranslationGroupRef translationGroupId = translationGroupIdString != null ? new TranslationGroupRef(
               translationGroupIdString)
               : null;

       // column #11
       String name = rs.getString(n++);

       // column #12
       String typeIdString = rs.getString(n++);
       // A null type makes getPublishEligibilities use the defaults and getRSChangeStatus skip the
       // record source check.
       ObjectTypeRef typeId = typeIdString != null ? new ObjectTypeRef(typeIdString)
               : null;

       // column #13
       String status = rs.getString(n++);

       // column #14
       long publishDateLong = rs.getLong(n++);
       Date publishDate = !rs.wasNull() ? new Date(publishDateLong) : null;

       // column #15
       long unpublishDateLong = rs.getLong(n++);
       Date unpublishDate = !rs.wasNull() ? new Date(unpublishDateLong) : null;

       // The index order is relied on by isPublishedAtStage and isRepublish: [0] and [1] are the
       // live and asset counts, [2] and [3] the same counts at the stage.
       int[] modCounts = new int[] { modCount1, modCount2, modCount1AtStage,
               modCount2AtStage };

       set(typeId, id, locale, translationGroupId, name, status, publishDate,
               unpublishDate, siteId, chId, stageId, modCounts, unpublishDateAtStage, lastModTime);
   }


   /**
    * Gets the object ID.
    *
    * @return object ID.
    */
   public ObjectId getId()
   {
      return mId;
   }

   /**
    * Gets the type ID.
    *
    * @return the type ID, may be null.
    */
   public ObjectTypeRef getTypeId()
   {
      return mTypeId;
   }

   /**
    * Gets the locale
    *
    * @return the locale id or <code>null</code>.
    */
   public AsLocaleRef getLocale()
   {
      return mLocale;
   }

   /**
    * Sets the locale. Clients should not normally call this method.
    *
    * @param locale
    *           the locale
    */
   public void setLocale(AsLocaleRef locale)
   {
      mLocale = locale;
      rehash();
   }

   /**
    * Gets the translation group id
    *
    * @return the translation group id or <code>null</code> (not multilingual).
    */
   public TranslationGroupRef getTranslationGroupId()
   {
      return mTranslationGroupId;
   }

   /**
    * Gets the site ID.
    *
    * @return site ID
    */
   public SiteRef getSiteId()
   {
      return mSiteId;
   }

   /**
    * Gets the channel ID that directly contains this object.
    *
    * @return channel ID, may be null.
    */
   public ObjectId getChannelId()
   {
      return mChannelId;
   }

   /**
    * Gets the coarsegrain status.
    *
    * @return the status.
    */
   public String getStatus()
   {
      return mStatus;
   }

   /**
    * Gets the publish date.
    *
    * @return the publish date, may be null.
    */
   public Date getPublishDate()
   {
      // A value JobConst reports as a null date is returned as null, so callers see one form of
      // "no date".
      return !JobConst.isNullDate(mPublishDate) ? mPublishDate : null;
   }

   /**
    * Gets the unpublish date
    *
    * @return the unpublish date may be null.
    */
   public Date getUnpublishDate()
   {
      return !JobConst.isNullDate(mUnpublishDate) ? mUnpublishDate : null;
   }

   /**
    * Gets the name.
    *
    * @return the name, or "(unknown)" if not set
    */
   public String getName()
   {
      // Never returns null, so messages can use the name without a check.
      return mName == null ? "(unknown)" : mName;
   }

   /**
    * Gets the stage id.
    *
    * @return stage id may be null.
    */
   public ObjectId getStageId()
   {
      return mStageId;
   }

   /**
    * Gets the modification count.
    *
    * @return the modification count array as following:
    *
    *         <pre>
    *      [0] : live mod count
    *      [1] : asset mod count
    *      [2] : live mod count at stage
    *      [3] : asset mod count at stage
    * </pre>
    */
   public int[] getModCounts()
   {
      return mModCounts;
   }

   /**
    * Gets the unpublish date at current stage.
    *
    * @return unpublish date at current stage, may be null.
    */
   public Date getUnpublishDateAtStage()
   {
      return mUnpublishDateAtStage;
   }

   /**
    * Gets the last mod time.
    *
    * @return LastModTime, may be null
    */
   public Date getLastModTime()
   {
      return this.mLastModTime;
   }

   /**
    * Gets the ObjectId of the referrer object.
    *
    * @return same as getId()
    */
   public ObjectId getReferrerId()
   {
      // a target is a seed located at the source
      return getId();
   }

   /**
    * Gets the ObjectId of the referent object.
    *  @return same as getId()
    */
   public ObjectId getReferentId()
   {
      // a target is also referent
      return getId();
   }

   /**
    * Gets the custom unpublish date.
    *
    * @return custom unpublish date, may be null.
    */
   public Date getCustomUnpublishDate()
   {
      // Null until getStatus runs custom eligibilities; after that it is never null, because a
      // missing custom date is stored as Date(0).
      return mCustomUnpublishDate;
   }

   /**
    * Sets the custom unpublish date. The value may be null, in which case
    * future requests to getCustomUnpublishDate() return a zero (null) date.
    *
    * @param unpublishDate The new unpublish date.
    */
   private void setCustomUnpublishDate(Date unpublishDate) {
      if (log.isDebugEnabled()) {
         log.debug("setCustomUnpublishDate(seed=" + toString()
                 + ",unpublishDate=" + unpublishDate + ")");
      }

      if (unpublishDate == null) {
         // Storing Date(0) instead of null keeps getCustomUnpublishDate non-null, so
         // getEffectiveUnpublishDate takes the custom branch even when the custom logic returned
         // no date.
         mCustomUnpublishDate = new Date(0);
      } else {
         mCustomUnpublishDate = unpublishDate;
      }
   }

   /**
    * Returns publish eligibilities for this seed in its current context.
    * If there is no type id, the default class is returned; otherwise the
    * eligibilities of the object type are returned.
    *
    * @return A non-null IPublishEligibilities object with context setting for this seed.
    * @throws ApplicationException
    */
   public IPublishEligibilities getPublishEligibilities() throws ApplicationException {
      if(null==mTypeId){
         // With no object type there is no custom logic, so the default eligibilities apply.
         return new PublishEligibilities();
      }
      else{
         ObjectType ot = null;
         try{
            ot = ObjectType.findById(mTypeId);
            if (ot == null){
               // A type id that finds no type is an error here, not a fallback to the defaults.
               MsgObject msg = ClientJavaBeanMsg.getMsgObject("60",mTypeId.getId());
               throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, msg);
            }
         }
         catch(ValidationException ve){
            // Validation failures are rethrown as finder errors that carry the original message.
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, ve.getMsgObject());
         }

         return ot.getData().getPublishEligibilities();
      }
   }

   /**
    * @return true if this target is published at the stage that it belongs to.
    */
   public boolean isPublishedAtStage()
   {
      // Without a stage or mod counts there is nothing to compare, so the seed counts as not
      // published there.
      if (getStageId() == null)
      {
         return false;
      }

      int[] modCounts = getModCounts();
      if (modCounts == null)
      {
         return false;
      }

      // Published means both the live and asset counts match their stage copies; e.g. [5, 3, 5, 3]
      // is published, while [6, 3, 5, 3] is not because the live count has moved on.
      return modCounts[0] == modCounts[2] && modCounts[1] == modCounts[3];
   }

   /**
    * If lenient approval is in effect, deployed versions are already eligible for publishing.
    *
    * @param policy is used to determine whether lenient is in effect.
    * @return true if seed represents an eligible republish.
    * @throws ApplicationException if unable to determine whether published
    */
   public boolean isRepublish(ApprovalPolicy policy) throws ApplicationException
   {
       // A seed published at its stage is always a republish. Otherwise, under a lenient policy,
       // both stage counts must be non-zero; e.g. [6, 3, 5, 3] qualifies, [6, 3, 0, 3] does not.
       if (isPublished()) {
           return true;
       }
       // if either mod count is zero then nothing has been deployed
       return policy.isLenient() && getModCounts() != null &&
           getModCounts()[2] != 0 && getModCounts()[3] != 0;
   }

   /**
    * Determines whether the job is time-eligible, independent of status. A job is eligible if its
    * unpublish date at the stage exists and is not before the cutoff date, or the cutoff date is null.
    * It must both be published at the stage and not expired at the stage.
    *
    * @param policy
    * @return true if job has acceptable expiration date at the stage.
    */
   private boolean isTimeEligibleAtStage(ApprovalPolicy policy)
   {
      // With no time check or no cutoff every seed is eligible; these tests come before the stage
      // tests, so seeds without a stage still pass.
      if (!policy.isTimeSensitive())
      {
         return true;
      }

      if (JobConst.isNullDate(policy.getCutoffDate()))
      {
         return true;
      }

      // Not at the stage? Consider it unpublished, thus not eligible
      if (getStageId() == null)
      {
          return false;
      }

      // No date at the stage? Consider it unpublished, thus not eligible
      if (getUnpublishDateAtStage() == null)
      {
          // A seed with a stage but no unpublish date read for it fails, whereas a date holding a
          // null time passes below; the two cases differ.
          return false;
      }

      // Get the seed's expiration date, and if it's blank... it's eligible
      if (JobConst.isNullTime(getUnpublishDateAtStage().getTime()))
      {
         // A blank date means no expiry. A set date fails only when it is strictly before the
         // cutoff; a date equal to the cutoff passes.
         return true;
      }

      // Otherwise, check that the expiration date is not before the cutoff date
      return !getUnpublishDateAtStage().before(policy.getCutoffDate());
   }

   /**
    * This method returns the appropriate unpublish date for the seed; it is
    *   the custom unpublish date if one has been set, otherwise
    *   the unpublish date at the stage if the seed is published at the stage
    *   or the regular unpublish date if it is not published at the stage.
    *
    * @return the effective unpublish date; may be null.
    */
   public Date getEffectiveUnpublishDate()
   {
      Date date = null;

      // Precedence is the custom date, then the stage date when the stage counts match, then the
      // seed's own date. The stage branch can still yield null when no stage date was read.
      if (getCustomUnpublishDate() != null)
      {
         date = getCustomUnpublishDate();
      }
      else if (isPublishedAtStage())
      {
         date = getUnpublishDateAtStage();
      }
      else
      {
         date = getUnpublishDate();
      }

      if (log.isDebugEnabled())
      {
         log.debug("getEffectiveUnpublishDate(seed=" + toString()
                 + ") returns " + date);
      }

      return date;
   }

   /**
    * Determines the transient approval status of a content item at a point in time. This method
    * does not add to an <code>ApprovalBatch</code>.
    *
    * @param policy
    *           the policy being used (may be null, meaning use defaults)
    * @param seedCache
    *           the cache of MO's
    * @return status
    */
   public String getStatus(ApprovalPolicy policy, Map seedCache) throws ApplicationException
   {
      ManagedObject mo;
      IPublishEligibilities pubElig;
      String stageName, status, customStatus;
      Date custPubDate, custUnpubDate;

      // A null policy means defaults. A null cache gets a fresh map that lives only for this call,
      // so its lookups are not shared with the caller.
      if (policy == null) {
         policy = new ApprovalPolicy();
      }

      if (seedCache == null) {
         seedCache = new HashMap();
      }

      // if off, bypass
      if (!policy.isEnabled())
      {
         // With approval turned off every seed is approved, before any date or record source
         // check.
         return "APPR";
      }

      // use the base status, attributes, and policy to query what the status should be
      status = getSeedStatus(getStatus(), getPublishDate(), getUnpublishDate(),
              policy.getCutoffDate());

      // if the seed is not approved, then its code status determines its status
      if (! status.equals("APPR")) {
          return status;
      }

      // check pending record source changes
      status = getRSChangeStatus();
      if (! status.equals("APPR")) {
          // Record source changes are checked only after the code status is approved; a
          // non-approved code from that check is returned unchanged.
          return status;
      }

      // no custom eligibilities, we are all done
      if (!policy.useCustomEligibilities()) {
          return status;
      }

      // if seed is already published and time-eligible
      // at the stage, then we can use that result.
      if (isPublishedAtStage()
              && isTimeEligibleAtStage(policy)) {
          // Seeds already published and time-eligible at the stage skip the custom lookup, and
          // their status stays plain rather than custom.
          return status;
      }

      // retrieve the custom logic object
      pubElig = getPublishEligibilities();

      // if there's no custom logic, then we're done
      if (PublishEligibilities.class.getName().equals(
              pubElig.getClass().getName())) {
          // Classes are compared by name, so only the exact default class skips; any subclass of
          // it counts as custom logic.
          return status;
      }

      // get the MO and stage
      mo = getManagedObject(seedCache);
      // The stage name may be null and is passed to the custom logic unchanged.
      stageName = getStageName(getStageId());

      // invoke the object's class
      customStatus = pubElig.isStatusApproved(mo, stageName) ?
              "approved" : "unapproved";
      custPubDate = pubElig.getPublishDate(mo, stageName);
      custUnpubDate = pubElig.getUnpublishDate(mo, stageName);

      // use the returned values to determine the appropriate status
      status = getSeedStatus(customStatus, custPubDate, custUnpubDate,
              policy.getCutoffDate());

      // keep the custom unpublish date for later retrieval
      setCustomUnpublishDate(custUnpubDate);

      // Only this path marks the status as custom, after the custom unpublish date has been
      // stored.
      status = JobConst.asCustom(status);

      return status;
   }

   /**
    * Gets the MO for this seed, using the cache.
    *
    * @param seedCache the cache of MO's keyed by object id
    * @return the managed object for this seed
    * @throws ApplicationException
    */
   protected ManagedObject getManagedObject(Map seedCache) throws ApplicationException {
      // The cache is keyed by object id and may be shared by many seeds. A key mapped to null
      // still counts as cached, so a null lookup result is not retried.
      if (! seedCache.containsKey(getId()))
      {
         try
         {
            ManagedObjectVCMRef movRef = new ManagedObjectVCMRef(getId());
            ManagedObject mo = ManagedObject.findByContentManagementId(movRef);
            seedCache.put(getId(), mo);
         }
         catch (ValidationException e)
         {
           // Validation failures become instantiation errors, and nothing is cached for the id.
           throw ApplicationException.getOne(ASErrorCode.INSTANTIATION_ERROR,this, e);
         }
      }

      return (ManagedObject) seedCache.get(getId());
   }

   /**
    * This method can be overridden to return a JobConst status
    * computed differently from the base class. The default implementation
    * is to just call JobConst.getStatus().
    *
    * @param finalStatus
    * @param publishDate
    * @param unpublishDate
    * @param cutoffDate
    * @return the computed status
    */
   protected String getSeedStatus(String finalStatus,
           Date publishDate, Date unpublishDate, Date cutoffDate) {

      // Subclasses override this to change how a status and dates map to a result; getStatus uses
      // it on both the plain and the custom path.
      return JobConst.getStatus(finalStatus, publishDate, unpublishDate, cutoffDate);
   }

   /**
    * Queries the approval status. This is a convenience method that is equivalent to
    * <code>getStatus(policy, seedCache).equals("APPR")</code>.
    *
    * @param policy
    *           the policy being used (may be null, meaning use defaults)
    * @param seedCache
    *           the cache for MO retrievals
    * @return true if this is an eligible target.
    * @throws ApplicationException
    */
   public boolean isEligible(ApprovalPolicy policy, Map seedCache)
           throws ApplicationException {
      // True only for the exact plain "APPR" code.
      return getStatus(policy, seedCache).equals("APPR");
   }

   /**
    * Determines if this is an already deployed seed. Since the decision reflects whether this
    * target is published at time of approval, the transient status and the approval policy are not
    * a factor.
    *
    * @return true if this content item is currently deployed.
    * @throws ApplicationException
    */
   public boolean isPublished() throws ApplicationException {
      // Depends only on the stage and mod counts, so this class never throws from it.
      return isPublishedAtStage();
   }

   /**
    * @return true if this target is an item for multilingual content
    */
   public boolean isMultilingual()
   {
      return getTranslationGroupId() != null;
   }

   /**
    * Returns string equivalent of Seed
    */
   public String toString()
   {
      StringBuilder buffer = new StringBuilder(800);

      buffer.append(getClass().getName());
      buffer.append("(");
      buffer.append("id=").append(mId).append(",");
      buffer.append("name=").append(mName).append(",");
      buffer.append("typeId=").append(mTypeId != null ? mTypeId.getId() : "null").append(",");
      buffer.append("locale=").append(mLocale != null ? mLocale.getId() : "null").append(",");
      buffer.append("status=").append(mStatus).append(",");
      buffer.append("publishDate=").append(mPublishDate).append(",");
      buffer.append("unpublishDate=").append(mUnpublishDate).append(",");
      buffer.append("siteId=").append(mSiteId != null ? mSiteId.getId() : "null").append(",");
      buffer.append("chId=").append(mChannelId != null ? mChannelId.getId() : "null").append(",");
      buffer.append("stageId=").append(mStageId != null ? mStageId.getId() : "null").append(",");

      if (mModCounts != null)
      {
         buffer.append("modCount=[");
         for (int j = 0; j < mModCounts.length; j++)
         {
            buffer.append(mModCounts[j]).append(", ");
         }
         // Overwrites the comma of the trailing ", " with ']'; e.g. counts {1, 2, 3, 4} give
         // "modCount=[1, 2, 3, 4] " and the next field follows the space.
         buffer.setCharAt(buffer.length() - 2, ']');
      }

      buffer.append("unpublishDateAtStage=").append(mUnpublishDateAtStage).append(",");
      buffer.append("customUnpublishDate=").append(mCustomUnpublishDate).append(",");
      buffer.append("lastModTime=").append(mLastModTime);
      buffer.append(")");

      return buffer.toString();
   }

   /**
    * content deploy ops
    */
   private static IDeploymentOps _deploymentOps = null;

   /**
    * Returns an IDeploymentOps interface.
    *
    * @return a deployment ops interface.
    * @throws ApplicationException
    */
   protected static IDeploymentOps getDeploymentOps() throws ApplicationException {
      // Created on first use, then shared by all seeds in this JVM; static fields are not
      // serialized with a seed.
      if (_deploymentOps == null) {
         _deploymentOps = (IDeploymentOps) OpsFactory.create(IDeploymentOps.class);
      }
      return _deploymentOps;
   }

   /**
    * Obtains a stage name given the stage ObjectId.
    *
    * @param stageId
    * @return stagename (may be null)
    */
   private String getStageName(ObjectId stageId) throws ApplicationException
   {
      return getDeploymentOps().getStageName(stageId);
   }

   /**
    * Determines whether a seed, if it appears in recordsets, should be approved at this time
    * based on its lastmodtime.
    *
    * @return the status.
    */
   protected String getRSChangeStatus() throws  ApplicationException {

      if (log.isDebugEnabled()) {
          log.debug("getRSChangeStatus(" + toString() + ")");
      }

      // if there isn't a type id, we're done.
      if (mTypeId == null) {
          // Without a type there is no record source to check, so the seed is approved here.
          return "APPR";
      }

      // is a recordset change even pending?
      if (! getDeploymentOps().isRecordSourceChangePending()) {
          // The pending check comes first, so the type and bundle lookups happen only when some
          // change is pending.
          return "APPR";
      }

      // retrieve the RS object
      ObjectType ot = null;
      try {
          // The type is looked up through ManagedObject.findById and cast to ObjectType; its name
          // serves as the record source name.
          ot = (ObjectType) ManagedObject.findById(mTypeId);
      } catch(ValidationException e) {
          throw ApplicationException.getOne(this, e);
      }

      if (ot == null) {
          String[] args = {AsObjectType.getInstance(mTypeId).toString(),
                  mTypeId.getId()};
          MsgObject msg = ClientCommonMsg.getMsgObject("116", args);
          throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, msg);
      }


      String recordSourceName = ot.getData().getName();
      // retrieve the recordset bundle that includes this
      RecordSourceBundle bundle = getDeploymentOps().
          getRecordSourceBundle(recordSourceName);
      // A pending change with no bundle for this record source is an error rather than an
      // approval.
      if (bundle == null) {
          String[] args = { "RCSR", recordSourceName};
            MsgObject msg = ClientCommonMsg.getMsgObject("116", args);
              throw ApplicationException.getOne(CMSErrorCode.NOT_FOUND, this, msg);
      }

      // retrieve the change pending for this bundle, and if none, we're done.
      RecordSourceChange change = bundle.getChangePending();
      if (change == null || change.isNone()) {
          if (log.isDebugEnabled()) {
            log.debug("getRSChangeStatus returns APPR : no change pending");
          }
          return "APPR";
      }

      Date lastModTime = getLastModTime();

      // if this object is not tagged for lastmodtime, any kind of change
      // means it should be exported.
      if (lastModTime == null) {
          // Without a last modification time the item cannot be compared, so any pending change
          // expires it.
          if (log.isInfoEnabled()) {
            log.info("getRSChangeStatus returns EXP : item-level synchronization disabled");
          }
          return "EXP";
      }

      // pull out the changedate in the changepending to compare.  If it's not
      // set, then return EXPIRED
      Date changeDate = bundle.getChangeDate();

      if (changeDate == null) {
          if (log.isInfoEnabled()) {
              log.info("getRSChangeStatus returns EXP : null changeDate");
          }
          return "EXP";
      }

      // if last mod time is after the change date, item is approved;
      // otherwise, item needs to be readded to the recordset
      if (lastModTime.after(changeDate)) {
          if (log.isDebugEnabled()) {
              log.debug("getRSChangeStatus returns APPR : updated after change");
          }
          return "APPR";
      }

      // Equal times are not "after", so an item modified exactly at the change date falls through
      // to a non-approved status; e.g. lastModTime 1000 and changeDate 1000 take this path.
      String status = null;

      // situation: lastmodtime is not after the change date -- pick coarsegrain status
      if (change.isExpired()) {
          // Checked in this order, so expiry wins over the reference and data-generation kinds
          // when more than one holds.
          status = "EXP";
      } else if (change.isReferenceIndefinite()) {
          status = "RCMIND";
      } else if (change.isReferenceDefinite()) {
          status = "RCMDEF";
      } else if (change.isDataGenIndefinite()) {
          status = "DGENIND";
      } else if (change.isDataGenDefinite()) {
          status = "DGENDEF";
      } else {
          String[] args = { RecordSourceChange.class.getName(), change.toString()};
          MsgObject msg = ClientCommonMsg.getMsgObject("116",args);
          // A change of none of the known kinds is an error, not a default status.
          throw ApplicationException.getOne(CMSErrorCode.NOT_FOUND, this, msg);
      }

      if (log.isDebugEnabled()) {
          log.debug("getRSChangeStatus returns " + status +
                  " : lastModTime=" + lastModTime.getTime() +
                  " <= changeDate=" + changeDate.getTime());
      }

      return status;
   }

   /**
    * Gets a date from a field in the resultset.
    *
    * @param rs  The result set from which to read the date field.
    * @param index  Index the position of the desired parameter in the result set.
    * @return the date, or null if the field is null
    */
   private Date getDate(ResultSet rs, int index) throws SQLException {

      Timestamp t = rs.getTimestamp(index);

      // wasNull is tested before t.getTime(), so a NULL column yields null instead of failing.
      if (rs.wasNull()) {
          return null;
      }

      // Truncates to whole seconds, then adds back the milliseconds held in nanos; e.g. getTime()
      // 5123 with nanos 123456789 gives 5000 + 123 = 5123, and anything below a millisecond is
      // dropped.
      long millis = t.getTime();
      millis -= millis % 1000; // truncate below seconds
      // ignore milliseconds and set nanos
      Date d = new Date(millis + t.getNanos() / 1000000);

      return d;
   }


   private String hashString;

   /**
    * Returns a string that is a function of the class and the id and locale,
    * if any; used to compute hashCode.
    *
    * To account for the fact that a few Seed subclasses do not have locale set
    * at all times, it must be recalculated when locale changes.
    */
   private String getHashString() {

       // Built once and cached; setLocale clears it through rehash. E.g. a SiteSeed with neither
       // id nor locale hashes as "SiteSeed".
       if (hashString == null) {
           StringBuilder sb = new StringBuilder(getClass().getSimpleName());
           if (getId() != null) {
               sb.append(getId());
           }
           if (getLocale() != null) {
               sb.append(getLocale().getId());
           }
           hashString = sb.toString();
       }
       return hashString;
   }

   /**
    * Tell the seed that locale has changed so hashCode needs to be updated.
    *
    */
   private void rehash() {
       hashString = null;
   }

    @Override
    public int hashCode() {
        return getHashString().hashCode();
    }

   /**
    * Returns true if comparison object is equal to this seed. Two seeds
    * are equal if and only if they have the same class and hash string.
    */
   @Override
  public boolean equals(Object o)
   {
      if (o == this)
      {
         return true;
      }
      if (o == null)
      {
         return false;
      }
      if (!(o instanceof Seed))
      {
         return false;
      }

      // Equality follows the class and hash string, so seeds of the same class with equal id and
      // locale are equal whatever their status, dates or counts.
      return getClass() == o.getClass() && getHashString().equals(((Seed)o).getHashString());
   }

}
