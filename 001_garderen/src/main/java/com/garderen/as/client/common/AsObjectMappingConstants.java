package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.common.util.MimeBase64Encoder;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.server.pluggable.service.action.Action;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ProjectBundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Defines the property names used when mapping AsObjects to property maps,
 * along with static methods that build empty property maps and convert
 * data objects into property maps.
 */
public class AsObjectMappingConstants {

  /**
   * Defines mapping configuration options.  These include options applied to
   * mappings of dataObjects from content management objects, but also those
   * applied to the retrieval of objects from the content management
   * subsystem. <br><br>
   */
  public static class MappingOptions
    implements Serializable
  {
    /**
     * Default false: ACL references are put as they are rather than expanded into nested maps.
     */
    private boolean  expandACL = false;
    /**
     * Default false: CLOB and BLOB values are left as the objects the data object returns.
     */
    private boolean  stringifyLobValues = false;
    /**
     * Default true: computed and adhoc references are grouped into a map keyed by reference name.
     */
    private boolean  organizeReferences = true;
    /**
     * Never null. The setter replaces null with a new RequestParameters.
     */
    private RequestParameters requestParams = new RequestParameters();


   /**
    * Constructs an instance of MappingOptions. <br><br>
    */
    public MappingOptions() {
      // ACL mapping in VCMObjectProperties runs only while this flag is set on the request
      // parameters in use.
      requestParams.setReturnACL(true);
    }


   /**
    * Indicates whether acl references should be expanded into access control
    * lists as opposed to being mapped as the references themselves. <br><br>
    *
    * @param   expandACL      boolean value indicating whether to expand acl
    *                         references into ACL properties.  Default is
    *                         false (do not expand.)
    */
    public void setExpandACL(boolean expandACL) {
      this.expandACL = expandACL;
    }


   /**
    * Gets the expandACL setting value. <br><br>
    *
    * @return          the expandACL setting, which indicates whether acl
    *                  references will be expanded to full ACL properties
    *                  when mapping from content management dataObjects.
    */
    public boolean getExpandACL() {
      return expandACL;
    }


   /**
    * Indicates whether lob values should be converted to String values when
    * mapping from data objects as opposed to using streams. <br><br>
    *
    * @param   stringifyLobValues   boolean value indicating whether to convert
    *                               from InputStream to String values when
    *                               mapping attribute values.  Default is
    *                               false (do not convert, use streams.
    */
    public void setStringifyLobValues(boolean stringifyLobValues) {
      this.stringifyLobValues = stringifyLobValues;
    }


   /**
    * Gets the stringifyLobValues setting value. <br><br>
    *
    * @return     boolean value specifying whether to stringify lob values.
    *             The default is false which means lob values are not
    *             stringified.
    */
    public boolean getStringifyLobValues() {
      return stringifyLobValues;
    }


   /**
    * Determines whether to map references as a Set or as a Map structure.
    * By default references are mapped into a Map keyed by reference name so
    * that all referents of a particular reference type can be gathered
    * together.  Specifying false (no organization) causes reference to be
    * mapped all together within a single set without organization. <br><br>
    * @param organizeReferences true to map references into a Map keyed by
    *                           reference name, false to map them into a Set
    */
    public void setOrganizeReferences(boolean organizeReferences) {
      this.organizeReferences = organizeReferences;
    }


   /**
    * Gets the organizeReferences setting value, which determines whether
    * to map references as a Set or as a Map structure.
    * @return true if references are mapped into a Map keyed by reference name
    */
    public boolean getOrganizeReferences() {
      return organizeReferences;
    }


   /**
    * Sets request parameters used to defined retrieval characteristics.<br><br>
    *
    * @param     requestParams   the request parameters.  If null, a new
    *                            default RequestParameters is used.
    */
    public void setRequestParameters(RequestParameters requestParams) {
      // Unlike the constructor, this path does not call setReturnACL(true) on the new instance, so
      // ACL mapping then follows whatever RequestParameters sets by itself.
      this.requestParams = (requestParams == null
        ? new RequestParameters()
        : requestParams);
    }


   /**
    * Gets the request parameters currently set.<br><br>
    *
    * @return    the request parameters currently set.
    */
    public RequestParameters getRequestParameters() {
      return requestParams;
    }

  }


  /**
   * Relation types used when building property maps: system relations are
   * those defined by the mapping itself, user relations are those defined
   * by an object type's user data.
   */
  public static enum RelationType {

    /** The mapping property is a system property accessor */
    SYSTEM,

    /** The mapping property is a user property accessor */
    USER;

  }


  /**
   * Mapping types for content management objects.
   */
  public static enum InterfaceMapType {

    /** Map to a pmap configured for project items */
    PROJECT_ITEM,

    /** Map to a pmap configured for channel items */
    CHANNEL_ITEM;

  }


  /** Static convenience fields for mapping AsObjectTypes */
  public static final String AS_OBJECT_TYPE_ATTRIBUTE = "asObjectType";

  /** Static convenience fields for mapping managed object identifier */
  public static final String MANAGED_OBJECT_ID_ATTRIBUTE = "managedObjectId";

  /** Static convenience fields for mapping content management identifier */
  public static final String CONTENT_MANAGEMENT_ID_ATTRIBUTE = "contentManagementId";

  /** Static field used to map appsvcs id for dac-backed beans */
  public static final String APPSVCS_ID_ATTRIBUTE = "appsvcsId";

  /** Static field used to map object name for container objects */
  public static final String NAME_ATTRIBUTE = "name";

  /** Static field used to map object display name */
  public static final String DISPLAY_NAME_ATTRIBUTE = "displayName";

  /** Static field used to map the xml name of an object */
  public static final String XML_NAME_ATTRIBUTE = "xmlName";

  /** Static field used to map the object description */
  public static final String DESCRIPTION_ATTRIBUTE = "description";

  /** Static field used to map the creator of an object */
  public static final String CREATOR_ATTRIBUTE = "creator";

  /** Static field used to map the creation time of an object */
  public static final String CREATION_TIME_ATTRIBUTE = "creationTime";

  /** Static field used to map the last modifier of an object */
  public static final String LAST_MODIFIER_ATTRIBUTE = "lastModifier";

  /** Static field used to map the last modification time of an object */
  public static final String LAST_MODIFICATION_TIME_ATTRIBUTE = "lastModificationTime";

  /** Static field used to map the access control list of an object */
  public static final String ACL_ATTRIBUTE = "ACL";

  /** Static field used to map common acl entry list attribute */
  public static final String ACL_ENTRIES_ATTRIBUTE = "entries";

  /** Static field used to map common access control entry attribute */
  public static final String ACE_NAME_ATTRIBUTE = "name";

  /** Static field used to map common type attribute */
  public static final String ACE_TYPE_ATTRIBUTE = "type";

  /** Static field used to map common grants list  attribute */
  public static final String ACE_GRANTS_ATTRIBUTE = "grants";

  /** Static field used to map common revokes list  attribute */
  public static final String ACE_REVOKES_ATTRIBUTE = "revokes";

  /** Static field used to map common acl capability  attribute */
  public static final String ACE_CAPABILITY_ATTRIBUTE = "capability";

  /** Static field used to map common acl capability application attribute */
  public static final String ACE_CAPABILITY_APP_ATTRIBUTE = "application";

  /** Static field used to map the acl capability name */
  public static final String ACE_CAPABILITY_NAME_ATTRIBUTE = "name";

  /** Static field used to map the authorized groups of an object */
  public static final String AUTHORIZED_GROUPS_ATTRIBUTE = "authorizedGroups";

  /** Static field used to map the lock count of an object */
  public static final String LOCK_COUNT_ATTRIBUTE = "lockCount";

  /** Static field used to map the lock owner of an object */
  public static final String LOCK_OWNER_ATTRIBUTE = "lockOwner";

  /** Static field used to map the lock time of an object */
  public static final String LOCK_TIME_ATTRIBUTE = "lockTime";

  /** Static field used to map the logical path of an object */
  public static final String LOGICAL_PATH_ATTRIBUTE = "logicalPath";

  /** Static field used to map the parent project path attribute */
  public static final String PARENT_PROJECT_PATH_ATTRIBUTE = "parentProjectPath";

  /** Static field used to map the project id of a managed object */
  public static final String PARENT_PROJECT_ID_ATTRIBUTE = "parentProjectId";

  /** Static field used to map the status of a managed object */
  public static final String MANAGED_OBJECT_STATUS_ATTRIBUTE = "managedObjectStatus";

  /** Static field used to map the modification count of an object */
  public static final String MODIFICATION_COUNT_ATTRIBUTE = "modCount";

  /** Static field used to map the modification count of an object */
  public static final String MODIFICATION_COUNT_ATRRIBUTE = "modCount";

  /** Static field used to map the object type id of a managed object */
  public static final String OBJECT_TYPE_ID_ATTRIBUTE = "objectTypeId";

  /** Static field used to map the object type of a generic AsObject */
  public static final String OBJECT_TYPE_ATTRIBUTE = "objectType";

  /** Static field used to map object type display name attribute */
  public static final String OBJECT_TYPE_DISPLAY_NAME_ATTRIBUTE = "objectTypeDisplayName";

  /** Static field used to map object type xml name attribute */
  public static final String OBJECT_TYPE_XML_NAME_ATTRIBUTE = "objectTypeXmlName";

  /** Static field used to map the publish date of a managed object */
  public static final String PUBLISH_DATE_ATTRIBUTE = "publishDate";

  /** Static field used to map the unpublish date of a managed object */
  public static final String UNPUBLISH_DATE_ATTRIBUTE = "unpublishDate";

  /** Static field used to map the last publish date of a managed object */
  public static final String LAST_PUBLISH_DATE_ATTRIBUTE = "lastPublishDate";

  /** Static field used to map the last unpublish date of a managed object */
  public static final String LAST_UNPUBLISH_DATE_ATTRIBUTE = "lastUnpublishDate";

  /** Static field used to map the locale of a managed object */
  public static final String LOCALE_ATTRIBUTE = "locale";

  /** Static field used to map the translation group identifier of a managed object */
  public static final String TRANSLATION_GROUP_ID_ATTRIBUTE = "translationGroupId";

  /** Static field used to map the sharable translation identifier of a managed object */
  public static final String SHARABLE_TRANSLATION_ATTRIBUTE = "sharableTranslation";

  /** Static field used to map the furl name of a managed object */
  public static final String FURL_NAME_ATTRIBUTE = "furlName";

  /** Static field used to map the targeting rule identifier of a managed object */
  public static final String TARGETING_RULE_ID_ATTRIBUTE = "targetingRuleId";

  /** Static field used to map publish status attribute */
  public static final String PUBLISH_STATUS_ATTRIBUTE = "publishStatus";

  /** Static field used to map translation status attribute */
  public static final String TRANSLATION_STATUS_ATTRIBUTE = "translationStatus";

  /** Static field used to map computed references */
  public static final String COMPUTED_REFERENCES_ATTRIBUTE = "computedReferences";

  /** Static field used to map adhoc references */
  public static final String ADHOC_REFERENCES_ATTRIBUTE = "adhocReferences";

  /** Static field used to map the reference name */
  public static final String REFERENCE_NAME_ATTRIBUTE = "referenceName";

  /** Static field used to map the referent id */
  public static final String REFERENT_ID_ATTRIBUTE = "referentId";

  /** Static field used to map the reference metadata */
  public static final String REFERENCE_METADATA_ATTRIBUTE = "referenceMetadata";

  /** Static field used to map the content instance channel associations */
  public static final String CHANNEL_ASSOCIATIONS_ATTRIBUTE = "channelAssociations";

  /** Static field used to map the channel reference */
  public static final String CHANNEL_REF_ATTRIBUTE = "channelRef";

  /** Static field used to map the content instance taxonomy associations */
  public static final String TAXONOMY_ASSOCIATIONS_ATTRIBUTE = "taxonomyAssociations";

  /** Static field used to map the category */
  public static final String CATEGORY_ATTRIBUTE = "category";

  /** Static field used to map file deployment type attribute */
  public static final String FILE_DEPLOYMENT_TYPE_ATTRIBUTE = "fileDeploymentType";

  /** Static field used to map file modification time attribute */
  public static final String FILE_MODIFICATION_TIME_ATTRIBUTE = "fileModificationTime";

  /** Static field used to map file size attribute */
  public static final String FILE_SIZE_ATTRIBUTE = "fileSize";

  /** Static field used to map file source name attribute */
  public static final String FILE_SOURCE_NAME_ATTRIBUTE = "fileSourceName";

  /** Static field used to map file placement path attribute */
  public static final String FILE_PLACEMENT_PATH_ATTRIBUTE = "filePlacementPath";

  /** Static field used to map the site app instance name */
  public static final String APP_INSTANCE_NAME_ATTRIBUTE = "appInstanceName";

  /** Static field used to map deployment workflow definition attribute */
  public static final String DEPLOYMENT_WORKFLOW_DEFINITION_ATTRIBUTE = "deploymentWorkflowDefinition";

  /** Static field used to map the site publish policy */
  public static final String PUBLISH_POLICY_ATTRIBUTE = "publishPolicy";

  /** Static field used to map the site URL */
  public static final String SITE_URL_ATTRIBUTE = "siteURL";

  /** Static field used to map the stale page policy */
  public static final String STALE_PAGE_POLICY_ATTRIBUTE = "stalePagePolicy";

  /** Static field used to map the site template attribute */
  public static final String TEMPLATE_ATTRIBUTE = "template";

  /** Static field used to map the site time to live */
  public static final String TTL_ATTRIBUTE = "TTL";

  /** Static field used to map the site publish stage associations */
  public static final String STAGE_ASSOCIATIONS_ATTRIBUTE = "stageAssociations";

  /** Static field used to map the site assets channel */
  public static final String APPLICATION_ASSETS_CHANNEL_ATTRIBUTE = "applicationAssetsChannel";

  /** Static field used to map the archived content channel */
  public static final String ARCHIVED_CONTENT_CHANNEL_ATTRIBUTE = "archivedContentChannel";

  /** Static field used to map the site home channel */
  public static final String HOME_CHANNEL_ATTRIBUTE = "homeChannel";

  /** Static field used to map the site unassigned content channel */
  public static final String UNASSIGNED_CONTENT_CHANNEL_ATTRIBUTE = "unassignedContentChannel";

  /** Static field used to map the site under construction page */
  public static final String UNDER_CONSTRUCTION_ATTRIBUTE = "underConstruction";

  /** Static field used to map the site template specification */
  public static final String TEMPLATE_SPEC_ATTRIBUTE = "templateSpec";

  /** Static field used to map the site default template */
  public static final String DEFAULT_TEMPLATE_ATTRIBUTE = "defaultTemplate";

  /** Static field used to map the site default theme */
  public static final String DEFAULT_THEME_ATTRIBUTE = "defaultTheme";

  /** Static field used to map the site default layout */
  public static final String DEFAULT_LAYOUT_ATTRIBUTE = "defaultLayout";

  /** Static field used to map the site thumbnail */
  public static final String THUMBNAIL_ATTRIBUTE = "thumbnail";

  /** Static field used to map the descriptor xml */
  public static final String DESCRIPTOR_XML_ATTRIBUTE = "descriptorXml";

  /** Static field used to map the descriptor to a pmap */
  public static final String DESCRIPTOR_ATTRIBUTE = "descriptor";

  /** Static field used to map the site stage association identifier */
  public static final String STAGE_ASSOCIATION_ID_ATTRIBUTE = "stageAssociationId";

  /** Static field used to map the site stage name */
  public static final String STAGE_NAME_ATTRIBUTE = "stageName";

  /** Static field used to map the site stage ordering */
  public static final String STAGE_ORDERING_ATTRIBUTE = "stageOrdering";

  /** Static field used to map the local data content type */
  public static final String CONTENT_TYPE_REF_ATTRIBUTE = "contentTypeRef";

  /** Static field used to map the site localized data */
  public static final String LOCALIZED_DATA_ATTRIBUTE = "localizedData";

  /** Static field used to map the management url scheme. */
  public static final String MGMT_URLSCHEME_ATTRIBUTE = "mgmtUrlScheme";

  /** Static field used to map the delivery url scheme. */
  public static final String DELIVERY_URLSCHEME_ATTRIBUTE = "deliveryUrlScheme";

  /** Static field used to map the localized data site reference */
  public static final String LOCALIZED_DATA_SITE_REF_ATTRIBUTE = "siteId";

  /** Static field used to map the channel reference of a channel localized data object */
  public static final String LOCALIZED_DATA_CHANNEL_REF_ATTRIBUTE = "channelId";

  /** Static field used to map the localized data locale */
  public static final String LOCALIZED_DATA_LOCALE_ATTRIBUTE = "locale";

  /** Static field used to map the localized data active */
  public static final String LOCALIZED_DATA_ACTIVE_ATTRIBUTE = "active";

  /** Static field used to map the localized data required */
  public static final String LOCALIZED_DATA_REQUIRED_ATTRIBUTE = "required";

  /** Static field used to map the localized data default */
  public static final String LOCALIZED_DATA_DEFAULT_ATTRIBUTE = "default";

  /** Static field used to map the localized data name */
  public static final String LOCALIZED_DATA_NAME_ATTRIBUTE = "name";

  /** Static field used to map the localized data furl name */
  public static final String LOCALIZED_DATA_FURL_NAME_ATTRIBUTE = "furlName";

  /** Static field used to map the localized data descriptor xml */
  public static final String LOCALIZED_DATA_DESCRIPTOR_XML_ATTRIBUTE = "descriptorXml";

  /** Static field used to map the localized data descriptor to a pmap */
  public static final String LOCALIZED_DATA_DESCRIPTOR_ATTRIBUTE = "descriptor";

  /** Static field used to map the site format association data */
  public static final String FORMAT_ASSOC_DATA_ATTRIBUTE = "formatData";

  /** Static field used to map the site reference of a format assoc data object */
  public static final String FORMAT_ASSOC_DATA_SITE_REF_ATTRIBUTE = "siteId";

  /** Static field used to map the format identifier of a format assoc data object */
  public static final String FORMAT_ASSOC_DATA_FORMATID_ATTRIBUTE = "formatId";

  /** Static field used to map the active state of a format assoc data object */
  public static final String FORMAT_ASSOC_DATA_ACTIVE_ATTRIBUTE = "active";

  /** Static field used to map the default flag of a format assoc data object */
  public static final String FORMAT_ASSOC_DATA_DEFAULT_ATTRIBUTE = "default";

  /** Static field used to map the active attribute */
  public static final String ACTIVE_ATTRIBUTE = "active";

  /** Static field used to map the channel order attribute within a channel hierarchy */
  public static final String CHANNEL_ORDER_ATTRIBUTE = "channelOrder";

  /** Static field used to map the target page of a channel */
  public static final String PAGE_REF_ATTRIBUTE = "pageRef";

  /** Static field used to map the parent channel of a channel */
  public static final String PARENT_CHANNEL_ATTRIBUTE = "parentChannel";

  /** Static field used to map the localized data flag that hides missing locales */
  public static final String HIDE_MISSING_LOCALES_ATTRIBUTE = "hideMissingLocales";

  /** Static field used to map the localized data flag that hides missing formats */
  public static final String HIDE_MISSING_FORMATS_ATTRIBUTE = "hideMissingFormats";

  /** Static field used to map the parent Site of a Channel or Page */
  public static final String PARENT_SITE_ATTRIBUTE = "parentSite";

  /** Static field used to map the datasource path */
  public static final String DATA_SOURCE_LABEL_ATTRIBUTE = "dataSourceLabel";

  /** Static field used to map the create workflow object id attribute */
  public static final String WORKFLOW_CREATE_ID_ATTRIBUTE = "workflowCreateId";

  /** Static field used to map the edit workflow object id attribute */
  public static final String WORKFLOW_EDIT_ID_ATTRIBUTE = "workflowEditId";

  /** Static field used to map the workflow translate id attribute */
  public static final String WORKFLOW_TRANSLATE_ID_ATTRIBUTE = "workflowTranslateId";

  /** Static field used to map icon path attribute */
  public static final String ICON_PATH_ATTRIBUTE = "iconPath";

  /** Static field used to map the default logical path attribute */
  public static final String DEFAULT_LOGICAL_PATH_ATTRIBUTE = "defaultLogicalPath";

  /** Static field used to map default full path attribute */
  public static final String DEFAULT_FULL_PATH_ATTRIBUTE = "defaultFullPath";

  /** Static field used to map root path attribute */
  public static final String ROOT_PATH_ATTRIBUTE = "rootPath";

  /** Static field used to map user appl url attribute */
  public static final String USER_APPL_URL_ATTRIBUTE = "userApplUrl";

  /** Static field used to map java class name attribute */
  public static final String JAVA_CLASS_NAME_ATTRIBUTE = "javaClassName";

  /** Static field used to map eligibilities class name attribute */
  public static final String ELIGIBILITIES_CLASS_NAME_ATTRIBUTE = "eligibilitiesClassName";

  /** Static field used to map site affinity attribute */
  public static final String SITE_AFFINITY_ATTRIBUTE = "siteAffinity";

  /** Static field used to map version attribute */
  public static final String VERSION_ATTRIBUTE = "version";

  /** Static field used to map editor style attribute */
  public static final String EDITOR_STYLE_ATTRIBUTE = "editorStyle";

  /** Static field used to map small icon path attribute */
  public static final String SMALL_ICON_PATH_ATTRIBUTE = "smallIconPath";

  /** Static field used to map large icon path attribute */
  public static final String LARGE_ICON_PATH_ATTRIBUTE = "largeIconPath";

  /** Static field used to map default thumbnail icon path attribute */
  public static final String DEFAULT_THUMBNAIL_PATH_ATTRIBUTE = "defaultThumbnailPath";

  /** Static field used to map the change date */
  public static final String CHANGE_DATE_ATTRIBUTE = "changeDate";

  /** Static field used to map the change pending flag attribute */
  public static final String CHANGE_PENDING_ATTRIBUTE = "changePending";

  /** Static field used to map the relations key name */
  public static final String RELATIONS_ATTRIBUTE = "relations";

  /** Static field used to map the attribute definitions key name */
  public static final String ATTRIBUTE_DEFINITIONS_ATTRIBUTE = "attributeDefinitions";

  /** Static field used to map the references key name */
  public static final String REFERENCES_ATTRIBUTE = "references";

  /** Static field used to map the relation identifier */
  public static final String RELATION_ID_ATTRIBUTE = "relationId";

  /** Static field used to map the parent relation key name */
  public static final String PARENT_RELATION_ATTRIBUTE = "parentRelation";

  /** Static field used to map the schema key name */
  public static final String SCHEMA_ATTRIBUTE = "schema";

  /** Static field used to map the minimum key name */
  public static final String MINIMUM_ATTRIBUTE = "minimum";

  /** Static field used to map the maximum key name */
  public static final String MAXIMUM_ATTRIBUTE = "maximum";

  /** Static field used to map the attribute identifier */
  public static final String ATTRIBUTE_ID_ATTRIBUTE = "attributeId";

