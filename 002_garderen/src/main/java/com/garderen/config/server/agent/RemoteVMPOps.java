package com.garderen.config.server.agent;

import com.garderen.config.agent.ConfigAgent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;

/**
 * Stateless wrapper: every call goes to the shared ConfigAgent instance, and any ConfigException
 * it raises reaches the caller unchanged. The id is passed through as given, so checking it is
 * left to the agent.
 */
public class RemoteVMPOps implements IRemoteVMPOps {
	/**
	* reinitializes the vmp list
	* @throws ConfigException
	*/
	public void updateVMPList()
		throws ConfigException {
		ConfigAgent.getConfigAgent().initVMP();
	}

	/**
	* stops a vmp process
	* @throws ConfigException
	*/
	public void stopProcess(String id)
		throws ConfigException {
		ConfigAgent.getConfigAgent().stopVMPProcess(id);
	}

	/**
	* starts a vmp process
	* @throws ConfigException
	*/
	public void startProcess(String id)
		throws ConfigException {
		ConfigAgent.getConfigAgent().startVMPProcess(id);
	}

	/**
	* starts a vmp process with extra args
	* @throws ConfigException
	*/
	public void startProcess(String id, String extraArgs)
		throws ConfigException {
		ConfigAgent.getConfigAgent().startVMPProcess(id, extraArgs);
	}

	/**
	* checks whether a vmp process is alive
	* @throws ConfigException
	*/
	public Boolean isAlive(String id)
		throws ConfigException {
		return ConfigAgent.getConfigAgent().isVMPAlive(id);
	}
}
