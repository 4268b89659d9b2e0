/*
 * Declares the contract for a serializable catalog that names content type definitions,
 * input-control widgets and system folders, and classifies names against them. The constants
 * supply fixed string names. The methods fall into groups: classification predicates in overload
 * pairs that take either a ContentType or a bare name; add and list pairs for system
 * non-templating content types, exception content types and system folders; and checks for
 * folders, container paths and channels. Because the interface extends Serializable, every
 * implementation is Serializable too.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * This is an interface for a class that defines the content types that are known by different components in entire 
 * As2x system. It also provides an API that can be used to query if a certain content type is a member of a 
 * specific group
 */
public interface IContentTypeCatalog extends Serializable
{    
    /**
     * Unlike the other constants, its value is not a content type or folder name but a key in its
     * own right, so changing the text changes the key itself; nothing in this interface reads it.
     */
    public static final String CONTENT_TYPE_CATALOG_VAR = "CONTENT_TYPE_CATALOG_CLASSNAME";
    
    /**
     * Each _CTD constant holds the literal name of a content type definition. FRIENDLY_URL_CTD has
     * the same value as SYSTEM_FOLDER_VGN_EXT_FRIENDLY_URL below, so one string names both a
     * content type and a system folder.
     */
    public static final String FRIENDLY_URL_CTD = "VgnExtFriendlyURL";
    public static final String CLEAR_CACHE_CTD = "ClearCacheContentType";
    public static final String DISPLAY_VIEW_CTD = "VgnExtDisplayView";
    public static final String PRESENTATION_TEMPLATE_CTD = "VgnExtTemplate";
    public static final String PRESENTATION_PAGE_CTD = "VgnExtPage";
    public static final String SITE_CT_FORMAT_MAP_CTD = "VgnExtSiteCTFormatMap";
    public static final String SITE_CLONE_OPTIONS_CTD = "VgnSiteCloneDefaults";
    /**
     * Holds a content type name like its neighbours, although the constant name has no _CTD
     * suffix.
     */
    public static final String MICRO_LAYOUT = "VgnExtRegionLayout";
    public static final String WRAPPER_SETTINGS_CTD = "VgnWrapperSettings";
    public static final String WINDOW_FEATURES_CTD = "VgnWindowFeatures";
    public static final String LINK_DEF_CTD  = "VgnLinkDefinition";
    public static final String MEDIA_DEF_CTD = "VgnMediaDefinition";
    public static final String LOCALIZED_DESCRIPTOR_CTD = "VgnExtLocalizedDescriptor";
    public static final String TARGETING_RULE_CTD = "VgnTargetingRule";
    public static final String DEFAULT_LOCALIZED_METADATA_CTD = "VgnExtDefaultLocalizedMetadata";
	
	public static final String ACTION_INPUTS_CTD = "VgnActionInputs";
    public static final String ACTION_OPTIONS_CTD = "VgnActionOptions";
	public static final String ASYNCHRONOUS_ACTION_OPTIONS_CTD = "VgnAsynchronousActionOptions";
    public static final String GLOBALLINK_TRANSLATION_ACTION_OPTIONS_CTD = "VgnGlobalLinkTranslationActionOptions";
    public static final String PAGE_WIDGET_OPTIONS_CTD = "VgnPageWidgetOptions";
    public static final String SET_PUBLISH_DATE_ACTION_OPTIONS_CTD = "VgnSetPublishDateActionOptions";
    public static final String TRANSLATION_ACTION_OPTIONS_CTD = "VgnTranslationActionOptions";
    public static final String LIVEFYRE_CHAT_CTD = "VgnExtLiveFyreChat";
    public static final String LIVEFYRE_COMMENTS_CTD = "VgnExtLiveFyreComments";
    public static final String LIVEFYRE_REVIEWS_CTD = "VgnExtLivefyreReviews";
    
