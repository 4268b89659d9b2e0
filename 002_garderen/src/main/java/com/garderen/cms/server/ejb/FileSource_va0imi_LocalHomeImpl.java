/*
 * Local home that turns client create, find and remove calls into calls on the container
 * superclass. Each create passes a method descriptor, the matching reflective ejbCreate and
 * ejbPostCreate Methods, and the arguments in an Object array. Those Methods are resolved once, in
 * the static initializer, from FileSource_va0imi_Intf. Finders pass a descriptor with the key, or
 * with the name in an array. EJBException, the declared EJB exception and CMSException are
 * rethrown unchanged; any other exception is replaced by a new CreateException or FinderException
 * built from its toString text.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.FileSourceLocal;
import com.garderen.cms.client.ejb.FileSourceLocalHome;

import javax.ejb.EJBException;

import weblogic.utils.PlatformConstants;

public final class FileSource_va0imi_LocalHomeImpl extends weblogic.ejb.container.internal.EntityEJBLocalHome implements FileSourceLocalHome, PlatformConstants
{
    /**
     * These descriptor fields are public, not final, and never assigned in this class. They are
     * read at each call rather than captured when the object is constructed.
     */
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_FileSourceBundle;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_FileSourceBundleb;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbFindByName_S;
    /**
     * Assigned only in the static block; being final, they cannot be reassigned after class
     * initialization.
     */
    private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_FileSourceBundle;
    private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_FileSourceBundle;
    /**
     * The fields ending in b are resolved with Boolean.TYPE, matching the two-argument create.
     */
    private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_FileSourceBundleb;
    private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_FileSourceBundleb;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbRemove_O;
    public weblogic.ejb.container.internal.MethodDescriptor md_getLocalHomeHandle;

    public FileSourceLocal create(com.garderen.cms.client.common.FileSourceBundle arg1) throws javax.ejb.CreateException, com.garderen.cms.client.common.CMSException 
    {
        try
        {
            // The result is cast to FileSourceLocal, so whatever the superclass returns must be of
            // that type or a ClassCastException follows. ClassCastException is not an
            // EJBException, so the catch below turns it into a CreateException.
            return (FileSourceLocal) super.create(
                md_ejbCreate_com_garderen_cms_client_common_FileSourceBundle,
                mth_ejbCreate_com_garderen_cms_client_common_FileSourceBundle, 
                mth_postejbCreate_com_garderen_cms_client_common_FileSourceBundle,
                new java.lang.Object[] { arg1 });
        }
        catch (Exception ex)
        {        
            // Each recognised type is rethrown as itself. A CMSException keeps its type because it
            // matches neither earlier check.
            if (ex instanceof EJBException) throw (EJBException) ex;
            if (ex instanceof javax.ejb.CreateException) throw (javax.ejb.CreateException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) ex;
            // Example: an IllegalStateException("x") becomes a CreateException with the message
            // "Error while creating bean: java.lang.IllegalStateException: x". The original
            // exception is not attached as the cause.
            throw new javax.ejb.CreateException("Error while creating bean: " + ex.toString());
        }
    }

    public FileSourceLocal create(com.garderen.cms.client.common.FileSourceBundle arg1, boolean arg2) throws javax.ejb.CreateException, com.garderen.cms.client.common.CMSException 
    {
        try
        {
            // The primitive boolean is wrapped in a Boolean so it fits the Object array; the
            // reflective Method it targets was looked up with Boolean.TYPE.
            return (FileSourceLocal) super.create(
                md_ejbCreate_com_garderen_cms_client_common_FileSourceBundleb,
                mth_ejbCreate_com_garderen_cms_client_common_FileSourceBundleb, 
                mth_postejbCreate_com_garderen_cms_client_common_FileSourceBundleb,
                new java.lang.Object[] { arg1, new Boolean(arg2) });
        }
        catch (Exception ex)
        {        
            if (ex instanceof EJBException) throw (EJBException) ex;
            if (ex instanceof javax.ejb.CreateException) throw (javax.ejb.CreateException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) ex;
            throw new javax.ejb.CreateException("Error while creating bean: " + ex.toString());
        }
    }

    public FileSourceLocal findByPrimaryKey(com.garderen.cms.client.common.ObjectId arg1) throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException 
    {
        try
        {
            // The key is passed directly rather than in an array, unlike findByName.
            return (FileSourceLocal) super.findByPrimaryKey(
                md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId,
                arg1);
        }
        catch (Exception ex)
        {        
            if (ex instanceof EJBException) throw (EJBException) ex;
            if (ex instanceof javax.ejb.FinderException) throw (javax.ejb.FinderException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) ex;
            // Same wrapping rule as create, but an unrecognised exception becomes a
            // FinderException with a finding message.
            throw new javax.ejb.FinderException("Error while finding bean: " + ex.toString());
        }
    }

    public FileSourceLocal findByName(java.lang.String arg1) throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException 
    {
        try
        {
            // Goes through the generic finder with the name in an array and the constant 1. The
            // cast means a single FileSourceLocal is expected back, not a collection.
            return (FileSourceLocal) super.finder(
                md_ejbFindByName_S,
                new java.lang.Object[] { arg1 }, 1);
        }
        catch (Exception ex)
        {        
            if (ex instanceof EJBException) throw (EJBException) ex;
            if (ex instanceof javax.ejb.FinderException) throw (javax.ejb.FinderException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) ex;
            throw new javax.ejb.FinderException("Error while finding bean: " + ex.toString());
        }
    }

    /**
     * No try/catch, so any EJBException from the superclass reaches the caller unchanged.
     */
    public weblogic.ejb20.interfaces.LocalHomeHandle getLocalHomeHandle() throws EJBException 
    {
        return super.getLocalHomeHandle(md_getLocalHomeHandle);
    }

    /**
     * Delegates directly with no wrapping; a RemoveException or runtime exception propagates as
     * thrown.
     */
    public void remove(Object arg1) throws javax.ejb.RemoveException 
    {
        super.remove(md_ejbRemove_O, arg1);
    }

    /**
     * getMethod looks up public methods by exact name and parameter types on the interface, so any
     * change to those signatures makes it fail here. Because AssertionError is an Error, it leaves
     * the initializer as is rather than wrapped in ExceptionInInitializerError, and later uses of
     * the class fail with NoClassDefFoundError.
     */
    static
    {
        try
        {
            mth_ejbCreate_com_garderen_cms_client_common_FileSourceBundle = FileSource_va0imi_Intf.class.getMethod("ejbCreate", new java.lang.Class[] { com.garderen.cms.client.common.FileSourceBundle.class });
            mth_postejbCreate_com_garderen_cms_client_common_FileSourceBundle = FileSource_va0imi_Intf.class.getMethod("ejbPostCreate", new java.lang.Class[] { com.garderen.cms.client.common.FileSourceBundle.class });
            // Boolean.TYPE is the class of the primitive boolean; Boolean.class would not match
            // the boolean parameter of ejbCreate.
            mth_ejbCreate_com_garderen_cms_client_common_FileSourceBundleb = FileSource_va0imi_Intf.class.getMethod("ejbCreate", new java.lang.Class[] { com.garderen.cms.client.common.FileSourceBundle.class, Boolean.TYPE });
            mth_postejbCreate_com_garderen_cms_client_common_FileSourceBundleb = FileSource_va0imi_Intf.class.getMethod("ejbPostCreate", new java.lang.Class[] { com.garderen.cms.client.common.FileSourceBundle.class, Boolean.TYPE });
        }
        catch(Exception e)
        {
            throw new java.lang.AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\n" +  "If this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: " + "'" + e.getMessage() + "'");
        }
    }

    /**
     * Hands FileSource_va0imi_ELOImpl.class to the EntityEJBLocalHome constructor and does nothing
     * else.
     */
    public FileSource_va0imi_LocalHomeImpl() 
    {
        super(FileSource_va0imi_ELOImpl.class);
    }
}
