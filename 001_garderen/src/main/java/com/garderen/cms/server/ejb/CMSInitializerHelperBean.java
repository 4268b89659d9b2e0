package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ICMSInitializerHelper;
import com.garderen.cms.client.ejb.ICMSInitializerHelperLocal;
import com.garderen.cms.client.ejb.ICMSInitializerHelperRemote;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectGroupDb;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.objdata.EpInfoCache;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * Brings the content engine's in-memory state up from an installed catalog: registers the system
 * object types, fills the object-group query cache and the endpoint cache, and restarts the
 * scheduled operations' timers. InstallOpsBm runs the same steps on its own Environ right after
 * it has created the catalog (postInstallInitialize).
 */
@Stateless(name = ICMSInitializerHelper.MAPPED_NAME)
@Remote(ICMSInitializerHelperRemote.class)
@Local(ICMSInitializerHelperLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class CMSInitializerHelperBean extends CMSSessionBean
	implements ICMSInitializerHelper, ICMSInitializerHelperLocal, ICMSInitializerHelperRemote
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSInitializerHelperBean.class);

	public void initialize() throws CMSException
	{
		run(env -> postInstallInitialize(env));
	}

	public void postInstallInitialize(Environ env) throws CMSException
	{
		if (logger.isDebugEnabled())
			logger.debug("postInstallInitialize()");
		try
		{
			CMSObjectTypeMap.registerSystemTypes();
			CMSObjectGroupDb.init(env);
			EpInfoCache.init(env);
			SchedOpDb.init(env);
		}
		catch (CMSException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}
}
