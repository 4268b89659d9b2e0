/*
 * Mutable holder for the parts of a friendly URL: channel path, the path with its site, target
 * object name and type, locale language, format, site, query string and home-page flag. Identity
 * rests only on the full path: equals and hashCode ignore every other field, so two instances with
 * the same full path but different sites or formats compare equal. The type checks compare the
 * target object type with "ch" and "ci".
 */
package com.garderen.ext.furl.javabean;

import com.garderen.ext.furl.IFurlConstants;

import java.util.Locale;

public class ChannelURLData implements IFurlConstants {
    private String channelPath = null;
    private String targetObjectName = null;
    private String targetObjectType = null;
    /**
     * Locale.ENGLISH.getLanguage() gives "en", so the language is "en" until it is set.
     */
    private String localeLanguage = Locale.ENGLISH.getLanguage();
    private String format = null;
    private String siteName = null;
    /**
     * Starts as an empty string rather than null, so callers can append to it without a null
     * check.
     */
    private String queryParameters = "";
    // default to false
    private boolean homePage = false;
    private String channelPathWithSite;
    /**
     * Set through setFullPath. It is the only field that equals and hashCode use.
     */
    private String path = null;
    private String originalURL = null;
    
    
    public void setFullPath(String path) {
        this.path = path;
    }
    
    public String getFullPath() {
        return path;
    }
    
    public void setOriginalURL(String originalURL) {
        this.originalURL = originalURL;
    }
    
    public String getOriginalURL() {
        return originalURL;
    }
    
    public void setChannelPath(String channelPath) {
        this.channelPath = channelPath;
    }
    
    public String getChannelPath() {
        return channelPath;
    }
    
    public void setChannelPathWithSite(String channelPathWithSite) {
        this.channelPathWithSite = channelPathWithSite;
    }
    
    public String getChannelPathWithSite() {
        return channelPathWithSite;
    }
    
    public void setTargetObjectName(String targetObjectName) {
        this.targetObjectName = targetObjectName;
    }
    
    public String getTargetObjectName() {
        return targetObjectName;
    }
    
    public void setLocaleLanguage(String localeLanguage) {
        this.localeLanguage = localeLanguage;
    }
    
    public String getLocaleLanguage() {
        return localeLanguage;
    }
    
    public void setFormat(String format) {
        this.format = format;
    }
    
    public String getFormat() {
        return format;
    }
    
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
    
    public String getSiteName() {
        return siteName;
    }
    
    public void setTargetObjectType(String targetObjectType) {
        this.targetObjectType = targetObjectType;
    }
    
    public String getTargetObjectType() {
        return targetObjectType;
    }
    
    public void setQueryParameters(String queryParameters) {
        this.queryParameters = queryParameters;
    }
    
    public String getQueryParameters() {
        return queryParameters;
    }
    
    public void setHomePage(boolean homePage) {
        this.homePage = homePage;
    }
    
    /**
     * A null or unrecognised type makes both this and isContentInstancePage return false.
     */
    public boolean isChannelPage() {
        return "ch".equals(targetObjectType);
    }
    
    public boolean isContentInstancePage() {
        return "ci".equals(targetObjectType);
    }
    
    public boolean isHomePage() {
        return homePage;        
    }
    
    /**
     * Covers only some fields and labels the target object name as itemName.
     */
    public String toString() {
        return
            "ChannelUrl{" +
                "channelPath='" + channelPath +
                "'" +
                ", itemName='" + targetObjectName + "'" +
                ", localeLanguage='" + localeLanguage +
                "'" +
                ", format='" + format + "'" +
                ", siteName='" + siteName + "'" +
                "}"
            ;
    }

    /**
     * The getClass comparison means an instance of a subclass never equals an instance of this
     * class. Two instances whose full paths are both null are equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelURLData channelURLData = (ChannelURLData)o;

        if (path != null ? !path.equals(channelURLData.path)
                         : channelURLData.path != null) return false;

        return true;
    }

    /**
     * Consistent with equals: equal full paths give equal hashes, and a null path hashes to 0.
     */
    public int hashCode() {
        return (path != null ? path.hashCode() : 0);
    }
}
