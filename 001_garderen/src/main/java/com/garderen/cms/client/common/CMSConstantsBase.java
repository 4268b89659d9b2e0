/*
 * Catalogs, for each persistent CMS object kind, its JNDI lookup names, often a four-letter type
 * code and some length limits, and registers typed kinds with CMSObjectType. Each holder's TYPE
 * field calls CMSObjectType.registerInstance(name, parentName, code) in that holder's static
 * initializer. Registration therefore happens the first time that holder class is initialized, not
 * when CMSConstantsBase loads. Reading only compile-time constants such as JNDI_NAME, TYPE_CODE or
 * MAX_* values is inlined and does not initialize the holder. The parent names link the kinds into
 * a tree.
 */
package com.garderen.cms.client.common;

/**
 *    This class defines constants for all the persistent CMS Objects.
 *@see CMSConstants
 */
public abstract class CMSConstantsBase {
   
    /**
     * Protected so CMSConstants can subclass it; abstract stops direct instantiation.
     */
    protected CMSConstantsBase() {};

    /**
     * Registered with CMSObject as parent; the local and remote JNDI names are the same string.
     */
    public static class ChangeHistory {

            private ChangeHistory() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.ChangeHistory";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.ChangeHistory";

            public static final String TYPE_CODE = "CHHI";

            /**
             * The first and third arguments repeat JNDI_NAME and TYPE_CODE as literals, so
             * changing either constant means editing this call too. The second argument names the
             * parent by its JNDI name.
             */
            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.ChangeHistory", "vignette.ejb.cms.CMSObject", "CHHI");

    }

    /**
     * Root kind that most non-workflow kinds descend from.
     */
    public static class CMSObject {

            private CMSObject() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.CMSObject";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.CMSObject";

            public static final String TYPE_CODE = "CMOB";

            /**
             * Null parent makes this a root. ChangeHistory, CMSObjectGroup, CMSObjectGroupItem,
             * FileSource, ProjectItem, RecordSource and WfPayload register with it as parent.
             */
            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.CMSObject", null, "CMOB");

            /**
             * Upper bounds on attribute lengths, kept as plain ints; nothing in this class
             * enforces them.
             */
            public static final int MAX_CREATOR_LENGTH = 80;
            public static final int MAX_LAST_MOD_COMMENT_LENGTH = 255;
            public static final int MAX_LAST_MODIFIER_LENGTH = 80;
            public static final int MAX_LOCK_OWNER_LENGTH = 80;
            public static final int MAX_NAME_LENGTH = 80;
            public static final int MAX_DEPLOYMENT_TYPE_LENGTH = 80;

    }

    /**
     * JNDI_NAME_LOCAL carries a Local suffix here, so local and remote lookups resolve different
     * names.
     */
    public static class CMSObjectGroup {

            private CMSObjectGroup() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroup";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.CMSObjectGroupLocal";

            public static final String TYPE_CODE = "OBGR";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.CMSObjectGroup", "vignette.ejb.cms.CMSObject", "OBGR");

    }

    public static class CMSObjectGroupItem {

            private CMSObjectGroupItem() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroupItem";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.CMSObjectGroupItem";

            public static final String TYPE_CODE = "GRIT";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.CMSObjectGroupItem", "vignette.ejb.cms.CMSObject", "GRIT");

    }

    /**
     * Parent is ProjectItem, so FileItem sits two levels below CMSObject. PackageFile, StaticFile
     * and WfDefinition register with FileItem as their parent.
     */
    public static class FileItem {

            private FileItem() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.FileItem";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.FileItem";

            public static final String TYPE_CODE = "FLIT";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.FileItem", "vignette.ejb.cms.ProjectItem", "FLIT");

            /**
             * The same 255 bound appears on FileRecItem, keeping placement paths consistent across
             * both file branches.
             */
            public static final int MAX_PLACEMENT_PATH_LENGTH = 255;

    }

    /**
     * Parent is RecordItem, which places it under the record branch rather than the FileItem
     * branch; StaticFileRec registers beneath it.
     */
    public static class FileRecItem {

            private FileRecItem() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.FileRecItem";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.FileRecItem";

            public static final String TYPE_CODE = "FLRC";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.FileRecItem", "vignette.ejb.cms.RecordItem", "FLRC");

