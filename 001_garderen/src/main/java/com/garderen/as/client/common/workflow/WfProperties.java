/*
 * Base property set for workflow components: extends the system properties metadata with the
 * required payload id, stored under the key "vgnPayloadId".
 */
package com.garderen.as.client.common.workflow;

import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.SystemProperties;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

public class WfProperties extends SystemProperties {
    
    private static final ContextLogger log = LoggingManager.getContextLogger(WfProperties.class);

    /**
     * Required, with no default; its display name and description come from WorkflowPropertiesMsg
     * keys.
     */
    public static PropertyMetadata PAYLOAD_ID =  
        new PropertyMetadata("vgnPayloadId", 
                WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.PAYLOAD_ID_DISPLAYNAME),
                WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.PAYLOAD_ID_DESCRIPTION),
                null, PropertyMetadata.Type.REQUIRED);
    
    private Map<String, PropertyMetadata> metadata = null;
    
    /**
     * Built once, on first call, from the parent's map; the subclass Properties levels add their
     * keys to this same map object.
     */
    public Map<String, PropertyMetadata> getMetadata() {
        if (metadata == null) {
            metadata = super.getMetadata();
            metadata.put(PAYLOAD_ID.getName(), PAYLOAD_ID); 
        }
        return metadata;
    }
    
    /**
     * Returns the stored text unchanged; WfIteratorPayload is what validates it.
     */
    public String getPayloadId() {
        return getProperty(PAYLOAD_ID);
    }


}
