/*
 * Supplies the Record-specific pieces to the shared type-info base: the JNDI name and home class,
 * the object type constant, new business and SQL-query objects, and lookups by key or project
 * path. Each create overload gets the home from getHome(), casts it to RecordHome and downcasts
 * the generic bundle to RecordBundle, so callers must pass Record bundles or a ClassCastException
 * results. Lookup failures become CMSException, except a FinderException on key lookup, which
 * yields null.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordDb;
import com.garderen.cms.server.objdata.RecordSqlQuery;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public class RecordTypeInfo extends RecordItemTypeInfo {

	public String getJNDIName() {
		return "vignette.ejb.cms.Record";
	}

	public CMSObjectType getCMSObjectType()	{ 
		return CMSConstants.Record.TYPE; 
	}

	//--- create

	public CMSObject create(CMSObjectBundle bundle) 
		throws CMSException, CreateException, RemoteException, NamingException {

		return ((RecordHome)getHome()).create(
			(RecordBundle)bundle);
	}

	public CMSObject create(CMSObjectBundle bundle,boolean suppressWf) 
		throws CMSException, CreateException, RemoteException, NamingException {

		return ((RecordHome)getHome()).create(
			(RecordBundle)bundle,suppressWf);
	}

	public CMSObject create(CMSObjectBundle bundle, 
													CMSObjectBundleFlags flags, 
													boolean suppressWf) 
		throws CMSException, CreateException, RemoteException, NamingException {

		// The flags must be RecordBundleFlags or the cast throws before the home is called; a null
		// flags value passes the cast unchanged.
		return ((RecordHome)getHome()).create(
			(RecordBundle)bundle, (RecordBundleFlags) flags, suppressWf);
	}

	//--- findByPrimaryKey

	public CMSObject findByPrimaryKey(ObjectId id) throws CMSException {
		try {
			return ((RecordHome)getHome()).findByPrimaryKey(id);
		}	catch(FinderException e) { 
			return null; 
		}	catch(Exception e) { 
			throw CMSException.getOne(this,e); 
		}
	}

	public Object getBusinessObject() throws CMSException {
		return new RecordBm();
	}

	public ObjectId findIdByProjectPath(
				Environ env,String projectPath)
		throws CMSException {

		try { 
			// Only SQLException is wrapped here; the id lookup itself happens in RecordDb.
			return RecordDb.findIdByProjectPath(
				env,projectPath);
		} catch(SQLException se) { 
			throw CMSException.getOne(this,se); 
		}
	}

	public Class getHomeClass() {
	  return RecordHome.class;
	}

	public Object getSqlQueryObject() throws CMSException {
		return new RecordSqlQuery();
	}

	/**
	 * Both this and isExportable are fixed at true for every Record.
	 */
	public boolean isGroupItem() {
		return true;
	}

	public boolean isExportable() {
		return true;
	}

}
