/*
 * Describes one CMS object type to generic code: its JNDI name and CMSObjectType, its EJB home and
 * home class, and typed entry points to create and find instances of that type. Callers can pick
 * an implementation per type and then create or look up objects through it without naming the
 * concrete home.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.naming.NamingException;

public interface ICMSObjectTypeInfo {

    public String getJNDIName();

    public CMSObjectType getCMSObjectType();

    /**
     * Declares NamingException beside CMSException, as every create overload does, so callers of
     * either must handle a failed JNDI lookup.
     */
    public abstract EJBHome getHome()
        throws   NamingException, com.garderen.cms.client.common.CMSException;

    /**
     * @param bundle
     * @return CMSObject
     * @exception com.garderen.cms.client.common.CMSException
     * @exception javax.ejb.CreateException
     * @exception java.rmi.RemoteException
     */
    public CMSObject create (CMSObjectBundle bundle)
        throws   CMSException, CreateException, RemoteException,     NamingException;

    public CMSObject create (CMSObjectBundle objectBundle, boolean autoLock)
        throws   CMSException, CreateException, RemoteException,     NamingException;

    /**
     * This is the widest create overload; the other two take the same bundle with fewer options.
     */
    public CMSObject create (CMSObjectBundle objectBundle, CMSObjectBundleFlags bundleFlags, boolean autoLock)
        throws   CMSException, CreateException, RemoteException,     NamingException;

    /**
     * @param id
     * @return CMSObject
     * @exception com.garderen.cms.client.common.CMSException
     */
    public CMSObject findByPrimaryKey(ObjectId id)
        throws CMSException;

    /**
     * @param name Name of the object to search for
     * @return CMSObject
     * @exception com.garderen.cms.client.common.CMSException
     */
    public CMSObject findByName (String name)
        throws   CMSException;

    /**
     * @param containingProject
     * @param physicalLocation
     * @return ObjectId
     * @exception com.garderen.cms.client.common.CMSException
     */
    public ObjectId findIdByName (Object containingProject, String physicalLocation)
        throws   CMSException;

    /**
     * Returned as Object, so callers cast it to the type they expect.
     */
    public Object getBusinessObject()
        throws CMSException;

    public java.lang.Class getHomeClass()
        throws CMSException;

    public Object getSqlQueryObject()
        throws CMSException;

    /**
     * These four predicates declare no checked exceptions, unlike the lookup and create methods
     * above.
     */
    public boolean isProjectItem();

    public boolean isFileItem();

    public boolean isGroupItem();

    public boolean isExportable();
}
