/*
 * Removes Content Analysis Services as a two-step action that rolls back if a step fails.
 * StepRemoveConfigSpace runs first. In each CDS it takes the first deployment agent named Datamart
 * offline and removes it, forces the CMS checkpoint purge-audit flag to true, deletes the AE
 * component, then removes any registered Datamart database resource. StepPushCacheFiles then
 * pushes every config file. Each change is recorded in updateList, the state the two steps share
 * with getComponentUpdates, so the updates reported match the changes the first step actually
 * made.
 */
package com.garderen.rms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.ejb.ConfigOps;
import com.garderen.config.client.ejb.ConfigOpsHome;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;

import java.util.ArrayList;

import javax.naming.Context;
import javax.naming.InitialContext;

public class RemoveCAServicesActionMgr extends ActionMgrBase
{
  static Category cat = Category.getInstance(RemoveCAServicesActionMgr.class.getName());
  
  /**
   * Filled only by StepRemoveConfigSpace as it deletes or changes components. It stays empty until
   * that step runs.
   */
  private ArrayList updateList = new ArrayList();

  /**
   * The wizard asks for nothing, so this returns an empty array built from an empty list.
   */
  public ConfigProperty[] getProperties()
  {
    ArrayList al = new ArrayList();
    ConfigProperty[] ret = new ConfigProperty[al.size()];
    ret = (ConfigProperty[])al.toArray(ret);
    return ret;
  }
  
  public String getWizardName()
  {
    return "/com/garderen/rms/config/wizard/removecaservices.xml";
  }
  
  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }
  
  public ActionStepMgr getActionStepMgr()
  {
    // Removal comes before the push, so the pushed files already reflect the deletions. If either
    // step fails, the manager rolls back.
    ActionStepMgr stepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    stepMgr.addStep(new StepRemoveConfigSpace());
    stepMgr.addStep(new StepPushCacheFiles());
    return stepMgr;
  }
  
  public ComponentUpdate[] getComponentUpdates()
  {
    ComponentUpdate[] ret = new ComponentUpdate[updateList.size()];
    ret = (ComponentUpdate[])updateList.toArray(ret);
    return ret;
  }
  

  class StepPushCacheFiles extends LocalActionStep
  {
    public StepPushCacheFiles()
    {
      setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "8"));
    }
    


    public ConfigStatus doStep()
    {
      try
      {
        // Any exception from the push is turned into an error status rather than thrown, so the
        // step manager can react to the failure.
        RemoveCAServicesActionMgr.this.pushAllConfigFiles();
        
        return ConfigStatus.getOK();
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      }
    }
  }
  

  class StepRemoveConfigSpace extends CSActionStep
  {
    public StepRemoveConfigSpace()
    {
      setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "11"));
    }
    


    public ConfigStatus doStep()
    {
      // Set to null first so the finally block can tell whether create() succeeded before
      // releasing the bean.
      ConfigOps configOps = null;
      try
      {
        AEComponent aeComp = (AEComponent)RemoveCAServicesActionMgr.this.getConfigComponent();
        
        StageComponent stageComp = aeComp.getStageComponent();
        
        Context ctx = new InitialContext();
        ConfigOpsHome configOpsHome = (ConfigOpsHome)ctx.lookup("com.garderen.config.client.ejb.ConfigOps");
        // The same empty property array is passed to each batch action below.
        ConfigProperty[] props = new ConfigProperty[0];
        configOps = configOpsHome.create();
        

        String[] cdsIds = stageComp.getCDSIds();
        // A stage with no CDS ids skips agent removal but still goes on to the CMS and AE changes.
        if (cdsIds != null)
        {
          for (int i = 0; i < cdsIds.length; i++)
          {
            CDSComponent cdsComp = new CDSComponent(cdsIds[i], RemoveCAServicesActionMgr.this.getIConfigSpace());
            String[] daIds = cdsComp.getDAIds();
            if (daIds != null)
            {
              for (int j = 0; j < daIds.length; j++)
              {
                DAServicesComponent daComp = new DAServicesComponent(daIds[j], RemoveCAServicesActionMgr.this.getIConfigSpace());
                // The name match ignores case. The break after a match means at most one Datamart
                // agent is removed per CDS; the outer loop still goes on to the next CDS.
                if (daComp.getName().equalsIgnoreCase("Datamart"))
                {

                  if (cat.isDebugEnabled())
                    cat.debug("Removing Deployment Agent");
                  ConfigStatus compStatus = ConfigStatus.getOK();
                  EPInfoBundle epBundle = new EPInfoBundle();
                  CMSAgent cmsAgent = new CMSAgent();
                  epBundle.setEPName(daComp.getName());
                  epBundle.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());
                  // An agent that is already offline leaves compStatus at OK, so removal goes
                  // ahead without a second offline call.
                  if (!cmsAgent.isEPOffline(epBundle))
                    compStatus = cmsAgent.takeEPOffline(epBundle);
                  // If the agent cannot be taken offline, the step stops here with that status.
                  // Agents removed earlier in the loop stay recorded in updateList.
                  if (compStatus.isError())
                    return compStatus;
                  updateList.add(new ComponentUpdate(daComp.getConfigId(), ComponentUpdate.DELETED));
                  configOps.doBatchAction(daComp.getConfigId(), "REMOVE_CDA_AGENT", null, props, true);
                  

                  break;
                }
              }
            }
          }
        }
        
        CMSComponent cmsComp = aeComp.getStageComponent().getCMSComponent();
        String value = cmsComp.getWfCheckPointPurgeAudit();
        
        // A null or empty value becomes "" and anything else is trimmed. For example, " TRUE "
        // becomes "TRUE", which passes the check below, so nothing is written; only a value other
        // than true triggers the change.
        if ((value == null) || (value.length() <= 0))
        {
          value = "";
        } else {
          value = value.trim();
        }
        if (!value.equalsIgnoreCase("true"))
        {
          cmsComp.setVariableValue(CMSComponent.WF_CHECKPOINT_PURGE_AUDIT, "true");
          

          // The CMS component is recorded as changed only when its flag was actually rewritten.
          updateList.add(new ComponentUpdate(cmsComp.getConfigId(), ComponentUpdate.CHANGED));
        }
        

        if (cat.isDebugEnabled())
          cat.debug("Removing Content Analysis Services");
        // The AE deletion is recorded before delete() is called.
        updateList.add(new ComponentUpdate(aeComp.getConfigId(), ComponentUpdate.DELETED));
        aeComp.delete();
        

        String rId = null;
        // Any exception from the lookup, including getParentId on a null result, leaves rId null,
        // so no resource removal is attempted. The id removed is the parent id of the resource
        // found.
        try {
          rId = stageComp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, "Datamart").getParentId();
        } catch (Exception ex) {
          // no Datamart resource registered
        }
        if (rId != null) {
          if (cat.isDebugEnabled())
            cat.debug("Removing Datamart Resource");
          updateList.add(new ComponentUpdate(rId, ComponentUpdate.DELETED));
          configOps.doBatchAction(rId, "REMOVE_RESOURCE", null, props, true);
        }
        
        // Success is reported as an INFO status carrying a localized message, not as a plain OK.
        return new ConfigStatus(ConfigStatusCode.INFO, 
          CommonMsg.getMsgObject(getClass().getClassLoader(), "28", 
          AEMsg.getMsgObject(getClass().getClassLoader(), "1").localize()));
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      } finally {
        if (configOps != null) {
          // Releases the session bean whatever the outcome. A failure here is swallowed so it
          // cannot replace the step's own result.
          try { configOps.remove(); } catch (Exception ex) {}
        }
      }
    }
  }
}