    /**
     * Each value here is the constant name without the _CTD suffix, written in mixed case; for
     * example, VGNSITEURLS_CTD holds VgnSiteUrls.
     */
    public static final String VGNSITECTASSOC_CTD = "VgnSiteCTAssoc";
    public static final String VGNSITECCASSOC_CTD = "VgnSiteCCAssoc";
    public static final String VGNSITEXCASSOC_CTD = "VgnSiteXCAssoc";
    public static final String VGNSITEFORMATASSOC_CTD = "VgnSiteFormatAssoc";
    public static final String VGNSITECTFORMATASSOC_CTD = "VgnSiteCTFormatAssoc";
    public static final String VGNSITELANGUAGES_CTD = "VgnSiteLanguages";

    public static final String VGNSITEURLS_CTD = "VgnSiteUrls";

    // Channel Localization
    public static final String VGNCHANNELLANGUAGES_CTD = "VgnChannelLanguages";
    public static final String VGNCHANNELLOCALIZEDSEO_CTD = "VgnChannelLocalizedSEO";
    
    // Label Localization
    public static final String VGNLABELLANGUAGES_CTD = "VgnLabelLanguages";
	   
    // Content Type Modeling (Modeler Transformations)
    public static final String VGNCONTENTTYPEMODELER_CTD = "VgnContentTypeModeler";
    public static final String VGNDATASOURCEATTRIBTUES_CTD = "VgnDataSourceAttributes";
    public static final String VGNOBJECTTYPEMODELER_CTD = "VgnObjectTypeModeler";
    public static final String VGNTRANSIENTATTRIBUTES_CTD = "VgnTransientAttributes";
    
    
    // Simple Input Controls
    public static final String VGNCHECKBOXWIDGET_CTD = "VCMCheckboxWidget";
    /**
     * The constant names all start with VGN, but the values mostly use a VCM prefix and
     * VGNGENERALSELECTWIDGET_CTD uses Ri. When tracing where one of these types is used, search
     * for the value, not the constant name.
     */
    public static final String VGNDATEWIDGET_CTD = "VCMDateWidget";
    public static final String VGNFILEWIDGET_CTD = "VCMFileWidget";
    public static final String VGNGENERALSELECTWIDGET_CTD = "RiGeneralSelectWidget";    
    public static final String VGNGETNEXTIDWIDGET_CTD = "VCMGetNextIdWidget";
    public static final String VGNGUIDWIDGET_CTD = "VCMGUIDWidget";
    public static final String VGNHIDDENWIDGET_CTD = "VCMHiddenWidget";
    public static final String VGNLARGEOBJECTWIDGET_CTD = "VCMLargeObjectWidget";
    public static final String VGNPASSWORDWIDGET_CTD = "VCMPasswordWidget";
    public static final String VGNRADIOBUTTONWIDGET_CTD = "VCMRadiobuttonWidget";
    public static final String VGNRELATORWIDGET_CTD = "VCMRelatorWidget";
    public static final String VGNSEARCHWIDGET_CTD = "VCMSearchWidget";    
    public static final String VGNSELECTWIDGET_CTD = "VCMSelectWidget";
    public static final String VGNSTATICSELECTWIDGET_CTD = "VCMStaticSelectWidget";
    public static final String VGNTEXTAREAWIDGET_CTD = "VCMTextAreaWidget";
    public static final String VGNTEXTWIDGET_CTD = "VCMTextWidget";
    
