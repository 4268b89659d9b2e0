/*
 * Holds the cache size and time-to-live that JavaScriptView reads to build its compiled-script
 * cache.
 */
package com.garderen.ext.templating.mvc.views;

public class JavaScriptViewCacheBean {
    private int cacheSize = 50;
    /**
     * 86,400,000, one day counted in milliseconds.
     */
    private int ttl = 1 * 24 * 60 * 60 * 1000; // 1 day

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

}
