package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfGroupBundle;
import com.garderen.cms.client.common.WfGroupBundleFlags;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * WfGroup represents a workflow group in the context
 * of a RDBMS based CMS instance.
 */
public class WfGroup extends WfResource implements Serializable{
   /**
    * JNDI name of the group bean.
    */
   static final public String JNDI_NAME = "vignette.ejb.cms.WfGroup";

   /**
    * The CMSObjectType String representation of an IWfGroup.
    */
    public static final String TYPE_CODE = "WFGR";

    /**
     * Taken from CMSConstantsBase rather than built from TYPE_CODE. It is not final, so it can be
     * reassigned at run time.
     */
    public static CMSObjectType TYPE = CMSConstantsBase.WfGroup.TYPE;


   /** Converts the WfGroup
   * to a WfGroupId.
   *
   * @exception CMSException An exception occurred in the CMS.
   * @exception RemoteException An EJB or RMI exception occurred.
   */
   public WfGroupId getId()
      throws CMSException, RemoteException {

      // Converts the generic id from the wrapper into the group-specific id type that the ops
      // calls below expect.
      return WfGroupId.getOne(getWfId());
   }

   /** Gets a bundle representing this WfGroup.
    *  @param wfEBFs The mask of the attributes to include in the bundle.
    *  @exception CMSException An exception occurred in the CMS.
    *  @exception RemoteException An EJB or RMI exception occurred.
    */
    public WfGroupBundle getBundle(WfEntityBundleFlags wfEBFs)
       throws CMSException, RemoteException {

      // The cast fails with ClassCastException unless the flags passed in are a
      // WfGroupBundleFlags.
      return getWrappedWfOps().getBundle(getId(), (WfGroupBundleFlags)wfEBFs);
    }

   /** Gets all the WfRoles associated with this group.
    *
    * @exception CMSException An exception occurred in the CMS.
    * @exception RemoteException An EJB or RMI exception occurred.
    */
    public WfRole[] getRoles()
       throws CMSException, RemoteException {

       // Each accessor re-resolves the ops bean and the id, so every call costs at least one
       // remote round trip.
       WfRoleId[] returnVal = getWrappedWfOps().getRoles(getId());
       // A null reply becomes an empty array, so callers never see null here. WfOps.getRoles()
       // instead passes the null through.
       if (returnVal == null) {
          return new WfRole[0];
       }

       WfRole[] returnArray = new WfRole[returnVal.length];
       // Fetched once so that every wrapped role shares the same session.
       Object session = getSession();
       for (int i=0; i<returnVal.length; i++) {
             // Keeps the server's order. A null id in the reply is handed to wrapObject as is.
             returnArray[i] = (WfRole) ObjectWrapper.wrapObject(returnVal[i], session, WfRole.class);
       }

       return returnArray;
    }

   /**
    * @exception CMSException An exception occurred in the CMS.
    * @exception RemoteException An EJB or RMI exception occurred.
    */
    public WfUser[] getUsers()
       throws CMSException, RemoteException {

      WfUserId[] returnVal = getWrappedWfOps().getUsers(getId());
      // Same rule as getRoles(): no users yields an empty array, never null.
      if (returnVal == null) {
         return new WfUser[0];
      }
      WfUser[] returnArray = new WfUser[returnVal.length];
      Object session = getSession();
      for (int i=0; i<returnVal.length; i++) {
            returnArray[i] = (WfUser) ObjectWrapper.wrapObject(returnVal[i], session, WfUser.class);
      }

      return returnArray;
    }

   /**
    * @exception CMSException An exception occurred in the CMS.
    * @exception RemoteException An EJB or RMI exception occurred.
    */
    public WfGroup[] getSubgroups()
        throws CMSException, RemoteException {

        WfGroupId[] returnVal = getWrappedWfOps().getSubgroups(getId());
        // No subgroups yields an empty array.
        if (returnVal == null) {
           return new WfGroup[0];
        }
        WfGroup[] returnArray = new WfGroup[returnVal.length];
        Object session = getSession();
        for (int i=0; i<returnVal.length; i++) {
              returnArray[i] = (WfGroup) ObjectWrapper.wrapObject(returnVal[i], session, WfGroup.class);
        }

        return returnArray;
    }

   /**
    * @exception CMSException An exception occurred in the CMS.
    * @exception RemoteException An EJB or RMI exception occurred.
    */
    public WfUser getManager()
        throws CMSException, RemoteException {

        // Unlike the array getters there is no null check, so a group without a manager gets
        // whatever wrapObject returns for null.
        WfUserId returnVal = getWrappedWfOps().getManager(getId());
        return (WfUser)ObjectWrapper.wrapObject(returnVal,
                                                getSession(),
                                                 WfUser.class);

    }

   /**
    * Gets the name of this group.
    * @exception CMSException An exception occurred in the CMS.
    * @exception RemoteException An EJB or RMI exception occurred.
    */
    public String getName()
       throws CMSException, RemoteException{

        String name = getWrappedWfOps().getName(getId());
        return name;
    }


    public void remove()
        throws CMSException, RemoteException{

        // Deletes on the server only. This wrapper keeps its id afterwards, and later calls with
        // it go to the server.
        getWrappedWfOps().remove(getId());
        return;

    }
}
