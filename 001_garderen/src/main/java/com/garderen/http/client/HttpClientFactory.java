package com.garderen.http.client;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * Factory that returns a pooled HTTP client.
 * This client is thread-safe and should be reused.
 */
public class HttpClientFactory
{

    /**
     * Returns the Properties constants: 30000 ms for both the connect and socket timeouts, 16
     * connections per route and 64 in total.
     */
    public static class DefaultProperties
    implements Properties
    {
        public int getConnectionTimeout()
        {
            return DEFAULT_CONNECTION_TIMEOUT;
        }

        public int getSocketTimeout()
        {
            return DEFAULT_SOCKET_TIMEOUT;
        }

        public int getMaxHostConnections()
        {
            return DEFAULT_MAX_CONNECTIONS_PER_HOST;
        }

        public int getMaxTotalConnections()
        {
            return DEFAULT_MAX_TOTAL_CONNECTIONS;
        }
    }

    /**
     * Utility interface for configurable properties.
     */
    public interface Properties
    {
        /** Default connection timeout in ms */
        public static final int DEFAULT_CONNECTION_TIMEOUT = 30000;
        /** Default socket timeout in ms */
        public static final int DEFAULT_SOCKET_TIMEOUT = 30000;
        /** Default max number of connections per host. */
        public static final int DEFAULT_MAX_CONNECTIONS_PER_HOST = 16;
        /** Default max number of connections total. */
        public static final int DEFAULT_MAX_TOTAL_CONNECTIONS = 64;

        /**
         * Get the connection timeout.
         * @return Connection TImeout in milliseconds.
         */
        int getConnectionTimeout();

        /**
         * Get the socket timeout
         * @return Timeout in milliseconds.
         */
        int getSocketTimeout();

        /**
         * Get the max number of connections allowed, per host.
         * @return max connections per host.
         */
        int getMaxHostConnections();

        /**
         * Get the maximum number of connections allowed.
         * @return Max number of connections.
         */
        int getMaxTotalConnections();
    }

    /**
     * Creates a pooled client with given properties and the default socket factory registry.
     * @param properties Properties for configuring the client.
     * @return CloseableHttpClient configured with provided properties.
     */
    public static CloseableHttpClient getClient(final Properties properties)
    {
        // The default registry registers only http and https.
        return getClient(properties, getDefaultRegistry());
    }

    /**
     * Creates a pooled client with given properties and socket factory registry.
     * @param properties Properties for configuring the client.
     * @param socketFactoryRegistry Registry of socket factories (http and https)
     * @return  CloseableHttpClient configured with provided properties.
     */
    public static CloseableHttpClient getClient(final Properties properties,
                                                final Registry<ConnectionSocketFactory> socketFactoryRegistry)
    {
        // Each call builds its own pool. Clients from separate calls share no connections, so
        // callers should keep and reuse one client.
        final PoolingHttpClientConnectionManager poolingmgr = new PoolingHttpClientConnectionManager(socketFactoryRegistry);
        // The per-route cap applies to each target host and the total cap across all hosts. With
        // the defaults, at most four hosts can each hold 16 connections at once.
        poolingmgr.setDefaultMaxPerRoute(properties.getMaxHostConnections());
        poolingmgr.setMaxTotal(properties.getMaxTotalConnections());

        // Timeouts are in milliseconds. The stale check tests a pooled connection before it is
        // reused, which adds a small cost to each request.
        RequestConfig defaultRequestConfig = RequestConfig.custom()
                                                          .setConnectTimeout(properties.getConnectionTimeout())
                                                          .setSocketTimeout(properties.getSocketTimeout())
                                                          .setStaleConnectionCheckEnabled(true).build();

        // useSystemProperties makes the builder also consult standard JVM networking properties,
        // such as proxy settings.
        return HttpClients.custom()
                              .setConnectionManager(poolingmgr)
                              .setDefaultRequestConfig(defaultRequestConfig)
                              .useSystemProperties()
                              .build();
    }

    /**
     * Return default socket factory registry for HTTP and HTTPS
     * @return Registry of connection socket factories.
     */
    private static Registry<ConnectionSocketFactory> getDefaultRegistry() {
        // Keys are URI schemes, and a scheme that is not registered cannot be connected to. HTTPS
        // uses the JVM default SSL socket factory and the default hostname verifier.
        return RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .register("https", new SSLConnectionSocketFactory((SSLSocketFactory)SSLSocketFactory.getDefault(), SSLConnectionSocketFactory.getDefaultHostnameVerifier()))
                .build();
    }

    /**
     * Creates a pooled client with default properties.
     * @return CloseableHttpClient configured with default properties.
     */
    public static CloseableHttpClient getClient()
    {
        return getClient(new DefaultProperties());
    }

    /**
     * Creates a pooled client with default properties and supplied socket factory registry.
     * @param socketFactoryRegistry Registry of socket factories (http and https); the default registry is used if null
     * @return CloseableHttpClient configured with default properties.
     */
    public static CloseableHttpClient getClient(final Registry<ConnectionSocketFactory> socketFactoryRegistry)
    {
        // A null registry falls back to the default here. The two-argument getClient has no such
        // fallback.
        return getClient(new DefaultProperties(),
                socketFactoryRegistry == null ? getDefaultRegistry() : socketFactoryRegistry);
    }


}
