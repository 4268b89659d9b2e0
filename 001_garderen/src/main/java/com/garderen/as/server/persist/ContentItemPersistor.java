/*
 * Persists content items by extending ExtensibleObjectPersistor with checks on locale and
 * multilingual settings, default logical paths, and storage of channel and taxonomy category
 * associations. On create, every channel ref on the bean is inserted. On update, the stored
 * channel refs are compared with the bean's refs and only the differences are removed or added. On
 * remove, all stored associations are deleted before the superclass removes the object data. The
 * persistence parameters' primitive flag changes every path: when it is set, capability checks,
 * association validation and channel events are skipped, and category association rows are
 * written. Channel associations and classification paths are also written to and read from XML
 * under the elements VignChannelAssociation and VignClassification.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IOptimizable;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.event.AsChannelEvent;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.logic.common.ManagedObjectUtil;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsChannelFileAssociationRow;
import com.garderen.cms.server.dao.DAAssociationDao;
import com.garderen.cms.server.dao.DAAssociationRow;
import com.garderen.cms.server.dao.DATaxonomyCategoryDao;
import com.garderen.cms.server.dao.DATaxonomyCategoryRow;
import com.garderen.cms.server.dao.DATaxonomyDao;
import com.garderen.cms.server.dao.DATaxonomyRow;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Every override casts the managed object to ContentItem, so passing any other ManagedObject type
 * ends in a ClassCastException.
 */
public class ContentItemPersistor extends ExtensibleObjectPersistor
{
   private static final int MAX_QUERY_ELEMENTS = 1000;

   /**
    * Runs the superclass checks first. The locale is checked only when its field was modified.
    * validateMultilingualSettings is always called, but it returns at once unless the translation
    * group or the sharable flag changed.
    */
   @Override
   protected void validateForCommitPreAmendment(ManagedObject mo, boolean isNew) throws ApplicationException,
         AuthorizationException, ValidationException
   {
      super.validateForCommitPreAmendment(mo, isNew);
      ContentItem ci = (ContentItem) mo;
      if (ci.isLocaleModified())
         validateLocale(ci);
      validateMultilingualSettings(ci);
   }

   /**
    * Forces the multilingual flag before the superclass amendments run, so they see the adjusted
    * value.
    */
   @Override
   protected void managePreCommitAmendments(ManagedObject mo, boolean isNew) throws ApplicationException,
         AuthorizationException, ValidationException
   {
      this.manageMultilingualSettings((ContentItem) mo);
      super.managePreCommitAmendments(mo, isNew);
   }

   /**
    * The superclass creates the base object data first. Channel rows are inserted only if the bean
    * marks its channel associations as modified. Category rows are written here only under
    * primitive persistence and only when the category associations were modified.
    */
   @Override
   protected void createObjectData(Environ env, ManagedObject mo) throws ApplicationException,
         AuthorizationException, ValidationException, SQLException
   {
      super.createObjectData(env, mo);
      ContentItem ci = (ContentItem) mo;
      if (ci.isChannelAssociationsModified())
         this.createChannelAssociations(env, ci);
      boolean usePrimitivePersistence = ci.getPersistenceParameters().getUsePrimitivePersistence();
      if (usePrimitivePersistence)
         if (ci.isCategoryAssociationsModified())
            this.createCategoryAssociations(env, ci);
   }

   /**
    * Mirrors createObjectData. Channel associations are compared with the stored ones, while
    * category associations are deleted and recreated.
    */
   @Override
   protected void updateObjectData(Environ env, ManagedObject mo) throws ApplicationException,
         AuthorizationException, ValidationException, SQLException
   {
      super.updateObjectData(env, mo);
      ContentItem ci = (ContentItem) mo;
      if (ci.isChannelAssociationsModified())
         this.updateChannelAssociations(env, ci);
      boolean usePrimitivePersistence = ci.getPersistenceParameters().getUsePrimitivePersistence();
      if (usePrimitivePersistence)
         if (ci.isCategoryAssociationsModified())
            this.updateCategoryAssociations(env, ci);
   }

