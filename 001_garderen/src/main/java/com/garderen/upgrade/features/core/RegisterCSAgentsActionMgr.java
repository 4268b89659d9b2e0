/*
 * Updates the config-space records of CS agents that have been upgraded on their own hosts.
 * isUpgraded reports whether every agent's short version matches the running version. getAgents
 * lists the out-of-date agents that answer a ping, for the wizard to offer. The single
 * ConfigSpaceOperations step then takes the chosen id, or every listed agent for ALL. For each one
 * it copies the agent's own cache file locally, reads the install directory, version and log level
 * from it, and writes them into the agent's config-space component before one commit. Each method
 * obtains its own config space and removes it in a finally block, so none is shared between calls.
 */
package com.garderen.upgrade.features.core;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.http.JSSEConfigInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.UpgradeActionMgrBase;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Manager for registering the CS Agent components.
 *
 */
public class RegisterCSAgentsActionMgr extends UpgradeActionMgrBase
{
   // The ContextLogger to log messages with.
   static private ContextLogger cat = LoggingManager.getContextLogger(
      RegisterCSAgentsActionMgr.class.getName());

   /**
    * Wizard property name for the id of the agent to register.
    */
   public static final String AGENT_ID = "AgentId";
   /**
    * Value of the AgentId property that selects every agent getAgents returns; it is also the
    * value of the extra "All of the above" list entry.
    */
   public static final String ALL_AGENTS_ID = "ALL";

   private static final String WIZARD_NAME = "/com/garderen/upgrade/features/core" +
                                             "/wizard/upgraderegcsagents.xml";

   /**
    * Check the system status to see if the module has been upgraded.
    * @return true if the module has been upgraded, false if it has not been.
    */
   public boolean isUpgraded()
   {
      IConfigSpaceCS configSpaceCS = null;
      boolean result = false;

      try
      {
         String toVersion = VersionInfo.getInstance().getShortVersion();

         configSpaceCS = getIConfigSpace();
         CSAgentComponent agents[] =
            CSComponent.getCSComponent(configSpaceCS).getConfigAgents();

         // Starts true, so an empty agent list counts as upgraded; the first agent whose short
         // version differs from the target sets it false and stops the loop.
         result = true;
         for (int i = 0; i < agents.length; i++)
         {
            String fromVersion = VersionInfo.getInstance(agents[i].getVersion())
                                            .getShortVersion();
            boolean agentUpgraded = fromVersion.equals(toVersion);
            if (!agentUpgraded)
            {
               result = false;
               break;
            }
         }

         if (result)
         {
            // Set only when all agents match; a false result leaves any earlier value of the
            // property unchanged.
            System.setProperty("vignette.upgrade.upgradedAgents", "true");
         }
      }
      catch (Exception weTried)
      {
         // Any failure, such as reading the config space or parsing an agent version, is reported
         // as not upgraded instead of being thrown.
         result = false;
         weTried.printStackTrace();
      }
      finally
      {
         if (null != configSpaceCS)
         {
            try
            {
               configSpaceCS.remove();
            }
            catch (Exception ignore)
            {
               // ignore this
            }
         }
      }

      return result;
   }

   /**
    * Return the ActionStepMgr for this module.
    */
   public ActionStepMgr getActionStepMgr()
   {
      ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

      mgr.addStep(new ConfigSpaceOperations());

      return mgr;
   }

   /**
    * Get the name of the wizard to launch when running in interactive mode.
    * @return the name of the wizard
    */
   public String getWizardName()
   {
      return WIZARD_NAME;
   }

   /*
    * (non-Javadoc)
    *
    * @see com.garderen.config.client.mgr.ActionMgr#getProperties()
    */
   public ConfigProperty[] getProperties()
   {
      ArrayList list = new ArrayList();
      // The only wizard property this manager exposes; doStep reads it back through
      // getPropertyValue.
      ConfigProperty prop = new ConfigProperty(AGENT_ID, "Id of the agent.");
      list.add(prop);
      
      ConfigProperty propArray[] = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      return propArray;
   }

