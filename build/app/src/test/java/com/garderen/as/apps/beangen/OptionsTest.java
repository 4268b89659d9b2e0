package com.garderen.as.apps.beangen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * BeanGen's command line as its main takes it: the login, the output folder (made when absent),
 * the flags and the content types named after the options.
 */
public class OptionsTest
{
	@Test
	public void loginFolderAndTypes() throws Exception
	{
		File dir = new File(Files.createTempDirectory("beangen").toFile(), "beans");
		Options options = new Options();
		options.processArgs(new String[] {"-h", "localhost:18180", "-u", "admin", "-p", "admin-pw", "-d",
			dir.getPath(), "-s", "-v", "Article", "Page"});

		assertEquals("localhost:18180", options.getHostPort());
		assertEquals("admin", options.getUser());
		assertEquals("admin-pw", options.getPassword());
		assertTrue(options.getFileDir().isDirectory());
		assertTrue(options.includeExtendedOTs());
		assertTrue(options.isVerbose());
		assertArrayEquals(new String[] {"Article", "Page"}, options.getCtNames());
	}
}
