package com.garderen.ext.templating;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;

import com.garderen.util.CustomerMsg;

/**
 * PageAssociationsDriver through its main: no arguments answer the usage; a complete command line
 * goes on to log in through the tools' login, which fails where no server answers.
 */
public class PageAssociationsDriverTest
{
	private static final String BUNDLE = "com.garderen.ext.templating.PageAssocsMsg";

	@Test
	public void usageOrLogin() throws Exception
	{
		String usage = CustomerMsg.getMsgObject(BUNDLE, PageAssocsMsgConstants.USAGE).localize();
		String noLogin = CustomerMsg.getMsgObject(BUNDLE, PageAssocsMsgConstants.FAIL_TO_CONNECT_TO_VCMS).localize();

		String out = run();
		assertTrue(out, out.contains(usage));

		int port;
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		out = run("-h", "localhost:" + port, "-u", "admin", "-p", "admin-pw", "-s", "Site");
		assertTrue(out, out.contains(noLogin));
		assertFalse(out, out.contains(usage));
	}

	@Test
	public void helpOptionShowsUsageOnly() throws Exception
	{
		String usage = CustomerMsg.getMsgObject(BUNDLE, PageAssocsMsgConstants.USAGE).localize();
		String noLogin = CustomerMsg.getMsgObject(BUNDLE, PageAssocsMsgConstants.FAIL_TO_CONNECT_TO_VCMS).localize();

		int port;
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		String out = run("-?", "-h", "localhost:" + port, "-u", "admin", "-p", "admin-pw");
		assertTrue(out, out.contains(usage));
		assertFalse(out, out.contains(noLogin));
	}

	@Test
	public void nonNumericPortIsAFailedLogin() throws Exception
	{
		String noLogin = CustomerMsg.getMsgObject(BUNDLE, PageAssocsMsgConstants.FAIL_TO_CONNECT_TO_VCMS).localize();

		String out = run("-h", "localhost:port", "-u", "admin", "-p", "admin-pw", "-s", "Site");
		assertTrue(out, out.contains(noLogin));
	}

	private static String run(String... args)
	{
		PrintStream saved = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try
		{
			PageAssociationsDriver.main(args);
		}
		finally
		{
			System.setOut(saved);
		}
		return buf.toString();
	}
}
