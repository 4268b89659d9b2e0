/*
 * Default type description for the generic, polymorphic CMSObject, which concrete type
 * descriptions extend and override. It reports no project, file, group or export capability, names
 * the generic object's JNDI entry and returns the generic SQL query object. Creation, both
 * finders, findIdByName, the business object and the home class each throw a NOT_SUPPORTED
 * CMSException. getHome connects the parts by asking the server home factory for the home
 * registered under getJNDIName with interface getHomeClass, so a subclass must override both for
 * getHome to succeed.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.naming.NamingException;

public class CMSObjectTypeInfo implements ICMSObjectTypeInfo {
	private CMSObjectType type;

	public CMSObjectType getCMSObjectType() {
		return CMSConstants.CMSObject.TYPE;
	}

	public boolean isProjectItem() {
		return false;
	}

	// JNDI name of the polymorphic CMSObject
	public String getJNDIName()
	{
		return "vignette.ejb.cms.CMSObject";
	}

	public boolean isFileItem() {
		return false;
	}

	public boolean isGroupItem() {
		return false;
	}

	public boolean isExportable() {
		return false;
	}

	/**
	 * Both arguments come from overridable methods, so the lookup follows the subclass in use. On
	 * this base class, getHomeClass throws before the factory is asked for anything.
	 */
	public EJBHome getHome() throws NamingException, CMSException {
		IHomeFactory factory = CMSServerHomeFactory.getInstance();
		return factory.getHome(getJNDIName(), getHomeClass());
	}

	/**
	 Not supported for the generic CMSObject type.
	*/
	public CMSObject create(CMSObjectBundle bundle)
		throws CMSException, CreateException, RemoteException, NamingException
	{
		MsgObject mo = SBmMsg.getMsgObject("20");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	/**
	 Not supported for the generic CMSObject type.
	*/
	public CMSObject create(CMSObjectBundle bundle, boolean suppressWf)
		throws CMSException, CreateException, RemoteException, NamingException
	{
		MsgObject mo = SBmMsg.getMsgObject("20");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	/**
	 Not supported for the generic CMSObject type.
	*/
	public CMSObject create(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean suppressWf)
		throws CMSException, CreateException, RemoteException, NamingException
	{
		MsgObject mo = SBmMsg.getMsgObject("20");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	public CMSObject findByPrimaryKey(ObjectId objectId) throws CMSException {
		MsgObject mo = SBmMsg.getMsgObject("21");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}



	public CMSObject findByName(String name) throws CMSException {
		// The message carries the type that getCMSObjectType reports, so a subclass that overrides
		// only the type constant still names its own type in this error.
		MsgObject mo = SBmMsg.getMsgObject("208", getCMSObjectType());
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
        }
        
        /**
         * env is typed Object so that subclasses can cast it to their own environment type; here
         * it is not used, and the same NOT_SUPPORTED error as findByName is thrown.
         */
        public ObjectId findIdByName (Object env, String name) throws CMSException {
               
               MsgObject mo = SBmMsg.getMsgObject("208", getCMSObjectType());
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
        }
        

	public Object getBusinessObject() throws CMSException {
		MsgObject mo = SBmMsg.getMsgObject("138");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	/**
	 * Unlike the other defaults, this one succeeds with the generic query object; subclasses such
	 * as the group types return a type-specific query instead.
	 */
	public Object getSqlQueryObject() throws CMSException {
		return new CMSObjectSqlQuery();
	}

	public Class getHomeClass() throws CMSException {
		MsgObject mo = SBmMsg.getMsgObject("23");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}
}
