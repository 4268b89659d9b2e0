/*
 * Removes a configured agent in three ordered steps: the first resolves the agent's directory, the
 * second runs the agent's stop script from it, and the third deletes the agent's config entry,
 * directory and registry entry. The agent is chosen through the AgentId property, and getAgents
 * supplies the id and label pairs for that choice from the agent registry. Calling
 * setAppServerClient switches on connected mode. In connected mode the shared config space is
 * checked for associated processes and the entry is deleted and committed; otherwise only local
 * files are used. mAgentDirectory is written by the first step and read by the other two, so the
 * steps must run in order.
 */
package com.garderen.config.csconfig;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.util.ArrayList;

public class RemoveCSAgentActionMgr extends com.garderen.config.csconfig.AgentActionMgr {

    static ContextLogger cat = LoggingManager.getContextLogger(RemoveCSAgentActionMgr.class.getName());
   
    public static final String AGENT_ID = "AgentId";


    /**
     * Fetched from the app server client on the first getIConfigSpaceCS call and reused after
     * that.
     */
    private IConfigSpaceCS       mConfigSpace;
    /**
     * Null until AgentInitStep succeeds; AgentStopStep and AgentRemoveStep both depend on the
     * value it leaves here.
     */
    private String               mAgentDirectory;
    /**
     * Starts false and is only ever set to true, by setAppServerClient; nothing turns it back off.
     */
    private boolean              mConnectedMode = false;
    private AppServerClient      mAppServerClient;

    /**
     * Supplying a client is what enables connected mode, so it must be called before validation
     * and the steps run if the shared config space is to be checked and updated.
     */
    public void setAppServerClient(AppServerClient appServerClient) {
        mAppServerClient = appServerClient;
        mConnectedMode = true;
    }


    /**
     * Lazily caches the client's config space. The shown callers reach this only when
     * mConnectedMode is true, which is when setAppServerClient has stored a client.
     */
    public com.garderen.config.client.common.IConfigSpaceCS getIConfigSpaceCS() throws ConfigException {
        if (mConfigSpace == null) {
            mConfigSpace = mAppServerClient.getIConfigSpaceCS();
        }

        return mConfigSpace;
    }

    /**
      * returns the list of already configured agents
      */
    public ListItem[] getAgents() throws ConfigException {
        ArrayList    list = new ArrayList();
        try {
            com.garderen.config.util.ConfigAgentRegistry regFile = this.getAgentRegistry();

            // Each registered id maps to a config file. That file is loaded as a local config
            // space so the agent component can supply a display label.
            String[] agentIds = regFile.getConfigIds();
            for (int i = 0; i < agentIds.length; i++) {
                String agentId = agentIds[i];          
                String agentCfgFile = regFile.getConfigFile(agentId);

                ConfigSpaceLocal csLocal = null;

                try {
                    csLocal = new ConfigSpaceLocal(agentCfgFile);
                }
                catch(Exception ex) {
                    // agents whose config space can't be loaded are skipped
                }

                // A null here means the load above threw, so this agent is left out of the list.
                if(csLocal != null)  {
                    CSAgentComponent agent = new CSAgentComponent(agentId, csLocal);
                    String agentLabel = agent.getLabel();

                    ListItem item = new ListItem();
                    item.setLabel(agentLabel);
                    item.setValue(agentId);
                    list.add(item);
                }
            }
        }
        catch(ConfigException ex) {
            // an unreadable registry yields the agents collected so far
        }

        // With no loadable agents the list is empty and a zero-length array is returned, not null.
        com.garderen.config.client.common.ListItem[] listItems = new com.garderen.config.client.common.ListItem[list.size()];
        listItems = (com.garderen.config.client.common.ListItem[]) list.toArray(listItems);

        return listItems;
    }      
  
    public String getAgentId() throws ConfigException {
        // Null or empty when the property is unset; validateProperties treats both as an error.
        return getPropertyValue(AGENT_ID);
    }

    /**
     * In disconnected mode no check is made and OK is returned. In connected mode, any process id
     * still associated with the agent blocks removal.
     */
    public ConfigStatus verifyAgent() throws ConfigException {
        ConfigStatus status = ConfigStatus.getOK();

        // the config space can only be checked in connected mode
        if(mConnectedMode) {
            CSAgentComponent agent = new CSAgentComponent(getAgentId(), getIConfigSpaceCS());
            String[] compIds = agent.getAssociatedProcessIds();
    
            if(compIds.length > 0) {        
                String error = "You cannot remove this agent until all instances of associated components have been removed. " +
                                "The following components instances are still associated with this agent: ";

                // Ids are joined with ", " only between entries; for ids p1 and p2 the message
                // ends with "agent: p1, p2".
                for(int i = 0; i < compIds.length; i++) {
                    error = error + compIds[i];
                    if(i+1 < compIds.length) {
                        error = error + ", ";
                    }
                }
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("146",error)); 
            }
        }

