package com.garderen.patch.util.v8510;

import com.garderen.cms.config.component.CMSProduct;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.util.Status;

/**
 * This class is used to update the DEPLOYMENT_SUPPRESS_ANCESTORS config variable to TRUE
 */
public class PatchDefaultSupressAncestors {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(PatchDefaultSupressAncestors.class);
	
	/**
	 * Updates the configuration variable DEPLOYMENT_SUPPRESS_ANCESTORS value to TRUE
	 */
	public static Status updateDefaultSupressAncestors(IConfigSpaceCS configSpace) {
		if (logger.isDebugEnabled()) {
			logger.debug("Updating DEPLOYMENT_SUPPRESS_ANCESTORS config variable value to TRUE");
		}

		Status returnStatus = Status.SUCCESSFUL;
		
		try {
			ConfigVariable defaultAncestorsConfigVariable = getDefaultSupressAncestorsConfigVarible(configSpace);
			// Boolean.valueOf is true only for "true" in any case; null or any other text leads to
			// the update.
			if(Boolean.valueOf(defaultAncestorsConfigVariable.getRunValue())){
				if (logger.isDebugEnabled()) {
					logger.debug("DEPLOYMENT_SUPPRESS_ANCESTORS is already set to TRUE.");
				}
				returnStatus = Status.SKIPPED;
			}else{
				returnStatus = updateDefaultSupressAncestorConfigValue(configSpace, defaultAncestorsConfigVariable);
			}
		}catch (ConfigException ce) {
			logger.error("Exception while Updating DEPLOYMENT_SUPPRESS_ANCESTORS config varible :", ce);
			return Status.FAILED;
		}

		
		return returnStatus;
	}
	
	/**
	 * Returns the DEPLOYMENT_SUPPRESS_ANCESTORS configuration variable.
	 * @throws ConfigException
	 */
	private static ConfigVariable getDefaultSupressAncestorsConfigVarible(IConfigSpaceCS configSpace) throws ConfigException{
		
		// The path built here is <CM services config
		// id>/vmc/publishing/DEPLOYMENT_SUPPRESS_ANCESTORS.
		CMSProduct.ContentMgmtSvcs contentMgmtSvcs =  CSComponent.getCSComponent(configSpace).
		getCMSProduct().getCMServices();
		
		
		/* Get the config value from DEPLOYMENT_SUPPRESS_ANCESTORS config variable */
		String deploymentSupressAncestorsNodePath = new StringBuilder().append(contentMgmtSvcs
				.getConfigId()).append("/").append("vmc").append("/").append(
				"publishing")
				.append("/").append("DEPLOYMENT_SUPPRESS_ANCESTORS").toString();
		
		return configSpace.getVariable(deploymentSupressAncestorsNodePath, true);		

	}
	
	/**
	 * Updates the DEPLOYMENT_SUPPRESS_ANCESTORS config varible to "TRUE" 
	 * @param var the DEPLOYMENT_SUPPRESS_ANCESTORS config variable
	 */
	private static Status updateDefaultSupressAncestorConfigValue(IConfigSpaceCS configSpace, ConfigVariable var){

		try{

			// All three values are set so the run, configured and default values agree.
			var.setRunValue("true");// override the runValue
			var.setConfigValue("true");// override the configValue
			var.setDefaultValue("true");// override the defaultValue
			
			// Nothing is stored until setVariable; a failure here is logged and returns FAILED.
			configSpace.setVariable(var);
			return Status.SUCCESSFUL;
		} catch (ConfigException ex) {
			logger.error("Error while updating DEPLOYMENT_SUPPRESS_ANCESTORS config variable : ",ex);
			return Status.FAILED;
		}
	}

}
