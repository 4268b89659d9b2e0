/*
 * Writes one ObjectType as a nested XML element tree through an XMLFilterWriter, using the begin
 * and body hooks inherited from ExtensibleApplicationObjectSerializer. generateBeginXML opens the
 * objectType element and writes its attributes. generateBodyXML then emits the type's scalar
 * fields as child elements, its attributed-object attributes, and one relation element per
 * relation. Each relation nests its attribute definitions and then its references, and each
 * reference nests its keys, with every nested element following the same sequence: startElement,
 * an optional mgmtId attribute, startElementContent, children, endElement.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

/**
 * Serializes XML from an ObjectType instance.
 */
public class ObjectTypeSerializer extends ExtensibleApplicationObjectSerializer
{
    /**
     * Root element name for an exported object type; these constants fix the tag names in the
     * exported format, so changing any value changes what readers of the XML must match.
     */
    static public final String OBJECTTYPE_ELEMENT = "objectType";

    /**
     * Scalar children of objectType written near the start of generateBodyXML; name and
     * description use literal tags instead of constants.
     */
    static public final String OBJECTTYPE_DISPLAYNAME_ELEMENT = "displayName";
    static public final String OBJECTTYPE_ICONPATH_ELEMENT = "iconPath";
    static public final String OBJECTTYPE_DEFAULTLOGICALPATH_ELEMENT = "defaultLogicalPath";

    static public final String OBJECTTYPE_SITEAFFINITY_ELEMENT = "siteAffinity";
    static public final String OBJECTTYPE_WORKFLOWCREATEID_ELEMENT = "workflowCreateId";
    static public final String OBJECTTYPE_WORKFLOWEDITID_ELEMENT = "workflowEditId";
    static public final String OBJECTTYPE_JAVACLASSNAME_ELEMENT = "javaClassName";
    static public final String OBJECTTYPE_ELIGIBILITIESCLASSNAME_ELEMENT = "eligibilitiesClassName";
    static public final String OBJECTTYPE_DATASOURCELABEL_ELEMENT = "dataSourceLabel";
    static public final String OBJECTTYPE_USERAPPLURL_ELEMENT = "userApplURL";

    /**
     * Tag names for a relation element and its own scalar children, written once per RelationData
     * in generateRelationXML.
     */
    static public final String OBJECTTYPE_RELATION_ELEMENT = "relation";
    static public final String OBJECTTYPE_ATTRIBUTEDEFINITION_ELEMENT = "attributeDefinition";
    static public final String OBJECTTYPERELATION_MINIMUM_ELEMENT = "minimum";
    static public final String OBJECTTYPERELATION_MAXIMUM_ELEMENT = "maximum";
    static public final String OBJECTTYPERELATION_PARENTRELATION_ELEMENT = "parentRelation";
    static public final String OBJECTTYPERELATION_DISPLAYNAME_ELEMENT = "displayName";
    static public final String OBJECTTYPERELATION_BEANPROPERTYNAME_ELEMENT = "beanPropertyName";
    static public final String OBJECTTYPERELATION_SUPPRESSBEANPROPERTY_ELEMENT = "suppressBeanProperty";

