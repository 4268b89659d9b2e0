// Stand-in for OpenText's com.opentext.ecm.services.elib.content.ContentService (content web service client): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib.content;

import java.net.URL;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceFeature;

/**
 * Reads the service description from the given URL (a WebServiceException when the server cannot
 * be reached) and hands out its port.
 */
public class ContentService extends Service {
    public ContentService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Content getContentPort(WebServiceFeature... features) {
        return getPort(Content.class, features);
    }
}
