/*
 * Exposes the V6 component type to the config framework with a single remove action and supplies
 * the action manager that carries it out. getActionMgrClassname maps that action id to
 * RemoveV6CDSActionMgr. Its one local step deletes the V6 component, commits, and records a
 * DELETED update for the component and a CHANGED_ACTIONS update for its CDS. The step and
 * getComponentUpdates share the list of updates, and the step's undo reverts the config space.
 * verifyCanBeRemoved refuses removal while any DA of the CDS has HAS_MIGRATION_HANDLER set to
 * true.
 */
package com.garderen.migration.config.mgr;

import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.util.StringMsgObject;
import com.garderen.migration.config.component.V6Component;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * A ComponentMgr implementation for V6 Components.
 * 
 */
public class V6CompMgr extends ComponentMgrBase {
	// CONSTANTS
	public static final String REMOVE_V6CDS_ACTION = "REMOVE_V6CDS_ACTION";

	// PUBLIC METHODS

	//
	// ComponentMgr methods
	//
	public String getName() {
		return V6Component.TYPE_STR;
	}

	public MsgObject getLabelMsgObj() {
		StringMsgObject msg = new StringMsgObject(V6Component.LABEL);
		return msg;
	}

	public ConfigAction[] getActions() {
		ConfigAction[] actions = new ConfigAction[1];

		actions[0] = new ConfigAction();
		actions[0].setName(MigConfigMgrMsg.getMsgObject("67"));
		actions[0].setId(REMOVE_V6CDS_ACTION);
		actions[0].setType(ConfigActionType.REMOVE);

		return actions;
	}

	public String getActionMgrClassname(String actionId) {
		// Any other id yields null, and a null actionId throws NullPointerException.
		if (actionId.equals(REMOVE_V6CDS_ACTION)) {
			return RemoveV6CDSActionMgr.class.getName();
		} else {
			return null;
		}
	}

	public ConfigComponent getComponent(String name) {
		// Builds a new wrapper on every call; nothing is cached.
		return new V6Component(name, getIConfigSpace());
	}

	//
	// Action Mgr methods
	//
	public static class RemoveV6CDSActionMgr extends ActionMgrBase {
		/**
		 * Filled only by a successful DeleteActionStep, so getComponentUpdates returns an empty
		 * array until that step has run.
		 */
		private ArrayList updateList = new ArrayList();

		// PUBLIC METHODS

		//
		// Accessor methods
		//

		// Assembles the properties used by a wizard.
		public ConfigProperty[] getProperties() {
			// The list stays empty, so the wizard receives a zero-length property array.
			ArrayList list = new ArrayList();

			ConfigProperty[] propArray = new ConfigProperty[list.size()];
			propArray = (ConfigProperty[]) list.toArray(propArray);
			return propArray;
		}

		public String getWizardName() {
			return "/com/garderen/migration/config/wizard/removev6cds.xml";
		}

		public com.garderen.config.client.common.ConfigStatus validateProperties() {
			return com.garderen.config.client.common.ConfigStatus.getOK();
		}

		//
		// ActionMgr methods
		//

		public ActionStepMgr getActionStepMgr() {
			ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.CREATE);

			mgr.addStep(new DeleteActionStep());

			return mgr;
		}

		//
		// ActionSteps
		//
		class DeleteActionStep extends LocalActionStep {
			public DeleteActionStep() {
				setDescription(MigConfigMgrMsg.getMsgObject("66"));
			}

			public ConfigStatus doStep() {
				try {
					// Both ids are read before the delete so they are still available for the
					// updates recorded afterwards.
					V6Component v6Comp = (V6Component) RemoveV6CDSActionMgr.this.getConfigComponent();

					String v6Id = v6Comp.getConfigId();
					String cdsId = v6Comp.getCDSComponent().getConfigId();

					v6Comp.delete();
					RemoveV6CDSActionMgr.this.getIConfigSpace().commit(true);

					// Updates are added only after the commit succeeds; an exception skips them
					// and returns an error status.
					updateList.add(new ComponentUpdate(v6Id, ComponentUpdate.DELETED));
					updateList.add(new ComponentUpdate(cdsId, ComponentUpdate.CHANGED_ACTIONS));
				} catch (Exception ex) {
					return ConfigStatus.createError(ex);
				}
				return ConfigStatus.getOK();
			}

			public ConfigStatus undoStep() {
				try {
					// A failure to revert is reported as a warning instead of an error.
					RemoveV6CDSActionMgr.this.getIConfigSpace().revert();
				} catch (Exception ex) {
					return ConfigStatus.createWarning(ex);
				}
				return ConfigStatus.getOK();
			}
		}

		public ComponentUpdate[] getComponentUpdates() {
			ComponentUpdate[] updates = new ComponentUpdate[updateList.size()];
			updates = (ComponentUpdate[]) updateList.toArray(updates);

			return updates;
		}

		public ConfigStatus verifyCanBeRemoved() {
			try {
				V6Component v6Comp = (V6Component) getConfigComponent();
				String[] daIds = v6Comp.getCDSComponent().getDAIds();
				// Stops at the first DA whose flag run value parses as true; for example, DAs with
				// values false and true give the error on the second. An empty DA list passes.
				for (int i = 0; i < daIds.length; i++) {
					DAServicesComponent dscomp = new DAServicesComponent(daIds[i], getIConfigSpace());
					ConfigVariable var = getIConfigSpace().getVariable(
							dscomp.getDAComponent().getConfigId() + "/HAS_MIGRATION_HANDLER", true);
					if ((var != null) && (!var.isNull())) {
						if (Boolean.valueOf(var.getRunValue())) {
							StringMsgObject msg = new StringMsgObject(
									"At least one Deployment Agent in the CDS has a Migration File Handler configured, therefore the V6 CDS cannot be removed.");
							return ConfigStatus.createError(msg);
						}
					}
				}
				return ConfigStatus.getOK();

			} catch (Exception e) {
				StringMsgObject msg = new StringMsgObject("Error verifying if Migration File Handler already exists for the DA");
				return ConfigStatus.createError(msg, e);
			}
		}
	}

}