   /**
    * A null locale ref is accepted. Otherwise the locale is looked up, and a lookup that fails
    * with FINDER_ERROR is treated as not found. A missing locale raises message "108" and an
    * inactive one raises "109", both as validation errors.
    */
   private void validateLocale(ContentItem ci) throws ApplicationException, ValidationException
   {
      AsLocaleRef localeRef = ci.getLocale();
      // locale is optional... a null locale ref is OK
      if (localeRef == null)
         return;

      AsLocale locale = null;
      try
      {
         locale = AsLocale.findById(ci.getLocale());
      }
      catch (ApplicationException ae)
      {
         // Any error code other than FINDER_ERROR propagates unchanged. FINDER_ERROR leaves locale
         // null, so the method reports a validation error instead.
         if (!ASErrorCode.FINDER_ERROR.equals(ae.getErrorCode()))
            throw ae;
      }

      if (locale == null)
      {
         MsgObject msg = ServerPersistMsg.getMsgObject("108", ci
               .getLocale());
         throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
      }
      // Reached only when the locale was found, so getData is called on a non-null locale.
      if (!locale.getData().getActive())
      {
         // can't be inactive...
         MsgObject msg = ServerPersistMsg.getMsgObject("109", locale
               .getName());
         throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
      }
   }

   /**
    * The checks run in a fixed order, and the first failure wins. First comes object-type support:
    * for example, setting a non-null group on a type whose getMultilingual is false raises "110",
    * and turning on only the sharable flag raises "111". Then come ref validity ("112"), the
    * sharable flag without a group ("113"), and a group of another object type ("114").
    */
   private void validateMultilingualSettings(ContentItem ci) throws ApplicationException,
         AuthorizationException, ValidationException
   {
      boolean tgModified = ci.isTranslationGroupIdModified();
      boolean sharableModified = ci.isSharableTranslationModified();

      // quick bail if nothing is modified
      if (!(tgModified || sharableModified))
         return;

      TranslationGroupRef tgr = ci.getTranslationGroupId();
      boolean isSharable = ci.getSharableTranslation();

      // if we are setting the translation group or the flag for sharable objects
      // to 'true', the object type must support multi-lingual contents
      if ((tgModified && tgr != null) || (sharableModified && isSharable))
      {
         // Reached when a non-null group is being set, or the sharable flag is being turned on.
         // Clearing the group or turning the flag off needs no type support.
         ObjectType ot = ci.getObjectType();
         if (!ot.getMultilingual())
         {
            if (tgModified && tgr != null)
            {
               MsgObject msg = ServerPersistMsg.getMsgObject("110");
               throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
            }
            else
            {
               MsgObject msg = ServerPersistMsg.getMsgObject("111");
               throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
            }
         }
      }

      // validate if we are setting it to a ref that is not valid
      if (tgModified && tgr != null)
      {
         // Runs after the type-support check, so a non-multilingual type reports "110" before an
         // invalid ref can report "112".
         if (!tgr.isValid())
         {
            MsgObject msg = ServerPersistMsg.getMsgObject("112", tgr.getId());
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
         }
      }

      // you must set the translation group ... you can't simply toggle the
      // sharable translation flag on without setting the translation group
      if (sharableModified && isSharable)
      {
         // tgr is the item's current group, not only a newly set one. An item that already has a
         // group may turn the flag on without changing the group.
         if (tgr == null)
         {
            // must set a translation group first before toggling the sharable
            // translation flag
            MsgObject msg = ServerPersistMsg.getMsgObject("113");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
         }
      }

      // validate that the translation group's object type is the same as the
      // content item's object type.
      if (tgModified && tgr != null)
      {
         // This return ends the whole method. It is safe only because the type comparison is the
         // last check.
         ObjectTypeRef groupOTR = TranslationGroup.getObjectTypeRef(tgr);

         // if the translation group ref is not valid, then no need to validate
         // against the object type.
         if (groupOTR == null)
            return;

         // The comparison uses ObjectTypeRef.equals. Both refs must match as values, not merely
         // point to the same kind of type.
         ObjectTypeRef ciOTR = ci.getObjectTypeRef();

         // do a full comparison of the object type refs
         if (!groupOTR.equals(ciOTR))
         {
            // Example: a group bound to object type X, assigned to an item of type Y, fails here
            // with "114".
            MsgObject msg = ServerPersistMsg.getMsgObject("114");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
         }
      }
   }

   // set the logical path to the default logical path of
   // the object type if being created
   @Override
   protected void manageLogicalPath(ManagedObject mo, boolean isNew) throws ApplicationException,
         AuthorizationException, ValidationException
   {
      // Existing objects return at once, and a non-empty path on a new object is kept. No
      // superclass version is called, so this override alone decides the path.
      if (!isNew)
         return;

      if (!StringUtil.isEmpty(mo.getLogicalPath()))
      {
         // the logical path is set to something
         // no need to default it
         return;
      }
      mo.setLogicalPath(mo.getObjectType().getData().getDefaultFullPath());
   }

