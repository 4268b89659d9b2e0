// Stand-in for OpenText's com.opentext.ecm.services.elib.Blob (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public class Blob {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    private String mimeType;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String value) {
        this.mimeType = value;
    }
}
