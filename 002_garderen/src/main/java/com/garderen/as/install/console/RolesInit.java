/*
 * Creates and updates the authorization roles that a console install needs, each with a fixed set
 * of capabilities, and keeps a matching ExtendedRole record (name plus actions HTML) for every
 * role it creates or updates. init binds the authz operations from the CMS, builds the base roles
 * through initRoles, makes the installing user an Application Administrator and then deletes the
 * roles listed in VCM_ROLES. The public assign and create methods are separate upgrade entry
 * points; each rebinds the shared authz operations from ConfigUtil when it can and then sends its
 * role and capability lists to initRole. initRole either creates a role or merges new capabilities
 * into an existing one, so repeated runs add grants but do not remove them unless the overwrite
 * flag was set.
 */
package com.garderen.as.install.console;

import com.garderen.as.client.common.ExtendedRoleData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallMsg;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.as.server.logic.role.RoleConstants;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Instances carry only the overwrite flag, while the authz operations live in a static field
 * shared by every instance. The public upgrade methods depend on that field being usable: each one
 * replaces it with ConfigUtil.getAuthzOps() when that returns non-null, and otherwise keeps
 * whatever an earlier init or upgrade call stored. If neither has happened, the field is still
 * null and the first authz call fails.
 */
public class RolesInit implements IConsoleInit {

    /**
     * Role names are the lookup keys for isRoleValid, getRoleBundle, deleteRole and
     * ExtendedRole.findByRoleName. Changing one of these strings makes initRole treat the role as
     * new and create it beside the old one, which stays in place.
     */
    public static final String ROLE_APPLICATION_ADMINISTRATOR = "Application Administrator";

    public static final String ROLE_DEVELOPER = "Developer";

    public static final String ROLE_KNOWLEDGE_MANAGER = "Knowledge Manager";

    public static final String ROLE_CONTENT_SUPERVISOR = "Content Supervisor";

    public static final String ROLE_CONTENT_CONTRIBUTOR = "Content Contributor";

    public static final String ROLE_LOB_MGR = "Line of Business Manager";

    /**
     * initRoles does not create the two presentation roles. They are created by
     * createCPSRolesAndCapabilities, and also by any assign method that calls initRole for them
     * without first checking isRoleValid.
     */
    public static final String ROLE_PRESENTATION_MANAGER = "Presentation Manager";

    public static final String ROLE_PRESENTATION_CONTRIBUTOR = "Presentation Contributor";

    /**
     * Unlike every other capability here, this one is built directly from two parts instead of
     * through CapabilityDefinition.createInstance. Only the Application Administrator role is
     * granted it.
     */
    private static final Capability PWS_ADMIN = new Capability("PWS", "ADMINISTRATOR");

    /**
     * Each of these capabilities comes from a single name passed to
     * CapabilityDefinition.createInstance. The role lists below refer to the constants, so
     * renaming a constant is safe, but changing its string changes which capability a role is
     * granted.
     */
    private static final Capability APPROVE = CapabilityDefinition.createInstance("APPROVE");

    private static final Capability CATEGORY_DELETE = CapabilityDefinition
            .createInstance("CATEGORY_DELETE");

    private static final Capability CATEGORY_READ = CapabilityDefinition
            .createInstance("CATEGORY_READ");

    private static final Capability CATEGORY_WRITE = CapabilityDefinition
            .createInstance("CATEGORY_WRITE");

    private static final Capability CHANNEL_DELETE = CapabilityDefinition
            .createInstance("CHANNEL_DELETE");

    private static final Capability CHANNEL_READ = CapabilityDefinition
            .createInstance("CHANNEL_READ");

    private static final Capability CHANNEL_WRITE = CapabilityDefinition
            .createInstance("CHANNEL_WRITE");

    private static final Capability CONTENT_READ = CapabilityDefinition
            .createInstance("CONTENT_READ");

    private static final Capability CONTENT_TYPE_DELETE = CapabilityDefinition
            .createInstance("CONTENT_TYPE_DELETE");

    private static final Capability CONTENT_TYPE_READ = CapabilityDefinition
            .createInstance("CONTENT_TYPE_READ");

    private static final Capability CONTENT_TYPE_WRITE = CapabilityDefinition
            .createInstance("CONTENT_TYPE_WRITE");

    private static final Capability MODIFY_CHANNEL_ASSOC = CapabilityDefinition
            .createInstance("MODIFY_CHANNEL_ASSOC");

    private static final Capability OBJECT_TYPE_DELETE = CapabilityDefinition
            .createInstance("OBJECT_TYPE_DELETE");

    private static final Capability OBJECT_TYPE_READ = CapabilityDefinition
            .createInstance("OBJECT_TYPE_READ");

    private static final Capability OBJECT_TYPE_WRITE = CapabilityDefinition
            .createInstance("OBJECT_TYPE_WRITE");

    private static final Capability PROJECT_DELETE = CapabilityDefinition
            .createInstance("PROJECT_DELETE");

    private static final Capability PROJECT_READ = CapabilityDefinition
            .createInstance("PROJECT_READ");

    private static final Capability PROJECT_WRITE = CapabilityDefinition
            .createInstance("PROJECT_WRITE");

    private static final Capability ROLE_DELETE = CapabilityDefinition.createInstance("ROLE_DELETE");

    private static final Capability ROLE_READ = CapabilityDefinition.createInstance("ROLE_READ");

    private static final Capability ROLE_WRITE = CapabilityDefinition.createInstance("ROLE_WRITE");

    private static final Capability SECURITY_READ = CapabilityDefinition
            .createInstance("SECURITY_READ");

    private static final Capability SECURITY_WRITE = CapabilityDefinition
            .createInstance("SECURITY_WRITE");

    private static final Capability SITE_DELETE = CapabilityDefinition.createInstance("SITE_DELETE");

    private static final Capability SITE_PUBLISH = CapabilityDefinition
            .createInstance("SITE_PUBLISH");

    private static final Capability SITE_READ = CapabilityDefinition.createInstance("SITE_READ");

    private static final Capability SITE_WRITE = CapabilityDefinition.createInstance("SITE_WRITE");

    private static final Capability STATIC_FILE_DELETE = CapabilityDefinition
            .createInstance("STATIC_FILE_DELETE");

    private static final Capability STATIC_FILE_READ = CapabilityDefinition
            .createInstance("STATIC_FILE_READ");

    private static final Capability STATIC_FILE_WRITE = CapabilityDefinition
            .createInstance("STATIC_FILE_WRITE");

    private static final Capability WORKBENCH_READ = CapabilityDefinition
            .createInstance("WORKBENCH_READ");

    private static final Capability WORKFLOW_DEF_DELETE = CapabilityDefinition
            .createInstance("WORKFLOW_DEF_DELETE");

    private static final Capability WORKFLOW_DEF_WRITE = CapabilityDefinition
            .createInstance("WORKFLOW_DEF_WRITE");

    private static final Capability WORKFLOW_DEF_READ = CapabilityDefinition
            .createInstance("WORKFLOW_DEF_READ");

    private static final Capability WORKFLOW_SUPERVISOR = CapabilityDefinition
            .createInstance("WORKFLOW_SUPERVISOR");

    /**
     * Registered by createArchiveCapabilities, and granted only to Presentation Manager through
     * createAndAssignArchiveCapabilities.
     */
    private static final Capability ARCHIVE = CapabilityDefinition.createInstance("ARCHIVE");

    // Presentation capabilities.
    private static final Capability VGNEXTDISPLAYVIEW_READ = CapabilityDefinition
            .createInstance("VGNEXTDISPLAYVIEW_READ");

    /**
     * These presentation capabilities go to the two presentation roles, through
     * createCPSRolesAndCapabilities or assignCPSCapabilitiesForUpgrade. No role built by initRoles
     * receives them.
     */
    private static final Capability VGNEXTDISPLAYVIEW_WRITE = CapabilityDefinition
            .createInstance("VGNEXTDISPLAYVIEW_WRITE");

    private static final Capability VGNEXTDISPLAYVIEW_DELETE = CapabilityDefinition
            .createInstance("VGNEXTDISPLAYVIEW_DELETE");

    private static final Capability VGNEXTTEMPLATE_DELETE = CapabilityDefinition
            .createInstance("VGNEXTTEMPLATE_DELETE");

    private static final Capability VGNEXTTEMPLATE_READ = CapabilityDefinition
            .createInstance("VGNEXTTEMPLATE_READ");

    private static final Capability VGNEXTTEMPLATE_WRITE = CapabilityDefinition
            .createInstance("VGNEXTTEMPLATE_WRITE");

    private static final Capability VGNEXTPAGE_DELETE = CapabilityDefinition
            .createInstance("VGNEXTPAGE_DELETE");

