package com.garderen.config.client.component;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.RemoteAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.config.component.LoggingComponent;

import java.io.File;
import java.util.ArrayList;

/**
 *  Wrapper class for the configuration agent.
 */

public class CSAgentComponent extends ConfigComponent
{
    /**
     * This component type is passed to the superclass constructor and identifies this component as
     * an agent.
     */
    public final static String TYPE_STR = "config.cfa";
    public final static String WORKINGDIR = "CFG_AGENT_WORKING_DIR";
    public final static String NAME = "NAME";
    public final static String INSTALLDIR = "INSTALL_DIR";
    public final static String HOST = "HOST";
    public final static String PROPERTY_FILE = "vignette.properties";
    public final static String VERSION = "VERSION";
    private IAgentContext mAgentContext = null;



    public CSAgentComponent(String configId,IConfigSpaceCS cfgSpace)
    {
        super(configId,TYPE_STR,cfgSpace);
    }

    /**
    * Returns the name of this CSAgent component.
    * The name is the value of the variable NAME.
    *
    * @return String       The name of this CSAgent component.
    * @exception ConfigException     Thrown when cannot get the name of this CSAgent component.
    */
    @Override
    public String getName() throws ConfigException
    {
        return getVariableValue(NAME);
    }

    @Override
    public String getLabel() throws ConfigException
    {
        // For example, NAME "agent1" and HOST "hostA" give "Configuration Agent - agent1 (hostA)".
        return "Configuration Agent - " + getVariableValue( NAME ) + " (" + getVariableValue(HOST) + ")";
    }

    @Override
    public String getStatusURL() throws ConfigException
    {
        HTTPComponent hcomp = getHTTPComponent();
        if (hcomp == null) throw new ConfigException("No http component found");
        return "http" + (hcomp.getEnableSSL() ? "s" : "") + "://" + hcomp.getHost() + ":" + hcomp.getPort() + "/vgnstatus/frame";
    }

    /**
     * Returns the working directory for this CSAgent component.
     *
     * @return String path to the working directory for this CSAgent component
     * @exception ConfigException
     */
    public String getWorkingDirectory() throws ConfigException
    {
        return getVariableValue(WORKINGDIR);
    }

    /**
     * Returns the installation directory for this agent.
     * @return String path to the installation directory.
     * @exception ConfigException
     */
    public String getInstallationDirectory() throws ConfigException
    {
        return getVariableValue(INSTALLDIR);
    }

    /**
    * Returns the version of this agent.
    */
    public String getVersion() throws ConfigException
    {
        return getVariableValue(VERSION);
    }

    /**
    * Returns the host that this CSAgent component resides on.
    *
    * @return String       The name of the host for this CSAgent component.
    * @exception ConfigException     Thrown when cannot find the host of this CSAgent component.
    */
    public String getHost() throws ConfigException
    {
        return getVariableValue(HOST);
    }


    public String getPropertyFile() throws ConfigException
    {
         // On Unix a working dir of "/var/cfa" gives "/var/cfa/conf/vignette.properties".
         String propfile = getWorkingDirectory() + File.separator + "conf" + File.separator + PROPERTY_FILE;
         return propfile;
    }