        return status;

    }

    public com.garderen.config.client.common.ConfigProperty[] getProperties() {
        ArrayList list = new ArrayList();

        com.garderen.config.client.common.ConfigProperty prop = null;

        prop = new com.garderen.config.client.common.ConfigProperty(AGENT_ID,"The config id of the agent to remove");
        list.add(prop);

        com.garderen.config.client.common.ConfigProperty[] propArray = new com.garderen.config.client.common.ConfigProperty[list.size()];
        propArray = (com.garderen.config.client.common.ConfigProperty[])list.toArray(propArray);

        return propArray;
    }

    public String getWizardName() {
      // The actual name of the wizard
      return "/com/garderen/config/csconfig/wizard/removecsagent.xml";
    }

    /**
     * Runs three checks in order: the id must be non-empty, the registry must have a config file
     * for it, and verifyAgent must pass. An error from verifyAgent is returned as a new error
     * carrying the same message object. Any exception becomes a generic error that keeps the
     * exception.
     */
    public com.garderen.config.client.common.ConfigStatus validateProperties() {
       ConfigStatus status = ConfigStatus.getOK();
       try {
            String agentId = getAgentId();            
            if(agentId == null ||                agentId.length() == 0 ||
               this.getAgentRegistry().getConfigFile(agentId) == null)  {
               return ConfigStatus.createError(ConfigMsg.getMsgObject("239"));
            }
            
            status = verifyAgent();
            if(status.isError())  {
               return ConfigStatus.createError(status.getMessageObject());
            }
        }
        catch (Exception ex) {            
            return  ConfigStatus.createError(ConfigMsg.getMsgObject("66"),ex); 
        }

        // return the status
        return status;
    }

    /**
     * No component updates are reported for this action; the result is null, not an empty array.
     */
    public com.garderen.config.client.common.ComponentUpdate[] getComponentUpdates() {
        return null;
    }

    public ActionStepMgr getActionStepMgr() {
        // With STOP_ON_FAILURE, a failed init step keeps the stop and remove steps from running
        // with an unset mAgentDirectory.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);
        mgr.addStep(new AgentInitStep());
        mgr.addStep(new AgentStopStep());
        mgr.addStep(new AgentRemoveStep());

        return mgr;
    }

    class AgentInitStep extends LocalActionStep    {
        public AgentInitStep()  {   
            setDescription(ConfigMsg.getMsgObject("333"));
        }
   

        public ConfigStatus doStep()   {
              // Validation is repeated here so that the state is checked again when the steps
              // actually execute.
              ConfigStatus status = validateProperties();
              if(status.isError())                 {
                   return status;
              }
        
            try {
               
                String agentCfgFile = getAgentRegistry().getConfigFile(getAgentId());
                

                if(mConnectedMode == true) {
                    // The directory is the config file path cut just before the separator-wrapped
                    // "conf" folder and "cfa.cfg". For example, "/opt/agents/a1/conf/cfa.cfg"
                    // gives "/opt/agents/a1". If that suffix is absent, indexOf returns -1,
                    // substring throws, and the catch turns it into an error status.
                    mAgentDirectory = agentCfgFile.substring(0, agentCfgFile.indexOf(File.separatorChar+"conf"+File.separatorChar+"cfa.cfg"));
                
                } else {
                    // Without connected mode, the directory is read from the
                    // "<agentId>/CFG_AGENT_WORKING_DIR" variable in the agent's own local config
                    // file, using its run value.
                    ConfigSpaceLocal csLocal = new ConfigSpaceLocal(agentCfgFile);
                    ConfigVariable var = csLocal.getVariable(getAgentId()+"/"+"CFG_AGENT_WORKING_DIR", true);
                    mAgentDirectory = var.getRunValue();
                } 
            }
            catch(Exception ex) {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("334"),ex);
            }

            // we made it this far, we must be good.
            return ConfigStatus.getOK();
        }
    }

    class AgentStopStep extends LocalActionStep {
        public AgentStopStep() {
            setDescription(ConfigMsg.getMsgObject("335"));
        }

        public ConfigStatus doStep() {
            // stopAgent and getAgentScript come from the base class; both work from the directory
            // the init step stored.
            return stopAgent(getAgentScript(mAgentDirectory));
        }
    }

    class AgentRemoveStep extends LocalActionStep {
        public AgentRemoveStep() {
            setDescription(ConfigMsg.getMsgObject("336"));
        }

        public ConfigStatus doStep() {
            try {
                ConfigStatus status = ConfigStatus.getOK();
                // The config entry is deleted and committed before any files are touched. The
                // commit status is returned as it is, and the directory and registry entry are
                // only removed when it reports no error.
                if (mConnectedMode == true) {
                    CSAgentComponent agent = new CSAgentComponent(getAgentId(), getIConfigSpaceCS());
                    agent.delete();

                    status = getIConfigSpaceCS().commit(true);
                    if (status.isError()) {
                        return status;
                    }
                                   
                    
                }
                
                // get rid of the agent directory

                getLocalAgentContext().getFileOps().removeDirectory(mAgentDirectory);
                // The registry entry goes only after the directory removal has returned without
                // throwing. In disconnected mode the status returned is the initial OK.
                getAgentRegistry().remove(getAgentId());
                return status;
            } catch(Exception ex) {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("337"),ex);
            }
        }
    }
}
