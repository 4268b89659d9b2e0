/*
 * Implements the record-source local home by forwarding each create, find, remove and handle
 * request to the EntityEJBLocalHome superclass. Each request carries a method descriptor, and
 * creates also carry the reflected ejbCreate and ejbPostCreate methods of
 * RecordSource_rix4rk_Intf. The reflected methods are resolved once in the static initializer; the
 * public descriptor fields are never assigned in this class, so they stay null unless outside code
 * sets them. Each create or finder casts the superclass's result to RecordSourceLocal and sorts
 * failures into the checked exceptions its signature declares.
 */
package com.garderen.cms.server.ejb;

public final
        class RecordSource_rix4rk_LocalHomeImpl extends weblogic.ejb.container.internal.EntityEJBLocalHome implements com.garderen.cms.client.ejb.RecordSourceLocalHome, weblogic.utils.PlatformConstants
{	 	 
    /**
     * This class never assigns the six descriptors. Each one is handed to the superclass call that
     * matches its name.
     */
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_RecordSourceBundle;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_RecordSourceBundleb;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbFindByName_S;
    /**
     * Resolved once per class load and shared by all instances; each create passes its ejbCreate
     * and ejbPostCreate pair together.
     */
    private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundle;
    private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundle;
    private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundleb;
    private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundleb;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbRemove_O;	 

    public weblogic.ejb.container.internal.MethodDescriptor md_getLocalHomeHandle; 
    public RecordSource_rix4rk_LocalHomeImpl () 
    {
    	// Passes the class object of RecordSource_rix4rk_ELOImpl to the superclass.
    	super(com.garderen.cms.server.ejb.RecordSource_rix4rk_ELOImpl.class);
    }	 

    static {
        try {
            // getMethod matches exact parameter types, so RecordSource_rix4rk_Intf must declare
            // these four signatures as public methods, its own or inherited.
            mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundle = com.garderen.cms.server.ejb.RecordSource_rix4rk_Intf.class.getMethod("ejbCreate", com.garderen.cms.client.common.RecordSourceBundle.class);
            mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundle = com.garderen.cms.server.ejb.RecordSource_rix4rk_Intf.class.getMethod("ejbPostCreate", com.garderen.cms.client.common.RecordSourceBundle.class);
            mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundleb = com.garderen.cms.server.ejb.RecordSource_rix4rk_Intf.class.getMethod("ejbCreate", com.garderen.cms.client.common.RecordSourceBundle.class, boolean.class);
            mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundleb = com.garderen.cms.server.ejb.RecordSource_rix4rk_Intf.class.getMethod("ejbPostCreate", com.garderen.cms.client.common.RecordSourceBundle.class, boolean.class);
        } catch (Exception e) {
             // Being an Error, the AssertionError leaves the static initializer unwrapped and the
             // class is marked unusable; later attempts to use it fail with NoClassDefFoundError.
             throw new java.lang.AssertionError ( "Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\n" +  "If this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n" + "  Exception: \'" + e.getMessage() + "\'" ); }    }

    public com.garderen.cms.client.ejb.RecordSourceLocal create (com.garderen.cms.client.common.RecordSourceBundle bundle)
            throws javax.ejb.CreateException, 
            com.garderen.cms.client.common.CMSException
    {
        try {
            // Arguments reach the superclass as an Object array in the order of the reflected
            // methods' parameters.
            return (com.garderen.cms.client.ejb.RecordSourceLocal) super.create(md_ejbCreate_com_garderen_cms_client_common_RecordSourceBundle,  mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundle,  mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundle, new Object[] {bundle});
        } catch (Exception e) {
            // EJBException is unchecked and CreateException and CMSException are declared, so
            // these three are rethrown as is. Anything else is wrapped: an IllegalStateException
            // with message x becomes a CreateException reading "Error while creating bean:
            // java.lang.IllegalStateException: x", without the original as its cause.
            if (e instanceof javax.ejb.EJBException) {
                throw((javax.ejb.EJBException) e);
            } else if (e instanceof javax.ejb.CreateException) {
                throw((javax.ejb.CreateException) e);
            } else if (e instanceof com.garderen.cms.client.common.CMSException) {
                throw((com.garderen.cms.client.common.CMSException) e);
            }
            throw new javax.ejb.CreateException("Error while creating bean: " + e.toString());
        }
    }

