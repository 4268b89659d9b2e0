/*
 * Builds the "dmi" endpoint command definition. The DMI timeout and the shared ECD polling
 * interval are fetched from the CMS component configuration each time they are requested, and each
 * has a fallback used when that fetch throws.
 */
package com.garderen.cms.client.msg.command;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class DmiEndpointCmdDef extends EndpointCmdDef
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(DmiEndpointCmdDef.class);

    public DmiEndpointCmdDef(String processorName, int seqPos, int seqTotal)
    {
        super(processorName, seqPos, seqTotal);
    }

    public String getName()
    {
        return "dmi";
    }

    @Override
    public int getTimeLimit()
    {
        // Returned only when getDMIECDTimeout throws. A configured value is used unchecked,
        // whatever its sign.
        int ret = 20;
        try
        {
            ret = CMSLocalData.getCMSComp().getDMIECDTimeout();
        }
        catch (Exception ee)
        {
            if (logger.isDebugEnabled())
                logger.debug("Could not find DMI ECD timeout from configuration, using default " + ret + ", error: " + ee);
        }

        return ret;
    }

    @Override
    public int getPollingInterval()
    {
        // The inherited default stays in place if the shared polling-interval lookup fails, so the
        // method never reports a value it could not obtain.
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
    }}
