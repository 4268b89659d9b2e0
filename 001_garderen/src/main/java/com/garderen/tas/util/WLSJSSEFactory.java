package com.garderen.tas.util;

import com.garderen.http.IJSSEConfig;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import weblogic.net.http.HttpsURLConnection;
import weblogic.security.SSL.HostnameVerifier;
import weblogic.security.SSL.SSLContext;
import weblogic.security.SSL.TrustManager;
import weblogic.security.utils.SSLCertUtility;

/**
 * This class provides access to SSL session creation configured with local
 * identity certificates & trust managers.
 * 
 */
public class WLSJSSEFactory
{
	private static final ContextLogger  LOG                    = LoggingManager.getContextLogger(WLSJSSEFactory.class);
	private PrivateKey                  pKey                   = null;
	private Certificate[]               localIdentityCertChain = null;
	private HostnameVerifier            tasHostnameVerifier    = null;
	private SSLContext                  wlsSSLContext          = null;
	private static WLSJSSEFactory       instance               = null;

	/**
	 * Singleton class
	 */
	private WLSJSSEFactory()
	{
	}

	/**
	 * Singleton factory method
	 * 
	 * @return WLSJSSEFactory
	 */
	public static synchronized WLSJSSEFactory getInstance()
	{
		if (instance == null)
			instance = new WLSJSSEFactory();
		
		return instance;
	}

	/**
	 * This method loads TAS identity & trust certificates into local data
	 * structures.
	 * 
	 * @param jsseCfg
	 * @return boolean
	 * @throws Exception
	 */
	public boolean loadTASCertificates(IJSSEConfig jsseCfg) throws Exception
	{
		if (LOG.isTraceEnabled())
			LOG.trace("Entered method loadTASCertificates(). Initializing the WebLogic SSL factory ");

		String identityKeystoreType = jsseCfg.getKeyStoreType();
		String identityKeystoreFile = jsseCfg.getKeyStore();
		String identityKeystorePasswd = jsseCfg.getKeyStorePassword();
		String privateKeyPasswd = jsseCfg.getKeyPassword();
		String trustStoreType = jsseCfg.getTrustStoreType();
		String trustStoreFile = jsseCfg.getTrustStore();
		String trustKeystorePasswd = jsseCfg.getTrustStorePassword();
		String trustMgrAlgorithm = jsseCfg.getTrustManagerAlgorithm();

		// If one of them not properly loaded / not available then we do not
		// load any thing, Weblogic will start with its default JSSE config
		if (identityKeystoreFile == null || !(new File(identityKeystoreFile).exists()))
		{
			LOG.debug("Identity key store file missing, returning without initializing the JSSE");
			return false;
		}

		if (trustStoreFile != null && !(new File(trustStoreFile).exists()))
		{
			LOG.debug("Trust key store file missing, returning without initializing the JSSE");
			return false;
		}

		if (LOG.isDebugEnabled())
		{
			LOG.debug("Identity key store file : " + identityKeystoreFile);
			LOG.debug("Trust key store file : " + trustStoreFile);
		}

		// Read in all the certificates from identity key store file, in order
		// to store them into different data structures
		KeyStore identityKS = KeyStore.getInstance(identityKeystoreType);
		FileInputStream identityKSFileIS = new FileInputStream(identityKeystoreFile);
		try
		{
			identityKS.load(identityKSFileIS, identityKeystorePasswd.toCharArray());
		}
		finally
		{
			identityKSFileIS.close();
		}

		String privateKeyEntryAlias = null;
		// First get the identity associated with the key: the first key
		// entry found in the key store is used
		for (Enumeration pEnumeration = identityKS.aliases(); pEnumeration.hasMoreElements();)
		{
			privateKeyEntryAlias = (String) pEnumeration.nextElement();

			if (identityKS.isKeyEntry(privateKeyEntryAlias))
				break;
			else
				privateKeyEntryAlias = null;
		}

		if (privateKeyEntryAlias == null)
		{
			LOG.debug("Identity key store has NO private key entry, returning without initializing the JSSE");
			return false;
		}

		// Assign the private key
		pKey = (PrivateKey) identityKS.getKey(privateKeyEntryAlias, privateKeyPasswd.toCharArray());

		// Assign the complete chain of certificates
		localIdentityCertChain = identityKS.getCertificateChain(privateKeyEntryAlias);

		if (LOG.isDebugEnabled())
			LOG.debug("Certificate chain pulled out from the key store, chain length : " + localIdentityCertChain.length);

		// Weblogic specific trust mechanism (to receive callbacks), cannot use
		// JSSE trust manager yet
		// So, we need to store the trust manager only
		LOG.debug("Initializing the trust store using the trust key store file");

		KeyStore trustKS = KeyStore.getInstance(trustStoreType);
		FileInputStream trustKSFileIS = new FileInputStream(trustStoreFile);
		try
		{
			trustKS.load(trustKSFileIS, trustKeystorePasswd.toCharArray());
		}
		finally
		{
			trustKSFileIS.close();
		}
		LOG.debug("Creating the SSL context with TAS identity and trust");
		// Using weblogic SSL context for the trust of the connection w/ peer
		wlsSSLContext = new SSLContext();
		// Create TAS specific hostname verifier & use it all the time
		tasHostnameVerifier = new TASHostnameVerifier(((RemoteDataConfig) jsseCfg).isEnableHostnameVerification());
		wlsSSLContext.loadLocalIdentity(localIdentityCertChain, pKey);
		wlsSSLContext.setHostnameVerifier(tasHostnameVerifier);
		wlsSSLContext.setTrustManager(new TASTrustManager(trustKS, trustMgrAlgorithm));

		if (LOG.isTraceEnabled())
			LOG.trace("Exit method loadTASCertificates(), certificates properly loaded.. ");

		return true;
	}

