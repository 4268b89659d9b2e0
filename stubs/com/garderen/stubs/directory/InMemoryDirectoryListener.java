package com.garderen.stubs.directory;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldif.LDIFReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.LifecycleListener;

/**
 * Stand-in for the customer's LDAP directory, which cannot be had here: a small in-memory
 * directory (UnboundID LDAP SDK) on this machine's loopback address, loaded from an LDIF file.
 * Named as a listener of the container's Server, it starts before the realms start and stops
 * with the server; the realm's connectionURL points at its port.
 *
 * Settings (listener attributes): port, the TCP port to listen on; ldif, the LDIF file to load
 * (a file path, or a class-path resource; by default the bundled directory.ldif). The directory's
 * base DN is the DN of the LDIF's first entry.
 */
public class InMemoryDirectoryListener implements LifecycleListener
{
	/** The LDIF bundled beside this class. */
	public static final String DEFAULT_LDIF = "com/garderen/stubs/directory/directory.ldif";

	private static InMemoryDirectoryServer server;

	private int port;
	private String ldif = DEFAULT_LDIF;

	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }

	public String getLdif() { return ldif; }
	public void setLdif(String ldif) { this.ldif = ldif; }

	public void lifecycleEvent(LifecycleEvent event)
	{
		try
		{
			if (Lifecycle.BEFORE_INIT_EVENT.equals(event.getType()))
				start();
			else if (Lifecycle.AFTER_STOP_EVENT.equals(event.getType()))
				stop();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("In-memory directory on port " + port + ": " + e, e);
		}
	}

	private LDIFReader openLdif() throws IOException
	{
		File file = new File(ldif);
		if (file.isFile())
			return new LDIFReader(file);
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InputStream in = (loader != null ? loader : getClass().getClassLoader()).getResourceAsStream(ldif);
		if (in == null)
			throw new IOException("LDIF not found: " + ldif);
		return new LDIFReader(in);
	}

	/**
	 * Loads the LDIF and starts listening, once per JVM.
	 */
	public synchronized void start() throws LDAPException, IOException
	{
		synchronized (InMemoryDirectoryListener.class)
		{
			if (server != null)
				return;
			String baseDN;
			LDIFReader reader = openLdif();
			try
			{
				baseDN = reader.readEntry().getDN();
			}
			catch (Exception e)
			{
				throw new IOException("LDIF has no entry: " + ldif, e);
			}
			finally
			{
				reader.close();
			}
			InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(baseDN);
			config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), port, null));
			InMemoryDirectoryServer s = new InMemoryDirectoryServer(config);
			reader = openLdif();
			try
			{
				s.importFromLDIF(true, reader);
			}
			finally
			{
				reader.close();
			}
			s.startListening();
			server = s;
		}
	}

	public void stop()
	{
		synchronized (InMemoryDirectoryListener.class)
		{
			if (server != null)
				server.shutDown(true);
			server = null;
		}
	}
}
