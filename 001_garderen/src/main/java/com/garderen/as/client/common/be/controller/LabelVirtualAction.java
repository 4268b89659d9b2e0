package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.auth.RunAs;
import com.garderen.as.server.pluggable.service.action.BulkAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

/**
 * One action per label member. It runs the bulk action on that member under the requester taken
 * from the bulk action's data.
 */
public class LabelVirtualAction extends VirtualAction {

    // Immutable state
    /**
     * 
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 3546039704664264786L;

    private static final ContextLogger log =
        LoggingManager.getContextLogger(LabelVirtualAction.class);

    // Mutable state
    /**
     * Getter method for memberId. Field containing information about the
     *  piece of managed object.
     *
     * @return ManagedObjectVCMRef The vcm id of the managed object.
     */
    private ManagedObjectVCMRef getMemberId() {
        return memberId;
    }

    /**
     * Setter method for field memberId.
     *
     * @param memberId Field contaning information about the
     *  piece of managed object.
     */
    private void setMemberId(ManagedObjectVCMRef memberId) {
        this.memberId = memberId;
    }

     /**
     * Getter method for bulkAction. This field provides
     *  the <code>BulkAction</code> instance responsible
     *  for the overall action.
     *
     * @return BulkAction the <code>BulkAction</code> instance.
     */
    private BulkAction getBulkAction() {
        return bulkAction;
    }

    /**
     * Setter method for bulkAction.This field provides
     *  the <code>BulkAction</code> instance responsible
     *  for the overall action.
     *
     * @param bulkAction the <code>BulkAction</code> instance.
     */
    private void setBulkAction(BulkAction bulkAction) {
        this.bulkAction = bulkAction;
    }

    private ManagedObjectVCMRef memberId;
    private BulkAction bulkAction;

    /**
     * <code>LabelVirtualAction</code> constructor.
     *
     * @param controller The controller that spawns this action.
     * @param memberId The vcm id of the managed object.
     * @param bulkAction User task used to execute the action
     *  on a VirtualAction in <code>RunAs</code> mode.
     */
    public LabelVirtualAction(VirtualActionController controller,
            ManagedObjectVCMRef memberId, BulkAction bulkAction) {
        // The member's id string becomes this action's object id, so memberId must not be null.
        super(memberId.getId(), controller);
        setMemberId(memberId);
        setBulkAction(bulkAction);
    }

    /**
     * Runs the bulk action on a single managed object.
     */
    private class RunAsMethod implements RunAs.Method {

        /**
         * Executes the bulk action on the given managed object.
         *
         * @param args the vcm id of the managed object as first element
         *
         * @return Boolean the result of the bulk action
         *
         * @throws Exception if the bulk action fails
         */
        @Override
        public Boolean execute(Object... args) throws Exception {
            // args[0] is the member reference passed as the last argument to RunAs.execute in
            // execute(). The Boolean returned here is unboxed by the caller.
            return getBulkAction().execute(
                (ManagedObjectVCMRef)args[0]);
        }

        /**
         * Reports a failure to the bulk action.
         *
         * @param e the exception raised during execution
         * @param args the vcm id of the managed object as first element
         *
         * @throws Exception if the bulk action rethrows
         */
        @Override
        public void exception(Exception e, Object... args) throws Exception {
            // Each failure is reported to the bulk action against the member it happened on.
            getBulkAction().exception((ManagedObjectVCMRef)args[0], e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("synthetic-access")
    @Override
    protected boolean execute(Map<String, Object> parameterMap)
            throws ApplicationException, ValidationException, AuthorizationException {
        boolean executed = false;
        
        try {
            // A null result fails when unboxed to boolean, and that exception is caught below like
            // any other.
            executed = (Boolean)RunAs.execute(getBulkAction().getData().getRequester(),
                    new RunAsMethod(), getMemberId());
        } catch (Exception e) {
            // Any failure leaves the action as not done
            log.error("Bulk action failed on member " + getMemberId().getId(), e);
        }
        // This is false whenever the bulk action threw or returned null or false.
        return executed;
    }
}
