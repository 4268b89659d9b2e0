package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

//*********************************************************************
/**
 * A component for accessing the VCM DA Services Component Type
 */

public class DAServicesComponent extends ConfigComponent
{
	static ContextLogger cat = LoggingManager.getContextLogger(DAServicesComponent.class.getName());

	/**
	 * The node type that every instance of this class is built with.
	 */
	public static String TYPE_STR = "vcm.da.cda";

	public static String LABEL_STR = "Deployment Agent";

	public static String PREFIX = "cda";

	public static String NAME = "NAME";

	/**
	 * Basic constructor
	 * 
	 * @param compId
	 *            the configuration ID of the component
	 * @param cfgSpace
	 *            the IConfigSpace proxy object
	 */
	public DAServicesComponent(String compId, IConfigSpaceCS cfgSpace)
	{
		super(compId, TYPE_STR, cfgSpace);
	}

	/**
	 * Get the given variable value for this service (not used internally)
	 * 
	 * @param var
	 *            the variable name
	 * @return the variable value
	 * @exception ConfigException
	 *                if an error occurs reading the variable
	 */
	public String getValue(String var) throws ConfigException
	{
		return getVariableValue(var);
	}

	//*****************************************************************
	/**
	 * Get the config agents logically associated with this component
	 * 
	 * @return an array of CSAgentComponent components
	 * @exception ConfigException
	 *                if an error occurs reading the config space
	 */
	public CSAgentComponent[] getConfigAgents() throws ConfigException
	{

		// Agents are found through logical association with "config.cfa" nodes, not inclusion. The
		// array has one element per association and is empty when there are none.
		String[] agentIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
				"config.cfa", ConfigRelation.LOGICAL_ASSOCIATION, false);

		CSAgentComponent[] agents = new CSAgentComponent[agentIds.length];
		for (int i = 0; i < agentIds.length; i++)
		{
			agents[i] = new CSAgentComponent(agentIds[i], getIConfigSpace());

		}

		return agents;

	} // getConfigAgents

	//*****************************************************************
	/**
	 * Gets the VgnAgentComponent included in this component
	 * 
	 * @return the first VgnAgentComponent, or null if none exists
	 */
	public VgnAgentComponent getVgnAgentComponent() throws ConfigException
	{

		// Only the first included agent is used, and null is returned when there is none.
		// getVgnAgentConfigId, getConfigDirectory, getRootDirectory and getStatusURL all require
		// one to exist.
		String[] vgnagentIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
				VgnAgentComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, false);

		for (int i = 0; i < vgnagentIds.length; i++)
		{
			return new VgnAgentComponent(vgnagentIds[i], getIConfigSpace());
		}

		// not found!
		return null;

	} // getVgnAgentComponent

	//*****************************************************************
	/**
	 * Gets the VgnAgent configuration ID associated with this component
	 * 
	 * @return the VgnAgentComponent config id
	 */
	public String getVgnAgentConfigId() throws ConfigException
	{
		return getVgnAgentComponent().getConfigId();

	} // getVgnAgentConfigId

	//*****************************************************************
	/**
	 * Returns the configuration ID of the parent DA container
	 * 
	 * @return the configuration ID
	 */
	@Override
	public String getParentId()
	{
		// The parent is the base path of this ID, which is the DA container.
		ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
		String dacontainerId = nodePath.getBasePath();
		return dacontainerId;
	}

	/**
	 * Get the DAComponent included in one of the aglets of this component's VgnAgent.
	 * 
	 * @return a DAComponent, or null if none is found
	 */
	public DAComponent getDAComponent() throws ConfigException
	{
		// Aglets are scanned in order, and the first one that includes a DA node wins. A null or
		// empty included ID is skipped. Without an included agent there is no DA node.
		VgnAgentComponent vgnAgent = getVgnAgentComponent();
		if (vgnAgent == null)
			return null;
		VgnAgletComponent[] vgnAglets = vgnAgent.getVgnAgletComponents();

		for (int i = 0; i < vgnAglets.length; i++)
		{
			String cfgId = vgnAglets[i].getIncludedComponentConfigID(DAComponent.VCM_DA_TYPE_STR);
			if (cfgId != null && cfgId.length() > 0)
				return new DAComponent(cfgId, getIConfigSpace());
		}

		return null;

	}

	//*****************************************************************
	/**
	 * Returns the grandparent CDSComponent
	 * 
	 * @return the CDSComponent
	 */
	public CDSComponent getCDSComponent()
	{
		// Pure path arithmetic: the base path of the DA container's ID is the CDS. This skips the
		// per-class getParentId chain used by DAComponent.
		String dacontainerId = getParentId();
		ConfigNodePath nodePath = new ConfigNodePath(dacontainerId);
		String cdsCfgId = nodePath.getBasePath();
		return new CDSComponent(cdsCfgId, getIConfigSpace());
	}

	//*****************************************************************
	/**
	 * A debugging method to send a message to the debug log.
	 * 
	 * @param message -
	 *            message to be printed
	 */
	public static void log(String message)
	{
		// Static, so it can be used without an instance, and it writes only when debug logging is
		// enabled.
		if (cat.isDebugEnabled())
			cat.debug(message);
	}

	//*****************************************************************
	/**
	 * Gets the name of this component.
	 * 
	 * @return the name
	 */
	@Override
	public String getName() throws ConfigException
	{
		return getVariableValue(NAME);
	}


	//*****************************************************************
	/**
	 * Get the first config agent associated with this component
	 * 
	 * @return an CSAgentComponent component
	 * @exception ConfigException
	 *                if an error occurs reading the config space
	 */
	public CSAgentComponent getConfigAgent() throws ConfigException
	{
		// With no associated agent, null is returned.
		CSAgentComponent[] agents = new CSAgentComponent[1];
		agents = getConfigAgents();
		return agents.length > 0 ? agents[0] : null;
	}

	//.....................................................................
	/**
	 * Returns the label of this component for use on a GUI
	 * 
	 * @return the label
	 */
	@Override
	public String getLabel() throws ConfigException
	{
		// For example, a NAME of "east" gives "Deployment Agent - east". This reads the NAME
		// variable, so it can throw ConfigException.
		return LABEL_STR + " - " + getName();
	}

	//*****************************************************************
	/**
	 * Gets the config directory, which is the working directory of the VMP.
	 * 
	 * @return the config directory string
	 */
	public String getConfigDirectory() throws ConfigException
	{
		// Returns the same VMP working directory as getRootDirectory.
		return getVgnAgentComponent().getVMPComponent().getWorkingDir();
	}

	//*****************************************************************
	/**
	 * Gets the root directory, which is the working directory of the VMP.
	 * 
	 * @return the root directory string
	 */
	public String getRootDirectory() throws ConfigException
	{
		return getVgnAgentComponent().getVMPComponent().getWorkingDir();
	}

	//*****************************************************************
	/**
	 * Gets the internal status URL of the VgnAgent.
	 * 
	 * @return the status URL
	 */
	@Override
	public String getStatusURL() throws ConfigException
	{
		VgnAgentComponent vgnAgent = getVgnAgentComponent();
		return vgnAgent.getInternalStatusURL();
	}
	//.................................................................

} //DAServicesComponent

//*********************************************************************
