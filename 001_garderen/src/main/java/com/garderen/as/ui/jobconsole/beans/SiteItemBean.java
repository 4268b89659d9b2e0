package com.garderen.as.ui.jobconsole.beans;

import com.garderen.as.client.common.SiteData;

/**
 * A SiteItemBean is a representation of site data and how many jobs it has assigned to it.  It
 * is meant to be used in the JobConsole user interface for the display of sites and their
 * information.
 */
public class SiteItemBean {
    private SiteData siteData;
    /**
     * Stored as given and not derived from siteData, so callers keep the two in step.
     */
    private int numJobs;
    /**
     * getter/setter
     */
    public int getNumJobs() {
        return numJobs;
    }
    /**
     * getter/setter
     */
    public void setNumJobs(int i) {
        numJobs = i;
    }
    /**
     * getter/setter
     */
    public SiteData getSiteData() {
        return siteData;
    }
    /**
     * getter/setter
     */
    public void setSiteData(SiteData data) {
        siteData = data;
    }

}
