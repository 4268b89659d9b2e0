package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;

/**
 * Base cms server-side proxy command processor class.
 */ 
public class ProxyEndpointCmdProcessor
    implements IProxyEndpointCmdProcessor {

    /**
     * These hold the constructor arguments so that subclasses can use them in execute.
     */
    protected Environ mEnv = null;
    protected ObjectId mCmdId = null;
    protected IEndpointCmdDef mCmdDef = null;
    
    public ProxyEndpointCmdProcessor(
        Environ env, ObjectId cmdId, IEndpointCmdDef cmdDef) {

        mEnv = env;
        mCmdId = cmdId;
        mCmdDef = cmdDef;
    }

    /**
     * Process the command for the given endpoint.
     * NOTE:  This method should be overridden to implement a real
     * proxy command processor.  By default, this method is a no-op.
     *
     * @param epId The endpoint id
     * @return null by default
     */
    public IEndpointCmdDef execute(ObjectId epId)
        throws SQLException, CMSException {

        return null;
    }

    /**
     * This is always true here, consistent with the no-op execute above.
     */
    public boolean bProcessingComplete() {
        return true;
    }

    /****************
     * Misc helpers
     ***************/
 
    private static final ContextLogger logger = LoggingManager
        .getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT +
                          ".ProxyEndpointCmdProcessor");
         
    /**
     * Messages are prefixed with JobEngineConst.CE and go to the job engine logging context only
     * when debug is enabled.
     */
    protected void logDebug(String msg) {
        if (logger.isDebugEnabled())
            logger.debug(JobEngineConst.CE + msg);
    }
}
