/*
 * Turns application-service objects into String-keyed property maps and builds key templates for
 * them. The public static entry points pick a properties builder from an AsObjectType, an
 * ObjectType or a data object. They then ask it for one of three maps: a new map holding only
 * asObjectType, an empty template in which every known key maps to null, or a map filled from the
 * object. Each builder's addProperties overrides call super before adding their own keys, so a map
 * collects keys from every level of the builder chain. Relations become lists or sets of submaps,
 * and the ObjectType a builder holds supplies the names of dynamic attributes.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.ExtensibleObject;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.ProjectBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the key strings used in every map built here, the two relation and interface enums, and a
 * private hierarchy of builders. Outside code reaches the builders only through the static
 * getNewPropertyMap, getEmptyPropertyMap and convertToPropertyMap methods at the end.
 */
public class AsObjectMappingConstants {
	/**
	 * Type Constants
	 */
	public static final String AS_OBJECT_TYPE_ATTRIBUTE = "asObjectType";

	/**
	 * ManagedObject Constants
	 */
	public static final String MANAGED_OBJECT_ID_ATTRIBUTE = "managedObjectId";
	
	/**
	 * VCMObject Constants
	 */
	public static final String CONTENT_MANAGEMENT_ID_ATTRIBUTE = "contentManagementId";
	/**
	 * Each constant's value, not its Java name, is the key stored in the maps, and keys are
	 * case-sensitive. Changing a value renames that key in every template and converted map that
	 * uses the constant.
	 */
	public static final String APPSVCS_ID_ATTRIBUTE = "appsvcsId";
	public static final String NAME_ATTRIBUTE = "name";
	public static final String DISPLAY_NAME_ATTRIBUTE = "displayName";
	public static final String XML_NAME_ATTRIBUTE = "xmlName";
	public static final String DESCRIPTION_ATTRIBUTE = "description";
	public static final String CREATOR_ATTRIBUTE = "creator";
	public static final String CREATION_TIME_ATTRIBUTE = "creationTime";
	public static final String LAST_MODIFIER_ATTRIBUTE = "lastModifier";
	public static final String LAST_MODIFICATION_TIME_ATTRIBUTE = "lastModificationTime";
	/**
	 * The ACL key, like TTL further down, is stored in upper case, unlike the camel-case keys
	 * around it, so lookups must match that exact spelling.
	 */
	public static final String ACL_ATTRIBUTE = "ACL";
	public static final String AUTHORIZED_GROUPS_ATTRIBUTE = "authorizedGroups";
	public static final String LOCK_COUNT_ATTRIBUTE = "lockCount";
	public static final String LOCK_OWNER_ATTRIBUTE = "lockOwner";
	public static final String LOCK_TIME_ATTRIBUTE = "lockTime";
	/**
	 * parentProjectPath is not read directly from the object.
	 * VCMObjectProperties.getParentProjectPath derives it by cutting the last path segment off the
	 * object's project path.
	 */
	public static final String PARENT_PROJECT_PATH_ATTRIBUTE = "parentProjectPath";
	public static final String PARENT_PROJECT_ID_ATTRIBUTE = "parentProjectId";
	
	/**
	 * ManagedObject Constants
	 */
	public static final String MANAGED_OBJECT_STATUS_ATTRIBUTE = "managedObjectStatus";
	/**
	 * When a ManagedObject is converted, objectTypeId receives the object's getObjectTypeRef()
	 * value.
	 */
	public static final String OBJECT_TYPE_ID_ATTRIBUTE = "objectTypeId";
	public static final String OBJECT_TYPE_ATTRIBUTE = "objectType";
	public static final String OBJECT_TYPE_DISPLAY_NAME_ATTRIBUTE = "objectTypeDisplayName";
	public static final String OBJECT_TYPE_XML_NAME_ATTRIBUTE = "objectTypeXmlName";
	public static final String PUBLISH_DATE_ATTRIBUTE = "publishDate";
	public static final String UNPUBLISH_DATE_ATTRIBUTE = "unpublishDate";
	public static final String LAST_PUBLISH_DATE_ATTRIBUTE = "lastPublishDate";
	public static final String LAST_UNPUBLISH_DATE_ATTRIBUTE = "lastUnpublishDate";
	public static final String PUBLISH_STATUS_ATTRIBUTE = "publishStatus";
	/**
	 * computedReferences and adhocReferences each hold a map from reference name to a set of
	 * submaps. Those submaps use the referenceName and referentId keys below, and adhoc submaps
	 * also carry referenceMetadata.
	 */
	public static final String COMPUTED_REFERENCES_ATTRIBUTE = "computedReferences";
	public static final String ADHOC_REFERENCES_ATTRIBUTE = "adhocReferences";
	public static final String REFERENCE_NAME_ATTRIBUTE = "referenceName";
	public static final String REFERENT_ID_ATTRIBUTE = "referentId";
	public static final String REFERENCE_METADATA_ATTRIBUTE = "referenceMetadata";
	/**
	 * channelAssociations becomes a list of submaps that each hold one channelRef, and
	 * taxonomyAssociations a list of submaps that each hold one category string. Both stay null
	 * when the content item has none.
	 */
	public static final String CHANNEL_ASSOCIATIONS_ATTRIBUTE = "channelAssociations";
	public static final String CHANNEL_REF_ATTRIBUTE = "channelRef";
	public static final String TAXONOMY_ASSOCIATIONS_ATTRIBUTE = "taxonomyAssociations";
	public static final String CATEGORY_ATTRIBUTE = "category";

	/**
	 * StaticFile Constants
	 */
	public static final String FILE_DEPLOYMENT_TYPE_ATTRIBUTE = "fileDeploymentType";
	public static final String FILE_MODIFICATION_TIME_ATTRIBUTE = "fileModificationTime";
	public static final String FILE_SIZE_ATTRIBUTE = "fileSize";
	public static final String FILE_SOURCE_NAME_ATTRIBUTE = "fileSourceName";
	public static final String FILE_PLACEMENT_PATH_ATTRIBUTE = "filePlacementPath";

	/**
	 * Site Constants
	 */
	public static final String APP_INSTANCE_NAME_ATTRIBUTE = "appInstanceName";
	public static final String DEPLOYMENT_WORKFLOW_DEFINITION_ATTRIBUTE = "deploymentWorkflowDefinition";
	public static final String PUBLISH_POLICY_ATTRIBUTE = "publishPolicy";
	public static final String SITE_URL_ATTRIBUTE = "siteURL";
	public static final String STALE_PAGE_POLICY_ATTRIBUTE = "stalePagePolicy";
	public static final String TEMPLATE_ATTRIBUTE = "template";
	public static final String TTL_ATTRIBUTE = "TTL";
	/**
	 * stageAssociations holds a list of submaps keyed by the three SiteStageAssoc constants below,
	 * or null when the site has no stage associations.
	 */
	public static final String STAGE_ASSOCIATIONS_ATTRIBUTE = "stageAssociations";
	// Site.SiteData Constants
	public static final String APPLICATION_ASSETS_CHANNEL_ATTRIBUTE = "applicationAssetsChannel";
	public static final String ARCHIVED_CONTENT_CHANNEL_ATTRIBUTE = "archivedContentChannel";
	public static final String HOME_CHANNEL_ATTRIBUTE = "homeChannel";
	public static final String UNASSIGNED_CONTENT_CHANNEL_ATTRIBUTE = "unassignedContentChannel";
	public static final String UNDER_CONSTRUCTION_ATTRIBUTE = "underConstruction";
	public static final String TEMPLATE_SPEC_ATTRIBUTE = "templateSpec";
	public static final String DEFAULT_TEMPLATE_ATTRIBUTE = "defaultTemplate";
	public static final String DEFAULT_THEME_ATTRIBUTE = "defaultTheme";
	public static final String DEFAULT_LAYOUT_ATTRIBUTE = "defaultLayout";
	/**
	 * thumbnail is copied from the site data, while thumbnailUri is a prefix computed through
	 * ThumbnailManager for every converted VCM object or project.
	 */
	public static final String THUMBNAIL_ATTRIBUTE = "thumbnail";
	// SiteStageAssoc.getData() Constants
	public static final String STAGE_ASSOCIATION_ID_ATTRIBUTE = "stageAssociationId";
	public static final String STAGE_NAME_ATTRIBUTE = "stageName";
	public static final String STAGE_ORDERING_ATTRIBUTE = "stageOrdering";

	/**
	 * Channel Constants
	 */
	public static final String CONTENT_TYPE_REF_ATTRIBUTE = "contentTypeRef";
	/**
	 * pageRef is shared: both Channel and ContentType builders add it to their templates and fill
	 * it from their own objects.
	 */
	public static final String ACTIVE_ATTRIBUTE = "active";
	public static final String PARENT_CHANNEL_ATTRIBUTE = "parentChannel";
	public static final String CHANNEL_ORDER_ATTRIBUTE = "channelOrder";
	public static final String PAGE_REF_ATTRIBUTE = "pageRef";
	/**
	 * parentSite holds only the first SiteRef of a channel, or null when the channel has none.
	 */
	public static final String PARENT_SITE_ATTRIBUTE = "parentSite";

	/**
	 * ObjectType Constants
	 */
	public static final String DATA_SOURCE_LABEL_ATTRIBUTE = "dataSourceLabel";
	public static final String WORKFLOW_CREATE_ID_ATTRIBUTE = "workflowCreateId";
	public static final String WORKFLOW_EDIT_ID_ATTRIBUTE = "workflowEditId";
	public static final String ICON_PATH_ATTRIBUTE = "iconPath";
	public static final String DEFAULT_LOGICAL_PATH_ATTRIBUTE = "defaultLogicalPath";
	public static final String DEFAULT_FULL_PATH_ATTRIBUTE = "defaultFullPath";
	public static final String ROOT_PATH_ATTRIBUTE = "rootPath";
	public static final String USER_APPL_URL_ATTRIBUTE = "userApplUrl";
	public static final String JAVA_CLASS_NAME_ATTRIBUTE = "javaClassName";
	public static final String ELIGIBILITIES_CLASS_NAME_ATTRIBUTE = "eligibilitiesClassName";
	public static final String SITE_AFFINITY_ATTRIBUTE = "siteAffinity";
	public static final String VERSION_ATTRIBUTE = "version";
	public static final String EDITOR_STYLE_ATTRIBUTE = "editorStyle";
	public static final String SMALL_ICON_PATH_ATTRIBUTE = "smallIconPath";
	public static final String LARGE_ICON_PATH_ATTRIBUTE = "largeIconPath";
	public static final String DEFAULT_THUMBNAIL_PATH_ATTRIBUTE = "defaultThumbnailPath";
	/**
	 * relations holds a list of relation submaps. Each relation submap nests attributeDefinitions
	 * and references lists, and each reference nests a keys list, all built by
	 * ObjectTypeProperties.
	 */
	public static final String RELATIONS_ATTRIBUTE = "relations";

