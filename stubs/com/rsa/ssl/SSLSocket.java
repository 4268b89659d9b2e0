// Stand-in for RSA's SSL-J com.rsa.ssl.SSLSocket, on the JDK's JSSE: an SSL connection set up
// from SSLParams. It is a java.net.Socket whose streams, timeouts and close go to the JSSE
// socket; the handshake runs when the socket is made, so the peer's certificates are known then.
package com.rsa.ssl;

import com.rsa.certj.cert.X509Certificate;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.security.cert.Certificate;

public class SSLSocket extends Socket
{
    private final javax.net.ssl.SSLSocket ssl;

    public SSLSocket(String host, int port, SSLParams params) throws IOException
    {
        ssl = configure((javax.net.ssl.SSLSocket) params.getContext().getSocketFactory().createSocket(host, port), params);
        ssl.startHandshake();
        params.debug("SSL connection to " + host + ":" + port + " uses " + ssl.getSession().getCipherSuite());
    }

    /**
     * Layers SSL over a connected socket (the client side). A failed handshake is thrown as an
     * UncheckedIOException.
     */
    public SSLSocket(Socket socket, SSLParams params)
    {
        try
        {
            ssl = configure((javax.net.ssl.SSLSocket) params.getContext().getSocketFactory().createSocket(socket,
                    socket.getInetAddress().getHostName(), socket.getPort(), true), params);
            ssl.startHandshake();
            params.debug("SSL connection to " + socket.getInetAddress() + " uses " + ssl.getSession().getCipherSuite());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    SSLSocket(javax.net.ssl.SSLSocket accepted)
    {
        ssl = accepted;
    }

    static javax.net.ssl.SSLSocket configure(javax.net.ssl.SSLSocket s, SSLParams params)
    {
        String[] suites = params.enabledSuites(s.getSupportedCipherSuites());
        if (suites != null)
        {
            s.setEnabledCipherSuites(suites);
        }
        String[] protocols = params.enabledProtocols(s.getEnabledProtocols());
        if (protocols != null)
        {
            s.setEnabledProtocols(protocols);
        }
        return s;
    }

    /** The peer's certificate chain, or null when the peer sent none. */
    public X509Certificate[] getPeerCertificateChain()
    {
        try
        {
            Certificate[] peer = ssl.getSession().getPeerCertificates();
            X509Certificate[] certs = new X509Certificate[peer.length];
            for (int i = 0; i < peer.length; i++)
            {
                certs[i] = new X509Certificate((java.security.cert.X509Certificate) peer[i]);
            }
            return certs;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public String getCipherSuite()
    {
        return ssl.getSession().getCipherSuite();
    }

    public InputStream getInputStream() throws IOException
    {
        return ssl.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException
    {
        return ssl.getOutputStream();
    }

    public InetAddress getInetAddress()
    {
        return ssl.getInetAddress();
    }

    public int getPort()
    {
        return ssl.getPort();
    }

    public int getLocalPort()
    {
        return ssl.getLocalPort();
    }

    public boolean isConnected()
    {
        return ssl.isConnected();
    }

    public boolean isClosed()
    {
        return ssl.isClosed();
    }

    public void setSoTimeout(int timeout) throws SocketException
    {
        ssl.setSoTimeout(timeout);
    }

    public int getSoTimeout() throws SocketException
    {
        return ssl.getSoTimeout();
    }

    public void setTcpNoDelay(boolean on) throws SocketException
    {
        ssl.setTcpNoDelay(on);
    }

    public void setKeepAlive(boolean on) throws SocketException
    {
        ssl.setKeepAlive(on);
    }

    public synchronized void close() throws IOException
    {
        ssl.close();
        super.close();
    }

    public String toString()
    {
        return ssl.toString();
    }
}
