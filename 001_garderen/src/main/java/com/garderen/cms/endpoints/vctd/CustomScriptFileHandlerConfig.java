/*
 * Reads script settings from the content type configuration. The directory comes from the
 * deployment target of the "VgnScript" deployment type, and the master script name and invocation
 * wrapper come from the script type component named by the caller. Each getter looks the
 * configuration up afresh on every call. On a failed lookup it logs an error and returns null,
 * leaving defaults to the caller.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.component.ScriptTypeComponent;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class CustomScriptFileHandlerConfig extends HandlerConfigBase
		implements ICustomScriptHandlerConfig
{

	// Logger for the log files
	private static ContextLogger logger = LoggingManager.getContextLogger(CustomScriptFileHandlerConfig.class);
  
	public CustomScriptFileHandlerConfig()
	{
	}

  
	/**
	* Returns the directory for the custom script location
	*/
	public String getScriptDir()
	{
		String scriptDir       = null;
		try 
		{
			// Get the directory where the Content Type config writes scripts
			
			ContentTypeComponent contentTypeComponent = getContentTypeComponent();
	
			// A missing VgnScript deployment type ends the lookup with null; no fallback directory
			// is tried.
			DeploymentTypeComponent dtComponent = contentTypeComponent.getDeploymentTypeComponent("VgnScript");
	
			if (dtComponent == null)
			{
				if (logger.isErrorEnabled())
					logger.error(VctdMsg.getMsgObject("151"));
				return null;
			}
	
			ConfigComponent ccomp = dtComponent.getDeploymentTarget();
		
			// instanceof is also false for a null target, so a missing deployment target takes
			// this branch too.
			if (!(ccomp instanceof RootComponent))
			{
				if (logger.isErrorEnabled())
					logger.error(VctdMsg.getMsgObject("150"));
				return null;
			}
		
			RootComponent rcomp = (RootComponent) ccomp;
			
			scriptDir = rcomp.getDestinationDirectory();
			// An empty destination directory is treated the same as a missing one.
			if (scriptDir == null || scriptDir.length()==0)
			{
				if (logger.isErrorEnabled())
					logger.error(VctdMsg.getMsgObject("149"));
			return null;
			}
		} catch (Exception e) {
			// Any exception, including one from a null content type component, is logged and
			// turned into a null result.
			DAUtil.unexpectedException(logger, e);
			return null;
		}
		
		// Ensure a nice merging of paths
		//
		scriptDir = scriptDir.replace('\\', '/');

		// Separators are already normalized here, so "C:\scripts" comes back as "C:/scripts" and
		// callers can join names with '/'.
		return scriptDir;
	}


	/**
	* Returns the name of the custom script
	*/
	public String getScriptMaster(String scriptType)
	{

        String scriptMaster = null;
        
        try
        {
	        // Look up the script type definition
	        //
	        ContentTypeComponent contentTypeComponent = getContentTypeComponent();
                
	        ScriptTypeComponent  scriptComponent = contentTypeComponent.getScriptTypeComponent(scriptType);
                
	        // An unknown script type name logs message 153 with that name and returns null.
	        if (scriptComponent == null)
	        {
	            if (logger.isErrorEnabled()) {
		            MsgObject msgObj = VctdMsg.getMsgObject("153", scriptType);
		            logger.error(msgObj);
	            }
	            
	            return null;
	        }
                
	        scriptMaster = scriptComponent.getScript();


		} catch (Exception e) {
			// This branch falls through to the return: scriptMaster is assigned only after
			// getScript succeeds, so it is still null when reached this way.
			DAUtil.unexpectedException(logger, e);
		}
	
		return scriptMaster;
	}

	/**
	* Returns the name of the Invocation wrapper
	*/
	public String getScriptInvocation(String scriptType)
	{
        String scriptInvocation = null;
        try
        {
	        // Look up the script type definition
	        //
	        ContentTypeComponent contentTypeComponent = getContentTypeComponent();
        
	        ScriptTypeComponent  scriptComponent = contentTypeComponent.getScriptTypeComponent(scriptType);                
        
	        if (scriptComponent == null)
	        {
	            if (logger.isErrorEnabled()) {
		            MsgObject msgObj = VctdMsg.getMsgObject("153", scriptType);
		            logger.error(msgObj);
	            }
	            
	            return null;
	        }
        
	        // The value is returned unchanged, whether null or empty; no default wrapper is
	        // substituted.
	        scriptInvocation = scriptComponent.getInvocation();
		} catch (Exception e) {
			DAUtil.unexpectedException(logger, e);
			return null;
		}

                
                
                return scriptInvocation;
	}

}
