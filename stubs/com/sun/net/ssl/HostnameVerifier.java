// Stand-in for com.sun.net.ssl.HostnameVerifier, the hostname check of the early JSSE HTTPS
// handler (com.sun.net.ssl.HttpsURLConnection), which Java 8 still shipped and later Java dropped:
// asked whether a connection to urlHostname may go on when the server's certificate names
// certHostname.
package com.sun.net.ssl;

public interface HostnameVerifier {

    boolean verify(String urlHostname, String certHostname);
}
