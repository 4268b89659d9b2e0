/*
 * Axis HTTP transport that sends a SOAP request over HttpURLConnection and stores the reply as the
 * response message. invoke reads the target URL and SOAPAction from the message context and its
 * Call. It authenticates with cached session cookies from the servlet request or else an encrypted
 * user token, writes the request body, then wraps the response or error stream in an Axis Message.
 * A failure is rethrown as an AxisFault, and a 401 reply becomes a fault after the response has
 * been stored.
 */
package com.garderen.security.jsse;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.tas.util.CookieHandler;
import com.garderen.tas.util.RemoteDataConfig;
import com.garderen.tas.util.RemoteDataHandler;
import com.garderen.util.Cryptography;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Call;
import org.apache.axis.transport.http.HTTPSender;

public class HTTPSSender extends HTTPSender
{
    private static ContextLogger logger = LoggingManager.getContextLogger(HTTPSSender.class);
    
    public void invoke( MessageContext msgContext ) throws AxisFault  
    {
        
        long startTime = System.currentTimeMillis();
        
        try
        {
            String targetURLString = msgContext.getStrProp("transport.url");
            RemoteDataHandler handler = RemoteDataHandler.getInstance();
            RemoteDataConfig remoteDataConfig = handler.getRemoteDataConfig();
    
            if (logger.isDebugEnabled()) logger.debug("Web Service Target URL: " + targetURLString);
            
            URL targetURL = new URL(targetURLString);
                
            HttpServletRequest request = null;
            Set cookies = null;
            
            // The SOAPAction from the message context wins; the Call's value is used only when the
            // context has none.
            String action = msgContext.getSOAPActionURI();
            Call call = (Call) msgContext.getProperty("call_object");
            if (action == null)               
                action = call.getSOAPActionURI();
                
            // The servlet request is optional; without it no cookie cache is read, and only the
            // token path below is possible.
            request = (HttpServletRequest) call.getProperty("vgn-servlet-request");
                
            String userName = msgContext.getUsername();
            
            logger.debug("Target service is: " + msgContext.getTargetService());
            
            HttpURLConnection url_connection = null;
            url_connection = (HttpURLConnection) targetURL.openConnection();
        
            if (request != null)
                cookies = (Set) request.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache");
                    
            // send the cached session cookies, or else an encrypted user token
            if (cookies == null)
            {
                // With neither cookies nor a user name, the request goes out with no
                // authentication header at all.
                if (userName != null)
                {
                    logger.debug("Setting the user name to the remote headers");
                    // The token is the text vgn_user_id= followed by the user name, encrypted and
                    // encoded with the shared secret from RemoteDataConfig before being sent in
                    // the vgn-auth-token header.
                    String tokenStr = "vgn_user_id=" + userName;
        
                    String encodedToken = Cryptography.PB_EncryptEncode(tokenStr, remoteDataConfig.getSharedSecret());
                    url_connection.setRequestProperty("vgn-auth-token", encodedToken);
                }
            }
            else
            {
                logger.debug("Setting the cookies to the remote server");
                url_connection.setRequestProperty("Cookie", CookieHandler.buildCookieString(cookies));
            }
        
            Message requestMessage = msgContext.getRequestMessage();
            String contentType = requestMessage.getContentType(msgContext.getSOAPConstants() );
            String accept = 
              "application/soap+xml,application/dime,multipart/related,text/*";
    
            if (logger.isDebugEnabled()) 
            {
                logger.debug("URL is "+targetURL);
                logger.debug("Action is "+action);
                logger.debug("ContentType is: " + contentType );
                logger.debug("Accept is: " + accept );
            }
    
            url_connection.setRequestProperty( "SOAPAction", action);
            url_connection.setRequestProperty( "Content-Type", contentType );
            url_connection.setRequestProperty( "Accept", accept );
            // Both directions must be enabled before getOutputStream opens the connection, since
            // HttpURLConnection rejects setDoOutput once connected.
            url_connection.setDoOutput(true);
            url_connection.setDoInput(true);
    
            OutputStream output_stream = url_connection.getOutputStream();
            try
            {
                requestMessage.writeTo(output_stream);
            }
            catch (Exception writeException)
            {
                // On a failed write the connection is dropped before the exception propagates, and
                // the finally block still closes the stream.
                url_connection.disconnect();
                throw writeException;
            }
            finally
            {
                output_stream.close();
            }
    
            int responseCode = url_connection.getResponseCode();
            String responseMessage = url_connection.getResponseMessage();
            String resContentType = url_connection.getContentType();
            String contentLocation = url_connection.getHeaderField("Content-Location".toLowerCase());
            
            // For status 400 and above the error stream carries the body, such as a 500 SOAP
            // fault, so it is parsed as the response. If that stream is null, the normal input
            // stream is used, which for such codes throws an IOException that the outer catch
            // turns into a fault.
            InputStream errorStream = (responseCode >= 400) ? url_connection.getErrorStream() : null;
            InputStream responseStream = (errorStream != null) ? errorStream : url_connection.getInputStream();
            Message outMsg = new Message(responseStream, false, resContentType, contentLocation);
            outMsg.setMessageType(Message.RESPONSE);
    
            msgContext.setResponseMessage(outMsg);
            
            logger.debug("Response code: " + responseCode + " message: " + responseMessage);
            logger.debug("Exit: HTTPSender, time run: " + (System.currentTimeMillis() - startTime));
            
            // Checked after setResponseMessage, so a 401 still leaves its body on the context when
            // the fault is thrown.
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED)
            {
                throw AxisFault.makeFault(new IOException("Server response returned with an Unauthorized 401 error"));
            }
        }
        catch (Throwable e)
        {
            // Exceptions are wrapped with AxisFault.makeFault, and Errors are rethrown unchanged.
            logger.debug(e);
            if (e instanceof Exception)
                throw AxisFault.makeFault((Exception)e);            
            if (e instanceof Error)
                throw (Error)e;
        }
    } 
}
