package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ChannelTrackedProp;
import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IChannelOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A channel of a site: a node of the site's navigation tree with content associated to it.
 * Sub-channels, content associations and paths are read through the channel ops.
 */
public class Channel extends ExtensibleApplicationObject
{
  private boolean creatingFromSystem;

  private boolean cascadeActivationUpdate;

  public Channel()
  {
    super(new ChannelData());
  }

  public static Channel newInstance() throws ApplicationException
  {
    return (Channel) ManagedObject.newInstance("Channel");
  }

  public static ObjectTypeRef getTypeObjectTypeRef()
  {
    return new ObjectTypeRef(AsObjectType.CHANNEL_ID);
  }

  public ObjectTypeRef getObjectTypeRef() throws ApplicationException
  {
    ObjectTypeRef ref = super.getObjectTypeRef();
    return ref != null ? ref : getTypeObjectTypeRef();
  }

  public ChannelData getData()
  {
    return (ChannelData) getBaseData();
  }

  public ManagedObjectRef getManagedObjectRef() throws ApplicationException
  {
    return id == null ? null : new ChannelRef(id);
  }

  private ChannelRef ref() throws ApplicationException
  {
    return (ChannelRef) getManagedObjectRef();
  }

  // ---------------------------------------------------------------- properties

  public String getName()
  {
    return getData().getName();
  }

  /**
   * The name of the channel in the locale, else its name.
   */
  public String getName(AsLocaleRef locale) throws ApplicationException
  {
    ChannelLocalizedData localized = localizedData(locale);
    String name = localized == null ? null : localized.getName();
    return name != null ? name : getName();
  }

  /**
   * The meta values of the channel's descriptor content (see ContentInstance.getMetaValues);
   * empty when the channel has no descriptor.
   */
  public Map<String, List<Object>> getMetaValues() throws ApplicationException
  {
    ContentInstance descriptor = getData().getDescriptor();
    return descriptor == null ? new HashMap<String, List<Object>>() : descriptor.getMetaValues();
  }

  /**
   * The meta values of the channel's descriptor content for the locale, else those of its own
   * descriptor.
   */
  public Map<String, List<Object>> getMetaValues(AsLocaleRef locale) throws ApplicationException
  {
    ChannelLocalizedData localized = localizedData(locale);
    ContentInstance descriptor = localized == null ? null : localized.getDescriptor();
    return descriptor != null ? descriptor.getMetaValues() : getMetaValues();
  }

  /**
   * The friendly-URL name kept with the channel, else its name (the friendly-URL mappers encode
   * what this gives; a channel the system creates has no name of its own for them).
   */
  public String getFurlName() throws ApplicationException
  {
    String furlName = getManagedFurlName();
    return furlName != null ? furlName : getName();
  }

  /**
   * The friendly-URL name of the channel in the locale, else its friendly-URL name.
   */
  public String getFurlName(AsLocaleRef locale) throws ApplicationException
  {
    ChannelLocalizedData localized = localizedData(locale);
    String furlName = localized == null ? null : localized.getFurlName();
    return furlName != null ? furlName : getFurlName();
  }

  /**
   * The localized data of the channel in the locale, or null.
   */
  private ChannelLocalizedData localizedData(AsLocaleRef locale)
  {
    if (locale != null)
    {
      for (ChannelLocalizedData data : getData().getLocalizedData())
      {
        if (locale.equals(data.getLocale()))
        {
          return data;
        }
      }
    }
    return null;
  }

  public String getDescription()
  {
    return getData().getDescription();
  }

  public boolean getActive()
  {
    return getData().getActive();
  }

  public ChannelRef getParentChannelRef()
  {
    return getData().getParentChannelRef();
  }

  public String getPageRef()
  {
    return getData().getPageRef();
  }

  public int getOrderAsSibling()
  {
    return getData().getOrderAsSibling();
  }

  public SiteRef[] getSiteRefs()
  {
    SiteRef site = getData().getSiteRef();
    return site == null ? new SiteRef[0] : new SiteRef[] { site };
  }

  /**
   * True if the localized data (names, friendly-URL names, descriptors per locale) changed.
   */
  public boolean hasLocalizedDataChanges()
  {
    return hasChanges(ChannelTrackedProp.LOCALIZED_DATA)
        || hasChanges(ChannelTrackedProp.LOCALIZED_DATA_LOCALE)
        || hasChanges(ChannelTrackedProp.LOCALIZED_DATA_ACTIVE)
        || hasChanges(ChannelTrackedProp.LOCALIZED_DATA_NAME)
        || hasChanges(ChannelTrackedProp.LOCALIZED_DATA_FURL_NAME)
        || hasChanges(ChannelTrackedProp.LOCALIZED_DATA_DESCRIPTOR);
  }

  /**
   * True if the formats made inactive for the channel changed.
   */
  public boolean hasInactiveFormatDataChanges()
  {
    return hasChanges(ChannelTrackedProp.INACTIVE_FORMAT_ASSOC_DATA)
        || hasChanges(ChannelTrackedProp.INACTIVE_FORMAT_ASSOC_DATA_FORMATID);
  }

