/*
 * Local home for WfGroup: each method passes its MethodDescriptor field and arguments to the
 * matching EntityEJBLocalHome method, which does the work. findByPrimaryKey narrows the
 * superclass's broad exception to the checked types the local home interface declares.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroupLocal;
import com.garderen.cms.client.ejb.WfGroupLocalHome;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

/**
 *
 * Implementation class
 *
 */
@SuppressWarnings({ "all" })
public final class WfGroup_8jphko_LocalHomeImpl extends EntityEJBLocalHome implements WfGroupLocalHome, PlatformConstants {
    // Each descriptor is handed to the superclass call for its method; this class only reads these
    // fields.
    public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
    public MethodDescriptor md_ejbRemove_O;
    public MethodDescriptor md_getLocalHomeHandle;


    public WfGroup_8jphko_LocalHomeImpl() {
        // WfGroup_8jphko_ELOImpl.class is given to the superclass, and findByPrimaryKey casts what
        // the superclass returns to WfGroupLocal.
        super(WfGroup_8jphko_ELOImpl.class);
    }

    public WfGroupLocal findByPrimaryKey(WfId arg0)
        throws FinderException, CMSException
    {
        try {
          return (WfGroupLocal) super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, arg0);
        } catch (Exception e) {
            // EJBException, FinderException and CMSException are rethrown unchanged. Anything else
            // becomes a FinderException whose message holds only e.toString(), for example "Error
            // while finding bean: java.lang.IllegalStateException: closed", without the original
            // exception attached as its cause.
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

    public LocalHomeHandle getLocalHomeHandle()
        throws EJBException
    {
      // Returns whatever the superclass builds from the handle descriptor; no exception mapping is
      // done here.
      return super.getLocalHomeHandle(md_getLocalHomeHandle);
    }

    public void remove(Object arg0)
        throws RemoveException
    {
      // Removal by key goes straight to the superclass, so its RemoveException reaches the caller
      // unchanged.
      super.remove(md_ejbRemove_O, arg0);
    }
}
