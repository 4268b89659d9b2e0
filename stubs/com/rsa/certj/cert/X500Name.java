// Stand-in for RSA's Cert-J com.rsa.certj.cert.X500Name: a distinguished name, held as the JDK's
// X500Principal. getAttribute gives the value of one attribute type (CN, OU, O, L, ST, C,
// EMAILADDRESS), or null.
package com.rsa.certj.cert;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

public class X500Name
{
    private final X500Principal principal;

    public X500Name(X500Principal principal)
    {
        this.principal = principal;
    }

    public X500Principal getPrincipal()
    {
        return principal;
    }

    public String getAttribute(String type)
    {
        try
        {
            LdapName name = new LdapName(principal.getName(X500Principal.RFC2253,
                    java.util.Collections.singletonMap("1.2.840.113549.1.9.1", "EMAILADDRESS")));
            for (Rdn rdn : name.getRdns())
            {
                if (rdn.getType().equalsIgnoreCase(type))
                {
                    return String.valueOf(rdn.getValue());
                }
            }
        }
        catch (Exception e)
        {
            // an unparsable name has no attributes
        }
        return null;
    }

    public boolean equals(Object o)
    {
        return o instanceof X500Name && principal.equals(((X500Name) o).principal);
    }

    public int hashCode()
    {
        return principal.hashCode();
    }

    public String toString()
    {
        return principal.getName();
    }
}
