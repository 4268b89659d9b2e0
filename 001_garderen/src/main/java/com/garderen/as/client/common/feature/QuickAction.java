/*
 * Defines the quick action feature type: a content type plus optional folder, source, channel,
 * category and label references. The inherited commit calls the overridden validate, which adds a
 * content type check, before handing the object to the ops service. toAttributeMap flattens the
 * references into plain strings, joining each id set with commas and using empty strings for
 * absent values. The static finders and exists methods call the base class lookups with the type
 * fixed to QUICKACTION.
 */
package com.garderen.as.client.common.feature;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class is used to define a quick action.
 * <p/>
 * <i>A QuickAction is used in AuthorNow to perform actions,
 *  for example ("Create a New Article",
 *               "Create a New Image",
 *               "Create a New Product",
 *               "Create My Contributions",
 *               "Create a New Collection")
 */
public class QuickAction extends ProductivityFeature {

   private static final long serialVersionUID = -7275583712849045001L;
   
   /** The delimiter used in the string list of ids. */
   public static final String ID_DELIMITER = ",";
   /** The contentTypeId attribute name. */
   public static final String CONTENTTYPE_ID_ATTRIBUTE = "contentTypeId";
   /** The folderId attribute name. */   
   public static final String FOLDER_ID_ATTRIBUTE = "folderId";
   /** The sourceId attribute name. */   
   public static final String SOURCE_ID_ATTRIBUTE = "sourceId";
   /** The channelIds attribute name. */   
   public static final String CHANNEL_IDS_ATTRIBUTE = "channelIds";
   /** The categoryIds attribute name. */   
   public static final String CATEGORY_IDS_ATTRIBUTE = "categoryIds";
   /** The labelIds attribute name. */   
   public static final String LABEL_IDS_ATTRIBUTE = "labelIds";

   /**
    * The only quick action field that validate requires; a new instance starts with it null, so
    * commit fails until setContentTypeId is called.
    */
   private ContentTypeRef contentTypeId;
   /**
    * Exported by toAttributeMap under the folderId attribute name.
    */
   private ObjectId projectId;
   private ManagedObjectVCMRef sourceId;
   private Set<ManagedObjectVCMRef> channelIds;
   private Set<ManagedObjectVCMRef> categoryIds;
   private Set<ManagedObjectVCMRef> labelIds;

   /**
    * The base class passes this type's name to the ops service and uses it in its debug log lines.
    */
   @Override
   public FeatureType getType() {
      return FeatureType.QUICKACTION;
   }
   
   /**
    * Creates a new quick action owned by the current user.
    */
   public QuickAction() {}

   /**
    * Creates a quick action with the given id and owner.
    * @param id the id of the productivity feature
    * @param owner the username of the owner of the productivity feature
    */
   public QuickAction(String id, String owner) {
      // The base constructor wraps id in a VCMGUID and rethrows any failure, such as a null id or
      // owner, as a VgnRuntimeException.
      super(id, owner);
   }

   /**
    * A null argument throws an unchecked VgnRuntimeException at once, instead of the
    * ValidationException that validate raises at commit time.
    */
   public void setContentTypeId(ContentTypeRef contentTypeId) {
      this.contentTypeId = notNull(contentTypeId, CONTENTTYPE_ID_ATTRIBUTE);
   }

   public ContentTypeRef getContentTypeId() {
      return contentTypeId;
   }

   public void setProjectId(ObjectId projectId) {
      this.projectId = projectId;
   }

   public ObjectId getProjectId() {
      return projectId;
   }

   public void setSourceId(ManagedObjectVCMRef sourceId) {
      this.sourceId = sourceId;
   }

   public ManagedObjectVCMRef getSourceId() {
      return sourceId;
   }

   /**
    * Stores the caller's set as is; the getter returns this same instance, so later changes to it
    * through either reference show up in this quick action.
    */
   public void setChannelIds(Set<ManagedObjectVCMRef> channelIds) {
      this.channelIds = channelIds;
   }

   public Set<ManagedObjectVCMRef> getChannelIds() {
      // Lazily replaces null with an empty set, so this getter never returns null; passing null to
      // the setter yields an empty set on the next read.
      if (channelIds == null) {
         channelIds = new HashSet<ManagedObjectVCMRef>();
      }
      return channelIds;
   }

   public void setCategoryIds(Set<ManagedObjectVCMRef> categoryIds) {
      this.categoryIds = categoryIds;
   }

   public Set<ManagedObjectVCMRef> getCategoryIds() {
      if (categoryIds == null) {
         categoryIds = new HashSet<ManagedObjectVCMRef>();
      }
      return categoryIds;
   }

