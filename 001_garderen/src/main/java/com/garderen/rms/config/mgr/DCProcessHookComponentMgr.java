package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.DCProcessHookComponent;
import com.garderen.rms.config.message.DCProcessHookMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Component Manager for the DCProcessHook component.
 * 
 */
public class DCProcessHookComponentMgr extends GenericComponentMgr {

	/**
	 * Constructor.
	 */
	public DCProcessHookComponentMgr() {
		// This is a plain GenericComponentMgr, not a taskpad manager, so the component gets no
		// taskpad items.
		super("caservices.cadcproc", "{E86E930B-B55D-434e-9B79-7AD933A08137}",
				"com/garderen/rms/config/vardesc/DCProcessHookCfgVar");
	}

	/**
	 * Label to be used for this component in the config client.
	 * 
	 * @return a MsgObject.
	 */
	public MsgObject getLabelMsgObj() {
		return (DCProcessHookMsg.getMsgObject(getClass().getClassLoader(),
				"1"));

	}

	/**
	 * Return the actions for this component; it has none.
	 * 
	 * @return an empty list of ConfigAction(s)
	 */
	public ConfigAction[] getActions() {
		// local variables
		ArrayList actionList = new ArrayList();

		// Turn the list into a ConfigAction array
		ConfigAction[] actionArray = new ConfigAction[actionList.size()];
		// This always returns a zero-length array, never null, so callers can iterate without a
		// check.
		actionArray = (ConfigAction[]) actionList.toArray(actionArray);
		return (actionArray);
	}

	public String getActionMgrClassname(String actionId) {

		// This is always null, matching the empty action list above.
		return (null);
	}

	/**
	 * Create a new component instance for this component.
	 * 
	 * @param name
	 *            component name
	 * 
	 * @return a new component instance for this component
	 * 
	 * @see GenericComponentMgr#getComponent(String name)
	 */
	public ConfigComponent getComponent(String name) {
		return (new DCProcessHookComponent(name, getIConfigSpace()));
	}
}
