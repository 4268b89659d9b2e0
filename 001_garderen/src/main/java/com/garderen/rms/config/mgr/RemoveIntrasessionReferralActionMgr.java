/*
 * Removes intrasession referral data from the datamart in one step that stops on failure. The
 * action takes no wizard properties and reports no component updates. The step first refuses to
 * run while any AE job or the SZR node has a live VMP. It then calls
 * DatabaseHelper.removeIntrasessionReferrals with the AE component's JDBC driver settings, the
 * datamart time zone and the customization SQL directory.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.component.AEJobComponent;
import com.garderen.rms.config.component.SZRNodeComponent;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.VMPHelper;

import java.util.ArrayList;

public class RemoveIntrasessionReferralActionMgr extends ActionMgrBase
{
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr stepMgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);
    stepMgr.addStep(new StepDoTask());
    return stepMgr;
  }
  

  public String getWizardName()
  {
    return "/com/garderen/rms/config/wizard/removeintrasessionreferrals.xml";
  }
  

  public ComponentUpdate[] getComponentUpdates()
  {
    return null;
  }
  

  /**
   * Returns an empty array, so validateProperties has nothing to check and always returns OK.
   */
  public ConfigProperty[] getProperties()
  {
    ArrayList al = new ArrayList();
    ConfigProperty[] ret = new ConfigProperty[al.size()];
    ret = (ConfigProperty[])al.toArray(ret);
    return ret;
  }
  
  public ConfigStatus validateProperties() {
    return ConfigStatus.getOK();
  }
  
  private AEComponent getAEComponent()
  {
    return (AEComponent)getConfigComponent();
  }
  


  class StepDoTask
    extends LocalActionStep
  {
    StepDoTask() {}
    


    public ConfigStatus doStep()
    {
      try
      {
        AEComponent aeComp = RemoveIntrasessionReferralActionMgr.this.getAEComponent();
        JDBCComponent jdbcComp = aeComp.getJDBCComponent();
        
        AEJobComponent[] aeJobComp = aeComp.getAEServerComponent().getAEJobsComponent().getAEJobComponents();
        for (int i = 0; i < aeJobComp.length; i++)
        {
          // Any live AE job VMP aborts the step before the database is touched; the exception
          // becomes an error status below.
          if (VMPHelper.isAlive(aeJobComp[i].getConfigAgent().getAgentContext(), aeJobComp[i].getVMPComponent())) {
            throw new ConfigException(AEMsg.getMsgObject("32", aeJobComp[i].getName()));
          }
        }
        
        SZRNodeComponent szrComp = aeComp.getSZRNodeComponent();
        // A missing SZR node is skipped rather than treated as a failure.
        if (szrComp != null) {
          if (VMPHelper.isAlive(szrComp.getConfigAgent().getAgentContext(), szrComp.getVMPComponent()))
          {
            throw new ConfigException(AEMsg.getMsgObject("33"));
          }
        }
        
        String sqlDir = aeComp.getCustomizationDirectory();
        
        ConfigStatus ret = DatabaseHelper.removeIntrasessionReferrals(aeComp.getConfigAgent().getAgentContext(), jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(), aeComp.getDatamartTimeZone(), sqlDir);
        


        // A bare OK is turned into an INFO status with message "14". Errors and OK results that
        // already carry a message pass through unchanged.
        if ((ret.isOK()) && (!ret.hasMessage())) {
          ret = new ConfigStatus(ConfigStatusCode.INFO, AEMsg.getMsgObject(getClass().getClassLoader(), "14"));
        }
        


        return ret;
      }
      catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }
  }
}
