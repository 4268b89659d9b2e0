/*
 * Upgrades the management stage by running a search CDS upgrade for each CDS attached to it. The
 * single UpgradeMgmtStage step creates one SearchCDSUpgradeActionMgr per CDS id. It gives each one
 * this manager's app server client, action environment and config space, sets its StageId and
 * CdsId properties, and runs its step manager. The first CDS that returns an error stops the loop,
 * and that status is returned. Undoing the step reverts the config space.
 */
package com.garderen.upgrade.features.search.v75;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;

public class SearchMgmtUpgradeActionMgr extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
{
  private static final ContextLogger cat = LoggingManager.getContextLogger(SearchMgmtUpgradeActionMgr.class.getName());

  private AppServerClient mAppServerClient;

  public void setAppServerClient(AppServerClient appServerClient)
  {
    this.mAppServerClient = appServerClient;
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
  }

  public void setUpgradeTrojanFailureStep(String trojanFailureStep)
  {
  }

  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr stepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

    stepMgr.addStep(new UpgradeMgmtStage());

    return stepMgr;
  }

  class UpgradeMgmtStage extends ActionStep
  {
    UpgradeMgmtStage()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("421"));
    }

    public ConfigStatus doStep() {
      try {
        if (SearchMgmtUpgradeActionMgr.cat.isDebugEnabled())
        {
          SearchMgmtUpgradeActionMgr.cat.debug("Upgrading the Management Stage");
        }
        StageComponent stageComp = SearchMgmtUpgradeActionMgr.this.getMgmtStageComponent();
        String[] cdsIds = stageComp.getCDSIds();

        // With no CDS ids nothing runs and the step reports success.
        if (cdsIds.length > 0) {
          String stageId = stageComp.getConfigId();

          for (int j = 0; j < cdsIds.length; j++) {
            SearchCDSUpgradeActionMgr cdsMgr = new SearchCDSUpgradeActionMgr();
            cdsMgr.setAppServerClient(SearchMgmtUpgradeActionMgr.this.mAppServerClient);
            cdsMgr.setActionMgrEnv(SearchMgmtUpgradeActionMgr.this.getActionMgrEnv());
            // The config space is set after the environment is handed over, on the environment the
            // CDS manager now returns.
            cdsMgr.getActionMgrEnv().setIConfigSpace(SearchMgmtUpgradeActionMgr.this.getIConfigSpace());
            cdsMgr.setPropertyValue("StageId", stageId);
            cdsMgr.setPropertyValue("CdsId", cdsIds[j]);
            // Each CDS manager runs to completion before the next is created, and CDS ids after a
            // failing one are never upgraded.
            ConfigStatus status = cdsMgr.getActionStepMgr().doAction();
            if (status.isError())
              return status;
          }
        }
      }
      catch (Exception ex) {
        // Any exception, including one from reading the stage component or its CDS ids, is
        // returned as an error status rather than thrown.
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }

    public ConfigStatus undoStep()
    {
      try {
        if (SearchMgmtUpgradeActionMgr.cat.isDebugEnabled())
        {
          SearchMgmtUpgradeActionMgr.cat.debug("Reverting the config space changes");
        }
        // This undo touches only the config space.
        SearchMgmtUpgradeActionMgr.this.getIConfigSpace().revert();
      }
      catch (Exception ce) {
        return ConfigStatus.createError(ce);
      }
      return ConfigStatus.getOK();
    }
  }
}
