/*
 * Serves as the remote home for RecordSource entity beans: it creates them from a
 * RecordSourceBundle, finds them by ObjectId or by name, and removes them by key or by handle.
 * Each method hands a MethodDescriptor and its arguments to the EntityEJBHome base class, then
 * casts the result to RecordSource. Create and find calls rethrow RemoteException, their own
 * CreateException or FinderException, and CMSException unchanged, and wrap any other exception in
 * a new CreateException or FinderException. The bean's ejbCreate and ejbPostCreate methods are
 * looked up by reflection once, when the class loads.
 */
package com.garderen.cms.server.ejb;

import java.lang.reflect.Method;

import weblogic.ejb.container.internal.MethodDescriptor;

public final class RecordSource_rix4rk_HomeImpl
    extends weblogic.ejb.container.internal.EntityEJBHome
    implements com.garderen.cms.client.ejb.RecordSourceHome, weblogic.utils.PlatformConstants
{
    /**
     * Each descriptor is passed to the base-class call of the matching home method; create(bundle)
     * and create(bundle, flag) use separate descriptors.
     */
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_RecordSourceBundle;
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_RecordSourceBundleb;
    public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
    public MethodDescriptor md_ejbFindByName_S;
    /**
     * Reflective handles for the two create overloads, each paired with its post-create step; the
     * static block below sets them once.
     */
    private static final Method mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundle;
    private static final Method mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundle;
    private static final Method mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundleb;
    private static final Method mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundleb;
    static {
        try {
            mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundle = RecordSource_rix4rk_Intf.class.getMethod("ejbCreate", new Class[] { com.garderen.cms.client.common.RecordSourceBundle.class });
            mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundle = RecordSource_rix4rk_Intf.class.getMethod("ejbPostCreate", new Class[] { com.garderen.cms.client.common.RecordSourceBundle.class });
            // Boolean.TYPE matches a primitive boolean parameter; Boolean.class would match only a
            // Boolean parameter, and this lookup would fail.
            mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundleb = RecordSource_rix4rk_Intf.class.getMethod("ejbCreate", new Class[] { com.garderen.cms.client.common.RecordSourceBundle.class, Boolean.TYPE });
            mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundleb = RecordSource_rix4rk_Intf.class.getMethod("ejbPostCreate", new Class[] { com.garderen.cms.client.common.RecordSourceBundle.class, Boolean.TYPE });
        }
        catch (Exception e) {
            // Any lookup failure becomes an AssertionError, which the static initializer lets
            // through unchanged, so the class fails to initialize and later uses of it see
            // NoClassDefFoundError.
            String msg = "Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.";
            msg+="\n" + "If this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.";
            msg+="\n" + "  Exception: '"+ e.getMessage() +"'";
            throw new AssertionError(msg);
        }
    }
    public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
    public MethodDescriptor md_ejbRemove_O;
    public MethodDescriptor md_getEJBMetaData;
    public MethodDescriptor md_getHomeHandle;

    public RecordSource_rix4rk_HomeImpl() {
        // Gives the base class the EJB object class, RecordSource_rix4rk_EOImpl, that this home
        // works with.
        super(com.garderen.cms.server.ejb.RecordSource_rix4rk_EOImpl.class);
    }

    public com.garderen.cms.client.ejb.RecordSource create(com.garderen.cms.client.common.RecordSourceBundle bundle)
        throws javax.ejb.CreateException, com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        try {
            // Passes both the create handle and the post-create handle, with the bundle in a
            // one-element argument array.
            return (com.garderen.cms.client.ejb.RecordSource)this.create(md_ejbCreate_com_garderen_cms_client_common_RecordSourceBundle, mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundle, mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundle, new Object[] { bundle});
        } catch (Exception ex) {
            if (ex instanceof java.rmi.RemoteException) {
                throw(java.rmi.RemoteException)ex;
            }
            if (ex instanceof javax.ejb.CreateException) {
                throw(javax.ejb.CreateException)ex;
            }
            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw(com.garderen.cms.client.common.CMSException)ex;
            }
            // Any other exception, such as a runtime one, is reported as a CreateException that
            // keeps only its toString text in the message; an IllegalStateException, for example,
            // survives only as text.
            throw new javax.ejb.CreateException("Error while creating bean: "+ex.toString());
        }
    }

    public com.garderen.cms.client.ejb.RecordSource create(com.garderen.cms.client.common.RecordSourceBundle bundle, boolean flag)
        throws javax.ejb.CreateException, com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        try {
            // The primitive flag is boxed to Boolean.TRUE or Boolean.FALSE because the argument
            // array holds objects.
            return (com.garderen.cms.client.ejb.RecordSource)this.create(md_ejbCreate_com_garderen_cms_client_common_RecordSourceBundleb, mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundleb, mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundleb, new Object[] { bundle,  flag?Boolean.TRUE:Boolean.FALSE});
        } catch (Exception ex) {
            if (ex instanceof java.rmi.RemoteException) {
                throw(java.rmi.RemoteException)ex;
            }
            if (ex instanceof javax.ejb.CreateException) {
                throw(javax.ejb.CreateException)ex;
            }
            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw(com.garderen.cms.client.common.CMSException)ex;
            }
            throw new javax.ejb.CreateException("Error while creating bean: "+ex.toString());
        }
    }

    public com.garderen.cms.client.ejb.RecordSource findByPrimaryKey(com.garderen.cms.client.common.ObjectId id)
        throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        try {
            // Uses the base class's dedicated primary-key lookup rather than the general finder
            // that findByName uses.
            return (com.garderen.cms.client.ejb.RecordSource)super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, id);
        } catch (Exception ex) {
            if (ex instanceof java.rmi.RemoteException) {
                throw(java.rmi.RemoteException)ex;
            }
            if (ex instanceof javax.ejb.FinderException) {
                throw(javax.ejb.FinderException)ex;
            }
            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw(com.garderen.cms.client.common.CMSException)ex;
            }
            // Any other exception becomes a FinderException whose message holds its toString text.
            throw new javax.ejb.FinderException("Error while finding bean: "+ex.toString());
        }
    }

    public com.garderen.cms.client.ejb.RecordSource findByName(String name)
        throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
    {
        try {
            // The name goes to the general finder in a one-element argument array, and the result
            // is cast to a single RecordSource.
            return (com.garderen.cms.client.ejb.RecordSource)super.finder(md_ejbFindByName_S, new Object[] { name }, 1);
        } catch (Exception ex) {
            if (ex instanceof java.rmi.RemoteException) {
                throw(java.rmi.RemoteException)ex;
            }
            if (ex instanceof javax.ejb.FinderException) {
                throw(javax.ejb.FinderException)ex;
            }
            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw(com.garderen.cms.client.common.CMSException)ex;
            }
            throw new javax.ejb.FinderException("Error while finding bean: "+ex.toString());
        }
    }

    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        // Unlike the create and find methods, these calls do not remap exceptions, so whatever the
        // base class throws passes straight through.
        return (javax.ejb.EJBMetaData)super.getEJBMetaData(md_getEJBMetaData);
    }

    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        return (javax.ejb.HomeHandle)super.getHomeHandle(md_getHomeHandle);
    }

    public void remove(Object key)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        // Removal by primary key and removal by handle use different descriptors but the same base
        // remove call.
        super.remove(md_ejbRemove_O, key);
    }

    public void remove(javax.ejb.Handle handle)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        super.remove(md_ejbRemove_javax_ejb_Handle, handle);
    }
}
