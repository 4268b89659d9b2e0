/*
 * Collects fixed Capability values as static fields, so other code can name a capability by field
 * instead of rebuilding it from strings. Most fields are built here once, when the class
 * initializes, from an application-name string and a capability-name string. One field uses
 * PWS_APP_NAME, six use CS_APP_NAME, and the VCM_APP_NAME constants fill the rest of the built
 * ones. Five fields are taken from AuthzCapabilities in the client package rather than built here.
 * The same name string can appear under two application names, so the two constructor arguments
 * together tell such fields apart.
 */
package com.garderen.authz;

import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.Capability;

/**
 * Static holder with no methods. Callers only read its fields. Each new Capability field holds one
 * instance, created during class initialization and shared by every reader.
 */
public class Capabilities
{
	/**
	 * A static final String set from a literal is a compile-time constant, so javac copies its
	 * value into each class that reads it. Changing a value here takes effect in those classes
	 * only after they are recompiled.
	 */
	public static final String VCM_APP_NAME = "VCM";
	public static final String PWS_APP_NAME = "PWS";
    public static final String AUTH_APP_NAME = "AUTH";
    /**
     * CS_APP_NAME is read only by the block of six CS_ constants further down. Each of those pairs
     * it with a name that also occurs under VCM_APP_NAME or PWS_APP_NAME.
     */
    public static final String CS_APP_NAME = "CS";

    /**
     * The private constructor stops the class from being instantiated. Every member is static, so
     * an instance would carry nothing.
     */
    private Capabilities(){}

    /**
     * PWS_ADMINISTRATOR uses the same "ADMINISTRATOR" name string as ADMINISTRATOR (VCM) and
     * CS_ADMINISTRATOR. Only the application-name argument separates the three.
     */
    public static final Capability PWS_ADMINISTRATOR = new Capability(PWS_APP_NAME, "ADMINISTRATOR");
    /**
     * These aliases let callers reach the client library's capabilities through this class.
     * Reading AuthzCapabilities.MANAGE_CAPABILITIES first makes the JVM initialize
     * AuthzCapabilities, because a Capability object is not a compile-time constant.
     */
    public static final Capability MANAGE_CAPABILITIES = AuthzCapabilities.MANAGE_CAPABILITIES;
    /**
     * Each of these four fields is assigned once, during this class's initialization, with the
     * reference AuthzCapabilities held at that moment. The two fields are separate variables
     * afterwards, so a later assignment to either one does not change the other.
     */
    public static Capability MANAGE_ROLES = AuthzCapabilities.MANAGE_ROLES;
    public static Capability MANAGE_ATTRIBUTES = AuthzCapabilities.MANAGE_ATTRIBUTES;
    public static Capability MANAGE_ADMINISTRATOR = AuthzCapabilities.MANAGE_ADMINISTRATOR;
    /**
     * DELEGATE_TO_ROLE is the client library's object. VCM_DELEGATE_TO_ROLE, further down, is
     * built here from the same "DELEGATE_TO_ROLE" name under VCM_APP_NAME, so the two need not be
     * the same object.
     */
    public static Capability DELEGATE_TO_ROLE = AuthzCapabilities.DELEGATE_TO_ROLE;

    /**
     * From here on, apart from the CS_ block, each built capability passes VCM_APP_NAME, and its
     * name string usually matches the field name exactly.
     */
    public static final Capability APPROVE = new Capability(VCM_APP_NAME, "APPROVE");

    /**
     * ADMINISTRATOR is the VCM variant of a name string shared with PWS_ADMINISTRATOR and
     * CS_ADMINISTRATOR. Pick the field by application, not by the name alone.
     */
    public static final Capability ADMINISTRATOR = new Capability(VCM_APP_NAME, "ADMINISTRATOR");
    public static final Capability ADD = new Capability(VCM_APP_NAME, "ADD");
    /**
     * READ, MODIFY and MODIFY_ACL have CS_ twins further down with identical name strings. READ is
     * also a separate string from the narrower CONTENT_READ, PROJECT_READ and similar fields.
     */
    public static final Capability READ = new Capability(VCM_APP_NAME, "READ");
    public static final Capability DELETE = new Capability(VCM_APP_NAME, "DELETE");
    public static final Capability MODIFY = new Capability(VCM_APP_NAME, "MODIFY");
    public static final Capability MODIFY_ACL = new Capability(VCM_APP_NAME, "MODIFY_ACL");
    /**
     * Each "_AND_" name is one capability string, not two. DEPLOY_AND_UNDEPLOY, for example, is a
     * single value, and nothing in this class splits it into separate deploy and undeploy
     * capabilities.
     */
    public static final Capability DEPLOY_AND_UNDEPLOY = new Capability(VCM_APP_NAME, "DEPLOY_AND_UNDEPLOY");
    public static final Capability PROMOTE_AND_DEMOTE = new Capability(VCM_APP_NAME, "PROMOTE_AND_DEMOTE");
    /**
     * CREATE_ROOT_PROJECT and CREATE_PROJECT are distinct strings. CREATE_PROJECT is also distinct
     * from PROJECT_WRITE further down, because the verb comes first here and last there.
     */
    public static final Capability CREATE_ROOT_PROJECT = new Capability(VCM_APP_NAME, "CREATE_ROOT_PROJECT");
    public static final Capability CREATE_PROJECT = new Capability(VCM_APP_NAME, "CREATE_PROJECT");
    public static final Capability CREATE_RECORD = new Capability(VCM_APP_NAME, "CREATE_RECORD");
    public static final Capability CREATE_RECORD_SOURCE = new Capability(VCM_APP_NAME, "CREATE_RECORD_SOURCE");
    public static final Capability CREATE_FILE_SOURCE = new Capability(VCM_APP_NAME, "CREATE_FILE_SOURCE");
    public static final Capability CREATE_TAXONOMY = new Capability(VCM_APP_NAME, "CREATE_TAXONOMY");
    /**
     * The abbreviated name "MODIFY_TAX_ASSOCS" is the value the Capability receives. Spelling it
     * out in full would make a different string.
     */
    public static final Capability MODIFY_TAX_ASSOCS = new Capability(VCM_APP_NAME, "MODIFY_TAX_ASSOCS");
    public static final Capability CREATE_OBJECT_GROUP = new Capability(VCM_APP_NAME, "CREATE_OBJECT_GROUP");
    public static final Capability SNAPSHOT_CONTENT = new Capability(VCM_APP_NAME, "SNAPSHOT_CONTENT");
    public static final Capability MODIFY_DEPLOYMENT_TYPES = new Capability(VCM_APP_NAME, "MODIFY_DEPLOYMENT_TYPES");
    public static final Capability PURGE_AND_RESTORE = new Capability(VCM_APP_NAME, "PURGE_AND_RESTORE");
    public static final Capability RESYNCH_OPERATIONS = new Capability(VCM_APP_NAME, "RESYNCH_OPERATIONS");
    public static final Capability SYSTEM_OPERATIONS = new Capability(VCM_APP_NAME, "SYSTEM_OPERATIONS");

