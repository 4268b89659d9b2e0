/*
 * Serves as the home for Record entity beans on WebLogic's EJB container: each create, finder,
 * remove and metadata call hands off to the inherited EntityEJBHome methods along with the
 * matching md_ method descriptor. Create calls also pass a pair of reflected
 * ejbCreate/ejbPostCreate methods, which the static initializer resolves once on
 * Record_ly2n12_Intf when the class loads. Each call passes its descriptor field exactly as it
 * stands, so those public fields must be populated before the home serves requests. Create and
 * finder methods narrow any failure to the exception types their interface declares.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.ejb.Record;
import com.garderen.cms.client.ejb.RecordHome;

import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.MethodDescriptor;

public final class Record_ly2n12_HomeImpl
    extends weblogic.ejb.container.internal.EntityEJBHome
    implements RecordHome, weblogic.utils.PlatformConstants
{
    // Descriptors are injected by the container, which looks them up by field name.
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_RecordBundle;
    /**
     * Descriptor passed by the two-argument create(RecordBundle, boolean).
     */
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_RecordBundleb;

    /**
     * Descriptor passed by the three-argument create(RecordBundle, RecordBundleFlags, boolean).
     */
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_RecordBundlecom_vignette_cms_client_common_RecordBundleFlagsb;

    public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
    /**
     * Descriptor passed by findByProjectPath.
     */
    public MethodDescriptor md_ejbFindByProjectPath_S;


    /**
     * Each ejbCreate method is paired with the ejbPostCreate method that has the same parameter
     * list, and both go to super.create together.
     */
    private final static Method ejbCreateBundleMethod;
    private final static Method postEjbCreateBundleMethod;

    private final static Method ejbCreateBundleFlagMethod;
    private final static Method postEjbCreateBundleFlagMethod;

    private final static Method ejbCreateBundleFlagsFlagMethod;
    private final static Method postEjbCreateBundleFlagsFlagMethod;

    public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
    /**
     * Descriptor for remove(Object), kept apart from the Handle overload so the superclass can
     * tell the two remove paths apart.
     */
    public MethodDescriptor md_ejbRemove_O;

    public MethodDescriptor md_getEJBMetaData;
    public MethodDescriptor md_getHomeHandle;


    static {
        // A lookup fails if no public method on Record_ly2n12_Intf matches the name and the exact
        // parameter classes, including the primitive boolean.class.
        try {
            Class home_class= Record_ly2n12_Intf.class;

            ejbCreateBundleMethod = home_class.getMethod("ejbCreate",
                new Class[] { RecordBundle.class });
            postEjbCreateBundleMethod = home_class.getMethod("ejbPostCreate",
                new Class[] { RecordBundle.class });

            ejbCreateBundleFlagMethod = home_class.getMethod("ejbCreate",
                new Class[] { RecordBundle.class, boolean.class });
            postEjbCreateBundleFlagMethod = home_class.getMethod("ejbPostCreate",
                new Class[] { RecordBundle.class, boolean.class });

            ejbCreateBundleFlagsFlagMethod = home_class.getMethod("ejbCreate",
                new Class[] { RecordBundle.class, RecordBundleFlags.class, boolean.class });
            postEjbCreateBundleFlagsFlagMethod = home_class.getMethod("ejbPostCreate",
                new Class[] { RecordBundle.class, RecordBundleFlags.class, boolean.class });
        } catch (Exception e) {
            // AssertionError is an Error, so it escapes the checked-exception handling and stops
            // the class from initializing; no home instance can be created after that.
            throw new AssertionError(
                "Unable to find expected methods.  " +
                "Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\n" +
                "If this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n" +
                "  Exception: \'" + e.getMessage() + "\'");
        }
    }


    public Record_ly2n12_HomeImpl() {
        // Hands the superclass the EJB object implementation class used for the beans this home
        // returns.
        super(Record_ly2n12_EOImpl.class);
    }


    public Record create(RecordBundle mybundle)
        throws CreateException, CMSException, java.rmi.RemoteException
    {
        try {
            // The argument array must match the order and types of the reflected ejbCreate
            // parameters.
            return (Record)super.create(md_ejbCreate_com_garderen_cms_client_common_RecordBundle, ejbCreateBundleMethod,
                                         postEjbCreateBundleMethod, new Object[] {mybundle});
        }
        catch (Exception e) {
            // The order of checks matters only for readability, since these types do not overlap.
            // Any other exception, including unchecked ones, is rewrapped with its text: a
            // NullPointerException becomes a CreateException with the message "Error while
            // creating bean: java.lang.NullPointerException".
            if (e instanceof java.rmi.RemoteException) { throw (java.rmi.RemoteException)e; }
            else if (e instanceof CreateException) { throw (CreateException)e; }
            else if (e instanceof CMSException) { throw (CMSException)e; }
            else { throw new CreateException("Error while creating bean: " + e.toString()); }
        }
    }

    public Record create(RecordBundle mybundle, boolean validate)
        throws CreateException, CMSException, java.rmi.RemoteException
    {
        try {
            // The primitive flag is boxed into a Boolean because the arguments travel as an Object
            // array.
            return (Record)super.create(md_ejbCreate_com_garderen_cms_client_common_RecordBundleb, ejbCreateBundleFlagMethod,
                                         postEjbCreateBundleFlagMethod, new Object[] {mybundle, new Boolean(validate)});
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) { throw (java.rmi.RemoteException)e; }
            else if (e instanceof CreateException) { throw (CreateException)e; }
            else if (e instanceof CMSException) { throw (CMSException)e; }
            else { throw new CreateException("Error while creating bean: " + e.toString()); }
        }
    }

    public Record create(RecordBundle mybundle, RecordBundleFlags myflags, boolean validate)
        throws CreateException, CMSException, java.rmi.RemoteException
    {
        try {
            // Arguments go in the order bundle, flags, boolean, matching the parameter classes
            // looked up for ejbCreateBundleFlagsFlagMethod.
            return (Record)super.create(md_ejbCreate_com_garderen_cms_client_common_RecordBundlecom_vignette_cms_client_common_RecordBundleFlagsb, ejbCreateBundleFlagsFlagMethod,
                                         postEjbCreateBundleFlagsFlagMethod, new Object[] {mybundle, myflags, new Boolean(validate)});
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) { throw (java.rmi.RemoteException)e; }
            else if (e instanceof CreateException) { throw (CreateException)e; }
            else if (e instanceof CMSException) { throw (CMSException)e; }
            else { throw new CreateException("Error while creating bean: " + e.toString()); }
        }
    }


    public Record findByPrimaryKey(ObjectId objectid)
        throws FinderException, CMSException, java.rmi.RemoteException
    {
        try {
            // Only the descriptor and the key are passed; the result is cast to the Record remote
            // interface.
            return (Record)super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, objectid);
        }
        catch (Exception e) {
            // Same narrowing as in the create methods, except that unexpected exceptions become a
            // FinderException instead of a CreateException.
            if (e instanceof java.rmi.RemoteException) { throw (java.rmi.RemoteException)e; }
            else if (e instanceof FinderException) { throw (FinderException)e; }
            else if (e instanceof CMSException) { throw (CMSException)e; }
            else { throw new FinderException("Error while finding bean: " + e.toString()); }
        }
    }

    public Record findByProjectPath(String s)
        throws FinderException, CMSException, java.rmi.RemoteException
    {
        try {
            // Unlike findByPrimaryKey, this goes through the generic finder with the path packed
            // into an argument array, and the single result is cast to Record.
            return (Record)super.finder(md_ejbFindByProjectPath_S, new Object[] {s},1);
        }
        catch (Exception e) {
            if (e instanceof java.rmi.RemoteException) { throw (java.rmi.RemoteException)e; }
            else if (e instanceof FinderException) { throw (FinderException)e; }
            else if (e instanceof CMSException) { throw (CMSException)e; }
            else { throw new FinderException("Error while finding bean: " + e.toString()); }
        }
    }

    public EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        // No wrapping here: whatever the superclass throws reaches the caller unchanged.
        return super.getEJBMetaData(md_getEJBMetaData);
    }

    public HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        // Same direct delegation as getEJBMetaData, with its own descriptor.
        return super.getHomeHandle(md_getHomeHandle);
    }

    public void remove(Object k)
        throws java.rmi.RemoteException, RemoveException
    {
        // Removal by primary key; the descriptor selects the Object overload in the superclass.
        super.remove(md_ejbRemove_O, k);
    }

    public void remove(Handle h)
        throws java.rmi.RemoteException, RemoveException
    {
        // Removal through a previously obtained handle rather than a key.
        super.remove(md_ejbRemove_javax_ejb_Handle, h);
    }


}
