package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.util.DateQueryOp;
import com.garderen.util.InQueryOp;
import com.garderen.util.ObjectQueryOp;

import java.util.List;
import java.util.Map;

/**
 * ObjectLabelController
 *
 *
 * @see ContainerController
 */
public abstract class ObjectLabelController extends ContainerController {

    // Construction
    /**
     * Creates a new ObjectLabelController with an ID and a parent
     * controller.
     *
     * @param objectId ID used by the controller
     * @param controller Parent virtual action controller
     */
    public ObjectLabelController(String objectId, VirtualActionController controller) {
        super(objectId, controller);
    }

    /**
     * Creates a new ObjectLabelController with an ID and a virtual action step
     * (for root controllers).
     *
     * @param objectId ID used by the controller
     * @param step The virtual action step for this controller
     * @see VirtualActionStep
     */
    public ObjectLabelController(String objectId, VirtualActionStep step) {
        super(objectId, step);
    }

    /**
    * {@inheritDoc}
    */
    @Override
    protected Query getItemQuery(Map<String, Object> parameterMap,
            List<String> excludedIds) throws ApplicationException, AuthorizationException, ValidationException {
        // Selects managed objects that are members of this label and were last modified before the
        // root action started.
        ManagedObjectDBQuery query = new ManagedObjectDBQuery();
        ManagedObjectWhereClause clause = new ManagedObjectWhereClause();
        // last modified time should be less than the time the action was started
        clause.checkLastModTime(DateQueryOp.BEFORE, getRootAction().getTimestamp());
        ObjectLabel label = ObjectLabel.findById(new ObjectLabelRef(getObjectId()));
        ObjectLabelMemberData[] memberDataArray = label.getData().getMemberData();
        // For example, three member entries give a three-element id array, in the label's order.
        int memberDataCount = memberDataArray.length;
        if (memberDataCount > 0) {
            ManagedObjectVCMRef[] vcmRefArray = new ManagedObjectVCMRef[memberDataCount];
            for (int i = 0; i < memberDataCount; i++) {
                vcmRefArray[i] = memberDataArray[i].getMemberId();
            }
            clause.checkContentManagementIds(InQueryOp.IN, vcmRefArray);
        } else {
            // The IN check is added even when the label has no members, so the clause is never
            // left without a member restriction.
            clause.checkContentManagementIds(InQueryOp.IN, new ManagedObjectVCMRef[0]);
        }
        query.setWhereClause(clause);

        // Do not re-set requeue excluded IDs
        if ((excludedIds != null) && (excludedIds.size() > 0)) {
            // Adds one NOT_EQUAL check per excluded id, in a clause of its own next to the main
            // one. A null or empty list adds nothing.
            ManagedObjectWhereClause excludedItemClause = new ManagedObjectWhereClause();
            for (String excludedId : excludedIds) {
                excludedItemClause.checkContentManagementId(ObjectQueryOp.NOT_EQUAL, new ManagedObjectVCMRef(excludedId));
            }
            query.addWhereClause(excludedItemClause);
        }
        return query;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected RequestParameters getItemRequestParameters(Query query, Map<String, Object> parameterMap)
            throws ApplicationException, AuthorizationException, ValidationException {
        // Items only need their identity here.
        return BEConstants.IDENTITY_REQ_PARAMS;
    }

    /**
     *  {@inheritDoc}
     */
    @Override
    public Query getContainerQuery(List<String> excludedIds) throws ValidationException, ApplicationException, AuthorizationException {
        ObjectLabelDBQuery query = new ObjectLabelDBQuery();
        ObjectLabelWhereClause clause = new ObjectLabelWhereClause();

        // Sub-containers are the labels whose parent is this label, also limited to those
        // unmodified since the root action started.
        clause.checkParentLabelId(ObjectQueryOp.EQUAL, new ObjectLabelRef(getObjectId()));
        // last modified time should be less than the time the action was started
        clause.checkLastModTime(DateQueryOp.BEFORE, getRootAction().getTimestamp());

        query.setWhereClause(clause);

        // Do not re-set requeue excluded IDs
        if ((excludedIds != null) && (excludedIds.size() > 0)) {
            ObjectLabelWhereClause excludedItemClause = new ObjectLabelWhereClause();
            for (String excludedId : excludedIds) {
                // Excluded ids here are label ids, not content management ids as in getItemQuery.
                excludedItemClause.checkLabelId(ObjectQueryOp.NOT_EQUAL, new ObjectLabelRef(excludedId));
            }
            query.addWhereClause(excludedItemClause);
        }
        return query;
    }

    @Override
    public RequestParameters getContainerRequestParameters(Query query)
            throws ValidationException, ApplicationException, AuthorizationException {
        return BEConstants.IDENTITY_REQ_PARAMS;
    }

    /**
     *  {@inheritDoc}
     *
     */
    @Override
    public Object getContainerObject() throws ApplicationException, AuthorizationException, ValidationException {      
        return ObjectLabel.findById(new ObjectLabelRef(getObjectId()));
    }

    /**
     *
     *  {@inheritDoc}
     *
     */
    @Override
    public String getContainerId(Object container) throws ApplicationException, AuthorizationException, ValidationException {
        // The container must be an ObjectLabel; any other type throws ClassCastException.
        ObjectLabel label = (ObjectLabel) container;
        // the vcm id is taken from the label's managed object reference
        return label.getManagedObjectRef().getId();
    }

    /**
     *
     * @param container
     * @return String of the container
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    @Override
    protected String getContainerName(Object container) throws ApplicationException,
            AuthorizationException, ValidationException {
        ObjectLabel label = (ObjectLabel) container;
        return label.getData().getName();
    }

    /**
     *
     * @param container
     * @return String of the container id
     */
    @Override
    protected String getParentContainerId(Object container)  throws ApplicationException,
            AuthorizationException, ValidationException {
        String ret = null;
        ObjectLabel label = (ObjectLabel) container;
        ObjectLabelRef parentLabelRef = label.getData().getParentLabel();
        // A top-level label has no parent label and yields null.
        ret = parentLabelRef != null ? parentLabelRef.getId() : null;
        return ret;
    }
}
