/*
 * Holds the processor name, the sequence position and the sequence total that every endpoint
 * command definition carries. It also supplies CmdConst defaults for time limit and polling
 * interval, which the Dmc, Dmi, Dmu, Gor and Rmo subclasses override with configured values.
 */
package com.garderen.cms.client.msg.command;

abstract public class EndpointCmdDef implements IEndpointCmdDef, java.io.Serializable
{
    private String mProcessorName = null;
    private int mSeqPos = 0;
    private int mSeqTotal = 0;

    /**
     * Values are stored as given, without any checks.
     */
    public EndpointCmdDef(String processorName, int seqPos, int seqTotal)
    {
        mProcessorName = processorName;
        mSeqPos = seqPos;
        mSeqTotal = seqTotal;
    }

    public int getSeqPos()
    {
        return mSeqPos;
    }

    public int getSeqTotal()
    {
        return mSeqTotal;
    }

    public String getProcessorName()
    {
        return mProcessorName;
    }

    public int getTimeLimit()
    {
        return CmdConst.DEFAULT_TIME_LIMIT;
    }

    public int getPollingInterval()
    {
        return CmdConst.DEFAULT_POLLING_INTERVAL;
    }
}
