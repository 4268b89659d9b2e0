// Stand-in for OpenText's com.opentext.ecm.services.authws.Authentication (authentication web service port): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.authws;

import javax.jws.WebService;

@WebService(targetNamespace = "urn:authws.services.ecm.opentext.com")
public interface Authentication {
    String authenticate(String user, String password);
}
