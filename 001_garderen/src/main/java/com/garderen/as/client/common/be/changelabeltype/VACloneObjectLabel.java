/*
 * Runs one label clone inside a change-label-type sequence. It resolves the parent that the copy
 * goes under, then delegates to CACloneObjectLabel. On success it records the original-to-clone id
 * pair in the shared label map, so the label's children can find their new parent.
 */
package com.garderen.as.client.common.be.changelabeltype;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class VACloneObjectLabel extends VirtualAction
{
    /**
     * For a top-level label this is the target parent. Otherwise it is the id of the original
     * parent label, which is translated through the label map.
     */
    String  parentObjectId = null;
    boolean useParent = false;

    public VACloneObjectLabel(String objectId, String parentObjectId, boolean useParent, VirtualActionStep step)
    {
        super(objectId, step);

        this.parentObjectId = parentObjectId;
        this.useParent = useParent;
    }

    @Override
    protected boolean execute(java.util.Map<String, Object> parameterMap) throws ApplicationException, ValidationException,
        AuthorizationException
    {
        @SuppressWarnings("unchecked")
        Map<String, String> labelMap = (Map<String, String>) parameterMap.get(ChangeLabelTypeVASBuilder.KEY_LABEL_MAP);
        String parentLabelId = parentObjectId;
        // Child labels are attached to the clone of their original parent
        if (!useParent)
        {
            // The parent's clone must already be in the map; a parent whose clone failed gives no
            // entry here.
            parentLabelId = labelMap.get(parentObjectId);
        }

        CACloneObjectLabel ca = new CACloneObjectLabel(getObjectId(), parentLabelId);
        boolean ret = ca.execute(this.getUser());
        // Only successful clones are recorded, so the map never points to a copy that was not
        // created.
        if (ret)
        {
            labelMap.put(getObjectId(), ca.getNewObjectId());
        }

        this.addCAResult(ca, ret);

        return ret;
    }
}
