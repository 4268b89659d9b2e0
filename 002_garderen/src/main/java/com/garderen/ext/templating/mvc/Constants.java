/*
 * Holds shared string keys and values for the templating MVC layer: request parameter and
 * attribute names, model keys, cache scope names, controller paths, logical view names, CSS
 * classes and one script tag. The controllers read parameters and set attributes by these names,
 * so each value must match whatever reads or writes the same name elsewhere. Some constants share
 * one value, so they compare equal, and changing one leaves the other as it was.
 */
package com.garderen.ext.templating.mvc;

public class Constants
{
    public static final String ASYNC_URL_ATTR = "vgnextasyncurl";
    public static final String REQUESTED_BY_XHR_ATTR = "vgnextxhr";
    public static final String REGION_QUERY_STRING_ATTR = "com.garderen.ext.templating.regionquerystring";
    public static final String DELIVERYTYPE = "deliveryType";
    public static final String DPMSSO = "dpmsso";
    public static final String ALLFORMATS = "allformats";
    public static final String MENUITEMIDS = "menuItemIds";
    public static final String FORMAT = "format";
    /**
     * PageLayoutController stores the request's PageLayout on the page layout view's model under
     * this key.
     */
    public static final String PAGE_LAYOUT = "com.garderen.cps.pagelayout";
    public static final String FRAGMENT_LIST = "com.garderen.cps.fragmentList";
    public static final String THEME = "com.garderen.cps.theme";
    public static final String THEME_HTML_LINKS = "com.garderen.cps.themeHTMLLinks";
    /**
     * ComponentController reads this name as a request parameter to find the component; when it is
     * absent or the lookup fails, the controller sends 404. COMPONENT_ID holds the same text.
     */
    public static final String COMPONENT_ID_ATTR = "vgnextcomponentid";
    /**
     * PageLayoutController sets this attribute to each region's name just before including the
     * region path, so it holds only the region being rendered and is overwritten on every pass.
     */
    public static final String REGION_NAME_ATTR = "vgnextregionname";
    /**
     * Selects the component menu view only when the parameter equals exactly "true"; the JSON
     * check for query components is tested first and wins.
     */
    public static final String REGION_MENU_ATTR = "vgnextregionmenu";
    public static final String REGION_SCOPE_ATTR = "vgnextregionscope";
    public static final String REGION_ID_ATTR = "vgnextregionid";
    public static final String REGION_TYPES_ATTR = "vgnextregiontypes";
    public static final String REGION_TTL_ATTR = "vgnextregionttl";
    public static final String VGN_EXT_OID_ATTR = "vgnextoid";
    public static final String XML_NAME_ATTR = "vgnextxmlname";
    public static final String DISPLAY_NAME_ATTR = "vgnextdisplayname";
    public static final String OBJECT_TYPE_ID_ATTR = "vgnextobjecttypeid";
    public static final String APPINSTANCE_NAME_ATTR = "appInstanceName";
    public static final String COMPONENT_ID = "vgnextcomponentid";
    public static final String ITEM = "item";
    public static final String ITEMS = "items";
    /**
     * Same text as ITEM, so the two compare equal.
     */
    public static final String ITEM_SCOPE = "item";
    /**
     * ComponentController passes TEMPLATE_SCOPE to the caching setup on Ajax requests carrying
     * vgnexttemplate, and PAGE_SCOPE when only vgnextsite is present; with neither, no scope is
     * set. PAGE_TYPE_TEMPLATE has the same text.
     */
    public static final String TEMPLATE_SCOPE = "template";
    public static final String PAGE_SCOPE = "page";
    public static final String XSL_OVERRIDE_URI = "vgnextxsloverrideuri";
    public static final String JSP_OVERRIDE_URI = "vgnextjspoverrideuri";
    /**
     * PageLayoutController sets this attribute to Boolean true before each region include unless
     * vgnextnoice is present; it never sets it to false.
     */
    public static final String DISPLAY_IN_CONTEXT_EDIT = "vgnextdisplayincontextedit";
    public static final String REGION_CSS_CLASS = "vgn-ext-region";
    public static final String COMPONENT_CSS_CLASS = "vgn-ext-component";
    public static final String SITE_ID = "siteId";
    public static final String SITE_APPSVCS_ID = "siteAppSvcsId";
    public static final String SITE_NAME = "siteName";
    public static final String SITE_DEFAULT_TEMPLATE_ID = "siteDefaultTemplateId";
    public static final String SITE_DEFAULT_TEMPLATE_NAME = "siteDefaultTemplateName";
    public static final String SITE_DEFAULT_TEMPLATE_THUMBNAIL = "siteDefaultTemplateThumbnail";
    public static final String SITE_DEFAULT_THEME_ID = "defaultThemeId";
    public static final String SITE_DEFAULT_THEME_NAME = "defaultThemeName";
    public static final String SITE_DEFAULT_THEME_THUMBNAIL = "defaultThemeThumbnail";
    public static final String SITE_DEFAULT_LAYOUT_ID = "defaultLayoutId";
    public static final String SITE_DEFAULT_LAYOUT_NAME = "defaultLayoutName";
    public static final String SITE_DEFAULT_LAYOUT_THUMBNAIL = "defaultLayoutThumbnail";
    public static final String MENU_ITEM_ID = "menuItemId";
    public static final String USE_DEFAULT_CHANNEL = "useDefaultChannel";
    public static final String USE_CACHE = "useCache";
    public static final String TEMPLATE_ID = "templateId";
    public static final String TEMPLATE_NAME = "templateName";
    public static final String TEMPLATE_THUMBNAIL = "templateThumbnail";
    public static final String THEME_ID = "themeId";
    public static final String THEME_NAME = "themeName";
    public static final String THEME_THUMBNAIL = "themeThumbnail";
    public static final String LAYOUT_ID = "layoutId";
    public static final String LAYOUT_NAME = "layoutName";
    public static final String LAYOUT_THUMBNAIL = "layoutThumbnail";
    public static final String HOME_CHANNEL_ID = "homeChannelId";
    public static final String HOME_CHANNEL_NAME = "homeChannelName";
    public static final String SHARED_TEMPLATES_CHANNEL_ID = "sharedTemplatesChannelId";
    public static final String SHARED_THEMES_CHANNEL_ID = "sharedThemesChannelId";
    public static final String SHARED_REGIONLAYOUTS_CHANNEL_ID = "sharedRegionLayoutsChannelId";
    public static final String SHARED_DISPLAYVIEWS_CHANNEL_ID = "sharedDisplayViewsChannelId";
    public static final String SHARED_PAGELAYOUTS_CHANNEL_ID = "sharedPageLayoutsChannelId";
    public static final String SHARED_COMPONENTS_CHANNEL_ID = "sharedComponentsChannelId";
    public static final String SITE_ATTR = "site";
    public static final String TTL = "com.garderen.ext.templating.portlet.region.ttl";
    public static final String PAGE_TYPE_ATTR = "pageType";
    public static final String PAGE_TYPE_CHANNEL = "channelPage";
    public static final String PAGE_TYPE_ITEM = "itemPage";
    public static final String ITEM_PAGE_ID = "itemPageId";
    public static final String PAGE_TYPE_TEMPLATE = "template";
    public static final String PAGE_TYPE_UNKNOWN = "unknown";
    public static final String IS_APPROVED_ATTR = "isApproved";
    public static final String IS_PUBLISHED_ATTR = "isPublished";
    public static final String CHANNEL_PATH = "channelPath";
    public static final String CHANNEL = "vgnextchannel";
    public static final String CHANNEL_NAME = "channelName";
    public static final String ITEM_NAME = "itemName";
    /**
     * These paths start with a slash because ServletContext.getRequestDispatcher takes only
     * context-relative paths; PageLayoutController includes REGION_CONTROLLER_URL once per
     * template region.
     */
    public static final String PAGE_CONTROLLER_URL = "/render/page";
    public static final String REGION_CONTROLLER_URL = "/render/region";
    public static final String ITEM_CONTROLLER_URL = "/render/item";
    public static final String PAGE_LAYOUT_CONTROLLER_URL = "/render/pagelayout";
    public static final String THEME_CONTROLLER_URL = "/render/theme";
    public static final String COMPONENT_CONTROLLER_URL = "/render/component";
    /**
     * Logical view names for ModelAndView. ComponentController picks COMPONENT_VIEW for rendering
     * type 0 and COMPONENT_AJAX_VIEW for 1. For 2 it picks COMPONENT_SSI_VIEW when
     * SysUtil.isHPDInstalled is true, and COMPONENT_VIEW otherwise.
     */
    public static final String COMPONENT_VIEW = "vgnExtComponentView";
    public static final String COMPONENT_MENU_VIEW = "vgnExtComponentMenuView";
    public static final String COMPONENT_AJAX_VIEW = "vgnExtComponentAjaxView";
    public static final String COMPONENT_SSI_VIEW = "vgnExtComponentSSIView";
    public static final String REGION_VIEW = "vgnExtRegionView";
    public static final String REGION_MENU_VIEW = "vgnExtRegionMenuView";
    public static final String PAGE_LAYOUT_VIEW = "vgnExtPageLayoutView";
    public static final String ITEM_VIEW = "vgnExtItemView";
    public static final String THEME_VIEW = "vgnExtThemeView";
    /**
     * Chosen before every other component view when the component is a QueryContentComponent and
     * responseFormat equals json, ignoring case.
     */
    public static final String QUERY_COMPONENT_JSON_VIEW = "vgnExtQcJsonView";
    public static final String RESPONSE_FORMAT_ATTR = "responseFormat";
    /**
     * Same text as LAYOUT_ID.
     */
    public static final String PAGE_LAYOUT_ID = "layoutId";
    public static final String XHTML_ATTR = "vgnextxhtml";
    public static final String CHARACTER_SET_PARAM = "characterSet";
    public static final String CONTENT_TYPE_PARAM = "contentType";
    public static final String DEFAULT_CONTENT_TYPE_VALUE = "text/html";
    /**
     * Parameter name inside a Content-Type value, as in text/html; charset=UTF-8.
     */
    public static final String CONTENT_TYPE_CHAR_SET_ATTR = "charset";
    public static final String SORT_COLUMN = ".vcm.sort.column";
    public static final String START_INDEX = ".vcm.start.index";
    public static final String PAGE_SIZE = ".vcm.page.size";
    public static final String ASCENDING = ".vcm.sort.ascending";
    public static final String FILTERS = ".vcm.filters";
    public static final String LOCALE = "locale";
    public static final String TIMEZONE = "timezone";
    /**
     * ComponentController only checks whether this request attribute exists. Any non-null value
     * counts as legacy rendering and leaves noinlineice unset. When the attribute is absent, the
     * controller sets noinlineice to "true".
     */
    public static final String LEGACY_RENDERING = "LegacyRendering";
    public static final String REQUEST_PARAMS_ATTR = "requestParams";
    public static final String PREVIEW_WEBAPP_CONTEXT = "previewWebAppContext";
    public static final String CONTENT_ITEM_DYNAMIC_SELECT = "isDynamicSelectItem";
    public static final String ID = "id";
    public static final String REGION_BLINDTEXT_CSS_CLASS = "vui-cps-ui-ice-page-region-blindtext";
    public static final String HYPHEN_DELIMITER = "-";
    public static final String SEARCH_KEYWORD = "vgnextkeyword";
    public static final String BROWSE_MODE_PARAM = "vgnextbrowsemode";
    public static final String INCLUDE_AJAX_LIB = "<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/async/ajax.jsp\"></script>";

    // Attributes for use by Friendly URL Bean
    public static final String FURL_INSTANCE_NAME_ATTRIBUTE = "furlInstanceNameAttribute";
    public static final String FURL_CHANNEL_NAME_ATTRIBUTE = "furlChannelNameAttribute";
    public static final String FURL_ATTRIBUTE_KEY = "key";
    public static final String FURL_ATTRIBUTE_VALUE = "value";

}
