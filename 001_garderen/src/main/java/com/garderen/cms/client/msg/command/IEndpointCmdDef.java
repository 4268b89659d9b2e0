package com.garderen.cms.client.msg.command;

/**
 * Definition of a command.  Commands generally modify the state of some data item.
 * The lifecycle of a command implementation is to gather any relevant data to perform
 * the command and then do the actual write operation that will modify the persisted
 * data.
 * <p>
 * Known commands are DMI, DMU, DMC, RMO and GOR.
 */
public interface IEndpointCmdDef {

    /**
     * Get the name of the command.
     */
    public String getName();

    /**
     * This commands incrementing position in a group of command definitions.
     */
    public int getSeqPos();
    
    /**
     * Total number of commands in the global sequence
     */
    public int getSeqTotal();
    
	/**
	 * Get the name of the endpoint handler that will process this command.
	 */
	public String getProcessorName();

	/**
	 * Returns the time limitation for this command in seconds.
	 */
	public int getTimeLimit();
	
	/**
	 * Returns the polling interval at which the ECD is being check for results
	 * to new updates. Defined in seconds.
	 */
	public int getPollingInterval();
}
