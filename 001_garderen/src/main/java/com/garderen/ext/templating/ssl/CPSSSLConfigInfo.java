/*
 * Supplies SSL key store and trust store settings to the inherited SSL configuration by reading
 * them from the injected JSSEComponent, trimming file paths and filling in defaults.
 * setJsseComponent has to be called before the getters; only getKeyStoreFile and getTrustStoreFile
 * check for a missing component and return null. Each getter catches failures from the component,
 * reports them through logError and falls back where it can: store types to JKS, algorithms to the
 * base class defaults, and the private key password to the key store password. Host-name
 * verification and the SSL protocol come from settings outside the component.
 */
package com.garderen.ext.templating.ssl;

import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ssl.config.AbstractSSLConfigIno;

public class CPSSSLConfigInfo extends AbstractSSLConfigIno {
	private static ContextLogger LOG = LoggingManager.getContextLogger(CPSSSLConfigInfo.class);
	/**
	 * Stays null until setJsseComponent is called; the getters read every store setting from it on
	 * each call, so nothing is cached here.
	 */
	private JSSEComponent jsseComponent = null;
	private static final String SSL_PROTOCOL_SYSTEM_PROP = "com.garderen.ssl.sslProtocol";
	private static final String VERIFY_HOSTNAME_SYSTEM_PROP = "com.garderen.ssl.verifyHostName";
	private static final String DEFAULT_VERIFY_HOSTNAME_SYSTEM_PROP_VALUE = "true";

	public void setJsseComponent(JSSEComponent jsseComponent) {
		this.jsseComponent = jsseComponent;
	}

	@Override
	public String getKeyStoreFile() {
		if (jsseComponent == null) {
			return null;
		}
		String keyStoreFile = null;
		try {
			keyStoreFile = jsseComponent.getKeyStore();
			// Only values that isNull does not report as absent are trimmed, so surrounding spaces
			// in the configured path do not reach file lookup.
			if (!isNull(keyStoreFile)) {
				keyStoreFile = keyStoreFile.trim();
			}
		} catch (ConfigException e) {
			logError("keyStoreFile", e);
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("keyStoreFile=" + keyStoreFile);
		}
		return keyStoreFile;
	}

	@Override
	public String getKeyStorePassword() {
		String keyStorePassword = null;
		try {
			// The password is trimmed like the file paths but is never written to the debug log,
			// unlike the other settings.
			keyStorePassword = jsseComponent.getKeyStorePassword();
			if (!isNull(keyStorePassword)) {
				keyStorePassword = keyStorePassword.trim();
			}
		} catch (ConfigException e) {
			logError("keyStorePassword", e);
		}
		return keyStorePassword;
	}

	@Override
	public String getPrivateKeyPassword() {
		String privateKeyPassword = null;
		try {
			privateKeyPassword = jsseComponent.getKeyPassword();
			// With no separate key password configured, this reuses getKeyStorePassword, which
			// returns a trimmed value; a key password that is configured is returned untrimmed.
			if (isNull(privateKeyPassword)) {
				privateKeyPassword = getKeyStorePassword();
			}
		} catch (ConfigException e) {
			logError("privateKeyPassword", e);
		}
		return privateKeyPassword;
	}

	@Override
	public String getKeyStoreType() {
		String keyStoreType = null;
		try {
			keyStoreType = jsseComponent.getKeyStoreType();
		} catch (ConfigException e) {
			logError("keyStoreType", e);
		}
		// Also reached after a ConfigException, so a read failure yields JKS just like an unset
		// value.
		if (isNull(keyStoreType)) {
			keyStoreType = "JKS";
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("keyStoreType=" + keyStoreType);
		}
		return keyStoreType;
	}

	@Override
	public String getKeyManagerAlgorithm() {
		String algorithm = null;
		try {
			algorithm = jsseComponent.getKeyManagerAlgorithm();
		} catch (Exception e) {
			logError("keyManagerAlgorithm", e);
		}
		if (isNull(algorithm)) {
			algorithm = getDefaultKeyManagerAlgorithm();
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("keyManagerAlgorithm=" + algorithm);
		}
		return algorithm;
	}

	@Override
	public String getTrustStoreFile() {
		if (jsseComponent == null) {
			return null;
		}
		String trustStoreFile = null;
		try {
			trustStoreFile = jsseComponent.getTrustStore();
			if (!isNull(trustStoreFile)) {
				trustStoreFile = trustStoreFile.trim();
			}
		} catch (ConfigException e) {
			logError("TrustStoreFile ", e);
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("trustStoreFile=" + trustStoreFile);
		}
		return trustStoreFile;
	}


	@Override
	public String getTrustStorePassword() {
		String trustStorePassword = null;
		try {
			// Unlike the key store password, this value is returned exactly as configured, without
			// trimming.
			trustStorePassword = jsseComponent.getTrustStorePassword();
		} catch (ConfigException e) {
			logError("trustStorePassword", e);
		}
		return trustStorePassword;
	}

	@Override
	public String getTrustStoreType() {
		String trustStoreType = null;
		try {
			trustStoreType = jsseComponent.getTrustStoreType();
		} catch (ConfigException e) {
			logError("TrustStoreType", e);
		}
		if (isNull(trustStoreType)) {
			trustStoreType = "JKS";
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("trustStoretype=" + trustStoreType);
		}
		return trustStoreType;
	}

	@Override
	public String getKeyAlias() {
		// No alias is ever chosen here, so key selection is left to whatever the base class or key
		// manager does with a null alias.
		return null;
	}

	@Override
	public String getTrustManagerAlgorithm() {
		String algorithm = null;
		try {
			algorithm = jsseComponent.getTrustManagerAlgorithm();
		} catch (Exception e) {
			logError("trustManagerAlgorithm", e);
		}
		if (isNull(algorithm)) {
			algorithm = getDefaultTrustManagerAlgorithm();
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("trustManagerAlgorithm=" + algorithm);
		}
		return algorithm;
	}

	@Override
	public boolean isVerifyHostname() {
		// Starts as true so verification stays on if the setting comes back absent.
		boolean verifyHostName = true;
		String verifyHostNameStr = SysUtil.getConfigVal(VERIFY_HOSTNAME_SYSTEM_PROP,
				DEFAULT_VERIFY_HOSTNAME_SYSTEM_PROP_VALUE);
		if (!isNull(verifyHostNameStr)) {
			// parseBoolean yields true only for "true" in any letter case; a value such as "yes"
			// or "1" turns verification off.
			verifyHostName = Boolean.parseBoolean(verifyHostNameStr);
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug(VERIFY_HOSTNAME_SYSTEM_PROP + " set to:" + verifyHostName);
		}
		return verifyHostName;
	}
	
	@Override
	public String getSslProtocol() {
	    // A system property set at JVM start takes precedence; only when it is absent does the
	    // inherited protocol apply.
	    String sslProtocol = System.getProperty(SSL_PROTOCOL_SYSTEM_PROP);
	    if(LOG.isDebugEnabled() && !isNull(sslProtocol)) {
		LOG.debug(SSL_PROTOCOL_SYSTEM_PROP + " set to:" + sslProtocol);
	    }
	    if(isNull(sslProtocol)) {
		sslProtocol = super.getSslProtocol();
	    }
	   
	    return sslProtocol;
	}

	private void logError(String msg, Throwable e) {
		// The full exception text goes into one error line together with the name of the setting
		// that could not be read.
		LOG.error("Could not retrive " + msg + " from the config space :" + SysUtil.convertExceptionToString(e));
	}
}
