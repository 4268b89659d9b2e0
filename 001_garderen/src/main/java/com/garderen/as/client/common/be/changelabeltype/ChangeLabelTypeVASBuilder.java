/*
 * Builds and starts a background sequence that moves whole label trees under a new parent. It
 * clones each label and its descendants, then deletes the originals. The sequence has a move step
 * of clone actions and a remove step of removal actions. The clone actions share an id map, stored
 * on the sequence, from original label id to clone id. The call returns the operation id as soon
 * as the sequence has been queued.
 */
package com.garderen.as.client.common.be.changelabeltype;

import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.siteremover.CARemoveManagedObject;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChangeLabelTypeVASBuilder
{
    public static final String  TYPE_NAME = "Change Label Type";
    public static final String  KEY_LABEL_MAP = "keyLabelMap";
    /**
     * Keys for the two steps: every clone is queued in the move step, and every deletion in the
     * remove step.
     */
    public static final String  KEY_MOVE_STEP = "move";
    public static final String  KEY_REMOVE_STEP = "remove";

    /**
     * labelIds and parentLabelId are VCM ids, and each is converted to an object label reference.
     * chunkSize and chunkInterval are passed straight to the background run.
     */
    public static String changeLabelType(String[] labelIds, String parentLabelId, int chunkSize, int chunkInterval)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        String opId = VirtualActionSequence.generateId();
        VirtualActionSequence vas = new VirtualActionSequence(opId, TYPE_NAME);
        // The clone actions look this map up under the same key to find the clone of a child's
        // original parent. A fresh map is used for each sequence.
        vas.setProperty(KEY_LABEL_MAP, new LinkedHashMap<String, String>());

        // Create step for move labels
        try
        {
            VirtualActionStep step1 = vas.createStep(KEY_MOVE_STEP, BEMsg.getMsgObject("176"));

            List<String> removeList = new ArrayList<String>();
            ManagedObjectVCMRef parentLabelVCMRef = new ManagedObjectVCMRef(parentLabelId);
            ObjectLabelRef parentLabelRef = (ObjectLabelRef) parentLabelVCMRef.asManagedObjectRef();

            for (String labelId:labelIds)
            {
                ManagedObjectVCMRef labelVCMRef = new ManagedObjectVCMRef(labelId);
                ObjectLabelRef labelRef = (ObjectLabelRef) labelVCMRef.asManagedObjectRef();

                // Top-level labels are flagged to use the target parent directly, while their
                // descendants are resolved through the label map.
                walkLabelTree(vas, step1, labelRef, parentLabelRef, true, removeList);
            }

            VirtualActionStep step2 = vas.createStep(KEY_REMOVE_STEP, BEMsg.getMsgObject("177"));

            // Remove the original labels in reverse order, children before parents
            for (int i = removeList.size(); i > 0; i--)
            {
                ObjectLabelRef labelRef = new ObjectLabelRef(removeList.get(i - 1));
                ManagedObjectVCMRef labelVCMRef = labelRef.asManagedObjectVCMRef();

                vas.add(new DefaultVirtualAction(labelVCMRef.getId(), new CARemoveManagedObject(labelVCMRef), step2));
            }
        }
        catch (RemoteException e)
        {
            // Remote failures while resolving references are wrapped, so the method only ever
            // throws the application exception types it declares.
            throw ApplicationException.getOne(ChangeLabelTypeVASBuilder.class, e);
        }

        // Run Virtual Action Sequence
        vas.setProperty("beVerbose", true);
        // Verbose output and autoprune are set just before the run, once all steps have been
        // filled.
        vas.setAutoprune(true);
        vas.runBackgroundOperation(OmnibusOpDef.getDefaultDisplayName(TYPE_NAME), chunkSize, chunkInterval);

        // The id lets the caller track the background operation after this method returns.
        return opId;
    }

    /**
     * Depth-first preorder walk: each label is recorded for removal and its clone action is queued
     * before any of its children are visited.
     */
    private static void walkLabelTree(VirtualActionSequence vas, VirtualActionStep step, ObjectLabelRef labelRef,
        ObjectLabelRef parentLabelRef, boolean useParentRef, List<String> removeList) throws ValidationException, ApplicationException
    {
        removeList.add(labelRef.getId());

        // Queuing the parent's clone ahead of its children lets a child's action find the parent's
        // clone id in the label map.
        vas.add(new VACloneObjectLabel(labelRef.getId(), parentLabelRef.getId(), useParentRef, step));

        // Find all the children labels
        ObjectLabelDBQuery query = new ObjectLabelDBQuery();
        ObjectLabelWhereClause clause = new ObjectLabelWhereClause();
        clause.checkParentLabelId(ObjectQueryOp.EQUAL, labelRef);
        query.addWhereClause(clause);
        List<ObjectLabel> list = QueryManager.execute(query).asList();
        for (ObjectLabel childLabel:list)
        {
            walkLabelTree(vas, step, childLabel.getManagedObjectRef(), labelRef, false, removeList);
        }
    }
}
