/*
 * Validates a new type specification under a customer type specification registry container, and
 * resolves the components around it. The config component is cast to CustTSRContainerComponent.
 * From that component the registry id is derived, and the VMC component is reached through the
 * registry and SPF, with both values cached. getSPFComponent then asks the config space for SPF
 * nodes related to that VMC and caches the first one. Specification lists are rebuilt on each
 * call. validateProperties delegates to verifyName, which rejects a display name already present
 * and otherwise records a generated instance id.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.as.config.component.SPFComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class NewTypeSpecificationActionMgr extends TypeSpecActionMgrBase {
	
	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(NewTypeSpecificationActionMgr.class
            .getName());
	
	/**
	 * Holds the SPF component found from the VMC. It stays null until getSPFComponent first
	 * succeeds.
	 */
	private SPFComponent mSPFComp = null;

	@Override
	public TypeSpecificationComponent[] getTypeSpecificationComponents()
			throws ConfigException
	{
		TypeSpecificationRegistryComponent.CustTSRContainerComponent custTsrComp = 
				new TypeSpecificationRegistryComponent.CustTSRContainerComponent(getTypeSpecificationRegistryId(), 
				getIConfigSpace());
		return custTsrComp.getTypeSpecificationComponents();
	}

	@Override
	public TypeSpecificationComponent[] getSystemTypeSpecificationComponents()
			throws ConfigException
	{
		// For a parent id p, the system container is opened at p + "/" +
		// SYSTEM_TSR_CONTAINER_PREFIX, beside the customer container.
		TypeSpecificationRegistryComponent.CustTSRContainerComponent custTsrComp = 
				new TypeSpecificationRegistryComponent.CustTSRContainerComponent(
				getTypeSpecificationRegistryId(), 
				getIConfigSpace());
		TypeSpecificationRegistryComponent.SystemTSRContainerComponent sysTsrComp = 
				new TypeSpecificationRegistryComponent.SystemTSRContainerComponent(
				custTsrComp.getParentId() + "/" + 
				TypeSpecificationRegistryComponent.SYSTEM_TSR_CONTAINER_PREFIX, 
				getIConfigSpace());
		return sysTsrComp.getTypeSpecificationComponents();
	}

	@Override
	public VMCComponent getVMCComponent()
			throws ConfigException
	{
		if (this.mVMCComp == null) {
			// The config component must be a CustTSRContainerComponent; any other type fails this
			// cast with a ClassCastException.
			TypeSpecificationRegistryComponent.CustTSRContainerComponent custTsrComp = 
					(TypeSpecificationRegistryComponent.CustTSRContainerComponent)getConfigComponent();
			TypeSpecificationRegistryComponent tsrComp = 
					custTsrComp.getTypeSpecificationRegistryComponent();
			SPFComponent spfComp = tsrComp.getSPFComponent();
			// Only the VMC's config id is kept, and it is wrapped in a new VMCComponent bound to
			// this manager's config space.
			VMCComponent vmcComp = spfComp.getVMCComponent();
			this.mVMCComp = new VMCComponent(vmcComp.getConfigId(), 
					getIConfigSpace());
		}
		return this.mVMCComp;
	}

	public SPFComponent getSPFComponent()
			throws ConfigException
	{
		if (this.mSPFComp == null) {
			// Looks up nodes tied to the VMC's config id through the vmc.spf relation of kind
			// PHYSICAL_INCLUSION. Because getVMCComponent runs first, this call also fills
			// mVMCComp.
			String[] spfIds = 
					getIConfigSpace().getNodePathsRelatedTo(
					getVMCComponent().getConfigId(), 
					"vmc.spf", 
					ConfigRelation.PHYSICAL_INCLUSION, 
					true);
			// Finding no related node is reported as a NOT_FOUND ConfigException with message 43.
			// When several nodes are found, only the first one is used.
			if (spfIds.length < 1) {
				MsgObject mo = ConfigComponentMsg.getMsgObject("43");
				throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
			}
			this.mSPFComp = new SPFComponent(spfIds[0], getIConfigSpace());
		}

		return this.mSPFComp;
	}

	@Override
	public String getTypeSpecificationRegistryId()
			throws ConfigException
	{
		// Computed on the first call as the customer container's own config id and cached
		// afterwards. This relies on the same cast as getVMCComponent.
		if (this.mTypeSpecificationRegtistryConfigId == null) {
			TypeSpecificationRegistryComponent.CustTSRContainerComponent custTsrComp = 
					(TypeSpecificationRegistryComponent.CustTSRContainerComponent)getConfigComponent();
			custTsrComp.getTypeSpecificationRegistryComponent();
			this.mTypeSpecificationRegtistryConfigId = custTsrComp.getConfigId();
		}
		return this.mTypeSpecificationRegtistryConfigId;
	}

	@Override
	public ConfigStatus verifyName()
			throws ConfigException
	{
		String name;
		String tsName = getPropertyValue("TypeSpecificationDisplayName");
		try
		{
			// Cleared first so that a duplicate or a failure leaves mTypeSpecificationConfigId
			// null.
			this.mTypeSpecificationConfigId = null;
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Verifing if a type specification exists by same name...");
			}
			String cfgId = getConfigComponent().getConfigId();
			TypeSpecificationRegistryComponent.CustTSRContainerComponent comp = 
					new TypeSpecificationRegistryComponent.CustTSRContainerComponent(cfgId, 
					getIConfigSpace());
			TypeSpecificationComponent[] tsComps = comp.getTypeSpecificationComponents();

			for (int i = 0; i < tsComps.length; i++) {
				TypeSpecificationComponent tsComp = tsComps[i];
				// Entries are compared by display name with the TypeSpecificationDisplayName
				// property. The comparison is exact and case-sensitive.
				name = tsComp.getDisplayName();
				if (name.equals(tsName))
					return ConfigStatus.createError(ConfigMsg.getMsgObject("71", name));
			}

			// Reached only when no entry shares the requested display name.
			this.mTypeSpecificationConfigId = getTypeSpecificationInstanceId();
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Generated type specification instance name = " + this.mTypeSpecificationConfigId);
			}
		}
		catch (Exception ex) {
			// Any exception in the lookup, including one from an entry with a null display name,
			// becomes error 64 naming the requested specification.
			return ConfigStatus.createError(ConfigMsg.getMsgObject("64", tsName), ex);
		}

		return ConfigStatus.getOK();
	}

	@Override
	public ConfigStatus validateProperties()
	{
		ConfigStatus status = null;
		try {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Verify type specification name is unique.");
			}

			// A ConfigException thrown by getPropertyValue, outside verifyName's try block, is
			// turned into error 69 here.
			status = verifyName();
		}
		catch (Exception e) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("69"), e);
		}

		return status;
	}
}
