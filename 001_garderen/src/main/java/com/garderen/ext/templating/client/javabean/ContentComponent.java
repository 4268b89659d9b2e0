package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.cache.BaseObjectCache;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.PropertyGroup;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.cache.rules.popsets.TranslationGroupMembers;
import com.garderen.ext.templating.cache.rules.typefilter.attrfilter.MLCAttrsFilter;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.as.client.javabean.ContentType;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;
import javax.servlet.http.HttpServletRequest;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Base of the content components placed in the regions of pages and templates: a title, header
 * and footer shown around the rendered component, an optional display view, and the TTL the
 * rendered component is cached with.
 */
public abstract class ContentComponent extends VgnExtTemplatingObject
    implements ICacheableObject, IDisplayParameterEnabledComponent, IContentComponentPresentationProperties
{
  private static final long serialVersionUID = 1L;

  public static final String ATTR_COMPONENT_NAME = "vgnExtTemplatingComponentName";
  public static final String ATTR_TITLE = "vgnExtTemplatingComponentTitle";
  public static final String ATTR_HEADER = "vgnExtTemplatingComponentHeader";
  public static final String ATTR_FOOTER = "vgnExtTemplatingComponentFooter";
  public static final String ATTR_TTL = "ttl";
  public static final String ATTR_DISPLAY_VIEW_ID = "displayViewId";
  public static final String ATTR_RENDERING_TYPE = "renderingType";

  protected static final ContextLogger logger = LoggingManager.getContextLogger(ContentComponent.class);

  /** The TTL in force while the component is being cached in a region, or null. */
  private transient Long effectiveTtl;

  /** The value of the key attribute of the component's content type. */
  public String getId() throws ApplicationException
  {
    AttributeDefinitionData[] keys = getObjectType().getData().getKeyAttributeDefinitions();
    return (String) getAttributeValue(keys[0].getName());
  }

  public String getContentComponentId() throws ApplicationException
  {
    return getContentManagementId().getId();
  }

  public String getComponentName() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_COMPONENT_NAME);
  }

  public String getTitle() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_TITLE);
  }

  public String getHeader() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_HEADER);
  }

  public String getFooter() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_FOOTER);
  }

  /** The display view chosen for the component, or null. */
  public DisplayView getDisplayView() throws ApplicationException
  {
    String id = (String) getAttributeValue(ATTR_DISPLAY_VIEW_ID);
    return StringUtil.isEmpty(id) ? null : (DisplayView) ContentUtil.getManagedObject(new ManagedObjectVCMRef(id));
  }

  /** The TTL of the component in seconds; -1 when it has none. */
  public long getTTL() throws ApplicationException
  {
    if (effectiveTtl != null)
      return effectiveTtl.longValue();
    Object ttl = getAttributeValue(ATTR_TTL);
    return (ttl == null || StringUtil.isEmpty(ttl.toString())) ? getComponentDefaultTTL() : Long.parseLong(ttl.toString().trim());
  }

  /** The TTL of a component that sets none; a kind of component may have its own. */
  public long getComponentDefaultTTL()
  {
    return BaseObjectCache.getDefaultTTL();
  }

  protected String getStringValue(String attributeName) throws ApplicationException
  {
    Object value = getAttributeValue(attributeName);
    return value == null ? null : value.toString();
  }

  /** A component whose TTL is 0 is never cached. */
  public boolean isCacheable() throws ApplicationException
  {
    return getTTL() != 0;
  }

  public String createCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException
  {
    return key.getCacheKeyString();
  }

  /**
   * Whether the rendered component may be cached by the page delivery cache; a component whose
   * output varies by request says otherwise.
   */
  public boolean isHPDCacheable(RequestContext rc) throws ApplicationException
  {
    Collection sensitivities = getHPDSensitivities();
    if (sensitivities != null)
    {
      for (Object sensitivity : sensitivities)
      {
        if (((String) sensitivity).startsWith("request.") || ((String) sensitivity).startsWith("profile."))
          return false;
      }
    }
    return true;
  }

  /** What the rendered component varies by (such as request. or profile. values); none by default. */
  public Collection getCachingSensitivities() throws ApplicationException
  {
    return null;
  }

  public Collection getHPDSensitivities() throws ApplicationException
  {
    return getCachingSensitivities();
  }

  /** The request parameters the rendered component depends on; none by default. */
  public Collection<String> getRequiredRequestParameterNames(RequestContext rc) throws ApplicationException
  {
    return new HashSet<String>();
  }

  /** Whether the multilingual component is shown in a locale other than its own. */
  public boolean isTranslationRequired(RequestContext requestContext) throws Exception
  {
    return getMultilingual() && requestContext.getLocaleRef() != null && !requestContext.getLocaleRef().equals(getLocale());
  }

  /** Whether links to channels in the component add no channel dependencies; they do by default. */
  public boolean suppressChannelContextualDependencies()
  {
    return false;
  }

  /** Contextual dependencies are recorded only for a component whose rendering is cached. */
  protected boolean generateContextualDependencies(RequestContext requestContext)
  {
    try
    {
      return isCacheable();
    }
    catch (ApplicationException e)
    {
      return true;
    }
  }

  /** The names of the cookies the rendered component varies by. */
  public List getSensitiveCookies(RequestContext rc) throws ApplicationException
  {
    return new ArrayList();
  }

  /**
   * Registers the rendering dependencies the component has on the request; a component that
   * depends on more than itself adds them.
   */
  public void registerContextualDependencies(RequestContext requestContext) throws ApplicationException
  {
  }

  /**
   * While the component is cached in a region, its TTL is the smaller of its own and the
   * region's (a TTL below 0 sets no limit).
   */
  public void setTtlValues(RequestContext requestContext, String regionTTL) throws ApplicationException
  {
    long ttl = getTTL();
    if (!StringUtil.isEmpty(regionTTL))
    {
      long region = Long.parseLong(regionTTL.trim());
      if (region >= 0 && (ttl < 0 || region < ttl))
        ttl = region;
    }
    effectiveTtl = Long.valueOf(ttl);
  }

  /** Puts back the component's own TTL after setTtlValues. */
  public void resetTtlValues()
  {
    effectiveTtl = null;
  }

  /** The XML the component is rendered from; a component that adds request data overrides it. */
  public String toXML(RequestContext requestContext) throws ApplicationException
  {
    return toXML();
  }

  /**
   * The referenced item's XML, to stand in the component's XML in place of the item's id: the
   * item's own XML without its declaration; empty for no item.
   */
  protected String wrapContentItemToXML(ManagedObject mo) throws ApplicationException
  {
    if (mo == null)
      return "";
    String xml = mo.toXML();
    if (xml != null && xml.startsWith("<?xml"))
      xml = xml.substring(xml.indexOf("?>") + 2);
    return xml == null ? "" : xml;
  }

  /** The rule set the component's contextual dependencies follow: the templating rule set. */
  protected String getRulesetName() throws ApplicationException
  {
    return "VgnExtTemplating";
  }

  /**
   * Adds the request parameters the display view depends on: each parameter of the view whose
   * value names a request value ("request.NAME") requires NAME.
   */
  protected void addDisplayViewRequiredRequestParameterNames(Collection<String> names) throws ApplicationException
  {
    DisplayView view = getDisplayView();
    if (view == null)
      return;
    for (Map.Entry<String, String> param : view.getParameters().entrySet())
    {
      String value = param.getValue();
      if (value != null && value.startsWith("request."))
        names.add(value.substring("request.".length()));
    }
  }

  /** The results as a JSON array of their id, name and content type name. */
  protected String convertResultsAsJSON(RequestContext requestContext, List<ManagedObject> results) throws ApplicationException
  {
    JSONArray array = new JSONArray();
    try
    {
      for (ManagedObject mo : results)
      {
        JSONObject item = new JSONObject();
        item.put("id", mo.getContentManagementId().getId());
        item.put("name", mo.getName());
        item.put("objectTypeName", mo.getObjectType().getName());
        array.put(item);
      }
    }
    catch (JSONException e)
    {
      throw ApplicationException.getOne(ContentComponent.class, e);
    }
    return array.toString();
  }

  /**
   * The URI of the requested page with its parameters (an earlier action aside), ready for an
   * action parameter to be appended.
   */
  public static String getBaseActionUri(RequestContext rc)
  {
    HttpServletRequest request = rc.getRequest();
    StringBuilder uri = new StringBuilder(request.getRequestURI()).append('?');
    String query = request.getQueryString();
    if (query != null)
    {
      for (String param : query.split("&"))
      {
        if (param.length() > 0 && !param.startsWith("vgnextaction="))
          uri.append(param).append('&');
      }
    }
    return uri.toString();
  }

  /** Whether this runs in the management CDS; a configuration that cannot be read counts as not. */
  protected static boolean inMgmtCDS()
  {
    try
    {
      return ConfigUtil.inMgmtCDS();
    }
    catch (ConfigException e)
    {
      logger.warn("Cannot tell whether this is the management CDS", e);
      return false;
    }
  }

  /**
   * The dependencies a rendering of the multilingual object has on its translation group in the
   * locale: one per templating invalidation rule for translation group members of its type (create
   * and delete, and update of its multilingual attributes).
   */
  public static List<String> generateMLCContextualDependencies(ManagedObject mo, AsLocaleRef localeRef)
      throws ApplicationException
  {
    List<String> dependencies = new ArrayList<String>();
    if (mo == null || mo.getTranslationGroupId() == null)
      return dependencies;
    String ownerId = mo.getTranslationGroupId().getId() + (localeRef == null ? "" : "-" + localeRef.getId());
    String typeName = mo.getObjectType().getData().getName();
    ArrayList types = new ArrayList();
    types.add(typeName);
    String[][] rules = { { "C", null }, { "D", null }, { "U", MLCAttrsFilter.NAME } };
    for (String[] r : rules)
    {
      IInvalidationRule rule = RenderUtil.lookupExtRule(r[0], TranslationGroupMembers.SET_NAME, types, r[1]);
      String dependency = (rule == null) ? null : rule.getDependency(typeName, ownerId);
      if (dependency != null && !dependencies.contains(dependency))
        dependencies.add(dependency);
    }
    return dependencies;
  }

  protected List<String> generateMOMLCContextualDependencies(ManagedObject mo, AsLocaleRef localeRef)
      throws ApplicationException
  {
    return generateMLCContextualDependencies(mo, localeRef);
  }

  /** How the component is delivered (0 in the page, other values for the ajax or include views). */
  public String getRenderingType() throws ApplicationException
  {
    Object type = getAttributeValue(ATTR_RENDERING_TYPE);
    return (type == null || StringUtil.isEmpty(type.toString())) ? "0" : type.toString();
  }

  /** The URL that renders just this component for the request's page. */
  public String buildComponentUrl(RequestContext requestContext) throws ApplicationException
  {
    return getBaseActionUri(requestContext) + "vgnextcomponentid=" + getContentManagementId().getId();
  }

  /**
   * The component's presentation properties by name: the name and value rows of its properties
   * relation, named as property groups name them; empty when it has none.
   */
  public Map<String, String> getPresentationProperties() throws ApplicationException
  {
    Map<String, String> properties = new java.util.HashMap<String, String>();
    AttributedObject[] rows = getRelations(PropertyGroup.PROPERTIES_RELATION_NAME);
    for (int i = 0; rows != null && i < rows.length; i++)
      properties.put((String) rows[i].getAttributeValue(PropertyGroup.PROPERTY_ATTRIBUTE_NAME),
          (String) rows[i].getAttributeValue(PropertyGroup.PROPERTY_VALUE_ATTRIBUTE_NAME));
    return properties;
  }

  /** The URLs that render the component alone, by component id: this component's own. */
  public Map<String, String> getComponentUrls(RequestContext requestContext) throws ApplicationException
  {
    Map<String, String> urls = new java.util.LinkedHashMap<String, String>();
    urls.put(getContentManagementId().getId(), buildComponentUrl(requestContext));
    return urls;
  }

  /** The bindings the JavaScript display view gets: those of the view, with this component. */
  public Map<String, Object> prepareJavaScriptBindings(RequestContext requestContext, DisplayView displayView)
      throws ApplicationException
  {
    Map<String, Object> model = displayView.prepareJavaScriptBindings(requestContext);
    ((Map<String, Object>) model.get("script_bindings")).put("component", this);
    return model;
  }

  /** The names of the content types whose beans are content components. */
  public static List<String> getAllContentComponentTypeNames() throws ApplicationException
  {
    return new ArrayList<String>(getAllContentComponentTypes(null).values());
  }

  /**
   * The content types whose beans are content components: their names by id, or, with a locale,
   * their display names in that locale by id.
   */
  public static Map<String, String> getAllContentComponentTypes(Locale locale) throws ApplicationException
  {
    Map<String, String> types = new TreeMap<String, String>();
    for (Object o : ContentType.findAll().asList())
    {
      ContentType type = (ContentType) o;
      String name = type.getData().getName();
      if (ContentUtil.isContentComponent(name))
        types.put(type.getId().getId(), locale == null ? name : type.getData().getDisplayName(locale));
    }
    return types;
  }

  /** The parameters of the component's display view; none without a view. */
  public Map getDisplayViewParams() throws ApplicationException
  {
    DisplayView view = getDisplayView();
    return view == null ? new java.util.HashMap<String, String>() : view.getParameters();
  }
}
