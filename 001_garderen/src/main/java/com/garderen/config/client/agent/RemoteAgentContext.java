/*
 * Holds what one remote configuration agent needs, so it is fetched once rather than on every
 * call. Each constructor checks the agent id and initializes a ConfigAgentClient, and getResponse
 * passes each AgentRequest to that client. The operation getters build AgentProxy proxies over
 * this context the first time they are called and reuse them after that. System properties are
 * cached per instance. OS info is cached in a static map keyed by agent id, so every context for
 * the same agent shares it.
 */
package com.garderen.config.client.agent;

import com.garderen.config.agent.ConfigAgent;
import com.garderen.config.agent.ConfigAgentClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.util.OSInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

/**
 * Stores information about a remote agent context so that the
 * same information need not be retrieved every time.
 */
public class RemoteAgentContext implements IAgentContext
{
	/**
	 * Shared by all instances and keyed by agent id. It is a raw HashMap, so it is only read or
	 * written while holding the lock on OSInfo.class.
	 */
	private static HashMap mOSInfoMap = new HashMap();
	private String mInstallDir;
    private String mAgentId;
	private ConfigAgentClient m_configAgentClient;
    private IConfigFileOps mConfigFileOps;
    private IFileOps mFileOps;
    private IJDBCOps mJDBCOps;
    private IJDBCOps mForkedJDBCOps;
    /**
     * The max memory of the cached forked proxy. It starts empty, but the first call still builds
     * a proxy because mForkedJDBCOps is null.
     */
    private String mForkedJDBCOpsMaxMemory = "";
    private ISearchOps mSearchOps;
    private IArchiveOps mArchiveOps;    
   	private IRemoteVMPOps mRemoteVMPOps;   
    private IVMPOps mVMPOps;
    private Properties mSystemProperties;
	private ISegmentOps mSegmentOps;
	private IServiceProviderOps mServiceProviderOps;

    public RemoteAgentContext(CSAgentComponent agent)
        throws ConfigException
    {
        mAgentId = agent.getConfigId();
        // The id must contain a '-'; the index itself is not used again. For example, "agent7"
        // throws here.
        int ndx = mAgentId.lastIndexOf('-');
        if (ndx == -1)
            throw new ConfigException("Invalid agent node path - (" +
                 mAgentId + ")");
        m_configAgentClient = new ConfigAgentClient(this);
        m_configAgentClient.init(agent);
        mInstallDir = agent.getInstallationDirectory();
    }

    public RemoteAgentContext(String agentId, boolean agentSSL, String agentHost, int agentPort)
        throws ConfigException
    {
        mAgentId = agentId;
        int ndx = mAgentId.lastIndexOf('-');
        if (ndx == -1)
            throw new ConfigException("Invalid agent node path - (" +
                 mAgentId + ")");
        m_configAgentClient = new ConfigAgentClient(this);
        m_configAgentClient.init(agentSSL, agentHost, agentPort);
        // This must run after init. getSystemProperty fetches through getFileOps, a proxy over
        // this context, so the client must already be set up. The parent of user.dir is used, e.g.
        // "/opt/app/bin" gives "/opt/app".
        mInstallDir = new File(getSystemProperty("user.dir")).getParent();
    }

    public String getAgentId()
    {
        return mAgentId;
    }

    public Properties getSystemProperties()
        throws ConfigException
    {
    	// Not synchronized. If the fetch returns null, the next call fetches again.
    	if (mSystemProperties == null)
         mSystemProperties = getFileOps().getSystemProperties();
        return mSystemProperties;
    }

    public OSInfo getOSInfo()
        throws ConfigException
    {
    	// Checked once with the lock held only for the lookup, then again under it, so concurrent
    	// callers for one agent id trigger only one remote fetch.
    	OSInfo osInfo;
    	synchronized (OSInfo.class)
    	{
    		osInfo = (OSInfo)mOSInfoMap.get(mAgentId);
    	}
    	if (osInfo != null)
    		return osInfo;
    	synchronized (OSInfo.class)
    	{
	    	osInfo = (OSInfo)mOSInfoMap.get(mAgentId);
			if (osInfo == null)
			{
	    		// The remote fetch runs while the class-wide lock is held, so lookups for other
	    		// agent ids wait until it returns.
	    		osInfo = getFileOps().getOSInfo();
	     		mOSInfoMap.put(mAgentId, osInfo);
	    	}
    	}
    	return osInfo;
    }

    public String getInstallationDirectory()
    {
        return mInstallDir;
    }

