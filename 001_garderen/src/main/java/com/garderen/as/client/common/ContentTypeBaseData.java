package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.StaticFileRef;

import java.io.Serializable;

/**
 * The stored fields a content type adds to an object type: the XML schema file, the page and the
 * name of the generated bean class. ContentTypeData adds change tracking.
 */
public class ContentTypeBaseData extends ObjectTypeData implements Serializable {

    private static final long serialVersionUID = 1L;

    private StaticFileRef fileXSDRef;
    private String pageRef;
    private String beanClassName;

    public StaticFileRef getFileXSDRef() {
        return fileXSDRef;
    }

    public void setFileXSDRef(StaticFileRef fileXSDRef) {
        this.fileXSDRef = fileXSDRef;
    }

    public String getPageRef() {
        return pageRef;
    }

    public void setPageRef(String pageRef) {
        this.pageRef = pageRef;
    }

    public String getBeanClassName() {
        return beanClassName;
    }

    public void setBeanClassName(String beanClassName) {
        this.beanClassName = beanClassName;
    }
}
