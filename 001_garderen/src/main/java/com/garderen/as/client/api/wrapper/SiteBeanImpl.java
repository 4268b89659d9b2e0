/*
 * Presents a stored Site as a SiteBean. Most values are read straight from the site's data record,
 * and stored references are turned into beans through the bean factory. When a request context
 * with a locale ref is attached, names, friendly URL names and special channels are resolved for
 * that locale; otherwise the unlocalized forms are used. The four special channels (home,
 * unassigned content, archived content, application assets) are built on first request and then
 * held, each behind its own lock. List getters copy stored data into new lists, return an empty
 * list rather than null when nothing is stored, and rethrow checked platform exceptions as
 * unchecked ContentBeanException.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentItemBean;
import com.garderen.as.client.api.bean.ContentTypeBean;
import com.garderen.as.client.api.bean.SiteBean;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteProviderData;
import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * A SiteBean implementation that wraps a Site.
 * The site's special channels are created lazily and cached.
 *
 */
public class SiteBeanImpl extends ManagedObjectBeanImpl implements SiteBean
{
	/**
	 * Holds one display-view association as plain values plus two display-view references. The
	 * references become beans only when a getter asks for them, using the enclosing site bean's
	 * factory.
	 */
	protected class DisplayViewAssocImpl implements DisplayViewAssoc
	{		
		private String providerName;
		private String providerContentType;
		private boolean multiItem;
		private ManagedObjectVCMRef singleItemDisplayViewId;
		private ManagedObjectVCMRef multiItemDisplayViewId;
		
		public DisplayViewAssocImpl(String providerName,
									String providerContentType,
									boolean multiItem,
									ManagedObjectVCMRef singleItemDisplayViewId,
									ManagedObjectVCMRef multiItemDisplayViewId
									)
		{
			this.providerName = providerName;
			this.providerContentType = providerContentType;
			this.multiItem = multiItem;
			this.singleItemDisplayViewId = singleItemDisplayViewId;
			this.multiItemDisplayViewId = multiItemDisplayViewId;
		}
		
		public String getProviderName()
		{
			return providerName;
		}
		
		public String getProviderContentType()
		{
		    return providerContentType;
		}
		
		public boolean isMultiItem()
		{
		    return multiItem;
		}
		
		public ContentItemBean getSingleItemDisplayView()
		{
		    // A null reference means no single-item view is configured, so null is returned
		    // without asking the factory. Otherwise a bean is requested from the factory on every
		    // call, and nothing is held here.
		    return singleItemDisplayViewId == null ? null: (ContentItemBean) getFactory().createBean(singleItemDisplayViewId);
		}
		
		public ContentItemBean getMultiItemDisplayView()
		{
		    // Same null rule as the single-item view, applied to the multi-item reference.
		    return multiItemDisplayViewId == null ? null: (ContentItemBean) getFactory().createBean(multiItemDisplayViewId);
		}
		
	}
	
	/**
	 * Value holder for a site URL and its display name, filled from one SiteUrlData entry by
	 * getSiteUrls.
	 */
	protected class SiteUrlImpl implements SiteUrl
	{
		private String url;
		private String displayName;
		
		public SiteUrlImpl(String url, String displayName)
		{
			this.url = url;
			this.displayName = displayName;
		}
		public String getUrl()
		{
			return url;
		}
		public String getDisplayName()
		{
			return this.displayName;
		}
		
	}
	
	/**
	 * Carries only a provider name, filled from one SiteProviderData entry by getProviders.
	 */
	protected class ProviderImpl implements Provider
	{
		private String providerName;
		
		public ProviderImpl(String providerName)
		{
			this.providerName = providerName;
		}
		public String getProviderName()
		{
			return providerName;
		}
		
	}
	
	/**
	 * There is one lock per special channel, so building one channel never waits on another being
	 * built. Each lock guards only the matching field below.
	 */
	private final Object HOME_CHANNEL_CREATION_LOCK = new Object();
	private final Object UNASSIGNED_CONTENT_CHANNEL_CREATION_LOCK = new Object();
	private final Object ARCHIVED_CONTENT_CHANNEL_CREATION_LOCK = new Object();
	private final Object APPLICATION_ASSETS_CHANNEL_CREATION_LOCK = new Object();
	
	/**
	 * Cached channel beans stay null until first requested. They are volatile so that the
	 * unsynchronized first null check in each getter sees a fully assigned value written by
	 * another thread. Being transient keeps them out of any serialized form.
	 */
	private transient volatile ChannelBean homeChannel;
	private transient volatile ChannelBean unassignedContentChannel;
	private transient volatile ChannelBean archivedContentChannel;
	private transient volatile ChannelBean applicationAssetsChannel;
	