    public com.garderen.cms.client.ejb.RecordSourceLocal create (com.garderen.cms.client.common.RecordSourceBundle bundle, boolean stageAware)
            throws javax.ejb.CreateException, 
            com.garderen.cms.client.common.CMSException
    {
        try {
            // stageAware is boxed into a Boolean so it can sit in the Object array after the
            // bundle, matching the reflected (RecordSourceBundle, boolean) signature.
            return (com.garderen.cms.client.ejb.RecordSourceLocal) super.create(md_ejbCreate_com_garderen_cms_client_common_RecordSourceBundleb,  mth_ejbCreate_com_garderen_cms_client_common_RecordSourceBundleb,  mth_postejbCreate_com_garderen_cms_client_common_RecordSourceBundleb, new Object[] {bundle, new Boolean(stageAware)});
        } catch (Exception e) {
            if (e instanceof javax.ejb.EJBException) {
                throw((javax.ejb.EJBException) e);
            } else if (e instanceof javax.ejb.CreateException) {
                throw((javax.ejb.CreateException) e);
            } else if (e instanceof com.garderen.cms.client.common.CMSException) {
                throw((com.garderen.cms.client.common.CMSException) e);
            }
            throw new javax.ejb.CreateException("Error while creating bean: " + e.toString());
        }
    }

    public com.garderen.cms.client.ejb.RecordSourceLocal findByPrimaryKey (com.garderen.cms.client.common.ObjectId oid)
            throws javax.ejb.FinderException, 
            com.garderen.cms.client.common.CMSException
    {
        try {
            // The primary key goes to the superclass on its own, not inside an array.
            return (com.garderen.cms.client.ejb.RecordSourceLocal) super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId, oid );
        } catch (Exception e) {
            if (e instanceof javax.ejb.EJBException) {
                throw((javax.ejb.EJBException) e);
            } else if (e instanceof javax.ejb.FinderException) {
                throw((javax.ejb.FinderException) e);
            } else if (e instanceof com.garderen.cms.client.common.CMSException) {
                throw((com.garderen.cms.client.common.CMSException) e);
            }
            // Failures that are not EJBException, FinderException or CMSException become a
            // FinderException carrying only the original's toString() text.
            throw new javax.ejb.FinderException("Error while finding bean: " + e.toString());
        }
    }

    public com.garderen.cms.client.ejb.RecordSourceLocal findByName (java.lang.String name)
            throws javax.ejb.FinderException, 
            com.garderen.cms.client.common.CMSException
    {
        try {
            // The name goes in a one-element array matching the one-parameter ejbFindByName, and
            // the result is cast to a single RecordSourceLocal.
            return (com.garderen.cms.client.ejb.RecordSourceLocal) super.finder(md_ejbFindByName_S, new Object[] {name}, 1);
        } catch (Exception e) {
            if (e instanceof javax.ejb.EJBException) {
                throw((javax.ejb.EJBException) e);
            } else if (e instanceof javax.ejb.FinderException) {
                throw((javax.ejb.FinderException) e);
            } else if (e instanceof com.garderen.cms.client.common.CMSException) {
                throw((com.garderen.cms.client.common.CMSException) e);
            }
            throw new javax.ejb.FinderException("Error while finding bean: " + e.toString());
        }
    }

    public weblogic.ejb20.interfaces.LocalHomeHandle getLocalHomeHandle ()
            throws javax.ejb.EJBException
    {
        // Only EJBException is declared, and it is unchecked.
        return super.getLocalHomeHandle( md_getLocalHomeHandle );
    }

    public void remove ( Object primaryKey )
            throws javax.ejb.RemoveException
    {
        // Unlike the creates and finders, there is no catch block, so whatever the superclass
        // throws reaches the caller unchanged.
        super.remove(md_ejbRemove_O, primaryKey);
    }

}
