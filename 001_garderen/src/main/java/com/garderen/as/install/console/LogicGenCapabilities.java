/*
 * Supplies a fixed set of twenty authorization capabilities, each pairing an "AUTH" or "VCM"
 * domain with an action name. A static initializer builds every capability once when the class
 * loads. getAllCapabilities then packs those shared instances into a new array on each call. The
 * class has no instance members and nothing in it changes after loading.
 */
package com.garderen.as.install.console;

import com.garderen.authz.client.Capability;

public class LogicGenCapabilities {

    /**
     * Each field holds one capability built in the static block below. A new capability has to be
     * declared here, built there and listed in getAllCapabilities, or it will never be returned.
     */
    private static final Capability AUTH_MANAGE_CAPABILITIES;
    private static final Capability VCM_CHANNEL_DELETE;
    private static final Capability VCM_CHANNEL_READ;
    private static final Capability VCM_CHANNEL_WRITE;
    private static final Capability VCM_CONTENT_TYPE_DELETE;
    private static final Capability VCM_CONTENT_TYPE_READ;
    private static final Capability VCM_CONTENT_TYPE_WRITE;
    private static final Capability VCM_EXPORT_PACKAGE;
    
    private static final Capability VCM_IMPORT_PACKAGE;
    private static final Capability VCM_MODIFY_CHANNEL_ASSOC;
    private static final Capability VCM_OBJECT_TYPE_DELETE;
    private static final Capability VCM_OBJECT_TYPE_READ;
    private static final Capability VCM_OBJECT_TYPE_WRITE;
   
    private static final Capability VCM_PROJECT_DELETE;
    private static final Capability VCM_SITE_DELETE;
    private static final Capability VCM_SITE_PUBLISH;
    private static final Capability VCM_SITE_READ;
    private static final Capability VCM_SITE_WRITE;
    
    private static final Capability VCM_WORKFLOW_DEF_READ;
    private static final Capability VCM_WORKFLOW_SUPERVISOR;

    /* ***** authorization ***** */
    static {
    	// Only this first capability uses the "AUTH" domain and every other one uses "VCM"; the
    	// first argument is the domain and the second the action.
    	AUTH_MANAGE_CAPABILITIES = new Capability("AUTH", "MANAGE_CAPABILITIES");
    	VCM_CHANNEL_DELETE = new Capability("VCM", "CHANNEL_DELETE");
  	    VCM_CHANNEL_READ = new Capability("VCM", "CHANNEL_READ");
    	VCM_CHANNEL_WRITE = new Capability("VCM", "CHANNEL_WRITE");
    	VCM_CONTENT_TYPE_DELETE = new Capability("VCM", "CONTENT_TYPE_DELETE");
    	VCM_CONTENT_TYPE_READ = new Capability("VCM", "CONTENT_TYPE_READ");
    	VCM_CONTENT_TYPE_WRITE = new Capability("VCM", "CONTENT_TYPE_WRITE");
    	VCM_EXPORT_PACKAGE = new Capability("VCM", "EXPORT_PACKAGE");
    	
    	VCM_IMPORT_PACKAGE = new Capability("VCM", "IMPORT_PACKAGE");
    	VCM_MODIFY_CHANNEL_ASSOC = new Capability("VCM", "MODIFY_CHANNEL_ASSOC");
    	VCM_OBJECT_TYPE_DELETE = new Capability("VCM", "OBJECT_TYPE_DELETE");
    	VCM_OBJECT_TYPE_READ = new Capability("VCM", "OBJECT_TYPE_READ");
    	VCM_OBJECT_TYPE_WRITE = new Capability("VCM", "OBJECT_TYPE_WRITE");
        
    	VCM_PROJECT_DELETE = new Capability("VCM", "PROJECT_DELETE");
    	VCM_SITE_DELETE = new Capability("VCM", "SITE_DELETE");
    	VCM_SITE_PUBLISH = new Capability("VCM", "SITE_PUBLISH");
    	VCM_SITE_READ = new Capability("VCM", "SITE_READ");
    	VCM_SITE_WRITE = new Capability("VCM", "SITE_WRITE");
    	
    	VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");
  	    VCM_WORKFLOW_SUPERVISOR = new Capability("VCM", "WORKFLOW_SUPERVISOR");
    }

    public static Capability[] getAllCapabilities() {

        // The array literal fixes both order and count: twenty entries, AUTH_MANAGE_CAPABILITIES
        // first and VCM_WORKFLOW_SUPERVISOR last, in the same order as the declarations above.
        Capability[] realCaps = {
            AUTH_MANAGE_CAPABILITIES,
            VCM_CHANNEL_DELETE,
            VCM_CHANNEL_READ,
            VCM_CHANNEL_WRITE,
            VCM_CONTENT_TYPE_DELETE,
            VCM_CONTENT_TYPE_READ,
            VCM_CONTENT_TYPE_WRITE,
            VCM_EXPORT_PACKAGE,
            
            VCM_IMPORT_PACKAGE,
            VCM_MODIFY_CHANNEL_ASSOC,
            VCM_OBJECT_TYPE_DELETE,
            VCM_OBJECT_TYPE_READ,
            VCM_OBJECT_TYPE_WRITE,
            
            VCM_PROJECT_DELETE,
            VCM_SITE_DELETE,
            VCM_SITE_PUBLISH,
            VCM_SITE_READ,
            VCM_SITE_WRITE,
            
            VCM_WORKFLOW_DEF_READ,
            VCM_WORKFLOW_SUPERVISOR };
        // A fresh array is built per call, so a caller that overwrites or sorts its copy does not
        // disturb later callers, while the Capability objects inside are the same ones every time.
        return realCaps;
    }

}
