// Stand-in for OpenText's com.opentext.livelink.service.searchservices.FieldInfo (Livelink search web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

import java.util.List;

public class FieldInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    private List<NV> xD;

    public List<NV> getXD() {
        if (xD == null) {
            xD = new java.util.ArrayList<NV>();
        }
        return xD;
    }
}
