/*
 * Builds plain and SSL sockets from one set of trust and identity material: getInstance parses the
 * configured CA certificates and client key pair into a new factory, and later calls turn them
 * into connections. SSL settings are built lazily by getSSLParams on the first SSL socket request
 * and then reused, so CA certificates and the client key pair must be installed before any SSL
 * socket is created. createVgnSSLSocket opens a plain TCP connection, runs a short header exchange
 * in doVgnHandshake to choose the socket type, and when SSL is chosen wraps the connection through
 * getSSLSocket. getSSLSocket checks the peer certificate against the configured server values and
 * records accepted certificates in a list shared by every socket this factory creates.
 */
package com.garderen.https;

import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.ssl.CipherSuite;
import com.rsa.ssl.CipherSuiteLists;
import com.rsa.ssl.SSLException;
import com.rsa.ssl.SSLParams;
import com.rsa.ssl.SSLServerSocket;
import com.rsa.ssl.SSLSocket;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class VgnSocketFactory 
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(VgnSocketFactory.class);

    public final static String NORMAL = "Normal";
    public final static String SSL    = "SSL";

    /**
     * Password given through setClientKeyPass; it is stored only after it has unlocked the key.
     */
    private String _clientKeyPass;
    private VKeyPair       _clientKP;
    /**
     * Trusted CA certificates, created on the first addCACert call, so it stays null until at
     * least one certificate is added.
     */
    private SmartList      _caCerts;
    /**
     * Expected server names; must be set through setServerValues before getSSLSocket runs, because
     * matchesServerValues reads its size without a null check.
     */
    private Vector         _serverValues;
    /**
     * Cache filled by the first successful getSSLParams call and reused by every later SSL socket.
     */
    private SSLParams      _sslParams;
    /**
     * Server certificates accepted by getSSLSocket, accumulated across all connections made by
     * this factory.
     */
    private VCertificateList _certList = new VCertificateList();
    private boolean _mutualAuthentication;    
    /**
     * These two flags go into the outgoing handshake header and decide which server requests are
     * refused.
     */
    private boolean _canAuthenticate = true;
    private boolean _canEncrypt = true;

    /**
     * Marks the start and end of each handshake header.
     */
    private static final char PROTOCOL_DELIM    = 0x16;
    private static final char PROTOCOL_VERHIGH  = '1';
    private static final char PROTOCOL_VERLOW   = '0';
    
    /**
     * Return codes of doVgnHandshake; createVgnSSLSocket switches on them.
     */
    public final static int SOCKET_NORMAL = 1;
    public final static int SOCKET_SSL = 2;
    public final static int SOCKET_AUTHONLY = 3;
    public final static int SOCKET_VSOCKET = 4;        
 
    public final static int VGN_HTTPS_PACKAGE_ID = 1;

    /**
     * Reads the CA certificates, private key, password and certificate from the config and returns
     * a factory holding them; a missing CA list or private key is rejected with a
     * VSecurityException before any socket exists.
     */
    public static VgnSocketFactory getInstance(IHttpsConfig config) 
                                       throws VSecurityException
    {
        if (logger.isDebugEnabled())
        {
            // Turns on the standard JSSE SSL debug output for the whole JVM whenever this logger
            // has debug enabled.
            System.setProperty("javax.net.debug","ssl");
        }            

        String caCertificates = config.getCACertificates();
        String clientCertificate = config.getCertificate();
        String privateKey = config.getPrivateKey();
        String privateKeyPassword = config.getPrivateKeyPassword();

        VgnSocketFactory socketFactory = new VgnSocketFactory();

        Collection certList;
        ByteArrayInputStream stream;
        X509Certificate javaCertificate;
        
        // The CA list is checked before the private key, so a config missing both reports the CA
        // error.
        if (caCertificates == null || caCertificates.length() <= 0) 
        {
            MsgObject mo = VSecurityMsg.getMsgObject("7");
            throw VSecurityException.getOne(VSecurityErrorCode.CERTIFICATE_ERROR, mo);
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug("Getting the CA Certificates");
        }
        
        Vector caCertList = new Vector();
        
        // The text is turned into bytes with the platform default charset.
        stream = new ByteArrayInputStream(caCertificates.getBytes());
        
        try
        {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            // generateCertificates reads every certificate in the stream, so several certificates
            // in one string each become a separate trusted CA.
            certList = certFactory.generateCertificates(stream);
        }
        catch (CertificateException e)
        {
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.CERTIFICATE_ERROR, mo, e);
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug("Installing the CA Certificates");
        }
        
        Iterator certIter = certList.iterator();

        while (certIter.hasNext()) 
        {
            javaCertificate = (X509Certificate) certIter.next();
            VCertificate vgnCertificate = new VCertificate(javaCertificate);
            caCertList.addElement(vgnCertificate);
        }

        socketFactory.addCACerts(caCertList);

        if (privateKey == null || privateKey.length() <= 0) 
        {
            MsgObject mo = VSecurityMsg.getMsgObject("8");
            throw VSecurityException.getOne(VSecurityErrorCode.MISSING_CLIENT_KEYPASS_ERROR, mo);
        }

        // A null password is replaced by an empty string before the key is built.
        if (privateKeyPassword == null)
        {
            privateKeyPassword = "";
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("Installing the Certificate");
        }
        
        VPrivateKey clientKey = new VPrivateKey(privateKey, privateKeyPassword);
        stream = new ByteArrayInputStream(clientCertificate.getBytes());
        VCertificate vgnCertificate = new VCertificate(stream);
        VKeyPair clientKeyPair = new VKeyPair(clientKey, vgnCertificate);

        socketFactory.setClientInfo(clientKeyPair);

        return socketFactory;
    }


    /**
     * Returns false only when the VSFSupport class can be loaded, the same lookup getSSLParams
     * uses to choose between the export cipher list and the support class's list.
     */
    public boolean isExport()
    {
        boolean val = true;
        try 
        {
            Class.forName("com.garderen.https.VSFSupport");
            val = false;
        }
        catch (Exception e)
        {
        }
        return val;
    }

    /**
     * Creates the list lazily; duplicates are not filtered here.
     */
    public void addCACert(VCertificate cert)
    {
        if (_caCerts == null)
        {
            _caCerts = new SmartList();
        }
        _caCerts.add(cert);
    }

    public void addCACerts(Vector certs)
    {
        for (int i = 0; i < certs.size(); i++)
        {
            addCACert((VCertificate)certs.elementAt(i));
        }
    }

    public void setClientInfo(VKeyPair clientKP)
    {
        _clientKP = clientKP;
    }

    public void setServerValues(Vector values)
    {
        _serverValues = values;
    }

    public void setClientAuthentication(boolean mutualAuthentication)
    {
        _mutualAuthentication = mutualAuthentication;
    }

    /**
     * Answers in three states: once SSL settings are cached no password is needed; if a password
     * was stored, it is tested again by unlocking the key and true is returned on failure;
     * otherwise the key itself is asked.
     */
    public boolean needsClientKeyPass()
    {
        if (_sslParams != null)
        {
            // The SSL params have already been created
            return false;
        }
        else if (_clientKeyPass != null)
        {
            // If we have previously been given the clientKeyPass then check to see
            // if it still unlocks the key.
            try
            {
                _clientKP.getKey().getJSAFEKey(_clientKeyPass);
                return false;
            }
            catch (Exception e)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Wrong password");
                }
                return true;
            }
        }
        else
        {
            // First try: ask the key whether it needs a password
            return _clientKP.getKey().needsKeyPassword();
        }
    }

    /**
     * The key is unlocked first, so a wrong password throws and leaves any earlier stored password
     * in place.
     */
    public void setClientKeyPass(String keyPass)
    throws VSecurityException
    {
        _clientKP.getKey().getJSAFEKey(keyPass);
        _clientKeyPass = keyPass;
    }

    /**
     * Encodes a flag as the character '1' for true and '0' for false, as used in the handshake
     * header.
     */
    public char getVHChar(boolean val)
    {
        return (val == true) ? '1' : '0';
    }

    /**
     * Wraps SSLParams creation and socket setup; an IOException becomes a VSecurityException with
     * IO_ERROR.
     */
    public ServerSocket createSSLServerSocket(int port)
    throws VSecurityException
    {
        ServerSocket s = null;
        try
        {
            s = new SSLServerSocket(port, getSSLParams());
        }
        catch (IOException ex)
        {
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.IO_ERROR, mo, ex);
        }
        return s;
    }

    public Socket createSSLSocket(String host, int port)
    throws VSecurityException
    {
        Socket s = null;
        try
        {
            s = new SSLSocket(host, port, getSSLParams());
        }
        catch (IOException ex)
        {
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.IO_ERROR, mo, ex);
        }
        return s;
    }

    /**
     * Connects in two phases: a plain TCP connect with its own cleanup, then the handshake and
     * optional SSL wrapping, after which the raw socket is closed if anything failed.
     */
    public Socket createVgnSSLSocket(String host, int port)
    throws VSecurityException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Creating socket for: " + host + ":" + port + " with Vignette handshake.");
        }
        int sockType;
        Socket sock = null;

        boolean exceptionOccurred;
        
        Socket retSock;
        try
        {
            // Open socket to the server with a connect timeout
            int connectTimeout = 30 * 1000;
            
            InetAddress hostIp = InetAddress.getByName(host);
            SocketAddress endpoint = new InetSocketAddress(hostIp, port);
            sock = new Socket();

            // Address reuse must be set before bind, since it has no effect on an already bound
            // socket.
            sock.setReuseAddress(true);

            // Bind to an ephemeral local port
            sock.bind(null);

            //Connects to the endpoint specified by endpoint (remote host 
            // resolved IP address) and port
            sock.connect(endpoint, connectTimeout);
        }
        catch (IOException ex)
        {
            if (sock != null)
            {
                try
                {
                    sock.close();
                }
                catch (IOException e)
                {
                    //  ignore
                }
            }
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.IO_ERROR, mo, ex);
        }

        // Stays true until the end of the try block, so the finally block also closes the socket
        // when a VSecurityException from doVgnHandshake or getSSLSocket passes through uncaught.
        exceptionOccurred = true;
        retSock = null;
        
        try
        {
            // The raw socket carries the handshake header bytes before any SSL traffic, so the
            // handshake must finish before wrapping.
            sockType = doVgnHandshake(sock);

            // Wrap the connection according to the handshake result.
            switch (sockType)
            {
                case SOCKET_NORMAL:
                    retSock = sock;
                    break;
                    
                case SOCKET_SSL:
                    retSock = getSSLSocket(sock);
                    break;
                    
                // The SSL socket's output stream is requested, and the caller receives the plain
                // socket.
                case SOCKET_AUTHONLY:
                    SSLSocket sslSock = getSSLSocket(sock);
                    sslSock.getOutputStream();
                    retSock = sock;
                    break;
                    
                default:
            }//of:  switch(sockType)
            
            if (logger.isDebugEnabled())
            {
                logger.debug("Created socket for: " + host + ":" + port + " with Vignette handshake.");
            }
            exceptionOccurred = false;
        }
        catch (IOException ex)
        {
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.IO_ERROR, mo, ex);
        }
        finally
        {
            // Only the raw socket is closed here; retSock is not returned on this path because the
            // exception propagates.
            if (exceptionOccurred)
            {
                try
                {
                    sock.close();
                    sock = null;
                }
                catch (IOException e)
                { 
                    //  ignore
                }//of:  nested try-catch
            }//of:  if an exception occurs
        }//of:  finally block
         
        return retSock;
    }

    /**
     * Builds the SSL settings once and caches them; if an SSLException occurs nothing is cached,
     * so the next call starts over.
     */
    private SSLParams getSSLParams()
    throws VSecurityException
    {
        if (_sslParams != null)
        {
            return _sslParams;
        }

        SSLParams sslParams;

        try
        {
            sslParams = new SSLParams();
            int[] versions = { 0x303, 0x304 };
            sslParams.setVersions(versions);
            sslParams.seedRandom(VRandom.nextBytes(8));
            // The export cipher suites are the default and are replaced only if the VSFSupport
            // class can be loaded and instantiated.
            CipherSuite[] ciphers = CipherSuiteLists.RSA_Export_With_All();

            try 
            {
                Class clazz = Class.forName("com.garderen.https.VSFSupport");
                VSFSupport vs = (VSFSupport) clazz.newInstance();
                ciphers = vs.getList();
            }
            catch (Exception e)
            {   
                // Without the support class the export cipher suites are used.
            }

            // The cipher list is set before the certificates are added.
            sslParams.setCipherSuites(ciphers);

            VCertificate cert;
            // _caCerts must be non-null here, which requires at least one addCACert call before
            // the first SSL socket.
            Enumeration enu = _caCerts.elements();
            while (enu.hasMoreElements())
            {
                cert = (VCertificate)enu.nextElement();

                if (logger.isDebugEnabled())
                {
                    logger.debug("Adding CA Cert:" + cert.getSubjectName());
                    logger.debug("End Date:" + cert.getRSACert().getEndDate());
                }
                sslParams.addCACertificate(cert.getEncoded());
            }

            // The private key and certificate chain from the client key pair are installed
            // together as this side's identity.
            JSAFE_PrivateKey pkey = _clientKP.getKey().getJSAFEKey(null);
            com.rsa.certj.cert.X509Certificate[] certs = _clientKP.getCertificateChain().getRSACerts();
            sslParams.addCertificateChainAndKey(certs, pkey);

            // Mutual authentication takes effect only if setClientAuthentication(true) was called
            // before the first SSL socket, since later calls do not change the cached settings.
            if (_mutualAuthentication)
            {
                sslParams.setClientAuthentication(2);
            }

            if (logger.isDebugEnabled())
            {
                sslParams.setDebug(0x07);
                sslParams.setDebugOutput(System.out);
            }
        }
        catch (SSLException ex)
        {
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.SSL_ERROR, mo, ex);
        }
        
        // Cached only after every step succeeded.
        _sslParams = sslParams;
        return _sslParams;
    }

    /**
     * Writes each byte as a signed decimal followed by a comma, so {1, -2} becomes "1,-2," and an
     * empty array gives "".
     */
    public String byteArrayToString(byte[] data) 
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("converting " + data.length + " bytes");
        }

        // The capacity is four characters per byte: 10 bytes reserve 40 characters.
        StringBuilder buf = new StringBuilder(data.length << 2); // about 4 chars per byte

        for (int i = 0; i < data.length; i++) 
        {
            buf.append(data[i])
            .append(',');
        }
        return buf.toString();
    }
    
    public VCertificateList getCertList()
    {
        return _certList;
    }

    /**
     * Sends an 8-character header and reads a 6-character reply over the raw socket, then turns
     * the server's requests and this side's flags into one of the SOCKET_ codes.
     */
    protected int doVgnHandshake(Socket sock)
    throws VSecurityException
    {
        final int SEND_HEADER_SIZE = 8;
        final int RECV_HEADER_SIZE = 6;

        char[] sendHeader = new char[SEND_HEADER_SIZE];
        char[] recvHeader = new char[RECV_HEADER_SIZE];
        
        try
        {
            OutputStreamWriter osw = new OutputStreamWriter(sock.getOutputStream());
            InputStreamReader isr = new InputStreamReader(sock.getInputStream());

            // With both flags true the header is the delimiter, '1', '0', '1', '1', '1', '1', then
            // the delimiter again.
            sendHeader[0] = PROTOCOL_DELIM;
            sendHeader[1] = PROTOCOL_VERHIGH;
            sendHeader[2] = PROTOCOL_VERLOW;
            sendHeader[3] = getVHChar(true);
            sendHeader[4] = getVHChar(true);
            sendHeader[5] = getVHChar(_canAuthenticate);
            sendHeader[6] = getVHChar(_canEncrypt);
            sendHeader[7] = PROTOCOL_DELIM;
            // Flushing is required because the writer buffers, and the server must see the header
            // before this side blocks in read.
            osw.write(sendHeader);
            osw.flush();
 
            // A single read is used, so a reply split across packets and returned short fails the
            // length check below.
            int nc = isr.read(recvHeader);
            if (logger.isDebugEnabled())
            {
                logger.debug("sendHeader = " + new String(sendHeader));
                logger.debug("recvHeader = " + new String(recvHeader));
            }
            // The reply must be exactly 6 characters and start with the delimiter.
            if (nc != RECV_HEADER_SIZE || recvHeader[0] != PROTOCOL_DELIM)
            {
                MsgObject mo = VSecurityMsg.getMsgObject("1");
                throw VSecurityException.getOne(VSecurityErrorCode.HANDSHAKE_ERROR, mo);
            }
            // If the sixth character is not the closing delimiter, characters are discarded up to
            // the delimiter or end of stream so SSL traffic starts on a clean boundary.
            if (recvHeader[RECV_HEADER_SIZE - 1] != PROTOCOL_DELIM)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Looking for end delimiter");
                }
                /* If we haven't already read to the end delimiter, read data from the InputStream until
                * we reach that delimiter, or until the InputStream reaches end of stream. */

                int c;
                c = isr.read();
                while ((c != PROTOCOL_DELIM && c != -1))
                {
                    c = isr.read();
                }
            }
        }
        catch (IOException ex)
        {
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.IO_ERROR, mo, ex);
        }
        char serverWantsAuth, serverWantsEnc;

        // Index 3 of the reply is the server's authentication request and index 4 its encryption
        // request, each '1' or another character.
        serverWantsAuth = recvHeader[3];
        serverWantsEnc = recvHeader[4];

        // A server that does not send '1' for encryption is rejected outright, before the
        // client-side checks.
        if (serverWantsEnc != '1')
        {
            MsgObject mo = VSecurityMsg.getMsgObject("2");
            throw VSecurityException.getOne(VSecurityErrorCode.SERVER_CANNOT_ENCRYPT_ERROR, mo);
        }
        else if (serverWantsAuth == '1' && !_canAuthenticate)
        {
            MsgObject mo = VSecurityMsg.getMsgObject("3");
            throw VSecurityException.getOne(VSecurityErrorCode.CLIENT_CANNOT_AUTH_ERROR, mo);
        }
        else if (serverWantsEnc == '1' && !_canEncrypt)
        {
            MsgObject mo = VSecurityMsg.getMsgObject("4");
            throw VSecurityException.getOne(VSecurityErrorCode.CLIENT_CANNOT_ENCRYPT_ERROR, mo);
        }

        boolean doAuth = false;
        boolean doEnc = false;
        int sockType;

        // Example: reply characters '1' at index 3 and '1' at index 4 with both flags true give
        // doAuth and doEnc true and SOCKET_SSL; '0' at index 3 gives SOCKET_NORMAL.
        if (serverWantsAuth == '1' && _canAuthenticate)
            doAuth = true;

        if (serverWantsEnc == '1' && _canEncrypt)
            doEnc = true;

        if (doAuth && doEnc)
        {
            sockType = SOCKET_SSL;
        }
        else if (doAuth && !doEnc)
        {
            sockType = SOCKET_AUTHONLY;
        }
        else
        {
            sockType = SOCKET_NORMAL;
        }

        return sockType;
    }

    /**
     * Returns true when no server values are configured, false when the peer sent no certificate,
     * and otherwise true if any configured name matches the certificate subject.
     */
    public boolean matchesServerValues(SSLSocket s)
    throws VSecurityException
    {
        if (_serverValues.size() == 0)
        {
            // No server values configured, so any server is accepted
            return true;
        }

        boolean rc = false;
        try
        {
            // Without a peer certificate the server cannot match the configured values
            VCertificate vCert = getServerCert(s);
            if (vCert == null)
                return false;
                
            if (logger.isDebugEnabled())
            {
                logger.debug("Analyzing Cert: " + vCert.getSubjectName());
            }
            
            VDistName certName = vCert.getSubjectName();

            VServerValues values;
            VDistName serverName;

            Enumeration enu = _serverValues.elements();
            // All entries are checked without stopping early; one match is enough to return true.
            while (enu.hasMoreElements())
            {
                values = (VServerValues)enu.nextElement();
                // Each configured name is cloned before matching, leaving the stored values
                // unchanged.
                serverName = (VDistName)values.getDistName().clone();

                if (serverName.matchesNonEmptyFields(certName))
                {
                    rc = true;
                }
            }
        }            
        catch(CloneNotSupportedException ex)
        {
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.CLONE_NOT_SUPPORTED_ERROR, mo, ex);
        }
    
        return rc;
    }

    /**
     * Returns the peer's own certificate in DER form as a VCertificate, or null when the peer sent
     * no chain.
     */
    public static VCertificate getServerCert(SSLSocket s)
    throws VSecurityException
    {
        com.rsa.certj.cert.X509Certificate[] certs = s.getPeerCertificateChain();
        if (certs == null || certs.length == 0)
        {
            return null;
        }
        // The first entry of the peer chain is the certificate the peer presented for itself.
        com.rsa.certj.cert.X509Certificate cert = certs[0];

        // The DER length is read first so the buffer fits the encoding exactly.
        int derLen = cert.getDERLen(0);
        byte[] encoding = new byte[derLen];
        
        try
        {
            cert.getDEREncoding(encoding, 0, 0);
        }
        catch (com.rsa.certj.cert.CertificateException ce)
        {
            MsgObject mo = VSecurityMsg.getMsgObject("5");
            throw VSecurityException.getOne(VSecurityErrorCode.BAD_CERTIFICATE_ERROR, mo,  ce);
        }
        
        return new VCertificate(encoding);
    }

    /**
     * Wraps an already connected socket with the cached SSL settings and refuses it with
     * SERVER_CERT_NOT_TRUSTED_ERROR when its certificate does not match the server values.
     */
    public SSLSocket getSSLSocket(Socket normalSocket)
    throws VSecurityException
    {
        SSLSocket sslSocket = new SSLSocket(normalSocket, getSSLParams());
        if (!matchesServerValues(sslSocket))
        {
            MsgObject mo = VSecurityMsg.getMsgObject("6", getServerCert(sslSocket));
            throw VSecurityException.getOne(VSecurityErrorCode.SERVER_CERT_NOT_TRUSTED_ERROR, mo);
        }
            
        VCertificate cert = getServerCert(sslSocket);
        if (cert != null)
        {
            // Each accepted server certificate is appended to the shared list, so repeated
            // connections to one server add it again.
            _certList.addCertificate(cert);
        }

        return sslSocket;
    }
}
