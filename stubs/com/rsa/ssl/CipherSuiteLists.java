// Stand-in for RSA's SSL-J com.rsa.ssl.CipherSuiteLists: lists of cipher suites, taken from the
// suites the JDK enables by default. The JDK offers no export-grade suites, so the export list
// holds the default suites whose key exchange is RSA, and All() holds every default suite.
package com.rsa.ssl;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public final class CipherSuiteLists
{
    private CipherSuiteLists()
    {
    }

    public static CipherSuite[] RSA_Export_With_All()
    {
        List<CipherSuite> suites = new ArrayList<CipherSuite>();
        for (CipherSuite suite : All())
        {
            if (suite.getName().contains("_RSA_"))
            {
                suites.add(suite);
            }
        }
        return suites.toArray(new CipherSuite[suites.size()]);
    }

    public static CipherSuite[] All()
    {
        String[] names = ((SSLSocketFactory) SSLSocketFactory.getDefault()).getDefaultCipherSuites();
        CipherSuite[] suites = new CipherSuite[names.length];
        for (int i = 0; i < names.length; i++)
        {
            suites[i] = new CipherSuite(names[i]);
        }
        return suites;
    }
}