    private static final Capability VGNEXTPAGE_READ = CapabilityDefinition
            .createInstance("VGNEXTPAGE_READ");

    private static final Capability VGNEXTPAGE_WRITE = CapabilityDefinition
            .createInstance("VGNEXTPAGE_WRITE");

    private static final Capability VGNEXTSITECTFORMATMAP_DELETE = CapabilityDefinition
            .createInstance("VGNEXTSITECTFORMATMAP_DELETE");

    private static final Capability VGNEXTSITECTFORMATMAP_READ = CapabilityDefinition
            .createInstance("VGNEXTSITECTFORMATMAP_READ");

    private static final Capability VGNEXTSITECTFORMATMAP_WRITE = CapabilityDefinition
            .createInstance("VGNEXTSITECTFORMATMAP_WRITE");

    private static final Capability VGNEXTCHANNELNAVCOMPONENT_DELETE = CapabilityDefinition
            .createInstance("VGNEXTCHANNELNAVCOMPONENT_DELETE");

    private static final Capability VGNEXTCHANNELNAVCOMPONENT_READ = CapabilityDefinition
            .createInstance("VGNEXTCHANNELNAVCOMPONENT_READ");

    private static final Capability VGNEXTCHANNELNAVCOMPONENT_WRITE = CapabilityDefinition
            .createInstance("VGNEXTCHANNELNAVCOMPONENT_WRITE");

    private static final Capability VGNEXTCONTENTSELECTCOMPONENT_DELETE = CapabilityDefinition
            .createInstance("VGNEXTCONTENTSELECTCOMPONENT_DELETE");

    private static final Capability VGNEXTCONTENTSELECTCOMPONENT_READ = CapabilityDefinition
            .createInstance("VGNEXTCONTENTSELECTCOMPONENT_READ");

    private static final Capability VGNEXTCONTENTSELECTCOMPONENT_WRITE = CapabilityDefinition
            .createInstance("VGNEXTCONTENTSELECTCOMPONENT_WRITE");

    private static final Capability VGNEXTMULTISELECT_DELETE = CapabilityDefinition
            .createInstance("VGNEXTMULTISELECT_DELETE");

    private static final Capability VGNEXTMULTISELECT_READ = CapabilityDefinition
            .createInstance("VGNEXTMULTISELECT_READ");

    private static final Capability VGNEXTMULTISELECT_WRITE = CapabilityDefinition
            .createInstance("VGNEXTMULTISELECT_WRITE");

    private static final Capability VGNEXTIMAGE_DELETE = CapabilityDefinition
            .createInstance("VGNEXTIMAGE_DELETE");

    private static final Capability VGNEXTIMAGE_READ = CapabilityDefinition
            .createInstance("VGNEXTIMAGE_READ");

    private static final Capability VGNEXTIMAGE_WRITE = CapabilityDefinition
            .createInstance("VGNEXTIMAGE_WRITE");

    private static final Capability VGNEXTQUERY_DELETE = CapabilityDefinition
            .createInstance("VGNEXTQUERY_DELETE");

    private static final Capability VGNEXTQUERY_READ = CapabilityDefinition
            .createInstance("VGNEXTQUERY_READ");

    private static final Capability VGNEXTQUERY_WRITE = CapabilityDefinition
            .createInstance("VGNEXTQUERY_WRITE");

    private static final Capability VGNEXTFEATURE_DELETE = CapabilityDefinition
            .createInstance("VGNEXTFEATURE_DELETE");

    private static final Capability VGNEXTFEATURE_READ = CapabilityDefinition
            .createInstance("VGNEXTFEATURE_READ");

    private static final Capability VGNEXTFEATURE_WRITE = CapabilityDefinition
            .createInstance("VGNEXTFEATURE_WRITE");

    private static final Capability VGNEXTWEBQUERY_READ = CapabilityDefinition
            .createInstance("VGNEXTWEBQUERY_READ");

    private static final Capability VGNEXTWEBQUERY_WRITE = CapabilityDefinition
            .createInstance("VGNEXTWEBQUERY_WRITE");

    private static final Capability VGNEXTWEBQUERY_DELETE = CapabilityDefinition
            .createInstance("VGNEXTWEBQUERY_DELETE");

    private static final Capability VGNEXTTEXTBLOCK_DELETE = CapabilityDefinition
            .createInstance("VGNEXTTEXTBLOCK_DELETE");

    private static final Capability VGNEXTTEXTBLOCK_READ = CapabilityDefinition
            .createInstance("VGNEXTTEXTBLOCK_READ");

    private static final Capability VGNEXTTEXTBLOCK_WRITE = CapabilityDefinition
            .createInstance("VGNEXTTEXTBLOCK_WRITE");

    private static final Capability VGNEXTTHEME_WRITE = CapabilityDefinition
            .createInstance("VGNEXTTHEME_WRITE");

    private static final Capability VGNEXTTHEME_READ = CapabilityDefinition
            .createInstance("VGNEXTTHEME_READ");

    private static final Capability VGNEXTTHEME_DELETE = CapabilityDefinition
            .createInstance("VGNEXTTHEME_DELETE");

    private static final Capability VGNEXTREGIONLAYOUT_WRITE = CapabilityDefinition
            .createInstance("VGNEXTREGIONLAYOUT_WRITE");

    private static final Capability VGNEXTREGIONLAYOUT_READ = CapabilityDefinition
            .createInstance("VGNEXTREGIONLAYOUT_READ");

    private static final Capability VGNEXTREGIONLAYOUT_DELETE = CapabilityDefinition
            .createInstance("VGNEXTREGIONLAYOUT_DELETE");

    private static final Capability VGNEXTREGION_WRITE = CapabilityDefinition
            .createInstance("VGNEXTREGION_WRITE");

    private static final Capability VGNEXTREGION_READ = CapabilityDefinition
            .createInstance("VGNEXTREGION_READ");

    private static final Capability VGNEXTREGION_DELETE = CapabilityDefinition
            .createInstance("VGNEXTREGION_DELETE");

    private static final Capability VGNEXTPAGELAYOUT_WRITE = CapabilityDefinition
            .createInstance("VGNEXTPAGELAYOUT_WRITE");

    private static final Capability VGNEXTPAGELAYOUT_READ = CapabilityDefinition
            .createInstance("VGNEXTPAGELAYOUT_READ");

    private static final Capability VGNEXTPAGELAYOUT_DELETE = CapabilityDefinition
            .createInstance("VGNEXTPAGELAYOUT_DELETE");

    private static final Capability VGNEXTCONTENTINSTANCEPAGE_WRITE = CapabilityDefinition
            .createInstance("VGNEXTCONTENTINSTANCEPAGE_WRITE");

    private static final Capability VGNEXTCONTENTINSTANCEPAGE_READ = CapabilityDefinition
            .createInstance("VGNEXTCONTENTINSTANCEPAGE_READ");

    private static final Capability VGNEXTCONTENTINSTANCEPAGE_DELETE = CapabilityDefinition
            .createInstance("VGNEXTCONTENTINSTANCEPAGE_DELETE");

    private static final Capability VGNEXTFRIENDLYURL_WRITE = CapabilityDefinition
            .createInstance("VGNEXTFRIENDLYURL_WRITE");

    private static final Capability VGNEXTFRIENDLYURL_READ = CapabilityDefinition
            .createInstance("VGNEXTFRIENDLYURL_READ");

    private static final Capability VGNEXTFRIENDLYURL_DELETE = CapabilityDefinition
            .createInstance("VGNEXTFRIENDLYURL_DELETE");

    // Clear Cache Capabilities
    private static final Capability CLEARCACHECONTENTTYPE_DELETE = CapabilityDefinition
            .createInstance("CLEARCACHECONTENTTYPE_DELETE");

    /**
     * Granted to both presentation roles by createCPSRolesAndCapabilities. The base content roles
     * do not receive them.
     */
    private static final Capability CLEARCACHECONTENTTYPE_READ = CapabilityDefinition
            .createInstance("CLEARCACHECONTENTTYPE_READ");

    private static final Capability CLEARCACHECONTENTTYPE_WRITE = CapabilityDefinition
            .createInstance("CLEARCACHECONTENTTYPE_WRITE");

    private static final Capability OBJECT_INSPECTOR = CapabilityDefinition
            .createInstance("OBJECT_INSPECTOR");

    /**
     * createCPSCapabilities registers this same name with the authorization manager before the
     * presentation roles are built, so the grant refers to a capability that has already been
     * created.
     */
    private static final Capability PRESENTATION = CapabilityDefinition
            .createInstance("PRESENTATION");

    private static final Capability MODIFY_HPD_CACHING_INFO = CapabilityDefinition
            .createInstance("MODIFY_HPD_CACHING_INFO");

