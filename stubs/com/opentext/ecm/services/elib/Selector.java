// Stand-in for OpenText's com.opentext.ecm.services.elib.Selector (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public class Selector {
    private boolean acl;

    public boolean isAcl() {
        return acl;
    }

    public void setAcl(boolean value) {
        this.acl = value;
    }

    private boolean classifications;

    public boolean isClassifications() {
        return classifications;
    }

    public void setClassifications(boolean value) {
        this.classifications = value;
    }

    private boolean metadata;

    public boolean isMetadata() {
        return metadata;
    }

    public void setMetadata(boolean value) {
        this.metadata = value;
    }

    private boolean secClearanceInfo;

    public boolean isSecClearanceInfo() {
        return secClearanceInfo;
    }

    public void setSecClearanceInfo(boolean value) {
        this.secClearanceInfo = value;
    }
}
