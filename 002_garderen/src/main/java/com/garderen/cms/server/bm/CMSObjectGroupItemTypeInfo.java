/*
 * Describes the group-item object type: it reports itself as a group item and supplies a
 * group-item SQL query object, while creation, primary-key lookup, project-path lookup and
 * home-class lookup each throw a NOT_SUPPORTED CMSException.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectGroupItemSqlQuery;
import com.garderen.util.MsgObject;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public class CMSObjectGroupItemTypeInfo extends CMSObjectTypeInfo
{
	public boolean isGroupItem()
	{
		return true;
	}

	/**
	 * Both create overloads refuse with the same message, so callers get a NOT_SUPPORTED error
	 * instead of a call to an EJB home.
	 */
	public CMSObject create(CMSObjectBundle bundle)
		throws CMSException, CreateException, NamingException
	{
		MsgObject mo = SBmMsg.getMsgObject("84");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	public CMSObject create(CMSObjectBundle bundle, boolean suppressWf)
		throws CMSException, CreateException, NamingException
	{
		MsgObject mo = SBmMsg.getMsgObject("84");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	public CMSObject findByPrimaryKey(ObjectId id) throws CMSException
	{
		MsgObject mo = SBmMsg.getMsgObject("87");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	public ObjectId findIdByProjectPath(Environ env, String path) throws CMSException
	{
		MsgObject mo = SBmMsg.getMsgObject("88");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	/**
	 * Because the inherited getHome asks getHomeClass for the home interface, throwing here also
	 * makes getHome fail for this type.
	 */
	public Class getHomeClass() throws CMSException
	{
		MsgObject mo = SBmMsg.getMsgObject("89");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	public Object getSqlQueryObject() throws CMSException
	{
		return new CMSObjectGroupItemSqlQuery();
	}
}
