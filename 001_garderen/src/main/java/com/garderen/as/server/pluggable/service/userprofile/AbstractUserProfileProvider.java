/*
 * Supplies the shared machinery for user profile providers: configuration naming the profile
 * JavaBean class and a localization bundle, a per-request context that caches the profile object,
 * and introspection helpers that turn the class's bean properties into labelled, typed
 * AttributeInfo records. getUserProfile reads the profile from the context and calls the
 * subclass's getUserProfileImpl only when none is cached, then stores the result back. Attribute
 * metadata comes from introspecting the configured class once per provider instance. For each
 * attribute, the profile class either supplies the metadata itself or a label is built from the
 * resource bundle or the bean display name. Introspection and bean failures surface as
 * RuntimeExceptions with a localized message.
 */
package com.garderen.as.server.pluggable.service.userprofile;

import com.garderen.as.server.pluggable.service.AbstractProvider;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.SessionOrientedProvider;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;

public abstract class AbstractUserProfileProvider<P extends UserProfileProvider.Properties, C extends UserProfileProvider.Context>
		extends AbstractProvider<P> implements UserProfileProvider<P, C>
{

    private static final ContextLogger log = LoggingManager.getContextLogger(AbstractUserProfileProvider.class);
    
    /** The context */
    protected C context = newContext(null);
    
    /**
     * Lazily filled cache of the profile class's property descriptors; volatile so that a thread
     * reading it non-null in getDescriptors also sees the fully built array.
     */
    private volatile PropertyDescriptor[] descriptors = null;
    
    public static class Properties extends AbstractProvider.Properties
    	implements UserProfileProvider.Properties
    {
          
		private static final long serialVersionUID = 3046687383715306522L;
	
		// Property Definitions
        public static PropertyMetadata USER_PROFILE_CLASS_NAME = 
			new PropertyMetadata("USER_PROFILE_CLASS",
			CustomerMsg.getMsgObject("User Profile Class Name"),
			CustomerMsg.getMsgObject("The user profile JavaBean implementation class name."),
			"",
			PropertyMetadata.Type.REQUIRED);
        
        public Properties()
        {
        	setProperty(USER_PROFILE_CLASS_NAME);
        	setProperty(Service.Properties.LOCALIZATION_BUNDLE);
        }
        
		/* (non-Javadoc)
		 * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider.Properties#getUserProfileClassName()
		 */
		@Override
		public String getUserProfileClassName() {
			return getProperty(Properties.USER_PROFILE_CLASS_NAME);
		}

		/* (non-Javadoc)
		 * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider.Properties#getUserProfileClass()
		 */
		@Override
		public Class<?> getUserProfileClass() {
			try {
				// If the configured class cannot be loaded, this falls back to HashMap instead of
				// failing, so later newInstance and introspection calls work against HashMap.
				return Class.forName(getProperty(Properties.USER_PROFILE_CLASS_NAME));
			} catch (ClassNotFoundException e) {
				log.error("Could not load user profile class, defaulting to a HashMap", e);
				return HashMap.class;
			}
		}
		
		/* (non-Javadoc)
		 * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider.Properties#getLocalizationBundle()
		 */
		@Override
		public String getLocalizationBundle() {
			return getProperty(Service.Properties.LOCALIZATION_BUNDLE);
		}
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider#getProperties()
     */
    @SuppressWarnings("unchecked")
	@Override  
    public P getProperties() { return super.getProperties(); }    

    /**
     * Per-request state holding the cached profile object; both setUserProfile and
     * clearUserProfile call setModified(true), so every change to the profile flags the context.
     */
    public static class Context<T extends SessionOrientedProvider<?, ?>> extends Service.Context<T> 
	    implements UserProfileProvider.Context 
    {

		private static final long serialVersionUID = -443001287370181953L;

        /** The user profile */
        protected Object userProfile;
		
		public Context (T provider, RequestContext requestContext)
		{
		    super(provider, requestContext);
		}
	
	
		/* (non-Javadoc)
		 * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider.Context#getUserProfile()
		 */
		@Override
		public Object getUserProfile() { return userProfile; }
	
		
		/* (non-Javadoc)
		 * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider.Context#setUserProfile(java.lang.Object)
		 */
		@Override
		public void setUserProfile(Object userProfile) { this.userProfile = userProfile; setModified(true); }
		
		/* (non-Javadoc)
		 * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider.Context#clearUserProfile()
		 */
		@Override
		public void clearUserProfile() { this.userProfile = null; setModified(true); }

    }


    /* (non-Javadoc)
     * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider#getContext()
     */
	@Override  
	public C getContext() { return context; }	


    /* (non-Javadoc)
     * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider#setContext(com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider.Context)
     */
	@Override
	public void setContext(C context) { this.context = context; }	
	

	/**
	 * Subclasses load the profile here. It is called only when the context holds no profile, and
	 * its result, even null, is stored in the context.
	 */
	protected abstract Object getUserProfileImpl();
    
    /**
     * Builds a fresh instance of the configured class through its no-argument constructor. Any
     * failure, such as an abstract class or no accessible constructor, is logged and yields null,
     * which callers treat as no profile to consult.
     */
    protected Object getEmptyUserProfile()
    {
    	log.debug("Getting empty user profile");
    	try
    	{
			return getProperties().getUserProfileClass().newInstance();
		}
    	catch (Exception e)
    	{
    		log.error("Unable to create and empty user profile", e);
    		return null;
		}
    }
	
	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider#getUserProfile()
	 */
	@Override
	public Object getUserProfile() 
	{ 
		Object userProfile = getContext().getUserProfile();
		if (null == userProfile)
		{
			userProfile = getUserProfileImpl();
			// The loaded profile is cached in the context, which also marks it modified. A null
			// result is stored as null, so the next call runs getUserProfileImpl again.
			AbstractUserProfileProvider.Context.class.cast(getContext()).setUserProfile(userProfile);
		}
		return userProfile;
	}

	
	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider#clearUserProfile()
	 */
	@Override
	public void clearUserProfile() { getContext().clearUserProfile(); }

    /**
     * Double-checked locking: the outer check skips the lock once the cache is filled, and the
     * inner check stops two threads from both introspecting. Passing Object.class as the stop
     * class leaves out the inherited "class" property. The cache is never refreshed, so a later
     * change to the configured class name is not seen here.
     */
    private PropertyDescriptor[] getDescriptors() throws IntrospectionException
    {
    	if (descriptors == null)
    	{
    		synchronized (this)
    		{
    			if (descriptors == null)
    			{
			        BeanInfo beanInfo = Introspector.getBeanInfo(getProperties().getUserProfileClass(), Object.class);
			        descriptors = beanInfo.getPropertyDescriptors();
    			}
    		}
    	}
    	return descriptors;
    }
    
	@Override
	public List<String> getUserProfileAttributeNames() throws IntrospectionException
	{
		PropertyDescriptor[] descriptors = getDescriptors();
		
		// Names keep the order the Introspector returns and are not sorted, unlike the list from
		// getUserProfileAttributeInfo(Locale).
		List<String> names = new ArrayList<String>(descriptors.length);
	    for (PropertyDescriptor pd : descriptors) 
	    {
	    	names.add(pd.getName());
	    }
	    return names;
	}

	/**
	 * Returns the user profile's attributes and labels (suitable for display) 
	 * @param locale A locale
	 * @return The attribute information
	 */
	@Override
	public List<AttributeInfo> getUserProfileAttributeInfo(Locale locale)
	{
	    List<AttributeInfo> info = Collections.emptyList();
	    try
	    {
		    PropertyDescriptor[] descriptors = getDescriptors();

		    info = new ArrayList<AttributeInfo>();
		
		    for (PropertyDescriptor pd : descriptors) 
		    {
		    	// Each descriptor is resolved through the per-name overload, which creates an
		    	// empty profile and looks up the bundle again on every call. Attributes it returns
		    	// null for are dropped.
		    	AttributeInfo attributeInfo = getUserProfileAttributeInfo(pd.getName(), locale);
		    	if (attributeInfo != null) info.add(attributeInfo);
		    }
		    
		    // Sorts by group order, then group name, then order, then label, following
		    // AttributeInfo.compareTo.
		    Collections.sort(info);
	    }
	    catch (IntrospectionException e)
	    {
	    	MsgObject msgObj = DefaultUserProfileProviderMsg.getMsgObject("1", getProperties().getUserProfileClassName());
	    	// The error text uses the context's locale, not the locale passed in.
	    	throw new RuntimeException(msgObj.localize(getContext().getLocale()), e);
	    }
	    
	    return info;
	}

	@Override
	public AttributeInfo getUserProfileAttributeInfo(String name, Locale locale)
	{
		// An empty or null name yields null rather than an exception.
		if (StringUtil.isEmpty(name)) return null;
	    try
	    {
	    	Object userProfile = getEmptyUserProfile();
	    	
			ResourceBundle bundle = getBundle(locale);
			
			// A profile class can supply its own metadata: a ResourceBundleLocalization receives
			// the bundle, which may be null, and a CustomLocalization receives the raw locale. The
			// first check wins when a class implements both.
			if (userProfile != null && ResourceBundleLocalization.class.isAssignableFrom(userProfile.getClass()))
			{
			    return ((ResourceBundleLocalization) userProfile).getAttributeInfo(name, bundle);
			}
			else if (userProfile != null && CustomLocalization.class.isAssignableFrom(userProfile.getClass()))
			{
			    return ((CustomLocalization) userProfile).getAttributeInfo(name, locale);
			}
			
		    // Otherwise the label starts as the bean display name and is replaced by a bundle
		    // entry keyed by the attribute name. For example, property firstName with the bundle
		    // line firstName=First name gets the label "First name". An unknown property returns
		    // null.
		    PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(getProperties().getUserProfileClass(), name); 
		    if (pd == null) return null;
		    
		    String label = pd.getDisplayName();
		    if (bundle != null)
		    {
				try
				{
				    label = bundle.getString(name);
				}
				catch (MissingResourceException e)
				{
				    log.debug(name + " localization entry not available.");
				    if (log.isTraceEnabled()) log.trace(e);
				}
		    }
			// The property's Java type picks the DataType; for example, an int getter gives
			// Numeric and a Date getter gives Date.
			Class type = pd.getPropertyType();
		    AttributeInfo.DataType dataType = AttributeInfo.getDataType(type);
		
		    return new AttributeInfo(name, label, dataType);																
	    }
	    catch (BeansException e)
	    {
	    	MsgObject msgObj = DefaultUserProfileProviderMsg.getMsgObject("1", getProperties().getUserProfileClassName());
	    	throw new RuntimeException(msgObj.localize(getContext().getLocale()), e);
	    }
	}
	
	@Override
	public String getName()
	{
		return getProperties().getName();
	}
	
	public String getUserName() {
		return AbstractUserProfileProvider.Context.class.cast(getContext()).getUserName();
	}
	
	public ResourceBundle getBundle(Locale locale)
	{
		try
		{
            // An empty bundle name means no localization, so null is returned. With a null locale,
            // the default-locale lookup is used. Any lookup failure is logged as a warning and
            // also gives null, so callers fall back to bean display names.
            String bundleName = getProperties().getLocalizationBundle();
            if (StringUtil.isEmpty(bundleName)) return null;
            return locale != null ? PropertyResourceBundle.getBundle(bundleName, locale) : PropertyResourceBundle.getBundle(bundleName);
		}
		catch (Exception e)
		{
		    log.warn(getProperties().getName() + " localization bundle not available.");
		    if (log.isDebugEnabled()) log.debug(e);
		    return null;
		}
	}

	
}
