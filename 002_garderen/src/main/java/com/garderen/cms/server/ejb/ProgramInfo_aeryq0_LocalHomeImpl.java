/*
 * Acts as the local home for program-info entities by handing each finder, removal and handle
 * request to EntityEJBLocalHome, together with its matching MethodDescriptor field. Local objects
 * are built from the ProgramInfo_aeryq0_ELOImpl class given to the superclass constructor.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.ProgramInfoLocal;
import com.garderen.cms.client.ejb.ProgramInfoLocalHome;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class ProgramInfo_aeryq0_LocalHomeImpl extends EntityEJBLocalHome implements ProgramInfoLocalHome, PlatformConstants {
   /**
    * These public descriptors are not assigned anywhere in this class; each one is handed
    * unchanged to its superclass call.
    */
   public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
   public MethodDescriptor md_ejbRemove_O;
   public MethodDescriptor md_getLocalHomeHandle;

   public ProgramInfo_aeryq0_LocalHomeImpl() {
      super(ProgramInfo_aeryq0_ELOImpl.class);
   }

   public ProgramInfoLocal findByPrimaryKey(WfId id) throws FinderException, CMSException {
      // The superclass result is cast to ProgramInfoLocal, so the object it returns must implement
      // that interface.
      try {
         return (ProgramInfoLocal)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, id);
      } catch (Exception e) {
         // EJBException, FinderException and CMSException are rethrown unchanged. Any other
         // exception, including a RuntimeException that is not an EJBException, becomes a
         // FinderException, so callers see only the declared types or EJBException.
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof FinderException) {
            throw (FinderException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            // Only the original exception's text is kept in the message; it is not attached as a
            // cause.
            throw new FinderException("Error while finding bean: " + e.toString());
         }
      }
   }

   public LocalHomeHandle getLocalHomeHandle() throws EJBException {
      return super.getLocalHomeHandle(this.md_getLocalHomeHandle);
   }

   public void remove(Object primaryKey) throws RemoveException {
      // The key is passed as it arrives, so its type is not checked against WfId here.
      super.remove(this.md_ejbRemove_O, primaryKey);
   }
}
