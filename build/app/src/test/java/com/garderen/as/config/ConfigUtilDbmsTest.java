package com.garderen.as.config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.garderen.dbms.Dbms;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Assume;
import org.junit.Test;

/**
 * ConfigUtil.getDbms in a command-line tool's process (mgmt.utility, no data sources): the database type of a resource
 * as its connection shows it, and for a null name (the default) that of the AppSvcs resource.
 */
public class ConfigUtilDbmsTest
{
	@Test
	public void aNullNameGivesTheAppSvcsResourcesDbms() throws Exception
	{
		String url = System.getProperty("garderen.test.jdbc.url");
		Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
		System.setProperty("com.garderen.processid", "mgmt.utility");
		// the server's configuration space, its AppSvcs resource on the test database
		File cfg = File.createTempFile("mgmt", ".cfg");
		cfg.deleteOnExit();
		Files.write(cfg.toPath(), new String(Files.readAllBytes(Paths.get("../../001_garderen/src/main/install/config/mgmt.cfg")),
			StandardCharsets.UTF_8).replace("jdbc:postgresql://localhost:5432/garderen?autosave=always", url.replace("&", "&amp;"))
			.getBytes(StandardCharsets.UTF_8));
		ConfigUtil.initialize(cfg.getPath(), "/mgmt/cds/as");
		try
		{
			Dbms dbms = ConfigUtil.getDbms("AppSvcs Resource");
			assertNotNull(dbms);
			assertSame(dbms, ConfigUtil.getDbms(null));
		}
		finally
		{
			System.clearProperty("com.garderen.processid");
			ConfigUtil.reset();
		}
	}
}
