// Stand-in for OpenText's com.opentext.ecm.services.elib.VariantHandle (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public class VariantHandle {
    private String varHandleId;

    public String getVarHandleId() {
        return varHandleId;
    }

    public void setVarHandleId(String value) {
        this.varHandleId = value;
    }

    private String transferToken;

    public String getTransferToken() {
        return transferToken;
    }

    public void setTransferToken(String value) {
        this.transferToken = value;
    }
}
