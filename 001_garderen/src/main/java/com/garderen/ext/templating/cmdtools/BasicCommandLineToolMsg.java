package com.garderen.ext.templating.cmdtools;

/**
 * Holds message keys for BasicCommandLineTool. These are the resources defined
 * in the *Msg.properties file.
 */
public final class BasicCommandLineToolMsg {
    /**
     * Keys into the bundle named by BasicCommandLineTool's resourceBaseName.
     */
    public static final String FAIL_TO_CONNECT_TO_VCMS = "1";
    public static final String USAGE = "2";
    public static final String OPTIONS = "3";
    public static final String FINISHED_PROCESSING = "4";
    public static final String VCM_CONNECTED = "5";
}
