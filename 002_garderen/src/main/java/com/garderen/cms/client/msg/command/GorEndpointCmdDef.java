/*
 * Builds the "gor" endpoint command definition. Its GOR timeout and the shared ECD polling
 * interval come from the CMS component configuration on every call, with a fallback for each when
 * the configuration call throws.
 */
package com.garderen.cms.client.msg.command;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class GorEndpointCmdDef extends EndpointCmdDef
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(GorEndpointCmdDef.class);

    public GorEndpointCmdDef(String processorName, int seqPos, int seqTotal)
    {
        super(processorName, seqPos, seqTotal);
    }

    public String getName()
    {
        return "gor";
    }

    @Override
    public int getTimeLimit()
    {
        // This 120 applies only if getGORECDTimeout throws. Any value it returns, zero or negative
        // included, replaces it.
        int ret = 120;
        try
        {
            ret = CMSLocalData.getCMSComp().getGORECDTimeout();
        }
        catch (Exception ee)
        {
            if (logger.isDebugEnabled())
                logger.debug("Could not find GOR ECD timeout from configuration, using default " + ret + ", error: " + ee);
        }

        return ret;
    }

    @Override
    public int getPollingInterval()
    {
        // Seeding with the inherited default means a failed lookup yields
        // CmdConst.DEFAULT_POLLING_INTERVAL instead of an unset value.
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
