package com.garderen.cms.client.javabean;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.IWfOps;

import java.rmi.RemoteException;

/**
 * WfIdWrapper is an ObjectWrapper identified by a WfId that uses
 * <b>EJB</b> delegates.  This object should not be directly exposed to the user
 * in the javabean client object model.
 */
public class WfIdWrapper extends ObjectWrapper  {
   /**
    * Monitor for the lazy creation of wfOps below.
    */
   private final String WFOPS_LOCK = "";

   // transient: this field is not serialized with this object
   transient private volatile IWfOps wfOps = null;

   protected WfIdWrapper() { }

   public WfId getWfId() {
     return super.getWrappedWfId();
   }

   protected void setWfId(WfId wfId) {
     super.setWrappedWfId(wfId);
   }

     /**
     * Overrides Object.equals().
     * Two wrappers are equal when their WfId objects are equal, since the
     * WfId uniquely identifies the object.
     */
    public boolean equals(Object obj) {
       // Null and non-wrapper objects are never equal to a wrapper.
       if (!(obj instanceof WfIdWrapper)) {
            return false;
        }

        WfIdWrapper that = (WfIdWrapper)obj;
        WfId thisId = this.getWfId();
        WfId thatId = that.getWfId();
        // A wrapper whose id is null equals nothing, not even itself.
        return (thisId != null && thisId.equals(thatId));
    }

    public boolean isIdentical(ObjectWrapper that)
       throws RemoteException{
       return this.equals(that);
    }

   protected IWfOps getWrappedWfOps()
        throws CMSException, RemoteException {

      // When the app server reports EJBs as not cacheable, every call gets a fresh bean and the
      // field stays unused.
      if (!AppServerSpecificsFactory.getAppServerSpecifics().isEJBCacheable()) {
        return newBean();
      }

      // If we haven't created the bean yet, synchronize on obj lock
      // and create the bean
      if (wfOps == null) {
        // The null check is repeated inside the lock so that two racing threads create only one
        // bean.
        synchronized(WFOPS_LOCK) { // make sure we only create 1 bean
          if (wfOps == null) {
            wfOps = newBean();
          }
        }
      }

      return wfOps;
   }

   // Creates a new IWfOps
   private IWfOps newBean()
      throws CMSException, RemoteException {

      // Each new bean goes through a new CMS and its WfOps, not through this wrapper's session.
      CMS cms = new CMS();
      WfOps wfOps = cms.getWfOps();
      return wfOps.getWrappedWfOps();
   }
}
