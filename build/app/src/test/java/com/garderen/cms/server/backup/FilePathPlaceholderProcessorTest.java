package com.garderen.cms.server.backup;

import static org.junit.Assert.assertEquals;

import com.garderen.as.config.ConfigUtil;

import java.io.File;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The disaster-recovery tool's path placeholders, replaced from the server's configuration space
 * (install/config/mgmt.cfg) as its utility process reads it: each names a folder of this install.
 */
public class FilePathPlaceholderProcessorTest
{
	private static Properties before;

	@BeforeClass
	public static void theServersConfigurationSpace() throws Exception
	{
		before = (Properties) System.getProperties().clone();
		System.setProperty("com.garderen.installDir", "/opt/garderen");
		System.setProperty("com.garderen.workingDir", "/srv/garderen");
		ConfigUtil.initialize(new File("../../001_garderen/src/main/install/config/mgmt.cfg").getPath(), "/mgmt/cds/as");
	}

	@AfterClass
	public static void forgetIt()
	{
		ConfigUtil.reset();
		System.setProperties(before);
	}

	@Test
	public void eachPlaceholderIsAFolderOfThisInstall() throws Exception
	{
		assertEquals("/opt/garderen/x.cfg", FilePathPlaceholderProcessor.replacePlaceholders("%INSTALL_DIR%/x.cfg"));
		assertEquals("/srv/garderen/x.cfg", FilePathPlaceholderProcessor.replacePlaceholders("%CS_ROOT_DIR%/x.cfg"));
		assertEquals("/srv/garderen/x.cfg", FilePathPlaceholderProcessor.replacePlaceholders("%CA_ROOT_DIR%/x.cfg"));
		assertEquals("/srv/garderen/vcm-main/vcms/x.cfg", FilePathPlaceholderProcessor.replacePlaceholders("%CMS_ROOT_DIR%/x.cfg"));
		assertEquals("/srv/garderen/x.cfg", FilePathPlaceholderProcessor.replacePlaceholders("%AS_ROOT_DIR%/x.cfg"));
		assertEquals("/srv/garderen/x.cfg", FilePathPlaceholderProcessor.replacePlaceholders("%DA_ROOT_DIR%/x.cfg"));
	}
}
