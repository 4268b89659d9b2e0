// Stand-in for OpenText's com.opentext.livelink.service.searchservices.SGraph (Livelink search web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

import java.util.List;

public class SGraph {
    private List<SNode> n;

    public List<SNode> getN() {
        if (n == null) {
            n = new java.util.ArrayList<SNode>();
        }
        return n;
    }
}
