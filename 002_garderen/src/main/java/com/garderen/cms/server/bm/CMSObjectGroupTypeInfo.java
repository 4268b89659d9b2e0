/*
 * Describes the object-group type to the server: its fixed JNDI name, its type constant, and how
 * to reach its EJB home. Creation and the two finders go through the inherited getHome, which
 * combines getJNDIName and getHomeClass defined here, and cast the result to CMSObjectGroupHome.
 * getBusinessObject returns a new CMSObjectGroupBm for server-side work, and findIdByName bypasses
 * the home and asks the group database helper directly.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectGroupDb;
import com.garderen.cms.server.objdata.CMSObjectGroupSqlQuery;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public class CMSObjectGroupTypeInfo extends CMSObjectTypeInfo {
	public String getJNDIName() {
		return "vignette.ejb.cms.CMSObjectGroup";
	}

	public CMSObjectType getCMSObjectType() {
		return CMSConstants.CMSObjectGroup.TYPE;
	}

	public CMSObject create(CMSObjectBundle bundle) throws CMSException, CreateException, RemoteException, NamingException {
		// The bundle must really be a CMSObjectGroupBundle, otherwise the cast throws a
		// ClassCastException before the home is called.
		return ((CMSObjectGroupHome) getHome()).create((CMSObjectGroupBundle) bundle);
	}

	public CMSObject create(CMSObjectBundle bundle, boolean suppressWf) throws CMSException, CreateException, RemoteException, NamingException {
		return ((CMSObjectGroupHome) getHome()).create((CMSObjectGroupBundle) bundle, suppressWf);
	}

	public CMSObject findByPrimaryKey(ObjectId objectId) throws CMSException {
		try {
			// A FinderException means no group has this id and becomes a null result; any other
			// failure, such as a naming or remote error, is wrapped in a CMSException.
			return ((CMSObjectGroupHome) getHome()).findByPrimaryKey(objectId);
		}
		catch (FinderException ex) {
			// Not found--return null
			return null;
		}
		catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}


	public CMSObject findByName(String name) throws CMSException {
		try {
			// Same rule as the primary-key lookup: a missing name gives null, and other failures
			// are wrapped.
			return ((CMSObjectGroupHome) getHome()).findByName(name);
		}
		catch (FinderException ex) {
			// Not found--return null
			return null;
		}
		catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

        public ObjectId findIdByName(Object env, String name) throws CMSException {
                try {
                        // env is typed Object to fit the shared signature. It must be an Environ;
                        // a wrong type fails the cast inside the try, so the caller gets it
                        // wrapped in a CMSException.
                        return CMSObjectGroupDb.findIdByName((Environ)env, name);
                }
                catch (Exception ex) {
                        throw CMSException.getOne(this, ex);
                }
        }
        

	public Object getBusinessObject() throws CMSException {
		return new CMSObjectGroupBm();
	}

	public Class getHomeClass() {
		return CMSObjectGroupHome.class;
	}

	public Object getSqlQueryObject() throws CMSException {
		return new CMSObjectGroupSqlQuery();
	}
}
