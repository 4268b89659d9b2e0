/*
 * Builds the "rmo" endpoint command definition. It reads the RMO timeout and the shared ECD
 * polling interval from the CMS component configuration on every request, and falls back to fixed
 * values when that read throws.
 */
package com.garderen.cms.client.msg.command;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class RmoEndpointCmdDef extends EndpointCmdDef
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(RmoEndpointCmdDef.class);

    public RmoEndpointCmdDef(String processorName, int seqPos, int seqTotal)
    {
        super(processorName, seqPos, seqTotal);
    }

    public String getName()
    {
        return "rmo";
    }

    @Override
    public int getTimeLimit()
    {
        // This 300 is returned only if the RMO timeout lookup throws. A configured value replaces
        // it unchecked.
        int ret = 300;
        try
        {
            ret = CMSLocalData.getCMSComp().getRMOECDTimeout();
        }
        catch (Exception ee)
        {
            if (logger.isDebugEnabled())
                logger.debug("Could not find RMO ECD timeout from configuration, using default " + ret + ", error: " + ee);
        }

        return ret;
    }

    @Override
    public int getPollingInterval()
    {
        // The base-class default is kept when the shared polling-interval lookup fails.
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
