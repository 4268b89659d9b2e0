package com.garderen.as.apps.authz;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.Test;

/**
 * AuthzTool's command line, through its main: too few arguments answer the usage; a complete one
 * is taken and the tool goes on to log in, which fails where no server answers.
 */
public class AuthzToolTest
{
	@Test
	public void usageOrLogin() throws Exception
	{
		String out = run("-u", "admin", "-p", "admin-pw", "-l");
		assertTrue(out, out.contains("AuthzTool -u user -p pw -h host:port"));

		int port;
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		out = run("-u", "admin", "-p", "admin-pw", "-h", "localhost:" + port, "-P", "/Project", "-l");
		assertTrue(out, out.contains("Cannot login to VCM"));
	}

	@Test
	public void secondCallLogsInAgain() throws Exception
	{
		// as a first call that logged in leaves it
		Field connected = AuthzTool.class.getDeclaredField("_connected");
		connected.setAccessible(true);
		connected.setBoolean(null, true);
		run("-u", "admin", "-p", "admin-pw", "-l");

		int port;
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		String out = run("-u", "editor", "-p", "wrong", "-h", "localhost:" + port, "-P", "/Project", "-l");
		assertTrue(out, out.contains("Cannot login to VCM"));
	}

	private static String run(String... args)
	{
		PrintStream saved = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try
		{
			AuthzTool.main(args);
		}
		finally
		{
			System.setOut(saved);
		}
		return buf.toString();
	}
}