  /**
   * Set while the system itself creates the channel (e.g. the home channel of a new site).
   */
  public boolean isCreatingFromSystem()
  {
    return creatingFromSystem;
  }

  void setCreatingFromSystem(boolean creatingFromSystem)
  {
    this.creatingFromSystem = creatingFromSystem;
  }

  /**
   * Whether a change of the active flag is carried to the sub-channels on commit.
   */
  public boolean isCascadeActivationUpdate()
  {
    return cascadeActivationUpdate;
  }

  public void setCascadeActivationUpdate(boolean cascade)
  {
    cascadeActivationUpdate = cascade;
  }

  // ---------------------------------------------------------------- finders

  public static Channel findById(ChannelRef ref) throws ApplicationException, ValidationException
  {
    return findById(ref, null);
  }

  public static Channel findById(ChannelRef ref, RequestParameters rp) throws ApplicationException, ValidationException
  {
    return (Channel) getLocalOps().findById(ref, rp);
  }

  public static IPagingList findByIds(ChannelRef[] refs) throws ApplicationException, ValidationException
  {
    return findByIds(refs, null);
  }

  public static IPagingList findByIds(ChannelRef[] refs, RequestParameters rp) throws ApplicationException, ValidationException
  {
    return getLocalOps().findByIds(refs, rp);
  }

  public static Channel findByContentManagementId(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException
  {
    return findByContentManagementId(cmid, null);
  }

  public static Channel findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return (Channel) getLocalOps().findByContentManagementId(cmid, rp);
  }

