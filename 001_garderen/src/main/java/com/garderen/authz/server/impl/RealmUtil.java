package com.garderen.authz.server.impl;

import com.garderen.authn.VgnAuditProvider;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import org.apache.catalina.realm.JNDIRealm;

/**
 * Helpers for the authentication realms of the server.
 */
public class RealmUtil
{
	private static final ContextLogger log = LoggingManager.getContextLogger(RealmUtil.class);

	/**
	 * The directory realm the container started; the authorization server reads its users and
	 * groups through the same directory settings.
	 */
	private static volatile JNDIRealm sDirectoryRealm;

	private RealmUtil()
	{
	}

	public static void setDirectoryRealm(JNDIRealm realm)
	{
		sDirectoryRealm = realm;
	}

	/**
	 * Returns the directory realm the container started, or null before one has started.
	 */
	public static JNDIRealm getDirectoryRealm()
	{
		return sDirectoryRealm;
	}

	/**
	 * Creates the audit provider named by its class name, through its no-argument constructor.
	 * Returns null, after logging the cause, when the class cannot be loaded or created or is not
	 * an audit provider.
	 */
	public static VgnAuditProvider getAuditor(String auditProviderClassName)
	{
		try
		{
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader == null)
				loader = RealmUtil.class.getClassLoader();
			return (VgnAuditProvider)Class.forName(auditProviderClassName, true, loader).newInstance();
		}
		catch (Exception e)
		{
			log.error("Unable to create audit provider " + auditProviderClassName, e);
			return null;
		}
	}
}
