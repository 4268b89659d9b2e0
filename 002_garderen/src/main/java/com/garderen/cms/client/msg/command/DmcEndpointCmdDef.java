/*
 * Builds the "dmc" endpoint command definition. Its time limit and polling interval are read from
 * the CMS component configuration on every call rather than cached, and each falls back to a fixed
 * value when the lookup throws.
 */
package com.garderen.cms.client.msg.command;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class DmcEndpointCmdDef extends EndpointCmdDef
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(DmcEndpointCmdDef.class);

    public DmcEndpointCmdDef(String processorName, int seqPos, int seqTotal)
    {
        super(processorName, seqPos, seqTotal);
    }

    public String getName()
    {
        return "dmc";
    }

    @Override
    public int getTimeLimit()
    {
        // This 20 survives only if the configuration call throws. Whatever the configuration
        // returns replaces it, zero or negative included.
        int ret = 20;
        try
        {
            ret = CMSLocalData.getCMSComp().getDMCECDTimeout();
        }
        catch (Exception ee)
        {
            if (logger.isDebugEnabled())
                logger.debug("Could not find DMC ECD timeout from configuration, using default " + ret + ", error: " + ee);
        }

        return ret;
    }

    @Override
    public int getPollingInterval()
    {
        // Starting from the base-class value means a failed lookup returns
        // CmdConst.DEFAULT_POLLING_INTERVAL rather than zero.
        int ret = super.getPollingInterval();
        try
        {
            ret = CMSLocalData.getCMSComp().getECDPollingInterval();
        }
        catch (Exception ee)
        {
            if (logger.isDebugEnabled())
                logger.debug("Could not find ECD polling interval from configuration, using default " + ret + ", error: " + ee);
        }

        return ret;
    }
}
