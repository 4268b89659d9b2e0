/*
 * Holds the per-request objects that page tags share: the primary requested object, channel, site,
 * template and its VAP menu item id, plus the theme and page layout stored in fields of
 * RequestContext. Most setters also pass the content management ids of what they store to
 * addRenderingDependency. setCurrentSite additionally writes the site name into the HTTP session
 * and then applies site defaults. update merges the no-cache flag and region dependencies from
 * another context into this one. The constructor is package-private, so instances come from a
 * factory in this package.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.servlet.jsp.PageContext;

/**
 * This class provides an interface for getting and setting information
 * specific to a single request. It should be used as a information store
 * for cross tag communication.
 *
 */
public class DefaultRequestContext extends RequestContext implements Serializable
{

	/**
	 * <code>primaryRequestedObject</code> Caches the primary object
	 */
	private ManagedObject primaryRequestedObject;

	/**
	 * <code>requestedChannel</code> Caches the primary channel.
	 */
	private Channel requestedChannel;

	/**
	 * <code>currentSite</code> Caches the current site.
	 */
	private Site currentSite;

	/**
	 * Caches the current template.
	 */
	private Template cachedTemplate;

	/**
	 * Caches VAP MenuItem ID
	 */
	private String vapMenuItemId;

	private static ContextLogger LOG = LoggingManager.getContextLogger( DefaultRequestContext.class );

	/**
	 * Package access because all creations of this object should go
	 * via the initializeRequest factory method.
	 * @param pageContext a <code>PageContext</code> used for getting and setting request information
	 */
	DefaultRequestContext(PageContext pageContext)
	{
		if ( LOG.isDebugEnabled() )
		{
			LOG.debug( "New RequestContext created: " + this );
		}
		setPageContext( pageContext );
		// Records when this context was created, which is when the request context is first built.
		this.requestTime = new Date();
	}

	/**
	 * Returns the primary requested object.
	 * @return ManagedObject
	 * @throws ApplicationException
	 */
	public ManagedObject getPrimaryRequestedObject() throws ApplicationException
	{
		return this.primaryRequestedObject;
	}

	public void setPrimaryRequestedObject(ManagedObject mo) throws ApplicationException
	{
		// The field is assigned before the null check, so passing null clears the cached object
		// and records no dependency.
		this.primaryRequestedObject = mo;

		if (mo == null)
			return;

		// Two dependencies can be recorded, the object's own id and its object type's id, each
		// only when that id is non-null.
		if(mo.getContentManagementId() != null)
		{
			String primaryRequestedObjectID = mo.getContentManagementId().getId();
			addRenderingDependency( primaryRequestedObjectID );
			if ( LOG.isDebugEnabled() )
			{
				LOG.debug( "Setting primary requested object: " + primaryRequestedObjectID );
			}
		}

		if(mo.getObjectType().getContentManagementId() != null)
			addRenderingDependency(mo.getObjectType().getContentManagementId().getId());
	}

	/**
	 * Sets the current site, adds it as a rendering dependency for render
	 * requests, stores its name in the session and applies the site defaults.
	 * @param site the current site
	 * @throws ApplicationException
	 */
	public void setCurrentSite(Site site) throws ApplicationException
	{
		// Assigned before the null check, so null clears the cached site and skips the dependency,
		// session and defaults steps.
		currentSite = site;
		if (site != null)
		{
			if (site.getContentManagementId() != null)
			{
				if ( LOG.isDebugEnabled() )
				{
					LOG.debug( "Setting site: " + site.getContentManagementId().getId() );
				}
			}
			// Unlike the primary object and channel setters, the site becomes a rendering
			// dependency only for render requests.
			if (isRenderRequest() && site.getContentManagementId() != null)
			{
				addRenderingDependency( site.getContentManagementId().getId() );
			}
			// The session is updated before setSiteHPDDefaults runs.
			this.setCurrentSiteInSession(site);
			setSiteHPDDefaults(site);
		}
	}

	protected void setCurrentSiteInSession(Site currentSite) throws ApplicationException
	{
		if (currentSite != null)
		{
			if ( LOG.isDebugEnabled() )
			{
				LOG.debug( "Entering setCurrentSiteInSession. currentSite name=" + currentSite.getName() );
				// This comparison with the old session value only runs when debug logging is on.
				// The write below happens either way.
				if (!currentSite.getName().equals(getRequest().getSession().getAttribute ("com.garderen.siteinfo.currentsite" )))
				{
					LOG.debug( "Overriding site name in session with new value. current value="
								+ getRequest().getSession().getAttribute ("com.garderen.siteinfo.currentsite" ));
				}
			}
			// The session keeps the site name, not the Site object, and each call with a non-null
			// site overwrites it.
			getRequest().getSession().setAttribute ("com.garderen.siteinfo.currentsite", currentSite.getName());
		}
	}

