/*
 * Serves an agent context inside the current JVM: JVM facts come straight from System, and each
 * operations object is built the first time its getter runs, then kept in a field so later calls
 * get the same instance. Requests naming a class and method are handed to AgentMethodInvoker, and
 * its ConfigException is turned into an error response instead of being thrown. No remote VMP
 * operations are offered here, and that getter returns null.
 */
package com.garderen.config.server.agent;

import com.garderen.config.agent.AgentMethodInvoker;
import com.garderen.config.client.agent.AgentRequest;
import com.garderen.config.client.agent.AgentResponse;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IArchiveOps;
import com.garderen.config.client.agent.IConfigFileOps;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.agent.ISearchOps;
import com.garderen.config.client.agent.ISegmentOps;
import com.garderen.config.client.agent.IServiceProviderOps;
import com.garderen.config.client.agent.IVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.util.OSInfo;

import java.io.File;
import java.util.Properties;

public class LocalAgentContext implements IAgentContext
{
	/**
	 * Set on the first call to getInstallationDirectory. It stays null, and is worked out again on
	 * each call, when the working directory has no parent.
	 */
	private String mInstallDir;
	
	/**
	 * Each of these holds the instance made by its getter and is null until that getter has run
	 * once.
	 */
	private IConfigFileOps mConfigFileOps;
	private IFileOps mFileOps;
	private IJDBCOps mJDBCOps;
	private ISearchOps mSearchOps;
	private IArchiveOps mArchiveOps;
	private IVMPOps mVMPOps;
	private OSInfo mOSInfo;
	private ISegmentOps mSegmentOps;
	private IServiceProviderOps mServiceProviderOps;
	
	//--- IAgentContext ---
	public OSInfo getOSInfo()
	{
		if (mOSInfo == null)
		{
			mOSInfo = OSInfo.getOSInfo();
		}
		return mOSInfo;
	}
	
	public Properties getSystemProperties()
	{
		return System.getProperties();
	}
	
	public String getInstallationDirectory()
	{
		if (mInstallDir == null)
		{
			// The install directory is taken as the parent of the working directory, so a JVM
			// started in /opt/app/bin gives /opt/app.
			File f = new File(System.getProperty("user.dir"));
			mInstallDir = f.getParent();
		}

		return mInstallDir;
	}	

	public AgentResponse getResponse(AgentRequest request)
	{
		try
		{
			// The invoker's result is cast, so a result that is not an AgentResponse ends in a
			// ClassCastException. Only ConfigException is caught below.
			return (AgentResponse) AgentMethodInvoker.invokeMethod(
				request.getClassName(), request.getMethodName(),
				request.getInputObject(), request.getMinMemory(),
				request.getMaxMemory());
		}
		catch (ConfigException ex)
		{
			return AgentResponse.createError(ex);
		}
	}

	public String getSystemProperty(String propName)
	{
		// Reads the live JVM properties and returns null for a name that is not set.
		return getSystemProperties().getProperty(propName);
	}
	
	public ConfigStatus pingAgent()
	{
		return ConfigStatus.getOK();
	}
	
	public IConfigFileOps getConfigFileOps()
	{
		if (mConfigFileOps == null)
		{
			mConfigFileOps = new ConfigFileOps();
		}
		
		return mConfigFileOps;
	}
	
	public IFileOps getFileOps()
	{
		if (mFileOps == null)
		{
			mFileOps = new FileOps();
		}

		return mFileOps;
	}

	public IJDBCOps getJDBCOps()
	{
		if (mJDBCOps == null)
		{
			mJDBCOps = new JDBCOps();
		}

		return mJDBCOps;
	}
	
	/**
	 * The maxMemory argument is ignored, and callers get the same shared instance as the
	 * no-argument form.
	 */
	public IJDBCOps getJDBCOps(String maxMemory) 
	{
		return getJDBCOps();
	}	

	public ISearchOps getSearchOps()
	{
		if (mSearchOps == null)
		{
			mSearchOps = new SearchOps();
		}

		return mSearchOps;
	}
	
	public IArchiveOps getArchiveOps()
	{
		if (mArchiveOps == null)
		{
			mArchiveOps = new ArchiveOps();
		}

		return mArchiveOps;
	}
	
	public IRemoteVMPOps getRemoteVMPOps()
	{
		return null;
	}
	
	public IVMPOps getVMPOps()
	{
		if (mVMPOps == null)
		{
			mVMPOps = new VMPOps();
		}
		
		return mVMPOps;
	}
	
	public ISegmentOps getSegmentOps()
	{
		if (mSegmentOps == null)
		{
			mSegmentOps = new SegmentOps();
		}
		
		return mSegmentOps;
	}
	
	public IServiceProviderOps getServiceProviderOps()
	{
		if (mServiceProviderOps == null)
		{
			mServiceProviderOps = new ServiceProviderOps();
		}
		return mServiceProviderOps;
	}

}
