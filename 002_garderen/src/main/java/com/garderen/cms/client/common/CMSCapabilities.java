/*
 * Defines the fixed Capability objects, role names and application names that client code uses to
 * set access rights on a resource, all as static constants created once when the class is
 * initialized. Each Capability is built from an application string and a capability name. The
 * capability name matches the field name except in the two administrator fields, which both use
 * ADMINISTRATOR. Every capability uses "VCM" except PWS_ADMINISTRATOR, which uses "PWS". These
 * texts match CMS_STRING and PWS_APP at the end of the class but are written as separate literals,
 * so changing those two constants changes no Capability.
 */
package com.garderen.cms.client.common;

import com.garderen.authz.client.Capability;

/**
 * The list of known <code>Capabilities</code> managed by the CMS.  These
 * Capabilities exist for the lifetime of the application. They are used to 
 * set access rights on a resource.
 */
public class CMSCapabilities
{
   /**
    * Private so the class cannot be instantiated; callers only read its static fields.
    */
   private CMSCapabilities () {}

   ////////////////////////////////////////////////////////////////////////////////
   // Administrator Capabilities
   ////////////////////////////////////////////////////////////////////////////////
   public static final Capability CMS_ADMINISTRATOR   = new Capability("VCM", "ADMINISTRATOR");
   /**
    * CMS_ADMINISTRATOR and PWS_ADMINISTRATOR share the capability name ADMINISTRATOR and differ
    * only in their first argument.
    */
   public static final Capability PWS_ADMINISTRATOR   = new Capability("PWS", "ADMINISTRATOR");
   
   ////////////////////////////////////////////////////////////////////////////////
   // Object Capabilities
   ////////////////////////////////////////////////////////////////////////////////
   public static final Capability READ                = new Capability("VCM", "READ");
   /**
    * READ through MODIFY_TAX_ASSOCS each pair "VCM" with a name that repeats the field name. The
    * string is fixed in the constructor call, so renaming a Java field does not change the
    * capability it holds.
    */
   public static final Capability MODIFY              = new Capability("VCM", "MODIFY");
   public static final Capability MODIFY_ACL          = new Capability("VCM", "MODIFY_ACL");
   public static final Capability DELETE              = new Capability("VCM", "DELETE");
   public static final Capability ADD                 = new Capability("VCM", "ADD");
   public static final Capability PROMOTE_AND_DEMOTE  = new Capability("VCM", "PROMOTE_AND_DEMOTE");
   public static final Capability DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
   public static final Capability MODIFY_TAX_ASSOCS   = new Capability("VCM", "MODIFY_TAX_ASSOCS");

   ////////////////////////////////////////////////////////////////////////////////
   // Class Specific Capabilities
   ////////////////////////////////////////////////////////////////////////////////
   public static final Capability CREATE_ROOT_PROJECT          = new Capability("VCM", "CREATE_ROOT_PROJECT");
   /**
    * The names of these class-specific capabilities echo types registered in CMSConstants, such as
    * Project, Record, StaticFile, FileSource, Taxonomy and CMSObjectGroup. The last two entries,
    * SNAPSHOT_CONTENT and MODIFY_DEPLOYMENT_TYPES, are not tied to one of those types.
    */
   public static final Capability CREATE_PROJECT               = new Capability("VCM", "CREATE_PROJECT");
   public static final Capability CREATE_RECORD                = new Capability("VCM", "CREATE_RECORD");
   public static final Capability CREATE_RECORD_SOURCE         = new Capability("VCM", "CREATE_RECORD_SOURCE");
   public static final Capability CREATE_STATIC_FILE           = new Capability("VCM", "CREATE_STATIC_FILE");
   public static final Capability CREATE_FILE_SOURCE           = new Capability("VCM", "CREATE_FILE_SOURCE");
   public static final Capability CREATE_TAXONOMY              = new Capability("VCM", "CREATE_TAXONOMY");
   public static final Capability CREATE_OBJECT_GROUP          = new Capability("VCM", "CREATE_OBJECT_GROUP");
   public static final Capability SNAPSHOT_CONTENT             = new Capability("VCM", "SNAPSHOT_CONTENT");
   public static final Capability MODIFY_DEPLOYMENT_TYPES      = new Capability("VCM", "MODIFY_DEPLOYMENT_TYPES");

