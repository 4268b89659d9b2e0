/*
 * Models a quick action feature that targets one content type plus an optional project, source,
 * and sets of channels and categories, and flattens them into a string attribute map. Setters fill
 * the fields, validate checks that the content type is present, and toAttributeMap writes each
 * target under a fixed key, using empty strings for absent values and comma-joined IDs for the
 * channel and category sets. The static finders delegate to the inherited select and find with
 * FeatureType.QUICKACTION and narrow the results to this type.
 */
package com.garderen.as.client.common.feature;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Represents a Quick Action feature instance.
 */
public class QuickAction
  extends ProductivityFeature
{
  private static final long serialVersionUID = -7275583712849045001L;

  /** The delimiter used to concatenate multiple IDs in the ID attributes. */
  public static final String ID_DELIMITER = ",";

  /**
   * Keys used by toAttributeMap; the two plural keys hold several IDs joined with ID_DELIMITER
   * rather than a collection.
   */
  public static final String CONTENTTYPE_ID_ATTRIBUTE = "contentTypeId";
  public static final String FOLDER_ID_ATTRIBUTE = "folderId";
  public static final String SOURCE_ID_ATTRIBUTE = "sourceId";
  public static final String CHANNEL_IDS_ATTRIBUTE = "channelIds";
  public static final String CATEGORY_IDS_ATTRIBUTE = "categoryIds";

  /**
   * Required: validate rejects a missing value, and toAttributeMap reads its ID without a null
   * check.
   */
  private ContentTypeRef contentTypeId;
  private ObjectId projectId;
  private ManagedObjectVCMRef sourceId;
  private Set<ManagedObjectVCMRef> channelIds;
  private Set<ManagedObjectVCMRef> categoryIds;

  public FeatureType getType()
  {
    return FeatureType.QUICKACTION;
  }

  public QuickAction()
  {
  }

  public QuickAction(String id, String owner)
  {
    super(id, owner);
  }

  public void setContentTypeId(ContentTypeRef contentTypeId)
  {
    // Goes through the inherited notNull check, unlike the other setters here, which accept null.
    this.contentTypeId = notNull(contentTypeId, "contentTypeId");
  }

  /**
   * @return the content type the Quick Action targets
   */
  public ContentTypeRef getContentTypeId()
  {
    return contentTypeId;
  }

  public void setProjectId(ObjectId projectId)
  {
    this.projectId = projectId;
  }

  /**
   * @return the project the Quick Action targets
   */
  public ObjectId getProjectId()
  {
    return projectId;
  }

  public void setSourceId(ManagedObjectVCMRef sourceId)
  {
    this.sourceId = sourceId;
  }

  /**
   * @return the source the Quick Action targets
   */
  public ManagedObjectVCMRef getSourceId()
  {
    return sourceId;
  }

  public void setChannelIds(Set<ManagedObjectVCMRef> channelIds)
  {
    // Keeps the caller's set itself, so later changes to that set show up here; passing null makes
    // the getter create a fresh empty set.
    this.channelIds = channelIds;
  }

  /**
   * @return the channels the Quick Action targets; the set is guaranteed to be
   * non-null
   */
  public Set<ManagedObjectVCMRef> getChannelIds()
  {
    // The empty set is created once and stored, so elements added through the returned set stay on
    // this quick action.
    if (channelIds == null)
    {
      channelIds = new HashSet<ManagedObjectVCMRef>();
    }

    return channelIds;
  }

  public void setCategoryIds(Set<ManagedObjectVCMRef> categoryIds)
  {
    this.categoryIds = categoryIds;
  }

  /**
   * @return the categories the Quick Action targets; the set is guaranteed to
   * be non-null
   */
  public Set<ManagedObjectVCMRef> getCategoryIds()
  {
    if (categoryIds == null)
    {
      categoryIds = new HashSet<ManagedObjectVCMRef>();
    }

    return categoryIds;
  }

  protected void validate()
    throws ValidationException
  {
    // The inherited checks run first; this class adds only the content type requirement.
    super.validate();
    validateNotNull(getContentTypeId(), "contentTypeId");
  }

  public Map<String, Object> toAttributeMap()
  {
    // Starts from the inherited attributes and adds this class's entries to the same map.
    Map<String, Object> retMap = super.toAttributeMap();

    // Throws NullPointerException if contentTypeId was never set, so validate should pass before
    // this is called.
    retMap.put(CONTENTTYPE_ID_ATTRIBUTE, getContentTypeId().getId());

    ObjectId folderId = getProjectId();
    // The project ID is written under the folderId key; a null project becomes an empty string, so
    // the key is present either way.
    retMap.put(FOLDER_ID_ATTRIBUTE, folderId != null ? folderId.getId() : "");

    ManagedObjectVCMRef sourceId = getSourceId();
    retMap.put(SOURCE_ID_ATTRIBUTE, sourceId != null ? sourceId.getId() : "");

    String ids = "";
    Set<ManagedObjectVCMRef> chanIds = getChannelIds();
    // Joins the IDs in the set's iteration order; for two channels with IDs a and b the value is
    // "a,b", and an empty set leaves the value as "".
    if (chanIds != null && chanIds.size() > 0)
    {
      StringBuilder sb = new StringBuilder();
      boolean first = true;

      // The first flag puts the delimiter only between IDs, so there is no leading or trailing
      // comma.
      for (ManagedObjectVCMRef chanId : chanIds)
      {
        if (!first)
        {
          sb.append(ID_DELIMITER);
        }
        else
        {
          first = false;
        }

        sb.append(chanId.getId());
      }

      ids = sb.toString();
    }
    retMap.put(CHANNEL_IDS_ATTRIBUTE, ids);

    // Resets the shared buffer variable before the category pass so channel IDs do not carry over.
    ids = "";
    Set<ManagedObjectVCMRef> catIds = getCategoryIds();
    if (catIds != null && catIds.size() > 0)
    {
      StringBuilder sb = new StringBuilder();
      boolean first = true;

      for (ManagedObjectVCMRef catId : catIds)
      {
        if (!first)
        {
          sb.append(ID_DELIMITER);
        }
        else
        {
          first = false;
        }

        sb.append(catId.getId());
      }

      ids = sb.toString();
    }
    retMap.put(CATEGORY_IDS_ATTRIBUTE, ids);

    return retMap;
  }

  /**
   * @return all the Quick Actions
   */
  public static Set<QuickAction> findAll()
    throws AuthorizationException,
           ValidationException,
           ApplicationException
  {
    // Passes null instead of a set of content types to the inherited select.
    return select(FeatureType.QUICKACTION, null);
  }

  /**
   * Returns all Quick Actions associated with the supplied content type IDs.
   *
   * @param contentTypeIds the content type IDs to select by
   *
   * @return the matching Quick Actions
   */
  public static Set<QuickAction> findByContentTypes(
    Set<ContentTypeRef> contentTypeIds)
    throws AuthorizationException,
           ValidationException,
           ApplicationException
  {
    // Hands the caller's content type set straight to the inherited select.
    return select(FeatureType.QUICKACTION, contentTypeIds);
  }

  /**
   * @return the specified QuickAction
   */
  public static QuickAction find(String id)
    throws AuthorizationException,
           ValidationException,
           ApplicationException
  {
    // The inherited lookup returns a general feature, which is cast to QuickAction here.
    return (QuickAction) find(FeatureType.QUICKACTION, id);
  }
}
