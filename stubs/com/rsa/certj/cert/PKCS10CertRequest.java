// Stand-in for RSA's Cert-J com.rsa.certj.cert.PKCS10CertRequest: a PKCS #10 certificate request,
// read from its DER encoding (starting at the offset; the third, "special" argument is not used).
// It gives the encoding back and the subject name.
package com.rsa.certj.cert;

import java.util.Arrays;

import javax.security.auth.x500.X500Principal;

public class PKCS10CertRequest
{
    private final byte[] der;
    private final X500Name subject;

    public PKCS10CertRequest(byte[] data, int offset, int special) throws CertificateException
    {
        try
        {
            // CertificationRequest ::= SEQUENCE { certificationRequestInfo SEQUENCE { version
            // INTEGER, subject Name, ... }, signatureAlgorithm, signature }
            int[] outer = header(data, offset, 0x30);
            der = Arrays.copyOfRange(data, offset, outer[0] + outer[1]);
            int[] info = header(data, outer[0], 0x30);
            int[] version = header(data, info[0], 0x02);
            int nameStart = version[0] + version[1];
            int[] name = header(data, nameStart, 0x30);
            subject = new X500Name(new X500Principal(Arrays.copyOfRange(data, nameStart, name[0] + name[1])));
        }
        catch (RuntimeException e)
        {
            throw new CertificateException("Not a PKCS #10 certificate request", e);
        }
    }

    /** Checks the tag at pos and returns {start of the contents, length of the contents}. */
    private static int[] header(byte[] data, int pos, int tag) throws CertificateException
    {
        if ((data[pos] & 0xff) != tag)
        {
            throw new CertificateException("Unexpected DER tag");
        }
        int len = data[pos + 1] & 0xff;
        int start = pos + 2;
        if (len > 0x80)
        {
            int n = len - 0x80;
            len = 0;
            for (int i = 0; i < n; i++)
            {
                len = (len << 8) | (data[start + i] & 0xff);
            }
            start += n;
        }
        else if (len == 0x80)
        {
            throw new CertificateException("Indefinite DER length");
        }
        if (start + len > data.length)
        {
            throw new CertificateException("Truncated DER data");
        }
        return new int[] { start, len };
    }

    public X500Name getSubjectName()
    {
        return subject;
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
