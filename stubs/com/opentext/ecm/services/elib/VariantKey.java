// Stand-in for OpenText's com.opentext.ecm.services.elib.VariantKey (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public class VariantKey {
    private int majorVersion;

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int value) {
        this.majorVersion = value;
    }

    private int minorVersion;

    public int getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(int value) {
        this.minorVersion = value;
    }

    private int microVersion;

    public int getMicroVersion() {
        return microVersion;
    }

    public void setMicroVersion(int value) {
        this.microVersion = value;
    }

    private String rendition;

    public String getRendition() {
        return rendition;
    }

    public void setRendition(String value) {
        this.rendition = value;
    }
}
