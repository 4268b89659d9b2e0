// Stand-in for OpenText's com.opentext.livelink.service.searchservices.SingleSearchResponse (Livelink search web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

public class SingleSearchResponse {
    private SResultPage results;

    public SResultPage getResults() {
        return results;
    }

    public void setResults(SResultPage value) {
        this.results = value;
    }
}
