/*
 * Configures or upgrades WMM for a CDS component during upgrade, choosing between two step types.
 * getActionStepMgr inspects the CDS component once: where WMM is already configured it queues
 * UpgradeWMM, otherwise ConfigureWMM. ConfigureWMM fills the wmm_cfg.xml template into the app
 * services config space and then configures WMM. UpgradeWMM creates new CDS-level media resources,
 * copies settings over from the stage-level ones and then removes the old resources. Every step
 * opens its own config space and removes it in a finally block, and each undo reverts that space.
 */
package com.garderen.upgrade.features.core.v162;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.UpgradeUtil;
import com.garderen.wmm.util.WMMUtil;

import java.util.HashMap;

public class WMMCDSActionMgr extends CDSActionMgr {
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(WMMCDSActionMgr.class.getName());
    /**
     * Classpath resource path, read through the step's class loader when the template is processed
     * and also returned by getTemplateNames.
     */
    private static final String WMM_TEMPLATE_NAME = "/com/garderen/as/config/template/wmm_cfg.xml";

    public String[] getTemplateNames() {
      String[] templateNames = { WMM_TEMPLATE_NAME };
      return templateNames;
    }

    /**
     * The config space here is opened only to decide which step to add, and it is removed before
     * returning. If a ConfigException occurs, it is logged and the manager comes back with no step
     * at all.
     */
    public ActionStepMgr getActionStepMgr() {
        ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        IConfigSpaceCS configSpaceCS = null;
        try {
            configSpaceCS = getIConfigSpace();
            CDSComponent cdsComp = getCDSComponent(configSpaceCS);
            if(UpgradeUtil.isWMMConfigured(cdsComp)) {
              actionStepMgr.addStep(new UpgradeWMM());
            } else {
              actionStepMgr.addStep(new ConfigureWMM());
            }
        } catch (ConfigException e) {
            LOGGER.error("Could not add ActionStep to the WMMCDSActionMgr", e);
        } finally {
            if (null != configSpaceCS) {
                try {
                    configSpaceCS.remove();
                } catch (Exception ignore) {}
            }
        }

        return actionStepMgr;
    }

    private class ConfigureWMM extends LocalActionStep {
        private ConfigureWMM() {
          setDescription(UpgradeMsg.getMsgObject("97"));
        }

        /**
         * Processes the template first and stops on an error status; only then calls configureWMM,
         * whose status becomes the result. Only ConfigException is turned into an error status
         * here; other exceptions pass to the caller after the finally block removes the config
         * space.
         */
        public ConfigStatus doStep() {
            ConfigStatus status = ConfigStatus.getOK();
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = WMMCDSActionMgr.this.getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                CDSComponent cdsComp = WMMCDSActionMgr.this.getCDSComponent(configSpaceCS);
                AppSvcsComponent appsvcsComp = WMMCDSActionMgr.this.getAppSvcsComponent(cdsComp);

                // process the template files
                HashMap<String, Object> templateInfo = new HashMap<String, Object>();
                // MY_CFG_ID is the content management services id with /vmc appended, e.g. an id
                // of cms1 gives cms1/vmc.
                templateInfo.put("MY_CFG_ID", csComp.getCMSProduct().getContentMgmtSvcsId() + "/" + "vmc");
                // The template is written into the app services component's own config space, not
                // into the configSpaceCS opened above.
                status = UpgradeUtil.processTemplate(appsvcsComp.getIConfigSpace(), getClass().getClassLoader(), WMM_TEMPLATE_NAME, templateInfo);
                if(status.isError()) {
                  LOGGER.error("Failed while importing WMM packages.");
                  return status;
                }

                // Passes the management-stage flag computed from this same config space.
                status = WMMUtil.configureWMM(WMMCDSActionMgr.this.getAppServerClient().getConfigOps(), configSpaceCS, appsvcsComp, WMMCDSActionMgr.this.isMgmtStage(configSpaceCS));
            } catch (ConfigException ce) {
                return ConfigStatus.createError(ce);
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {}
                }
            }

