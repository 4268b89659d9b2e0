/*
 * Remote interface for a workflow payload that holds content entries identified by ObjectId,
 * optionally under a path, string reference data keyed by a content string, and notes. Each call
 * declares both CMSException and RemoteException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;
import java.util.Map;

public interface WfPayload extends CMSObject {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfPayload";
    public static final String TYPE_CODE = "WFPY";
    public static final int MAX_PATH_LENGTH = 80;

    public void addContent(ObjectId objectId) throws CMSException,RemoteException;

    public Map getContent(String removedObjectPath) throws CMSException,RemoteException;

    public Map getReferenceData(String content) throws CMSException,RemoteException;
    
    public void addReferenceData(String  content,String referenceData) throws CMSException,RemoteException;
    
    /**
     * Overload of addContent that takes a path together with the ObjectId. The single-argument
     * form takes no path.
     */
    public void addContent(String path, ObjectId objectId) throws CMSException,RemoteException;
    
    /**
     * Content is removed by ObjectId, while reference data is removed by a path string in
     * removeReferenceData.
     */
    public void removeContent(ObjectId objectId) throws CMSException,RemoteException;
    
    public void removeReferenceData(String removedObjectPath) throws CMSException,RemoteException;

    public String getParameterName() throws CMSException,RemoteException;
    
    public int addNote(String note) throws CMSException,RemoteException;

}
