/*
 * Serves local lookups and removals for the requester bean by delegating to EntityEJBLocalHome.
 * The constructor passes WfRequester_kq63bs_ELOImpl.class to the superclass, and each public
 * method forwards to a superclass method together with its own public MethodDescriptor field.
 * Nothing in this class assigns those descriptor fields, so they must be set before the matching
 * method is used.
 */
package com.garderen.cms.server.ejb;

/** The WebLogic Local Home implementation for this bean.
 */
public final class WfRequester_kq63bs_LocalHomeImpl
    extends weblogic.ejb.container.internal.EntityEJBLocalHome
    implements com.garderen.cms.client.ejb.WfRequesterLocalHome,
        weblogic.utils.PlatformConstants
{
    public WfRequester_kq63bs_LocalHomeImpl()
    {
    	super(WfRequester_kq63bs_ELOImpl.class);
    }
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
    public com.garderen.cms.client.ejb.WfRequesterLocal findByPrimaryKey(com.garderen.cms.client.common.WfId p0)
        throws
            javax.ejb.FinderException, com.garderen.cms.client.common.CMSException
    {
    	try {
    	    // The superclass returns a general object, which is cast to the local interface type.
    	    return (com.garderen.cms.client.ejb.WfRequesterLocal)super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, p0);
    	} catch (Exception e) {
    	    // EJBException, FinderException and CMSException are rethrown unchanged. Any other
    	    // exception, such as an unexpected RuntimeException, becomes a FinderException whose
    	    // message includes e.toString() but which carries no cause.
    	    if( e instanceof javax.ejb.EJBException ) throw (javax.ejb.EJBException)e;
    	    if( e instanceof javax.ejb.FinderException ) throw (javax.ejb.FinderException)e;
    	    if( e instanceof com.garderen.cms.client.common.CMSException ) throw (com.garderen.cms.client.common.CMSException)e;
    	    throw new javax.ejb.FinderException("Error while finding bean: "+e.toString());
    	}
    }
    public weblogic.ejb.container.internal.MethodDescriptor md_getLocalHomeHandle;
    public weblogic.ejb20.interfaces.LocalHomeHandle getLocalHomeHandle()
        throws
            javax.ejb.EJBException
    {
        // Passes its own descriptor to the superclass and casts the result to LocalHomeHandle.
        return (weblogic.ejb20.interfaces.LocalHomeHandle)super.getLocalHomeHandle(md_getLocalHomeHandle);
    }
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbRemove_O;
    public void remove(java.lang.Object p0)
        throws
            javax.ejb.RemoveException
    {
        // Removes by a primary key of declared type Object through the superclass, using the
        // remove descriptor. RemoveException propagates unchanged.
        super.remove(md_ejbRemove_O, p0);
    }
}
