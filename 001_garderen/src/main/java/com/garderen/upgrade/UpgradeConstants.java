/*
 * Holds shared constants for the upgrade step manager: a line break, an indent string, backup and
 * pre-upgrade file suffixes, and a warnings directory under the user's home.
 */
package com.garderen.upgrade;

import com.garderen.util.VersionInfo;

import java.io.File;

/**
 *
 *	
 *	This class encapsulates constants that are related/common to Upgrade Step Manager
 *
 */
public final class UpgradeConstants
{
	public static final String CRLF         = System.getProperty("line.separator");
	public static final String TAB          = "    ";
	public static final String BAK_EXTENSION = ".bak";
	/**
	 * The pre-upgrade suffix adds the squeezed product version, which is read once when the class
	 * initializes.
	 */
	public static final String PRE_EXTENSION = ".pre" +
		VersionInfo.getInstance().getSqueezedVersion();
	
	public static final String ARTIFICIAL_ERROR_MSG = "Artificial upgrade failure detected in vgnupgrade.xml";
	
	public static final String UPGRADE = "upgrade";
	
	public static final String WARN_MSG_DIR_PATH = System.getProperty("user.home")
		+ File.separatorChar + "ExampleVendor" + File.separatorChar + "upgrade_warnings";
	
	
    private UpgradeConstants()
    {
    }
}
