/*
 * Holds the parsed parts of a channel-style friendly URL: channel path with and without site,
 * target object name and type, locale, format, site name, query string and a home-page flag, plus
 * the full path and the URL as first received. Identity rests on the full path alone, because
 * equals and hashCode look only at it. Two instances with the same path but a different locale or
 * format therefore count as equal and share a hash slot.
 */
package com.garderen.ext.furl.javabean;

import com.garderen.ext.furl.IFurlConstants;

import java.util.Locale;

public class ChannelURLData implements IFurlConstants {
    private String channelPath    = null;

    private String targetObjectName = null;

    private String targetObjectType = null;

    /**
     * Defaults to the JVM default locale as a string, taken when the object is built, so the
     * locale stays non-null unless a caller sets null.
     */
    private String locale            = Locale.getDefault().toString();

    private String format          = null;

    private String siteName           = null;

    /**
     * Starts empty rather than null, so an unset value reads as an empty string.
     */
    private String queryParameters    = "";

    private boolean homePage = false;

    /**
     * Has no initializer, so it stays null until set, and toString leaves it out.
     */
    private String channelPathWithSite;

    private String path = null;

    private String originalURL = null;

    public void setFullPath (String path) {
        this.path = path;
    }

    public String getFullPath () {
        return this.path;
    }

    public void setOriginalURL (String originalURL) {
        this.originalURL = originalURL;
    }

    public String getOriginalURL () {
        return this.originalURL;
    }

    public void setChannelPath (String channelPath) {
        this.channelPath = channelPath;
    }

    public String getChannelPath () {
        return channelPath;
    }

    public void setChannelPathWithSite (String channelPathWithSite) {
        this.channelPathWithSite = channelPathWithSite;
    }

    public String getChannelPathWithSite () {
        return this.channelPathWithSite;
    }

    public void setTargetObjectName (String targetObjectName) {
        this.targetObjectName = targetObjectName;
    }

    public String getTargetObjectName () {
        return targetObjectName;
    }

    public void setLocale (String locale) {
        this.locale = locale;
    }

    public String getLocale () {
        return this.locale;
    }

    public void setFormat (String format) {
        this.format = format;
    }

    public String getFormat () {
        return this.format;
    }

    public void setSiteName (String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName () {
        return this.siteName;
    }

    public void setTargetObjectType (String targetObjectType) {
        this.targetObjectType = targetObjectType;
    }

    public String getTargetObjectType () {
        return targetObjectType;
    }

    public void setQueryParameters (String queryParameters) {
        this.queryParameters = queryParameters;
    }

    public String getQueryParameters () {
        return queryParameters;
    }

    public void setHomePage (boolean homePage) {
        this.homePage = homePage;
    }
    
    /**
     * The codes "ch" and "ci" are compared case-sensitively. A null or any other type makes both
     * this check and the next one false.
     */
    public boolean isChannelPage () {
        return "ch".equals(targetObjectType);
    }

    public boolean isContentInstancePage () {
        return "ci".equals(targetObjectType);
    }

    public boolean isHomePage () {
        return homePage;
    }

    /**
     *
     * @see java.lang.Object#toString()
     */
    public String toString () {
        // Prints the target object name under the label itemName and leaves out the full path,
        // original URL, query parameters and type, so two equal instances can print differently.
        return new StringBuilder().append("ChannelUrl{").append("channelPath='").append(channelPath).append("'").append(", itemName='").append(targetObjectName).append("'").append(", locale ='").append(locale).append("'").append(", format='").append(format).append("'").append(", siteName='").append(siteName).append("'").append("}").toString();
    }

    /**
     *
     * @param o obj
     * @return compare results
     */

    public boolean equals (Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChannelURLData))
            return false;
        ChannelURLData channelURLData = (ChannelURLData) o;
        // Two null paths count as equal here, which agrees with hashCode giving 0 for a null path.
        if (path != null ? !path.equals(channelURLData.path) : channelURLData.path != null)
            return false;
        return true;
    }

    /**
     *
     * @return hashCode
     */
    public int hashCode () {
        return path != null ? path.hashCode() : 0;
     }
}
