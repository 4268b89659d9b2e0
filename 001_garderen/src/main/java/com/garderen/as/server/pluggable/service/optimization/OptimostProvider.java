/*
 * Connects pages to an external experimentation service. It emits a global script include, a
 * per-page JavaScript variable describing the page, a localized menu with one create-experiment
 * link per site URL, and two localized dashboard buttons. Page identity is derived from the
 * request context through getPageId, getTitle and getPageURI, which share getRequestChannelVCMRef
 * for the channel and log lookup errors instead of throwing them. Settings come from
 * OptimostProperties, and the menu, buttons and page include read the request through getContext,
 * so a context must be in place first.
 */
package com.garderen.as.server.pluggable.service.optimization;

import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.pluggable.service.AbstractSessionOrientedProvider;
import com.garderen.as.server.pluggable.service.Integration;
import com.garderen.as.server.pluggable.service.Optimization;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.SessionOrientedProvider;
import com.garderen.ext.templating.client.javabean.URLScheme;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;
import com.garderen.util.VgnURLEncoder;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.json.JSONObject;

public class OptimostProvider
  extends AbstractSessionOrientedProvider<OptimostProperties, OptimostContext>
  implements Optimization<OptimostContext>
{
  /**
   * Placeholder replaced by the account number in the configured URL pattern; the other tokens are
   * filled into CREATE_EXPERIMENT_LINK by getMenu.
   */
  public static final String ACCOUNT_NUMBER_TOKEN = "${ACCOUNT_NUMBER}";
  private static final String PAGE_ID_TOKEN = "${PAGE_ID}";
  private static final String TITLE_TOKEN = "${TITLE}";
  private static final String DELIVERY_URL_TOKEN = "${DELIVERY_URL}";
  public static final String PAGE_ID_STRING_DELIMETER = "-";
  public static final String PAGE_ID_PARAM = "pageId";
  public static final String SITE_ID_PARAM = "siteId";
  public static final String TITLE_PARAM = "title";
  public static final String CREATE_EXPERIMENT_KEY = "CREATE_EXPERIMENT";
  public static final String EXPERIMENT_ANALYTICS = "EXPERIMENT_ANALYTICS";
  public static final String SITE_REPORTS = "SITE_REPORTS";
  public static final String CREATE_EXPERIMENT_LINK = "https://www.marketinghub.opentext.com/visualtest/?tsPageNumber=${PAGE_ID}&tsPageName=${TITLE}&tsPageUrl=${DELIVERY_URL}";
  public static final String EXPERIMENT_ANALYTICS_LINK = "https://www.marketinghub.opentext.com/dashboard#experiment?dashboardType=ABn";
  public static final String SITE_REPORTS_LINK = "https://www.marketinghub.opentext.com/dashboard#analytics";
  public static final String TEAM_SITE_INFO_ATTR = "_teamSiteInfo";
  private static final String CREATE_EXPERIMENT_ICON_ID = "9a389a0060647510VgnVCM100000170b600aSTFL";
  private static final String EXPERIMENT_ANALYTICS_ICON_ID = "94489a0060647510VgnVCM100000170b600aSTFL";
  private static final String SITE_REPORTS_ICON_ID = "9e489a0060647510VgnVCM100000170b600aSTFL";
  private static final ContextLogger log = LoggingManager.getContextLogger(OptimostProvider.class);
  
  @Override
  public OptimostProperties newProperties()
  {
    return new OptimostProperties();
  }
  
  public interface Context
    extends Optimization.Context
  {}
  
  public interface Properties
    extends SessionOrientedProvider.Properties
  {}
  
  /**
   * Button whose target URL is stored under the href property; the icon stays unset when the icon
   * file could not be found.
   */
  public static class Button
    extends Service.Button
  {
    public static final String LINK_HREF = "href";
    
    public Button(String name, String linkToUrl, URI iconUri)
    {
      setName(name);
      if (iconUri != null) {
        setIconUri(iconUri);
      }
      getProperties().setProperty("href", linkToUrl);
    }
  }
  
  public static class Menu
    extends Service.Menu
  {
    public Menu(String menuName, URI iconUri)
    {
      setName(menuName);
      if (iconUri != null) {
        setIconUri(iconUri);
      }
    }
    
    /**
     * Menu entry whose URL is parsed eagerly: a null URL leaves it unset, while a malformed one is
     * rethrown as VgnRuntimeException and aborts building the menu.
     */
    public static class Item
      extends Service.Menu.Item
    {
      public Item(String name, String url)
      {
        setName(name);
        if (url != null) {
          try
          {
            setUrl(new URL(url));
          }
          catch (MalformedURLException mue)
          {
            throw new VgnRuntimeException(mue);
          }
        }
      }
    }
  }
  
  @Override
  public OptimostContext newContext(RequestContext requestContext)
  {
    return new OptimostContext(this, requestContext);
  }
  
  /**
   * Any failure to load the bundle is logged and turns into null; getMenu then returns the
   * unlocalized menu and getButtons returns no buttons.
   */
  private ResourceBundle getBundle()
  {
    try
    {
      return PropertyResourceBundle.getBundle(getProperties().getLocalizationBundle(), getContext().getLocale());
    }
    catch (Exception e)
    {
      log.warn(getProperties().getName() + " localization bundle not available.");
      if (log.isDebugEnabled()) {
        log.debug(e);
      }
    }
    return null;
  }
  
  /**
   * Builds a link to the requested page from the request's object id, channel, format, site, the
   * site's delivery URL scheme and locale, adding each only when present. On ApplicationException
   * the error is logged and the empty string is returned, so each menu link then points at the
   * bare site base URL.
   */
  private String getPageURI()
  {
    RequestContext requestContext = getContext().getRequestContext();
    String pageURI = "";
    try
    {
      LinkSpec linkSpec = new LinkSpec();
      if (requestContext.getRequestOID() != null) {
        linkSpec.setOid(requestContext.getRequestOID().getId());
      }
      ManagedObjectVCMRef requestChannelVCMRef = getRequestChannelVCMRef(requestContext);
      if (requestChannelVCMRef != null) {
        linkSpec.setChannelId(requestChannelVCMRef.getId());
      }
      if (requestContext.getFormat() != null) {
        linkSpec.setFormat(requestContext.getFormat());
      }
      if (requestContext.getCurrentSite() != null)
      {
        Site currentSite = requestContext.getCurrentSite();
        linkSpec.setCurrentSite(currentSite);
        linkSpec.setSiteName(currentSite.getName());
        if (currentSite.getData().getDeliveryUrlScheme() != null) {
          linkSpec.setUrlScheme((URLScheme)ContentUtil.getManagedObject(currentSite.getData().getDeliveryUrlScheme()));
        }
      }
      if (requestContext.getLocale() != null) {
        linkSpec.setLocale(requestContext.getLocale().toString());
      }
      pageURI = LinkBuilder.buildLink(linkSpec, false, true);
    }
    catch (ApplicationException ae)
    {
      if (log.isErrorEnabled()) {
        log.error(" error while building the link to page", ae);
      }
    }
    return pageURI;
  }
  
  @Override
  public Integration.Menu getMenu()
  {
    // Created before any lookup so that a failed site lookup still returns it, empty and
    // unlocalized.
    Service.Menu menu = new Menu("CREATE_EXPERIMENT", getIconUriFromFileId("9a389a0060647510VgnVCM100000170b600aSTFL"));
    
    RequestContext requestContext = getContext().getRequestContext();
    Site site = null;
    try
    {
      site = requestContext.getCurrentSite();
    }
    catch (ApplicationException e)
    {
      if (log.isErrorEnabled()) {
        log.error(" error while accessing the site", e);
      }
      return menu;
    }
    // Computed once and appended to every site URL below.
    String currentPageURI = getPageURI();
    // With no current site the menu gets no items but is still localized.
    if (site != null)
    {
      List<SiteUrlData> siteUrls = site.getData().getSiteUrls();
      for (SiteUrlData siteUrlData : siteUrls)
      {
        String deliverySiteUrl = currentPageURI;
        String baseUrl = siteUrlData.getUrl();
        if (baseUrl != null) {
          // Drops one trailing slash from the base before appending the page path, e.g. a base
          // ending in /en/ and page path /home give /en/home rather than /en//home; a null base
          // URL leaves just the page path.
          if (baseUrl.endsWith("/")) {
            deliverySiteUrl = baseUrl.substring(0, baseUrl.length() - 1) + currentPageURI;
          } else {
            deliverySiteUrl = baseUrl + currentPageURI;
          }
        }
        // Each token is replaced by a URL-encoded value: the page id, the title and the delivery
        // URL built above; page id and title are recomputed for every site URL.
        String url = "https://www.marketinghub.opentext.com/visualtest/?tsPageNumber=${PAGE_ID}&tsPageName=${TITLE}&tsPageUrl=${DELIVERY_URL}".replace("${PAGE_ID}", VgnURLEncoder.encode(getPageId())).replace("${TITLE}", VgnURLEncoder.encode(getTitle())).replace("${DELIVERY_URL}", VgnURLEncoder.encode(deliverySiteUrl));
        
        // One item per site URL, labelled with its display name.
        Menu.Item menuItem = new Menu.Item(siteUrlData.getDisplayName(), url);
        menu.getItems().add(menuItem);
      }
    }
    ResourceBundle bundle = getBundle();
    if (bundle != null) {
      menu = menu.localize(bundle);
    }
    return menu;
  }
  
  @Override
  public String getGlobalInclude()
  {
    OptimostProperties properties = getProperties();
    // Returns null when no protocol is set, before any pattern is read; HTTPS in any letter case
    // selects the HTTPS pattern, anything else the HTTP pattern.
    if (properties.getProperty("PROTOCOL") == null) {
      return null;
    }
    String GLOBAL_INCLUDE_TEMPLATE = properties.getProtocol().equalsIgnoreCase("https") ? properties.getHttpsUrlPattern() : properties.getHttpUrlPattern();
    // For example, account number 1234 replaces every ${ACCOUNT_NUMBER} token in the chosen
    // pattern with 1234.
    return GLOBAL_INCLUDE_TEMPLATE.replace("${ACCOUNT_NUMBER}", getProperties().getAccountNumber());
  }
  
  // Joins the page, channel, locale, format and external ids of the request, each followed by the delimiter.
  private String getPageId()
  {
    // For example, a request with only a locale en_US gives en_US-, and a request with none of
    // these parts gives the empty string.
    StringBuilder pageIdString = new StringBuilder();
    RequestContext requestContext = getContext().getRequestContext();
    if (requestContext.getPageObject() != null)
    {
      pageIdString.append(requestContext.getPageObject().getContentManagementId());
      pageIdString.append("-");
    }
    // Uses the same channel resolution as getPageURI, so both identify the same channel.
    ManagedObjectVCMRef channelVCMRef = getRequestChannelVCMRef(requestContext);
    if (channelVCMRef != null)
    {
      pageIdString.append(channelVCMRef.getId());
      pageIdString.append("-");
    }
    if (requestContext.getLocale() != null)
    {
      pageIdString.append(requestContext.getLocale().toString());
      pageIdString.append("-");
    }
    if (requestContext.getFormat() != null)
    {
      pageIdString.append(requestContext.getFormat());
      pageIdString.append("-");
    }
    if (requestContext.getExternalItemId() != null)
    {
      pageIdString.append(requestContext.getExternalItemId());
      pageIdString.append("-");
    }
    if (requestContext.getExternalParentId() != null)
    {
      pageIdString.append(requestContext.getExternalParentId());
      pageIdString.append("-");
    }
    return pageIdString.toString();
  }
  
  @Override
  public List<Integration.Button> getButtons()
  {
    // The constants name the buttons and the icons are resolved from static files; a missing icon
    // file gives a button without an icon, while a lookup error throws.
    List<Service.Button> buttons = new ArrayList<>();
    
    buttons.add(new Button("EXPERIMENT_ANALYTICS", "https://www.marketinghub.opentext.com/dashboard#experiment?dashboardType=ABn", getIconUriFromFileId("94489a0060647510VgnVCM100000170b600aSTFL")));
    
    buttons.add(new Button("SITE_REPORTS", "https://www.marketinghub.opentext.com/dashboard#analytics", getIconUriFromFileId("9e489a0060647510VgnVCM100000170b600aSTFL")));
    
    List<Integration.Button> integrationButtons = new ArrayList<>(2);
    // Buttons are only passed on once localized, so if the bundle cannot be loaded the returned
    // list is empty.
    ResourceBundle bundle = getBundle();
    if (bundle != null) {
      for (Service.Button button : buttons)
      {
        button = button.localize(bundle);
        integrationButtons.add(button);
      }
    }
    return integrationButtons;
  }
  
  @Override
  public List<Integration.Widget> getWidgets()
  {
    // Menu first, then the two buttons.
    List<Integration.Widget> widgets = new ArrayList<>();
    widgets.add(getMenu());
    widgets.addAll(getButtons());
    return widgets;
  }
  
  /**
   * Joins site name, requested channel name and primary object name with spaces, e.g. site Main,
   * channel News and object Story give Main News Story. A channel that is the primary object is
   * not added twice; with no site only the object name is added, after a leading space. On
   * ApplicationException the error is logged and whatever was built so far is returned.
   */
  private String getTitle()
  {
    String title = "";
    RequestContext requestContext = getContext().getRequestContext();
    try
    {
      Site currentSite = requestContext.getCurrentSite();
      if (currentSite != null)
      {
        title = currentSite.getName();
        Channel currentChannel = requestContext.getRequestedChannel();
        if (currentChannel != null) {
          title = title + " " + currentChannel.getName();
        }
      }
      ManagedObject primaryRequestedObject = requestContext.getPrimaryRequestedObject();
      if ((primaryRequestedObject != null) && (!(primaryRequestedObject instanceof Channel))) {
        title = title + " " + primaryRequestedObject.getName();
      }
    }
    catch (ApplicationException e)
    {
      if (log.isErrorEnabled()) {
        log.error(" Error while loading site and channel ", e);
      }
    }
    return title;
  }
  
  @Override
  public String getPageInclude()
  {
    // Produces a script line of the form var _teamSiteInfo = {pageId, siteId, title}. siteId is
    // the empty string when there is no current site; if the lookup throws it stays null, and
    // org.json's put with a null value leaves the key out.
    JSONObject json = new JSONObject();
    RequestContext requestContext = getContext().getRequestContext();
    String siteId = null;
    try
    {
      siteId = requestContext.getCurrentSite() != null ? requestContext.getCurrentSite().getContentManagementId().getId() : "";
    }
    catch (ApplicationException e)
    {
      if (log.isErrorEnabled()) {
        log.error(" Error while getting siteId ", e);
      }
    }
    json.put("pageId", getPageId());
    json.put("siteId", siteId);
    json.put("title", getTitle());
    return "var _teamSiteInfo = " + json.toString();
  }
  
  /**
   * Resolves a static file by its management id and returns its management-stage URL path as a
   * URI, or null when no file is found. Any error, including an unparsable path, is wrapped in
   * VgnRuntimeException, so it propagates out of getMenu or getButtons.
   */
  private URI getIconUriFromFileId(String fileId)
  {
    try
    {
      StaticFile iconSf = (StaticFile)ContentUtil.getManagedObject(new ManagedObjectVCMRef(fileId));
      if (iconSf == null) {
        return null;
      }
      URI iconUri = new URI(iconSf.getMgmtStageURLPath());
      return iconUri;
    }
    catch (Exception e)
    {
      throw new VgnRuntimeException(e);
    }
  }
  
  /**
   * Prefers the channel id carried by the request and only loads the requested channel when that
   * id is absent; a failure there is logged and null is returned, so callers simply omit the
   * channel.
   */
  private ManagedObjectVCMRef getRequestChannelVCMRef(RequestContext requestContext)
  {
    ManagedObjectVCMRef channelVCMRef = requestContext.getRequestChannelId();
    if (channelVCMRef == null) {
      try
      {
        Channel channel = requestContext.getRequestedChannel();
        if (channel != null) {
          channelVCMRef = channel.getContentManagementId();
        }
      }
      catch (ApplicationException e)
      {
        log.error("Error while getting the channel from the request context.", e);
      }
    }
    return channelVCMRef;
  }
}