            public static final int MAX_PLACEMENT_PATH_LENGTH = 255;

    }

    /**
     * Child of CMSObject with a Local-suffixed local name; mount paths are capped at 255.
     */
    public static class FileSource {

            private FileSource() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.FileSource";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.FileSourceLocal";

            public static final String TYPE_CODE = "FLSR";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.FileSource", "vignette.ejb.cms.CMSObject", "FLSR");

            public static final int MAX_MOUNT_PATH_LENGTH = 255;

    }

    /**
     * Parent is FileItem, giving the chain PackageFile, FileItem, ProjectItem, CMSObject.
     */
    public static class PackageFile {

            private PackageFile() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.PackageFile";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.PackageFile";

            public static final String TYPE_CODE = "PKGF";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.PackageFile", "vignette.ejb.cms.FileItem", "PKGF");

    }

    /**
     * Registers directly under ProjectItem as a sibling of FileItem, not beneath it.
     */
    public static class PackageManifest {

            private PackageManifest() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.PackageManifest";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.PackageManifest";

            public static final String TYPE_CODE = "PKGM";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.PackageManifest", "vignette.ejb.cms.ProjectItem", "PKGM");

    }

    /**
     * Only lookup names: there is no TYPE_CODE or TYPE, so initializing this holder registers
     * nothing.
     */
    public static class ProgramInfo {

            private ProgramInfo() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.ProgramInfo";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.ProgramInfoLocal";

    }

    /**
     * Child of ProjectItem with a Local-suffixed local name.
     */
    public static class Project {

            private Project() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.Project";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.ProjectLocal";

            public static final String TYPE_CODE = "PROJ";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.Project", "vignette.ejb.cms.ProjectItem", "PROJ");

    }

    /**
     * Parent of FileItem, PackageManifest, Project, RecordItem and Taxonomy; its own parent is
     * CMSObject.
     */
    public static class ProjectItem {

            private ProjectItem() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.ProjectItem";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.ProjectItem";

            public static final String TYPE_CODE = "PRIT";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.ProjectItem", "vignette.ejb.cms.CMSObject", "PRIT");

            /**
             * Project paths allow 336, more than the 255 used for placement and mount paths.
             */
            public static final int MAX_PROJECT_PATH_LENGTH = 336;

    }

    /**
     * Registers under RecordItem with a Local-suffixed local name.
     */
    public static class Record {

            private Record() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.Record";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.RecordLocal";

            public static final String TYPE_CODE = "RCRD";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.Record", "vignette.ejb.cms.RecordItem", "RCRD");

    }

    /**
     * Child of ProjectItem; Record and FileRecItem register beneath it.
     */
    public static class RecordItem {

            private RecordItem() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.RecordItem";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.RecordItem";

            public static final String TYPE_CODE = "RCIT";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.RecordItem", "vignette.ejb.cms.ProjectItem", "RCIT");

    }

    /**
     * Child of CMSObject; data source names are capped at 80.
     */
    public static class RecordSource {

            private RecordSource() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.RecordSource";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.RecordSourceLocal";

            public static final String TYPE_CODE = "RCSR";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.RecordSource", "vignette.ejb.cms.CMSObject", "RCSR");

            public static final int MAX_DATA_SOURCE_LENGTH = 80;

    }

    /**
     * Child of FileItem with a Local-suffixed local name.
     */
    public static class StaticFile {

            private StaticFile() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.StaticFile";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.StaticFileLocal";

            public static final String TYPE_CODE = "STFL";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.StaticFile", "vignette.ejb.cms.FileItem", "STFL");

    }

    /**
     * Longest chain in this class: StaticFileRec to FileRecItem to RecordItem to ProjectItem to
     * CMSObject, four parent hops.
     */
    public static class StaticFileRec {

            private StaticFileRec() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.StaticFileRec";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.StaticFileRecLocal";

            public static final String TYPE_CODE = "SFRC";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.StaticFileRec", "vignette.ejb.cms.FileRecItem", "SFRC");

    }

    /**
     * Child of ProjectItem with a Local-suffixed local name.
     */
    public static class Taxonomy {

            private Taxonomy() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.Taxonomy";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.TaxonomyLocal";

