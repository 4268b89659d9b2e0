/*
 * Runs RolesInit.assignInlineLinkCapabilities as a console step, logging debug lines on entry and
 * exit. Any failure is logged as message "56" and rethrown as ConfigException.
 */
package com.garderen.as.install.console;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

/**
 * 	This installation module assigns, through RolesInit, the capabilities
 * 	needed for secured inline link creation.
 */
public class ContentTypeCapabilitiesInit implements IConsoleInit
{

	/**
	 * @see com.garderen.as.install.console.IConsoleInit#init(com.garderen.cms.client.javabean.CMS, boolean, com.garderen.as.config.component.AppSvcsComponent)
	 */
	public void init(CMS cms, boolean overwrite, AppSvcsComponent asComp) throws ConfigException
	{

		try
		{
			InstallInit.logDebug("enter ContentTypeCapabilitiesInit:init");
			// A plain RolesInit instance is created only to reach assignInlineLinkCapabilities;
			// its own init is not run here.
			RolesInit ri= new RolesInit();
			ri.assignInlineLinkCapabilities();
		}
		catch(Exception e)
		{
			MsgObject mo = InstallMsg.getMsgObject("56");
			InstallInit.logError(mo);
			// getOne receives this step and the logged message, along with the cause.
			throw ConfigException.getOne(this,mo,e);		
		}
			
			InstallInit.logDebug("exit ContentTypeCapabilitiesInit:init");
		
		}

}
