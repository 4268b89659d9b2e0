package com.garderen.as.client.common;


import java.io.Serializable;

/**
 * The name and a URL of a site.
 */
public class SiteNameSiteUrlData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String siteUrl;

    public SiteNameSiteUrlData() {
    }

    public SiteNameSiteUrlData(String name, String siteUrl) {
        this.name = name;
        this.siteUrl = siteUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
}