	/**
	 * Relation Constants
	 */
	public static final String ATTRIBUTE_DEFINITIONS_ATTRIBUTE = "attributeDefinitions";
	public static final String REFERENCES_ATTRIBUTE = "references";
	public static final String PARENT_RELATION_ATTRIBUTE = "parentRelation";
	public static final String SCHEMA_ATTRIBUTE = "schema";
	public static final String MINIMUM_ATTRIBUTE = "minimum";
	public static final String MAXIMUM_ATTRIBUTE = "maximum";

	/**
	 * AttributeDefinition Constants
	 */
	public static final String ATTRIBUTE_TYPE_ATTRIBUTE = "attributeType";
	public static final String AUTO_GEN_ATTRIBUTE = "autoGen";
	public static final String BEAN_PROPERTY_NAME_ATTRIBUTE = "beanPropertyName";
	public static final String COLUMN_SOURCE_ATTRIBUTE = "columnSource";
	public static final String COMMENT_ATTRIBUTE = "comment";
	public static final String DATA_TYPE_ATTRIBUTE = "dataType";
	public static final String DEFAULT_LABEL_ATTRIBUTE = "defaultLabel";
	public static final String EXTENSIBLE_ORDINAL_ATTRIBUTE = "extensibleOrdinal";
	public static final String GROUP_NAME_ATTRIBUTE = "groupName";
	public static final String GROUP_SPLIT_ATTRIBUTE = "groupSplit";
	public static final String HELP_TEXT_ATTRIBUTE = "helpText";
	/**
	 * key is a single attribute-definition field, distinct from keys, which holds the list of key
	 * submaps under a reference.
	 */
	public static final String KEY_ATTRIBUTE = "key";
	public static final String LANGUAGE_ATTRIBUTE = "language";
	public static final String ORDER_BY_ATTRIBUTE = "orderBy";
	public static final String ORDERING_ATTRIBUTE = "ordering";
	public static final String REFERENCED_ATTRIBUTE_DEFINITION_ATTRIBUTE = "referencedAttributeDefinition";
	public static final String REQUIRED_ATTRIBUTE = "required";
	public static final String SEARCHABLE_ATTRIBUTE = "searchable";
	public static final String SUMMARY_ATTRIBUTE = "summary";
	public static final String SUPPRESS_BEAN_PROPERTY_ATTRIBUTE = "suppressBeanProperty";
	public static final String TABLE_ATTRIBUTE = "table";
	public static final String TOOL_TIP_ATTRIBUTE = "toolTip";
	public static final String VISIBLE_ATTRIBUTE = "visible";
	public static final String WIDGET_DATA_ATTRIBUTE = "widgetData";
	public static final String WIDGET_NAME_ATTRIBUTE = "widgetName";
	public static final String WORKFLOW_REQUIRED_ATTRIBUTE = "workflowRequired";

	/**
	 * Reference Constants
	 */
	public static final String KEYS_ATTRIBUTE = "keys";
	public static final String REFERENCED_CONTENT_TYPE_ATTRIBUTE = "referencedContentType";
	public static final String REFERENCE_TYPE_ATTRIBUTE = "referenceType";

	/**
	 * Key Constants
	 */
	public static final String ATTRIBUTE_DEFINITION_NAME_ATTRIBUTE = "attributeDefinitionName";
	public static final String SEQUENCE_ATTRIBUTE = "sequence";

	/**
	 * ContentType Constants
	 */
	public static final String XSD_FILE_ATTRIBUTE = "vcmXSDFile";
	public static final String BEAN_CLASS_NAME_ATTRIBUTE = "beanClassName";
	public static final String WRAPPER_SPEC_ATTRIBUTE = "wrapperSpec";

	/**
	 * ExtensibleObject Constants
	 */
	public static final String USER_DATA_ATTRIBUTE = "userData";
	
	/**
	 * ContentInstance Constants
	 */
	public static final String RELATION_IDENTITY_ATTRIBUTE = "relationIdentity";

	/**
	 * Other Constants
	 */
	public static final String SYSTEM_DATA_RETURN_MODE_ATTRIBUTE = "systemDataReturnMode";
	public static final String USER_DATA_RETURN_MODE_ATTRIBUTE = "userDataReturnMode";
	/**
	 * thumbnailUri receives the prefix returned by ThumbnailManager.getUriPrefix for the object's
	 * id and, for managed objects, its object type ref.
	 */
	public static final String THUMBNAIL_URI_ATTRIBUTE = "thumbnailUri";

	/**
	 * Defined and Re-used Types
	 */
	public static enum RelationType {SYSTEM, USER};
	public static enum InterfaceMapType {PROJECT_ITEM, CHANNEL_ITEM};

	/**
	 * Base of the builder chain. getEmptyPropertyMap and convertToPropertyMap are template methods
	 * that start from getNewPropertyMap and then run the addProperties overload for the job. Every
	 * subclass overload calls super first, so keys are added from the most general level to the
	 * most specific. A key set by a subclass therefore replaces the value an ancestor put under
	 * the same key.
	 */
	private static abstract class AsObjectProperties {
		/**
		 * The one piece of shared state: the ObjectType whose definitions name the dynamic
		 * attributes. Factories set it, and ExtensibleObjectProperties caches a lazily looked-up
		 * value here.
		 */
		private ObjectType objectType;

		/**
		 * The private constructor still lets the nested subclasses of this outer class extend it,
		 * while code outside cannot create builders.
		 */
		private AsObjectProperties() {
			objectType = null;
		}

		/**
		 * Each concrete subclass returns a fixed AsObjectType. getNewPropertyMap stores it under
		 * asObjectType, and the extensible subclasses also use its id to look up their ObjectType.
		 */
		protected abstract AsObjectType getAsObjectType();

		/**
		 * Factories call this with null or with a given ObjectType, and the extensible
		 * getObjectType override calls it to cache its lookup.
		 */
		protected void setObjectType(ObjectType ot) {
			objectType = ot;
		}

		/**
		 * @return the ObjectType used for the dynamic attributes of the property maps, or null if none is set.
		 * @throws ApplicationException
		 * @throws ValidationException
		 */
		protected ObjectType getObjectType() throws ApplicationException, ValidationException {
			// Returns the stored field without a lookup; ExtensibleObjectProperties overrides this
			// to fill the field on first use.
			return objectType;
		}

		/**
		 * This method loads the base properties of the given interface.
		 * 
		 * @param map
		 * @throws ApplicationException
		 * @throws ValidationException
		 */
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			// The base implementation adds nothing.
		}

