/*
 * Describes the static file type to code that works through TypeInfo. It supplies the EJB's JNDI
 * name and home interface, the object type constant, and new StaticFileBm and SQL query objects.
 * It also creates and finds instances through the home. Primary-key lookups return null when the
 * home throws FinderException and wrap other failures in CMSException. Path lookups go through
 * FileItemDb with the static file type passed in.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileItemDb;
import com.garderen.cms.server.objdata.StaticFileSqlQuery;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

//======================================================================
/**
 * Type info for static files.
 * <p>
 * @see TypeInfo
 */
public class StaticFileTypeInfo extends FileItemTypeInfo
{
    
    public String getJNDIName() 
    {
        return "vignette.ejb.cms.StaticFile";
    }
    
    public CMSObjectType getCMSObjectType()
    {
        return CMSConstants.StaticFile.TYPE;
    }

    public CMSObject create(CMSObjectBundle bundle)
        throws CMSException, CreateException, RemoteException,NamingException
    {
        // The bundle must be a StaticFileBundle; any other bundle fails the cast before the home
        // is called.
        return ((StaticFileHome)getHome()).create((StaticFileBundle)bundle);
    }
    
    public CMSObject create(CMSObjectBundle bundle, boolean suppressWf)
        throws CMSException, CreateException, RemoteException,NamingException
    {
        // suppressWf is handed to the home unchanged.
        return ((StaticFileHome)getHome()).create((StaticFileBundle)bundle,suppressWf);
    }

    public CMSObject findByPrimaryKey(ObjectId id)
        throws CMSException
    {
        try
        {
            // A FinderException is treated as no match and yields null, so callers must check for
            // null. Any other exception becomes a CMSException.
            return ((StaticFileHome) getHome()).findByPrimaryKey(id);
        }
        catch (FinderException e)
        {
            return null;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * @see TypeInfo#getBusinessObject()
     */
    public Object getBusinessObject() throws CMSException
    {
        // A new StaticFileBm is returned on each call, each with its own new data object.
        return new StaticFileBm();
    }

    /**
     * @see TypeInfo#findIdByProjectPath(Environ,String)
     */
    public ObjectId findIdByProjectPath(Environ env, String path)
                throws CMSException
    {
        try
        {
            // The static file type constant is passed so the path search is scoped to that type.
            // An SQLException is wrapped in a CMSException.
            return FileItemDb.findIdByProjectPath(env, path, CMSConstants.StaticFile.TYPE);
        }
        catch (SQLException e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * @see TypeInfo#getHomeClass()
     */
    public Class getHomeClass()
    {
        return StaticFileHome.class;
    }

    /**
     * @see TypeInfo#getSqlQueryObject()
     */
    public Object getSqlQueryObject()
    {
        return new StaticFileSqlQuery();
    }

}
