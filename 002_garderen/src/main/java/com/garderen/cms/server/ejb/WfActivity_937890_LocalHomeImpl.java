/*
 * Acts as the local home for WfActivity entity beans. Each public method hands its matching
 * MethodDescriptor and arguments to the EntityEJBLocalHome superclass, which does the lookup,
 * handle creation or removal. The constructor gives the superclass
 * WfActivity_937890_ELOImpl.class, and findByPrimaryKey casts the superclass result to
 * WfActivityLocal.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfActivityLocal;
import com.garderen.cms.client.ejb.WfActivityLocalHome;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class WfActivity_937890_LocalHomeImpl extends EntityEJBLocalHome
    implements WfActivityLocalHome, PlatformConstants
{

    /**
     * Public per-instance descriptors, one per method, each passed to the superclass on every
     * call, so they must hold values before any method runs.
     */
    public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId;
    public MethodDescriptor md_ejbRemove_O;
    public MethodDescriptor md_getLocalHomeHandle;

    public WfActivity_937890_LocalHomeImpl()
    {
        super(com.garderen.cms.server.ejb.WfActivity_937890_ELOImpl.class);
    }

    public WfActivityLocal findByPrimaryKey(WfId id)
        throws FinderException, CMSException
    {
        WfActivityLocal ret;
        try
        {
            ret = (WfActivityLocal)super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_WfId, id);
        }
        catch(Exception e)
        {
            // EJBException, FinderException and CMSException are rethrown as they are. Anything
            // else, such as a ClassCastException from the cast above, becomes a FinderException
            // that carries only the toString() text and no cause.
            if(e instanceof EJBException)
                throw (EJBException)e;
            if(e instanceof FinderException)
                throw (FinderException)e;
            if(e instanceof CMSException)
                throw (CMSException)e;
            throw new FinderException("Error while finding bean: " + e.toString());
        }
        return ret;
    }

    public LocalHomeHandle getLocalHomeHandle()
        throws EJBException
    {
        return super.getLocalHomeHandle(md_getLocalHomeHandle);
    }

    public void remove(Object primaryKey)
        throws RemoveException
    {
        super.remove(md_ejbRemove_O, primaryKey);
    }
}
