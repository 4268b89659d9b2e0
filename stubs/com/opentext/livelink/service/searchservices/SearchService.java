// Stand-in for OpenText's com.opentext.livelink.service.searchservices.SearchService (Livelink search web service port): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

import java.util.List;
import javax.jws.WebService;

@WebService(targetNamespace = "urn:SearchServices.service.livelink.opentext.com")
public interface SearchService {
    List<String> getDataCollections();

    List<FieldInfo> getFieldInfo(String dataCollectionSpec, List<String> fieldHints);

    SingleSearchResponse search(SingleSearchRequest request, String options);
}
