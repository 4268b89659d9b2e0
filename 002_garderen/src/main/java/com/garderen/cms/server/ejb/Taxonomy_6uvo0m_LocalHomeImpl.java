/*
 * Serves as the local home for the taxonomy entity bean. Each create or find forwards to
 * EntityEJBLocalHome with a MethodDescriptor; creates also pass the matching reflective ejbCreate
 * and ejbPostCreate Methods and their arguments in an Object array. Results are cast to
 * TaxonomyLocal. Exceptions are narrowed to what the TaxonomyLocalHome signatures allow:
 * EJBException and the declared checked types pass through. Anything else becomes a new
 * CreateException or FinderException that carries the caught exception's toString text.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.ejb.TaxonomyLocal;
import com.garderen.cms.client.ejb.TaxonomyLocalHome;

import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class Taxonomy_6uvo0m_LocalHomeImpl extends EntityEJBLocalHome implements TaxonomyLocalHome, PlatformConstants {

    
    /**
     * These descriptor fields are public and nothing in this class assigns them; each create,
     * find, remove and handle call passes one of them to the superclass.
     */
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_TaxonomyBundle;
    public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_TaxonomyBundleb;
    public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
    public MethodDescriptor md_ejbFindByProjectPath_S;
    /**
     * Resolved once in the static initializer from Taxonomy_6uvo0m_Intf; each create pairs an
     * ejbCreate Method with the ejbPostCreate Method of the same parameter list.
     */
    private static final Method mth_ejbCreate_com_garderen_cms_client_common_TaxonomyBundle;
    private static final Method mth_postejbCreate_com_garderen_cms_client_common_TaxonomyBundle;
    private static final Method mth_ejbCreate_com_garderen_cms_client_common_TaxonomyBundleb;
    private static final Method mth_postejbCreate_com_garderen_cms_client_common_TaxonomyBundleb;
    
    public MethodDescriptor md_ejbRemove_O;
    public MethodDescriptor md_getLocalHomeHandle;
    

    static  {
        // Any lookup failure, such as a NoSuchMethodException after an interface signature
        // changes, becomes an AssertionError, so the class fails to initialize rather than failing
        // later at create time.
        try {
        	
        	mth_ejbCreate_com_garderen_cms_client_common_TaxonomyBundle  = Taxonomy_6uvo0m_Intf.class.getMethod("ejbCreate", new Class[] {    TaxonomyBundle.class } );
            mth_postejbCreate_com_garderen_cms_client_common_TaxonomyBundle = Taxonomy_6uvo0m_Intf.class.getMethod("ejbPostCreate", new Class[] {   TaxonomyBundle.class } );
            mth_ejbCreate_com_garderen_cms_client_common_TaxonomyBundleb  = Taxonomy_6uvo0m_Intf.class.getMethod("ejbCreate", new Class[] {    TaxonomyBundle.class, Boolean.TYPE } );
            mth_postejbCreate_com_garderen_cms_client_common_TaxonomyBundleb = Taxonomy_6uvo0m_Intf.class.getMethod("ejbPostCreate", new Class[] {   TaxonomyBundle.class, Boolean.TYPE } );


        } catch(Exception e) {
            throw new AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes " + "and re-run weblogic.ejbc.\n" + "If this is a java.io.FilePermission exception and you are running under JACC security, " + "then check your security policy file.\n  Exception: '"  + e.getMessage() + "'");
        }
    }


    
    public Taxonomy_6uvo0m_LocalHomeImpl() {
        super(com.garderen.cms.server.ejb.Taxonomy_6uvo0m_ELOImpl.class);
    }

    
    public TaxonomyLocal create(TaxonomyBundle tb) throws CreateException, CMSException {
        try{
            return (TaxonomyLocal)super.create(md_ejbCreate_com_garderen_cms_client_common_TaxonomyBundle,
                mth_ejbCreate_com_garderen_cms_client_common_TaxonomyBundle,
                mth_postejbCreate_com_garderen_cms_client_common_TaxonomyBundle,
                new Object[] {tb});
        } catch(Exception e) {
            // An exception of none of the three listed types is wrapped. For example, a
            // NullPointerException becomes a CreateException with the message "Error while
            // creating bean: java.lang.NullPointerException", and its stack trace is not carried
            // over.
            if( e instanceof javax.ejb.EJBException ) {
                throw (javax.ejb.EJBException)e;
            } else if( e instanceof CreateException ) {
                throw (CreateException)e;
            } else if( e instanceof CMSException ) {
                throw (CMSException)e;
            } else {
                throw new CreateException("Error while creating bean: " + e.toString());
            }
        }
    }

    
    public TaxonomyLocal create(TaxonomyBundle tb, boolean isChild) throws CreateException, CMSException {
        try{
            return (TaxonomyLocal)super.create(md_ejbCreate_com_garderen_cms_client_common_TaxonomyBundleb,
                mth_ejbCreate_com_garderen_cms_client_common_TaxonomyBundleb,
                mth_postejbCreate_com_garderen_cms_client_common_TaxonomyBundleb,
                new Object[] {tb, new Boolean(isChild)});
        } catch(Exception e) {
            if( e instanceof javax.ejb.EJBException ) {
                throw (javax.ejb.EJBException)e;
            } else if( e instanceof CreateException ) {
                throw (CreateException)e;
            } else if( e instanceof CMSException ) {
                throw (CMSException)e;
            } else {
                throw new CreateException("Error while creating bean: " + e.toString());
            }
        }
    }

    
    public TaxonomyLocal findByPrimaryKey(ObjectId objectid) throws FinderException, CMSException {
        try{
            // Unlike the project-path finder, this uses the superclass's own findByPrimaryKey and
            // passes the key itself rather than an argument array.
            return (TaxonomyLocal)super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId,objectid);
        }catch(Exception e){
            if( e instanceof  javax.ejb.EJBException ) {
                throw (javax.ejb.EJBException)e;
            } else if( e instanceof FinderException ) {
                throw (FinderException)e;
            } else if( e instanceof CMSException ) {
                throw (CMSException)e;
            } else {
                // Only the toString text of an unlisted exception survives in the FinderException
                // message; its type and cause are not kept.
                throw new FinderException("Error while finding bean: " + e.toString());
            }
            
        }    
    }

    
    public TaxonomyLocal findByProjectPath(String projectPath) throws FinderException, CMSException {
        try{
            // Goes through the generic finder with the path wrapped in a one-element array and the
            // literal 1, then casts the result to a single TaxonomyLocal.
            return (TaxonomyLocal)super.finder(md_ejbFindByProjectPath_S,new Object[] {projectPath},1);
        }catch(Exception e){
            if( e instanceof  javax.ejb.EJBException ) {
                throw (javax.ejb.EJBException)e;
            } else if( e instanceof FinderException ) {
                throw (FinderException)e;
            } else if( e instanceof CMSException ) {
                throw (CMSException)e;
            } else {
                throw new FinderException("Error while finding bean: " + e.toString());
            }
            
        }    
    }

    
    /**
     * This method and remove below delegate with their descriptor field and do no exception
     * narrowing, so whatever the superclass throws reaches the caller unchanged.
     */
    public LocalHomeHandle getLocalHomeHandle() throws EJBException {
        return super.getLocalHomeHandle(md_getLocalHomeHandle);
    }

    public void remove(Object o) throws RemoveException {
        super.remove(md_ejbRemove_O,o);
    }
}