    /**
     * Children of each attributeDefinition element; "displayName" appears under three constants
     * because the same tag is used under objectType, relation and attributeDefinition, and only
     * the enclosing element tells them apart.
     */
    static public final String OBJECTTYPERELATIONADD_DISPLAYNAME_ELEMENT = "displayName";
    static public final String OBJECTTYPERELATIONADD_COLUMNSOURCE_ELEMENT = "columnSource";
    static public final String OBJECTTYPERELATIONADD_COMMENT_ELEMENT = "comment";
    static public final String OBJECTTYPERELATIONADD_HELPTEXT_ELEMENT = "helpText";
    static public final String OBJECTTYPERELATIONADD_LANGUAGE_ELEMENT = "language";
    static public final String OBJECTTYPERELATIONADD_ORDERING_ELEMENT = "ordering";
    static public final String OBJECTTYPERELATIONADD_EXTENSIBLEORDINAL_ELEMENT = "extensibleOrdinal";
    static public final String OBJECTTYPERELATIONADD_DATATYPEVALUE_ELEMENT = "dataTypeValue";
    static public final String OBJECTTYPERELATIONADD_REQUIRED_ELEMENT = "required";
    static public final String OBJECTTYPERELATIONADD_AUTOGEN_ELEMENT = "autoGen";
    static public final String OBJECTTYPERELATIONADD_WORKFLOWREQUIRED_ELEMENT = "workflowRequired";
    /**
     * This "key" is the boolean flag inside attributeDefinition;
     * OBJECTTYPERELATIONREFERENCEKEY_ELEMENT uses the same string for the nested key element under
     * reference, so the two differ only by parent element.
     */
    static public final String OBJECTTYPERELATIONADD_KEY_ELEMENT = "key";
    static public final String OBJECTTYPERELATIONADD_SEARCHABLE_ELEMENT = "searchable";
    static public final String OBJECTTYPERELATIONADD_SUMMARY_ELEMENT = "summary";
    static public final String OBJECTTYPERELATIONADD_VISIBLE_ELEMENT = "visible";
    static public final String OBJECTTYPERELATIONADD_DEFAULTLABEL_ELEMENT = "defaultLabel";
    static public final String OBJECTTYPERELATIONADD_ORDERBY_ELEMENT = "orderBy";
    static public final String OBJECTTYPERELATIONADD_ATTRIBUTETYPEVALUE_ELEMENT = "attributeTypeValue";
    static public final String OBJECTTYPERELATIONADD_WIDGETDATA_ELEMENT = "widgetData";
    static public final String OBJECTTYPERELATIONADD_WIDGETNAME_ELEMENT = "widgetName";
    static public final String OBJECTTYPERELATIONADD_REFERENCEDATTRIBUTEDEFINITIONNAME_ELEMENT =
            "referencedAttributeDefinitionName";

    /**
     * Reference element and its integer policy children, written once per ReferenceData of a
     * relation by generateReferenceXML.
     */
    static public final String OBJECTTYPERELATIONREFERENCE_ELEMENT = "reference";
    static public final String OBJECTTYPERELATIONREFERENCE_DELETIONPOLICYVALUE_ELEMENT = "deletionPolicyValue";
    static public final String OBJECTTYPERELATIONREFERENCE_DEMOTIONPOLICYVALUE_ELEMENT = "demotionPolicyValue";
    static public final String OBJECTTYPERELATIONREFERENCE_EXPORTPOLICYVALUE_ELEMENT = "exportPolicyValue";
    static public final String OBJECTTYPERELATIONREFERENCE_KEYCOUNT_ELEMENT = "keyCount";
    static public final String OBJECTTYPERELATIONREFERENCE_PROMOTIONPOLICYVALUE_ELEMENT = "promotionPolicyValue";
    static public final String OBJECTTYPERELATIONREFERENCE_REFERENCEDCONTENTTYPEID_ELEMENT = "referencedContentTypeId";
    static public final String OBJECTTYPERELATIONREFERENCE_REFERENCETYPEVALUE_ELEMENT = "referenceTypeValue";
    static public final String OBJECTTYPERELATIONREFERENCE_SNAPSHOTPOLICYVALUE_ELEMENT = "snapshotPolicyValue";

    /**
     * Key element nested inside reference, carrying the attribute definition name and the sequence
     * number.
     */
    static public final String OBJECTTYPERELATIONREFERENCEKEY_ELEMENT = "key";
    static public final String OBJECTTYPERELATIONREFERENCEKEY_ATTRDEFNAME_ELEMENT = "attributeDefinitionName";
    static public final String OBJECTTYPERELATIONREFERENCEKEY_SEQUENCE_ELEMENT = "sequence";

