package com.garderen.soap.client;

import com.garderen.soap.VgnSOAPConstants;
import com.garderen.soap.VgnSOAPException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.servlet.http.HttpSession;

import org.apache.soap.encoding.soapenc.Base64;

 /**
 *  <p>HttpSOAPTransport is a class that can be delegated to to
 *  make a specific kind of SOAP call, implemented by the SOAP
 *  call engine (3rd party p) - either Confluent/IBM/Apache
 *  at time of writing</p>
 *
 *  <p>As this is a class specific to making HTTP calls as
 *  opposed to other possible protocols, we use standard
 *  J2EE elements like session and </p>
 *
 */
public class HttpSOAPTransport implements ISOAPTransport {

  /**
   * Executes a generic SOAP invocation using session-level interaction
   * with an HttpSOAP transport.
   */
  public void processCall(ISOAPCall call, Object context) 
    throws Exception 
    {
      // context must be an HttpSession; any other object fails this cast with ClassCastException.
      HttpSession session;
      session = (HttpSession) context;
      //
      processRequestHeaders(call, session);
      // Request headers are set before invoke and response headers read after it, so a cookie from
      // one call is sent on the next call in the same session.
      call.invoke(getSoapUrl(session));
      processResponseHeaders(call, session);
    }

  /**
   * Create a new ISOAPCall obect to make the invocations upon.
   * Called by ObjectProxies and ServiceManagers to fetch the
   * callers resource to execute their methods on.
   */
  public ISOAPCall genCall() {
    // A new call object every time, cleared so its Call exists before use.
    ApacheCall call = new ApacheCall();
    call.clear();
    return call;
  }

  /**
   * Fetch the SOAP invocation's session cookie from an ISOAPCall.
   * @param call the response call containing the cookie to extract.
   * @return the cookie maintained by the SOAP call.
   */
  protected String getSessionCookie(ISOAPCall call) {
    Hashtable responseHeaders;
    String key;
    Enumeration e;

    // No header table means no cookie.
    responseHeaders = call.getResponseHeaders();
    if (responseHeaders == null) {
      return null;
    }
    e = responseHeaders.keys();
    String cookie = null;
    while (e.hasMoreElements()) {
      key = (String) e.nextElement();
      // The key must be exactly "Set-Cookie". Only the part before the first ';' is kept, e.g.
      // "id=abc; Path=/" gives "id=abc".
      if (key.equals("Set-Cookie")) {
        cookie = (String) responseHeaders.get(key);
        int end = cookie.indexOf(";");
        if (end >= 0) {
          cookie = cookie.substring(0, end);
        }
      }
    }
    return cookie;
  }

  /**
   * ProcessResponseHeaders extracts the session cookie stored in
   * a protocol-specific way by the calling thread and stored
   * in the ISOAPCall object, and caches it in the provided
   * HttpSession object as a Hashtable, keyed by the string
   * "SoapSessionCookie".
   * @param call the ISOAPCall that will maintain the session cookie
   * @param session an HttpSession - a Hashtable of the cookie is stored
   * as an attribute of the session
   */
  protected void processResponseHeaders(ISOAPCall call, HttpSession session) {
    String sessionCookie;
    Hashtable ht;

    sessionCookie = getSessionCookie(call);
    // The attribute is replaced only when a new cookie arrives, so the last cookie seen keeps
    // being sent.
    if (sessionCookie != null) {
        ht = new Hashtable();
        ht.put("Cookie", sessionCookie);
        session.setAttribute("SoapSessionCookie", ht);
    }
  }

