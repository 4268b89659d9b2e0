package com.garderen.ext.templating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garderen.as.client.ejb.ISiteOps;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;
import org.junit.After;
import org.junit.Test;

/**
 * The delivery server of the stage live (install/delivery) as ConfigUtil finds its configuration space: the
 * working folder's vgncfg.properties names the stage's da.cfg and its application-services node, whose container
 * type is not EJB, so the javabeans get the ops logic classes themselves (no bean, no bean security for a visitor
 * who is not logged in), and the static files come from the stage agent's docroot.
 */
public class DeliveryServerConfigTest
{
	private static final String WORKING_DIR = "com.garderen.workingDir";

	@After
	public void forgetIt()
	{
		System.clearProperty(WORKING_DIR);
		ConfigUtil.reset();
	}

	@Test
	public void theDeliveryServersJavabeansGetTheOpsLogic() throws Exception
	{
		// the shipped vgncfg.properties, with its configuration file (conf/da.cfg, the build's copy) found in the source tree
		Properties cfg = new Properties();
		try (InputStream in = new FileInputStream("../../001_garderen/src/main/install/delivery/vgncfg.properties"))
		{
			cfg.load(in);
		}
		assertEquals("conf/da.cfg", cfg.getProperty("vignette.as.configFile"));
		cfg.setProperty("vignette.as.configFile",
				new File("../../001_garderen/src/main/resources/com/garderen/cms/deployment/epagent/dagent/da.cfg").getAbsolutePath());
		File home = Files.createTempDirectory("delivery").toFile();
		try (OutputStream out = new FileOutputStream(new File(home, "vgncfg.properties")))
		{
			cfg.store(out, null);
		}
		System.setProperty(WORKING_DIR, home.getPath());
		ConfigUtil.reset();

		assertFalse(ConfigUtil.isEJB());
		assertEquals("com.garderen.as.server.logic.site.SiteOpsLogic", OpsFactory.create(ISiteOps.class).getClass().getName());
		assertEquals("file:docroot", ConfigUtil.getURLPathPrefix("static_file_furl"));
	}
}
