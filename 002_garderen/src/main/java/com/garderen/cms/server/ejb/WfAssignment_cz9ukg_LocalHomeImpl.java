/*
 * Local home for WfAssignment entities. The constructor passes the local-object class to
 * EntityEJBLocalHome, and each public method forwards to the superclass together with a matching
 * MethodDescriptor field. Nothing in this class assigns those descriptor fields, so they must be
 * set before the methods run.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfAssignmentLocal;
import com.garderen.cms.client.ejb.WfAssignmentLocalHome;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class WfAssignment_cz9ukg_LocalHomeImpl extends EntityEJBLocalHome implements WfAssignmentLocalHome, PlatformConstants {
   /**
    * These fields are public and not final, and each one is passed unchanged to the superclass
    * call of the same name.
    */
   public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
   public MethodDescriptor md_ejbRemove_O;
   public MethodDescriptor md_getLocalHomeHandle;

   public WfAssignment_cz9ukg_LocalHomeImpl() {
      // Passing the local-object class lets the superclass create the WfAssignmentLocal instances
      // that findByPrimaryKey returns.
      super(WfAssignment_cz9ukg_ELOImpl.class);
   }

   public WfAssignmentLocal findByPrimaryKey(WfId id) throws FinderException, CMSException {
      try {
         // The superclass result is cast to WfAssignmentLocal, so it must be an instance of the
         // class given in the constructor.
         return (WfAssignmentLocal)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, id);
      } catch (Exception e) {
         // EJBException, FinderException and CMSException are rethrown unchanged.
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof FinderException) {
            throw (FinderException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            // Any other exception, including unchecked ones other than EJBException, becomes a
            // FinderException that carries only the original's toString text.
            throw new FinderException("Error while finding bean: " + e.toString());
         }
      }
   }

   public LocalHomeHandle getLocalHomeHandle() throws EJBException {
      return super.getLocalHomeHandle(this.md_getLocalHomeHandle);
   }

   public void remove(Object primaryKey) throws RemoveException {
      // The key is forwarded without checks, and a RemoveException from the superclass reaches the
      // caller unchanged.
      super.remove(this.md_ejbRemove_O, primaryKey);
   }
}