   /**
    * @return list of agents that haven't been upgraded
    */
   public ListItem[] getAgents()
      throws Exception
   {
      IConfigSpaceCS configSpaceCS = null;

      try
      {
         configSpaceCS = getIConfigSpace();
         CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
         
         // Initialises the HTTP protocols once per process, using the CS JSSE settings, before any
         // agent is contacted below.
         if (!HttpClientHelper.isInitialized())
         {
            HttpClientHelper.initProtocols(new JSSEConfigInfo(csComp.getJSSEComponent()));
         }
         
         String toVersion = VersionInfo.getInstance().getShortVersion();
         ArrayList list = new ArrayList();
         CSAgentComponent agents[] = csComp.getConfigAgents();
         for (int i = 0; i < agents.length; i++)
         {
            if (cat.isDebugEnabled())
            {
               cat.debug("Examining agent " + agents[i].getLabel());
            }
            String fromVersion = VersionInfo.getInstance(agents[i].getVersion())
                                            .getShortVersion();
            // Agents already at the target short version are skipped and never pinged.
            boolean agentUpgraded = fromVersion.equals(toVersion);
            if (agentUpgraded)
            {
               cat.debug("Skip : ver(agent)=" + fromVersion + " == ver(target)=" + toVersion);
            }
            else
            {
               cat.debug("Continue : ver(agent)=" + fromVersion + " != ver(target)=" + toVersion);
               cat.debug("Pinging agent to make sure it is running and at the target version");
               // An out-of-date agent is listed only if the ping returns OK, so an unreachable
               // agent is left out and the result can be empty.
               ConfigStatus status = agents[i].getAgentContext().pingAgent();
               if (status.isOK())
               {
                  cat.debug("Continue : ping succeeced, so the agent has been upgraded locally");
                  cat.debug("Include agent to the list to be upgraded.");
                  ListItem item = new ListItem();
                  item.setLabel(agents[i].getLabel());
                  item.setValue(agents[i].getConfigId());
                  list.add(item);
               }
               else
               {
                 cat.debug("Skip : ping failed: " + status.getDetailedMessage());
               }
            }
         }

         // The "All of the above" entry is added only when two or more agents qualify; with a
         // single agent the user picks that agent directly.
         if (list.size() > 1)
         {
            ListItem item = new ListItem();
            item.setLabel("All of the above");
            item.setValue(ALL_AGENTS_ID);
            list.add(item);
         }

         ListItem listItems[] = new ListItem[list.size()];
         listItems = (ListItem[])list.toArray(listItems);
         return listItems;
      }
      finally
      {
         if (null != configSpaceCS)
         {
            try
            {
               configSpaceCS.remove();
            }
            catch (Exception ignore)
            {
               // ignore this
            }
         }
      }
   }

   /**
    * Action step for updating the registered agents in the config space.
    */
   class ConfigSpaceOperations extends ActionStep
   {
      /**
       * Default constructor for the ConfigSpaceOperations class.
       */
      ConfigSpaceOperations()
      {
         super(1);
         setDescription(CSConfigMsg.getMsgObject("113"));
      }