    public VMPComponent[] getVMPComponents() throws ConfigException
    {
        // Builds one VMPComponent per related config.vmp path, in the order returned. No matches
        // give an empty array.
        String vmpIds[] = getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
            "config.vmp", ConfigRelation.PHYSICAL_ASSOCIATION,true);
        VMPComponent vmpComps[] = new VMPComponent[vmpIds.length];
        for( int i = 0; i < vmpIds.length; i++ )
        {
             vmpComps[i] = new VMPComponent(vmpIds[i], getIConfigSpace());
        }
        return vmpComps;
    }

	/**
	 * Returns the LoggingComponent for this agent.
	 *
	 * @return Returns the LoggingComponent for this agent.
	 * @throws ConfigException
	 */
	public LoggingComponent getLoggingComponent() throws ConfigException
	{
		String[] ids = getPhysicallyIncludedComponentIds("common.logging");

		// Zero matches and more than one match both throw ConfigException.
		if(ids.length != 1) throw new ConfigException("No logging component found");
		return new LoggingComponent(ids[0],getIConfigSpace());
	}


	/**
	 * Returns the ids of the components logically associated with this agent,
	 * excluding the agent itself.
	 *
	 * @return the associated component ids.
	 * @throws ConfigException
	 */
	public String[] getAssociatedProcessIds() throws ConfigException
	{
		String[] compIds = getIConfigSpace().getNodePathsRelatedFrom(this.getConfigId(),
			null, ConfigRelation.LOGICAL_ASSOCIATION,true);
		ArrayList list = new ArrayList();

		for (int i = 0; i < compIds.length; ++i)
		{
			// Drops this agent's own id; the other ids keep their order.
			if (!compIds[i].equals(this.getConfigId()))
			{
				list.add(compIds[i]);
			}
		}

		// An array of the exact size is passed in, so toArray fills and returns it and the
		// String[] cast holds.
		compIds = new String[list.size()];
		compIds = (String[]) list.toArray(compIds);
		return compIds;
	}

    /**
     * Delete the agent .
     * @exception ConfigException if it fails to delete the agent.
     */
    @Override
    public void delete() throws ConfigException
	{
		// Try to delete agent related services first

		try
		{
			// Dependent http and logging components are removed first. Each has its own try, so a
			// failure in one does not stop the rest or the node deletion. Failures are swallowed.
			HTTPComponent hcomp = getHTTPComponent();
			if (hcomp != null)
			{
				cat.debug("deleting http component for the agent");
				hcomp.delete();
			}
		}
		catch(Exception ex)
		{
			// Do nothing
		}

		try
		{
			// Throws unless exactly one logging component exists. That exception is caught and
			// ignored below.
			LoggingComponent logComp = getLoggingComponent();

			if (logComp != null)
			{
				cat.debug("deleting logging component for the agent");
				logComp.delete();
			}
		}
		catch(Exception ex)
		{

		}

		// Delete agent node

		String agentId = getConfigId();
		// Each association step catches Throwable on its own, so a failing step never blocks the later ones.
		// Associations go before the agent node, and the node is deleted last.
		if( agentId != null && (agentId.length() > 0))
		{
			cat.debug("agent Id -  " + agentId);
			try
			{
				cat.debug("DeleteAssociation(logical inclusion) to agentId - " + agentId);
				getIConfigSpace().deleteAssociation(null, agentId, ConfigRelation.LOGICAL_INCLUSION);
			}
			catch(Throwable t) {}

			try
			{
				cat.debug("DeleteAssociation(logical association) from agentId - "+  agentId);
				getIConfigSpace().deleteAssociation(agentId, null, ConfigRelation.LOGICAL_ASSOCIATION);
			}
			catch(Throwable t) {}

			try
			{
				cat.debug("DeleteAssociation(physical associations) from agentId - "+  agentId);
				getIConfigSpace().deleteAssociation(agentId, null, ConfigRelation.PHYSICAL_ASSOCIATION);
			}
			catch(Throwable t) {}

			try
			{
				cat.debug("Delete Agent Association");
				getIConfigSpace().deleteAgentAssociation(agentId, agentId);
			}
			catch(Throwable t) {}

			try
			{
				cat.debug("Delete agent node - " + agentId);
				getIConfigSpace().deleteNode(agentId);
			}
			catch(ConfigException ce)
			{
				throw ce;
			}
			catch(Throwable t)
			{
				throw new ConfigException("Failed to delete agent node - " + agentId);
			}

		}
		else // just in case the agentId is  null, try to delete the agent node
		{
			cat.debug("Agent configId is null. check if agent node exists");
			// Reached when the config id is null or empty. getNode is outside any try, so an
			// exception from it propagates to the caller.
			ConfigNode node = getIConfigSpace().getNode(agentId);
			if( node != null)
			{
				try
				{
					getIConfigSpace().deleteNode(agentId);
					cat.debug(("Delete agent node - " + agentId));
				}
				catch(Throwable t) {}
			}
		}
    }



    public HTTPComponent getHTTPComponent() throws ConfigException
    {
        String htypeIds[] = getIConfigSpace().getNodePathsRelatedTo(
            this.getConfigId(), "common.http",
            ConfigRelation.PHYSICAL_INCLUSION,true);

        // Only the first related common.http node is used. Returns null when there is none, so
        // callers must check the result.
        if (htypeIds.length > 0)
        {
            return new HTTPComponent(htypeIds[0], getIConfigSpace());
        }

        return null;
    }

    public IAgentContext getAgentContext() throws ConfigException
    {
        // Created on first call and reused for the rest of this component's life.
        if (mAgentContext == null)
        {
            mAgentContext = new RemoteAgentContext(this);
        }

        return mAgentContext;
    }


}