            return status;
        }

        /**
         * Undo reverts the whole config space and reports OK, or an error status if getting or
         * reverting the space throws.
         */
        public ConfigStatus undoStep() {
            IConfigSpaceCS configSpaceCS = null;
            try {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Unconfiguring WMM.");
                }
                configSpaceCS = WMMCDSActionMgr.this.getIConfigSpace();
                configSpaceCS.revert();
            } catch (Exception ce) {
                return ConfigStatus.createError(ce);
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {}
                }
            }
            return ConfigStatus.getOK();
        }
    }

    private class UpgradeWMM extends LocalActionStep {
        private UpgradeWMM() {
            setDescription(UpgradeMsg.getMsgObject("98"));
        }

        /**
         * Order matters here. The new resources must exist before updateWMMResources writes into
         * them, and the old resources must still exist while their values are read, so removal
         * comes last. An error status from createWMMResources stops the step before anything is
         * copied.
         */
        public ConfigStatus doStep() {
            ConfigStatus status = ConfigStatus.getOK();
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = WMMCDSActionMgr.this.getIConfigSpace();

                // Create the new resources in the configuration space that will replace the old ones.
                status = WMMUtil.createWMMResources(WMMCDSActionMgr.this.getAppServerClient().getConfigOps(), configSpaceCS, WMMCDSActionMgr.this.getASCfgId(), WMMCDSActionMgr.this.isMgmtStage(configSpaceCS));
                if (status.isError()) {
                    LOGGER.error("Failed while creating WMM resources.");
                    return status;
                }

                // Copy the variables from the existing resources to the new ones
                updateWMMResources(configSpaceCS);

                // Delete the old resources
                WMMUtil.removeResources(WMMCDSActionMgr.this.getAppServerClient().getConfigOps(), configSpaceCS, WMMCDSActionMgr.this.getASCfgId(), WMMCDSActionMgr.this.isMgmtStage(configSpaceCS));
            } catch (ConfigException ce) {
                return ConfigStatus.createError(ce);
            } finally {
                if (null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch (Exception ignore) {}
                }
            }
            return status;
        }

        /**
         * Like the other undo steps, reverts the config space and removes it whatever the outcome.
         */
        public ConfigStatus undoStep() {
          IConfigSpaceCS configSpaceCS = null;
          try {
              if (LOGGER.isDebugEnabled()) {
                  LOGGER.debug("UnUpgrading WMM.");
              }
              configSpaceCS = WMMCDSActionMgr.this.getIConfigSpace();
              configSpaceCS.revert();
          } catch (Exception ce) {
              return ConfigStatus.createError(ce);
          } finally {
              if (null != configSpaceCS) {
                  try {
                      configSpaceCS.remove();
                  } catch (Exception ignore) {}
              }
          }

          return ConfigStatus.getOK();
        }

        /**
         * Copies settings for two resources, MediaResource and MediaAutomations, from the stage
         * level onto the CDS level. Each pair is handled only when its stage-level resource is
         * found, and a missing one leaves its CDS counterpart untouched. The CDS-level resource is
         * used without a null check, so it must exist whenever the stage-level one does.
         */
        private void updateWMMResources(IConfigSpaceCS configSpaceCS) throws ConfigException {
            CDSComponent cdsComp = WMMCDSActionMgr.this.getCDSComponent(configSpaceCS);
            StageComponent stageComp = cdsComp.getStageComponent();
            GenericResourceComponent stageLevelmMediaResComp = (GenericResourceComponent)stageComp.getResource(GenericResourceComponent.NODE_NAME, "MediaResource");
            GenericResourceComponent stageLevelmMediaAutoResComp = (GenericResourceComponent)stageComp.getResource(GenericResourceComponent.NODE_NAME, "MediaAutomations");
            GenericResourceComponent cdsLevelMediaResComp = (GenericResourceComponent)cdsComp.getCDSResource(GenericResourceComponent.NODE_NAME, "MediaResource");
            GenericResourceComponent cdsLevelMediaAutoComp = (GenericResourceComponent)cdsComp.getCDSResource(GenericResourceComponent.NODE_NAME, "MediaAutomations");

            if(stageLevelmMediaResComp != null) {
              cdsLevelMediaResComp.setVariableValue(GenericResourceComponent.DATA, stageLevelmMediaResComp.getData());
              cdsLevelMediaResComp.setVariableValue(GenericResourceComponent.PASSWORD, stageLevelmMediaResComp.getPassword());
              // DATABASE_RESOURCE_NAME is copied only on a management stage and only for
              // MediaResource. MediaAutomations gets data, password and resource type alone.
              if(WMMCDSActionMgr.this.isMgmtStage(configSpaceCS)) {
                cdsLevelMediaResComp.setVariableValue("DATABASE_RESOURCE_NAME", stageLevelmMediaResComp.getVariableValue("DATABASE_RESOURCE_NAME"));
              }
              cdsLevelMediaResComp.setVariableValue(GenericResourceComponent.RESOURCE_TYPE, stageLevelmMediaResComp.getVariableValue(GenericResourceComponent.RESOURCE_TYPE));
            }

            if(stageLevelmMediaAutoResComp != null) {
              cdsLevelMediaAutoComp.setVariableValue(GenericResourceComponent.DATA, stageLevelmMediaAutoResComp.getData());
              cdsLevelMediaAutoComp.setVariableValue(GenericResourceComponent.PASSWORD, stageLevelmMediaAutoResComp.getPassword());
              cdsLevelMediaAutoComp.setVariableValue(GenericResourceComponent.RESOURCE_TYPE, stageLevelmMediaAutoResComp.getVariableValue(GenericResourceComponent.RESOURCE_TYPE));
            }
        }
    }

}
