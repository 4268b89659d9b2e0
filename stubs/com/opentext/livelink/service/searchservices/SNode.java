// Stand-in for OpenText's com.opentext.livelink.service.searchservices.SNode (Livelink search web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

import java.util.List;

public class SNode {
    private List<String> s;

    public List<String> getS() {
        if (s == null) {
            s = new java.util.ArrayList<String>();
        }
        return s;
    }
}
