/*
 * Represents a workflow program task definition stored as a CMS record, and builds the query that
 * lists all such records. Both static methods find the record source by a fixed name, filter
 * records to that source, and return an unexecuted CMSObjectQueryPagingList; one of them also
 * applies sorting. Config, CMS and remote failures are each mapped to their own
 * ApplicationException error code, with the caller object passed as the source. BUNDLE_FLAGS
 * decides which record fields those queries return.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.RecordQuery;
import com.garderen.cms.client.common.RecordWhereClause;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;

public class CRWfProgramTaskDefinition extends CRProjectItem
{
	/**
	 * Starts from the project-item flag bits and adds the key. The static block fills it before
	 * any query in this class can use it.
	 */
	public static final RecordBundleFlags BUNDLE_FLAGS = new RecordBundleFlags();
	static
	{
		BUNDLE_FLAGS.setFlagBits(CRProjectItem.BUNDLE_FLAGS.getFlagBits());		
		BUNDLE_FLAGS.setKey();
	}

	/**
	 * The record source name resolved by findObjectIdByName in both query methods.
	 */
	private static final String VCM_RECORD_SOURCE_NAME = "WfPWSProgImpl";

	public CRWfProgramTaskDefinition(RecordBundle recordBundle)
	{
		super(recordBundle);
	}

	public RecordBundle getRecordBundle()
	{
		return (RecordBundle)getProjectItemBundle();
	}


	/**
	 * Returns the query in CMS default order, with no setOrderBy call. caller only serves as the
	 * source object for any ApplicationException thrown.
	 */
	public static CMSObjectQueryPagingList getProgramTaskDefinitions(Object caller) throws ApplicationException
	{
		try
		{
			CMS cms = ConfigUtil.getCMS();
			// The lookup goes through the CMS from ConfigUtil and can fail with ConfigException,
			// CMSException or RemoteException, each of which is caught below.
			ObjectId rsId = cms.findObjectIdByName(VCM_RECORD_SOURCE_NAME, CMSConstants.RecordSource.TYPE);
			
			RecordWhereClause whereClause = new RecordWhereClause();
			whereClause.checkRecordSourceId(ObjectQueryOp.EQUAL, rsId);

			RecordQuery query = new RecordQuery();
			query.setReturns(BUNDLE_FLAGS);
			query.setWhereClause(whereClause);

			return new CMSObjectQueryPagingList(query);
		}
		catch (ConfigException e)
		{
			// Each failure type maps to its own error code; only the remote case adds message
			// "11".
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, caller, e);
		}
		catch (CMSException e)
		{
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, caller, e);
		}
		catch (RemoteException e)
		{
			MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("11");
			throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, caller, mo, e);
		}
	}

	/**
	 * Same query as the one-argument form, with ContentRepository.setOrderBy applied to
	 * sortCriterion and sortAscending.
	 */
	public static CMSObjectQueryPagingList getProgramTaskDefinitions
	(Object caller, String sortCriterion, boolean sortAscending) throws ApplicationException
	{
		try
		{
			CMS cms = ConfigUtil.getCMS();
			ObjectId rsId = cms.findObjectIdByName(VCM_RECORD_SOURCE_NAME, CMSConstants.RecordSource.TYPE);
			
			RecordWhereClause whereClause = new RecordWhereClause();
			whereClause.checkRecordSourceId(ObjectQueryOp.EQUAL, rsId);

			RecordQuery query = new RecordQuery();
			query.setReturns(BUNDLE_FLAGS);
			query.setWhereClause(whereClause);

			// Ordering is added after the where clause and return flags are set.
			ContentRepository.setOrderBy(query, sortCriterion, sortAscending);
			return new CMSObjectQueryPagingList(query);
		}
		catch (ConfigException e)
		{
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, caller, e);
		}
		catch (CMSException e)
		{
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, caller, e);
		}
		catch (RemoteException e)
		{
			MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("11");
			throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, caller, mo, e);
		}
	}
}
