package com.garderen.appservers;

import java.io.IOException;
import java.net.URI;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

import org.apache.activemq.broker.SslContext;
import org.apache.activemq.transport.TransportFactory;
import org.apache.activemq.transport.nio.NIOSSLTransportFactory;
import org.apache.activemq.util.IOExceptionSupport;

public class NIOSSLContextTransportFactory extends NIOSSLTransportFactory {

    // Transport scheme that uses a supplied SSLContext instead of the
    // default NIO SSL transport configuration.
    public static final String SCHEME = "nio+ssl+context";
    /**
     * Static, so every instance of this factory uses the context stored by the first registration.
     */
    public static SSLContext sslContext = null;

    // Registering the scheme should happen one time.
    public static void register() throws Exception {
        NIOSSLContextTransportFactory.register(null);
    }

    // Registers the scheme with the given SSLContext, or the default
    // SSLContext when none is given. Only the first registration takes effect.
    public static void register(final SSLContext sslCtx) throws Exception {
        // first lets check that we didn't enable a scheme
        try {
            // The lookup throws when the scheme is unknown. Registration happens only in that
            // branch, so a later call with another context leaves the first one in place.
            TransportFactory.findTransportFactory(new URI(SCHEME, "schema", null));
        }
        catch (final Exception e) {
            // we need to register the scheme
            if (null != sslCtx) {
                sslContext = sslCtx;
            }
            else {
                sslContext = SSLContext.getDefault();
            }
            TransportFactory.registerTransportFactory(SCHEME, new NIOSSLContextTransportFactory());
        }
    }

    @Override
    protected SocketFactory createSocketFactory() throws IOException {

        // A context that ActiveMQ has made current takes precedence over the registered one.
        if (SslContext.getCurrentSslContext() != null) {
            final SslContext ctx = SslContext.getCurrentSslContext();
            try {
                return ctx.getSSLContext().getSocketFactory();
            }
            catch (final Exception e) {
                throw IOExceptionSupport.create(e);
            }
        }
        else {
            try {
                // If register was never called, this is null, and the resulting exception is
                // rethrown as IOException.
                return sslContext.getSocketFactory();
            }
            catch (final Exception e) {
                throw IOExceptionSupport.create(e);
            }
        }
    }

}
