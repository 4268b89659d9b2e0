package com.garderen.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import com.garderen.http.IJSSEConfig;
import com.garderen.http.JSSESocketFactory;
import com.garderen.logging.LoggingManager;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.Configurable;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHeader;

/**
 * Provides some helper methods for using HttpClient.
 */
public class HttpClientHelper
{
   /**
    * The timeout waiting to obtain a connection (the connect timeout of each request).
    */
   public static final int CONNECTION_MANAGER_TIMEOUT = 30000;

   /**
    * The socket read timeout.
    */
   public static final int SOCKET_TIMEOUT = 30000;

   /**
    * The default maximum connections allowed to a host.
    */
   public static final int MAX_CONNECTIONS_PER_HOST = 16;

   /**
    * The total maximum connections allowed.
    */
   public static final int MAX_TOTAL_CONNECTIONS = 64;

   // The shared thread-safe client; replaced once initProtocols has set up the https scheme.
   private static volatile CloseableHttpClient mtHttpClient = createClient(
         RegistryBuilder.<ConnectionSocketFactory>create()
               .register("http", PlainConnectionSocketFactory.getSocketFactory())
               .register("https", SSLConnectionSocketFactory.getSocketFactory())
               .build());

   private static volatile boolean initialized = false;

   private static CloseableHttpClient createClient(Registry<ConnectionSocketFactory> registry)
   {
      PoolingHttpClientConnectionManager connMgr = new PoolingHttpClientConnectionManager(registry);
      connMgr.setDefaultMaxPerRoute(MAX_CONNECTIONS_PER_HOST);
      connMgr.setMaxTotal(MAX_TOTAL_CONNECTIONS);
      RequestConfig config = RequestConfig.custom()
            .setConnectTimeout(CONNECTION_MANAGER_TIMEOUT)
            .setSocketTimeout(SOCKET_TIMEOUT)
            .build();
      return HttpClients.custom().setConnectionManager(connMgr).setDefaultRequestConfig(config).build();
   }

   /**
    * Gets the thread-safe HttpClient with a pooling connection manager.
    *
    * @return a thread-safe HttpClient shared by every caller.
    */
   public static final CloseableHttpClient getHttpClient()
   {
      return mtHttpClient;
   }

   /**
    * Whether initProtocols has set up the https scheme of the shared client.
    */
   public static final boolean isInitialized()
   {
      return initialized;
   }

   /**
    * Sets up the shared client so https uses the key and trust stores of the given JSSE settings.
    * The client used before is left open, so requests already running on it can finish.
    */
   public static final synchronized void initProtocols(IJSSEConfig jsseConfig) throws Exception
   {
      SSLSocketFactory sslFactory = JSSESocketFactory.getSSLSocketFactory(
            LoggingManager.getContextLogger(HttpClientHelper.class), jsseConfig);
      mtHttpClient = createClient(RegistryBuilder.<ConnectionSocketFactory>create()
            .register("http", PlainConnectionSocketFactory.getSocketFactory())
            .register("https", new SSLConnectionSocketFactory(sslFactory,
                  SSLConnectionSocketFactory.getDefaultHostnameVerifier()))
            .build());
      initialized = true;
   }

   /**
    * The request settings the client applies by default, or null when it does not expose them.
    */
   public static final RequestConfig getDefaultRequestConfig(CloseableHttpClient client)
   {
      return (client instanceof Configurable) ? ((Configurable) client).getConfig() : null;
   }

   /**
    * The response body stream, or null when the response has no body. It stays tied to the
    * response, which the caller closes.
    */
   public static final InputStream getInputStream(HttpResponse response) throws IOException
   {
      HttpEntity entity = response.getEntity();
      return entity == null ? null : entity.getContent();
   }

   /**
    * All headers of the given name joined into one, their values separated by ", ", or null when
    * the response has none.
    */
   public static final Header getCondensedHeader(String name, HttpResponse response)
   {
      Header[] headers = response.getHeaders(name);
      if (headers == null || headers.length == 0)
      {
         return null;
      }
      if (headers.length == 1)
      {
         return headers[0];
      }
      StringBuilder value = new StringBuilder();
      for (int i = 0; i < headers.length; i++)
      {
         if (i > 0)
         {
            value.append(", ");
         }
         value.append(headers[i].getValue());
      }
      return new BasicHeader(name, value.toString());
   }

   /**
    * Gets the contents of the <code>InputStream</code> as a <code>String</code>.
    *
    * @param is The input stream
    * @param charSet The character encoding to read the input stream data
    * @return The input stream contents as a <code>String</code>
    * @throws IOException if the input stream could not be read.
    */
   public static final String getStringFromInputStream(InputStream is, String charSet) throws IOException
   {
      // If the data stream was found
      if (is != null)
      {
         // Create the reader to read the stream
         Reader reader = new InputStreamReader(is, charSet);

         // Use a string builder to be more efficient
         StringBuilder buf = new StringBuilder(1024);

         // Read the data from the stream
         int c = reader.read();
         // The stream is read one character at a time to its end. The reader wraps the caller's
         // stream and is not closed, so closing stays with the caller.
         while (c != -1)
         {
            // The cast is exact because c is 0 to 65535 once -1 is excluded.
            buf.append((char)c);
            c = reader.read();
         }

         // Return the data as a string
         return buf.toString();
      }

      // The data stream wasn't available
      return null;
   }

   /**
    * Clones the contents of InputStream.
    *
    * @param is The input stream
    * @param charSet The character encoding to read the input stream data
    * @return The input stream contents as an InputStream ready to be read.
    * @throws IOException if the input stream could not be read.
    */
   public static final InputStream cloneInputStream(InputStream is, String charSet) throws IOException
   {
      // If the data stream was found
      if (is != null)
      {
         // Create the reader, which checks that the character encoding is supported
         Reader reader = new InputStreamReader(is, charSet);

         // Create the data stream to write to
         ByteArrayOutputStream baos = new ByteArrayOutputStream();

         // Copy the input stream data to the output stream
         int c = is.read();
         // The whole stream is buffered in memory. The caller's stream is left at its end and
         // still open.
         while (c != -1)
         {
            baos.write(c);
            c = is.read();
         }

         // Return the byte array as an input stream
         return new ByteArrayInputStream(baos.toByteArray());
      }

      // The data stream wasn't available
      return null;
   }
}