  public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return getLocalOps().findByContentManagementIds(ids, rp);
  }

  public static IPagingList findByName(String name) throws ApplicationException, ValidationException
  {
    return getLocalOps().findByName(name, null);
  }

  /**
   * The channels the content item is associated with.
   */
  public static IPagingList findByContentItem(ManagedObjectVCMRef item) throws ApplicationException, ValidationException
  {
    return findByContentItem(item, null);
  }

  public static IPagingList findByContentItem(ManagedObjectVCMRef item, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return getLocalOps().findByContentItem(item, rp);
  }

  public static IPagingList findByContentInstance(ManagedObjectVCMRef ci, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return findByContentItem(ci, rp);
  }

  public static IPagingList findByStaticFile(ManagedObjectVCMRef sf, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return findByContentItem(sf, rp);
  }

  public static IPagingList findBySite(SiteRef site, RequestParameters rp) throws ApplicationException, ValidationException
  {
    return getLocalOps().findBySiteRef(site, rp);
  }

  // ---------------------------------------------------------------- counts

  public static int getSubchannelCount(ChannelRef parent) throws ApplicationException, ValidationException
  {
    return getLocalOps().getSubChannelCount(parent);
  }

  public static int getNonChannelContentCount(ChannelRef parent) throws ApplicationException, ValidationException
  {
    return getLocalOps().getNonChannelContentCount(parent);
  }

  public static int getContentInstanceCount(ChannelRef parent) throws ApplicationException, ValidationException
  {
    return getLocalOps().getContentInstanceCount(parent);
  }

  public static int getStaticFileCount(ChannelRef parent) throws ApplicationException, ValidationException
  {
    return getLocalOps().getStaticFileCount(parent);
  }

  public static ChannelViewCISummaryData[] getChannelViewCISummaryData(ChannelViewSortOrder order, ChannelRef parent,
                                                                     String siteName, int beginIndex, int endIndex)
    throws ApplicationException, ValidationException
  {
    return getLocalOps().getChannelViewCISummaryData(order, parent, siteName, beginIndex, endIndex);
  }

  /**
   * Sets the order of the sub-channels of one parent to the order of the array.
   */
  public static void reorderSubchannels(ChannelRef[] subchannels)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    getLocalOps().reorderSubchannels(subchannels);
  }

  // ---------------------------------------------------------------- tree

  /**
   * The sub-channels (active and inactive) in their order.
   */
  public Channel[] getAllSubchannels() throws ApplicationException, ValidationException
  {
    return getAllSubchannels(null);
  }

  public Channel[] getAllSubchannels(RequestParameters rp) throws ApplicationException, ValidationException
  {
    return toChannels(getLocalOps().getSubchannels(ref(), null, rp), rp);
  }

  public Channel[] getActiveSubchannels(RequestParameters rp) throws ApplicationException, ValidationException
  {
    return toChannels(getLocalOps().getSubchannels(ref(), Boolean.TRUE, rp), rp);
  }

  /**
   * Drops cached sub-channel references; this bean reads them from the server on every call, so
   * it holds none to drop.
   */
  public void refreshSubChannelRefs()
  {
  }

  public List<ChannelRef> getAllSubChannelRefs() throws ApplicationException, ValidationException
  {
    return new ArrayList<ChannelRef>(getLocalOps().getSubChannelRefs(ref()).keySet());
  }

  /**
   * The refs of the active sub-channels: the sub-channel refs whose flag is true.
   */
  public List<ChannelRef> getActiveSubChannelRefs() throws ApplicationException, ValidationException
  {
    return activeKeys(getLocalOps().getSubChannelRefs(ref()));
  }

  public List<ManagedObjectRef> getNavigationSubChannelRefs() throws ApplicationException, ValidationException
  {
    return new ArrayList<ManagedObjectRef>(getLocalOps().getNavigationSubChannelRefs(ref()).keySet());
  }

  public List<ManagedObjectRef> getActiveNavigationSubChannelRefs() throws ApplicationException, ValidationException
  {
    return activeKeys(getLocalOps().getNavigationSubChannelRefs(ref()));
  }

  /**
   * The navigation entries that are not channels of this site.
   */
  public List<ManagedObjectRef> getExternalNavigationSubChannelRefs() throws ApplicationException, ValidationException
  {
    List<ManagedObjectRef> external = new ArrayList<ManagedObjectRef>();
    for (ManagedObjectRef r : getNavigationSubChannelRefs())
    {
      if (!(r instanceof ChannelRef))
      {
        external.add(r);
      }
    }
    return external;
  }

  private static <K> List<K> activeKeys(Map<K, Boolean> refs)
  {
    List<K> active = new ArrayList<K>();
    for (Map.Entry<K, Boolean> e : refs.entrySet())
    {
      if (Boolean.TRUE.equals(e.getValue()))
      {
        active.add(e.getKey());
      }
    }
    return active;
  }

  private static Channel[] toChannels(ChannelRef[] refs, RequestParameters rp) throws ApplicationException, ValidationException
  {
    List list = refs == null || refs.length == 0 ? new ArrayList() : findByIds(refs, rp).asList();
    return (Channel[]) list.toArray(new Channel[list.size()]);
  }

  /**
   * The names of the channels from the root to this channel, or the reverse.
   */
  public String[] getBreadcrumbNamePath(boolean inDescendingOrder) throws ApplicationException, ValidationException
  {
    return getLocalOps().getBreadcrumbNamePath(ref(), inDescendingOrder);
  }

  public Channel[] getBreadcrumbPath(boolean inDescendingOrder) throws ApplicationException, ValidationException
  {
    return toChannels(getLocalOps().getBreadcrumbPath(ref(), inDescendingOrder, null), null);
  }

  public Channel getRootChannel() throws ApplicationException, ValidationException
  {
    ChannelRef root = getLocalOps().getRootChannel(ref());
    return root == null ? null : findById(root);
  }

  // ---------------------------------------------------------------- content

  public ManagedObjectVCMRef[] getContentAssociations() throws ApplicationException, AuthorizationException, ValidationException
  {
    return getContentAssociations(ref());
  }

  public static ManagedObjectVCMRef[] getContentAssociations(ChannelRef channel)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().getContentAssociations(channel);
  }

  /**
   * Associates the items with the channel: each item is committed with the channel added.
   */
  public static void addContentAssociations(ChannelRef channel, ManagedObjectVCMRef[] items)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    getLocalOps().addContentAssociations(channel, items);
  }

  public void removeContentAssociation(ManagedObjectVCMRef item)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    getLocalOps().removeContentAssociation(ref(), item);
  }

  public static void removeContentAssociations(ChannelRef channel, ManagedObjectVCMRef[] items)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    getLocalOps().removeContentAssociations(channel, items);
  }

  public static void moveContentAssociations(ChannelRef channel, ManagedObjectVCMRef[] items, ChannelRef target)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    getLocalOps().moveContentAssociations(channel, items, target);
  }

  /**
   * Moves the content instances from this channel to the target channel.
   */
  public void moveContentInstance(ManagedObjectVCMRef[] items, ChannelRef target)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    getLocalOps().moveContentInstance(ref(), items, target);
  }

  /**
   * Moves the static files from this channel to the target channel.
   */
  public void moveStaticFile(StaticFileRef[] files, ChannelRef target)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    getLocalOps().moveStaticFile(ref(), files, target);
  }

  public IPagingList getContentInstances(RequestParameters rp) throws ApplicationException, ValidationException
  {
    return getLocalOps().getContentInstances(ref(), rp);
  }

  public IPagingList getStaticFiles(RequestParameters rp) throws ApplicationException, ValidationException
  {
    return getLocalOps().getStaticFiles(ref(), rp);
  }

  public IPagingList getStaticFileManagedObjects(RequestParameters rp) throws ApplicationException, ValidationException
  {
    return getLocalOps().getStaticFileManagedObjects(ref(), rp);
  }

  /**
   * The objects referring to this channel, optionally only those whose status allows it.
   */
  public ManagedObjectVCMRef[] findAllReferences(boolean doStatusCheck) throws ApplicationException, ValidationException
  {
    return getLocalOps().findAllReferences(ref(), doStatusCheck);
  }

  protected void refresh(ManagedObject saved) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.refresh(saved);
    creatingFromSystem = false;
  }

  protected Class getLogicInterface()
  {
    return IChannelOps.class;
  }

  private static IChannelOps getLocalOps() throws ApplicationException
  {
    try
    {
      return (IChannelOps) OpsFactory.create(IChannelOps.class);
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(Channel.class, mo, e);
    }
  }
}