    private static final Capability PROD_FEATURE_SHARE = CapabilityDefinition
            .createInstance("PROD_FEATURE_SHARE");

    /**
     * From here on, the constant names carry underscores such as VGN_EXT_ that the capability
     * strings lack. Search for the string, not the field name, when matching these constants to
     * stored capabilities.
     */
    private static final Capability VGN_EXT_SEARCH_RESULTS_COMPONENT_READ = CapabilityDefinition
            .createInstance("VGNEXTSEARCHRESULTSCOMPONENT_READ");

    private static final Capability VGN_EXT_SEARCH_RESULTS_COMPONENT_DELETE = CapabilityDefinition
            .createInstance("VGNEXTSEARCHRESULTSCOMPONENT_DELETE");

    private static final Capability VGN_EXT_SEARCH_RESULTS_COMPONENT_WRITE = CapabilityDefinition
            .createInstance("VGNEXTSEARCHRESULTSCOMPONENT_WRITE");

    private static final Capability VGN_EXT_SEARCH_TOOLBAR_COMPONENT_DELETE = CapabilityDefinition
            .createInstance("VGNEXTSEARCHTOOLBARCOMPONENT_DELETE");

    private static final Capability VGN_EXT_SEARCH_TOOLBAR_COMPONENT_READ = CapabilityDefinition
            .createInstance("VGNEXTSEARCHTOOLBARCOMPONENT_READ");

    private static final Capability VGN_EXT_SEARCH_TOOLBAR_COMPONENT_WRITE = CapabilityDefinition
            .createInstance("VGNEXTSEARCHTOOLBARCOMPONENT_WRITE");

    /**
     * Public, so code outside this class can reuse them. Within this class they are granted only
     * by assignVcaCapabilities, to both presentation roles.
     */
    public static final Capability VGN_EXT_SOCIAL_APPLICATION_COMPONENT_READ = CapabilityDefinition
            .createInstance("VGNEXTSOCIALAPPLICATIONCOMPONENT_READ");

    public static final Capability VGN_EXT_SOCIAL_APPLICATION_COMPONENT_DELETE = CapabilityDefinition
            .createInstance("VGNEXTSOCIALAPPLICATIONCOMPONENT_DELETE");

    public static final Capability VGN_EXT_SOCIAL_APPLICATION_COMPONENT_WRITE = CapabilityDefinition
            .createInstance("VGNEXTSOCIALAPPLICATIONCOMPONENT_WRITE");

    public static final Capability VGN_EXT_SOCIAL_SERVICES_COMPONENT_DELETE = CapabilityDefinition
            .createInstance("VGNEXTSOCIALSERVICESCOMPONENT_DELETE");

    public static final Capability VGN_EXT_SOCIAL_SERVICES_COMPONENT_READ = CapabilityDefinition
            .createInstance("VGNEXTSOCIALSERVICESCOMPONENT_READ");

    public static final Capability VGN_EXT_SOCIAL_SERVICES_COMPONENT_WRITE = CapabilityDefinition
            .createInstance("VGNEXTSOCIALSERVICESCOMPONENT_WRITE");

    // WMM capabilities.
    public static final Capability DSX_MEDIA_IMAGE_READ = CapabilityDefinition
            .createInstance("DSX-MEDIA-IMAGE_READ");

    /**
     * The WMM set is public and is gathered by getWMMCapabilities. It is granted to the content
     * roles by assignWMMCapabilities and to the presentation roles by
     * assignWMMCapabToPresentationRoles.
     */
    public static final Capability DSX_MEDIA_IMAGE_WRITE = CapabilityDefinition
            .createInstance("DSX-MEDIA-IMAGE_WRITE");

    public static final Capability DSX_MEDIA_IMAGE_DELETE = CapabilityDefinition
            .createInstance("DSX-MEDIA-IMAGE_DELETE");

    public static final Capability DSX_MEDIA_VIDEO_READ = CapabilityDefinition
            .createInstance("DSX-MEDIA-VIDEO_READ");

    public static final Capability DSX_MEDIA_VIDEO_WRITE = CapabilityDefinition
            .createInstance("DSX-MEDIA-VIDEO_WRITE");

    public static final Capability DSX_MEDIA_VIDEO_DELETE = CapabilityDefinition
            .createInstance("DSX-MEDIA-VIDEO_DELETE");

    public static final Capability DSX_MEDIA_PODCAST_READ = CapabilityDefinition
            .createInstance("DSX-MEDIA-PODCAST_READ");

    public static final Capability DSX_MEDIA_PODCAST_WRITE = CapabilityDefinition
            .createInstance("DSX-MEDIA-PODCAST_WRITE");

    public static final Capability DSX_MEDIA_PODCAST_DELETE = CapabilityDefinition
            .createInstance("DSX-MEDIA-PODCAST_DELETE");

    public static final Capability DSX_MEDIA_RIACOMPONENT_READ = CapabilityDefinition
            .createInstance("DSX-MEDIA-RIACOMPONENT_READ");

    public static final Capability DSX_MEDIA_RIACOMPONENT_WRITE = CapabilityDefinition
            .createInstance("DSX-MEDIA-RIACOMPONENT_WRITE");

    public static final Capability DSX_MEDIA_RIACOMPONENT_DELETE = CapabilityDefinition
            .createInstance("DSX-MEDIA-RIACOMPONENT_DELETE");

    // Inline link capabilities.
    public static final Capability LINKSETTINGS_READ = CapabilityDefinition
            .createInstance("VGNLINKDEFINITION_READ");

    /**
     * Here too the field names differ from the stored strings: the LINKSETTINGS, MEDIASETTINGS and
     * WINDOWFEATURES constants wrap names that begin with VGN. getInlineLinkCapabilities returns
     * all six.
     */
    public static final Capability LINKSETTINGS_WRITE = CapabilityDefinition
            .createInstance("VGNLINKDEFINITION_WRITE");

    public static final Capability MEDIASETTINGS_READ = CapabilityDefinition
            .createInstance("VGNMEDIADEFINITION_READ");

    public static final Capability MEDIASETTINGS_WRITE = CapabilityDefinition
            .createInstance("VGNMEDIADEFINITION_WRITE");

    public static final Capability WINDOWFEATURES_READ = CapabilityDefinition
            .createInstance("VGNWINDOWFEATURES_READ");

    public static final Capability WINDOWFEATURES_WRITE = CapabilityDefinition
            .createInstance("VGNWINDOWFEATURES_WRITE");

    /**
     * Role names deleted at the end of init through removeRoles. A name that is not a valid role
     * is skipped, so listing a role that was never installed does no harm.
     */
    private static final String[] VCM_ROLES = {
            "PWS Administrator",
            "VCM Administrator",
            "VCM Contributor",
            "VCM User",
            "VCM Workflow Administrator",
            "VCM Workflow Author",
            "VCM Workflow Participant",
            "VCM Workflow Requester"
    };

    /**
     * Static, so every RolesInit instance shares one binding. init sets it from the CMS, and the
     * upgrade methods may replace it with ConfigUtil.getAuthzOps(). Whichever call ran last
     * decides which operations object the later calls use.
     */
    private static IAuthzOps mAuthzOps = null;

    /**
     * Set only by init, so it keeps its default of false on any instance whose init was never
     * called. When it is true, initRole deletes an existing role and recreates it from scratch
     * rather than merging.
     */
    private boolean mOverwrite = false;

    /**
     * Main install entry point; the steps must run in this order. The authz operations must be
     * bound before initRoles, and initRoles must finish before the listed roles are removed. Any
     * failure comes out as ConfigException, and nothing that already succeeded is rolled back.
     */
    public void init(CMS cms, boolean overwrite, AppSvcsComponent asComp) throws ConfigException {
        mOverwrite = overwrite;
        try {
            // Any exception from obtaining the operations, checked or unchecked, is wrapped in
            // ConfigException. In that case initRoles never runs, and the static field keeps its
            // previous value.
            mAuthzOps = cms.getAuthzOps();
        } catch (Exception ex) {
            throw new ConfigException(ex);
        }

        initRoles();

        // Runs only after all base roles exist. An AuthzException on any listed name stops the
        // loop, and the names after it are not processed.
        removeRoles(VCM_ROLES);
    }

    //
    // Private Methods Section
    //

