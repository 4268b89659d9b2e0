/*
 * Wraps the deployment-agent services node, which sits between the agent node and the
 * deployment-agent container. It finds its agent child by physical inclusion and its config agents
 * by logical association. It finds the deployment agent by asking each aglet of that agent for an
 * included node of the deployment-agent type. The CDS node is two path levels up: first the
 * container, then the CDS. Directory and status values are read from the agent child's components.
 */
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

import java.util.Vector;

public class DAServicesComponent extends ConfigComponent
{
    static ContextLogger cat =
        LoggingManager.getContextLogger(DAServicesComponent.class.getName());
    
	public static String TYPE_STR = "vcm.da.cda";
	public static String LABEL_STR = "Deployment Agent";
	public static String PREFIX = "cda";
	public static String NAME = "NAME";
	
    public DAServicesComponent(String compId, IConfigSpaceCS cfgSpace)
    {
        super(compId, TYPE_STR, cfgSpace);
    }

	public String getValue(String var) throws ConfigException
	{
		return getVariableValue(var);
	}

	/**
	 * Config agents are linked by logical association rather than inclusion; there is one wrapper
	 * per id, and the array is empty when no agent is linked.
	 */
	public CSAgentComponent[] getConfigAgents() throws ConfigException {
        String[] agentIds = getIConfigSpace().getNodePathsRelatedTo(
                getConfigId(),
                "config.cfa",
                ConfigRelation.LOGICAL_ASSOCIATION,
                false);

		CSAgentComponent[] agents = new CSAgentComponent[agentIds.length];
		for (int i = 0; i < agentIds.length; i++) {
			agents[i] = new CSAgentComponent(agentIds[i], getIConfigSpace());
		}
		return agents;
    }

    /**
     * Returns the first agent node included under this services node, or null when there is none.
     */
    public VgnAgentComponent getVgnAgentComponent() throws ConfigException {
        String[] vgnagentIds =
            getIConfigSpace().getNodePathsRelatedTo(
            		getConfigId(),
                    VgnAgentComponent.TYPE_STR,
                    ConfigRelation.PHYSICAL_INCLUSION,
                    false);
        for (int i = 0; i < vgnagentIds.length; i++)
        {
            return new VgnAgentComponent(vgnagentIds[i], getIConfigSpace());
        }
        return null;
	}
	
	public String getVgnAgentConfigId() throws ConfigException {
        return getVgnAgentComponent().getConfigId();
	}

    public String getParentId() {
        ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
        String dacontainerId = nodePath.getBasePath();
        return dacontainerId;
	}
	
	/**
	 * Returns a wrapper for the first aglet whose included deployment-agent id is non-empty; null
	 * when there is no agent node or no aglet includes one.
	 */
	public DAComponent getDAComponent() throws ConfigException {
		VgnAgentComponent vgnAgent = getVgnAgentComponent();
		if (vgnAgent == null) {
			return null;
		}
		VgnAgletComponent[] vgnAglets = vgnAgent.getVgnAgletComponents();
		
		for (int i = 0; i < vgnAglets.length; i++) {
			String cfgId = vgnAglets[i].getIncludedComponentConfigID(DAComponent.VCM_DA_TYPE_STR);
			if (cfgId != null && cfgId.length() > 0) {
				return new DAComponent(cfgId, getIConfigSpace());
			}
		}
		return null;
	}
	
	/**
	 * The parent path is the container node, and its parent path is the CDS node.
	 */
	public CDSComponent getCDSComponent() {
		String dacontainerId = getParentId();
		ConfigNodePath nodePath = new ConfigNodePath(dacontainerId);
        String cdsCfgId = nodePath.getBasePath();
		return new CDSComponent(cdsCfgId, getIConfigSpace());
	}
		
	/**
	 * Static so callers without an instance can log through this class's logger.
	 */
	public static void log(String message) {
    	if(cat.isDebugEnabled()){
        	cat.debug(message);
    	}
	}

    public String getName() throws ConfigException
    {
        return getVariableValue(NAME);
    }
	
	/**
	 * Returns null when no config agent is linked, whereas DAComponent.getConfigAgent throws in
	 * that case.
	 */
	public CSAgentComponent getConfigAgent() throws ConfigException {
		CSAgentComponent[] agents = new CSAgentComponent[1];
		agents = getConfigAgents();
        return agents.length > 0 ? agents[0] : null;
    }    

    public static Vector vars = new Vector();
    
    /**
     * A NAME value of "east" gives "Deployment Agent - east".
     */
    public String getLabel() throws ConfigException {
        return LABEL_STR + " - " + getName();
    }
    
    /**
     * DAComponent.getPropertyFile builds its "conf" path from this directory.
     */
    public String getConfigDirectory() throws ConfigException {
        return getVgnAgentComponent().getVMPComponent().getWorkingDir();
    }
    
    public String getStatusURL() throws ConfigException {
		return getVgnAgentComponent().getInternalStatusURL();		
    }
}