    /**
     * Same values as OBJECTTYPERELATION_BEANPROPERTYNAME_ELEMENT and
     * OBJECTTYPERELATION_SUPPRESSBEANPROPERTY_ELEMENT; this pair is the one
     * generateAttributeDefinitionXML uses, while the relation pair is used for relation elements.
     */
    static public final String OBJECTTYPERELATIONADD_BEANPROPERTYNAME_ELEMENT = "beanPropertyName";
    static public final String OBJECTTYPERELATIONADD_SUPPRESSBEANPROPERTY_ELEMENT =
            "suppressBeanProperty";
    /**
     * Further objectType scalar children, written after userApplURL in generateBodyXML.
     */
    static public final String OBJECTTYPE_EDITORSTYLE_ELEMENT = "editorStyle";
    static public final String OBJECTTYPE_SMALLICONPATH_ELEMENT = "smallIconPath";
    static public final String OBJECTTYPE_LARGEICONPATH_ELEMENT = "largeIconPath";

    /**
     * Attribute definition children written at the end of each attributeDefinition element, after
     * the bean property elements.
     */
    static public final String OBJECTTYPERELATIONADD_GROUPSPLIT_ELEMENT = "groupSplit";
    static public final String OBJECTTYPERELATIONADD_GROUPNAME_ELEMENT = "groupName";
    static public final String OBJECTTYPERELATIONADD_TOOLTIP_ELEMENT = "toolTip";
    static public final String OBJECTTYPERELATIONADD_FILTERABLE_ELEMENT = "filterable";

    /**
     * Written only when the wrapper spec is non-null, unlike the other objectType scalar children.
     */
    static public final String OBJECTTYPE_WRAPPERSPEC_ELEMENT = "wrapperSpec";

    static public final String OBJECTTYPE_DEFAULT_THUMBNAILPATH_ELEMENT = "defaultThumbnailPath";


	@Override
	protected void generateBeginXML(Object obj,  XMLFilterWriter xmlWriter,
									IExportXMLControl exportControl)
			throws ApplicationException, AuthorizationException, ValidationException,
				IOException
	{
		// Attributes can only be added between startElement and startElementContent, so both
		// generate*Attributes calls sit here; obj must be an ExtensibleApplicationObject or the
		// cast throws ClassCastException.
		xmlWriter.startElement(OBJECTTYPE_ELEMENT);
        generateExtensibleApplicationObjectAttributes(((ExtensibleApplicationObject)obj), xmlWriter);
        generateVCMAttributes(((ExtensibleApplicationObject)obj), xmlWriter);
		// After this call only child content can be added; the objectType element stays open here
		// for the body to fill.
		xmlWriter.startElementContent();
	}

