// Stand-in for OpenText's com.opentext.livelink.service.searchservices.NV (Livelink search web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

public class NV {
    private String n;

    public String getN() {
        return n;
    }

    public void setN(String value) {
        this.n = value;
    }

    private String v;

    public String getV() {
        return v;
    }

    public void setV(String value) {
        this.v = value;
    }
}