   public void setLabelIds(Set<ManagedObjectVCMRef> labelIds) {
      this.labelIds = labelIds;
   }

   public Set<ManagedObjectVCMRef> getLabelIds() {
      if (labelIds == null) {
         labelIds = new HashSet<ManagedObjectVCMRef>();
      }
      return labelIds;
   }

   @Override
   protected void validate() throws ValidationException {

      // The base check of id, name and owner runs first, so a missing name is reported before a
      // missing content type.
      super.validate();
      validateNotNull(getContentTypeId(), CONTENTTYPE_ID_ATTRIBUTE);
   }

   @Override
   public Map<String, Object> toAttributeMap() {

      Map<String, Object> retMap = super.toAttributeMap();

      // Relies on the content type having been set, as validate requires before commit.
      retMap.put(CONTENTTYPE_ID_ATTRIBUTE, getContentTypeId().getId());

      ObjectId folderId = getProjectId();
      // An absent folder or source is written as an empty string, so each key is always present in
      // the map.
      retMap.put(FOLDER_ID_ATTRIBUTE, (folderId != null ? folderId.getId() : ""));

      ManagedObjectVCMRef sourceId = getSourceId();
      retMap.put(SOURCE_ID_ATTRIBUTE, (sourceId != null ? sourceId.getId() : ""));

      // The ids variable is reused for channels, categories and labels and reset to an empty
      // string before each one.
      String ids = "";

      Set<ManagedObjectVCMRef> chanIds = getChannelIds();
      if (chanIds != null && chanIds.size() > 0) {
         StringBuilder sb = new StringBuilder();
         boolean first = true;
         // For ids a and b this builds "a,b"; a single entry gets no delimiter, an empty set
         // leaves "". Order follows the set's iteration order.
         for (ManagedObjectVCMRef chanId : chanIds) {
            if (!first) {
               sb.append(ID_DELIMITER);
            } else {
               first = false;
            }
            sb.append(chanId.getId());
         }
         ids = sb.toString();
      }
      retMap.put(CHANNEL_IDS_ATTRIBUTE, ids);

      ids = "";

      Set<ManagedObjectVCMRef> catIds = getCategoryIds();
      if (catIds != null && catIds.size() > 0) {
         StringBuilder sb = new StringBuilder();
         boolean first = true;
         for (ManagedObjectVCMRef catId : catIds) {
            if (!first) {
               sb.append(ID_DELIMITER);
            } else {
               first = false;
            }
            sb.append(catId.getId());
         }
         ids = sb.toString();
      }
      retMap.put(CATEGORY_IDS_ATTRIBUTE, ids);

      ids = "";

      Set<ManagedObjectVCMRef> labelIds = getLabelIds();
      if (labelIds != null && labelIds.size() > 0) {
         StringBuilder sb = new StringBuilder();
         boolean first = true;
         for (ManagedObjectVCMRef labelId : labelIds) {
            if (!first) {
               sb.append(ID_DELIMITER);
            } else {
               first = false;
            }
            sb.append(labelId.getId());
         }
         ids = sb.toString();
      }
      retMap.put(LABEL_IDS_ATTRIBUTE, ids);

      return retMap;
   }

   public static Set<QuickAction> findAll() throws AuthorizationException, ValidationException, ApplicationException {
      // A null content type set asks the ops service for quick actions of every content type.
      return select(FeatureType.QUICKACTION, null);
   }

   public static Set<QuickAction> findByContentTypes(Set<ContentTypeRef> contentTypeIds) throws AuthorizationException, ValidationException, ApplicationException {
      return select(FeatureType.QUICKACTION, contentTypeIds);
   }

   public static QuickAction find(String id) throws AuthorizationException, ValidationException, ApplicationException {
      // The base find returns a ProductivityFeature, which is cast to QuickAction here.
      return (QuickAction) find(FeatureType.QUICKACTION, id);
   }   
   
   public static boolean exists(String quickActionName, boolean isUniqueForCurrentUser, Map<String, Object> data) throws ApplicationException, AuthorizationException, ValidationException {
      return exists(FeatureType.QUICKACTION, quickActionName, isUniqueForCurrentUser, data);
   }
   
   public static boolean exists(String id) {
      
      // Any ASException, which covers every checked exception the lookup declares, including the
      // ValidationException for a null id, is turned into false, so a failed lookup reads the same
      // as a missing one.
      try {
         return exists(FeatureType.QUICKACTION, id);
      } catch (ASException ex) {
         return false;
      }
   }
}