	@Override
	protected void generateBodyXML(Object obj,  XMLFilterWriter xmlWriter,
									IExportXMLControl exportControl)
			throws ApplicationException, AuthorizationException, ValidationException,
				IOException
	{
        // obj must be an ObjectType or this cast throws ClassCastException.
        ObjectType objectType = (ObjectType)obj;
        // All scalar values are read from this one ObjectTypeData before any element is written.
        ObjectTypeData otd = objectType.getData();

        String name = otd.getName();
        String displayName = otd.getDisplayName();
        String description = otd.getDescription();
        String iconPath = otd.getIconPath();
        String defaultLogicalPath = otd.getDefaultLogicalPath();
        String dataSourceLabel = otd.getDataSourceLabel();

        boolean siteAffinity = otd.getSiteAffinity();
        VCMGUID workflowCreateId = otd.getWorkflowCreate();
        VCMGUID workflowEditId = otd.getWorkflowEdit();
        String javaClassName = otd.getJavaClassName();
        String eligibilitiesClassName = otd.getEligibilitiesClassName();
        String userApplURL = otd.getUserApplURL();

        // The workflow GUIDs are turned into strings so they can use the String overload of
        // createElement; a missing GUID stays null, e.g. a type with no create workflow passes
        // null for workflowCreateId.
        String workflowCreateIdStr = null;
        if (workflowCreateId != null)
            workflowCreateIdStr = workflowCreateId.toString();

        String workflowEditIdStr = null;
        if (workflowEditId != null)
            workflowEditIdStr = workflowEditId.toString();
        String editorStyle = otd.getEditorStyle();
        String smallIconPath = otd.getSmallIconPath();
        String largeIconPath = otd.getLargeIconPath();
        String wrapperSpec = otd.getWrapperSpec();
        String defaultThumbnailPath = otd.getDefaultThumbnailPath();

        // Children are written in call order, so reordering these calls reorders the elements in
        // the exported document.
        createElement("name", name, false, xmlWriter);
        createElement(OBJECTTYPE_DISPLAYNAME_ELEMENT, displayName, false,  xmlWriter);
        // The third argument is true only for description here and for wrapperSpec, comment and
        // widgetData below; every other String element in this class passes false.
        createElement("description", description, true, xmlWriter);
        createElement(OBJECTTYPE_ICONPATH_ELEMENT, iconPath, false,  xmlWriter);
        createElement(OBJECTTYPE_DEFAULTLOGICALPATH_ELEMENT, defaultLogicalPath, false,  xmlWriter);
        // Boolean and int values go through the overload without the String flag and have no null
        // case, so they are passed without any guard.
        createElement(OBJECTTYPE_SITEAFFINITY_ELEMENT, siteAffinity,  xmlWriter);
        createElement(OBJECTTYPE_WORKFLOWCREATEID_ELEMENT, workflowCreateIdStr, false, xmlWriter);
        createElement(OBJECTTYPE_WORKFLOWEDITID_ELEMENT, workflowEditIdStr, false,  xmlWriter);
        createElement(OBJECTTYPE_JAVACLASSNAME_ELEMENT, javaClassName, false,  xmlWriter);
        createElement(OBJECTTYPE_ELIGIBILITIESCLASSNAME_ELEMENT, eligibilitiesClassName, false,
                      xmlWriter);
        createElement(OBJECTTYPE_DATASOURCELABEL_ELEMENT, dataSourceLabel, false, xmlWriter);
        createElement(OBJECTTYPE_USERAPPLURL_ELEMENT, userApplURL, false, xmlWriter);
        createElement(OBJECTTYPE_EDITORSTYLE_ELEMENT, editorStyle, false, xmlWriter);
        createElement(OBJECTTYPE_SMALLICONPATH_ELEMENT, smallIconPath, false, xmlWriter);
        createElement(OBJECTTYPE_LARGEICONPATH_ELEMENT, largeIconPath, false, xmlWriter);
        createElement(OBJECTTYPE_DEFAULT_THUMBNAILPATH_ELEMENT, defaultThumbnailPath, false,
                      xmlWriter);
        // wrapperSpec is the only String field checked for null before writing; the others are
        // handed to createElement even when null, leaving that case to createElement.
        if (wrapperSpec != null) {
            createElement(OBJECTTYPE_WRAPPERSPEC_ELEMENT, wrapperSpec, true, xmlWriter);
        }
		// Attributed-object attributes follow all scalar children and precede the relations.
		generateAttributedObjectAttributeXML(objectType, xmlWriter);
        // Relations come last, each as a nested subtree inside the still-open objectType element.
        generateRelationXML(objectType, xmlWriter);
	}

