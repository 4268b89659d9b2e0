package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.ICMSInitializerHelperLocal;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.annotation.PostConstruct;
import javax.annotation.security.RunAs;
import javax.ejb.EJB;
import javax.ejb.Singleton;
import javax.ejb.Startup;

/**
 * Brings the content engine up when the server starts: calls the initializer helper's
 * initialize() once, as the beans' user role (the helper allows that role only, and no user is
 * logged in at start). A failure is logged and leaves the server running.
 */
@Singleton
@Startup
@RunAs(CMSSessionBean.USER_ROLE)
public class CMSInitializerStartupBean
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSInitializerStartupBean.class);

	@EJB
	private ICMSInitializerHelperLocal mHelper;

	@PostConstruct
	public void start()
	{
		try
		{
			mHelper.initialize();
		}
		catch (Exception ex)
		{
			logger.error("CMSInitializerHelper.initialize() failed at start", ex);
		}
	}
}
