// Stand-in for OpenText's com.opentext.livelink.service.searchservices.SearchService_Service (Livelink search web service client): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

import java.net.URL;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceFeature;

/**
 * Reads the service description from the given URL (a WebServiceException when the server cannot
 * be reached) and hands out its port.
 */
public class SearchService_Service extends Service {
    public SearchService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SearchService getBasicHttpBindingSearchService(WebServiceFeature... features) {
        return getPort(SearchService.class, features);
    }
}
