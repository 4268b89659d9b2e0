package com.garderen.cms.server.common;

import static org.junit.Assert.assertEquals;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.server.dao.JobItemAutoStageRow;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A local auto job of a static file on the management stage (AutoJobEvent) places the file in the management
 * stage's docroot, the directory resource the server's configuration space (install/config/mgmt.cfg) gives the
 * management DA node.
 */
public class AutoJobDocrootTest
{
	@BeforeClass
	public static void useTheServersConfigurationSpace() throws Exception
	{
		ConfigUtil.initialize(new File("../../001_garderen/src/main/install/config/mgmt.cfg").getPath(), "/mgmt/cds/as");
	}

	@AfterClass
	public static void forgetIt()
	{
		ConfigUtil.reset();
	}

	@Test
	public void aStaticFileGoesIntoTheManagementDocroot() throws Exception
	{
		AutoJobEvent event = new AutoJobEvent(new JobItemAutoStageRow());
		assertEquals("docroot/mysite/auto1.txt", AutoJobEvent.computeDestination(event.getDADocroot(), "/mysite/auto1.txt"));
	}
}