   /**
    * Only ever clears the flag. It is never set to true here, so a multilingual type keeps
    * whatever value the bean carries.
    */
   private void manageMultilingualSettings(ContentItem ci) throws ApplicationException,
         AuthorizationException, ValidationException
   {

      ObjectType ot = ci.getObjectType();
      if (!ot.getMultilingual())
         ci.setMultilingual(false);
   }

   /**
    * Without primitive persistence, the caller needs MOD_CHANNEL_ASSOC_CAPABILITIES in general,
    * then on each target channel, and only then are rows inserted. The false argument to
    * getChannelAssociations is passed in the same way wherever the bean's own list is read in this
    * class.
    */
   private void createChannelAssociations(Environ env, ContentItem ci) throws ApplicationException,
         AuthorizationException, ValidationException, SQLException
   {
      boolean usePrimitivePersistence = ci.getPersistenceParameters().getUsePrimitivePersistence();
      if (!usePrimitivePersistence)
         this.checkCapabilities(MOD_CHANNEL_ASSOC_CAPABILITIES);

      ChannelRef[] channelRefs = ci.getChannelAssociations(false);
      if (!usePrimitivePersistence)
         this.checkCapabilitiesOnObjects(channelRefs, MOD_CHANNEL_ASSOC_CAPABILITIES);

      this.addChannelAssociations(env.getConnection(), ci, channelRefs, true);
   }

   /**
    * The authz check here is on the content item's own ref, not a general capability check as on
    * create. Each channel that is actually added or removed is checked further down.
    */
   private void updateChannelAssociations(Environ env, ContentItem ci) throws ApplicationException,
         AuthorizationException, ValidationException, SQLException
   {
      boolean usePrimitivePersistence = ci.getPersistenceParameters().getUsePrimitivePersistence();
      if (!usePrimitivePersistence)
         this.checkCapabilitiesOnObjects(new ManagedObjectRef[]{ci.getManagedObjectRef()},
               MOD_CHANNEL_ASSOC_CAPABILITIES);

      Connection conn = env.getConnection();

      // Loads the channel refs stored in the database for this item. The map is keyed by the
      // managed object, so the list is fetched with ci as the key.
      HashMap channelMap = ManagedObjectUtil.loadChannelRefs(conn, new ManagedObject[]{ci});

      // create a list of current channel associations
      List oldChannelList = (List) channelMap.get(ci);
      // These are the refs now on the bean, which are the desired end state.
      ChannelRef[] channelRefs = ci.getChannelAssociations(false);

      // wrap the passed in channel refs in a list
      List newChannelList = Arrays.asList(channelRefs);

      // create a collection which will be allowed to be modified
      // this helps us get around the tricky list modification rules (no remove from a Arrays.asList)
      Set[] channelSets = {new HashSet(oldChannelList), new HashSet(newChannelList)};

      // iterate over the smaller set; any element also found in the bigger set
      // is removed from both, leaving only the differences
      int smallSetIndex = channelSets[0].size() < channelSets[1].size() ? 0 : 1;
      // Worked example: old {A,B,C} and new {B,D} have sizes 3 and 2, so the new set is the small
      // one. Iterating it, B is removed from both sets and D stays. The result is old {A,C} (to
      // delete) and new {D} (to add). With equal sizes, index 1 is used. Matching relies on
      // ChannelRef equals and hashCode, as HashSet requires.
      Set smallSet = channelSets[smallSetIndex];
      Set bigSet = channelSets[1 - smallSetIndex];
      Iterator itr = smallSet.iterator();
      while (itr.hasNext())
      {
         Object o = itr.next();
         // Removing through the iterator is needed because removing from smallSet directly while
         // iterating would throw ConcurrentModificationException.
         if (bigSet.remove(o))
            itr.remove();
      }
      // the remaining old channels are the ones being removed
      Collection deletedChannels = channelSets[0];
      // the remaining new channels are the ones getting added
      Collection addedChannels = channelSets[1];

      // collect all modified channel associations so authz can be checked on them
      ChannelRef[] removedChannelRefs = (ChannelRef[]) deletedChannels
            .toArray(new ChannelRef[deletedChannels.size()]);
      // Stays empty when nothing was added, so no insert or event follows.
      ChannelRef[] addedChannelRefs = (ChannelRef[]) addedChannels
            .toArray(new ChannelRef[addedChannels.size()]);
      // The removed refs come first, then the added ones, in one array. It is used only for the
      // capability check, so every touched channel is authorized before any row changes.
      int modifiedChannelCount = removedChannelRefs.length + addedChannelRefs.length;
      ChannelRef[] modifiedChannelRefs = new ChannelRef[modifiedChannelCount];
      System.arraycopy(removedChannelRefs, 0, modifiedChannelRefs, 0, removedChannelRefs.length);
      System.arraycopy(addedChannelRefs, 0, modifiedChannelRefs, removedChannelRefs.length,
            addedChannelRefs.length);

      if (!usePrimitivePersistence)
         this.checkCapabilitiesOnObjects(modifiedChannelRefs, MOD_CHANNEL_ASSOC_CAPABILITIES);

      // Removals run before additions, and empty arrays skip their DAO calls and events entirely.
      // Removals pass validate=true, so the published-stage check applies on update.
      if (removedChannelRefs.length > 0)
         this.removeChannelAssociations(conn, ci, removedChannelRefs, true);
      if (addedChannelRefs.length > 0)
         this.addChannelAssociations(conn, ci, addedChannelRefs, true);
   }

