/*
 * Validates a new view template under an extension view template registry container, and lists the
 * templates held by that container and by the neighbouring system container. The registry id is
 * derived once from the current config component, wrapped in an ExtVTRContainerComponent, and
 * cached. The template lists are rebuilt from new container wrappers on every call.
 * validateProperties delegates to verifyName, which rejects a display name already in use with
 * message 68 and otherwise stores a generated instance id in mViewTemplateConfigId.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.ViewTemplateRegistryComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class NewVTSysExtActionMgr extends ViewTemplateActionMgrBase {
	
	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(NewViewTemplateActionMgr.class.getName());
	
	@Override
	public String getViewTemplateRegistryId()
			throws ConfigException
	{
		// The id is computed only on the first call; later calls return the cached field.
		if (this.mViewTemplateRegistryConfigId == null) {
			String cfgId = getConfigComponent().getConfigId();
			ViewTemplateRegistryComponent.ExtVTRContainerComponent extVtrComp = 
					new ViewTemplateRegistryComponent.ExtVTRContainerComponent(cfgId, 
					getIConfigSpace());
			this.mViewTemplateRegistryConfigId = extVtrComp.getConfigId();
		}
		return this.mViewTemplateRegistryConfigId;
	}

	@Override
	public ViewTemplateComponent[] getViewTemplateComponents()
			throws ConfigException
	{
		ViewTemplateRegistryComponent.ExtVTRContainerComponent extVtrComp = 
				new ViewTemplateRegistryComponent.ExtVTRContainerComponent(getViewTemplateRegistryId(), 
				getIConfigSpace());
		return extVtrComp.getViewTemplateComponents();
	}

	@Override
	public ViewTemplateComponent[] getSystemViewTemplateComponents()
			throws ConfigException
	{
		ViewTemplateRegistryComponent.ExtVTRContainerComponent extVtrComp = 
				new ViewTemplateRegistryComponent.ExtVTRContainerComponent(getViewTemplateRegistryId(), 
				getIConfigSpace());
		// With a parent id of p, the system container is opened at p + "/" +
		// SYSTEM_VTR_CONTAINER_PREFIX.
		ViewTemplateRegistryComponent.SystemVTRContainerComponent sysVtrComp = 
				new ViewTemplateRegistryComponent.SystemVTRContainerComponent(
				extVtrComp.getParentId() + "/" + 
				ViewTemplateRegistryComponent.SYSTEM_VTR_CONTAINER_PREFIX, 
				getIConfigSpace());
		return sysVtrComp.getViewTemplateComponents();
	}

	@Override
	public ConfigStatus validateProperties()
	{
		ConfigStatus status = null;
		try {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Verify type specification name is unique.");
			}

			// A ConfigException from getPropertyValue escapes verifyName's try block and is
			// reported here as error 69.
			status = verifyName();
		}
		catch (Exception e) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("69"), e);
		}

		return status;
	}

	@Override
	public ConfigStatus verifyName()
			throws ConfigException
	{
		String name;
		String vtName = getPropertyValue("ViewTemplateDisplayName");
		try
		{
			// Cleared first so that a duplicate or a failed lookup leaves no instance id from an
			// earlier call.
			this.mViewTemplateConfigId = null;
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Verifing if a view template exists by same name...");
			}
			String cfgId = getConfigComponent().getConfigId();
			ViewTemplateRegistryComponent.ExtVTRContainerComponent comp = 
					new ViewTemplateRegistryComponent.ExtVTRContainerComponent(cfgId, 
					getIConfigSpace());
			ViewTemplateComponent[] vtComps = comp.getViewTemplateComponents();

			// The first template whose display name equals the requested name stops the scan with
			// error 68. An empty container passes.
			for (int i = 0; i < vtComps.length; i++) {
				ViewTemplateComponent vtComp = vtComps[i];
				name = vtComp.getDisplayName();
				if (name.equals(vtName))
					return ConfigStatus.createError(ConfigMsg.getMsgObject("68", name));
			}

			this.mViewTemplateConfigId = getViewTemplateInstanceId();
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Generated view template instance name = " + this.mViewTemplateConfigId);
			}
		}
		catch (Exception ex) {
			// Any exception in the lookup, including one from a null display name, becomes error
			// 64 carrying the requested name.
			return ConfigStatus.createError(ConfigMsg.getMsgObject("64", vtName), ex);
		}

		return ConfigStatus.getOK();
	}
}
