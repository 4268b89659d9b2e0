// Stand-in for RSA's Cert-J com.rsa.certj.cert.X509Certificate, decoded by the JDK's X.509
// CertificateFactory. The constructor reads one DER certificate starting at the offset; its third
// argument (the Cert-J "special" flag) is not used.
package com.rsa.certj.cert;

import java.io.ByteArrayInputStream;
import java.util.Date;

public class X509Certificate
{
    private final java.security.cert.X509Certificate cert;
    private final byte[] der;

    public X509Certificate(byte[] data, int offset, int special) throws CertificateException
    {
        try
        {
            cert = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(data, offset, data.length - offset));
            der = cert.getEncoded();
        }
        catch (java.security.cert.CertificateException e)
        {
            throw new CertificateException("Not an X.509 certificate", e);
        }
    }

    public X509Certificate(java.security.cert.X509Certificate cert) throws CertificateException
    {
        this.cert = cert;
        try
        {
            der = cert.getEncoded();
        }
        catch (java.security.cert.CertificateEncodingException e)
        {
            throw new CertificateException("The certificate cannot be encoded", e);
        }
    }

    public java.security.cert.X509Certificate getJavaCertificate()
    {
        return cert;
    }

    public byte[] getSerialNumber()
    {
        return cert.getSerialNumber().toByteArray();
    }

    public X500Name getSubjectName()
    {
        return new X500Name(cert.getSubjectX500Principal());
    }

    public X500Name getIssuerName()
    {
        return new X500Name(cert.getIssuerX500Principal());
    }

    public Date getStartDate()
    {
        return cert.getNotBefore();
    }

    public Date getEndDate()
    {
        return cert.getNotAfter();
    }

    /** Whether the date lies within the validity period. */
    public boolean checkValidityDate(Date date)
    {
        return !date.before(cert.getNotBefore()) && !date.after(cert.getNotAfter());
    }

    public int getDERLen(int special)
    {
        return der.length;
    }

    public int getDEREncoding(byte[] output, int offset, int special) throws CertificateException
    {
        if (output == null || output.length - offset < der.length)
        {
            throw new CertificateException("The output buffer is too small");
        }
        System.arraycopy(der, 0, output, offset, der.length);
        return der.length;
    }
}
