/*
 * Upgrades the management stage to 7.5 through one step that loops over every CDS id the stage
 * reports. For each id it builds a CDSActionMgr whose contained managers are a CDSActionMgr75 and
 * a FurlCDSActionMgr. All three get this manager's app server client and environment, the same
 * config space, and StageId and CdsId properties. Running the CDSActionMgr's own step manager
 * performs that CDS's upgrade, and the first error status stops the loop. Undoing the step reverts
 * the config space.
 */
package com.garderen.upgrade.features.core.v75;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.furl.v75.FurlCDSActionMgr;
import com.garderen.util.VersionInfo;

public class ContentMgmtActionMgr75 extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
{
  private static ContextLogger cat = LoggingManager.getContextLogger(ContentMgmtActionMgr75.class.getName());

  /**
   * Handed to every CDS manager built in doStep. It holds whatever the setter last received, or
   * null if the setter was never called.
   */
  private AppServerClient mAppServerClient;
  ActionMgrBase[] mContainedMgrs = null;

  /**
   * The result of getFromVersion is discarded. A ConfigException from it is only logged at debug
   * level, and the single-step manager is built anyway.
   */
  public ActionStepMgr getActionStepMgr()
  {
    try {
      getFromVersion();
    } catch (ConfigException ex) {
      if (cat.isDebugEnabled()) {
        cat.debug("Unable to determine the version we are upgrading from:" + ex.getMessage());
      }
    }

    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    mgr.addStep(new UpgradeMgmtStage());
    return mgr;
  }

  /**
   * Reports no contained managers, because the per-CDS managers are created inside
   * UpgradeMgmtStage instead.
   */
  public ActionMgrBase[] getContainedActionMgrs()
    throws ConfigException
  {
    return null;
  }

  public void setAppServerClient(AppServerClient appServerClient)
  {
    this.mAppServerClient = appServerClient;
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
    this.mContainedMgrs = actionMgrs;
  }

  /**
   * Its description is message "321" filled with the 7.5 full version.
   */
  class UpgradeMgmtStage extends ActionStep
  {
    UpgradeMgmtStage()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("321", VersionInfo.getInstance750().getFullVersion()));
    }

    public ConfigStatus doStep()
    {
      try
      {
        if (ContentMgmtActionMgr75.cat.isDebugEnabled()) {
          ContentMgmtActionMgr75.cat.debug("Upgrading the Management Stage");
        }

        StageComponent stageComp = ContentMgmtActionMgr75.this.getMgmtStageComponent();

        String[] cdsIds = stageComp.getCDSIds();
        // A stage with no CDS ids does nothing and falls through to OK. A null array throws here
        // and is returned as an error.
        if (cdsIds.length > 0) {
          String stageId = stageComp.getConfigId();
          for (int j = 0; j < cdsIds.length; j++)
          {
            // Fresh managers are built for each CDS id, but all three get the same environment
            // object from this manager, and the config space is set on it again for each one.
            CDSActionMgr cdsMgr = new CDSActionMgr();
            cdsMgr.setAppServerClient(ContentMgmtActionMgr75.this.mAppServerClient);
            cdsMgr.setActionMgrEnv(ContentMgmtActionMgr75.this.getActionMgrEnv());
            cdsMgr.getActionMgrEnv().setIConfigSpace(ContentMgmtActionMgr75.this.getIConfigSpace());
            cdsMgr.getTemplateOps().setIConfigSpace(ContentMgmtActionMgr75.this.getIConfigSpace());

            CDSActionMgr75 cdsMgr75 = new CDSActionMgr75();
            cdsMgr75.setAppServerClient(ContentMgmtActionMgr75.this.mAppServerClient);
            cdsMgr75.setActionMgrEnv(ContentMgmtActionMgr75.this.getActionMgrEnv());
            cdsMgr75.getActionMgrEnv().setIConfigSpace(ContentMgmtActionMgr75.this.getIConfigSpace());
            cdsMgr75.getTemplateOps().setIConfigSpace(ContentMgmtActionMgr75.this.getIConfigSpace());
            // The contained managers get the same StageId and CdsId as the outer manager, so all
            // three work on the current CDS.
            cdsMgr75.setPropertyValue("StageId", stageId);
            cdsMgr75.setPropertyValue("CdsId", cdsIds[j]);

            FurlCDSActionMgr furl = new FurlCDSActionMgr();
            furl.setAppServerClient(ContentMgmtActionMgr75.this.mAppServerClient);
            furl.setActionMgrEnv(ContentMgmtActionMgr75.this.getActionMgrEnv());
            furl.getActionMgrEnv().setIConfigSpace(ContentMgmtActionMgr75.this.getIConfigSpace());
            furl.getTemplateOps().setIConfigSpace(ContentMgmtActionMgr75.this.getIConfigSpace());
            furl.setPropertyValue("StageId", stageId);
            furl.setPropertyValue("CdsId", cdsIds[j]);

            // The CDS 7.5 manager is listed before the FURL manager.
            cdsMgr.setContainedActionMgrs(new ActionMgrBase[] { cdsMgr75, furl });
            cdsMgr.setPropertyValue("StageId", stageId);
            cdsMgr.setPropertyValue("CdsId", cdsIds[j]);
            // Each CDS runs to completion before the next one. An error status returns at once and
            // leaves the remaining CDS ids unprocessed, while any status that is not an error lets
            // the loop continue.
            ConfigStatus status = cdsMgr.getActionStepMgr().doAction();
            if (status.isError()) {
              return status;
            }
          }
        }
      }
      catch (Exception ex)
      {
        // Any exception thrown while building or running the CDS managers becomes an error status
        // for this step.
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }

    /**
     * Same revert as the other upgrade step: OK unless revert throws, in which case the exception
     * becomes an error status.
     */
    public ConfigStatus undoStep() {
      try {
        if (ContentMgmtActionMgr75.cat.isDebugEnabled()) {
          ContentMgmtActionMgr75.cat.debug("Reverting the config space changes");
        }
        ContentMgmtActionMgr75.this.getIConfigSpace().revert();
      }
      catch (Exception ce)
      {
        return ConfigStatus.createError(ce);
      }

      return ConfigStatus.getOK();
    }
  }
}