    /**
     * The workflow names mix the full word WORKFLOW with the short form WF, for example
     * CREATE_WORKFLOW_DEFINITION against IMPORT_WF_DEFINITION. Each string must be matched exactly
     * as written.
     */
    public static final Capability CREATE_WORKFLOW_DEFINITION = new Capability(VCM_APP_NAME, "CREATE_WORKFLOW_DEFINITION");
    public static final Capability MODIFY_WF_PAYLOAD = new Capability(VCM_APP_NAME, "MODIFY_WF_PAYLOAD");
    public static final Capability CREATE_WF_PAYLOAD = new Capability(VCM_APP_NAME, "CREATE_WF_PAYLOAD");
    public static final Capability IMPORT_WF_DEFINITION = new Capability(VCM_APP_NAME, "IMPORT_WF_DEFINITION");
    public static final Capability MANAGE_WF_PROCESS = new Capability(VCM_APP_NAME, "MANAGE_WF_PROCESS");
    public static final Capability CANCEL_WF_PROCESS = new Capability(VCM_APP_NAME, "CANCEL_WF_PROCESS");
    public static final Capability REASSIGN_WF_ACTIVITY = new Capability(VCM_APP_NAME, "REASSIGN_WF_ACTIVITY");
    public static final Capability MANAGE_WF_ACTIVITY = new Capability(VCM_APP_NAME, "MANAGE_WF_ACTIVITY");
    public static final Capability CANCEL_WF_ACTIVITY = new Capability(VCM_APP_NAME, "CANCEL_WF_ACTIVITY");
    public static final Capability REGISTER_WF_PROGRAM = new Capability(VCM_APP_NAME, "REGISTER_WF_PROGRAM");
    public static final Capability MODIFY_WF_TIMEOUT = new Capability(VCM_APP_NAME, "MODIFY_WF_TIMEOUT");

    /**
     * EXPORT_PACKAGE and IMPORT_PACKAGE are separate strings from CREATE_PACKAGE_FILE and
     * CREATE_PACKAGE_MANIFEST, declared near the end of the class.
     */
    public static final Capability EXPORT_PACKAGE = new Capability(VCM_APP_NAME, "EXPORT_PACKAGE");
    public static final Capability IMPORT_PACKAGE = new Capability(VCM_APP_NAME, "IMPORT_PACKAGE");

    /**
     * PREFERENCES_MANAGE and PROD_FEATURE_SHARE put the object before the verb, unlike the
     * verb-first names just above.
     */
    public static final Capability PREFERENCES_MANAGE = new Capability(VCM_APP_NAME, "PREFERENCES_MANAGE");

    public static final Capability PROD_FEATURE_SHARE = new Capability(VCM_APP_NAME, "PROD_FEATURE_SHARE");

	/**
	 * VCM_DELEGATE_TO_ROLE is the only field here whose name has the VCM_ prefix. The prefix keeps
	 * it from clashing with the DELEGATE_TO_ROLE field taken from AuthzCapabilities, while its
	 * string stays plain "DELEGATE_TO_ROLE".
	 */
	public static final Capability VCM_DELEGATE_TO_ROLE = new Capability(VCM_APP_NAME, "DELEGATE_TO_ROLE");

    /**
     * From here, most groups follow an OBJECT_ACTION pattern with DELETE, READ and WRITE suffixes.
     * CATEGORY_DELETE is "CATEGORY" joined to "DELETE" with an underscore.
     */
    public static final Capability CATEGORY_DELETE =
            new Capability(VCM_APP_NAME, "CATEGORY_DELETE");
    public static final Capability CATEGORY_READ =
            new Capability(VCM_APP_NAME, "CATEGORY_READ");
    public static final Capability CATEGORY_WRITE =
            new Capability(VCM_APP_NAME, "CATEGORY_WRITE");

    public static final Capability CHANNEL_DELETE =
            new Capability(VCM_APP_NAME, "CHANNEL_DELETE");
    public static final Capability CHANNEL_READ =
            new Capability(VCM_APP_NAME, "CHANNEL_READ");
    public static final Capability CHANNEL_WRITE =
            new Capability(VCM_APP_NAME, "CHANNEL_WRITE");

    /**
     * CONTENT_READ stands alone, with no write or delete partner declared beside it.
     */
    public static final Capability CONTENT_READ =
            new Capability(VCM_APP_NAME, "CONTENT_READ");

    public static final Capability CONTENT_TYPE_DELETE =
            new Capability(VCM_APP_NAME, "CONTENT_TYPE_DELETE");
    public static final Capability CONTENT_TYPE_READ =
            new Capability(VCM_APP_NAME, "CONTENT_TYPE_READ");
    public static final Capability CONTENT_TYPE_WRITE =
            new Capability(VCM_APP_NAME, "CONTENT_TYPE_WRITE");

    public static final Capability MODIFY_CHANNEL_ASSOC =
            new Capability(VCM_APP_NAME, "MODIFY_CHANNEL_ASSOC");

    public static final Capability OBJECT_TYPE_DELETE =
            new Capability(VCM_APP_NAME, "OBJECT_TYPE_DELETE");
    public static final Capability OBJECT_TYPE_READ =
            new Capability(VCM_APP_NAME, "OBJECT_TYPE_READ");
    public static final Capability OBJECT_TYPE_WRITE =
            new Capability(VCM_APP_NAME, "OBJECT_TYPE_WRITE");

    /**
     * The PROJECT_ triple names an object type, whereas CREATE_PROJECT and CREATE_ROOT_PROJECT
     * above are verb-first creation capabilities.
     */
    public static final Capability PROJECT_DELETE =
            new Capability(VCM_APP_NAME, "PROJECT_DELETE");
    public static final Capability PROJECT_READ =
            new Capability(VCM_APP_NAME, "PROJECT_READ");
    public static final Capability PROJECT_WRITE =
            new Capability(VCM_APP_NAME, "PROJECT_WRITE");