    /**
     * generate relation elements for given object type
     * @param objectType an object type instance
     * @param xmlWriter a writer for output xml document
     * @throws IOException
     */
    private void generateRelationXML(ObjectType objectType, XMLFilterWriter xmlWriter)
            throws IOException
    {
        // An empty relation array writes no relation elements at all.
        RelationData[] relations = objectType.getData().getRelation();
        for (int i = 0; i < relations.length; i++) {
            RelationData relationData = relations[i];
            AppObjectId relationId = relationData.getId();
            String parentRelation = relationData.getParentRelation();
            String name = relationData.getName();
            String displayName = relationData.getDisplayName();
            relationData.getSchema();
            int minimum = relationData.getMinimum();
            int maximum = relationData.getMaximum();
            String beanPropertyName = relationData.getBeanPropertyName();
            boolean suppressBeanProperty = relationData.getSuppressBeanProperty();
            // mgmtId is written only when the relation has an id, and it must come before
            // startElementContent below or it could not be an attribute of this element.
            xmlWriter.startElement(OBJECTTYPE_RELATION_ELEMENT);
            if (relationId != null)
                xmlWriter.writeAttribute("mgmtId", relationId.toString());

            // Relation scalar fields come first, then nested attribute definitions, then
            // references; minimum and maximum use the int overload.
            xmlWriter.startElementContent();
            createElement(OBJECTTYPERELATION_PARENTRELATION_ELEMENT, parentRelation, false,
                          xmlWriter);
            createElement("name", name, false,
                          xmlWriter);
            createElement(OBJECTTYPERELATION_DISPLAYNAME_ELEMENT, displayName, false,
                          xmlWriter);
            createElement(OBJECTTYPERELATION_MINIMUM_ELEMENT, minimum,  xmlWriter);
            createElement(OBJECTTYPERELATION_MAXIMUM_ELEMENT, maximum,  xmlWriter);
            createElement(OBJECTTYPERELATION_BEANPROPERTYNAME_ELEMENT, beanPropertyName, false, xmlWriter);
            createElement(OBJECTTYPERELATION_SUPPRESSBEANPROPERTY_ELEMENT, suppressBeanProperty, xmlWriter);

            // Both nested writers add children to the still-open relation element, so they must
            // run before the endElement below.
            generateAttributeDefinitionXML(relationData, xmlWriter);
            generateReferenceXML(relationData, xmlWriter);
            // Closes this relation, pairing with the startElement at the top of the same iteration
            // so the writer is balanced after each loop pass.
            xmlWriter.endElement();
        }
    }


