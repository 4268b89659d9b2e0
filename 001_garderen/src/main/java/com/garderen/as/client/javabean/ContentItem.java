package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ContentItemTrackedProp;
import com.garderen.as.client.common.DataObject;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SharedPropertyPushParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IContentItemOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A managed object that is published as content: content instances and static files. It is
 * associated with channels and classified in taxonomy categories, and can have translations.
 */
public abstract class ContentItem extends ExtensibleObject implements IChannelAssociate
{
  /** Null until read from the server (or set). */
  private Set<ChannelRef> channelAssociations;

  private Set<String> taxonomyClassifications = new LinkedHashSet<String>();

  protected ContentItem()
  {
  }

  protected ContentItem(DataObject data)
  {
    super(data);
  }

  public static ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
    throws ApplicationException, ValidationException
  {
    return ManagedObject.findByContentManagementId(cmid);
  }

  /**
   * Creates (without saving) the translation of the item into the locale.
   */
  public static ContentItem prepareTranslation(ManagedObjectVCMRef source, AsLocaleRef locale)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    return getLocalOps().prepareTranslation(source, locale);
  }

  /**
   * Creates the translation of the item into the locale through the translation workflow.
   */
  public static ContentItem createTranslationByWorkflow(ManagedObjectVCMRef source, AsLocaleRef locale)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    return getLocalOps().createTranslationByWorkflow(source, locale);
  }

  /**
   * Copies the properties shared between translations from the source item to the target item.
   */
  public static void pushSharableProperties(ManagedObjectVCMRef source, ManagedObjectVCMRef target,
                                            SharedPropertyPushParameters options)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    getLocalOps().pushSharableProperties(source, target, options);
  }

  // ---------------------------------------------------------------- channel associations

  /**
   * The channels the item is associated with, read from the server on first use.
   */
  public ChannelRef[] getChannelAssociations() throws ApplicationException, AuthorizationException, ValidationException
  {
    return getChannelAssociations(true);
  }

  /**
   * The channels the item is associated with. With load false, associations not read yet are
   * not read (an empty array is returned); the server side uses this to see only what was set.
   */
  public ChannelRef[] getChannelAssociations(boolean load) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (channelAssociations == null)
    {
      if (!load)
      {
        return new ChannelRef[0];
      }
      loadChannelAssociations();
    }
    return channelAssociations.toArray(new ChannelRef[channelAssociations.size()]);
  }

  /**
   * Reads the associations of a saved item from the server; a new item has none.
   */
  private void loadChannelAssociations() throws ApplicationException, AuthorizationException, ValidationException
  {
    Set<ChannelRef> refs = new LinkedHashSet<ChannelRef>();
    if (!isNew())
    {
      for (Object channel : Channel.findByContentItem(getContentManagementId()).asList())
      {
        refs.add((ChannelRef) ((Channel) channel).getManagedObjectRef());
      }
    }
    channelAssociations = refs;
  }

  private Set<ChannelRef> loadedChannelAssociations() throws ApplicationException, AuthorizationException, ValidationException
  {
    if (channelAssociations == null)
    {
      loadChannelAssociations();
    }
    return channelAssociations;
  }

  public void setChannelAssociations(ChannelRef[] refs)
  {
    trackChange(ContentItemTrackedProp.CHANNEL_ASSOCIATIONS);
    channelAssociations = new LinkedHashSet<ChannelRef>();
    if (refs != null)
    {
      channelAssociations.addAll(Arrays.asList(refs));
    }
  }

  public void addChannelAssociation(ChannelRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (loadedChannelAssociations().add(ref))
    {
      trackChange(ContentItemTrackedProp.CHANNEL_ASSOCIATIONS);
    }
  }

  public void addChannelAssociations(ChannelRef[] refs) throws ApplicationException, AuthorizationException, ValidationException
  {
    for (ChannelRef ref : refs)
    {
      addChannelAssociation(ref);
    }
  }

  public void removeChannelAssociation(ChannelRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (loadedChannelAssociations().remove(ref))
    {
      trackChange(ContentItemTrackedProp.CHANNEL_ASSOCIATIONS);
    }
  }

  public void clearChannelAssociations()
  {
    trackChange(ContentItemTrackedProp.CHANNEL_ASSOCIATIONS);
    channelAssociations = new LinkedHashSet<ChannelRef>();
  }

  public boolean hasChannelAssociation(ChannelRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    return loadedChannelAssociations().contains(ref);
  }

  public boolean isChannelAssociationsModified()
  {
    return hasChanges(ContentItemTrackedProp.CHANNEL_ASSOCIATIONS);
  }

  /**
   * The associated channels.
   */
  public IPagingList getAssociatedChannels(RequestParameters rp) throws ApplicationException, AuthorizationException, ValidationException
  {
    return Channel.findByIds(getChannelAssociations(), rp);
  }

  // ---------------------------------------------------------------- channel aliases

  public ChannelRef[] getChannelRefs() throws ApplicationException, AuthorizationException, ValidationException
  {
    return getChannelAssociations();
  }

  public void setChannelRefs(ChannelRef[] refs)
  {
    setChannelAssociations(refs);
  }

  public void removeChannelRef(ChannelRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    removeChannelAssociation(ref);
  }

  public void setChannels(Channel[] channels) throws ApplicationException
  {
    List<ChannelRef> refs = new ArrayList<ChannelRef>();
    for (Channel channel : channels)
    {
      refs.add((ChannelRef) channel.getManagedObjectRef());
    }
    setChannelAssociations(refs.toArray(new ChannelRef[refs.size()]));
  }

  public IPagingList getChannels(RequestParameters rp) throws ApplicationException, AuthorizationException, ValidationException
  {
    return getAssociatedChannels(rp);
  }

  // ---------------------------------------------------------------- taxonomy classifications

  /**
   * The paths of the taxonomy categories the item is classified in.
   */
  public String[] getTaxonomyClassifications()
  {
    return taxonomyClassifications.toArray(new String[taxonomyClassifications.size()]);
  }

  public void setTaxonomyClassifications(String[] paths)
  {
    trackChange(ContentItemTrackedProp.TAXONOMY_CLASSIFICATIONS);
    taxonomyClassifications.clear();
    if (paths != null)
    {
      taxonomyClassifications.addAll(Arrays.asList(paths));
    }
  }

  public void addTaxonomyClassification(String path)
  {
    if (taxonomyClassifications.add(path))
    {
      trackChange(ContentItemTrackedProp.TAXONOMY_CLASSIFICATIONS);
    }
  }

  public void removeTaxonomyClassification(String path)
  {
    if (taxonomyClassifications.remove(path))
    {
      trackChange(ContentItemTrackedProp.TAXONOMY_CLASSIFICATIONS);
    }
  }

  public void clearTaxonomyClassifications()
  {
    if (!taxonomyClassifications.isEmpty())
    {
      trackChange(ContentItemTrackedProp.TAXONOMY_CLASSIFICATIONS);
      taxonomyClassifications.clear();
    }
  }

  public boolean isCategoryAssociationsModified()
  {
    return hasChanges(ContentItemTrackedProp.TAXONOMY_CLASSIFICATIONS);
  }

  protected void refresh(ManagedObject saved) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.refresh(saved);
    if (saved instanceof ContentItem)
    {
      channelAssociations = ((ContentItem) saved).channelAssociations;
      taxonomyClassifications = ((ContentItem) saved).taxonomyClassifications;
    }
  }

  private static IContentItemOps getLocalOps() throws ApplicationException
  {
    try
    {
      return (IContentItemOps) OpsFactory.create(IContentItemOps.class);
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(ContentItem.class, mo, e);
    }
  }
}
