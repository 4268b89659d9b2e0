/*
 * Keeps WebLogic connection settings in one shared Environment: provider URL, principal,
 * credentials, SSL client certificates, key password and server name. getContext and authenticate
 * both read it, so the setters must run first. Client certificates can be given as a list of file
 * names joined by the path separator, or through an SSLCallback that is turned into such a list.
 * getRealm stores the realm it looks up in a field that getUser reads, so getUser needs a prior
 * getRealm call.
 */
package com.garderen.authn.jaas;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import weblogic.jndi.Environment;
import weblogic.security.PEMInputStream;
import weblogic.security.acl.BasicRealm;
import weblogic.security.acl.Realm;
import weblogic.security.acl.User;
import weblogic.security.auth.Authenticate;

/**
 * Adapter to WebLogic
 */
public class WLAuthAdapter {
	
	protected static ContextLogger log = LoggingManager.getContextLogger(WLAuthAdapter.class.getName());
	/**
	 * Used both to split and to join certificate file lists, for example ":" on Unix or ";" on
	 * Windows, and ":" when the property is absent.
	 */
	private static final String  pathSep = System.getProperty("path.separator", ":");

	private Environment env = null;
	private BasicRealm realm = null;

	public WLAuthAdapter() {
		env = new Environment();
	}

	public void setURL(String url) {
		env.setProviderUrl(url);
	}

	/**
	 * set principal.
	 */
	public void setPrincipal(String username) {
		env.setSecurityPrincipal(username);
	}


	public void setClientCertificate(InputStream[] certs) {
		env.setSSLClientCertificate(certs);
	}

	public void setClientKeyPass(String keyPass) {
		env.setSSLClientKeyPassword(keyPass);
	}

	public void setSSLServer(String serverName) {
		env.setSSLServerName(serverName);
	}

	public void setClientCertificateFromFiles(String files) throws IOException {
		InputStream[] streams = parseCertificates(files);
		if (streams != null)
			setClientCertificate(streams);
	}

	public void setClientCertificateFromCallback(SSLCallback callback) throws IOException {
		String files = getCertificateFiles(callback);
		if (files != null)
			setClientCertificateFromFiles(files);
	}

	protected Context getContext() throws NamingException {
		if (env == null)
			throw new IllegalArgumentException(AuthnJaasMsg.getMsgObject("9").localize());
		return env.getInitialContext();
	}

	public void authenticate(Subject subject) throws RemoteException, IOException, LoginException {
		Authenticate.authenticate(env, subject);
	}

	public BasicRealm getRealm(String appserver) {
		realm = Realm.getRealm(appserver);
		return realm;
	}

	public User getUser(String name) {
		return realm.getUser(name);
	}

	public void setCredentials(String password) {
		env.setSecurityCredentials(password);
	}

	
	private InputStream[] parseCertificates(String files) throws IOException {
		InputStream    is = null;
		PEMInputStream pis = null;

		//files will contain .pem and .der filenames.
		StringTokenizer toks = new StringTokenizer(files,  pathSep);
		// The count is taken first so the loop reads exactly that many tokens; for "k.pem:c.der:"
		// it is 2, because StringTokenizer skips empty tokens.
		final int num_files = toks.countTokens();
		ArrayList inputStreams = new ArrayList(num_files);
		try {
			for (int i=0;i<num_files;i++) {
				final String file = toks.nextToken();
				is = new FileInputStream(file);
				if (file.toLowerCase().endsWith(".pem")) {
					//a pem file may contain several certificates; one stream is read per certificate
				   while (is.available() > 64) {
					   pis = new PEMInputStream(is);
					   inputStreams.add(pis);
				   }
				}
				else {
				   inputStreams.add(is);
				}
			}
		} catch (IOException e) {
			// On an I/O error, every stream collected so far and the most recently opened file
			// stream are closed before rethrowing, so the caller gets no streams.
			for (int j=0;j<inputStreams.size();j++)
				IOUtil.closeQuietly((InputStream)inputStreams.get(j));
			IOUtil.closeQuietly(is);
			throw e;
		}
		// On success the streams are returned still open, and closing them is left to whoever
		// receives them.
		InputStream[] streams = (InputStream[])inputStreams.toArray(new InputStream[inputStreams.size()]);
		return streams;
	}
	
	/**
	 * Get certificate file locations from the SSLCallback
	 * @param sslcb SSLCallback instance to get information from
	 */
	private String getCertificateFiles(SSLCallback sslcb) throws IOException {

		String privateKey = sslcb.getCertKeyFile();
		// Both the key file and the certificate file are required, and a null or empty value
		// throws IllegalArgumentException; the CA file is optional.
		if (privateKey == null || privateKey.equals(""))
			throw new IllegalArgumentException(AuthnJaasMsg.getMsgObject("10").localize());
		String publicKey = sslcb.getCertFile();
		if (publicKey == null || publicKey.equals(""))
			throw new IllegalArgumentException(AuthnJaasMsg.getMsgObject("11").localize());

		// Builds "key<sep>cert<sep>" plus the CA file if there is one; for example, with ":" and
		// no CA the result is "k.pem:c.pem:", which parseCertificates reads as two files.
		StringBuilder sf = new StringBuilder(256);
		sf.append(privateKey);
		sf.append(pathSep);
		sf.append(publicKey);
		sf.append(pathSep);

		String ca = sslcb.getCACertFile();
		if (ca != null) {
			sf.append(ca);
		}
		return sf.toString();
	}


}
