package com.garderen.ext.templating.link;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.GUID;

/**
 * Builds a link stem based on the LinkSpec that is passed in.
 * */
public class DefaultLinkStemBuilder implements ILinkStemBuilder {

	/**
	 * Based on the parameters passed into LinkSpec, this routine will calculate the uri.
	 * Template type 1 links are built as context/site/&lt;siteName&gt;/menuitem.&lt;id&gt;/,
	 * template type 101 links as context + link URI fragment, and all others as
	 * context + link URI fragment (or the default link fragment).
	 * */
	public String getLinkStem(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException {
		// Compute the stem
		StringBuffer uri = new StringBuffer();			
		
		// append the custom link prefix if any
		if (linkSpec.getLinkPrefix() != null) uri.append(linkSpec.getLinkPrefix());
	
		// Get template first for context.
		Template template = null;
		// A template is looked up only for full links that have an oid. Otherwise template stays
		// null, and templateType is whatever the LinkSpec already held.
		if (generateFull && linkSpec.getOid() != null) {
			String siteName = linkSpec.getSiteName();
			Site site = null;
			// The site is tried in this order: explicit name, the channel's site, the request's
			// current site, then the LinkSpec's current site.
			if (siteName == null) {
				if (linkSpec.getChannelId() != null && GUID.isValid(linkSpec.getChannelId())) {
					Channel c = (Channel) ContentUtil.getManagedObject(new ManagedObjectVCMRef(linkSpec.getChannelId()));
					if (c != null) {
						site = ContentUtil.getSiteByChannel(c);
					}
				}
				if (site == null) {
					if (requestContext != null) {
						site = requestContext.getCurrentSite();	
					} else {
						site = linkSpec.getCurrentSite();
					}
				}			
			} else {
				site = ContentUtil.getSiteByName(siteName);
			}
			
			ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(linkSpec.getOid()));
			if (mo != null) {
				template = PageUtil.getTemplateForManagedObject(site, mo, linkSpec.getFormatName());
			}
			
			if (template != null) {
				// This writes the template type back into the caller's LinkSpec. The branches
				// below read it from there.
				linkSpec.setTemplateType(template.getType());
				if (linkSpec.getTemplateType() == 1) {
					// For java templates, the templating contexts are dropped.
					if ((linkSpec.getContext() != null) && (linkSpec.getContext().equals("/vgn-ext-templating") || linkSpec.getContext().equals("/vgn-ext-templating-cma"))) {
						linkSpec.setContext(null);
					}
				} else if (linkSpec.getTemplateType() == 101) {
					//For element templates, forward the request to context-root associated with URIOrMenuItem.
					String URL = template.getURIOrMenuItem();
					linkSpec.setContext(URL); 
				} else {
					if (requestContext != null) {
						if (requestContext.isPortalRequest()) {
							linkSpec.setContext("/vgn-ext-templating");
						}
					} else if (linkSpec.isPortalRequest()) {
						linkSpec.setContext("/vgn-ext-templating");
					}
				}
			} else {
			    // the template doesnt exist, no need to set the full flag
			    generateFull = false;
			}            
		}

		// generateFull may have been cleared above because no template was found. Example: context
		// "/p", site "s", menu item "m" gives "/p/site/s/menuitem.m/".
		if (generateFull && linkSpec.getTemplateType() == 1) {					
			//	Append default context root name for VAP App
			if (linkSpec.getContext() != null) {					
				uri.append(linkSpec.getContext());								
			} else {
				uri.append(SysUtil.getVAPPortalContext());								
			}						
			uri.append("/");
			
			// Append 'site' notion to the URI
			if (linkSpec.getSiteName() != null) {
				// Site information explicitly provided
				uri.append("site");
				uri.append("/");
				uri.append(linkSpec.getSiteName());
				uri.append("/");
				// Append menuitem information to URL
				if (template != null) {
					uri.append("menuitem.");
					uri.append(template.getURIOrMenuItem());										
					uri.append("/");
				}
			} else {
				// Site information not provided, attempt to discern from existing context
				String siteName = null;
				if (requestContext != null) {
					siteName = SysUtil.getSiteInfoImpl().getCurrentSiteName(requestContext);
				} else {
					Site site = linkSpec.getCurrentSite();
					if (site != null) {
						siteName = site.getName();
					}	
				}
				if (siteName != null) {
					uri.append("site");
					uri.append("/");
					uri.append(siteName);
					uri.append("/");
					if (template != null) {
						uri.append("menuitem.");
						uri.append(template.getURIOrMenuItem());										
						uri.append("/");
					}
				} else {
					// Site information not available from request context
					siteName = (template != null) ? template.getVAPSiteName() : null;
					if (siteName != null) {
						uri.append("site");
						uri.append("/");
						uri.append(siteName);
						uri.append("/");
						if (template != null) {
							uri.append("menuitem.");
							uri.append(template.getURIOrMenuItem());										
							uri.append("/");
						}
					}
				}
			}
		} else if(linkSpec.getTemplateType() == 101) {
			// For element templates, render the link based on the context-root & uriFragment specified.
			if (linkSpec.getContext() != null) {
				uri.append(linkSpec.getContext());
			} else if(requestContext != null) {
				String contextPath = requestContext.getRequest().getContextPath();
				uri.append(contextPath);
			}
			if(linkSpec.getLinkUriFrag() != null) {
				uri.append(linkSpec.getLinkUriFrag());
			}
		} else {
			// Append context root info
			if (requestContext != null) {
				if (requestContext.isPortalRequest()) {
					if (linkSpec.getContext() == null) {
						linkSpec.setContext("/vgn-ext-templating");
					}
				}
			} else {
				if (linkSpec.isPortalRequest()) {
					if (linkSpec.getContext() == null) {
						linkSpec.setContext("/vgn-ext-templating");
					}
				}
			}						
			if (linkSpec.getContext() != null) {
				uri.append(linkSpec.getContext());
			} else if (requestContext != null) {
				uri.append(SysUtil.getViewerContext(requestContext));
			} else if (linkSpec.getLinkUriFrag() == null) {
				uri.append("/vgn-ext-templating");					
			}
			// if fragment is null for linkSpec, then use the default link fragment
			if(linkSpec.getLinkUriFrag() != null) {
				uri.append(linkSpec.getLinkUriFrag());
			} else if(linkSpec.getTemplateType() != 101) {
				uri.append(SysUtil.getDefaultLinkFragment());
			}
		}
		return uri.toString();		
	}
}
