// Stand-in for OpenText's com.opentext.livelink.service.searchservices.DataBagType (Livelink search web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

import java.util.List;

public class DataBagType {
    private List<String> strings;

    public List<String> getStrings() {
        if (strings == null) {
            strings = new java.util.ArrayList<String>();
        }
        return strings;
    }
}
