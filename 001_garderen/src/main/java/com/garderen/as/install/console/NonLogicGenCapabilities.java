/*
 * Lists twenty-six capabilities by action name and builds each one through
 * CapabilityDefinition.createInstance rather than giving a domain directly. Unlike the sibling
 * list, nothing is cached in fields. Every call to getAllCapabilities invokes createInstance again
 * for every name and returns the results in a new array.
 */
package com.garderen.as.install.console;

import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.authz.client.Capability;

/**
 * Container for all of our AS CapabilityDefinitions that are NOT associated with a LogicGen number.
 */
public class NonLogicGenCapabilities {

    /**
     * Pre-defined Capabilities that we know about.
     * 
     * @return all the available Capabilities for the current implementation
     */
    public static Capability[] getAllCapabilities() {

        // Callers receive the entries in the order of this literal; ROLE_DELETE and ROLE_READ
        // sharing one line is only layout. CONTENT_TYPE_READ, MODIFY_CHANNEL_ASSOC and
        // PROJECT_DELETE reuse action names that the sibling list builds with the "VCM" domain, so
        // code that merges both lists should not assume the names are unique.
        Capability[] realCaps = { CapabilityDefinition.createInstance("APPROVE"),
            CapabilityDefinition.createInstance("CATEGORY_DELETE"),
            CapabilityDefinition.createInstance("CATEGORY_READ"),
            CapabilityDefinition.createInstance("CATEGORY_WRITE"),
            CapabilityDefinition.createInstance("CONTENT_READ"),
            CapabilityDefinition.createInstance("CONTENT_TYPE_READ"),
            CapabilityDefinition.createInstance("MODIFY_CHANNEL_ASSOC"),
            CapabilityDefinition.createInstance("PROJECT_DELETE"),
            CapabilityDefinition.createInstance("PROJECT_READ"),
            CapabilityDefinition.createInstance("PROJECT_WRITE"),
            CapabilityDefinition.createInstance("REPORTS_READ"),
            CapabilityDefinition.createInstance("WEB_LOG_REPORTS_READ"),
            CapabilityDefinition.createInstance("CONTENT_REPORTS_READ"),
            CapabilityDefinition.createInstance("PROCESS_REPORTS_READ"),
            CapabilityDefinition.createInstance("ROLE_DELETE"), CapabilityDefinition.createInstance("ROLE_READ"),
            CapabilityDefinition.createInstance("ROLE_WRITE"),
            CapabilityDefinition.createInstance("SECURITY_READ"),
            CapabilityDefinition.createInstance("SECURITY_WRITE"),
            CapabilityDefinition.createInstance("STATIC_FILE_DELETE"),
            CapabilityDefinition.createInstance("STATIC_FILE_READ"),
            CapabilityDefinition.createInstance("STATIC_FILE_WRITE"),
            CapabilityDefinition.createInstance("WORKBENCH_READ"),
            CapabilityDefinition.createInstance("WORKFLOW_DEF_WRITE"),
            CapabilityDefinition.createInstance("WORKFLOW_DEF_DELETE"),
            CapabilityDefinition.createInstance("REPORTS_CONFIG_READ")};
        // Callers may modify the returned array freely; the cost is twenty-six createInstance
        // calls each time this method runs.
        return realCaps;
    }
}
