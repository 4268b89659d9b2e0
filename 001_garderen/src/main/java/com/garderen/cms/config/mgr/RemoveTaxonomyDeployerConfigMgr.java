/*
 * Removal action for a taxonomy deployer, whose only work is in doConfigSpaceOperations. That
 * method follows a content type to its default deployment type. When that type deploys to a JDBC
 * component, it asks the remote agent to uninstall the taxonomy tables on that datasource. init
 * must be called first, because the agent context and the content type config id are read through
 * getters that throw when they are unset. The IContentTypeConfig setters store nothing, and no
 * step manager or wizard is supplied.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Hashtable;

public class RemoveTaxonomyDeployerConfigMgr extends ActionMgrBase implements
		IContentTypeConfig {
	static ContextLogger cat = LoggingManager
			.getContextLogger(RemoveTaxonomyDeployerConfigMgr.class.getName());
	private IAgentContext mAgentContext;
	private String mCTCfgId = null;

	/**
	 * Set the agent context and content type for this config manager.
	 */
	public void init(IAgentContext agentContext, String daId,
			String contenttypeCfgId, boolean browseSupported) {
		// Only the agent context and the content type id are kept; daId and browseSupported are
		// not stored.
		this.mAgentContext = agentContext;
		mCTCfgId = contenttypeCfgId;
	}

	/**
	 * {@inheritDoc}
	 */
	public ConfigProperty[] getProperties() {
		ArrayList list = new ArrayList();
		// No properties are defined, so the result is an empty array.
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	/**
	 * {@inheritDoc}
	 */
	public ConfigStatus validateProperties() {
		return ConfigStatus.getOK();
	}

	/**
	 * {@inheritDoc}
	 */
	public ComponentUpdate[] getComponentUpdates() {
		// Always one update, for the current component, with code 0.
		ComponentUpdate[] updates = new ComponentUpdate[1];
		updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(),
				0);
		return updates;
	}

	/**
	 * {@inheritDoc}
	 */
	public ActionStepMgr getActionStepMgr() {
		// No step manager is built here, so this action contributes no steps of its own.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getWizardName() {
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	public ConfigStatus doConfigSpaceOperations() {

		// Starts as OK, so each early return reports success when there is nothing to uninstall.
		ConfigStatus status = ConfigStatus.getOK();
		try {
			ContentTypeComponent atype = new ContentTypeComponent(
					getContentTypeComponentID(), getIConfigSpace());
			// get default deployment type
			DeploymentTypeComponent dcomp = atype
					.getDefaultDeploymentTypeComponent();
			// With no default deployment type, there are no tables to remove.
			if (dcomp == null) {
				return status;
			}

			com.garderen.config.client.component.ConfigComponent configComp = dcomp
					.getDeploymentTarget();
			// A deployment target that is not a JDBC component is left alone, and the method again
			// reports OK.
			if (!(configComp instanceof JDBCComponent)) {
				return status;
			}

			JDBCComponent jdbcComp = (JDBCComponent) configComp;
			if (jdbcComp == null) {
				return status;
			}
			// uninstall taxonomy tables on content datasource
			status = getRemoteAgentContext().getJDBCOps().uninstallTaxonomyTables(
					jdbcComp.getDriverClass(), jdbcComp.getDriverURL(),
					jdbcComp.getDriverProperties());

		} catch (Exception ex) {
			// Any exception becomes an error status. This includes a missing agent context or
			// content type id, thrown by the getters when init has not set them.
			return ConfigStatus.createError(ex);
		}
		// Holds the uninstall result when the JDBC path was taken, and otherwise the initial OK.
		return status;
	}

	/**
	 * Logs the given message.
	 */
	public static void log(String message) {
		if (cat.isDebugEnabled())
			cat.debug(message);
	}

	/**
	 * Gets the remote Agent Context for this component.
	 * 
	 * @return IAgentContext the AgentContext to pass to the remote operation
	 */
	private IAgentContext getRemoteAgentContext() throws ConfigException {

		if (this.mAgentContext == null) {
			// Thrown when init has not supplied a context; doConfigSpaceOperations turns this into
			// an error status.
			throw new ConfigException(
					"Remote Agent Context cannot be null, must be set in the constructor");
		}
		return this.mAgentContext;
	}

	/**
	 * Gets the content type config id for this component.
	 * 
	 * @return the content type config id
	 */
	private String getContentTypeComponentID() throws ConfigException {

		if (this.mCTCfgId == null) {
			throw new ConfigException(
					"Content Type CfgId be null, must be set in the constructor");
		}
		return this.mCTCfgId;
	}

	/* (non-Javadoc)
	 * @see com.garderen.cms.config.mgr.IContentTypeConfig#setEPMappingCfgId(java.lang.String)
	 */
	public void setEPMappingCfgId(String value) {

	}

	/* (non-Javadoc)
	 * @see com.garderen.cms.config.mgr.IContentTypeConfig#getEPMappingCfgId()
	 */
	public String getEPMappingCfgId() {
		return null;
	}

	/**
	 * These IContentTypeConfig members keep nothing. The getters return null whatever was passed
	 * in before.
	 */
	public void setDeploymentTypeTable(Hashtable table) {

	}

	public void setDeploymentTypeTable(String tempalteName) {

	}

	public void setParentComponentId(String parentId) {

	}

	public String getParentComponentId() {
		return null;
	}

	public void setOverrideTables(String value) {

	}
	
	public boolean showOverridePanel()
	{
		// Always asks for the override panel to be shown.
		return true;
	}
	
}
