package com.garderen.ext.templating.util;

import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Segment;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.service.IProviderResolver;
import com.garderen.as.server.logic.service.ProviderResolver;
import com.garderen.as.server.pluggable.service.Integration;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.as.server.pluggable.service.SessionOriented;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.pagesearch.PageSearchable;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.client.javabean.PageHelper;
import com.garderen.ext.templating.client.javabean.ComponentFragment;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionFragment;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.plugins.DependencyTracker;
import com.garderen.ext.templating.profile.IProfile;
import com.garderen.ext.templating.segment.TargetingRuleEvalResult;
import com.garderen.hpd.api.CachingContext;
import com.garderen.hpd.api.DependencyName;
import com.garderen.hpd.api.HPDException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * The state of one templating request: the page context it renders into, what the request asks
 * for (object, channel, path, format, locale), what the resolvers found for it (site, page,
 * template, theme, layout, segments) and the dependencies its output has on content, which are
 * reported to the fragment cache and, when installed, to HPD.
 */
public abstract class RequestContext implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static ContextLogger LOG = LoggingManager.getContextLogger(RequestContext.class);

  /** Request attribute under which the HPD filter leaves its caching context. */
  private static final String CACHING_CONTEXT_ATTRIBUTE = CachingContext.class.getName();

  // Object type names used when looking up invalidation rules
  protected static List<String> sSiteTypeList = new ArrayList<String>();
  protected static List<String> sTemplateTypeList = new ArrayList<String>();
  protected static List<String> sPageTypeList = new ArrayList<String>();
  protected static List<String> sSiteCTFormatMapTypeList = new ArrayList<String>();

  protected transient PageContext pageContext;
  protected transient PrintWriter altWriter;
  protected Date requestTime;
  protected Locale locale;
  protected Theme theme;
  protected PageLayout pageLayout;
  protected String formatName;
  protected String requestedOid;
  protected String requestedPath;
  protected ManagedObjectVCMRef requestedChannelId;
  protected Long overrideTTL;
  protected ArrayList<String> renderingDependenciesList = new ArrayList<String>();

  private boolean populated;
  private boolean noCache;
  private boolean processingComplete;
  private boolean requestedOidNotFound;
  private boolean defaultChannelUsed;
  private boolean ignoreTargetingRules;
  private boolean pageSearchIndexable = true;
  private boolean enablePageLocalizedReferences;
  private boolean externalContentConnection;
  private boolean externalObjectRequest;
  private String externalItemId;
  private String externalItemType;
  private String externalParentId;
  private String siteDefaultFormat;
  private String regionName;
  private String regionScope;
  private Region region;
  private ContentComponentContainer pageObject;
  private ManagedObject renderedManagedObject;
  private IProfile profile;
  private Map actionData;
  private Map<Boolean, Set<ManagedObjectVCMRef>> segments;
  private Set<ManagedObjectVCMRef> aggregatePageTargetingRule;
  private Set<String> hiddenCompIds = new HashSet<String>();
  private List<ComponentFragment> componentFragments;
  private List<RegionFragment> regionFragments;
  private List<String> pageLayoutFilePaths;
  private List<String> themeFilePaths;
  private List<String> regionLayoutFilePaths;
  private final Map<String, String> additionalPageMetaTags = new LinkedHashMap<String, String>();
  private final Map<String, VisibilityStatus> visibilityStatusMap = new HashMap<String, VisibilityStatus>();
  private final Hashtable cachedRegionHashtable = new Hashtable();
  private List regionDependencies = new ArrayList();
  private List regionTrackingList = new ArrayList();
  private final LinkedList<Object[]> outputStack = new LinkedList<Object[]>();
  private List<String> lastSavedDependencies = new ArrayList<String>();

  /** Whether a region and the components in it are shown for this request. */
  public class VisibilityStatus implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private boolean visible = true;
    private Map<String, Boolean> componentVisibilityMap;

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public Map<String, Boolean> getComponentVisibilityMap() { return componentVisibilityMap; }
    public void setComponentVisibilityMap(Map<String, Boolean> map) { componentVisibilityMap = map; }
  }

  // ---- what the concrete contexts resolve ----

  public abstract ManagedObject getPrimaryRequestedObject() throws ApplicationException;
  public abstract void setPrimaryRequestedObject(ManagedObject mo) throws ApplicationException;
  public abstract Site getCurrentSite() throws ApplicationException;
  public abstract void setCurrentSite(Site site) throws ApplicationException;
  public abstract Channel getRequestedChannel() throws ApplicationException;
  public abstract void setRequestedChannel(Channel channel);
  public abstract Template getTemplateForRequest() throws ApplicationException;
  public abstract void setTemplateForRequest(Template template);
  public abstract String getVapMenuItemId();
  public abstract void update(RequestContext other);

  public Theme getTheme() throws ApplicationException { return theme; }
  public void setTheme(Theme theme) { this.theme = theme; }
  public PageLayout getPageLayout() throws ApplicationException { return pageLayout; }
  public void setPageLayout(PageLayout pageLayout) { this.pageLayout = pageLayout; }

  private String segmentProfileId;
  private Set<TargetingRuleEvalResult> targetingRuleEvalResultSet;
  private List<String> hiddenChannelsList;

  public String getSegmentProfileId() { return segmentProfileId; }
  public void setSegmentProfileId(String id) { segmentProfileId = id; }
  public Set<TargetingRuleEvalResult> getTargetingRuleEvalResultSet() { return targetingRuleEvalResultSet; }
  public void setTargetingRuleEvalResultSet(Set<TargetingRuleEvalResult> set) { targetingRuleEvalResultSet = set; }
  public List<String> getHiddenChannelEvalResult() { return hiddenChannelsList; }
  public void setHiddenChannelEvalResult(List<String> list) { hiddenChannelsList = list; }

  /** The targeting rule condition each rendered component took, by component id. */
  private Map<String, String> componentRuleConditionIds = new HashMap<String, String>();
  /** The display view chosen by each targeting rule condition, by condition id. */
  private Map<String, String> componentRuleDisplayViewIds = new HashMap<String, String>();

  public void setCurrentComponentRuleConditionId(String componentId, String conditionId)
  {
    componentRuleConditionIds.put(componentId, conditionId);
  }

  public void setCurrentComponentRuleDisplayViewId(String conditionId, String displayViewId)
  {
    componentRuleDisplayViewIds.put(conditionId, displayViewId);
  }

  // ---- page context, request and output ----

  public PageContext getPageContext()
  {
    return pageContext;
  }

  /** Sets the page context and returns the one set before. */
  public PageContext setPageContext(PageContext pc)
  {
    PageContext old = pageContext;
    pageContext = pc;
    return old;
  }

  /** Output goes to this writer instead of the page; returns the writer set before. */
  public PrintWriter setAltResponseWriter(PrintWriter writer)
  {
    PrintWriter old = altWriter;
    altWriter = writer;
    return old;
  }

  public HttpServletRequest getRequest()
  {
    return pageContext == null ? null : (HttpServletRequest) pageContext.getRequest();
  }

  public Object getRequestAttribute(String name)
  {
    HttpServletRequest request = getRequest();
    return request == null ? null : request.getAttribute(name);
  }

  /** A request parameter, or a request attribute of that name set by a servlet or filter. */
  public String getParameter(String name)
  {
    HttpServletRequest request = getRequest();
    return request == null ? null : RequestUtil.getParameter(request, name);
  }

  public String getCookie(String name)
  {
    HttpServletRequest request = getRequest();
    Cookie[] cookies = request == null ? null : request.getCookies();
    if (cookies != null)
      for (Cookie cookie : cookies)
        if (cookie.getName().equals(name))
          return cookie.getValue();
    return null;
  }

  public Object getSessionVariable(String name)
  {
    HttpServletRequest request = getRequest();
    HttpSession session = request == null ? null : request.getSession(false);
    return session == null ? null : session.getAttribute(name);
  }

  public void setSessionVariable(String name, Object value)
  {
    HttpServletRequest request = getRequest();
    if (request != null)
      request.getSession().setAttribute(name, value);
  }

  public void removeSessionVariable(String name)
  {
    HttpServletRequest request = getRequest();
    HttpSession session = request == null ? null : request.getSession(false);
    if (session != null)
      session.removeAttribute(name);
  }

  /** The management session key the request carries, or null. */
  public String getSessionKey()
  {
    String key = (String) getRequestAttribute("VgnSessionKey");
    return key != null ? key : getParameter("VgnSessionKey");
  }

  public void printString(String s)
  {
    try
    {
      if (altWriter != null)
        altWriter.print(s);
      else if (pageContext != null)
        pageContext.getOut().print(s);
    }
    catch (IOException e)
    {
      LOG.error("Unable to write to the page", e);
    }
  }

  public String getMsgString(MsgObject msg)
  {
    return msg.localize(getLocale());
  }

  public void printMsg(MsgObject msg)
  {
    printString(getMsgString(msg));
  }

  public String getMessage(String msgNumber)
  {
    return SysUtil.getMessage(getLocale(), msgNumber);
  }

  public boolean processingComplete() { return processingComplete; }
  public void setProcessingComplete(boolean b) { processingComplete = b; }

  // ---- what the request asks for ----

  /**
   * Reads what the request names: object, channel and path (the format is FormatResolver's). What
   * the request does not name keeps the value it has (e.g. one restored from the session).
   */
  public void populate()
  {
    populated = true;
    String oid = getParameter("vgnextoid");
    if (oid != null && oid.length() > 0)
      requestedOid = oid;
    String path = getParameter("vgnextpath");
    if (path != null && path.length() > 0)
      requestedPath = path;
    String channelId = getParameter("vgnextchannel");
    if (channelId != null && channelId.length() > 0)
      requestedChannelId = new ManagedObjectVCMRef(channelId);
  }

  /** Restores, for portlet requests, what an earlier request of the session recorded. */
  public void populateContextFromSession()
  {
    if (getSessionVariable("vgnextoid") != null)
      requestedOid = (String) getSessionVariable("vgnextoid");
    if (getSessionVariable("vgnextchannel") != null)
      requestedChannelId = (ManagedObjectVCMRef) getSessionVariable("vgnextchannel");
    if (getSessionVariable("vgnextpath") != null)
      requestedPath = (String) getSessionVariable("vgnextpath");
    if (getSessionVariable("vgnextfmt") != null)
      formatName = (String) getSessionVariable("vgnextfmt");
    String localeStr = (String) getSessionVariable("vgnextlocale");
    if (localeStr != null)
    {
      String[] parts = localeStr.split("_", 3);
      locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }
  }

  private void ensurePopulated()
  {
    if (!populated)
      populate();
  }

  public String getRequestOIDString() { ensurePopulated(); return requestedOid; }
  public void setRequestOIDString(String oid) { requestedOid = oid; }

  public ManagedObjectVCMRef getRequestOID()
  {
    String oid = getRequestOIDString();
    return oid == null || oid.length() == 0 ? null : new ManagedObjectVCMRef(oid);
  }

  public String getRequestPath() { ensurePopulated(); return requestedPath; }
  public void setRequestPath(String path) { requestedPath = path; }
  public ManagedObjectVCMRef getRequestChannelId() { ensurePopulated(); return requestedChannelId; }
  public void setRequestedChannelId(ManagedObjectVCMRef channelId) { requestedChannelId = channelId; }

  public void setRequestedChannelId(String channelId)
  {
    if (channelId == null)
      requestedChannelId = null;
    else
      setRequestedChannelId(new ManagedObjectVCMRef(channelId));
  }

  /** The external content connection the request names (vgnexteccid), or null. */
  public String getRequestedExternalContentConnectionId()
  {
    return getParameter("vgnexteccid");
  }

  public String getOriginalRequestUrl()
  {
    Object url = getRequestAttribute("vgn.templating.original.request.url");
    if (url != null)
      return url.toString();
    HttpServletRequest request = getRequest();
    if (request == null)
      return null;
    StringBuffer sb = request.getRequestURL();
    if (request.getQueryString() != null)
      sb.append('?').append(request.getQueryString());
    return sb.toString();
  }

  public String getPreviewXML() { return getParameter("vgnextPreviewXML"); }
  public String getPreviewContentTypeName() { return getParameter("vgnextContentType"); }
  public String getActionKey() { return getParameter("vgnextaction"); }
  public Map getActionData() { return actionData; }
  public void setActionData(Map data) { actionData = data; }

  public Date getCurrentTime() { return requestTime; }

  /** The format resolved for the request; null until FormatResolver (or a caller) sets one. */
  public String getFormatName() { return formatName; }
  /** The format resolved for the request, else the site's default format. */
  public String getFormat() { return formatName != null ? formatName : siteDefaultFormat; }
  public void setFormat(String format) { formatName = format; }
  public void setSiteDefaultFormat(String format) { siteDefaultFormat = format; }

  public Locale getLocale() { return locale; }
  public void setLocale(Locale locale) { this.locale = locale; }
  public AsLocaleRef getLocaleRef() { return locale == null ? null : new AsLocaleRef(locale); }

  /**
   * The locale configured for this request so far (by the constructor, the session or a servlet
   * through setLocale), or null; LocaleResolver resolves one only when there is none.
   */
  public Locale getConfiguredLocale()
  {
    return locale;
  }

  public boolean isRequestedOidNotFound() { return requestedOidNotFound; }
  public void setRequestedOidNotFound(boolean b) { requestedOidNotFound = b; }
  public boolean isDefaultChannelUsed() { return defaultChannelUsed; }
  public void setDefaultChannelUsed(boolean b) { defaultChannelUsed = b; }
  public boolean isExternalContentConnection() { return externalContentConnection; }
  public void setExternalContentConnection(boolean b) { externalContentConnection = b; }
  public boolean isExternalObjectRequest() { return externalObjectRequest; }
  public void setExternalObjectRequest(boolean b) { externalObjectRequest = b; }
  public String getExternalItemId() { return externalItemId; }
  public void setExternalItemId(String id) { externalItemId = id; }
  public String getExternalItemType() { return externalItemType; }
  public void setExternalItemType(String type) { externalItemType = type; }
  public String getExternalParentId() { return externalParentId; }
  public void setExternalParentId(String id) { externalParentId = id; }

  /** The page the visitor's session started on. */
  public String getLandingPage()
  {
    String key = RequestContext.class.getName() + ".landingPage";
    String page = (String) getSessionVariable(key);
    if (page == null)
    {
      page = getOriginalRequestUrl();
      setSessionVariable(key, page);
    }
    return page;
  }

  /** The page the visitor came from (the Referer header), or null. */
  public String getReferrer()
  {
    HttpServletRequest request = getRequest();
    return request == null ? null : request.getHeader("Referer");
  }

  /** Whether the server authenticated the visitor. */
  public boolean isAuthenticated()
  {
    HttpServletRequest request = getRequest();
    return request != null && request.getUserPrincipal() != null;
  }

  // ---- kind of request ----

  /** A request of the static rendering job (its links carry vgnRender=1). */
  public boolean isRenderRequest()
  {
    return "1".equals(getParameter("vgnRender"));
  }

  /** A request included by a portlet container. */
  public boolean isPortalRequest()
  {
    return getRequestAttribute("javax.portlet.request") != null;
  }

  public boolean isPreview()
  {
    return SysUtil.isPreview();
  }

  public boolean inMgmtCDS()
  {
    try
    {
      return ConfigUtil.inMgmtCDS();
    }
    catch (ConfigException e)
    {
      throw ConfigRuntimeException.getOne(e);
    }
  }

  public boolean isPrimaryRequestedObjectChannelOrPage() throws ApplicationException
  {
    ManagedObject mo = getPrimaryRequestedObject();
    return mo instanceof Channel || mo instanceof ContentComponentContainer;
  }

  public boolean isPrimaryRequestedObjectTemplate() throws ApplicationException
  {
    return getPrimaryRequestedObject() instanceof Template;
  }

  // ---- beans for the page ----

  public ManagedObjectBean getPrimaryRequestedObjectBean() throws ApplicationException
  {
    ManagedObject mo = getPrimaryRequestedObject();
    return mo == null ? null : BeanFactoryFactory.getFactory().createBean(mo, this);
  }

  public ChannelBean getRequestedChannelBean() throws ApplicationException
  {
    Channel c = getRequestedChannel();
    return c == null ? null : (ChannelBean) BeanFactoryFactory.getFactory().createBean(c, this);
  }

  public ManagedObjectBean getRenderedManagedObjectBean()
  {
    return renderedManagedObject == null ? null : BeanFactoryFactory.getFactory().createBean(renderedManagedObject, this);
  }

  public String getCurrentLink() throws ApplicationException
  {
    return LinkBuilder.buildLink(getCurrentLinkSpec(), this, false, false);
  }

  public LinkSpec getCurrentLinkSpec() throws ApplicationException
  {
    return LinkBuilder.getCurrentLink(this);
  }

  public IObjectCache getObjectCache()
  {
    return SysUtil.getObjectCache();
  }

  // ---- page, regions and components ----

  public ContentComponentContainer getPageObject() { return pageObject; }
  public void setPageObject(ContentComponentContainer page) { pageObject = page; }

  /** The page's id, which is its channel's id. */
  public String getPageId() throws ApplicationException
  {
    return pageObject == null ? null : pageObject.getId();
  }

  private Page getPage()
  {
    return pageObject instanceof Page ? (Page) pageObject : null;
  }

  private String getLocaleString()
  {
    return locale == null ? null : locale.toString();
  }

  public String getMetaTitle() throws ApplicationException
  {
    return getPage() == null ? null : getPage().getMetaTitle(getLocaleString());
  }

  public String getMetaDescription() throws ApplicationException
  {
    return getPage() == null ? null : getPage().getMetaDescription(getLocaleString());
  }

  public String getMetaKeywords() throws ApplicationException
  {
    return getPage() == null ? null : getPage().getMetaKeywords(getLocaleString());
  }

  public Map<String, String> getAdditionalPageMetaTags() { return additionalPageMetaTags; }

  public boolean isPageSearchIndexable() { return pageSearchIndexable; }
  public void setPageSearchIndexable(boolean b) { pageSearchIndexable = b; }
  public boolean isEnablePageLocalizedReferences() { return enablePageLocalizedReferences; }
  public void setEnablePageLocalizedReferences(boolean b) { enablePageLocalizedReferences = b; }

  public Map<String, Region> getAllRegions() throws ApplicationException
  {
    return pageObject == null ? new HashMap<String, Region>() : pageObject.getAllRegions();
  }

  public Region getRegion() { return region; }
  public void setRegion(Region region) { this.region = region; }

  /** The region being rendered, else the one the request names. */
  public String getRegionName() { return regionName != null ? regionName : getParameter("vgnextregionname"); }
  public void setRegionName(String name) { regionName = name; }

  public String getRegionScope() { return regionScope != null ? regionScope : getParameter("vgnextregionscope"); }

  public Hashtable getCachedRegionHashtable() { return cachedRegionHashtable; }
  public List<ComponentFragment> getComponentFragments() { return componentFragments; }
  public void setComponentFragments(List<ComponentFragment> fragments) { componentFragments = fragments; }
  public List<RegionFragment> getRegionFragments() { return regionFragments; }
  public void setRegionFragments(List<RegionFragment> fragments) { regionFragments = fragments; }
  public List<String> getPageLayoutFilePaths() { return pageLayoutFilePaths; }
  public void setPageLayoutFilePaths(List<String> paths) { pageLayoutFilePaths = paths; }
  public List<String> getThemeFilePaths() { return themeFilePaths; }
  public void setThemeFilePaths(List<String> paths) { themeFilePaths = paths; }
  public List<String> getRegionLayoutFilePaths() { return regionLayoutFilePaths; }
  public void setRegionLayoutFilePaths(List<String> paths) { regionLayoutFilePaths = paths; }

  public Map<String, VisibilityStatus> getVisibilityStatusMapForAllRegionsandComponents() { return visibilityStatusMap; }

  /** Ids of the components of the current region that are not hidden for this request. */
  public Set<String> getVisibleComponentsInRegion()
  {
    Set<String> visible = new HashSet<String>();
    VisibilityStatus status = visibilityStatusMap.get(getRegionName());
    if (status != null && status.getComponentVisibilityMap() != null)
      for (Map.Entry<String, Boolean> e : status.getComponentVisibilityMap().entrySet())
        if (Boolean.TRUE.equals(e.getValue()))
          visible.add(e.getKey());
    return visible;
  }

  public Set<String> getHiddenCompIds() { return hiddenCompIds; }
  public void addToHiddenComponentSet(String id) { hiddenCompIds.add(id); }

  // ---- rendering of one managed object (fragment) ----

  public ManagedObject getRenderedManagedObject() { return renderedManagedObject; }

  public void setRenderedManagedObject(ManagedObject mo)
  {
    renderedManagedObject = mo;
    if (mo != null && mo.getContentManagementId() != null)
      regionTrackingList.add(mo.getContentManagementId().getId());
  }

  /** Starts collecting the dependencies of one fragment's output. */
  public void startRenderedManagedObjectOutput()
  {
    outputStack.addFirst(new Object[] { regionDependencies, regionTrackingList, renderedManagedObject });
    regionDependencies = new ArrayList();
    regionTrackingList = new ArrayList();
  }

  /**
   * Ends the fragment started last: its dependencies are kept as the last saved ones and become
   * dependencies of the enclosing output too.
   */
  public void endRenderedManagedObjectOutput()
  {
    if (outputStack.isEmpty())
      return;
    Object[] outer = outputStack.removeFirst();
    lastSavedDependencies = new ArrayList<String>(regionDependencies);
    ((List) outer[0]).addAll(regionDependencies);
    ((List) outer[1]).addAll(regionTrackingList);
    regionDependencies = (List) outer[0];
    regionTrackingList = (List) outer[1];
    renderedManagedObject = (ManagedObject) outer[2];
  }

  public List<String> getLastSavedDependencies() { return lastSavedDependencies; }
  public List getRegionDependencies() { return regionDependencies; }
  public List getRegionTrackingList() { return regionTrackingList; }

  public void addRegionDependency(String dependency)
  {
    if (dependency != null && !regionDependencies.contains(dependency))
      regionDependencies.add(dependency);
  }

  public void addRegionDependencies(List dependencies)
  {
    for (Object d : dependencies)
      addRegionDependency((String) d);
  }

  // ---- page dependencies, caching and HPD ----

  public ArrayList<String> getRenderingDependencies() { return renderingDependenciesList; }

  /** Forgets the rendering dependencies (once they have been stored). */
  public void removeRenderingDependencies() { renderingDependenciesList.clear(); }

  public void addRenderingDependency(String dependency)
  {
    if (dependency != null && !renderingDependenciesList.contains(dependency))
      renderingDependenciesList.add(dependency);
  }

  public void addRenderingDependencies(List dependencies)
  {
    for (Object d : dependencies)
      addRenderingDependency((String) d);
  }

  /**
   * Hands the page's rendering dependencies to the tracker named by property
   * dependency.tracker.impl (DefaultDependencyTracker if none).
   */
  public void invokeRenderingDependencyPlugin() throws ApplicationException
  {
    DependencyTracker tracker = (DependencyTracker) SysUtil.getImplInstance(SysUtil.PROPERTY_DEPENDENCY_TRACKER, null);
    if (tracker == null)
      tracker = (DependencyTracker) SysUtil.getImplInstance("com.garderen.ext.templating.plugins.DefaultDependencyTracker");
    tracker.handleDependencies(this, getRenderingDependencies());
  }

  public boolean isNoCache() { return noCache; }
  public void setNoCache(boolean b) { noCache = b; }

  /** The TTL a template or component set for the content rendered now; -1 for the default. */
  public long getEffectiveContentInstanceTTL()
  {
    return overrideTTL != null ? overrideTTL.longValue() : -1;
  }

  /** The HPD filter's caching context for this request; null when HPD is not in front. */
  public CachingContext getCachingContext()
  {
    return (CachingContext) getRequestAttribute(CACHING_CONTEXT_ATTRIBUTE);
  }

  public DependencyName getDependencyName(String dependency) throws HPDException
  {
    return new DependencyName(dependency);
  }

  public Collection<DependencyName> getDependencyNames(List dependencies)
  {
    List<DependencyName> names = new ArrayList<DependencyName>();
    for (Object d : dependencies)
      names.add(new DependencyName((String) d));
    return names;
  }

  /** Registers the given dependencies (null: the page's rendering dependencies) with HPD. */
  public void registerDependenciesWithHPD(List dependencies) throws ApplicationException
  {
    CachingContext ctx = getCachingContext();
    if (ctx == null)
      return;
    try
    {
      for (Object d : (dependencies != null ? dependencies : renderingDependenciesList))
        ctx.addDependency(getDependencyName((String) d));
    }
    catch (HPDException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
  }

  public static void registerExternalDependencyWithHPD(String dependency, HttpServletRequest request) throws ApplicationException
  {
    CachingContext ctx = (CachingContext) request.getAttribute(CACHING_CONTEXT_ATTRIBUTE);
    try
    {
      if (ctx != null)
        ctx.addDependency(new DependencyName(dependency));
    }
    catch (HPDException e)
    {
      throw SysUtil.getApplicationException(RequestContext.class, e);
    }
  }

  /** Makes HPD keep no copy of this page; context says why (the first reason given is kept). */
  public void setHPDNonCacheable(String context)
  {
    CachingContext ctx = getCachingContext();
    if (ctx != null && ctx.isCacheable())
      ctx.setNonCacheable(context);
  }

  private void setHPDDefaults(CachingDetail detail, String context)
  {
    CachingContext ctx = getCachingContext();
    if (ctx != null && detail != null && detail.getTtlMilliSecs() != null)
      ctx.setTimeToLive(detail.getTtlMilliSecs().longValue(), context);
  }

  /** Gives HPD the site's caching settings. */
  protected void setSiteHPDDefaults(Site site) throws ApplicationException
  {
    if (site != null)
      setHPDDefaults(site.getCachingDetail(), site.getName());
  }

  /** Gives HPD the template's caching settings and uses its TTL for the content rendered. */
  public void setTemplateHPDDefaults(Template template) throws ApplicationException
  {
    if (template == null)
      return;
    CachingDetail detail = template.getCachingDetail();
    setHPDDefaults(detail, template.getName());
    if (detail != null && detail.getTtlMilliSecs() != null)
      overrideTTL = detail.getTtlMilliSecs();
  }

  /** Caching for a component requested alone: scope "template" or "page" (the site's). */
  public void setCachingValuesForComponent(String scope) throws ApplicationException
  {
    regionScope = scope;
    if ("page".equals(scope))
      setSiteHPDDefaults(getCurrentSite());
  }

  /** Caching for a region: the HPD settings and TTL of the page or template holding it. */
  public void setCachingValuesForRegion(ContentComponentContainer container) throws ApplicationException
  {
    if (container == null)
      return;
    CachingDetail detail = PageHelper.getCachingDetail(container, getFormat());
    setHPDDefaults(detail, container.getName());
    if (detail != null && detail.getTtlMilliSecs() != null)
      overrideTTL = detail.getTtlMilliSecs();
  }

  /** Caching for a content item requested alone: the site's, then the template's settings. */
  public void setCachingValuesForContentInstance() throws ApplicationException
  {
    setSiteHPDDefaults(getCurrentSite());
    setTemplateHPDDefaults(getTemplateForRequest());
  }

  // ---- profile, segments and targeting ----

  /** Creates the profile of the class named by property profile.impl (DefaultProfile if none). */
  protected void initProfile()
  {
    try
    {
      profile = (IProfile) SysUtil.getImplInstance(SysUtil.PROPERTY_PROFILE_IMPL, null);
    }
    catch (ApplicationException e)
    {
      LOG.error("Unable to create the configured profile; using DefaultProfile", e);
    }
    if (profile == null)
      profile = (IProfile) SysUtil.getImplInstance("com.garderen.ext.templating.profile.DefaultProfile");
    profile.setRequestContext(this);
  }

  public IProfile getProfile()
  {
    if (profile == null)
      initProfile();
    return profile;
  }

  public String getProfileUserName() throws ApplicationException
  {
    return getProfile().getCurrentUserName();
  }

  /** Whether the id names a profile the segment simulation offers (not a stored one). */
  public boolean isValidVirtualProfile(String profileId)
  {
    return "showAllProfileId".equals(profileId) || "manualSettingsProfileId".equals(profileId);
  }

  /** Evaluated segments: TRUE holds those that apply to this request, FALSE those that do not. */
  public void setSegments(Map<Boolean, Set<ManagedObjectVCMRef>> segments) { this.segments = segments; }

  public Set<ManagedObjectVCMRef> getIncludedSegments()
  {
    Set<ManagedObjectVCMRef> included = segments == null ? null : segments.get(Boolean.TRUE);
    return included != null ? included : new HashSet<ManagedObjectVCMRef>();
  }

  /** The segments that apply to this request, as objects. */
  public List<Segment> getEffectivePageSegments() throws ApplicationException
  {
    List<Segment> list = new ArrayList<Segment>();
    for (ManagedObjectVCMRef ref : getIncludedSegments())
    {
      Segment segment = (Segment) findManagedObject(ref);
      if (segment != null)
        list.add(segment);
    }
    return list;
  }

  public void setAggregatePageTargetingRule(Set<ManagedObjectVCMRef> rules) { aggregatePageTargetingRule = rules; }
  public Set<ManagedObjectVCMRef> getAggregatePageTargetingRule() { return aggregatePageTargetingRule; }

  /** Key of what channel targeting was evaluated against: the site and the segments. */
  public String computeContextualChannelTargetingKey() throws ApplicationException
  {
    Site site = getCurrentSite();
    return (site == null || site.getContentManagementId() == null ? "" : site.getContentManagementId().getId())
        + "|" + computeContextualSegmentationKey();
  }

  /** Key of what segmentation was evaluated against: the segment profile and the user. */
  public String computeContextualSegmentationKey() throws ApplicationException
  {
    return segmentProfileId + "|" + getProfile().getCurrentUserName();
  }

  public boolean isIgnoreTargetingRules() { return ignoreTargetingRules; }
  public void setIgnoreTargetingRules(boolean b) { ignoreTargetingRules = b; }

  /**
   * Takes the targeting rule results evaluated earlier in this session, kept in the session under
   * SegmentResolver.TARGETING_RULE_EVAL_RESULT_CACHE_KEY (which SegmentResolver drops when the
   * segments change), so that no rule result rests on stale segments.
   */
  public void refreshTargetingRules()
  {
    Set<TargetingRuleEvalResult> results =
        (Set<TargetingRuleEvalResult>) getSessionVariable(SegmentResolver.TARGETING_RULE_EVAL_RESULT_CACHE_KEY);
    if (results == null)
    {
      results = ConcurrentHashMap.newKeySet();
      setSessionVariable(SegmentResolver.TARGETING_RULE_EVAL_RESULT_CACHE_KEY, results);
    }
    setTargetingRuleEvalResultSet(results);
  }

  /** Evaluates the segments again: drops those evaluated for this session. */
  public void refreshPortalSegments()
  {
    removeSessionVariable(SegmentResolver.SEGMENT_EVALUATION_RESULT_CACHE_KEY);
    removeSessionVariable(SegmentResolver.CONTEXTUAL_SEGMENTATION_KEY);
  }

  private ManagedObject findManagedObject(ManagedObjectVCMRef ref) throws ApplicationException
  {
    try
    {
      return ConfigUtil.getManagedObjectResolver().findByContentManagementId(ref);
    }
    catch (AuthorizationException e)
    {
      throw ApplicationException.getOne(this, e);
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(this, e);
    }
  }

  /**
   * The result of the object's targeting rule for this request: the one evaluated earlier in the
   * session while the rule is unchanged (same mod count), else evaluated now and kept.
   */
  public TargetingRule.Result getRuleResult(ManagedObject mo) throws ApplicationException
  {
    ManagedObjectVCMRef ruleId = mo.getTargetingRuleId();
    if (ruleId == null)
      return null;
    TargetingRule rule = (TargetingRule) findManagedObject(ruleId);
    if (rule == null)
      return null;
    int modCount;
    try
    {
      modCount = rule.getModCount();
    }
    catch (AuthorizationException e)
    {
      throw ApplicationException.getOne(RequestContext.class, e);
    }
    if (getTargetingRuleEvalResultSet() == null)
      refreshTargetingRules();
    Set<TargetingRuleEvalResult> results = getTargetingRuleEvalResultSet();
    for (Iterator<TargetingRuleEvalResult> i = results.iterator(); i.hasNext();)
    {
      TargetingRuleEvalResult r = i.next();
      if (ruleId.equals(r.getRuleId()))
      {
        if (r.getModCount() == modCount)
          return r.getResult();
        i.remove();
      }
    }
    TargetingRuleEvalResult r = new TargetingRuleEvalResult();
    r.setRuleId(ruleId);
    r.setResult(rule.evaluate(this));
    r.setModCount(modCount);
    results.add(r);
    return r.getResult();
  }

  // ---------------------------------------------------------------- providers

  /** Session attribute holding the contexts of the session-oriented providers. */
  private static final String PROVIDER_CONTEXTS = RequestContext.class.getName() + ".providerContexts";

  private transient Map<String, Provider> providers;
  private transient Map<String, SessionOriented.Context> providerContexts;
  private transient IProviderResolver providerResolver;

  /** The providers made for this request, by name; the provider resolver fills it. */
  public Map<String, Provider> getProviders()
  {
    if (providers == null)
      providers = new HashMap<String, Provider>();
    return providers;
  }

  /**
   * The contexts of the session-oriented providers, by name. They are kept in the session, so a
   * context lasts across the requests of a session while it stays valid.
   */
  @SuppressWarnings("unchecked")
  public Map<String, SessionOriented.Context> getProviderContexts()
  {
    if (providerContexts == null)
    {
      providerContexts = (Map<String, SessionOriented.Context>) getSessionVariable(PROVIDER_CONTEXTS);
      if (providerContexts == null)
      {
        providerContexts = new ConcurrentHashMap<String, SessionOriented.Context>();
        setSessionVariable(PROVIDER_CONTEXTS, providerContexts);
      }
    }
    return providerContexts;
  }

  public IProviderResolver getProviderResolver()
  {
    if (providerResolver == null)
      providerResolver = new ProviderResolver();
    return providerResolver;
  }

  /** The provider of that name if it is of that type, else null. */
  public <T> T getProvider(String name, Class<T> providerClass)
      throws AuthorizationException, ValidationException, ApplicationException
  {
    return getProviderResolver().getProvider(this, name, providerClass);
  }

  /** The configured providers of that type. */
  public <T> List<T> getProviders(Class<T> providerClass)
      throws AuthorizationException, ValidationException, ApplicationException
  {
    return getProviderResolver().getProviders(this, providerClass);
  }

  public Map<String, ContentProvider> getConfiguredContentProviders()
      throws AuthorizationException, ValidationException, ApplicationException
  {
    return getConfiguredProviders(ContentProvider.class);
  }

  public Map<String, Integration> getConfiguredIntegrationProviders()
      throws AuthorizationException, ValidationException, ApplicationException
  {
    return getConfiguredProviders(Integration.class);
  }

  public Map<String, PageSearchable> getConfiguredPageSearchableProviders()
      throws AuthorizationException, ValidationException, ApplicationException
  {
    return getConfiguredProviders(PageSearchable.class);
  }

  /** The configured providers of that type, by provider name. */
  private <T> Map<String, T> getConfiguredProviders(Class<T> providerClass)
      throws AuthorizationException, ValidationException, ApplicationException
  {
    Map<String, T> byName = new HashMap<String, T>();
    for (T provider : getProviders(providerClass))
      byName.put(((Provider<?>) provider).getProperties().getName(), provider);
    return byName;
  }

}