	public Template getTemplateForRequest() throws ApplicationException
	{
		return this.cachedTemplate;
	}

	public void setTemplateForRequest(Template template)
	{
		if ( LOG.isDebugEnabled() && template != null && template.getContentManagementId() != null)
		{
			LOG.debug( "Setting template: " + template.getContentManagementId().getId() );
		}

		this.cachedTemplate = template;
		try
		{
			// Only templates whose getType() is 1 supply the id. A null template or any other type
			// leaves vapMenuItemId as set by an earlier call.
			if( template != null && 1 == template.getType() )
			{
				this.vapMenuItemId = ( String )template.getAttributeValue( "JSPURIVAPMenuItem" );
			}
		}
		catch ( ApplicationException e )
		{
			if(LOG.isErrorEnabled())
			{
				LOG.error(" An error occured while getting vapMenuItemId ");
			}
			// On failure the id is reset so a value from an earlier template does not survive.
			// cachedTemplate has already been set above.
			this.vapMenuItemId = null;
		}
	}
	/**
	 * DefaultRequestContextFactory falls back to this id when the request has no epi_menuItemID
	 * attribute.
	 */
	public String getVapMenuItemId()
	{
		return vapMenuItemId;
	}

	public void setRequestOIDString(String oid)
	{
		requestedOid = oid;
	}

	public void setRequestPath(String path)
	{
		if( LOG.isDebugEnabled() )
		{
			LOG.debug("Setting request path: " + path);
		}
		requestedPath = path;
	}

	public Channel getRequestedChannel() throws ApplicationException
	{
		return requestedChannel;
	}

	public Site getCurrentSite() throws ApplicationException
	{
		return currentSite;
	}

	public void setRequestedChannel(Channel c)
	{
		this.requestedChannel = c;
		// A channel without a content management id is still cached, but it records no dependency
		// and is logged as null.
		if (c != null && c.getContentManagementId() != null)
		{
			addRenderingDependency(c.getContentManagementId().getId());
			if ( LOG.isDebugEnabled() )
			{
				LOG.debug( "Setting requested channel: " + c.getContentManagementId().getId() );
			}
		}
		else
		{
			if ( LOG.isDebugEnabled() )
			{
				LOG.debug( "Setting requested channel: null" );
			}
		}
	}

	public void setRequestedChannelId(ManagedObjectVCMRef channelId)
	{
		this.requestedChannelId = channelId;
		if ( LOG.isDebugEnabled() )
		{
			// channelId is only dereferenced when debug logging is enabled.
			LOG.debug( "Setting channelId: " + channelId.getId() );
		}
	}

	public void update(RequestContext other)
	{
		// Updating from itself returns early so its own region dependencies are not added to
		// itself a second time.
		if(other == this)
			return;

		if ( LOG.isDebugEnabled() )
		{
			LOG.debug( "Updating using: " + other );
		}

		// No-cache only spreads one way: a true flag on the other context sets it here, and false
		// never clears it.
		if (other.isNoCache())
		{
			setNoCache(true);
		}

		List otherCurRegionDeps = other.getRegionDependencies();
		// A null or empty list from the other context is skipped.
		if(otherCurRegionDeps != null && otherCurRegionDeps.size() > 0)
		{
			addRegionDependencies(otherCurRegionDeps);
		}
	}

	public Theme getTheme() throws ApplicationException
	{
        	return this.theme;
	}

    	public void setTheme(Theme theme)
    	{
		this.theme = theme;
		if ( LOG.isDebugEnabled() && theme != null && theme.getContentManagementId() != null)
		{
			LOG.debug( "Setting theme: " + theme.getContentManagementId().getId() );
		}
    	}

   	public PageLayout getPageLayout() throws ApplicationException
    	{
        	return this.pageLayout;
    	}

    	public void setPageLayout(PageLayout pageLayout)
    	{
		this.pageLayout = pageLayout;
		if ( LOG.isDebugEnabled() && pageLayout != null && pageLayout.getContentManagementId() != null)
		{
			LOG.debug( "Setting page layout: " + pageLayout.getContentManagementId().getId() );
		}
	}
}
