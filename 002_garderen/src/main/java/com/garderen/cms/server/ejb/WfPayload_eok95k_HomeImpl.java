/*
 * Serves as the home for WfPayload entity beans. It creates them from a WfPayloadBundle, finds
 * them by ObjectId key or by WfId, and removes them, handing each step to EntityEJBHome. A static
 * initializer resolves the reflective Method pairs for the two ejbCreate/ejbPostCreate signatures
 * once per class load. Each create passes its pair, a MethodDescriptor field and the boxed
 * arguments to the superclass, and every business method narrows the superclass's broad Exception
 * back to the checked types it declares.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfPayloadHome;

public final class WfPayload_eok95k_HomeImpl
    extends weblogic.ejb.container.internal.EntityEJBHome
    implements WfPayloadHome, weblogic.utils.PlatformConstants
{


    /**
     * Descriptor fields are public and never assigned in this class; each is passed unchanged to
     * its matching superclass call.
     */
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_WfPayloadBundle;
    /**
     * Used only by create(WfPayloadBundle, boolean).
     */
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_WfPayloadBundleb;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbFindByProcessId_com_garderen_cms_client_common_WfId;


    /**
     * Static final, so the static block below assigns it exactly once; the ejbCreate and
     * ejbPostCreate methods are kept in pairs so the superclass receives both steps of one
     * creation.
     */
    private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundle;
    private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundle;

    private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundleb;
    private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundleb;

    public weblogic.ejb.container.internal.MethodDescriptor md_ejbRemove_javax_ejb_Handle;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbRemove_O;
    public weblogic.ejb.container.internal.MethodDescriptor md_getEJBMetaData;
    public weblogic.ejb.container.internal.MethodDescriptor md_getHomeHandle;


    static {
        try {

            // getMethod finds only public methods, inherited ones included, whose parameter types
            // match exactly; if none matches, it throws NoSuchMethodException.
            mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundle =
                WfPayload_eok95k_Intf.class.getMethod("ejbCreate", new Class[] {
                com.garderen.cms.client.common.WfPayloadBundle.class
            });
            mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundle =
                WfPayload_eok95k_Intf.class.getMethod("ejbPostCreate", new Class[] {
                com.garderen.cms.client.common.WfPayloadBundle.class
            });

            // Boolean.TYPE is primitive boolean, so this matches ejbCreate(WfPayloadBundle,
            // boolean), not a Boolean parameter.
            mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundleb =
                WfPayload_eok95k_Intf.class.getMethod("ejbCreate", new Class[] {
                com.garderen.cms.client.common.WfPayloadBundle.class, Boolean.TYPE
            });
            mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundleb =
                WfPayload_eok95k_Intf.class.getMethod("ejbPostCreate", new Class[] {
                com.garderen.cms.client.common.WfPayloadBundle.class, Boolean.TYPE
            });

        } catch (Exception e) {
            // AssertionError is an Error, so it escapes the static initializer unwrapped; the
            // class then fails to initialize, and later attempts to use it fail with
            // NoClassDefFoundError.
            throw new AssertionError("Unable to find expected methods.  " +
                                     "Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\n" +
                                     "If this is a java.io.FilePermission exception and you are running under JACC security, " +
                                     "then check your security policy file.\n" +
                                     "  Exception: '" + e.getMessage() + "'" );
        }
    }


    public WfPayload_eok95k_HomeImpl()
    {
        super( WfPayload_eok95k_EOImpl.class );
    }


    // Home Methods
    public WfPayload create(WfPayloadBundle b0)
        throws javax.ejb.CreateException,
               com.garderen.cms.client.common.CMSException,
               java.rmi.RemoteException
    {
        try {
            // The argument array must line up with the Class array used in the lookup, which here
            // is a single WfPayloadBundle.
            return (WfPayload) super.create( md_ejbCreate_com_garderen_cms_client_common_WfPayloadBundle, mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundle, mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundle, new Object[] { b0 } );
        }
        catch (Exception e) {
            // Caught exceptions are sorted: the three declared types are rethrown as they are, and
            // anything else, including runtime exceptions, becomes a CreateException carrying only
            // e.toString(), without the original as cause.
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) e;
            }
            else if (e instanceof javax.ejb.CreateException) {
                throw (javax.ejb.CreateException) e;
            }
            else if (e instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) e;
            }
            else {
                throw new javax.ejb.CreateException(
                    "Error while creating bean: " + e.toString() );
            }
        }
    }
    public WfPayload create(WfPayloadBundle b0,
                            boolean b1)
        throws javax.ejb.CreateException,
               com.garderen.cms.client.common.CMSException,
               java.rmi.RemoteException
    {
        try {
            // The primitive b1 is boxed because the superclass takes Object arguments;
            // create(bundle, true) passes {bundle, new Boolean(true)}, matching the Boolean.TYPE
            // lookup.
            return (WfPayload) super.create( md_ejbCreate_com_garderen_cms_client_common_WfPayloadBundleb, mth_ejbCreate_com_garderen_cms_client_common_WfPayloadBundleb, mth_postejbCreate_com_garderen_cms_client_common_WfPayloadBundleb, new Object[] { b0, new Boolean(b1) } );
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) e;
            }
            else if (e instanceof javax.ejb.CreateException) {
                throw (javax.ejb.CreateException) e;
            }
            else if (e instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) e;
            }
            else {
                throw new javax.ejb.CreateException(
                    "Error while creating bean: " + e.toString() );
            }
        }
    }

    public WfPayload findByPrimaryKey(com.garderen.cms.client.common.ObjectId b0)
        throws javax.ejb.FinderException,
               com.garderen.cms.client.common.CMSException,
               java.rmi.RemoteException
    {
        try {
            // Uses the superclass's dedicated findByPrimaryKey path rather than the generic
            // finder, passing the key itself instead of an array.
            return (WfPayload) super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, b0);
        }
        catch (Exception e) {
            // Same sorting as in create, but the fallback is FinderException; for example, new
            // IllegalStateException("x") becomes "Error while finding bean:
            // java.lang.IllegalStateException: x".
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) e;
            }
            else if (e instanceof javax.ejb.FinderException) {
                throw (javax.ejb.FinderException) e;
            }
            else if (e instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) e;
            }
            else {
                throw new javax.ejb.FinderException(
                    "Error while finding bean: " + e.toString() );
            }
        }
    }
    public WfPayload findByProcessId(com.garderen.cms.client.common.WfId b0)
        throws javax.ejb.FinderException,
               com.garderen.cms.client.common.CMSException,
               java.rmi.RemoteException
    {
        try {
            // Goes through the generic finder with the WfId wrapped in a one-element array, then
            // casts the result to a single WfPayload.
            return (WfPayload) super.finder( md_ejbFindByProcessId_com_garderen_cms_client_common_WfId, new Object[] { b0 } , 1 );
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) e;
            }
            else if (e instanceof javax.ejb.FinderException) {
                throw (javax.ejb.FinderException) e;
            }
            else if (e instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) e;
            }
            else {
                throw new javax.ejb.FinderException(
                    "Error while finding bean: " + e.toString() );
            }
        }
    }

    // These methods are implemented in the super class
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        // Delegates with its own descriptor; RemoteException is the only checked exception it
        // declares.
        return super.getEJBMetaData( this.md_getEJBMetaData );
    }

    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        return super.getHomeHandle( this.md_getHomeHandle );
    }


    /**
     * Overloads resolve on the static type, so a Handle held in an Object variable reaches this
     * method and md_ejbRemove_O, not the Handle variant.
     */
    public void remove(java.lang.Object pk)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        super.remove(md_ejbRemove_O, pk);
    }


    /**
     * Chosen only when the argument's declared type is Handle or a subtype of it.
     */
    public void remove(javax.ejb.Handle h)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        super.remove(md_ejbRemove_javax_ejb_Handle, h);
    }


}
