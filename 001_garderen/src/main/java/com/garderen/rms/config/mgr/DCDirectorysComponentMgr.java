package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.DCDirectorysComponent;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.message.DCDirectoryMsg;
import com.garderen.rms.config.message.DCDirectorysMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Taskpad Component Manager for the DCDirectorys component.
 * 
 */
public class DCDirectorysComponentMgr extends
		GenericContainerTaskpadComponentMgr {
	public static final String CREATE_ACTION = "CREATE";
	static Class newDCDirectoryActionMgrClass;

	/**
	 * Constructor.
	 */
	public DCDirectorysComponentMgr() {
		// The null third argument means this container has no variable-descriptor path, unlike the
		// single-directory manager.
		super("caservices.cadcdirs",
				"{84A5CBA7-6127-459a-8CFB-B3E7C44E1033}", null);
	}

	/**
	 * Label to be used for this component in the config client.
	 * 
	 * @return a MsgObject.
	 */
	public MsgObject getLabelMsgObj() {
		return (DCDirectorysMsg.getMsgObject(getClass().getClassLoader(),
				"1"));

	}

	/**
	 * Return a list of taskpad item actions for this component.
	 * 
	 * @return a list of ConfigAction(s)
	 */
	public ConfigAction[] getActions() {
		// local variables
		ArrayList actionList = new ArrayList();
		ConfigAction action = null;
		String labelStr = null;
		// The create action is worded with the DCDirectoryMsg label, not the DCDirectorysMsg label
		// returned by getLabelMsgObj.
		labelStr = DCDirectoryMsg.getMsgObject(getClass().getClassLoader(),
				"1").localize();

		// Build the create action
		action = new ConfigAction();
		action.setId(CREATE_ACTION);
		action.setType(ConfigActionType.CREATE);
		action.setIsTaskPadItem(true);
		// CommonMsg keys 3, 4 and 5 each take the label as their argument, matching the name, task
		// name and description setters.
		action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "3",
				labelStr));
		action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(),
				"4", labelStr));
		action.setTaskDescription(CommonMsg.getMsgObject(getClass()
				.getClassLoader(), "5", labelStr));

		actionList.add(action);

		// Turn the list into a ConfigAction array
		ConfigAction[] actionArray = new ConfigAction[actionList.size()];
		actionArray = (ConfigAction[]) actionList.toArray(actionArray);
		return (actionArray);
	}

	public String getActionMgrClassname(String actionId) {
		// A null actionId throws NullPointerException here.
		if (actionId.equals(CREATE_ACTION)) {
			// The Class is cached after the first CREATE lookup and only its name is returned. A
			// missing class throws NoClassDefFoundError instead of returning null.
			return (newDCDirectoryActionMgrClass == null ? (newDCDirectoryActionMgrClass = classForName("com.garderen.rms.config.mgr.NewDCDirectoryActionMgr"))
					: newDCDirectoryActionMgrClass).getName();
		}

		// Only CREATE is mapped; every other id has no action manager.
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
		return (new DCDirectorysComponent(name, getIConfigSpace()));
	}

	/* Loads a class by name; a missing class becomes a NoClassDefFoundError. */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
