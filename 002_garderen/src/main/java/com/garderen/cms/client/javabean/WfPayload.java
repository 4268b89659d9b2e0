/*
 * Client-side bean for a workflow payload whose operations go through the CMS session rather than
 * through a wrapped remote object. Each method casts getSession() to CMS and calls a payload
 * method there, passing this object's getId() as the first argument to name the payload. Content
 * is added and removed by ObjectId, optionally under a path, reference data is added by path and
 * value and removed by key, and reads return Maps.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Map;

public class WfPayload
    extends CMSObject
    implements Serializable
{

    public static final String JNDI_NAME = "vignette.ejb.cms.WfPayload";
    public static final String TYPE_CODE = "WFPY"; //$NON-NLS-1$
    public static CMSObjectType TYPE = CMSConstants.WfPayload.TYPE;
    public static final int MAX_PATH_LENGTH = 80;

    public WfPayload()
    {
    }
    
    protected CMS getWfPayloadSession()
        throws RemoteException
    {
	// Fails with ClassCastException when the bean's session is not a CMS, and every method in this
	// class goes through here.
	return (CMS)getSession();
    }

    public void addContent(ObjectId id)
	throws CMSException, RemoteException
    {
	// Adds content without a path; the two-argument addContent forwards the path to a separate
	// session overload.
	getWfPayloadSession().addPayloadContent(getId(), id);
    }

    public Map getContent(String path)
	throws CMSException, RemoteException
    {
	return getWfPayloadSession().getPayloadContent(getId(), path);
    }

    public Map getReferenceData(String path)
	throws CMSException, RemoteException
    {
	return getWfPayloadSession().getPayloadReferenceData(getId(), path);
    }

    public void addReferenceData(String path, String value)
	throws CMSException, RemoteException
    {
	getWfPayloadSession().addPayloadReferenceData(getId(), path,value);
    }

    public void addContent(String path, ObjectId id)
	throws CMSException, RemoteException
    {
	getWfPayloadSession().addPayloadContent(getId(), path,id);
    }

    public void removeContent(ObjectId id)
	throws CMSException, RemoteException
    {
	getWfPayloadSession().removePayloadContent(getId(), id);
    }

    public void removeReferenceData(String key)
	throws CMSException, RemoteException
    {
	getWfPayloadSession().removePayloadReferenceData(getId(), key);
    }

    public String getParameterName()
	throws CMSException, RemoteException
    {
	return getWfPayloadSession().getPayloadParameterName(getId());
    }

    public int addNote(String note)
	throws CMSException, RemoteException
    {
	return getWfPayloadSession().addNote(getId(), note);
    }

}
