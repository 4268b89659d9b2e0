// Stand-in for OpenText's com.opentext.ecm.api.ObjectFactory (JAXB object factory of the authentication header): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.api;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
    private static final QName OT_AUTHENTICATION = new QName("urn:api.ecm.opentext.com", "OTAuthentication");

    public OTAuthentication createOTAuthentication() {
        return new OTAuthentication();
    }

    @XmlElementDecl(namespace = "urn:api.ecm.opentext.com", name = "OTAuthentication")
    public JAXBElement<OTAuthentication> createOTAuthentication(OTAuthentication value) {
        return new JAXBElement<OTAuthentication>(OT_AUTHENTICATION, OTAuthentication.class, null, value);
    }
}
