/*
 * Action manager that creates monitor configuration by processing one XML template resource
 * against itself. It offers no properties, always validates as OK and supplies no step manager or
 * component updates, so all of its work happens in doConfigSpaceOperations. The template processor
 * receives this manager, and its result status is returned unchanged. The parent config id comes
 * from the two-argument constructor or setParentConfigId and must be set before getMonitorConfigId
 * is used.
 */
package com.garderen.monitor.config;

import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;

public class NewMonitorActionMgr extends ActionMgrBase
{
    public static final String MONITORS_ENABLED = "MONITORS_ENABLED";
    private String mParentConfigId;
    private static final String TEMPLATE =
        "/com/garderen/monitor/config/template/monitor_cfg.xml";

    public NewMonitorActionMgr ()
    {
        super ();
    }

    public NewMonitorActionMgr (IActionMgrEnv actionMgrEnv, String parentConfigId)
                throws ConfigException
    {
        super (actionMgrEnv);
        mParentConfigId = parentConfigId;
    }

    public ConfigProperty [] getProperties ()
    {
        return new ConfigProperty [] {};
    }

    public ConfigStatus validateProperties ()
    {
        return ConfigStatus.getOK();
    }

    public ActionStepMgr getActionStepMgr ()
    {
        return null;
    }

    /**
     * Returns null, not an empty array as getProperties does.
     */
    public ComponentUpdate [] getComponentUpdates ()
    {
        return null;
    }

    public String [] getTemplateNames ()
    {
        return new String[] {TEMPLATE};
    }

    public void setParentConfigId (String val)
    {
        mParentConfigId = val;
    }

    public String getParentConfigId ()
    {
        return mParentConfigId;
    }

    /**
     * Appends the component type to the parent id, e.g. parent "/site/node1" gives
     * "/site/node1/common.monitor"; an unset parent yields "null/common.monitor".
     */
    public String getMonitorConfigId () throws ConfigException
    {
        return getParentConfigId () + "/" + MonitorTypeComponent.TYPE_STR;
    }

    /**
     * The template processor is given this manager along with the template path; the status it
     * reports is the result of the action.
     */
    public ConfigStatus doConfigSpaceOperations () throws ConfigException
    {
        CfgTemplateResult result =
            getTemplateOps ().processTemplate (TEMPLATE, this);

        return result.getConfigStatus();
    }
}
