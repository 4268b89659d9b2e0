/*
 * Groups client-side constants for each content and workflow object type into a nested holder
 * class: remote and local EJB JNDI names, a type code and upper bounds for field lengths. Most
 * holders also register a CMSObjectType when their class is initialized, calling
 * CMSObjectType.registerInstance with the type's JNDI name, another type's JNDI name or null, and
 * its four-letter code, and keep the result in a non-final static TYPE. JNDI_NAME and TYPE_CODE
 * are compile-time constants, so reading them does not initialize the holder; a type is registered
 * only when its class is initialized, for example on the first read of TYPE. Every class here has
 * a private constructor and no methods.
 */
package com.garderen.cms.client.common;

/**
 * Object Type constants for Vignette.  These are the base class definitions.
 * These are the types and constants that are needed by client code.
 */
public class CMSConstants
{
   /**
    * Private so the outer class serves only as a namespace for the nested holders.
    */
   private CMSConstants() {}

   /**
    * Base type: its registration passes null as the second argument, and most content types link
    * back to it through chains of second arguments.
    */
   public static class CMSObject
   {
      private CMSObject() {}

      // Base EJB JNDI names.
      public static final String JNDI_NAME = "vignette.ejb.cms.CMSObject";
      /**
       * For this type the local name is the same string as the remote one. CMSObjectGroup, by
       * contrast, has a local name ending in Local, so here either field gives the same lookup
       * string.
       */
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.CMSObject";

      // The CMSObjectType for this type.
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(CMSObject.JNDI_NAME, null, "CMOB");
      // The type code.
      public static final String TYPE_CODE = "CMOB";

      // Field lengths
      public static final int MAX_CREATOR_LENGTH = 80;
      /**
       * These limits are plain int constants, and nothing in this class checks or truncates a
       * value against them.
       */
      public static final int MAX_LAST_MOD_COMMENT_LENGTH = 255;
      public static final int MAX_LAST_MODIFIER_LENGTH = 80;
      public static final int MAX_LOCK_OWNER_LENGTH = 80;
      public static final int MAX_NAME_LENGTH = 80;
      public static final int MAX_DEPLOYMENT_TYPE_LENGTH = 80;
   }

   public static class CMSObjectGroup
   {
      private CMSObjectGroup() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroup";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.CMSObjectGroupLocal";

      /**
       * CMSObject.JNDI_NAME is a constant, so naming it here does not initialize CMSObject or
       * register its TYPE; the registration is passed only the string.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(CMSObjectGroup.JNDI_NAME, CMSObject.JNDI_NAME, "OBGR");
      public static final String TYPE_CODE = "OBGR";
   }

   public static class CMSObjectGroupItem
   {
      private CMSObjectGroupItem() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroupItem";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.CMSObjectGroupItem";

      /**
       * Group items link straight to CMSObject, not through CMSObjectGroup.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(CMSObjectGroupItem.JNDI_NAME, CMSObject.JNDI_NAME, "GRIT");
      public static final String TYPE_CODE = "GRIT";
   }

   /**
    * Holds only a note length limit and registers no TYPE. Its JNDI_NAME is the four-character
    * text null, not a null reference, as in the event audit classes below.
    */
   public static class CMSObjectNote
   {
      private CMSObjectNote() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "null";

      // lengths
      public static final int MAX_NOTE_LENGTH = 1000;
   }

   public static class ChangeHistory
   {
      private ChangeHistory() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.ChangeHistory";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.ChangeHistory";

      /**
       * Change history links directly to CMSObject, like CMSObjectGroup and CMSObjectGroupItem.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(ChangeHistory.JNDI_NAME, CMSObject.JNDI_NAME, "CHHI");
      public static final String TYPE_CODE = "CHHI";
   }

   public static class FileItem
   {
      private FileItem() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.FileItem";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.FileItem";

      /**
       * Links to ProjectItem, which links to CMSObject, giving the chain FileItem, ProjectItem,
       * CMSObject. PackageFile, StaticFile and WfDefinition link to FileItem in turn.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(FileItem.JNDI_NAME, ProjectItem.JNDI_NAME, "FLIT");
      public static final String TYPE_CODE = "FLIT";

      // Field lengths
      public static final int MAX_PLACEMENT_PATH_LENGTH = 255;
   }

   /**
    * Declares its own MAX_PLACEMENT_PATH_LENGTH, separate from FileItem's equal value of 255, so
    * changing one limit leaves the other unchanged.
    */
   public static class FileRecItem
   {
      private FileRecItem() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.FileRecItem";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.FileRecItem";

