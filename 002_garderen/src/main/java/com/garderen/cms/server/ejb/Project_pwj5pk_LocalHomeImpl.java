/*
 * Gives local clients of the Project bean their create, find, remove and handle operations by
 * forwarding each call to weblogic's EntityEJBLocalHome with the descriptor, and for create the
 * reflected bean methods, for that operation. The static initializer resolves the ejbCreate and
 * ejbPostCreate Method objects on Project_pwj5pk_Intf once, when the class is initialized. The
 * public MethodDescriptor fields are passed unchanged to the superclass and are never assigned in
 * this class. create and the finders turn failures into the checked exceptions their signatures
 * declare.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ProjectLocal;
import com.garderen.cms.client.ejb.ProjectLocalHome;

import weblogic.ejb.container.internal.MethodDescriptor;

public final class Project_pwj5pk_LocalHomeImpl
    extends weblogic.ejb.container.internal.EntityEJBLocalHome
    implements ProjectLocalHome, weblogic.utils.PlatformConstants
{
    /**
     * Public and not final; nothing here assigns them, so each reaches the superclass as it was
     * set from outside, or null if it was never set.
     */
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_ProjectBundle;
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_ProjectBundleb;
    public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
    public MethodDescriptor md_ejbFindByProjectPath_S;
    /**
     * Resolved once in the static block and shared by all instances; create passes each ejbCreate
     * Method together with the ejbPostCreate that has the same parameter list.
     */
    private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_ProjectBundle;
    private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_ProjectBundle;
    private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_ProjectBundleb;
    private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_ProjectBundleb;
    public MethodDescriptor md_ejbRemove_O;
    public MethodDescriptor md_getLocalHomeHandle;

    static {
        // Any exception from getMethod, for example NoSuchMethodException when Project_pwj5pk_Intf
        // lacks one of these signatures, becomes an AssertionError, and since it is thrown from a
        // static initializer, initialization of this class fails.
        try {
            mth_ejbCreate_com_garderen_cms_client_common_ProjectBundle = Project_pwj5pk_Intf.class.getMethod("ejbCreate", new Class[] { com.garderen.cms.client.common.ProjectBundle.class });
            mth_postejbCreate_com_garderen_cms_client_common_ProjectBundle = Project_pwj5pk_Intf.class.getMethod("ejbPostCreate", new Class[] { com.garderen.cms.client.common.ProjectBundle.class });
            // The boolean parameter is matched with Boolean.TYPE, the primitive boolean class,
            // because the interface declares a primitive boolean and not java.lang.Boolean.
            mth_ejbCreate_com_garderen_cms_client_common_ProjectBundleb = Project_pwj5pk_Intf.class.getMethod("ejbCreate", new Class[] { com.garderen.cms.client.common.ProjectBundle.class, Boolean.TYPE });
            mth_postejbCreate_com_garderen_cms_client_common_ProjectBundleb = Project_pwj5pk_Intf.class.getMethod("ejbPostCreate", new Class[] { com.garderen.cms.client.common.ProjectBundle.class, Boolean.TYPE });
        } catch (Exception e) {
            throw new java.lang.AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '" + e.getMessage() + "'");
        }
    }


    public Project_pwj5pk_LocalHomeImpl() {
        // Hands the Project_pwj5pk_ELOImpl class object to EntityEJBLocalHome; this class makes no
        // other use of it.
        super(Project_pwj5pk_ELOImpl.class);
    }

    public ProjectLocal create(com.garderen.cms.client.common.ProjectBundle bundle) throws javax.ejb.CreateException, com.garderen.cms.client.common.CMSException {
        try {
            // bundle goes into a one-element array in the order of the reflected ejbCreate
            // parameters, and the superclass result is cast to ProjectLocal.
            return (ProjectLocal) super.create(md_ejbCreate_com_garderen_cms_client_common_ProjectBundle, mth_ejbCreate_com_garderen_cms_client_common_ProjectBundle, mth_postejbCreate_com_garderen_cms_client_common_ProjectBundle, new Object[]{bundle});
        } catch(Exception e) {
            // EJBException is unchecked, so catch(Exception) also catches it; testing for it first
            // lets it escape unchanged instead of being wrapped.
            if (e instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException)e;
            if (e instanceof javax.ejb.CreateException) throw (javax.ejb.CreateException)e;
            if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
            // Every other exception, checked or runtime, becomes a CreateException whose message
            // embeds e.toString(); an IllegalStateException with no message, for example, yields
            // "Error while creating bean: java.lang.IllegalStateException". A ClassCastException
            // from the ProjectLocal cast ends up here as well.
            throw new javax.ejb.CreateException("Error while creating bean: " + e.toString());
        }
    }

    public ProjectLocal create(com.garderen.cms.client.common.ProjectBundle bundle, boolean flag) throws javax.ejb.CreateException, com.garderen.cms.client.common.CMSException {
        try {
            // flag is boxed as a Boolean so that the Object array lines up with the
            // (ProjectBundle, boolean) signature resolved in the static block.
            return (ProjectLocal) super.create(md_ejbCreate_com_garderen_cms_client_common_ProjectBundleb, mth_ejbCreate_com_garderen_cms_client_common_ProjectBundleb, mth_postejbCreate_com_garderen_cms_client_common_ProjectBundleb, new Object[]{bundle, new Boolean(flag)});
        } catch(Exception e) {
            if (e instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException)e;
            if (e instanceof javax.ejb.CreateException) throw (javax.ejb.CreateException)e;
            if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
            throw new javax.ejb.CreateException("Error while creating bean: " + e.toString());
        }
    }

    public ProjectLocal findByPrimaryKey(ObjectId pk) throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException {
        try {
            // Uses the superclass's dedicated primary-key lookup rather than the generic finder;
            // failures map to FinderException with the same order of checks as in create.
            return (ProjectLocal) super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, pk);
        } catch(Exception e) {
            if (e instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException)e;
            if (e instanceof javax.ejb.FinderException) throw (javax.ejb.FinderException)e;
            if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
            throw new javax.ejb.FinderException("Error while finding bean: " + e.toString());
        }
    }

    public ProjectLocal findByProjectPath(java.lang.String projectPath) throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException {
        try {
            // Goes through the generic finder with the descriptor, the path in a one-element array
            // and the constant 1, then casts the single result to ProjectLocal.
            return (ProjectLocal) super.finder(md_ejbFindByProjectPath_S, new Object[]{projectPath}, 1);
        } catch(Exception e) {
            if (e instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException)e;
            if (e instanceof javax.ejb.FinderException) throw (javax.ejb.FinderException)e;
            if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
            throw new javax.ejb.FinderException("Error while finding bean: " + e.toString());
        }
    }

    public weblogic.ejb20.interfaces.LocalHomeHandle getLocalHomeHandle()
        throws javax.ejb.EJBException {
        // Neither this method nor remove has a try/catch, so anything the superclass throws
        // reaches the caller unchanged.
        return super.getLocalHomeHandle(md_getLocalHomeHandle);
    }

    public void remove(java.lang.Object primKey)
        throws javax.ejb.RemoveException {
        // primKey is typed Object, not ObjectId, and is passed straight to the superclass together
        // with md_ejbRemove_O.
        super.remove(md_ejbRemove_O, primKey);
    }

}
