// Stand-in for OpenText's com.opentext.ecm.api.OTAuthentication (authentication SOAP header bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OTAuthentication", namespace = "urn:api.ecm.opentext.com")
public class OTAuthentication {
    @XmlElement(name = "AuthenticationToken", namespace = "urn:api.ecm.opentext.com")
    private String authenticationToken;

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public void setAuthenticationToken(String value) {
        this.authenticationToken = value;
    }
}
