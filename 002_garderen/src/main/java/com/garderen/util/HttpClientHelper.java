package com.garderen.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * Provides some helper methods for using HttpClient.
 */
public class HttpClientHelper
{
   /**
    * The HttpClient MultiThreadedHttpConnectionManager timeout waiting to obtain an available connection.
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

   // The default thread-safe HttpClient connection manager.
   private static final MultiThreadedHttpConnectionManager mtHttpClientConnMgr = new MultiThreadedHttpConnectionManager();
   /**
    * Static initializers run in text order, so the manager is configured here before mtHttpClient
    * is built on it below.
    */
   static
   {
      // Configure connection manager timeouts
      HttpConnectionManagerParams connectionManagerParams = new HttpConnectionManagerParams();
      // Both timeouts are in milliseconds: 30000 ms is 30 seconds.
      connectionManagerParams.setConnectionTimeout(CONNECTION_MANAGER_TIMEOUT);
      connectionManagerParams.setSoTimeout(SOCKET_TIMEOUT);

      // Configure connection manager max connections
      connectionManagerParams.setDefaultMaxConnectionsPerHost(MAX_CONNECTIONS_PER_HOST);
      // The per-host limit is 16 and the total is 64, so the total only binds when four or more
      // hosts are in use.
      connectionManagerParams.setMaxTotalConnections(MAX_TOTAL_CONNECTIONS);

      // Apply parms to the multi-threaded connection manager
      mtHttpClientConnMgr.setParams(connectionManagerParams);
   }
   /**
    * This client is shared by every caller. getHttpClient(HttpVersion) changes its protocol
    * version for all users, not only for the caller.
    */
   private static final HttpClient mtHttpClient = new HttpClient(mtHttpClientConnMgr);

   /**
    * Gets the thread-safe HttpClient with a multi-threaded connection manager.
    *
    * @return a thread-safe HttpClient with a multi-threaded connection manager.
    */
   public static final HttpClient getHttpClient()
   {
      return mtHttpClient;
   }

   /**
    * Gets the thread-safe HttpClient with a multi-threaded connection manager.
    * 
    * @param httpVersion The version of the HTTP protocol to use.
    * @return a thread-safe HttpClient with a multi-threaded connection manager.
    */
   public static final HttpClient getHttpClient(HttpVersion httpVersion)
   {
      // Set the HTTP protocol to use
      mtHttpClient.getParams().setParameter(HttpMethodParams.PROTOCOL_VERSION, httpVersion);

      // Return the client
      return mtHttpClient;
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
         // Create the reader to read the stream
         Reader reader = new InputStreamReader(is, charSet);

         // Create the data stream to write to
         ByteArrayOutputStream baos = new ByteArrayOutputStream();

         // Copy the input stream data to the output stream
         int c = reader.read();
         // The whole stream is buffered in memory. The caller's stream is left at its end and
         // still open.
         while (c != -1)
         {
            baos.write(c);
            c = reader.read();
         }

         // Return the byte array as an input stream
         return new ByteArrayInputStream(baos.toByteArray());
      }

      // The data stream wasn't available
      return null;
   }
}