    /**
     * generate attribute definition elements for given relation data
     * @param relationData a relation data instance
     * @param xmlWriter a writer for output xml document
     * @throws IOException
     */
    private void generateAttributeDefinitionXML(RelationData relationData,
                                                XMLFilterWriter xmlWriter)
            throws IOException
    {
        // AttributeType.ALL asks the relation for its attribute definitions without narrowing to
        // one attribute type, so all of them are exported.
        AttributeDefinitionData[] attributeDefinitions = relationData.getAttributeDefinition(
                AttributeType.ALL);
        for (int i = 0; i < attributeDefinitions.length; i++) {
            AttributeDefinitionData add = attributeDefinitions[i];
            AppObjectId id = add.getId();
            String name = add.getName();
            String displayName = add.getDisplayName();
            String columnSource = add.getColumnSource();
            int ordering = add.getOrdering();
            int extensibleOrdinal = add.getExtensibleOrdinal();
            int dataTypeValue = add.getDataTypeValue();
            boolean required = add.getRequired();
            boolean autoGen = add.getAutoGen();
            boolean workflowRequired = add.getWorkFlowRequired();
            boolean key = add.getKey();
            boolean searchable = add.getSearchable();
            boolean summary = add.getSummary();
            boolean visible = add.getVisible();
            boolean defaultLabel = add.getDefaultLabel();
            boolean orderBy = add.getOrderBy();
            int attributeTypeValue = add.getAttributeTypeValue();
            String widgetData = add.getWidgetData();
            String widgetName = add.getWidgetName();
            String comment = add.getComment();
            String helpText = add.getHelpText();
            String language = add.getLanguage();
            String referencedADName = add.getReferencedAttributeDefinitionName();
            String beanPropertyName = add.getBeanPropertyName();
            boolean suppressBeanProperty = add.getSuppressBeanProperty();
            String groupName = add.getGroupName();
            boolean groupSplit = add.getGroupSplit();
            String toolTip = add.getToolTip();
            boolean filterable = add.getFilterable();
            // Opens one attributeDefinition per entry; the mgmtId attribute, written only for a
            // non-null id, must precede startElementContent.
            xmlWriter.startElement(OBJECTTYPE_ATTRIBUTEDEFINITION_ELEMENT);
            if (id != null)
                xmlWriter.writeAttribute("mgmtId", id.toString());

            xmlWriter.startElementContent();
            createElement("name", name, false,  xmlWriter);
            createElement(OBJECTTYPERELATIONADD_DISPLAYNAME_ELEMENT, displayName, false,
                          xmlWriter);
            createElement(OBJECTTYPERELATIONADD_COLUMNSOURCE_ELEMENT, columnSource, false,
                          xmlWriter);
            createElement(OBJECTTYPERELATIONADD_COMMENT_ELEMENT, comment, true, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_HELPTEXT_ELEMENT, helpText, false, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_LANGUAGE_ELEMENT, language, false, xmlWriter);
            // Integer and boolean fields use the overload without the String flag and are passed
            // with no guard.
            createElement(OBJECTTYPERELATIONADD_ORDERING_ELEMENT, ordering, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_EXTENSIBLEORDINAL_ELEMENT, extensibleOrdinal,
                          xmlWriter);
            createElement(OBJECTTYPERELATIONADD_DATATYPEVALUE_ELEMENT, dataTypeValue, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_REQUIRED_ELEMENT, required, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_AUTOGEN_ELEMENT, autoGen, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_WORKFLOWREQUIRED_ELEMENT, workflowRequired,
                          xmlWriter);
            createElement(OBJECTTYPERELATIONADD_KEY_ELEMENT, key, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_SEARCHABLE_ELEMENT, searchable, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_SUMMARY_ELEMENT, summary, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_VISIBLE_ELEMENT, visible, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_DEFAULTLABEL_ELEMENT, defaultLabel, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_ORDERBY_ELEMENT, orderBy, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_ATTRIBUTETYPEVALUE_ELEMENT, attributeTypeValue,
                          xmlWriter);
            createElement(OBJECTTYPERELATIONADD_WIDGETNAME_ELEMENT, widgetName, false, xmlWriter);
            // widgetName is written before widgetData even though the constants are declared the
            // other way round; the output order follows these calls, not the declarations.
            createElement(OBJECTTYPERELATIONADD_WIDGETDATA_ELEMENT, widgetData, true, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_REFERENCEDATTRIBUTEDEFINITIONNAME_ELEMENT,
                          referencedADName, false,  xmlWriter);
            createElement(OBJECTTYPERELATIONADD_BEANPROPERTYNAME_ELEMENT, beanPropertyName, false,
                          xmlWriter);
            createElement(OBJECTTYPERELATIONADD_SUPPRESSBEANPROPERTY_ELEMENT,suppressBeanProperty,
                          xmlWriter);
            createElement(OBJECTTYPERELATIONADD_GROUPSPLIT_ELEMENT, groupSplit,
                          xmlWriter);
            createElement(OBJECTTYPERELATIONADD_GROUPNAME_ELEMENT, groupName, false,
                          xmlWriter);
            createElement(OBJECTTYPERELATIONADD_TOOLTIP_ELEMENT, toolTip, false, xmlWriter);
            createElement(OBJECTTYPERELATIONADD_FILTERABLE_ELEMENT, filterable, xmlWriter);
            // Closes the attributeDefinition, keeping one open and one close per loop iteration.
            xmlWriter.endElement();
        }
    }


