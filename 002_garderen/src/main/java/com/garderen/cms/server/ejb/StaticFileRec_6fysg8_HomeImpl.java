/*
 * Implements the remote home interface for the StaticFileRec entity bean on top of WebLogic's
 * EntityEJBHome, so clients can create, find and remove records. Each public method hands its
 * arguments to a superclass helper, together with the MethodDescriptor field for that operation.
 * The create methods also pass a reflected ejbCreate/ejbPostCreate pair, which the static block
 * resolves once when the class loads. Exceptions are passed back only as the checked types each
 * interface method declares. Because of this, the descriptor fields must be filled in before any
 * home method is called.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileRecBundle;
import com.garderen.cms.client.ejb.StaticFileRec;
import com.garderen.cms.client.ejb.StaticFileRecHome;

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

/**
 *  The implementation of the StaticFileRecHome interface for a Weblogic entity bean.
 */
public final class StaticFileRec_6fysg8_HomeImpl
    extends EntityEJBHome
    implements StaticFileRecHome, PlatformConstants
{
    // The container assigns these descriptors by field name.
    public  MethodDescriptor  md_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundle;
    /**
     * Used only by the two-argument create overload; its name differs from the field above only by
     * the trailing b, so the two must stay distinct for assignment by name to keep working.
     */
    public  MethodDescriptor  md_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundleb;
    public  MethodDescriptor  md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
    public  MethodDescriptor  md_ejbFindByProjectPath_S;
    public  MethodDescriptor  md_ejbFindByPlacementPath_S;
    /**
     * Resolved once and shared by every instance; each create call passes a matching
     * create/post-create pair with the same parameter list.
     */
    private static final Method createMethod;
    private static final Method postCreateMethod;
    private static final Method createWithFlagMethod;
    private static final Method postCreateWithFlagMethod;
    public  MethodDescriptor  md_ejbRemove_javax_ejb_Handle;
    public  MethodDescriptor  md_ejbRemove_O;
    public  MethodDescriptor  md_getEJBMetaData;
    public  MethodDescriptor  md_getHomeHandle;

    /**
     * getMethod matches public methods by exact parameter types, and boolean.class is the
     * primitive type, so the bean's ejbCreate(StaticFileRecBundle, boolean) must take a primitive
     * boolean, not Boolean.
     */
    static
    {
        try
        {
            createMethod =
                StaticFileRec_6fysg8_Intf.class.getMethod("ejbCreate", new Class[]{ StaticFileRecBundle.class});
            postCreateMethod =
                StaticFileRec_6fysg8_Intf.class.getMethod("ejbPostCreate", new Class[]{ StaticFileRecBundle.class});
            createWithFlagMethod =
                StaticFileRec_6fysg8_Intf.class.getMethod("ejbCreate", new Class[]{ StaticFileRecBundle.class, boolean.class});
            postCreateWithFlagMethod =
                StaticFileRec_6fysg8_Intf.class.getMethod("ejbPostCreate", new Class[]{ StaticFileRecBundle.class, boolean.class});
        }
        catch (Exception e)
        {
            // A lookup failure makes class initialization fail, so the home cannot load at all
            // instead of failing later on the first create; the message keeps only the cause's
            // text.
            throw new java.lang.AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\n" + "If this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n" + "  Exception: '" + e.getMessage() + "'");

        }
    }

    public StaticFileRec_6fysg8_HomeImpl()
    {
        // The superclass receives the StaticFileRec_6fysg8_EOImpl class; the objects it returns
        // from create and the finders are cast to StaticFileRec below.
        super(com.garderen.cms.server.ejb.StaticFileRec_6fysg8_EOImpl.class);
    }

    public StaticFileRec create(StaticFileRecBundle p0)
        throws CreateException, 
               CMSException,
               RemoteException
    {
        try
        {
            // The superclass runs the create step and then the post-create step with the same
            // argument array; a result that is not a StaticFileRec would fail here with
            // ClassCastException, which the catch wraps.
            return (StaticFileRec)super.create(md_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundle,
                                          createMethod,
                                          postCreateMethod,
                                             new Object[]
                                             {
                                                 p0
                                             });
        }
        catch (Exception e)
        {
            // RemoteException, CreateException and CMSException are rethrown unchanged. Any other
            // exception, runtime ones included, becomes a new CreateException that carries only
            // e.toString(), not the original exception as its cause.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            if (e instanceof CreateException)
                throw (CreateException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new CreateException("Error while creating bean: " + e.toString());
        }
    }

    public StaticFileRec create(StaticFileRecBundle p0, boolean p1) 
        throws CreateException, 
               CMSException,
               RemoteException
    {
        try
        {
            // The arguments travel as an Object array, so the flag is boxed; for example
            // create(bundle, true) passes {bundle, a Boolean holding true}.
            return (StaticFileRec)super.create(md_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundleb,
                                          createWithFlagMethod,
                                          postCreateWithFlagMethod,
                                             new Object[]
                                             {
                                                 p0, 
                                                 new Boolean(p1)
                                             });
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            if (e instanceof CreateException)
                throw (CreateException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new CreateException("Error while creating bean: " + e.toString());
        }
    }

    public StaticFileRec findByPrimaryKey(ObjectId p0)
        
        throws FinderException, 
               CMSException,
               RemoteException
    {
        try
        {
            // The key is passed directly rather than wrapped in an array, unlike the path finders
            // below.
            return (StaticFileRec)super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId,
                                                    p0);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            if (e instanceof FinderException)
                throw (FinderException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            // As in create, only the declared exception types pass through; every other failure is
            // reported as a FinderException built from its text.
            throw new FinderException("Error while finding bean: " + e.toString());
        }
    }

    public StaticFileRec findByProjectPath(String p0) 
        throws FinderException, 
               CMSException,
               RemoteException
    {
        try
        {
            // The String argument is wrapped in an array and the single result is cast to
            // StaticFileRec.
            return (StaticFileRec)super.finder(md_ejbFindByProjectPath_S,
                                            new Object[]
                                            {
                                                p0
                                            }, 1);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            if (e instanceof FinderException)
                throw (FinderException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new FinderException("Error while finding bean: " + e.toString());
        }
    }

    public StaticFileRec findByPlacementPath(String p0) 
        throws FinderException, 
               CMSException,
               RemoteException
    {
        try
        {
            // Same flow as findByProjectPath but with its own descriptor, so the two queries stay
            // separate even though their signatures match.
            return (StaticFileRec)super.finder(md_ejbFindByPlacementPath_S,
                                            new Object[]
                                            {
                                                p0
                                            }, 1);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            if (e instanceof FinderException)
                throw (FinderException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new FinderException("Error while finding bean: " + e.toString());
        }
    }

    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        // Delegates with the descriptor kept for this method; no exception narrowing is needed
        // because only RemoteException is declared.
        return super.getEJBMetaData(md_getEJBMetaData);
    }

    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        return super.getHomeHandle(md_getHomeHandle);
    }

    public void remove(Object p0)
        throws RemoteException, RemoveException
    {
        // Overloads are chosen at compile time, so a Handle held in a variable of type Object is
        // routed here, not to remove(Handle).
        super.remove(md_ejbRemove_O, p0);
    }

    public void remove(Handle p0)
        throws RemoteException, RemoveException
    {
        // Removal by handle uses its own descriptor; RemoveException from the superclass reaches
        // the caller unchanged.
        super.remove(md_ejbRemove_javax_ejb_Handle, p0);
    }
}