  /** Static field used to map the attribute type key name */
  public static final String ATTRIBUTE_TYPE_ATTRIBUTE = "attributeType";

  /** Static field used to map the auto gen key name */
  public static final String AUTO_GEN_ATTRIBUTE = "autoGen";

  /** Static field used to map the bean property name attribute */
  public static final String BEAN_PROPERTY_NAME_ATTRIBUTE = "beanPropertyName";

  /** Static field used to map column source key name */
  public static final String COLUMN_SOURCE_ATTRIBUTE = "columnSource";

  /** Static field used to map comment key name */
  public static final String COMMENT_ATTRIBUTE = "comment";

  /** Static field used to map data type key name */
  public static final String DATA_TYPE_ATTRIBUTE = "dataType";

  /** Static field used to map default label key name */
  public static final String DEFAULT_LABEL_ATTRIBUTE = "defaultLabel";

  /** Static field used to map extensible ordinal key name */
  public static final String EXTENSIBLE_ORDINAL_ATTRIBUTE = "extensibleOrdinal";

  /** Static field used to map group name key name */
  public static final String GROUP_NAME_ATTRIBUTE = "groupName";

  /** Static field used to map the group split key name */
  public static final String GROUP_SPLIT_ATTRIBUTE = "groupSplit";

  /** Static field used to map help text key name */
  public static final String HELP_TEXT_ATTRIBUTE = "helpText";

  /** Static field used to map key key name */
  public static final String KEY_ATTRIBUTE = "key";

  /** Static field used to map language key name */
  public static final String LANGUAGE_ATTRIBUTE = "language";

  /** Static field used to map order by key name */
  public static final String ORDER_BY_ATTRIBUTE = "orderBy";

  /** Static field used to map ordering key name */
  public static final String ORDERING_ATTRIBUTE = "ordering";

  /** Static field used to map referenced definition key name */
  public static final String REFERENCED_ATTRIBUTE_DEFINITION_ATTRIBUTE = "referencedAttributeDefinition";

  /** Static field used to map required key name */
  public static final String REQUIRED_ATTRIBUTE = "required";

  /** Static field used to map searchable key name */
  public static final String SEARCHABLE_ATTRIBUTE = "searchable";

  /** Static field used to map summary key name */
  public static final String SUMMARY_ATTRIBUTE = "summary";

  /** Static field used to map bean property suppression indicator */
  public static final String SUPPRESS_BEAN_PROPERTY_ATTRIBUTE = "suppressBeanProperty";

  /** Static field used to map the table key name */
  public static final String TABLE_ATTRIBUTE = "table";

  /** Static field used to map tool tip key name */
  public static final String TOOL_TIP_ATTRIBUTE = "toolTip";

  /** Static field used to map visible key name */
  public static final String VISIBLE_ATTRIBUTE = "visible";

  /** Static field used to map widget data key name */
  public static final String WIDGET_DATA_ATTRIBUTE = "widgetData";

  /** Static field used to map widget name key name */
  public static final String WIDGET_NAME_ATTRIBUTE = "widgetName";

  /** Static field used to map workflow required key name */
  public static final String WORKFLOW_REQUIRED_ATTRIBUTE = "workflowRequired";

  /** Static field used to map persistence type key name */
  public static final String PERSISTENCE_TYPE_ATTRIBUTE = "persistenceType";

  /** Static field used to map the reference identifier */
  public static final String REFERENCE_ID_ATTRIBUTE = "referenceId";

  /** Static field used to map keys (attribute definition list) */
  public static final String KEYS_ATTRIBUTE = "keys";

  /** Static field used to map the referenced content type name */
  public static final String REFERENCED_CONTENT_TYPE_ATTRIBUTE = "referencedContentType";

  /** Static field used to map the reference type name */
  public static final String REFERENCE_TYPE_ATTRIBUTE = "referenceType";

  /** Static field used to map the key identifier */
  public static final String KEY_ID_ATTRIBUTE = "keyId";

  /** Static field used to map the attribute definition name of a reference key */
  public static final String ATTRIBUTE_DEFINITION_NAME_ATTRIBUTE = "attributeDefinitionName";

  /** Static field used to map the filterable attribute in an attribute definition */
  public static final String FILTERABLE_ATTRIBUTE = "filterable";

  /** Static field used to map the sharable attribute in an attribute definition */
  public static final String SHARABLE_ATTRIBUTE = "sharable";

  /** Static field used to map the translatable attribute in an attribute definition */
  public static final String TRANSLATABLE_ATTRIBUTE = "translatable";

  /** Static field used to map the sequence in an reference key definition */
  public static final String SEQUENCE_ATTRIBUTE = "sequence";

  /** Static field used to map the xsd file attribute */
  public static final String XSD_FILE_ATTRIBUTE = "vcmXSDFile";

  /** Static field used to map the generated bean class name */
  public static final String BEAN_CLASS_NAME_ATTRIBUTE = "beanClassName";

  /** Static field used to map the wrapper spec */
  public static final String WRAPPER_SPEC_ATTRIBUTE = "wrapperSpec";

  /** Static field used to map user data attributes under a user property node */
  public static final String USER_DATA_ATTRIBUTE = "userData";

  /** Static field used to map relation identity */
  public static final String RELATION_IDENTITY_ATTRIBUTE = "relationIdentity";

  /** Static field used to map system data return mode  attribute */
  public static final String SYSTEM_DATA_RETURN_MODE_ATTRIBUTE = "systemDataReturnMode";

  /** Static field used to map user data return mode attribute */
  public static final String USER_DATA_RETURN_MODE_ATTRIBUTE = "userDataReturnMode";

  /** Static inherited field used to map thumbnail uri attribute */
  public static final String THUMBNAIL_URI_ATTRIBUTE = "thumbnailUri";

  /** Static field used to map multilingual */
  public static final String MULTILINGUAL_ATTRIBUTE = "multilingual";

  /** Static field used to map multilingual instance default */
  public static final String ML_INSTANCE_DEAULT_ATTRIBUTE = "mlInstanceDefault";

  /** Static field used to map multilingual set folder type */
  public static final String ML_SET_FOLDER_TYPE_ATTRIBUTE = "mlSetFolderType";

  /** Static field used to map multilingual custom folder class name */
  public static final String ML_CUSTOMFOLDER_CLASSNAME_ATTRIBUTE = "mlCustomFolderClassName";

  /** Static field used to map share channels attribute */
  public static final String ML_SHARE_CHANNELS_ATTRIBUTE = "mlShareChannels";

  /** Static field used to map share categories attribute */
  public static final String ML_SHARE_CATEGORIES_ATTRIBUTE = "mlShareCategories";

  /** Static field used to map share schedules attribute */
  public static final String ML_SHARE_SCHEDULES_ATTRIBUTE = "mlShareSchedules";

  /** Static field used to map targetable indicator */
  public static final String TARGETABLE_ATTRIBUTE = "targetable";

  /** Static field used to map content management asset external identifier */
  public static final String ASSET_EXTERNAL_IDENTIFIER_ATTRIBUTE = "assetExternalIdentifier";

  /** Static field used to map content management asset external modification date */
  public static final String ASSET_EXTERNAL_MOD_DATE_ATTRIBUTE = "assetExternalModDate";

  /** Static field used to map a locale id */
  public static final String LOCALE_ID_ATTRIBUTE = "localeId";

  /** Static field used to map a locale country */
  public static final String COUNTRY_ATTRIBUTE = "country";

  /** Static field used to map a locale variant */
  public static final String VARIANT_ATTRIBUTE = "variant";

  /** Static field used to map a locale tiny flag path */
  public static final String FLAG_PATH_TINY_ATTRIBUTE = "flagPathTiny";

  /** Static field used to map a locale small flag path */
  public static final String FLAG_PATH_SMALL_ATTRIBUTE = "flagPathSmall";

  /** Static field used to map translation group members */
  public static final String TRANSLATION_GROUP_MEMBERS_ATTRIBUTE = "translationGroupMembers";

  /** Static field used to map a channel reference of a inactive format assoc data object */
  public static final String INACTIVE_FORMAT_ASSOC_DATA_CHANNEL_REF_ATTRIBUTE = "channelId";

  /** Static field used to map a format reference of a inactive format assoc data object */
  public static final String INACTIVE_FORMAT_ASSOC_DATA_FORMATID_ATTRIBUTE = "formatId";

  /** Static field used to map the channel inactive format association data */
  public static final String INACTIVE_FORMAT_ASSOC_DATA_ATTRIBUTE = "inactiveFormatData";

  /** Static field used to map the site reference of a segment profile assoc data object */
  public static final String SEGMENTPROFILE_ASSOC_DATA_SITE_REF_ATTRIBUTE = "siteId";

  /** Static field used to map the segment profile identifier of a segment profile assoc data object */
  public static final String SEGMENTPROFILE_ASSOC_DATA_SEGMENTPROFILEID_ATTRIBUTE = "segmentProfileId";

  /** Static field used to map the site segment profile association data */
  public static final String SEGMENTPROFILE_ASSOC_DATA_ATTRIBUTE = "segmentProfileData";

  /** Static field used to map the job id attribute */
  public static final String JOB_ID_ATTRIBUTE = "jobId";

  /** Static field used to map the job name attribute */
  public static final String JOB_NAME_ATTRIBUTE = "jobName";

  /**
   * Static field used to map the job site identifier
   */
  public static final String JOB_SITE_ID_ATTRIBUTE = "jobSiteId";

  /**
   * Static field used to map the job site name
   */
  public static final String JOB_SITE_NAME_ATTRIBUTE = "jobSiteName";

  /** Static field used to map the jobstage attribute */
  public static final String JOB_STAGE_ID_ATTRIBUTE = "jobStageId";

  /** Static field used to map the jobstate attribute */
  public static final String JOB_STATE_ATTRIBUTE = "jobState";

  /** Static field used to map the job type attribute */
  public static final String JOB_TYPE_ATTRIBUTE = "jobType";

  /** Static field used to map the job create date attribute */
  public static final String JOB_CREATE_DATE_ATTRIBUTE = "jobCreateDate";

  /** Static field used to map the job end date attribute */
  public static final String JOB_END_DATE_ATTRIBUTE = "jobEndDate";

  /** Static field used to map the job escalate date attribute */
  public static final String JOB_ESCALATE_DATE_ATTRIBUTE = "jobEscalateDate";

  /** Static field used to map the job requestor attribute */
  public static final String JOB_REQUESTOR_ATTRIBUTE = "jobRequestor";

  /** Static field used to map the job description attribute */
  public static final String JOB_DESCRIPTION_ATTRIBUTE = "jobDescription";

  /** Static field used to map the job auto prune attribute */
  public static final String JOB_AUTO_PRUNE = "jobAutoPrune";

  /** Static field used to map the job force deploy attribute */
  public static final String JOB_FORCE_DEPLOY = "jobForceDeploy";

  /** Static field used to map the job expedite attribute */
  public static final String JOB_EXPEDITE = "jobExpedite";

  /** Static field used to map the job allow overwrites attribute */
  public static final String JOB_ALLOW_OVERWRITES = "jobAllowOverwrites";

  /**
   * Static field used to map the job position attribute
   */
  public static final String JOB_POSITION_ATTRIBUTE = "jobPosition";

  /**
   * Static field used to map the job offline attribute
   */
  public static final String JOB_OFFLINE_ATTRIBUTE = "jobOffline";

  /** Static field used to map the job item count attribute */
  public static final String JOB_ITEM_COUNT_ATTRIBUTE = "jobItemCount";

  /** Static field used to map the job item id attribute */
  public static final String JOB_ITEM_ID_ATTRIBUTE = "jobItemId";

  /** Static field used to map the jobItem order attribute */
  public static final String JOB_ITEM_ORDER_ATTRIBUTE = "jobItemOrder";

  /** Static field used to map the job item name attribute */
  public static final String JOB_ITEM_NAME_ATTRIBUTE = "jobItemName";

  /** Static field used to map the job item object type id attribute */
  public static final String JOB_ITEM_OBJECT_TYPE_ID_ATTRIBUTE = "jobItemObjectTypeId";

  /** Static field used to map the job item as object type attribute */
  public static final String JOB_ITEM_AS_OBJECT_TYPE_ATTRIBUTE = "jobItemAsObjectType";

  /** Static field used to map the job item xml name attribute */
  public static final String JOB_ITEM_OBJECT_TYPE_XML_NAME_ATTRIBUTE = "jobItemObjectTypeXmlName";

  /** Static field used to map the job item display name attribute */
  public static final String JOB_ITEM_OBJECT_TYPE_DISPLAY_NAME_ATTRIBUTE = "jobItemObjectTypeDisplayName";

  /** Static field used to map the job item referrer id attribute */
  public static final String JOB_ITEM_REFERRER_ID_ATTRIBUTE = "jobItemReferrerId";

  /** Static field used to map the job item referrer name attribute */
  public static final String JOB_ITEM_REFERRER_NAME_ATTRIBUTE = "jobItemReferrerName";

  /** Static field used to map the job item referrer object type id attribute */
  public static final String JOB_ITEM_REFERRER_OBJECT_TYPE_ID_ATTRIBUTE = "jobItemReferrerObjectTypeId";

  /** Static field used to map the job item referrer as object type attribute */
  public static final String JOB_ITEM_REFERRER_AS_OBJECT_TYPE_ATTRIBUTE = "jobItemReferrerAsObjectType";

  /** Static field used to map the job item referrer xml name attribute */
  public static final String JOB_ITEM_REFERRER_OBJECT_TYPE_XML_NAME_ATTRIBUTE = "jobItemReferrerObjectTypeXmlName";

  /** Static field used to map the job item referrer display name attribute */
  public static final String JOB_ITEM_REFERRER_OBJECT_TYPE_DISPLAY_NAME_ATTRIBUTE = "jobItemReferrerObjectTypeDisplayName";

  /** Static field used to map the job item primary referrer id attribute */
  public static final String JOB_ITEM_PRIMARY_REFERRER_ID_ATTRIBUTE = "jobItemPrimaryReferrerId";

  /** Static field used to map the job item primary referrer name attribute */
  public static final String JOB_ITEM_PRIMARY_REFERRER_NAME_ATTRIBUTE = "jobItemPrimaryReferrerName";

  /** Static field used to map the job item primary referrer object type id attribute */
  public static final String JOB_ITEM_PRIMARY_REFERRER_OBJECT_TYPE_ID_ATTRIBUTE = "jobItemPrimaryReferrerObjectTypeId";

  /** Static field used to map the job item primary referrer as object type attribute */
  public static final String JOB_ITEM_PRIMARY_REFERRER_AS_OBJECT_TYPE_ATTRIBUTE = "jobItemPrimaryReferrerAsObjectType";

  /** Static field used to map the job item primary referrer xml name attribute */
  public static final String JOB_ITEM_PRIMARY_REFERRER_OBJECT_TYPE_XML_NAME_ATTRIBUTE = "jobItemPrimaryReferrerObjectTypeXmlName";

  /** Static field used to map the job item primary referrer display name attribute */
  public static final String JOB_ITEM_PRIMARY_REFERRER_OBJECT_TYPE_DISPLAY_NAME_ATTRIBUTE = "jobItemPrimaryReferrerObjectTypeDisplayName";

  /** Static field used to map the site id attribute */
  public static final String SITE_ID_ATTRIBUTE = "siteId";

  /** Static field used to map site descriptor id attribute */
  public static final String SITE_DESCRIPTOR_ID_ATTRIBUTE = "siteDescriptorId";

  /** Static field used to map site locale descriptor id attribute */
  public static final String SITE_LOCALE_DESCRIPTOR_ID_ATTRIBUTE = "siteLocaleDescriptorId";

  /** Static field used to map channel descriptor id attribute */
  public static final String CHANNEL_DESCRIPTOR_ID_ATTRIBUTE = "channelDescriptorId";

  /** Static field used to map channel locale descriptor id attribute */
  public static final String CHANNEL_LOCALE_DESCRIPTOR_ID_ATTRIBUTE = "channelLocaleDescriptorId";


  /** Static field used to map site content type associations */
  public static final String SITE_CONTENT_TYPE_ASSOCIATIONS_ATTRIBUTE = "siteContentTypeAssociations";

  /** Static field used to map site content type association id */
  public static final String SITE_CONTENT_TYPE_ASSOCIATION_ID_ATTRIBUTE = "siteContentTypeAssociationId";

  /** Static field used to map the associated content type id */
  public static final String ASSOCIATED_CONTENT_TYPE_ID_ATTRIBUTE = "associatedContentTypeId";

  /** Static field used to map the content type page id */
  public static final String CONTENT_TYPE_PAGE_ID_ATTRIBUTE = "contentTypePageId";

  /** Static field used to map the business object type id attribute */
  public static final String BUSINESS_OBJECT_TYPE_ID_ATTRIBUTE = "businessObjectTypeId";

  /** Static field used to map site business associations */
  public static final String SITE_BUSINESS_ASSOCIATIONS_ATTRIBUTE = "siteBusinessAssociations";

  /** Static field used to map site business association identifier attribute */
  public static final String SITE_BUSINESS_ASSOCIATION_ID_ATTRIBUTE = "siteBusinessAssociationId";

  /** Static field used to map associated business object id attribute */
  public static final String ASSOCIATED_BUSINESS_OBJECT_ID_ATTRIBUTE = "associatedBusinessObjectId";

  /** Static field used to map site responsive options */
  public static final String RESPONSIVE_OPTIONS_ATTRIBUTE = "responsiveOptions";

  /** Static field used to map site region responsive options */
  public static final String REGION_RESPONSIVE_OPTIONS_ATTRIBUTE = "regionResponsiveOptions";

  /** Static field used to map a collection of object label data */
  public static final String OBJECT_LABELS_ATTRIBUTE = "objectLabels";

  /** Static field used to map an object label identifier */
  public static final String OBJECT_LABEL_ID_ATTRIBUTE = "objectLabelId";

  /** Static field used to map an object label parent label identifier */
  public static final String PARENT_LABEL_ID_ATTRIBUTE = "parentLabelId";

  /** Static field used to map an object label domain identifier */
  public static final String DOMAIN_LABEL_ID_ATTRIBUTE = "domainLabelId";

  /** Static field used to map an object label publishable flag */
  public static final String PUBLISHABLE_ATTRIBUTE = "publishable";

  /** Static field used to map an object label member data collection */
  public static final String OBJECT_LABEL_MEMBER_DATA_ATTRIBUTE = "objectLabelMemberData";

  /** Static field used to map an object label member identifier */
  public static final String MEMBER_ID_ATTRIBUTE = "memberId";

  /** Static field used to map an object label property data collection */
  public static final String OBJECT_LABEL_PROPERTY_DATA_ATTRIBUTE = "objectLabelPropertyData";

  /** Static field used to map an object label property name */
  public static final String PROPERTY_NAME_ATTRIBUTE = "propertyName";

  /** Static field used to map an object label property value */
  public static final String PROPERTY_VALUE_ATTRIBUTE = "propertyValue";

  /** Static field used to map an object label aspect data collection */
  public static final String OBJECT_LABEL_ASPECT_DATA_ATTRIBUTE = "objectLabelAspectData";

  /** Static field used to map an object label aspect name */
  public static final String ASPECT_NAME_ATTRIBUTE = "aspectName";

  /** Static field used to map a action identifier */
  public static final String ACTION_ID_ATTRIBUTE = "actionId";

  /** Static field used to map a action name */
  public static final String ACTION_NAME_ATTRIBUTE = "actionName";

  /** Static field used to map a action description */
  public static final String ACTION_DESCRIPTION_ATTRIBUTE = "actionDescription";

  /** Static field used to map a action type */
  public static final String ACTION_TYPE_ATTRIBUTE = "actionType";

  /** Static field used to map a action type name */
  public static final String ACTION_TYPE_NAME_ATTRIBUTE = "actionTypeName";

  /** Static field used to map a action provider name */
  public static final String ACTION_PROVIDER_NAME_ATTRIBUTE = "actionProviderName";

  /** Static field used to map a action requester */
  public static final String ACTION_REQUESTER_ATTRIBUTE = "actionRequester";

  /** Static field used to map a action creation date */
  public static final String ACTION_CREATION_DATE_ATTRIBUTE = "actionCreationDate";

  /** Static field used to map a action object label identifier */
  public static final String ACTION_OBJECT_LABEL_ID_ATTRIBUTE = "actionObjectLabelId";

  /** Static field used to map a action options */
  public static final String ACTION_OPTIONS_ATTRIBUTE = "actionOptions";

  /** Static field used to map a action state */
  public static final String ACTION_STATE_ATTRIBUTE = "actionState";

  /** Static field used to map a action id attribute */
  public static final String ACTION_EVENT_ACTION_ID_ATTRIBUTE = "actionEventActionId";

  /** Static field used to map a action item id attribute */
  public static final String ACTION_EVENT_ITEM_ID_ATTRIBUTE = "actionEventItemId";

  /** Static field used to map a item name attribute */
  public static final String ACTION_EVENT_ITEM_NAME_ATTRIBUTE = "actionEventItemName";

  /** Static field used to map a action event date attribute */
  public static final String ACTION_EVENT_DATE_ATTRIBUTE = "actionEventDate";

  /** Static field used to map a action event severity indicator */
  public static final String ACTION_EVENT_SEVERITY_ATTRIBUTE = "actionEventSeverity";

  /** Static field used to map a action event summary attribute */
  public static final String ACTION_EVENT_SUMMARY_ATTRIBUTE = "actionEventSummary";

  /** Static field used to map a action event details attribute */
  public static final String ACTION_EVENT_DETAILS_ATTRIBUTE = "actionEventDetails";

  /** Static field used to map site content type site display view associations */
  public static final String SITE_DISPLAY_VIEW_ASSOCIATIONS_ATTRIBUTE = "siteDisplayViewAssocs";

  /** Static field used to map a site display view association id */
  public static final String SITE_DISPLAY_VIEW_ASSOCIATION_ID_ATTRIBUTE = "siteDisplayViewAssocId";

  /** Static field used to map a site display view association provider name */
  public static final String SITE_DISPLAY_VIEW_PROVIDER_NAME_ATTRIBUTE = "siteDisplayViewAssocProviderName";

  /** Static field used to map a site display view association provider content type */
  public static final String SITE_DISPLAY_VIEW_PROVIDER_CONTENT_TYPE_ATTRIBUTE = "siteDisplayViewAssocProviderContentType";

  /** Static field used to map a site display view association multi item indicator */
  public static final String SITE_DISPLAY_VIEW_MULTIITEM_ATTRIBUTE = "siteDisplayViewAssocMultiItem";

  /** Static field used to map a site display view association single item displayView id */
  public static final String SITE_DISPLAY_VIEW_SINGLEITEM_DISPLAY_VIEW_ID_ATTRIBUTE = "siteDisplayViewAssocSingleItemDisplayViewId";

  /** Static field used to map a site display view association multi item displayView id */
  public static final String SITE_DISPLAY_VIEW_MULTIITEM_DISPLAY_VIEW_ID_ATTRIBUTE = "siteDisplayViewAssocMultiItemDisplayViewId";

