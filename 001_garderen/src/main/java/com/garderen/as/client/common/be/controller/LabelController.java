package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.server.pluggable.service.action.BulkAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Spawns one LabelVirtualAction per member of the label whose id is this controller's object id.
 * The label's member list works as a work queue: each chunk removes the members it hands out.
 */
public class LabelController extends VirtualActionController {

    // Immutable state
    private static final ContextLogger logger =
            LoggingManager.getContextLogger(LabelController.class);

    /**
     * 
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 3546039704664264784L;

    /**
     * Getter method for bulkAction. This field provides
     * the <code>BulkAction</code> instance responsible
     * for the overall action.
     *
     * @return BulkAction the <code>BulkAction</code> instance.
     */
    private BulkAction getBulkAction() {
        return bulkAction;
    }

    /**
     * Setter method for bulkAction.This field provides
     * the <code>BulkAction</code> instance responsible
     * for the overall action.
     *
     * @param bulkAction the <code>BulkAction</code> instance.
     */
    private void setBulkAction(BulkAction bulkAction) {
        this.bulkAction = bulkAction;
    }

    private BulkAction bulkAction;

    /**
     * <code>LabelController</code> constructor.
     *
     * @param objectId the id of the object to get the defined
     *  action performed on
     * @param step the virtual action step for this controller
     * @param bulkAction  User task used to execute the action
     *  on a VirtualAction in <code>RunAs</code> mode.
     */
    public LabelController(String objectId, VirtualActionStep step, BulkAction bulkAction) {
        super(objectId, step);
        setBulkAction(bulkAction);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<VirtualAction> getChunk(Map<String, Object> parameterMap, int chunkSize)
            throws ApplicationException, ValidationException, AuthorizationException {
        List<VirtualAction> chunk;
        if (logger.isDebugEnabled()) {
            logger.debug("Requesting a chunk of " + chunkSize + " elements.");
        }
        ObjectLabelRef labelRef = new ObjectLabelRef(getObjectId());
        ObjectLabel label = ObjectLabel.findById(labelRef);
        // A missing label or a label with no members ends the action, and the spawned count is
        // left unchanged.
        if (label == null) {
            return Collections.emptyList();
        } else {
            chunk = new ArrayList<VirtualAction>(chunkSize);
            List<ManagedObjectVCMRef> memberIds = label.getData().getMemberIds();
            if (memberIds.isEmpty()) {
                return Collections.emptyList();
            } else {
                for (ManagedObjectVCMRef memberId : memberIds) {
                    // The member is removed before its action is queued. The commit below persists
                    // the removal, so the next call starts from the members still left.
                    label.getData().removeMemberData(memberId);
                    chunk.add(new LabelVirtualAction(this, memberId, getBulkAction()));
                    // The size is checked after the add, so a chunkSize of 0 never matches and
                    // every member is taken in one call.
                    if (chunk.size() == chunkSize) {
                        break;
                    }
                }
                // Without this commit the removed members would be handed out again by the next
                // chunk.
                label.commit();
                if (logger.isDebugEnabled()) {
                    logger.debug("Return a chunk of " + chunk.size() + " elements:");
                }
            }
        }
        setCountSpawnedActions(getCountSpawnedActions() + chunk.size());
        return chunk;
    }
}