    /**
     * ROLE_DELETE, ROLE_READ and ROLE_WRITE are VCM strings built here. MANAGE_ROLES comes from
     * AuthzCapabilities and is a different field.
     */
    public static final Capability ROLE_DELETE =
            new Capability(VCM_APP_NAME, "ROLE_DELETE");
    public static final Capability ROLE_READ =
            new Capability(VCM_APP_NAME, "ROLE_READ");
    public static final Capability ROLE_WRITE =
            new Capability(VCM_APP_NAME, "ROLE_WRITE");

    /**
     * The security group is a READ and WRITE pair.
     */
    public static final Capability SECURITY_READ =
            new Capability(VCM_APP_NAME, "SECURITY_READ");
    public static final Capability SECURITY_WRITE =
            new Capability(VCM_APP_NAME, "SECURITY_WRITE");

    /**
     * The site group has four actions: DELETE, PUBLISH, READ and WRITE. SITE_PUBLISH is the only
     * "_PUBLISH" suffix in the class.
     */
    public static final Capability SITE_DELETE =
            new Capability(VCM_APP_NAME, "SITE_DELETE");
    public static final Capability SITE_PUBLISH =
            new Capability(VCM_APP_NAME, "SITE_PUBLISH");
    public static final Capability SITE_READ =
            new Capability(VCM_APP_NAME, "SITE_READ");
    public static final Capability SITE_WRITE =
            new Capability(VCM_APP_NAME, "SITE_WRITE");

    /**
     * The static file group keeps the usual triple. CREATE_STATIC_FILE then adds a verb-first
     * name, so "STATIC_FILE_WRITE" and "CREATE_STATIC_FILE" are separate strings.
     */
    public static final Capability STATIC_FILE_DELETE =
            new Capability(VCM_APP_NAME, "STATIC_FILE_DELETE");
    public static final Capability STATIC_FILE_READ =
            new Capability(VCM_APP_NAME, "STATIC_FILE_READ");
    public static final Capability STATIC_FILE_WRITE =
            new Capability(VCM_APP_NAME, "STATIC_FILE_WRITE");
    public static final Capability CREATE_STATIC_FILE =
            new Capability(VCM_APP_NAME, "CREATE_STATIC_FILE");

    /**
     * WORKBENCH_READ is a single read capability with no partners.
     */
    public static final Capability WORKBENCH_READ =
            new Capability(VCM_APP_NAME, "WORKBENCH_READ");

    /**
     * The workflow definition triple is declared DELETE, WRITE, READ. Static final fields of this
     * kind are independent, so declaration order changes nothing here.
     */
    public static final Capability WORKFLOW_DEF_DELETE =
            new Capability(VCM_APP_NAME, "WORKFLOW_DEF_DELETE");
    public static final Capability WORKFLOW_DEF_WRITE =
            new Capability(VCM_APP_NAME, "WORKFLOW_DEF_WRITE");
    public static final Capability WORKFLOW_DEF_READ =
            new Capability(VCM_APP_NAME, "WORKFLOW_DEF_READ");

    /**
     * WORKFLOW_SUPERVISOR, ARCHIVE, OBJECT_INSPECTOR and PRESENTATION carry no action suffix.
     */
    public static final Capability WORKFLOW_SUPERVISOR =
            new Capability(VCM_APP_NAME, "WORKFLOW_SUPERVISOR");

    public static final Capability ARCHIVE = new Capability(VCM_APP_NAME, "ARCHIVE");

    /**
     * AS_LOCALE names keep the "AS_" prefix inside the string, so "AS_LOCALE_READ" is the value to
     * match, not "LOCALE_READ".
     */
    public static final Capability AS_LOCALE_DELETE =
            new Capability(VCM_APP_NAME, "AS_LOCALE_DELETE");
    public static final Capability AS_LOCALE_READ =
            new Capability(VCM_APP_NAME, "AS_LOCALE_READ");
    public static final Capability AS_LOCALE_WRITE =
            new Capability(VCM_APP_NAME, "AS_LOCALE_WRITE");

    public static final Capability OBJECT_LABEL_DELETE =
            new Capability(VCM_APP_NAME, "OBJECT_LABEL_DELETE");
    public static final Capability OBJECT_LABEL_READ =
            new Capability(VCM_APP_NAME, "OBJECT_LABEL_READ");
    public static final Capability OBJECT_LABEL_WRITE =
            new Capability(VCM_APP_NAME, "OBJECT_LABEL_WRITE");

    /**
     * The VGNEXT groups repeat the field name exactly as the string. VGNEXTDISPLAYVIEW_READ holds
     * "VGNEXTDISPLAYVIEW_READ".
     */
    public static final Capability VGNEXTDISPLAYVIEW_READ =
            new Capability(VCM_APP_NAME, "VGNEXTDISPLAYVIEW_READ");
    public static final Capability VGNEXTDISPLAYVIEW_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTDISPLAYVIEW_WRITE");
    public static final Capability VGNEXTDISPLAYVIEW_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTDISPLAYVIEW_DELETE");

    public static final Capability VGNEXTTEMPLATE_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTTEMPLATE_DELETE");
    public static final Capability VGNEXTTEMPLATE_READ =
            new Capability(VCM_APP_NAME, "VGNEXTTEMPLATE_READ");
    public static final Capability VGNEXTTEMPLATE_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTTEMPLATE_WRITE");

    public static final Capability VGNEXTPAGE_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTPAGE_DELETE");
    public static final Capability VGNEXTPAGE_READ =
            new Capability(VCM_APP_NAME, "VGNEXTPAGE_READ");
    public static final Capability VGNEXTPAGE_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTPAGE_WRITE");

    /**
     * VGNEXTSITECTFORMATMAP is used as it stands in both field and string.
     */
    public static final Capability VGNEXTSITECTFORMATMAP_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTSITECTFORMATMAP_DELETE");
    public static final Capability VGNEXTSITECTFORMATMAP_READ =
            new Capability(VCM_APP_NAME, "VGNEXTSITECTFORMATMAP_READ");
    public static final Capability VGNEXTSITECTFORMATMAP_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTSITECTFORMATMAP_WRITE");

    public static final Capability VGNEXTCHANNELNAVCOMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTCHANNELNAVCOMPONENT_DELETE");
    public static final Capability VGNEXTCHANNELNAVCOMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTCHANNELNAVCOMPONENT_READ");
    public static final Capability VGNEXTCHANNELNAVCOMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTCHANNELNAVCOMPONENT_WRITE");

    public static final Capability VGNEXTCONTENTSELECTCOMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTCONTENTSELECTCOMPONENT_DELETE");
    public static final Capability VGNEXTCONTENTSELECTCOMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTCONTENTSELECTCOMPONENT_READ");
    public static final Capability VGNEXTCONTENTSELECTCOMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTCONTENTSELECTCOMPONENT_WRITE");