	public SiteBeanImpl(Site site) 
	{
		super(site);
	}
	
	public SiteBeanImpl(Site site, RequestContext rc) 
	{
		super(site, rc);
	}
	
	/**
	 * Casts the wrapped object back to Site; both constructors accept only a Site.
	 */
	private Site getSite()
	{
		return (Site) getWrappedObject();
	}
	
	/**
	 * Returns the description of this site.
	 * @return the description of this site.
	 */
	public String getDescription()
	{
		return getSite().getData().getDescription();
	}
	
	/**
	 * Returns the ChannelBean referred to by the ref passed in.
	 * @return the ChannelBean referred to by the ref passed in.
	 */
	private ChannelBean getChannel(ChannelRef ref)
	{
		// Both the context and its locale ref must be present to build a locale-aware channel
		// bean. If either is missing, the bean is created without the context and so is not
		// localized.
		if (requestContext!=null && requestContext.getLocaleRef()!=null)
		{
			return (ChannelBean) createBean(ref, requestContext);
		}
		else
		{
			return (ChannelBean) createBean(ref);
		}
	}
	
	/**
	 * Returns the site's home channel.
	 * @return the home channel.
	 */
	public ChannelBean getHomeChannel()
	{
 		// Double-checked locking: the outer check skips the lock once the channel is cached, and
 		// the inner check stops a thread that waited on the lock from building the channel a
 		// second time.
 		if (homeChannel==null)
		 {
			synchronized(HOME_CHANNEL_CREATION_LOCK)
			{
				if (homeChannel==null)
				{
					// Whatever locale choice getChannel makes on this first call stays with the
					// cached bean for the life of this wrapper.
					homeChannel=  getChannel(getSite().getData().getHomeChannelId());
				}
			}
		}
		return homeChannel;
	}
	
	/**
	 * Returns the site's unassigned content channel.
	 * @return the unassigned content channel.
	 */
	public ChannelBean getUnassignedContentChannel()
	{
 		// Same double-checked pattern as getHomeChannel, with its own lock and field.
 		if (unassignedContentChannel==null)
		 {
			synchronized(UNASSIGNED_CONTENT_CHANNEL_CREATION_LOCK)
			{
				if (unassignedContentChannel==null)
				{
					unassignedContentChannel=  getChannel(getSite().getData().getUnassignedContentChannelId());
				}
			}
		}
		return unassignedContentChannel;
	}

	/**
	 * Returns the site's archived content channel.
	 * @return the archived content channel.
	 */
	public ChannelBean getArchivedContentChannel()
	{
		// Same double-checked pattern, using the archived content lock.
		if (archivedContentChannel==null)
		{
			synchronized(ARCHIVED_CONTENT_CHANNEL_CREATION_LOCK)
			{
				if (archivedContentChannel==null)
				{
					archivedContentChannel = getChannel(getSite().getData().getArchivedContentChannelId());
				}
			}
		}
		return archivedContentChannel;
	}

	/**
	 * Returns the site's application assets channel.
	 * @return the application assets channel.
	 */
	public ChannelBean getApplicationAssetsChannel()
	{
		// Same double-checked pattern, using the application assets lock.
		if (applicationAssetsChannel==null)
		{
			synchronized(APPLICATION_ASSETS_CHANNEL_CREATION_LOCK)
			{
				if (applicationAssetsChannel==null)
				{
					applicationAssetsChannel = getChannel(getSite().getData().getApplicationAssetsChannelId());
				}
			}
		}
		return applicationAssetsChannel;
	}
	
	/**
	 * Returns the site's siteUrl
	 */
	public String getSiteUrl()
	{
		return getSite().getData().getSiteUrl();
	}
	/**
	 * Return a list of its content types
	 * @return List of ContentType objects
	 */
	public List<ContentTypeBean> getContentTypes()
	{
		try
		{
			// Each reference is wrapped in the order the site returns them. Any ASException raised
			// in this block is rethrown as an unchecked ContentBeanException.
			Collection<ContentTypeRef> contentTypes= getSite().getContentTypes();
			// Presized to the collection size because exactly one bean is added per reference.
			List<ContentTypeBean> result= new ArrayList<ContentTypeBean>(contentTypes.size());
			for (ContentTypeRef contentTypeRef: contentTypes)
			{
				result.add((ContentTypeBean) createBean(contentTypeRef));
			}
			return result;
		}
		catch(ASException ae)
		{
			throw new ContentBeanException(ae);
		}
	}
	
