package com.garderen.ext.furl.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a URL mapping for the URL resolver. The requestUrl attribute
 * indicates the friendly URL that needs to be resolved, whereas the
 * mappedUrl object holds what it is mapped to.
 * 
 * 
 */
public class UrlMapping implements Serializable {
    /**
     * Java serialization of a mapping also requires the mapped URL and every dependency element to
     * be serializable.
     */
    private MappedUrl mappedUrl;

    private String requestUrl;

    private String requestUrlId;

    /**
     * Stays null until set or until the first addDependency call, so getDependencies can return
     * null.
     */
    private List dependencies;

    /**
     * UrlMapping constructor
     * @param requestUrl - the friendly URL string.
     * @param mappedUrl - the mapped URL.
     */
    public UrlMapping(String requestUrl, MappedUrl mappedUrl) {
        this.mappedUrl = mappedUrl;
        this.requestUrl = requestUrl;
    }

    /**
     * The two-argument constructor leaves requestUrlId null; only this constructor or the setter
     * sets it.
     */
    public UrlMapping(String requestUrl, MappedUrl mappedUrl, String requestUrlId) {
        this.mappedUrl = mappedUrl;
        this.requestUrl = requestUrl;
        this.requestUrlId = requestUrlId;
    }

    /**
     * Returns the mapped URL object.
     * @return - the mapped URL object.
     */
    public MappedUrl getMappedUrl () {
        return mappedUrl;
    }

    /**
     * Sets the mapped URL object.
     * @param mappedUrl - the mapped URL object required to be set.
     */
    public void setMappedUrl (MappedUrl mappedUrl) {
        this.mappedUrl = mappedUrl;
    }

    /**
     * Returns the user-friendly URL.
     * @return - the friendly URL.
     */
    public String getRequestUrl () {
        return requestUrl;
    }

    /**
     * Sets the user-friendly URL.
     * @param requestUrl
     */
    public void setRequestUrl (String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestUrlId () {
        return requestUrlId;
    }

    public void setRequestUrlId (String requestUrlId) {
        this.requestUrlId = requestUrlId;
    }

    public List getDependencies () {
        return dependencies;
    }

    /**
     * Stores the given list itself, so later addDependency calls add to the caller's list.
     */
    public void setDependencies (List dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Adds the dependency
     * @param dependency - the dependency to be added.
     */
    public void addDependency (String dependency) {
        if (dependencies == null) {
            dependencies = new ArrayList();
        }
        dependencies.add(dependency);
    }

    /**
     * Returns the string representation.
     * @return the string representation of the object.
     */
    public String toString () {
        // Format is "requestUrl=mappedUrl"; throws NullPointerException when mappedUrl is null.
        return requestUrl + "=" + mappedUrl.toString();
    }
}
