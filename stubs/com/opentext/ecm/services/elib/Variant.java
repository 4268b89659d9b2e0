// Stand-in for OpenText's com.opentext.ecm.services.elib.Variant (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

import java.util.List;

public class Variant extends Element {
    private VariantKey key;

    public VariantKey getKey() {
        return key;
    }

    public void setKey(VariantKey value) {
        this.key = value;
    }

    private String contentHandle;

    public String getContentHandle() {
        return contentHandle;
    }

    public void setContentHandle(String value) {
        this.contentHandle = value;
    }

    private List<Blob> blobs;

    public List<Blob> getBlobs() {
        if (blobs == null) {
            blobs = new java.util.ArrayList<Blob>();
        }
        return blobs;
    }
}