	/**
	 * Return the name of the object
	 * @return String Name of the Object
	 */
	public String getName()
	{
		try
		{
			// The localized name is used only when a locale ref is available; otherwise the site's
			// default name is returned.
			if(requestContext != null && requestContext.getLocaleRef() != null)
			{
				return getSite().getName(requestContext.getLocaleRef());
			}
			else
			{
				return getSite().getName();
			}
		}
		catch (ApplicationException ae)
        {
            throw new ContentBeanException(ae);
        }

	}
	
	/**
	 * Get a friendly URL name
	 * @return A FURL
	 */
	public String getFurlName()
	{
		try
		{
			if(requestContext != null && requestContext.getLocaleRef() != null)
			{
				// Same locale rule as getName, applied to the friendly URL name.
				return getSite().getFurlName(requestContext.getLocaleRef());
			}
			else
			{
				return getSite().getFurlName();
			}
		}
		catch (ApplicationException ae)
		{
			throw new ContentBeanException(ae);
		}

	}

	public ContentItemBean getDescriptor()
	{
		return (ContentItemBean) getFactory().createBean(getSite().getData().getDescriptor());
	}
	

	public ContentTypeBean getSiteDescriptorContentType()
	{
		try
		{
			ContentTypeRef descriptorId = getSite().getSiteDescriptorId();
			// A site with no site descriptor type yields null rather than an error. An ASException
			// from reading the id is rethrown unchecked.
			return descriptorId == null ? null: (ContentTypeBean) createBean(descriptorId);
		}
		catch (ASException ae)
		{
			throw new ContentBeanException(ae);
		}
	}
	
    
    public ContentTypeBean getSiteLocaleDescriptorContentType()
    {
        try
        {
            ContentTypeRef descriptorId = getSite().getSiteLocaleDescriptorId();
            return descriptorId == null ? null: (ContentTypeBean) createBean(descriptorId);
        }
        catch (ASException ae)
        {
            throw new ContentBeanException(ae);
        }
    }
	
	/**
	 * The channel descriptor getters follow the same null-to-null pattern as the site descriptor
	 * getters, reading the channel descriptor ids instead.
	 */
	public ContentTypeBean getChannelDescriptorContentType()
	{
		try
		{
			ContentTypeRef descriptorId = getSite().getChannelDescriptorId();
			return descriptorId == null ? null: (ContentTypeBean) createBean(descriptorId);
		}
		catch (ASException ae)
		{
			throw new ContentBeanException(ae);
		}
	}
	
	public ContentTypeBean getChannelLocaleDescriptorContentType()
	{
		try
		{
			ContentTypeRef descriptorId = getSite().getChannelLocaleDescriptorId();
			return descriptorId == null ? null: (ContentTypeBean) createBean(descriptorId);
		}
		catch (ASException ae)
		{
			throw new ContentBeanException(ae);
		}
	}
	
	/**
	 * Snapshot of one SiteLocalizedData entry. Because the constructor is private, only the
	 * enclosing class builds these, in getLocaleData.
	 */
	protected class LocaleDataImpl implements LocaleData
	{
	    private java.util.Locale locale;
	    private boolean required;
	    private boolean active;
	    /**
	     * The trailing underscore is needed because default is a Java keyword.
	     */
	    private boolean default_;
	    private String name;
	    private String furlName;
	    private ContentInstance descriptor;
	    
