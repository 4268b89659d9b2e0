/*
 * Emits in-context editing support for a page in management or CDS mode: a script block assigning
 * a JSON object to vgnextproperties, then either a preview init script or an included server-down
 * page. doStartTag swaps this tag's page context into the shared requestContext, calls
 * displayInContextEditing, and restores the previous context in a finally block.
 * displayInContextEditing gets its JSON from getExtProperties. That method gathers request,
 * template, theme, layout, channel, item, locale, segment-profile and provider data, and hands
 * site data to getSiteProperties and approval state to the two populate methods. Both JSON
 * builders catch every Throwable, log it and return what they had built so far.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SegmentProfile;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.Integration;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.config.ui.util.JSONUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.AbstractItemPage;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.PageHelper;
import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingBusinessObject;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.tas.util.RemoteDataException;
import com.garderen.tas.util.RemoteDataUtils;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInContextEditTagSupport extends TagUtil{
    private static final ContextLogger logger = LoggingManager.getContextLogger(PageInContextEditTagSupport.class);
    /**
     * The setter below discards its argument, so this getter returns an empty string whatever the
     * tag attribute was set to.
     */
    public String getUnsupported(){
        return "";
    }
    
    public void setUnsupported(String uns){
        //do nothing
    }
    
    /**
     * Tag attribute with a default of "true". resetTagAttributes restores that default at the end
     * tag, so a reused tag instance does not carry one page's value into the next use.
     */
    private String DHTML = "true";
	/**
	 * Keys of the map built by getSelectedAttributes. getExtProperties and getSiteProperties read
	 * the map back with these same keys, so the three sets of code must agree on them.
	 */
	private static final String ID_ATTR = "id";
	private static final String NAME_ATTR = "name";
	private static final String THUMBNAIL_ATTR = "thumbnail";
    
    public String getDHTML() {
        return DHTML;
    }
        
    public void setDHTML( String dhtml ) {
        this.DHTML = dhtml ;
    }   

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        // The previous page context is kept so the finally block can put it back even when
        // rendering throws, leaving the shared requestContext as the caller had it.
        PageContext pc = requestContext.setPageContext(pageContext);
        try {
            displayInContextEditing();
            // Flushing pushes the scripts written so far out to the page writer before the tag
            // returns.
            pageContext.getOut().flush();
        } catch (ApplicationException e) {
            throw new JspException(requestContext.getMessage("19"), e);
        } catch (ValidationException e) {
            throw new JspException(requestContext.getMessage("19"), e);
        } catch (Exception e) {
            throw new JspException(requestContext.getMessage("19"), e);
        } finally {
            requestContext.setPageContext(pc);
        }
        // The tag body is never evaluated; all output comes from displayInContextEditing.
        return Tag.SKIP_BODY;
    }
    
    public int doEndTag() throws JspException {
        // Attributes are reset before EVAL_PAGE, so the rest of the JSP still renders after this
        // tag.
        resetTagAttributes();
        return Tag.EVAL_PAGE;
    }

    private void resetTagAttributes() {
        DHTML = "true";
    }
    
    private void displayInContextEditing()
        throws ApplicationException, ValidationException
        , AuthorizationException, RemoteDataException
    {
        // Any value of vgnextnomenu, even an empty one, counts as present. Its presence suppresses
        // only the menu scripts further down, not the vgnextproperties script.
        String noMenuFlag = requestContext.getParameter("vgnextnomenu");
        // Displays the in-context editing menu and top frame if the user
        // is in management/CDS; the frames/menu is not disabled in preview; and
        // if the user has the permissions to view the menu
        if(inMgmtCDS() && requestContext.getPreviewXML() == null
            && MVCUtil.isAppInstanceValidForEdit(requestContext)) {
            // The properties script is written whenever the outer condition holds, before the menu
            // decision. That way vgnextproperties is defined even when the menu is suppressed or
            // the server-down page is shown instead.
            printString("<script type=\"text/javascript\">");
            printString(getExtPropertiesString());
            printString("</script>");
            printString("\n");
            // The menu is loaded only when vgnextnomenu is absent and browse mode is off.
            if (noMenuFlag == null
                && !MVCUtil.isBrowseModeEnabled(requestContext.getRequest()))
            {
                // On the embedded previewer server the init script is written without checking
                // whether the VCM server is live.
                if(SysUtil.isOnEmbeddedPreviewerServer()) {
                    printString("<script type=\"text/javascript\" src=\""+ "/cps/script/preview/init.jsp" +"\"></script>");
                } else {
                    // A RemoteDataException from the liveness check is not caught here; it reaches
                    // doStartTag and becomes a JspException.
                    if (isVCMServerLive()) {
                    	logger.debug("VCM Server up. ");
                    	printString("<script type=\"text/javascript\" src=\""+ "/cps/script/preview/init.jsp" +"\"></script>");     
                    } else {
                    	logger.debug("VCM Server Down. ");
                        // A failure while including the server-down page is logged and swallowed,
                        // so the tag still completes normally.
                        try {
                            pageContext.include("/v/vcmdown.jsp");
                        } catch (Exception ex) {
                            logger.error(" Error while rendering /v/vcmdown.jsp", ex);
                        }
                    }
                }
            }
        }
    }

    private boolean isVCMServerLive() throws RemoteDataException {
        return RemoteDataUtils.isVcmServerLive(pageContext.getServletContext());
    }

    private String getExtPropertiesString() {
        // Produces a single JavaScript statement of the form var vgnextproperties = {...}; with
        // the object from getExtProperties serialised inline.
        StringBuilder strbuf = new StringBuilder("var vgnextproperties = ");
        JSONObject data = getExtProperties();
        strbuf.append(data.toString());
        strbuf.append(";");
        return strbuf.toString();
    }

    /**
     * Fills one JSONObject section by section. The catch at the end means that a failure part way
     * leaves earlier keys in place and later keys absent, and the partial object is still returned
     * and written.
     */
    private JSONObject getExtProperties() {
        JSONObject extData = new JSONObject();
        try {
            // When there is no primary requested object, the object is looked up from the request
            // OID. mo may still be null, and every section guarded by mo != null is then skipped.
            ManagedObject mo = requestContext.getPrimaryRequestedObject();
            Site currentSite = requestContext.getCurrentSite();
            if (mo == null) {
                mo = ContentUtil.getManagedObject(requestContext.getRequestOID());
            }
            // A non-empty vgnextoid request value is used as is. Only when it is null or empty is
            // the id derived from mo, and only when mo is not null.
            String vgnExtOid = requestContext.getRequestOIDString();
            if (vgnExtOid == null || vgnExtOid.length() == 0) {
                if (mo != null) {
                    // we didn't find the parameter in the request. We'll take
                    // the primary object instead.
                    if (logger.isDebugEnabled()) {
                		logger.debug("No vgnextoid parameter found in request. Setting vgnextoid property to primary object.");
                    }
                    // For a Page, the id of the requested channel is used instead of the page's
                    // own id. If there is no requested channel, vgnExtOid keeps its null or empty
                    // request value and is put unchanged.
                    if (mo instanceof Page) {
                        // we need the actual content OID instead of the page
                        // OID.
                    	Channel channel = requestContext.getRequestedChannel();
                        if(channel != null) {
                        	vgnExtOid = requestContext.getRequestedChannel().getContentManagementId().getId();  
                        }else{
                        	logger.error("Requested channel is null. Unable to set vgnextoid");
                        }
                    } else {
                        vgnExtOid = mo.getContentManagementId().getId();
                    }
                    extData.put("vgnextoid", vgnExtOid);
                }
            } else {
                extData.put("vgnextoid", vgnExtOid);
            }
            // getSelectedAttributes returns a filled map for a non-null object, so the three
            // attribute reads here are safe once template is known to be non-null.
            Template template = requestContext.getTemplateForRequest();
            if (template != null) {
                Map<String, Object> attrs = getSelectedAttributes(template);
                extData.put("templateId", attrs.get(ID_ATTR));
                extData.put("templateName", attrs.get(NAME_ATTR));
                extData.put("templateThumbnail", attrs.get(THUMBNAIL_ATTR));
                extData.put("templateType", template.getTypeString());
            }
            boolean isPortalRequest = requestContext.isPortalRequest();
            String menuItemId = null;
            String defaultMenuItemId = null;
            List<String> activeFormats = ContentUtil.getActiveFormatsForSite(currentSite);
            List<Format> associatedFormats = null;
            List<String> menuItemIDs = null;
            // menuItemIDs becomes non-null only for portal requests. That non-null list is what
            // later causes the menuItemIds key to be written.
            if (isPortalRequest) {
                menuItemIDs = new ArrayList<String>();
                // Templates get no associated formats, so for them the list stays empty.
                if (!(mo instanceof Template)) {
                    ContentComponentContainer page = null;
                    // Formats come from the page object when there is one. Otherwise they come
                    // from the site's content-type format map for mo, when the lookup returns a
                    // SiteCTFormatMap.
                    if(requestContext.getPageObject()!=null){
                        page = requestContext.getPageObject();
                    }
                    if (page != null) {
                        associatedFormats = PageHelper
                            .getFormatTemplates(page);
                    } else {
                        VgnExtTemplatingBusinessObject bo = PageUtil
                            .getFormatAssocForManagedObject(requestContext.getCurrentSite(),mo
                            );
                        if (bo != null && bo instanceof SiteCTFormatMap) {
                            associatedFormats = ((SiteCTFormatMap) bo)
                                .getFormatsAsList();
                        }
                    }
                }
                // Adds one entry per active format, in activeFormats order. A matching format that
                // has a template contributes that template's URI or menu item, and the first such
                // value becomes the default. Any other format reuses the current default, which is
                // null until a match has been found. Example: active formats [B, A] where only A
                // maps to a template "/a" gives [null, "/a"]; active formats [A, B] gives ["/a",
                // "/a"].
                if (associatedFormats != null) {
                    for (String formatName : activeFormats) {
                        boolean found = false;
                        for (Format format : associatedFormats) {
                            if (formatName.equals(format.getName())) {
                                Template tmp = PageUtil
                                    .getTemplateForFormat(format);
                                if (tmp != null) {
                                    menuItemIDs.add(tmp.getURIOrMenuItem());
                                    if (defaultMenuItemId == null) {
                                        defaultMenuItemId = tmp
                                            .getURIOrMenuItem();
                                    }
                                    found = true;
                                }
                                // The search stops at the first name match, even when that format
                                // has no template. In that case found stays false and the default
                                // is added.
                                break;
                            }
                        }
                        if (!found) {
                            menuItemIDs.add(defaultMenuItemId);
                        }
                    }
                }
                // epi_menuItemID is passed on only when it is not blank.
                menuItemId = requestContext
                    .getParameter("epi_menuItemID");
                if (menuItemId != null && menuItemId.trim().length() != 0) {
                    extData.put("menuItemId", menuItemId);
                }
                String domain = requestContext
                    .getParameter("vgnextdomain");
                String userDomain = requestContext
                    .getParameter("vgnextuserdomain");
                String userRealm = requestContext
                    .getParameter("vgnextuserrealm");
                // The domain, user-domain and user-realm parameters are copied only when
                // StringUtil reports them non-empty.
                if (!StringUtil.isEmpty(domain)) {
                    extData.put("vgnextdomain", domain);
                }
                if (!StringUtil.isEmpty(userDomain)) {
                    extData.put("vgnextuserdomain", userDomain);
                }
                if (!StringUtil.isEmpty(userRealm)) {
                    extData.put("vgnextuserrealm", userRealm);
                }
            }
            extData.put("useDefaultChannel", requestContext
                .isDefaultChannelUsed());
            Theme theme = requestContext.getTheme();
            if (theme != null) {
                Map<String, Object> attrs = getSelectedAttributes(theme);
                extData.put("themeId", attrs.get(ID_ATTR));
                extData.put("themeName", attrs.get(NAME_ATTR));
                extData.put("themeThumbnail", attrs
                    .get(THUMBNAIL_ATTR));
            }
            PageLayout layout = requestContext.getPageLayout();
            if (layout != null) {
                Map<String, Object> attrs = getSelectedAttributes(layout);
                extData.put("layoutId", attrs.get(ID_ATTR));
                extData.put("layoutName", attrs.get(NAME_ATTR));
                extData.put("layoutThumbnail", attrs
                    .get(THUMBNAIL_ATTR));
            }
            // A blank request parameter falls back to the current site's app instance name. The
            // key is written even if the value is still null.
            String appInstanceName = requestContext
                .getParameter("appInstanceName");
            // get appInstanceName from current site
            if ((appInstanceName == null || appInstanceName.trim().length() == 0)
                && currentSite != null) {
                appInstanceName = currentSite.getData().getAppInstanceName();
            }
            extData.put("appInstanceName", appInstanceName);
            // Written as a boolean: true when the vgnextnoice parameter is present with any value,
            // false otherwise.
            extData.put("vgnextnoice", requestContext
                .getParameter("vgnextnoice") != null);
            if (mo != null) {
                Channel currentChannel = requestContext.getRequestedChannel();
                if (currentChannel != null) {
                    String channelPath = getChannelPath(currentChannel);
                    extData.put("channelPath", channelPath);
                    extData.put("vgnextchannel", currentChannel
                        .getContentManagementId().getId());
                    extData.put("channelName", currentChannel
                        .getName());
                }
                FurlUtil.isSiteEnabled(currentSite);
                // mo is known to be non-null here. Its object type supplies the XML name, display
                // name and type id written below.
                ObjectType otype = mo.getObjectType();
                ObjectTypeData otd = otype.getData();
                extData.put("vgnextxmlname", otd.getName());
                extData.put("vgnextdisplayname", otd.getDisplayName());
                extData
                    .put("vgnextobjecttypeid", otd.getId().getId());
                // Page and Channel are checked first, then Template, then ContentInstance. Any
                // other type is reported as "unknown".
                if (mo instanceof Page || mo instanceof Channel) {
                    extData.put("pageType", "channelPage");
                } else {
                    if (mo instanceof Template) {
                        extData.put("pageType", "template");
                    } else if (mo instanceof ContentInstance) {
                        extData.put("pageType", "itemPage");
                        extData.put("itemName", mo.getName());
                        AbstractItemPage ciPage = null;
                        if (currentSite != null) {
                        	// For an external object request, the item page is found by external
                        	// item id and the enrichment item's id is added when one exists.
                        	// Otherwise the item page is found by content instance id. Both
                        	// lookups need a current site.
                        	if(requestContext.isExternalObjectRequest()){
                        		ciPage = ContentUtil.getExternalItemPageBySiteAndItemId(currentSite.getId().getId(), requestContext.getExternalItemId());
                        		ManagedObject enrichedItem = ContentUtil.getEnrichmentItemByExternalItemId(requestContext.getExternalItemId());
                        		if(enrichedItem != null){
                        			extData.put("vgnExternalEnrichmentItemId", enrichedItem.getContentManagementId().getId());
                        		}
                        	}else{
	                            ciPage = ContentUtil
	                                .getItemPageBySiteAndContentInstanceId(
                                        currentSite.getId().getId(), mo
                                            .getContentManagementId().getId());
                        	}	
                            if(ciPage != null){
                                // Unlike the other id keys, this puts the content management id
                                // object itself rather than its getId() string.
                                extData.put("itemPageId",
                                        ciPage.getContentManagementId());
                            }
                        }
                    } else {
                        extData.put("pageType", "unknown");
                    }
                }
                // deliveryType is "dsm" or "dpm". dpmsso is written only for dpm, as the string
                // "true" when the vgn_proxy_user request attribute exists and "false" otherwise.
                extData.put("deliveryType",
                        SysUtil.isDSM() ? "dsm" : "dpm");
                if (!SysUtil.isDSM()) {
                    String dpmsso = "false";
                    if (requestContext.getRequest().getAttribute(
                        "vgn_proxy_user") != null) {
                        dpmsso = "true";
                    }
                    extData.put("dpmsso", dpmsso);
                }
                // Approval and publish flags come from the external-item chain for external object
                // requests, and from mo or its channel otherwise.
                if(requestContext.isExternalObjectRequest()){
                	populateExtApprovePublishStatus(extData, mo);
                }else
                {
                	populateMOApprovePublishStatus(extData, mo);
                }
            }
            // The site block is always added, even as an empty object when there is no current
            // site.
            extData.put("site", getSiteProperties());
            if (menuItemIDs != null) {
                extData.put("menuItemIds", menuItemIDs);
            }
            String formatName = requestContext.getFormat();
            // formatDisplayName is added only when the format name resolves to a
            // PresentationFormat.
            if (formatName != null) {
                extData.put("format", formatName);
                PresentationFormat format = ContentUtil
                    .getPresentationFormatByName(formatName);
                if (format != null) {
                    extData.put("formatDisplayName", format.getDisplayName());
                }
            }
            // getLocale() is dereferenced without a check. A null locale would throw here, and the
            // outer catch would leave every later key unset.
            extData.put("locale", requestContext.getLocale().toString());
            AsLocaleRef localeRef = requestContext.getLocaleRef();
            if (null != localeRef) {
                extData.put("localeDisplayName", AsLocale.findById(localeRef)
                    .getName());
                extData.put("localeId", localeRef.getId());
            }
            // A GUID-shaped id is loaded as a SegmentProfile; if the load fails or returns null,
            // both keys are written as null. A non-GUID value that the request context accepts as
            // a virtual profile is copied into both keys. Any other non-GUID value writes
            // "currentUser" into both.
            String segProfileId = requestContext.getSegmentProfileId();
            if(!StringUtil.isEmpty(segProfileId)){
                String profileName = null;
                String profileId = null;
                if(GUID.isValid(segProfileId)){
                    // The profile ID matches the GUID pattern
                    try {
                        // Only ApplicationException is caught here. A ClassCastException for an
                        // object that is not a SegmentProfile goes to the outer catch and ends the
                        // whole build.
                        SegmentProfile segmentProfile = (SegmentProfile)ContentUtil.getManagedObject(new ManagedObjectVCMRef(segProfileId));
                        if(null != segmentProfile){
                          profileName = segmentProfile.getSegmentProfileName();
                          profileId = segmentProfile.getContentManagementId().getId();
                        }
                    } catch (ApplicationException e) {
                        if (logger.isDebugEnabled()) {
                        	logger.debug("Unable to retrieve  the SegmentProfile for Id : " + segProfileId);
                        }
                    }
                }else{
                    // This could be a Profile System supported Name 
                    if(requestContext.isValidVirtualProfile(segProfileId)){
                        profileName = segProfileId;
                        profileId = segProfileId;
                    }else{
                        // Not a supported virtual profile
                        if (logger.isDebugEnabled()) {
                        	logger.debug("Passed in profile is not a System supported SegmentProfile : " + segProfileId);
                        }
                        // We return the profile as current user 
                        profileId = "currentUser";
                        profileName = "currentUser";
                    }
                }
                extData.put("profileDisplayName", profileName);
                extData.put("segmentProfileId", profileId);
            }
            String searchKeyword = requestContext
                .getParameter("vgnextkeyword");
            // A keyword consisting only of whitespace is not passed on.
            if (searchKeyword != null && searchKeyword.trim().length() > 0) {
                extData.put("vgnextkeyword", searchKeyword);
            }
            // Writes layoutId again from the page layout's content management id, the same source
            // getSelectedAttributes used for layoutId above.
            if (requestContext.getPageLayout() != null) {
                extData
                    .put("layoutId", requestContext.getPageLayout()
                        .getContentManagementId().getId());
            }
            // Request attributes go through the filter in getRequestAttributes and are nested as
            // their own object.
            extData.put("requestParams", getRequestAttributes());

            extData.put("previewWebAppContext", SysUtil.getViewerContext());
            // Hidden component ids are sent as one comma-separated string rather than a JSON
            // array.
            extData.put("vgnExtHiddenComponentIds",
                getSetAsString(requestContext.getHiddenCompIds()));

            // External Content
            extData.put("isECC", requestContext.isExternalContentConnection());
            if (!StringUtil.isEmpty(requestContext.getExternalParentId())) {
                extData.put("pxId", requestContext.getExternalParentId());
            }
            if (!StringUtil.isEmpty(requestContext.getExternalItemType())) {
                extData.put("vgnExternalItemType",
                    requestContext.getExternalItemType());
            }
            if (!StringUtil.isEmpty(requestContext.getExternalItemId())) {
                extData.put("xId", requestContext.getExternalItemId());
                extData.put("externaldetails", getExternalContentDetails());
            }

            // Only a value equal to "true" in any case enables the flag. The original string is
            // stored, so "TRUE" stays "TRUE".
            String confirmRegionClone = System
                .getProperty("com.garderen.displayRegionCloneConfirmation");
            if ("true".equalsIgnoreCase(confirmRegionClone)) {
                extData
                    .put("confirmRegionClone", confirmRegionClone);
            }
            
            // Provider lists are added only when non-empty. An exception from either lookup goes
            // to the outer catch, so every key after that point is missing.
            List integrationProviders = getConfiguredIntegrationProviderDetails();
            if(!integrationProviders.isEmpty()){
                extData.put("integrationProviders", integrationProviders);
            }
            
            List contentProviders = getConfiguredContentProviderDetails();
            if(!contentProviders.isEmpty()){
            	extData.put("contentProviders", contentProviders);
            }

            ContentComponentContainer page = requestContext.getPageObject();
            if (page != null) {
                extData.put("pageId", page.getContentManagementId().getId());
            }
        } catch (Throwable t) {
        	logger.error("Unable to create vgnextproperties", t);
        }
        return extData;
    }

    /**
     * Lists configured integration providers that have at least one widget, in the map's iteration
     * order. index counts only the providers that are included, so it runs 1, 2, 3 without gaps
     * from skipped providers. Example: A with two widgets, B with none, C with one gives
     * [{index:1,name:A},{index:2,name:C}].
     */
    public List getConfiguredIntegrationProviderDetails() throws ApplicationException, AuthorizationException, ValidationException {
        Map<String, Integration> configuredIntegrationProviders = requestContext.getConfiguredIntegrationProviders();
        int counter = 1;
        List integrationProviders = new ArrayList();
       
        for(Map.Entry<String, Integration> providerEntry : configuredIntegrationProviders.entrySet()){
            Integration provider = providerEntry.getValue();
            try {
                boolean providerWidgets = hasProviderWidgets(provider, providerEntry.getKey());
                if(providerWidgets){
                    JSONObject providerWidgetDetails = new JSONObject();
                    providerWidgetDetails.put("index", counter ++);
                    providerWidgetDetails.put("name", providerEntry.getKey());
                    integrationProviders.add(providerWidgetDetails);
                }
            } catch (JSONException je) {
                // A JSON failure drops only that provider's entry; the loop goes on with the rest.
                if(logger.isErrorEnabled()){
                    logger.error("Error while fetching the provider details for - " + providerEntry.getKey(), je);
                }
            }
        }
        return integrationProviders;
    }
    
    
   /**
     * To dynamically bind provider in the templates specific to each provider. provider have atleast one widget defined then the view of the
     * provider for widget specific is allowed to construct.
     * 
     * @param previewProvider
     * @param providerName
     * @return boolean
     * @throws JSONException
     */
    private boolean hasProviderWidgets(Integration previewProvider, String providerName) throws JSONException {
        boolean hasWidgets = false;
        List<Integration.Widget> integrationWidgets = previewProvider.getWidgets();
        // A null widget list and an empty one both count as having no widgets.
        if (integrationWidgets != null && integrationWidgets.size() > 0) {
            hasWidgets = true;
        }

        return hasWidgets;
    }
    
    /**
     * For each configured content provider, adds one entry per external content connection that
     * the current site associates with that provider name. A provider with no connection still
     * gets one placeholder entry, whose name is the provider name and whose id is the four-letter
     * string "null", not JSON null.
     */
    public List getConfiguredContentProviderDetails() throws ApplicationException, AuthorizationException, ValidationException{
        Map<String, ContentProvider> configuredContentProviders = requestContext.getConfiguredContentProviders();
        List contentProviders = new ArrayList();
        for(Map.Entry<String, ContentProvider> contentProviderEntry : configuredContentProviders.entrySet()){
            String providerName = contentProviderEntry.getKey();
            List eccList = ExternalContentConnection.getSiteAssociatedECCsByProviderName(requestContext.getCurrentSite(), providerName);
            try {
                if(eccList.isEmpty()){
                    JSONObject contentProviderECCMap = new JSONObject();
                    contentProviderECCMap.put("providerName", providerName);
                    contentProviderECCMap.put("name", providerName);
                    contentProviderECCMap.put("id", "null");
                    contentProviders.add(contentProviderECCMap);
                }else{
                    for(int j=0; j<eccList.size(); j ++){
                        JSONObject contentProviderECCMap = new JSONObject();
                        ExternalContentConnection ecc = (ExternalContentConnection)eccList.get(j);
                        contentProviderECCMap.put("providerName", providerName);
                        contentProviderECCMap.put("name", ecc.getName());
                        // The connection's content management id object is stored as is. The id
                        // key below takes the connection's item id instead.
                        contentProviderECCMap.put("externalContentConnectionId", ecc.getContentManagementId());
                        contentProviderECCMap.put("id", ecc.getItemId());
                        if(ecc.getLocale() != null){
                        	// locale is written only when the connection has one, as its Java
                        	// locale.
                        	contentProviderECCMap.put("locale", ecc.getLocale().getJavaLocale());
                        }
                        contentProviders.add(contentProviderECCMap);
                    }
                }
            } catch (JSONException je) {
                if(logger.isErrorEnabled()){
                    logger.error("Error while fetching the provider details for - " + providerName, je);
                }
            }
        }
        return contentProviders;
    }

    /**
     * Checks three objects in turn: the enrichment item, then the item page, then mo. Each later
     * check runs only while its flag is still true, so the result is true only if every object
     * that exists passes. A missing enrichment item or item page leaves its flag unchanged. A null
     * ManagedObjectStatus counts as not approved. Example: enrichment item approved, item page not
     * approved, so isApproved is false and mo's approval is never read.
     */
    private void populateExtApprovePublishStatus(JSONObject extData, ManagedObject mo)throws ApplicationException, ValidationException{
    	Site currentSite = requestContext.getCurrentSite();
    	AbstractItemPage ciPage =  ContentUtil.getExternalItemPageBySiteAndItemId(currentSite.getId().getId(), requestContext.getExternalItemId());
    	ManagedObject enrichedItem = ContentUtil.getEnrichmentItemByExternalItemId(requestContext.getExternalItemId());
    	boolean externalItemApproveStatus = true;
    	boolean externalItemPublishStatus = true;
  	
    	//Find the approve/publish status for enriched item. if its null, mark checked
    	if(enrichedItem != null){
    		ManagedObjectStatus enrichedItemApproveStatus = enrichedItem.getManagedObjectStatus();
    		externalItemApproveStatus = enrichedItemApproveStatus != null ? enrichedItemApproveStatus.isApproved() : false;
    		PublishedStatus enrichedItemPublishStatus = currentSite.getDeploymentStatus(enrichedItem.getContentManagementId());
    		// Published and stale both count as published.
    		externalItemPublishStatus = enrichedItemPublishStatus.isPublished() || enrichedItemPublishStatus.isStale();
    	}
    	
    	//if enriched item status is true or doesn't exist, continue the checks for I-Page
    	if(ciPage != null){
    		if(externalItemApproveStatus){
			    ManagedObjectStatus specializedItemPageApproveStatus = ciPage.getManagedObjectStatus();
			    externalItemApproveStatus = specializedItemPageApproveStatus != null ? specializedItemPageApproveStatus.isApproved() : false;
    		}
	        
	        if(externalItemPublishStatus){
			    PublishedStatus specializedItemPagePublishStatus = currentSite.getDeploymentStatus(ciPage.getContentManagementId());
			    externalItemPublishStatus = specializedItemPagePublishStatus.isPublished() || specializedItemPagePublishStatus.isStale();
	        }
    	}
    	
    	//If all the above checks are true or null, continue for ECC checks
    	if(externalItemApproveStatus){
	        ManagedObjectStatus eccApproveStatus = mo.getManagedObjectStatus();
	        externalItemApproveStatus = eccApproveStatus != null ? eccApproveStatus.isApproved() : false;
    	}
    	
    	if(externalItemPublishStatus){
	        PublishedStatus eccPublishStatus = currentSite.getDeploymentStatus(mo.getContentManagementId());
	    	externalItemPublishStatus = eccPublishStatus.isPublished() || eccPublishStatus.isStale();
    	}
    	
    	try{
    	   //If any of the above managed objects is not approved/published, the corresponding flag is false
    	   extData.put("isApproved", externalItemApproveStatus);
    	   extData.put("isPublished", externalItemPublishStatus);
    	 }catch(JSONException je){
         logger.error("Unable to update the extData with approve/publish status for external item", je);
         }
    }

    /**
     * For a Page, the flags come from the requested channel's status and deployment status.
     * Otherwise they come from mo itself. Each key is written only when its status was obtained,
     * and a null mo writes neither key.
     */
    private void populateMOApprovePublishStatus(JSONObject extData, ManagedObject mo)throws ApplicationException, ValidationException{
    	Site currentSite = requestContext.getCurrentSite();
    	if(mo != null){
			ManagedObjectStatus approvalStatus = null;
			PublishedStatus deploymentStatus = null;
			if (mo instanceof Page) {
				Channel currentChannel = requestContext.getRequestedChannel();
				if(currentChannel != null){
				     approvalStatus = currentChannel.getManagedObjectStatus();
				}
				// The deployment status needs both a current site and a requested channel. A
				// missing channel leaves both statuses null.
				if(currentSite != null && currentChannel != null){
				    deploymentStatus = currentSite.getDeploymentStatus(currentChannel.getContentManagementId());
				}
			} else{
				approvalStatus = mo.getManagedObjectStatus();
				if(currentSite != null){
					deploymentStatus = currentSite.getDeploymentStatus(mo.getContentManagementId());
				}
			}
			try{
              if(approvalStatus != null){
				extData.put("isApproved", approvalStatus.isApproved());
              }
              if(deploymentStatus != null){
			    extData.put("isPublished", deploymentStatus.isPublished() || deploymentStatus.isStale());
              }
	        }catch(JSONException je){
            logger.error("Unable to update the extData with approve/publish status for the managed object", je);
	        }
    	}
    }
    
    /**
     * Loads the object at the request OID as an ExternalContentConnection and asks its
     * ContentProvider for the item with the request's external item id. The item's data is copied
     * into a new JSON object, and provider and enrichment details are added on top. Any Throwable,
     * including a ClassCastException when the OID is not a connection, is logged, and whatever was
     * built is returned.
     */
    @SuppressWarnings("rawtypes")
	private JSONObject getExternalContentDetails() throws ApplicationException, ValidationException{
    	JSONObject externalData = new JSONObject();    	
   	 	ManagedObjectVCMRef moref = requestContext.getRequestOID();
   	 	try{
    		ExternalContentConnection ecc = (ExternalContentConnection) ContentUtil.getManagedObject(moref);
    		ContentProvider contentProvider = ecc.getProvider(requestContext, ContentProvider.class);
    	    if(contentProvider != null){
    	    	ContentProvider.Item selectedItem = contentProvider.getItem( ItemId.fromString(requestContext.getExternalItemId()) );
    	    	// A null item or null item data becomes an empty map. No "name" key is then set,
    	    	// though provider and enrichment keys are still added.
    	    	Map<String, String> selectedData = (selectedItem != null && selectedItem.getData() != null) ? selectedItem.getData() : Collections.emptyMap();
    	    	if (selectedData.size() > 0) {
    	    		externalData = JSONUtil.buildJSONObjectFromMap(selectedData);
    	    		// isNull is true both when "Name" is absent and when it is JSON null. In
    	    		// either case the localized default item-page name is used; otherwise the
    	    		// original map value is copied to "name".
    	    		String externalObjectName = externalData.isNull("Name") ? requestContext.getMessage("EXTERNAL_ITEMPAGE_DEFAULT_NAME") : selectedData.get("Name");
    	    		externalData.put("name", externalObjectName);    	    		
    	         }
    	    	externalData.put("provider" , ecc.getProviderName());
    	    	ManagedObject enrichedItem = ContentUtil.getEnrichmentItemByExternalItemId(requestContext.getExternalItemId());
    	    	if(enrichedItem != null ){
    	    		ObjectType otype = enrichedItem.getObjectTypeRef().getObjectType();
    	    		// The enrichment item's name is stored under two keys: the spaced label and
    	    		// enrichedName.
    	    		externalData.put("Associated WEM Content Item", enrichedItem.getName());
    	    		externalData.put("enrichedId", enrichedItem.getContentManagementId().getId());
    	    		externalData.put("enrichedName", enrichedItem.getName());    	    		
    	    		externalData.put("enrichedItemType", otype.getData().getName());
    	    		// Stores the object type's id object itself rather than a string id.
    	    		externalData.put("enrichedTypeId", otype.getId());
    	    	}   	    	
    	    }
    	} catch (Throwable t) {
    		logger.error("Unable to retrieve external content details", t);
    	}
    	return externalData;
    }
    
    /**
     * Joins ids with bare commas in the set's iteration order: {"a","b"} gives "a,b" and an empty
     * set gives "". A null set would throw.
     */
    private String getSetAsString(Set<String> objectIds){
        StringBuffer sb = new StringBuffer();
        int i=0;
        for(String objectId : objectIds){
            if(i !=0){
                sb.append(",");
            }
            sb.append(objectId);
            i++;
        }
        return sb.toString();
    }

    private Map<String, String> getFurlAttributeMap(String furlAttribKey, String furlAttribValue)
        throws ApplicationException{
        // Builds a two-entry map with the literal keys "key" and "value".
        Map<String, String> furlAttributesMap = new HashMap<String, String>() ;
        furlAttributesMap.put( "key", furlAttribKey );
        furlAttributesMap.put( "value", furlAttribValue );
        return furlAttributesMap ;
    }

    /**
     * Returns an empty object when there is no current site. Otherwise it adds site identity, home
     * channel, default template, theme and layout, responsive options, and the ids of any
     * shared-asset channels that hold content. Any Throwable is logged and the partial object is
     * returned, so a failure late in the method still keeps the earlier keys.
     */
    private JSONObject getSiteProperties() {
        JSONObject siteData = new JSONObject();
        try {
            Site site = requestContext.getCurrentSite();
            if (site != null) {
                String siteId = site.getContentManagementId().getId();
                siteData.put("siteId", siteId);
                // siteId holds the content management id, while siteAppSvcsId holds the site's own
                // id.
                siteData.put("siteAppSvcsId", site.getId().getId());
                siteData.put("siteName", site.getName());
                // True only when the site is multilingual and FurlUtil does not report it as a
                // legacy furl site.
                siteData.put("siteIsMultilingual", (site.getMultilingual() && (!FurlUtil.isLegacyFurlSite(site))));
                Channel homeChannel = site.getHomeChannel();
                // The home channel is reloaded by its content management id, and the id and name
                // below come from that loaded copy.
                homeChannel = (Channel) ContentUtil
                    .getManagedObject(homeChannel.getContentManagementId());
                siteData.put("homeChannelId", 
                        homeChannel.getContentManagementId().getId());
                siteData.put("homeChannelName", homeChannel.getName());
                ManagedObjectVCMRef defaultTemplateVcmRef = site.getData()
                    .getDefaultTemplate();
                // getSelectedAttributes returns null when the reference does not resolve to an
                // object, and the matching keys are then skipped.
                Map<String, Object> defaultTemplateData = getSelectedAttributes(defaultTemplateVcmRef);   
                if(defaultTemplateData != null){
                    siteData.put("siteDefaultTemplateId", defaultTemplateData
                            .get(ID_ATTR));
                    siteData.put("siteDefaultTemplateName", defaultTemplateData
                            .get(NAME_ATTR));
                    siteData.put("siteDefaultTemplateThumbnail",
                    defaultTemplateData.get(THUMBNAIL_ATTR));
                }  
                 
                ManagedObjectVCMRef defaultThemeVcmRef = site.getData()
                    .getDefaultTheme();
                Map<String, Object> defaultThemeData = getSelectedAttributes(defaultThemeVcmRef);
                if(defaultThemeData != null){
                      siteData.put("defaultThemeId", defaultThemeData.get(ID_ATTR));
                      siteData.put("defaultThemeName", defaultThemeData.get(NAME_ATTR));
                      siteData.put("defaultThemeThumbnail", 
                      defaultThemeData.get(THUMBNAIL_ATTR));
                }

				ManagedObjectVCMRef defaultLayoutVcmRef = site.getData()
						.getDefaultLayout();
				Map<String, Object> defaultLayoutData = getSelectedAttributes(defaultLayoutVcmRef);
				if(defaultLayoutData != null){
						  siteData.put("defaultLayoutId", defaultLayoutData.get(ID_ATTR));
						  siteData.put("defaultLayoutName", defaultLayoutData.get(NAME_ATTR));
						  siteData.put("defaultLayoutThumbnail", 
						  defaultLayoutData.get(THUMBNAIL_ATTR));
				}
				
				ManagedObjectVCMRef regionResponsiveOptionsRef = site.getData().getRegionResponsiveOptions();
				// Responsive option references are checked for null before lookup. The default
				// template, theme and layout references above are passed straight through.
				if(regionResponsiveOptionsRef != null){
					Map<String, Object> regionResponsiveOptionsData = getSelectedAttributes(regionResponsiveOptionsRef);
					if(regionResponsiveOptionsData != null){
						siteData.put("regionsResponsiveOptionId", regionResponsiveOptionsData.get(ID_ATTR));
						siteData.put("regionsResponsiveOptionName", regionResponsiveOptionsData.get(NAME_ATTR));
					}
				}
				
				ManagedObjectVCMRef componentResponsiveOptionsRef = site.getData().getResponsiveOptions();
				if(componentResponsiveOptionsRef != null){
					Map<String, Object> componentResponsiveOptionsData = getSelectedAttributes(componentResponsiveOptionsRef);
					if(componentResponsiveOptionsData != null){
						siteData.put("componentsResponsiveOptionId", componentResponsiveOptionsData.get(ID_ATTR));
						siteData.put("componentsResponsiveOptionName", componentResponsiveOptionsData.get(NAME_ATTR));
					}
				}

                // Walks from the site's application assets channel to "VgnExtTemplating", then to
                // "Sharing", and from there to each named shared-asset channel. If any step
                // returns null, everything below it is skipped.
                Channel vExtChannel = SiteAssociationHelper.getChannelFromDB(
                        site.getApplicationAssetsChannel(), site, "VgnExtTemplating", false);

                if( vExtChannel != null){
                    Channel sharedAssetsContainerChannel = SiteAssociationHelper.getChannelFromDB(
                            vExtChannel, site, "Sharing", false);
                    if (sharedAssetsContainerChannel != null) {
                        Channel sharedThemesChannel = SiteAssociationHelper
                                .getChannelFromDB(sharedAssetsContainerChannel,
                                        site, "Themes", false);
                        if (sharedThemesChannel != null){
                            // A shared channel's id is published only when it holds at least one
                            // non-channel content item, so a channel containing only sub-channels
                            // is left out.
                            if (Channel.getNonChannelContentCount(new ChannelRef(sharedThemesChannel)) > 0) {
                                siteData.put("sharedThemesChannelId",
                                        sharedThemesChannel.getContentManagementId().getId());
                            }
                        }
                            
                        Channel sharedTemplatesChannel = SiteAssociationHelper
                        .getChannelFromDB(sharedAssetsContainerChannel,
                                site, "Page Templates", false);
                        if(sharedTemplatesChannel != null){
                            if (Channel.getNonChannelContentCount(new ChannelRef(sharedTemplatesChannel)) > 0) {
                                siteData.put("sharedTemplatesChannelId",
                                        sharedTemplatesChannel.getContentManagementId().getId());
                            }
                        }

                        Channel sharedRegionLayoutsChannel = SiteAssociationHelper
                        .getChannelFromDB(sharedAssetsContainerChannel,
                                site, "RegionLayouts", false);
                        if(sharedRegionLayoutsChannel != null){
                            if (Channel.getNonChannelContentCount(new ChannelRef(sharedRegionLayoutsChannel)) > 0) {
                                siteData.put("sharedRegionLayoutsChannelId",
                                        sharedRegionLayoutsChannel.getContentManagementId().getId());
                            }
                        }
                        
                        Channel sharedDisplayViewsChannel = SiteAssociationHelper
                        .getChannelFromDB(sharedAssetsContainerChannel,
                                site, "DisplayViews", false);
                        if(sharedDisplayViewsChannel != null){
                            if (Channel.getNonChannelContentCount(new ChannelRef(sharedDisplayViewsChannel)) > 0) {
                                siteData.put("sharedDisplayViewsChannelId",
                                        sharedDisplayViewsChannel.getContentManagementId().getId());
                            }
                        }
                        
                        Channel sharedPageLayoutsChannel = SiteAssociationHelper
                        .getChannelFromDB(sharedAssetsContainerChannel,
                                site, "PageLayouts", false);
                        if(sharedPageLayoutsChannel != null){
                            if (Channel.getNonChannelContentCount(new ChannelRef(sharedPageLayoutsChannel)) > 0) {
                                siteData.put("sharedPageLayoutsChannelId",
                                        sharedPageLayoutsChannel.getContentManagementId().getId());
                            }
                        }
                        
                        // The shared components channel comes from a separate helper but is still
                        // looked up only inside the "Sharing" branch.
                        Channel sharedComponentsChannel = SiteAssociationHelper
                        .getSharedComponentsChannel(site, false);
                        if(sharedComponentsChannel != null){
                            if (Channel.getNonChannelContentCount(new ChannelRef(sharedComponentsChannel)) > 0 ) {
                                siteData.put("sharedComponentsChannelId", sharedComponentsChannel.getContentManagementId().getId());
                                ArrayList<String> moList = new ArrayList<String>();
                                // Besides the channel id, the id of every content association is
                                // listed so the client has the individual shared components.
                                ManagedObjectVCMRef[] mos = sharedComponentsChannel.getContentAssociations();
                                for(ManagedObjectVCMRef mo: mos){
                                    moList.add(mo.getId());
                                }
                                siteData.put("sharedComponents", moList);
                            }
                        }
                        
                    }
                    
                }
            }
        } catch (Throwable t) {
            logger.error("Unable to create vgnextproperties", t);
        }
        return siteData;
    }

    private String getChannelPath(Channel channel) throws ValidationException,
        ApplicationException {
        // Prefixes each breadcrumb name with "/". For example ["Home","News"] gives "/Home/News",
        // and an empty array gives "".
        String[] channelPathArray = channel.getBreadcrumbNamePath(true);
        String nicePath = "";
        for (int i = 0; i < channelPathArray.length; i++) {
            nicePath = nicePath + "/" + channelPathArray[i];
        }
        return nicePath;
    }

    private Map<String, Object> getSelectedAttributes(ManagedObjectVCMRef vcmRef)
        throws Exception {
        // Resolves the reference and delegates. A null result from ContentUtil passes through as a
        // null map.
        ManagedObject mo = ContentUtil.getManagedObject(vcmRef);
        return getSelectedAttributes(mo);
    }
    
    private Map<String, Object> getSelectedAttributes(ManagedObject mo)
        throws Exception {
        // Returns null for a null object. Otherwise it returns the content management id, the name
        // and the XLARGE PNG thumbnail URI under the shared attribute keys.
        Map<String, Object> data = null;
        if (mo != null) {
            data = new HashMap<String, Object>();
            data.put(ID_ATTR, mo.getContentManagementId().getId());
            data.put(NAME_ATTR, mo.getName());
            data.put(THUMBNAIL_ATTR, mo.getThumbnailUri(ThumbnailSize.XLARGE,
                ThumbnailFormat.PNG));
        }
        return data;
    }

    /**
     * Copies only String-valued request attributes. Names starting with javax.servlet,
     * com.garderen, vgn or epi are skipped. For example, "foo"="bar" is copied while
     * vgn_proxy_user is not.
     */
    private JSONObject getRequestAttributes()
        throws Exception {
        JSONObject obj = new JSONObject();
        ServletRequest request = pageContext.getRequest();
        Enumeration<String> attrNames = request.getAttributeNames();
        while (attrNames.hasMoreElements()) {
            String attrName = attrNames.nextElement();
            Object attrValue = request.getAttribute(attrName);
            // Attributes that are not Strings are dropped, whatever their name. The prefix tests
            // are case-sensitive, so a name such as "VGNfoo" is still copied.
            if (attrValue instanceof String && !attrName.startsWith("javax.servlet") 
                    && !attrName.startsWith("com.garderen") && !attrName.startsWith("vgn") && !attrName.startsWith("epi")) {
                obj.put(attrName, attrValue);
            }
        }
        return obj;
    }
}
