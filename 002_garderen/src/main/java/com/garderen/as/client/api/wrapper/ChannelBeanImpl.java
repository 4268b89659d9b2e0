/*
 * Presents a channel as a bean: channel fields are read from the wrapped Channel, while tree
 * navigation goes through the shared object cache, which maps a channel id to its parent id and
 * its sub-channel ids, and createBean turns those ids into beans. The parent channel and parent
 * site are looked up on first use and kept in transient fields, so a deserialized bean just looks
 * them up again. Counts and content lists come from the Channel API or the query manager. Each
 * checked ASException from them is rethrown as ContentBeanException, which no method declares, so
 * it is unchecked.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentItemBean;
import com.garderen.as.client.api.bean.FileBean;
import com.garderen.as.client.api.bean.SiteBean;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of the Bean layer Channel API
 *
 */

public class ChannelBeanImpl extends ManagedObjectBeanImpl
    implements ChannelBean
{
  /**
   * Set on the first call to getParentChannel. It stays null for a root channel, so a root repeats
   * the cache lookup on every call. Being transient, it is rebuilt after deserialization.
   */
  private transient ChannelBean parentChannel;
  /**
   * Filled once by getParentSite from the site ref in the channel's data, and transient like the
   * parent channel.
   */
  private transient SiteBean parentSite;

  public ChannelBeanImpl (Channel ch)
  {
    super (ch);
  }

  /**
   * Narrows the wrapped object to Channel, whether the constructor supplied it or the cache later
   * loaded it by id.
   */
  private Channel getChannel ()
  {
    return (Channel) getWrappedObject ();
  }

  // BEGIN Class-specific Accessor Methods

  public String getDescription ()
  {
    return getChannel ().getDescription ();
  }

  /**
   * Returns true if this channel is active.
   * @return true if channel is active
   */
  public boolean isActive ()
  {
    return getChannel ().getActive ();
  }

  public ChannelBean getParentChannel ()
  {
    if (this.parentChannel == null)
    {
      // The parent id comes from the object cache, keyed by this channel's id. A null id marks a
      // top-level channel and leaves the field null.
      String parentId = getObjectCache ().getParentChannelId (getSystem ()
          .getId ());
      if (parentId != null)
      {
        this.parentChannel = (ChannelBean) createBean (parentId);
      }
    }
    return this.parentChannel;
  }

  public SiteBean getParentSite ()
  {
    if (this.parentSite == null)
    {
      SiteRef siteRef = getChannel ().getData ().getSiteRef ();
      // The factory builds the bean from the SiteRef, and checkUnexpectedNull checks it before it
      // is cached and returned.
      this.parentSite = (SiteBean) getFactory ().createBean (siteRef);
      checkUnexpectedNull (this.parentSite);
    }
    return this.parentSite;
  }

  // returns a list of all parent channels and this channel itself
  // in hierarchical order (ie top-level breadcrumb first and this
  // channel last). this channel itself is also included in the list
  // by design.
  public List<ChannelBean> getBreadcrumbPath ()
  {
    // Walks up through getParentChannel until a channel has no parent, then reverses the list. For
    // C under B under A, the list grows as [C, B, A] and is returned as [A, B, C]. The walk ends
    // only when some ancestor reports no parent.
    List<ChannelBean> breadCrumbPath = new ArrayList<ChannelBean> ();
    ChannelBean currentChannel = this;
    while (currentChannel != null)
    {
      breadCrumbPath.add (currentChannel);
      currentChannel = currentChannel.getParentChannel ();
    }
    Collections.reverse (breadCrumbPath);
    return breadCrumbPath;
  }

  // returns the names of all parent channels and this channel itself
  // in hierarchical order (ie top-level breadcrumb first and this
  // channel last). this channel itself is also included in the list
  // by design.
  public List<String> getBreadcrumbNamePath ()
  {
    // Same walk as getBreadcrumbPath, but it collects each channel's system name. A root channel
    // alone yields a one-element list holding its own name.
    List<String> breadCrumbNamePath = new ArrayList<String> ();
    ChannelBean currentChannel = this;
    while (currentChannel != null)
    {
      breadCrumbNamePath.add (currentChannel.getSystem ().getName ());
      currentChannel = currentChannel.getParentChannel ();
    }
    Collections.reverse (breadCrumbNamePath);
    return breadCrumbNamePath;
  }

  public ChannelBean getRootChannel ()
  {
    // Climbs through parents until one returns null, so a root channel returns itself.
    ChannelBean rootChannel = this;
    while (true)
    {
      ChannelBean parentChannel = rootChannel.getParentChannel ();
      if (null == parentChannel)
      {
        break;
      }
      rootChannel = parentChannel;
    }
    return rootChannel;
  }

  public List<ChannelBean> getSubChannels ()
  {
    // The cache supplies only ids. Each id is turned into a bean here, in the cache's order, and
    // the beans go into a fresh list the caller may change.
    List<String> subChannelIds = getObjectCache ().getSubChannels (
        getSystem ().getId ());
    List<ChannelBean> subChannels = new ArrayList<ChannelBean> (subChannelIds
        .size ());
    for (String channelId: subChannelIds)
    {
      subChannels.add ((ChannelBean) createBean (channelId));
    }
    return subChannels;
  }

  public List<ChannelBean> getActiveSubChannels ()
  {
    List<ChannelBean> allSubChannels = getSubChannels ();
    // getSubChannels returns a new list, so removing inactive entries through the iterator leaves
    // the cache untouched. Each isActive call reads that sub-channel's wrapped Channel.
    Iterator<ChannelBean> it = allSubChannels.iterator ();
    while (it.hasNext ())
    {
      ChannelBean channel = it.next ();
      if (!channel.isActive ())
      {
        it.remove ();
      }
    }

    return allSubChannels;
  }

  public List<ChannelBean> getInactiveSubChannels ()
  {
    // Mirror of getActiveSubChannels: it keeps only the channels whose isActive is false.
    List<ChannelBean> allSubChannels = getSubChannels ();
    Iterator<ChannelBean> it = allSubChannels.iterator ();
    while (it.hasNext ())
    {
      ChannelBean channel = it.next ();
      if (channel.isActive ())
      {
        it.remove ();
      }
    }

    return allSubChannels;
  }

  public int getSubChannelCount ()
  {
    // Counts the ids straight from the cache without creating any sub-channel beans.
    List<String> subChannels = getObjectCache ().getSubChannels (
        getSystem ().getId ());
    return subChannels.size ();
  }

  public int getContentInstanceCount ()
  {
    try
    {
      // Each count is a static Channel call keyed by a new ChannelRef built from the wrapped
      // channel.
      return Channel.getContentInstanceCount (new ChannelRef (getChannel ()));
    }
    catch (ASException ae)
    {
      throw new ContentBeanException (ae);
    }
  }

  public int getFileCount ()
  {
    try
    {
      return Channel.getStaticFileCount (new ChannelRef (getChannel ()));
    }
    catch (ASException ae)
    {
      throw new ContentBeanException (ae);
    }
  }

  public int getContentAssociationCount ()
  {
    try
    {
      return Channel.getNonChannelContentCount (new ChannelRef (getChannel ()));
    }
    catch (ASException ae)
    {
      throw new ContentBeanException (ae);
    }
  }

  public List<ContentItemBean> getContentInstances ()
  {
    try
    {
      // Fetches the content instances as a paging list and maps each object to its content
      // management id. The factory then builds the beans from those refs, keeping the list order.
      IPagingList pagingList = getChannel ().getContentInstances (
          RequestParameters.getImmutableInstanceTopRelationOnly ());
      List<ManagedObject> objects = pagingList.asList ();
      ManagedObjectVCMRef[] refs = new ManagedObjectVCMRef[objects.size ()];
      int i = 0;
      for (ManagedObject obj: objects)
      {
        refs[i++] = obj.getContentManagementId ();
      }
      return getFactory ().createContentItemList (refs);
    }
    catch (ASException e)
    {
      throw new ContentBeanException (e);
    }
  }

  public List<FileBean> getFiles ()
  {
    List<StaticFile> staticFiles;
    try
    {
      StaticFileDBQuery sfQuery = new StaticFileDBQuery ();
      StaticFileWhereClause sfWhere = new StaticFileWhereClause ();
      // Selects static files whose channel equals this channel, with match-any turned off on the
      // where clause, and runs the query with full-relation request parameters.
      sfWhere.checkChannel (ObjectQueryOp.EQUAL, new ChannelRef (getChannel ()));
      sfWhere.setMatchAny (false);
      sfQuery.setWhereClause (sfWhere);
      IPagingList pagingList = QueryManager.execute ((Query) sfQuery,
                                                     (AsObjectRequestParameters) RequestParameters
                                                         .getImmutableInstanceFullRelation ());
      staticFiles = pagingList.asList ();
    }
    catch (ASException ae)
    {
      throw new ContentBeanException (ae);
    }
    // The ref loop sits outside the try because getContentManagementId throws no checked
    // exception. The refs keep the query's result order.
    ManagedObjectVCMRef[] refs = new ManagedObjectVCMRef[staticFiles.size ()];
    int i = 0;
    for (StaticFile sf: staticFiles)
    {
      refs[i++] = sf.getContentManagementId ();
    }
    return getFactory ().createFileList (refs);
  }

  public List<ContentItemBean> getContentAssociations ()
  {
    try
    {
      // The channel already returns refs, so the factory gets them with no id mapping.
      ManagedObjectVCMRef[] vcmRefs = getChannel ().getContentAssociations ();
      return getFactory ().createContentItemList (vcmRefs);
    }
    catch (ASException ae)
    {
      throw new ContentBeanException (ae);
    }
  }

  public boolean isRootChannel ()
  {
    // True exactly when the cache reports no parent id, so a root repeats the lookup on each call.
    return getParentChannel () == null;
  }
}
