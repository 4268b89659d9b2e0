package com.garderen.cms.server.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A version's stored file (file_source/__vgnRecords of the server's home) is no temporary file, so
 * RecordOpsBm.cleanup leaves it after a view or a restore: the content engine's temporary folder in
 * the server's configuration space (install/config/mgmt.cfg) holds no file source, wherever the home
 * is (here below the system's temporary folder, as a clean checkout there has it).
 */
public class TempFileTest
{
	private Properties before;
	private File home;

	@Before
	public void aServerHome() throws Exception
	{
		before = (Properties) System.getProperties().clone();
		Properties shipped = new Properties();
		try (InputStream in = new FileInputStream("../../001_garderen/src/main/install/vgncfg.properties"))
		{
			shipped.load(in);
		}
		Properties cfg = new Properties();
		cfg.setProperty("vignette.cms.configId", shipped.getProperty("vignette.cms.configId"));
		cfg.setProperty("vignette.cms.configFile", new File("../../001_garderen/src/main/install/" + shipped.getProperty("vignette.cms.configFile")).getAbsolutePath());
		home = Files.createTempDirectory("garderen").toFile();
		try (OutputStream out = new FileOutputStream(new File(home, "vgncfg.properties")))
		{
			cfg.store(out, null);
		}
		System.setProperty("com.garderen.workingDir", home.getPath());
	}

	@After
	public void restore()
	{
		System.setProperties(before);
	}

	@Test
	public void aVersionsStoredFileIsNoTemporaryFile() throws Exception
	{
		assertTrue(TempFile.isTempFile(TempFile.getFilename()));
		assertFalse(TempFile.isTempFile(home.getPath() + "/file_source/__vgnRecords/611/65/055ea93622b2ca67dc135d502fe631d90f39RCRD"));
	}
}