  /** Static field used to map site urls */
  public static final String SITE_URL_DATA_ATTRIBUTE = "siteUrlData";

  /** Static field used to map site url identifier */
  public static final String SITE_URL_DATA_ID_ATTRIBUTE = "id";

  /** Static field used to map site url site id */
  public static final String SITE_URL_DATA_SITE_REF_ATTRIBUTE = "siteId";

  /** Static field used to map site url url */
  public static final String SITE_URL_DATA_URL_ATTRIBUTE = "url";

  /** Static field used to map site url displayName */
  public static final String SITE_URL_DATA_DISPLAY_NAME_ATTRIBUTE = "displayName";

  /** Static field used to map site providers */
  public static final String SITE_PROVIDER_DATA_ATTRIBUTE = "siteProviderData";

  /** Static field used to map site provider identifier */
  public static final String SITE_PROVIDER_DATA_ID_ATTRIBUTE = "id";

  /** Static field used to map site provider site id */
  public static final String SITE_PROVIDER_DATA_SITE_REF_ATTRIBUTE = "siteId";

  /** Static field used to map site provider provider name */
  public static final String SITE_PROVIDER_DATA_PROVIDER_NAME_ATTRIBUTE = "providerName";

  /** Static field used to map the site reference in which content instance automatically published */
  public static final String AUTO_PUBLISH_SITE_REF_ATTRIBUTE = "autoPublishSiteRef";

  /** Static field used to map the site name in which content instance automatically published */
  public static final String AUTO_PUBLISH_SITE_NAME_ATTRIBUTE = "autoPublishSiteName";

  /** Static field used to map the stage name in which content instance automatically published */
  public static final String AUTO_PUBLISH_STAGE_NAME_ATTRIBUTE = "autoPublishStageName";

  /** Static field used to map content instance automatically published time stamp attribute */
  public static final String AUTO_PUBLISH_TIMESTAMP_ATTRIBUTE = "autoPublishTimestamp";

  /** Static field used to map the content instance automatically published status */
  public static final String AUTO_PUBLISH_STATUS_ATTRIBUTE = "autoPublishStatus";

  /** Static field used to map the content instance automatically published enlisted status */
  public static final String AUTO_PUBLISH_ENLISTER_ATTRIBUTE = "autoPublishEnlister";

  /** Static field used to map content instance automatically unpublished time stamp attribute */
  public static final String AUTO_UNPUBLISH_TIMESTAMP_ATTRIBUTE = "autoUnpublishTimestamp";

  /** Static field used to map the content instance automatically unpublished status */
  public static final String AUTO_UNPUBLISH_STATUS_ATTRIBUTE = "autoUnpublishStatus";

  /** Static field used to map the content instance automatically unpublished enlisted status */
  public static final String AUTO_UNPUBLISH_ENLISTER_ATTRIBUTE = "autoUnpublishEnlister";

  /** Static field used to map the metakey name attribute */
  public static final String METAKEY_ATTRIBUTE = "metaKey";

////////////////////////////////////////////////////////////////////////////////////////////////////
// Private mapping instantiation methods and classes
////////////////////////////////////////////////////////////////////////////////////////////////////
  private static abstract class AsObjectProperties {
    /**
     * Each concrete mapper names its AsObjectType. The value is written under asObjectType and, in
     * ManagedObjectProperties, is used to look up the object type when none was set.
     */
    protected abstract AsObjectType getAsObjectType();
    
    /**
     * Held per mapper instance and null until set or looked up. getObjectProperties always builds
     * a new instance, so this never carries over between conversions.
     */
    private ObjectType _objectType = null;
    protected void setObjectType(ObjectType ot) {
      _objectType = ot;
    }

    /**
     * The base version returns the field as is. The declared exceptions let
     * ManagedObjectProperties resolve the type lazily on first use.
     */
    protected ObjectType getObjectType()
      throws ApplicationException,
        ValidationException
    {
      return _objectType;
    }

    private MappingOptions _options = new MappingOptions();
    /**
     * A null argument is ignored, so getMappingOptions never returns null.
     */
    protected void setMappingOptions(MappingOptions options) {
      if (null != options) {
        _options = options;
      }
    }

    protected MappingOptions getMappingOptions() {
      return _options;
    }

    /**
     * The base no-op ends the super chain for top-level defaults.
     */
    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      // Overridden by subclasses
    }

    /**
     * The base no-op ends the super chain for data object mapping.
     */
    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      // Overridden by subclasses
    }

    /**
     * The base no-op ends the super chain for relation defaults.
     */
    protected void addProperties(
      final Map<String, Object> propertyMap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      // Overridden by subclasses
    }

    protected Map<String, Object> getNewPropertyMap()
      throws ApplicationException,
        ValidationException
    {
      // Only top-level maps carry asObjectType. The relation overload below returns a bare map.
      final Map<String, Object> pmap = new HashMap<String, Object>();
      pmap.put(AS_OBJECT_TYPE_ATTRIBUTE, getAsObjectType());
      return pmap;
    }

    protected Map<String, Object> getNewPropertyMap(
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      // Nested maps get neither an asObjectType key nor default keys. This covers ACL entries,
      // references, relations, labels and associations. Default null-valued keys for a relation
      // come only from getEmptyPropertyMap(relationName, relationType), which adds them after this
      // call.
      return new HashMap<String, Object>();
    }

    protected Map<String, Object> getEmptyPropertyMap()
      throws ApplicationException,
        ValidationException
    {
      // The new map already holds asObjectType. addProperties then puts every key this type maps
      // with a null value, so the key set alone lists the type's properties.
      final Map<String, Object> emptyMap = getNewPropertyMap();
      addProperties(emptyMap);
      return emptyMap;
    }

    protected Map<String, Object> getEmptyPropertyMap(
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      // The defaults added depend on both arguments. A null name or type, or a name no mapper in
      // the chain recognises, leaves the map empty.
      Map<String, Object> emptyMap = getNewPropertyMap(relationName, relationType);
      addProperties(emptyMap, relationName, relationType);
      return emptyMap;
    }

    protected void addInterfaceProperties(
      final Map<String, Object> interfaceMap)
      throws ApplicationException,
        ValidationException
    {
      if (null == interfaceMap) {
        return;
      }
      // Adds this type's default keys to the caller's map. A value the caller already holds under
      // one of those keys is replaced with null, or, for userData, with a fresh empty user data
      // map.
      addProperties(interfaceMap);
    }

    protected Map<String, Object> convertToPropertyMap(
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      // The converted map starts with only asObjectType. A key whose mapping step is skipped is
      // absent rather than null. This applies to ACL when it is not returned, lock fields without
      // a bundle, labels when not handled, and relations when the type has none.
      Map<String, Object> pmap = getNewPropertyMap();
      // Dispatches to the most derived override. Every override calls super first, so base-class
      // keys are written before subclass keys, and a subclass put on the same key wins.
      addProperties(pmap, dataObject);
      return pmap;
    }

  }    