    // Presentation Content Type Input Controls
    public static final String VGNPRESENATIONSTALEPAGEPOLICYWIDGET_CTD = "StalePagePolicyWidget";
    /**
     * These values carry no prefix at all; for example, VGNPRESENATIONTTLWIDGET_CTD holds
     * TTLWidget.
     */
    public static final String VGNPRESENATIONTTLWIDGET_CTD = "TTLWidget";
    public static final String VGNPRESENATIONKEYWIDGET_CTD = "ComponentKeyWidget";
    public static final String VGNPRESENATIONLISTWIDGET_CTD = "ComponentListWidget";
    public static final String VGNPRESENATIONFEATUREWIDGET_CTD = "FeatureXMLWidget";
    public static final String VGNPRESENATIONFORMATSELECTIONWIDGET_CTD = "FormatSelectionWidget";
    public static final String VGNPRESENATIONFORMATRELATORWIDGET_CTD = "PageFormatMapRelatorWidget";
    public static final String VGNPRESENATIONQUERYXMLWIDGET_CTD = "QueryXMLWidget";
    public static final String VGNPRESENATIONTEMPLATEURIWIDGET_CTD = "TemplateURIWidget";
    public static final String VGNPRESENATIONTIMEBASEDINVPOLICYWIDGET_CTD = "TimeBasedInvPolicyWidget";
    public static final String VGNPRESENATIONURLSCHEMEWIDGET_CTD = "URLSchemeMapperWidget";
    public static final String VGNPRESENATIONTEMPLATESITEURIWIDGET_CTD = "TemplateSiteURIWidget";
    
    // Common Smart WYSIWYG Input Controls
    public static final String VGNACEWIDGET_CTD = "WCMAceEditorWidget";
    /**
     * These values use a WCM prefix, and several share a base name with a simple control above.
     * For example, VGNCHECKBOXWIDGET_CTD is VCMCheckboxWidget while VGNCHECKBOXENHANCEDWIDGET_CTD
     * is WCMCheckboxWidget, and the two are distinct strings.
     */
    public static final String VGNCHANNELSELECTWIDGET_CTD = "WCMChannelSelectWidget";
    public static final String VGNCHECKBOXENHANCEDWIDGET_CTD = "WCMCheckboxWidget";
    public static final String VGNCKEDITORWIDGET_CTD = "WCMCKEditorWidget";    
    public static final String VGNCONTENTMULTISELECTWIDGET_CTD = "WCMContentMultiSelectWidget";
    public static final String VGNCONTENTRELATORWIDGET_CTD = "WCMContentRelatorWidget";
    public static final String VGNCONTENTRELATORMULTICOEWIDGET_CTD = "WCMContentRelatorMultiCOEWidget";
    public static final String VGNCONTENTSELECTWIDGET_CTD = "WCMContentSelectWidget";
    public static final String VGNDATAMULTISELECTWIDGET_CTD = "WCMDataMultiSelectWidget";
    public static final String VGNDATASELECTWIDGET_CTD = "WCMDataSelectWidget";
    public static final String VGNDATETIMEWIDGET_CTD = "WCMDateTimeSelectorWidget";
    public static final String VGNDATEENHANCEDWIDGET_CTD = "WCMDateSelectorWidget";
    public static final String VGNEXTERNALCONTENTRELATORWIDGET_CTD = "WCMExternalContentRelatorWidget";
    public static final String VGNEXTERNALCONTENTSELECTWIDGET_CTD = "WCMExternalContentSelectWidget";    
    public static final String VGNHIDDENENHANCEDWIDGET_CTD = "WCMHiddenWidget";
    public static final String VGNLINKWIDGET_CTD = "WCMLinkWidget";
    public static final String VGNMEDIAWIDGET_CTD = "WCMMediaWidget";
    public static final String VGNPASSWORDENHANCEDWIDGET_CTD = "WCMPasswordWidget";
    public static final String VGNPROJECTSELECTWIDGET_CTD = "WCMProjectSelectWidget";
    public static final String VGNPROPRETYGROUPRELATORWIDGET_CTD = "WCMPropertyGroupRelatorWidget";
    public static final String VGNRADIOBUTTONENHANCEDWIDGET_CTD = "WCMRadiobuttonWidget";
    public static final String VGNRELATORENHANCEDWIDGET_CTD = "WCMRelatorWidget";    
    public static final String VGNSTATICSELECTENHANCEDWIDGET_CTD = "WCMStaticSelectWidget";
    public static final String VGNTEXTAREAENHANCEDWIDGET_CTD = "WCMTextAreaWidget";
    public static final String VGNTEXTENHANCEDWIDGET_CTD = "WCMTextWidget";
    public static final String VGNTINYMCEWIDGET_CTD = "WCMTinyMCEWidget";
    public static final String VGNUNSTRUCTUREDWIDGET_CTD = "WCMUnstructuredContentWidget";    
     
