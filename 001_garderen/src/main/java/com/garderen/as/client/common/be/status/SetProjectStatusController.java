/*
 * Sets a target status on the managed objects whose parent is one project, and touches the project
 * itself. init names the operation from the "_status" parameter, and getItemQuery finds the
 * project's objects that do not yet have that status. getItemAction wraps each found ID in a
 * VASetManagedObjectStatus, and getContainerAction supplies a VATouchProject for the project. A
 * missing "_status" is read as APPROVED both here and in VASetManagedObjectStatus, so the query
 * and the actions agree on the target.
 */
package com.garderen.as.client.common.be.status;

import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ProjectController;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.List;
import java.util.Map;

public class SetProjectStatusController extends ProjectController {
	/**
	 * serialization version
	 */
	private static final long serialVersionUID = 1062685554893496240L;

	/**
	 * @param projectId
	 * @param controller
	 */
	public SetProjectStatusController(String projectId,
			VirtualActionController controller) {
		super(projectId, controller);
	}

	/**
	 * @param projectId
	 * @param step
	 */
	public SetProjectStatusController(String projectId, VirtualActionStep step) {
		super(projectId, step);
	}

	@Override
	protected void init(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		super.init(parameterMap);
		ManagedObjectStatus status = (ManagedObjectStatus) parameterMap.get("_status");
		// A map with no "_status" entry means APPROVED. The checks run in the order approved,
		// unapproved, development, with message 83 for any other status.
		status = (status == null) ? ManagedObjectStatus.APPROVED : status;
		
		if (status.isApproved()) {
			setDisplayName(BEMsg.getMsgObject("84"));
		} else if (status.isUnapproved()) {
			setDisplayName(BEMsg.getMsgObject("85"));
		} else if (status.isDevelopment()) {
			setDisplayName(BEMsg.getMsgObject("86"));
		} else {
			setDisplayName(BEMsg.getMsgObject("83"));
		}
		
	}
	
	/**
	 * The project itself gets a touch action rather than a status change; only the objects found
	 * by getItemQuery are given the new status.
	 */
	@Override
	protected VirtualAction getContainerAction() throws ApplicationException,
			AuthorizationException, ValidationException {
		return new VATouchProject(getObjectId(), this);
	}
	
	@Override
	protected VirtualAction getItemAction(String itemId)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		return new VASetManagedObjectStatus(itemId, this);
	}
	
	/**
	 * Builds one clause requiring a status different from the target, a last-modification time
	 * before the root action's timestamp, and a parent project equal to this project, so objects
	 * already at the target status are not matched. Each excluded ID adds a NOT_EQUAL check to a
	 * second clause. For example, IDs "x" and "y" give one clause with two such checks, and an
	 * empty list adds no clause at all.
	 */
	@Override
	protected Query getItemQuery(Map<String, Object> parameterMap, List<String> excludedIds) 
			throws ApplicationException, AuthorizationException, ValidationException {
		ManagedObjectStatus status = (ManagedObjectStatus) parameterMap.get("_status");
		status = (status == null)? ManagedObjectStatus.APPROVED  : status;
		
		ManagedObjectDBQuery query = new ManagedObjectDBQuery();
		ManagedObjectWhereClause where = new ManagedObjectWhereClause();
		where.checkManagedObjectStatus(StringQueryOp.NOT_EQUAL, status);
		where.checkLastModTime(DateQueryOp.BEFORE, getRootAction().getTimestamp());
		where.checkParentProjectId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(getObjectId()));
		query.setWhereClause(where);
		
        if (excludedIds.size() > 0) {
        	ManagedObjectWhereClause moExcludedIdClause = new ManagedObjectWhereClause();
            for (String excludedId : excludedIds) {
            	moExcludedIdClause.checkContentManagementId(ObjectQueryOp.NOT_EQUAL,
                        new ManagedObjectVCMRef(excludedId));
            }
            query.addWhereClause(moExcludedIdClause);
        }
        
		return query;
	}
	
	/**
	 * Returns the identity parameters for every query, without looking at the query's type.
	 */
	@Override
	protected RequestParameters getItemRequestParameters(Query query, Map<String, Object> parameterMap)
			throws ApplicationException, AuthorizationException, ValidationException {
		return BEConstants.IDENTITY_REQ_PARAMS;
	}
}
