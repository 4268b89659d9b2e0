/*
 * Wraps one configuration agent node, identified by its configId, reading its variables (name,
 * host, working and install directory, version) through getVariableValue and finding related nodes
 * through the IConfigSpaceCS relation queries. Included HTTP and logging components, associated
 * VMP nodes and associated process ids are looked up again on each call; only the agent context is
 * kept after first use. getStatusURL depends on getHTTPComponent finding an HTTP component, and
 * delete removes the included HTTP and logging components, then the agent's associations, then the
 * agent node itself.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.RemoteAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.util.VgnSystemProps;

import java.io.File;
import java.util.ArrayList;

public class CSAgentComponent extends ConfigComponent  {
  public static final String TYPE_STR = "config.cfa";
  public static final String WORKINGDIR = "CFG_AGENT_WORKING_DIR";
  public static final String NAME = "NAME";
  public static final String INSTALLDIR = "INSTALL_DIR";
  public static final String HOST = "HOST";
  public static final String PROPERTY_FILE = "vignette.properties";
  public static final String VERSION =          "VERSION";

  /**
   * Null until the first getAgentContext call; after that the same RemoteAgentContext is returned
   * for the life of this object.
   */
  private IAgentContext mAgentContext = null;

  public CSAgentComponent(String configId, IConfigSpaceCS cfgSpace) {
    super(configId, TYPE_STR, cfgSpace);
  }

  /**
   * name of the agent.
   */
  public String getName() throws ConfigException {
    return getVariableValue(NAME);
  }

  /**
   * label to be displayed for gui
   */
  public String getLabel() throws ConfigException {
    // For NAME "agent1" and HOST "box" this gives "Configuration Agent - agent1 (box)".
    return "Configuration Agent - " + getVariableValue(NAME) + " (" + getVariableValue(HOST) + ")";
  }

    /**
     *  get status (GUI) URL of this component
     */
    public String getStatusURL() throws ConfigException
    {
        // This needs a physically included HTTP component; without one a ConfigException is thrown.
        HTTPComponent hcomp = this.getHTTPComponent();
        if (hcomp == null)
            throw new ConfigException("No http component found");

        String protocol = "http" + (hcomp.getEnableSSL() ? "s" : "");
        String host = hcomp.getHost();

        return protocol + "://" + host + ":" + hcomp.getPort() + "/vgnstatus/frame";
    }

  public String getWorkingDirectory() throws ConfigException {
    // Placeholders in the stored value are expanded here, so getRootDirectory and getPropertyFile
    // also see the expanded path.
    return(VgnSystemProps.replacePlaceholders(getVariableValue(WORKINGDIR)));
  }

  /**
   * get the agent root directory path.
   */
  public String getRootDirectory() throws ConfigException {
    return(getWorkingDirectory());
  }

  public String getInstallationDirectory() throws ConfigException {
    return(getVariableValue(CSAgentComponent.INSTALLDIR));
  }

  public String getVersion() throws ConfigException {
    return(getVariableValue(CSAgentComponent.VERSION));
  }

  public String getHost() throws ConfigException {
    return getVariableValue(HOST);
  }

  public String  getPropertyFile() throws ConfigException {
    // With a working directory of /opt/agent on a system using '/', this yields /opt/agent/conf/
    // followed by the PROPERTY_FILE name.
    String propfile=getWorkingDirectory()+File.separator+"conf"+
        File.separator+PROPERTY_FILE;
    return propfile;
  }

  public VMPComponent[] getVMPComponents() throws ConfigException {
    // One VMPComponent per related config.vmp path, in the order returned; an agent with no such
    // associations gives an empty array.
    String[] vmpIds=getIConfigSpace().getNodePathsRelatedTo(getConfigId(), "config.vmp", ConfigRelation.PHYSICAL_ASSOCIATION, true);
    VMPComponent vmpComps[]=new VMPComponent[vmpIds.length];
    for (int i=0; i<vmpIds.length; i++) {
      vmpComps[i] = new VMPComponent(vmpIds[i], getIConfigSpace());
    }
    return vmpComps;
  }

  public LoggingComponent getLoggingComponent() throws ConfigException {
    String[] ids = getPhysicallyIncludedComponentIds("common.logging");
    // Zero matches and several matches both throw, so callers get a component only when exactly
    // one logging component is included.
    if (ids.length != 1) {
      throw(new ConfigException("No logging component found"));
    }
    return(new LoggingComponent(ids[0], getIConfigSpace()));
  }

  public String[] getAssociatedProcessIds() throws ConfigException{
   // Logical associations are queried with a null type, so nodes of any type are returned, which
   // can include the agent's own id.
   String[] compIds=getIConfigSpace().getNodePathsRelatedFrom(getConfigId(),
       null,
       ConfigRelation.LOGICAL_ASSOCIATION,
       true);
   // exclude agent node itself in the result
   ArrayList list=new ArrayList();
   for(int i=0; i<compIds.length; i++){
     if(!compIds[i].equals(this.getConfigId())){
       list.add(compIds[i]);
     }
   }
   // toArray fills the presized array and returns it; an empty list gives an empty array rather
   // than null.
   compIds=new String[list.size()];
   compIds=(String[])list.toArray(compIds);
   return compIds;
 }

