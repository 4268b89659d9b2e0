/*
 * Local home for user beans. Each public method hands its work to the EntityEJBLocalHome
 * superclass together with the matching MethodDescriptor field. The constructor passes
 * WfUser_y3u2s_ELOImpl.class to the superclass. The descriptor fields are public and never
 * assigned in this class, so they hold whatever is set on them from outside, and null otherwise.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfUserLocal;
import com.garderen.cms.client.ejb.WfUserLocalHome;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class WfUser_y3u2s_LocalHomeImpl extends EntityEJBLocalHome
    implements WfUserLocalHome, PlatformConstants
{

    public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
    public MethodDescriptor md_ejbRemove_O;
    public MethodDescriptor md_getLocalHomeHandle;

    public WfUser_y3u2s_LocalHomeImpl()
    {
        super(WfUser_y3u2s_ELOImpl.class);
    }

    public WfUserLocal findByPrimaryKey(WfId wfid)
        throws FinderException, CMSException
    {
        try
        {
            return (WfUserLocal)super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, wfid);
        }
        catch(Exception e)
        {
            // EJBException, FinderException and CMSException are rethrown unchanged. Any other
            // exception, such as a ClassCastException from the cast, becomes a FinderException
            // whose message is "Error while finding bean: " followed by the original's toString,
            // and the original is not attached as the cause.
            if (e instanceof EJBException)
                throw (EJBException)e;
            if (e instanceof FinderException)
                throw (FinderException)e;
            if (e instanceof CMSException)
                throw (CMSException)e;
            throw new FinderException("Error while finding bean: " + e.toString());
        }
    }

    public LocalHomeHandle getLocalHomeHandle()
        throws EJBException
    {
        return super.getLocalHomeHandle(md_getLocalHomeHandle);
    }

    public void remove(Object primaryKey)
        throws RemoveException
    {
        // Removes by primary key through the superclass with no exception mapping here, so
        // whatever the superclass throws propagates as is.
        super.remove(md_ejbRemove_O, primaryKey);
    }
}
