/*
 * Removes a resource component from the config space in two ordered steps and reports which nodes
 * changed. The first step deletes the component and records its config id and parent path in
 * fields. The second step pushes all config files and can be undone by reverting the config space.
 * getComponentUpdates reads those fields, so it gives a useful answer only after the steps ran,
 * and it returns null when nothing was deleted. isRemovable refuses removal while any node is
 * still associated with the resource.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class RemoveResourceActionMgr extends ActionMgrBase
{
    static ContextLogger cat = LoggingManager
            .getContextLogger (RemoveResourceActionMgr.class.getName ());

    private static final String WIZARD_NAME = "/com/garderen/cms/config/wizard/removeendpointmapping.xml";

    /**
     * Set by either step once its work succeeds; while it is false, getComponentUpdates returns
     * null.
     */
    private boolean mDeleted = false;
    /**
     * Filled by RemoveResource.doStep and also by isRemovable, so it holds the id of the component
     * inspected last.
     */
    private String mResourceConfigId = null;
    /**
     * Base path of the resource id, computed before the delete and used to decide whether the
     * parent also needs an update.
     */
    private String mResourceParent = null;

    public RemoveResourceActionMgr ()
    {
        super ();
    }

    /**
     * Returns a zero-length array: the wizard collects no properties for this action.
     */
    public ConfigProperty [] getProperties ()
    {
        ArrayList list = new ArrayList ();
        ConfigProperty [] props = new ConfigProperty [list.size ()];
        props = (ConfigProperty []) list.toArray (props);
        return props;
    }

    public String getWizardName ()
    {
        return WIZARD_NAME;
    }

    class StepUpdateFiles extends CSActionStep
    {
        public StepUpdateFiles ()
        {
            super ("Updating Configuration Files");
        }

        public ConfigStatus doStep ()
        {
            try
            {
                cat.debug ("Update Config Files");
                pushAllConfigFiles ();
                mDeleted = true;
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError (ConfigMgrMsg.getMsgObject ("245"), ex);
            }

            return ConfigStatus.getOK ();
        }

        /**
         * A failed revert is reported as a warning rather than an error.
         */
        public ConfigStatus undoStep ()
        {
            try
            {
                getIConfigSpace ().revert ();
            }     
            catch (Exception ex)
            {
                return ConfigStatus.createWarning (ex);
            }

            return ConfigStatus.getOK ();
        }
    }

    class RemoveResource extends CSActionStep
    {
        public RemoveResource ()
        {
            // The description comes from a message lookup through this class's loader instead of a
            // fixed string.
            super.setDescription (ConfigMgrMsg.getMsgObject (this.getClass ().getClassLoader (), "289"));
        }

        public ConfigStatus doStep ()
        {
            try
            {
                ResourceComponent resourceComp = ( ResourceComponent ) getConfigComponent();
                mResourceConfigId = resourceComp.getConfigId ();

                ConfigNodePath nodepath = new ConfigNodePath (mResourceConfigId);
                mResourceParent = nodepath.getBasePath ();
                cat.debug("Deleting node " + mResourceConfigId + " under " + mResourceParent);

                // Id and parent are captured before the delete, so they stay available to
                // getComponentUpdates and to the error message.
                resourceComp.delete ();
                mDeleted = true;
                cat.debug("Done deleting");
            }
            catch(Exception ex)
            {
                // If getConfigComponent fails first, the message carries whatever id an earlier
                // call left in the field, possibly null.
                return ConfigStatus.createError (ConfigMgrMsg.getMsgObject ("320", mResourceConfigId), ex);
    		}
            return ConfigStatus.getOK ();
        }
    }

    public ConfigStatus validateProperties ()
    {
        return ConfigStatus.getOK ();
    }

    /**
     * Steps run in the order added: the component is deleted first, then the config files are
     * pushed.
     */
    public ActionStepMgr getActionStepMgr ()
    {
        ActionStepMgr actionStepMgr = new ActionStepMgr (5);

        actionStepMgr.addStep (new RemoveResource ());
        actionStepMgr.addStep (new StepUpdateFiles ());

        return actionStepMgr;
    }
    
    /**
     * Example: after deleting a resource whose parent still physically includes other nodes, only
     * the resource is reported; if the parent includes none, or the lookup throws, the parent is
     * reported too.
     */
    public ComponentUpdate [] getComponentUpdates ()
    {
        ComponentUpdate [] updates = null;
        if (mDeleted)
        {
            try
            {
                String [] includedComps = null;
                try
                {
                    includedComps = getIConfigSpace ().getNodePathsRelatedTo (mResourceParent,
                            null,
                            ConfigRelation.PHYSICAL_INCLUSION,
                            true);
                }
                catch (Exception e) { }  // no included components found: the parent is updated as well

                if ( (includedComps == null) || (includedComps.length == 0))
                {
                    updates = new ComponentUpdate[2];
                    updates [0] = new ComponentUpdate (mResourceConfigId, 0);
                    updates [1] = new ComponentUpdate (mResourceParent, 0);
                }
                else
                {
                    updates = new ComponentUpdate[1];
                    updates [0] = new ComponentUpdate (mResourceConfigId, 0);
                }
            }
            catch (Exception ex) {}
        }
        // If an unexpected failure occurs, updates keeps whatever was assigned before it, which
        // may be null.
        return updates;
    }

    /**
     * Removal is refused while any node is related from the resource by physical or logical
     * association; the message names the mapping and then lists every such path, one per line.
     */
    public ConfigStatus isRemovable () throws ConfigException
    {
        try
        {
            ResourceComponent resourceComp = ( ResourceComponent ) getConfigComponent ();
            mResourceConfigId =  resourceComp.getConfigId ();
            String name = resourceComp.getMappingName ();
            String [] physAssocs = getIConfigSpace ().getNodePathsRelatedFrom (mResourceConfigId,
                    null,
                    ConfigRelation.PHYSICAL_ASSOCIATION, true);
            String [] logicalAssocs = getIConfigSpace ().getNodePathsRelatedFrom (mResourceConfigId,
                    null,
                    ConfigRelation.LOGICAL_ASSOCIATION, true);
            if ( ( (physAssocs != null) && (physAssocs.length > 0)) ||
                ( (logicalAssocs != null) && (logicalAssocs.length > 0)))
            {
                StringBuffer msg = new StringBuffer ();
                msg.append ("A configuration component cannot be removed until all " +
                        "instances of associated components have been removed. " +
                        "The following components instances must be removed prior to removing this resource :" + name);
                msg.append ("\n");
                if (physAssocs != null)
                {
                    for (int ii = 0; ii < physAssocs.length; ii++)
                    {
                        msg.append (physAssocs [ii]);
                        msg.append ("\n");
                    }
                }
                if (logicalAssocs != null)
                {
                    for (int ii = 0; ii < logicalAssocs.length; ii++)
                    {
                        msg.append (logicalAssocs [ii]);
                        msg.append ("\n");
                    }
                }
                return ConfigStatus.createError (ConfigMgrMsg.getMsgObject ("173", msg.toString ()));
            }
        }
        catch (Exception ex)
        {
            // Lookup failures are returned as an error status naming the resource id, so callers
            // get a status on every path.
            return ConfigStatus.createError (ConfigMgrMsg.getMsgObject ("253", mResourceConfigId), ex);
        }
        return ConfigStatus.getOK ();
    }

}