    public AgentResponse getResponse(AgentRequest request)
    {
        // Passes the target class, method, input and the request's min and max memory straight to
        // the client.
        return m_configAgentClient.executeAgentOperation(
                    request.getClassName(), request.getMethodName(),
                        request.getInputObject(),
                             request.getMinMemory(), request.getMaxMemory());
    }

    public String getSystemProperty(String propName)
        throws ConfigException
    {
    	// On the first call this may cause the remote fetch of all system properties.
    	return getSystemProperties().getProperty(propName);
    }

    public ConfigStatus pingAgent()
    {
        return getResponse(ConfigAgent.getPingRequest()).getStatus();
    }

    public IConfigFileOps getConfigFileOps()
    {
	    // Lazy creation with no locking. Two threads calling at once may each build a proxy, and
	    // the last one assigned is kept. The other getters below follow the same pattern.
	    if (mConfigFileOps == null)
	    	mConfigFileOps = (IConfigFileOps) AgentProxy.getProxy(this,
				IConfigFileOps.class, "com.garderen.config.server.agent.ConfigFileOps");
	    return mConfigFileOps;
    }

    public IFileOps getFileOps()
    {
	    if (mFileOps == null)
	    	mFileOps = (IFileOps) AgentProxy.getProxy(this,
				IFileOps.class, "com.garderen.config.server.agent.FileOps");
	    return mFileOps;
    }

    public IJDBCOps getJDBCOps()
    {
	    if (mJDBCOps == null)
	    	mJDBCOps = (IJDBCOps) AgentProxy.getProxy(this,
				IJDBCOps.class, IJDBCOps.AGENT_CLASS);
	    return mJDBCOps;
    }
    
    public IJDBCOps getJDBCOps(String maxMemory)
	{
    	// A null maxMemory returns the shared proxy rather than the forked one.
    	if(maxMemory == null)
    	{
    		return getJDBCOps();
    	}else{
    	    // Only one forked proxy is kept. It is rebuilt when the requested memory differs
    	    // ignoring case: "512m" then "512M" reuses it, while "1g" replaces it. Alternating
    	    // between two values rebuilds it every time.
    	    if (mForkedJDBCOps == null || !mForkedJDBCOpsMaxMemory.equalsIgnoreCase(maxMemory))
    	    {
    	    	mForkedJDBCOpsMaxMemory = maxMemory;
	    	    mForkedJDBCOps = (IJDBCOps) AgentProxy.getProxy(this,
	    				IJDBCOps.class, IJDBCOps.AGENT_CLASS, null, maxMemory);
    	    }
    	}
	    return mForkedJDBCOps;
	}

    public ISearchOps getSearchOps()
    {
	    if (mSearchOps == null)
	    {
	    	mSearchOps = (ISearchOps) AgentProxy.getProxy(this,
				ISearchOps.class, ISearchOps.AGENT_CLASS);
	    }
	    return mSearchOps;
    }

    public IArchiveOps getArchiveOps()
    {
        if (mArchiveOps == null)
        {
            mArchiveOps = (IArchiveOps)AgentProxy.getProxy(this, IArchiveOps.class, IArchiveOps.AGENT_CLASS);
        }
        return mArchiveOps;
    }

    public IRemoteVMPOps getRemoteVMPOps()
    {
    	if (mRemoteVMPOps == null)
		    mRemoteVMPOps = (IRemoteVMPOps) AgentProxy.getProxy(this,
				IRemoteVMPOps.class, IRemoteVMPOps.AGENT_CLASS);		    
		return mRemoteVMPOps;
    }

    public IVMPOps getVMPOps()
    {
         if (mVMPOps == null)
             mVMPOps = (IVMPOps) AgentProxy.getProxy(this,
                 IVMPOps.class, IVMPOps.AGENT_CLASS);

         return mVMPOps;
     }

	public ISegmentOps getSegmentOps()
	{
		if (mSegmentOps == null)
			mSegmentOps = (ISegmentOps) AgentProxy.getProxy(this,
				ISegmentOps.class, ISegmentOps.AGENT_CLASS);
		return mSegmentOps;
	}

	public IServiceProviderOps getServiceProviderOps()
	{
		if (mServiceProviderOps == null)
			mServiceProviderOps = (IServiceProviderOps) AgentProxy.getProxy(this,
				IServiceProviderOps.class, IServiceProviderOps.AGENT_CLASS);
		return mServiceProviderOps;
	}
}
