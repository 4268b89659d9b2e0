/*
 * Wraps an SSLContext's server socket factory so that each server socket it creates enables only a
 * filtered set of cipher suites. The constructor reads the suites a fresh socket enables by
 * default. It keeps those matching at least one include regex and no exclude regex. Regex lists
 * come from the constructor arguments, else from system properties, else from built-in defaults.
 * The three createServerSocket overloads delegate to the wrapped factory and apply the precomputed
 * list.
 */
package com.garderen.http;

import com.garderen.util.OSInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

public class JSSEServerSocketFactory extends SSLServerSocketFactory {

    /**
     * Appended inside the exclude group: outside an IBM JVM the default exclude pattern becomes
     * .*(anon|EXPORT|3DES|RC4|DSS|SSL).*, so suite names containing SSL are dropped as well.
     */
    private static String JVM_SSL_CIPHERS_EXCLUDE
        = OSInfo.getOSInfo().isIBMJVM() ? "" : "|SSL";
    
    private static final String SSL_CIPHERS_INCLUDE_SYSTEM_PROP = "com.garderen.ssl.ciphers.include";
    /**
     * Patterns are applied with String.matches, which needs the whole name to match; hence the
     * leading and trailing .* in both defaults.
     */
    private static final String SSL_CIPHERS_INCLDUE_DEFAULT = ".*(ECDHE|DHE|TLS_EMPTY_RENEGOTIATION_INFO_SCSV).*";

    private static final String SSL_CIPHERS_EXCLUDE_SYSTEM_PROP = "com.garderen.ssl.ciphers.exclude";
    private static final String SSL_CIPHERS_EXCLUDE_DEFAULT
     = ".*(anon|EXPORT|3DES|RC4|DSS" + JVM_SSL_CIPHERS_EXCLUDE + ").*";

    private Set<String> ciphersExcludeREs;
    private Set<String> ciphersIncludeREs;
    private Set<String> defaultCipherSuites;
    private String[] enabledCipherSuites;
    private SSLServerSocketFactory internalFactory;

    /**
     * The order follows the candidate set's iteration, which for a HashSet is unspecified. For
     * instance, TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 matches an include pattern and no exclude
     * pattern, so it stays; TLS_RSA_WITH_AES_128_CBC_SHA matches no include pattern and
     * TLS_DHE_DSS_WITH_AES_128_CBC_SHA hits DSS, so both are dropped.
     */
    private static String[] filterCiphers(final Set<String> candidates,
                                          final Set<String> includeREs,
                                          final Set<String> excludeREs) {
        final List<String> filteredList = new ArrayList<String>(candidates.size());
        for (final String cipher : candidates) {
            if (matches(cipher, includeREs, true) && !matches(cipher, excludeREs, false)) {
                filteredList.add(cipher);
            }
        }
        return filteredList.toArray(new String[filteredList.size()]);
    }

    /**
     * A null or empty regex set yields matchDefault: true for includes, so everything passes, and
     * false for excludes, so nothing is removed.
     */
    private static boolean matches(final String cipher, final Set<String> regexes,
                                   final boolean matchDefault) {
        boolean matches = false;
        if (null != regexes && !regexes.isEmpty()) {
            for (final String pattern : regexes) {
                if (cipher.matches(pattern)) {
                    matches = true;
                    break;
                }
            }
        } else {
            matches = matchDefault;
        }
        return matches;
    }

    public JSSEServerSocketFactory(final SSLContext sslContext) throws IOException {
        this(sslContext, null, null);
    }

    public JSSEServerSocketFactory(final SSLContext sslContext, final String ciphersIncludeREs,
                                   final String ciphersExcludeREs) throws IOException {
        internalFactory = sslContext.getServerSocketFactory();
        // An unbound probe socket is made only to read the default enabled suites, and it is
        // closed even if reading them fails.
        final SSLServerSocket probeSocket = SSLServerSocket.class
                .cast(internalFactory.createServerSocket());
        try {
            defaultCipherSuites = new HashSet<String>(Arrays.asList(probeSocket
                    .getEnabledCipherSuites()));
        } finally {
            probeSocket.close();
        }

        // A null argument falls back to the system property and then the default; an empty string
        // is kept and becomes an empty set, which turns that filter off.
        this.ciphersIncludeREs = stringToSet(null != ciphersIncludeREs ? ciphersIncludeREs
                : System.getProperty(SSL_CIPHERS_INCLUDE_SYSTEM_PROP, SSL_CIPHERS_INCLDUE_DEFAULT));
        this.ciphersExcludeREs = stringToSet(null != ciphersExcludeREs ? ciphersExcludeREs
                : System.getProperty(SSL_CIPHERS_EXCLUDE_SYSTEM_PROP, SSL_CIPHERS_EXCLUDE_DEFAULT));
        this.enabledCipherSuites = filterCiphers(defaultCipherSuites, this.ciphersIncludeREs,
                this.ciphersExcludeREs);
    }

    public ServerSocket createServerSocket(int port) throws IOException {
        final SSLServerSocket socket = (SSLServerSocket)internalFactory.createServerSocket(port);
        socket.setEnabledCipherSuites(enabledCipherSuites);
        return socket;
    }

    public ServerSocket createServerSocket(int port, int backlog) throws IOException {
        final SSLServerSocket socket = (SSLServerSocket)internalFactory.
                                               createServerSocket(port, backlog);
        socket.setEnabledCipherSuites(enabledCipherSuites);
        return socket;
    }

    public ServerSocket createServerSocket(int port, int backlog, InetAddress bindAddress)
                                           throws IOException {
        final SSLServerSocket socket = (SSLServerSocket)internalFactory.
                      createServerSocket(port, backlog, bindAddress);
        socket.setEnabledCipherSuites(enabledCipherSuites);
        return socket;
    }

    /**
     * These return the wrapped factory's lists, not the filtered enabled list.
     */
    public String[] getDefaultCipherSuites() {
        return internalFactory.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return internalFactory.getSupportedCipherSuites();
    }

    /**
     * Splits on commas and trims each token; null gives an immutable empty set.
     */
    private Set<String> stringToSet(final String regularExpressions) {
        Set<String> reSet = Collections.emptySet();
        if (null != regularExpressions) {
            reSet = new HashSet<String>();
            final StringTokenizer tokenizer = new StringTokenizer(regularExpressions, ",");
            while (tokenizer.hasMoreTokens()) {
                reSet.add(tokenizer.nextToken().trim());
            }
        }
        return reSet;
    }
}
