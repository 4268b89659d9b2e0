/*
 * Registers a fixed list of authorization capabilities, each a component name ("AUTH" or "VCM")
 * paired with a capability name, in one batch call to AuthorizationManager. The init entry point
 * ignores its CMS, overwrite flag and component arguments, so init and reinit run exactly the same
 * path. Any exception is rewrapped as ConfigException, the only checked type the IConsoleInit
 * contract lets through, so the console driver can report it. No capability is assigned to a group
 * here; other steps grant them.
 */
package com.garderen.as.install.console;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;

public class CapabilitiesInit implements IConsoleInit
{

	/**
	 * @see com.garderen.as.install.console.IConsoleInit#init(com.garderen.cms.client.javabean.CMS, boolean, com.garderen.as.config.component.AppSvcsComponent)
	 */
	public void init(CMS cms, boolean overwrite, AppSvcsComponent asComp) throws ConfigException
	{
		// Catching Exception rather than only AuthorizationException also turns runtime failures
		// from the authorization layer into ConfigException, so the caller sees a single failure
		// type.
		try
		{
			installCapabilities();
		}
		catch (Exception e)
		{
			throw new ConfigException(e);
		}
	}
	
	/**
	 * Installs all possible capabilities.  Note:  This method does
	 * not assign the capabilities to any groups.
	 * 
	 * @throws AuthorizationException
	 */
	private void installCapabilities() throws AuthorizationException
	{
		// The first constructor argument is the component and the second the capability within it;
		// the one "AUTH" entry comes first, then the "VCM" entries in alphabetical order. A
		// capability added or removed here changes what later install steps can grant.
		Capability[] allCapabilities =
			{
				// AUTH component
				new Capability("AUTH", "MANAGE_CAPABILITIES"),
				// VCM component
				new Capability("VCM", "ADMINISTRATOR"),
				new Capability("VCM", "APPROVE"),
				new Capability("VCM", "CATEGORY_DELETE"),
				new Capability("VCM", "CATEGORY_READ"),
				new Capability("VCM", "CATEGORY_WRITE"),
				new Capability("VCM", "CHANNEL_DELETE"),
				new Capability("VCM", "CHANNEL_READ"),
				new Capability("VCM", "CHANNEL_WRITE"),
				new Capability("VCM", "CONTENT_READ"),
				new Capability("VCM", "CONTENT_TYPE_DELETE"),
				new Capability("VCM", "CONTENT_TYPE_READ"),
				new Capability("VCM", "CONTENT_TYPE_WRITE"),
				new Capability("VCM", "EXPORT_PACKAGE"),
				new Capability("VCM", "IMPORT_PACKAGE"),
				new Capability("VCM", "MODIFY_CHANNEL_ASSOC"),
				new Capability("VCM", "MODIFY_HPD_CACHING_INFO"),
				new Capability("VCM", "OBJECT_INSPECTOR"),
				new Capability("VCM", "OBJECT_TYPE_DELETE"),
				new Capability("VCM", "OBJECT_TYPE_READ"),
				new Capability("VCM", "OBJECT_TYPE_WRITE"),
				new Capability("VCM", "PROD_FEATURE_SHARE"),
				new Capability("VCM", "PROJECT_DELETE"),
				new Capability("VCM", "PROJECT_READ"),
				new Capability("VCM", "PROJECT_WRITE"),
				new Capability("VCM", "ROLE_DELETE"),
				new Capability("VCM", "ROLE_READ"),
				new Capability("VCM", "ROLE_WRITE"),
				new Capability("VCM", "SECURITY_READ"),
				new Capability("VCM", "SECURITY_WRITE"),
				new Capability("VCM", "SITE_DELETE"),
				new Capability("VCM", "SITE_PUBLISH"),
				new Capability("VCM", "SITE_READ"),
				new Capability("VCM", "SITE_WRITE"),
				new Capability("VCM", "STATIC_FILE_DELETE"),
				new Capability("VCM", "STATIC_FILE_READ"),
				new Capability("VCM", "STATIC_FILE_WRITE"),
				new Capability("VCM", "WORKBENCH_READ"),
				new Capability("VCM", "WORKFLOW_DEF_DELETE"),
				new Capability("VCM", "WORKFLOW_DEF_READ"),
				new Capability("VCM", "WORKFLOW_DEF_WRITE"),
				new Capability("VCM", "WORKFLOW_SUPERVISOR") };
		// A new manager is built on every call and given the whole array at once rather than one
		// capability at a time.
		AuthorizationManager authzMgr = new AuthorizationManager();
		authzMgr.createCapabilities(allCapabilities);		
	}	
}
