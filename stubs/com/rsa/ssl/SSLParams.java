// Stand-in for RSA's SSL-J com.rsa.ssl.SSLParams, on the JDK's JSSE: the trusted CA certificates,
// this side's certificate chain and key, the cipher suites and protocol versions, and whether the
// server asks for the client's certificate. It builds the JSSE context the SSL sockets use.
// Versions are given as SSL-J numbers (0x300 SSL 3.0, 0x301 TLS 1.0, ...); versions the JDK does not
// enable by default (such as SSL 3.0) are left out, and when none remains the JDK's defaults apply.
package com.rsa.ssl;

import com.rsa.certj.cert.X509Certificate;
import com.rsa.jsafe.JSAFE_PrivateKey;

import java.io.ByteArrayInputStream;
import java.io.PrintStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SSLParams
{
    private static final char[] NO_PASSWORD = new char[0];

    private final List<Certificate> caCerts = new ArrayList<Certificate>();
    private Certificate[] chain;
    private JSAFE_PrivateKey key;
    private CipherSuite[] cipherSuites;
    private int[] versions;
    private int clientAuthentication;
    private byte[] seed;
    private int debug;
    private PrintStream debugOutput;
    private SSLContext context;

    public SSLParams()
    {
    }

    public void addCACertificate(byte[] der) throws SSLException
    {
        try
        {
            caCerts.add(CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der)));
            context = null;
        }
        catch (Exception e)
        {
            throw new SSLException("Not an X.509 certificate", e);
        }
    }

    public void addCertificateChainAndKey(X509Certificate[] certs, JSAFE_PrivateKey privateKey) throws SSLException
    {
        if (certs == null || certs.length == 0 || privateKey == null || privateKey.getJavaKey() == null)
        {
            throw new SSLException("A certificate chain and its private key are needed");
        }
        chain = new Certificate[certs.length];
        for (int i = 0; i < certs.length; i++)
        {
            chain[i] = certs[i].getJavaCertificate();
        }
        key = privateKey;
        context = null;
    }

    public void setCipherSuites(CipherSuite[] suites)
    {
        cipherSuites = suites;
    }

    public void setVersions(int[] versions)
    {
        this.versions = versions;
    }

    /** 0: no client certificate, 1: asked for, 2: required. */
    public void setClientAuthentication(int mode)
    {
        clientAuthentication = mode;
    }

    public int getClientAuthentication()
    {
        return clientAuthentication;
    }

    public void seedRandom(byte[] seedBytes)
    {
        seed = seedBytes == null ? null : seedBytes.clone();
        context = null;
    }

    public void setDebug(int level)
    {
        debug = level;
    }

    public void setDebugOutput(PrintStream out)
    {
        debugOutput = out;
    }

    void debug(String message)
    {
        if (debug != 0 && debugOutput != null)
        {
            debugOutput.println(message);
        }
    }

    synchronized SSLContext getContext() throws SSLException
    {
        if (context != null)
        {
            return context;
        }
        try
        {
            KeyManagerFactory kmf = null;
            if (chain != null)
            {
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                ks.load(null, null);
                ks.setKeyEntry("identity", key.getJavaKey(), NO_PASSWORD, chain);
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, NO_PASSWORD);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if (caCerts.isEmpty())
            {
                tmf.init((KeyStore) null);
            }
            else
            {
                KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());
                ts.load(null, null);
                for (int i = 0; i < caCerts.size(); i++)
                {
                    ts.setCertificateEntry("ca" + i, caCerts.get(i));
                }
                tmf.init(ts);
            }
            SecureRandom random = new SecureRandom();
            if (seed != null)
            {
                random.setSeed(seed);
            }
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf == null ? null : kmf.getKeyManagers(), tmf.getTrustManagers(), random);
            context = ctx;
            return ctx;
        }
        catch (Exception e)
        {
            throw new SSLException("The SSL context cannot be set up: " + e, e);
        }
    }

    /** Applies the cipher suites and protocol versions to a JSSE socket or server socket. */
    String[] enabledSuites(String[] supported)
    {
        if (cipherSuites == null)
        {
            return null;
        }
        List<String> names = new ArrayList<String>();
        List<String> offered = Arrays.asList(supported);
        for (CipherSuite suite : cipherSuites)
        {
            if (offered.contains(suite.getName()))
            {
                names.add(suite.getName());
            }
        }
        return names.isEmpty() ? null : names.toArray(new String[names.size()]);
    }

    String[] enabledProtocols(String[] enabledByDefault)
    {
        if (versions == null)
        {
            return null;
        }
        List<String> names = new ArrayList<String>();
        List<String> offered = Arrays.asList(enabledByDefault);
        for (int v : versions)
        {
            String name = v == 0x300 ? "SSLv3" : v == 0x301 ? "TLSv1" : v == 0x302 ? "TLSv1.1"
                    : v == 0x303 ? "TLSv1.2" : v == 0x304 ? "TLSv1.3" : null;
            if (name != null && offered.contains(name))
            {
                names.add(name);
            }
        }
        return names.isEmpty() ? null : names.toArray(new String[names.size()]);
    }
}
