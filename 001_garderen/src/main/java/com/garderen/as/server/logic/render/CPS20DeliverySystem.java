/*
 * Answers rendering questions from configuration and content metadata. It decides which sites and
 * objects may be rendered, which formats, locales and channels apply to an object, where the
 * viewer runs, and which listener classes receive render events. Configured lists are
 * comma-separated and split by tokenize; site names and listener class names keep their case,
 * while locales are lowercased. Channel lookups resolve each reference and keep a channel only
 * when its parent site appears in the renditionable-site list. fireEvent creates each configured
 * listener anew on every call and invokes consume in list order.
 */
package com.garderen.as.server.logic.render;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.event.AsRenderEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.as.server.event.ServerEventMsg;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class CPS20DeliverySystem
  implements IDeliverySystem
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(CPS20DeliverySystem.class);

  public boolean isSiteRenditionable(Site site)
    throws ApplicationException
  {
    // A null site is not renditionable, and the configuration is not read in that case.
    if (site == null) return false;
    String siteName = site.getName();
    return isSiteRenditionable(siteName);
  }

  /**
   * Exact, case-sensitive match against the trimmed tokens of render.renditionable.sites. For
   * example, with "siteA, siteB", "siteB" matches but "SiteB" does not. An empty setting makes
   * every site non-renditionable.
   */
  public boolean isSiteRenditionable(String siteName)
  {
    if (logger.isTraceEnabled()) logger.trace("isSiteEnabledForRenditioning siteName : '" + siteName + '\'');
    String siteListString = SysUtil.getConfigVal("render.renditionable.sites", "");
    List siteNameList = new ArrayList();
    if ((siteListString == null) || (siteListString.length() == 0)) {
      if (logger.isTraceEnabled()) logger.trace("    Site Name String from Renditioning Component Site List is null or empty");
      return false;
    }
    siteNameList = tokenize(siteListString, ",", false);

    boolean isRenditionable = siteNameList.contains(siteName);
    if (logger.isTraceEnabled()) {
      logger.trace("    Returning renditioning flag of " + isRenditionable);
    }
    return isRenditionable;
  }

  public List getFormats(ManagedObject managedObject, SiteRef siteRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // Page is tested before ContentInstance, so the page branch wins, and siteRef is not used for
    // pages. Any other object type yields an empty list, never null.
    if ((managedObject instanceof Page))
    {
      return getAssociatedTemplateFormatsForPage((Page)managedObject);
    }if ((managedObject instanceof ContentInstance))
    {
      return getAssociatedTemplateFormatsForContentInstance((ContentInstance)managedObject, siteRef);
    }

    return new ArrayList();
  }

  /**
   * Merges format names from two sources: the site/content-type format map, then the formats
   * attached to this content instance's page on the site. Duplicates are kept, so a format named
   * in both appears twice. Either source may be absent.
   */
  private static final List getAssociatedTemplateFormatsForContentInstance(ContentInstance contentInstance, SiteRef siteRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContentTypeRef contentTypeRef = (ContentTypeRef)contentInstance.getObjectTypeRef();

    if (logger.isTraceEnabled()) {
      logger.trace("getAssociatedTemplateFormatsForContentInstance");
      DebugUtil.logParam(logger, "getAssociatedTemplateFormatsForContentInstance", "contentTypeRef", contentTypeRef);
      DebugUtil.logParam(logger, "getAssociatedTemplateFormatsForContentInstance", "siteRef", siteRef);
    }

    // siteRef must be non-null because its id is read directly here.
    SiteCTFormatMap siteCTFormatMap = SiteCTFormatMap.findSiteCTFormatMapBySiteCT(siteRef.getId(), contentTypeRef.getId());

    ArrayList formats = new ArrayList();

    if (siteCTFormatMap != null) {
      if (logger.isTraceEnabled()) logger.trace("    SiteCTFormatMap is non-null");
      Format[] formatArray = siteCTFormatMap.getFormats();
      // Presizes for the map's formats; the page formats added later may grow the list further.
      formats.ensureCapacity(formatArray.length);
      for (int i = 0; i < formatArray.length; i++) {
        if (logger.isTraceEnabled()) logger.trace("    Adding format: " + formatArray[i].getName());
        formats.add(formatArray[i].getName());
      }
    }

    // The page lookup is keyed by site id and the content instance's management id, not by content
    // type.
    com.garderen.ext.templating.client.javabean.ContentInstancePage ciPage = com.garderen.ext.templating.client.javabean.ContentInstancePage.findBySiteAndContentInstanceId(siteRef.getId(), contentInstance.getContentManagementId().getId());

    if (ciPage != null)
    {
      Iterator iterator = ciPage.getAllFormats().iterator();

      while (iterator.hasNext()) {
        Format format = (Format)iterator.next();
        formats.add(format.getName());
      }
    }
    if (logger.isTraceEnabled()) logger.trace("    Returning " + formats.size() + " formats.");
    return formats;
  }

  private static final List getAssociatedTemplateFormatsForPage(Page page) throws ApplicationException {
    if (logger.isTraceEnabled()) {
      logger.trace("getAssociatedTemplateFormatsForPage");
      DebugUtil.logParam(logger, "getAssociatedTemplateFormatsForPage", "page", page);
    }
    // A null page yields an empty list rather than an error.
    if (page == null) return new ArrayList();

    Format[] formatArray = page.getFormats();
    List formats = new ArrayList(formatArray.length);

    for (int i = 0; i < formatArray.length; i++) {
      if (logger.isTraceEnabled()) logger.trace("    Adding format: " + formatArray[i].getName());
      formats.add(formatArray[i].getName());
    }
    if (logger.isTraceEnabled()) logger.trace("    Returning " + formats.size() + " formats.");
    return formats;
  }

  /**
   * The managedObject argument is ignored, so every object gets the same locales. For example,
   * "EN_us, fr" gives ["en_us", "fr"]. An empty setting falls back to the JVM default locale,
   * lowercased.
   */
  public List getLocales(ManagedObject managedObject)
  {
    String localeListString = SysUtil.getConfigVal("render.locales", "");

    List localeList = new ArrayList();
    if ((localeListString == null) || (localeListString.length() == 0)) {
      if (logger.isTraceEnabled()) logger.trace("   Locale String from generic resource is null or empty");
      localeList.add(Locale.getDefault().toString().toLowerCase());
    } else {
      localeList = tokenize(localeListString, ",", true);
    }
    return localeList;
  }

  /**
   * StaticFile is tested before ContentInstance; any other type yields an empty list, so the
   * result is never null.
   */
  public List getChannelContexts(ManagedObject managedObject) throws ValidationException, ApplicationException, AuthorizationException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("getChannelContexts");
      DebugUtil.logParam(logger, "getChannelContexts", "managedObject", managedObject);
    }
    List channels = null;
    if ((managedObject instanceof StaticFile))
      channels = getChannelContextIdsForStaticFile((StaticFile)managedObject);
    else if ((managedObject instanceof ContentInstance))
      channels = getChannelContextIdsForContentInstance((ContentInstance)managedObject);
    else {
      channels = new ArrayList();
    }
    return channels;
  }

  public ManagedObject getManagedObject(ManagedObjectRef managedObjectRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    return ContentUtil.getManagedObject(managedObjectRef);
  }

  public ManagedObject getManagedObject(ManagedObjectVCMRef managedObjectVCMRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    return ContentUtil.getManagedObject(managedObjectVCMRef);
  }

  private List getChannelContextIdsForStaticFile(StaticFile staticFile) throws ValidationException, ApplicationException, AuthorizationException
  {
    ChannelRef[] channelRefs = staticFile.getChannelAssociations();
    return getValidChannelsForRenditioning(channelRefs);
  }

  private List getChannelContextIdsForContentInstance(ContentInstance contentInstance) throws ValidationException, ApplicationException, AuthorizationException
  {
    ChannelRef[] channelRefs = contentInstance.getChannelAssociations();
    return getValidChannelsForRenditioning(channelRefs);
  }

  /**
   * channelRefs itself must be non-null, but null entries are skipped. Each remaining reference is
   * resolved through ContentUtil and kept only if isChannelValidForRenditioning accepts it, in the
   * original order.
   */
  private List getValidChannelsForRenditioning(ChannelRef[] channelRefs) throws ApplicationException, ValidationException {
    if (logger.isTraceEnabled()) {
      logger.trace("    Found " + channelRefs.length + " channel ref(s).");
    }

    List channels = new ArrayList(channelRefs.length);

    for (int i = 0; i < channelRefs.length; i++) {
      ChannelRef channelRef = channelRefs[i];
      if (channelRef != null) {
        if (logger.isTraceEnabled()) logger.trace("    Processing channel : " + channelRef.getId());
        Channel channel = (Channel)ContentUtil.getManagedObject(channelRefs[i]);

        if (isChannelValidForRenditioning(channel))
         {
          if (logger.isTraceEnabled()) logger.trace("    Channel " + channel.getContentManagementId().getId() + " is valid for renditioning.");

          channels.add(channel);
        }
      }
    }
    return channels;
  }

  /**
   * Rejects three cases in order: the channel was not found, its parent site could not be
   * resolved, or that site is missing from the renditionable list.
   */
  private boolean isChannelValidForRenditioning(Channel channel) throws ApplicationException, ValidationException
  {
    if (channel == null) {
      if (logger.isTraceEnabled()) logger.trace("    Unable to find channel, continuing...");

      return false;
    }

    Site parentSite = ContentUtil.getSiteByChannel(channel);

    if (parentSite == null) {
      String channelName = null;
      if (channel != null) {
        channelName = channel.getData().getName();
      }
      if (logger.isTraceEnabled()) logger.trace("    Parent site of channel " + channelName + " could not be found.  Continuing...");

      return false;
    }
    if (!isSiteRenditionable(parentSite.getName())) {
      if (logger.isTraceEnabled()) logger.trace("    Parent site of channel " + channel.getContentManagementId().getId() + " is not enabled for renditioning.  Continuing...");

      return false;
    }

    return true;
  }

  /**
   * Channels are always renditionable. Content instances are renditionable unless they are
   * templates, site/content-type format maps or content components. Every other type is not
   * renditionable.
   */
  public boolean isObjectRenditionable(ManagedObject managedObject)
  {
    return ((managedObject instanceof Channel)) || (((managedObject instanceof ContentInstance)) && (!(managedObject instanceof Template)) && (!(managedObject instanceof SiteCTFormatMap)) && (!(managedObject instanceof ContentComponent)));
  }

  public String getDeliverySystemHost()
  {
    return SysUtil.getConfigVal("viewer.host", "localhost");
  }

  public int getDeliverySystemPort()
  {
    // Defaults to 7021. A non-numeric configured value makes parseInt throw NumberFormatException.
    int port = Integer.parseInt(SysUtil.getConfigVal("viewer.port", "7021"));
    return port;
  }

  public String getDeliverySystemProtocol()
  {
    return SysUtil.getConfigVal("viewer.protocol", "http");
  }

  public void fireEvent(AsRenderEvent event)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    String listenerProperty = null;
    // Five event types each map to their own listener property. Any other type leaves
    // listenerProperty null.
    if ("RenditionFile.Create".equals(event.getType()))
      listenerProperty = "render.file.create.listeners";
    else if ("RenditionFile.Delete".equals(event.getType()))
      listenerProperty = "render.file.delete.listeners";
    else if ("Renditioning.Begin".equals(event.getType()))
      listenerProperty = "render.begin.listeners";
    else if ("Renditioning.End".equals(event.getType()))
      listenerProperty = "render.end.listeners";
    else if ("Renditioning.Error".equals(event.getType())) {
      listenerProperty = "render.error.listeners";
    }

    String listenerString = SysUtil.getConfigVal(listenerProperty, "");

    List listenerList = new ArrayList();

    if ((listenerString == null) || (listenerString.length() == 0)) {
      if (logger.isTraceEnabled()) logger.trace("   Listener list from Renditioning Component event list is null or empty");
    }
    else
    {
      listenerList = tokenize(listenerString, ",", false);
    }

    // Returns without doing anything when no listeners are configured for this event type.
    if ((listenerList == null) || (listenerList.isEmpty())) {
      return;
    }

    Iterator iter = listenerList.iterator();

    while (iter.hasNext()) {
      IAsEventListener newListener = null;
      String listenerClassName = (String)iter.next();

      // If a class cannot be loaded, instantiated or cast to IAsEventListener, the error is logged
      // with ServerEventMsg key "2" and the class is skipped, so the remaining listeners still
      // run.
      try
      {
        // Each listener needs a public no-argument constructor, and a new instance is created for
        // every event.
        Class newListenerClass = Class.forName(listenerClassName);

        newListener = (IAsEventListener)newListenerClass.newInstance();
      }
      catch (Exception e) {
        MsgObject mo = ServerEventMsg.getMsgObject("2", listenerClassName);
        logger.error(mo, e);
        continue;
      }

      if (newListener != null) {
        if (logger.isTraceEnabled()) logger.trace("   Calling consume on listener " + listenerClassName);
        // Exceptions from consume are not caught here, so they stop the loop and reach the caller,
        // and later listeners are not called.
        newListener.consume(event);
      }
    }
  }

  /**
   * Every character of token acts as a delimiter and empty fields are dropped, so "a,,b" gives [a,
   * b]. Tokens are trimmed afterwards, so a whitespace-only entry such as the middle of "a, ,b"
   * becomes an empty string that is kept. A null string or delimiter returns an empty list.
   */
  private static final List tokenize(String stringToTokenize, String token, boolean isLowerCase)
  {
    List strings = new ArrayList();

    if ((stringToTokenize == null) || (token == null)) {
      return strings;
    }
    StringTokenizer tokenizer = new StringTokenizer(stringToTokenize, token);

    // Input made only of delimiters, such as ",,", has no tokens and returns the empty list early.
    if (tokenizer.countTokens() == 0) {
      if (logger.isTraceEnabled()) logger.trace("    String to tokenize has no tokens");
      return strings;
    }

    while (tokenizer.hasMoreTokens()) {
      String string = tokenizer.nextToken().trim();

      if (isLowerCase) string = string.toLowerCase();
      strings.add(string);
      if (logger.isTraceEnabled()) logger.trace("    Adding string: '" + string + '\'');
    }
    return strings;
  }
}
