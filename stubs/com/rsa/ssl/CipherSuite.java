// Stand-in for RSA's SSL-J com.rsa.ssl.CipherSuite: one cipher suite, named as the JDK's JSSE
// names it.
package com.rsa.ssl;

public class CipherSuite
{
    private final String name;

    public CipherSuite(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return name;
    }
}