   ////////////////////////////////////////////////////////////////////////////////
   // Global Capabilities
   ////////////////////////////////////////////////////////////////////////////////
   public static final Capability PURGE_AND_RESTORE          = new Capability("VCM", "PURGE_AND_RESTORE");
   /**
    * The global capabilities use the same "VCM" application string as the object-level ones above.
    */
   public static final Capability RESYNCH_OPERATIONS         = new Capability("VCM", "RESYNCH_OPERATIONS");
   public static final Capability SYSTEM_OPERATIONS          = new Capability("VCM", "SYSTEM_OPERATIONS");

   ////////////////////////////////////////////////////////////////////////////////
   // Workflow Specific Capabilities
   ////////////////////////////////////////////////////////////////////////////////   
   public static final Capability CREATE_WORKFLOW_DEFINITION = new Capability("VCM", "CREATE_WORKFLOW_DEFINITION");
   /**
    * Workflow capability names follow no single pattern: CREATE_WORKFLOW_DEFINITION spells
    * WORKFLOW out, while the others use WF. Callers should refer to these fields rather than
    * composing the strings by hand.
    */
   public static final Capability MODIFY_WF_PAYLOAD          = new Capability("VCM", "MODIFY_WF_PAYLOAD");
   public static final Capability CREATE_WF_PAYLOAD          = new Capability("VCM", "CREATE_WF_PAYLOAD");
   public static final Capability IMPORT_WF_DEFINITION       = new Capability("VCM", "IMPORT_WF_DEFINITION");
   public static final Capability MANAGE_WF_PROCESS          = new Capability("VCM", "MANAGE_WF_PROCESS");
   public static final Capability CANCEL_WF_PROCESS          = new Capability("VCM", "CANCEL_WF_PROCESS");
   public static final Capability REASSIGN_WF_ACTIVITY       = new Capability("VCM", "REASSIGN_WF_ACTIVITY");
   public static final Capability MANAGE_WF_ACTIVITY         = new Capability("VCM", "MANAGE_WF_ACTIVITY");
   public static final Capability CANCEL_WF_ACTIVITY         = new Capability("VCM", "CANCEL_WF_ACTIVITY");
   public static final Capability REGISTER_WF_PROGRAM        = new Capability("VCM", "REGISTER_WF_PROGRAM");
   public static final Capability MODIFY_WF_TIMEOUT          = new Capability("VCM", "MODIFY_WF_TIMEOUT");

   ////////////////////////////////////////////////////////////////////////////////
   // Export/Import Capabilities
   ////////////////////////////////////////////////////////////////////////////////   
   public static final Capability EXPORT_PACKAGE  = new Capability("VCM", "EXPORT_PACKAGE");
   /**
    * Export and import are two separate Capability instances with distinct names, not one shared
    * right.
    */
   public static final Capability IMPORT_PACKAGE  = new Capability("VCM", "IMPORT_PACKAGE");

   ////////////////////////////////////////////////////////////////////////////////
   // Cross Product Capabilities
   ////////////////////////////////////////////////////////////////////////////////   
   public static final Capability PREFERENCES_MANAGE  = new Capability("VCM", "PREFERENCES_MANAGE");
   /**
    * Cross-product capabilities still use the "VCM" application string, not "PWS".
    */
   public static final Capability PROD_FEATURE_SHARE  = new Capability("VCM", "PROD_FEATURE_SHARE");

   ////////////////////////////////////////////////////////////////////////////////
   // Role names used by CMS
   ////////////////////////////////////////////////////////////////////////////////
   public static final String CMS_ADMINISTRATOR_ROLE  = "VCM Administrator";
   /**
    * Role names are plain strings, not Capability objects. Each begins with "VCM " except
    * PWS_ADMINISTRATOR_ROLE, which begins with "PWS ". None of them is built from CMS_STRING or
    * PWS_APP.
    */
   public static final String CMS_USER_ROLE           = "VCM User";
   public static final String CMS_CONTRIBUTOR_ROLE    = "VCM Contributor";
   public static final String WF_ADMINISTRATOR_ROLE   = "VCM Workflow Administrator";
   public static final String WF_REQUESTER_ROLE       = "VCM Workflow Requester";
   public static final String WF_PARTICIPANT_ROLE     = "VCM Workflow Participant";
   public static final String WF_AUTHOR_ROLE          = "VCM Workflow Author";
   public static final String PWS_ADMINISTRATOR_ROLE  = "PWS Administrator";
   
   ////////////////////////////////////////////////////////////////////////////////
   // Application names used by CMS
   ////////////////////////////////////////////////////////////////////////////////
   public static final String CMS_STRING = "VCM";
   /**
    * CMS_STRING and PWS_APP hold the same texts passed as the first Capability argument above, so
    * the two must be kept in step by hand if either changes.
    */
   public static final String PWS_APP    = "PWS";

}
