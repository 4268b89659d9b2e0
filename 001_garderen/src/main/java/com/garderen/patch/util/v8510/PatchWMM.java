/*
 * Adds the media class property to the management stage's MediaResource component, once.
 * applyWMMConfigSpaceChanges looks up the resource and asks isWMMConfigured whether it exists with
 * data. It then asks isMediaClassUpdated whether the property is already there, and only if not
 * calls updateWMMGenericResource to append it. Because the presence check comes first, running the
 * patch again returns SKIPPED instead of appending a second copy.
 */
package com.garderen.patch.util.v8510;

import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.util.PatchHelper;
import com.garderen.patch.util.Status;
import com.garderen.wmm.util.WMMUtil;

import java.util.Properties;

public class PatchWMM {
	private static final ContextLogger logger = LoggingManager.getContextLogger(PatchWMM.class);
	
	/**
	 * Key that marks the resource as patched; its presence with any value, even an empty one, is
	 * what makes a rerun skip.
	 */
	private static final String PROPERTY_NAME = "default.mediaclass.type";
	
	
	/**
	 * The method returns SUCCESSFUL in case all the updates are applied successfully.<br/>
	 * THe method returns SKIPPED in case of one of the following:<br/>
	 * 		1. WMM is not configured on the target system,<br/>
	 * 		2. WMM Configspace changes are found already applied on the target system<br/>
	 * </p>
	 * 
	 * @throws ConfigException
	 */
	public static Status applyWMMConfigSpaceChanges(IConfigSpaceCS configSpace) throws ConfigException {
		// Only ConfigException is caught, and it is logged and then rethrown unchanged to the
		// caller.
		try {
			if (logger.isDebugEnabled())
				logger.debug("Applying WMM Configspace changes");
			
			StageComponent mgmtStageComp = PatchHelper.getMgmtStageComponent(configSpace);
			// A null result from this lookup is treated as "not configured" by isWMMConfigured,
			// which leads to SKIPPED.
			GenericResourceComponent mediaResComp = (GenericResourceComponent)mgmtStageComp.getResource(GenericResourceComponent.NODE_NAME,
					"MediaResource");
			
			if(isWMMConfigured(mediaResComp)) {
				if(!isMediaClassUpdated(mediaResComp)) {
					// The returned ConfigStatus is ignored; success is reported simply because no
					// ConfigException was thrown.
					updateWMMGenericResource(mediaResComp);
					
					if (logger.isDebugEnabled())
						logger.debug("WMM Resource is successfully updated");
					
					return Status.SUCCESSFUL;
				} else {
					if (logger.isDebugEnabled())
						logger.debug("WMM Resource is already updated");
					
					return Status.SKIPPED;
				}
			} else {
				if (logger.isDebugEnabled())
					logger.debug("WMM is not configured on management stage : " + mgmtStageComp.getConfigId());
				return Status.SKIPPED;
			}
		} catch(ConfigException ce) {
			logger.error("Exception while updating WMM Configspace changes", ce);
			throw ce;
		}
	}
	
	
	private static boolean isMediaClassUpdated(GenericResourceComponent mediaResComp) throws ConfigException {
		boolean wmmResourceUpdatedStatus = false;
		
		// Parses the stored DATA text as Java properties, so the key is found wherever it sits and
		// however it is spaced around the separator.
		Properties props = ConfigComponent.stringToProps(mediaResComp.getData());
		if(null != props.getProperty(PROPERTY_NAME)) {
			if (logger.isDebugEnabled())
				logger.debug("Media Resource is already updated for component : " + mediaResComp.getConfigId());
			
			wmmResourceUpdatedStatus = true;
		} else {
			if (logger.isDebugEnabled())
				logger.debug("Media Resource is not yet updated for component : " + mediaResComp.getConfigId());
		}
		
		return wmmResourceUpdatedStatus;
	}
	
	private static boolean isWMMConfigured(GenericResourceComponent mediaResComp) {
		try {
			if(logger.isDebugEnabled())
				logger.debug("Configured MediaResource :: "+mediaResComp);
			
			// The debug line above runs before this check, so a null component is logged as null
			// rather than causing a failure.
			if(mediaResComp == null)
				return false;
			
			return (mediaResComp.getData() != null);
		} catch (ConfigException e) {
			logger.error("Error while checking if WMM is configured by retreiving Media Resource :", e);
			return false;
		}
	}
	
	private static ConfigStatus updateWMMGenericResource(GenericResourceComponent mediaResComp) throws ConfigException {
		StringBuilder mediaResourceData;

		// Trimming removes trailing blank lines first, so for data "a=1\n" the result is "a=1"
		// followed by WMMUtil.CRLF and "default.mediaclass.type=asset".
		mediaResourceData = new StringBuilder(mediaResComp.getData().trim()).append(WMMUtil.CRLF)
				.append(PROPERTY_NAME).append("=").append("asset");
		mediaResComp.setVariableValue(GenericResourceComponent.DATA, mediaResourceData.toString());
		
		if(logger.isDebugEnabled()) {
			logger.debug("DATA property is updated for Media Resource component : "+mediaResComp.getConfigId());
		}
		
		// Always returns OK; failures surface only as ConfigException from getData or
		// setVariableValue.
		return ConfigStatus.getOK();
	}
}
