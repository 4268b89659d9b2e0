/*
 * Builds the CMS queries that list the contents of a single project and returns them unexecuted.
 * Each query is wrapped in a CMSObjectQueryPagingList, or in a managed-object or static-file
 * paging list built on one, which runs the query only when size or rows are requested. Every query
 * is limited to items whose parent project is this bundle's id, and ContentRepository.setOrderBy
 * applies the sort. Overloads with fewer arguments fill in
 * ContentRepositoryConstants.DEFAULT_SORT_CRITERION, ascending order and no extension filter, then
 * delegate to the full forms. CMSException from query building becomes an ApplicationException
 * with CMS_ERROR.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.RecordQuery;
import com.garderen.cms.client.common.RecordWhereClause;
import com.garderen.cms.client.common.StaticFileQuery;
import com.garderen.cms.client.common.StaticFileWhereClause;
import com.garderen.cms.client.common.WfDefinitionQuery;
import com.garderen.cms.client.common.WfDefinitionWhereClause;
import com.garderen.cms.client.common.WfId;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

public abstract class CRProjectBase extends CRProjectItem {
	/**
	 * A shared empty array, used so the default static-file overload adds no extension filter.
	 */
	private static final String[] EMPTY_STRING_ARRAY = new String[0];

	public CRProjectBase(ProjectBundle projectBundle) {
		super(projectBundle);
	}

	public ProjectBundle getProjectBundle() {
		return (ProjectBundle) getProjectItemBundle();
	}

	public CRManagedObjectPagingList getManagedObjects(RequestParameters requestParameters) throws ApplicationException {
		return getManagedObjects(requestParameters, ContentRepositoryConstants.DEFAULT_SORT_CRITERION, true);
	}

	public CRManagedObjectPagingList getManagedObjects(RequestParameters requestParameters, String sortCriterion, boolean sortAscending) throws ApplicationException {
		// A null record source makes getRecords return the project's records of any type.
		return new CRManagedObjectPagingList(requestParameters, getRecords(null, sortCriterion, sortAscending));
	}

	public CRManagedObjectPagingList getManagedObjectsByType(RequestParameters requestParameters, String typeName) throws ApplicationException {
		return getManagedObjectsByType(requestParameters, typeName, ContentRepositoryConstants.DEFAULT_SORT_CRITERION, true);
	}

	public CRManagedObjectPagingList getManagedObjectsByType(RequestParameters requestParameters, String typeName, String sortCriterion, boolean sortAscending) throws ApplicationException {
		ObjectId objId = null;
		try {
			// The type is resolved by name to a record source id first. Any failure here, such as
			// a lookup error, is rethrown with message "15" carrying typeName.
			objId = ConfigUtil.getCMS().findObjectIdByName(typeName, CMSConstants.RecordSource.TYPE);
		} catch (Exception e) {
			MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("15", typeName);
			throw ApplicationException.getOne(this, mo, e);
		}

		return new CRManagedObjectPagingList(requestParameters, getRecords(objId, sortCriterion, sortAscending));
	}

	public CRStaticFilePagingList getStaticFiles(RequestParameters requestParameters) throws ApplicationException {
		return getStaticFiles(requestParameters, ContentRepositoryConstants.DEFAULT_SORT_CRITERION, true);
	}

	public CRStaticFilePagingList getStaticFiles(RequestParameters requestParameters, String sortCriterion, boolean sortAscending) throws ApplicationException {
		return getStaticFiles(requestParameters, sortCriterion, sortAscending, EMPTY_STRING_ARRAY);
	}

	public CRStaticFilePagingList getStaticFiles(RequestParameters requestParameters, String sortCriterion, boolean sortAscending, String[] extensions) throws ApplicationException {
		// The CMS query is built first and then handed to CRStaticFilePagingList together with the
		// request parameters.
		CMSObjectQueryPagingList cmsObjectQueryPagingList = getCMSObjectStaticFiles(sortCriterion, sortAscending, extensions);
		return new CRStaticFilePagingList(requestParameters, cmsObjectQueryPagingList);
	}

	public CMSObjectQueryPagingList getWfDefinitions() throws ApplicationException {
		return getWfDefinitions(ContentRepositoryConstants.DEFAULT_SORT_CRITERION, true);
	}

	public CMSObjectQueryPagingList getWfDefinitions(String sortCriterion, boolean sortAscending) throws ApplicationException {
		try {
			WfDefinitionWhereClause whereClause = new WfDefinitionWhereClause();
			// Definitions must both belong to this project and have a process manager id different
			// from a newly constructed WfId. matchAny false requires both checks.
			whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, getProjectBundle().getId());
			whereClause.checkProcessMgrId(ObjectQueryOp.NOT_EQUAL, new WfId());
			whereClause.setMatchAny(false);

			WfDefinitionQuery query = new WfDefinitionQuery();
			query.setReturns(CRWfDefinition.BUNDLE_FLAGS);
			query.setWhereClause(whereClause);

			// Ordering is set after the where clause and return flags, on the finished query.
			ContentRepository.setOrderBy(query, sortCriterion, sortAscending);
			return new CMSObjectQueryPagingList(query);
		} catch (CMSException e) {
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
		}
	}

	/**
	 * recordSourceId narrows the records to one type. When it is null, only the parent-project
	 * check is applied, and the query is told to skip adding the primary key both when counting
	 * and when retrieving.
	 */
	protected CMSObjectQueryPagingList getRecords(ObjectId recordSourceId, String sortCriterion, boolean sortAscending) throws ApplicationException {
		try {
			RecordQuery query = new RecordQuery();

			// The clause is made by the query itself, then attached back with setWhereClause once
			// all checks are added.
			RecordWhereClause whereClause = (RecordWhereClause) query.createWhereClause();
			query.setReturns(CRRecord.BUNDLE_FLAGS);
			whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, getProjectBundle().getId());
			if (recordSourceId != null) {
				whereClause.checkRecordSourceId(ObjectQueryOp.EQUAL, recordSourceId);
			} else {
				query.setSkipAddPrimaryKeyWhenCounting(true);
				query.setSkipAddPrimaryKeyWhenRetrieving(true);
			}
			// With matchAny false, the parent-project check and, when present, the record-source
			// check must both hold.
			whereClause.setMatchAny(false);

			query.setWhereClause(whereClause);
			ContentRepository.setOrderBy(query, sortCriterion, sortAscending);
			return new CMSObjectQueryPagingList(query);
		} catch (CMSException e) {
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
		}
	}

	protected CMSObjectQueryPagingList getCMSObjectStaticFiles(String sortCriterion, boolean sortAscending, String[] extensions) throws ApplicationException {
		try {
			StaticFileWhereClause whereClause = new StaticFileWhereClause();
			whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, getProjectBundle().getId());

			// A null or empty array leaves only the parent-project check. For extensions {".jpg",
			// ".png"}, the nested clause holds two ENDS_WITH name checks.
			if ((extensions != null) && (extensions.length > 0)) {
				StaticFileWhereClause extWhereClause = new StaticFileWhereClause();
				for (int i = 0; i < extensions.length; i++) {
					extWhereClause.checkName(StringQueryOp.ENDS_WITH, extensions[i]);
				}
				// Any single extension match is enough, and the nested clause is then added to the
				// outer clause with the project check.
				extWhereClause.setMatchAny(true);
				whereClause.addWhereClause(extWhereClause);
			}

			StaticFileQuery query = new StaticFileQuery();
			// Only the counting side skips the primary key here, unlike the untyped record query,
			// which skips it for retrieval as well.
			query.setSkipAddPrimaryKeyWhenCounting(true);
			query.setReturns(CRStaticFile.BUNDLE_FLAGS);
			query.setWhereClause(whereClause);

			ContentRepository.setOrderBy(query, sortCriterion, sortAscending);
			return new CMSObjectQueryPagingList(query);
		} catch (CMSException e) {
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
		}
	}
}
