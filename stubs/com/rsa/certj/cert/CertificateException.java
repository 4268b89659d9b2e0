// Stand-in for RSA's Cert-J com.rsa.certj.cert.CertificateException: a certificate or request
// could not be decoded or encoded.
package com.rsa.certj.cert;

public class CertificateException extends Exception
{
    public CertificateException(String message)
    {
        super(message);
    }

    public CertificateException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
