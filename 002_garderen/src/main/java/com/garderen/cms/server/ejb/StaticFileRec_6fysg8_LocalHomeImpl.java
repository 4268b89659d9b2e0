/*
 * Serves as the local home of the StaticFileRec bean, turning each create, find and remove call
 * into a call on the EntityEJBLocalHome superclass. Create calls pass a MethodDescriptor, the
 * reflected ejbCreate and ejbPostCreate pair for that overload, and the arguments packed into an
 * Object array. Finder calls pass a descriptor and the key or path. Exceptions are sorted so that
 * the declared checked types and EJBException pass through unchanged, and anything else is
 * wrapped.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.StaticFileRecBundle;
import com.garderen.cms.client.ejb.StaticFileRecLocal;
import com.garderen.cms.client.ejb.StaticFileRecLocalHome;

import java.lang.reflect.Method;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class StaticFileRec_6fysg8_LocalHomeImpl extends EntityEJBLocalHome implements StaticFileRecLocalHome, PlatformConstants{

   /**
    * These public descriptor fields are never assigned in this class. They hold null until outside
    * code stores a value, and each call passes its field along as it stands.
    */
   public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundle;
   public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundleb;
   public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
   public MethodDescriptor md_ejbFindByProjectPath_S;
   public MethodDescriptor md_ejbFindByPlacementPath_S;
  
   /**
    * Resolved once when the class is initialised and shared by all instances. There is one
    * ejbCreate and one ejbPostCreate Method for each create overload.
    */
   private static final Method mth_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundle;
   private static final Method mth_postejbCreate_com_garderen_cms_client_common_StaticFileRecBundle;
   private static final Method mth_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundleb;
   private static final Method mth_postejbCreate_com_garderen_cms_client_common_StaticFileRecBundleb;
   public MethodDescriptor md_ejbRemove_O;
   public MethodDescriptor md_getLocalHomeHandle;
   
   public StaticFileRec_6fysg8_LocalHomeImpl(){
      // Hands the StaticFileRec_6fysg8_ELOImpl class to the EntityEJBLocalHome constructor.
      super((Class)StaticFileRec_6fysg8_ELOImpl.class);
   }

   static {
      // getMethod matches exact parameter types, so boolean.class is needed for the primitive
      // parameter rather than Boolean.class. If any lookup fails, the AssertionError escapes the
      // initializer unwrapped because it is an Error. Any later use of the class then raises
      // NoClassDefFoundError.
      try {
         mth_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundle = StaticFileRec_6fysg8_Intf.class.getMethod("ejbCreate", new Class[] { StaticFileRecBundle.class });
         mth_postejbCreate_com_garderen_cms_client_common_StaticFileRecBundle = StaticFileRec_6fysg8_Intf.class.getMethod("ejbPostCreate", new Class[] { StaticFileRecBundle.class });
         // Two statements share this line: the boolean-taking ejbCreate and ejbPostCreate, looked
         // up with the same parameter types.
         mth_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundleb = StaticFileRec_6fysg8_Intf.class.getMethod("ejbCreate", new Class[] { StaticFileRecBundle.class, boolean.class }); mth_postejbCreate_com_garderen_cms_client_common_StaticFileRecBundleb = StaticFileRec_6fysg8_Intf.class.getMethod("ejbPostCreate", new Class[] { StaticFileRecBundle.class, boolean.class });
      } catch (Exception e) {
         throw new AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '" + e.getMessage() + "'");
      } 
   } 

   public StaticFileRecLocal create(com.garderen.cms.client.common.StaticFileRecBundle arg0) throws javax.ejb.CreateException, com.garderen.cms.client.common.CMSException {
      try {
         return (StaticFileRecLocal)super.create( md_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundle,mth_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundle,mth_postejbCreate_com_garderen_cms_client_common_StaticFileRecBundle,new Object[] { arg0 } );
      } catch(Exception e) {
         // EJBException is tested first so that this unchecked exception is rethrown as is.
         // CreateException and CMSException keep their type. Any other Exception, including other
         // runtime exceptions, becomes a CreateException whose message holds e.toString(). Errors
         // are not caught.
         if(e instanceof javax.ejb.EJBException)
           throw (javax.ejb.EJBException)e;
         else if(e instanceof javax.ejb.CreateException)
            throw (javax.ejb.CreateException)e;
         else if(e instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)e;
         else
            throw new javax.ejb.CreateException("Error while creating bean: " + e.toString());
      }
   }


   public StaticFileRecLocal create(com.garderen.cms.client.common.StaticFileRecBundle arg0,boolean arg1) throws javax.ejb.CreateException, com.garderen.cms.client.common.CMSException {
      try {
         // The primitive is boxed because the argument array is Object[]. For example, true
         // becomes a Boolean holding true at index 1, after the bundle at index 0.
         return (StaticFileRecLocal)super.create( md_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundleb,mth_ejbCreate_com_garderen_cms_client_common_StaticFileRecBundleb,mth_postejbCreate_com_garderen_cms_client_common_StaticFileRecBundleb,new Object[] { arg0, new java.lang.Boolean(arg1) } );
      } catch(Exception e) {
         if(e instanceof javax.ejb.EJBException)
           throw (javax.ejb.EJBException)e;
         else if(e instanceof javax.ejb.CreateException)
            throw (javax.ejb.CreateException)e;
         else if(e instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)e;
         else
            throw new javax.ejb.CreateException("Error while creating bean: " + e.toString());
      }
   }


   /**
    * The key is passed alone rather than in an array. Unexpected exceptions are wrapped as
    * FinderException instead of CreateException.
    */
   public StaticFileRecLocal findByPrimaryKey(com.garderen.cms.client.common.ObjectId o) throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException {
      try {
         return (StaticFileRecLocal)super.findByPrimaryKey( md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId,  o  );
      } catch(Exception e) {
         if(e instanceof javax.ejb.EJBException)
           throw (javax.ejb.EJBException)e;
         else if(e instanceof javax.ejb.FinderException)
            throw (javax.ejb.FinderException)e;
         else if(e instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)e;
         else
            throw new javax.ejb.FinderException("Error while finding bean: " + e.toString());
      }
   }


   public StaticFileRecLocal findByProjectPath(java.lang.String S) throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException {
      try {
         // Both path finders call super.finder with a one-element array holding the string and the
         // literal 1. The result is cast to StaticFileRecLocal, so the superclass must return a
         // single local object.
         return (StaticFileRecLocal)super.finder( md_ejbFindByProjectPath_S, new Object[]{S}, 1 );
      } catch(Exception e) {
         if(e instanceof javax.ejb.EJBException)
           throw (javax.ejb.EJBException)e;
         else if(e instanceof javax.ejb.FinderException)
            throw (javax.ejb.FinderException)e;
         else if(e instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)e;
         else
            throw new javax.ejb.FinderException("Error while finding bean: " + e.toString());
      }
   }


   public StaticFileRecLocal findByPlacementPath(java.lang.String S) throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException {
      try {
         return (StaticFileRecLocal)super.finder( md_ejbFindByPlacementPath_S, new Object[]{S}, 1 );
      } catch(Exception e) {
         if(e instanceof javax.ejb.EJBException)
           throw (javax.ejb.EJBException)e;
         else if(e instanceof javax.ejb.FinderException)
            throw (javax.ejb.FinderException)e;
         else if(e instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException)e;
         else
            throw new javax.ejb.FinderException("Error while finding bean: " + e.toString());
      }
   }


   /**
    * No exception sorting here: whatever super.getLocalHomeHandle throws passes straight through.
    */
   public LocalHomeHandle getLocalHomeHandle() throws javax.ejb.EJBException {
      return (LocalHomeHandle)super.getLocalHomeHandle( md_getLocalHomeHandle );
   }


   /**
    * Passes the primary key object straight to the superclass with its descriptor, and any
    * RemoveException reaches the caller unchanged.
    */
   public void remove(Object o) throws javax.ejb.RemoveException {
      super.remove( md_ejbRemove_O,  o  );
   }
}
