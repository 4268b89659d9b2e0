/*
 * Moves the editor style value from "v7" to "v8" on object types and on workflow definitions. Each
 * method queries only for items still set to "v7", returns SKIPPED when there are none, and
 * otherwise rewrites each item one by one and returns SUCCESSFUL. Failures are rethrown as
 * ConfigException. The two methods share no state and can run in either order.
 */
package com.garderen.patch.util.v8510;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ObjectTypeDBQuery;
import com.garderen.as.client.common.ObjectTypeWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionQuery;
import com.garderen.cms.client.common.WfDefinitionWhereClause;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.VgnLoggedException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.util.Status;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.List;

public class PatchEditorStyle {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(PatchEditorStyle.class);

	/**
	 * Updates editor style from v7 to v8 for deployed Content Types.
	 * @throws ConfigException
	 */
	public static Status updateEditorStyleForObjectTypes()
			throws VgnLoggedException {
		try {
			
			// query for objectTypes that have the v7 editor style
			ObjectTypeDBQuery query = new ObjectTypeDBQuery();
			ObjectTypeWhereClause whereClause = query.createWhereClause();
			whereClause.checkEditorStyle(StringQueryOp.EQUAL, "v7");
			query.addWhereClause(whereClause);
			// The query returns immutable, top-relation-only instances. So each item serves only
			// for its name and content-management id, and a full object is fetched at 595 before
			// it is edited.
			RequestParameters rp = RequestParameters
					.getImmutableInstanceTopRelationOnly();
			IPagingList otPagingList = QueryManager.execute(query, rp);

			// asList brings every matching object type into memory at once.
			List otList = otPagingList.asList();

			if (logger.isDebugEnabled()) {
				logger
						.debug("Updating editor style to v8. Found " + otList.size() +
						" v7 editor style ObjectTypes/ContentTypes ");
			}
			
			// An empty result returns SKIPPED without committing anything.
			if (otList.size() < 1 ) {
				return Status.SKIPPED;
			}
			
			for (Object obj : otList) {
				ObjectType ot = (ObjectType) obj;

				if (logger.isDebugEnabled()) {
					logger.debug("Updating v8 editor style for ObjectType/ContentType : " + ot.getName());
				}
				ObjectType fullOT = ObjectType
				.findByContentManagementId(ot.getContentManagementId());
				
				fullOT.getData().setEditorStyle("v8");
				fullOT.setResetStatusAfterCommit(false);
				// Each type is committed on its own. If one fails partway through, the earlier
				// ones stay at "v8", and a later run picks up only those still matching "v7".
				fullOT.commit();
				
			}
		} catch (VgnLoggedException vne) {
			// The VgnLoggedException is logged here and then wrapped in a ConfigException, so the
			// caller gets the cause too.
			logger.error("Exception while updating Editor Style value :", vne);
			throw new ConfigException(vne);
		}
		return Status.SUCCESSFUL;
		
	}
	
	/**
	 * Updates editor style from v7 to v8 for deployed Workflow Definitions.
	 * @throws ConfigException
	 */
	public static Status updateEditorStyleForWorkflowDefinitions()
			throws VgnLoggedException {
		
		WfDefinitionQuery wfQuery = new WfDefinitionQuery();
		WfDefinitionBundleFlags wfFlags = new WfDefinitionBundleFlags();
		wfFlags.setId();
		wfFlags.setName();
		wfFlags.setEditorStyle();
		// Only id, name and editor style are requested. The id is needed for setBundle at 652 and
		// the name only for logging.
		wfQuery.setReturns(wfFlags);
		WfDefinitionWhereClause wfClause = new WfDefinitionWhereClause();
		wfClause.checkEditorStyle(StringQueryOp.EQUAL, "v7");
		wfQuery.setWhereClause(wfClause);
		
		try {
			QueryOps queryOps = ConfigUtil.getCMS().getQueryOps();
			int count = queryOps.getObjectCount(wfQuery);
			
			if (logger.isDebugEnabled()) {
				logger
						.debug("Found " + count + " v7 editor style workflow definitions");
			}
			
			// A count of zero, or any negative value, returns SKIPPED before any bundles are
			// fetched.
			if (count <= 0) {
				return Status.SKIPPED;
			}
			
			// The earlier count is passed as the result limit, so at most that many bundles are
			// returned.
			CMSObjectBundle[] cmsBundles = queryOps.runObjectQuery(wfQuery, count);
		
			for (CMSObjectBundle cmsBundle : cmsBundles){
				WfDefinitionBundle wfBundle = (WfDefinitionBundle) cmsBundle;
				
				if (logger.isDebugEnabled()) {
					logger
							.debug("Updating v8 editor style for workflow definition : " + wfBundle.getName());
				}
				
				wfBundle.setEditorStyle("v8");
				// Each bundle is written back on its own under its own id, so one that fails stops
				// the loop and leaves the earlier ones already set to "v8".
				ConfigUtil.getCMS().setBundle(wfBundle.getId(), wfBundle);
			}
		} catch (RemoteException e) {
			// A RemoteException becomes a ConfigException that carries the ClientCommonMsg message
			// for key "78", with the original exception attached as the cause.
			MsgObject mo = ClientCommonMsg.getMsgObject("78");
			throw new ConfigException(mo, e);
		}
		return Status.SUCCESSFUL;
		
	}
}
