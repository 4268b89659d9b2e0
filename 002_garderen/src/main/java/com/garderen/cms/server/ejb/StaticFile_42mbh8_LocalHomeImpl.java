/*
 * Acts as the local home for the static-file entity: its create and find methods pass the call to
 * EntityEJBLocalHome with a method descriptor and, for creates, the reflected ejbCreate and
 * ejbPostCreate methods of StaticFile_42mbh8_Intf, then cast the result to StaticFileLocal. A
 * static initializer resolves those Method objects once when the class is initialized, and the
 * constructor gives the base class the StaticFile_42mbh8_ELOImpl class. Each create and finder
 * sends failures through the same rethrow ladder, so callers see only EJBException, the method's
 * declared exception or CMSException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.ejb.StaticFileLocal;
import com.garderen.cms.client.ejb.StaticFileLocalHome;

import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class StaticFile_42mbh8_LocalHomeImpl extends EntityEJBLocalHome implements StaticFileLocalHome, PlatformConstants
{
    /**
     * One descriptor per home method, handed to the base class on each call; they are public and
     * non-final, so each call uses the value held at that moment.
     */
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_StaticFileBundle;
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_StaticFileBundleb;
    public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
    public MethodDescriptor md_ejbFindByProjectPath_S;
    public MethodDescriptor md_ejbFindByPlacementPath_S;
    /**
     * Static final handles, fixed once by the initializer at the bottom; each create pairs an
     * ejbCreate with the ejbPostCreate that has the same parameter types.
     */
    private static final Method mth_ejbCreate_com_garderen_cms_client_common_StaticFileBundle;
    private static final Method mth_postejbCreate_com_garderen_cms_client_common_StaticFileBundle;
    private static final Method mth_ejbCreate_com_garderen_cms_client_common_StaticFileBundleb;
    private static final Method mth_postejbCreate_com_garderen_cms_client_common_StaticFileBundleb;
    /**
     * Descriptors for remove and getLocalHomeHandle, the two calls that pass no Method objects and
     * skip the rethrow ladder.
     */
    public MethodDescriptor md_ejbRemove_O;
    public MethodDescriptor md_getLocalHomeHandle;

    public StaticFileLocal create(StaticFileBundle staticFileBundle) throws CreateException,
            CMSException
    {
        try {
            // Arguments travel as an Object array whose order must match the parameter list of the
            // reflected ejbCreate handle.
            return (StaticFileLocal) super.create(md_ejbCreate_com_garderen_cms_client_common_StaticFileBundle,
                    mth_ejbCreate_com_garderen_cms_client_common_StaticFileBundle,
                    mth_postejbCreate_com_garderen_cms_client_common_StaticFileBundle,
                    new Object[] { staticFileBundle });
        }
        catch (Exception _wl_e) {
            // EJBException is a RuntimeException, so it is tested first and rethrown as is; the
            // declared CreateException and CMSException then pass through unchanged.
            if (_wl_e instanceof EJBException)
                throw (EJBException) _wl_e;
            if (_wl_e instanceof CreateException)
                throw (CreateException) _wl_e;
            if (_wl_e instanceof CMSException) {
                throw (CMSException) _wl_e;
            }
            // Any other exception becomes a CreateException that carries only its toString text;
            // for example, an IllegalStateException("x") ends up as "Error while creating bean:
            // java.lang.IllegalStateException: x".
            throw new CreateException("Error while creating bean: " + _wl_e.toString());
        }
    }

    public StaticFileLocal create(StaticFileBundle staticFileBundle, boolean validate)
            throws CreateException, CMSException
    {
        try {
            // The primitive validate flag is boxed as a Boolean to fit the Object array, and the
            // matching handles were looked up with Boolean.TYPE, the primitive boolean class.
            return (StaticFileLocal) super.create(md_ejbCreate_com_garderen_cms_client_common_StaticFileBundleb,
                    mth_ejbCreate_com_garderen_cms_client_common_StaticFileBundleb,
                    mth_postejbCreate_com_garderen_cms_client_common_StaticFileBundleb,
                    new Object[] { staticFileBundle, new Boolean(validate) });
        }
        catch (Exception _wl_e) {
            if (_wl_e instanceof EJBException)
                throw (EJBException) _wl_e;
            if (_wl_e instanceof CreateException)
                throw (CreateException) _wl_e;
            if (_wl_e instanceof CMSException) {
                throw (CMSException) _wl_e;
            }
            throw new CreateException("Error while creating bean: " + _wl_e.toString());
        }
    }

    public StaticFileLocal findByPrimaryKey(ObjectId objectId) throws FinderException, CMSException
    {
        try {
            // Primary-key lookup passes the key itself to the base findByPrimaryKey instead of an
            // argument array.
            return (StaticFileLocal) super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId,
                    objectId);
        }
        catch (Exception _wl_e) {
            if (_wl_e instanceof EJBException)
                throw (EJBException) _wl_e;
            if (_wl_e instanceof FinderException)
                throw (FinderException) _wl_e;
            if (_wl_e instanceof CMSException) {
                throw (CMSException) _wl_e;
            }
            // Unrecognised failures become a FinderException here, with the same text-only
            // wrapping as the create methods.
            throw new FinderException("Error while finding bean: " + _wl_e.toString());
        }
    }

    public StaticFileLocal findByProjectPath(String projectPath) throws FinderException,
            CMSException
    {
        try {
            // Path lookups use the generic finder with a one-element argument array and the
            // constant 1; the cast runs inside the try, so a result that is not a StaticFileLocal
            // turns into a FinderException.
            return (StaticFileLocal) super.finder(md_ejbFindByProjectPath_S,
                    new Object[] { projectPath }, 1);
        }
        catch (Exception _wl_e) {
            if (_wl_e instanceof EJBException)
                throw (EJBException) _wl_e;
            if (_wl_e instanceof FinderException)
                throw (FinderException) _wl_e;
            if (_wl_e instanceof CMSException) {
                throw (CMSException) _wl_e;
            }
            throw new FinderException("Error while finding bean: " + _wl_e.toString());
        }
    }

    public StaticFileLocal findByPlacementPath(String placementPath) throws FinderException,
            CMSException
    {
        try {
            // Same flow as findByProjectPath, differing only in the descriptor passed.
            return (StaticFileLocal) super.finder(md_ejbFindByPlacementPath_S,
                    new Object[] { placementPath }, 1);
        }
        catch (Exception _wl_e) {
            if (_wl_e instanceof EJBException)
                throw (EJBException) _wl_e;
            if (_wl_e instanceof FinderException)
                throw (FinderException) _wl_e;
            if (_wl_e instanceof CMSException) {
                throw (CMSException) _wl_e;
            }
            throw new FinderException("Error while finding bean: " + _wl_e.toString());
        }
    }

    public LocalHomeHandle getLocalHomeHandle() throws EJBException
    {
        // The base call's result is returned directly, with no exception translation.
        return super.getLocalHomeHandle(md_getLocalHomeHandle);
    }

    public void remove(Object _wl_pkey) throws RemoveException
    {
        // Removal by key is passed straight through, so a RemoveException from the base class
        // reaches the caller untouched.
        super.remove(md_ejbRemove_O, _wl_pkey);
    }

    public StaticFile_42mbh8_LocalHomeImpl()
    {
        super(StaticFile_42mbh8_ELOImpl.class);
    }

    static {
        // Runs once during class initialization, before any create can use these handles;
        // getMethod finds only public methods, and every interface method is public.
        try {
            mth_ejbCreate_com_garderen_cms_client_common_StaticFileBundle = StaticFile_42mbh8_Intf.class
                    .getMethod("ejbCreate",
                            new Class[] { StaticFileBundle.class });
            mth_postejbCreate_com_garderen_cms_client_common_StaticFileBundle = StaticFile_42mbh8_Intf.class
                    .getMethod("ejbPostCreate",
                            new Class[] { StaticFileBundle.class });
            mth_ejbCreate_com_garderen_cms_client_common_StaticFileBundleb = StaticFile_42mbh8_Intf.class
                    .getMethod("ejbCreate",
                            new Class[] { StaticFileBundle.class, Boolean.TYPE });
            mth_postejbCreate_com_garderen_cms_client_common_StaticFileBundleb = StaticFile_42mbh8_Intf.class
                    .getMethod("ejbPostCreate",
                            new Class[] { StaticFileBundle.class, Boolean.TYPE });
        }
        catch (Exception _exx) {
            // Any lookup failure throws AssertionError. Being an Error, it leaves the static
            // initializer without wrapping, initialization fails, and later attempts to use the
            // class get NoClassDefFoundError.
            throw new AssertionError("Unable to find expected methods.  Please check your " + "classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\n" + "If this is a java.io.FilePermission exception and you are running under " + "JACC security, then check your security policy file.\n" + "  Exception: '" + _exx.getMessage() + "'");
        }
    }
}
