package com.garderen.util;

import java.util.Properties;

/**
 * Utility class for replacing directory placeholders with the values
 * of the corresponding system properties.
 */

public class VgnSystemProps {
	public static final String INSTALL_DIR = "com.garderen.installDir";
	public static final String WORKING_DIR = "com.garderen.workingDir";
    public static final String JVM_ID = "com.garderen.jvmid";

    public static final String INSTALL_DIR_PLACEHOLDER = "#INSTALL_DIR#";
    public static final String WORKING_DIR_PLACEHOLDER = "#WORKING_DIR#";
    
    /**
     * Replaces the given placeholders in the given string with the your own JVM's
     * values of the corresponding System property.
     * <p>
     * @param  sourceStr the string to process
     * @return  the string with the placeholders replaced
     */ 
	public static String replacePlaceholders(String sourceStr) {
        // The JVM's system properties are read at call time.
        return replacePlaceholders(sourceStr, System.getProperties());
    }

    /**
     * Replaces the given placeholders in the given string with the values of the corresponding 
     * properties as found in the given <code>systemProps</code>.
     * <p>
     * @param  sourceStr the string to process
     * @param  systemProps the Properties which defines the values of the placeholders
     * @return  the string with the placeholders replaced
     */ 
    public static String replacePlaceholders(String sourceStr, Properties systemProps) {
        // INSTALL_DIR is replaced first, so a "#WORKING_DIR#" inside the install dir value is
        // replaced too.
        sourceStr = replaceDirPlaceholder(sourceStr, systemProps, INSTALL_DIR_PLACEHOLDER, INSTALL_DIR);
        sourceStr = replaceDirPlaceholder(sourceStr, systemProps, WORKING_DIR_PLACEHOLDER, WORKING_DIR);
		return sourceStr;
	}

    private static String replaceDirPlaceholder(String sourceStr, Properties systemProps, String placeholderStr, String dirPropName) {
        String dirPropValue = systemProps.getProperty(dirPropName);
        // An unset property leaves its placeholder in the string unchanged.
        if(dirPropValue != null) {
            // The value is normalized by OSInfo before it is inserted.
            String normalizedDir = OSInfo.getOSInfo().getNormalizedPath(dirPropValue);
            sourceStr = StringUtil.replace(sourceStr, placeholderStr, normalizedDir);
        }
        return sourceStr;
    }
}
