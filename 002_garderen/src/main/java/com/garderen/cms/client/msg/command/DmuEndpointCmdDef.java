/*
 * Builds the "dmu" endpoint command definition. Besides the configured time limit and shared
 * polling interval, it carries a chunk size and a chunk buffer that callers set and read back. The
 * timeout falls back to 120 and the polling interval to the base default when the configuration
 * lookup throws, and both are looked up afresh on each call.
 */
package com.garderen.cms.client.msg.command;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class DmuEndpointCmdDef extends EndpointCmdDef
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(DmuEndpointCmdDef.class);

    private int mChunkSize = CmdConst.DMU_DEFAULT_CHUNKSIZE;
    /**
     * This stays null until setChunk is called. The buffer reference passed in is stored and
     * handed back, so the setter and later readers share the same buffer and see its later
     * appends.
     */
    private StringBuffer mChunk = null;

    public DmuEndpointCmdDef(String processorName, int seqPos, int seqTotal)
    {
        super(processorName, seqPos, seqTotal);
    }

    public String getName()
    {
        return "dmu";
    }

    public void setChunkSize(int chunkSize)
    {
        // Zero or negative input is not stored. setChunkSize(0) and setChunkSize(-5) both restore
        // CmdConst.DMU_DEFAULT_CHUNKSIZE.
        if (chunkSize <= 0)
            mChunkSize = CmdConst.DMU_DEFAULT_CHUNKSIZE;
        else
            mChunkSize = chunkSize;
    }

    public int getChunkSize()
    {
        return mChunkSize;
    }

    public void setChunk(StringBuffer chunk)
    {
        mChunk = chunk;
    }

    public StringBuffer getChunk()
    {
        return mChunk;
    }

    @Override
    public int getTimeLimit()
    {
        // This 120 is kept only when the DMU timeout lookup throws.
        int ret = 120;
        try
        {
            ret = CMSLocalData.getCMSComp().getDMUECDTimeout();
        }
        catch (Exception ee)
        {
            if (logger.isDebugEnabled())
                logger.debug("Could not find DMU ECD timeout from configuration, using default " + ret + ", error: " + ee);
        }

        return ret;
    }

    @Override
    public int getPollingInterval()
    {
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
