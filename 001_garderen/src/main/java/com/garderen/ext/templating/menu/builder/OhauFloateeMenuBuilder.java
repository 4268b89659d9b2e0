/*
 * Builds the floating context menu for the page, template or content item being viewed, after
 * initialize picks a menu title from the target's type. build starts from whatever elements the
 * extended floatee builder returns, then appends edit, open template (non-templates only),
 * publish, approve, start workflow, refresh and a cache-clear group, with separators before the
 * last three groups. Each item carries a JavaScript call string built from references in the
 * request context, and its enabled flag comes from approval and deployment status. The published
 * and component flags set by PageMenuBuilder.initialize decide which cache-clear items get a real
 * query string, so initialize must run before build.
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
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class OhauFloateeMenuBuilder extends PageMenuBuilder
{
	/**
	 * Title shown on the menu header; it stays null until initialize sets it from the target's
	 * type, so build relies on initialize having run.
	 */
	protected String menuTitle = null;

	/**
	 * Runs the parent initialization first so the target object, component flags and published
	 * flag are ready, then picks the title: Channel targets get the page view text, Template
	 * targets the template view text, and anything else the content view text.
	 */
	public void initialize(RequestContext requestContext) throws ApplicationException, ValidationException, AuthorizationException
	{
		super.initialize(requestContext);

		// Set Page Title
	if (getTargetObject() instanceof Channel){
		    menuTitle = requestContext.getMessage("VGN_EXT_PICETS_PAGE_VIEW");
		} else if (getTargetObject() instanceof Template){
		    menuTitle = requestContext.getMessage("VGN_EXT_PICETS_TEMPLATE_VIEW");
		} else {
				menuTitle = requestContext.getMessage("VGN_EXT_PICETS_CONTENT_VIEW");
		}

	}
	

	public Menu build(String id) throws ApplicationException, ValidationException, AuthorizationException
	{
		// Computed once because each of the three edit branches below attaches the same popup
		// call; only the label and row id differ between them.
		String editJS = getEditJs();

		// Main menu item
		Menu floateeMenu = new Menu(id, menuTitle);

		// Extended Menu
		Menu extendedMenu = getExtendedFloateeMenu(getRequestContext(), id);

		// The extended menu's element list is adopted as this menu's starting list, so the
		// extended builder's items come first and everything added below follows them; a null or
		// empty list is skipped and the menu keeps its own list.
		ArrayList menuElements = extendedMenu.getMenuElements();
		if (menuElements != null && menuElements.size() > 0)
		{
			floateeMenu.setMenuElements(menuElements);
		}

		// Edit
		if (this.getTargetObject() instanceof Channel) {
			// The row id tells the three edit variants apart: editpage for Channel, edittemplate
			// for Template, editcontent for anything else.
			MenuItem editMenuElement = new MenuItem("edit", "floatee_menu_TR_editpage", getRequestContext().getMessage("VGN_EXT_PICETS_EDIT_PAGE"));
		
			editMenuElement.setJsCall(editJS);
			floateeMenu.addMenuElement(editMenuElement);
		} else if (this.getTargetObject() instanceof Template) {
			MenuItem editMenuElement = new MenuItem("edit", "floatee_menu_TR_edittemplate", getRequestContext().getMessage("VGN_EXT_PICETS_EDIT_TEMPLATE"));
		
			editMenuElement.setJsCall(editJS);
			floateeMenu.addMenuElement(editMenuElement);
		} else {
			MenuItem editMenuElement = new MenuItem("edit", "floatee_menu_TR_editcontent", getRequestContext().getMessage("VGN_EXT_PICETS_EDIT_CONTENT"));
		
			editMenuElement.setJsCall(editJS);
			floateeMenu.addMenuElement(editMenuElement);
		}

			//Open Template
			if(!(this.getTargetObject() instanceof Template))  
			{
				String editTemplateJS;
				LinkSpec linkSpec = new LinkSpec();
				Template template = this.getRequestContext().getTemplateForRequest();

				// A Template target is itself what is being viewed, so this item is built only for
				// other targets, and only when the request resolved a template; with no template
				// the item is left out entirely rather than shown disabled.
				if(template != null)
				{
					linkSpec.setOid(template.getContentManagementId().getId());
					linkSpec.setChannelId(getCurrentChannelVCMRefString());
					// The popup window name is keyed on the target reference, so each target gets
					// its own template window name; 800 by 600 is the requested size.
					String open_template_window = "OpenTemplate_"+ this.getTargetVcmRefString();
					editTemplateJS = "SimplePopwin('"+ LinkBuilder.buildLink(linkSpec, this.getRequestContext(),false,true)
													 +"', '" + open_template_window 											  											 										 +"', '', '800', '600'); return false;";	
		
			MenuItem editMenuElement = new MenuItem("opentemplate",  "floatee_menu_TR_opentemplate", getRequestContext().getMessage("VGN_EXT_PICETS_OPEN_TEMPLATE"));
			editMenuElement.setJsCall(editTemplateJS);
			floateeMenu.addMenuElement(editMenuElement);
				}
			}

			//Publish
		String publishJobVgnContentType = "content";
		// These defaults describe a content publish of the primary object; a Channel target
		// switches both to a non-recursive channel publish of the current channel further down.
		String publishcontent = this.getPrimaryObjectVCMRefString();

		// Publish is shown but disabled for a Template whose type is not VAP, or when there is no
		// current channel or site, because the enabled path below reads deployment status from the
		// current site.
		if (((this.getTargetObject() instanceof Template)                  &&
				 ((Template)this.getTargetObject()).getType() != RenderUtil.TEMPLATE_TYPE_VAP)              ||
				 this.getCurrentChannel() == null                                ||
				 this.getCurrentSite() == null                                      )
		{
			MenuItem publishMenuElement = new MenuItem("publish", "floatee_menu_TR_publish", getRequestContext().getMessage("VGN_EXT_PICETS_PUBLISH"));

			publishMenuElement.setJsCall("");
			publishMenuElement.setEnabled(false);
			floateeMenu.addMenuElement(publishMenuElement);
        } else { 
					boolean isAssocTemplateStale = false;
					boolean isAssocTemplateInProcess = false;
					PublishedStatus templateDeploymentStatus = null;
					String format = this.getRequestContext().getFormat();
					// The template associated with the target for the current site and request
					// format; its approval and, when the primary object is published, its
					// staleness feed the enable rules below.
					Template assocTemplate = PageUtil.getTemplateForManagedObject(this.getCurrentSite(), this.getTargetObject(), format);
					boolean isAssocTemplateApproved = assocTemplate.getManagedObjectStatus().isApproved();
					

					// These start true so that for non-Channel targets the channel checks pass
					// 'true' to the publish script and cannot trigger the second enable rule
					// below.
					boolean associatedChannelApproved = true;
					boolean associatedChannelisPublished = true;
					boolean associatedChannelisInProcess = true;
					PublishedStatus chanDeploymentStatus = null;
			
				 if (this.getTargetObject() instanceof Channel){
				 	 chanDeploymentStatus = this.getCurrentSite().getDeploymentStatus((this.getCurrentChannel()).getContentManagementId());
			 		  associatedChannelisPublished = chanDeploymentStatus.isPublished();
			 		  associatedChannelisInProcess = chanDeploymentStatus.isInProcess();
					 	associatedChannelApproved = (this.getCurrentChannel()).getManagedObjectStatus().isApproved();
					 	publishJobVgnContentType = "channelnorecurse";
					 	publishcontent = this.getCurrentChannelVCMRefString();


				} 
				String channelNotApproved = this.getRequestContext().getMessage("81");
				// Template staleness is looked up only when the primary requested object is
				// already published; otherwise both template flags stay false and the third enable
				// rule cannot apply.
				PublishedStatus deploymentStatus = this.getCurrentSite().getDeploymentStatus(this.getRequestContext().getPrimaryRequestedObject().getContentManagementId());
				if (deploymentStatus.isPublished()){
					templateDeploymentStatus = this.getCurrentSite().getDeploymentStatus(assocTemplate.getContentManagementId());
					isAssocTemplateStale = templateDeploymentStatus.isStale();
					isAssocTemplateInProcess = templateDeploymentStatus.isInProcess();
				}

			// Every argument is passed as a quoted string, including the channel approval flag as
			// 'true' or 'false'; the channel-not-approved message is handed over for the script to
			// use.
			String publishJS = "publishManagedObject('"+associatedChannelApproved+ "','" +publishcontent+ "','" +this.getCurrentSiteVCMRefString() + "', '"+this.getCurrentChannelVCMRefString()+"', '"+channelNotApproved+"', '"+publishJobVgnContentType+"' )";
			MenuItem publishMenuElement = new MenuItem("publish", "floatee_menu_TR_publish", getRequestContext().getMessage("VGN_EXT_PICETS_PUBLISH"));
			publishMenuElement.setJsCall(publishJS);
			
			// Publish is enabled when any of three rules holds: the target is approved and the
			// primary object is neither published nor in process; the channel (Channel targets
			// only) is neither published nor in process; or the associated template is approved,
			// stale and not in process. Example: an approved, already published page whose
			// approved template has gone stale is enabled by the third rule.
			if(this.isStatusApproved() && (!deploymentStatus.isPublished() && !deploymentStatus.isInProcess())){  //Not Published nor In Process
				publishMenuElement.setEnabled(true);
				}
				else if ((!associatedChannelisPublished && !associatedChannelisInProcess)){
					publishMenuElement.setEnabled(true);
				} 
					else if (isAssocTemplateApproved  && isAssocTemplateStale && !isAssocTemplateInProcess){
				 		publishMenuElement.setEnabled(true);
					} 
						else {
							publishMenuElement.setEnabled(false);
					}
			
			floateeMenu.addMenuElement(publishMenuElement);
        }

		//Approve 
        String approveJS;
        // The current link is URL-encoded as UTF-8 so it can sit inside the quoted script
        // argument; if that charset is reported unsupported, the raw link is used instead.
        try{
            approveJS = "approveManagedObject('"+getTargetVcmRefString()+"', '"+URLEncoder.encode(getRequestContext().getCurrentLink(), "utf8")+"')";
        } catch (UnsupportedEncodingException e){
            approveJS = "approveManagedObject('"+getTargetVcmRefString()+"', '"+getRequestContext().getCurrentLink()+"')";
    
		}

        MenuItem approveMenuElement = new MenuItem("approve", "floatee_menu_TR_approve", getRequestContext().getMessage("VGN_EXT_PICETS_APPROVE"));
        approveMenuElement.setJsCall(approveJS);
        // Approve is enabled only while the target is not yet approved.
        if (!this.isStatusApproved())
            approveMenuElement.setEnabled(true);
        else
            approveMenuElement.setEnabled(false);
        floateeMenu.addMenuElement(approveMenuElement);
       
		//Start Workflow
        floateeMenu.addMenuElement(new MenuSeparator());
        // Uses the primary object reference, as publish does by default, rather than the target
        // reference used by edit and approve.
        String wfJS = "startProcessOnManagedObject('"+this.getPrimaryObjectVCMRefString()+"')";
        MenuItem wfMenuElement = new MenuItem("startwf", "floatee_menu_TR_startwfl", getRequestContext().getMessage("VGN_EXT_PICETS_STARTWFL"));
        wfMenuElement.setJsCall(wfJS);
        floateeMenu.addMenuElement(wfMenuElement);

		//Refresh
        floateeMenu.addMenuElement(new MenuSeparator());
        // Reloads the refresh link spec that PageMenuBuilder.initialize marked with vgnextrefresh;
        // the last buildLink flag comes from SysUtil.isGenerateFullURL.
        String refreshJS = " window.location.href = '" + LinkBuilder.buildLink(getRefreshLinkSpec(),this.getRequestContext(),false,SysUtil.isGenerateFullURL())+ "';";
        MenuItem refreshMenuElement = new MenuItem("refresh", "floatee_menu_TR_refresh", getRequestContext().getMessage("VGN_EXT_PICETS_REFRESH"));
        refreshMenuElement.setJsCall(refreshJS);
        floateeMenu.addMenuElement(refreshMenuElement);

		//Clear Cache
		floateeMenu.addMenuElement(new MenuSeparator());
		
		// Up to three scoped cache-clear items; any that stays null is not added, so which ones
		// appear depends on target type and published state.
		MenuItem clearPageScopedMenuItem = null;
		MenuItem clearTemplateScopedMenuItem = null;
		MenuItem clearAllMenuItem = null;
		
		// Only a published primary object can get cache-clear items with query strings; in the
		// unpublished branch below, every item is built disabled with an empty call.
		if (isPublished()) {
			String queryString = null;
			String alertMessage = null;
			String optionString = null;

			String objectId = this.getTargetObject().getContentManagementId().getId();
			// A request without a template gives a null template id.
			Template requestTemplate = this.getRequestContext().getTemplateForRequest();
			String templateId = (requestTemplate != null) ? requestTemplate.getId() : null;
			String siteId = this.getRequestContext().getCurrentSite().getId().getId();
					   
			// Template targets get one template-scoped item, active only when the template has
			// components and keyed by template id alone, e.g. vgnTemplateId=T1.
			if (this.getTargetObject() instanceof Template) {
				
				if (hasTemplateComponents())
				{
					queryString = buildQueryStringForCacheClear(templateId, null, null, null);
					alertMessage = this.getRequestContext().getMessage("108");
					optionString = this.getRequestContext().getMessage("116");
					clearTemplateScopedMenuItem = buildHtmlForCacheClear(this.getRequestContext(), queryString, alertMessage, optionString, "templateregions");
				} else {
					optionString = this.getRequestContext().getMessage("116");
					clearTemplateScopedMenuItem = buildHtmlForCacheClear(this.getRequestContext(), null, null, optionString, null);    
				}
			} else if (this.getTargetObject() instanceof Channel) {
				// Channel targets get a page item keyed by page and site
				// (vgnPageId=P1&vgnSiteId=S1) and an all item that adds the template
				// (vgnTemplateId=T1&vgnPageId=P1&vgnSiteId=S1); each is disabled when the
				// components it checks are absent.
				if (hasPageComponents())
				{
					queryString = buildQueryStringForCacheClear(null, objectId, siteId, null);
					alertMessage = this.getRequestContext().getMessage("107");
					optionString = this.getRequestContext().getMessage("113");
					clearPageScopedMenuItem = buildHtmlForCacheClear(this.getRequestContext(), queryString, alertMessage, optionString, "pageregions");
				} else {
					optionString = this.getRequestContext().getMessage("113");
					clearPageScopedMenuItem = buildHtmlForCacheClear(this.getRequestContext(), null, null, optionString, null);        
				}
				if (hasTemplateComponents() || hasPageComponents())
				{
					queryString = buildQueryStringForCacheClear(templateId, objectId, siteId, null);
					alertMessage = this.getRequestContext().getMessage("117");
					optionString = this.getRequestContext().getMessage("114");
					clearAllMenuItem = buildHtmlForCacheClear(this.getRequestContext(), queryString, alertMessage, optionString, "allregions");
				} else {
					optionString = this.getRequestContext().getMessage("114");
					clearAllMenuItem = buildHtmlForCacheClear(this.getRequestContext(), null, null, optionString, null);    
				}
			} else {
				// Any other target gets a single all item keyed by template, site and the target
				// as content instance; with template T1, site S1 and item C1 the string is
				// vgnTemplateId=T1&vgnContentInstanceId=C1&vgnSiteId=S1.
				queryString = buildQueryStringForCacheClear(templateId, null, siteId, objectId);
				alertMessage = this.getRequestContext().getMessage("118");
				optionString = this.getRequestContext().getMessage("115");
				clearAllMenuItem = buildHtmlForCacheClear(this.getRequestContext(), queryString, alertMessage, optionString, "allregions");
			}
			
		} else {
			// Unpublished case: every item here is built without a query string or option key, so
			// each is disabled and has a null key and row id.
			String optionString = null;		
			if (this.getTargetObject() instanceof Template) {
				optionString = this.getRequestContext().getMessage("116");
				clearTemplateScopedMenuItem = buildHtmlForCacheClear(this.getRequestContext(), null, null, optionString, null);    
			} else if (this.getTargetObject() instanceof Channel) {
				optionString = this.getRequestContext().getMessage("113");
				clearPageScopedMenuItem = buildHtmlForCacheClear(this.getRequestContext(), null, null, optionString, null);    
				optionString = this.getRequestContext().getMessage("114");
				clearTemplateScopedMenuItem = buildHtmlForCacheClear(this.getRequestContext(), null, null, optionString, null);    
			} else {
				optionString = this.getRequestContext().getMessage("115");
				clearTemplateScopedMenuItem = buildHtmlForCacheClear(this.getRequestContext(), null, null, optionString, null);    
			}
		}    
		
		// The clear-cache header item is added before its scoped items, which then follow in page,
		// template, all order.
		MenuItem clearCacheMenuItem = new MenuItem("clearcache", "floatee_menu_TR_clearcache", this.getRequestContext().getMessage("109"));
		floateeMenu.addMenuElement(clearCacheMenuItem);
		if (clearPageScopedMenuItem != null)
		{
			floateeMenu.addMenuElement(clearPageScopedMenuItem);
		}
		
		if (clearTemplateScopedMenuItem!= null)
		{
			floateeMenu.addMenuElement(clearTemplateScopedMenuItem);
		}
		
		if (clearAllMenuItem != null)
		{
			floateeMenu.addMenuElement(clearAllMenuItem);
		}
		

        return floateeMenu;
	}
	
 	/**
 	 * Builds one cache-clear item: a null optionKey gives a null key and a null row id, otherwise
 	 * the row id is floatee_menu_TR_ plus the key; every item gets the reset icon and the same alt
 	 * text.
 	 */
 	private MenuItem buildHtmlForCacheClear(RequestContext requestContext, String queryString, String message, String optionString, String optionKey)
    {
		String id = null;
		if (optionKey != null)
			id = "floatee_menu_TR_" + optionKey;
        
		MenuItem menuItem = new MenuItem(optionKey, id, optionString);        

		String clearCacheJS = "";
		
		// Without a query string there is nothing to clear, so the item is shown disabled
		if (queryString != null)
		{
			clearCacheJS = "cacheRefresh('"+queryString+"','"+message+"')";	
		} else {
			menuItem.setEnabled(false);
		}
        
        menuItem.setJsCall(clearCacheJS);
        menuItem.setImage(SysUtil.getViewerContext()+ "/legacy/images/icon_reset.gif");
        menuItem.setAltText(requestContext.getMessage("46"));
		
		return menuItem;
	}
    
    /**
     * Joins the non-null ids into name=value pairs in the fixed order template, page, content
     * instance, site; an & goes before page only after a template, and before content instance and
     * site whenever they are present.
     */
    private String buildQueryStringForCacheClear(String templateId, String pageId, String siteName, String contentInstanceId)throws ApplicationException
	{
		StringBuffer queryString  = new StringBuffer();
		if (templateId != null)			
		{
			queryString.append("vgnTemplateId");
			queryString.append("=");
			queryString.append(templateId);
		}
		
		if (pageId != null)
		{
			if (templateId != null)
			{
				queryString.append("&");
			}
			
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
		

		/**
		 * Opens the content viewer popup for the target, passing the target reference both as the
		 * spfAId parameter and as the window name, at 800 by 600.
		 */
		protected String getEditJs(){
			String editJS;
			editJS = "SimplePopwin('"+"/AppConsole/secure/cmaViewer.do?spfAId="+ getTargetVcmRefString()
			 												 +"&propertiesClose=true"
											 				 +"', '" + this.getTargetVcmRefString() 
					 												 +"', '', '800', '600'); return false;";
			return editJS;
		}

		/**
		 * Delegates to the builder MenuResource supplies, initializing it with the same request
		 * context and building with the same id; build then takes over its elements as the start
		 * of this menu.
		 */
		protected Menu getExtendedFloateeMenu(RequestContext requestContext, String id) throws ApplicationException, ValidationException, AuthorizationException
		{
			IMenuBuilder menuBuilder = MenuResource.getExtendedFloateeMenuBuilder();
			menuBuilder.initialize(requestContext);
			return menuBuilder.build(id);
		}
}
