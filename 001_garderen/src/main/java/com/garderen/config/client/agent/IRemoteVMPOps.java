package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;

/**
 * Interface for operations on VMP
 *
 * <p>
 * To invoke concrete implementation of operations using
 * the proxy from IAgentContext use following code.
 * <code>
 * 		IRemoteVMPOps ops = context.getRemoteVMPOps();
 * </code>
 *
 * @see IAgentContext
 */
public interface IRemoteVMPOps
{
	/**Class container for Operations on VMP*/
	static final String AGENT_CLASS =
    "com.garderen.config.server.agent.RemoteVMPOps";

	/**
	  * Update the VMP list currently executing on the server machine.
	  * @throws ConfigException if an error has occurred trying to to so
	  */
	void updateVMPList() throws ConfigException;

	/**
	  * Send a kill signal to the specified VMP.
	  * @param  processName Name of the VMP to kill
	  * @throws ConfigException if an error has occurred trying to to so
	  */
	void stopProcess(String processName) throws ConfigException;

	/**
	  * Start the specified VMP by creating new thread and launching.
	  * @param  processName Name of the VMP to start
	  * @throws ConfigException if an error has occurred trying to to so
	  */
	void startProcess(String processName) throws ConfigException;
	
	/**
	  * Start the specified VMP with additional arguments by creating new thread and launching.
	  * @param  processName Name of the VMP to start
	  * @param  args additional arguments
	  * @throws ConfigException if an error has occurred trying to to so
	  */
	void startProcess(String processName, String args) throws ConfigException;

	/**
	  * Check if the specified VMP is alive.
	  * @param  processName name of the VMP
	  * @throws ConfigException if an error has occurred trying to to so
	  */
	Boolean isAlive(String processName) throws ConfigException;	
}
