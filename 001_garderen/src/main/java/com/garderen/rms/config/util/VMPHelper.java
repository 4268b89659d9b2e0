package com.garderen.rms.config.util;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.util.MsgObject;

/**
 * Starts, stops and queries the managed processes (VMPs) of the RMS product through the Config
 * Agent that runs them. The start and stop methods report a failure as an error status carrying
 * the process label instead of throwing.
 */
public class VMPHelper {

	/**
	 * True if the agent reports the process as running.
	 */
	public static boolean isAlive(IAgentContext agentContext, VMPComponent vmp)
		throws ConfigException {
		return Boolean.TRUE.equals(getVMPOps(agentContext).isAlive(vmp.getConfigId()));
	}

	/**
	 * True if the process is enabled, that is, started by its agent.
	 */
	public static boolean isEnabled(VMPComponent vmp) throws ConfigException {
		return vmp.getEnabled();
	}

	/**
	 * Starts the process unless it is running already; additionalArgs (may be null) are passed
	 * to it.
	 */
	public static ConfigStatus startProcess(IAgentContext agentContext, VMPComponent vmp,
		MsgObject label, String additionalArgs) {
		try {
			IRemoteVMPOps ops = getVMPOps(agentContext);
			if (!Boolean.TRUE.equals(ops.isAlive(vmp.getConfigId()))) {
				if (additionalArgs == null)
					ops.startProcess(vmp.getConfigId());
				else
					ops.startProcess(vmp.getConfigId(), additionalArgs);
			}
			return ConfigStatus.getOK();
		} catch (Exception ex) {
			return ConfigStatus.createError(label, ex);
		}
	}

	/**
	 * Stops the process if it is running.
	 */
	public static ConfigStatus stopProcess(IAgentContext agentContext, VMPComponent vmp, MsgObject label) {
		try {
			IRemoteVMPOps ops = getVMPOps(agentContext);
			if (Boolean.TRUE.equals(ops.isAlive(vmp.getConfigId())))
				ops.stopProcess(vmp.getConfigId());
			return ConfigStatus.getOK();
		} catch (Exception ex) {
			return ConfigStatus.createError(label, ex);
		}
	}

	/**
	 * Marks the process enabled, so that its agent starts it.
	 */
	public static ConfigStatus enableProcess(VMPComponent vmp, MsgObject label) {
		return setEnabled(vmp, label, true);
	}

	/**
	 * Marks the process disabled, so that its agent no longer starts it.
	 */
	public static ConfigStatus disableProcess(VMPComponent vmp, MsgObject label) {
		return setEnabled(vmp, label, false);
	}

	private static ConfigStatus setEnabled(VMPComponent vmp, MsgObject label, boolean enabled) {
		try {
			vmp.setEnabled(enabled);
			return ConfigStatus.getOK();
		} catch (Exception ex) {
			return ConfigStatus.createError(label, ex);
		}
	}

	private static IRemoteVMPOps getVMPOps(IAgentContext agentContext) throws ConfigException {
		if (agentContext == null)
			throw new ConfigException(ExceptionMsg.getMsgObject(ExceptionMsg.NULL_ARG, "IAgentContext"));
		return agentContext.getRemoteVMPOps();
	}
}