	/**
	 * This method acts as a wrapper for the remote connections: it configures
	 * HTTPS connections with TAS local identity certificates, hostname
	 * verifier & trust manager before giving them out.
	 * 
	 * 
	 * @param httpURLConnection
	 * @return HttpURLConnection
	 */
	public HttpURLConnection getCertiComHttpsURLConnection(HttpURLConnection httpURLConnection)
	{
		if (LOG.isTraceEnabled() && httpURLConnection != null)
			LOG.trace("Entered the method getCertiComHttpsURLConnection() for URL : " + httpURLConnection.getURL().toString());

		if (httpURLConnection != null && (httpURLConnection instanceof HttpsURLConnection))
		{
			if (wlsSSLContext == null)
			{
				LOG.debug("Sorry, the SSL local identity certificates of TAS are NOT available, using the WebLogic default");
				return httpURLConnection;
			}

			HttpsURLConnection httpsUC = (HttpsURLConnection) httpURLConnection;
			// Assign the local identity cert chain and private key
			httpsUC.loadLocalIdentity(localIdentityCertChain, pKey);
			// Assign the hostname verifier
			httpsUC.setHostnameVerifier(tasHostnameVerifier);
			// Assign the socket factory from SSL context
			httpsUC.setSSLSocketFactory(wlsSSLContext.getSocketFactory());

			if (LOG.isTraceEnabled())
				LOG.trace("Exit method getCertiComHttpsURLConnection() for URL :  " + httpsUC.getURL().toString());

			return httpsUC;
		}

		return httpURLConnection;
	}

	/**
	 * Inner class - this class validates the host name against the common
	 * name of the peer certificate.
	 */
	private class TASHostnameVerifier implements HostnameVerifier
	{
		private boolean	enableHostNameVerification	= false;

		TASHostnameVerifier(boolean enableHostNameVerification)
		{
			this.enableHostNameVerification = enableHostNameVerification;
		}

		public boolean verify(String hostName, SSLSession sslSession)
		{
			String commonName = SSLCertUtility.getCommonName(sslSession);
			/**
			 * If enableHostNameVerification is set to false in tas config file then return true
			 */
			if(!enableHostNameVerification)
				return true;
			
			if (hostName.equalsIgnoreCase(commonName))
				return true;

			return false;
		}
	}

	/**
	 * Inner class - Weblogic specific trust evaluator
	 */
	private class TASTrustManager implements TrustManager
	{
		private X509TrustManager sunX509TrustManager = null;
		private static final String X509="SunX509";
		private static final String RSA="RSA";

		TASTrustManager(KeyStore trustKS, String algorithm)
		{
			if (algorithm == null)
				algorithm = X509;

			try
			{
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
				tmf.init(trustKS);
				sunX509TrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
			}
			catch (Exception _e)
			{
				LOG.debug("Exception while loading the trust store ", _e);
			}
		}

		public boolean certificateCallback(X509Certificate[] peerCertificatesChain, int validateErr)
		{
			if (validateErr == 0)
			{
				LOG.debug("No error detected in the certificate chain");
				return true;
			}

			boolean validate = false;

			if (LOG.isDebugEnabled())
			{
				LOG.debug("Invalid certificate chain, Weblogic returned error : " + validateErr);
				LOG.debug("Checking the certificate chain against TAS trust keystores");
			}
			
			if (sunX509TrustManager == null)
			{
				LOG.debug("TAS Trust stores NOT properly loaded into the SSL context, Dropping the SSL connection");
			}
			else
			{
				try
				{
					sunX509TrustManager.checkServerTrusted(peerCertificatesChain, RSA);
					validate = true;
				}
				catch (CertificateException _unTrusted)
				{
					LOG.debug("Certificate chain from peer Un-trusted, Dropping the SSL connection", _unTrusted);
				}
				catch (Exception _e)
				{
					LOG.debug("Exception while certificate chain validation, Dropping the SSL connection", _e);
				}
			}
			
			if (LOG.isDebugEnabled())
			{
				LOG.debug("CERTIFICATE CHAIN VALID : "+validate);	
			}
			return validate;
		}
	}
}
