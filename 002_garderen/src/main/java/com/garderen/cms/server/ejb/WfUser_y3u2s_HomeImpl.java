/*
 * Server-side home for the user entity bean: each public method hands its call, together with the
 * matching method descriptor field, to the EntityEJBHome base class and returns what the base
 * returns. The five descriptor fields are public and never assigned in this class, so whatever
 * value they hold when a method runs is the one passed on. Only findByPrimaryKey adds logic of its
 * own, narrowing the base's exceptions to the types it declares.
 */
package com.garderen.cms.server.ejb;

public final class WfUser_y3u2s_HomeImpl
    extends weblogic.ejb.container.internal.EntityEJBHome
    implements com.garderen.cms.client.ejb.WfUserHome,
               weblogic.utils.PlatformConstants
{
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbRemove_javax_ejb_Handle;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbRemove_O;
    public weblogic.ejb.container.internal.MethodDescriptor md_getHomeHandle;
    public weblogic.ejb.container.internal.MethodDescriptor md_getEJBMetaData;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;


    public WfUser_y3u2s_HomeImpl()
    {
        // The base class is given the object implementation class for this bean; no other setup
        // happens here.
        super(WfUser_y3u2s_EOImpl.class);
    }

    public com.garderen.cms.client.ejb.WfUser findByPrimaryKey(com.garderen.cms.client.common.WfId id)
       throws javax.ejb.FinderException,
              com.garderen.cms.client.common.CMSException,
              java.rmi.RemoteException
    {
        try {
            return(com.garderen.cms.client.ejb.WfUser)super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, id);
        } catch (Exception cause__l2) {
            // Because the catch takes every Exception, unchecked exceptions also end here;
            // RemoteException, FinderException and CMSException pass through unchanged, while
            // anything else, runtime exceptions included, becomes a new FinderException whose
            // message holds only the original's toString text, not the original as a cause.
            if (cause__l2 instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException)cause__l2;
            else if (cause__l2 instanceof javax.ejb.FinderException)
                throw (javax.ejb.FinderException)cause__l2;
            else if (cause__l2 instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException)cause__l2;
            else
                throw new javax.ejb.FinderException("Error while finding bean: " + cause__l2.toString());
        }
    }

    public javax.ejb.EJBMetaData getEJBMetaData()
       throws java.rmi.RemoteException
    {
        return super.getEJBMetaData(this.md_getEJBMetaData);
    }

    public javax.ejb.HomeHandle getHomeHandle()
       throws java.rmi.RemoteException
    {
        return super.getHomeHandle(this.md_getHomeHandle);
    }

    public void remove(java.lang.Object primaryKey)
       throws java.rmi.RemoteException,
              javax.ejb.RemoveException
    {
        super.remove(this.md_ejbRemove_O, primaryKey);
    }

    public void remove(javax.ejb.Handle handle)
       throws java.rmi.RemoteException,
              javax.ejb.RemoveException
    {
        super.remove(this.md_ejbRemove_javax_ejb_Handle, handle);
    }
}
