package com.garderen.as.apps.referencecheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;

/**
 * ReferenceCheckDriver's processing as its main runs it: incomplete arguments answer the help and
 * no login is tried; complete ones go on to the login, which fails where no server answers.
 */
public class ReferenceCheckDriverTest
{
	private static final String WORKING_DIR = "com.garderen.workingDir";

	@Test
	public void helpOrLogin() throws Exception
	{
		String saved = System.getProperty(WORKING_DIR);
		try
		{
			ReferenceCheckDriver driver = new ReferenceCheckDriver();
			String out = run(driver, "-h", "localhost:18180", "-u", "admin", "-a");
			assertTrue(driver.helpShown());
			assertTrue(out, out.contains(ReferenceCheckerMsg.getMsgObject("1").localize()));
			assertFalse(out, out.contains(ReferenceCheckerMsg.getMsgObject("8").localize()));

			int port;
			try (ServerSocket s = new ServerSocket(0))
			{
				port = s.getLocalPort();
			}
			driver = new ReferenceCheckDriver();
			out = run(driver, "-h", "localhost:" + port, "-u", "admin", "-p", "admin-pw", "-a", "-w",
				Files.createTempDirectory("refcheck").toString());
			assertFalse(driver.helpShown());
			assertTrue(out, out.contains(ReferenceCheckerMsg.getMsgObject("8").localize()));
		}
		finally
		{
			if (saved == null)
				System.clearProperty(WORKING_DIR);
			else
				System.setProperty(WORKING_DIR, saved);
		}
	}

	private static String run(ReferenceCheckDriver driver, String... args) throws Exception
	{
		PrintStream saved = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try
		{
			driver.performProcessing(args);
		}
		finally
		{
			System.setOut(saved);
		}
		return buf.toString();
	}
}