   /**
    * Validation runs only when persistence is not primitive, the item is not IOptimizable, and
    * validate is true. Each ref becomes its own row with a freshly generated GUID as its id. A
    * VgnException from the insert is wrapped as an UNKNOWN ApplicationException with message "82".
    * Events fire only after all inserts succeed.
    */
   private void addChannelAssociations(Connection conn, ContentItem ci,
         ChannelRef[] addedChannelRefs, boolean validate) throws ApplicationException,
         AuthorizationException, ValidationException, SQLException
   {
      boolean usePrimitivePersistence = ci.getPersistenceParameters().getUsePrimitivePersistence();
      if (!usePrimitivePersistence)
      {
         // skip this check if we're dealing with an optimizable
         if (!(ci instanceof IOptimizable))
         {
            if (validate)
               this.validateChannelAssociationsAdded(ci, addedChannelRefs);
         }
         else if (logger.isTraceEnabled())
         {
            logger
                  .trace("addChannelAssociations:  Skipping validation - IOptimizable content item");
         }
      }

      // Read once, so every inserted row points to the same content-management object id.
      ObjectId vcmId = ci.getContentManagementId().getObjectId();
      for (ChannelRef addedChannelRef : addedChannelRefs)
      {
         try
         {
            AsChannelFileAssociationRow assoc = new AsChannelFileAssociationRow();
            assoc.setId(new ObjectId(GUID.generateString()));
            assoc.setChannelId(new ObjectId(addedChannelRef.getId()));
            assoc.setVcmObjectId(vcmId);

            AsChannelFileAssociationDao.insertAssociation(conn, assoc);
         }
         catch (VgnException e)
         {
            MsgObject msgObj = ServerPersistMsg.getMsgObject("82",
                  e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msgObj, e);
         }
      }

      if (!usePrimitivePersistence)
      {
         // A one-element list holding the item's content-management id. The same list is shared by
         // every event fired in the loop.
         ArrayList moList = new ArrayList(1);
         moList.add(ci.getContentManagementId());

         for (int i = 0; i < addedChannelRefs.length; i++)
         {
            // One event per added channel. The item's own isNew value is passed as the
            // new-association flag, so the create path and the update path can report differently.
            this.fireChannelEvent(ci.isNew(), moList, addedChannelRefs[i]);
         }
      }
   }

