/*
 * Shared base for page-level menus: initialize works out whether the page or template being viewed
 * has components, prepares a refresh link, and records whether the primary requested object is
 * published. Subclasses read these results through the accessors while building. Legacy content
 * components are checked first and region components only when there are none, so either kind sets
 * a flag.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;

import java.util.HashMap;
import java.util.Map;

public abstract class PageMenuBuilder extends MenuBuilder {
	
	// *** Members ***
	
	private LinkSpec refreshLinkSpec = null;
	/**
	 * Set in initialize from the primary requested object, not from the target.
	 */
	private boolean published = false;
	private boolean hasTemplateComponents = false;
	private boolean hasPageComponents = false;
	
	public LinkSpec getRefreshLinkSpec() {
		return refreshLinkSpec;
	}

	public void setRefreshLinkSpec(LinkSpec refreshLinkSpec) {
		this.refreshLinkSpec = refreshLinkSpec;
	}

	public boolean isPublished() {
		return published;
	}

	public void setPublished(boolean published) {
		this.published = published;
	}

	public boolean hasTemplateComponents() {
		return hasTemplateComponents;
	}

	public void setHasTemplateComponents(boolean hasTemplateComponents) {
		this.hasTemplateComponents = hasTemplateComponents;
	}

	public boolean hasPageComponents() {
		return hasPageComponents;
	}

	public void setHasPageComponents(boolean hasPageComponents) {
		this.hasPageComponents = hasPageComponents;
	}

	// *** Methods ***
	
	public void initialize(RequestContext requestContext) throws ApplicationException, ValidationException, AuthorizationException {
		
		super.initialize(requestContext);
		// For a Channel both flags are worked out, page components from the Page with the target's
		// id and template components from the request's template; a Template target sets only the
		// template flag, and other targets leave both false.
		if (this.getTargetObject() instanceof Channel) {
			Page page = Page.findById(this.getTargetObject().getContentManagementId().getId());
			HashMap legacyPageComponents = page.getContentComponents();
			HashMap legacyTemplateComponents = requestContext.getTemplateForRequest().getContentComponents();
			if (legacyPageComponents.size() > 0) {
				hasPageComponents = true;
			} else {
				Map pageComponents = page.getAllRegionComponents();
				if (pageComponents.size() > 0)
					hasPageComponents = true;
			}
			if (legacyTemplateComponents.size() > 0) {
				hasTemplateComponents = true;
			} else {
				Map templateComponents = requestContext.getTemplateForRequest().getAllRegionComponents();
				if (templateComponents.size() > 0) {
					hasTemplateComponents = true;
				}
			}
		} else if (this.getTargetObject() instanceof Template) {
			Map legacyTemplateComponents = ((Template) this.getTargetObject()).getContentComponents();
			if (legacyTemplateComponents.size() > 0) {
				hasTemplateComponents = true;
			} else {
				Map templateComponents = ((Template) this.getTargetObject()).getAllRegionComponents();
				if (templateComponents.size() > 0) {
					hasTemplateComponents = true;
				}
			}
		}
		
		// The current link spec is marked with vgnextrefresh=1 and, for portal requests, given the
		// VAP template type, so the refresh item reloads the same view with that flag.
		refreshLinkSpec = requestContext.getCurrentLinkSpec();
		refreshLinkSpec.setAttribute("vgnextrefresh", "1");
		if (requestContext.isPortalRequest()) {
			refreshLinkSpec.setTemplateType(RenderUtil.TEMPLATE_TYPE_VAP);
		}

		// Rebuilds an ObjectId from the primary object's id string to ask DeploymentUtil whether
		// it is published.
		ObjectId objId = new ObjectId(requestContext.getPrimaryRequestedObject().getContentManagementId().getId());
		setPublished(DeploymentUtil.isPublished(objId));
	
	}
}