    public static final Capability VGNEXTMULTISELECT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTMULTISELECT_DELETE");
    public static final Capability VGNEXTMULTISELECT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTMULTISELECT_READ");
    public static final Capability VGNEXTMULTISELECT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTMULTISELECT_WRITE");

    public static final Capability VGNEXTIMAGE_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTIMAGE_DELETE");
    public static final Capability VGNEXTIMAGE_READ =
            new Capability(VCM_APP_NAME, "VGNEXTIMAGE_READ");
    public static final Capability VGNEXTIMAGE_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTIMAGE_WRITE");

    public static final Capability VGNEXTQUERY_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTQUERY_DELETE");
    public static final Capability VGNEXTQUERY_READ =
            new Capability(VCM_APP_NAME, "VGNEXTQUERY_READ");
    public static final Capability VGNEXTQUERY_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTQUERY_WRITE");

    public static final Capability VGNEXTFEATURE_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTFEATURE_DELETE");
    public static final Capability VGNEXTFEATURE_READ =
            new Capability(VCM_APP_NAME, "VGNEXTFEATURE_READ");
    public static final Capability VGNEXTFEATURE_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTFEATURE_WRITE");

    public static final Capability VGNEXTPRESENTATIONPROPERTYGROUP_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTPRESENTATIONPROPERTYGROUP_DELETE");
    public static final Capability VGNEXTPRESENTATIONPROPERTYGROUP_READ =
            new Capability(VCM_APP_NAME, "VGNEXTPRESENTATIONPROPERTYGROUP_READ");
    public static final Capability VGNEXTPRESENTATIONPROPERTYGROUP_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTPRESENTATIONPROPERTYGROUP_WRITE");

    public static final Capability VGNEXTPRESENTATIONRESOURCE_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTPRESENTATIONRESOURCE_DELETE");
    public static final Capability VGNEXTPRESENTATIONRESOURCE_READ =
            new Capability(VCM_APP_NAME, "VGNEXTPRESENTATIONRESOURCE_READ");
    public static final Capability VGNEXTPRESENTATIONRESOURCE_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTPRESENTATIONRESOURCE_WRITE");

    public static final Capability VGNEXTWEBQUERY_READ =
            new Capability(VCM_APP_NAME, "VGNEXTWEBQUERY_READ");
    public static final Capability VGNEXTWEBQUERY_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTWEBQUERY_WRITE");
    public static final Capability VGNEXTWEBQUERY_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTWEBQUERY_DELETE");

    public static final Capability VGNEXTTEXTBLOCK_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTTEXTBLOCK_DELETE");
    public static final Capability VGNEXTTEXTBLOCK_READ =
            new Capability(VCM_APP_NAME, "VGNEXTTEXTBLOCK_READ");
    public static final Capability VGNEXTTEXTBLOCK_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTTEXTBLOCK_WRITE");

    /**
     * The theme, region layout, region, page layout, content instance page and friendly URL groups
     * are each declared WRITE, READ, DELETE, with a blank line between fields.
     */
    public static final Capability VGNEXTTHEME_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTTHEME_WRITE");

    public static final Capability VGNEXTTHEME_READ =
            new Capability(VCM_APP_NAME, "VGNEXTTHEME_READ");

    public static final Capability VGNEXTTHEME_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTTHEME_DELETE");

    public static final Capability VGNEXTREGIONLAYOUT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTREGIONLAYOUT_WRITE");

    public static final Capability VGNEXTREGIONLAYOUT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTREGIONLAYOUT_READ");

    public static final Capability VGNEXTREGIONLAYOUT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTREGIONLAYOUT_DELETE");

    public static final Capability VGNEXTREGION_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTREGION_WRITE");

    public static final Capability VGNEXTREGION_READ =
            new Capability(VCM_APP_NAME, "VGNEXTREGION_READ");

    public static final Capability VGNEXTREGION_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTREGION_DELETE");

    public static final Capability VGNEXTPAGELAYOUT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTPAGELAYOUT_WRITE");

    public static final Capability VGNEXTPAGELAYOUT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTPAGELAYOUT_READ");

    public static final Capability VGNEXTPAGELAYOUT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTPAGELAYOUT_DELETE");

    public static final Capability VGNEXTCONTENTINSTANCEPAGE_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTCONTENTINSTANCEPAGE_WRITE");

    public static final Capability VGNEXTCONTENTINSTANCEPAGE_READ =
            new Capability(VCM_APP_NAME, "VGNEXTCONTENTINSTANCEPAGE_READ");

    public static final Capability VGNEXTCONTENTINSTANCEPAGE_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTCONTENTINSTANCEPAGE_DELETE");

    public static final Capability VGNEXTFRIENDLYURL_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTFRIENDLYURL_WRITE");

    public static final Capability VGNEXTFRIENDLYURL_READ =
            new Capability(VCM_APP_NAME, "VGNEXTFRIENDLYURL_READ");

    public static final Capability VGNEXTFRIENDLYURL_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTFRIENDLYURL_DELETE");

    /**
     * CLEARCACHECONTENTTYPE is one word in the string. It is not split into clear-cache and
     * content-type parts.
     */
    public static final Capability CLEARCACHECONTENTTYPE_DELETE =
            new Capability(VCM_APP_NAME, "CLEARCACHECONTENTTYPE_DELETE");
    public static final Capability CLEARCACHECONTENTTYPE_READ =
            new Capability(VCM_APP_NAME, "CLEARCACHECONTENTTYPE_READ");
    public static final Capability CLEARCACHECONTENTTYPE_WRITE =
            new Capability(VCM_APP_NAME, "CLEARCACHECONTENTTYPE_WRITE");

    public static final Capability OBJECT_INSPECTOR =
            new Capability(VCM_APP_NAME, "OBJECT_INSPECTOR");

    /**
     * PRESENTATION is a separate string from PRESENTATION_EDIT, PRESENTATION_DESIGN and
     * PRESENTATION_INTEGRATION declared further down.
     */
    public static final Capability PRESENTATION =
            new Capability(VCM_APP_NAME, "PRESENTATION");

    /**
     * Here the field name has underscores (VGN_EXT_SEARCH_RESULTS_COMPONENT) but the string has
     * none ("VGNEXTSEARCHRESULTSCOMPONENT"). A text search for the string will not find the field
     * name.
     */
    public static final Capability VGN_EXT_SEARCH_RESULTS_COMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTSEARCHRESULTSCOMPONENT_READ");

    public static final Capability VGN_EXT_SEARCH_RESULTS_COMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTSEARCHRESULTSCOMPONENT_DELETE");

