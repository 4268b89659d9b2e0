/*
 * Runs an action that aborts or abandons the current job on a deployment agent endpoint.
 * getProperties declares three user-set properties. getActionStepMgr reads the job type and adds
 * at most one step, AbortJob or AbandonJob, whose doStep calls abortJob or abandonJob. Those
 * methods build an EPInfoBundle from the DA component's name and agent config id, add two flags
 * taken from the properties, and hand the bundle to a new CMSAgent. The DAServicesComponent is
 * cast from the config component once and cached for all of these calls.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class AbortAbandonActionMgr extends ActionMgrBase
{
  static ContextLogger cat = LoggingManager.getContextLogger(AbortAbandonActionMgr.class.getName());
  /**
   * Cached cast of the config component. getDAServicesComponent fills it on first use.
   */
  private DAServicesComponent mDAServicesComponent = null;

  /**
   * Property keys read through getPropertyValue. ABORT_JOB and ABANDON_JOB are the two accepted
   * JOB_TYPE values, compared ignoring case.
   */
  public static final String JOB_TYPE = "JobType";
  public static final String ALL_DAS = "AllDasInCDS";
  public static final String TAKE_OFFLINE = "TakeOffline";
  public static final String ABORT_JOB = "Abort";
  public static final String ABANDON_JOB = "Abandon";
  /**
   * Fills the bundle with only the endpoint name and config id, with no flags, and asks a fresh
   * CMSAgent for the answer. A ConfigException from the component lookup propagates to the caller.
   */
  public boolean isEPCoordinated() throws ConfigException
  {
    CMSAgent cmsAgent = new CMSAgent();
    EPInfoBundle epInfo = new EPInfoBundle();
    DAComponent daComp = getDAServicesComponent().getDAComponent();
    epInfo.setEPName(daComp.getName());
    epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());
    return cmsAgent.isEPCoordinated(epInfo);
  }
  
  public ConfigProperty[] getProperties()
  {
    ArrayList list = new ArrayList();
    // One option array is shared by the two yes/no properties. JOB_TYPE gets no options, so its
    // value is free text that getActionStepMgr must match.
    String[] booleanOptions = new String[2];
    booleanOptions[0] = "Yes";
    booleanOptions[1] = "No";

    ConfigProperty prop = new ConfigProperty(JOB_TYPE, "Select Job Type. Valid Values are Abort or Abandon");
    list.add(prop);
    prop = new ConfigProperty(ALL_DAS, "Apply this to all Deployment Agents in the CDS?");
    prop.setOptions(booleanOptions);
    list.add(prop);
    prop = new ConfigProperty(TAKE_OFFLINE, "Do you want to take the deployment agent offline after completely the task?");
    prop.setOptions(booleanOptions);
    list.add(prop);
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);
    return propArray;
  }

  public String getWizardName()
  {
    return "/com/garderen/cms/config/wizard/abortabandonjob.xml";
  }

  public String[] getTemplateNames()
  {
    return new String[0];
  }

  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }

  public ComponentUpdate[] getComponentUpdates()
  {
    ComponentUpdate[] updates = null;
    try
    {
      // Sends a single update for this component's config id with code 3, which the log line calls
      // CHANGED_ACTIONS. If the id lookup throws, the empty catch returns the one-element array
      // with its slot still null.
      updates = new ComponentUpdate[1];
      updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);

      log("Will send CHANGED_ACTIONS component update");
    } catch (Exception ex) {
    }
    return updates;
  }

  /**
   * Turns any failure to read the property into null, so callers handle it the same way as an
   * unset job type.
   */
  private String getJobType()
  {
    try
    {
        return getPropertyValue(JOB_TYPE);
    }
    catch (Exception ex)
    {}
    return null;
  }
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(1);
    String jobType =getJobType();
    log("Job Type : " + jobType);
    // Case-insensitive match, so "abort" or "ABORT" adds AbortJob. A null or unmatched value, such
    // as "Cancel", returns a manager with no steps.
    if (jobType != null && jobType.compareToIgnoreCase(ABORT_JOB) == 0)
    {
      mgr.addStep(new AbortJob());
    }
    else if (jobType != null && jobType.compareToIgnoreCase(ABANDON_JOB) == 0)
    {
      mgr.addStep(new AbandonJob());
    }
    
    return mgr;
  }

  /**
   * Local step that delegates to abortJob. Its undo does nothing and reports OK.
   */
  class AbortJob extends LocalActionStep
  {
    public AbortJob()
    {
      super("Aborting Current Job");
    }

    public ConfigStatus doStep()
    {
      return abortJob();
    }

    public ConfigStatus undoStep() {
      return ConfigStatus.getOK();
    }
  }
  
  /**
   * Local step that delegates to abandonJob. Its undo does nothing and reports OK.
   */
  class AbandonJob extends LocalActionStep
  {
    public AbandonJob()
    {
      super("Abandoning Current Job");
    }

    public ConfigStatus doStep()
    {
      return abandonJob();
    }

    public ConfigStatus undoStep() {
      return ConfigStatus.getOK();
    }
  }
  
  public ConfigStatus abandonJob()
  {
	  try
	  {
		  log("Initializing EPinfoBundle for the abandon action");
		  CMSAgent cmsAgent = new CMSAgent();
		  EPInfoBundle epInfo = new EPInfoBundle();
		  DAComponent daComp = getDAServicesComponent().getDAComponent();
		  
		  epInfo.setEPName(daComp.getName());
		  epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());
		  
		  // A missing property becomes "false". Only "yes" or "true", in any case, turn a flag on,
		  // so the wizard's "No" gives false.
		  String takeOffline = getPropertyValue(TAKE_OFFLINE);
		  if (takeOffline == null)
		  {
			  takeOffline = "false";
		  }
		  String allDas = getPropertyValue(ALL_DAS);
		  if (allDas == null)
		  {
			  allDas = "false";
		  }
		  // ALL_DAS drives setAbandonAtCds and TAKE_OFFLINE drives setTakeEPOffline.
		  if (allDas.compareToIgnoreCase("YES") == 0 || allDas.compareToIgnoreCase("TRUE") == 0)
		  {
			  epInfo.setAbandonAtCds(true);
		  }
		  else
		  {
			  epInfo.setAbandonAtCds(false);
		  }
			
		  if (takeOffline.compareToIgnoreCase("YES") == 0 || takeOffline.compareToIgnoreCase("TRUE") == 0)
		  {
			  epInfo.setTakeEPOffline(true);
		  }
		  else
		  {
			  epInfo.setTakeEPOffline(false);
		  }
		
		  log("Begin Abandoning job action.");
		  ConfigStatus status = cmsAgent.abandonJobAtEP(epInfo);
		  // An agent error is rewrapped under message id "149" with the agent's text. A
		  // ConfigException from the lookups is returned as an error status rather than thrown.
		  if (status.isError())
          {
			  return ConfigStatus.createError(ConfigMsg.getMsgObject("149", status.getMessage()));		
          }
		  log("Done abandoning job action");
	  }
	  catch (ConfigException ex)
	  {
		  return ConfigStatus.createError(ex.getMsgObject());
	  }
	
      return ConfigStatus.getOK();
    }
  
  /**
   * Builds the same bundle as abandonJob, including the ALL_DAS to setAbandonAtCds mapping, but
   * sends it to abortJobAtEP.
   */
  public ConfigStatus abortJob()
  {
	  try
	  {
		  log("Initializing EPinfoBundle for the abort action");
		  CMSAgent cmsAgent = new CMSAgent();
		  EPInfoBundle epInfo = new EPInfoBundle();
		  DAComponent daComp = getDAServicesComponent().getDAComponent();
		  
		  epInfo.setEPName(daComp.getName());
		  epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());
		  String allDas = getPropertyValue(ALL_DAS);
		  if (allDas == null)
		  {
			  allDas = "false";
		  }
		  String takeOffline = getPropertyValue(TAKE_OFFLINE);
		  if (takeOffline == null)
		  {
			  takeOffline = "false";
		  }
		  if (allDas.compareToIgnoreCase("YES") == 0 || allDas.compareToIgnoreCase("TRUE") == 0)
		  {
			  epInfo.setAbandonAtCds(true);
		  }
		  else
		  {
			  epInfo.setAbandonAtCds(false);
		  }
			
		  if (takeOffline.compareToIgnoreCase("YES") == 0 || takeOffline.compareToIgnoreCase("TRUE") == 0)
		  {
			  epInfo.setTakeEPOffline(true);
		  }
		  else
		  {
			  epInfo.setTakeEPOffline(false);
		  }
		
		  log("Begin Aborting job action.");
		  ConfigStatus status = cmsAgent.abortJobAtEP(epInfo);
		  if (status.isError())
          {
			  return ConfigStatus.createError(ConfigMsg.getMsgObject("149", status.getMessage()));		
          }
		  log("Done abandoning job action");
	  }
	  catch (ConfigException ex)
	  {
		  return ConfigStatus.createError(ex.getMsgObject());
	  }
	
      return ConfigStatus.getOK();
    }

  /**
   * The first call casts the config component. If that component is not a DAServicesComponent, the
   * cast throws ClassCastException on every call until one succeeds.
   */
  private DAServicesComponent getDAServicesComponent()
  {
    if (this.mDAServicesComponent == null) {
      this.mDAServicesComponent = ((DAServicesComponent)getConfigComponent());
    }
    return this.mDAServicesComponent;
  }

  /**
   * Writes only when debug is enabled on the class logger. Callers still build the message string
   * before the check.
   */
  public static void log(String message)
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(message);
    }
  }
}
