package com.garderen.as.server.pluggable.service.userprofile;

import com.garderen.ext.templating.util.RequestContext;

public class DefaultUserProfileContext extends AbstractUserProfileProvider.Context<DefaultUserProfileProvider> 
{
	private static final long serialVersionUID = -1572536402889470668L;

	public static String ORIGIN_IP_REQUEST_PARAM_NAME = "vgnuseroriginip";
	
	/**
	 * Default constructor.
	 * 
	 * @param provider the provider
	 * @param requestContext the request context
	 */
	public DefaultUserProfileContext (DefaultUserProfileProvider provider, RequestContext requestContext) 
	{
		super(provider, requestContext);

		// first try the param override
		if (requestContext!=null) {
			String userName = requestContext.getRequest().getParameter(ORIGIN_IP_REQUEST_PARAM_NAME);
			
			// if that's not set, lets check the x-forwarded-for header first
			if (userName==null) {
				userName = requestContext.getRequest().getHeader("X-FORWARDED-FOR");
			}

			// if that's not set, lets just use getRemoteAddr
			if (userName==null) {
				userName = requestContext.getRequest().getRemoteAddr();
			}
			
			this.setUserName(userName);
		}
	}
	

}
