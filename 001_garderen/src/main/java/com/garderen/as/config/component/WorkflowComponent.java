/*
 * Holds workflow configuration of type "as.workflow", whose variables are read under the
 * "appsvcs.workflow." prefix. It exposes a fixed approval status keyword and two integer settings
 * for automatic approval, which are parsed from configuration variables.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class WorkflowComponent extends ASBaseComponent {
	private static final ContextLogger LOGGER = LoggingManager
			.getContextLogger(WorkflowComponent.class.getName());
	public static final String TYPE_STR = "as.workflow";
	public static final String DEFAULT_APPROVAL_STATUS_KEYWORD = "approved";
	public static final String APPROVAL_STATUS_KEYWORD = "APPROVAL_STATUS_KEYWORD";
	public static final String AUTO_APPROVE_PGM_TASK_WAIT = "AUTO_APPROVE_PGM_TASK_WAIT";
	public static final String AUTO_APPROVE_PGM_TASK_RETRIES = "AUTO_APPROVE_PGM_TASK_RETRIES";

	public WorkflowComponent(String configId,
			IConfigSpaceCS configSpace) {
		super(configId, TYPE_STR, configSpace, "appsvcs.workflow.");
	}

	@Override
	public MsgObject getLabelMsgObj() {
		return ConfigComponentMsg.getMsgObject("14");
	}

	@Override
	public String getVariableValue(String varName) throws ConfigException {
		return super.getVariableValue(varName);
	}

	/**
	 * Returns the fixed keyword without reading any configuration variable.
	 */
	public String getApprovalStatusKeyword() throws ConfigException {
		return "approved";
	}

	public int getAutoApproveWaitTime() throws ConfigException {
		// The value must be a plain decimal integer. For example, "30" gives 30, but " 30", "30s"
		// or a missing value (null) make parseInt fail, and the failure is rethrown as a
		// ConfigException.
		String str = getVariableValue("AUTO_APPROVE_PGM_TASK_WAIT");
		int i = 0;
		try {
			i = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			throw new ConfigException(e);
		}
		return i;
	}

	public int getAutoApproveRetries() throws ConfigException {
		// Uses the same parsing rules as the wait time. For example, "3" gives 3, and a missing or
		// non-numeric value raises a ConfigException.
		String str = getVariableValue("AUTO_APPROVE_PGM_TASK_RETRIES");
		int i = 0;
		try {
			i = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			throw new ConfigException(e);
		}
		return i;
	}
}
