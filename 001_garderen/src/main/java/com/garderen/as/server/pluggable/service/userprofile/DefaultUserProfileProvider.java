package com.garderen.as.server.pluggable.service.userprofile;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.AuthenticationProvider;
import com.garderen.as.server.pluggable.service.DefaultInheritable;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.beans.Statement;
import java.util.List;

/**
 * User profile provider skeleton.
 */
public class DefaultUserProfileProvider extends AbstractUserProfileProvider<DefaultUserProfileProperties, DefaultUserProfileContext> 
			implements Authentication.Client, DefaultInheritable
{
	/**
	 * My logger
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(DefaultUserProfileProvider.class);
	
	/**
	 * Used to create a client for retrieving the user profile.
	 */
	private DefaultUserProfileClient client = null;
	
	/**
	 * Gets the user profile client
	 * 
	 * @return
	 */
	protected DefaultUserProfileClient getClient()
	{
		return client;
	}
	
	/**
	 * Sets the user profile client
	 * 
	 * @param client
	 */
	protected void setClient(DefaultUserProfileClient client)
	{
		this.client = client;
	}

	/**
	 * Initializes the provider and its user profile client
	 */
	@Override
	public void init(DefaultUserProfileProperties properties) 
	{
		super.init(properties);
		setClient(DefaultUserProfileClient.getClient(getProperties()));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public DefaultUserProfileProperties newProperties() 
	{
		return new DefaultUserProfileProperties();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DefaultUserProfileContext newContext(RequestContext requestContext) 
	{
		return new DefaultUserProfileContext(this, requestContext);
	}

	private Object getDefaultUserProfile(String userName)
	{
		Object userProfile = getEmptyUserProfile();
		if (null != userProfile && null != userName) {
			try {
				Statement stmt = new Statement(userProfile, "setIp", new Object[]{userName});
				stmt.execute();
			} catch (Exception ex) {
				// ignore silently.
			}
		}
		return userProfile;
	}
	
	@Override
	protected Object getUserProfileImpl() 
	{
		Object userProfile = getUserProfile(getContext().getUserName());
		return userProfile;
	}
		
	private Object getUserProfile(String userName) 
	{
		Object userProfile = null;
		RequestContext rc  = getContext().getRequestContext();

		if(null != userName && !userName.isEmpty())
		{				
			userProfile=getClient().readUserProfile(userName, rc, getDefaultUserProfile(userName));
			
			// user provider needs to register to the authentication provider so that it can 
			// clear the userProfile when a user logs in or out
			try {
				if (!StringUtil.isEmpty(getProperties().getAuthenticationProviderName())) {
					// grab the authentication provider that was set via properties
					AuthenticationProvider<?,?> authProvider = (AuthenticationProvider<?, ?>) 
						rc.getProvider(getProperties().getAuthenticationProviderName(), AuthenticationProvider.class);
			
					// if the provider is there, then register this provider to listen for login/logout events
					if (authProvider!=null) {
						((Authentication.Context)authProvider.getContext()).register(this);
					}
				}
				// if that's not set, then all we can do is register to any authentication
				// provider that is marked shared session
				else {
					// grab all of the authentication providers
					List<AuthenticationProvider> providers = rc.getProviders(AuthenticationProvider.class);
					for (AuthenticationProvider<?,?> authProvider : providers) {
						if (!((AuthenticationProvider.Properties) authProvider.getProperties()).isSharedSession()) {
							continue;
						}
			
						((Authentication.Context)authProvider.getContext()).register(this);
			        }
				}
			}
			catch (Exception e) {
				log.error("Unable to register the Default User Profile Provider Authentication Client", e);
			}
		}
		
		if(null == userProfile)
		{
			userProfile = getDefaultUserProfile(userName);
		}
		
		return userProfile;
	}
  
	/**
	 * There is no test connection.
	 * We basically have nothing to test!
	 */
	@Override
	public boolean hasTestConnection()
	{
		return false;
	}

	/**
	 * @see com.garderen.as.server.pluggable.service.Authentication.Client#login(com.garderen.as.server.pluggable.service.Authentication.User)
	 */
	@Override
	public void login(Authentication.User user) 
	{
		clearUserProfile();
	}
	
	/**
	 * @see com.garderen.as.server.pluggable.service.Authentication.Client#logout(com.garderen.as.server.pluggable.service.Authentication.User)
	 */
	@Override
	public void logout(Authentication.User user) 
	{
		clearUserProfile();
	}
}