	    private LocaleDataImpl(java.util.Locale locale, 
	    			        boolean required,
	                        boolean active, 
	                        boolean default_, 
	                        String name,
						    String furlName,
	                        ContentInstance descriptor)
	    {
	    	this.locale = locale;
	    	this.required = required;
	    	this.active = active;
	    	this.default_ = default_;
	    	this.name = name;
	    	this.furlName = furlName;
	    	this.descriptor = descriptor;
	    }
	    public java.util.Locale getLocale()
	    {
	    	return locale;
	    }
	    public boolean isRequired()
	    {
	    	return required;
	    }
	    public boolean isActive()
	    {
	    	return active;
	    }
	    public boolean isDefault()
	    {
	    	return default_;
	    }
	    public String getName()
	    {
	    	return name;
	    }
	    public String getFurlName()
	    {
	    	return furlName;
	    }
	    public ContentItemBean getDescriptor()
	    {
	    	// The stored descriptor is passed to the factory on each call instead of being wrapped
	    	// once at construction.
	    	return (ContentItemBean) getFactory().createBean(descriptor);
	    }
	}

	
	/**
	 * Returns data associated with locale, such as site descriptor and site name.
	 */
	public List<LocaleData> getLocaleData()
	{
		List<LocaleData> localeDataList = new ArrayList<LocaleData>();
		
		//for each locale in the site, we generate a LocaleData object, and add it to the list
		SiteLocalizedData[] siteLocalizedDataArr = getSite().getData().getLocalizedData();
		// A site with no localized data yields an empty list rather than null.
		if (siteLocalizedDataArr!=null)
		{
    		for (SiteLocalizedData siteLocalizedData: siteLocalizedDataArr)
    		{
    			// A missing locale on an entry becomes a null Locale instead of failing, so one
    			// LocaleData is added per stored element, in array order.
    			LocaleData localeData = new SiteBeanImpl.LocaleDataImpl(
    				siteLocalizedData.getLocale()!=null ? siteLocalizedData.getLocale().getJavaLocale(): null,
    				siteLocalizedData.getRequired(),
    				siteLocalizedData.getActive(),
    				siteLocalizedData.getDefault(),
    				siteLocalizedData.getName(),
					siteLocalizedData.getFurlName(),
    				siteLocalizedData.getDescriptor());
    		
    			localeDataList.add(localeData);
    		}
		}	
		return localeDataList;
	}
	
	/**
	 * Returns the ContentItemBean for the responsive options saved on this site. The method will
	 * return null if no responsive options have been saved. 
	 */
	public ContentItemBean getResponsiveOptions()
	{
		// A null reference means no options were saved, so null is returned without calling the
		// factory.
		ManagedObjectVCMRef roId = getSite().getData().getResponsiveOptions();
		return roId == null ? null: (ContentItemBean) getFactory().createBean(roId);
	}
	
	/**
	 * Returns the ContentItemBean for the region responsive options saved on this site. The method will
	 * return null if no region responsive options have been saved. 
	 */
	public ContentItemBean getRegionResponsiveOptions()
	{
		// Same null rule, applied to the region options reference.
		ManagedObjectVCMRef roId =getSite().getData().getRegionResponsiveOptions();
		return roId == null ? null: (ContentItemBean) getFactory().createBean(roId);
	}

	public List<DisplayViewAssoc> getDisplayViewAssocs()
	{
		List<DisplayViewAssoc> displayViewAssocs = new ArrayList<DisplayViewAssoc>();
		try
		{
			// Display view associations are not kept on the site data itself. They live on a
			// separate SiteContentType record, found through a reference built from this site.
			SiteRef siteRef = new SiteRef(getSite());
			SiteContentType siteContentType = SiteContentType.findBySite(siteRef);
			// If there is no record for the site, or the record has no associations, the list
			// stays empty.
			if (siteContentType!=null)
			{
				SiteDisplayViewAssocData[] displayViewAssocDatas = siteContentType.getData().getDisplayViewAssocs();
				if (displayViewAssocDatas!=null)
				{
					for (SiteDisplayViewAssocData data: displayViewAssocDatas)
					{
						displayViewAssocs.add(new SiteBeanImpl.DisplayViewAssocImpl(
							data.getProviderName(),
							data.getProviderContentType(),
							data.getMultiItem(),
							data.getSingleItemDisplayViewId(),
							data.getMultiItemDisplayViewId()));
					}
				}
			}
			return displayViewAssocs;
		}
		catch (ASException ae)
		{
			throw new ContentBeanException(ae);
		}
	}
	
	public List<SiteUrl> getSiteUrls()
	{
		List<SiteUrl> siteUrlList = new ArrayList<SiteUrl>();
		// Each stored entry is copied into a new SiteUrlImpl in a fresh list, so changing the
		// returned list does not touch the site data. Null stored data gives an empty list.
		List<SiteUrlData> siteUrlDataList=getSite().getData().getSiteUrls();
		if (siteUrlDataList!=null)
		{
			for (SiteUrlData urlData: siteUrlDataList)
			{
				siteUrlList.add(new SiteUrlImpl(urlData.getUrl(), urlData.getDisplayName()));
			}
		}
		return siteUrlList;
	}
	
	public List<Provider> getProviders()
	{
		List<Provider> providerList = new ArrayList<Provider>();
		// Same copy pattern as getSiteUrls, keeping only each provider's name.
		List<SiteProviderData> siteProviderDataList=getSite().getData().getProviders();
		if (siteProviderDataList!=null)
		{
			for (SiteProviderData providerData: siteProviderDataList)
			{
				providerList.add(new ProviderImpl(providerData.getProviderName()));
			}
		}
		return providerList;
	}
}
