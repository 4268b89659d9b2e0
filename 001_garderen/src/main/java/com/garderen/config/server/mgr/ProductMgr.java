/*
 * Extends the component manager with product-level actions: getActionMgr maps product action ids
 * to their action implementations and hands any other id to the superclass, and
 * getDisabledActionIdsForUser adds the change-related actions to the inherited disabled set when
 * the configuration root reports no changes. Each action base created here is linked back to its
 * ActionMgr wrapper before the wrapper is returned.
 */
package com.garderen.config.server.mgr;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ProductActionMgr;
import com.garderen.config.client.mgr.ProductMgrBase;
import com.garderen.config.csconfig.RegisterCAActionMgr;

import java.util.HashSet;

public class ProductMgr extends ComponentMgr
{

    public ProductMgr(ProductMgrBase mgrBase)
    {
        super(mgrBase);
    }

    public ActionMgr getActionMgr(String actionId, String progressId) throws ConfigException
    {
        ActionMgrBase aMgrBase = null;

        // actionId must be non-null because equals is called on it; an id that matches none of the
        // six branches leaves aMgrBase null and falls through to the superclass.
        if (actionId.equals(ProductMgrBase.PUSHCHANGES_ACTION))
        {
            aMgrBase = new ProductActionMgr(ProductActionMgr.PUSHCHANGES);
        }
        else if (actionId.equals(ProductMgrBase.COMMITCHANGES_ACTION))
        {
            aMgrBase = new ProductActionMgr(ProductActionMgr.COMMITCHANGES);
        }
        else if (actionId.equals(ProductMgrBase.REVERTCHANGES_ACTION))
        {
            aMgrBase = new ProductActionMgr(ProductActionMgr.REVERTCHANGES);
        }
        else if (actionId.equals(ProductMgrBase.LISTCSAGENTS_ACTION))
        {
            aMgrBase = new ProductActionMgr(ProductActionMgr.LISTCSAGENTS);
        }
        else if (actionId.equals(ProductMgrBase.REGISTERAGENT_ACTION))
        {
            // Agent registration is the one action here with its own manager class rather than a
            // ProductActionMgr mode constant.
            aMgrBase = new RegisterCAActionMgr();
        }
        else if (actionId.equals(ProductMgrBase.LISTCHANGES_ACTION))
        {
            aMgrBase = new ProductActionMgr(ProductActionMgr.LISTCHANGES);
        }

        if (aMgrBase != null)
        {
            ActionMgr aMgr = new ActionMgr(aMgrBase, progressId);
            // The base receives its ActionMgr as environment, so the base and the wrapper refer to
            // each other.
            aMgrBase.setActionMgrEnv(aMgr);
            return aMgr;
        }
        else
        {
            return super.getActionMgr(actionId, progressId);
        }
    }

    protected HashSet getDisabledActionIdsForUser() throws ConfigException
    {
        // The set comes from the superclass and is extended in place, so inherited disabled ids
        // are kept.
        HashSet disabledActions = super.getDisabledActionIdsForUser();
        String rootNode = "/";

        ConfigNode node = getIConfigSpace().getNode(rootNode);
        ConfigNodeState state = node.getState();

        // When the root node "/" is STATE_UNCHANGED, push, commit, revert and list-changes are all
        // disabled; any other state leaves the set as the superclass returned it.
        if (state == ConfigNodeState.STATE_UNCHANGED)
        {
            disabledActions.add(ProductMgrBase.COMMITCHANGES_ACTION);
            disabledActions.add(ProductMgrBase.REVERTCHANGES_ACTION);
            disabledActions.add(ProductMgrBase.PUSHCHANGES_ACTION);
            disabledActions.add(ProductMgrBase.LISTCHANGES_ACTION);
        }
        return disabledActions;
    }
}