    public static final Capability VGN_EXT_SEARCH_RESULTS_COMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTSEARCHRESULTSCOMPONENT_WRITE");

    /**
     * The search toolbar group follows the same rule: the field is
     * VGN_EXT_SEARCH_TOOLBAR_COMPONENT_*, while the strings run together as
     * VGNEXTSEARCHTOOLBARCOMPONENT_*.
     */
    public static final Capability VGN_EXT_SEARCH_TOOLBAR_COMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTSEARCHTOOLBARCOMPONENT_DELETE");
    
    public static final Capability VGN_EXT_SEARCH_TOOLBAR_COMPONENT_READ =
        new Capability(VCM_APP_NAME, "VGNEXTSEARCHTOOLBARCOMPONENT_READ");

    public static final Capability VGN_EXT_SEARCH_TOOLBAR_COMPONENT_WRITE =
        new Capability(VCM_APP_NAME, "VGNEXTSEARCHTOOLBARCOMPONENT_WRITE");

    /**
     * In the social application and social services groups, too, the underscored field names map
     * to strings with the underscores removed, except the one before the action suffix.
     */
    public static final Capability VGN_EXT_SOCIAL_APPLICATION_COMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTSOCIALAPPLICATIONCOMPONENT_READ");
    
    public static final Capability VGN_EXT_SOCIAL_APPLICATION_COMPONENT_DELETE =
        new Capability(VCM_APP_NAME, "VGNEXTSOCIALAPPLICATIONCOMPONENT_DELETE");
    
    public static final Capability VGN_EXT_SOCIAL_APPLICATION_COMPONENT_WRITE =
        new Capability(VCM_APP_NAME, "VGNEXTSOCIALAPPLICATIONCOMPONENT_WRITE");

    public static final Capability VGN_EXT_SOCIAL_SERVICES_COMPONENT_DELETE =
        new Capability(VCM_APP_NAME, "VGNEXTSOCIALSERVICESCOMPONENT_DELETE");
    
    public static final Capability VGN_EXT_SOCIAL_SERVICES_COMPONENT_READ =
        new Capability(VCM_APP_NAME, "VGNEXTSOCIALSERVICESCOMPONENT_READ");
    
    public static final Capability VGN_EXT_SOCIAL_SERVICES_COMPONENT_WRITE =
        new Capability(VCM_APP_NAME, "VGNEXTSOCIALSERVICESCOMPONENT_WRITE");
    
    /**
     * COMPONENT_TEMPLATE_CREATE ends in CREATE, not WRITE, and has no read or delete partner here.
     */
    public static final Capability COMPONENT_TEMPLATE_CREATE =
    		new Capability(VCM_APP_NAME, "COMPONENT_TEMPLATE_CREATE");

    public static final Capability PRESENTATION_EDIT =
            new Capability(VCM_APP_NAME, "PRESENTATION_EDIT");

    public static final Capability PRESENTATION_DESIGN =
            new Capability(VCM_APP_NAME, "PRESENTATION_DESIGN");

    public static final Capability PRESENTATION_INTEGRATION =
            new Capability(VCM_APP_NAME, "PRESENTATION_INTEGRATION");

    /**
     * Java identifiers cannot contain hyphens, so the DSX_ fields use underscores while their
     * strings use hyphens, for example "DSX-MEDIA-IMAGE_READ". Only the underscore before the
     * action stays.
     */
    public static final Capability DSX_MEDIA_IMAGE_READ =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-IMAGE_READ");

    public static final Capability DSX_MEDIA_IMAGE_WRITE =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-IMAGE_WRITE");

    public static final Capability DSX_MEDIA_IMAGE_DELETE =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-IMAGE_DELETE");

    public static final Capability DSX_MEDIA_VIDEO_READ =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-VIDEO_READ");

    public static final Capability DSX_MEDIA_VIDEO_WRITE =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-VIDEO_WRITE");

    public static final Capability DSX_MEDIA_VIDEO_DELETE =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-VIDEO_DELETE");

    public static final Capability DSX_MEDIA_PODCAST_READ =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-PODCAST_READ");

    public static final Capability DSX_MEDIA_PODCAST_WRITE =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-PODCAST_WRITE");

    public static final Capability DSX_MEDIA_PODCAST_DELETE =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-PODCAST_DELETE");

    /**
     * RIACOMPONENT follows the same hyphenated "DSX-MEDIA-" prefix in its strings.
     */
    public static final Capability DSX_MEDIA_RIACOMPONENT_READ =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-RIACOMPONENT_READ");

    public static final Capability DSX_MEDIA_RIACOMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-RIACOMPONENT_WRITE");

