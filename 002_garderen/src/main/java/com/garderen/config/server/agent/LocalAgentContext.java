/*
 * Serves agent operations inside the calling JVM. Each operations object (file, config file, JDBC,
 * search, archive, VMP) and the OSInfo is created on its first request and reused for the lifetime
 * of this context, so repeated calls share one instance. Generic requests go through getResponse,
 * which dispatches by class and method name through AgentMethodInvoker and turns a ConfigException
 * into an error response.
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
import com.garderen.config.client.agent.IVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.util.OSInfo;

import java.io.File;
import java.util.Properties;

/**
 *
 * A Local Implementation of IAgentContext
 *
 */
public class LocalAgentContext implements IAgentContext
{
    /**
     * Computed on the first call to getInstallationDirectory and null until then.
     */
    private String mInstallDir;
    private IConfigFileOps mConfigFileOps;
    private IFileOps mFileOps;
    private IJDBCOps mJDBCOps;
    private ISearchOps mSearchOps;
    private IArchiveOps mArchiveOps;

    private IVMPOps mVMPOps;
    private OSInfo mOSInfo;


    public LocalAgentContext()
    {
    }

    public OSInfo getOSInfo()
    {
        if (mOSInfo == null)
            mOSInfo = OSInfo.getOSInfo();
        return mOSInfo;
    }

    /**
     * Retrieve the System Properties for this Host
     * @return Properties
     */
    public Properties getSystemProperties()
    {
        return System.getProperties();
    }

    /**
     *
     * @return String
     */
    public String getInstallationDirectory()
    {
        // Takes the parent of the working directory, so a process started in /opt/app/bin reports
        // /opt/app. The value is computed once and then kept.
        if (mInstallDir == null)
        {
            File f = new File(System.getProperty("user.dir"));
            mInstallDir = f.getParent();
        }
        return mInstallDir;
    }

    /**
     * @param request AgentRequest containing className, methodName, and inputObject
     * @return AgentResponse containing the output Object returned by the method,
     * and or an Exception.
     */
    public AgentResponse getResponse(AgentRequest request)
    {
        // Passes the request's class name, method name, input object and memory bounds to
        // AgentMethodInvoker and casts its result. A ConfigException is returned as an error
        // response instead of being thrown.
        try
        {
            return (AgentResponse)
                AgentMethodInvoker.invokeMethod(request.getClassName(),
                                            request.getMethodName(),
                                            request.getInputObject(),
                                            request.getMinMemory(),
                                            request.getMaxMemory());
        }
        catch (ConfigException ex)
        {
            return AgentResponse.createError(ex);
        }
    }

    /**
     * Get a System Property
     * @param propName String
     * @return String
     */
    public String getSystemProperty(String propName)
    {
        // Uses getProperty, unlike FileOps.getSystemProperty, so a non-String value gives null
        // instead of a cast failure.
        return getSystemProperties().getProperty(propName);
    }


    /**
     * This always returns "ok"
     * Use to verify if local Agent is deployed
     * @return ConfigStatus
     */

    public ConfigStatus pingAgent()
    {
        return ConfigStatus.getOK();
    }

    public IConfigFileOps getConfigFileOps()
    {
        if (mConfigFileOps == null)
            mConfigFileOps = new ConfigFileOps();
        return mConfigFileOps;
    }

    /**
     * Creates a FileOps on the first call and returns the cached instance afterwards; the other
     * getters below follow the same pattern.
     */
    public IFileOps getFileOps()
    {
        if (mFileOps == null)
            mFileOps = new FileOps();
        return mFileOps;
    }

    public IJDBCOps getJDBCOps()
    {
        if (mJDBCOps == null)
            mJDBCOps = new JDBCOps();
        return mJDBCOps;
    }

    /**
     * The maxMemory argument has no effect here; the shared instance from getJDBCOps() is
     * returned.
     */
    public IJDBCOps getJDBCOps(String maxMemory)
    {
        return getJDBCOps();
    }

    public ISearchOps getSearchOps()
    {
        if (mSearchOps == null)
            mSearchOps = new SearchOps();
        return mSearchOps;
    }

    public IArchiveOps getArchiveOps()
    {
        if (mArchiveOps == null)
            mArchiveOps = new ArchiveOps();
        return mArchiveOps;
    }

    /**
     * Returns null in this local context.
     */
    public IRemoteVMPOps getRemoteVMPOps()
    {
        return null;
    }

    public IVMPOps getVMPOps()
    {
        if (mVMPOps == null)
            mVMPOps = new VMPOps();
        return mVMPOps;
    }
}
