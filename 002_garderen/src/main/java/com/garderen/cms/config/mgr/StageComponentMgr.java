/*
 * Supplies the configuration manager for a stage component: it names the component type, lists the
 * actions a stage offers, maps each action id to the class that runs it, and decides which ids are
 * hidden. Each runnable action is a nested ActionMgrBase subclass whose getActionStepMgr returns a
 * single local step. That step reads the stage through getConfigComponent and then either issues a
 * batch action for each deployment agent through IConfigOps or asks a CMSAgent to restart the
 * stage. The start and stop managers keep failure and success buffers that their ping check and
 * their step both append to, so the step's report also carries earlier ping lines.
 * ConfigOpsBeanHelper resolves the IConfigOps that those steps call.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class StageComponentMgr extends ComponentMgrBase
{
  /**
   * Shared static logger; each nested action class declares its own cat field that shadows this
   * one.
   */
  static ContextLogger cat = LoggingManager.getContextLogger(StageComponentMgr.class.getName());

  /**
   * Action ids: getActions sets them on ConfigAction entries, and getActionMgrClassname maps them
   * back to handler classes.
   */
  public static final String CREATE_CDS = "CREATE_CDS";
  public static final String REMOVE_STAGE = "REMOVE_STAGE";
  public static final String FORCE_REMOVE_STAGE = "FORCE_REMOVE_STAGE";

  public static final String START_DAS = "START_DAS";
  public static final String STOP_DAS = "STOP_DAS";
  public static final String CHANGE_MODE_DAS = "CHANGE_MODE_DAS";
  
  /**
   * Passed to ConfigMgrMsg so message objects are resolved through this class's own loader.
   */
  private ClassLoader myClassLoader = getClass().getClassLoader();
  /**
   * Holds the last message object built in getActions; it is overwritten on each call and is also
   * read by getDASubActions.
   */
  MsgObject msgObj = null;
  
  /**
   * Assigned by both getActions and getDASubActions, so it holds the array from whichever ran
   * last.
   */
  private ConfigAction mActionArray[];
  

  public StageComponentMgr()
  {
  }

  public boolean isSingleton()
  {
    return true;
  }

  public String getName()
  {
    return StageComponent.TYPE_STR;
  }

  public String getLabel()
  {
    return StageComponent.LABEL_STR;
  }

  public ConfigAction[] getActions()
  {
    // Builds four top-level entries in this order: create, remove, force remove, and a grouping
    // entry that holds the start and stop sub-actions.
    ArrayList actionList = new ArrayList();

    ConfigAction action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "162");
    action.setName(msgObj);
    action.setId(CREATE_CDS);
    actionList.add(action);
    
    action = new ConfigAction();
    action.setId(REMOVE_STAGE);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "163");
    action.setName(msgObj);
    actionList.add(action);
    
    action = new ConfigAction();
    action.setId(FORCE_REMOVE_STAGE);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "222");
    action.setName(msgObj);
    actionList.add(action);

    // The grouping entry gets a name and sub-actions but no id, so only its sub-actions map to
    // handler classes.
    action = new ConfigAction();
    action.setName(ConfigMgrMsg.getMsgObject(myClassLoader, "177"));
    action.setSubActions(getDASubActions());
    actionList.add(action);
    
    ConfigAction actionArray[] = new ConfigAction[actionList.size()];
    // getDASubActions, called above, also assigns mActionArray; this later assignment leaves the
    // field holding the four top-level actions.
    mActionArray = (ConfigAction[]) actionList.toArray(actionArray);
    return mActionArray;
  }
  

  public ConfigAction[] getDASubActions()
  {
    // Builds the start and stop entries nested under the grouping entry from getActions.
    ArrayList actionList = new ArrayList();
    ConfigAction action = new ConfigAction();
    action.setName(msgObj);
    action.setId(START_DAS);
    action.setName(ConfigMgrMsg.getMsgObject(myClassLoader, "175"));
    actionList.add(action);

    action = new ConfigAction();
    action.setName(ConfigMgrMsg.getMsgObject(myClassLoader, "176"));
    action.setId(STOP_DAS);
    actionList.add(action);
    ConfigAction actionArray[] = new ConfigAction[actionList.size()];
    mActionArray = (ConfigAction[]) actionList.toArray(actionArray);
    return mActionArray;
  }
  
  public String getActionMgrClassname(String actionId)
  {
    // Returns null for any id not listed here; a null actionId throws NullPointerException at the
    // first equals call.
    if (actionId.equals(REMOVE_STAGE))
      return RemoveStageActionMgr .class.getName();
    if (actionId.equals(FORCE_REMOVE_STAGE))
        return ForceRemoveStageActionMgr .class.getName();
    else if (actionId.equals(CREATE_CDS))
      return NewCDSActionMgr.class.getName();
    else if (actionId.equals(START_DAS))
      return StartDeploymentAgents.class.getName();
    else if (actionId.equals(STOP_DAS))
        return StopDeploymentAgents.class.getName();
    else if (actionId.equals(CHANGE_MODE_DAS))
        return ChangeModeDeploymentAgents.class.getName();
    else
      return null;
  }

  public String[] getDisabledActionIds(ConfigComponent component)
  {
    // Nothing is ever disabled: the list stays empty, so an empty array comes back whatever the
    // component.
    ArrayList actionIdList = new ArrayList();
    String[] actionIdArray = new String[actionIdList.size()];
    actionIdArray = (String[])actionIdList.toArray(actionIdArray);
    return actionIdArray;
  }

  public String[] getHiddenActionIds(ConfigComponent component)
  {
    ArrayList actionIdList = new ArrayList();

    // Force removal is hidden for every stage.
    actionIdList.add(FORCE_REMOVE_STAGE);
    
    try
      {
        // A component that is not a StageComponent throws ClassCastException here, and the catch
        // below does not handle it.
        StageComponent stage = (StageComponent) component;
        // Removal is only offered for production stages
        if (! stage.isProductionStage())       
        {
          actionIdList.add(REMOVE_STAGE);  
        }
      }
      catch (ConfigException e)
      {
      }
       
    // If isProductionStage throws ConfigException, REMOVE_STAGE is never added, so it stays
    // visible. Example: a non-production stage yields {FORCE_REMOVE_STAGE, REMOVE_STAGE}, and a
    // production stage yields {FORCE_REMOVE_STAGE}.
    String[] actionIdArray = new String[actionIdList.size()];
    actionIdArray = (String[]) actionIdList.toArray(actionIdArray);
    return actionIdArray;
  }

  public ConfigComponent getComponent(String name)
  {
    // Creates a new StageComponent bound to this manager's config space on every call; nothing is
    // cached.
    StageComponent comp = new StageComponent(name, getIConfigSpace());
    return comp;
  }

  public ConfigActionResult doAction(ConfigComponent comp, int actionId)
  {
    // Ignores both arguments and returns a newly built result object.
    ConfigActionResult result = new ConfigActionResult();
    return result;
  }

  /**
   * Returns if this delete action should be treated as a force delete action
   * for this component
   */
  @Override
  public boolean needForceDeleteAction()
  {
    return false;
  }

  public boolean hasTaskPad()
  {
    return false;
  }

  /**
   * Action manager that stops every deployment agent of the stage; it has no properties, always
   * validates, and runs one step.
   */
  public static class StopDeploymentAgents extends ActionMgrBase
  {
    ContextLogger cat =
          LoggingManager.getContextLogger(
              StopDeploymentAgents.class.getName());

    /**
     * Shared by areCfgAgentsActive and the step's doStep. mSuccessList is only ever appended to,
     * while mFailedList is reset only when areCfgAgentsActive reports an error.
     */
    private StringBuffer mFailedList;
    private StringBuffer mSuccessList;

    public StopDeploymentAgents()
    {
    	// Creates this action's buffers. Lines appended later by areCfgAgentsActive then flow into the
    	// report that doStep returns.
    	mFailedList = new StringBuffer();
    	mSuccessList = new StringBuffer();
    }
    
    private void log(String str)
    {
        // Writes only when debug is enabled for this nested logger.
        if (cat.isDebugEnabled())
          cat.debug(str);
    }

    public ConfigProperty[] getProperties()
      {
        ArrayList list = new ArrayList();
        // No properties, so a zero-length array is returned.
        ConfigProperty propArray[] = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
      }

      public String getWizardName()
      {
        // Resource path of the wizard definition for this action.
        return "/com/garderen/cms/config/wizard/stopalldas.xml";
      }

      public ConfigStatus validateProperties()
      {
        return ConfigStatus.getOK();
      }

      public ActionStepMgr getActionStepMgr()
      {
        // Holds a single step, so stopping all agents happens inside one doStep call.
        ActionStepMgr mgr = new ActionStepMgr(1);
        mgr.addStep(new StepStopDeploymentAgents());
        return mgr;
      }
      
    class StepStopDeploymentAgents extends LocalActionStep
    {
      public StepStopDeploymentAgents()
      {
        setDescription(ConfigMgrMsg.getMsgObject("172"));
      }

      public ConfigStatus doStep()
      {
    	  IConfigOps ops = null;
    	  ConfigActionResult result = null;
    	 try
  		{
    	      // A non-stage component or a failed bean lookup lands in the catch below and becomes
    	      // an error status.
    	      StageComponent comp = (StageComponent) getConfigComponent();
    	      ops = new ConfigOpsBeanHelper().getBean();
    	      // A null array throws NullPointerException at das.length, which the catch turns into
    	      // an error. An empty array yields a WARNING carrying only what the buffers already
    	      // held.
    	      DAServicesComponent[] das = comp.getDAProcessComponents();
    	      ConfigStatus status ;
    	      ConfigProperty sfprops[] = new ConfigProperty[0];
    	      
    	      for (int i=0; i < das.length; i++)
    	      {
    	    	  log("Stopping " + das[i].getConfigId());
    	    	  // Runs STOP_CDA_AGENT on each agent's config id with no extra properties; a
    	    	  // failure on one agent does not end the loop.
    	    	  result = ops.doBatchAction(das[i].getConfigId(), "STOP_CDA_AGENT", null, sfprops, true);
    	    	  status = result.getConfigStatus();
    	    	  if (status.isError())
    	    	  {
    	    		  log ("Failed to Stop Deployment Agent ");
    	    		  mFailedList.append("\nFailed to stop: " + das[i].getLabel());
    	    	  }
    	    	  else
    	    	  {
    	    		  mSuccessList.append("\n" + status.getMessage());
    	    	  }
    	      }
    	      // Returns WARNING even when every agent stopped. Example: if agent A fails and B
    	      // succeeds, the text is "\nFailed to stop: A" followed by "\n" and B's status
    	      // message, after any lines left by areCfgAgentsActive.
    	      return new ConfigStatus(ConfigStatusCode.WARNING,ConfigMgrMsg.getMsgObject("173", mFailedList.toString() + mSuccessList.toString()));
  		} 
    	  catch(Throwable t)
  		{
  			// Any throwable, including runtime errors, is wrapped in a ConfigException and
  			// returned as an error status instead of being thrown.
  			return ConfigStatus.createError(ConfigException.getOne(this, t));
  		}
    	  
      }  
    }

    /**
     * Returns the component updates caused by this action.
     *
     * @return always null
     */
    public ComponentUpdate[] getComponentUpdates()
    {
      ComponentUpdate[] updates = null;
      return updates; 
    }

    public ConfigStatus areCfgAgentsActive()
    {
      // Starts as OK; after the loop it holds the last ping result unless a failure replaces it
      // with ERROR.
      ConfigStatus status = ConfigStatus.getOK();
      
      try
        {
          // Config agents already pinged, by config id
          HashMap map = new HashMap();

          StageComponent stageComp = 
                    (StageComponent)getConfigComponent();
          // Get CDA agents
          DAServicesComponent[] das = 
                         stageComp.getDAProcessComponents();
          // With no agents this returns an error at once and leaves both buffers untouched.
          if (das == null || das.length == 0 )
          {
            return  ConfigStatus.createError(
                ConfigMgrMsg.getMsgObject("174"));       
          }

          for (int j = 0; j < das.length; j++)
          {
            CSAgentComponent agentComp = 
                          das[j].getConfigAgent();
            // Only successful pings go into the map, so a shared agent is pinged once when
            // reachable but again for each entry when unreachable. Example: entries on agents X, X
            // and Y with X down give two failure lines for X and one success line for Y.
            if (! map.containsKey(agentComp.getConfigId()))
            {
              status = agentComp.getAgentContext().pingAgent();
              if (status.isOK())
              {
            	mSuccessList.append("\nSuccesfully connected to: " + agentComp.getLabel());
                map.put(agentComp.getConfigId(), agentComp);
              }
              else       
              {
            	cat.debug("Failed to connect to config agent");
                mFailedList.append("\n" + status.getMessage());
              }
            }
          }
          // Any failure turns the result into ERROR listing failures, then successes. mFailedList
          // is then reset so that doStep starts with no failure lines, while the success lines
          // stay.
          if (mFailedList.length() > 0)
          {
            status = new ConfigStatus(ConfigStatusCode.ERROR,
            ConfigMgrMsg.getMsgObject("173", mFailedList.toString() + mSuccessList.toString()));
            mFailedList = new StringBuffer(); //clear mFailedList
          }
        }
        catch (Throwable t)
        {
          if(cat.isDebugEnabled())
        	  cat.debug(t);
          
          // Reports only the throwable's message, which may be null; the buffers keep whatever was
          // appended before the throw.
          status = ConfigStatus.createError( 
           ConfigMgrMsg.getMsgObject("173", t.getMessage()));
        }

      return status;
    }
  
  }

  /**
   * Mirrors StopDeploymentAgents but runs START_CDA_AGENT on each deployment agent; its buffers,
   * ping check and report follow the same rules.
   */
  public static class StartDeploymentAgents extends ActionMgrBase
  {
	ContextLogger cat =
      LoggingManager.getContextLogger(
          StartDeploymentAgents.class.getName());

	private StringBuffer mFailedList;
	private StringBuffer mSuccessList;

	/**
	 * Each instance starts with empty report buffers.
	 */
	public StartDeploymentAgents()
    {
    	// Creates this action's buffers, as in StopDeploymentAgents.
    	mFailedList = new StringBuffer();
    	mSuccessList = new StringBuffer();
    }
	    
    private void log(String str)
    {
        if (cat.isDebugEnabled())
          cat.debug(str);
    }
	
    public ConfigProperty[] getProperties()
    {
      ArrayList list = new ArrayList();
      ConfigProperty propArray[] = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      return propArray;
    }

    public String getWizardName()
    {
      return "/com/garderen/cms/config/wizard/startalldas.xml";
    }

    public ConfigStatus validateProperties()
    {
      return ConfigStatus.getOK();
    }

    public ActionStepMgr getActionStepMgr()
    {
      // Holds a single step, so starting all agents happens inside one doStep call.
      ActionStepMgr mgr = new ActionStepMgr(1);
      mgr.addStep(new StepStartDeploymentAgents());
      
      return mgr;
    }
    
    /**
     * Returns the component updates caused by this action.
     *
     * @return always null
     */
    public ComponentUpdate[] getComponentUpdates()
    {
      ComponentUpdate[] updates = null;
      return updates; 
    }

    class StepStartDeploymentAgents extends LocalActionStep
    {
      public StepStartDeploymentAgents()
      {
        setDescription(ConfigMgrMsg.getMsgObject("171"));
      }

      public ConfigStatus doStep()
      {
    	  IConfigOps ops = null;
    	  ConfigActionResult result = null;
    	 try
  		{
    	      StageComponent comp = (StageComponent) getConfigComponent();
    	      ops = new ConfigOpsBeanHelper().getBean();
    	      DAServicesComponent[] das = comp.getDAProcessComponents();
    	      ConfigStatus status ;
    	      ConfigProperty sfprops[] = new ConfigProperty[0];
    	      
    	      for (int i=0; i < das.length; i++)
    	      {
    	    	  log("starting " + das[i].getConfigId());
    	    	  // A failing agent is recorded by its label, and the loop moves on to the next
    	    	  // one.
    	    	  result = ops.doBatchAction(das[i].getConfigId(), "START_CDA_AGENT", null, sfprops, true);
    	    	  status = result.getConfigStatus();
    	    	  if (status.isError())
    	    	  {
    	    		  log ("Failed to start Deployment Agent ");
    	    		  mFailedList.append("\nFailed to start: " + das[i].getLabel());
    	    	  }
    	    	  else
    	    	  {
    	    		  mSuccessList.append("\n" + status.getMessage());
    	    	  }
    	      }
    	      // Returns WARNING whatever the outcome, as the stop step does.
    	      return new ConfigStatus(ConfigStatusCode.WARNING,ConfigMgrMsg.getMsgObject("173", mFailedList.toString() + mSuccessList.toString()));
  		} 
    	  catch(Throwable t)
  		{
  			return ConfigStatus.createError(ConfigException.getOne(this, t));
  		}
    	  
      }  
    }

    public ConfigStatus areCfgAgentsActive()
    {
      ConfigStatus status = ConfigStatus.getOK();
      
      try
        {
          // Config agents already pinged, by config id
          HashMap map = new HashMap();

          StageComponent stageComp = 
                    (StageComponent)getConfigComponent();
          // Get CDA agents
          DAServicesComponent[] das = 
                         stageComp.getDAProcessComponents();
          // With no agents this returns an error before any ping.
          if (das == null || das.length == 0 )
          {
            return  ConfigStatus.createError(
                ConfigMgrMsg.getMsgObject("174"));       
          }

          for (int j = 0; j < das.length; j++)
          {
            CSAgentComponent agentComp = 
                          das[j].getConfigAgent();
            // Same rule as in the stop manager: only reachable agents enter the map, so
            // unreachable ones are pinged again for each entry.
            if (!map.containsKey(agentComp.getConfigId()))
            {
              status = agentComp.getAgentContext().pingAgent();
              if (status.isOK())
              {
                mSuccessList.append("\nSuccesfully connected to: " + agentComp.getLabel());
                map.put(agentComp.getConfigId(), agentComp);
              }
              else       
              {
            	cat.debug("Failed to connect to config agent");
                mFailedList.append("\n" + status.getMessage());
              }
            }
          }
          // Once it has reported them, the failure lines are dropped, while the success lines
          // remain for doStep's report.
          if (mFailedList.length() > 0)
          {
            status = new ConfigStatus(ConfigStatusCode.ERROR,
            ConfigMgrMsg.getMsgObject("173", mFailedList.toString() + mSuccessList.toString()));
            mFailedList = new StringBuffer(); //clear mFailedList
          }
        }
        catch( Throwable t)
        {
          if(cat.isDebugEnabled())
        	  cat.debug(t);
          
          // Reports only the throwable's message, which may be null.
          status = ConfigStatus.createError( 
           ConfigMgrMsg.getMsgObject("173", t.getMessage()));
        }

      return status;
    }
  }
  
  /**
   * Action manager that restarts the whole stage in one step through a CMSAgent, with no
   * properties to validate.
   */
  public static class ChangeModeDeploymentAgents extends ActionMgrBase
  {
		ContextLogger cat =
	      LoggingManager.getContextLogger(
	    		  ChangeModeDeploymentAgents.class.getName());

		public ChangeModeDeploymentAgents()
	    {
	    }
		    
	    private void log(String str)
	    {
	        if (cat.isDebugEnabled())
	          cat.debug(str);
	    }
		
	    public ConfigProperty[] getProperties()
	    {
	      ArrayList list = new ArrayList();
	      ConfigProperty propArray[] = new ConfigProperty[list.size()];
	      propArray = (ConfigProperty[]) list.toArray(propArray);
	      return propArray;
	    }

	    public String getWizardName()
	    {
	      return "/com/garderen/cms/config/wizard/changemodealldas.xml";
	    }

	    public ConfigStatus validateProperties()
	    {
	      return ConfigStatus.getOK();
	    }

	    public ActionStepMgr getActionStepMgr()
	    {
	      ActionStepMgr mgr = new ActionStepMgr(1);
	      mgr.addStep(new StepChangeModeDeploymentAgents());
	      return mgr;
	    }
	    
	    class StepChangeModeDeploymentAgents extends LocalActionStep
	    {
	      public StepChangeModeDeploymentAgents()
	      {
	        setDescription(ConfigMgrMsg.getMsgObject("259"));
	      }

	      public ConfigStatus doStep()
	      {
	    	 try
	  		{
	    	      StageComponent comp = (StageComponent) getConfigComponent();
	    	      // Only the stage's config id and name are put into the bundle before
	    	      // restartStage is called.
	    	      CMSAgent cmsAgent = new CMSAgent();
	    	      EPInfoBundle epInfo = new EPInfoBundle();
	    	      epInfo.setStageCfgId(comp.getConfigId());
	    	      epInfo.setStageName(comp.getName());
	    	      log("Calling restartStage API");
	    	      ConfigStatus status ;
	    	      status = cmsAgent.restartStage(epInfo);
	    	      
	    	      // An error from restartStage is rebuilt as a new error status from its message
	    	      // object; otherwise the step falls through to OK.
	    	      if (status.isError())
	    	      {
	    	    	  return  ConfigStatus.createError(status.getMessageObject());
	    	      }
	    	      
	    	      log("Done restarting Stage");
	  		} 
	    	  catch(Throwable t)
	  		{
	  			// Exceptions from the agent or the cast become an error status instead of
	  			// propagating.
	  			return ConfigStatus.createError(ConfigException.getOne(this, t));
	  		}
	    	 return ConfigStatus.getOK();
	      }  
	    }

	    /**
	     * Returns the component updates caused by this action.
	     *
	     * @return always null
	     */
	    public ComponentUpdate[] getComponentUpdates()
	    {
	      ComponentUpdate[] updates = null;
	      return updates; 
	    }
	
  }
  
  /**
   * The start and stop steps each create a new helper for every doStep call.
   */
  private static class ConfigOpsBeanHelper
  {
      /**
       * Injected by the container only; on an instance built with new and left uninjected it stays
       * null, and getBean falls back to the remote lookup.
       */
      @EJB
      private IConfigOpsLocal _opsLocal;

      public IConfigOps getBean()
      throws NamingException
      {
          IConfigOps ops = null;

          // use the injected local interface if present, else look up the remote one
          if (_opsLocal != null)
          {
              ops = _opsLocal;
          }
          else
          {
              // The context is closed in finally even if the lookup throws. A NamingException
              // propagates to the caller, whose catch turns it into an error status, and a bound
              // object that is not IConfigOpsRemote throws ClassCastException.
              InitialContext ctx = new InitialContext();
              try
              {
                  ops = (IConfigOpsRemote) ctx.lookup(IConfigOpsRemote.JNDI);
              }
              finally
              {
                  ctx.close();
              }
          }
          return ops;
      }
  }
}
