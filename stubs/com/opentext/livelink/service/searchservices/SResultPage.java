// Stand-in for OpenText's com.opentext.livelink.service.searchservices.SResultPage (Livelink search web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

import java.util.List;

public class SResultPage {
    private ListDescription listDescription;

    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription value) {
        this.listDescription = value;
    }

    private List<SGraph> item;

    public List<SGraph> getItem() {
        if (item == null) {
            item = new java.util.ArrayList<SGraph>();
        }
        return item;
    }

    private List<DataBagType> type;

    public List<DataBagType> getType() {
        if (type == null) {
            type = new java.util.ArrayList<DataBagType>();
        }
        return type;
    }
}