      /**
       * Links to RecordItem rather than FileItem. Example: StaticFileRec links here, so its chain
       * is StaticFileRec, FileRecItem, RecordItem, ProjectItem, CMSObject, which is four links to
       * reach the base type.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(FileRecItem.JNDI_NAME, RecordItem.JNDI_NAME, "FLRC");
      public static final String TYPE_CODE = "FLRC";

      // Field lengths
      public static final int MAX_PLACEMENT_PATH_LENGTH = 255;
   }

   public static class FileSource
   {
      private FileSource() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.FileSource";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.FileSourceLocal";

      /**
       * File sources link straight to CMSObject and do not pass through ProjectItem.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(FileSource.JNDI_NAME, CMSObject.JNDI_NAME, "FLSR");
      public static final String TYPE_CODE = "FLSR";

      // Field lengths
      public static final int MAX_MOUNT_PATH_LENGTH = 255;
   }

   public static class PackageFile
   {
      private PackageFile () {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.PackageFile";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.PackageFile";

      /**
       * Package files link to FileItem, so they share FileItem's path to CMSObject through
       * ProjectItem.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(PackageFile.JNDI_NAME, FileItem.JNDI_NAME, "PKGF");
      public static final String TYPE_CODE = "PKGF";
   }

   public static class PackageManifest
   {
      private PackageManifest () {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.PackageManifest";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.PackageManifest";

      /**
       * Unlike PackageFile, the manifest links to ProjectItem directly, not through FileItem.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(PackageManifest.JNDI_NAME, ProjectItem.JNDI_NAME, "PKGM");
      public static final String TYPE_CODE = "PKGM";
   }

   public static class Project
   {
      private Project() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.Project";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.ProjectLocal";

      /**
       * The chain here is Project, ProjectItem, CMSObject.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(Project.JNDI_NAME, ProjectItem.JNDI_NAME, "PROJ");
      public static final String TYPE_CODE = "PROJ";
   }

   public static class ProjectItem
   {
      private ProjectItem() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.ProjectItem";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.ProjectItem";

      /**
       * ProjectItem is the second argument for five registrations: FileItem, PackageManifest,
       * Project, RecordItem and Taxonomy.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(ProjectItem.JNDI_NAME, CMSObject.JNDI_NAME, "PRIT");
      public static final String TYPE_CODE = "PRIT";

      // Field lengths
      public static final int MAX_PROJECT_PATH_LENGTH = 336;
   }

   public static class Record
   {
      private Record() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.Record";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.RecordLocal";

      /**
       * Record links to RecordItem, giving Record, RecordItem, ProjectItem, CMSObject.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(Record.JNDI_NAME, RecordItem.JNDI_NAME, "RCRD");
      public static final String TYPE_CODE = "RCRD";
   }

   public static class RecordItem
   {
      private RecordItem() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.RecordItem";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.RecordItem";

      /**
       * RecordItem is the link target for both Record and FileRecItem.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(RecordItem.JNDI_NAME, ProjectItem.JNDI_NAME, "RCIT");
      public static final String TYPE_CODE = "RCIT";
   }

   public static class RecordSource
   {
      private RecordSource() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.RecordSource";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.RecordSourceLocal";

      /**
       * Record sources link to CMSObject directly, as file sources do.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(RecordSource.JNDI_NAME, CMSObject.JNDI_NAME, "RCSR");
      public static final String TYPE_CODE = "RCSR";

      // Field lengths
      public static final int MAX_DATA_SOURCE_LENGTH = 80;
   }

   public static class StaticFile
   {
      private StaticFile() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.StaticFile";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.StaticFileLocal";

      /**
       * Static files link to FileItem, giving StaticFile, FileItem, ProjectItem, CMSObject.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(StaticFile.JNDI_NAME, FileItem.JNDI_NAME, "STFL");
      public static final String TYPE_CODE = "STFL";
   }

   public static class StaticFileRec
   {
      private StaticFileRec() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.StaticFileRec";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.StaticFileRecLocal";

      /**
       * Links to FileRecItem, which is the longest chain in this class.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(StaticFileRec.JNDI_NAME, FileRecItem.JNDI_NAME, "SFRC");
      public static final String TYPE_CODE = "SFRC";
   }

   public static class Taxonomy
   {
      private Taxonomy() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.Taxonomy";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.TaxonomyLocal";

      /**
       * Taxonomy links to ProjectItem, one step from CMSObject.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(Taxonomy.JNDI_NAME, ProjectItem.JNDI_NAME, "TAXO");
      public static final String TYPE_CODE = "TAXO";
   }

   /**
    * Carries only JNDI names and registers no TYPE, so this holder defines no type code.
    */
   public static class ProgramInfo
   {
      private ProgramInfo() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.ProgramInfo";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.ProgramInfoLocal";
   }

