package com.garderen.appservers;

import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;

import org.apache.catalina.Service;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.StandardServer;
import org.apache.tomcat.util.net.SSLHostConfig;
import org.apache.tomcat.util.net.SSLHostConfigCertificate;
import org.apache.tomcat.util.net.SSLUtil;
import org.apache.tomcat.util.net.jsse.JSSEUtil;
import org.apache.tomee.loader.TomcatHelper;

/**
 * Provides access to SSL connection details for TomEE 
 */
public class TomEEConfigHelper {
	private static final Logger LOGGER = Logger.getLogger(TomEEConfigHelper.class.getName());

	/**
	 * Returns the {@link SSLHostConfigCertificate} for the given {@link Connector} port
	 * 
	 * @param port
	 * <br>pass <code>null</code> to disable this check
	 * 
	 * @param hostName
	 * <br>pass <code>null</code> to disable this check
	 * 
	 * @param certType
	 * <br>pass <code>null</code> to disable this check
	 */
	public static SSLHostConfigCertificate getCertificate(Integer port, String hostName, String certType) {

		// The first match wins. The search goes through connectors in order, then their host
		// configs, then their certificates. A null filter matches anything.
		SSLHostConfigCertificate sslHostConfigCert = null;

		Connector[] connectors = getConnectors();
		for (Connector connector : connectors) {
			// Only a Boolean TRUE property counts. A missing property or a String "true" does not
			// match.
			if (Boolean.TRUE.equals(connector.getProperty("SSLEnabled"))) {
				// The Integer port is unboxed, so this compares values, not references.
				if (null == port || port == connector.getPort()) {
					SSLHostConfig[] sslConfigs = connector.findSslHostConfigs();
					// A connector with no host configs is treated as having none to search.
					for (SSLHostConfig sslHostConfig : null != sslConfigs ? sslConfigs : new SSLHostConfig[] {}) {
						if (null == hostName || hostName.equals(sslHostConfig.getHostName())) {
							// Passing true asks Tomcat to create a default certificate entry when
							// none is configured.
							Set<SSLHostConfigCertificate> certs = sslHostConfig.getCertificates(true);
							for (SSLHostConfigCertificate cert : certs) {
								// The type is compared by its enum name, for example "RSA".
								if (null == certType || certType.equals(cert.getType().toString())) {
									sslHostConfigCert = cert;
									break;
								}
							}
						}
						// Stops the host-config loop once a certificate is found. The check below
						// stops the connector loop.
						if (null != sslHostConfigCert) {
							break;
						}
					}
				}
			}

			if (null != sslHostConfigCert) {
				break;
			}
		}

		// No match is not an error here. The caller gets null and a warning is logged.
		if (null == sslHostConfigCert) {
			LOGGER.log(Level.WARNING, "Unable to find a SSLHostConfigCertificate for port=" + port + " hostName="
					+ hostName + " certType=" + certType);
		}

		return sslHostConfigCert;
	}

	/**
	 * A missing server, Catalina service or connector array throws instead of returning an empty
	 * array. Only the service named "Catalina" is searched.
	 */
	private static Connector[] getConnectors() {
		StandardServer server = TomcatHelper.getServer();
		if (null == server) {
			throw new IllegalStateException("No Server defined");
		}

		Service service = server.findService("Catalina");
		if (null == service) {
			throw new IllegalStateException("No Catalina Service defined");
		}

		Connector[] connectors = service.findConnectors();
		if (null == connectors) {
			throw new IllegalStateException("No Connector defined");
		}
		return connectors;
	}

	/**
	 * Returns the {@link SSLContext} for the given port, host, certType.  
	 * @param port
	 * <br>pass null to indicate it can be anything, otherwise it will have to match that of the query
	 * 
	 * @param hostName
	 * <br>pass null to indicate it can be anything, otherwise it will have to match that of the query
	 * 
	 * @param certType
	 * <br>pass null to indicate it can be anything, otherwise it will have to match that of the query
	 * 
	 * @return SSLContext (the default SSLContext if no matching certificate is found)
	 * 
	 * @throws Exception
	 * <br> can the throw if the SSLContext could not be be configured
	 */
	public static SSLContext getSSLContext(Integer port, String hostName, String certType) throws Exception {
		SSLHostConfigCertificate cert = getCertificate(port, hostName, certType);
		SSLContext sslContext = null;
		if (null != cert) {
			SSLUtil sslUtil = new JSSEUtil(cert);
			// The protocol comes from the host config's sslProtocol setting.
			sslContext = SSLContext.getInstance( cert.getSSLHostConfig().getSslProtocol() );
			// A null SecureRandom makes the JSSE provider use its default source.
			sslContext.init(sslUtil.getKeyManagers(), sslUtil.getTrustManagers(), null);
		} else {
			LOGGER.log(Level.WARNING, "Unable to construct SSLContext. Using the default.");
			// Callers cannot tell from the return value that the JVM default was used instead of a
			// connector's settings.
			sslContext = SSLContext.getDefault();
		}
		return sslContext;
	}
    /**
     * Retrieve the SSLUtil to use to create a socketFactory.
     *
     * @return
     *   SSLUtil for the matching certificate, or <code>null</code> if none is found.
     */
	public static SSLUtil getSSLUtil(Integer port, String hostName, String certType) {
		SSLUtil sslUtil = null;
		
		// Unlike getSSLContext, there is no default fallback here. No match returns null.
		SSLHostConfigCertificate cert = getCertificate(port, hostName, certType);
		if (null != cert) {
			sslUtil = new JSSEUtil(cert);
		}
		return sslUtil;
		
	}

}