    private void initRoles() throws ConfigException {
        // This is the only call that passes excludeDefault as true, so the administrator role gets
        // exactly these three capabilities and none of RoleConstants.DEFAULT_CAPABILITIES. The
        // role has to exist before the current user is assigned to it below.
        initRole(ROLE_APPLICATION_ADMINISTRATOR, InstallMsg.getMsgObject("36").localize(),
                new Capability[] {
                        AuthzCapabilities.MANAGE_ADMINISTRATOR, PWS_ADMIN,
                        CMSCapabilities.CMS_ADMINISTRATOR
                }, InstallMsg.getMsgObject("43").localize(), true);

        // Make sure that the installing user is an administrator.
        try {
            // The current user is first removed from the role and then assigned to it, so after
            // the two calls the installing user holds the role whether or not it held it before. A
            // failure in either call is logged and rethrown under message key 32, and the
            // remaining roles are then not processed.
            mAuthzOps.removeRoleFromUser(mAuthzOps.getCurrentUser(), ROLE_APPLICATION_ADMINISTRATOR);
            mAuthzOps.assignRoleToUser(mAuthzOps.getCurrentUser(), ROLE_APPLICATION_ADMINISTRATOR);
        } catch (AuthzException ae) {
            MsgObject mo = InstallMsg.getMsgObject("32", ROLE_APPLICATION_ADMINISTRATOR);
            ConsoleInit.logError(mo, ae);
            throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
        }

        // Goes through the four-argument overload, so the defaults are merged in. The localized
        // message 37 becomes the role description, and 44 becomes the actions HTML stored on the
        // ExtendedRole.
        initRole(ROLE_DEVELOPER, InstallMsg.getMsgObject("37").localize(),
                new Capability[] {
                        CHANNEL_READ, CATEGORY_READ, CONTENT_READ, CONTENT_TYPE_DELETE,
                        CONTENT_TYPE_READ, CONTENT_TYPE_WRITE, OBJECT_TYPE_READ,
                        OBJECT_TYPE_WRITE, PROJECT_DELETE, PROJECT_READ, PROJECT_WRITE,
                        ROLE_DELETE, ROLE_READ, ROLE_WRITE, SITE_READ, STATIC_FILE_READ,
                        WORKBENCH_READ, WORKFLOW_DEF_DELETE, WORKFLOW_DEF_WRITE,
                        WORKFLOW_DEF_READ, WORKFLOW_SUPERVISOR, AuthzCapabilities.MANAGE_ROLES,
                        AuthzCapabilities.MANAGE_CAPABILITIES, CMSCapabilities.ADD,
                        CMSCapabilities.CANCEL_WF_ACTIVITY, CMSCapabilities.CANCEL_WF_PROCESS,
                        CMSCapabilities.CREATE_PROJECT, CMSCapabilities.CREATE_RECORD,
                        CMSCapabilities.CREATE_RECORD_SOURCE, CMSCapabilities.CREATE_ROOT_PROJECT,
                        CMSCapabilities.CREATE_STATIC_FILE, CMSCapabilities.CREATE_WF_PAYLOAD,
                        CMSCapabilities.CREATE_WORKFLOW_DEFINITION, CMSCapabilities.DELETE,
                        CMSCapabilities.DEPLOY_AND_UNDEPLOY, CMSCapabilities.IMPORT_WF_DEFINITION,
                        CMSCapabilities.MANAGE_WF_ACTIVITY, CMSCapabilities.MANAGE_WF_PROCESS,
                        CMSCapabilities.MODIFY, CMSCapabilities.MODIFY_ACL,
                        CMSCapabilities.MODIFY_WF_PAYLOAD, CMSCapabilities.MODIFY_WF_TIMEOUT,
                        CMSCapabilities.PROMOTE_AND_DEMOTE, CMSCapabilities.READ,
                        CMSCapabilities.REASSIGN_WF_ACTIVITY, CMSCapabilities.REGISTER_WF_PROGRAM,
                        CMSCapabilities.SNAPSHOT_CONTENT
                }, InstallMsg.getMsgObject("44").localize());

        // Unlike Developer, this list holds the CHANNEL and CATEGORY write/delete capabilities and
        // MODIFY_TAX_ASSOCS. It has no ROLE_* capabilities and no AuthzCapabilities.MANAGE_ROLES.
        initRole(ROLE_KNOWLEDGE_MANAGER, InstallMsg.getMsgObject("38").localize(),
                new Capability[] {
                        CHANNEL_DELETE, CHANNEL_READ, CHANNEL_WRITE, CATEGORY_DELETE,
                        CATEGORY_READ, CATEGORY_WRITE, CONTENT_READ, CONTENT_TYPE_DELETE,
                        CONTENT_TYPE_READ, CONTENT_TYPE_WRITE, MODIFY_CHANNEL_ASSOC,
                        PROJECT_DELETE, PROJECT_READ, PROJECT_WRITE, SITE_READ,
                        STATIC_FILE_READ, WORKBENCH_READ, WORKFLOW_DEF_READ, WORKFLOW_SUPERVISOR,
                        AuthzCapabilities.MANAGE_CAPABILITIES, CMSCapabilities.ADD,
                        CMSCapabilities.CANCEL_WF_ACTIVITY, CMSCapabilities.CANCEL_WF_PROCESS,
                        CMSCapabilities.CREATE_PROJECT, CMSCapabilities.CREATE_RECORD,
                        CMSCapabilities.CREATE_RECORD_SOURCE, CMSCapabilities.CREATE_ROOT_PROJECT,
                        CMSCapabilities.CREATE_WF_PAYLOAD, CMSCapabilities.DELETE,
                        CMSCapabilities.DEPLOY_AND_UNDEPLOY, CMSCapabilities.MANAGE_WF_ACTIVITY,
                        CMSCapabilities.MANAGE_WF_PROCESS, CMSCapabilities.MODIFY,
                        CMSCapabilities.MODIFY_ACL, CMSCapabilities.MODIFY_TAX_ASSOCS,
                        CMSCapabilities.MODIFY_WF_PAYLOAD, CMSCapabilities.MODIFY_WF_TIMEOUT,
                        CMSCapabilities.PROMOTE_AND_DEMOTE, CMSCapabilities.READ,
                        CMSCapabilities.REASSIGN_WF_ACTIVITY, CMSCapabilities.SNAPSHOT_CONTENT
                }, InstallMsg.getMsgObject("45").localize());

        // Besides the content capabilities, this list holds APPROVE, SITE_PUBLISH and the
        // STATIC_FILE write/delete capabilities. The inline-link and WMM upgrade methods later add
        // their sets to this role through the same initRole merge.
        initRole(ROLE_CONTENT_SUPERVISOR,
                InstallMsg.getMsgObject("39").localize(),
                new Capability[] {
                        APPROVE, CHANNEL_DELETE, CHANNEL_READ, CHANNEL_WRITE, CATEGORY_READ,
                        CONTENT_READ, CONTENT_TYPE_READ, MODIFY_CHANNEL_ASSOC, OBJECT_TYPE_READ,
                        PROJECT_DELETE, PROJECT_READ, PROJECT_WRITE, SITE_PUBLISH, SITE_READ,
                        STATIC_FILE_DELETE, STATIC_FILE_READ, STATIC_FILE_WRITE, WORKBENCH_READ,
                        WORKFLOW_DEF_READ, WORKFLOW_SUPERVISOR, CMSCapabilities.ADD,
                        CMSCapabilities.CANCEL_WF_ACTIVITY, CMSCapabilities.CANCEL_WF_PROCESS,
                        CMSCapabilities.CREATE_PROJECT, CMSCapabilities.CREATE_RECORD,
                        CMSCapabilities.CREATE_RECORD_SOURCE, CMSCapabilities.CREATE_ROOT_PROJECT,
                        CMSCapabilities.CREATE_STATIC_FILE, CMSCapabilities.CREATE_WF_PAYLOAD,
                        CMSCapabilities.DELETE, CMSCapabilities.DEPLOY_AND_UNDEPLOY,
                        CMSCapabilities.MANAGE_WF_ACTIVITY, CMSCapabilities.MANAGE_WF_PROCESS,
                        CMSCapabilities.MODIFY, CMSCapabilities.MODIFY_ACL,
                        CMSCapabilities.MODIFY_TAX_ASSOCS, CMSCapabilities.MODIFY_WF_PAYLOAD,
                        CMSCapabilities.MODIFY_WF_TIMEOUT, CMSCapabilities.PROMOTE_AND_DEMOTE,
                        CMSCapabilities.READ, CMSCapabilities.REASSIGN_WF_ACTIVITY,
                        CMSCapabilities.SNAPSHOT_CONTENT
                }, InstallMsg.getMsgObject("46").localize());

        // The narrowest of these lists. It has no APPROVE, no workflow supervisor, no channel or
        // project write, and no CANCEL_WF_* or REASSIGN capabilities. The upgrade methods later
        // grow it the same way as Content Supervisor.
        initRole(ROLE_CONTENT_CONTRIBUTOR, InstallMsg.getMsgObject("40").localize(),
                new Capability[] {
                        CHANNEL_READ, CATEGORY_READ, CONTENT_READ, CONTENT_TYPE_READ,
                        MODIFY_CHANNEL_ASSOC, PROJECT_READ, SITE_READ, STATIC_FILE_READ,
                        STATIC_FILE_WRITE, CMSCapabilities.ADD, CMSCapabilities.CREATE_RECORD,
                        CMSCapabilities.CREATE_RECORD_SOURCE, CMSCapabilities.CREATE_STATIC_FILE,
                        CMSCapabilities.CREATE_WF_PAYLOAD, CMSCapabilities.DELETE,
                        CMSCapabilities.DEPLOY_AND_UNDEPLOY, CMSCapabilities.MANAGE_WF_ACTIVITY,
                        CMSCapabilities.MANAGE_WF_PROCESS, CMSCapabilities.MODIFY,
                        CMSCapabilities.MODIFY_ACL, CMSCapabilities.MODIFY_TAX_ASSOCS,
                        CMSCapabilities.MODIFY_WF_PAYLOAD, CMSCapabilities.PROMOTE_AND_DEMOTE,
                        CMSCapabilities.READ, CMSCapabilities.SNAPSHOT_CONTENT
                }, InstallMsg.getMsgObject("47").localize());

        // Compared with Content Supervisor, this list adds SECURITY_READ, SECURITY_WRITE,
        // SITE_DELETE and SITE_WRITE.
        initRole(ROLE_LOB_MGR, InstallMsg.getMsgObject("41").localize(),
                new Capability[] {
                        APPROVE, CHANNEL_DELETE, CHANNEL_READ, CHANNEL_WRITE, CATEGORY_READ,
                        CONTENT_READ, CONTENT_TYPE_READ, MODIFY_CHANNEL_ASSOC, OBJECT_TYPE_READ,
                        PROJECT_DELETE, PROJECT_READ, PROJECT_WRITE, SECURITY_READ,
                        SECURITY_WRITE, SITE_DELETE, SITE_PUBLISH, SITE_READ, SITE_WRITE,
                        STATIC_FILE_DELETE, STATIC_FILE_READ, STATIC_FILE_WRITE, WORKBENCH_READ,
                        WORKFLOW_DEF_READ, WORKFLOW_SUPERVISOR, CMSCapabilities.ADD,
                        CMSCapabilities.CANCEL_WF_ACTIVITY, CMSCapabilities.CANCEL_WF_PROCESS,
                        CMSCapabilities.CREATE_PROJECT, CMSCapabilities.CREATE_RECORD,
                        CMSCapabilities.CREATE_RECORD_SOURCE, CMSCapabilities.CREATE_ROOT_PROJECT,
                        CMSCapabilities.CREATE_STATIC_FILE, CMSCapabilities.CREATE_WF_PAYLOAD,
                        CMSCapabilities.DELETE, CMSCapabilities.DEPLOY_AND_UNDEPLOY,
                        CMSCapabilities.MANAGE_WF_ACTIVITY, CMSCapabilities.MANAGE_WF_PROCESS,
                        CMSCapabilities.MODIFY, CMSCapabilities.MODIFY_ACL,
                        CMSCapabilities.MODIFY_TAX_ASSOCS, CMSCapabilities.MODIFY_WF_PAYLOAD,
                        CMSCapabilities.MODIFY_WF_TIMEOUT, CMSCapabilities.PROMOTE_AND_DEMOTE,
                        CMSCapabilities.READ, CMSCapabilities.REASSIGN_WF_ACTIVITY,
                        CMSCapabilities.SNAPSHOT_CONTENT
                }, InstallMsg.getMsgObject("48").localize());
    }

