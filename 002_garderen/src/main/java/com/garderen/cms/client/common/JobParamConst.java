/*
 * Defines the names and short value markers that are joined into job parameter strings. It also
 * offers static tests that look for a marker anywhere in such a string.
 */
package com.garderen.cms.client.common;

/**
 * Constants used to construct JobParam strings.
 *
 */

public class JobParamConst {

    public static final String PARAM_NAME_FORCE_DEPLOY      = "FORCE_DEPLOY";
    public static final String PARAM_VALUE_FORCE_DEPLOY_TRUE     = "_FT";
    public static final String PARAM_VALUE_FORCE_DEPLOY_FALSE     = "_FF";
    
    public static final String PARAM_NAME_AUTO_PRUNE      = "AUTO_PRUNE";
    public static final String PARAM_VALUE_AUTO_PRUNE_TRUE     = "_AT";
    public static final String PARAM_VALUE_AUTO_PRUNE_FALSE     = "_AF";

    public static final String PARAM_NAME_EXPEDITE        = "EXPEDITE";
    public static final String PARAM_VALUE_EXPEDITE_TRUE  = "_ET";
    public static final String PARAM_VALUE_EXPEDITE_FALSE = "_EF";

    public static final String PARAM_NAME_ALLOW_OVERWRITES = "ALLOW_OVERWRITES";
    public static final String PARAM_VALUE_ALLOW_OVERWRITES = "_OT";
    public static final String PARAM_VALUE_DISALLOW_OVERWRITES = "_OF";

    
    /**
     * This is a plain substring search, so a string with neither auto-prune marker reads as false.
     * A null string throws NullPointerException.
     */
    public static boolean bAutoPrune(String parameters)
    {
        return (parameters.indexOf(PARAM_VALUE_AUTO_PRUNE_TRUE) != -1);
    }

    public static boolean bForceDeploy(String parameters)
    {
        return (parameters.indexOf(PARAM_VALUE_FORCE_DEPLOY_TRUE) != -1);
    }

    /**
     * Unlike the other tests, this one looks for the negative marker, so overwrites are allowed
     * unless "_OF" appears. For example, "_FT_AF" gives force deploy true, auto prune false and
     * overwrites allowed.
     */
    public static boolean bAllowOverwrites(String parameters)
    {
        return (parameters.indexOf(PARAM_VALUE_DISALLOW_OVERWRITES) == -1);
    }

}