            public static final String TYPE_CODE = "TAXO";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.Taxonomy", "vignette.ejb.cms.ProjectItem", "TAXO");

    }

    /**
     * Null parent makes this its own root, as with WfAssignment, WfGroup, WfProcess, WfProcessMgr,
     * WfRole and WfUser.
     */
    public static class WfActivity {

            private WfActivity() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfActivity";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfActivityLocal";

            public static final String TYPE_CODE = "WFAC";

            /**
             * Registers with no parent, so this kind does not hang under CMSObject.
             */
            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.WfActivity", null, "WFAC");

            public static final int MAX_PROCESS_NAME_LENGTH = 32;
            public static final int MAX_HTTP_URL_LENGTH = 255;

    }

    public static class WfAssignment {

            private WfAssignment() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfAssignment";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfAssignmentLocal";

            public static final String TYPE_CODE = "WFAS";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.WfAssignment", null, "WFAS");

    }

    /**
     * Unlike the other typed workflow kinds, this one registers under FileItem rather than as a
     * root.
     */
    public static class WfDefinition {

            private WfDefinition() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfDefinition";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfDefinitionLocal";

            public static final String TYPE_CODE = "WFDF";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.WfDefinition", "vignette.ejb.cms.FileItem", "WFDF");

    }

    /**
     * Only lookup names, so initializing this holder registers no type.
     */
    public static class WfEntity {

            private WfEntity() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfEntity";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfEntity";

    }

    /**
     * No type code or registration, only names and length caps for name (80) and description
     * (255).
     */
    public static class WfExecutionObject {

            private WfExecutionObject() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfExecutionObject";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfExecutionObject";

            public static final int MAX_NAME_LENGTH = 80;
            public static final int MAX_DESCRIPTION_LENGTH = 255;

    }

    public static class WfGroup {

            private WfGroup() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfGroup";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfGroupLocal";

            public static final String TYPE_CODE = "WFGR";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.WfGroup", null, "WFGR");

    }

    /**
     * Registers under CMSObject; payload paths are capped at 80.
     */
    public static class WfPayload {

            private WfPayload() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfPayload";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfPayloadLocal";

            public static final String TYPE_CODE = "WFPY";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.WfPayload", "vignette.ejb.cms.CMSObject", "WFPY");

            public static final int MAX_PATH_LENGTH = 80;

    }

    public static class WfProcess {

            private WfProcess() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfProcess";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfProcessLocal";

            public static final String TYPE_CODE = "WFPR";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.WfProcess", null, "WFPR");

    }

    /**
     * Root kind whose name and description allow 255, while category and version allow 32.
     */
    public static class WfProcessMgr {

            private WfProcessMgr() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfProcessMgr";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfProcessMgrLocal";

            public static final String TYPE_CODE = "WFPM";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.WfProcessMgr", null, "WFPM");

            public static final int MAX_NAME_LENGTH = 255;
            public static final int MAX_CATEGORY_LENGTH = 32;
            public static final int MAX_DESCRIPTION_LENGTH = 255;
            public static final int MAX_VERSION_LENGTH = 32;

    }

    /**
     * Names and an 80 cap only, with no registration.
     */
    public static class WfRequester {

            private WfRequester() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfRequester";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfRequesterLocal";

            public static final int MAX_NAME_LENGTH = 80;

    }

    /**
     * Names and an 80 name cap only; the local name equals the remote one.
     */
    public static class WfResource {

            private WfResource() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfResource";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfResource";

            public static final int MAX_NAME_LENGTH = 80;

    }

    /**
     * Root kind with no parent and a Local-suffixed local name.
     */
    public static class WfRole {

            private WfRole() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfRole";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfRoleLocal";

            public static final String TYPE_CODE = "WFRL";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.WfRole", null, "WFRL");

    }

    /**
     * Root kind with no parent, registered the first time this holder is initialized.
     */
    public static class WfUser {

            private WfUser() {};
     
            public static final String JNDI_NAME = "vignette.ejb.cms.WfUser";

            public static final String JNDI_NAME_LOCAL = "vignette.ejb.cms.WfUserLocal";

            public static final String TYPE_CODE = "WFUS";

            public static CMSObjectType TYPE = CMSObjectType.registerInstance("vignette.ejb.cms.WfUser", null, "WFUS");

    }

}
