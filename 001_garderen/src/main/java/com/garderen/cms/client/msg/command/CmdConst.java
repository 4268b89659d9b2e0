package com.garderen.cms.client.msg.command;

/**
 * Constants associated with the command framework.
 */
public class CmdConst {
	
	/**
	 * New line String (from system props)
	 */
	public static String NL = System.getProperty("line.separator");
	
	/**
	 * Property Names
	 */
	public static String PROP_CMDNAME	= "cmdName";
	public static String PROP_DROPFLAG	= "dropFlag";
	
	/**
	 * Property Values
	 */
	public static String PROPVAL_DROPFLAG_ABORT	= "abort";		// unsupported/unknown endpoint failure

    /**
     * Endpoint command names
     */
    public static final String EP_CMD_DMI = "dmi";
    public static final String EP_CMD_DMU = "dmu";
    public static final String EP_CMD_DMC = "dmc";
    public static final String EP_CMD_RMO = "rmo";
    public static final String EP_CMD_GOR = "gor";

    /**
     * Lists the five endpoint command names in the same order as the constants above; a new
     * command name has to be added here as well.
     */
    public static final String ENDPOINT_CMD_NAMES[] = {
        EP_CMD_DMI, EP_CMD_DMU, EP_CMD_DMC, EP_CMD_RMO, EP_CMD_GOR
    };

    /**
     * Used by DmuEndpointCmdDef whenever a chunk size of zero or less is set.
     */
    public static int DMU_DEFAULT_CHUNKSIZE = 2000;
    public static int DEFAULT_POLLING_INTERVAL = 2; // in units of seconds
    /**
     * Only the base EndpointCmdDef returns this value; each shown subclass falls back to its own
     * literal default instead.
     */
    public static int DEFAULT_TIME_LIMIT = 20;   // in units of seconds

    /**
     * Tag for messages that are to be localized by the endpoint pub.
     */
    public static String LOCALIZE_TAG = "vgn-localizer-tag";

    /**
     * Build the correctly formatted key string with no parameters.
     * 
     * @param key  The lookup key into Messages.properties.
     * @return  The correctly formatted lookup string.
     */
    public static String makeLocalizerString(String key) {
    	// Example: key "k" gives "vgn-localizer-tag,k".
    	return LOCALIZE_TAG + "," + key;
    }   
    
    /**
     * Build the correctly formatted key string with one parameter.
     * 
     * @param key  The lookup key into Messages.properties.
     * @return  The correctly formatted lookup string.
     */
    public static String makeLocalizerString(String key, String arg1) {
    	// Arguments are joined without escaping, so a comma inside an argument looks the same as a
    	// separator in the result, and a null argument becomes the text "null".
    	return LOCALIZE_TAG + "," + key + "," + arg1;
    }   

    /**
     *  Build the correctly formatted key string with two parameters.
     * 
     * @param key  The lookup key into Messages.properties.
     * @return  The correctly formatted lookup string.
     */
    public static String makeLocalizerString(String key, String arg1, String arg2) {
    	// Example: key "k" with "a" and "b" gives "vgn-localizer-tag,k,a,b".
    	return LOCALIZE_TAG + "," + key + "," + arg1 + "," + arg2;
    }   

    /**
     * Build the correctly formatted key string with three parameters.
     * 
     * @param key  The lookup key into Messages.properties.
     * @return  The correctly formatted lookup string.
     */
    public static String makeLocalizerString(String key, String arg1, String arg2, String arg3) {
    	return LOCALIZE_TAG + "," + key + "," + arg1 + "," + arg2+ "," + arg3;
    }   
}
