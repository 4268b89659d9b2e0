/*
 * Local home for workflow process manager entity beans. Each method passes its matching
 * MethodDescriptor field and its arguments to the EntityEJBLocalHome superclass, which performs
 * the lookup, handle creation or removal. The constructor hands the superclass
 * WfProcessMgr_cp7ut4_ELOImpl.class. The descriptor fields are public and never assigned in this
 * class, so they are filled in from outside before calls arrive.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcessMgrLocal;
import com.garderen.cms.client.ejb.WfProcessMgrLocalHome;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class WfProcessMgr_cp7ut4_LocalHomeImpl extends EntityEJBLocalHome implements WfProcessMgrLocalHome, PlatformConstants {
   public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
   public MethodDescriptor md_ejbRemove_O;
   public MethodDescriptor md_getLocalHomeHandle;

   public WfProcessMgr_cp7ut4_LocalHomeImpl() {
      super(WfProcessMgr_cp7ut4_ELOImpl.class);
   }

   /**
    * The cast to WfProcessMgrLocal sits inside the try, so a ClassCastException from it also
    * reaches the catch and comes out as a FinderException.
    */
   public WfProcessMgrLocal findByPrimaryKey(WfId pk) throws FinderException, CMSException {
      Object obj = null;

      try {
         obj = super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, pk);
         return (WfProcessMgrLocal)obj;
      } catch (Exception e) {
         // EJBException, FinderException and CMSException are rethrown as they are; anything else,
         // including other runtime exceptions, is wrapped in a new FinderException whose message
         // ends with its toString().
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof FinderException) {
            throw (FinderException)e;
         } else if (e instanceof CMSException) {
            throw (CMSException)e;
         } else {
            throw new FinderException("Error while finding bean: " + e.toString());
         }
      }
   }

   public LocalHomeHandle getLocalHomeHandle() throws EJBException {
      return super.getLocalHomeHandle(this.md_getLocalHomeHandle);
   }

   public void remove(Object pk) throws RemoveException {
      super.remove(this.md_ejbRemove_O, pk);
   }
}