/**
 * Delete the entire agent node space.
 */
  public void delete() throws ConfigException
  {
    // Each removal step has its own try block, so a failure in one does not stop the later steps.
    // Only a failure to delete the agent node itself is reported to the caller.
    try
    {
        HTTPComponent hcomp = this.getHTTPComponent();
        if (hcomp != null)
        {
            cat.debug("deleting http component for the agent");
            hcomp.delete();
        }
    }
    catch (Exception ex)
    {
        // do nothing
    }

    try
    {
        LoggingComponent logComp = this.getLoggingComponent();
        if (logComp != null)
        {
            cat.debug("deleting logging component for the agent");
            logComp.delete();
        }
    }
    catch (Exception ex)
    {
        // do nothing
    }

    // The association and node removals below run only when the agent has a non-empty configId.
    String agentId = getConfigId();
    if( agentId!=null && agentId.length()>0 ){  //agent is instantiated
        cat.debug("agent Id -  "+agentId);

        try
        {
            cat.debug("DeleteAssociation(logical inclusion) to agentId - " + agentId);
            // Logical inclusions ending at the agent are removed with a null source, and the later
            // calls remove the agent's outgoing logical and physical associations; all of this
            // happens before the node is deleted, and errors in each step are ignored.
            getIConfigSpace().deleteAssociation(null, agentId, ConfigRelation.LOGICAL_INCLUSION);
        }
        catch(Throwable t)
        {
        }

        try
        {
            cat.debug("DeleteAssociation(logical association) from agentId - " + agentId);
            getIConfigSpace().deleteAssociation(agentId, null, ConfigRelation.LOGICAL_ASSOCIATION);
        }
        catch(Throwable t)
        {
        }

        try
        {
            cat.debug("DeleteAssociation(physical associations) from agentId - " + agentId);
            getIConfigSpace().deleteAssociation(agentId, null, ConfigRelation.PHYSICAL_ASSOCIATION);
        }
        catch(Throwable t)
        {
        }

         try
         {
             cat.debug("Delete Agent Association");
             getIConfigSpace().deleteAgentAssociation(agentId, agentId);
         }
         catch(Throwable t)
         {
         }


         try
        {
            cat.debug("Delete agent node - " + agentId);
            getIConfigSpace().deleteNode(agentId);
        }
        catch(ConfigException ce)
        {
            // A ConfigException passes through unchanged and any other Throwable is wrapped, so
            // callers see a failed node deletion only as ConfigException.
            throw ce;
        }
        catch(Throwable t)
        {
            throw new ConfigException("Failed to delete agent node - " + agentId, t);
        }
    }
    else{
        cat.debug("Agent configId is null. check if agent node exists");
        // With a null or empty id the node is looked up under that same id and deleted if found; a
        // failure to delete it is ignored.
        ConfigNode node =getIConfigSpace().getNode(agentId);
        if(node!=null){
            try
            {
                getIConfigSpace().deleteNode(agentId);
                cat.debug("Delete agent node - " + agentId);
            }
            catch(Throwable t)
            {
            }
        }
    }
  }

  // get HTTP component
  public HTTPComponent getHTTPComponent()  throws ConfigException
  {
    // for agent, get physically included HTTP component.
    String[] htypeIds=getIConfigSpace().getNodePathsRelatedTo(getConfigId(), "common.http",
                                                        ConfigRelation.PHYSICAL_INCLUSION, true);
    // Only the first physically included HTTP component is used if there are several; none yields
    // null, which getStatusURL turns into a ConfigException.
    if( htypeIds.length > 0)
    {
        return new HTTPComponent(htypeIds[0], getIConfigSpace());
    }
    else
        return null;
  }

  /**
   * Creates the remote context on first use and returns the cached one on later calls.
   */
  public IAgentContext getAgentContext() throws ConfigException
  {
      if (mAgentContext == null)
      {
          mAgentContext = new RemoteAgentContext(this);
      }
      return mAgentContext;
  }


}
