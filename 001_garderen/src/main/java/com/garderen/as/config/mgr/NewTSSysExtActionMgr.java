/*
 * Validates a new type specification entered under an extension type specification registry
 * container, and resolves the configuration components around it. Each lookup wraps a config id in
 * an ExtTSRContainerComponent bound to the same config space. The VMC component and the registry
 * id are computed once and kept in inherited fields, while the specification lists are rebuilt on
 * every call. validateProperties delegates to verifyName, which rejects a display name already
 * used in the container and otherwise records a generated instance id in
 * mTypeSpecificationConfigId.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.SPFComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class NewTSSysExtActionMgr extends TypeSpecActionMgrBase {

	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(NewTSSysExtActionMgr.class.getName());

	@Override
	public VMCComponent getVMCComponent()
			throws ConfigException
	{
		// The VMC component is resolved only on the first call; later calls return the cached
		// instance.
		if (this.mVMCComp == null) {
			String cfgId = getConfigComponent().getConfigId();
			TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTsrComp = new TypeSpecificationRegistryComponent.ExtTSRContainerComponent(cfgId, 
					getIConfigSpace());
			TypeSpecificationRegistryComponent tsrComp = 
					extTsrComp.getTypeSpecificationRegistryComponent();
			SPFComponent spfComp = tsrComp.getSPFComponent();
			// The chain runs container, registry, SPF, then VMC. Only the VMC's config id is kept,
			// and it is wrapped in a new VMCComponent bound to this manager's config space.
			VMCComponent vmcComp = spfComp.getVMCComponent();
			this.mVMCComp = new VMCComponent(vmcComp.getConfigId(), 
					getIConfigSpace());
		}
		return this.mVMCComp;
	}

	@Override
	public TypeSpecificationComponent[] getTypeSpecificationComponents()
			throws ConfigException
	{
		// A new container wrapper is built on each call, so the list reflects the config space at
		// call time.
		TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTsrComp = 
				new TypeSpecificationRegistryComponent.ExtTSRContainerComponent(getTypeSpecificationRegistryId(), 
				getIConfigSpace());
		return extTsrComp.getTypeSpecificationComponents();
	}

	@Override
	public TypeSpecificationComponent[] getSystemTypeSpecificationComponents()
			throws ConfigException
	{
		// With a parent id of p, the system container is opened at p + "/" +
		// SYSTEM_TSR_CONTAINER_PREFIX. The list comes from that system container, not from the
		// extension one.
		TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTsrComp = 
				new TypeSpecificationRegistryComponent.ExtTSRContainerComponent(
				getTypeSpecificationRegistryId(), getIConfigSpace());
		// The system container sits beside the extension container under the same parent
		TypeSpecificationRegistryComponent.SystemTSRContainerComponent sysTsrComp =
				new TypeSpecificationRegistryComponent.SystemTSRContainerComponent(
				extTsrComp.getParentId() + "/" + 
				TypeSpecificationRegistryComponent.SYSTEM_TSR_CONTAINER_PREFIX, 
				getIConfigSpace());

		return sysTsrComp.getTypeSpecificationComponents();
	}

	@Override
	public String getTypeSpecificationRegistryId()
			throws ConfigException
	{
		// The id is derived from the current config component once and then served from the
		// inherited field.
		if (this.mTypeSpecificationRegtistryConfigId == null) {
			String cfgId = getConfigComponent().getConfigId();
			TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTsrComp = new TypeSpecificationRegistryComponent.ExtTSRContainerComponent(cfgId, 
					getIConfigSpace());
			this.mTypeSpecificationRegtistryConfigId = extTsrComp.getConfigId();
		}
		return this.mTypeSpecificationRegtistryConfigId;
	}

	@Override
	public ConfigStatus validateProperties()
	{
		ConfigStatus status = null;
		try {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Verify type specification name is unique.");
			}
			// A ConfigException from getPropertyValue escapes verifyName's own try block and
			// becomes error 69 here. Failures inside that block come back as error 64 instead.
			status = verifyName();
		}
		catch (Exception e) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("69"), 
					e);
		}
		return status;
	}

	@Override
	public ConfigStatus verifyName()
			throws ConfigException
	{
		String name;
		String tsName = getPropertyValue("TypeSpecificationDisplayName");
		try
		{
			// Cleared first so that a duplicate name or a failed lookup leaves no instance id from
			// an earlier call.
			this.mTypeSpecificationConfigId = null;
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Verifing if a type specification exists by same name...");
			}
			String cfgId = getConfigComponent().getConfigId();
			TypeSpecificationRegistryComponent.ExtTSRContainerComponent comp = 
					new TypeSpecificationRegistryComponent.ExtTSRContainerComponent(cfgId, 
					getIConfigSpace());
			TypeSpecificationComponent[] tsComps = comp.getTypeSpecificationComponents();

			// The first entry whose display name equals the requested name stops the scan with
			// error 71. An empty container always passes.
			for (int i = 0; i < tsComps.length; i++) {
				TypeSpecificationComponent tsComp = tsComps[i];
				name = tsComp.getDisplayName();
				if (name.equals(tsName))
					return ConfigStatus.createError(ConfigMsg.getMsgObject("71", name));
			}

			// Reached only when no entry matched, so the instance id is set only for a unique
			// name.
			this.mTypeSpecificationConfigId = getTypeSpecificationInstanceId();
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Generated type specification instance name = " + this.mTypeSpecificationConfigId);
			}
		}
		catch (Exception ex) {
			// Any exception in the lookup becomes error 64 carrying the requested name. This
			// includes the NullPointerException raised when an entry's display name is null.
			return ConfigStatus.createError(ConfigMsg.getMsgObject("64", tsName), ex);
		}

		return ConfigStatus.getOK();
	}
}