    /**
     * Convenience overload that always merges RoleConstants.DEFAULT_CAPABILITIES into the granted
     * list.
     */
    private void initRole(String roleName, String description, Capability[] grantedCaps,
            String actions) throws ConfigException {
        initRole(roleName, description, grantedCaps, actions, false);
    }

    /**
     * Makes the named role match the request and returns nothing. A missing role is created with
     * grantedCaps plus the defaults unless excludeDefault is set. An existing role keeps its
     * current grants and receives the union with the requested ones, and its description is
     * replaced. With overwrite set, an existing role is deleted and rebuilt. In every successful
     * path the ExtendedRole for the name ends up with the given actions HTML.
     */
    private void initRole(String roleName, String description, Capability[] grantedCaps,
            String actions, boolean excludeDefault) throws ConfigException {

        // Verify whether or not role already exists
        AuthzRoleBundle theRole = new AuthzRoleBundle();
        // Stays false when the lookup throws NOT_FOUND, so a missing role goes down the create
        // path.
        boolean roleExists = false;
        try {
            AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
            // Requests every part of the bundle. The update path writes this same object back
            // through setRoleBundle, so any part that was not loaded could be lost when the bundle
            // is saved.
            arbf.setAll();
            roleExists = mAuthzOps.isRoleValid(roleName);
            if (roleExists) {
                // Fetched only for an existing role; otherwise theRole stays the empty bundle
                // created above.
                theRole = mAuthzOps.getRoleBundle(roleName, arbf);
            }
        } catch (AuthzException ae) {
            // Only NOT_FOUND is tolerated here. Any other authz error is logged with message key
            // 35 and aborts the role with AUTHZ_ERROR.
            AuthzErrorCode aec = (AuthzErrorCode) ae.getErrorCode();
            if (!aec.equals(AuthzErrorCode.NOT_FOUND)) {
                MsgObject mo = InstallMsg.getMsgObject("35", roleName);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
            }
        }

        // If the roleName exists and overwrite is set to true, delete the role
        if (mOverwrite && roleExists) {
            // After a successful delete, theRole still holds the bundle fetched earlier. The
            // create path below reuses that object, so any fields other than name, description and
            // capabilities carry over into the recreated role, while its old grants are replaced.
            try {
                MsgObject mo = InstallMsg.getMsgObject("31", roleName);
                ConsoleInit.logInfo(mo);
                mAuthzOps.deleteRole(roleName);

                // Delete platform ExtendedRole
                ExtendedRole eRole = ExtendedRole.findByRoleName(roleName);
                // Not every role has an ExtendedRole record, so a missing one is skipped, not
                // treated as an error.
                if (eRole != null) {
                    eRole.remove();
                }

                // Clearing the flag sends control into the create branch, which rebuilds the role
                // from the requested capabilities alone. For example, an existing role with {A, B}
                // and a request of {C} ends up as {C} plus defaults, not {A, B, C}.
                roleExists = false;

            } catch (AuthzException ae) {
                MsgObject mo = InstallMsg.getMsgObject("34", roleName);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
            } catch (AuthorizationException ae) {
                MsgObject mo = InstallMsg.getMsgObject("34", roleName);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
            } catch (ApplicationException ae) {
                MsgObject mo = InstallMsg.getMsgObject("34", roleName);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.UNKNOWN, mo.localize(), ae);
            } catch (ValidationException ve) {
                MsgObject mo = InstallMsg.getMsgObject("34", roleName);
                ConsoleInit.logError(mo, ve);
                throw new ConfigException(ConfigErrorCode.UNKNOWN, mo.localize(), ve);
            }
        }

        // Without defaults, grantedCaps is used as given, and the same array reaches
        // setGrantedCapabilities.
        Capability[] roleCaps = grantedCaps;
        if (!excludeDefault) {
            // Example: grantedCaps {CHANNEL_READ, SITE_READ} and defaults {SITE_READ, X} give
            // {CHANNEL_READ, SITE_READ, X}. A duplicate collapses to one entry, and the order in
            // the result is not fixed.
            roleCaps = mergeCapabilities(roleCaps, RoleConstants.DEFAULT_CAPABILITIES);
        }