    public static final Capability DSX_MEDIA_RIACOMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "DSX-MEDIA-RIACOMPONENT_DELETE");

    /**
     * LINKSETTINGS_READ holds "VGNLINKDEFINITION_READ", so the field name and the string share no
     * stem. Renaming the field leaves the string as it is.
     */
    public static final Capability LINKSETTINGS_READ =
            new Capability(VCM_APP_NAME, "VGNLINKDEFINITION_READ");

    public static final Capability LINKSETTINGS_WRITE =
            new Capability(VCM_APP_NAME, "VGNLINKDEFINITION_WRITE");

    /**
     * MEDIASETTINGS_* maps to "VGNMEDIADEFINITION_*", a READ and WRITE pair.
     */
    public static final Capability MEDIASETTINGS_READ =
            new Capability(VCM_APP_NAME, "VGNMEDIADEFINITION_READ");

    public static final Capability MEDIASETTINGS_WRITE =
            new Capability(VCM_APP_NAME, "VGNMEDIADEFINITION_WRITE");

    /**
     * WINDOWFEATURES_* maps to "VGNWINDOWFEATURES_*", again a READ and WRITE pair.
     */
    public static final Capability WINDOWFEATURES_READ =
            new Capability(VCM_APP_NAME, "VGNWINDOWFEATURES_READ");

    public static final Capability WINDOWFEATURES_WRITE =
            new Capability(VCM_APP_NAME, "VGNWINDOWFEATURES_WRITE");

    /**
     * SEGMENTPROFILE_* holds "VGNSEGMENTPROFILE_*". That differs from VGNSEGMENT_*
     * ("VGNSEGMENT_*") and from SEGMENT_* ("SEGMENT_*") further down, so these are three unrelated
     * string families.
     */
    public static final Capability SEGMENTPROFILE_READ =
            new Capability(VCM_APP_NAME, "VGNSEGMENTPROFILE_READ");

    public static final Capability SEGMENTPROFILE_WRITE =
            new Capability(VCM_APP_NAME, "VGNSEGMENTPROFILE_WRITE");

    public static final Capability SEGMENTPROFILE_DELETE =
            new Capability(VCM_APP_NAME, "VGNSEGMENTPROFILE_DELETE");

    public static final Capability VGNEXTFORMAT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTFORMAT_READ");

    public static final Capability VGNEXTFORMAT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTFORMAT_WRITE");

    public static final Capability VGNEXTFORMAT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTFORMAT_DELETE");

    public static final Capability VGNEXTURLSCHEME_READ =
            new Capability(VCM_APP_NAME, "VGNEXTURLSCHEME_READ");

    public static final Capability VGNEXTURLSCHEME_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTURLSCHEME_WRITE");

    public static final Capability VGNEXTURLSCHEME_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTURLSCHEME_DELETE");

    /**
     * VGNAUDIENCE, VGNSEGMENT and VGNTARGETINGRULE use a "VGN" prefix without "EXT", in both field
     * and string.
     */
    public static final Capability VGNAUDIENCE_READ =
            new Capability(VCM_APP_NAME, "VGNAUDIENCE_READ");

    public static final Capability VGNAUDIENCE_WRITE =
            new Capability(VCM_APP_NAME, "VGNAUDIENCE_WRITE");

    public static final Capability VGNAUDIENCE_DELETE =
            new Capability(VCM_APP_NAME, "VGNAUDIENCE_DELETE");

    public static final Capability VGNSEGMENT_READ =
            new Capability(VCM_APP_NAME, "VGNSEGMENT_READ");

    public static final Capability VGNSEGMENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNSEGMENT_WRITE");

    public static final Capability VGNSEGMENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNSEGMENT_DELETE");

    public static final Capability VGNTARGETINGRULE_READ =
            new Capability(VCM_APP_NAME, "VGNTARGETINGRULE_READ");

    public static final Capability VGNTARGETINGRULE_WRITE =
            new Capability(VCM_APP_NAME, "VGNTARGETINGRULE_WRITE");

    public static final Capability VGNTARGETINGRULE_DELETE =
            new Capability(VCM_APP_NAME, "VGNTARGETINGRULE_DELETE");

    /**
     * TEASERCOMPONENT_* holds "VGNEXTTEASERCOMPONENT_*". The field drops the VGNEXT prefix that
     * the string keeps.
     */
    public static final Capability TEASERCOMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTTEASERCOMPONENT_READ");

    public static final Capability TEASERCOMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTTEASERCOMPONENT_WRITE");

    public static final Capability TEASERCOMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTTEASERCOMPONENT_DELETE");

    /**
     * CAMPAIGNCOMPONENT_* likewise maps to "VGNEXTCAMPAIGNCOMPONENT_*".
     */
    public static final Capability CAMPAIGNCOMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTCAMPAIGNCOMPONENT_READ");

    public static final Capability CAMPAIGNCOMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTCAMPAIGNCOMPONENT_WRITE");

    public static final Capability CAMPAIGNCOMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTCAMPAIGNCOMPONENT_DELETE");

    /**
     * EXTERNAL_CONTENT_CONNECTION_* has underscores inside the field name, while the string is
     * "EXTERNALCONTENTCONNECTION_*".
     */
    public static final Capability EXTERNAL_CONTENT_CONNECTION_READ =
            new Capability(VCM_APP_NAME, "EXTERNALCONTENTCONNECTION_READ");

    public static final Capability EXTERNAL_CONTENT_CONNECTION_WRITE =
            new Capability(VCM_APP_NAME, "EXTERNALCONTENTCONNECTION_WRITE");
    
    public static final Capability EXTERNAL_CONTENT_CONNECTION_DELETE =
            new Capability(VCM_APP_NAME, "EXTERNALCONTENTCONNECTION_DELETE");

    /**
     * VGN_EXT_EXTERNAL_ITEM_PAGE_* maps to "VGNEXTEXTERNALITEMPAGE_*", keeping both EXT and
     * EXTERNAL in the string.
     */
    public static final Capability VGN_EXT_EXTERNAL_ITEM_PAGE_READ =
            new Capability(VCM_APP_NAME, "VGNEXTEXTERNALITEMPAGE_READ");

    public static final Capability VGN_EXT_EXTERNAL_ITEM_PAGE_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTEXTERNALITEMPAGE_WRITE");

    public static final Capability VGN_EXT_EXTERNAL_ITEM_PAGE_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTEXTERNALITEMPAGE_DELETE");
    
    public static final Capability VGNEXTTARGETEDCONTENTCOMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTTARGETEDCONTENTCOMPONENT_READ");

    public static final Capability VGNEXTTARGETEDCONTENTCOMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTTARGETEDCONTENTCOMPONENT_WRITE");

    public static final Capability VGNEXTTARGETEDCONTENTCOMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTTARGETEDCONTENTCOMPONENT_DELETE");
    
    public static final Capability VGNEXTFACETEDSEARCHCOMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTFACETEDSEARCHCOMPONENT_READ");

    public static final Capability VGNEXTFACETEDSEARCHCOMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTFACETEDSEARCHCOMPONENT_WRITE");

    public static final Capability VGNEXTFACETEDSEARCHCOMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTFACETEDSEARCHCOMPONENT_DELETE");    

    public static final Capability VGNEXTSHOPPINGCARTCOMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTSHOPPINGCARTCOMPONENT_READ");

    public static final Capability VGNEXTSHOPPINGCARTCOMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTSHOPPINGCARTCOMPONENT_WRITE");

    public static final Capability VGNEXTSHOPPINGCARTCOMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTSHOPPINGCARTCOMPONENT_DELETE");

    /**
     * VGN_EXTERNAL_SEARCH_RESULTS_COMPONENT_* holds "VGNEXTERNALSEARCHRESULTSCOMPONENT_*". That
     * string is not the "VGNEXTSEARCHRESULTSCOMPONENT_*" of VGN_EXT_SEARCH_RESULTS_COMPONENT
     * above. The two differ by the letters "ERNAL" and are separate capabilities.
     */
    public static final Capability VGN_EXTERNAL_SEARCH_RESULTS_COMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTERNALSEARCHRESULTSCOMPONENT_READ");
    
    public static final Capability VGN_EXTERNAL_SEARCH_RESULTS_COMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTERNALSEARCHRESULTSCOMPONENT_DELETE");
    
    public static final Capability VGN_EXTERNAL_SEARCH_RESULTS_COMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTERNALSEARCHRESULTSCOMPONENT_WRITE");
    
    /**
     * The VGNEXTEXTERNALCONTENTLISTCOMPONENT field names match their strings directly.
     */
    public static final Capability VGNEXTEXTERNALCONTENTLISTCOMPONENT_READ =
        new Capability(VCM_APP_NAME, "VGNEXTEXTERNALCONTENTLISTCOMPONENT_READ");
    
    public static final Capability VGNEXTEXTERNALCONTENTLISTCOMPONENT_DELETE =
        new Capability(VCM_APP_NAME, "VGNEXTEXTERNALCONTENTLISTCOMPONENT_DELETE");
    
    public static final Capability VGNEXTEXTERNALCONTENTLISTCOMPONENT_WRITE =
        new Capability(VCM_APP_NAME, "VGNEXTEXTERNALCONTENTLISTCOMPONENT_WRITE");
    
    /**
     * INNOVATE_PRODUCT is a plain triple. Its strings match the field names.
     */
    public static final Capability INNOVATE_PRODUCT_READ =
            new Capability(VCM_APP_NAME, "INNOVATE_PRODUCT_READ");

    public static final Capability INNOVATE_PRODUCT_WRITE =
            new Capability(VCM_APP_NAME, "INNOVATE_PRODUCT_WRITE");

    public static final Capability INNOVATE_PRODUCT_DELETE =
            new Capability(VCM_APP_NAME, "INNOVATE_PRODUCT_DELETE");

    /**
     * These three creation capabilities are verb-first and single-action.
     */
    public static final Capability CREATE_DEPLOYMENT_GROUP =
            new Capability(VCM_APP_NAME, "CREATE_DEPLOYMENT_GROUP");

    public static final Capability CREATE_PACKAGE_FILE =
            new Capability(VCM_APP_NAME, "CREATE_PACKAGE_FILE");

    public static final Capability CREATE_PACKAGE_MANIFEST =
            new Capability(VCM_APP_NAME, "CREATE_PACKAGE_MANIFEST");

    /**
     * The SEGMENT_, CRITERION_ and PROFILE_ triples have unprefixed strings, separate from the
     * VGN-prefixed segment families above.
     */
    public static final Capability SEGMENT_DELETE =
            new Capability(VCM_APP_NAME, "SEGMENT_DELETE");

    public static final Capability SEGMENT_READ =
            new Capability(VCM_APP_NAME, "SEGMENT_READ");

    public static final Capability SEGMENT_WRITE =
            new Capability(VCM_APP_NAME, "SEGMENT_WRITE");

    public static final Capability CRITERION_DELETE =
            new Capability(VCM_APP_NAME, "CRITERION_DELETE");

    public static final Capability CRITERION_READ =
            new Capability(VCM_APP_NAME, "CRITERION_READ");

    public static final Capability CRITERION_WRITE =
            new Capability(VCM_APP_NAME, "CRITERION_WRITE");

    /**
     * INTERACTIONS_READ has no write or delete partner.
     */
    public static final Capability INTERACTIONS_READ =
            new Capability(VCM_APP_NAME, "INTERACTIONS_READ");

    public static final Capability PROFILE_DELETE =
            new Capability(VCM_APP_NAME, "PROFILE_DELETE");

    public static final Capability PROFILE_READ =
            new Capability(VCM_APP_NAME, "PROFILE_READ");

    public static final Capability PROFILE_WRITE =
            new Capability(VCM_APP_NAME, "PROFILE_WRITE");

    /**
     * VGNEXTMEDIAIMAGE_* and VGNEXTMEDIAVIDEO_* are different strings from the hyphenated
     * "DSX-MEDIA-IMAGE_*" and "DSX-MEDIA-VIDEO_*" fields.
     */
    public static final Capability VGNEXTMEDIAIMAGE_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTMEDIAIMAGE_DELETE");

    public static final Capability VGNEXTMEDIAIMAGE_READ =
            new Capability(VCM_APP_NAME, "VGNEXTMEDIAIMAGE_READ");

    public static final Capability VGNEXTMEDIAIMAGE_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTMEDIAIMAGE_WRITE");

    public static final Capability VGNEXTMEDIAVIDEO_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTMEDIAVIDEO_DELETE");

    public static final Capability VGNEXTMEDIAVIDEO_READ =
            new Capability(VCM_APP_NAME, "VGNEXTMEDIAVIDEO_READ");

    public static final Capability VGNEXTMEDIAVIDEO_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTMEDIAVIDEO_WRITE");

    /**
     * The responsive options group is a full DELETE, READ, WRITE triple.
     */
    public static final Capability VGNEXTRESPONSIVEOPTIONS_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTRESPONSIVEOPTIONS_DELETE");

    public static final Capability VGNEXTRESPONSIVEOPTIONS_READ =
            new Capability(VCM_APP_NAME, "VGNEXTRESPONSIVEOPTIONS_READ");

    public static final Capability VGNEXTRESPONSIVEOPTIONS_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTRESPONSIVEOPTIONS_WRITE");

    /**
     * VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_* holds "VGNEXTERNALCONTENTSELECTCOMPONENT_*", so
     * the field's EXT_EXTERNAL becomes a single EXTERNAL in the string. It is distinct from
     * "VGNEXTCONTENTSELECTCOMPONENT_*" further up.
     */
    public static final Capability VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_DELETE =
            new Capability(VCM_APP_NAME, "VGNEXTERNALCONTENTSELECTCOMPONENT_DELETE");

    public static final Capability VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_READ =
            new Capability(VCM_APP_NAME, "VGNEXTERNALCONTENTSELECTCOMPONENT_READ");

    public static final Capability VGN_EXT_EXTERNAL_CONTENT_SELECT_COMPONENT_WRITE =
            new Capability(VCM_APP_NAME, "VGNEXTERNALCONTENTSELECTCOMPONENT_WRITE");    
    
    public static final Capability VGNEXTWIDGETCOMPONENT_READ =
			new Capability(VCM_APP_NAME, "VGNEXTWIDGETCOMPONENT_READ");
    
    public static final Capability VGNEXTWIDGETCOMPONENT_WRITE =
			new Capability(VCM_APP_NAME, "VGNEXTWIDGETCOMPONENT_WRITE");
    
    public static final Capability VGNEXTWIDGETCOMPONENT_DELETE =
    		new Capability(VCM_APP_NAME, "VGNEXTWIDGETCOMPONENT_DELETE");
    
    /**
     * VGNACTIONINPUTS is a triple. The action options groups after it are declared only as READ
     * and WRITE pairs.
     */
    public static final Capability VGNACTIONINPUTS_READ =
			new Capability(VCM_APP_NAME, "VGNACTIONINPUTS_READ");
    
    public static final Capability VGNACTIONINPUTS_WRITE =
			new Capability(VCM_APP_NAME, "VGNACTIONINPUTS_WRITE");
    
    public static final Capability VGNACTIONINPUTS_DELETE =
    		new Capability(VCM_APP_NAME, "VGNACTIONINPUTS_DELETE");
    
    public static final Capability VGNASYNCHRONOUSACTIONOPTIONS_READ =
			new Capability(VCM_APP_NAME, "VGNASYNCHRONOUSACTIONOPTIONS_READ");
    
    public static final Capability VGNASYNCHRONOUSACTIONOPTIONS_WRITE =
			new Capability(VCM_APP_NAME, "VGNASYNCHRONOUSACTIONOPTIONS_WRITE");
    
    public static final Capability VGNSETPUBLISHDATEACTIONOPTIONS_READ =
			new Capability(VCM_APP_NAME, "VGNSETPUBLISHDATEACTIONOPTIONS_READ");
    
    public static final Capability VGNSETPUBLISHDATEACTIONOPTIONS_WRITE =
			new Capability(VCM_APP_NAME, "VGNSETPUBLISHDATEACTIONOPTIONS_WRITE");
    
    public static final Capability VGNACTIONOPTIONS_READ =
			new Capability(VCM_APP_NAME, "VGNACTIONOPTIONS_READ");
    
    public static final Capability VGNACTIONOPTIONS_WRITE =
			new Capability(VCM_APP_NAME, "VGNACTIONOPTIONS_WRITE");
    
    public static final Capability VGNPAGEWIDGETOPTIONS_READ =
			new Capability(VCM_APP_NAME, "VGNPAGEWIDGETOPTIONS_READ");
    
    public static final Capability VGNPAGEWIDGETOPTIONS_WRITE =
			new Capability(VCM_APP_NAME, "VGNPAGEWIDGETOPTIONS_WRITE");
    
    public static final Capability VGNTRANSLATIONACTIONOPTIONS_READ =
			new Capability(VCM_APP_NAME, "VGNTRANSLATIONACTIONOPTIONS_READ");
    
    public static final Capability VGNTRANSLATIONACTIONOPTIONS_WRITE =
			new Capability(VCM_APP_NAME, "VGNTRANSLATIONACTIONOPTIONS_WRITE");
    
    /**
     * VGNEXTPAGESEARCHRESULTSCOMPONENT is a third search-results string, separate from the two
     * search-results families above.
     */
    public static final Capability VGNEXTPAGESEARCHRESULTSCOMPONENT_READ =
			new Capability(VCM_APP_NAME, "VGNEXTPAGESEARCHRESULTSCOMPONENT_READ");
    
    public static final Capability VGNEXTPAGESEARCHRESULTSCOMPONENT_WRITE =
			new Capability(VCM_APP_NAME, "VGNEXTPAGESEARCHRESULTSCOMPONENT_WRITE");
    
    public static final Capability VGNEXTPAGESEARCHRESULTSCOMPONENT_DELETE =
			new Capability(VCM_APP_NAME, "VGNEXTPAGESEARCHRESULTSCOMPONENT_DELETE");
    
    public static final Capability VGNEXTSIGNINCOMPONENT_READ =
    		new Capability(VCM_APP_NAME, "VGNEXTSIGNINCOMPONENT_READ");

    public static final Capability VGNEXTSIGNINCOMPONENT_WRITE =
    		new Capability(VCM_APP_NAME, "VGNEXTSIGNINCOMPONENT_WRITE");

    public static final Capability VGNEXTSIGNINCOMPONENT_DELETE =
    		new Capability(VCM_APP_NAME, "VGNEXTSIGNINCOMPONENT_DELETE");

    /**
     * MODIFY_HPD_CACHING_INFO is used as it stands, a single verb-first capability.
     */
    public static final Capability MODIFY_HPD_CACHING_INFO =
    		new Capability(VCM_APP_NAME, "MODIFY_HPD_CACHING_INFO");

    /**
     * The five report strings are independent values. Nothing in this class ties REPORTS_READ to
     * CONTENT_REPORTS_READ or the other report reads.
     */
    public static final Capability CONTENT_REPORTS_READ =
    		new Capability(VCM_APP_NAME, "CONTENT_REPORTS_READ");

    public static final Capability PROCESS_REPORTS_READ =
    		new Capability(VCM_APP_NAME, "PROCESS_REPORTS_READ");

    public static final Capability REPORTS_READ =
    		new Capability(VCM_APP_NAME, "REPORTS_READ");

    public static final Capability REPORTS_CONFIG_READ =
    		new Capability(VCM_APP_NAME, "REPORTS_CONFIG_READ");

    public static final Capability WEB_LOG_REPORTS_READ =
    		new Capability(VCM_APP_NAME, "WEB_LOG_REPORTS_READ");

    /**
     * The six CS_ fields pass CS_APP_NAME. Their field names carry a CS_ prefix, but their name
     * strings do not, so CS_READ holds "READ" just as READ does.
     */
    public static final Capability CS_CREATE_PRODUCT_INSTANCE = new Capability(CS_APP_NAME, "CREATE_PRODUCT_INSTANCE");
	public static final Capability CS_CREATE_PRODUCTEXT_INSTANCE = new Capability(CS_APP_NAME, "CREATE_PRODUCTEXT_INSTANCE");
	/**
	 * CS_MODIFY, CS_READ, CS_MODIFY_ACL and CS_ADMINISTRATOR reuse VCM name strings, telling them
	 * apart only through the CS application name.
	 */
	public static final Capability CS_MODIFY = new Capability(CS_APP_NAME, "MODIFY");
	public static final Capability CS_READ = new Capability(CS_APP_NAME, "READ");
	public static final Capability CS_MODIFY_ACL = new Capability(CS_APP_NAME, "MODIFY_ACL");
	public static final Capability CS_ADMINISTRATOR = new Capability(CS_APP_NAME, "ADMINISTRATOR");

    /**
     * After the CS block, the localized descriptor triple goes back to VCM_APP_NAME. Its strings
     * match the field names.
     */
    public static final Capability VGNEXTLOCALIZEDDESCRIPTOR_DELETE =
    		new Capability(VCM_APP_NAME, "VGNEXTLOCALIZEDDESCRIPTOR_DELETE");

	public static final Capability VGNEXTLOCALIZEDDESCRIPTOR_READ =
    		new Capability(VCM_APP_NAME, "VGNEXTLOCALIZEDDESCRIPTOR_READ");

    public static final Capability VGNEXTLOCALIZEDDESCRIPTOR_WRITE =
    		new Capability(VCM_APP_NAME, "VGNEXTLOCALIZEDDESCRIPTOR_WRITE");
    
    

}
