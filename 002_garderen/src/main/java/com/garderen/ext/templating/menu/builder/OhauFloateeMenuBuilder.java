/*
 * Builds the floating page-view menu for the object being viewed, which may be a channel, a
 * template or any other managed object (treated as content). initialize picks the menu title from
 * the target's type, and build must run after it because it reads that title. build starts from
 * the elements of an extension menu, then adds edit, open-template, publish, approve, workflow,
 * refresh and cache-clear items in that order, with separators between groups. Whether publish,
 * approve and cache-clear items are enabled depends on approval and deployment state read from the
 * current site. The two private helpers make the cache-clear query strings and their menu items.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.menu.MenuSeparator;
import com.garderen.ext.templating.menu.resource.MenuResource;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The Class OhauFloateeMenuBuilder.
 */
public class OhauFloateeMenuBuilder extends PageMenuBuilder {
    /**
     * Title given to the Menu created in build; it stays null until initialize sets it, so build
     * before initialize yields an untitled menu.
     */
    protected String menuTitle = null;

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.ext.templating.menu.builder.CommonMenuBuilderBase#initialize
     * (com.garderen.ext.templating.util.RequestContext)
     */
    public void initialize(RequestContext requestContext) throws ApplicationException, ValidationException, AuthorizationException
    {
        super.initialize(requestContext);
        // A target that is neither a Channel nor a Template, including a null target (instanceof
        // is false for null), gets the content-view title.
        if (getTargetObject() instanceof Channel)
        {
            this.menuTitle = requestContext.getMessage("VGN_EXT_PICETS_PAGE_VIEW");
        } else if (getTargetObject() instanceof Template)
        {
            this.menuTitle = requestContext.getMessage("VGN_EXT_PICETS_TEMPLATE_VIEW");
        } else
        {
            this.menuTitle = requestContext.getMessage("VGN_EXT_PICETS_CONTENT_VIEW");
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.ext.templating.menu.builder.IFloateeMenuBuilder#build(java
     * .lang.String)
     */
    public Menu build(String id) throws ApplicationException, ValidationException, AuthorizationException
    {
        MenuItem editMenuElement;

        // The same edit script serves all three edit branches below; only the item id and label
        // message differ by target type.
        String editJS = getEditJs();
        Menu floateeMenu = new Menu(id, menuTitle);

        // The extension builder's elements become this menu's first elements, so any extension
        // items appear before the built-in edit item; an empty or null list leaves the new menu as
        // constructed.
        Menu extendedMenu = getExtendedFloateeMenu(getRequestContext(), id);

        ArrayList menuElements = extendedMenu.getMenuElements();
        if (menuElements != null && menuElements.size() > 0)
        {
            floateeMenu.setMenuElements(menuElements);
        }

        if (getTargetObject() instanceof Channel)
        {
            editMenuElement =
                    new MenuItem("edit", "floatee_menu_TR_editpage", getRequestContext().getMessage("VGN_EXT_PICETS_EDIT_PAGE"));
            editMenuElement.setJsCall(editJS);
            floateeMenu.addMenuElement(editMenuElement);
        } else if (getTargetObject() instanceof Template)
        {
            editMenuElement =
                    new MenuItem("edit", "floatee_menu_TR_edittemplate",
                            getRequestContext().getMessage("VGN_EXT_PICETS_EDIT_TEMPLATE"));
            editMenuElement.setJsCall(editJS);
            floateeMenu.addMenuElement(editMenuElement);
        } else
        {
            editMenuElement =
                    new MenuItem("edit", "floatee_menu_TR_editcontent", getRequestContext().getMessage("VGN_EXT_PICETS_EDIT_CONTENT"));
            editMenuElement.setJsCall(editJS);
            floateeMenu.addMenuElement(editMenuElement);
        }

        // Templates get no open-template item, and other targets get one only when the request
        // resolves a template.
        if (!(getTargetObject() instanceof Template))
        {
            LinkSpec linkSpec = new LinkSpec();
            String open_template_window;
            String editTemplateJS;
            
            Template template = getRequestContext().getTemplateForRequest();

            if (template != null)
            {

                linkSpec.setOid(template.getContentManagementId().getId());

                linkSpec.setChannelId(getCurrentChannelVCMRefString());
                // The popup window name includes the target's reference string, so each target
                // gets its own named window.
                open_template_window = "OpenTemplate_" + getTargetVcmRefString();
                editTemplateJS =
                        "SimplePopwin('" + LinkBuilder.buildLink(linkSpec, getRequestContext(), false, true) + "', '" + open_template_window
                                + "', '', '800', '600'); return false;";
                editMenuElement =
                        new MenuItem("opentemplate", "floatee_menu_TR_opentemplate", getRequestContext().getMessage(
                                "VGN_EXT_PICETS_OPEN_TEMPLATE"));
                editMenuElement.setJsCall(editTemplateJS);
                floateeMenu.addMenuElement(editMenuElement);
            }
        }

        // Defaults for the publish script: primary object reference with job type "content"; a
        // channel target overrides both below.
        String publishJobVgnContentType = "content";
        String publishcontent = getPrimaryObjectVCMRefString();

        // Publishing is disabled for templates of a type other than 1 and
        // when no current channel or site is available
        if (!(getTargetObject() instanceof Template && ((Template) getTargetObject()).getType() != 1)
                && getCurrentChannel() != null && getCurrentSite() != null)
        {
            // These stay false unless the primary object is published, so the third enabling rule
            // below can only fire for published objects.
            boolean isAssocTemplateStale = false;
            boolean isAssocTemplateInProcess = false;
            PublishedStatus templateDeploymentStatus = null;
            
            String format = getRequestContext().getFormat();

            // Template for the current site, target object and request format; its approval and
            // deployment state feed the enabling rules.
            Template assocTemplate = PageUtil.getTemplateForManagedObject(getCurrentSite(), getTargetObject(), format);
            boolean isAssocTemplateApproved = assocTemplate.getManagedObjectStatus().isApproved();

            // Channel flags default to true, so for non-channel targets the second enabling rule
            // (not published and not in process) can never hold.
            boolean associatedChannelApproved = true;
            boolean associatedChannelisPublished = true; // Initially default to
                                                         // true
            boolean associatedChannelisInProcess = true; // Initially default to
                                                         // true
            // Deployment status of the current channel, only set when the
            // target object is a channel
            PublishedStatus chanDeploymentStatus = null;

            if (getTargetObject() instanceof Channel)
            {
                // Only channel targets read the channel's own deployment and approval state, and
                // they publish the channel reference with job type "channelnorecursion" instead of
                // the primary object.
                chanDeploymentStatus = getCurrentSite().getDeploymentStatus(getCurrentChannel().getContentManagementId());
                associatedChannelisPublished = chanDeploymentStatus.isPublished();
                associatedChannelisInProcess = chanDeploymentStatus.isInProcess();
                associatedChannelApproved = getCurrentChannel().getManagedObjectStatus().isApproved();
                publishJobVgnContentType = "channelnorecursion";
                publishcontent = getCurrentChannelVCMRefString();
            }

            // Text from message key 81, passed as the fifth argument of the publish script.
            String channelNotApproved = getRequestContext().getMessage("81");

            // Define the deployment status for the object we are viewing
            PublishedStatus deploymentStatus = getCurrentSite().getDeploymentStatus(
                    getRequestContext().getPrimaryRequestedObject().getContentManagementId());

            // Only published objects can have a stale associated template
            if (deploymentStatus.isPublished())
            {
                templateDeploymentStatus = getCurrentSite().getDeploymentStatus(assocTemplate.getContentManagementId());
                isAssocTemplateStale = templateDeploymentStatus.isStale();
                isAssocTemplateInProcess = templateDeploymentStatus.isInProcess();
            }

            // Example with channel approved, content "C", site "S", channel "H":
            // publishManagedObject('true','C','S', 'H', '<msg>', 'content' ).
            String publishJS =
                    "publishManagedObject('" + associatedChannelApproved + "','" + publishcontent + "','" + getCurrentSiteVCMRefString()
                            + "', '" + getCurrentChannelVCMRefString() + "', '" + channelNotApproved + "', '" + publishJobVgnContentType
                            + "' )";

            MenuItem publishMenuElement =
                    new MenuItem("publish", "floatee_menu_TR_publish", getRequestContext().getMessage("VGN_EXT_PICETS_PUBLISH"));
            publishMenuElement.setJsCall(publishJS);
            // Rules are tried in order and the first match enables the item. Example: an approved,
            // already published object fails the first rule; as a non-channel it fails the second;
            // if its template is approved, stale and not in process, the third enables publishing.
            if (isStatusApproved() && !deploymentStatus.isPublished() && !deploymentStatus.isInProcess())
            {
                publishMenuElement.setEnabled(true);
            } else if (!associatedChannelisPublished && !associatedChannelisInProcess)
            {
                publishMenuElement.setEnabled(true);
            } else if (isAssocTemplateApproved && isAssocTemplateStale && !isAssocTemplateInProcess)
            {
                publishMenuElement.setEnabled(true);
            } else
            {
                publishMenuElement.setEnabled(false);
            }
            floateeMenu.addMenuElement(publishMenuElement);
        } else
        {
            // The publish item is still added, disabled with an empty script, so the menu keeps
            // the same item set whether or not publishing applies.
            MenuItem publishMenuElement =
                    new MenuItem("publish", "floatee_menu_TR_publish", getRequestContext().getMessage("VGN_EXT_PICETS_PUBLISH"));
            publishMenuElement.setJsCall("");
            publishMenuElement.setEnabled(false);
            floateeMenu.addMenuElement(publishMenuElement);
        }

        // Approve object if not approved
        String approveJS;
        try
        {
            // The current link is URL-encoded so it can travel as one script argument; if the
            // encoding name is rejected, the raw link is used instead.
            approveJS = "approveManagedObject('" + getTargetVcmRefString() + "', '" + URLEncoder.encode(getRequestContext().getCurrentLink(), "utf8") + "')";
        } catch (UnsupportedEncodingException e)
        {
            approveJS = "approveManagedObject('" + getTargetVcmRefString() + "', '" + getRequestContext().getCurrentLink() + "')";
        }
        MenuItem approveMenuElement =
                new MenuItem("approve", "floatee_menu_TR_approve", getRequestContext().getMessage("VGN_EXT_PICETS_APPROVE"));
        approveMenuElement.setJsCall(approveJS);
        // Approve is enabled exactly when the object is not yet approved.
        if (!isStatusApproved())
        {
            approveMenuElement.setEnabled(true);
        } else
        {
            approveMenuElement.setEnabled(false);
        }
        floateeMenu.addMenuElement(approveMenuElement);

        floateeMenu.addMenuElement(new MenuSeparator());

        // Workflow starts on the primary object reference, not on the target reference used by
        // edit and approve.
        String wfJS = "startProcessOnManagedObject('" + getPrimaryObjectVCMRefString() + "')";
        MenuItem wfMenuElement =
                new MenuItem("startwf", "floatee_menu_TR_startwfl", getRequestContext().getMessage("VGN_EXT_PICETS_STARTWFL"));
        wfMenuElement.setJsCall(wfJS);
        floateeMenu.addMenuElement(wfMenuElement);

        floateeMenu.addMenuElement(new MenuSeparator());

        // Navigates the browser to the refresh link; whether that link is a full URL follows
        // SysUtil.isGenerateFullURL().
        String refreshJS =
                " window.location.href = '"
                        + LinkBuilder.buildLink(getRefreshLinkSpec(), getRequestContext(), false, SysUtil.isGenerateFullURL()) + "';";

        MenuItem refreshMenuElement =
                new MenuItem("refresh", "floatee_menu_TR_refresh", getRequestContext().getMessage("VGN_EXT_PICETS_REFRESH"));
        refreshMenuElement.setJsCall(refreshJS);
        floateeMenu.addMenuElement(refreshMenuElement);

        floateeMenu.addMenuElement(new MenuSeparator());

        // Begin Render Cache Refresh Menu Items
        MenuItem clearPageScopedMenuItem = null;
        MenuItem clearTemplateScopedMenuItem = null;
        MenuItem clearAllMenuItem = null;
        // Cache-clear options get a script only for published targets that have matching regions;
        // every other case builds disabled placeholders.
        if (isPublished())
        {
            String queryString = null;
            String alertMessage = null;
            String optionString = null;
            String objectId = getTargetObject().getContentManagementId().getId();
            Template requestTemplate = getRequestContext().getTemplateForRequest();
            // With no template for the request, templateId is null and the template parameter is
            // left out of the query strings below.
            String templateId = (requestTemplate != null) ? requestTemplate.getId() : null;
            String siteId = getRequestContext().getCurrentSite().getId().getId();
            // If TARGET OBJECT IS A TEMPLATE
            if (getTargetObject() instanceof Template)
            {
                // If Template has template-scoped regions configured
                if (hasTemplateComponents())
                {
                    // Template-only query, e.g. templateId "T" gives "vgnTemplateId=T".
                    queryString = buildQueryStringForCacheClear(templateId, null, null, null);
                    alertMessage = getRequestContext().getMessage("108");
                    optionString = getRequestContext().getMessage("116");
                    clearTemplateScopedMenuItem = buildHtmlForCacheClear(getRequestContext(), queryString, alertMessage, optionString, "templateregions");
                } else
                // if no template regions are configured
                {
                    // Disabled template-scoped refresh option
                    optionString = getRequestContext().getMessage("116");
                    clearTemplateScopedMenuItem = buildHtmlForCacheClear(getRequestContext(), null, null, optionString, null);
                }

            } else if (getTargetObject() instanceof Channel)
            {
                // If page has page-scoped regions configured
                if (hasPageComponents())
                {
                    // Page query without a template, e.g. page "P" and site "S" give
                    // "vgnPageId=P&vgnSiteId=S".
                    queryString = buildQueryStringForCacheClear(null, objectId, siteId, null);
                    alertMessage = getRequestContext().getMessage("107");
                    optionString = getRequestContext().getMessage("113");
                    clearPageScopedMenuItem = buildHtmlForCacheClear(getRequestContext(), queryString, alertMessage, optionString, "pageregions");
                } else
                // if page does not have page-scoped regions
                {
                    // Disabled page-scoped refresh option
                    optionString = getRequestContext().getMessage("113");
                    clearPageScopedMenuItem = buildHtmlForCacheClear(getRequestContext(), null, null, optionString, null);
                }

                // If Target Object is a Page and ...
                // if page or template-scoped regions are configured
                if (hasTemplateComponents() || hasPageComponents())
                {
                    // Combined query, e.g. template "T", page "P", site "S" give
                    // "vgnTemplateId=T&vgnPageId=P&vgnSiteId=S".
                    queryString = buildQueryStringForCacheClear(templateId, objectId, siteId, null);
                    alertMessage = getRequestContext().getMessage("117");
                    optionString = getRequestContext().getMessage("114");
                    clearAllMenuItem = buildHtmlForCacheClear(getRequestContext(), queryString, alertMessage, optionString, "allregions");
                } else
                // if neither page nor template-scoped regions are configured
                {
                    // Disable the all regions refresh option
                    optionString = getRequestContext().getMessage("114");
                    clearAllMenuItem = buildHtmlForCacheClear(getRequestContext(), null, null, optionString, null);
                }
            } else
            // If Target Object is a Content Instance
            {
                // Content-instance query, e.g. template "T", object "C", site "S" give
                // "vgnTemplateId=T&vgnContentInstanceId=C&vgnSiteId=S".
                queryString = buildQueryStringForCacheClear(templateId, null, siteId, objectId);
                alertMessage = getRequestContext().getMessage("118");
                optionString = getRequestContext().getMessage("115");
                clearAllMenuItem = buildHtmlForCacheClear(getRequestContext(), queryString, alertMessage, optionString, "allregions");
            }

        } else
        // If the Target Object is not Published, disable the appropriate
        // refresh options
        {
            // With no query string and no option key, each item built here is disabled, with an
            // empty script and null name and id.
            String optionString = null;
            // If TARGET OBJECT IS A TEMPLATE, only disable the Template-scoped
            // renders refresh option
            if (getTargetObject() instanceof Template)
            {
                optionString = getRequestContext().getMessage("116");
                clearTemplateScopedMenuItem = buildHtmlForCacheClear(getRequestContext(), null, null, optionString, null);
            } else if (getTargetObject() instanceof Channel)
            {
                optionString = getRequestContext().getMessage("113");
                clearPageScopedMenuItem = buildHtmlForCacheClear(getRequestContext(), null, null, optionString, null);
                optionString = getRequestContext().getMessage("114");
                clearTemplateScopedMenuItem = buildHtmlForCacheClear(getRequestContext(), null, null, optionString, null);
            } else
            // If TARGET OBJECT IS A CONTENT INSTANCE
            {
                // Disable the all regions refresh option
                optionString = getRequestContext().getMessage("115");
                clearTemplateScopedMenuItem = buildHtmlForCacheClear(getRequestContext(), null, null, optionString, null);
            }
        }
        // Set the parent Root Option for Cache Refresh
        MenuItem clearCacheMenuItem = new MenuItem("clearcache", "floatee_menu_TR_clearcache", getRequestContext().getMessage("109"));
        floateeMenu.addMenuElement(clearCacheMenuItem);

        if (null != clearPageScopedMenuItem)
        {
            floateeMenu.addMenuElement(clearPageScopedMenuItem);
        }
        if (null != clearTemplateScopedMenuItem)
        {
            floateeMenu.addMenuElement(clearTemplateScopedMenuItem);
        }
        if (null != clearAllMenuItem)
        {
            floateeMenu.addMenuElement(clearAllMenuItem);
        }

        return floateeMenu;
    }

    /**
     * Makes one cache-clear option: a non-null query string gives a cacheRefresh script carrying
     * the query and alert message, while a null one gives a disabled item with an empty script.
     */
    private MenuItem buildHtmlForCacheClear(RequestContext requestContext, String queryString, String message, String optionString, String optionKey)
    {
        String id = null;
        if (null != optionKey)
        {
            // e.g. option key "pageregions" gives the id "floatee_menu_TR_pageregions"; a null key
            // leaves both name and id null.
            id = "floatee_menu_TR_"+ optionKey;
        }
        MenuItem menuItem = new MenuItem(optionKey, id, optionString);
        String clearCacheJS = "";
        if (queryString != null)
        {
            clearCacheJS = "cacheRefresh('" + queryString + "','" + message + "')";
        } else
        {
            menuItem.setEnabled(false);
        }
        menuItem.setJsCall(clearCacheJS);
        // Every option, enabled or not, gets the same reset icon and alt text from message key 46.
        menuItem.setImage("/vgn-ext-templating/icon_reset.gif");
        menuItem.setAltText(requestContext.getMessage("46"));
        return menuItem;
    }

    /**
     * Appends parameters in the fixed order template, page, content instance, site and skips null
     * ones; "&" goes before the page only when a template was written, and is always written
     * before the content instance and the site.
     */
    private String buildQueryStringForCacheClear(String templateId, String pageId, String siteName, String contentInstanceId)
            throws ApplicationException
    {
        StringBuffer queryString = new StringBuffer();
        if (templateId != null)
        {
            queryString.append("vgnTemplateId");
            queryString.append("=");
            queryString.append(templateId);
        }
        if (pageId != null)
        {
            if (templateId != null)
                queryString.append("&");
            queryString.append("vgnPageId");
            queryString.append("=");
            queryString.append(pageId);
        }
        if (contentInstanceId != null)
        {
            queryString.append("&");
            queryString.append("vgnContentInstanceId");
            queryString.append("=");
            queryString.append(contentInstanceId);
        }
        if (siteName != null)
        {
            queryString.append("&");
            queryString.append("vgnSiteId");
            queryString.append("=");
            queryString.append(siteName);
        }
        return queryString.toString();
    }

    protected String getEditJs()
    {
        // Example with target reference "R":
        // SimplePopwin('/AppConsole/secure/cmaViewer.do?spfAId=R&propertiesClose=true', 'R', '',
        // '800', '600'); return false; the trailing return false stops the link's default action.
        String editJS = "SimplePopwin('/AppConsole/secure/cmaViewer.do?spfAId=" + getTargetVcmRefString() + "&propertiesClose=true', '"
                + getTargetVcmRefString() + "', '', '800', '600'); return false;";
        return editJS;
    }

    protected Menu getExtendedFloateeMenu(RequestContext requestContext, String id) throws ApplicationException, ValidationException,
            AuthorizationException
    {
        // The extension builder is initialized with this request and built with the same id as the
        // floating menu, so its elements share that id.
        IMenuBuilder menuBuilder = MenuResource.getExtendedFloateeMenuBuilder();
        menuBuilder.initialize(requestContext);
        return menuBuilder.build(id);
    }
}