////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class UndefinedObjectProperties extends VCMObjectProperties {
    /**
     * When this mapper is reached from a managed object whose type value has no case in
     * getObjectProperties, that object's VCM fields are still mapped. asObjectType then reads
     * UNDEFINED.
     */
    protected AsObjectType getAsObjectType() { return AsObjectType.UNDEFINED; }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static abstract class VCMObjectProperties extends AsObjectProperties {

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      // Runs the no-op base first so this level's keys follow the chain order.
      super.addProperties(propertyMap);
      // These nulls only list the keys for the empty map. convertToPropertyMap does not call this
      // method, so a converted map has only the keys the data object path puts.
      propertyMap.put(CONTENT_MANAGEMENT_ID_ATTRIBUTE, null);
      propertyMap.put(NAME_ATTRIBUTE, null);
      propertyMap.put(DESCRIPTION_ATTRIBUTE, null);
      propertyMap.put(CREATOR_ATTRIBUTE, null);
      propertyMap.put(CREATION_TIME_ATTRIBUTE, null);
      propertyMap.put(LAST_MODIFIER_ATTRIBUTE, null);
      propertyMap.put(LAST_MODIFICATION_TIME_ATTRIBUTE, null);
      propertyMap.put(AUTHORIZED_GROUPS_ATTRIBUTE, null);
      propertyMap.put(LOCK_COUNT_ATTRIBUTE, null);
      propertyMap.put(LOCK_OWNER_ATTRIBUTE, null);
      propertyMap.put(LOCK_TIME_ATTRIBUTE, null);
      propertyMap.put(LOGICAL_PATH_ATTRIBUTE, null);
      propertyMap.put(PARENT_PROJECT_PATH_ATTRIBUTE, null);
      propertyMap.put(PARENT_PROJECT_ID_ATTRIBUTE, null);
      propertyMap.put(THUMBNAIL_URI_ATTRIBUTE, null);
      // Listed here even though a converted map omits the key when the request parameters do not
      // return the ACL.
      propertyMap.put(ACL_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      // ManagedObject is tested before Project. Any other class adds nothing at this level.
      if (dataObject instanceof ManagedObject) {
        addProperties(propertyMap, (ManagedObject) dataObject);
      }
      else if (dataObject instanceof Project) {
        addProperties(propertyMap, (Project) dataObject);
      }
    }

    private void addProperties(
      final Map<String, Object> propertyMap,
      final ManagedObject managedObject)
      throws ApplicationException,
        ValidationException
    {
      propertyMap.put(CONTENT_MANAGEMENT_ID_ATTRIBUTE, managedObject.getContentManagementId());
      propertyMap.put(NAME_ATTRIBUTE, managedObject.getName());
      // The description comes from the last modification comment. ObjectType, Channel, StaticFile
      // and ObjectLabel mappers put DESCRIPTION_ATTRIBUTE again after this super call, so for
      // those types their own description replaces this value.
      propertyMap.put(DESCRIPTION_ATTRIBUTE, managedObject.getLastModComment());
      propertyMap.put(CREATOR_ATTRIBUTE, managedObject.getCreator());
      propertyMap.put(CREATION_TIME_ATTRIBUTE, managedObject.getCreationTime());
      propertyMap.put(LAST_MODIFIER_ATTRIBUTE, managedObject.getLastModifier());
      propertyMap.put(LAST_MODIFICATION_TIME_ATTRIBUTE, managedObject.getLastModTime());
      propertyMap.put(LOCK_COUNT_ATTRIBUTE, managedObject.getLockCount());
      propertyMap.put(LOCK_OWNER_ATTRIBUTE, managedObject.getLockOwner());
      propertyMap.put(LOCK_TIME_ATTRIBUTE, managedObject.getLockTime());
      propertyMap.put(LOGICAL_PATH_ATTRIBUTE, managedObject.getLogicalPath());
      // The parent project path is derived from the project path. For example, "/Root/A/Item"
      // gives "/Root/A".
      propertyMap.put(PARENT_PROJECT_PATH_ATTRIBUTE, getParentProjectPath(managedObject.getProjectPath()));
      propertyMap.put(PARENT_PROJECT_ID_ATTRIBUTE, managedObject.getParentProjectId());
      // No thumbnail URI without a content management id. The object type ref is passed only when
      // known, and getObjectType() may trigger the lazy lookup in ManagedObjectProperties, which
      // can throw.
      String thumbnailUri = ((null == managedObject.getContentManagementId())
        ? null
        : ThumbnailManager
            .getInstance()
            .getUriPrefix(
              managedObject.getContentManagementId(),
              getObjectType() == null ? null : getObjectType().getObjectTypeRef()).getUri());
      propertyMap.put(THUMBNAIL_URI_ATTRIBUTE, thumbnailUri);
      // Managed objects always map authorized groups to null. Only projects supply a value.
      propertyMap.put(AUTHORIZED_GROUPS_ATTRIBUTE, null);
      // When ACL return is off, the ACL key is absent from the converted map rather than null.
      if (getMappingOptions().getRequestParameters().isReturnACL()) {
        mapACL(propertyMap, managedObject.getAcl());
      }
    }

    private void addProperties(
      final Map<String, Object> propertyMap,
      final Project projectObject)
      throws ApplicationException,
        ValidationException
    {
      // The project id is wrapped in a new ManagedObjectVCMRef, so this entry holds a reference
      // object as it does for managed objects.
      propertyMap.put(CONTENT_MANAGEMENT_ID_ATTRIBUTE, new ManagedObjectVCMRef(projectObject.getProjectData().getId()));
      propertyMap.put(NAME_ATTRIBUTE, projectObject.getProjectData().getName());
      propertyMap.put(DESCRIPTION_ATTRIBUTE, projectObject.getProjectData().getDescription());
      propertyMap.put(CREATOR_ATTRIBUTE, projectObject.getProjectData().getCreator());
      propertyMap.put(CREATION_TIME_ATTRIBUTE, projectObject.getProjectData().getCreationTime());
      propertyMap.put(LAST_MODIFIER_ATTRIBUTE, projectObject.getProjectData().getLastModifier());
      propertyMap.put(LAST_MODIFICATION_TIME_ATTRIBUTE, projectObject.getProjectData().getLastModTime());
      ProjectBundle bundle = projectObject.getProjectData().getBundle();
      // Lock fields are put only when the project has a bundle. Without one, the three lock keys
      // are absent from the converted map.
      if (null != bundle) {
        // A bundle without a lock count maps to 0. A missing owner or time maps to null.
        propertyMap.put(LOCK_COUNT_ATTRIBUTE, (bundle.hasLockCount() ? bundle.getLockCount() : 0));
        propertyMap.put(LOCK_OWNER_ATTRIBUTE, (bundle.hasLockOwner() ? bundle.getLockOwner() : null));
        propertyMap.put(LOCK_TIME_ATTRIBUTE, (bundle.hasLockTime() ? bundle.getLockTime() : null));
      }
      // Projects get a parent project path but no logical path entry.
      propertyMap.put(PARENT_PROJECT_PATH_ATTRIBUTE,
        getParentProjectPath(projectObject.getProjectData().getProjectPath()));
      propertyMap.put(PARENT_PROJECT_ID_ATTRIBUTE, projectObject.getProjectData().getParentProjectId());
      // The thumbnail URI is keyed by a second ref built from the same project id, with no object
      // type.
      String thumbnailUri = ((null == projectObject.getProjectData().getId())
        ? null
        : ThumbnailManager
        .getInstance()
        .getUriPrefix(new ManagedObjectVCMRef(projectObject.getProjectData().getId()), null).getUri());
      propertyMap.put(THUMBNAIL_URI_ATTRIBUTE, thumbnailUri);
      // Unlike managed objects, projects map their authorized groups.
      propertyMap.put(AUTHORIZED_GROUPS_ATTRIBUTE, projectObject.getProjectData().getAuthorizedGroups());
      if (getMappingOptions().getRequestParameters().isReturnACL()) {
        mapACL(propertyMap, projectObject.getProjectData().getAcl());
      }
    }

    /**
     * Returns the path up to its last slash. For example, "/Root/A/B" gives "/Root/A", "/Root"
     * gives null because the slash is at index 0, and "a/" gives "a". Null or empty input gives
     * null.
     */
    private String getParentProjectPath(String projectPath) {
      if ((null == projectPath) || (0 == projectPath.length())) {
        return null;
      }
      else {
        int nameIndex = projectPath.lastIndexOf('/');
        // With no slash at all, the whole path is returned unchanged; for example, "Root" gives
        // "Root".
        if (0 > nameIndex) {
          return projectPath;
        }
        else {
          return ((0 == nameIndex)
            ? null
            : projectPath.substring(0, nameIndex));
        }
      }
    }

    /**
     * Puts either the raw ACL or a nested map tree. The tree has an entries list, and each entry
     * map holds name, type, grants and revokes; each capability map holds application and name.
     */
    private void mapACL(
      final Map<String, Object> propertyMap,
      final AccessControlList acl)
      throws ApplicationException,
        ValidationException
    {
      // A null ACL is put as null even when expansion is requested, since there are no entries to
      // expand.
      if ((null == acl) || (! getMappingOptions().getExpandACL())) {
        propertyMap.put(ACL_ATTRIBUTE, acl);
      }
      else {
        // Set up acl
        final Map<String, Object> aclMap = getNewPropertyMap(ACL_ATTRIBUTE, RelationType.SYSTEM);
        // Set up ACL entries
        final AccessControlEntry[] entries = acl.getEntries();
        // Capacity matches the entry count, so the list holds one map per entry in ACL order.
        final List<Map<String, Object>> entryList = new ArrayList<Map<String, Object>>(entries.length);
        for (final AccessControlEntry entry : entries) {
          // Entry maps are bare. The ACE name key and the capability name key are both "name" but
          // live in different maps.
          final Map<String, Object> entryMap = getNewPropertyMap(ACL_ENTRIES_ATTRIBUTE, RelationType.SYSTEM);
          // Set up agent data
          entryMap.put(ACE_NAME_ATTRIBUTE, entry.getAgent().getName());
          entryMap.put(ACE_TYPE_ATTRIBUTE, entry.getAgent().getType());
          // Set up granted capabilities
          final Capability[] grantedCaps = entry.getGrantedCapabilities();
          // Granted capabilities keep the order of the array returned by the entry.
          final List<Map<String, Object>> grantedList = new ArrayList<Map<String, Object>>(grantedCaps.length);
          for (final Capability grantedCap : grantedCaps) {
            final Map<String, Object> capMap = getNewPropertyMap(ACE_GRANTS_ATTRIBUTE, RelationType.SYSTEM);
            capMap.put(ACE_CAPABILITY_APP_ATTRIBUTE, grantedCap.getApplicationName());
            capMap.put(ACE_CAPABILITY_NAME_ATTRIBUTE, grantedCap.getName());
            grantedList.add(capMap);
          }
          entryMap.put(ACE_GRANTS_ATTRIBUTE, grantedList);
          // Set up revoked capabilities
          final Capability[] revokedCaps = entry.getRevokedCapabilities();
          // Revoked capabilities are mapped the same way into a separate list under "revokes".
          final List<Map<String, Object>> revokedList = new ArrayList<Map<String, Object>>(revokedCaps.length);
          for (final Capability revokedCap : revokedCaps) {
            final Map<String, Object> capMap = getNewPropertyMap(ACE_REVOKES_ATTRIBUTE, RelationType.SYSTEM);
            capMap.put(ACE_CAPABILITY_APP_ATTRIBUTE, revokedCap.getApplicationName());
            capMap.put(ACE_CAPABILITY_NAME_ATTRIBUTE, revokedCap.getName());
            revokedList.add(capMap);
          }
          entryMap.put(ACE_REVOKES_ATTRIBUTE, revokedList);
          entryList.add(entryMap);
        }
        aclMap.put(ACL_ENTRIES_ATTRIBUTE, entryList);
        // The expanded tree replaces any earlier ACL value under the same key.
        propertyMap.put(ACL_ATTRIBUTE, aclMap);
      }
    }

    /**
     * Supplies defaults for the four ACL map levels. Only SYSTEM relations have defaults at this
     * level.
     */
    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(pmap, relationName, relationType);
      // A null name or type adds nothing, and subclasses return at the same point.
      if ((null == relationName) || (null == relationType)) {
        return;
      }
      switch (relationType) {
        case SYSTEM : {
          if (relationName.equals(ACL_ATTRIBUTE)) {
            pmap.put(ACL_ENTRIES_ATTRIBUTE, null);
          }
          else if (relationName.equals(ACL_ENTRIES_ATTRIBUTE)) {
            pmap.put(ACE_NAME_ATTRIBUTE, null);
            pmap.put(ACE_TYPE_ATTRIBUTE, null);
            pmap.put(ACE_GRANTS_ATTRIBUTE, null);
            pmap.put(ACE_REVOKES_ATTRIBUTE, null);
          }
          else if (relationName.equals(ACE_GRANTS_ATTRIBUTE)) {
            pmap.put(ACE_CAPABILITY_APP_ATTRIBUTE, null);
            pmap.put(ACE_CAPABILITY_NAME_ATTRIBUTE, null);
          }
          else if (relationName.equals(ACE_REVOKES_ATTRIBUTE)) {
            pmap.put(ACE_CAPABILITY_APP_ATTRIBUTE, null);
            pmap.put(ACE_CAPABILITY_NAME_ATTRIBUTE, null);
          }
          break;
        }
      }
    }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static abstract class ManagedObjectProperties extends VCMObjectProperties {
    
    /**
     * The type is looked up once from getAsObjectType() and cached through setObjectType. A type
     * set earlier by getObjectProperties(ObjectType) is used as is.
     */
    protected ObjectType getObjectType()
      throws ApplicationException,
        ValidationException
    {
      if (null == super.getObjectType()) {
        final ObjectTypeRef otRef = new ObjectTypeRef(getAsObjectType().toId());
        setObjectType(otRef.getObjectType());
      }
      return super.getObjectType();
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(MANAGED_OBJECT_ID_ATTRIBUTE, null);
      propertyMap.put(OBJECT_TYPE_ID_ATTRIBUTE, null);
      propertyMap.put(MANAGED_OBJECT_STATUS_ATTRIBUTE, null);
      propertyMap.put(PUBLISH_DATE_ATTRIBUTE, null);
      propertyMap.put(UNPUBLISH_DATE_ATTRIBUTE, null);
      propertyMap.put(LAST_PUBLISH_DATE_ATTRIBUTE, null);
      propertyMap.put(LAST_UNPUBLISH_DATE_ATTRIBUTE, null);
      propertyMap.put(LOCALE_ATTRIBUTE, null);
      propertyMap.put(TRANSLATION_GROUP_ID_ATTRIBUTE, null);
      propertyMap.put(ASSET_EXTERNAL_IDENTIFIER_ATTRIBUTE, null);
      propertyMap.put(ASSET_EXTERNAL_MOD_DATE_ATTRIBUTE, null);
      propertyMap.put(SHARABLE_TRANSLATION_ATTRIBUTE, null);
      propertyMap.put(FURL_NAME_ATTRIBUTE, null);
      propertyMap.put(MULTILINGUAL_ATTRIBUTE, null);
      propertyMap.put(TARGETING_RULE_ID_ATTRIBUTE, null);
      propertyMap.put(COMPUTED_REFERENCES_ATTRIBUTE, null);
      propertyMap.put(ADHOC_REFERENCES_ATTRIBUTE, null);
      propertyMap.put(MODIFICATION_COUNT_ATTRIBUTE, null);
      propertyMap.put(OBJECT_LABELS_ATTRIBUTE, null);
      // userData holds an empty map prefilled with the top relation's attribute names. Building it
      // calls getObjectType(), so the empty map path can throw on the lookup.
      propertyMap.put(USER_DATA_ATTRIBUTE, getEmptyPropertyMap(USER_DATA_ATTRIBUTE, RelationType.SYSTEM));
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      // The VCM level has already mapped its fields, so a non-managed object only gets those.
      if ((null == dataObject) || (! (dataObject instanceof ManagedObject))) {
        return;
      }
      final ManagedObject managedObject = (ManagedObject) dataObject;
      propertyMap.put(MANAGED_OBJECT_ID_ATTRIBUTE, managedObject.getManagedObjectRef());
      propertyMap.put(OBJECT_TYPE_ID_ATTRIBUTE, managedObject.getObjectTypeRef());
      propertyMap.put(MANAGED_OBJECT_STATUS_ATTRIBUTE, managedObject.getManagedObjectStatus());
      propertyMap.put(PUBLISH_DATE_ATTRIBUTE, managedObject.getPublishDate());
      propertyMap.put(UNPUBLISH_DATE_ATTRIBUTE, managedObject.getUnpublishDate());
      propertyMap.put(LAST_PUBLISH_DATE_ATTRIBUTE, managedObject.getLastPublishDate());
      propertyMap.put(LAST_UNPUBLISH_DATE_ATTRIBUTE, managedObject.getLastUnpublishDate());
      propertyMap.put(LOCALE_ATTRIBUTE, managedObject.getLocale());
      propertyMap.put(TRANSLATION_GROUP_ID_ATTRIBUTE, managedObject.getTranslationGroupId());
      propertyMap.put(ASSET_EXTERNAL_IDENTIFIER_ATTRIBUTE, managedObject.getAssetExternalIdentifier());
      propertyMap.put(ASSET_EXTERNAL_MOD_DATE_ATTRIBUTE, managedObject.getAssetExternalModDate());
      propertyMap.put(SHARABLE_TRANSLATION_ATTRIBUTE, managedObject.getSharableTranslation());
      propertyMap.put(FURL_NAME_ATTRIBUTE, managedObject.getFurlName());
      propertyMap.put(MULTILINGUAL_ATTRIBUTE, managedObject.getMultilingual());
      propertyMap.put(TARGETING_RULE_ID_ATTRIBUTE, managedObject.getTargetingRuleId());
      // AuthorizationException from the mod count is rethrown as ValidationException. The
      // reference and label lookups below follow the same rule.
      try {
        propertyMap.put(MODIFICATION_COUNT_ATTRIBUTE, managedObject.getModCount());
      }
      catch (final AuthorizationException ae) {
        throw ValidationException.getOne(this, ae);
      }
      // References come before user data and labels. Each writes its own key, so the order only
      // matters for which failure surfaces first.
      mapComputedReferences(managedObject, propertyMap);
      mapAdhocReferences(managedObject, propertyMap);
      mapUserData(managedObject, propertyMap);
      // Labels are mapped only when the constructed request parameters handle labels. Otherwise
      // the objectLabels key is absent from the converted map.
      if (getMappingOptions().getRequestParameters().construct().handleLabels()) {
        mapObjectLabels(managedObject, propertyMap);
      }
    }

    private void mapComputedReferences(
      final ManagedObject managedObject,
      final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      Map<String, Set<ComputedMoReferenceInstance>> computedReferences = null;
      try {
        computedReferences = managedObject.getComputedReferenceInstances();
      }
      catch (AuthorizationException e) {
        throw ValidationException.getOne(this, e);
      }
      // Read once so the structure chosen here and the branch inside the loop always agree.
      final boolean organizeReferences = getMappingOptions().getOrganizeReferences();
      final Object mappedComputedReferences =
        (organizeReferences ? new HashMap<String, Set<Map<String, Object>>>() : new HashSet<Map<String, Object>>());
      // The outer map's keys are not used. Grouping below relies on each reference's own
      // getReferenceName().
      final Collection<Set<ComputedMoReferenceInstance>> refSets = computedReferences.values();
      for (final Set<ComputedMoReferenceInstance> refSet : refSets) {
        for (final ComputedMoReferenceInstance reference : refSet) {
          // A bare map per reference, holding only the name and referent id put next.
          final Map<String, Object> mappedReference = getNewPropertyMap(COMPUTED_REFERENCES_ATTRIBUTE, RelationType.SYSTEM);
          final String referenceName = reference.getReferenceName();
          mappedReference.put(REFERENCE_NAME_ATTRIBUTE, referenceName);
          mappedReference.put(REFERENT_ID_ATTRIBUTE, reference.getReferentId());
          // The reference map is fully populated before it is added to any set. HashSet places a
          // HashMap by its content hash, so changing it after the add would strand the entry. Two
          // references with the same name and referent id have equal maps and collapse into one
          // entry.
          if (organizeReferences) {
            @SuppressWarnings("unchecked")
            Set<Map<String, Object>> mappedRefSet = ((Map<String, Set<Map<String, Object>>>) mappedComputedReferences)
                .get(referenceName);
            if (null == mappedRefSet) {
              mappedRefSet = new HashSet<>();
              ((Map<String, Set<Map<String, Object>>>) mappedComputedReferences).put(referenceName, mappedRefSet);
            }
            mappedRefSet.add(mappedReference);
          }
          else {
            ((Set<Map<String, Object>>) mappedComputedReferences).add(mappedReference);
          }
        }
      }
      // A managed object with no computed references maps to an empty map or set, not null.
      propertyMap.put(COMPUTED_REFERENCES_ATTRIBUTE, mappedComputedReferences);
    }

    private void mapAdhocReferences(
      final ManagedObject managedObject,
      final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      Map<String, Set<AdhocMoReferenceInstance>> adhocReferences = null;
      try {
        adhocReferences = managedObject.getAdhocReferenceInstances();
      }
      catch (AuthorizationException e) {
        throw ValidationException.getOne(this, e);
      }
      final boolean organizeReferences = getMappingOptions().getOrganizeReferences();
      final Object mappedAdhocReferences =
        (organizeReferences ? new HashMap<String, Set<Map<String, Object>>>() : new HashSet<Map<String, Object>>());
      // Same grouping as computed references, taken from the adhoc reference instances.
      final Collection<Set<AdhocMoReferenceInstance>> refSets = adhocReferences.values();
      for (final Set<AdhocMoReferenceInstance> refSet : refSets) {
        for (final AdhocMoReferenceInstance reference : refSet) {
          final Map<String, Object> mappedReference = getNewPropertyMap(ADHOC_REFERENCES_ATTRIBUTE, RelationType.SYSTEM);
          final String referenceName = reference.getReferenceName();
          mappedReference.put(REFERENCE_NAME_ATTRIBUTE, referenceName);
          mappedReference.put(REFERENT_ID_ATTRIBUTE, reference.getReferentId());
          mappedReference.put(REFERENCE_METADATA_ATTRIBUTE, reference.getMetadata());
          // Adhoc reference maps also carry the metadata. Two adhoc references with the same name
          // and referent but different metadata stay separate entries, while identical ones
          // collapse in the HashSet.
          if (organizeReferences) {
            @SuppressWarnings("unchecked")
            Set<Map<String, Object>> mappedRefSet = ((Map<String, Set<Map<String, Object>>>) mappedAdhocReferences)
                .get(referenceName);
            if (null == mappedRefSet) {
              mappedRefSet = new HashSet<Map<String, Object>>();
              ((Map<String, Set<Map<String, Object>>>) mappedAdhocReferences).put(referenceName, mappedRefSet);
            }
            mappedRefSet.add(mappedReference);
          }
          else {
            ((Set<Map<String, Object>>) mappedAdhocReferences).add(mappedReference);
          }
        }
      }
      // No adhoc references gives an empty map or set, not null.
      propertyMap.put(ADHOC_REFERENCES_ATTRIBUTE, mappedAdhocReferences);
    }

    private void mapUserData(
      final ManagedObject managedObject,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // Initialize user data so we can decorate it
      @SuppressWarnings("unchecked")
      Map<String, Object> propertyUserDataMap = (Map<String, Object>) propertyMap.get(USER_DATA_ATTRIBUTE);
      // An existing userData map is reused so its keys are kept and filled in. Otherwise a bare
      // map without asObjectType is created and stored before mapping.
      if (null == propertyUserDataMap) {
        propertyUserDataMap = getNewPropertyMap(USER_DATA_ATTRIBUTE, RelationType.SYSTEM);
        propertyMap.put(USER_DATA_ATTRIBUTE, propertyUserDataMap);
      }
      // Map attributes and subrelations if possible
      final RelationData rd = (null == getObjectType() ? null : getObjectType().getData().getTopRelation());
      mapAttributes(rd, managedObject, propertyUserDataMap);
      // Sub relations are read from the object's user data top relation, matched against the
      // type's relation tree.
      mapSubRelations(rd, managedObject.getUserDataTopRelation(), propertyUserDataMap);
    }

    private void mapAttributes(
      final RelationData rd,
      final IAttributedObject attributedObject,
      final Map<String, Object> propertyObjectMap)
        throws ApplicationException
    {
      // A missing definition or missing object adds no keys.
      if ((null == rd) || (null == attributedObject)) {
        return;
      }
      final AttributeDefinitionData[] attrDefs = rd.getAttributeDefinition();
      // Every attribute definition gets a key, even when the object's value is null. Values pass
      // through convertAttributeValue so lob handling follows the mapping options.
      for (final AttributeDefinitionData attrDef : attrDefs) {
        propertyObjectMap.put(
          attrDef.getName(),
            convertAttributeValue(attrDef, attributedObject.getAttributeValue(attrDef.getName())));
      }
    }

    private void mapSubRelations(
      final RelationData parentRD,
      final AttributedObject parentRelation,
      final Map<String, Object> propertyObjectMap)
        throws ApplicationException,
          ValidationException
    {
      // Nothing is added without both a definition and a data relation.
      if ((null == parentRD) || (null == parentRelation)) {
        return;
      }
      final RelationData[] subRDs = parentRD.getChildren();
      for (RelationData subRD : subRDs) {
        final AttributedObject[] relations = parentRelation.getRelations(subRD.getName());
        // A child relation with no instances gets no key at all, neither null nor an empty list.
        if ((null == relations) || (0 == relations.length)) {
          continue;
        }
        final List<Map<String, Object>> relationList = new ArrayList<Map<String, Object>>(relations.length);
        for (final AttributedObject relation : relations) {
          // A bare map per instance: no relationIdentity key is added here, unlike
          // getEmptyPropertyMap with a USER relation.
          final Map<String, Object> relationMap = getNewPropertyMap(subRD.getName(), RelationType.USER);
          mapAttributes(subRD, relation, relationMap);
          // Recursion depth follows the relation tree of the object type, one level per child
          // relation.
          mapSubRelations(subRD, relation, relationMap);
          relationList.add(relationMap);
        }
        // The child relation name is the key, and the list keeps the order of getRelations.
        propertyObjectMap.put(subRD.getName(), relationList);
      }
    }

    private Object convertAttributeValue(
      final AttributeDefinitionData attrDef,
      Object attrValue)
        throws ApplicationException
    {
      // A null value is returned unchanged whatever the data type.
      if ((null == attrDef) || (null == attrValue)) {
        return attrValue;
      }
      else if (DataType.CLOB.equals(attrDef.getDataType())) {
        // A CLOB is read into text only when it is a stream and stringifying is on. In every other
        // case the value is returned as it came.
        if ((attrValue instanceof InputStream)
            && (getMappingOptions().getStringifyLobValues())) {
          InputStreamReader reader = null;
          try {
            // The whole CLOB ends up in memory as one String.
            final char [] chars = new char[8192];
            final StringBuilder sb = new StringBuilder();
            // The bytes are decoded as UTF-8; "UTF8" is the Java alias for that charset.
            reader = new InputStreamReader((InputStream) attrValue, "UTF8");
            int numChars;
            // Reads until -1. For example, a 20,000-char value needs at least three reads: 8192 +
            // 8192 + 3616.
            while (-1 != (numChars = reader.read(chars, 0, chars.length))) {
              sb.append(chars, 0, numChars);
            }
            // The stream has been consumed, so the String is the only usable copy of the value
            // from here on.
            attrValue = sb.toString();
          }
          catch (IOException ex) {
            throw ApplicationException.getOne(this, ex);
          }
          finally {
            // Closing the reader also closes the stream. Close failures are ignored so they cannot
            // replace the result or an earlier IOException.
            if (null != reader) {
              try {
                reader.close();
              }
              catch (final Exception ex) { /* Exception ignored */ }
            }
          }
        }
      }
      // Special handling for lob values as strings
      else if (DataType.BLOB.equals(attrDef.getDataType())) {
        // BLOB values are changed only when stringifying is on; otherwise they are returned as
        // they came.
        if (getMappingOptions().getStringifyLobValues()) {
          // A stream is first drained into a byte[]. A value that is not a stream goes to the
          // encoder as it stands and must already be a byte[].
          if (attrValue instanceof InputStream) {
            final InputStream is = (InputStream) attrValue;
            try {
              // Bytes are copied in chunks of 8192, so the whole BLOB is held in memory.
              final byte []  bytes = new byte[8192];
              final ByteArrayOutputStream os = new ByteArrayOutputStream();
              int  numBytes;
              while (-1 != (numBytes = is.read(bytes, 0, bytes.length))) {
                os.write(bytes, 0, numBytes);
              }
              attrValue = (Object) os.toByteArray();
            }
            catch (IOException ex) {
              throw ApplicationException.getOne(this, ex);
            }
            finally {
              try {
                // The stream is closed whether or not reading succeeded, and close failures are
                // ignored.
                is.close();
              }
              catch (final Exception ex) { /* Exception ignored */ }
            }
          }
          // The bytes are encoded by MimeBase64Encoder and the resulting text replaces the value,
          // so a stringified BLOB is always a String.
          MimeBase64Encoder encoder = new MimeBase64Encoder();
          encoder.translate(((byte[]) attrValue));
          StringBuilder sb = new StringBuilder();
          sb.append(encoder.getCharArray());
          attrValue = (Object) sb.toString();
        }
      }
      return attrValue;
    }

    private void mapObjectLabels(
      final ManagedObject managedObject,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // Labels are found by the object's content management id, with top-relation-only request
      // parameters and the label parameters from the mapping options.
      List<ObjectLabel> labels = null;
      try {
        labels = ObjectLabel.findObjectLabels(
          managedObject.getContentManagementId(),
          RequestParameters.getImmutableInstanceTopRelationOnly(),
          getMappingOptions().getRequestParameters().construct().labelParams());
      }
      catch (final AuthorizationException e) {
        throw ValidationException.getOne(this, e);
      }
      // Each label becomes a bare map with the same keys as the OBJECT_LABELS_ATTRIBUTE relation
      // defaults below.
      List<Map<String, Object>> labelMaps = new ArrayList<Map<String, Object>>(labels.size());
      for (final ObjectLabel label : labels) {
        Map<String, Object> labelMap = getNewPropertyMap(OBJECT_LABELS_ATTRIBUTE, RelationType.SYSTEM);
        final ObjectLabelData labelData = label.getData();
        // The label id entry holds the label's managed object ref.
        labelMap.put(OBJECT_LABEL_ID_ATTRIBUTE, label.getManagedObjectRef());
        labelMap.put(NAME_ATTRIBUTE, labelData.getName());
        labelMap.put(PARENT_LABEL_ID_ATTRIBUTE, labelData.getParentLabel());
        labelMap.put(DOMAIN_LABEL_ID_ATTRIBUTE, labelData.getDomainLabel());
        labelMap.put(DESCRIPTION_ATTRIBUTE, labelData.getDescription());
        labelMap.put(PUBLISHABLE_ATTRIBUTE , labelData.isPublishable());
        labelMaps.add(labelMap);
      }
      propertyMap.put(OBJECT_LABELS_ATTRIBUTE, labelMaps);
    }

    /**
     * relationName and relationType are reassigned below, but the super call has already run with
     * the caller's values.
     */
    protected void addProperties(
      final Map<String, Object> pmap,
      String relationName,
      RelationType relationType)
        throws ApplicationException,
          ValidationException
    {
      // VCM-level ACL defaults are added first.
      super.addProperties(pmap, relationName, relationType);
      if ((null == relationName) || (null == relationType)) {
        return;
      }
      // If we have a user type assume it is for user data
      else if (RelationType.USER.equals(relationType)) {
        // Check to see if the relation is the top relation
        final RelationData topRel =
          (null == getObjectType() ? null : getObjectType().getData().getTopRelation());
        // A USER request for the type's top relation is treated as the SYSTEM userData relation,
        // so it gets the top relation's attribute names.
        if ((null != topRel) && (relationName.equals(topRel.getName()))) {
          // Compensate for old usage of relation name
          relationName = USER_DATA_ATTRIBUTE;
          // Set the relation type to system so we get relation name defaults
          relationType = RelationType.SYSTEM;
        }
      }
      switch (relationType) {
        case SYSTEM : {
          // Computed references have no metadata key; adhoc references below do.
          if (relationName.equals(COMPUTED_REFERENCES_ATTRIBUTE)) {
            pmap.put(REFERENCE_NAME_ATTRIBUTE, null);
            pmap.put(REFERENT_ID_ATTRIBUTE, null);
          }
          else if (relationName.equals(ADHOC_REFERENCES_ATTRIBUTE)) {
            pmap.put(REFERENCE_NAME_ATTRIBUTE, null);
            pmap.put(REFERENT_ID_ATTRIBUTE, null);
            pmap.put(REFERENCE_METADATA_ATTRIBUTE, null);
          }
          else if (relationName.equals(OBJECT_LABELS_ATTRIBUTE)) {
            pmap.put(OBJECT_LABEL_ID_ATTRIBUTE, null);
            pmap.put(NAME_ATTRIBUTE, null);
            pmap.put(PARENT_LABEL_ID_ATTRIBUTE, null);
            pmap.put(DOMAIN_LABEL_ID_ATTRIBUTE, null);
            pmap.put(DESCRIPTION_ATTRIBUTE, null);
            pmap.put(PUBLISHABLE_ATTRIBUTE , null);
          }
          else if (relationName.equals(USER_DATA_ATTRIBUTE)) {
            // userData defaults list only the top relation's attributes. Child relation keys are
            // added only when instances exist.
            final RelationData topRel =
              (null == getObjectType() ? null : getObjectType().getData().getTopRelation());
            if (null != topRel) {
              for (AttributeDefinitionData attrDef : topRel.getAttributeDefinition()) {
                pmap.put(attrDef.getName(), null);
              }
            }
          }
          break;
        }
        // Any other USER relation is looked up by name in the object type. An unknown name or a
        // missing type adds no keys.
        case USER : {
          // Get the relation data defining it
          final RelationData topRel =
            (null == getObjectType() ? null : getObjectType().getData().getRelation(relationName));
          if (null == topRel) {
            break;
          }
          // Relations within user data beans have a relation identity
          pmap.put(RELATION_IDENTITY_ATTRIBUTE, null);
          // Relations within user data beans have user attributes
          for (AttributeDefinitionData attrDef : topRel.getAttributeDefinition()) {
            // The relation identity key is followed by one null key per attribute of that
            // relation.
            pmap.put(attrDef.getName(), null);
          }
          break;
        }
      }
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static abstract class ExtensibleObjectProperties extends ManagedObjectProperties {
    /**
     * This level adds nothing of its own. All three overloads pass straight to
     * ManagedObjectProperties.
     */
    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
    }

    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(pmap, relationName, relationType);
    }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static abstract class ExtensibleApplicationObjectProperties extends ExtensibleObjectProperties {
    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      // The appsvcs id is listed for every extensible application object type.
      propertyMap.put(APPSVCS_ID_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof ExtensibleApplicationObject))) {
        return;
      }
      final ExtensibleApplicationObject eao = (ExtensibleApplicationObject) dataObject;
      // Written only for ExtensibleApplicationObject instances; other data objects leave the key
      // absent.
      propertyMap.put(APPSVCS_ID_ATTRIBUTE, eao.getId());
    }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class ObjectTypeProperties extends ExtensibleApplicationObjectProperties {

    /**
     * A managed object with a null object type is also mapped through this class, as line 3797
     * shows.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.OBJECTTYPE;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(XML_NAME_ATTRIBUTE, null);
      propertyMap.put(DISPLAY_NAME_ATTRIBUTE, null);
      // Listed again here, though the key is already present from the VCM level.
      propertyMap.put(DESCRIPTION_ATTRIBUTE, null);
      propertyMap.put(DATA_SOURCE_LABEL_ATTRIBUTE, null);
      propertyMap.put(WORKFLOW_CREATE_ID_ATTRIBUTE, null);
      propertyMap.put(WORKFLOW_EDIT_ID_ATTRIBUTE, null);
      propertyMap.put(ICON_PATH_ATTRIBUTE, null);
      propertyMap.put(DEFAULT_LOGICAL_PATH_ATTRIBUTE, null);
      propertyMap.put(DEFAULT_FULL_PATH_ATTRIBUTE, null);
      propertyMap.put(ROOT_PATH_ATTRIBUTE, null);
      propertyMap.put(USER_APPL_URL_ATTRIBUTE, null);
      propertyMap.put(JAVA_CLASS_NAME_ATTRIBUTE, null);
      propertyMap.put(SITE_AFFINITY_ATTRIBUTE, null);
      propertyMap.put(ELIGIBILITIES_CLASS_NAME_ATTRIBUTE, null);
      propertyMap.put(VERSION_ATTRIBUTE, null);
      propertyMap.put(EDITOR_STYLE_ATTRIBUTE, null);
      propertyMap.put(SMALL_ICON_PATH_ATTRIBUTE, null);
      propertyMap.put(LARGE_ICON_PATH_ATTRIBUTE, null);
      propertyMap.put(DEFAULT_THUMBNAIL_PATH_ATTRIBUTE, null);
      propertyMap.put(WORKFLOW_TRANSLATE_ID_ATTRIBUTE, null);
      propertyMap.put(MULTILINGUAL_ATTRIBUTE, null);
      propertyMap.put(ML_INSTANCE_DEAULT_ATTRIBUTE, null);
      propertyMap.put(ML_SET_FOLDER_TYPE_ATTRIBUTE, null);
      propertyMap.put(ML_CUSTOMFOLDER_CLASSNAME_ATTRIBUTE, null);
      propertyMap.put(ML_SHARE_CHANNELS_ATTRIBUTE, null);
      propertyMap.put(ML_SHARE_CATEGORIES_ATTRIBUTE, null);
      propertyMap.put(ML_SHARE_SCHEDULES_ATTRIBUTE, null);
      propertyMap.put(TARGETABLE_ATTRIBUTE, null);
      propertyMap.put(PERSISTENCE_TYPE_ATTRIBUTE, null);
      propertyMap.put(WRAPPER_SPEC_ATTRIBUTE, null);
      propertyMap.put(CHANGE_DATE_ATTRIBUTE, null);
      propertyMap.put(CHANGE_PENDING_ATTRIBUTE, null);
      // Stays null in the empty map. In a converted map it appears only when the type has a
      // relation array.
      propertyMap.put(RELATIONS_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      // Non-object-type data gets only the inherited fields.
      if ((null == dataObject) || (! (dataObject instanceof ObjectType))) {
        return;
      }
      ObjectType objectType = (ObjectType) dataObject;
      final ObjectTypeData objectTypeData = objectType.getData();
      // The xml name entry holds the type data's name.
      propertyMap.put(XML_NAME_ATTRIBUTE, objectTypeData.getName());
      propertyMap.put(DISPLAY_NAME_ATTRIBUTE, objectTypeData.getDisplayName());
      // Replaces the last modification comment put by the VCM level.
      propertyMap.put(DESCRIPTION_ATTRIBUTE, objectTypeData.getDescription());
      propertyMap.put(DATA_SOURCE_LABEL_ATTRIBUTE, objectTypeData.getDataSourceLabel());
      propertyMap.put(WORKFLOW_CREATE_ID_ATTRIBUTE, objectTypeData.getWorkflowCreate());
      propertyMap.put(WORKFLOW_EDIT_ID_ATTRIBUTE, objectTypeData.getWorkflowEdit());
      propertyMap.put(ICON_PATH_ATTRIBUTE, objectTypeData.getIconPath());
      propertyMap.put(DEFAULT_LOGICAL_PATH_ATTRIBUTE, objectTypeData.getDefaultLogicalPath());
      propertyMap.put(DEFAULT_FULL_PATH_ATTRIBUTE, objectTypeData.getDefaultFullPath());
      propertyMap.put(ROOT_PATH_ATTRIBUTE, objectTypeData.getRootPath());
      propertyMap.put(USER_APPL_URL_ATTRIBUTE, objectTypeData.getUserApplURL());
      propertyMap.put(JAVA_CLASS_NAME_ATTRIBUTE, objectTypeData.getJavaClassName());
      propertyMap.put(SITE_AFFINITY_ATTRIBUTE, objectTypeData.getSiteAffinity());
      propertyMap.put(ELIGIBILITIES_CLASS_NAME_ATTRIBUTE, objectTypeData.getEligibilitiesClassName());
      propertyMap.put(VERSION_ATTRIBUTE, objectTypeData.getVersion());
      propertyMap.put(EDITOR_STYLE_ATTRIBUTE, objectTypeData.getEditorStyle());
      propertyMap.put(SMALL_ICON_PATH_ATTRIBUTE, objectTypeData.getSmallIconPath());
      propertyMap.put(LARGE_ICON_PATH_ATTRIBUTE, objectTypeData.getLargeIconPath());
      propertyMap.put(DEFAULT_THUMBNAIL_PATH_ATTRIBUTE, objectTypeData.getDefaultThumbnailPath());
      propertyMap.put(WRAPPER_SPEC_ATTRIBUTE, objectTypeData.getWrapperSpec());
      propertyMap.put(WORKFLOW_TRANSLATE_ID_ATTRIBUTE, objectTypeData.getWorkflowTranslate());
      propertyMap.put(MULTILINGUAL_ATTRIBUTE, objectTypeData.getMultilingual());
      propertyMap.put(ML_INSTANCE_DEAULT_ATTRIBUTE, objectTypeData.getMlInstanceDefault());
      propertyMap.put(ML_SET_FOLDER_TYPE_ATTRIBUTE, objectTypeData.getMlSetFolderType());
      propertyMap.put(ML_CUSTOMFOLDER_CLASSNAME_ATTRIBUTE, objectTypeData.getMlCustomFolderClassName());
      propertyMap.put(ML_SHARE_CHANNELS_ATTRIBUTE, objectTypeData.getMlShareChannels());
      propertyMap.put(ML_SHARE_CATEGORIES_ATTRIBUTE, objectTypeData.getMlShareCategories());
      propertyMap.put(ML_SHARE_SCHEDULES_ATTRIBUTE, objectTypeData.getMlShareSchedules());
      propertyMap.put(TARGETABLE_ATTRIBUTE, objectTypeData.getTargetable());
      propertyMap.put(PERSISTENCE_TYPE_ATTRIBUTE, objectTypeData.getPersistenceType());
      propertyMap.put(CHANGE_DATE_ATTRIBUTE, objectTypeData.getChangeDate());
      propertyMap.put(CHANGE_PENDING_ATTRIBUTE, objectTypeData.getChangePending());
      // Relations are mapped last and write only the relations key.
      mapRelations(objectType, propertyMap);
    }

    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      // Defaults for the four levels of a type's structure: relation, then attributeDefinitions,
      // then references, then keys.
      super.addProperties(pmap, relationName, relationType);
      if ((null == relationName) || (null == relationType)) {
        return;
      }
      switch (relationType) {
        case SYSTEM : {
          if (relationName.equals(RELATIONS_ATTRIBUTE)) {
            pmap.put(RELATION_ID_ATTRIBUTE, null);
            pmap.put(PARENT_RELATION_ATTRIBUTE, null);
            pmap.put(XML_NAME_ATTRIBUTE, null);
            pmap.put(DISPLAY_NAME_ATTRIBUTE, null);
            pmap.put(SCHEMA_ATTRIBUTE, null);
            pmap.put(MINIMUM_ATTRIBUTE, null);
            pmap.put(MAXIMUM_ATTRIBUTE, null);
            pmap.put(BEAN_PROPERTY_NAME_ATTRIBUTE, null);
            pmap.put(SUPPRESS_BEAN_PROPERTY_ATTRIBUTE, null);
            pmap.put(ATTRIBUTE_DEFINITIONS_ATTRIBUTE, null);
            pmap.put(REFERENCES_ATTRIBUTE, null);
          }
          else if (relationName.equals(ATTRIBUTE_DEFINITIONS_ATTRIBUTE)) {
            pmap.put(ATTRIBUTE_ID_ATTRIBUTE, null);
            pmap.put(REFERENCED_ATTRIBUTE_DEFINITION_ATTRIBUTE, null);
            pmap.put(XML_NAME_ATTRIBUTE, null);
            pmap.put(DISPLAY_NAME_ATTRIBUTE, null);
            pmap.put(REQUIRED_ATTRIBUTE, null);
            pmap.put(AUTO_GEN_ATTRIBUTE, null);
            pmap.put(WORKFLOW_REQUIRED_ATTRIBUTE, null);
            pmap.put(COLUMN_SOURCE_ATTRIBUTE, null);
            pmap.put(TABLE_ATTRIBUTE, null);
            pmap.put(WIDGET_NAME_ATTRIBUTE, null);
            pmap.put(WIDGET_DATA_ATTRIBUTE, null);
            pmap.put(HELP_TEXT_ATTRIBUTE, null);
            pmap.put(COMMENT_ATTRIBUTE, null);
            pmap.put(LANGUAGE_ATTRIBUTE, null);
            pmap.put(ORDERING_ATTRIBUTE, null);
            pmap.put(DATA_TYPE_ATTRIBUTE, null);
            pmap.put(EXTENSIBLE_ORDINAL_ATTRIBUTE, null);
            pmap.put(KEY_ATTRIBUTE, null);
            pmap.put(SEARCHABLE_ATTRIBUTE, null);
            pmap.put(SUMMARY_ATTRIBUTE, null);
            pmap.put(VISIBLE_ATTRIBUTE, null);
            pmap.put(DEFAULT_LABEL_ATTRIBUTE, null);
            pmap.put(ORDER_BY_ATTRIBUTE, null);
            pmap.put(ATTRIBUTE_TYPE_ATTRIBUTE, null);
            pmap.put(BEAN_PROPERTY_NAME_ATTRIBUTE, null);
            pmap.put(SUPPRESS_BEAN_PROPERTY_ATTRIBUTE, null);
            pmap.put(GROUP_SPLIT_ATTRIBUTE, null);
            pmap.put(GROUP_NAME_ATTRIBUTE, null);
            pmap.put(TOOL_TIP_ATTRIBUTE, null);
            pmap.put(FILTERABLE_ATTRIBUTE, null);
            pmap.put(SHARABLE_ATTRIBUTE, null);
            pmap.put(TRANSLATABLE_ATTRIBUTE, null);
            pmap.put(METAKEY_ATTRIBUTE, null);
            pmap.put(PERSISTENCE_TYPE_ATTRIBUTE, null);
          }
          else if (relationName.equals(REFERENCES_ATTRIBUTE)) {
            pmap.put(REFERENCE_ID_ATTRIBUTE, null);
            pmap.put(REFERENCED_CONTENT_TYPE_ATTRIBUTE, null);
            pmap.put(REFERENCE_TYPE_ATTRIBUTE, null);
            pmap.put(KEYS_ATTRIBUTE, null);
          }
          else if (relationName.equals(KEYS_ATTRIBUTE)) {
            pmap.put(KEY_ID_ATTRIBUTE, null);
            pmap.put(ATTRIBUTE_DEFINITION_NAME_ATTRIBUTE, null);
            pmap.put(SEQUENCE_ATTRIBUTE, null);
          }
          break;
        }
      }
    }

    private void mapRelations(
      final ObjectType objectType,
      final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      // Collect the relations and fail silently if none found
      final ObjectTypeData objectTypeData = objectType.getData();
      // A type without a relation array leaves the relations key as it was, absent in a converted
      // map.
      RelationData[] relationArray = objectTypeData.getRelation();
      if (null == relationArray) {
        return;
      }
      // Map and decorate the relations to return as a property
      ArrayList<Map<String, Object>> relationList = new ArrayList<Map<String, Object>>(relationArray.length);
      // Each relation map comes from a new mapper built for getObjectType(), the type of this
      // mapper, not for the object type being converted. It arrives with every RELATIONS_ATTRIBUTE
      // default key already present. attributeDefinitions and references therefore stay null when
      // the relation has none.
      for (RelationData relation : relationArray) {
        // Map this relation to a property map
        Map<String, Object> relationMap = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(),
          RELATIONS_ATTRIBUTE, RelationType.SYSTEM);
        // Each field overwrites a null default already in the map.
        relationMap.put(RELATION_ID_ATTRIBUTE, relation.getId());
        relationMap.put(PARENT_RELATION_ATTRIBUTE, relation.getParentRelation());
        // The relation's name goes under xmlName, matching the attribute definition maps.
        relationMap.put(XML_NAME_ATTRIBUTE, relation.getName());
        relationMap.put(DISPLAY_NAME_ATTRIBUTE, relation.getDisplayName());
        relationMap.put(SCHEMA_ATTRIBUTE, relation.getSchema());
        relationMap.put(MINIMUM_ATTRIBUTE, relation.getMinimum());
        relationMap.put(MAXIMUM_ATTRIBUTE, relation.getMaximum());
        relationMap.put(BEAN_PROPERTY_NAME_ATTRIBUTE, relation.getBeanPropertyName());
        relationMap.put(SUPPRESS_BEAN_PROPERTY_ATTRIBUTE, relation.getSuppressBeanProperty());
        // Map and decorate the relation attributes
        mapAttributes(relation, relationMap);
        // Map and decorate the relation references
        mapReferences(relation, relationMap);
        // Add this relation item to the return list
        relationList.add(relationMap);
      }
      propertyMap.put(RELATIONS_ATTRIBUTE, relationList);
    }

    private void mapAttributes(
      final RelationData relation,
      final Map<String, Object> relationMap)
      throws ApplicationException,
        ValidationException
    {
      // Fail silently if there are no attribute definitions
      AttributeDefinitionData[] attributeArray = relation.getAttributeDefinition(AttributeType.CLIENT);
      // Only CLIENT attribute definitions are mapped. A null array leaves attributeDefinitions
      // null from the defaults.
      if (null == attributeArray) {
        return;
      }
      // Initialize and populate the attribute definition map structure
      ArrayList<Map<String, Object>> attributeList = new ArrayList<Map<String, Object>>(attributeArray.length);
      for (AttributeDefinitionData attribute : attributeArray) {
        // Each attribute definition map arrives with every ATTRIBUTE_DEFINITIONS_ATTRIBUTE key
        // already null.
        Map<String, Object> attributeMap = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(),
          ATTRIBUTE_DEFINITIONS_ATTRIBUTE, RelationType.SYSTEM);
        attributeMap.put(ATTRIBUTE_ID_ATTRIBUTE, attribute.getId());
        attributeMap.put(REFERENCED_ATTRIBUTE_DEFINITION_ATTRIBUTE, attribute.getReferencedAttributeDefinition());
        // The definition's name goes under xmlName, the same key used for relation names.
        attributeMap.put(XML_NAME_ATTRIBUTE, attribute.getName());
        attributeMap.put(DISPLAY_NAME_ATTRIBUTE, attribute.getDisplayName());
        attributeMap.put(REQUIRED_ATTRIBUTE, attribute.getRequired());
        attributeMap.put(AUTO_GEN_ATTRIBUTE, attribute.getAutoGen());
        attributeMap.put(WORKFLOW_REQUIRED_ATTRIBUTE, attribute.getWorkFlowRequired());
        attributeMap.put(COLUMN_SOURCE_ATTRIBUTE, attribute.getColumnSource());
        attributeMap.put(TABLE_ATTRIBUTE, attribute.getTable());
        attributeMap.put(WIDGET_NAME_ATTRIBUTE, attribute.getWidgetName());
        attributeMap.put(WIDGET_DATA_ATTRIBUTE, attribute.getWidgetData());
        attributeMap.put(HELP_TEXT_ATTRIBUTE, attribute.getHelpText());
        attributeMap.put(COMMENT_ATTRIBUTE, attribute.getComment());
        attributeMap.put(LANGUAGE_ATTRIBUTE, attribute.getLanguage());
        attributeMap.put(ORDERING_ATTRIBUTE, attribute.getOrdering());
        attributeMap.put(DATA_TYPE_ATTRIBUTE, attribute.getDataType());
        attributeMap.put(EXTENSIBLE_ORDINAL_ATTRIBUTE, attribute.getExtensibleOrdinal());
        attributeMap.put(KEY_ATTRIBUTE, attribute.getKey());
        attributeMap.put(SEARCHABLE_ATTRIBUTE, attribute.getSearchable());
        attributeMap.put(SUMMARY_ATTRIBUTE, attribute.getSummary());
        attributeMap.put(VISIBLE_ATTRIBUTE, attribute.getVisible());
        attributeMap.put(DEFAULT_LABEL_ATTRIBUTE, attribute.getDefaultLabel());
        attributeMap.put(ORDER_BY_ATTRIBUTE, attribute.getOrderBy());
        attributeMap.put(ATTRIBUTE_TYPE_ATTRIBUTE, attribute.getAttributeType());
        attributeMap.put(BEAN_PROPERTY_NAME_ATTRIBUTE, attribute.getBeanPropertyName());
        attributeMap.put(SUPPRESS_BEAN_PROPERTY_ATTRIBUTE, attribute.getSuppressBeanProperty());
        attributeMap.put(GROUP_SPLIT_ATTRIBUTE, attribute.getGroupSplit());
        attributeMap.put(GROUP_NAME_ATTRIBUTE, attribute.getGroupName());
        attributeMap.put(TOOL_TIP_ATTRIBUTE, attribute.getToolTip());
        attributeMap.put(FILTERABLE_ATTRIBUTE, attribute.getFilterable());
        attributeMap.put(SHARABLE_ATTRIBUTE, attribute.getSharable());
        attributeMap.put(TRANSLATABLE_ATTRIBUTE, attribute.getTranslatable());
        attributeMap.put(METAKEY_ATTRIBUTE, attribute.getMetaKey());
        attributeMap.put(PERSISTENCE_TYPE_ATTRIBUTE, attribute.getPersistenceType());
          // Add this mapped attribute to the return list
        attributeList.add(attributeMap);
      }
      relationMap.put(ATTRIBUTE_DEFINITIONS_ATTRIBUTE, attributeList);
    }

    private void mapReferences(
      final RelationData relation,
      final Map<String, Object> relationMap)
      throws ApplicationException,
        ValidationException
    {
      // There is no references key if there are no reference definitions
      ReferenceData[] referenceArray = relation.getReference();
      // A null reference array leaves references null from the relation defaults.
      if (null == referenceArray) {
        return;
      }
      // Map the reference definitions into the collection of references
      ArrayList<Map<String, Object>> referenceList = new ArrayList<Map<String, Object>>(referenceArray.length);
      for (ReferenceData reference : referenceArray) {
        // Each reference map arrives with referenceId, referencedContentType, referenceType and
        // keys already present.
        Map<String, Object> referenceMap = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(),
          REFERENCES_ATTRIBUTE, RelationType.SYSTEM);
        referenceMap.put(REFERENCE_ID_ATTRIBUTE, reference.getId());
        referenceMap.put(REFERENCED_CONTENT_TYPE_ATTRIBUTE, reference.getReferencedContentType());
        referenceMap.put(REFERENCE_TYPE_ATTRIBUTE, reference.getReferenceType());
        // Map any key definitions for this reference
        mapKeys(reference, referenceMap);
        // Add this reference into the return list
        referenceList.add(referenceMap);
      }
      relationMap.put(REFERENCES_ATTRIBUTE, referenceList);
    }

    private void mapKeys(
      final ReferenceData reference,
      final Map<String, Object> referenceMap)
      throws ApplicationException,
        ValidationException
    {
      // There is no keys key if there are no key definitions
      KeyData[] keyArray = reference.getKey();
      // A null key array leaves keys null from the reference defaults.
      if (null == keyArray) {
        return;
      }
      // Map the key definitions into the collection of keys
      ArrayList<Map<String, Object>> keyList = new ArrayList<Map<String, Object>>(keyArray.length);
      for (KeyData key : keyArray) {
        // Each key map arrives with keyId, attributeDefinitionName and sequence already present.
        Map<String, Object> keyMap = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(),
          KEYS_ATTRIBUTE, RelationType.SYSTEM);
        keyMap.put(KEY_ID_ATTRIBUTE, key.getId());
        keyMap.put(ATTRIBUTE_DEFINITION_NAME_ATTRIBUTE, key.getAttributeDefinitionName());
        keyMap.put(SEQUENCE_ATTRIBUTE, key.getSequence());
        // Add this key into the return list
        keyList.add(keyMap);
      }
      referenceMap.put(KEYS_ATTRIBUTE, keyList);
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class ContentTypeProperties extends ObjectTypeProperties {

    /**
     * Extends the object type mapper, so content types also get every object type field and the
     * relations tree.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.CONTENTTYPE;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(PAGE_REF_ATTRIBUTE, null);
      propertyMap.put(XSD_FILE_ATTRIBUTE, null);
      propertyMap.put(BEAN_CLASS_NAME_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof ContentType))) {
        return;
      }
      ContentType contentType = (ContentType) dataObject;
      // Content type data is cast to ContentTypeData to reach the page ref, XSD ref and bean class
      // name.
      ContentTypeData contentTypeData = contentType.getData();
      propertyMap.put(PAGE_REF_ATTRIBUTE, contentTypeData.getPageRef());
      propertyMap.put(XSD_FILE_ATTRIBUTE, contentTypeData.getFileXSDRef());
      propertyMap.put(BEAN_CLASS_NAME_ATTRIBUTE, contentTypeData.getBeanClassName());
    }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class SiteProperties extends ExtensibleApplicationObjectProperties {

    /**
     * Sites get the managed object and appsvcs fields from the chain below their own.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.SITE;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(APP_INSTANCE_NAME_ATTRIBUTE, null);
      propertyMap.put(DEPLOYMENT_WORKFLOW_DEFINITION_ATTRIBUTE, null);
      propertyMap.put(PUBLISH_POLICY_ATTRIBUTE, null);
      propertyMap.put(SITE_URL_ATTRIBUTE, null);
      propertyMap.put(STALE_PAGE_POLICY_ATTRIBUTE, null);
      propertyMap.put(TEMPLATE_ATTRIBUTE, null);
      propertyMap.put(TTL_ATTRIBUTE, null);
      propertyMap.put(APPLICATION_ASSETS_CHANNEL_ATTRIBUTE, null);
      propertyMap.put(ARCHIVED_CONTENT_CHANNEL_ATTRIBUTE, null);
      propertyMap.put(HOME_CHANNEL_ATTRIBUTE, null);
      propertyMap.put(UNASSIGNED_CONTENT_CHANNEL_ATTRIBUTE, null);
      propertyMap.put(UNDER_CONSTRUCTION_ATTRIBUTE, null);
      propertyMap.put(TEMPLATE_SPEC_ATTRIBUTE, null);
      propertyMap.put(DEFAULT_TEMPLATE_ATTRIBUTE, null);
      propertyMap.put(DEFAULT_THEME_ATTRIBUTE, null);
      propertyMap.put(DEFAULT_LAYOUT_ATTRIBUTE, null);
      propertyMap.put(THUMBNAIL_ATTRIBUTE, null);
      propertyMap.put(WRAPPER_SPEC_ATTRIBUTE, null);
      propertyMap.put(MGMT_URLSCHEME_ATTRIBUTE, null);
      propertyMap.put(DELIVERY_URLSCHEME_ATTRIBUTE, null);
      propertyMap.put(DESCRIPTOR_XML_ATTRIBUTE, null);
      propertyMap.put(DESCRIPTOR_ATTRIBUTE, null);
      propertyMap.put(STAGE_ASSOCIATIONS_ATTRIBUTE, null);
      propertyMap.put(LOCALIZED_DATA_ATTRIBUTE, null);
      propertyMap.put(FORMAT_ASSOC_DATA_ATTRIBUTE, null);
      propertyMap.put(SEGMENTPROFILE_ASSOC_DATA_ATTRIBUTE, null);
      propertyMap.put(RESPONSIVE_OPTIONS_ATTRIBUTE, null);
      propertyMap.put(REGION_RESPONSIVE_OPTIONS_ATTRIBUTE, null);
      propertyMap.put(SITE_URL_DATA_ATTRIBUTE, null);
      propertyMap.put(SITE_PROVIDER_DATA_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof Site))) {
        return;
      }
      Site site = (Site) dataObject;
      propertyMap.put(APP_INSTANCE_NAME_ATTRIBUTE, site.getData().getAppInstanceName());
      propertyMap.put(DEPLOYMENT_WORKFLOW_DEFINITION_ATTRIBUTE, site.getData().getWfDeployId());
      propertyMap.put(PUBLISH_POLICY_ATTRIBUTE, site.getData().getPublishPolicy());
      propertyMap.put(SITE_URL_ATTRIBUTE, site.getData().getSiteUrl());
      propertyMap.put(STALE_PAGE_POLICY_ATTRIBUTE, site.getData().getStalePagePolicy());
      propertyMap.put(TEMPLATE_ATTRIBUTE, site.getData().getTemplate());
      propertyMap.put(TTL_ATTRIBUTE, site.getData().getTtl());
      propertyMap.put(APPLICATION_ASSETS_CHANNEL_ATTRIBUTE, site.getData().getApplicationAssetsChannelId());
      propertyMap.put(ARCHIVED_CONTENT_CHANNEL_ATTRIBUTE, site.getData().getArchivedContentChannelId());
      propertyMap.put(HOME_CHANNEL_ATTRIBUTE, site.getData().getHomeChannelId());
      propertyMap.put(UNASSIGNED_CONTENT_CHANNEL_ATTRIBUTE, site.getData().getUnassignedContentChannelId());
      propertyMap.put(UNDER_CONSTRUCTION_ATTRIBUTE, site.getData().getUnderConstruction());
      propertyMap.put(TEMPLATE_SPEC_ATTRIBUTE, site.getData().getTemplateSpec());
      propertyMap.put(DEFAULT_TEMPLATE_ATTRIBUTE, site.getData().getDefaultTemplate());
      propertyMap.put(DEFAULT_THEME_ATTRIBUTE, site.getData().getDefaultTheme());
      propertyMap.put(DEFAULT_LAYOUT_ATTRIBUTE, site.getData().getDefaultLayout());
      propertyMap.put(THUMBNAIL_ATTRIBUTE, site.getData().getThumbnail());
      propertyMap.put(WRAPPER_SPEC_ATTRIBUTE, site.getData().getWrapperSpec());
      propertyMap.put(MGMT_URLSCHEME_ATTRIBUTE, site.getData().getMgmtUrlScheme());
      propertyMap.put(DELIVERY_URLSCHEME_ATTRIBUTE, site.getData().getDeliveryUrlScheme());
      propertyMap.put(DESCRIPTOR_XML_ATTRIBUTE, site.getData().getDescriptorXml());
      // The descriptor is converted with the same options. A null descriptor gives a map holding
      // only asObjectType UNDEFINED, not null.
      propertyMap.put(DESCRIPTOR_ATTRIBUTE,
        AsObjectMappingConstants.convertToPropertyMap(site.getData().getDescriptor(),
          getMappingOptions()));
      propertyMap.put(RESPONSIVE_OPTIONS_ATTRIBUTE, site.getData().getResponsiveOptions());
      propertyMap.put(REGION_RESPONSIVE_OPTIONS_ATTRIBUTE, site.getData().getRegionResponsiveOptions());
      // Each helper writes its own key, so their order does not change the result.
      mapStageAssociations(site, propertyMap);
      mapLocalizedData(site, propertyMap);
      mapFormatAssocData(site, propertyMap);
      mapSegmentProfileAssocData(site, propertyMap);
      mapSiteUrlData(site, propertyMap);
      mapSiteProviderData(site, propertyMap);
    }

    private void mapStageAssociations(
      final Site site,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // Map to null if there are no stage associations
      SiteStageAssocData[] localizedDataArray = site.getData().getStageAssocs();
      // Null or empty arrays map to null, not to an empty list. The other site helpers follow the
      // same rule.
      if ((null == localizedDataArray) || (0 >= localizedDataArray.length)) {
        propertyMap.put(STAGE_ASSOCIATIONS_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of stage associations
      ArrayList<Map<String, Object>> localizedDataList = new ArrayList<Map<String, Object>>(localizedDataArray.length);
      for (SiteStageAssocData localizedData : localizedDataArray) {
        // A bare map per stage association, holding only the three stage fields.
        Map<String, Object> localizedDataMap = getNewPropertyMap(STAGE_ASSOCIATIONS_ATTRIBUTE, RelationType.SYSTEM);
        localizedDataMap.put(STAGE_ASSOCIATION_ID_ATTRIBUTE, localizedData.getId());
        localizedDataMap.put(STAGE_NAME_ATTRIBUTE, localizedData.getStageName());
        localizedDataMap.put(STAGE_ORDERING_ATTRIBUTE, localizedData.getOrdering());
        // Add the mapped association to the list
        localizedDataList.add(localizedDataMap);
      }
      propertyMap.put(STAGE_ASSOCIATIONS_ATTRIBUTE, localizedDataList);
      return;
    }

    private void mapLocalizedData(
      final Site site,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // Map to null if there is no localized data
      SiteLocalizedData[] localizedDataArray = site.getData().getLocalizedData();
      if ((null == localizedDataArray) || (0 >= localizedDataArray.length)) {
        propertyMap.put(LOCALIZED_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of localized data
      ArrayList<Map<String, Object>> localizedDataList = new ArrayList<Map<String, Object>>(localizedDataArray.length);
      for (SiteLocalizedData localizedData : localizedDataArray) {
        // Site localized data maps carry required and default, which channel localized data maps
        // do not.
        Map<String, Object> localizedDataMap = getNewPropertyMap(LOCALIZED_DATA_ATTRIBUTE, RelationType.SYSTEM);
        localizedDataMap.put(LOCALIZED_DATA_SITE_REF_ATTRIBUTE, localizedData.getSiteRef());
        localizedDataMap.put(LOCALIZED_DATA_LOCALE_ATTRIBUTE, localizedData.getLocale());
        localizedDataMap.put(LOCALIZED_DATA_ACTIVE_ATTRIBUTE, localizedData.getActive());
        localizedDataMap.put(LOCALIZED_DATA_REQUIRED_ATTRIBUTE, localizedData.getRequired());
        localizedDataMap.put(LOCALIZED_DATA_DEFAULT_ATTRIBUTE, localizedData.getDefault());
        localizedDataMap.put(LOCALIZED_DATA_NAME_ATTRIBUTE, localizedData.getName());
        localizedDataMap.put(LOCALIZED_DATA_FURL_NAME_ATTRIBUTE, localizedData.getFurlName());
        localizedDataMap.put(LOCALIZED_DATA_DESCRIPTOR_XML_ATTRIBUTE, localizedData.getDescriptorXml());
        // Each locale's descriptor is converted separately with the same options, so a null
        // descriptor gives an UNDEFINED-only map.
        localizedDataMap.put(LOCALIZED_DATA_DESCRIPTOR_ATTRIBUTE,
          AsObjectMappingConstants.convertToPropertyMap(localizedData.getDescriptor(),
            getMappingOptions()));
        // Add the mapped localized data to the list
        localizedDataList.add(localizedDataMap);
      }
      propertyMap.put(LOCALIZED_DATA_ATTRIBUTE, localizedDataList);
      return;
    }

    private void mapFormatAssocData(
      final Site site,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      SiteFormatAssocData[] formatDataArray = site.getData().getFormatData();
      if ((null == formatDataArray) || (0 >= formatDataArray.length)) {
        propertyMap.put(FORMAT_ASSOC_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of format data
      ArrayList<Map<String, Object>> formatDataList = new ArrayList<Map<String, Object>>(formatDataArray.length);
      for (SiteFormatAssocData formatData : formatDataArray) {
        Map<String, Object> formatDataMap = getNewPropertyMap(FORMAT_ASSOC_DATA_ATTRIBUTE, RelationType.SYSTEM);
        formatDataMap.put(FORMAT_ASSOC_DATA_SITE_REF_ATTRIBUTE, formatData.getSiteRef());
        formatDataMap.put(FORMAT_ASSOC_DATA_FORMATID_ATTRIBUTE, formatData.getFormatId());
        formatDataMap.put(FORMAT_ASSOC_DATA_ACTIVE_ATTRIBUTE, formatData.getActive());
        formatDataMap.put(FORMAT_ASSOC_DATA_DEFAULT_ATTRIBUTE, formatData.getDefault());
        // Add the mapped format data to the list
        formatDataList.add(formatDataMap);
      }
      propertyMap.put(FORMAT_ASSOC_DATA_ATTRIBUTE, formatDataList);
      return;
    }

    private void mapSegmentProfileAssocData(
      final Site site,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      SiteSegmentProfileAssocData[] segmentProfileDataArray = site.getData().getSegmentProfileData();
      if ((null == segmentProfileDataArray) || (0 >= segmentProfileDataArray.length)) {
        propertyMap.put(SEGMENTPROFILE_ASSOC_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of segment profile data
      ArrayList<Map<String, Object>> segmentProfileDataList = new ArrayList<Map<String, Object>>(segmentProfileDataArray.length);
      for (SiteSegmentProfileAssocData segmentProfileData : segmentProfileDataArray) {
        Map<String, Object> segmentProfileDataMap = getNewPropertyMap(SEGMENTPROFILE_ASSOC_DATA_ATTRIBUTE, RelationType.SYSTEM);
        segmentProfileDataMap.put(SEGMENTPROFILE_ASSOC_DATA_SITE_REF_ATTRIBUTE, segmentProfileData.getSiteRef());
        segmentProfileDataMap.put(SEGMENTPROFILE_ASSOC_DATA_SEGMENTPROFILEID_ATTRIBUTE, segmentProfileData.getSegmentProfileId());
        // Add the mapped segment profile data to the list
        segmentProfileDataList.add(segmentProfileDataMap);
      }
      propertyMap.put(SEGMENTPROFILE_ASSOC_DATA_ATTRIBUTE, segmentProfileDataList);
      return;
    }

    private void mapSiteUrlData(
      final Site site,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      List<SiteUrlData> siteUrlDataList = site.getData().getSiteUrls();
      // An empty or missing URL list maps to null.
      if ((null == siteUrlDataList) || siteUrlDataList.isEmpty()) {
        propertyMap.put(SITE_URL_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the map of site to site url data
      ArrayList<Map<String, Object>> siteUrlDataMapList = new ArrayList<Map<String, Object>>(siteUrlDataList.size());
      for (SiteUrlData data : siteUrlDataList) {
        Map<String, Object> siteUrlDataMap = getNewPropertyMap(SITE_URL_DATA_ATTRIBUTE, RelationType.SYSTEM);
        siteUrlDataMap.put(SITE_URL_DATA_ID_ATTRIBUTE, data.getId());
        siteUrlDataMap.put(SITE_URL_DATA_SITE_REF_ATTRIBUTE, data.getSiteRef());
        siteUrlDataMap.put(SITE_URL_DATA_URL_ATTRIBUTE, data.getUrl());
        siteUrlDataMap.put(SITE_URL_DATA_DISPLAY_NAME_ATTRIBUTE, data.getDisplayName());
        // Add the map to the list
        siteUrlDataMapList.add(siteUrlDataMap);
      }
      propertyMap.put(SITE_URL_DATA_ATTRIBUTE, siteUrlDataMapList);
      return;
    }

    private void mapSiteProviderData(
      final Site site,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      List<SiteProviderData> siteProviderDataList = site.getData().getProviders();
      // An empty or missing provider list maps to null.
      if ((null == siteProviderDataList) || siteProviderDataList.isEmpty()) {
        propertyMap.put(SITE_PROVIDER_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the map of site to site provider data
      ArrayList<Map<String, Object>> siteProviderDataMapList = new ArrayList<Map<String, Object>>(siteProviderDataList.size());
      for (SiteProviderData data : siteProviderDataList) {
        Map<String, Object> siteProviderDataMap = getNewPropertyMap(SITE_PROVIDER_DATA_ATTRIBUTE, RelationType.SYSTEM);
        siteProviderDataMap.put(SITE_PROVIDER_DATA_ID_ATTRIBUTE, data.getId());
        siteProviderDataMap.put(SITE_PROVIDER_DATA_SITE_REF_ATTRIBUTE, data.getSiteRef());
        siteProviderDataMap.put(SITE_PROVIDER_DATA_PROVIDER_NAME_ATTRIBUTE, data.getProviderName());
        // Add the map to the list
        siteProviderDataMapList.add(siteProviderDataMap);
      }
      propertyMap.put(SITE_PROVIDER_DATA_ATTRIBUTE, siteProviderDataMapList);
      return;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      // Separate ifs are fine here because the relation names are all distinct strings.
      super.addProperties(pmap, relationName, relationType);
      if ((null == relationName) || (null == relationType)) {
        return;
      }
      switch (relationType) {
        case SYSTEM : {
          if (relationName.equals(STAGE_ASSOCIATIONS_ATTRIBUTE)) {
            pmap.put(STAGE_ASSOCIATION_ID_ATTRIBUTE, null);
            pmap.put(STAGE_NAME_ATTRIBUTE, null);
            pmap.put(STAGE_ORDERING_ATTRIBUTE, null);
          }
          // These defaults match the keys put in mapLocalizedData for sites, including required
          // and default.
          if (relationName.equals(LOCALIZED_DATA_ATTRIBUTE)) {
            pmap.put(LOCALIZED_DATA_SITE_REF_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_LOCALE_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_ACTIVE_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_REQUIRED_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_DEFAULT_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_NAME_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_FURL_NAME_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_DESCRIPTOR_XML_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_DESCRIPTOR_ATTRIBUTE, null);
          }
          if (relationName.equals(FORMAT_ASSOC_DATA_ATTRIBUTE)) {
            pmap.put(FORMAT_ASSOC_DATA_SITE_REF_ATTRIBUTE, null);
            pmap.put(FORMAT_ASSOC_DATA_FORMATID_ATTRIBUTE, null);
            pmap.put(FORMAT_ASSOC_DATA_ACTIVE_ATTRIBUTE, null);
            pmap.put(FORMAT_ASSOC_DATA_DEFAULT_ATTRIBUTE, null);
          }
          if (relationName.equals(SEGMENTPROFILE_ASSOC_DATA_ATTRIBUTE)) {
            pmap.put(SEGMENTPROFILE_ASSOC_DATA_SITE_REF_ATTRIBUTE, null);
            pmap.put(SEGMENTPROFILE_ASSOC_DATA_SEGMENTPROFILEID_ATTRIBUTE, null);
          }
          if (relationName.equals(SITE_URL_DATA_ATTRIBUTE)) {
            pmap.put(SITE_URL_DATA_ID_ATTRIBUTE, null);
            pmap.put(SITE_URL_DATA_SITE_REF_ATTRIBUTE, null);
            pmap.put(SITE_URL_DATA_URL_ATTRIBUTE, null);
            pmap.put(SITE_URL_DATA_DISPLAY_NAME_ATTRIBUTE, null);
          }
          if (relationName.equals(SITE_PROVIDER_DATA_ATTRIBUTE)) {
            pmap.put(SITE_PROVIDER_DATA_ID_ATTRIBUTE, null);
            pmap.put(SITE_PROVIDER_DATA_SITE_REF_ATTRIBUTE, null);
            pmap.put(SITE_PROVIDER_DATA_PROVIDER_NAME_ATTRIBUTE, null);
          }
          break;
        }
      }
    }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class ChannelProperties extends ExtensibleApplicationObjectProperties {

    /**
     * Channels get the managed object and appsvcs fields from the chain.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.CHANNEL;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(ACTIVE_ATTRIBUTE, null);
      propertyMap.put(PARENT_CHANNEL_ATTRIBUTE, null);
      propertyMap.put(CHANNEL_ORDER_ATTRIBUTE, null);
      propertyMap.put(PAGE_REF_ATTRIBUTE, null);
      propertyMap.put(PARENT_SITE_ATTRIBUTE, null);
      propertyMap.put(DESCRIPTION_ATTRIBUTE, null);
      propertyMap.put(WRAPPER_SPEC_ATTRIBUTE, null);
      propertyMap.put(HIDE_MISSING_LOCALES_ATTRIBUTE, null);
      propertyMap.put(HIDE_MISSING_FORMATS_ATTRIBUTE, null);
      propertyMap.put(DESCRIPTOR_XML_ATTRIBUTE, null);
      propertyMap.put(DESCRIPTOR_ATTRIBUTE, null);
      propertyMap.put(LOCALIZED_DATA_ATTRIBUTE, null);
      propertyMap.put(INACTIVE_FORMAT_ASSOC_DATA_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof Channel))) {
        return;
      }
      Channel channel = (Channel) dataObject;
      propertyMap.put(ACTIVE_ATTRIBUTE, channel.getActive());
      propertyMap.put(PARENT_CHANNEL_ATTRIBUTE, channel.getParentChannelRef());
      // The channel order entry holds the channel's order among its siblings.
      propertyMap.put(CHANNEL_ORDER_ATTRIBUTE, channel.getOrderAsSibling());
      propertyMap.put(PAGE_REF_ATTRIBUTE, channel.getPageRef());
      SiteRef[] siteRefs = channel.getSiteRefs();
      // Only the first site ref is mapped as the parent site. No refs gives null.
      propertyMap.put(PARENT_SITE_ATTRIBUTE, (null != siteRefs && 0 != siteRefs.length ? siteRefs[0]: null));
      // Replaces the last modification comment put by the VCM level.
      propertyMap.put(DESCRIPTION_ATTRIBUTE, channel.getDescription());
      propertyMap.put(WRAPPER_SPEC_ATTRIBUTE, channel.getData().getWrapperSpec());
      propertyMap.put(HIDE_MISSING_LOCALES_ATTRIBUTE, channel.getData().getHideMissingLocales());
      propertyMap.put(HIDE_MISSING_FORMATS_ATTRIBUTE, channel.getData().getHideMissingFormats());
      propertyMap.put(DESCRIPTOR_XML_ATTRIBUTE, channel.getData().getDescriptorXml());
      // The descriptor is converted with the same options. A null descriptor gives a map with only
      // asObjectType UNDEFINED.
      propertyMap.put(DESCRIPTOR_ATTRIBUTE,
        AsObjectMappingConstants.convertToPropertyMap(channel.getData().getDescriptor(),
          getMappingOptions()));
      mapLocalizedData(channel, propertyMap);
      mapInactiveFormatAssocData(channel, propertyMap);
    }

    private void mapLocalizedData(
      final Channel channel,
      final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      // Map to null if there is no localized data
      ChannelLocalizedData[] localizedDataArray = channel.getData().getLocalizedData();
      // Null or empty localized data maps to null, not an empty list.
      if ((null == localizedDataArray) || (0 >= localizedDataArray.length)) {
        propertyMap.put(LOCALIZED_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of localized data
      ArrayList<Map<String, Object>> localizedDataList = new ArrayList<Map<String, Object>>(localizedDataArray.length);
      for (ChannelLocalizedData localizedData : localizedDataArray) {
        Map<String, Object> localizedDataMap = getNewPropertyMap(LOCALIZED_DATA_ATTRIBUTE, RelationType.SYSTEM);
        // Channel localized data is keyed by channelId and has no required or default entries.
        localizedDataMap.put(LOCALIZED_DATA_CHANNEL_REF_ATTRIBUTE, localizedData.getChannelRef());
        localizedDataMap.put(LOCALIZED_DATA_LOCALE_ATTRIBUTE, localizedData.getLocale());
        localizedDataMap.put(LOCALIZED_DATA_ACTIVE_ATTRIBUTE, localizedData.getActive());
        localizedDataMap.put(LOCALIZED_DATA_NAME_ATTRIBUTE, localizedData.getName());
        localizedDataMap.put(LOCALIZED_DATA_FURL_NAME_ATTRIBUTE, localizedData.getFurlName());
        localizedDataMap.put(LOCALIZED_DATA_DESCRIPTOR_XML_ATTRIBUTE, localizedData.getDescriptorXml());
        localizedDataMap.put(LOCALIZED_DATA_DESCRIPTOR_ATTRIBUTE,
          AsObjectMappingConstants.convertToPropertyMap(localizedData.getDescriptor(),
            getMappingOptions()));
        // Add the mapped localized data to the list
        localizedDataList.add(localizedDataMap);
      }
      propertyMap.put(LOCALIZED_DATA_ATTRIBUTE, localizedDataList);
      return;
    }

    private void mapInactiveFormatAssocData(
      final Channel channel,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      ChannelInactiveFormatAssocData[] formatDataArray = channel.getData().getInactiveFormatData();
      // Null or empty inactive format data maps to null.
      if ((null == formatDataArray) || (0 >= formatDataArray.length)) {
        propertyMap.put(INACTIVE_FORMAT_ASSOC_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of inactive format data
      ArrayList<Map<String, Object>> formatDataList = new ArrayList<Map<String, Object>>(formatDataArray.length);
      for (ChannelInactiveFormatAssocData formatData : formatDataArray) {
        Map<String, Object> formatDataMap = getNewPropertyMap(INACTIVE_FORMAT_ASSOC_DATA_ATTRIBUTE, RelationType.SYSTEM);
        formatDataMap.put(INACTIVE_FORMAT_ASSOC_DATA_CHANNEL_REF_ATTRIBUTE, formatData.getChannelRef());
        formatDataMap.put(INACTIVE_FORMAT_ASSOC_DATA_FORMATID_ATTRIBUTE, formatData.getFormatId());
        // Add the mapped inactive format data to the list
        formatDataList.add(formatDataMap);
      }
      propertyMap.put(INACTIVE_FORMAT_ASSOC_DATA_ATTRIBUTE, formatDataList);
      return;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(pmap, relationName, relationType);
      if ((null == relationName) || (null == relationType)) {
        return;
      }
      switch (relationType) {
        case SYSTEM : {
          // These defaults match the channel localized data keys, which differ from the site ones
          // under the same relation name.
          if (relationName.equals(LOCALIZED_DATA_ATTRIBUTE)) {
            pmap.put(LOCALIZED_DATA_CHANNEL_REF_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_LOCALE_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_ACTIVE_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_NAME_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_FURL_NAME_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_DESCRIPTOR_XML_ATTRIBUTE, null);
            pmap.put(LOCALIZED_DATA_DESCRIPTOR_ATTRIBUTE, null);
          }
          if (relationName.equals(INACTIVE_FORMAT_ASSOC_DATA_ATTRIBUTE)) {
            pmap.put(INACTIVE_FORMAT_ASSOC_DATA_CHANNEL_REF_ATTRIBUTE, null);
            pmap.put(INACTIVE_FORMAT_ASSOC_DATA_FORMATID_ATTRIBUTE, null);
          }
          break;
        }
      }
    }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static abstract class ContentItemProperties extends ExtensibleObjectProperties {

    /**
     * Shared by content instances and static files.
     */
    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(CHANNEL_ASSOCIATIONS_ATTRIBUTE, null);
      propertyMap.put(TAXONOMY_ASSOCIATIONS_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof ContentItem))) {
        return;
      }
      final ContentItem contentItem = (ContentItem) dataObject;
      // Both associations are mapped only for ContentItem instances.
      mapChannelAssociations(contentItem, propertyMap);
      mapTaxonomyAssociations(contentItem, propertyMap);
    }

    private void mapChannelAssociations(
      final ContentItem contentItem,
      final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      // An AuthorizationException is rethrown as ValidationException, and then the
      // channelAssociations key is never written.
      try {
        ChannelRef[] channelRefs = contentItem.getChannelAssociations();
        // An empty association array gives an empty list, not null, unlike the site helpers.
        List<Map<String, Object>> channelRefsList = new ArrayList<Map<String, Object>>(channelRefs.length);
        for (final ChannelRef channelRef : channelRefs) {
          Map<String, Object> channelRefMap = getNewPropertyMap(CHANNEL_ASSOCIATIONS_ATTRIBUTE, RelationType.SYSTEM);
          channelRefMap.put(CHANNEL_REF_ATTRIBUTE, channelRef);
          channelRefsList.add(channelRefMap);
        }
        propertyMap.put(CHANNEL_ASSOCIATIONS_ATTRIBUTE, channelRefsList);
      }
      catch (AuthorizationException e) {
        throw ValidationException.getOne(this, e);
      }
    }

    private void mapTaxonomyAssociations(
      final ContentItem contentItem,
      final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      // Each taxonomy classification becomes a map with one category entry. An empty array gives
      // an empty list.
      String[] classifications = contentItem.getTaxonomyClassifications();
      ArrayList<Map<String, Object>> classificationList = new ArrayList<Map<String, Object>>(classifications.length);
      for (String classification : classifications) {
        Map<String, Object> classificationMap = getNewPropertyMap(TAXONOMY_ASSOCIATIONS_ATTRIBUTE, RelationType.SYSTEM);
        classificationMap.put(CATEGORY_ATTRIBUTE, classification);
        classificationList.add(classificationMap);
      }
      propertyMap.put(TAXONOMY_ASSOCIATIONS_ATTRIBUTE, classificationList);
    }

    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(pmap, relationName, relationType);
      if ((null == relationName) || (null == relationType)) {
        return;
      }
      switch (relationType) {
        case SYSTEM : {
          if (relationName.equals(CHANNEL_ASSOCIATIONS_ATTRIBUTE)) {
            pmap.put(CHANNEL_REF_ATTRIBUTE, null);
          }
          else if (relationName.equals(TAXONOMY_ASSOCIATIONS_ATTRIBUTE)) {
            pmap.put(CATEGORY_ATTRIBUTE, null);
          }
          break;
        }
      }
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class ContentInstanceProperties extends ContentItemProperties {

    /**
     * Content instances add nothing beyond the content item fields; their overrides only call
     * super.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.CONTENTINSTANCE;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
    }

    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(pmap, relationName, relationType);
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class StaticFileProperties extends ContentItemProperties {

    /**
     * Static files add file fields on top of the content item fields.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.STATICFILE;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      // Listed again here, though the key is already present from the VCM level.
      propertyMap.put(DESCRIPTION_ATTRIBUTE, null);
      propertyMap.put(FILE_PLACEMENT_PATH_ATTRIBUTE, null);
      propertyMap.put(FILE_DEPLOYMENT_TYPE_ATTRIBUTE, null);
      propertyMap.put(FILE_SIZE_ATTRIBUTE, null);
      propertyMap.put(FILE_MODIFICATION_TIME_ATTRIBUTE, null);
      propertyMap.put(FILE_SOURCE_NAME_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof StaticFile))) {
        return;
      }
      StaticFile staticFile = (StaticFile) dataObject;
      // Replaces the last modification comment put by the VCM level.
      propertyMap.put(DESCRIPTION_ATTRIBUTE, staticFile.getDescription());
      propertyMap.put(FILE_PLACEMENT_PATH_ATTRIBUTE, staticFile.getPlacementPath());
      propertyMap.put(FILE_DEPLOYMENT_TYPE_ATTRIBUTE, staticFile.getDeploymentType());
      propertyMap.put(FILE_SIZE_ATTRIBUTE, staticFile.getFileSize());
      propertyMap.put(FILE_MODIFICATION_TIME_ATTRIBUTE, staticFile.getFileModificationTime());
      propertyMap.put(FILE_SOURCE_NAME_ATTRIBUTE, staticFile.getFileSourceName());
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class SiteBusinessProperties extends ExtensibleApplicationObjectProperties {

    /**
     * Site business objects get the managed object and appsvcs fields from the chain.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.SITEBUSINESS;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(SITE_ID_ATTRIBUTE, null);
      propertyMap.put(BUSINESS_OBJECT_TYPE_ID_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof SiteBusiness))) {
        return;
      }
      SiteBusiness siteBusiness = (SiteBusiness) dataObject;
      // The site id from the data goes under siteId.
      propertyMap.put(SITE_ID_ATTRIBUTE, siteBusiness.getData().getSiteId());
      propertyMap.put(BUSINESS_OBJECT_TYPE_ID_ATTRIBUTE, siteBusiness.getData().getBusinessObjectTypeId());
      mapSiteBusinessAssociations(siteBusiness, propertyMap);
    }

    private void mapSiteBusinessAssociations(
      final SiteBusiness siteBusiness,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // Map to null if there are no site business associations
      SiteBusinessAssocData[] siteBusinessAssocs = siteBusiness.getData().getBusinessAssocs();
      // Null or empty associations map to null.
      if ((null == siteBusinessAssocs) || (0 >= siteBusinessAssocs.length)) {
        propertyMap.put(SITE_BUSINESS_ASSOCIATIONS_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of site business associations
      ArrayList<Map<String, Object>> siteBusinessAssocsList = new ArrayList<Map<String, Object>>(siteBusinessAssocs.length);
      for (SiteBusinessAssocData siteBusinessAssoc : siteBusinessAssocs) {
        Map<String, Object> siteBusinessAssocMap = getNewPropertyMap(SITE_BUSINESS_ASSOCIATIONS_ATTRIBUTE, RelationType.SYSTEM);
        siteBusinessAssocMap.put(SITE_BUSINESS_ASSOCIATION_ID_ATTRIBUTE, siteBusinessAssoc.getId());
        siteBusinessAssocMap.put(ASSOCIATED_BUSINESS_OBJECT_ID_ATTRIBUTE, siteBusinessAssoc.getBusinessObjectId());
        // Add the mapped association to the list
        siteBusinessAssocsList.add(siteBusinessAssocMap);
      }
      propertyMap.put(SITE_BUSINESS_ASSOCIATIONS_ATTRIBUTE, siteBusinessAssocsList);
      return;
    }

    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(pmap, relationName, relationType);
      if ((null == relationName) || (null == relationType)) {
        return;
      }
      switch (relationType) {
        case SYSTEM : {
          if (relationName.equals(SITE_BUSINESS_ASSOCIATIONS_ATTRIBUTE)) {
            pmap.put(SITE_BUSINESS_ASSOCIATION_ID_ATTRIBUTE, null);
            pmap.put(ASSOCIATED_BUSINESS_OBJECT_ID_ATTRIBUTE, null);
          }
          break;
        }
      }
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class SiteContentTypeProperties extends ExtensibleApplicationObjectProperties {

    /**
     * Site content types get the managed object and appsvcs fields from the chain.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.SITECONTENTTYPE;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(SITE_ID_ATTRIBUTE, null);
      propertyMap.put(SITE_DESCRIPTOR_ID_ATTRIBUTE, null);
      propertyMap.put(SITE_LOCALE_DESCRIPTOR_ID_ATTRIBUTE, null);
      propertyMap.put(CHANNEL_DESCRIPTOR_ID_ATTRIBUTE, null);
      propertyMap.put(CHANNEL_LOCALE_DESCRIPTOR_ID_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof SiteContentType))) {
        return;
      }
      SiteContentType siteContentType = (SiteContentType) dataObject;
      propertyMap.put(SITE_ID_ATTRIBUTE, siteContentType.getData().getSiteId());
      propertyMap.put(SITE_DESCRIPTOR_ID_ATTRIBUTE, siteContentType.getData().getSiteDescriptorId());
      propertyMap.put(SITE_LOCALE_DESCRIPTOR_ID_ATTRIBUTE, siteContentType.getData().getSiteLocaleDescriptorId());
      propertyMap.put(CHANNEL_DESCRIPTOR_ID_ATTRIBUTE, siteContentType.getData().getChannelDescriptorId());
      propertyMap.put(CHANNEL_LOCALE_DESCRIPTOR_ID_ATTRIBUTE, siteContentType.getData().getChannelLocaleDescriptorId());
      // Content type associations and display view associations each write their own key.
      mapSiteContentTypeAssociations(siteContentType, propertyMap);
      mapSiteDisplayViewAssociations(siteContentType, propertyMap);
    }

    private void mapSiteContentTypeAssociations(
      final SiteContentType siteContentType,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // Map to null if there are no site content type associations
      SiteContentTypeAssocData[] siteContentTypeAssocs = siteContentType.getData().getContentTypeAssocs();
      // Null or empty content type associations map to null.
      if ((null == siteContentTypeAssocs) || (0 >= siteContentTypeAssocs.length)) {
        propertyMap.put(SITE_CONTENT_TYPE_ASSOCIATIONS_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of site content type associations
      ArrayList<Map<String, Object>> siteContentTypeAssocsList = new ArrayList<Map<String, Object>>(siteContentTypeAssocs.length);
      for (SiteContentTypeAssocData siteContentTypeAssoc : siteContentTypeAssocs) {
        Map<String, Object> siteContentTypeAssocMap = getNewPropertyMap(SITE_CONTENT_TYPE_ASSOCIATIONS_ATTRIBUTE, RelationType.SYSTEM);
        siteContentTypeAssocMap.put(SITE_CONTENT_TYPE_ASSOCIATION_ID_ATTRIBUTE, siteContentTypeAssoc.getId());
        siteContentTypeAssocMap.put(ASSOCIATED_CONTENT_TYPE_ID_ATTRIBUTE, siteContentTypeAssoc.getContentTypeId());
        siteContentTypeAssocMap.put(CONTENT_TYPE_PAGE_ID_ATTRIBUTE, siteContentTypeAssoc.getPageId());
        // Add the mapped association to the list
        siteContentTypeAssocsList.add(siteContentTypeAssocMap);
      }
      propertyMap.put(SITE_CONTENT_TYPE_ASSOCIATIONS_ATTRIBUTE, siteContentTypeAssocsList);
      return;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(pmap, relationName, relationType);
      if ((null == relationName) || (null == relationType)) {
        return;
      }
      switch (relationType) {
        case SYSTEM : {
          if (relationName.equals(SITE_CONTENT_TYPE_ASSOCIATIONS_ATTRIBUTE)) {
            pmap.put(SITE_CONTENT_TYPE_ASSOCIATION_ID_ATTRIBUTE, null);
            pmap.put(ASSOCIATED_CONTENT_TYPE_ID_ATTRIBUTE, null);
            pmap.put(CONTENT_TYPE_PAGE_ID_ATTRIBUTE, null);
          }
          else if (relationName.equals(SITE_DISPLAY_VIEW_ASSOCIATIONS_ATTRIBUTE)) {
            pmap.put(SITE_DISPLAY_VIEW_ASSOCIATION_ID_ATTRIBUTE, null);
            pmap.put(SITE_DISPLAY_VIEW_PROVIDER_NAME_ATTRIBUTE, null);
            pmap.put(SITE_DISPLAY_VIEW_PROVIDER_CONTENT_TYPE_ATTRIBUTE, null);
            pmap.put(SITE_DISPLAY_VIEW_MULTIITEM_ATTRIBUTE, null);
            pmap.put(SITE_DISPLAY_VIEW_SINGLEITEM_DISPLAY_VIEW_ID_ATTRIBUTE, null);
            pmap.put(SITE_DISPLAY_VIEW_MULTIITEM_DISPLAY_VIEW_ID_ATTRIBUTE, null);
          }
          break;
        }
      }
    }

////////////////////////////////////////////////////////////////////////////////////////////////////

    private void mapSiteDisplayViewAssociations(
      final SiteContentType siteContentType,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // Map to null if there are no site display view associations
      SiteDisplayViewAssocData[] siteDisplayViewAssocs = siteContentType.getData().getDisplayViewAssocs();
      // Null or empty display view associations map to null.
      if ((null == siteDisplayViewAssocs) || (0 >= siteDisplayViewAssocs.length)) {
        propertyMap.put(SITE_DISPLAY_VIEW_ASSOCIATIONS_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of site display view associations
      ArrayList<Map<String, Object>> siteDisplayViewAssocsList = new ArrayList<Map<String, Object>>(siteDisplayViewAssocs.length);
      for (SiteDisplayViewAssocData siteDisplayViewAssoc : siteDisplayViewAssocs) {
        Map<String, Object> siteDisplayViewAssocMap = getNewPropertyMap(SITE_DISPLAY_VIEW_ASSOCIATIONS_ATTRIBUTE, RelationType.SYSTEM);
        siteDisplayViewAssocMap.put(SITE_DISPLAY_VIEW_ASSOCIATION_ID_ATTRIBUTE, siteDisplayViewAssoc.getId());
        siteDisplayViewAssocMap.put(SITE_DISPLAY_VIEW_PROVIDER_NAME_ATTRIBUTE, siteDisplayViewAssoc.getProviderName());
        siteDisplayViewAssocMap.put(SITE_DISPLAY_VIEW_PROVIDER_CONTENT_TYPE_ATTRIBUTE, siteDisplayViewAssoc.getProviderContentType());
        siteDisplayViewAssocMap.put(SITE_DISPLAY_VIEW_MULTIITEM_ATTRIBUTE, siteDisplayViewAssoc.getMultiItem());
        siteDisplayViewAssocMap.put(SITE_DISPLAY_VIEW_SINGLEITEM_DISPLAY_VIEW_ID_ATTRIBUTE, siteDisplayViewAssoc.getSingleItemDisplayViewId());
        siteDisplayViewAssocMap.put(SITE_DISPLAY_VIEW_MULTIITEM_DISPLAY_VIEW_ID_ATTRIBUTE, siteDisplayViewAssoc.getMultiItemDisplayViewId());
        // Add the mapped association to the list
        siteDisplayViewAssocsList.add(siteDisplayViewAssocMap);
      }
      propertyMap.put(SITE_DISPLAY_VIEW_ASSOCIATIONS_ATTRIBUTE, siteDisplayViewAssocsList);
      return;
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class ProjectProperties extends VCMObjectProperties {

    /**
     * Projects use only the VCM fields, which VCMObjectProperties fills from the project data.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.PROJECT;
    }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class AsLocaleProperties extends ExtensibleObjectProperties {

    /**
     * Locales get the managed object fields through ExtensibleObjectProperties, but no appsvcs id.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.ASLOCALE;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(LOCALE_ID_ATTRIBUTE, null);
      propertyMap.put(LANGUAGE_ATTRIBUTE, null);
      propertyMap.put(COUNTRY_ATTRIBUTE, null);
      propertyMap.put(VARIANT_ATTRIBUTE, null);
      propertyMap.put(FLAG_PATH_TINY_ATTRIBUTE, null);
      propertyMap.put(FLAG_PATH_SMALL_ATTRIBUTE, null);
      propertyMap.put(ACTIVE_ATTRIBUTE, null);
    }

    protected void addProperties(
      Map<String, Object> propertyMap,
      Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      // A locale's own fields are mapped only for AsLocale instances.
      if ((null == dataObject) || (! (dataObject instanceof AsLocale))) {
        return;
      }
      AsLocale locale = (AsLocale) dataObject;
      propertyMap.put(LOCALE_ID_ATTRIBUTE, locale.getData().getLocaleId());
      propertyMap.put(LANGUAGE_ATTRIBUTE, locale.getData().getLanguage());
      propertyMap.put(COUNTRY_ATTRIBUTE, locale.getData().getCountry());
      propertyMap.put(VARIANT_ATTRIBUTE, locale.getData().getVariant());
      propertyMap.put(FLAG_PATH_TINY_ATTRIBUTE, locale.getData().getFlagPathTiny());
      propertyMap.put(FLAG_PATH_SMALL_ATTRIBUTE, locale.getData().getFlagPathSmall());
      propertyMap.put(ACTIVE_ATTRIBUTE, locale.getData().getActive());
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class ObjectLabelProperties extends ManagedObjectProperties {

    /**
     * Label maps share key names with the objectLabels entries mapped on managed objects.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.OBJECTLABEL;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(OBJECT_LABEL_ID_ATTRIBUTE, null);
      propertyMap.put(NAME_ATTRIBUTE, null);
      propertyMap.put(PARENT_LABEL_ID_ATTRIBUTE, null);
      propertyMap.put(DOMAIN_LABEL_ID_ATTRIBUTE, null);
      propertyMap.put(DESCRIPTION_ATTRIBUTE, null);
      propertyMap.put(PUBLISHABLE_ATTRIBUTE , null);
    }

    protected void addProperties(
      Map<String, Object> propertyMap,
      Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      // Condensed mode is read from the system data return mode of the request parameters in the
      // options.
      boolean condensedData = RequestParameters.DataReturnMode.CONDENSED.equals(
          getMappingOptions().getRequestParameters().getSystemDataReturnMode());
      // In condensed mode the whole superclass chain is skipped. The map then has no VCM or
      // managed object fields, no userData, no ACL and no references, only asObjectType and the
      // six label fields put below.
      if (! condensedData) {
        super.addProperties(propertyMap, dataObject);
      }
      if ((null == dataObject) || (! (dataObject instanceof ObjectLabel))) {
        return;
      }
      ObjectLabel objectLabel = (ObjectLabel) dataObject;
      // When not condensed, these puts replace the name and description written by the VCM level.
      propertyMap.put(OBJECT_LABEL_ID_ATTRIBUTE, objectLabel.getData().getObjectLabelRef());
      propertyMap.put(NAME_ATTRIBUTE, objectLabel.getData().getName());
      propertyMap.put(PARENT_LABEL_ID_ATTRIBUTE, objectLabel.getData().getParentLabel());
      propertyMap.put(DOMAIN_LABEL_ID_ATTRIBUTE, objectLabel.getData().getDomainLabel());
      propertyMap.put(DESCRIPTION_ATTRIBUTE, objectLabel.getData().getDescription());
      propertyMap.put(PUBLISHABLE_ATTRIBUTE , objectLabel.getData().isPublishable());
      // Condensed mode stops here, so member, property, localized and aspect data keys are absent
      // from the map rather than null.
      if (condensedData) {
        return;
      }
      mapObjectLabelMemberData(objectLabel, propertyMap);
      mapObjectLabelPropertyData(objectLabel, propertyMap);
      mapObjectLabelLocalizedData(objectLabel, propertyMap);
      mapObjectLabelAspectData(objectLabel, propertyMap);
    }

    private void mapObjectLabelMemberData(
      final ObjectLabel objectLabel,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // Map to null if there is no member data
      ObjectLabelMemberData[] memberData = objectLabel.getData().getMemberData();
      // Null or empty member data maps to null.
      if ((null == memberData) || (0 >= memberData.length)) {
        propertyMap.put(OBJECT_LABEL_MEMBER_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of labeled acm objects
      ArrayList<Map<String, Object>> memberDataList = new ArrayList<Map<String, Object>>(memberData.length);
      for (ObjectLabelMemberData member : memberData) {
        Map<String, Object> memberMap = getNewPropertyMap(OBJECT_LABEL_MEMBER_DATA_ATTRIBUTE, RelationType.SYSTEM);
        memberMap.put(OBJECT_LABEL_ID_ATTRIBUTE, member.getObjectLabelRef());
        memberMap.put(MEMBER_ID_ATTRIBUTE, member.getMemberId());
        // Add the mapped member data to the list
        memberDataList.add(memberMap);
      }
      propertyMap.put(OBJECT_LABEL_MEMBER_DATA_ATTRIBUTE, memberDataList);
      return;
    }

    private void mapObjectLabelPropertyData(
      final ObjectLabel objectLabel,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // Map to null if there is no property data
      ObjectLabelPropertyData[] propertyData = objectLabel.getData().getPropertyData();
      // Null or empty property data maps to null.
      if ((null == propertyData) || (0 >= propertyData.length)) {
        propertyMap.put(OBJECT_LABEL_PROPERTY_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of property name value pairs
      ArrayList<Map<String, Object>> propertyDataList = new ArrayList<Map<String, Object>>(propertyData.length);
      for (ObjectLabelPropertyData property : propertyData) {
        Map<String, Object> propertyMap2 = getNewPropertyMap(OBJECT_LABEL_PROPERTY_DATA_ATTRIBUTE, RelationType.SYSTEM);
        propertyMap2.put(OBJECT_LABEL_ID_ATTRIBUTE, property.getObjectLabelRef());
        propertyMap2.put(PROPERTY_NAME_ATTRIBUTE, property.getPropertyName());
        propertyMap2.put(PROPERTY_VALUE_ATTRIBUTE, property.getPropertyValue());
        // Add the mapped property data to the list
        propertyDataList.add(propertyMap2);
      }
      propertyMap.put(OBJECT_LABEL_PROPERTY_DATA_ATTRIBUTE, propertyDataList);
      return;
    }

    private void mapObjectLabelLocalizedData(
      final ObjectLabel objectLabel,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // Map to null if there is no localized data
      ObjectLabelLocalizedData[] localizedData = objectLabel.getData().getLocalizedData();
      // Null or empty localized data maps to null. Label localized data uses objectLabelId, locale
      // and name.
      if ((null == localizedData) || (0 >= localizedData.length)) {
        propertyMap.put(LOCALIZED_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of localized names for a label
      ArrayList<Map<String, Object>> localizedDataList = new ArrayList<Map<String, Object>>(localizedData.length);
      for (ObjectLabelLocalizedData data : localizedData) {
        Map<String, Object> dataMap = getNewPropertyMap(LOCALIZED_DATA_ATTRIBUTE, RelationType.SYSTEM);
        dataMap.put(OBJECT_LABEL_ID_ATTRIBUTE, data.getObjectLabelRef());
        dataMap.put(LOCALE_ATTRIBUTE, data.getLocale());
        dataMap.put(NAME_ATTRIBUTE, data.getName());
        // Add the mapped localized data to the list
        localizedDataList.add(dataMap);
      }
      propertyMap.put(LOCALIZED_DATA_ATTRIBUTE, localizedDataList);
      return;
    }

    /**
     * Reads the aspect data through the field named "aspectDataBridge" of ObjectLabelData by
     * reflection. The string must match that declared field name exactly, so renaming the field in
     * ObjectLabelData breaks this method. Null or empty aspect data maps the key to null.
     */
    private void mapObjectLabelAspectData(
      final ObjectLabel objectLabel,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      // The aspect data bridge is read reflectively from the label data
      final ObjectLabelData.ObjectLabelAspectDataBridge aspectDataBridge =
        (ObjectLabelData.ObjectLabelAspectDataBridge)
          ReflectionUtil.getDeclaredField(ObjectLabelData.class, "aspectDataBridge", objectLabel.getData());
      // Map to null if there are no aspects for this label
      ObjectLabelAspectData[] aspectData = aspectDataBridge.getAspectData();
      if ((null == aspectData) || (0 >= aspectData.length)) {
        propertyMap.put(OBJECT_LABEL_ASPECT_DATA_ATTRIBUTE, null);
        return;
      }
      // Initialize and populate the list of label aspects
      ArrayList<Map<String, Object>> aspectDataList = new ArrayList<Map<String, Object>>(aspectData.length);
      for (ObjectLabelAspectData aspect : aspectData) {
        Map<String, Object> aspectMap = getNewPropertyMap(OBJECT_LABEL_ASPECT_DATA_ATTRIBUTE, RelationType.SYSTEM);
        aspectMap.put(OBJECT_LABEL_ID_ATTRIBUTE, aspect.getObjectLabelRef());
        aspectMap.put(ASPECT_NAME_ATTRIBUTE, aspect.getAspectName());
        // Add the mapped aspect data to the list
        aspectDataList.add(aspectMap);
      }
      propertyMap.put(OBJECT_LABEL_ASPECT_DATA_ATTRIBUTE, aspectDataList);
      return;
    }

    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(pmap, relationName, relationType);
      if ((null == relationName) || (null == relationType)) {
        return;
      }
      switch (relationType) {
        case SYSTEM : {
          // Separate ifs suffice because each relation name is a distinct string.
          if (relationName.equals(OBJECT_LABEL_MEMBER_DATA_ATTRIBUTE)) {
            pmap.put(OBJECT_LABEL_ID_ATTRIBUTE, null);
            pmap.put(MEMBER_ID_ATTRIBUTE, null);
          }
          if (relationName.equals(OBJECT_LABEL_PROPERTY_DATA_ATTRIBUTE)) {
            pmap.put(OBJECT_LABEL_ID_ATTRIBUTE, null);
            pmap.put(PROPERTY_NAME_ATTRIBUTE, null);
            pmap.put(PROPERTY_VALUE_ATTRIBUTE, null);
          }
          // The label version of localizedData differs from the site and channel ones. Which keys
          // apply depends on the mapper in use.
          if (relationName.equals(LOCALIZED_DATA_ATTRIBUTE)) {
            pmap.put(OBJECT_LABEL_ID_ATTRIBUTE, null);
            pmap.put(LOCALE_ATTRIBUTE, null);
            pmap.put(NAME_ATTRIBUTE, null);
          }
          if (relationName.equals(OBJECT_LABEL_ASPECT_DATA_ATTRIBUTE)) {
            pmap.put(OBJECT_LABEL_ID_ATTRIBUTE, null);
            pmap.put(ASPECT_NAME_ATTRIBUTE, null);
          }
          break;
        }
      }
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class TranslationGroupProperties extends AsObjectProperties {

    /**
     * Extends AsObjectProperties directly, so translation groups get no VCM or managed object
     * fields.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.TRANSLATION_GROUP;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(TRANSLATION_GROUP_ID_ATTRIBUTE, null);
      propertyMap.put(OBJECT_TYPE_ID_ATTRIBUTE, null);
      propertyMap.put(TRANSLATION_GROUP_MEMBERS_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof TranslationGroup))) {
        return;
      }
      TranslationGroup translationGroup = (TranslationGroup) dataObject;
      propertyMap.put(TRANSLATION_GROUP_ID_ATTRIBUTE, translationGroup.getTranslationGroupId());
      propertyMap.put(OBJECT_TYPE_ID_ATTRIBUTE, translationGroup.getObjectTypeRef());
      mapTranslationGroupMembers(translationGroup, propertyMap);
    }

    private void mapTranslationGroupMembers(
      final TranslationGroup translationGroup,
      final Map<String, Object> propertyMap)
        throws ApplicationException,
          ValidationException
    {
      List<TranslationGroupMember> members = translationGroup.getMembers();
      // A null or empty member list maps to null.
      if ((null == members) || members.isEmpty()) {
        propertyMap.put(TRANSLATION_GROUP_MEMBERS_ATTRIBUTE, null);
        return;
      }
      List<Map<String, Object>> membersList = new ArrayList<Map<String, Object>>(members.size());
      for (TranslationGroupMember member : members) {
        Map<String, Object> memberMap = getNewPropertyMap(TRANSLATION_GROUP_MEMBERS_ATTRIBUTE, RelationType.SYSTEM);
        // Each member map carries the member's content management id, locale and sharable flag.
        memberMap.put(CONTENT_MANAGEMENT_ID_ATTRIBUTE, member.getContentManagementId());
        memberMap.put(LOCALE_ATTRIBUTE, member.getLocale());
        memberMap.put(SHARABLE_TRANSLATION_ATTRIBUTE, member.getSharableTranslation());
        membersList.add(memberMap);
      }
      propertyMap.put(TRANSLATION_GROUP_MEMBERS_ATTRIBUTE, membersList);
      return;
    }

    protected void addProperties(
      final Map<String, Object> pmap,
      final String relationName,
      final RelationType relationType)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(pmap, relationName, relationType);
      if ((null == relationName) || (null == relationType)) {
        return;
      }
      switch (relationType) {
        case SYSTEM : {
          if (relationName.equals(TRANSLATION_GROUP_MEMBERS_ATTRIBUTE)) {
            pmap.put(CONTENT_MANAGEMENT_ID_ATTRIBUTE, null);
            pmap.put(LOCALE_ATTRIBUTE, null);
            pmap.put(SHARABLE_TRANSLATION_ATTRIBUTE, null);
          }
          break;
        }
      }
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class JobProperties extends AsObjectProperties {

    /**
     * Jobs extend AsObjectProperties directly and are matched by JobData, not by object type.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.JOB;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(JOB_ID_ATTRIBUTE, null);
      propertyMap.put(JOB_NAME_ATTRIBUTE, null);
      propertyMap.put(JOB_SITE_ID_ATTRIBUTE, null);
      propertyMap.put(JOB_SITE_NAME_ATTRIBUTE, null);
      propertyMap.put(JOB_STAGE_ID_ATTRIBUTE, null);
      propertyMap.put(JOB_STATE_ATTRIBUTE, null);
      propertyMap.put(JOB_TYPE_ATTRIBUTE, null);
      propertyMap.put(JOB_CREATE_DATE_ATTRIBUTE, null);
      propertyMap.put(JOB_END_DATE_ATTRIBUTE, null);
      propertyMap.put(JOB_REQUESTOR_ATTRIBUTE, null);
      propertyMap.put(JOB_DESCRIPTION_ATTRIBUTE, null);
      propertyMap.put(JOB_AUTO_PRUNE, null);
      propertyMap.put(JOB_FORCE_DEPLOY, null);
      propertyMap.put(JOB_EXPEDITE, null);
      propertyMap.put(JOB_ALLOW_OVERWRITES, null);
      propertyMap.put(JOB_ITEM_COUNT_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof JobData))) {
        return;
      }
      JobData jd = (JobData) dataObject;
      propertyMap.put(JOB_ID_ATTRIBUTE, jd.getId());
      propertyMap.put(JOB_NAME_ATTRIBUTE, jd.getName());
      // The job's site ref goes under jobSiteId.
      propertyMap.put(JOB_SITE_ID_ATTRIBUTE, jd.getSiteRef());
      propertyMap.put(JOB_SITE_NAME_ATTRIBUTE, jd.getSiteName());
      propertyMap.put(JOB_STAGE_ID_ATTRIBUTE, jd.getStageId());
      propertyMap.put(JOB_STATE_ATTRIBUTE, jd.getState());
      propertyMap.put(JOB_TYPE_ATTRIBUTE, jd.getType());
      propertyMap.put(JOB_CREATE_DATE_ATTRIBUTE, jd.getCreateDate());
      propertyMap.put(JOB_END_DATE_ATTRIBUTE, jd.getEndDate());
      propertyMap.put(JOB_REQUESTOR_ATTRIBUTE, jd.getRequestor());
      propertyMap.put(JOB_DESCRIPTION_ATTRIBUTE, jd.getDescription());
      propertyMap.put(JOB_AUTO_PRUNE, jd.getAutoPrune());
      propertyMap.put(JOB_FORCE_DEPLOY, jd.getForceDeploy());
      propertyMap.put(JOB_EXPEDITE, jd.getExpedite());
      propertyMap.put(JOB_ALLOW_OVERWRITES, jd.getAllowOverwrites());
      propertyMap.put(JOB_ITEM_COUNT_ATTRIBUTE, jd.getItemCount());
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class JobItemProperties extends AsObjectProperties {

    /**
     * Job items extend AsObjectProperties directly and are matched by the JobItem class.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.JOB_ITEM;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(JOB_ID_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_ORDER_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_ID_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_NAME_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_OBJECT_TYPE_ID_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_AS_OBJECT_TYPE_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_OBJECT_TYPE_XML_NAME_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_OBJECT_TYPE_DISPLAY_NAME_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_ID_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_NAME_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_OBJECT_TYPE_ID_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_AS_OBJECT_TYPE_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_OBJECT_TYPE_XML_NAME_ATTRIBUTE, null);
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_OBJECT_TYPE_DISPLAY_NAME_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof JobItem))) {
        return;
      }
      JobItem ji = (JobItem) dataObject;
      propertyMap.put(JOB_ID_ATTRIBUTE, ji.getJobId());
      propertyMap.put(JOB_ITEM_ORDER_ATTRIBUTE, ji.getItemOrder());
      propertyMap.put(JOB_ITEM_ID_ATTRIBUTE, ji.getItemRef());
      propertyMap.put(JOB_ITEM_NAME_ATTRIBUTE, ji.getItemName());
      propertyMap.put(JOB_ITEM_OBJECT_TYPE_ID_ATTRIBUTE, ji.getItemObjectTypeRef());
      // The AsObjectType of the item is derived only when the item ref is present; otherwise it is
      // null.
      propertyMap.put(JOB_ITEM_AS_OBJECT_TYPE_ATTRIBUTE,
        (null == ji.getItemRef() ? null : AsObjectType.getInstance(ji.getItemObjectTypeRef())));
      propertyMap.put(JOB_ITEM_OBJECT_TYPE_XML_NAME_ATTRIBUTE, ji.getItemObjectTypeXmlName());
      propertyMap.put(JOB_ITEM_OBJECT_TYPE_DISPLAY_NAME_ATTRIBUTE, ji.getItemObjectTypeDisplayName());
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_ID_ATTRIBUTE, ji.getPrimaryRef());
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_NAME_ATTRIBUTE, ji.getPrimaryName());
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_OBJECT_TYPE_ID_ATTRIBUTE, ji.getPrimaryObjectTypeRef());
      // The primary referrer's AsObjectType is derived only when the primary ref is present.
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_AS_OBJECT_TYPE_ATTRIBUTE,
        (null == ji.getPrimaryRef() ? null : AsObjectType.getInstance(ji.getPrimaryObjectTypeRef())));
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_OBJECT_TYPE_XML_NAME_ATTRIBUTE, ji.getPrimaryObjectTypeXmlName());
      propertyMap.put(JOB_ITEM_PRIMARY_REFERRER_OBJECT_TYPE_DISPLAY_NAME_ATTRIBUTE, ji.getPrimaryObjectTypeDisplayName());
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class ActionProperties extends AsObjectProperties {

    /**
     * Actions are matched by ActionData and get no managed object fields.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.ACTION;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(ACTION_ID_ATTRIBUTE, null);
      propertyMap.put(ACTION_TYPE_ATTRIBUTE, null);
      propertyMap.put(ACTION_NAME_ATTRIBUTE, null);
      propertyMap.put(ACTION_DESCRIPTION_ATTRIBUTE, null);
      propertyMap.put(ACTION_TYPE_NAME_ATTRIBUTE, null);
      propertyMap.put(ACTION_PROVIDER_NAME_ATTRIBUTE, null);
      propertyMap.put(ACTION_REQUESTER_ATTRIBUTE, null);
      propertyMap.put(ACTION_CREATION_DATE_ATTRIBUTE, null);
      propertyMap.put(ACTION_OBJECT_LABEL_ID_ATTRIBUTE, null);
      propertyMap.put(ACTION_OPTIONS_ATTRIBUTE, null);
      propertyMap.put(ACTION_STATE_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof ActionData))) {
        return;
      }
      ActionData ad = (ActionData) dataObject;
      propertyMap.put(ACTION_ID_ATTRIBUTE, ad.getId());
      propertyMap.put(ACTION_TYPE_ATTRIBUTE, ad.getType());
      propertyMap.put(ACTION_NAME_ATTRIBUTE, ad.getName());
      propertyMap.put(ACTION_DESCRIPTION_ATTRIBUTE, ad.getDescription());
      propertyMap.put(ACTION_TYPE_NAME_ATTRIBUTE, ad.getTypeName());
      propertyMap.put(ACTION_PROVIDER_NAME_ATTRIBUTE, ad.getProviderName());
      propertyMap.put(ACTION_REQUESTER_ATTRIBUTE, ad.getRequester());
      propertyMap.put(ACTION_CREATION_DATE_ATTRIBUTE, ad.getCreationDate());
      propertyMap.put(ACTION_OBJECT_LABEL_ID_ATTRIBUTE, ad.getObjectLabelId());
      propertyMap.put(ACTION_OPTIONS_ATTRIBUTE, ad.getOptions());
      propertyMap.put(ACTION_STATE_ATTRIBUTE, ad.getState());
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static class ActionEventProperties extends AsObjectProperties {

    /**
     * Action events are matched by Action.Event and get no managed object fields.
     */
    protected AsObjectType getAsObjectType() {
      return AsObjectType.ACTION_EVENT;
    }

    protected void addProperties(final Map<String, Object> propertyMap)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap);
      propertyMap.put(ACTION_EVENT_ACTION_ID_ATTRIBUTE, null);
      propertyMap.put(ACTION_EVENT_ITEM_ID_ATTRIBUTE, null);
      propertyMap.put(ACTION_EVENT_ITEM_NAME_ATTRIBUTE, null);
      propertyMap.put(ACTION_EVENT_DATE_ATTRIBUTE, null);
      propertyMap.put(ACTION_EVENT_SEVERITY_ATTRIBUTE, null);
      propertyMap.put(ACTION_EVENT_SUMMARY_ATTRIBUTE, null);
      propertyMap.put(ACTION_EVENT_DETAILS_ATTRIBUTE, null);
    }

    protected void addProperties(
      final Map<String, Object> propertyMap,
      final Object dataObject)
      throws ApplicationException,
        ValidationException
    {
      super.addProperties(propertyMap, dataObject);
      if ((null == dataObject) || (! (dataObject instanceof Action.Event))) {
        return;
      }
      Action.Event ad = (Action.Event) dataObject;
      propertyMap.put(ACTION_EVENT_ACTION_ID_ATTRIBUTE, ad.getActionId());
      propertyMap.put(ACTION_EVENT_ITEM_ID_ATTRIBUTE, ad.getItemId());
      propertyMap.put(ACTION_EVENT_ITEM_NAME_ATTRIBUTE, ad.getItemName());
      propertyMap.put(ACTION_EVENT_DATE_ATTRIBUTE, ad.getEventDate());
      propertyMap.put(ACTION_EVENT_SEVERITY_ATTRIBUTE, ad.getSeverity());
      propertyMap.put(ACTION_EVENT_SUMMARY_ATTRIBUTE, ad.getSummary());
      propertyMap.put(ACTION_EVENT_DETAILS_ATTRIBUTE, ad.getDetails());
    }

  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static AsObjectProperties getObjectProperties(final AsObjectType aot) {
    // A null type maps through UndefinedObjectProperties.
    if (null == aot) {
      return new UndefinedObjectProperties();
    }
    else {
      AsObjectProperties props = null;
      // Dispatch is on the numeric value of the AsObjectType. A value with no case here falls to
      // UndefinedObjectProperties, so the resulting map says asObjectType UNDEFINED whatever aot
      // was. A new AsObjectType needs its own case to get its fields mapped.
      switch (aot.getValue()) {
        case AsObjectType.OBJECTTYPE_VAL : { // object type
          props = new ObjectTypeProperties();
          break;
        }
        case AsObjectType.CONTENTTYPE_VAL : { // content type
          props = new ContentTypeProperties();
          break;
        }
        case AsObjectType.CONTENTINSTANCE_VAL : { // content instance
          props = new ContentInstanceProperties();
          break;
        }
        case AsObjectType.STATICFILE_VAL : { // static file
          props = new StaticFileProperties();
          break;
        }
        case AsObjectType.SITE_VAL : { // site
          props = new SiteProperties();
          break;
        }
        case AsObjectType.CHANNEL_VAL : { // channel
          props = new ChannelProperties();
          break;
        }
        case AsObjectType.SITECONTENTTYPE_VAL : { // site content type
          props = new SiteContentTypeProperties();
          break;
        }
        case AsObjectType.SITEBUSINESS_VAL : { // site business
          props = new SiteBusinessProperties();
          break;
        }
        case AsObjectType.PROJECT_VAL : { // project
          props = new ProjectProperties();
          break;
        }
        case AsObjectType.ASLOCALE_VAL : { // locale
          props = new AsLocaleProperties();
          break;
        }
        case AsObjectType.OBJECTLABEL_VAL : { // object label
          props = new ObjectLabelProperties();
          break;
        }
        case AsObjectType.TRANSLATION_GROUP_VAL : { // translation group
          props = new TranslationGroupProperties();
          break;
        }
        case AsObjectType.JOB_VAL : { // job
          props = new JobProperties();
          break;
        }
        case AsObjectType.JOB_ITEM_VAL : { // job item
          props = new JobItemProperties();
          break;
        }
        case AsObjectType.ACTION_VAL : { // action
          props = new ActionProperties();
          break;
        }
        case AsObjectType.ACTION_EVENT_VAL : { // action event
          props = new ActionEventProperties();
          break;
        }
        default : {
          props = new UndefinedObjectProperties();
          break;
        }
      }
      // Leaves the object type unset. ManagedObjectProperties subclasses then look it up from
      // getAsObjectType() on first use.
      props.setObjectType(null);
      return props;
    }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static AsObjectProperties getObjectProperties(final ObjectType ot)
    throws ApplicationException,
      ValidationException
  {
    // With a null ot, the ref is built from a fixed object type id, so AsObjectType.getInstance
    // always receives a ref to classify. The mapper chosen this way keeps a null object type until
    // line 3781 sets it.
    final ObjectTypeRef otr = ((null == ot) ? new ObjectTypeRef("OBJECTTYPE00000000000000000000000000TYPE") : new ObjectTypeRef(ot));
    final AsObjectType aot = AsObjectType.getInstance(otr);
    AsObjectProperties props = getObjectProperties(aot);
    // This runs after getObjectProperties(aot) has cleared the object type, so the caller's ot is
    // what the mapper uses. If ot is null, the field stays null and ManagedObjectProperties
    // subclasses look the type up later from getAsObjectType().
    props.setObjectType(ot);
    return props;
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  private static AsObjectProperties getObjectProperties(final Object dataObject)
    throws ApplicationException,
      ValidationException
  {
    // A null data object yields a map holding only asObjectType UNDEFINED, because
    // UndefinedObjectProperties adds nothing for a null object.
    if (null == dataObject) {
      return new UndefinedObjectProperties();
    }
    else if (dataObject instanceof ManagedObject) {
      // A managed object whose object type is null is mapped with the OBJECTTYPE mapper, not as
      // undefined.
      ObjectType ot = ((ManagedObject) dataObject).getObjectType();
      if (null == ot) {
        return getObjectProperties(AsObjectType.OBJECTTYPE);
      }
      else {
        // The mapper is chosen from the object's own type and keeps that type, so user data
        // attributes are read from that type's relations.
        return getObjectProperties(ot);
      }
    }
    else if (dataObject instanceof Project)  {
      return getObjectProperties(AsObjectType.PROJECT);
    }
    else if (dataObject instanceof TranslationGroup) {
      return getObjectProperties(AsObjectType.TRANSLATION_GROUP);
    }
    else if (dataObject instanceof JobData)  {
      return getObjectProperties(AsObjectType.JOB);
    }
    else if (dataObject instanceof JobItem)  {
      return getObjectProperties(AsObjectType.JOB_ITEM);
    }
    else if (dataObject instanceof ActionData)  {
      return getObjectProperties(AsObjectType.ACTION);
    }
    else if (dataObject instanceof Action.Event)  {
      return getObjectProperties(AsObjectType.ACTION_EVENT);
    }
    else {
      // Data objects of any other class get only asObjectType UNDEFINED. VCMObjectProperties maps
      // nothing for a class that is neither ManagedObject nor Project.
      return new UndefinedObjectProperties();
    }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////
// Public mapping instantiation methods for specific types
////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Gets a new, but empty, property map for a specified interface type
   * @param aot the interface type to get property map for
   * @return the new, empty property map for the interface
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static Map<String, Object> getNewPropertyMap(AsObjectType aot)
    throws ApplicationException,
      ValidationException
  {
    // The map holds only asObjectType, taken from the mapper chosen for aot. A null aot or a value
    // with no case gives UNDEFINED.
    return getObjectProperties(aot).getNewPropertyMap();
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Gets a new, but empty, property map for a specified object type
   * @param ot the object type to get property map for
   * @return the new, empty property map for the object type
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static Map<String, Object> getNewPropertyMap(ObjectType ot)
    throws ApplicationException,
      ValidationException
  {
    // A null ot goes through the fixed object type id path in getObjectProperties.
    return getObjectProperties(ot).getNewPropertyMap();
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Gets an initialized property map for the main properties of a specific
   * interface type
   * @param aot the interface type to get the main property map for
   * @return the property map for the main specified properties
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static Map<String, Object> getEmptyPropertyMap(AsObjectType aot)
    throws ApplicationException,
      ValidationException
  {
    // Every key this interface type maps is present with a null value. For managed object types,
    // building userData looks up the object type from aot, so this can throw even though no data
    // object is involved.
    return getObjectProperties(aot).getEmptyPropertyMap();
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Gets an initialized property map for the main properties of a specific
   * object type
   * @param ot the object type to get the main property map for
   * @return the property map for the main specified properties
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static Map<String, Object> getEmptyPropertyMap(ObjectType ot)
    throws ApplicationException,
      ValidationException
  {
    // Like the AsObjectType version, but user data keys come from the given ot's top relation when
    // ot is not null.
    return getObjectProperties(ot).getEmptyPropertyMap();
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Gets an initialized property map for the main properties of a specific
   * interface type
   * @param aot the interface type to get the main property map for
   * @param relationName the name of the relation to initialize properties for
   * @param relationType the type of properties to return (system or user)
   * @return the property map for the main specified properties
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static Map<String, Object> getEmptyPropertyMap(AsObjectType aot, String relationName, RelationType relationType)
    throws ApplicationException,
      ValidationException
  {
    // Returns a bare map with the defaults for one relation. USER relation names are resolved
    // against the object type looked up from aot.
    return getObjectProperties(aot).getEmptyPropertyMap(relationName, relationType);
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Gets an initialized property map for the main properties of a specific
   * object type
   * @param ot the object type to get the main property map for
   * @param relationName the name of the relation to initialize properties for
   * @param relationType the type of properties to return (system or user)
   * @return the property map for the main specified properties
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static Map<String, Object> getEmptyPropertyMap(ObjectType ot, String relationName, RelationType relationType)
    throws ApplicationException,
      ValidationException
  {
    // Used by ObjectTypeProperties to build relation, attribute definition, reference and key maps
    // with their defaults already present.
    return getObjectProperties(ot).getEmptyPropertyMap(relationName, relationType);
  }

////////////////////////////////////////////////////////////////////////////////////////////////////
// Public mapping instantiation methods for dataObjects and other objects
////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Converts the data object into a property map, using default mapping options.
   * @param dataObject the interface or data object to convert
   * @return the resulting property map for the object.
   */
  public static Map<String, Object> convertToPropertyMap(
    final Object dataObject)
    throws ApplicationException,
      ValidationException
  {
    // Default options keep ACL references unexpanded, leave lob values as streams, group
    // references by name and request the ACL.
    return convertToPropertyMap(dataObject, new MappingOptions());
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Converts the data object or interface into a property map, using a specified
   * MappingOptions object.
   * @param dataObject the data object or interface to convert.
   * @param options MappingOptions object that controls the mapping process.
   * @return the resulting property map for the object.
   */
  public static Map<String, Object> convertToPropertyMap(
    final Object dataObject,
    final MappingOptions options)
    throws ApplicationException,
      ValidationException
  {
    // Each call builds a fresh mapper, so the cached object type and options belong to this
    // conversion only.
    AsObjectProperties aoProperties = getObjectProperties(dataObject);
    // A null options argument leaves the default MappingOptions in place. The options object is
    // held by reference, and nested descriptor conversions for sites and channels reuse it.
    aoProperties.setMappingOptions(options);
    return aoProperties.convertToPropertyMap(dataObject);
  }

////////////////////////////////////////////////////////////////////////////////////////////////////

}
