package com.garderen.security.jsse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLSession;

import org.junit.Test;

public class OpenHostnameVerifierTest {

    // self-signed, subject "CN=search.example.test, O=Test"
    private static final String CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBdDCCARqgAwIBAgIJAPp0lJmp4kaFMAoGCCqGSM49BAMCMC0xDTALBgNVBAoT\n"
            + "BFRlc3QxHDAaBgNVBAMTE3NlYXJjaC5leGFtcGxlLnRlc3QwIBcNMjYxMjE0MjMz\n"
            + "MjA4WhgPMjEyNjExMjAyMzMyMDhaMC0xDTALBgNVBAoTBFRlc3QxHDAaBgNVBAMT\n"
            + "E3NlYXJjaC5leGFtcGxlLnRlc3QwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQU\n"
            + "NdqR3kGNVGTYrYlvGHCGxhuRqn0o9LgOxsHaYxLH4QMiYE92xbDExvc6+XyorLv5\n"
            + "3aMpbPObGpFmi0Nn1spCoyEwHzAdBgNVHQ4EFgQUau/Lcma/gOtZJZpuLdPaYDn7\n"
            + "iIswCgYIKoZIzj0EAwIDSAAwRQIhAODaPWmm7VW0yyKrJn8HaREXeaH4HPoh0D+X\n"
            + "QaC2ZH+GAiAnWuiwVEQcoOBlt6UshTg7Ld0zL4IZp3HAw2vodMrboQ==\n"
            + "-----END CERTIFICATE-----\n";

    // self-signed CA, subject "CN=ca.example.test, O=Test"
    private static final String CA_CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBqTCCAU+gAwIBAgIUSQQRm0WDwQTie9c4Sz+2kb0DZTgwCgYIKoZIzj0EAwIw\n"
            + "KTENMAsGA1UECgwEVGVzdDEYMBYGA1UEAwwPY2EuZXhhbXBsZS50ZXN0MCAXDTI2\n"
            + "MTIxNzIwNDQxNloYDzIxMjYxMTIzMjA0NDE2WjApMQ0wCwYDVQQKDARUZXN0MRgw\n"
            + "FgYDVQQDDA9jYS5leGFtcGxlLnRlc3QwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNC\n"
            + "AAQP3RknaHGwmlHWcZsjVZKKO7JkL4NG7QErP+cSN0946ecJ/xovGNsVp31OTCIX\n"
            + "H1Ic7FvclL1aD773mpVhLST9o1MwUTAdBgNVHQ4EFgQUvbRp7IBGx0fs0BnPEZoQ\n"
            + "Qcv67lEwHwYDVR0jBBgwFoAUvbRp7IBGx0fs0BnPEZoQQcv67lEwDwYDVR0TAQH/\n"
            + "BAUwAwEB/zAKBggqhkjOPQQDAgNIADBFAiAEXdWmdmLkDPLFX6XiAOcrPqFqetoA\n"
            + "X74VJ2KO0FMJDgIhAJQmRn+kHQ8UjpP5joYDR8QoluaF61uafK4BW3S3Kytd\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void enabledVerifierAcceptsOnlyTheHostNamedByTheCertificateCommonName() throws Exception {
        final Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERT.getBytes(StandardCharsets.US_ASCII)));
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SSLSession.class }, (proxy, method, args) -> {
                    if (method.getName().equals("getPeerCertificates")) {
                        return new Certificate[] { cert };
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        OpenHostnameVerifier verifier = new OpenHostnameVerifier(true);

        assertTrue(verifier.verify("SEARCH.example.test", session));
        assertFalse(verifier.verify("other.example.test", session));
    }

    @Test
    public void enabledVerifierChecksOnlyTheLeafCertificateOfTheChain() throws Exception {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        final Certificate leaf = factory
                .generateCertificate(new ByteArrayInputStream(CERT.getBytes(StandardCharsets.US_ASCII)));
        final Certificate ca = factory
                .generateCertificate(new ByteArrayInputStream(CA_CERT.getBytes(StandardCharsets.US_ASCII)));
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SSLSession.class }, (proxy, method, args) -> {
                    if (method.getName().equals("getPeerCertificates")) {
                        return new Certificate[] { leaf, ca };
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        OpenHostnameVerifier verifier = new OpenHostnameVerifier(true);

        assertTrue(verifier.verify("search.example.test", session));
        assertFalse(verifier.verify("ca.example.test", session));
    }
}
