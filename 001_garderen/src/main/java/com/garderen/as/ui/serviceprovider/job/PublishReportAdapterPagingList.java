package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;

/**
 * Base for the publish report adapter pagingList classes.
 */
public abstract class PublishReportAdapterPagingList extends AdapterPagingList {

    /**
     * Creates an AdapterPagingList with the specified IPagingList and
     * IHierarchicalObject parent
     * 
     * @param pagingList
     *            the IPagingList of business objects
     * @param parent
     *            the parent
     */
    public PublishReportAdapterPagingList(IPagingList pagingList, IHierarchicalObject parent) {
        // AutoPublishReportContainer passes a null parent.
        super(pagingList, parent);
    }

    /**
     * Single objects are not adapted here; subclasses adapt whole pages.
     * 
     * @param bizObject
     *            an entry in the page
     * @return always null
     */
    protected Object adapt(Object bizObject) throws ApplicationException {
        // Callers must not rely on per-object adaptation, because this returns null for every
        // entry.
        return null;
    }    
}
