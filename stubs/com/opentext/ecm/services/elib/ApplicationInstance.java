// Stand-in for OpenText's com.opentext.ecm.services.elib.ApplicationInstance (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public class ApplicationInstance {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }
}
