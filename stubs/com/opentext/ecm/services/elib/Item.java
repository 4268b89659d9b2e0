// Stand-in for OpenText's com.opentext.ecm.services.elib.Item (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public class Item extends Element {
    private String defaultVariantId;

    public String getDefaultVariantId() {
        return defaultVariantId;
    }

    public void setDefaultVariantId(String value) {
        this.defaultVariantId = value;
    }

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String value) {
        this.nickname = value;
    }
}
