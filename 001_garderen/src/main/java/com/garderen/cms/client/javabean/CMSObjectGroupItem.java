package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectType;

/**
 * Client side interface for remote CMSObjectGroupItem interface
 * We add to it some convenience methods to wrap the ones defined in CMSObject
 */
public class CMSObjectGroupItem extends CMSObject implements java.io.Serializable
{
    /**
     * public constants
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroupItem";
    public static final String TYPE_CODE = "GRIT";
    public static CMSObjectType TYPE = CMSConstantsBase.CMSObjectGroupItem.TYPE;

    /**
     * Protected, so only subclasses and code in this package can create instances.
     */
    protected CMSObjectGroupItem() {}

    /**
     * Returns the session as a CMS reference.
     */
    protected CMS getCMSObjectGroupItemSession() throws java.rmi.RemoteException
    {
        // Same cast as in CMSObject. The session must be the CMS decorator.
        return (CMS)getSession();
    }
}
