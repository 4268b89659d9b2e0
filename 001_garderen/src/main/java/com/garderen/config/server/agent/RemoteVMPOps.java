/*
 * Forwards each VMP command (refreshing the list, stopping, starting with or without extra
 * arguments, and the liveness check) to the object returned by ConfigAgent.getConfigAgent(). That
 * object is looked up again on every call, and its ConfigException passes to the caller.
 */
package com.garderen.config.server.agent;

import com.garderen.config.agent.ConfigAgent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;

public class RemoteVMPOps implements IRemoteVMPOps 
{
	public void updateVMPList() throws ConfigException
	{
		ConfigAgent.getConfigAgent().initVMP();
	}
	
	public void stopProcess(String configId) throws ConfigException
	{
		ConfigAgent.getConfigAgent().stopVMPProcess(configId);
	}
	
    public void startProcess(String configId) throws ConfigException
    {
    	ConfigAgent.getConfigAgent().startVMPProcess(configId);
    }
    
    public void startProcess(String configId, String additionalArgs) throws ConfigException 
    {
    	ConfigAgent.getConfigAgent().startVMPProcess(configId, additionalArgs);
    }
    
    public Boolean isAlive(String configId) throws ConfigException
    {
        return ConfigAgent.getConfigAgent().isVMPAlive(configId);
    }
}
