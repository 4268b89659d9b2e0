package com.garderen.soap.client;

import com.garderen.soap.VgnSOAPException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpSession;

import org.apache.soap.encoding.soapenc.Base64;

/**
 * This transport supports the use of cookies from the response headers.
 */

public class HttpSOAPTransport implements ISOAPTransport
{
    /*
     * (non-Javadoc)
     * @see com.garderen.soap.client.ISOAPTransport#processCall(com.garderen.soap.client.ISOAPCall, java.lang.Object)
     */
    public void processCall(ISOAPCall call, Object context) throws Exception
    {
        // context must be an HttpSession. It carries the cookie headers, the cached credentials
        // and the endpoint URL from one call to the next.
        HttpSession session = (HttpSession) context;
        
        // Headers are set before invoke and the cookie is read after, so a cookie from one
        // response goes out with the next request.
        processRequestHeaders(call, session);
        call.invoke(getSoapUrl(session));
        processResponseHeaders(call, session);
    }
    
    /*
     * (non-Javadoc)
     * @see com.garderen.soap.client.ISOAPTransport#genCall()
     */
    public ISOAPCall genCall() {
        ApacheCall call = new ApacheCall();
        // clear() must run before the call is handed out, because ApacheCall has no Call until
        // then.
        call.clear();
		return call;
    }

    /* 
     * Subclasses can override this to process the response headers as desired
     */
    protected String getSessionCookie(ISOAPCall call)
    {
        String  cookie = null;
        Hashtable responseHeaders = call.getResponseHeaders();
        if( responseHeaders == null )
            return null;
        Enumeration e = responseHeaders.keys();
    
        while( e.hasMoreElements() )
        {
            String key = (String) e.nextElement();
        
            // The header name must match exactly, including case. Only the text before the first
            // ';' is kept, so "JSESSIONID=abc; Path=/" yields "JSESSIONID=abc".
            if( key.equals( "Set-Cookie" ) )
            {
                cookie = (String )responseHeaders.get( key );
                int end = cookie.indexOf( ";" );
                if( end != -1 )
                    cookie = cookie.substring( 0, end );
            }
        }
        
        return cookie;
    }

    /*
     * Subclasses can override this to process the response headers as desired
     */
    protected void processResponseHeaders(ISOAPCall call, HttpSession session)
    {
        String sessionCookie = getSessionCookie(call);

        // A response without a cookie leaves the previously stored cookie table in place.
        if (sessionCookie != null)
        {
            Hashtable ht = new Hashtable();
        
            ht.put( "Cookie", sessionCookie );
            session.setAttribute( "SoapSessionCookie", ht );
        }
    }

    
    /*
     * Subclasses can override this to process the request headers as desired.
     * We cache headers in session for cookies, and if a plain text username/password
     * are available through system properties, available as a basic authentication
     * header.
     */
    protected void processRequestHeaders(ISOAPCall call, HttpSession session)
    {
    
        Hashtable ht = (Hashtable) session.getAttribute( "SoapSessionCookie" );
        Properties env = System.getProperties();
        // Credentials come from JVM-wide system properties, so every session in the process sends
        // the same user.
        String username = env.getProperty("java.naming.security.principal");
        String password = env.getProperty("java.naming.security.credentials");

        if( username != null )
        {
           // optimize a bit here by caching the physical authentication
           // header as well as recalculating only when
           // something has changed (by no means thread-safe... )
           
           String cachedUserName = (String) session.getAttribute("vgn.soap.username");
           String cachedPassword = (String) session.getAttribute("vgn.soap.password");
           String auth;
           
           // The header is rebuilt only when the user or password differs from the copies kept in
           // the session.
           if ((cachedUserName == null) 
               || (!username.equals(cachedUserName))
               || (cachedPassword == null)
               || (!password.equals(cachedPassword))) {
              // if these are the first run, or
              // the username or password is now different,
              // re-calculate everything and save into session
              
              auth = "Basic " + Base64.encode( (username + ":" + password).getBytes() );
              session.setAttribute("vgn.soap.username", username);
              session.setAttribute("vgn.soap.password", password);
              session.setAttribute("vgn.soap.authHeader", auth);
           } else {
              // the next two variables are unchanged, so we 
              // can safely use our cached authentication header
              auth = (String) session.getAttribute("vgn.soap.authHeader");
           }

           // add the cached authentication header or re-calculated
           // authentication header to our cached headers
           
           if( ht == null )
              ht = new Hashtable();  // no cookie above
           
           // When a cookie table exists, Authorization is put into the same Hashtable stored in
           // the session, so it stays there for later calls.
           ht.put( "Authorization", auth );
        }

        // With no username and no stored cookie, null is passed.
        call.setRequestHeaders(ht);
    }

    /*
     * Returns the URL for this SOAP Engine
     */
    protected URL getSoapUrl(HttpSession session) throws VgnSOAPException
    {
       // if we've already retrieved and saved the URL in the session ctx,
       // we occasionally optimize some resource usage.
       
       URL url = (URL) session.getAttribute("soapEngineUrl");
       
       // The URL is built once per session. Later changes to the host or port properties do not
       // reach sessions that already hold one.
       if (url == null) {
          // either this is the first call, or perhaps the host or port has 
          // changed (by no means thread-safe );

          Properties props = System.getProperties();
          String host = props.getProperty( "vgn.soap.host" );
          String port = props.getProperty( "vgn.soap.port" );

          if ((host == null) || (port == null)) {
            try 
            {
                // props is the live System properties object, so loading the file merges its
                // entries into the JVM-wide properties.
                InputStream is = getClass().getResourceAsStream("/vgnsoapclient.properties");
                if (is != null)
                  props.load( is );
            } 
            catch ( IOException e ) {
            } 
            finally 
            {
                // Runs even after a read failure. A value already set in the system properties
                // wins over the file; otherwise the defaults are localhost and port 7021.
                if (host == null)
                   host = props.getProperty( "vgn.soap.host", "localhost" );
                if (port == null)
                   port = props.getProperty( "vgn.soap.port", "7021" );
            }
          }
           
          // validate and retrieve the URL object for our SOAP endpoint
          url = makeSOAPUrl( host, port );
          
          // save into session for later use
          session.setAttribute("soapEngineUrl", url);
       }
    
       return url;
    }

    /*
     * SOAPエンジンの完全修飾URLを作成
     */
    static URL makeSOAPUrl(String host, String port) throws VgnSOAPException
    {
        try
        {
            return new URL( "http://" + host.trim() + ":" + port.trim() + "/soapEngine/rpcrouter" );
        }
        catch ( MalformedURLException e )
        {
            throw new VgnSOAPException( "Could not create SOAP Engine URL using host: " + 
                                                 host + " port: "
                                                 + port + ", "
                                                 + e.toString());
        }
    }
}