   public static class WfActivity
   {
      private WfActivity() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.WfActivity";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfActivityLocal";

      /**
       * Passes null as the second argument, so it is not linked to CMSObject. WfAssignment,
       * WfGroup, WfProcess, WfProcessMgr, WfRole and WfUser do the same.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(WfActivity.JNDI_NAME, null, "WFAC");
      public static final String TYPE_CODE = "WFAC";

      // Field lengths
      public static final int MAX_PROCESS_NAME_LENGTH = 32;
      /**
       * MAX_PROCESS_NAME_LENGTH here (32) has the same value as
       * WfEventAudit.MAX_PROCESS_NAME_LENGTH but is a separate literal.
       */
      public static final int MAX_HTTP_URL_LENGTH = 255;
   }

   public static class WfAssignment
   {
      private WfAssignment() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.WfAssignment";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfAssignmentLocal";

      public static CMSObjectType TYPE = CMSObjectType.registerInstance(WfAssignment.JNDI_NAME, null, "WFAS");
      public static final String TYPE_CODE = "WFAS";
   }

   public static class WfDefinition
   {
      private WfDefinition() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME         = "vignette.ejb.cms.WfDefinition";
      public static final String JNDI_NAME_LOCAL   = "vignette.ejb.cms.WfDefinitionLocal";

      /**
       * Unlike the runtime workflow types, the definition links to FileItem, which places it in
       * the content chain WfDefinition, FileItem, ProjectItem, CMSObject.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(WfDefinition.JNDI_NAME, FileItem.JNDI_NAME, "WFDF");
      public static final String TYPE_CODE = "WFDF";
   }

   /**
    * Holds JNDI names and length limits but registers no TYPE; WfEntity, WfRequester and
    * WfResource are the same.
    */
   public static class WfExecutionObject
   {
      private WfExecutionObject() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.WfExecutionObject";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfExecutionObject";

      // Field lengths
      public static final int MAX_NAME_LENGTH        = 80;
      public static final int MAX_DESCRIPTION_LENGTH = 255;
   }

   public static class WfEntity
   {
      private WfEntity() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.WfEntity";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfEntity";
   }

   public static class WfGroup
   {
      private WfGroup() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME         = "vignette.ejb.cms.WfGroup";
      public static final String JNDI_NAME_LOCAL   = "vignette.ejb.cms.WfGroupLocal";

      public static CMSObjectType TYPE = CMSObjectType.registerInstance(WfGroup.JNDI_NAME, null, "WFGR");
      public static final String TYPE_CODE = "WFGR";
   }

   public static class WfPayload
   {
      private WfPayload() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.WfPayload";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfPayloadLocal";

      /**
       * Payloads link straight to CMSObject, the only workflow type to do so.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(WfPayload.JNDI_NAME, CMSObject.JNDI_NAME, "WFPY");
      public static final String TYPE_CODE = "WFPY";

      // Field sizes
      public static final int MAX_PATH_LENGTH = 80;
   }

   public static class WfProcess
   {
      private WfProcess() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.WfProcess";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfProcessLocal";

      public static CMSObjectType TYPE = CMSObjectType.registerInstance(WfProcess.JNDI_NAME, null, "WFPR");
      public static final String TYPE_CODE = "WFPR";
   }

   public static class WfProcessMgr
   {
      private WfProcessMgr() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME         = "vignette.ejb.cms.WfProcessMgr";
      public static final String JNDI_NAME_LOCAL   = "vignette.ejb.cms.WfProcessMgrLocal";

      /**
       * Registered with a null second argument, like the other runtime workflow types.
       */
      public static CMSObjectType TYPE = CMSObjectType.registerInstance(WfProcessMgr.JNDI_NAME, null, "WFPM");
      public static final String TYPE_CODE = "WFPM";

