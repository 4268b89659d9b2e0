/*
 * In-process form of WfPayload with the same content, reference data and note operations. Because
 * calls stay local, each method declares only CMSException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.util.Map;

public interface WfPayloadLocal extends CMSObjectLocal {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfPayloadLocal";
    public static final String TYPE_CODE = "WFPY";
    /**
     * Same path constant as the remote interface, 80 characters.
     */
    public static final int MAX_PATH_LENGTH = 80;

    public void addContent(ObjectId objectId) throws CMSException;

    public Map getContent(String removedObjectPath) throws CMSException;

    public Map getReferenceData(String content) throws CMSException;
    
    /**
     * Takes the content and its reference data as two strings, and getReferenceData reads
     * reference data back as a Map for a content string.
     */
    public void addReferenceData(String  content,String referenceData) throws CMSException;
    
    public void addContent(String path, ObjectId objectId) throws CMSException;
    
    public void removeContent(ObjectId objectId) throws CMSException;
    
    public void removeReferenceData(String removedObjectPath) throws CMSException;

    public String getParameterName() throws CMSException;
    
    public int addNote(String note) throws CMSException;

}
