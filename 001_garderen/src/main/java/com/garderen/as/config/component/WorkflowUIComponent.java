/*
 * Holds workflow UI configuration of type "vmc.workflow". It reads the global task editor URI from
 * a configuration variable and reaches its properties through the first child component of type
 * "properties".
 */
package com.garderen.as.config.component;

import com.garderen.cms.config.component.PropertyComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.util.MsgObject;

import java.util.Properties;

public class WorkflowUIComponent extends ASBaseComponent {
	public static final String TYPE_STR = "vmc.workflow";
	public static final String GLOBAL_TASK_EDITOR_URI = "GLOBAL_TASK_EDITOR_URI";
	public static final String DEFAULT_GLOBAL_TASK_EDITOR_URI =
		"/content/#/workspace/task";
	public static final String TRANSLATION_SERVICE_PROPERTIES = "TRANSLATION_SERVICE_PROPERTIES";
	public static final String TRANSLATION_SERVICE_CLIENT_SECRET = "TRANSLATION_SERVICE_CLIENT_SECRET";

	public WorkflowUIComponent(String configId,
			IConfigSpaceCS configSpace) {
		super(configId, TYPE_STR, configSpace, TYPE_STR + ".");
	}

	@Override
	public MsgObject getLabelMsgObj() {
		return ConfigComponentMsg.getMsgObject("76");
	}

	@Override
	public String getVariableValue(String varName) throws ConfigException {
		return super.getVariableValue(varName);
	}

	/**
	 * Returns null when the variable is null, empty, or made only of '"' characters. For example,
	 * a value of two quote marks gives null, while "/tasks" is returned unchanged.
	 */
	public String getGlobalTaskEditorUri() throws ConfigException {
		String taskURI = getVariableValue(GLOBAL_TASK_EDITOR_URI);
		boolean allQuotes = true;
		if (taskURI != null) {
			if (taskURI.length() > 0) {
				// a value made only of quote characters counts as unset
				for (int i = 0; i < taskURI.length(); ++i) {
					char c = taskURI.charAt(i);
					if (c != '"') {
						allQuotes = false;
						break;
					}
				}
				if (allQuotes) {
					return null;
				}
				return taskURI;
			}
		}
		return null;
	}

	/**
	 * Delegates to the properties child component found by getPropertyComponent.
	 */
	public Properties getProperties()
			throws ConfigException {
		return getPropertyComponent().getProperties();
	}

	public PropertyComponent getPropertyComponent()
			throws ConfigException {
		// Only the first "properties" child is used. If there is none, the method returns null.
		String[] ids = getPhysicallyIncludedComponentIds("properties");
		if (ids.length > 0) {
			return new PropertyComponent(ids[0],
					getIConfigSpace());
		}
		return null;
	}
}
