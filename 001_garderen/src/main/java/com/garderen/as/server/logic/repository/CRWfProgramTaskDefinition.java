/*
 * Wraps record bundles whose record source is the one named by VCM_RECORD_SOURCE_NAME and builds
 * paged queries that list them. Both static finders resolve that source's object id by name
 * through the CMS, filter records on it, limit returned fields to BUNDLE_FLAGS and hand the query
 * to a CMSObjectQueryPagingList; the second also applies ordering through
 * ContentRepository.setOrderBy. Failures become ApplicationException codes with the passed-in
 * caller as the reporting object. The class extends CRProjectItem directly, so it keeps the
 * default delete and skips capability checks.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSConstantsBase;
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

/**
 * {@code CRWfProgramTaskDefinition} interfaces with all the significant methods on a {@code RecordBundle}
 * with a {@code WfPWSProgImpl} record source.
 */
public class CRWfProgramTaskDefinition extends CRProjectItem {

    /**
     * Base fields plus the last modification comment and key; these are the only fields the
     * finders ask the query to return.
     */
    public static final RecordBundleFlags BUNDLE_FLAGS;
	/**
	 * Looked up by name on every finder call to get the record source id; the result is not kept
	 * between calls.
	 */
	public static final String VCM_RECORD_SOURCE_NAME = "WfPWSProgImpl";

    static {
        BUNDLE_FLAGS = new RecordBundleFlags();
        BUNDLE_FLAGS.setFlagBits(CRProjectItem.BUNDLE_FLAGS.getFlagBits());
        BUNDLE_FLAGS.setLastModComment();
        BUNDLE_FLAGS.setKey();
    }

    public CRWfProgramTaskDefinition(final RecordBundle recordBundle) {
        super(recordBundle);
    }

    public RecordBundle getRecordBundle() {
        return (RecordBundle) getProjectItemBundle();
    }

    // Returns record bundles with only a few fields filled in.
    // Other fields would require another query.
    public static CMSObjectQueryPagingList getProgramTaskDefinitions(Object caller) throws ApplicationException {
        try {
			CMS cms = ConfigUtil.getCMS();
			final ObjectId rsId = cms.findObjectIdByName(VCM_RECORD_SOURCE_NAME, CMSConstantsBase.RecordSource.TYPE);
			RecordWhereClause whereClause = new RecordWhereClause();
			// The resolved id is the sole filter, so records of every other record source are
			// excluded.
			whereClause.checkRecordSourceId(ObjectQueryOp.EQUAL, rsId);

			RecordQuery query = new RecordQuery();
			// Only the fields set in BUNDLE_FLAGS are returned.
            query.setReturns(BUNDLE_FLAGS);
			query.setWhereClause(whereClause);

			return new CMSObjectQueryPagingList(query);
        } catch (ConfigException configException) {
            // The caller argument, not this class, is reported as the source, so errors point at
            // the code that asked for the list; remote failures also carry message 11.
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, caller,
                    configException);
        } catch (CMSException cmsException) {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, caller,
                    cmsException);
        } catch (RemoteException remoteException) {
        	MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("11");
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR,
                    caller, mo, remoteException);
        }
    }

	// Returns record bundles with only a few fields filled in.
	// Other fields would require another query.
	public static CMSObjectQueryPagingList getProgramTaskDefinitions(Object caller,
			String sortCriterion, boolean sortAscending) throws ApplicationException {
		try {
			CMS cms = ConfigUtil.getCMS();
			final ObjectId rsId = cms.findObjectIdByName(VCM_RECORD_SOURCE_NAME, CMSConstantsBase.RecordSource.TYPE);
			RecordWhereClause whereClause = new RecordWhereClause();
			whereClause.checkRecordSourceId(ObjectQueryOp.EQUAL, rsId);

			RecordQuery query = new RecordQuery();
			// Only the fields set in BUNDLE_FLAGS are returned.
            query.setReturns(BUNDLE_FLAGS);
			query.setWhereClause(whereClause);
			// Applies the sort criterion and direction; otherwise this overload matches the one
			// above, so a change to the filter or returned fields has to be made in both.
			ContentRepository.setOrderBy(query, sortCriterion, sortAscending);

			return new CMSObjectQueryPagingList(query);
        } catch (ConfigException configException) {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, caller,
                    configException);
        } catch (CMSException cmsException) {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, caller,
                    cmsException);
        } catch (RemoteException remoteException) {
        	MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("11");
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR,
					 caller, mo, remoteException);
        }
	}
}
