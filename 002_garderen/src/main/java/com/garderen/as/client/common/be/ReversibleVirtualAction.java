package com.garderen.as.client.common.be;

import java.util.ArrayList;
import java.util.List;

/**
 * VirtualAction that keeps the VirtualActions which revert it.
 *
 */
public abstract class ReversibleVirtualAction extends VirtualAction
{

    /**
     * Kept in insertion order. getReversibleActionList returns this live list, so callers see
     * later additions and can change the list.
     */
    protected List<VirtualAction> reversibleActionList = new ArrayList<VirtualAction>();

    public ReversibleVirtualAction(final String sourceObjectId, final VirtualActionStep step)
    {
        super(sourceObjectId, step);
    }

    public List<VirtualAction> getReversibleActionList()
    {
        return reversibleActionList;
    }

    /**
     * Adds specified VirtualAction to those who will revert this VirtualAction.
     * @param va VirtualAction
     */
    protected void addRevertVirtualAction(final VirtualAction va)
    {
        reversibleActionList.add(va);
    }

}
