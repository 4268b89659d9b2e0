package com.garderen.authn.jaas;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.security.Principal;
import java.security.cert.X509Certificate;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.Realm;
import org.apache.catalina.Server;
import org.apache.catalina.Service;
import org.apache.tomee.catalina.TomcatSecurityService;

/**
 * Adapter to TomEE
 */
public class TomEEAuthAdapter  {
	
    /**
     * Chooses which Realm.authenticate overload _authenticate calls.
     */
    private enum AuthnType {PASSWORD, CERT};
	private final static ContextLogger log = LoggingManager.getContextLogger(TomEEAuthAdapter.class.getName());
	/**
	 * Set only by _authenticate. getContext returns null while this is false.
	 */
	private boolean isAuthenticated = false;
	
	public boolean isAuthenticated() {
		return isAuthenticated;
	}
	
	/*
	 * Returns the realm of the default host of the Catalina engine
	 */
	protected Realm getRealm() throws MalformedObjectNameException, MBeanException, AttributeNotFoundException, InstanceNotFoundException, 
		ReflectionException {
		MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
		// Looks up the MBean named "Catalina:type=Server" in the platform MBean server of this
		// JVM.
		javax.management.ObjectName name = new javax.management.ObjectName("Catalina", "type", "Server");
		// The managedResource attribute returns the Server object itself, so this works only
		// inside the same JVM as Catalina.
		Server server = (org.apache.catalina.Server)mBeanServer.getAttribute(name, "managedResource");
		Service service = server.findService("Catalina");
		Engine engine = service.getContainer();
		// Only the engine's default host is used. A realm configured on another host is not
		// consulted.
		Host host = (org.apache.catalina.Host) engine.findChild(engine.getDefaultHost());
		Realm realm = host.getRealm();
		return realm;
	}
	
	/*
	 * Returns the caller principal
	 */
	protected Principal getUser() {
		TomcatSecurityService service = new TomcatSecurityService();
		return service.getCallerPrincipal();
	}
	
	protected Context getContext() throws NamingException {
	    // Returns null unless the most recent authentication attempt succeeded.
	    return isAuthenticated ? new InitialContext() : null;
	}

	/**
	 * Authenticate against TomEE Realm.
	 *
	 * @param subject connect the principal to this subject
	 * @param username login name
	 * @param credentials the user's credentials
	 * @throws LoginException throws exception if authentication fails
	 */
	public void authenticate(Subject subject, String username, String credentials) throws LoginException, IOException {
		_authenticate(AuthnType.PASSWORD, subject, username, credentials, null);
	}

	/**
	 * Authenticate against TomEE Realm using the two way SSL.
	 *
	 * @param subject connect the principal to this subject
	 * @param certs client certificates
	 * @throws LoginException throws exception if authentication fails
	 */
	public void authenticate(Subject subject, X509Certificate [] certs ) throws LoginException, IOException {
		_authenticate(AuthnType.CERT, subject, null, null, certs);
	}

	/*
	 * Authenticate; on success the principal is added to the Subject's principals
	 */
	private void _authenticate(AuthnType authnType, Subject subject, String username, String credentials, X509Certificate [] certs ) throws LoginException, IOException {
		// Cleared first so that a failed attempt after an earlier success reports false.
		isAuthenticated = false;
		java.security.Principal principal = null;

		try {
			Realm realm = getRealm();
			// A null realm leaves principal null, which ends in the LoginException below.
			if (realm != null) {
				if ( AuthnType.PASSWORD.equals(authnType)) {
					principal = realm.authenticate(username, credentials);
				}
				else {
					principal = realm.authenticate(certs);
				}

				if (principal != null) {
					// Subject must be non-null. The principal is added only on success.
					subject.getPrincipals().add(principal);
					isAuthenticated = true;
				}
			}
		}
		catch (javax.management.MalformedObjectNameException e) {
			// JMX lookup failures become IOException with the cause kept. A LoginException then
			// means only that the credentials were rejected.
			throw new java.io.IOException(e.getMessage(), e);
		}
		catch (javax.management.MBeanException e) {
			throw new java.io.IOException(e.getMessage(), e);
		}
		catch (javax.management.AttributeNotFoundException e) {
			throw new java.io.IOException(e.getMessage(), e);
		}
		catch (javax.management.InstanceNotFoundException e) {
			throw new java.io.IOException(e.getMessage(), e);
		}
		catch (javax.management.ReflectionException e) {
			throw new java.io.IOException(e.getMessage(), e);
		}

		// Covers both a missing realm and a realm that returned no principal.
		if (!isAuthenticated) {
			throw new LoginException("failed to authenticate");
		}
	}

}
