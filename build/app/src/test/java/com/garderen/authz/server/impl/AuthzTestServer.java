package com.garderen.authz.server.impl;

import com.garderen.authn.AuditableLockOutRealm;
import com.garderen.authn.LDAPRealm;
import com.garderen.authz.client.ejb.IAuthzOpsRemote;
import com.garderen.resourceinfo.VgnCommonResources;
import com.garderen.stubs.directory.InMemoryDirectoryListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.DriverManager;

import javax.sql.DataSource;

import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.modeler.Registry;

/**
 * The authorization server as the container joins it, for tests: a Tomcat whose server's start
 * runs the in-memory directory and whose engine holds the directory realm; the bean AuthzOps and
 * the authorization data source (connections to the given URL) bound in the test naming context.
 */
public final class AuthzTestServer
{
	public static final String BASE = "dc=garderen,dc=local";

	private final Tomcat tomcat;
	private final AuthzOpsImpl ops;
	private final String savedFactory;

	public AuthzTestServer(final String url, int directoryPort) throws Exception
	{
		DataSource ds = (DataSource)Proxy.newProxyInstance(AuthzTestServer.class.getClassLoader(), new Class<?>[] { DataSource.class },
			new InvocationHandler()
			{
				public Object invoke(Object proxy, Method method, Object[] args) throws Exception
				{
					if (method.getName().equals("getConnection"))
						return DriverManager.getConnection(url);
					throw new UnsupportedOperationException(method.getName());
				}
			});

		InMemoryDirectoryListener directory = new InMemoryDirectoryListener();
		directory.setPort(directoryPort);
		LDAPRealm realm = new LDAPRealm();
		realm.setConnectionURL("ldap://localhost:" + directoryPort);
		realm.setUserBase("ou=people," + BASE);
		realm.setUserSearch("(uid={0})");
		realm.setUserSubtree(false);
		realm.setConnectionName("uid=admin,ou=people," + BASE);
		realm.setConnectionPassword("admin-pw");
		realm.setGroupBase("ou=groups," + BASE);
		realm.setGroupSearch("(member={0})");
		realm.setGroupName("cn");
		realm.setGroupSubtree(false);
		realm.setAdministratorsGroup("Administrators");
		AuditableLockOutRealm outer = new AuditableLockOutRealm();
		outer.addRealm(realm);
		// no JMX registration: the realms' MBean introspection needs the Servlet 4.0 API
		Registry.disableRegistry();
		tomcat = new Tomcat();
		tomcat.setBaseDir(Files.createTempDirectory("authz-tomcat").toString());
		tomcat.getServer().addLifecycleListener(directory);
		tomcat.getEngine().setRealm(outer);
		tomcat.start();

		savedFactory = System.getProperty("java.naming.factory.initial");
		System.setProperty("java.naming.factory.initial", TestNamingFactory.class.getName());
		ops = new AuthzOpsImpl();
		TestNamingFactory.BOUND.put(VgnCommonResources.getAuthzTxDataSource().getJNDIName(), ds);
		TestNamingFactory.BOUND.put(IAuthzOpsRemote.JNDI, ops);
		UserCache.getInstance().flush();
	}

	public Tomcat getTomcat()
	{
		return tomcat;
	}

	public AuthzOpsImpl getOps()
	{
		return ops;
	}

	/**
	 * Stops the container and its directory, unbinds the names and restores the naming property.
	 */
	public void stop() throws Exception
	{
		tomcat.stop();
		tomcat.destroy();
		TestNamingFactory.BOUND.clear();
		if (savedFactory == null)
			System.clearProperty("java.naming.factory.initial");
		else
			System.setProperty("java.naming.factory.initial", savedFactory);
	}
}
