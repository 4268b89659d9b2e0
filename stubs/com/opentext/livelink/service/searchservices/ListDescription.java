// Stand-in for OpenText's com.opentext.livelink.service.searchservices.ListDescription (Livelink search web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.livelink.service.searchservices;

public class ListDescription {
    private int actualCount;

    public int getActualCount() {
        return actualCount;
    }

    public void setActualCount(int value) {
        this.actualCount = value;
    }

    private int includeCount;

    public int getIncludeCount() {
        return includeCount;
    }

    public void setIncludeCount(int value) {
        this.includeCount = value;
    }

    private int listHead;

    public int getListHead() {
        return listHead;
    }

    public void setListHead(int value) {
        this.listHead = value;
    }
}
