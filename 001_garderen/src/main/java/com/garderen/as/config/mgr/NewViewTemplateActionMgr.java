/*
 * Validates a new view template under a customer view template registry container, and resolves
 * the components around it. The config component is cast to CustVTRContainerComponent to obtain
 * the registry id. That id opens a ViewTemplateRegistryComponent, whose SPF component yields the
 * VMC component. getSPFComponent then searches the config space for SPF nodes related to that VMC.
 * All three values are cached after the first call, while template lists are rebuilt each time.
 * validateProperties delegates to verifyName, which rejects a display name already present.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.as.config.component.SPFComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.ViewTemplateRegistryComponent;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class NewViewTemplateActionMgr extends ViewTemplateActionMgrBase {
	
	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(NewViewTemplateActionMgr.class.getName());
	
	/**
	 * Holds the SPF component found from the VMC. It stays null until getSPFComponent first
	 * succeeds.
	 */
	private SPFComponent mSPFComp;

	@Override
	public VMCComponent getVMCComponent()
			throws ConfigException
	{
		// Here the VMC component returned by the registry's SPF is cached as it is, without being
		// wrapped again. Because this builds on getViewTemplateRegistryId, it inherits that
		// method's cast requirement.
		if (this.mVMCComp == null) {
			ViewTemplateRegistryComponent vtrComp = new ViewTemplateRegistryComponent(
					getViewTemplateRegistryId(), 
					getIConfigSpace());
			SPFComponent spfComp = vtrComp.getSPFComponent();
			this.mVMCComp = spfComp.getVMCComponent();
		}
		return this.mVMCComp;
	}

	public SPFComponent getSPFComponent()
			throws ConfigException
	{
		if (this.mSPFComp == null) {
			// Looks up nodes tied to the VMC's config id through the vmc.spf relation of kind
			// PHYSICAL_INCLUSION. Calling getVMCComponent here also fills mVMCComp.
			String[] spfIds = 
					getIConfigSpace().getNodePathsRelatedTo(
					getVMCComponent().getConfigId(), 
					"vmc.spf", 
					ConfigRelation.PHYSICAL_INCLUSION, 
					true);
			// Finding no related node is reported as a NOT_FOUND ConfigException with message 43.
			// Otherwise only the first id is used.
			if (spfIds.length < 1) {
				MsgObject mo = ConfigComponentMsg.getMsgObject("43");
				throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
			}
			this.mSPFComp = new SPFComponent(spfIds[0], getIConfigSpace());
		}

		return this.mSPFComp;
	}

	@Override
	public String getViewTemplateRegistryId()
			throws ConfigException
	{
		if (this.mViewTemplateRegistryConfigId == null) {
			// The config component must be a CustVTRContainerComponent; any other type fails this
			// cast with a ClassCastException.
			ViewTemplateRegistryComponent.CustVTRContainerComponent custVtrComp = (ViewTemplateRegistryComponent.CustVTRContainerComponent)getConfigComponent();
			this.mViewTemplateRegistryConfigId = custVtrComp.getConfigId();
		}
		return this.mViewTemplateRegistryConfigId;
	}

	@Override
	public ConfigStatus verifyName()
			throws ConfigException
	{
		String name;
		String vtName = getPropertyValue("ViewTemplateDisplayName");
		try
		{
			// Cleared first so that a duplicate or a failure leaves mViewTemplateConfigId null.
			this.mViewTemplateConfigId = null;
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Verifing if a view template exists by same name...");
			}
			String cfgId = getConfigComponent().getConfigId();
			ViewTemplateRegistryComponent.CustVTRContainerComponent comp = 
					new ViewTemplateRegistryComponent.CustVTRContainerComponent(cfgId, 
					getIConfigSpace());
			ViewTemplateComponent[] vtComps = comp.getViewTemplateComponents();

			for (int i = 0; i < vtComps.length; i++) {
				ViewTemplateComponent vtComp = vtComps[i];
				// Entries are compared by display name with the ViewTemplateDisplayName
				// property. The comparison is exact and case-sensitive.
				name = vtComp.getDisplayName();
				if (name.equals(vtName))
					return ConfigStatus.createError(ConfigMsg.getMsgObject("68", name));
			}

			// Reached only when no template shares the requested display name.
			this.mViewTemplateConfigId = getViewTemplateInstanceId();
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Generated view template instance name = " + this.mViewTemplateConfigId);
			}
		}
		catch (Exception ex) {
			// Any exception in the lookup, including one from a null display name, becomes error
			// 64 naming the requested template.
			return ConfigStatus.createError(ConfigMsg.getMsgObject("64", vtName), ex);
		}

		return ConfigStatus.getOK();
	}

	@Override
	public ConfigStatus validateProperties()
	{
		ConfigStatus status = null;
		try {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Verify view tenmplate name is unique.");
			}

			// A ConfigException from getPropertyValue, thrown outside verifyName's try block, is
			// reported here as error 69.
			status = verifyName();
		}
		catch (Exception e) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("69"), e);
		}

		return status;
	}

	@Override
	public ViewTemplateComponent[] getViewTemplateComponents()
			throws ConfigException
	{
		ViewTemplateRegistryComponent.CustVTRContainerComponent custVtrComp = 
				new ViewTemplateRegistryComponent.CustVTRContainerComponent(
				getViewTemplateRegistryId(), 
				getIConfigSpace());
		return custVtrComp.getViewTemplateComponents();
	}

	@Override
	public ViewTemplateComponent[] getSystemViewTemplateComponents()
			throws ConfigException
	{
		ViewTemplateRegistryComponent.CustVTRContainerComponent custVtrComp = 
				new ViewTemplateRegistryComponent.CustVTRContainerComponent(
				getViewTemplateRegistryId(), 
				getIConfigSpace());
		// For a parent id p, the system container is opened at p + "/" +
		// SYSTEM_VTR_CONTAINER_PREFIX, beside the customer container.
		ViewTemplateRegistryComponent.SystemVTRContainerComponent sysVtrComp = 
				new ViewTemplateRegistryComponent.SystemVTRContainerComponent(
				custVtrComp.getParentId() + "/" + 
				ViewTemplateRegistryComponent.SYSTEM_VTR_CONTAINER_PREFIX, 
				getIConfigSpace());
		return sysVtrComp.getViewTemplateComponents();
	}
}
