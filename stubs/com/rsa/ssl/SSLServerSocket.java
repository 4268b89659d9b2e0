// Stand-in for RSA's SSL-J com.rsa.ssl.SSLServerSocket, on the JDK's JSSE: accepts SSL connections
// with the settings of SSLParams (client certificates asked for or required as set there).
package com.rsa.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class SSLServerSocket extends ServerSocket
{
    private final javax.net.ssl.SSLServerSocket ssl;
    private final SSLParams params;

    public SSLServerSocket(int port, SSLParams params) throws IOException
    {
        this.params = params;
        ssl = (javax.net.ssl.SSLServerSocket) params.getContext().getServerSocketFactory().createServerSocket(port);
        String[] suites = params.enabledSuites(ssl.getSupportedCipherSuites());
        if (suites != null)
        {
            ssl.setEnabledCipherSuites(suites);
        }
        String[] protocols = params.enabledProtocols(ssl.getEnabledProtocols());
        if (protocols != null)
        {
            ssl.setEnabledProtocols(protocols);
        }
        if (params.getClientAuthentication() == 2)
        {
            ssl.setNeedClientAuth(true);
        }
        else if (params.getClientAuthentication() == 1)
        {
            ssl.setWantClientAuth(true);
        }
    }

    public Socket accept() throws IOException
    {
        javax.net.ssl.SSLSocket accepted = (javax.net.ssl.SSLSocket) ssl.accept();
        params.debug("SSL connection accepted from " + accepted.getInetAddress());
        return new SSLSocket(accepted);
    }

    public int getLocalPort()
    {
        return ssl.getLocalPort();
    }

    public InetAddress getInetAddress()
    {
        return ssl.getInetAddress();
    }

    public void setSoTimeout(int timeout) throws SocketException
    {
        ssl.setSoTimeout(timeout);
    }

    public boolean isClosed()
    {
        return ssl.isClosed();
    }

    public void close() throws IOException
    {
        ssl.close();
        super.close();
    }
}