  /**
   * processRequestHeaders sets up any session cookie that's been
   * cached by the transport on the ISOAPCall that it's been
   * provided.
   * @param call the ISOAPCall on which to set the session cookie + other stuff
   * @param session the HttpSession holding the cached session cookie
   */
  protected void processRequestHeaders(ISOAPCall call, HttpSession session) {
    Hashtable ht;
    Properties env;
    String password, username, auth;
    String cachedUserName, cachedPassword;
    
    // The cookie table from an earlier response, or null before the first one.
    ht = (Hashtable) session.getAttribute("SoapSessionCookie");

    // We also check to see if we need to set up any
    // explicitly requested user info:

    env = System.getProperties();
    // Credentials come from JVM-wide system properties under the JNDI principal and credentials
    // keys, so every session in the process uses the same user.
    username = env.getProperty(Context.SECURITY_PRINCIPAL);
    password = env.getProperty(Context.SECURITY_CREDENTIALS);    
    
    if (username != null) {//user wants to authenticate        
        cachedUserName = (String)session.getAttribute(VgnSOAPConstants.USERNAME);
        cachedPassword = (String)session.getAttribute(VgnSOAPConstants.PASSWORD);
        
        // The cached header is reused only when both name and password match the cached ones;
        // otherwise a new header is built and cached with them.
        if ((cachedUserName != null) && (username.equals(cachedUserName)) && (cachedPassword != null) && (password.equals(cachedPassword))) {
            auth = (String)session.getAttribute(VgnSOAPConstants.AUTH_HEADER);
        }
        else {
            // Example: user "a" and password "b" give "Basic YTpi". getBytes uses the platform
            // default charset.
            auth = "Basic " + 
                org.apache.soap.encoding.soapenc.Base64.encode((username + ":" + 
                password).getBytes());
            
            session.setAttribute(VgnSOAPConstants.USERNAME, username);
            session.setAttribute(VgnSOAPConstants.PASSWORD, password);
            session.setAttribute(VgnSOAPConstants.AUTH_HEADER, auth);
        }

        if (ht == null) {
            ht = new Hashtable();
        }
        // When the table came from the session, this entry is added to that stored table and stays
        // in it for later calls.
        ht.put("Authorization", auth);
    }
    
    // Passes null when there is neither a cookie nor a user.
    call.setRequestHeaders(ht);
  }


  /**
   * Retreives the URL used by a client to connect to the SOAP Engine.
   * In the absence of a specific SOAP URL setting in the requesting HttpSession,
   * the client looks in System properties for keys 'vgn.soap.host' and
   * 'vgn.soap.port" that indicate the SOAP engine location (server and port),
   * then in the vgnsoapclient.properties resource.
   * With neither set, a default of "localhost:7021" is assumed.
   *
   * Once the SOAP URL has been determined it is stored in the session so
   * that it need not be recalculated.
   *
   */

  protected URL getSoapUrl(HttpSession session) throws VgnSOAPException {
    URL result;
    Properties props;
    String host, port;
    InputStream is;

    // Cached per session, so a session that already has a URL does not see later changes to the
    // properties.
    result = (URL) session.getAttribute(VgnSOAPConstants.SOAP_URL_KEY);
    if (result == null) {
      // First check system properties for an explicitly set userdefined URL
      props = System.getProperties();
      host = props.getProperty(VgnSOAPConstants.HOST_PROPNAME);
      port = props.getProperty(VgnSOAPConstants.PORT_PROPNAME);

      // Next check closest properties file for a properties file
      if ((host == null) || (port == null)) {
          // props is the system Properties object itself, so the file's entries are loaded into
          // the system properties of the whole JVM.
          try {
              is = this.getClass().getResourceAsStream("/"+VgnSOAPConstants.PROPERTY_FILE);
              if (is != null) {
                  try {
                      props.load(is);
                  } finally {
                      is.close();
                  }
              }
          } catch (IOException ioe) {
              // Just let default values be used;
          } finally {
              // A value already found in the system properties wins over the file. Defaults apply
              // when neither has one, and because this is in finally, also after an IOException.
              if (host == null)
                  host = props.getProperty(VgnSOAPConstants.HOST_PROPNAME, VgnSOAPConstants.DEFAULT_HOST);
              if (port == null)
                  port = props.getProperty(VgnSOAPConstants.PORT_PROPNAME, VgnSOAPConstants.DEFAULT_PORT);
          }
      }
      
      result = makeSOAPUrl(host, port);
      session.setAttribute(VgnSOAPConstants.SOAP_URL_KEY, result);
    }

    return result;
  }

  /**
   * Helper method for constructing a URL to a SOAP engine from a host and port.
   * @see getSoapUrl()
   */

  static URL makeSOAPUrl(String host, String port)  throws VgnSOAPException {
    URL result;
    String tst = null;

    try {
        tst = "http://"
          + host.trim()
          + ":"
          + port.trim()
          + VgnSOAPConstants.SOAP_ENGINE_CONTEXT;
        result = new URL(tst);
    } catch (MalformedURLException murle) {
      // Only a malformed URL is wrapped here.
      throw new VgnSOAPException("Could not create SOAP Engine URL using host: " + host + " port: " + port + ", " + murle.toString());
    }

    return result;
  }

}
