/*
 * String constants for preference node names and paths, plus a delimiter; the private constructor
 * prevents instantiation.
 */
package com.garderen.as.common.prefs;

public final class PreferencesConst
{
    private PreferencesConst()
    {
    }

    public static final String VCM_NAME = "";
    public static final String VCM_PATH = "";
    public static final String UI_NAME = "";
    public static final String UI_PATH = "";
    private static final String DELIM = "/";
}