        if (!roleExists) {

            try {
                MsgObject mo = InstallMsg.getMsgObject("29", roleName);
                ConsoleInit.logInfo(mo);

                // Name, description and capabilities are written before createRole, which persists
                // the bundle.
                theRole.setName(roleName);
                theRole.setDescription(description);
                theRole.setGrantedCapabilities(roleCaps);

                // Create the new role
                mAuthzOps.createRole(theRole);

                // Create and store platform ExtendedRole
                ExtendedRole eRole = new ExtendedRole();
                // The ExtendedRole is committed only after createRole returns. If the commit
                // fails, the authz role already exists, and a rerun then takes the update path,
                // which creates the missing ExtendedRole.
                ExtendedRoleData eRoleData = eRole.getData();
                eRoleData.setName(roleName);
                eRoleData.setActionsHTML(actions);
                eRole.setData(eRoleData);
                eRole.commit();
            } catch (AuthzException ae) {
                // Creation failures use message key 32 with the same code mapping as the delete
                // path. That key is also used for the user-assignment failure in initRoles.
                MsgObject mo = InstallMsg.getMsgObject("32", roleName);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
            } catch (AuthorizationException ae) {
                MsgObject mo = InstallMsg.getMsgObject("32", roleName);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
            } catch (ApplicationException ae) {
                MsgObject mo = InstallMsg.getMsgObject("32", roleName);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.UNKNOWN, mo.localize(), ae);
            } catch (ValidationException ve) {
                MsgObject mo = InstallMsg.getMsgObject("32", roleName);
                ConsoleInit.logError(mo, ve);
                throw new ConfigException(ConfigErrorCode.UNKNOWN, mo.localize(), ve);
            }
        } else {
            try {
                MsgObject mo = InstallMsg.getMsgObject("30", roleName);
                ConsoleInit.logInfo(mo);

                // The existing description is replaced on every run. Capabilities, by contrast,
                // are merged below.
                theRole.setDescription(description);

                Capability[] existingCaps = theRole.getGrantedCapabilities();
                // Union of what the role already has and what was requested. Nothing the store
                // already grants is ever dropped here, so taking a capability away from an
                // existing role needs the overwrite path. Example: existing {A, B} and requested
                // {B, C} plus defaults {D} give {A, B, C, D}.
                theRole.setGrantedCapabilities(mergeCapabilities(existingCaps, roleCaps));

                // Update the existing role
                mAuthzOps.setRoleBundle(roleName, theRole);

                // Find or create AS ExtendedRole
                ExtendedRole eRole = ExtendedRole.findByRoleName(roleName);
                // Creates the record when the role exists in the authz store but has no
                // ExtendedRole yet, for example when it was made outside this class. An existing
                // record is updated in place.
                if (eRole == null) {
                    eRole = new ExtendedRole();
                }
                ExtendedRoleData eRoleData = eRole.getData();
                eRoleData.setName(roleName);
                eRoleData.setActionsHTML(actions);
                eRole.setData(eRoleData);
                eRole.commit();
            } catch (AuthzException ae) {
                // Update failures use message key 33. The setRoleBundle update may already be
                // saved when the ExtendedRole step fails.
                MsgObject mo = InstallMsg.getMsgObject("33", roleName);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
            } catch (AuthorizationException ae) {
                MsgObject mo = InstallMsg.getMsgObject("33", roleName);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
            } catch (ApplicationException ae) {
                MsgObject mo = InstallMsg.getMsgObject("33", roleName);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.UNKNOWN, mo.localize(), ae);
            } catch (ValidationException ve) {
                MsgObject mo = InstallMsg.getMsgObject("33", roleName);
                ConsoleInit.logError(mo, ve);
                throw new ConfigException(ConfigErrorCode.UNKNOWN, mo.localize(), ve);
            }
        }
    }

    /**
     * Both arguments must be non-null arrays. Duplicates are judged by Capability's equals and
     * hashCode. Example: arrays of 3 and 2 give an initial capacity of 5, and if one capability is
     * in both, the result has 4 entries. Because HashSet decides the order of the result, callers
     * must not depend on order.
     */
    private Capability[] mergeCapabilities(Capability[] caps1, Capability[] caps2) {
        int combinedLength = caps1.length + caps2.length;
        HashSet combinedSet = new HashSet(combinedLength);
        combinedSet.addAll(Arrays.asList(caps1));
        combinedSet.addAll(Arrays.asList(caps2));
        // The raw HashSet needs this cast. Passing a zero-length Capability array makes toArray
        // allocate a result of the right size and runtime type.
        return (Capability[]) combinedSet.toArray(new Capability[0]);
    }

    /**
     * Deletes only the authz roles; unlike the overwrite path in initRole, it leaves any
     * ExtendedRole with the same name in place. An empty array does nothing.
     */
    public void removeRoles(String[] roleNames) throws ConfigException {
        for (int i = 0; i < roleNames.length; i++) {

            try {
                // The validity check keeps an absent name from failing the run. Only an
                // AuthzException from the check or the delete aborts the loop.
                if (mAuthzOps.isRoleValid(roleNames[i])) {
                    MsgObject mo = InstallMsg.getMsgObject("31", roleNames[i]);
                    ConsoleInit.logInfo(mo);
                    mAuthzOps.deleteRole(roleNames[i]);
                }

            } catch (AuthzException ae) {
                // The first failing name stops the loop, so roles later in the array are not
                // examined. Roles deleted before it stay deleted.
                MsgObject mo = InstallMsg.getMsgObject("34", roleNames[i]);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
            }
        }
    }

    // Inline link capabilities.
    public static Capability[] getInlineLinkCapabilities() {
        // Returns a new array on every call, so a caller may change it without affecting later
        // calls.
        return new Capability[] {
                LINKSETTINGS_READ, LINKSETTINGS_WRITE, MEDIASETTINGS_READ,
                MEDIASETTINGS_WRITE, WINDOWFEATURES_READ, WINDOWFEATURES_WRITE
        };
    }

    /**
     * Grants the six inline-link capabilities to the two content roles without checking first
     * whether those roles exist. A missing role is created with just these six plus the defaults,
     * and an existing one gets them merged into its grants.
     */
    public void assignInlineLinkCapabilities() throws ConfigException {
        IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
        // Falls back to the binding from an earlier init or upgrade call when ConfigUtil returns
        // null.
        if (localAuthzOps != null) {
            mAuthzOps = localAuthzOps;
        }
        // Reuses the description and actions messages from initRoles, so the merge path leaves
        // those fields as init set them. With mOverwrite true on this instance, the role would
        // instead be rebuilt from only the inline-link set and defaults.
        initRole(ROLE_CONTENT_SUPERVISOR, InstallMsg.getMsgObject("39").localize(),
                getInlineLinkCapabilities(), InstallMsg.getMsgObject("46").localize());
        initRole(ROLE_CONTENT_CONTRIBUTOR, InstallMsg.getMsgObject("40").localize(),
                getInlineLinkCapabilities(), InstallMsg.getMsgObject("47").localize());
    }

    /**
     * Same as assignInlineLinkCapabilities, but for the two presentation roles. Here too there is
     * no existence check, so an absent presentation role is created with only this set plus the
     * defaults.
     */
    public void assignInlineLinkCapabToPresnRoles() throws ConfigException {
        IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
        if (localAuthzOps != null) {
            mAuthzOps = localAuthzOps;
        }
        initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject("52").localize(),
                getInlineLinkCapabilities(), InstallMsg.getMsgObject("54").localize());
        initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg.getMsgObject("53").localize(),
                getInlineLinkCapabilities(), InstallMsg.getMsgObject("55").localize());
    }

    // WMM capabilities.
    public static Capability[] getWMMCapabilities() {
        // New array on each call; it lists all twelve DSX media capabilities, READ, WRITE and
        // DELETE for each of four kinds.
        return new Capability[] {
                DSX_MEDIA_IMAGE_READ, DSX_MEDIA_IMAGE_WRITE, DSX_MEDIA_IMAGE_DELETE,
                DSX_MEDIA_VIDEO_READ, DSX_MEDIA_VIDEO_WRITE, DSX_MEDIA_VIDEO_DELETE,
                DSX_MEDIA_PODCAST_READ, DSX_MEDIA_PODCAST_WRITE, DSX_MEDIA_PODCAST_DELETE,
                DSX_MEDIA_RIACOMPONENT_READ, DSX_MEDIA_RIACOMPONENT_WRITE,
                DSX_MEDIA_RIACOMPONENT_DELETE
        };
    }

    /**
     * Same pattern as the inline-link method: the WMM set is merged into, or used to create, the
     * two content roles.
     */
    public void assignWMMCapabilities() throws ConfigException {
        IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
        if (localAuthzOps != null) {
            mAuthzOps = localAuthzOps;
        }
        initRole(ROLE_CONTENT_SUPERVISOR, InstallMsg.getMsgObject("39").localize(),
                getWMMCapabilities(), InstallMsg.getMsgObject("46").localize());
        initRole(ROLE_CONTENT_CONTRIBUTOR, InstallMsg.getMsgObject("40").localize(),
                getWMMCapabilities(), InstallMsg.getMsgObject("47").localize());
    }

    /**
     * Unlike the content-role version, each presentation role is updated only when isRoleValid
     * reports that it exists. An install that never created the presentation roles is therefore
     * left unchanged.
     */
    public void assignWMMCapabToPresentationRoles() throws ConfigException {
        IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
        if (localAuthzOps != null) {
            mAuthzOps = localAuthzOps;
        }

        try {
            // If the manager check throws NOT_FOUND, the catch swallows it and the contributor
            // check never runs.
            if (mAuthzOps.isRoleValid(ROLE_PRESENTATION_MANAGER)) {
                initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject("52").localize(),
                        getWMMCapabilities(), InstallMsg.getMsgObject("54").localize());
            }
            if (mAuthzOps.isRoleValid(ROLE_PRESENTATION_CONTRIBUTOR)) {
                initRole(ROLE_PRESENTATION_CONTRIBUTOR, InstallMsg.getMsgObject("53").localize(),
                        getWMMCapabilities(), InstallMsg.getMsgObject("55").localize());
            }
        } catch (AuthzException ae) {
            // A NOT_FOUND from the validity checks counts as "nothing to do", and the method
            // returns normally. ConfigException from initRole is not handled here and reaches the
            // caller.
            if (!ae.getErrorCode().equals(AuthzErrorCode.NOT_FOUND)) {
                MsgObject mo = InstallMsg.getMsgObject("30", ROLE_PRESENTATION_MANAGER);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
            }
        }
    }

    /**
     * Adds the feature, web-query, search-results and search-toolbar capabilities to both
     * presentation roles. No existence check is made, so an absent role is created with just this
     * set plus the defaults.
     */
    public void assignCPSCapabilitiesForUpgrade() throws ConfigException {
        IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
        if (localAuthzOps != null) {
            mAuthzOps = localAuthzOps;
        }

        initRole(
                ROLE_PRESENTATION_MANAGER,
                InstallMsg.getMsgObject("52").localize(),
                new Capability[] {
                        VGNEXTFEATURE_DELETE, VGNEXTFEATURE_READ, VGNEXTFEATURE_WRITE,
                        VGNEXTWEBQUERY_DELETE, VGNEXTWEBQUERY_READ, VGNEXTWEBQUERY_WRITE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_DELETE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_WRITE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_READ,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_DELETE,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_READ,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_WRITE
                }, InstallMsg.getMsgObject("54").localize());

        // The contributor gets only the READ form of the feature and web-query capabilities, but
        // the full READ, WRITE and DELETE set for search results and the search toolbar.
        initRole(ROLE_PRESENTATION_CONTRIBUTOR,
                InstallMsg.getMsgObject("53").localize(),
                new Capability[] {
                        VGNEXTFEATURE_READ, VGNEXTWEBQUERY_READ,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_DELETE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_WRITE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_READ,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_DELETE,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_READ,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_WRITE
                }, InstallMsg.getMsgObject("55").localize());
    }

    /**
     * The PRESENTATION capability must be registered before the roles that grant it are built. If
     * registration fails, the method throws before any role is touched.
     */
    public void createCPSRolesAndCapabilities() throws ConfigException {
        createCPSCapabilities();

        // The rebind happens after createCPSCapabilities, which uses its own AuthorizationManager,
        // so only the initRole calls depend on this binding.
        IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
        if (localAuthzOps != null) {
            mAuthzOps = localAuthzOps;
        }

        // ROLE_DELETE appears twice in this list. The merge with the defaults passes everything
        // through a set, so the role is stored with one entry.
        initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject("52").localize(),
                new Capability[] {
                        APPROVE, CHANNEL_DELETE, CHANNEL_READ, CHANNEL_WRITE, CATEGORY_READ,
                        CONTENT_READ, CONTENT_TYPE_DELETE, CONTENT_TYPE_READ, CONTENT_TYPE_WRITE,
                        MODIFY_CHANNEL_ASSOC, OBJECT_TYPE_READ, OBJECT_TYPE_WRITE, PROJECT_DELETE,
                        PROJECT_READ, PROJECT_WRITE,
                        ROLE_DELETE, ROLE_READ, ROLE_WRITE, ROLE_DELETE, SECURITY_READ,
                        SECURITY_WRITE, SITE_DELETE, SITE_PUBLISH, SITE_READ, SITE_WRITE,
                        STATIC_FILE_DELETE, STATIC_FILE_READ, STATIC_FILE_WRITE, WORKBENCH_READ,
                        WORKFLOW_DEF_DELETE, WORKFLOW_DEF_WRITE, WORKFLOW_DEF_READ,
                        WORKFLOW_SUPERVISOR, AuthzCapabilities.MANAGE_ROLES,
                        AuthzCapabilities.MANAGE_CAPABILITIES, CMSCapabilities.ADD,
                        CMSCapabilities.CANCEL_WF_ACTIVITY, CMSCapabilities.CANCEL_WF_PROCESS,
                        CMSCapabilities.CREATE_PROJECT, CMSCapabilities.CREATE_RECORD,
                        CMSCapabilities.CREATE_RECORD_SOURCE, CMSCapabilities.CREATE_ROOT_PROJECT,
                        CMSCapabilities.CREATE_STATIC_FILE, CMSCapabilities.CREATE_WF_PAYLOAD,
                        CMSCapabilities.CREATE_WORKFLOW_DEFINITION, CMSCapabilities.DELETE,
                        CMSCapabilities.DEPLOY_AND_UNDEPLOY, CMSCapabilities.IMPORT_WF_DEFINITION,
                        CMSCapabilities.MANAGE_WF_ACTIVITY, CMSCapabilities.MANAGE_WF_PROCESS,
                        CMSCapabilities.MODIFY, CMSCapabilities.MODIFY_ACL,
                        CMSCapabilities.MODIFY_TAX_ASSOCS, CMSCapabilities.MODIFY_WF_PAYLOAD,
                        CMSCapabilities.MODIFY_WF_TIMEOUT, CMSCapabilities.PROMOTE_AND_DEMOTE,
                        CMSCapabilities.READ, CMSCapabilities.REASSIGN_WF_ACTIVITY,
                        CMSCapabilities.REGISTER_WF_PROGRAM, CMSCapabilities.SNAPSHOT_CONTENT,
                        VGNEXTDISPLAYVIEW_DELETE, VGNEXTDISPLAYVIEW_READ, VGNEXTDISPLAYVIEW_WRITE,
                        VGNEXTTEMPLATE_DELETE, VGNEXTTEMPLATE_READ, VGNEXTTEMPLATE_WRITE,
                        VGNEXTPAGE_DELETE, VGNEXTPAGE_READ, VGNEXTPAGE_WRITE,
                        VGNEXTSITECTFORMATMAP_READ,
                        VGNEXTSITECTFORMATMAP_WRITE, VGNEXTSITECTFORMATMAP_DELETE,
                        VGNEXTCHANNELNAVCOMPONENT_DELETE, VGNEXTCHANNELNAVCOMPONENT_READ,
                        VGNEXTCHANNELNAVCOMPONENT_WRITE, VGNEXTCONTENTSELECTCOMPONENT_DELETE,
                        VGNEXTCONTENTSELECTCOMPONENT_READ, VGNEXTCONTENTSELECTCOMPONENT_WRITE,
                        VGNEXTMULTISELECT_DELETE, VGNEXTMULTISELECT_READ, VGNEXTMULTISELECT_WRITE,
                        VGNEXTIMAGE_DELETE, VGNEXTIMAGE_READ, VGNEXTIMAGE_WRITE,
                        VGNEXTQUERY_DELETE, VGNEXTQUERY_READ, VGNEXTQUERY_WRITE,
                        VGNEXTTEXTBLOCK_DELETE, VGNEXTTEXTBLOCK_READ, VGNEXTTEXTBLOCK_WRITE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_DELETE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_WRITE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_READ,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_DELETE,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_READ,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_WRITE, VGNEXTTHEME_WRITE,
                        VGNEXTTHEME_READ, VGNEXTTHEME_DELETE, VGNEXTREGIONLAYOUT_WRITE,
                        VGNEXTREGIONLAYOUT_READ, VGNEXTREGIONLAYOUT_DELETE, VGNEXTREGION_WRITE,
                        VGNEXTREGION_READ, VGNEXTREGION_DELETE, VGNEXTPAGELAYOUT_WRITE,
                        VGNEXTPAGELAYOUT_READ, VGNEXTPAGELAYOUT_DELETE,
                        VGNEXTCONTENTINSTANCEPAGE_WRITE, VGNEXTCONTENTINSTANCEPAGE_READ,
                        VGNEXTCONTENTINSTANCEPAGE_DELETE, CLEARCACHECONTENTTYPE_DELETE,
                        CLEARCACHECONTENTTYPE_READ, CLEARCACHECONTENTTYPE_WRITE,
                        OBJECT_INSPECTOR, PRESENTATION, MODIFY_HPD_CACHING_INFO,
                        CATEGORY_WRITE, CATEGORY_DELETE, VGNEXTFRIENDLYURL_READ,
                        VGNEXTFRIENDLYURL_WRITE, VGNEXTFRIENDLYURL_DELETE, VGNEXTFEATURE_DELETE,
                        VGNEXTFEATURE_READ, VGNEXTFEATURE_WRITE, VGNEXTWEBQUERY_DELETE,
                        VGNEXTWEBQUERY_READ, VGNEXTWEBQUERY_WRITE
                }, InstallMsg.getMsgObject("54").localize());

        // A wide grant, but narrower than the manager's. It has no ROLE_*, SECURITY_* or
        // workflow-definition capabilities and no MANAGE_ROLES, and only the READ form of the
        // template, display-view, theme, page-layout and region-layout capabilities.
        initRole(ROLE_PRESENTATION_CONTRIBUTOR,
                InstallMsg.getMsgObject("53").localize(),
                new Capability[] {
                        APPROVE, CHANNEL_DELETE, CHANNEL_READ,
                        CHANNEL_WRITE, CATEGORY_DELETE, CATEGORY_READ,
                        CATEGORY_WRITE, CONTENT_READ, CONTENT_TYPE_READ, MODIFY_CHANNEL_ASSOC,
                        PROJECT_DELETE, PROJECT_WRITE,
                        PROJECT_READ, SITE_READ, STATIC_FILE_READ,
                        STATIC_FILE_WRITE, CMSCapabilities.ADD,
                        CMSCapabilities.CREATE_RECORD, CMSCapabilities.CREATE_RECORD_SOURCE,
                        CMSCapabilities.CREATE_STATIC_FILE, CMSCapabilities.CREATE_WF_PAYLOAD,
                        CMSCapabilities.DELETE, CMSCapabilities.DEPLOY_AND_UNDEPLOY,
                        CMSCapabilities.MANAGE_WF_ACTIVITY, CMSCapabilities.MANAGE_WF_PROCESS,
                        CMSCapabilities.MODIFY, CMSCapabilities.MODIFY_ACL,
                        CMSCapabilities.MODIFY_TAX_ASSOCS, CMSCapabilities.MODIFY_WF_PAYLOAD,
                        CMSCapabilities.PROMOTE_AND_DEMOTE, CMSCapabilities.READ,
                        CMSCapabilities.SNAPSHOT_CONTENT, CMSCapabilities.CREATE_PROJECT,
                        CMSCapabilities.CREATE_ROOT_PROJECT, VGNEXTDISPLAYVIEW_READ,
                        VGNEXTPAGE_DELETE, VGNEXTPAGE_READ, VGNEXTPAGE_WRITE,
                        VGNEXTTEMPLATE_READ,
                        VGNEXTCHANNELNAVCOMPONENT_DELETE, VGNEXTCHANNELNAVCOMPONENT_READ,
                        VGNEXTCHANNELNAVCOMPONENT_WRITE, VGNEXTCONTENTSELECTCOMPONENT_DELETE,
                        VGNEXTCONTENTSELECTCOMPONENT_READ, VGNEXTCONTENTSELECTCOMPONENT_WRITE,
                        VGNEXTMULTISELECT_DELETE, VGNEXTMULTISELECT_READ,
                        VGNEXTMULTISELECT_WRITE, VGNEXTIMAGE_DELETE,
                        VGNEXTIMAGE_READ, VGNEXTIMAGE_WRITE,
                        VGNEXTQUERY_DELETE, VGNEXTQUERY_READ, VGNEXTQUERY_WRITE,
                        VGNEXTTEXTBLOCK_DELETE, VGNEXTTEXTBLOCK_READ,
                        VGNEXTTEXTBLOCK_WRITE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_DELETE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_WRITE,
                        VGN_EXT_SEARCH_RESULTS_COMPONENT_READ,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_DELETE,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_READ,
                        VGN_EXT_SEARCH_TOOLBAR_COMPONENT_WRITE,
                        VGNEXTREGIONLAYOUT_READ, VGNEXTREGION_WRITE,
                        VGNEXTREGION_READ, VGNEXTREGION_DELETE, VGNEXTPAGELAYOUT_READ,
                        VGNEXTTHEME_READ, VGNEXTCONTENTINSTANCEPAGE_DELETE,
                        VGNEXTCONTENTINSTANCEPAGE_READ, VGNEXTCONTENTINSTANCEPAGE_WRITE,
                        CLEARCACHECONTENTTYPE_DELETE, CLEARCACHECONTENTTYPE_READ,
                        CLEARCACHECONTENTTYPE_WRITE, VGNEXTSITECTFORMATMAP_READ,
                        VGNEXTFRIENDLYURL_DELETE, VGNEXTFRIENDLYURL_READ,
                        VGNEXTFRIENDLYURL_WRITE, VGNEXTFEATURE_READ,
                        VGNEXTWEBQUERY_READ, SITE_PUBLISH, MODIFY_HPD_CACHING_INFO
                }, InstallMsg.getMsgObject("55").localize());

    }

    /**
     * Builds a fresh PRESENTATION capability by name instead of using the constant; both come from
     * the same createInstance name. Any exception from the manager, checked or not, is wrapped in
     * ConfigException.
     */
    private void createCPSCapabilities() throws ConfigException {
        Capability[] cpsCapabilities = {
                CapabilityDefinition.createInstance("PRESENTATION")
        };

        // Goes through the server-side AuthorizationManager rather than the shared authz
        // operations, so this step does not depend on the static binding.
        AuthorizationManager authzMgr = new AuthorizationManager();
        try {
            authzMgr.createCapabilities(cpsCapabilities);
        } catch (Exception e) {
            throw new ConfigException(e);
        }
    }

    /**
     * Merges the six social application and social services capabilities into both presentation
     * roles, or creates those roles with the six plus defaults when they are absent.
     */
    public void assignVcaCapabilities() throws ConfigException {
        IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
        if (localAuthzOps != null) {
            mAuthzOps = localAuthzOps;
        }

        initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject("52").localize(),
                new Capability[] {
                        VGN_EXT_SOCIAL_APPLICATION_COMPONENT_DELETE,
                        VGN_EXT_SOCIAL_APPLICATION_COMPONENT_READ,
                        VGN_EXT_SOCIAL_APPLICATION_COMPONENT_WRITE,
                        VGN_EXT_SOCIAL_SERVICES_COMPONENT_DELETE,
                        VGN_EXT_SOCIAL_SERVICES_COMPONENT_READ,
                        VGN_EXT_SOCIAL_SERVICES_COMPONENT_WRITE
                }, InstallMsg.getMsgObject("54").localize());

        initRole(ROLE_PRESENTATION_CONTRIBUTOR,
                InstallMsg.getMsgObject("53").localize(),
                new Capability[] {
                        VGN_EXT_SOCIAL_APPLICATION_COMPONENT_DELETE,
                        VGN_EXT_SOCIAL_APPLICATION_COMPONENT_READ,
                        VGN_EXT_SOCIAL_APPLICATION_COMPONENT_WRITE,
                        VGN_EXT_SOCIAL_SERVICES_COMPONENT_DELETE,
                        VGN_EXT_SOCIAL_SERVICES_COMPONENT_READ,
                        VGN_EXT_SOCIAL_SERVICES_COMPONENT_WRITE
                }, InstallMsg.getMsgObject("55").localize());

    }

    /**
     * Registers ARCHIVE first, so the capability exists before any grant. It then adds ARCHIVE to
     * Presentation Manager only when that role exists; Presentation Contributor is not touched.
     */
    public void createAndAssignArchiveCapabilities() throws ConfigException {
        createArchiveCapabilities();
        IAuthzOps localAuthzOps = ConfigUtil.getAuthzOps();
        if (localAuthzOps != null) {
            mAuthzOps = localAuthzOps;
        }

        try {
            // When the role is missing, nothing is granted and the method returns normally. A
            // NOT_FOUND from this check is swallowed the same way.
            if (mAuthzOps.isRoleValid(ROLE_PRESENTATION_MANAGER)) {
                initRole(ROLE_PRESENTATION_MANAGER, InstallMsg.getMsgObject("52").localize(),
                        new Capability[] {
                                ARCHIVE
                        },
                        InstallMsg.getMsgObject("54").localize());
            }
        } catch (AuthzException ae) {
            // Errors other than NOT_FOUND are logged with message key 30 and rethrown as
            // AUTHZ_ERROR. ConfigException from initRole passes through unchanged.
            if (!ae.getErrorCode().equals(AuthzErrorCode.NOT_FOUND)) {
                MsgObject mo = InstallMsg.getMsgObject("30", ROLE_PRESENTATION_MANAGER);
                ConsoleInit.logError(mo, ae);
                throw new ConfigException(ConfigErrorCode.AUTHZ_ERROR, mo.localize(), ae);
            }
        }

    }

    private void createArchiveCapabilities() throws ConfigException {

        // Like createCPSCapabilities, it uses a new AuthorizationManager for each call, and any
        // exception it raises is wrapped in ConfigException.
        AuthorizationManager authzMgr = new AuthorizationManager();
        try {
            authzMgr.createCapabilities(new Capability[] {
                    ARCHIVE
            });
        } catch (Exception e) {
            throw new ConfigException(e);
        }

    }
}
