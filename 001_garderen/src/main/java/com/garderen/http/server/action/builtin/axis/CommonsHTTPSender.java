package com.garderen.http.server.action.builtin.axis;

import com.garderen.http.JSSEConfigInfo;
import com.garderen.http.client.HttpClientFactory;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.net.ssl.SSLException;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The transport pivot of an Axis client: posts the request message of the message context to its
 * target URL over HttpClient and sets the reply as the response message. A reply with an error
 * status is a fault, unless it is a SOAP fault (status 500 with an XML body), which is handed on
 * as the response. https uses the given socket factory registry; without one, the registry set up
 * by initProtocols, else the JVM's default SSL settings.
 */
public class CommonsHTTPSender extends BasicHandler
{
  private static final long serialVersionUID = 1L;

  private static volatile Registry<ConnectionSocketFactory> protocols = null;

  private final transient ContextLogger mLogger;
  private final transient CloseableHttpClient mHttpClient;
  private volatile boolean mRetryRecoverableErrors = false;

  public CommonsHTTPSender()
  {
    this(LoggingManager.getContextLogger(CommonsHTTPSender.class), null);
  }

  public CommonsHTTPSender(ContextLogger logger, Registry<ConnectionSocketFactory> registry)
  {
    mLogger = logger;
    mHttpClient = HttpClientFactory.getClient(registry != null ? registry : protocols);
  }

  /**
   * Sets up https for the senders made afterwards (without a registry of their own), with the key
   * and trust stores of the JSSE settings.
   */
  public static synchronized void initProtocols(JSSEComponent jsseComp) throws Exception
  {
    ContextLogger logger = LoggingManager.getContextLogger(CommonsHTTPSender.class);
    protocols = RegistryBuilder.<ConnectionSocketFactory>create()
        .register("http", PlainConnectionSocketFactory.getSocketFactory())
        .register("https", new HttpConnectionSocketFactory(logger, new JSSEConfigInfo(jsseComp)))
        .build();
  }

  /**
   * With true, a request that fails with a recoverable I/O error (such as a stale pooled connection
   * the server has closed) is sent once more; errors of the host, the connection set-up, SSL or a
   * time-out are not retried. Off by default.
   */
  public void enableRetryRecoverableErrors(boolean retry)
  {
    mRetryRecoverableErrors = retry;
  }

  private static boolean isRecoverable(IOException e)
  {
    return !(e instanceof InterruptedIOException || e instanceof UnknownHostException
        || e instanceof ConnectException || e instanceof SSLException);
  }

  public void invoke(MessageContext msgContext) throws AxisFault
  {
    String url = msgContext.getStrProp(MessageContext.TRANS_URL);
    CloseableHttpResponse response = null;
    try
    {
      HttpPost post = new HttpPost(url);
      Message request = msgContext.getRequestMessage();
      post.setHeader("Content-Type", request.getContentType(msgContext.getSOAPConstants()));
      String action = msgContext.useSOAPAction() ? msgContext.getSOAPActionURI() : "";
      post.setHeader("SOAPAction", "\"" + (action == null ? "" : action) + "\"");
      if (msgContext.getUsername() != null)
      {
        String credentials = msgContext.getUsername() + ":"
            + (msgContext.getPassword() == null ? "" : msgContext.getPassword());
        post.setHeader("Authorization",
            "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
      }
      if (msgContext.getTimeout() > 0)
      {
        post.setConfig(RequestConfig.custom().setSocketTimeout(msgContext.getTimeout())
            .setConnectTimeout(msgContext.getTimeout()).build());
      }
      post.setEntity(new MultipartAxisMessageEntity(msgContext, mLogger));
      if (mLogger != null && mLogger.isDebugEnabled())
      {
        mLogger.debug("Sending SOAP request to " + url);
      }

      try
      {
        response = mHttpClient.execute(post);
      }
      catch (IOException e)
      {
        if (!mRetryRecoverableErrors || !isRecoverable(e))
        {
          throw e;
        }
        if (mLogger != null && mLogger.isDebugEnabled())
        {
          mLogger.debug("Retrying SOAP request to " + url + " after " + e);
        }
        response = mHttpClient.execute(post);
      }
      int status = response.getStatusLine().getStatusCode();
      HttpEntity entity = response.getEntity();
      byte[] body = entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
      Header contentTypeHeader = response.getFirstHeader("Content-Type");
      String contentType = contentTypeHeader == null ? null : contentTypeHeader.getValue();
      Header locationHeader = response.getFirstHeader("Content-Location");
      String contentLocation = locationHeader == null ? null : locationHeader.getValue();

      boolean soapFault = status == HttpStatus.SC_INTERNAL_SERVER_ERROR && contentType != null && contentType.toLowerCase().contains("xml");
      if ((status < 200 || status > 299) && !soapFault)
      {
        throw new AxisFault("HTTP", "(" + status + ")" + response.getStatusLine().getReasonPhrase(), null, null);
      }
      Message reply = new Message(new ByteArrayInputStream(body), false, contentType, contentLocation);
      reply.setMessageType(Message.RESPONSE);
      msgContext.setResponseMessage(reply);
    }
    catch (AxisFault fault)
    {
      throw fault;
    }
    catch (Exception e)
    {
      if (mLogger != null)
      {
        mLogger.debug("SOAP request to " + url + " failed", e);
      }
      throw AxisFault.makeFault(e);
    }
    finally
    {
      if (response != null)
      {
        try
        {
          response.close();
        }
        catch (Exception ignore)
        {
        }
      }
    }
  }
}
