/*
 * Runs segment configuration from a preview instance node, using the segment wizard. It keeps its
 * own parent id and agent id and builds the application services component from the parent id
 * trimmed just before "Preview".
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 *
 * Segment configuration started from a preview instance node; the application
 * services config id is derived from the parent node id.
 *
 */
public class ConfigureSegOnPrvwInstNodeActionMgr extends ConfigureSegmentActionMgr
{
    protected static ContextLogger log = LoggingManager.getContextLogger(ConfigureSegOnPrvwInstNodeActionMgr.class.getName());
    private String mParentId = null;

    /**
     * Lazily takes the config component's id and caches it. setParentId replaces it at any time.
     */
    private String getParentId(){
        if(mParentId==null){
            mParentId= getConfigComponent().getConfigId();
        }
        if (log.isDebugEnabled()) log.debug("Configure Segment parent node id " + mParentId);
        return mParentId;
    }

    public void setParentId(String configId){
        mParentId= configId;
        if (log.isDebugEnabled()) log.debug("Configure Segment parent set parent node id " + mParentId);
    }

    private String agentId = null;

    public String getAgentId(){
        return agentId;
    }

    public void setAgentId(String agentId){
        this.agentId = agentId;
    }

    public String getWizardName(){
        return "/com/garderen/as/config/wizard/configuresegment.xml";
    }

    protected com.garderen.as.config.component.AppSvcsComponent getAppSvcsComponent() throws ConfigException{
        return new AppSvcsComponent(getASCfgId(), getIConfigSpace());
    }

    public String getASCfgId() throws ConfigException{
         String parentId = getParentId();
         // Cut the parent id before the separator that precedes "Preview"
         parentId = parentId.substring(0, parentId.indexOf("Preview")-1);
        return parentId;
    }
}
