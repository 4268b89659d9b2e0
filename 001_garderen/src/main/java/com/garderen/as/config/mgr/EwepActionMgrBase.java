package com.garderen.as.config.mgr;

import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;

/**
 * Config action mgr base class to install / uninstall eWebEditPro.
 */
public abstract class EwepActionMgrBase extends ActionMgrBase {
	private static final Category logger;
	
        /** Template name for eWebEditPro installation */
        public static final String EWEP_TEMPLATE_NAME = "/com/garderen/as/config/template/ewep_cfg.xml";
        /** Widget name for eWebEditPro */
        public static final String EWEP_WIDGET_NAME = "eWebEditPro";

	/**
	 * This step commits the config space, and undo reverts it. Neither method throws; failures
	 * come back as an error status. Commit failures are wrapped through ConfigException.getOne,
	 * while revert failures are passed through directly.
	 */
	class CommitChanges extends LocalActionStep {
		public CommitChanges() {
			super("Committing Configuration Space Changes");
		}
		public ConfigStatus doStep() {
			ConfigStatus status;
			try {
                                logger.debug("Committing config space changes");
				getIConfigSpace().commit(true);
				status = ConfigStatus.getOK();
			} catch (Exception e) {
				status =
					ConfigStatus.createError(ConfigException.getOne(this, e));
			}
			return status;
		}

		public ConfigStatus undoStep() {
			ConfigStatus status;
			try {
                                logger.debug("Reverting the config space changes");
				getIConfigSpace().revert();
			} catch (Exception e) {
				status = ConfigStatus.createError(e);
				return status;
			}
			status = ConfigStatus.getOK();
			return status;
		}
	}

        public EwepActionMgrBase() {
        }

        /**
         * Template names for EwebEditPro implementation. Not relevant for this mgr class.
         */
        public String[] getTemplateNames() {
                return new String[0];
        }
  	
        /**
         * Prop names for EwebEditPro implementation. Not relevant for this mgr class.
         */
        public ConfigProperty[] getProperties() {
                return new ConfigProperty[0];
        }
 	
        /**
         * Validate properties for EwebEditPro implementation. Not relevant for this mgr class.
         */    
        public ConfigStatus validateProperties() {
                return ConfigStatus.getOK();
        }

        /**
         * To indicate that VMC has changed as a result of working with
         * eWebEditPro (type = 3).
         */
        public ComponentUpdate[] getComponentUpdates() {
                ComponentUpdate[] cu = new ComponentUpdate[1];
                // Reports exactly one update, for this manager's own component, with type 3.
                cu[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);
                return cu;
        }
	
        /**
         * Retrieve the VMC component.
         * @return VMC component for this config mgr
         */
        protected VMCComponent getVMCComponent(){
                // getConfigComponent must return a VMCComponent. Otherwise this cast throws
                // ClassCastException, which removeEwep does not catch.
                return (VMCComponent) getConfigComponent();
        }

	/**
	 * Remove eWebEditPro from the VMC component
	 */
        protected ConfigStatus removeEwep() {
                // Serves both as the uninstall step and as the undo of the install step. If a
                // ConfigException occurs partway through, the deletions made before it stay in the
                // uncommitted config space.
                try {
			VMCComponent vmcComp = getVMCComponent();

			// Remove the eWebEditPro system widgets
			WidgetContainerComponent wcComp = vmcComp.getWidgetContainerComponent();
			WidgetComponent wComp;
			String widgetDisplayName;
			WidgetComponent [] wComps = wcComp.getSystemWidgetComponents();
			// Every system widget whose display name matches case-insensitively is deleted, not
			// just the first. The loop walks the array fetched above, so its length does not
			// change while widgets are deleted.
			for (int i = 0; i < wComps.length; i++) {
				wComp = wComps[i];
				widgetDisplayName = wComp.getDisplayName();
				if (EWEP_WIDGET_NAME.equalsIgnoreCase(widgetDisplayName)) {
                                        logger.debug("Deleting the (" + widgetDisplayName + ") widget from the config space");
					wComp.delete();
                                }
			}

			// Remove config vars
                        logger.debug("Removing the eWebEditPro config variables");
                        // Both variables are removed even when no matching widget was found.
                        vmcComp.removeVariable("EWEBEDITPRO_CONFIG_LOCATION");
                        vmcComp.removeVariable("EWEBEDITPRO_CONTEXT");
			return ConfigStatus.getOK();
                } catch (ConfigException cex) {
                        return ConfigStatus.createError(cex);
                }
        }

	static {
		logger = Category.getInstance(EwepActionMgrBase.class.getName());
	}

}
