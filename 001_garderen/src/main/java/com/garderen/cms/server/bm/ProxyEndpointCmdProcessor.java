/*
 * Default endpoint command processor: it keeps the environment, command id and command definition
 * for subclasses. It answers execute with no follow-up command and reports processing as complete.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;

public class ProxyEndpointCmdProcessor
    implements IProxyEndpointCmdProcessor
{
    public ProxyEndpointCmdProcessor(Environ       env,
                                        ObjectId         cmdId,
                                        IEndpointCmdDef  cmdDef)
    {
        // Stored in protected fields so subclasses can reach them.
        mEnv = env;
        mCmdId = cmdId;
        mCmdDef = cmdDef;
    }

    public IEndpointCmdDef execute(ObjectId epId)
        throws SQLException, CMSException
    {
        return null;
    }

    public boolean bProcessingComplete()
    {
        return true;
    }

    protected Environ           mEnv = null;
    protected ObjectId          mCmdId = null;
    protected IEndpointCmdDef   mCmdDef = null;

    /**
     * The logger's context is the job-engine context with .ProxyEndpointCmdProcessor appended.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT + '.' + "ProxyEndpointCmdProcessor");

    protected void logDebug(String msg)
    {
        // Checking the level first skips the prefixing concatenation when debug output is off.
        if(logger.isDebugEnabled())
        {
            logger.debug(JobEngineConst.CE + msg);
        }
    }
}
