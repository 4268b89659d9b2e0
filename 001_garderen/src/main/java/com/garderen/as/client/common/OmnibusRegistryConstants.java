/*
 * Shared constants for the omnibus code. They cover the built-in handler definition classes, the
 * defaults for chunk size, chunk interval and failure threshold, and the property names under
 * which OmnibusOpDef stores its settings.
 */
package com.garderen.as.client.common;

public interface OmnibusRegistryConstants
{
    /**
     * A comma-separated list that OmnibusRegistry splits and trims, so the space after the comma
     * does no harm. These classes register before any configured ones.
     */
    public static final String DEFAULT_HANLDLER_DEFINITIONS = "com.garderen.as.client.common.ContentScrubberHandlerDefinition, com.garderen.as.client.common.be.VirtualActionSequenceHandlerDefinition";
	/**
	 * Kept as strings because they go straight into Properties. OmnibusOpDef parses the size and
	 * interval with Integer.parseInt, so they must stay decimal integers.
	 */
	public static final String DEFAULT_CHUNK_SIZE = "30";
    public static final String DEFAULT_CHUNK_INTERVAL = "2";
    public static final String DEFAULT_FAILURE_THRESHOLD = "3";
    public static final String NL = System.getProperty( "line.separator" );

    //
    // Required and Optional properties
    //
    public static final String PROP_OMNIBUS_OP = "omnibusOp";	
    public static final String PROP_CHUNKSIZE = "chunkSize";
    public static final String PROP_CHUNKINTERVAL = "chunkInterval";
    public static final String PROP_FAILURE_THRESHOLD = "failureThreshold";
    
    // Internally stored properties
    public static final String PROP_OPID = "opId";
    public static final String PROP_DISPLAYNAME = "displayName";

    // List of properties that must be set to non-null values
    public static final String[] REQUIRED_OMNIBUS_OP_PROPS =
    {
        	PROP_OMNIBUS_OP, PROP_CHUNKSIZE, PROP_CHUNKINTERVAL, PROP_FAILURE_THRESHOLD,
            PROP_OPID, PROP_DISPLAYNAME };
     
     
    
    public static final String HANDLER_CONTENTSCRUBBER = "ContentScrubber";
    public static final String PROP_RSID = "rsId";
    public static final String PROP_CTNAME = "ctName";
    public static final String PROP_REQUIRES_PUBLISHING = "bRequiresPublishing";
    public static final String PROP_TOUCH_LEVEL = "touchLevel";
    public static final String PROP_MAINTAIN_APPROVAL_STATUS = "bMaintainApprovalStatus"; 
    public static final String PROP_START_WORKFLOW = "bStartWorkflow";
    
    public static final String OP_HANDLER_DATA_PATH = "/System/OpHandlerData";
}
