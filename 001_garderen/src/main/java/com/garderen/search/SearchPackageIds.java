package com.garderen.search;

public final class SearchPackageIds
{
    /**
     * Product id
     */
    public static final int PRODUCT = 34;

    /**
     * Search package id
     */
    public static final int SEARCH = 0;

    /**
     * OpenText package id
     */
    public static final int OPENTEXT = 1;

    /**
     * Autonomy package id
     */
    public static final int AUTONOMY = 2;
    
    /**
     * Solr package id
     */
    public static final int SOLR = 3;

}