      // Field lengths
      public static final int MAX_NAME_LENGTH        = 255;
      /**
       * The category and version limits are 32, while the name and description limits above and
       * below are 255.
       */
      public static final int MAX_CATEGORY_LENGTH    = 32;
      public static final int MAX_DESCRIPTION_LENGTH = 255;
      public static final int MAX_VERSION_LENGTH     = 32;
   }

   public static class WfRequester
   {
      private WfRequester() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.WfRequester";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfRequesterLocal";

      // Field lengths
      public static final int MAX_NAME_LENGTH = 80;
   }

   public static class WfResource
   {
      private WfResource() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "vignette.ejb.cms.WfResource";
      public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfResource";

      // Field lengths
      public static final int MAX_NAME_LENGTH = 80;
   }

   public static class WfRole
   {
      private WfRole() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME         = "vignette.ejb.cms.WfRole";
      public static final String JNDI_NAME_LOCAL   = "vignette.ejb.cms.WfRoleLocal";

      public static CMSObjectType TYPE = CMSObjectType.registerInstance(WfRole.JNDI_NAME, null, "WFRL");
      public static final String TYPE_CODE = "WFRL";
   }

   public static class WfUser
   {
      private WfUser() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME         = "vignette.ejb.cms.WfUser";
      public static final String JNDI_NAME_LOCAL   = "vignette.ejb.cms.WfUserLocal";

      public static CMSObjectType TYPE = CMSObjectType.registerInstance(WfUser.JNDI_NAME, null, "WFUS");
      public static final String TYPE_CODE = "WFUS";
   }

   ////////////////////////////////////////////////////////////////////////////////
   // CMS Event Auditing Classes
   ////////////////////////////////////////////////////////////////////////////////
   public static class WfCreateProcessEventAudit
   {
      private WfCreateProcessEventAudit() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "null";

      /**
       * These parent-manager limits (255 and 32) equal WfProcessMgr's MAX_NAME_LENGTH and
       * MAX_VERSION_LENGTH, but each is its own literal.
       */
      public static final int MAX_PARENT_PROCESS_MGR_NAME_LENGTH    = 255;
      public static final int MAX_PARENT_PROCESS_MGR_VERSION_LENGTH = 32;
   }

   public static class WfDataEventAudit
   {
      private WfDataEventAudit() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "null";

      /**
       * The data event name limit is 32 and the value limit is 255, and neither is derived from
       * another constant.
       */
      public static final int MAX_NAME_LENGTH  = 32;
      public static final int MAX_VALUE_LENGTH = 255;
   }

   public static class WfAssignmentEventAudit
   {
      private WfAssignmentEventAudit() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "null";

      /**
       * Both resource name limits are 80, the same value as WfResource.MAX_NAME_LENGTH, but they
       * are not tied to it.
       */
      public static final int MAX_OLD_RESOURCE_NAME_LENGTH = 80;
      public static final int MAX_NEW_RESOURCE_NAME_LENGTH = 80;
   }

   public static class WfEscalationEventAudit
   {
      private WfEscalationEventAudit() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "null";

      /**
       * The only limit in this holder, and like the other audit classes it registers no TYPE.
       */
      public static final int MAX_EXCEPTION_DESCRIPTION_LENGTH = 255;
   }

   public static class WfEventAudit
   {
      private WfEventAudit() {}

      // Base EJB JNDI names
      public static final String JNDI_NAME = "null";

      /**
       * Each bound here stands alone. For example, MAX_PROCESS_MGR_NAME_LENGTH matches
       * WfProcessMgr at 255, while MAX_REQUESTER_NAME_LENGTH is 32 against
       * WfRequester.MAX_NAME_LENGTH of 80, so check which constant a field uses before reusing one
       * for another.
       */
      public static final int MAX_ACTIVITY_NAME_LENGTH          = 32;
      public static final int MAX_PROCESS_NAME_LENGTH           = 32;
      public static final int MAX_PROCESS_MGR_ID_LENGTH         = 255;
      public static final int MAX_PROCESS_MGR_NAME_LENGTH       = 255;
      public static final int MAX_PROCESS_MGR_VERSION_LENGTH    = 32;
      public static final int MAX_REQUESTER_NAME_LENGTH         = 32;
   }

}