      /**
       * Action to update the agent properties in config space to point to the
       * new agent directory.
       */
      public ConfigStatus doStep()
      {
         IConfigSpaceCS configSpaceCS = null;
         ConfigStatus status;
         try
         {
            configSpaceCS = getIConfigSpace();
            CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
            ArrayList list = new ArrayList();

            // A null property value makes equals throw, and the general catch below turns that
            // into an error status.
            String agentId = getPropertyValue(AGENT_ID);
            if (agentId.equals(ALL_AGENTS_ID))
            {
               // Calls getAgents again, which re-reads and re-pings the agents through its own
               // config space, so this list can differ from the one the wizard showed.
               ListItem items[] = getAgents();
               // skip the "all" entry, which is only present for more than one agent
               for (int i = 0; i < items.length; i++)
               {
                  // Leaves out the ALL entry so that only real agent config ids are processed.
                  if (!ALL_AGENTS_ID.equals(items[i].getValue()))
                  {
                     list.add(items[i].getValue());
                  }
               }
            }
            else
            {
               list.add(agentId);
            }

            String agentIds[] = new String[list.size()];
            agentIds = (String[])list.toArray(agentIds);

            for (int i = 0; i < agentIds.length; i++)
            {
               agentId = agentIds[i];

               CSAgentComponent dbAgentComp = new CSAgentComponent(agentId,
                  configSpaceCS);
               VersionInfo.getInstance(dbAgentComp.getVersion());
               // The agent's cache file is expected beside its classpath file. For example, a
               // VgnClassPathFile value ending in "cfa.classpath" gives the same path ending in
               // "cfa.cfg".
               String remoteCfgFile = StringUtil.replace(dbAgentComp.getAgentContext()
                  .getSystemProperty("VgnClassPathFile"), "cfa.classpath", "cfa.cfg");
               // Every agent reuses the same temporary file in the CS working directory; each
               // iteration overwrites it and deletes it at the end.
               String tempCfgFile = csComp.getWorkingDirectory() +
                                    File.separatorChar +
                                    "tempcfa.cfg";

               cat.debug("Sending readConfigFile request to agent [" + agentId +
                  "] for cache file [" + remoteCfgFile + "]");
               // Fetches the cache file from the remote agent, because the agent's new values live
               // only on its own host.
               ConfigFileBundle cfb = dbAgentComp.getAgentContext()
                  .getConfigFileOps().readConfigFile(remoteCfgFile);
               cat.debug("Writing temporary cache file [" + tempCfgFile + "]");
               getLocalAgentContext().getConfigFileOps().writeConfigFile(cfb,
                  tempCfgFile, Boolean.TRUE);
               cat.debug("Reading agent variables from temporary cache file");
               // Opens the local copy as a config space so that its agent values can be read
               // through a CSAgentComponent.
               ConfigSpaceLocal csLocal = new ConfigSpaceLocal(tempCfgFile);
               CSAgentComponent fileAgentComp = new CSAgentComponent(agentId,
                  csLocal);
   
               cat.debug("Updating the installation directory variable for " +
                  "the agent");
               // Copies the install directory, version and log level from the agent's own file
               // into the shared config space. Nothing is saved until the commit after the loop.
               dbAgentComp.setVariableValue("INSTALL_DIR",
                  fileAgentComp.getInstallationDirectory());
               cat.debug("Updating the version number variable for the agent");
               dbAgentComp.setVariableValue("VERSION",
                  fileAgentComp.getVersion());
               cat.debug("Updating the log level variable for the agent");
               LoggingComponent dbLoggingComp = dbAgentComp.getLoggingComponent();
               LoggingComponent fileLoggingComp = fileAgentComp.getLoggingComponent();
               dbLoggingComp.setVariableValue("LOG_LEVEL",
                  fileLoggingComp.getLogLevel());
   
               File agentCfgFile = new File(tempCfgFile);
               agentCfgFile.delete();
            }
            // When this failure switch is on, an error is returned before the commit, so none of
            // the variable changes are committed.
            if (isUpgradeTrojanFailureStepEnabled())
            {
               return ConfigStatus.createError(new Exception(
                  "Artificial upgrade failure detected in vgnupgrade.xml"));
            }

            cat.debug("Committing variable changes for upgraded agents");
            // A single commit covers all processed agents, so an exception for any one agent
            // leaves every change uncommitted.
            configSpaceCS.commit(true);

            status = ConfigStatus.getOK();
         }
         catch (ConfigException ce)
         {
            // Both catch blocks return an error status instead of throwing. With
            // ROLLBACK_ON_FAILURE, that failure makes the step manager roll back the step.
            status = ConfigStatus.createError(ce);
         }
         catch (Exception ex)
         {
            cat.debug(ex.getMessage());
            status = ConfigStatus.createError(ex);
         }
         finally
         {
            if (null != configSpaceCS)
            {
               try
               {
                  configSpaceCS.remove();
               }
               catch (Exception ignore)
               {
                  // ignore this
               }
            }
         }

         return status;
      }

      /**
       * Undo the changes made.
       */
      public ConfigStatus undoStep()
      {
         IConfigSpaceCS configSpaceCS = null;
         try
         {
            configSpaceCS = getIConfigSpace();
            // Reverts through a newly obtained config space and returns the status that revert
            // produces.
            return configSpaceCS.revert();
         }
         catch (Exception ce)
         {
            return ConfigStatus.createError(ce);
         }
         finally
         {
            if (null != configSpaceCS)
            {
               try
               {
                  configSpaceCS.remove();
               }
               catch (Exception ignore)
               {
                  // ignore this
               }
            }
         }
      }
   }
}
