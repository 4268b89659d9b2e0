package com.garderen.ext.templating.link;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

/**
 * Provides bare link stem - the link without request parameters like template path, content oid and other application defined parameters
 */
public class DefaultLinkStemBuilder implements ILinkStemBuilder {

	private static ContextLogger LOG = LoggingManager.getContextLogger(DefaultLinkStemBuilder.class);

	/**
	 * Mutates linkSpec: the template type and context set here are what later branches, and the
	 * caller, see.
	 */
	public String getLinkStem(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException 
	{
		// our result.
		StringBuffer uri = new StringBuffer();

		//Prepend any Link prefix
		if (linkSpec.getLinkPrefix() != null)
		{
			uri.append(linkSpec.getLinkPrefix());	
		}
		
		// Run through the list of things we might put at the front of the link
		Template template = null;

		// If they asked us to, and they gave us an oid, use that to determine the template
		if (generateFull && linkSpec.getOid() != null) {
			String siteName = linkSpec.getSiteName();  // they might have sent it explicitly
			Site site = null;	// hopefully we'll find this in a bit.
			// Site resolution order: explicit name, then the site of a valid channel id, then the
			// request context's current site, else the site carried on the spec.
			if (siteName == null) {
				
				if (linkSpec.getChannelId() != null && GUID.isValid(linkSpec.getChannelId())) {
					// See if we've got a channel to help.
					Channel c = (Channel)ContentUtil.getManagedObject(new ManagedObjectVCMRef(linkSpec.getChannelId()));
					if (c != null)
						site = ContentUtil.getSiteByChannel(c);
				}
				if (site == null) {
					// still not got it?  Let's see if there's a current one we can use.
					if (requestContext != null) 
						site = requestContext.getCurrentSite();
					else
						site = linkSpec.getCurrentSite();  // likely null, but if it was sent explicitly, then it was good enough for them, and will be good enough for us.
				}
			}
			else
				site = ContentUtil.getSiteByName(siteName);

			ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(linkSpec.getOid()));

			if (mo != null) {

				// see how we'd choose a template under the current conditions.
				template = PageUtil.getTemplateForManagedObject(site, mo, linkSpec.getFormatName());

			}
			if (template != null) {
				// We found a template, use it to determine if we're Portal or NEO

				// record that they're going to a real template.
				linkSpec.setTemplateType(template.getType());

				// Type 1 takes the NEO path below. A context equal to the viewer context or
				// "/vgn-ext-templating-cma" is cleared, so the NEO branch later writes the VAP
				// portal context instead.
				if (linkSpec.getTemplateType() == RenderUtil.TEMPLATE_TYPE_VAP) {

					// It's a NEO target. In some cases we want to trim out the
					// context, then
					// in other cases they might've explictly asked for a special
					// one.
					String viewerContext = null;
					try {
						if (requestContext != null && requestContext.getRequest() != null){
							viewerContext = SysUtil.getViewerContext(requestContext.getRequest());
						}
						else
							viewerContext = SysUtil.getViewerContext();
					}
					catch (ValidationException ve) {
						LOG.error(ve);
					}

					if (linkSpec.getContext() != null
							&& (linkSpec.getContext().equals(viewerContext)
									|| linkSpec.getContext().equals("/vgn-ext-templating-cma"))) {

						// they asked for the standard context, getting rid of
						// it lets us use the trimmed down way.
						linkSpec.setContext(null);

					}
				} else if (linkSpec.getTemplateType() == RenderUtil.TEMPLATE_TYPE_EXTERNAL) {

					// We have a custom template
					String URL = template.getURIOrMenuItem();

					// For type 101 the template's URI replaces any context the caller gave.
					linkSpec.setContext(URL);

				} else {
					// it's a portal target. If it's a portal-based incoming
					// request,
					// make sure we're explicit about the current context.
					// But if it was a CMA request, we can use the just #folder.channel.
					if (requestContext != null){
						if (requestContext.isPortalRequest())
							linkSpec.setContext(SysUtil.getViewerContext());
					}
					else if (linkSpec.isPortalRequest())  // if they didn't send a request context but they did say explicitly that the link is going to be coming out of the portal, certainly make sure we produce a link to the portal. 
						linkSpec.setContext(SysUtil.getViewerContext());
				}
			}
			else  // if we can't find the template we can't know what kind we're going to, so we'll have to bag the goal of a full link.
				generateFull = false;

			

		}

		// NEO shape: context + "/" + "site/<name>/" + "menuitem.<uri>/". Example: context
		// "/portal", site "s1", menu item "abc" gives "/portal/site/s1/menuitem.abc/".
		if (generateFull && linkSpec.getTemplateType() == RenderUtil.TEMPLATE_TYPE_VAP) {
			// Add standard pieces in a fussy order unless something was set or
			// can be determined.

			// Context?  Either set explicitly or, failing
			// that, paste one on.
			if (linkSpec.getContext() != null)
				uri.append(linkSpec.getContext());
			else
				uri.append(SysUtil.getVAPPortalContext());
			uri.append("/");
				
			// Site?  Either set explicitly, taken from the current VAP site or, failing that,
			//  not on there, hope the template has picked up a site name from somewhere.
			if (linkSpec.getSiteName() != null) {
				uri.append("site");
				uri.append("/");
				uri.append(linkSpec.getSiteName());
				uri.append("/");
				if (template != null) {
					// we have a template that we've figured out, so we
					// might as well tack its Menu Item on, too.
					uri.append("menuitem.");
					uri.append(template.getURIOrMenuItem());
					uri.append("/");
				}
			}
			else {
				String siteName = null;
				if (requestContext != null)
					siteName = SysUtil.getSiteInfoImpl().getCurrentSiteName(requestContext);
				else {
					Site site = linkSpec.getCurrentSite();
					if (site != null)
						siteName = site.getName();
				}
				if (siteName != null) {
					uri.append("site");
					uri.append("/");
					uri.append(siteName);
					uri.append("/");
					if (template != null) {
						// they didn't send us a site name explicitly, but they
						// did send us a template that we've figured out, so we
						// might as well tack its Menu Item on, too.
						uri.append("menuitem.");
						uri.append(template.getURIOrMenuItem());
						uri.append("/");
					}
				}
				else {
					// well, check if the template has a site name, too.
					siteName = (template != null) ? template.getVAPSiteName() : null;
					if (siteName != null) {
						uri.append("site");
						uri.append("/");
						uri.append(siteName);
						uri.append("/");
						if (template != null) {
							// well, we know they didn't send a site name
							// explicitly, but they did
							// send us a template that we've figured out, and it
							// offered a site name.
							// we might as well tack the Menu Item on, too.
							uri.append("menuitem.");
							uri.append(template.getURIOrMenuItem());
							uri.append("/");
						}
					}

				}
			}
		}
		else
		// portal or custom or whatever
		{
			// Custom template: an explicit context, else the request's servlet context path,
			// followed by any URI fragment.
			if (linkSpec.getTemplateType() == RenderUtil.TEMPLATE_TYPE_EXTERNAL) {
				if (linkSpec.getContext() != null)
					uri.append(linkSpec.getContext());
				else if (requestContext != null && requestContext.getRequest() != null){
					String contextPath = requestContext.getRequest().getContextPath();
					uri.append(contextPath);
				}
				
				if (linkSpec.getLinkUriFrag() != null ) 
				{
					uri.append(linkSpec.getLinkUriFrag());
				}
			}

			else {  // it's a portal link.
				// A portal request with no explicit context gets the viewer context written onto
				// linkSpec, not just into the URI.
				if (requestContext != null){
					if (requestContext.isPortalRequest() && linkSpec.getContext() == null)
						linkSpec.setContext(SysUtil.getViewerContext());  // they didn't explicitly give us a context, but they're coming from the portal, so lets put one in there.
				}
				else if (linkSpec.isPortalRequest() && linkSpec.getContext() == null)
					linkSpec.setContext(SysUtil.getViewerContext());

				if (linkSpec.getContext() != null)
					uri.append(linkSpec.getContext());
				else if (requestContext != null){
					uri.append(SysUtil.getViewerContext(requestContext));
				}
				else if (linkSpec.getLinkUriFrag() == null)  // if there's no context, and there's no link uri frag, then that means we don't really have enough to plug the link on.
					uri.append(SysUtil.getViewerContext());
				
				// Without a fragment the configured default link fragment completes the portal
				// stem.
				if (linkSpec.getLinkUriFrag() != null)
					uri.append(linkSpec.getLinkUriFrag());
				else if (linkSpec.getTemplateType() != RenderUtil.TEMPLATE_TYPE_EXTERNAL)
					uri.append(SysUtil.getDefaultLinkFragment());
			}
				
					
		}

		return uri.toString();
		
	}

}
