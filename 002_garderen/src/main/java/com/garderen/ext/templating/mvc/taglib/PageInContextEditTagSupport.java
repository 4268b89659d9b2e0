/*
 * Emits the bootstrap for in-context page editing. In a management delivery context, with no
 * preview XML and an app instance valid for edit, it writes a script that assigns a JSON object to
 * the JavaScript variable vgnextproperties. Unless the vgnextnomenu parameter or browse mode
 * suppresses it, it then loads the preview init script, or includes a server-down page when the
 * VCM server is not live. getExtProperties builds that object from the shared requestContext: the
 * request id, template, theme and layout summaries, portal menu item ids, channel and object-type
 * details, status flags, site properties and filtered request values. Both JSON builders catch
 * every Throwable, so the script always receives an object, which may be partial.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.PageHelper;
import com.garderen.ext.templating.client.javabean.PageLayout;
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

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.json.JSONObject;

/**
 * JSP tag handler that builds on TagUtil, which supplies requestContext, printString and inMgmtCDS
 * to every method below.
 */
public class PageInContextEditTagSupport
extends TagUtil
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(PageInContextEditTagSupport.class);
    public PageInContextEditTagSupport(){}

    /**
     * Accepts an "unsupported" attribute and discards it; the getter always yields the empty
     * string.
     */
    public String getUnsupported(){return "";}
    
    public void setUnsupported(String uns){}

    /**
     * Tag attribute value, kept as given; it defaults to "true" when the page does not set it.
     */
    private String DHTML = "true";
    
    public String getDHTML()
    {
        return DHTML;
    }

    public void setDHTML(String dhtml)
    {
        DHTML = dhtml;
    }

    /**
     * Keys of the map built by getSelectedAttributes; the JSON builders read the same keys back
     * when they fill the template, theme, layout and site default entries.
     */
    private static final String ID_ATTR = "id";
    private static final String NAME_ATTR = "name";
    private static final String THUMBNAIL_ATTR = "thumbnail";

    /**
     * Installs this tag's page context into requestContext and keeps the one it replaced, then
     * renders and returns SKIP_BODY. Every failure becomes a JspException whose message comes from
     * requestContext under key "19", with the original exception as its cause.
     */
    public int doStartTag()
    throws JspException    
    {
        //get context info
        PageContext pc = requestContext.setPageContext(super.pageContext);
        
        // ApplicationException and ValidationException get exactly the same wrapping as any other
        // Exception below.
        try
        {
            displayInContextEditing();
        }
        catch(ApplicationException e)
        {
            throw new JspException(requestContext.getMessage("19"), e);
        }
        catch(ValidationException e)
        {
            throw new JspException(requestContext.getMessage("19"), e);
        }
        catch(Exception e)
        {
            throw new JspException(requestContext.getMessage("19"), e);
        }
        // Puts back the page context returned by the first setPageContext call, so later users of
        // requestContext see the context they had before this tag ran.
        requestContext.setPageContext(pc);
        return SKIP_BODY;
    }

    /**
     * Writes nothing unless all three conditions on the next lines hold. When they do, the
     * properties script is always written, and the menu script is added only when it is not
     * suppressed.
     */
    private void displayInContextEditing()
    throws ApplicationException, ValidationException, AuthorizationException, RemoteDataException    
    {
        // Only the presence of vgnextnomenu matters: any value, even an empty one, suppresses the
        // menu script.
        String noMenuFlag = requestContext.getParameter("vgnextnomenu");
        if(inMgmtCDS() && requestContext.getPreviewXML() == null && MVCUtil.isAppInstanceValidForEdit(requestContext))
        {
            // The properties script is written before any init script, so vgnextproperties is
            // already defined when init.jsp loads.
            printString("<script type=\"text/javascript\">");
            printString(getExtPropertiesString());
            printString("</script>");
            printString("\n");
            if((noMenuFlag == null) && !MVCUtil.isBrowseModeEnabled(requestContext.getRequest()))
            {
                // On the embedded previewer the script is emitted without asking whether the VCM
                // server is live.
                if(SysUtil.isOnEmbeddedPreviewerServer())                
                {
                    printString("<script type=\"" + "text/javascript" + "\" src=\"" + "/cps/script/preview/init.jsp" + "\"></script>");
                }
                else if(isVCMServerLive())
                {
                    logger.debug("VCM Server up. ");
                    printString("<script type=\"" + "text/javascript" + "\" src=\"" + "/cps/script/preview/init.jsp" + "\"></script>");
                }
                else
                {
                    logger.debug("VCM Server Down. ");
                    // A failed include of the server-down page is only logged, so the tag still
                    // completes normally.
                    try
                    {
                        super.pageContext.include("/v/vcmdown.jsp");
                    }
                    catch(Exception ex)
                    {
                        logger.error(" Error while rendering /v/vcmdown.jsp", ex);
                    }                    
                }
            }
        }   
    }

    /**
     * Asks RemoteDataUtils with the servlet context; a RemoteDataException propagates to
     * doStartTag and is wrapped there.
     */
    private boolean isVCMServerLive() throws RemoteDataException
    {
        return RemoteDataUtils.isVcmServerLive(super.pageContext.getServletContext());
    }
    
    /**
     * Produces text such as var vgnextproperties = {"vgnextoid":"..."}; for embedding in a script
     * element.
     */
    private String getExtPropertiesString()
    {
        StringBuilder strbuf = new StringBuilder("var vgnextproperties = ");
        JSONObject data = getExtProperties();
        strbuf.append(data.toString().replace("<", "\\u003c").replace(">", "\\u003e"));  
        strbuf.append(";");
        return strbuf.toString();
    }

    /**
     * gets the data object required by the front end prototype code.
     */
    private JSONObject getExtProperties()
    {
        // All work sits in one try, so an error partway through is logged and the keys added so
        // far are returned.
        JSONObject extData = new JSONObject();
        try
        {
            // Falls back to the object found by the request OID when the request carries no
            // primary object.
            ManagedObject mo = requestContext.getPrimaryRequestedObject();
            Site currentSite = requestContext.getCurrentSite();
            //if no managed object is in the request then assume it is a tiny url
            //was passed for the page request and resolve the object from the id.
            if(mo == null)
            {
                mo = ContentUtil.getManagedObject(requestContext.getRequestOID());
            }
            // A non-empty explicit request OID wins. Otherwise the id comes from the resolved
            // object, and if neither exists vgnextoid is not set.
            String vgnExtOid = requestContext.getRequestOIDString();
            if(vgnExtOid != null && vgnExtOid.length() != 0)
            {
                extData.put("vgnextoid", vgnExtOid);
            }
            else if(mo != null)
            {
                if(logger.isDebugEnabled())
                {
                    logger.debug("No vgnextoid parameter found in request. Setting vgnextoid property to primary object.");
                }
                // For a Page the id comes from the requested channel, not from the page object
                // itself.
                if(mo instanceof Page)     
                {
                    //in the case where the channel is null don't set the id
                    Channel channel = requestContext.getRequestedChannel();
                    if(channel != null)
                    {
                        vgnExtOid = requestContext.getRequestedChannel().getContentManagementId().getId();                        
                    }
                    else
                    {
                        // vgnExtOid then keeps its earlier null or empty value; org.json's put
                        // with a null value leaves the key out.
                        logger.error("Requested channel is null. Unable to set vgnextoid");
                    }
                }
                else
                {                    
                    vgnExtOid = mo.getContentManagementId().getId();
                }
                extData.put("vgnextoid", vgnExtOid);
            }            

            // Set properties for Theme, template, and layout objects...

            Template template = requestContext.getTemplateForRequest();
            if(template != null)
            {
                // The map is non-null here because template is non-null; a thumbnail key exists
                // only when the thumbnail static file resolved.
                Map<String, Object> attrs = getSelectedAttributes(template);
                extData.put("templateId", attrs.get(ID_ATTR));
                extData.put("templateName", attrs.get(NAME_ATTR));
                String thumbnail = (String)attrs.get(THUMBNAIL_ATTR);
                if(thumbnail != null)
                {
                    extData.put("templateThumbnail", thumbnail);
                }
            }
            /*
             * gather menu item ids for portal requests.
             * one of the front end features is that the user can select 
             * from the formats that have page templates associated with them.
             * Sometimes a format will not have an associated template so this
             * will add any registered formats that don't have a template associated
             * with them.
            */
            boolean isPortalRequest = requestContext.isPortalRequest();
            // Fetched for every request, because it feeds both the portal menu ids and the
            // "allformats" entry below.
            List<String> registeredFormats = SysUtil.getRegisteredFormats();
            List <String> menuItemIDs = null;
            // Only portal requests build menuItemIDs. For any other request it stays null and
            // "menuItemIds" is omitted further down.
            if(isPortalRequest == true)
            {
                menuItemIDs = new ArrayList<String>();
                List<Format>associatedFormats = null;
                
                // A Template request skips the format lookup. associatedFormats stays null, so an
                // empty menuItemIDs list is emitted.
                if(!(mo instanceof Template))
                {
                    ContentComponentContainer page = null;
                    if(requestContext.getPageObject() != null)
                    {
                        page = requestContext.getPageObject();
                    }
                    if(page != null)
                    {                        
                        associatedFormats = PageHelper.getFormatTemplates(page);
                    }
                    else
                    {
                        // Used when there is no page object. Only a SiteCTFormatMap association
                        // supplies formats; any other result leaves associatedFormats null.
                        VgnExtTemplatingBusinessObject bo = PageUtil.getFormatAssocForManagedObject(requestContext.getCurrentSite(), mo);
                        if(bo != null)
                        {
                            if(bo instanceof SiteCTFormatMap)
                            {
                                associatedFormats = ((SiteCTFormatMap)bo).getFormatsAsList();
                            }
                        }
                    }
                }
                // Adds one entry per registered format, in registered order. A format matched by
                // name with a template adds that template's URI or menu item. Otherwise it adds
                // the first such value found so far, which is null if none was found yet. Example:
                // registered [A,B,C], A has template tA, B has none, C has tC, giving [tA, tA,
                // tC]. With registered order [B,A] the result is [null, tA].
                if(associatedFormats != null)
                {
                    String defaultMenuItemId = null;
                    for(String formatName: registeredFormats)
                    {
                        boolean found = false;                
                        for(Format format: associatedFormats)
                        {                    
                            if(formatName.equals(format.getName()))
                            {
                                Template tmp = PageUtil.getTemplateForFormat(format);
                                if(tmp != null)
                                {
                                    menuItemIDs.add(tmp.getURIOrMenuItem());
                                    if(defaultMenuItemId == null)
                                    {
                                        defaultMenuItemId = tmp.getURIOrMenuItem();
                                    }
                                    found = true;                          
                                }
                                // Stops at the first associated format with a matching name, even
                                // when that format has no template.
                                break;
                            }
                        }
                        if(!found)
                        {
                            menuItemIDs.add(defaultMenuItemId);
                        }
                    }
                }
                // The portal's menu item id is passed through only when it is non-blank.
                String portalMenuItemId = requestContext.getParameter("epi_menuItemID");
                if(portalMenuItemId != null && portalMenuItemId.trim().length() != 0)
                {
                    extData.put("menuItemId", portalMenuItemId);    
                }
                
            }
            extData.put("useDefaultChannel", requestContext.isDefaultChannelUsed());
            
            Theme theme = requestContext.getTheme();
            if(theme != null)
            {
                Map<String, Object> attrs = getSelectedAttributes(theme);
                extData.put("themeId", attrs.get(ID_ATTR));
                extData.put("themeName", attrs.get(NAME_ATTR));
                String thumbnail = (String)attrs.get(THUMBNAIL_ATTR);
                if(thumbnail != null)
                {
                    extData.put("themeThumbnail", thumbnail);
                }
            }
            PageLayout layout = requestContext.getPageLayout();
            if(layout != null)
            {
                Map<String, Object> attrs = getSelectedAttributes(layout);
                extData.put("layoutId", attrs.get(ID_ATTR));
                extData.put("layoutName", attrs.get(NAME_ATTR));
                String thumbnail = (String)attrs.get(THUMBNAIL_ATTR);
                if(thumbnail != null)
                {
                    extData.put("layoutThumbnail", thumbnail);
                }
            }

            // A non-blank request parameter takes precedence over the site's app instance name. If
            // both are missing, the null value keeps the key out.
            String appInstanceName = requestContext.getParameter("appInstanceName");
            if((appInstanceName == null || appInstanceName.trim().length() == 0))
            {
                if(currentSite != null)
                {
                    appInstanceName = currentSite.getData().getAppInstanceName();
                }
            }
            extData.put("appInstanceName", appInstanceName);                        

            /* set the vgnextnoice if present */
            extData.put("vgnextnoice", (requestContext.getParameter("vgnextnoice") != null));

            // Channel, object-type, page-type and status data need a resolved object; without one,
            // only the entries outside this block are produced.
            if(mo != null)
            {
                Channel currentChannel = requestContext.getRequestedChannel();
                if(currentChannel != null)
                {                
                    // Path of breadcrumb names, for example "/Home/News".
                    String channelPath = getChannelPath(currentChannel);                
                    extData.put("channelPath", channelPath);
                    extData.put("vgnextchannel", currentChannel.getContentManagementId().getId());
                    extData.put("channelName", currentChannel.getName());                
                }

                /* add the info from the fetched objecttypedata */  
                boolean isFurlSite = FurlUtil.isSiteEnabled(currentSite);
                // Object-type name, display name and id are reported for every resolved object,
                // whatever its page type.
                ObjectTypeData otd = mo.getObjectType().getData();
                extData.put("vgnextxmlname", otd.getName());
                extData.put("vgnextdisplayname", otd.getDisplayName());
                extData.put("vgnextobjecttypeid", otd.getId().getId());
                
                /* add the page type: channelPage, template, itemPage or unknown */
                if(mo instanceof Page || mo instanceof Channel)
                {
                    extData.put("pageType", "channelPage");
                    if (isFurlSite)
                    {
                        String furlChannelNameAttrib = FurlConfig.getChannelNameAttribute();
                        // The attribute name comes from FurlConfig. When it is not configured, or
                        // the channel has no value for it, no furl entry is added.
                        String attributeValue = furlChannelNameAttrib != null ? (String) requestContext.getRequestedChannelAttrVal(furlChannelNameAttrib) : null;
                        if(attributeValue != null)
                        {
                            Map<String, String> channelNameAttributesMap = getFurlAttributeMap(furlChannelNameAttrib, attributeValue);
                            extData.put("furlChannelNameAttribute", channelNameAttributesMap);
                        }
                    }
                }
                else if (mo instanceof Template)
                {
                    extData.put("pageType", "template");
                }
                else if (mo instanceof ContentInstance)
                {
                    extData.put("pageType","itemPage");
                    extData.put("itemName", mo.getName());                    

                    if (isFurlSite)
                    {
                        String furlInstanceNameAttrib = FurlConfig.getContentInstanceNameAttribute();
                        // Unlike the channel case, the value is read from the content instance's
                        // own attribute.
                        String attributeValue = furlInstanceNameAttrib != null ? (String) mo.getAttributeValue(furlInstanceNameAttrib) : null;
                        if(attributeValue != null)
                        {
                            Map<String, String> instanceNameAttributesMap = getFurlAttributeMap(furlInstanceNameAttrib, attributeValue);
                            extData.put("furlInstanceNameAttribute", instanceNameAttributesMap);
                        }
                    }

                    if (currentSite != null) 
                    {
                        // Looks up the item page by the site's app-services id together with the
                        // instance's content management id; "itemPageId" is set only when a page
                        // is found.
                        ContentInstancePage ciPage = ContentUtil.findCiPageBySiteIdAndCiId(currentSite.getId().getId(), 
                                mo.getContentManagementId().getId());

                        if (ciPage != null)
                        {                            
                            extData.put("itemPageId", ciPage.getContentManagementId().getId());
                        }
                    }
                }
                else
                {
                    extData.put("pageType", "unknown");
                }                
                // dpmsso is reported only for dpm delivery and is "true" when the request has a
                // vgn_proxy_user attribute.
                extData.put("deliveryType", SysUtil.isDSM() ? "dsm" : "dpm");   
                if(!SysUtil.isDSM())
                {
                    String dpmsso = "false";
                    if(requestContext.getRequest().getAttribute("vgn_proxy_user") != null)
                    {
                        dpmsso = "true";
                    }
                    extData.put("dpmsso", dpmsso);
                }
                /* These statuses are primarily used to flag the management header. */
                ManagedObjectStatus status = null;
                // As with vgnextoid, a Page takes its approval status from the requested channel.
                // If that channel is null, isApproved is left out.
                if(mo instanceof Page)
                {
                    if(currentChannel != null)
                    {
                        status = currentChannel.getManagedObjectStatus();
                    }
                }
                else
                {
                    status = mo.getManagedObjectStatus();
                }
                if(status != null)
                {
                    extData.put("isApproved",status.isApproved());
                }
                PublishedStatus deploymentStatus = null;
                if(currentSite != null)
                {
                    // Deployment status is looked up on the current site by the channel's id for a
                    // Page, otherwise by the object's id.
                    if(mo instanceof Page)
                    {
                        if(currentChannel != null)
                        {
                            deploymentStatus = currentSite.getDeploymentStatus(currentChannel.getContentManagementId());                            
                        }
                    }
                    else
                    {
                            deploymentStatus = currentSite.getDeploymentStatus(mo.getContentManagementId());
                    }
                }
                
                if(deploymentStatus != null)
                {
                    // Stale content still counts as published here.
                    extData.put("isPublished", (deploymentStatus.isPublished() || deploymentStatus.isStale()));
                }
            }
            /* GRAB SITE PROPERTIES */
            extData.put("site", getSiteProperties());

            /* ALL FORMATS */
            extData.put("allformats",registeredFormats);

            /*MENU ITEM IDS */
            if(menuItemIDs != null)
            {                
                extData.put("menuItemIds",menuItemIDs);
            }            

            /* PARAMS NEEDED FOR FRONT END LOGIC */
            extData.put("format", requestContext.getFormat());
            // Writes layoutId again from the layout's content management id, the same value
            // getSelectedAttributes put above.
            if(requestContext.getPageLayout() != null)
            {
                extData.put("layoutId",requestContext.getPageLayout().getContentManagementId().getId());
            }
            // Request attributes and parameters, filtered by getRequestParams, for the front end.
            extData.put("requestParams", getRequestParams());
              
            /* ADD A RELATIVE PATH FOR PREVIEW SERVER readiness */
            extData.put("previewWebAppContext",SysUtil.getViewerContext(requestContext));
        }
        catch(Throwable t)
        {
            logger.error("Unable to create vgnextproperties",t);                        
        }        
        return extData;
    }

    /**
     * Wraps a furl attribute as {"key": name, "value": value} for the front end.
     */
    private Map<String, String> getFurlAttributeMap(String furlAttribKey, String furlAttribValue) 
    throws ApplicationException
    {    
        Map<String, String> furlAttributesMap = new HashMap<String, String>();
        furlAttributesMap.put("key", furlAttribKey);
        furlAttributesMap.put("value", furlAttribValue);
        return furlAttributesMap;
    }
    
    /**
     * Returns an empty object when there is no current site. Any failure is logged and whatever
     * keys were added before it are returned.
     */
    private JSONObject getSiteProperties()
    {    
        JSONObject siteData = new JSONObject();
        try
        {        
            Site site = requestContext.getCurrentSite();
            if(site != null)
            {
                String siteId = site.getContentManagementId().getId();
                siteData.put("siteId",siteId);
                siteData.put("siteAppSvcsId",site.getId().getId());
                siteData.put("siteName", site.getName());             
               
                Channel homeChannel = site.getHomeChannel();  
                
                siteData.put("homeChannelId",homeChannel.getContentManagementId().getId());
                siteData.put("homeChannelName",homeChannel.getName());
                
                // The default template, theme and layout references are resolved through
                // getSelectedAttributes. A reference that resolves to nothing yields a null map
                // and adds no keys.
                ManagedObjectVCMRef defaultTemplateVcmRef = site.getData().getDefaultTemplate();
                Map <String, Object> defaultTemplateData = getSelectedAttributes(defaultTemplateVcmRef);
                if(defaultTemplateData != null)
                {
                    siteData.put("siteDefaultTemplateId", defaultTemplateData.get(ID_ATTR));
                    siteData.put("siteDefaultTemplateName", defaultTemplateData.get(NAME_ATTR));
                    String thumbnail = (String)defaultTemplateData.get(THUMBNAIL_ATTR);
                    if(thumbnail != null)
                    {
                        siteData.put("siteDefaultTemplateThumbnail", thumbnail);
                    }
                }
                ManagedObjectVCMRef defaultThemeVcmRef = site.getData().getDefaultTheme();
                Map <String, Object> defaultThemeData = getSelectedAttributes(defaultThemeVcmRef);
                if(defaultThemeData!= null)
                {
                    siteData.put("defaultThemeId", defaultThemeData.get(ID_ATTR));
                    siteData.put("defaultThemeName",defaultThemeData.get(NAME_ATTR));
                    String thumbnail = (String)defaultThemeData.get(THUMBNAIL_ATTR);
                    if(thumbnail != null)
                    {
                        siteData.put("defaultThemeThumbnail", thumbnail);
                    }

                }
                
                ManagedObjectVCMRef defaultLayoutVcmRef = site.getData().getDefaultLayout();
                Map <String, Object> defaultLayoutData = getSelectedAttributes(defaultLayoutVcmRef);
                if(defaultLayoutData != null)
                {
                    siteData.put("defaultLayoutId",defaultLayoutData.get(ID_ATTR));
                    siteData.put("defaultLayoutName",defaultLayoutData.get(NAME_ATTR));
                    String thumbnail = (String)defaultLayoutData.get(THUMBNAIL_ATTR);
                    if(thumbnail != null)
                    {
                        siteData.put("defaultLayoutThumbnail", thumbnail);
                    }
                } 
                /* COLLECT ALL THE CHANNEL IDS WE CARE ABOUT */
                    Channel vExtChannel = SiteAssociationHelper.getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", false);

                    if(vExtChannel != null)

                    {

                        Channel sharedAssetsContainerChannel = SiteAssociationHelper.getChannelFromDB(vExtChannel, site, "Sharing", false);

                        if(sharedAssetsContainerChannel != null)

                        {

                            Channel sharedThemesChannel = SiteAssociationHelper.getChannelFromDB(sharedAssetsContainerChannel, site, "Themes", false);

                            if(sharedThemesChannel != null)

                            {

                                if(Channel.getNonChannelContentCount(new ChannelRef(sharedThemesChannel)) > 0)

                                {

                                    siteData.put("sharedThemesChannelId", sharedThemesChannel.getContentManagementId().getId());

                                }

                            }



                            Channel sharedTemplatesChannel = SiteAssociationHelper.getChannelFromDB(sharedAssetsContainerChannel, site, "Page Templates", false);

                            if(sharedTemplatesChannel != null)

                            {

                                if(Channel.getNonChannelContentCount(new ChannelRef(sharedTemplatesChannel)) > 0)

                                {

                                    siteData.put("sharedTemplatesChannelId", sharedTemplatesChannel.getContentManagementId().getId());

                                }

                                

                            }



                            Channel sharedRegionLayoutsChannel = SiteAssociationHelper.getChannelFromDB(sharedAssetsContainerChannel, site, "RegionLayouts", false);

                            if(sharedRegionLayoutsChannel != null)

                            {

                                if(Channel.getNonChannelContentCount(new ChannelRef(sharedRegionLayoutsChannel)) > 0)

                                {

                                    siteData.put("sharedRegionLayoutsChannelId", sharedRegionLayoutsChannel.getContentManagementId().getId());

                                }

                                

                            }



                            Channel sharedDisplayViewsChannel = SiteAssociationHelper.getChannelFromDB(sharedAssetsContainerChannel, site, "DisplayViews", false);

                            if(sharedDisplayViewsChannel != null)

                            {

                                if(Channel.getNonChannelContentCount(new ChannelRef(sharedDisplayViewsChannel)) > 0)

                                {

                                    siteData.put("sharedDisplayViewsChannelId", sharedDisplayViewsChannel.getContentManagementId().getId());

                                }                      

                            }



                            Channel sharedPageLayoutsChannel = SiteAssociationHelper.getChannelFromDB(sharedAssetsContainerChannel, site, "PageLayouts", false);

                            if(sharedPageLayoutsChannel != null)

                            {

                                if(Channel.getNonChannelContentCount(new ChannelRef(sharedPageLayoutsChannel)) > 0)

                                {

                                    siteData.put("sharedPageLayoutsChannelId", sharedPageLayoutsChannel.getContentManagementId().getId());

                                }                      

                            }



                            // The shared components channel comes from a dedicated helper rather
                            // than a name lookup, but it is still checked only when the "Sharing"
                            // channel exists.
                            Channel sharedComponentsChannel = SiteAssociationHelper.getSharedComponentsChannel(site, false);

                            if(sharedComponentsChannel != null)

                            {

                                if(Channel.getNonChannelContentCount(new ChannelRef(sharedComponentsChannel)) > 0)

                                {

                                    siteData.put("sharedComponentsChannelId", sharedComponentsChannel.getContentManagementId().getId());

                                }                      

                            }

                        }

                    }                
            }
        }
        catch(Throwable t)
        {
            logger.error("Unable to create vgnextproperties",t);                        
        }        
        return siteData;
    }

    /**
     * Prefixes every breadcrumb name with "/". For example, ["Home","News"] becomes "/Home/News",
     * and an empty array gives "".
     */
    private String getChannelPath(Channel channel)
    throws ValidationException, ApplicationException
    {
        String[] channelPathArray = channel.getBreadcrumbNamePath(true);
        String nicePath = "";
        for(int i = 0; i < channelPathArray.length; i++)
        {
          nicePath =  nicePath + "/" + channelPathArray[i];
        }
        return nicePath;
    }

    /**
     * Resolves the reference, then applies the same id, name and thumbnail extraction; an
     * unresolved reference gives null.
     */
    private Map<String, Object> getSelectedAttributes(ManagedObjectVCMRef vcmRef) throws Exception
    {
        ManagedObject mo = ContentUtil.getManagedObject(vcmRef);
        return getSelectedAttributes(mo);
    }
    
    /**
     * Returns null for a null object. Otherwise it always holds id and name, plus thumbnail when
     * the "Thumbnail" attribute holds a non-empty static file id that resolves; the value stored
     * is that file's placement path.
     */
    private Map<String, Object> getSelectedAttributes(ManagedObject mo) throws Exception
    {
        Map<String, Object> data = null;
        if(mo != null)
        {
            data = new HashMap<String, Object>();
            data.put(ID_ATTR, mo.getContentManagementId().getId());
            data.put(NAME_ATTR, mo.getName());
            String sfid = (String)mo.getAttributeValue("Thumbnail");
            if(sfid != null && sfid.length() > 0)
            {
                StaticFile sf = (StaticFile)ContentUtil.getManagedObject(new StaticFileRef(sfid));
                if(sf != null)
                {
                    data.put(THUMBNAIL_ATTR, sf.getPlacementPath());
                }
            }
        }
        return data;
    }

    /**
     * String request attributes and request parameters whose names don't start with
     * "javax.servlet", "com.garderen", "vgn" or "epi".
     * @throws Exception
     */
    private JSONObject getRequestParams() throws Exception
    {
        JSONObject obj = new JSONObject();
	ServletRequest request = pageContext.getRequest();
        Enumeration<String> attrNames = request.getAttributeNames();
        while(attrNames.hasMoreElements())
        {
            String attrName = attrNames.nextElement();
            Object attrValue = request.getAttribute(attrName);
            if(attrValue instanceof String &&
               !attrName.startsWith("javax.servlet") &&
               !attrName.startsWith("com.garderen") &&
               !attrName.startsWith("vgn") &&
               !attrName.startsWith("epi"))
            {
                obj.put(attrName, attrValue);
            }
        }
        Enumeration<String> paramNames = request.getParameterNames();
        while(paramNames.hasMoreElements())
        {
            String paramName = paramNames.nextElement();
            String paramValue = request.getParameter(paramName);
            if(!paramName.startsWith("javax.servlet") &&
               !paramName.startsWith("com.garderen") &&
               !paramName.startsWith("vgn") &&
               !paramName.startsWith("epi"))
            {
                obj.put(paramName, paramValue);
            }
        }
        return obj;
    }
}
