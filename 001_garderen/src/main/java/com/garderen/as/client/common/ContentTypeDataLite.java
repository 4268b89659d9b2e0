package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.StaticFileRef;

import java.io.Serializable;

/**
 * Adds a page reference and an XSD file reference to the ObjectTypeDataLite fields. Both stay null
 * until set, and getters return them as stored.
 */
public class ContentTypeDataLite extends ObjectTypeDataLite implements Serializable {
    private String _pageRef;
    private StaticFileRef _fileXSDRef;

    /**
     * Returns StaticFileRef
     * 
     */
    public StaticFileRef getFileXSDRef()
    {
        return _fileXSDRef;
    }

    /**
     * Returns the pageRef
     * 
     */
     public String getPageRef()
     {
        return _pageRef;
     }

    /**
     * Sets the fileXSDRef
     * 
     * @param fileXSDRef StaticFileRef
     */
    public void setFileXSDRef(StaticFileRef fileXSDRef)
    {
        _fileXSDRef = fileXSDRef;
    }

    /**
     * Set the pageRef
     * 
     * @param pageRef String
     */
    public void setPageRef(String pageRef)
    {
        _pageRef = pageRef;
    }

}
