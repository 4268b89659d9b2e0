/*
 * Implements the remote home for Taxonomy entity beans by forwarding each create, find, remove and
 * metadata call to the WebLogic EntityEJBHome base class. Each method passes the public
 * MethodDescriptor field that matches its signature. The create methods also pass the ejbCreate
 * and ejbPostCreate Method objects, which the static initializer looks up once. Checked exceptions
 * declared by the TaxonomyHome signatures are rethrown unchanged, and any other exception is
 * folded into a CreateException or FinderException. The descriptor fields are never assigned in
 * this class, so they hold null until they are set from outside.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.ejb.Taxonomy;
import com.garderen.cms.client.ejb.TaxonomyHome;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class Taxonomy_6uvo0m_HomeImpl extends EntityEJBHome
    implements TaxonomyHome, PlatformConstants {

    // Method descriptors for the create methods; the container sets these by field name

    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_TaxonomyBundle;

    /**
     * Descriptor used by create(TaxonomyBundle, boolean), while the field above serves the
     * one-argument create. Swapping the two would pair a descriptor with the wrong callback
     * methods.
     */
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_TaxonomyBundleb;

    public Taxonomy_6uvo0m_HomeImpl() {
        super(Taxonomy_6uvo0m_EOImpl.class);
    }

    public Taxonomy create(TaxonomyBundle b1)
        throws CreateException, CMSException , RemoteException
    {
        try {
            // Arguments travel as an Object array in the same order as the ejbCreate parameters
            // that createMethod was looked up with.
            return (Taxonomy) super.create(md_ejbCreate_com_garderen_cms_client_common_TaxonomyBundle, createMethod, postCreateMethod, new Object[] { b1 });
        } catch (Exception ex) {
            // The checks try the declared checked types in turn. Anything else, including runtime
            // exceptions since Exception is caught, becomes a CreateException that keeps only the
            // original toString text. For example, a NullPointerException yields "Error while
            // creating bean: java.lang.NullPointerException".
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof CreateException) {
                throw (CreateException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new CreateException("Error while creating bean: " + ex.toString());
            }
        }
    }

    public Taxonomy create(TaxonomyBundle b1, boolean b2)
        throws CreateException, CMSException , RemoteException
    {
        try {
            // The boolean is boxed because the arguments travel in an Object array, in the
            // (TaxonomyBundle, boolean) order used to look up createWithFlagMethod.
            return (Taxonomy) super.create(md_ejbCreate_com_garderen_cms_client_common_TaxonomyBundleb, createWithFlagMethod, postCreateWithFlagMethod, new Object[] { b1,  new Boolean(b2) });
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof CreateException) {
                throw (CreateException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new CreateException("Error while creating bean: " + ex.toString());
            }
        }
    }

    public Taxonomy findByPrimaryKey(ObjectId o)
        throws FinderException, CMSException , RemoteException
    {
        try {
            // Unlike findByProjectPath, the primary key is passed straight to the base class
            // rather than inside an argument array.
            return (Taxonomy) super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, o);
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof FinderException) {
                throw (FinderException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                // Failures of undeclared types surface as FinderException, so callers can tell
                // them from an ordinary lookup failure only by the message text.
                throw new FinderException("Error while finding bean: " + ex.toString());
            }
        }
    }

    /**
     *
     * @return EJBMetaData
    **/
    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        return super.getEJBMetaData( md_getEJBMetaData);
    }

    /**
     * Delegates to the generic finder with the path as its only argument, then casts the single
     * result to Taxonomy.
     */
    public Taxonomy findByProjectPath(java.lang.String string)
        throws FinderException, CMSException , RemoteException
    {
        try {
            // 1: single-object finder
            return (Taxonomy) super.finder(md_ejbFindByProjectPath_S, new Object[] { string}, 1);
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            } else if (ex instanceof FinderException) {
                throw (FinderException) ex;
            } else if (ex instanceof CMSException) {
                throw (CMSException) ex;
            } else {
                throw new FinderException("Error while finding bean: " + ex.toString());
            }
        }
    }

    // Callback methods we want to intercept

    private static final Method createMethod;

    private static final Method postCreateMethod;

    private static final Method createWithFlagMethod;

    private static final Method postCreateWithFlagMethod;

    static {
        // The lookup runs once, when the class initializes. Parameter types must match the
        // interface exactly, with primitive boolean rather than Boolean for the flag overloads.
        try {
            createMethod = Taxonomy_6uvo0m_Intf.class.getMethod("ejbCreate",new Class[]{TaxonomyBundle.class });
            postCreateMethod = Taxonomy_6uvo0m_Intf.class.getMethod("ejbPostCreate",new Class[]{TaxonomyBundle.class });
            createWithFlagMethod = Taxonomy_6uvo0m_Intf.class.getMethod("ejbCreate",new Class[]{TaxonomyBundle.class,boolean.class });
            postCreateWithFlagMethod = Taxonomy_6uvo0m_Intf.class.getMethod("ejbPostCreate",new Class[]{TaxonomyBundle.class,boolean.class });

        } catch(Exception e) {
            // An Error thrown here makes class initialization fail, so the home cannot be loaded
            // at all, rather than failing later on a create call.
            throw new AssertionError("Unable to find expected methods.  " +
                "Please check your classpath for stale versions of " +
                "your ejb classes and re-run weblogic.ejbc." +
                "\nIf this is a java.io.FilePermission exception and you are running under JACC security," +
                " then check your security policy file."
                +"\n  Exception: '"+e.getMessage()+"'");
        }
    }
    // Method descriptors

    public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;

    public MethodDescriptor md_ejbFindByProjectPath_S;

    /**
     * @return HomeHandle
    **/
    public HomeHandle getHomeHandle()
        throws RemoteException {
        return super.getHomeHandle(md_getHomeHandle);
    }

    public void remove(Handle h)
        throws RemoteException, RemoveException {
        // Both remove overloads only forward to the base class, each with its own descriptor, and
        // pass the handle or key through unchanged.
        super.remove(md_ejbRemove_javax_ejb_Handle, h);
    }

    public void remove(Object o)
        throws RemoteException, RemoveException {
        super.remove(md_ejbRemove_O, o);
    }

    public MethodDescriptor md_ejbRemove_javax_ejb_Handle;

    public MethodDescriptor md_ejbRemove_O;

    public MethodDescriptor md_getEJBMetaData;

    public MethodDescriptor md_getHomeHandle;

}
