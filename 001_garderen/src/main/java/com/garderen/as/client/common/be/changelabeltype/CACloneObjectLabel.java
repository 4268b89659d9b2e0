/*
 * Clones object labels under a new parent and then repoints references from each original to its
 * copy. VACloneObjectLabel in the same package builds an instance for each label in the tree being
 * moved. Its execute method reads the source label, commits a new label that copies the source's
 * ACL, name, description, localized data and member data under the given parent, and rewires label
 * shortcuts and label memberships to the clone. It then records the clone's id as the new object
 * id.
 */
package com.garderen.as.client.common.be.changelabeltype;

import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.feature.Shortcut;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.util.ObjectQueryOp;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CACloneObjectLabel extends ConcreteCloneAction
{
    /**
     * Id of the label the clone is attached to; it is already resolved to the final parent by the
     * caller.
     */
    private String parentLabelId = null;

    public CACloneObjectLabel(String sourceObjectId, String parentLabelId)
    {
        super(sourceObjectId);
        this.parentLabelId = parentLabelId;
    }

    @Override
    public void defineParamTypes()
    {
    }

    @Override
    protected boolean execute(String user, Map<String, Object> params) throws ApplicationException, ValidationException,
        AuthorizationException
    {
        ObjectLabelRef sourceLabelRef = new ObjectLabelRef(getSourceObjectId());
        ObjectLabel sourceLabel = ObjectLabel.findById(sourceLabelRef);
        // The VCM reference is captured before any writes, because shortcuts and memberships
        // identify the source by this id.
        ManagedObjectVCMRef sourceVCMRef = sourceLabel.getContentManagementId();
        ObjectLabelData sourceLabelData = sourceLabel.getData();

        ObjectLabel targetLabel = ObjectLabel.newInstance();
        ObjectLabelData targetLabelData = targetLabel.getData();
        // The ACL is set on the label object itself, while the other copied fields go through its
        // data object.
        targetLabel.setAcl(sourceLabel.getAcl());
        targetLabelData.setName(sourceLabelData.getName());
        // Only the parent changes; every other copied field comes from the source.
        targetLabelData.setParentLabel(new ObjectLabelRef(parentLabelId));
        targetLabelData.setDescription(sourceLabelData.getDescription());
        targetLabelData.setLocalizedData(sourceLabelData.getLocalizedData());
        targetLabelData.setMemberData(sourceLabelData.getMemberData());
        targetLabel.commit();
        // This reference exists only after the commit above, so rewiring must come after it.
        ManagedObjectVCMRef targetVCMRef = targetLabel.getContentManagementId();

        String sourceLabelId = sourceVCMRef.getId();

        // Point label shortcuts at the cloned label
        Set<Shortcut> shortcuts = Shortcut.findAll();
        for (Shortcut shortcut:shortcuts)
        {
            // A shortcut is redirected only when it is a label shortcut whose stored data equals
            // the source's VCM id. Shortcuts of other types are left untouched, even when their
            // data matches.
            if (shortcut.getShortcutType() == Shortcut.ShortcutType.LABEL && sourceLabelId.equals(shortcut.getData()))
            {
                shortcut.setData(targetVCMRef.getId());
                shortcut.commit();
            }
        }

        // Replace the source label as a member of other labels
        ObjectLabelDBQuery query = new ObjectLabelDBQuery();
        ObjectLabelWhereClause clause = new ObjectLabelWhereClause();
        // The query selects every label that lists the source as a member, so the clone takes its
        // place in each of them.
        clause.checkMemberId(ObjectQueryOp.EQUAL, sourceVCMRef);
        query.setWhereClause(clause);
        List<ObjectLabel> labels = QueryManager.execute(query).asList();
        for (ObjectLabel label:labels)
        {
            ObjectLabelData data = label.getData();
            ObjectLabelMemberData memberData = data.getMemberData(sourceVCMRef);
            // The member entry keeps its other settings and only its member id is switched, so
            // each containing label is updated with one commit.
            memberData.setMemberId(targetVCMRef);
            label.commit();
        }

        // The caller reads the copy's label id here to map the source to its clone.
        setNewObjectId(targetLabel.getManagedObjectRef().getId());
        return true;
    }
}
