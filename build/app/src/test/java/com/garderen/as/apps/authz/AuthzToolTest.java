package com.garderen.as.apps.authz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.ObjectId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
		set("_connected", Boolean.TRUE);
		run("-u", "admin", "-p", "admin-pw", "-l");

		int port;
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		String out = run("-u", "editor", "-p", "wrong", "-h", "localhost:" + port, "-P", "/Project", "-l");
		assertTrue(out, out.contains("Cannot login to VCM"));
	}

	@Test
	public void aGuidFileWhoseProjectIsNotFoundStays() throws Exception
	{
		// -I with a file of one item's GUID (50 bytes or less): the file is read as a project's GUID,
		// and no project is found
		File file = File.createTempFile("guids", ".txt");
		file.deleteOnExit();
		String guid = ObjectId.generateNew(CMSConstantsBase.Record.TYPE) + "\n";
		Files.write(file.toPath(), guid.getBytes(StandardCharsets.UTF_8));
		set("_stayfile", file);
		set("_stayflag", Boolean.TRUE);
		set("_staydone", Boolean.FALSE);
		Method process = AuthzTool.class.getDeclaredMethod("processGUIDFile");
		process.setAccessible(true);
		process.invoke(null);
		set("_staydone", Boolean.FALSE);
		set("_stayfile", null);
		assertEquals(guid, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	private static void set(String name, Object value) throws Exception
	{
		Field field = AuthzTool.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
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