    /**
     * These are folder names, not content type names, each a single segment with no slashes.
     * SYSTEM_FOLDER_CONTENT_TYPE_SYSTEM holds the plain word System.
     */
    public static final String SYSTEM_FOLDER_VGN_LOCALE_FLAGS = "VgnLocaleFlags";
    public static final String SYSTEM_FOLDER_VGN_EXT_CONSOLE = "VgnExtConsole";
    public static final String SYSTEM_FOLDER_CONTENT_TYPE_SYSTEM = "System";
    public static final String SYSTEM_FOLDER_VGN_EXT_FRIENDLY_URL = "VgnExtFriendlyURL";
    public static final String SYSTEM_FOLDER_VGN_WMM = "VgnWebMediaManagement";
    public static final String SYSTEM_FOLDER_LIVEFYRE = "LivefyreWidgets";
    public static final String SYSTEM_FOLDER_VGN_EXT_TEMPLATING = "VgnExtTemplating";

    /**
     * A full slash-separated path, unlike the bare folder names above; its first segment is the
     * same System text as SYSTEM_FOLDER_CONTENT_TYPE_SYSTEM.
     */
    public static final String SYSTEM_FOLDER_PATH_CTD_CONTAINER = "/System/AppSvcs/ObjectTypes/ContentType";
        
    /**
     * Each classification comes as an overload pair, one taking the ContentType object and one
     * taking only a name. All four ContentType forms declare ApplicationException.
     */
    public boolean isTemplatingContentType(ContentType contentType) throws ApplicationException;
    public boolean isTemplatingContentType(String contentTypeName) throws ApplicationException;

    public boolean isSystemContentType(ContentType contentType) throws ApplicationException;
    /**
     * The name-based form needs a folder name alongside the content type name, unlike the other
     * name-based predicates.
     */
    public boolean isSystemContentType(String contentTypeName, String folderName) throws ApplicationException;
    
    public boolean isSystemNonTemplatingContentType(ContentType contentType) throws ApplicationException;
    /**
     * This name-based check and isExceptionContentType(String) declare no checked exception, so an
     * implementation cannot throw ApplicationException from them, while their ContentType
     * overloads can.
     */
    public boolean isSystemNonTemplatingContentType(String contentTypeName);

    public boolean isExceptionContentType(ContentType contentType) throws ApplicationException;
    public boolean isExceptionContentType(String contentTypeName);
    
    /**
     * The add and list methods come in pairs and return a raw List. The element type is not
     * declared, so callers receive Object elements and must cast each one.
     */
    public void addSystemNonTemplatingContentType(String contentTypeName);
    public List    getSystemNonTemplatingContentTypeList();
    
    public void addExceptionContentType(String contentTypeName);
    public List getExceptionContentTypeList();

    /**
     * Only system folders have both an add method and a membership check. isMediaFolder and
     * isSystemCTDContainer have no matching add method.
     */
    public void addSystemFolder(String systemFolderName);
    public List getSystemFolderList();
    public boolean isSystemFolder(String folderName);
    public boolean isMediaFolder(String folderName);
    public boolean isSystemCTDContainer(String containerPath);
    
    /**
     * The only check that needs site context: it takes a channel reference together with SiteData
     * and declares no checked exception.
     */
    public boolean isSystemChannel(ChannelRef channelRef, SiteData siteData);

}
