package com.garderen.util;

import java.util.Properties;

/**
 * Helpers and names for Vignette system properties and directory
 * placeholders.
 */

public class VgnSystemProps
{
	// cached result of isInsideVCMEAR()
	private static volatile Boolean insideVCMEAR = null;

	// system property holding the installation directory
	public static final String INSTALL_DIR = "com.garderen.installDir";

	// system property holding the working directory
	public static final String WORKING_DIR = "com.garderen.workingDir";

	// system property holding the jvm id
	public static final String JVM_ID = "com.garderen.jvmid";

	// specifies the agent id
	public static final String VGNAGENT_ID = "VgnAgentId";

	// placeholders replaced by the normalized installation and working
	// directories, see replacePlaceholders()
	public static final String INSTALL_DIR_PLACEHOLDER = "#INSTALL_DIR#";
	public static final String WORKING_DIR_PLACEHOLDER = "#WORKING_DIR#";

	public static final String NULL_VALUE = "__NULL__";

	// The DataSource JNDI names.
	public final static String EVENT_RECORDER_DATASOURCE_JNDINAME =
		"vignette.jdbc.EventRecorderDataSource";

	// consolidating patch dir names
	public static final String PATCHES_DIR = "patches";
	public static final String UPLOADED_DIR = "uploaded";
	public static final String PENDING_DIR = "pending";
	public static final String IMPORTS_DIR = "imports";
	public static final String PATCH_IN_PROGRESS_MARKER = ".patch_in_progress";

	// true when the marker class com.garderen.internal.ejb.InVCMEJBContainer
	// can be loaded; the result is computed once and cached
	public static boolean isInsideVCMEAR()
	{
		// Double-checked locking. The volatile field makes the value written inside the lock
		// visible to threads that read it without locking.
		if (null == insideVCMEAR)
		{
			synchronized (VgnSystemProps.class)
			{
				if (null == insideVCMEAR)
				{
					try
					{
						// Class.forName either returns a class or throws, so a successful load
						// always yields true. Any failure, linkage errors included, yields false.
						insideVCMEAR = (null != Class.forName("com.garderen.internal.ejb.InVCMEJBContainer")
							? true
							: false);
					}
					catch (Throwable t)
					{
						insideVCMEAR = false;
					}
				}
			}
		}

		return (insideVCMEAR);
	}

	/**
	 * Replaces placeholders with corresponding System properties.
	 * For now only install directory and working directory placeholders
	 * are replaced - see INSTALL_DIR_PLACEHOLDER and WORKING_DIR_PLACEHOLDER
	 * 
	 * @param sourceStr
	 *          string with placeholder(s) in it.
	 * @return
	 *    replaced string.
	 */
	public static String replacePlaceholders(String sourceStr)
	{
		// The live JVM properties are read on every call, so properties set later are picked up.
		return replacePlaceholders(sourceStr, System.getProperties());
	}

	/**
	 * Replaces placeholders with corresponding System properties.
	 * For now only install directory and working directory placeholders
	 * are replaced - see INSTALL_DIR_PLACEHOLDER and WORKING_DIR_PLACEHOLDER
	 * 
	 * @param sourceStr
	 *          string with placeholder(s) in it.
	 * @param systemProps
	 *          system properties.
	 * @return
	 *    replaced string.
	 */
	public static String replacePlaceholders(String sourceStr, Properties systemProps)
	{
		// The install directory is replaced first. If its value itself contains #WORKING_DIR#,
		// that text is replaced in the next step too.
		sourceStr = replaceDirPlaceholder(sourceStr, systemProps,
			INSTALL_DIR_PLACEHOLDER,INSTALL_DIR);
		return replaceDirPlaceholder(sourceStr, systemProps,
			WORKING_DIR_PLACEHOLDER, WORKING_DIR);
	}

	/**
	 * Replaces the given placeholder with the normalized value of the given
	 * directory property; leaves the string unchanged if the property is not set.
	 */
	private
		static
		String
		replaceDirPlaceholder(String sourceStr, Properties systemProps,
			String placeholderStr, String dirPropName)
	{
		// An unset property leaves the placeholder in place. For example, with no
		// com.garderen.workingDir set, "#WORKING_DIR#/logs" comes back unchanged.
		String dirPropValue = systemProps.getProperty(dirPropName);

		if (dirPropValue != null)
		{
			// get the OS specific information
			OSInfo osInfo = OSInfo.getOSInfo();
			// normalize the path before substituting it for the placeholder
			dirPropValue = osInfo.getNormalizedPath(dirPropValue);

			sourceStr = StringUtil.replace(sourceStr,
				placeholderStr,
				dirPropValue);
		}

		return (sourceStr);
	}
}