    /**
     * generate reference elements for give relation data instance
     * @param relationData a relation data instance
     * @param xmlWriter a writer for output xml document
     * @throws IOException
     */
    private void generateReferenceXML(RelationData relationData, XMLFilterWriter xmlWriter)
            throws IOException
    {
        // Each ReferenceData becomes one reference element under the current relation; an empty
        // array adds none.
        ReferenceData[] references = relationData.getReference();
        for (int i = 0; i < references.length; i++) {
            ReferenceData reference = references[i];
            AppObjectId id = reference.getId();
            int deletionPolicyValue = reference.getDeletionPolicyValue();
            int demotionPolicyValue = reference.getDemotionPolicyValue();
            int exportPolicyValue = reference.getExportPolicyValue();
            int keyCount = reference.getKeyCount();
            int promotionPolicyValue = reference.getPromotionPolicyValue();
            ContentTypeRef referencedContentTypeId = reference.getReferencedContentType();
            int referenceTypeValue = reference.getReferenceTypeValue();
            int snapshotPolicyValue = reference.getSnapshotPolicyValue();
            xmlWriter.startElement(OBJECTTYPERELATIONREFERENCE_ELEMENT);
            if (id != null)
                xmlWriter.writeAttribute("mgmtId", id.toString());
            xmlWriter.startElementContent();
            createElement(OBJECTTYPERELATIONREFERENCE_DELETIONPOLICYVALUE_ELEMENT,
                          deletionPolicyValue, xmlWriter);
            createElement(OBJECTTYPERELATIONREFERENCE_DEMOTIONPOLICYVALUE_ELEMENT,
                          demotionPolicyValue, xmlWriter);
            createElement(OBJECTTYPERELATIONREFERENCE_EXPORTPOLICYVALUE_ELEMENT,
                          exportPolicyValue, xmlWriter);
            createElement(OBJECTTYPERELATIONREFERENCE_KEYCOUNT_ELEMENT, keyCount, xmlWriter);
            createElement(OBJECTTYPERELATIONREFERENCE_PROMOTIONPOLICYVALUE_ELEMENT,
                          promotionPolicyValue, xmlWriter);

            // The referenced content type is exported by its id string; when no content type is
            // set, null is passed instead, e.g. a reference without a target produces
            // createElement("referencedContentTypeId", null, false, ...).
            String cctypeId = (referencedContentTypeId != null) ? referencedContentTypeId.getId() : null;

            createElement(OBJECTTYPERELATIONREFERENCE_REFERENCEDCONTENTTYPEID_ELEMENT, cctypeId, false, xmlWriter);
            createElement(OBJECTTYPERELATIONREFERENCE_REFERENCETYPEVALUE_ELEMENT, referenceTypeValue,
                          xmlWriter);
            createElement(OBJECTTYPERELATIONREFERENCE_SNAPSHOTPOLICYVALUE_ELEMENT,
                          snapshotPolicyValue, xmlWriter);
            // Keys are nested inside the still-open reference, so this call must come before
            // endElement.
            generateKeyXML(reference, xmlWriter);
            xmlWriter.endElement();
        }
    }

    /**
     * generate key elements for given reference data
     * @param referenceData a reference data instance
     * @param xmlWriter a writer for output xml document
     * @throws IOException
     */
    private void generateKeyXML(ReferenceData referenceData, XMLFilterWriter xmlWriter)
            throws IOException
    {
        // Each KeyData becomes one key element holding its attribute definition name and its
        // sequence.
        KeyData[] keys = referenceData.getKey();
        for (int i = 0; i < keys.length; i++) {
            KeyData key = keys[i];
            AppObjectId id = key.getId();
            String attributeDefinitionName = key.getAttributeDefinitionName();
            int sequence = key.getSequence();
            xmlWriter.startElement(OBJECTTYPERELATIONREFERENCEKEY_ELEMENT);
            if (id != null)
                xmlWriter.writeAttribute("mgmtId", id.toString());

            xmlWriter.startElementContent();
            createElement(OBJECTTYPERELATIONREFERENCEKEY_ATTRDEFNAME_ELEMENT, attributeDefinitionName,
                          false, xmlWriter);
            // sequence uses the int overload and is passed with no guard, including a value of 0.
            createElement(OBJECTTYPERELATIONREFERENCEKEY_SEQUENCE_ELEMENT, sequence, xmlWriter);
            xmlWriter.endElement();
        }
    }
}
