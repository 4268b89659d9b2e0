// Stand-in for OpenText's com.opentext.ecm.services.elib.CommitItemResult (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

import java.util.List;

public class CommitItemResult {
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String value) {
        this.itemId = value;
    }

    private List<VariantKey> variantKeys;

    public List<VariantKey> getVariantKeys() {
        if (variantKeys == null) {
            variantKeys = new java.util.ArrayList<VariantKey>();
        }
        return variantKeys;
    }
}