   /**
    * Builds one "Channel.Update" event for a single channel, carrying the list of changed item ids
    * and the new-association flag, and passes it to AsEventManager.
    */
   private void fireChannelEvent(boolean isNew, ArrayList moList, ChannelRef channelRef)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      AsChannelEvent event = new AsChannelEvent("Channel.Update");
      event.setChannelRef(channelRef);
      event.setChangedCIAssocData(moList);
      event.setNewCIAssocData(isNew);
      AsEventManager.fireEvent(event);
   }

   /**
    * Stops at the first channel id that AsChannelDao reports as absent, with ClientCommonMsg
    * "114". A SQLException from the existence check becomes a DB_ERROR with message "11". The
    * ValidationException thrown inside the try is not a SQLException, so it passes through the
    * catch unchanged.
    */
   protected void validateChannelAssociationsAdded(ContentItem ci, ChannelRef[] addedChannelRefs)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      // every added channel must exist
      for (ChannelRef addedChannelRef : addedChannelRefs)
      {
         try
         {
            if (!AsChannelDao.exists(new ObjectId(addedChannelRef.getId())))
            {
               MsgObject msg = ClientCommonMsg.getMsgObject("114",
                     addedChannelRef.getId());
               throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
            }
         }
         catch (SQLException ae)
         {
            MsgObject msg = ServerPersistMsg.getMsgObject("11",
                  addedChannelRef.getId());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, msg, ae);
         }
      }
   }

   private void validateChannelAssociationsRemoved(ContentItem ci, ChannelRef[] removedChannelRefs)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      // if object is already published, the remaining channel associations
      // must still cover every stage it was published to

      ArrayList publishedStages = DeploymentUtil
            .getStagesPublishedTo(ci.getContentManagementId());
      // An item never published has no stages to protect, so any removal is allowed.
      if (publishedStages.isEmpty())
         return;

      // Stages are derived from the channel list now on the bean, which is the state after the
      // change, rather than from the passed array.
      ArrayList associatedStages = DeploymentUtil.getAssociatedStages(ci
            .getChannelAssociations(false));

      // Example: published to stages S1 and S2, but the remaining channels map only to S1. The
      // loop fails on S2 with message "99", naming the item, its id and the stage.
      for (Iterator itr = publishedStages.iterator(); itr.hasNext();)
      {
         ObjectId sid = (ObjectId) itr.next();
         if (!associatedStages.contains(sid))
         {
            MsgObject msg = ServerPersistMsg.getMsgObject(
                  "99", ci.getName(), ci
                        .getContentManagementId(), DeploymentUtil.getStageName(sid));
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
         }
      }
   }

   /**
    * Only called under primitive persistence. First the taxonomy at TaxonomyOpsLogic's path is
    * found; if none exists, this raises MGD_OBJ_COMMIT_ERROR with "126". Then every classification
    * path on the bean must resolve to a category within that taxonomy.
    */
   private void createCategoryAssociations(Environ env, ContentItem ci)
         throws ApplicationException, AuthorizationException, ValidationException, SQLException
   {
      String[] categories;

      // obtain the taxonomy row
      // if it doesnt exist, throw an error
      DATaxonomyRow daTaxonomyRow = new DATaxonomyRow();
      try
      {
         if (!DATaxonomyDao.findByProjectPath(env, daTaxonomyRow, TaxonomyOpsLogic
               .getTaxonomyPath()))
         {
            // This is a commit error, not a validation error, because the missing item is the
            // taxonomy itself rather than anything on the bean.
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, ServerPersistMsg.getMsgObject("126"));
         }
      }
      catch (ConfigException e)
      {
         // A ConfigException from resolving the taxonomy path is handed to throwConfigException
         // together with this persistor.
         throwConfigException(e, this);
      }

      // One content-management object id is shared by every association row inserted below.
      ObjectId ciId = ci.getContentManagementId().getObjectId();

      // insert the classifications specified for this content item
      categories = ci.getTaxonomyClassifications();
      // Rows are inserted one path at a time. When a later path fails, the insert calls for
      // earlier paths have already been made on the environment.
      for (String category : categories)
      {
         // obtain the category
         DATaxonomyCategoryRow categoryRow = new DATaxonomyCategoryRow();
         // Categories are looked up by path under the found taxonomy's id, so the same path text
         // in another taxonomy does not match.
         if (!DATaxonomyCategoryDao.findByTaxonomyIdAndPath(env, categoryRow, daTaxonomyRow.getId(),
               category))
         {
            // An unknown category path raises a ValidationException carrying the path in message
            // "127", even though its error code is MGD_OBJ_COMMIT_ERROR.
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, ServerPersistMsg.getMsgObject("127", category));
         }

         // category was valid, so create the association
         DAAssociationRow associationRow = new DAAssociationRow();
         // Each row links one category to this item, with a fixed label and the valid flag set.
         associationRow.setCategoryId(categoryRow.getId());
         associationRow.setCmsObjectId(ciId);
         // The label is a constant string and is the same on every row written here.
         associationRow.setLabel("------------------------------------NULL");
         associationRow.setValid(true);
         DAAssociationDao.insert(env, associationRow);
      }
   }

   /**
    * Does not compare old and new: every association row for the object id is deleted, then all
    * current classifications are inserted again. An item with no remaining paths ends with no
    * rows.
    */
   private void updateCategoryAssociations(Environ env, ContentItem ci)
         throws ApplicationException, AuthorizationException, ValidationException, SQLException
   {
      // remove all classifications associated with the ci's taxonomy
      DAAssociationDao.removeByObjectId(env, ci.getContentManagementId().getObjectId());

      // re-create classifications
      // this also verifies that the category path specified is valid
      this.createCategoryAssociations(env, ci);
   }

   /**
    * Order matters here. Channel associations are deleted first, then category rows (only under
    * primitive persistence), and the superclass removes the object data last.
    */
   @Override
   protected void removeObjectData(Environ env, ManagedObject mo) throws ApplicationException,
         AuthorizationException, ValidationException, SQLException
   {
      // remove the associations before the object data itself
      this.deleteChannelAssociations(env, (ContentItem) mo);
      // The same object, cast again for the primitive-persistence check.
      ContentItem ci = (ContentItem) mo;
      boolean usePrimitivePersistence = ci.getPersistenceParameters().getUsePrimitivePersistence();
      if (usePrimitivePersistence)
         DAAssociationDao.removeByObjectId(env, ci.getContentManagementId().getObjectId());
      super.removeObjectData(env, mo);
   }

   /**
    * Deletes every stored channel association. When none are stored, it returns before any
    * capability check. It passes validate=false, so the published-stage check never blocks
    * deleting the item.
    */
   private void deleteChannelAssociations(Environ env, ContentItem ci) throws ApplicationException,
         AuthorizationException, ValidationException, SQLException
   {
      boolean usePrimitivePersistence = ci.getPersistenceParameters().getUsePrimitivePersistence();
      Connection conn = env.getConnection();

      HashMap channelMap = ManagedObjectUtil.loadChannelRefs(conn, new ManagedObject[]{ci});

      List channelList = (List) channelMap.get(ci);
      // Counted from the database list, not the bean, so associations set on the bean but never
      // stored do not matter here.
      int numChannels = channelList.size();
      if (numChannels <= 0)
         return;

      if (!usePrimitivePersistence)
         this.checkCapabilitiesOnObjects(new ManagedObjectRef[]{ci.getManagedObjectRef()},
               MOD_CHANNEL_ASSOC_CAPABILITIES);

      // Every stored channel counts as removed, and each one is authorized before the delete.
      ChannelRef[] removedChannelRefs = (ChannelRef[]) channelList
            .toArray(new ChannelRef[channelList.size()]);

      if (!usePrimitivePersistence)
         this.checkCapabilitiesOnObjects(removedChannelRefs, MOD_CHANNEL_ASSOC_CAPABILITIES);

      // One DAO call removes all of these associations together.
      this.removeChannelAssociations(conn, ci, removedChannelRefs, false);
   }

   /**
    * Uses the same gating as addChannelAssociations: validation happens only when persistence is
    * not primitive, the item is not IOptimizable, and validate is true. All channel ids are
    * removed in a single DAO call, after which one event per channel is fired with the new flag
    * false.
    */
   private void removeChannelAssociations(Connection conn, ContentItem ci,
         ChannelRef[] removedChannelRefs, boolean validate) throws SQLException,
         ApplicationException, AuthorizationException, ValidationException
   {
      boolean usePrimitivePersistence = ci.getPersistenceParameters().getUsePrimitivePersistence();
      if (!usePrimitivePersistence)
      {
         if (!(ci instanceof IOptimizable))
         {
            if (validate)
               this.validateChannelAssociationsRemoved(ci, removedChannelRefs);
         }
         else if (logger.isDebugEnabled())
         {
            logger
                  .debug("addChannelAssociations:  Skipping validation - IOptimizable content item");
         }
      }

      // The channel refs are turned into ObjectIds, with one id per ref, in the same order.
      ObjectId[] channelIds = new ObjectId[removedChannelRefs.length];
      for (int i = 0; i < removedChannelRefs.length; i++)
         channelIds[i] = new ObjectId(removedChannelRefs[i].getId());

      // Scoped to this item's content-management object id, so associations of other items to the
      // same channels are not touched.
      AsChannelFileAssociationDao.removeChannelAssociations(conn, ci.getContentManagementId()
            .getObjectId(), channelIds);

      // Events fire only after the delete succeeds, and never under primitive persistence.
      if (!usePrimitivePersistence)
      {
         ArrayList moList = new ArrayList(1);
         moList.add(ci.getContentManagementId());

         for (int i = 0; i < removedChannelRefs.length; i++)
         {
            this.fireChannelEvent(false, moList, removedChannelRefs[i]);
         }
      }
   }

   /**
    * The superclass elements are written first, then channels, then classifications. This order
    * sets the order of the elements in the output.
    */
   @Override
   protected void writeExtendedAssociations(ManagedObject mo, XMLSerializer serializer)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      super.writeExtendedAssociations(mo, serializer);

      ContentItem ci = (ContentItem) mo;

      this.writeChannelAssociationXML(ci, serializer);
      this.writeTaxonomyClassificationXML(ci, serializer);
   }

   // write out the channel associations
   protected void writeChannelAssociationXML(ContentItem ci, XMLSerializer serializer)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      // Uses the no-argument getter, unlike the persistence paths. Example: two channels produce
      // one VignChannelAssociation element holding two referenceId children, each containing a
      // channel id as text.
      ChannelRef[] channelRefs = ci.getChannelAssociations();
      try
      {
         // no need to write anything if there are no channel associations
         if ((channelRefs == null) || (channelRefs.length == 0))
            return;

         // The wrapper element is opened only when at least one ref exists, so an item without
         // channels writes no empty element.
         serializer.startElement("VignChannelAssociation", null);

         for (int i = 0; i < channelRefs.length; i++)
         {
            String channelId = channelRefs[i].getId();
            serializer.startElement("referenceId", null); //$NON-NLS-1$
            serializer.characters(channelId.toCharArray(), 0, channelId.length());
            serializer.endElement("referenceId"); //$NON-NLS-1$
         }

         serializer.endElement("VignChannelAssociation");
      }
      catch (SAXException e)
      {
         // For the error message the item's object id is used, or getNullIdText when the item has
         // no content-management id yet, so the message "85" can always be built.
         ManagedObjectVCMRef movr = ci.getContentManagementId();
         String oid = movr != null ? movr.getObjectId().toString() : this.getNullIdText();

         throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, ServerPersistMsg.getMsgObject("85", oid), e);
      }
   }

   // write out the classifications
   protected void writeTaxonomyClassificationXML(ContentItem ci, XMLSerializer serializer)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      // Same layout as the channel output. Each classification path becomes the text of a path
      // element inside a single VignClassification element.
      String[] classifications = ci.getTaxonomyClassifications();
      try
      {
         // no need to write anything if there are no classifications
         if ((classifications == null) || (classifications.length == 0))
            return;

         serializer.startElement("VignClassification", null);

         for (int i = 0; i < classifications.length; i++)
         {
            String classification = classifications[i];
            serializer.startElement("path", null); //$NON-NLS-1$
            serializer.characters(classification.toCharArray(), 0, classification.length());
            serializer.endElement("path"); //$NON-NLS-1$
         }

         serializer.endElement("VignClassification");
      }
      catch (SAXException e)
      {
         ManagedObjectVCMRef movr = ci.getContentManagementId();
         String oid = movr != null ? movr.getObjectId().toString() : this.getNullIdText();

         throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, ServerPersistMsg.getMsgObject("85", oid), e);
      }
   }

   /**
    * The channel associations and classifications are read after the superclass has processed its
    * part of the same element.
    */
   @Override
   protected void processExtendedInformation(Element moElement, ManagedObject mo)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      super.processExtendedInformation(moElement, mo);

      ContentItem ci = (ContentItem) mo;

      // process the channel and taxonomy associations, if present
      this.processChannelAssociationsXML(moElement, ci);
      this.processTaxonomyAssociationsXML(moElement, ci);

   }

   /**
    * Each referenceId found under VignChannelAssociation becomes a ChannelRef. Ids of channels
    * that do not exist are dropped without error, unlike on commit, and the rest are added to the
    * bean's existing associations rather than replacing them.
    */
   protected void processChannelAssociationsXML(Element moElement, ContentItem ci)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      // When there is no wrapper element, the bean's channel associations are left as they are.
      Element channelAssociationsElement = this.getSingleElement("VignChannelAssociation", moElement); //$NON-NLS-1$
      if (channelAssociationsElement == null)
         return;

      // we have found a channel association element.
      // let's iterate through each of the refs
      NodeList channelAssocReferences = channelAssociationsElement
            .getElementsByTagName("referenceId"); //$NON-NLS-1$
      // getElementsByTagName searches all descendants, so referenceId elements nested at any depth
      // inside the wrapper are collected.
      int numReferences = channelAssocReferences.getLength();
      ArrayList channelRefList = new ArrayList();
      for (int i = 0; i < numReferences; i++)
      {
         Element channelRefElement = (Element) channelAssocReferences.item(i);
         if (channelRefElement != null)
         {
            // Only the first child is read, as text. An empty element has no child and is skipped,
            // so no empty ChannelRef is created.
            Text channelRefText = (Text) channelRefElement.getFirstChild();
            if (channelRefText != null)
               channelRefList.add(new ChannelRef(channelRefText.getData()));
         }
      }

      // now push the list down to the bean
      if (channelRefList.size() > 0)
      {
         // drop references to channels that don't exist
         for (Iterator it = channelRefList.iterator(); it.hasNext();)
         {
            // Removing through the iterator keeps the loop valid while the list shrinks.
            ChannelRef channelRef = (ChannelRef) it.next();
            try
            {
               // Example: the refs [A, B] where B does not exist leave only [A] to be added. When
               // every ref is dropped, an empty array is passed on.
               if (!AsChannelDao.exists(new ObjectId(channelRef.getId())))
               {
                  it.remove();
               }
            }
            catch (SQLException ae)
            {
               MsgObject msg = ServerPersistMsg.getMsgObject("11", channelRef.getId());
               throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, msg, ae);
            }
         }

         // The list is turned into an array because the bean's add method takes a ChannelRef
         // array.
         ChannelRef[] channelRefs = (ChannelRef[]) channelRefList.toArray(new ChannelRef[channelRefList.size()]);
         // Adds to any associations the bean already holds. Duplicates are not filtered here.
         ci.addChannelAssociations(channelRefs);
      }
   }

   // collect the classification paths and push them straight to the bean
   protected void processTaxonomyAssociationsXML(Element moElement, ContentItem ci)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      // No wrapper element means the bean's classifications stay unchanged.
      Element taxonomyAssociationsElement = this.getSingleElement("VignClassification", moElement); //$NON-NLS-1$
      if (taxonomyAssociationsElement == null)
         return;

      // we have found a classification element.
      // let's iterate through each of the paths
      NodeList taxonomyAssocReferences = taxonomyAssociationsElement.getElementsByTagName("path"); //$NON-NLS-1$
      // Paths are not checked here. createCategoryAssociations checks each one when it writes rows
      // under primitive persistence.
      int numReferences = taxonomyAssocReferences.getLength();
      ArrayList taxonomyRefList = new ArrayList();
      for (int i = 0; i < numReferences; i++)
      {
         Element taxonomyRefElement = (Element) taxonomyAssocReferences.item(i);
         if (taxonomyRefElement != null)
         {
            Text taxonomyRefText = (Text) taxonomyRefElement.getFirstChild();
            if (taxonomyRefText != null)
               taxonomyRefList.add(taxonomyRefText.getData());
         }
      }

      // now push the list down to the bean
      if (taxonomyRefList.size() > 0)
      {
         // Only a non-empty list reaches this point, so a wrapper with no readable paths leaves
         // the bean unchanged.
         String[] taxonomyRefs = (String[]) taxonomyRefList.toArray(new String[taxonomyRefList
               .size()]);
         // Replaces the bean's classifications entirely, whereas channel refs read from XML are
         // added to the existing ones.
         ci.setTaxonomyClassifications(taxonomyRefs);
      }
   }

   /**
    * Used only to note skipped validation for IOptimizable items, at trace level when adding and
    * at debug level when removing.
    */
   private final static ContextLogger logger = LoggingManager.getContextLogger(ContentItemPersistor.class);

   /**
    * The capability set required for changing channel associations. It is checked in general on
    * create and for the item and each touched channel on update and delete. It is neither final
    * nor private, so other code can reassign it.
    */
   protected static Capability[] MOD_CHANNEL_ASSOC_CAPABILITIES = new Capability[]{
         Capabilities.MODIFY_CHANNEL_ASSOC};
}