		/**
		 * This method is used to load any interface attributes for which there is an associated object from
		 * which attribute data can be extracted when converting from an actual object.
		 * 
		 * @param map
		 * @param dataObject
		 * @throws ApplicationException
		 * @throws ValidationException
		 */
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			// The base implementation adds nothing.
		}

		/**
		 * This method is used to load the interface attributes of a named relation of the interface.
		 * 
		 * @param map
		 * @param relationName
		 * @param relationType
		 * @throws ApplicationException
		 * @throws ValidationException
		 */
		protected void addProperties(Map<String, Object> map, String relationName, RelationType relationType) throws ApplicationException, ValidationException {
			// The base implementation adds nothing.
		}

		/**
		 * This is where the contractual requirements of the interface type are met. The default implementation returns
		 * a map holding the asObjectType.
		 * 
		 * @return
		 * @throws ValidationException
		 */
		protected Map<String, Object> getNewPropertyMap() throws ApplicationException, ValidationException {
			// A HashMap is used because the templates store null values, and it leaves key order
			// unspecified.
			Map<String, Object> map = new HashMap<String, Object>();
			// The type key is written before any addProperties call, so every top-level map from
			// this builder starts with it.
			map.put(AsObjectMappingConstants.AS_OBJECT_TYPE_ATTRIBUTE, getAsObjectType());
			return map;
		}

		/**
		 * This is where the contractual requirements of the interface type are met for relations. The default implementation
		 * returns an empty property map.
		 * 
		 */
		protected Map<String, Object> getNewPropertyMap(String relationName, RelationType relationType) throws ApplicationException, ValidationException {
			// No subclass overrides this overload, so every relation submap built here
			// (references, stage associations, userData, user relations) starts empty and carries
			// no asObjectType key.
			return new HashMap<String, Object>();
		}

		/**
		 * This method retrieves a new property map and then adds all properties of the interface to it.
		 * 
		 * @return
		 * @throws ApplicationException
		 * @throws ValidationException
		 */
		protected Map<String, Object> getEmptyPropertyMap() throws ApplicationException, ValidationException {
			// Runs the no-data addProperties chain, which fills each level's keys with null. For
			// extensible types this chain also builds the nested userData template.
			Map<String, Object> map = getNewPropertyMap();
			addProperties(map);
			return map;
		}

		/**
		 * This method retrieves a new property map for the given relation and then adds all properties of that relation to it.
		 * 
		 * @return
		 * @throws ApplicationException
		 * @throws ValidationException
		 */
		protected Map<String, Object> getEmptyPropertyMap(String relationName, RelationType relationType) throws ApplicationException, ValidationException {
			// Relation templates use the three-argument addProperties chain. Each level checks
			// relationName and relationType and adds only the keys of relations it knows, so an
			// unknown name yields an empty map.
			Map<String, Object> map = getNewPropertyMap(relationName, relationType);
			addProperties(map, relationName, relationType);
			return map;
		}
		
		/**
		 * This method adds the properties of the interface to an existing map; a null map is ignored.
		 * 
		 * @param objectMap
		 * @throws ApplicationException
		 * @throws ValidationException
		 */
		protected void addInterfaceProperties(Map<String, Object> objectMap) throws ApplicationException, ValidationException {
			// Keys the chain adds overwrite any values already in objectMap with null; other keys
			// of the map are left as they are.
			if (objectMap == null) return;
			addProperties(objectMap);
		}

		protected Map<String, Object> convertToPropertyMap(Object dataObject) throws ApplicationException, ValidationException {
			// Starts from the new map, not the empty template. A key therefore appears only when a
			// level's data branch writes it. For example, a Project converted by ProjectProperties
			// gets asObjectType plus the VCMObject keys, and its lock keys appear only when it has
			// a bundle.
			Map<String, Object> map = getNewPropertyMap();
			addProperties(map, dataObject);
			return map;
		}
	}

	/**
	 * Fallback builder for null or unrecognised input. Its templates hold asObjectType UNDEFINED
	 * plus the VCMObject keys, and it keeps whatever ObjectType a factory sets, since it does no
	 * lookup of its own.
	 */
	private static class UndefinedObjectProperties extends VCMObjectProperties {
		@Override
		protected AsObjectType getAsObjectType() {
			return AsObjectType.UNDEFINED;
		}
	}
	

	/**
	 * First concrete level of the chain. It serves both ManagedObjects and Projects, filling the
	 * same VCMObject keys from two different data sources.
	 */
	private static abstract class VCMObjectProperties extends AsObjectProperties {
		@Override
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			// Calls super only to keep the chain intact, then lists the VCMObject keys with null
			// values.
			super.addProperties(map);

			// VCMObject Attributes
			map.put(AsObjectMappingConstants.CONTENT_MANAGEMENT_ID_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.NAME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.DESCRIPTION_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.CREATOR_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.CREATION_TIME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.LAST_MODIFIER_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.LAST_MODIFICATION_TIME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.ACL_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.AUTHORIZED_GROUPS_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.LOCK_COUNT_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.LOCK_OWNER_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.LOCK_TIME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.PARENT_PROJECT_PATH_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.PARENT_PROJECT_ID_ATTRIBUTE, null);
			// thumbnailUri is part of the template even though its value is only computed during
			// conversion.
			map.put(AsObjectMappingConstants.THUMBNAIL_URI_ATTRIBUTE , null);
		}

		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			// Dispatches on the runtime type. ManagedObject is tested before Project, so an object
			// that is both is filled from the ManagedObject branch only. Any other type adds
			// nothing at this level.
			super.addProperties(map, dataObject);
			if (dataObject instanceof ManagedObject) {
				addProperties(map, (ManagedObject) dataObject);
			} else if (dataObject instanceof Project) {
				addProperties(map, (Project) dataObject);
			}
		}

		// Adds all VCMObject Attributes to the Map from the Dynamic ManagedObject "Data"
		private void addProperties(Map<String, Object> map, ManagedObject mo) throws ApplicationException, ValidationException {
			// Fills the VCMObject keys from a ManagedObject's own getters.
			map.put(AsObjectMappingConstants.CONTENT_MANAGEMENT_ID_ATTRIBUTE, mo.getContentManagementId());
			map.put(AsObjectMappingConstants.NAME_ATTRIBUTE, mo.getName());
			// description is taken from the last modification comment rather than from a separate
			// description field.
			map.put(AsObjectMappingConstants.DESCRIPTION_ATTRIBUTE, mo.getLastModComment());
			map.put(AsObjectMappingConstants.CREATOR_ATTRIBUTE, mo.getCreator());
			map.put(AsObjectMappingConstants.CREATION_TIME_ATTRIBUTE, mo.getCreationTime());
			map.put(AsObjectMappingConstants.LAST_MODIFIER_ATTRIBUTE, mo.getLastModifier());
			map.put(AsObjectMappingConstants.LAST_MODIFICATION_TIME_ATTRIBUTE, mo.getLastModTime());
			map.put(AsObjectMappingConstants.ACL_ATTRIBUTE, mo.getAcl());
			// authorizedGroups is always written as null for managed objects; only the Project
			// branch fills it.
			map.put(AsObjectMappingConstants.AUTHORIZED_GROUPS_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.LOCK_COUNT_ATTRIBUTE, mo.getLockCount());
			map.put(AsObjectMappingConstants.LOCK_OWNER_ATTRIBUTE, mo.getLockOwner());
			map.put(AsObjectMappingConstants.LOCK_TIME_ATTRIBUTE, mo.getLockTime());
			// The parent path is derived from the full project path, for example "/web/news"
			// becomes "/web".
			map.put(AsObjectMappingConstants.PARENT_PROJECT_PATH_ATTRIBUTE, getParentProjectPath(mo.getProjectPath()));
			map.put(AsObjectMappingConstants.PARENT_PROJECT_ID_ATTRIBUTE, mo.getParentProjectId());
			// getObjectType() may trigger the lazy ObjectType lookup in extensible subclasses, and
			// any exception from that lookup or from ThumbnailManager aborts the conversion.
			map.put(AsObjectMappingConstants.THUMBNAIL_URI_ATTRIBUTE, ThumbnailManager.getInstance().getUriPrefix(mo.getContentManagementId(), getObjectType().getObjectTypeRef()));
		}

		// Adds all VCMObject Attributes to the Map from the Dynamic Project "Data"
		private void addProperties(Map<String, Object> map, Project project) {
			// Project data exposes a raw id, so it is wrapped in a new ManagedObjectVCMRef here
			// and again below for the thumbnail prefix, which receives a null object type ref.
			map.put(AsObjectMappingConstants.CONTENT_MANAGEMENT_ID_ATTRIBUTE, new ManagedObjectVCMRef(project.getProjectData().getId()));
			map.put(AsObjectMappingConstants.NAME_ATTRIBUTE, project.getProjectData().getName());
			map.put(AsObjectMappingConstants.DESCRIPTION_ATTRIBUTE, project.getProjectData().getDescription());
			map.put(AsObjectMappingConstants.CREATOR_ATTRIBUTE, project.getProjectData().getCreator());
			map.put(AsObjectMappingConstants.CREATION_TIME_ATTRIBUTE, project.getProjectData().getCreationTime());
			map.put(AsObjectMappingConstants.LAST_MODIFIER_ATTRIBUTE, project.getProjectData().getLastModifier());
			map.put(AsObjectMappingConstants.LAST_MODIFICATION_TIME_ATTRIBUTE, project.getProjectData().getLastModTime());
			map.put(AsObjectMappingConstants.ACL_ATTRIBUTE, project.getProjectData().getAcl());
			map.put(AsObjectMappingConstants.AUTHORIZED_GROUPS_ATTRIBUTE, project.getProjectData().getAuthorizedGroups()); 
			map.put(AsObjectMappingConstants.PARENT_PROJECT_PATH_ATTRIBUTE, getParentProjectPath(project.getProjectData().getProjectPath()));
			map.put(AsObjectMappingConstants.PARENT_PROJECT_ID_ATTRIBUTE, project.getProjectData().getParentProjectId());
			map.put(AsObjectMappingConstants.THUMBNAIL_URI_ATTRIBUTE, ThumbnailManager.getInstance().getUriPrefix(new ManagedObjectVCMRef(project.getProjectData().getId()), null));
			// The lock keys come from the project bundle. When there is no bundle the method
			// returns early, so a converted project map has no lockCount, lockOwner or lockTime
			// keys at all.
			ProjectBundle bundle = project.getProjectData().getBundle();
			if (bundle == null) return;
			// Missing lock data becomes 0 for lockCount and null for lockOwner and lockTime, so a
			// bundle without a lock reads as unlocked.
			map.put(AsObjectMappingConstants.LOCK_COUNT_ATTRIBUTE, (bundle.hasLockCount() ? bundle.getLockCount() : 0));
			map.put(AsObjectMappingConstants.LOCK_OWNER_ATTRIBUTE, (bundle.hasLockOwner() ? bundle.getLockOwner() : null));
			map.put(AsObjectMappingConstants.LOCK_TIME_ATTRIBUTE, (bundle.hasLockTime() ? bundle.getLockTime() : null));
		}

		/**
		 * Returns null for a null or empty path. It finds the last '/', returns the path unchanged
		 * when there is no slash, and returns null when the only slash is at index 0. Examples:
		 * "a" gives "a", "/a" gives null, "/a/b" gives "/a", and "a/b/c" gives "a/b".
		 */
		private String getParentProjectPath(String projectPath) {
			if (projectPath == null || projectPath.length() == 0)
				return null;
			int nameIndex = projectPath.lastIndexOf('/');
			return nameIndex < 0 ? projectPath : (nameIndex == 0 ? null: projectPath.substring(0, nameIndex));
		}
	}

	/**
	 * Adds the publish dates, status, ids and the two reference collections on top of the
	 * VCMObject keys. It fills them only from ManagedObject data.
	 */
	private static abstract class ManagedObjectProperties extends VCMObjectProperties {
		@Override
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			super.addProperties(map);

			// ManagedObject Attributes
			map.put(AsObjectMappingConstants.MANAGED_OBJECT_ID_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.OBJECT_TYPE_ID_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.MANAGED_OBJECT_STATUS_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.PUBLISH_DATE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.UNPUBLISH_DATE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.LAST_PUBLISH_DATE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.LAST_UNPUBLISH_DATE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.COMPUTED_REFERENCES_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.ADHOC_REFERENCES_ATTRIBUTE, null);
		}

		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			super.addProperties(map, dataObject);
			// Objects that are not ManagedObjects, such as Projects, stop here, so their converted
			// maps lack every key of this level.
			if (dataObject == null || !(dataObject instanceof ManagedObject)) return;
			ManagedObject mo = (ManagedObject) dataObject;

			// ManagedObject Attributes
			map.put(AsObjectMappingConstants.MANAGED_OBJECT_ID_ATTRIBUTE, mo.getManagedObjectRef());
			map.put(AsObjectMappingConstants.OBJECT_TYPE_ID_ATTRIBUTE, mo.getObjectTypeRef());
			map.put(AsObjectMappingConstants.MANAGED_OBJECT_STATUS_ATTRIBUTE, mo.getManagedObjectStatus());
			map.put(AsObjectMappingConstants.PUBLISH_DATE_ATTRIBUTE, mo.getPublishDate());
			map.put(AsObjectMappingConstants.UNPUBLISH_DATE_ATTRIBUTE, mo.getUnpublishDate());
			map.put(AsObjectMappingConstants.LAST_PUBLISH_DATE_ATTRIBUTE, mo.getLastPublishDate());
			map.put(AsObjectMappingConstants.LAST_UNPUBLISH_DATE_ATTRIBUTE, mo.getLastUnpublishDate());
			// References are mapped after the scalar fields. An authorization failure while
			// reading them aborts the whole conversion and leaves the map partly filled.
			mapComputedReferences(mo, map);
			mapAdhocReferences(mo, map);
		}

		/**
		 * Groups computed reference instances by reference name into a map of sets of submaps. The
		 * whole result is stored under computedReferences, and an empty result is stored as an
		 * empty map rather than null.
		 */
		private void mapComputedReferences(ManagedObject mo, Map<String, Object> map) throws ApplicationException, ValidationException {
			Map<String, Set<Map<String, Object>>> mappedComputedReferences = new HashMap<String, Set<Map<String, Object>>>();
			Map<String, Set<ComputedMoReferenceInstance>> computedReferences = null;
			try {
				computedReferences = mo.getComputedReferenceInstances();
			} catch (AuthorizationException e) {
				// AuthorizationException is not in this method's throws clause, so it is wrapped
				// through ValidationException.getOne with this builder as the source.
				throw ValidationException.getOne(this, e);
			}
			Collection<Set<ComputedMoReferenceInstance>> refSets = computedReferences.values();
			for (Set<ComputedMoReferenceInstance> refSet: refSets) {
				for (ComputedMoReferenceInstance reference: refSet) {
					// Each submap starts from the empty relation map of the base class and
					// receives exactly the two keys listed in the computedReferences relation
					// template.
					Map<String, Object> mappedReference = getNewPropertyMap(COMPUTED_REFERENCES_ATTRIBUTE, RelationType.SYSTEM);
					String referenceName = reference.getReferenceName();
					mappedReference.put(REFERENCE_NAME_ATTRIBUTE, referenceName);
					mappedReference.put(REFERENT_ID_ATTRIBUTE, reference.getReferentId());
					// Builds the sets lazily per name. For instances A→1, A→2 and B→3 the result
					// is {A: {A/1, A/2}, B: {B/3}}. Because equal HashMaps are equal set members,
					// two instances with the same name and referent collapse into one entry.
					Set<Map<String, Object>> mappedRefSet = mappedComputedReferences.get(referenceName);
					if (mappedRefSet == null) {
						mappedRefSet = new HashSet<Map<String, Object>>();
						mappedComputedReferences.put(referenceName, mappedRefSet);
					}
					mappedRefSet.add(mappedReference);
				}
			}
			// Stored even when empty, unlike channel or taxonomy associations, which become null
			// when there are none.
			map.put(COMPUTED_REFERENCES_ATTRIBUTE, mappedComputedReferences);
		}

		/**
		 * Same grouping as mapComputedReferences, plus referenceMetadata in each submap. Metadata
		 * takes part in map equality, so two adhoc references with the same name and referent but
		 * different metadata stay separate in the set.
		 */
		private void mapAdhocReferences(ManagedObject mo, Map<String, Object> map) throws ApplicationException, ValidationException {
			Map<String, Set<Map<String, Object>>> mappedAdhocReferences = new HashMap<String, Set<Map<String, Object>>>();
			Map<String, Set<AdhocMoReferenceInstance>> adhocReferences = null;
			try {
				adhocReferences = mo.getAdhocReferenceInstances();
			} catch (AuthorizationException e) {
				throw ValidationException.getOne(this, e);
			}
			Collection<Set<AdhocMoReferenceInstance>> refSets = adhocReferences.values();
			for (Set<AdhocMoReferenceInstance> refSet: refSets) {
				for (AdhocMoReferenceInstance reference: refSet) {
					Map<String, Object> mappedReference = getNewPropertyMap(ADHOC_REFERENCES_ATTRIBUTE, RelationType.SYSTEM);
					String referenceName = reference.getReferenceName();
					mappedReference.put(REFERENCE_NAME_ATTRIBUTE, referenceName);
					mappedReference.put(REFERENT_ID_ATTRIBUTE, reference.getReferentId());
					mappedReference.put(REFERENCE_METADATA_ATTRIBUTE, reference.getMetadata());
					Set<Map<String, Object>> mappedRefSet = mappedAdhocReferences.get(referenceName);
					if (mappedRefSet == null) {
						mappedRefSet = new HashSet<Map<String, Object>>();
						mappedAdhocReferences.put(referenceName, mappedRefSet);
					}
					mappedRefSet.add(mappedReference);
				}
			}
			map.put(ADHOC_REFERENCES_ATTRIBUTE, mappedAdhocReferences);
		}

		@Override
		protected void addProperties(Map<String, Object> map, String relationName, RelationType relationType) throws ApplicationException, ValidationException {
			super.addProperties(map, relationName, relationType);			
			// Null names or types add no keys, so the relation template stays empty.
			if (relationName == null || relationType == null) return;
			switch (relationType) {
				case SYSTEM:
					// These keys mirror exactly what mapComputedReferences and mapAdhocReferences
					// put into each reference submap.
					if (relationName.equals(AsObjectMappingConstants.COMPUTED_REFERENCES_ATTRIBUTE)) {
						map.put(AsObjectMappingConstants.REFERENCE_NAME_ATTRIBUTE, null);
						map.put(AsObjectMappingConstants.REFERENT_ID_ATTRIBUTE, null);
					}
					else if (relationName.equals(AsObjectMappingConstants.ADHOC_REFERENCES_ATTRIBUTE)) {
						map.put(AsObjectMappingConstants.REFERENCE_NAME_ATTRIBUTE, null);
						map.put(AsObjectMappingConstants.REFERENT_ID_ATTRIBUTE, null);
						map.put(AsObjectMappingConstants.REFERENCE_METADATA_ATTRIBUTE, null);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Adds userData and a lazily found ObjectType. The ObjectType's extensible attribute
	 * definitions name the entries of the userData submap in both templates and converted maps.
	 */
	private static abstract class ExtensibleObjectProperties extends ManagedObjectProperties {
		@Override
		protected ObjectType getObjectType() throws ApplicationException, ValidationException {
			// When no ObjectType was set, it is looked up by this builder's AsObjectType id and
			// cached. Each public entry point creates a fresh builder, so the cache lasts only for
			// one call. An ObjectType passed through getObjectProperties(ObjectType) skips the
			// lookup.
			if (super.getObjectType() == null) {
				// Lazily looks up the ObjectType matching this AsObjectType
				ObjectType ot = (ObjectType) ObjectType.findById(new ObjectTypeRef(getAsObjectType().toId()));
				setObjectType(ot);
			}
			return super.getObjectType();
		}

		// Adds all ExtensibleObject Attributes to the Map
		@Override
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			super.addProperties(map);

			// userData is itself a relation template built through the three-argument chain.
			// Subclasses such as ContentInstanceProperties add more keys to it there.
			map.put(AsObjectMappingConstants.USER_DATA_ATTRIBUTE, getEmptyPropertyMap(AsObjectMappingConstants.USER_DATA_ATTRIBUTE, RelationType.SYSTEM));
		}

		// Adds all VCMObject - ExtensibleObject Attributes to the Map from the Dynamic Object "Data"
		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			super.addProperties(map, dataObject);
			if (dataObject == null || !(dataObject instanceof ExtensibleObject)) return;
			ExtensibleObject eo = (ExtensibleObject) dataObject;
			// Extensible attributes are mapped after all ManagedObject and VCMObject keys.
			mapAttributes(eo, map);
		}
		
		private void mapAttributes(ExtensibleObject eo, Map<String, Object> map) throws ApplicationException, ValidationException {
			// The attribute names come from the builder's ObjectType, not from the object itself,
			// so getObjectType() must resolve for this step to succeed.
			AttributeDefinitionData[] attrDefs = getObjectType().getData().getExtensibleAttributeDefinitions();
			// With no extensible definitions, userData is written as null. This replaces any
			// earlier value, though ContentInstanceProperties later recreates the map.
			if (attrDefs == null || attrDefs.length <= 0) {
				// Without extensible attributes, userData is null
				map.put(AsObjectMappingConstants.USER_DATA_ATTRIBUTE, null);
			} else {
				// Each attribute is stored as an entry of the userData map
				Map<String, Object> userDataMap = ((Map<String, Object>) map.get(AsObjectMappingConstants.USER_DATA_ATTRIBUTE));
				// During conversion the map starts without userData, so a fresh empty relation map
				// is created here.
				if (userDataMap == null) {
					userDataMap = getNewPropertyMap(AsObjectMappingConstants.USER_DATA_ATTRIBUTE, RelationType.SYSTEM);
				}
				for (AttributeDefinitionData attrDef:attrDefs) {
					// Each definition name becomes a key whose value is eo.getAttributeValue of
					// that name. Definitions "a" and "b" give userData {a: valueOfA, b: valueOfB}.
					userDataMap.put(attrDef.getName(), eo.getAttributeValue(attrDef.getName()));
				}
				map.put(AsObjectMappingConstants.USER_DATA_ATTRIBUTE, userDataMap);
			}
		}

		@Override
		protected void addProperties(Map<String, Object> map, String relationName, RelationType relationType) throws ApplicationException, ValidationException {
			super.addProperties(map, relationName, relationType);
			if (relationName == null || relationType == null) return;
			// Only the SYSTEM userData relation gets these keys; other relation names fall through
			// with no additions at this level.
			if (relationName.equals(AsObjectMappingConstants.USER_DATA_ATTRIBUTE) && relationType.equals(RelationType.SYSTEM)) {
				// Extensible attributes are set to null
				AttributeDefinitionData[] attrDefs = getObjectType().getData().getExtensibleAttributeDefinitions();
				// A null definition array leaves the userData template without extensible keys.
				if (attrDefs == null) return;
				for (AttributeDefinitionData attrDef:attrDefs) {
					map.put(attrDef.getName(), null);
				}
			}
		}	
	}

	/**
	 * Adds only appsvcsId, filled from the object's getId() when it is an
	 * ExtensibleApplicationObject.
	 */
	private static abstract class ExtensibleApplicationObjectProperties extends ExtensibleObjectProperties {
		// Adds all ExtensibleApplicationObject Attributes to the Map
		@Override
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			super.addProperties(map);

			map.put(AsObjectMappingConstants.APPSVCS_ID_ATTRIBUTE, null);
		}

		// Adds all VCMObject - ExtensibleObject - ExtensibleApplicationObject Attributes to the Map from the Actual Object
		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			super.addProperties(map, dataObject);
			if (dataObject == null || !(dataObject instanceof ExtensibleApplicationObject)) return;
			ExtensibleApplicationObject eao = (ExtensibleApplicationObject) dataObject;

			map.put(AsObjectMappingConstants.APPSVCS_ID_ATTRIBUTE, eao.getId());
		}
	}

	/**
	 * Builder for ObjectType objects. It fills the type's descriptive fields and then a nested
	 * relations structure of relations, attribute definitions, references and keys.
	 */
	private static class ObjectTypeProperties extends ExtensibleApplicationObjectProperties {
		@Override
		protected AsObjectType getAsObjectType() {
			return AsObjectType.OBJECTTYPE;
		}

		// Adds all ObjectType Attributes to the Map
		@Override
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			super.addProperties(map);

			// ObjectType Attributes
			map.put(AsObjectMappingConstants.XML_NAME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.DISPLAY_NAME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.DATA_SOURCE_LABEL_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.WORKFLOW_CREATE_ID_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.WORKFLOW_EDIT_ID_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.ICON_PATH_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.DEFAULT_LOGICAL_PATH_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.DEFAULT_FULL_PATH_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.ROOT_PATH_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.USER_APPL_URL_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.JAVA_CLASS_NAME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.ELIGIBILITIES_CLASS_NAME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.SITE_AFFINITY_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.VERSION_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.EDITOR_STYLE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.SMALL_ICON_PATH_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.LARGE_ICON_PATH_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.DEFAULT_THUMBNAIL_PATH_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.RELATIONS_ATTRIBUTE, null);
		}

		// Adds all VCMObject - ExtensibleObject - ExtensibleApplicationObject - ObjectType Attributes to the Map from the Actual Object
		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			super.addProperties(map, dataObject);
			if (dataObject == null || !(dataObject instanceof ObjectType)) return;
			// When the data object is an ObjectType, its own data is read here. The builder's
			// getObjectType() is used only to shape nested templates.
			ObjectType ot = (ObjectType) dataObject;
			ObjectTypeData otd = ot.getData();

			// xmlName receives the type's name, while displayName holds the separate display name.
			map.put(AsObjectMappingConstants.XML_NAME_ATTRIBUTE, otd.getName());
			map.put(AsObjectMappingConstants.DISPLAY_NAME_ATTRIBUTE, otd.getDisplayName());	
			map.put(AsObjectMappingConstants.DATA_SOURCE_LABEL_ATTRIBUTE, otd.getDataSourceLabel());
			map.put(AsObjectMappingConstants.WORKFLOW_CREATE_ID_ATTRIBUTE, otd.getWorkflowCreate());
			map.put(AsObjectMappingConstants.WORKFLOW_EDIT_ID_ATTRIBUTE, otd.getWorkflowEdit());
			map.put(AsObjectMappingConstants.ICON_PATH_ATTRIBUTE, otd.getIconPath());
			map.put(AsObjectMappingConstants.DEFAULT_LOGICAL_PATH_ATTRIBUTE, otd.getDefaultLogicalPath());
			map.put(AsObjectMappingConstants.DEFAULT_FULL_PATH_ATTRIBUTE, otd.getDefaultFullPath());
			map.put(AsObjectMappingConstants.ROOT_PATH_ATTRIBUTE, otd.getRootPath());
			map.put(AsObjectMappingConstants.USER_APPL_URL_ATTRIBUTE, otd.getUserApplURL());
			map.put(AsObjectMappingConstants.JAVA_CLASS_NAME_ATTRIBUTE, otd.getJavaClassName());
			map.put(AsObjectMappingConstants.ELIGIBILITIES_CLASS_NAME_ATTRIBUTE, otd.getEligibilitiesClassName());
			map.put(AsObjectMappingConstants.SITE_AFFINITY_ATTRIBUTE, otd.getSiteAffinity());
			map.put(AsObjectMappingConstants.VERSION_ATTRIBUTE, otd.getVersion());
			map.put(AsObjectMappingConstants.EDITOR_STYLE_ATTRIBUTE, otd.getEditorStyle());
			map.put(AsObjectMappingConstants.SMALL_ICON_PATH_ATTRIBUTE, otd.getSmallIconPath());
			map.put(AsObjectMappingConstants.LARGE_ICON_PATH_ATTRIBUTE, otd.getLargeIconPath());
			map.put(AsObjectMappingConstants.DEFAULT_THUMBNAIL_PATH_ATTRIBUTE, otd.getDefaultThumbnailPath());
			// The nested relations are built last and replace the null relations entry.
			mapRelations(ot, map);
		}

		@Override
		protected void addProperties(Map<String, Object> map, String relationName, RelationType relationType) throws ApplicationException, ValidationException {
			super.addProperties(map, relationName, relationType);
			if (relationName == null || relationType == null) return;
			switch (relationType) {
			case SYSTEM:
				// Relation-level keys. attributeDefinitions and references start null and are
				// replaced by lists when mapAttributes and mapReferences find data.
				if (relationName.equals(AsObjectMappingConstants.RELATIONS_ATTRIBUTE)) {
					map.put(AsObjectMappingConstants.PARENT_RELATION_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.XML_NAME_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.DISPLAY_NAME_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.SCHEMA_ATTRIBUTE, null);		
					map.put(AsObjectMappingConstants.MINIMUM_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.MAXIMUM_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.BEAN_PROPERTY_NAME_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.SUPPRESS_BEAN_PROPERTY_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.ATTRIBUTE_DEFINITIONS_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.REFERENCES_ATTRIBUTE, null);
				}
				else if (relationName.equals(AsObjectMappingConstants.ATTRIBUTE_DEFINITIONS_ATTRIBUTE)) {
					map.put(AsObjectMappingConstants.ATTRIBUTE_TYPE_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.AUTO_GEN_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.BEAN_PROPERTY_NAME_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.COLUMN_SOURCE_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.COMMENT_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.DATA_TYPE_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.DEFAULT_LABEL_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.DISPLAY_NAME_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.EXTENSIBLE_ORDINAL_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.GROUP_NAME_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.GROUP_SPLIT_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.HELP_TEXT_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.KEY_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.LANGUAGE_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.XML_NAME_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.ORDER_BY_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.ORDERING_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.REFERENCED_ATTRIBUTE_DEFINITION_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.REQUIRED_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.SEARCHABLE_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.SUMMARY_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.SUPPRESS_BEAN_PROPERTY_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.TABLE_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.TOOL_TIP_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.VISIBLE_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.WIDGET_DATA_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.WIDGET_NAME_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.WORKFLOW_REQUIRED_ATTRIBUTE, null);
				}
				else if (relationName.equals(AsObjectMappingConstants.REFERENCES_ATTRIBUTE)) {
					map.put(AsObjectMappingConstants.REFERENCE_TYPE_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.REFERENCED_CONTENT_TYPE_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.KEYS_ATTRIBUTE, null);
				}
				else if (relationName.equals(AsObjectMappingConstants.KEYS_ATTRIBUTE)) {
					map.put(AsObjectMappingConstants.ATTRIBUTE_DEFINITION_NAME_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.SEQUENCE_ATTRIBUTE, null);
				}
				break;
			default:
				break;
			}
		}

		/**
		 * A null relation array returns before the relations key is written, so a converted map
		 * then has no relations key. Otherwise the list keeps the array's order.
		 */
		private void mapRelations(ObjectType ot, Map<String, Object> map) throws ApplicationException, ValidationException {
			ObjectTypeData otd = ot.getData();
			RelationData[] relationArray = otd.getRelation();
			if (relationArray == null) return;
			ArrayList<Map<String, Object>> relationList = new ArrayList<Map<String, Object>>(relationArray.length);
			for (RelationData relation:relationArray) {
				// Each relation submap starts from the static template for the RELATIONS relation
				// of this builder's ObjectType. The template's keys come from whatever builder
				// that ObjectType resolves to, not necessarily this instance.
				Map<String, Object> relationMap = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), RELATIONS_ATTRIBUTE, RelationType.SYSTEM);
				relationMap.put(AsObjectMappingConstants.PARENT_RELATION_ATTRIBUTE, relation.getParentRelation());
				relationMap.put(AsObjectMappingConstants.XML_NAME_ATTRIBUTE, relation.getName());
				relationMap.put(AsObjectMappingConstants.DISPLAY_NAME_ATTRIBUTE, relation.getDisplayName());
				relationMap.put(AsObjectMappingConstants.SCHEMA_ATTRIBUTE, relation.getSchema());
				relationMap.put(AsObjectMappingConstants.MINIMUM_ATTRIBUTE, relation.getMinimum());
				relationMap.put(AsObjectMappingConstants.MAXIMUM_ATTRIBUTE, relation.getMaximum());
				relationMap.put(AsObjectMappingConstants.BEAN_PROPERTY_NAME_ATTRIBUTE, relation.getBeanPropertyName());
				relationMap.put(AsObjectMappingConstants.SUPPRESS_BEAN_PROPERTY_ATTRIBUTE, relation.getSuppressBeanProperty());
				// Attribute definitions and references are mapped into the relation submap itself,
				// replacing the template's null entries when data exists.
				mapAttributes(relation, relationMap);
				mapReferences(relation, relationMap);
				relationList.add(relationMap);
			}
			map.put(AsObjectMappingConstants.RELATIONS_ATTRIBUTE, relationList);
		}

		/**
		 * Only PUBLIC attribute definitions are listed. A null result leaves the
		 * attributeDefinitions entry as the template set it.
		 */
		private void mapAttributes(RelationData relation, Map<String, Object> relationMap) throws ApplicationException, ValidationException {
			AttributeDefinitionData[] attributeArray = relation.getAttributeDefinition(AttributeType.PUBLIC);
			if (attributeArray == null) return;
			ArrayList<Map<String, Object>> attributeList = new ArrayList<Map<String, Object>>(attributeArray.length);
			for (AttributeDefinitionData attribute:attributeArray) {
				Map<String, Object> attributeMap = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), ATTRIBUTE_DEFINITIONS_ATTRIBUTE, RelationType.SYSTEM);
				attributeMap.put(AsObjectMappingConstants.ATTRIBUTE_TYPE_ATTRIBUTE, attribute.getAttributeType());
				attributeMap.put(AsObjectMappingConstants.AUTO_GEN_ATTRIBUTE, attribute.getAutoGen());
				attributeMap.put(AsObjectMappingConstants.BEAN_PROPERTY_NAME_ATTRIBUTE, attribute.getBeanPropertyName());
				attributeMap.put(AsObjectMappingConstants.COLUMN_SOURCE_ATTRIBUTE, attribute.getColumnSource());
				attributeMap.put(AsObjectMappingConstants.COMMENT_ATTRIBUTE, attribute.getComment());
				attributeMap.put(AsObjectMappingConstants.DATA_TYPE_ATTRIBUTE, attribute.getDataType());
				attributeMap.put(AsObjectMappingConstants.DEFAULT_LABEL_ATTRIBUTE, attribute.getDefaultLabel());
				attributeMap.put(AsObjectMappingConstants.DISPLAY_NAME_ATTRIBUTE, attribute.getDisplayName());
				attributeMap.put(AsObjectMappingConstants.EXTENSIBLE_ORDINAL_ATTRIBUTE, attribute.getExtensibleOrdinal());
				attributeMap.put(AsObjectMappingConstants.GROUP_NAME_ATTRIBUTE, attribute.getGroupName());
				attributeMap.put(AsObjectMappingConstants.GROUP_SPLIT_ATTRIBUTE, attribute.getGroupSplit());
				attributeMap.put(AsObjectMappingConstants.HELP_TEXT_ATTRIBUTE, attribute.getHelpText());
				attributeMap.put(AsObjectMappingConstants.KEY_ATTRIBUTE, attribute.getKey());
				attributeMap.put(AsObjectMappingConstants.LANGUAGE_ATTRIBUTE, attribute.getLanguage());
				// The definition's name is stored under xmlName, as in the attributeDefinitions
				// template.
				attributeMap.put(AsObjectMappingConstants.XML_NAME_ATTRIBUTE, attribute.getName());
				attributeMap.put(AsObjectMappingConstants.ORDER_BY_ATTRIBUTE, attribute.getOrderBy());
				attributeMap.put(AsObjectMappingConstants.ORDERING_ATTRIBUTE, attribute.getOrdering());
				attributeMap.put(AsObjectMappingConstants.REFERENCED_ATTRIBUTE_DEFINITION_ATTRIBUTE, attribute.getReferencedAttributeDefinition());
				attributeMap.put(AsObjectMappingConstants.REQUIRED_ATTRIBUTE, attribute.getRequired());
				attributeMap.put(AsObjectMappingConstants.SEARCHABLE_ATTRIBUTE, attribute.getSearchable());
				attributeMap.put(AsObjectMappingConstants.SUMMARY_ATTRIBUTE, attribute.getSummary());
				attributeMap.put(AsObjectMappingConstants.SUPPRESS_BEAN_PROPERTY_ATTRIBUTE, attribute.getSuppressBeanProperty());
				attributeMap.put(AsObjectMappingConstants.TABLE_ATTRIBUTE, attribute.getTable());
				attributeMap.put(AsObjectMappingConstants.TOOL_TIP_ATTRIBUTE, attribute.getToolTip());
				attributeMap.put(AsObjectMappingConstants.VISIBLE_ATTRIBUTE, attribute.getVisible());
				attributeMap.put(AsObjectMappingConstants.WIDGET_DATA_ATTRIBUTE, attribute.getWidgetData());
				attributeMap.put(AsObjectMappingConstants.WIDGET_NAME_ATTRIBUTE, attribute.getWidgetName());
				attributeMap.put(AsObjectMappingConstants.WORKFLOW_REQUIRED_ATTRIBUTE, attribute.getWorkFlowRequired());
				attributeList.add(attributeMap);
			}
			relationMap.put(AsObjectMappingConstants.ATTRIBUTE_DEFINITIONS_ATTRIBUTE, attributeList);
		}

		/**
		 * Builds the references list in array order. A null array leaves the references entry
		 * untouched.
		 */
		private void mapReferences(RelationData relation, Map<String, Object> relationMap) throws ApplicationException, ValidationException {
			ReferenceData[] referenceArray = relation.getReference();
			if (referenceArray == null) return;
			ArrayList<Map<String, Object>> referenceList = new ArrayList<Map<String, Object>>(referenceArray.length);
			for (ReferenceData reference:referenceArray) {
				Map<String, Object> referenceMap = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), REFERENCES_ATTRIBUTE, RelationType.SYSTEM);
				referenceMap.put(AsObjectMappingConstants.REFERENCE_TYPE_ATTRIBUTE, reference.getReferenceType());
				referenceMap.put(AsObjectMappingConstants.REFERENCED_CONTENT_TYPE_ATTRIBUTE, reference.getReferencedContentType());
				mapKeys(reference, referenceMap);
				referenceList.add(referenceMap);
			}
			relationMap.put(AsObjectMappingConstants.REFERENCES_ATTRIBUTE, referenceList);
		}

		/**
		 * Builds each reference's keys list in array order. A null key array leaves the keys entry
		 * untouched.
		 */
		private void mapKeys(ReferenceData reference, Map<String, Object> referenceMap) throws ApplicationException, ValidationException {
			KeyData[] keyArray = reference.getKey();
			if (keyArray == null) return;
			ArrayList<Map<String, Object>> keyList = new ArrayList<Map<String, Object>>(keyArray.length);
			for (KeyData key:keyArray) {
				Map<String, Object> keyMap = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), KEYS_ATTRIBUTE, RelationType.SYSTEM);
				keyMap.put(AsObjectMappingConstants.ATTRIBUTE_DEFINITION_NAME_ATTRIBUTE, key.getAttributeDefinitionName());
				keyMap.put(AsObjectMappingConstants.SEQUENCE_ATTRIBUTE, key.getSequence());
				keyList.add(keyMap);
			}
			referenceMap.put(AsObjectMappingConstants.KEYS_ATTRIBUTE, keyList);
		}
	}
	
	/**
	 * Extends the ObjectType builder with the page ref, XSD file ref, bean class name and wrapper
	 * spec of content types.
	 */
	private static class ContentTypeProperties extends ObjectTypeProperties {
		@Override
		protected AsObjectType getAsObjectType() {
			return AsObjectType.CONTENTTYPE;
		}

		// Adds all ContentType Attributes to the Map
		@Override
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			super.addProperties(map);

			// ContentType Attributes
			map.put(AsObjectMappingConstants.PAGE_REF_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.XSD_FILE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.BEAN_CLASS_NAME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.WRAPPER_SPEC_ATTRIBUTE, null);
		}

		// Adds all VCMObject - ExtensibleObject - ExtensibleApplicationObject - ObjectType - ContentType Attributes to the Map from the Actual Object
		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			super.addProperties(map, dataObject);
			if (dataObject == null || !(dataObject instanceof ContentType)) return;
			ContentType ct = (ContentType) dataObject;
			// The cast assumes a ContentType's data is ContentTypeData; any other class raises
			// ClassCastException and aborts the conversion.
			ContentTypeData ctd = (ContentTypeData) ct.getData();

			map.put(AsObjectMappingConstants.PAGE_REF_ATTRIBUTE, ctd.getPageRef());
			map.put(AsObjectMappingConstants.XSD_FILE_ATTRIBUTE, ctd.getFileXSDRef());
			map.put(AsObjectMappingConstants.BEAN_CLASS_NAME_ATTRIBUTE, ctd.getBeanClassName());
			map.put(AsObjectMappingConstants.WRAPPER_SPEC_ATTRIBUTE, ctd.getWrapperSpec());
		}
	}

	/**
	 * Adds the site's settings, its special channel ids and its stage associations.
	 */
	private static class SiteProperties extends ExtensibleApplicationObjectProperties {
		@Override
		protected AsObjectType getAsObjectType() {
			return AsObjectType.SITE;
		}

		// Adds all Site Attributes to the Map
		@Override
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			super.addProperties(map);

			// Site Attributes
			map.put(AsObjectMappingConstants.APP_INSTANCE_NAME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.DEPLOYMENT_WORKFLOW_DEFINITION_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.PUBLISH_POLICY_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.SITE_URL_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.STALE_PAGE_POLICY_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.TEMPLATE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.TTL_ATTRIBUTE, null);

			map.put(AsObjectMappingConstants.APPLICATION_ASSETS_CHANNEL_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.ARCHIVED_CONTENT_CHANNEL_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.HOME_CHANNEL_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.UNASSIGNED_CONTENT_CHANNEL_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.UNDER_CONSTRUCTION_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.TEMPLATE_SPEC_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.DEFAULT_TEMPLATE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.DEFAULT_THEME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.DEFAULT_LAYOUT_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.THUMBNAIL_ATTRIBUTE, null);

			map.put(AsObjectMappingConstants.STAGE_ASSOCIATIONS_ATTRIBUTE, null);
		}

		// Adds all VCMObject - ExtensibleObject - ExtensibleApplicationObject - Site Attributes to the Map from the Actual Object
		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			super.addProperties(map, dataObject);
			if (dataObject == null || !(dataObject instanceof Site)) return;
			Site site = (Site) dataObject;

			map.put(AsObjectMappingConstants.APP_INSTANCE_NAME_ATTRIBUTE, site.getData().getAppInstanceName());
			map.put(AsObjectMappingConstants.DEPLOYMENT_WORKFLOW_DEFINITION_ATTRIBUTE, site.getData().getWfDeployId());
			map.put(AsObjectMappingConstants.PUBLISH_POLICY_ATTRIBUTE, site.getData().getPublishPolicy());
			map.put(AsObjectMappingConstants.SITE_URL_ATTRIBUTE, site.getData().getSiteUrl());
			map.put(AsObjectMappingConstants.STALE_PAGE_POLICY_ATTRIBUTE, site.getData().getStalePagePolicy());
			map.put(AsObjectMappingConstants.TEMPLATE_ATTRIBUTE, site.getData().getTemplate());
			map.put(AsObjectMappingConstants.TTL_ATTRIBUTE, site.getData().getTtl());

			map.put(AsObjectMappingConstants.APPLICATION_ASSETS_CHANNEL_ATTRIBUTE, site.getData().getApplicationAssetsChannelId());
			map.put(AsObjectMappingConstants.ARCHIVED_CONTENT_CHANNEL_ATTRIBUTE, site.getData().getArchivedContentChannelId());
			map.put(AsObjectMappingConstants.HOME_CHANNEL_ATTRIBUTE, site.getData().getHomeChannelId());
			map.put(AsObjectMappingConstants.UNASSIGNED_CONTENT_CHANNEL_ATTRIBUTE, site.getData().getUnassignedContentChannelId());
			map.put(AsObjectMappingConstants.UNDER_CONSTRUCTION_ATTRIBUTE, site.getData().getUnderConstruction());
			map.put(AsObjectMappingConstants.TEMPLATE_SPEC_ATTRIBUTE, site.getData().getTemplateSpec());
			map.put(AsObjectMappingConstants.DEFAULT_TEMPLATE_ATTRIBUTE, site.getData().getDefaultTemplate());
			map.put(AsObjectMappingConstants.DEFAULT_THEME_ATTRIBUTE, site.getData().getDefaultTheme());
			map.put(AsObjectMappingConstants.DEFAULT_LAYOUT_ATTRIBUTE, site.getData().getDefaultLayout());
			map.put(AsObjectMappingConstants.THUMBNAIL_ATTRIBUTE, site.getData().getThumbnail());

			// Stage associations are mapped last, after all scalar site fields.
			mapStageAssociations(site, map);
		}

		/**
		 * A null or empty stage array gives a null stageAssociations value. Otherwise each
		 * association becomes a submap with id, stage name and ordering, in array order.
		 */
		private void mapStageAssociations(Site site, Map<String, Object> map) throws ApplicationException, ValidationException {
			SiteStageAssocData[] stageAssocs = site.getData().getStageAssocs();
			if (stageAssocs == null || stageAssocs.length <= 0) {
				// Without stage associations, the attribute is null
				map.put(AsObjectMappingConstants.STAGE_ASSOCIATIONS_ATTRIBUTE, null);
			} else {
				ArrayList<Map<String, Object>> stageAssocsList = new ArrayList<Map<String, Object>>(stageAssocs.length);
				for (SiteStageAssocData stageAssoc:stageAssocs) {
					// Stage submaps start empty and carry only the three keys of the
					// stageAssociations template.
					Map<String, Object> stageAssocMap = getNewPropertyMap(AsObjectMappingConstants.STAGE_ASSOCIATIONS_ATTRIBUTE, RelationType.SYSTEM);
					stageAssocMap.put(AsObjectMappingConstants.STAGE_ASSOCIATION_ID_ATTRIBUTE, stageAssoc.getId());
					stageAssocMap.put(AsObjectMappingConstants.STAGE_NAME_ATTRIBUTE, stageAssoc.getStageName());
					stageAssocMap.put(AsObjectMappingConstants.STAGE_ORDERING_ATTRIBUTE, stageAssoc.getOrdering());
					stageAssocsList.add(stageAssocMap);
				}
				map.put(AsObjectMappingConstants.STAGE_ASSOCIATIONS_ATTRIBUTE, stageAssocsList);
			}
		}

		@Override
		protected void addProperties(Map<String, Object> map, String relationName, RelationType relationType) throws ApplicationException, ValidationException {
			super.addProperties(map, relationName, relationType);
			if (relationName == null || relationType == null) return;

			switch (relationType) {
			case SYSTEM:
				if (relationName.equals(AsObjectMappingConstants.STAGE_ASSOCIATIONS_ATTRIBUTE)) {
					map.put(AsObjectMappingConstants.STAGE_ASSOCIATION_ID_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.STAGE_NAME_ATTRIBUTE, null);
					map.put(AsObjectMappingConstants.STAGE_ORDERING_ATTRIBUTE, null);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Adds channel state, the parent channel ref, sibling order, page ref and parent site.
	 */
	private static class ChannelProperties extends ExtensibleApplicationObjectProperties {
		@Override
		protected AsObjectType getAsObjectType() {
			return AsObjectType.CHANNEL;
		}

		// Adds all Channel Attributes to the Map
		@Override
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			super.addProperties(map);

			// Channel Attributes
			map.put(AsObjectMappingConstants.ACTIVE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.PARENT_CHANNEL_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.CHANNEL_ORDER_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.PAGE_REF_ATTRIBUTE, null);

			// Parent site, taken from the Channel's site refs
			map.put(AsObjectMappingConstants.PARENT_SITE_ATTRIBUTE, null);
		}

		// Adds all VCMObject - ExtensibleObject - ExtensibleApplicationObject - Channel Attributes to the Map from the Actual Object
		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			super.addProperties(map, dataObject);
			if (dataObject == null || !(dataObject instanceof Channel)) return;
			Channel channel = (Channel) dataObject;

			map.put(AsObjectMappingConstants.ACTIVE_ATTRIBUTE, channel.getActive());
			map.put(AsObjectMappingConstants.PARENT_CHANNEL_ATTRIBUTE, channel.getParentChannelRef());
			map.put(AsObjectMappingConstants.CHANNEL_ORDER_ATTRIBUTE, channel.getOrderAsSibling());
			map.put(AsObjectMappingConstants.PAGE_REF_ATTRIBUTE, channel.getPageRef());

			SiteRef[] siteRefs = channel.getSiteRefs();
			// Only the first site ref is kept. For refs [s1, s2] parentSite is s1, and a null or
			// empty array gives null.
			map.put(AsObjectMappingConstants.PARENT_SITE_ATTRIBUTE, ((siteRefs == null || siteRefs.length == 0) ? null : siteRefs[0]));
		}
	}

	/**
	 * Shared by content instances and static files. It adds channel and taxonomy associations,
	 * each built as a list of one-key submaps.
	 */
	private static abstract class ContentItemProperties extends ExtensibleObjectProperties {
		// Adds all ContentItem Attributes to the Map
		@Override
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			super.addProperties(map);

			// ContentItem Attributes
			map.put(AsObjectMappingConstants.CHANNEL_ASSOCIATIONS_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.TAXONOMY_ASSOCIATIONS_ATTRIBUTE, null);
		}

		// Adds all VCMObject - ExtensibleObject - ContentItem Attributes to the Map from the Actual ContentItem object
		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			super.addProperties(map, dataObject);
			if (dataObject == null || !(dataObject instanceof ContentItem)) return;
			ContentItem ci = (ContentItem) dataObject;

			// Channel associations are mapped before taxonomy ones, and an authorization failure
			// in the first stops the second.
			mapChannelAssociations(ci, map);
			mapTaxonomyAssociations(ci, map);
		}

		/**
		 * A null or empty ref array gives null. Otherwise each ChannelRef is wrapped in its own
		 * submap under channelRef, in array order.
		 */
		private void mapChannelAssociations(ContentItem ci, Map<String, Object> map) throws ApplicationException, ValidationException {
			try {
				ChannelRef[] channelRefs = ci.getChannelAssociations();
				if (channelRefs == null || channelRefs.length <= 0) {
					// Without channel associations, the attribute is null
					map.put(AsObjectMappingConstants.CHANNEL_ASSOCIATIONS_ATTRIBUTE, null);
				} else {
					ArrayList<Map<String, Object>> channelRefsList = new ArrayList<Map<String, Object>>(channelRefs.length);
					for (ChannelRef channelRef:channelRefs) {
						Map<String, Object> channelRefMap = getNewPropertyMap(AsObjectMappingConstants.CHANNEL_ASSOCIATIONS_ATTRIBUTE, RelationType.SYSTEM);
						channelRefMap.put(AsObjectMappingConstants.CHANNEL_REF_ATTRIBUTE, channelRef);
						channelRefsList.add(channelRefMap);
					}
					map.put(AsObjectMappingConstants.CHANNEL_ASSOCIATIONS_ATTRIBUTE, channelRefsList);
				}
			} catch (AuthorizationException e) {
				// Wraps authorization failures the same way as the reference mapping, since only
				// ApplicationException and ValidationException may leave this method.
				throw ValidationException.getOne(this, e);
			}
		}

		private void mapTaxonomyAssociations(ContentItem ci, Map<String, Object> map) throws ApplicationException, ValidationException {
			// A null or empty classification array gives null. Otherwise each string becomes a
			// submap under category, so ["x", "y"] yields [{category: x}, {category: y}].
			String[] classifications = ci.getTaxonomyClassifications();
			if (classifications == null || classifications.length <= 0) {
				// Without classifications, the attribute is null
				map.put(AsObjectMappingConstants.TAXONOMY_ASSOCIATIONS_ATTRIBUTE, null);
			} else {
				ArrayList<Map<String, Object>> classificationList = new ArrayList<Map<String, Object>>(classifications.length);
				for (String classification:classifications) {
					Map<String, Object> classificationMap = getNewPropertyMap(AsObjectMappingConstants.TAXONOMY_ASSOCIATIONS_ATTRIBUTE, RelationType.SYSTEM);
					classificationMap.put(AsObjectMappingConstants.CATEGORY_ATTRIBUTE, classification);
					classificationList.add(classificationMap);
				}
				map.put(AsObjectMappingConstants.TAXONOMY_ASSOCIATIONS_ATTRIBUTE, classificationList);
			}
		}

		@Override
		protected void addProperties(Map<String, Object> map, String relationName, RelationType relationType) throws ApplicationException, ValidationException {
			super.addProperties(map, relationName, relationType);
			if (relationName == null || relationType == null) return;

			switch (relationType) {
			case SYSTEM:
				if (relationName.equals(AsObjectMappingConstants.CHANNEL_ASSOCIATIONS_ATTRIBUTE)) {
					map.put(AsObjectMappingConstants.CHANNEL_REF_ATTRIBUTE, null);
				}
				else if (relationName.equals(AsObjectMappingConstants.TAXONOMY_ASSOCIATIONS_ATTRIBUTE)) {
					map.put(AsObjectMappingConstants.CATEGORY_ATTRIBUTE, null);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Fills userData with the instance's attribute values and recursively its user relations. Its
	 * templates treat the content type's top relation as userData.
	 */
	private static class ContentInstanceProperties extends ContentItemProperties {
		@Override
		protected AsObjectType getAsObjectType() {
			return AsObjectType.CONTENTINSTANCE;
		}

		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			super.addProperties(map, dataObject);
			if (dataObject == null || !(dataObject instanceof ContentInstance)) return;
			ContentInstance ci = (ContentInstance) dataObject;

			// For ContentType UserData
			mapUserData(ci, map);
		}

		private void mapUserData(ContentInstance ci, Map<String, Object> map) throws ApplicationException, ValidationException {
			// Reuses the userData map left by the extensible-attribute step, so both sets of
			// values share one map and later puts win on equal names. If that step wrote null, a
			// new empty map is created.
			Map<String, Object> userDataMap = ((Map<String, Object>) map.get(AsObjectMappingConstants.USER_DATA_ATTRIBUTE));
			if (userDataMap == null) {
				userDataMap = getNewPropertyMap(AsObjectMappingConstants.USER_DATA_ATTRIBUTE, RelationType.SYSTEM);
			}
			// The map is stored before being filled, so values added by the next two calls are
			// visible through the parent map.
			map.put(AsObjectMappingConstants.USER_DATA_ATTRIBUTE, userDataMap);
			mapAttributes(ci, userDataMap);
			mapRelations(ci, userDataMap);
		}

		/**
		 * Copies every attribute's name and value into the given map. Because it is also applied
		 * to nested relations, it fills relation submaps the same way.
		 */
		private void mapAttributes(IAttributedObject attributedObject, Map<String, Object> map) throws ApplicationException {
			AttributeData[] attrs = attributedObject.getAttributes();
			for (AttributeData attr:attrs) {
				map.put(attr.getName(), attr.getValue());
			}
		}

		/**
		 * For each relation name, each related object becomes a submap of its attributes plus its
		 * own relations, built recursively. For example, a "part" relation with two objects yields
		 * part: [{...}, {...}].
		 */
		private void mapRelations(IRelatedAttribute attrObj, Map<String, Object> map) throws ApplicationException, ValidationException {
			String[] relationNames = attrObj.getRelationNames();
			for (String relationName:relationNames) {
				AttributedObject[] relations = attrObj.getRelations(relationName);
				// Relation names with no related objects are skipped, so their key is absent
				// rather than an empty list.
				if (relations == null || relations.length == 0) continue;
				ArrayList<Map<String, Object>> relationList = new ArrayList<Map<String, Object>>(relations.length);
				for (AttributedObject relation:relations) {
					// User relation submaps also start empty, since the relation getNewPropertyMap
					// is not overridden.
					Map<String, Object> relationMap = getNewPropertyMap(relationName, RelationType.USER);
					mapAttributes(relation, relationMap);
					mapRelations(relation, relationMap);
					relationList.add(relationMap);
				}
				map.put(relationName, relationList);
			}
		}

		/**
		 * Renames a USER request for the content type's top relation to the SYSTEM userData
		 * relation before calling super, so that template combines extensible keys with
		 * top-relation user keys. The condition reads getObjectType() only after both arguments
		 * pass the null checks.
		 */
		@Override
		protected void addProperties(Map<String, Object> map, String relationName, RelationType relationType) throws ApplicationException, ValidationException {
			// The top relation of the ContentType is mapped as the userData
			if (relationName != null && relationType != null && relationName.equals(getObjectType().getData().getTopRelation().getName()) && relationType.equals(RelationType.USER)) {
				relationName = AsObjectMappingConstants.USER_DATA_ATTRIBUTE;
				relationType = RelationType.SYSTEM;
			}
			super.addProperties(map, relationName, relationType);
			// Nulls are checked after the rename, because the rename step already checked them
			// before touching the ObjectType.
			if (relationName == null || relationType == null) return;

			switch (relationType) {
			case SYSTEM:
				if (relationName.equals(AsObjectMappingConstants.USER_DATA_ATTRIBUTE)) {
					// User attributes of the ContentType top relation are set to null
					AttributeDefinitionData[] attrDefs = getObjectType().getData().getTopRelation().getAttributeDefinition(new AttributeType[]{AttributeType.USER});
					// A null array of USER definitions on the top relation leaves userData with
					// only the keys added by super.
					if (attrDefs == null) return;
					for (AttributeDefinitionData attrDef:attrDefs) {
						map.put(attrDef.getName(), null);
					}
				}
				break;
			case USER:
				// For a USER relation, the relation is looked up by name in the ObjectType. A
				// known relation gets relationIdentity plus its USER attribute names, all null,
				// and an unknown name adds nothing.
				ObjectType ot = getObjectType();
				RelationData rd = ot.getData().getRelation(relationName);
				if (rd != null) {
					map.put(AsObjectMappingConstants.RELATION_IDENTITY_ATTRIBUTE, null);
					AttributeDefinitionData[] attrDefs = rd.getAttributeDefinition(new AttributeType[]{AttributeType.USER});
					if (attrDefs == null) return;
					for (AttributeDefinitionData attrDef:attrDefs) {
						map.put(attrDef.getName(), null);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Adds placement path, deployment type, size, modification time and source name, filled only
	 * from StaticFile objects.
	 */
	private static class StaticFileProperties extends ContentItemProperties {
		@Override
		protected AsObjectType getAsObjectType() {
			return AsObjectType.STATICFILE;
		}

		// Adds all StaticFile Attributes to the Map
		@Override
		protected void addProperties(Map<String, Object> map) throws ApplicationException, ValidationException {
			super.addProperties(map);

			// StaticFile Attributes
			map.put(AsObjectMappingConstants.FILE_PLACEMENT_PATH_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.FILE_DEPLOYMENT_TYPE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.FILE_SIZE_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.FILE_MODIFICATION_TIME_ATTRIBUTE, null);
			map.put(AsObjectMappingConstants.FILE_SOURCE_NAME_ATTRIBUTE, null);
		}

		// Adds all VCMObject - ExtensibleObject - StaticFile Attributes to the Map from the Actual StaticFile
		@Override
		protected void addProperties(Map<String, Object> map, Object dataObject) throws ApplicationException, ValidationException {
			super.addProperties(map, dataObject);
			if (dataObject == null || !(dataObject instanceof StaticFile)) return;
			StaticFile sf = (StaticFile) dataObject;

			map.put(AsObjectMappingConstants.FILE_PLACEMENT_PATH_ATTRIBUTE, sf.getPlacementPath());
			map.put(AsObjectMappingConstants.FILE_DEPLOYMENT_TYPE_ATTRIBUTE, sf.getDeploymentType());
			map.put(AsObjectMappingConstants.FILE_SIZE_ATTRIBUTE, sf.getFileSize());
			map.put(AsObjectMappingConstants.FILE_MODIFICATION_TIME_ATTRIBUTE, sf.getFileModificationTime());
			map.put(AsObjectMappingConstants.FILE_SOURCE_NAME_ATTRIBUTE, sf.getFileSourceName());
		}
	}

	/**
	 * Adds no keys of its own, so its maps differ from the ExtensibleApplicationObject keys only
	 * in asObjectType SITEBUSINESS.
	 */
	private static class SiteBusinessProperties extends ExtensibleApplicationObjectProperties {
		@Override
		protected AsObjectType getAsObjectType() {
			return AsObjectType.SITEBUSINESS;
		}
	}

	/**
	 * Like SiteBusinessProperties, it contributes only its asObjectType SITECONTENTTYPE.
	 */
	private static class SiteContentTypeProperties extends ExtensibleApplicationObjectProperties {
		@Override
		protected AsObjectType getAsObjectType() {
			return AsObjectType.SITECONTENTTYPE;
		}
	}

	/**
	 * Stays at the VCMObject level, so project maps hold only the VCMObject keys and never look up
	 * an ObjectType.
	 */
	private static class ProjectProperties extends VCMObjectProperties {
		@Override
		protected AsObjectType getAsObjectType() {
			return AsObjectType.PROJECT;
		}
	}

	/**
	 * Creates a fresh builder on every call by switching on the AsObjectType's numeric value. A
	 * null type, or any value outside 1 to 9, gives UndefinedObjectProperties.
	 */
	private static AsObjectProperties getObjectProperties(AsObjectType aot) {
		if (aot == null) return new UndefinedObjectProperties();

		AsObjectProperties props;
		switch (aot.getValue()) {
		case 1:
			props = new ObjectTypeProperties();
			break;
		case 2:
			props = new ContentTypeProperties();
			break;
		case 3:
			props = new ContentInstanceProperties();
			break;
		case 4:
			props = new StaticFileProperties();
			break;
		case 5:
			props = new SiteProperties();
			break;
		case 6:
			props = new ChannelProperties();
			break;
		case 7:
			props = new SiteContentTypeProperties();
			break;
		case 8:
			props = new SiteBusinessProperties();
			break;
		case 9:
			props = new ProjectProperties();
			break;
		default:
			props = new UndefinedObjectProperties();
			break;
		}
		// Leaves the ObjectType unset, so extensible builders will look it up by their
		// AsObjectType on first use.
		props.setObjectType(null);
		return props;
	}

	/**
	 * Derives the AsObjectType from the ObjectType's ref, then stores the given ObjectType so the
	 * builder uses its attribute definitions instead of a lookup. A null ObjectType gives the
	 * undefined builder.
	 */
	private static AsObjectProperties getObjectProperties(ObjectType ot) throws ApplicationException, ValidationException {
		if (ot == null)  return new UndefinedObjectProperties();
		AsObjectType aot = AsObjectType.getInstance(new ObjectTypeRef(ot));
		AsObjectProperties props = getObjectProperties(aot);
		props.setObjectType(ot);
		return props;
	}

	private static AsObjectProperties getObjectProperties(Object dataObject) throws ApplicationException, ValidationException {
		if (dataObject == null)  return new UndefinedObjectProperties();
		if (dataObject instanceof ManagedObject) {
			// A ManagedObject with no ObjectType is handled as an OBJECTTYPE. Its ObjectType is
			// then looked up lazily by that builder.
			ObjectType ot = ((ManagedObject) dataObject).getObjectType();
			if (ot == null) {
				return getObjectProperties(AsObjectType.OBJECTTYPE);
			} else {
				return getObjectProperties(ot);
			}
		} else if (dataObject instanceof Project) {
			// Projects always use the VCMObject-level ProjectProperties, whatever their data
			// holds.
			return getObjectProperties(AsObjectType.PROJECT);
		}
		// Any other class of object falls back to the undefined builder, whose conversion adds
		// nothing beyond the asObjectType key.
		return new UndefinedObjectProperties();
	}

	// This method gets the AsObjectProperties for the AsObjectType and performs the getNewPropertyMap()
	public static Map<String, Object> getNewPropertyMap(AsObjectType aot) throws ApplicationException, ValidationException {
		// The resulting map holds only the asObjectType key, with no attribute keys.
		return getObjectProperties(aot).getNewPropertyMap();
	}

	public static Map<String, Object> getNewPropertyMap(ObjectType ot) throws ApplicationException, ValidationException {
		// Like the AsObjectType overload, but the type is derived from the ObjectType, and the
		// ObjectType is kept for later calls on the same builder.
		return getObjectProperties(ot).getNewPropertyMap();
	}

	public static Map<String, Object> getEmptyPropertyMap(AsObjectType aot) throws ApplicationException, ValidationException {
		// Returns the full template: asObjectType plus every key of the builder chain mapped to
		// null, including the nested userData template for extensible types.
		return getObjectProperties(aot).getEmptyPropertyMap();
	}

	public static Map<String, Object> getEmptyPropertyMap(ObjectType ot) throws ApplicationException, ValidationException {
		// Because the given ObjectType is stored before the template is built, userData keys come
		// from that ObjectType's definitions.
		return getObjectProperties(ot).getEmptyPropertyMap();
	}

	public static Map<String, Object> getEmptyPropertyMap(AsObjectType aot, String relationName, RelationType relationType) throws ApplicationException, ValidationException {
		// Returns the template for one relation, such as "keys" with SYSTEM. An unknown name or
		// type gives an empty map.
		return getObjectProperties(aot).getEmptyPropertyMap(relationName, relationType);
	}

	public static Map<String, Object> getEmptyPropertyMap(ObjectType ot, String relationName, RelationType relationType) throws ApplicationException, ValidationException {
		// ObjectTypeProperties.mapRelations uses this overload to shape each relation, attribute,
		// reference and key submap.
		return getObjectProperties(ot).getEmptyPropertyMap(relationName, relationType);
	}

	public static Map<String, Object> convertToPropertyMap(Object dataObject) throws ApplicationException, ValidationException {
		// The builder is chosen from the object itself and then fills a new map from it. Keys
		// appear only where a level's data branch applies, so two maps of the same type can differ
		// in their key sets.
		return getObjectProperties(dataObject).convertToPropertyMap(dataObject);
	}
}
