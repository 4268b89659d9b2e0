/*
 * Business object for workflow groups that reads a group's roles, users, subgroups and manager
 * through the IWfGroupAdapter supplied by WfEngine. Each query casts the inherited adapter, calls
 * it and wraps any failure in a CMSException without marking a rollback. None of the queries
 * checks isInitialized first. newBundle returns an empty WfGroupBundle that is not filled from the
 * adapter.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfGroupBundle;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfGroupAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class WfGroupBm extends WfResourceBm
{
    private static final ContextLogger log =
        LoggingManager.getContextLogger(WfGroupBm.class);

    public WfGroupBm()
    {
        // The adapter comes from WfEngine at construction; init or exists in WfEntityBm binds it
        // to a group id.
        super(WfEngine.getGroupAdapter());
    }                 

    protected IWfGroupAdapter getEntity()
	throws CMSException
    {
        // A ClassCastException from this cast is raised inside each query's try and wrapped like
        // any other failure.
        return (IWfGroupAdapter) super.getEntity();
    }

    public WfRoleId[] getRoles(Environ env)
	throws CMSException
    {
        try
	{
            return getEntity().getRoles();
        }
	catch (Exception e)
	{
            throw CMSException.getOne(this,e);
        }
    }

    public WfUserId[] getUsers(Environ env)
	throws CMSException
    {
        try
	{
            return getEntity().getUsers();
        }
	catch (Exception e)
	{
            throw CMSException.getOne(this,e);
        }
    }

    public WfGroupId[] getSubgroups(Environ env)
	throws CMSException
    {
        try
	{
            return getEntity().getSubgroups();
        }
	catch (Exception e)
	{
            throw CMSException.getOne(this,e);
        }
    }
    public WfUserId getManager(Environ env)
	throws CMSException
    {
        try
	{
            return getEntity().getManager();
        }
	catch (Exception e)
	{
            throw CMSException.getOne(this,e);
        }
    }

    public WfGroupBundle newBundle ()
    {
        // Returns a fresh bundle on each call, with no data taken from the adapter.
        return new WfGroupBundle();
    }
}
