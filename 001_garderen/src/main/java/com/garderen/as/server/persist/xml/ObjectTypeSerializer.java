/*
 * Serializes an object type definition to XML through an XMLFilterWriter. generateBeginXML opens
 * the objectType element, writes its attributes through the inherited extensible-object and VCM
 * helpers, and then starts element content. generateBodyXML writes the type's scalar settings as
 * child elements, then its attribute XML, then one relation element per relation. Each relation
 * nests its attribute definitions and then its references, and each reference nests its keys.
 * Every nested element is opened, given an optional mgmtId attribute, filled and closed by the
 * method that handles its level. The public constants hold the element names, so changing one
 * renames that tag in every export.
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
 * Relies on the superclass for the createElement overloads (a string with a flag, or a boolean or
 * int without one) and for the attribute helpers called in generateBeginXML and generateBodyXML.
 */
public class ObjectTypeSerializer extends ExtensibleApplicationObjectSerializer
{
  /**
   * Name of the root element opened in generateBeginXML; all body elements written below go inside
   * it.
   */
  public static final String OBJECTTYPE_ELEMENT = "objectType";
  public static final String OBJECTTYPE_DISPLAYNAME_ELEMENT = "displayName";
  public static final String OBJECTTYPE_ICONPATH_ELEMENT = "iconPath";
  public static final String OBJECTTYPE_DEFAULTLOGICALPATH_ELEMENT = "defaultLogicalPath";
  public static final String OBJECTTYPE_SITEAFFINITY_ELEMENT = "siteAffinity";

  /**
   * The workflow id elements carry the VCMGUID ids, not the workflow objects, and each id is null
   * when that workflow is unset.
   */
  public static final String OBJECTTYPE_WORKFLOWCREATEID_ELEMENT = "workflowCreateId";
  public static final String OBJECTTYPE_WORKFLOWEDITID_ELEMENT = "workflowEditId";
  /**
   * Despite the constant's name, the tag text is workflowTranslateId, and generateBodyXML writes
   * it after the multilingual share flags rather than beside the other two workflow ids.
   */
  public static final String OBJECTTYPE_WORKFLOWTRANSLATED_ELEMENT = "workflowTranslateId";
  public static final String OBJECTTYPE_JAVACLASSNAME_ELEMENT = "javaClassName";

  public static final String OBJECTTYPE_ELIGIBILITIESCLASSNAME_ELEMENT = "eligibilitiesClassName";

  public static final String OBJECTTYPE_DATASOURCELABEL_ELEMENT = "dataSourceLabel";
  public static final String OBJECTTYPE_USERAPPLURL_ELEMENT = "userApplURL";
  /**
   * Relation, attribute definition and reference elements repeat once per entry, unlike the
   * single-valued type settings above them.
   */
  public static final String OBJECTTYPE_RELATION_ELEMENT = "relation";
  public static final String OBJECTTYPE_ATTRIBUTEDEFINITION_ELEMENT = "attributeDefinition";

  public static final String OBJECTTYPE_EDITORSTYLE_ELEMENT = "editorStyle";
  public static final String OBJECTTYPE_SMALLICONPATH_ELEMENT = "smallIconPath";
  public static final String OBJECTTYPE_LARGEICONPATH_ELEMENT = "largeIconPath";
  public static final String OBJECTTYPE_WRAPPERSPEC_ELEMENT = "wrapperSpec";
  public static final String OBJECTTYPE_DEFAULT_THUMBNAILPATH_ELEMENT = "defaultThumbnailPath";
  /**
   * The multilingual flags are written as booleans, while the two ml folder settings are written
   * as strings, with set folder before custom folder class name.
   */
  public static final String OBJECTTYPE_MULTILINGUAL_ELEMENT = "multilingual";
  public static final String OBJECTTYPE_ML_INSTANCE_DEFAULT_ELEMENT = "mlInstanceDefault";
  public static final String OBJECTTYPE_ML_CUSTOMFOLDER_CLASSNAME_ELEMENT = "mlCustomFolderClassName";
  public static final String OBJECTTYPE_ML_SETFOLDER_ELEMENT = "mlSetFolder";
  public static final String OBJECTTYPE_ML_SHARECATEGORIES_ELEMENT = "mlShareCategories";
  public static final String OBJECTTYPE_ML_SHARECHANNELS_ELEMENT = "mlShareChannels";
  public static final String OBJECTTYPE_ML_SHARESCHEDULES_ELEMENT = "mlShareSchedules";
  public static final String OBJECTTYPE_TARGETABLE_ELEMENT = "targetable";

  // not supported now!
  protected boolean supportsTargetable()
  {
    // Returning false keeps the targetable element out of generateBodyXML; a subclass can override
    // this method to have it written.
    return false;
  }

  public static final String OBJECTTYPE_PERSISTENCETYPEVALUE_ELEMENT = "persistenceTypeValue";

  // not supported now!
  protected boolean supportsPersistenceType()
  {
    // Returning false keeps the type-level persistenceTypeValue out of the output, although
    // attribute definitions still write their own element with the same tag text on every entry.
    return false;
  }

  // ObjectTypeRelation constants
  public static final String OBJECTTYPERELATION_MINIMUM_ELEMENT = "minimum";
  /**
   * The tags minimum, maximum, displayName and beanPropertyName share their text with tags in
   * other groups; only the parent element tells them apart.
   */
  public static final String OBJECTTYPERELATION_MAXIMUM_ELEMENT = "maximum";
  public static final String OBJECTTYPERELATION_PARENTRELATION_ELEMENT = "parentRelation";
  public static final String OBJECTTYPERELATION_DISPLAYNAME_ELEMENT = "displayName";
  public static final String OBJECTTYPERELATION_BEANPROPERTYNAME_ELEMENT = "beanPropertyName";
  public static final String OBJECTTYPERELATION_SUPPRESSBEANPROPERTY_ELEMENT = "suppressBeanProperty";

  // ObjectTypeRelationAdd constants
  public static final String OBJECTTYPERELATIONADD_DISPLAYNAME_ELEMENT = "displayName";
  public static final String OBJECTTYPERELATIONADD_COLUMNSOURCE_ELEMENT = "columnSource";
  public static final String OBJECTTYPERELATIONADD_COMMENT_ELEMENT = "comment";
  public static final String OBJECTTYPERELATIONADD_HELPTEXT_ELEMENT = "helpText";
  public static final String OBJECTTYPERELATIONADD_LANGUAGE_ELEMENT = "language";
  public static final String OBJECTTYPERELATIONADD_ORDERING_ELEMENT = "ordering";
  public static final String OBJECTTYPERELATIONADD_EXTENSIBLEORDINAL_ELEMENT = "extensibleOrdinal";
  public static final String OBJECTTYPERELATIONADD_DATATYPEVALUE_ELEMENT = "dataTypeValue";
  public static final String OBJECTTYPERELATIONADD_REQUIRED_ELEMENT = "required";
  public static final String OBJECTTYPERELATIONADD_AUTOGEN_ELEMENT = "autoGen";
  public static final String OBJECTTYPERELATIONADD_WORKFLOWREQUIRED_ELEMENT = "workflowRequired";
  /**
   * The boolean key flag of an attribute definition uses the tag key, the same text as a reference
   * key element; they differ only by their parent element.
   */
  public static final String OBJECTTYPERELATIONADD_KEY_ELEMENT = "key";
  public static final String OBJECTTYPERELATIONADD_SEARCHABLE_ELEMENT = "searchable";
  public static final String OBJECTTYPERELATIONADD_SUMMARY_ELEMENT = "summary";
  public static final String OBJECTTYPERELATIONADD_VISIBLE_ELEMENT = "visible";
  public static final String OBJECTTYPERELATIONADD_DEFAULTLABEL_ELEMENT = "defaultLabel";
  public static final String OBJECTTYPERELATIONADD_ORDERBY_ELEMENT = "orderBy";
  public static final String OBJECTTYPERELATIONADD_ATTRIBUTETYPEVALUE_ELEMENT = "attributeTypeValue";
  public static final String OBJECTTYPERELATIONADD_WIDGETDATA_ELEMENT = "widgetData";
  public static final String OBJECTTYPERELATIONADD_WIDGETNAME_ELEMENT = "widgetName";
  public static final String OBJECTTYPERELATIONADD_REFERENCEDATTRIBUTEDEFINITIONNAME_ELEMENT = "referencedAttributeDefinitionName";
  public static final String OBJECTTYPERELATIONADD_BEANPROPERTYNAME_ELEMENT = "beanPropertyName";
  public static final String OBJECTTYPERELATIONADD_SUPPRESSBEANPROPERTY_ELEMENT = "suppressBeanProperty";
  public static final String OBJECTTYPERELATIONADD_GROUPSPLIT_ELEMENT = "groupSplit";
  public static final String OBJECTTYPERELATIONADD_GROUPNAME_ELEMENT = "groupName";
  public static final String OBJECTTYPERELATIONADD_TOOLTIP_ELEMENT = "toolTip";
  public static final String OBJECTTYPERELATIONADD_FILTERABLE_ELEMENT = "filterable";
  public static final String OBJECTTYPERELATIONADD_SHARABLE_ELEMENT = "sharable";
  public static final String OBJECTTYPERELATIONADD_TRANSLATABLE_ELEMENT = "translatable";
  public static final String OBJECTTYPERELATIONADD_METAKEY_ELEMENT = "metaKey";

  public static final String OBJECTTYPERELATIONADD_PERSISTENCETYPEVALUE_ELEMENT = "persistenceTypeValue";

  // ObjectTypeRelationReference constants
  public static final String OBJECTTYPERELATIONREFERENCE_ELEMENT = "reference";
  /**
   * Reference policy and type values are written as the raw ints held in ReferenceData, with no
   * mapping to names.
   */
  public static final String OBJECTTYPERELATIONREFERENCE_DELETIONPOLICYVALUE_ELEMENT = "deletionPolicyValue";
  public static final String OBJECTTYPERELATIONREFERENCE_DEMOTIONPOLICYVALUE_ELEMENT = "demotionPolicyValue";
  public static final String OBJECTTYPERELATIONREFERENCE_EXPORTPOLICYVALUE_ELEMENT = "exportPolicyValue";
  public static final String OBJECTTYPERELATIONREFERENCE_KEYCOUNT_ELEMENT = "keyCount";
  public static final String OBJECTTYPERELATIONREFERENCE_PROMOTIONPOLICYVALUE_ELEMENT = "promotionPolicyValue";
  /**
   * The element carries the referenced content type's id, not the reference object itself.
   */
  public static final String OBJECTTYPERELATIONREFERENCE_REFERENCEDCONTENTTYPEID_ELEMENT = "referencedContentTypeId";
  public static final String OBJECTTYPERELATIONREFERENCE_REFERENCETYPEVALUE_ELEMENT = "referenceTypeValue";
  public static final String OBJECTTYPERELATIONREFERENCE_SNAPSHOTPOLICYVALUE_ELEMENT = "snapshotPolicyValue";

  // ObjectTypeRelationReferenceKey constants
  public static final String OBJECTTYPERELATIONREFERENCEKEY_ELEMENT = "key";
  public static final String OBJECTTYPERELATIONREFERENCEKEY_ATTRDEFNAME_ELEMENT = "attributeDefinitionName";
  public static final String OBJECTTYPERELATIONREFERENCEKEY_SEQUENCE_ELEMENT = "sequence";

  /**
   * Opens the root element and writes its attributes; both helper calls must come before
   * startElementContent because attributes belong to the start tag. The process object must be an
   * ExtensibleApplicationObject, or the casts throw ClassCastException.
   */
  @Override
  protected void generateBeginXML(Object process, XMLFilterWriter xfw,
      IExportXMLControl exportControl) throws ApplicationException,
      AuthorizationException, ValidationException, IOException
  {
    xfw.startElement(OBJECTTYPE_ELEMENT);
    generateExtensibleApplicationObjectAttributes((ExtensibleApplicationObject) process, xfw);
    generateVCMAttributes((ExtensibleApplicationObject) process, xfw);
    xfw.startElementContent();
  }

  /**
   * Writes the object type's settings as children of the root element opened in generateBeginXML,
   * in the fixed order below, then the attribute XML, then the relations. Every value is read from
   * getData() into locals before any output is written. The process object must be an ObjectType,
   * or the cast throws ClassCastException.
   */
  @Override
  protected void generateBodyXML(Object process, XMLFilterWriter xfw,
      IExportXMLControl exportControl) throws ApplicationException,
      AuthorizationException, ValidationException, IOException
  {
    ObjectType objectType = (ObjectType) process;
    ObjectTypeData otData = objectType.getData();
    String name = otData.getName();
    String displayName = otData.getDisplayName();
    String description = otData.getDescription();
    String iconPath = otData.getIconPath();
    String defLogPath = otData.getDefaultLogicalPath();
    String dataSrcLabel = otData.getDataSourceLabel();
    boolean siteAffinity = otData.getSiteAffinity();
    VCMGUID workflowCreate=otData.getWorkflowCreate();
    VCMGUID workflowEdit=otData.getWorkflowEdit();
    VCMGUID workflowTranslate=otData.getWorkflowTranslate();
    String javaClassName=otData.getJavaClassName();
    String eligibilitiesClassName = otData.getEligibilitiesClassName();
    String userApplURL=otData.getUserApplURL();

    // Stays null when no create workflow is set, so getId is only called on a real VCMGUID; the
    // edit id below follows the same rule.
    String workflowCreateId=null;
    if (workflowCreate!=null)
       workflowCreateId = workflowCreate.getId();

    String workflowEditId=null;
    if (workflowEdit!=null)
      workflowEditId = workflowEdit.getId();



    String editorStyle = otData.getEditorStyle();
    String smallIconPath = otData.getSmallIconPath();
    String largeIconPath = otData.getLargeIconPath();
    String wrapperSpec = otData.getWrapperSpec();
    String defaultTHPath = otData.getDefaultThumbnailPath();
    boolean multiLingual = otData.getMultilingual();
    boolean mlInstanceDefault = otData.getMlInstanceDefault();
    String mlCustomFolderClassName = otData.getMlCustomFolderClassName();
    String mlSetFolder = otData.getMlSetFolder();
    boolean mlShareCategories = otData.getMlShareCategories();
    boolean mlShareChannels = otData.getMlShareChannels();
    boolean mlShareSchedules = otData.getMlShareSchedules();
    boolean targetable = otData.getTargetable();
    int persistenceTypeValue = otData.getPersistenceTypeValue();

    // name and description use literal tag text, not constants. Among the string fields only
    // description and wrapperSpec pass true as the createElement flag; every other string here
    // passes false.
    createElement("name", name, false, xfw);
    createElement(OBJECTTYPE_DISPLAYNAME_ELEMENT, displayName, false, xfw);
    createElement("description", description, true, xfw);
    createElement(OBJECTTYPE_ICONPATH_ELEMENT, iconPath, false, xfw);
    createElement(OBJECTTYPE_DEFAULTLOGICALPATH_ELEMENT, defLogPath, false, xfw);
    // Booleans and ints go through the createElement overloads that take no flag.
    createElement(OBJECTTYPE_SITEAFFINITY_ELEMENT, siteAffinity, xfw);
    createElement(OBJECTTYPE_WORKFLOWCREATEID_ELEMENT, workflowCreateId, false, xfw);
    createElement(OBJECTTYPE_WORKFLOWEDITID_ELEMENT, workflowEditId, false, xfw);
    createElement(OBJECTTYPE_JAVACLASSNAME_ELEMENT, javaClassName, false, xfw);
    createElement(OBJECTTYPE_ELIGIBILITIESCLASSNAME_ELEMENT, eligibilitiesClassName, false, xfw);
    createElement(OBJECTTYPE_DATASOURCELABEL_ELEMENT, dataSrcLabel, false, xfw);
    createElement(OBJECTTYPE_USERAPPLURL_ELEMENT, userApplURL, false, xfw);
    createElement(OBJECTTYPE_EDITORSTYLE_ELEMENT, editorStyle, false, xfw);
    createElement(OBJECTTYPE_SMALLICONPATH_ELEMENT, smallIconPath, false, xfw);
    createElement(OBJECTTYPE_LARGEICONPATH_ELEMENT, largeIconPath, false, xfw);
    createElement(OBJECTTYPE_DEFAULT_THUMBNAILPATH_ELEMENT, defaultTHPath, false, xfw);
    createElement(OBJECTTYPE_WRAPPERSPEC_ELEMENT, wrapperSpec, true, xfw);
    createElement(OBJECTTYPE_MULTILINGUAL_ELEMENT, multiLingual, xfw);
    createElement(OBJECTTYPE_ML_INSTANCE_DEFAULT_ELEMENT, mlInstanceDefault, xfw);
    createElement(OBJECTTYPE_ML_SETFOLDER_ELEMENT, mlSetFolder, false, xfw);
    createElement(OBJECTTYPE_ML_CUSTOMFOLDER_CLASSNAME_ELEMENT, mlCustomFolderClassName, false, xfw);
    createElement(OBJECTTYPE_ML_SHARECATEGORIES_ELEMENT, mlShareCategories, xfw);
    createElement(OBJECTTYPE_ML_SHARECHANNELS_ELEMENT, mlShareChannels, xfw);
    createElement(OBJECTTYPE_ML_SHARESCHEDULES_ELEMENT, mlShareSchedules, xfw);
    // The translate workflow id gets the same null guard inline and is written after the
    // multilingual flags, so it does not sit beside the other workflow ids.
    createElement(OBJECTTYPE_WORKFLOWTRANSLATED_ELEMENT, workflowTranslate == null ? null : workflowTranslate.getId(), false, xfw);
    // Both gates return false in this class, so neither targetable nor persistenceTypeValue
    // reaches the output unless a subclass overrides the gate; the values are still read above.
    if (supportsTargetable())
      createElement(OBJECTTYPE_TARGETABLE_ELEMENT, targetable, xfw);
    if (supportsPersistenceType())
      createElement(OBJECTTYPE_PERSISTENCETYPEVALUE_ELEMENT, persistenceTypeValue, xfw);

    // Attribute XML comes after every scalar child and before any relation element, so relations
    // are always the last children of the root.
    generateAttributedObjectAttributeXML(objectType, xfw);
    generateRelationXML(objectType, xfw);
  }

  /**
   * Writes one relation element per RelationData in array order; an empty array writes nothing.
   * Each element holds the relation's own settings, then its attribute definitions, then its
   * references.
   */
  private void generateRelationXML(ObjectType process, XMLFilterWriter xfw)
      throws IOException
  {
    ObjectTypeData otData = process.getData();
    RelationData[] rels = otData.getRelation();
    for (int r = 0; r < rels.length; r++)
    {
      RelationData rel = rels[r];
      AppObjectId apId = rel.getId();
      String name = rel.getName();
      String parentRelation = rel.getParentRelation();
      String displayName = rel.getDisplayName();
      rel.getSchema();
      int minimum = rel.getMinimum();
      int maximum = rel.getMaximum();
      String beanPropertyName = rel.getBeanPropertyName();
      boolean suppressBeanProperty = rel.getSuppressBeanProperty();

      xfw.startElement(OBJECTTYPE_RELATION_ELEMENT);
      // mgmtId is written only when the relation has an id, and like any attribute it has to
      // precede startElementContent.
      if (apId != null)
        xfw.writeAttribute("mgmtId", apId.getId());
      xfw.startElementContent();
      // parentRelation is written before name here, whereas attribute definitions, references and
      // keys each follow their own order.
      createElement(OBJECTTYPERELATION_PARENTRELATION_ELEMENT, parentRelation,
          false, xfw);
      createElement("name", name, false, xfw);
      createElement(OBJECTTYPERELATION_DISPLAYNAME_ELEMENT, displayName, false,
          xfw);
      createElement(OBJECTTYPERELATION_MINIMUM_ELEMENT, minimum, xfw);
      createElement(OBJECTTYPERELATION_MAXIMUM_ELEMENT, maximum, xfw);
      createElement(OBJECTTYPERELATION_BEANPROPERTYNAME_ELEMENT, beanPropertyName, false, xfw);
      createElement(OBJECTTYPERELATION_SUPPRESSBEANPROPERTY_ELEMENT, suppressBeanProperty, xfw);

      // The nested writers run before endElement so their elements land inside this relation;
      // moving endElement above them would make them siblings of the relation instead.
      generateAttributeDefinitionXML(rel, xfw);
      generateReferenceXML(rel, xfw);
      xfw.endElement();
    }
  }

  /**
   * Writes one attributeDefinition element per definition the relation returns for
   * AttributeType.ALL, in that order. Every field is written on each element with no gate, so
   * unlike the type level the persistence type value always appears.
   */
  private void generateAttributeDefinitionXML(RelationData rel,
      XMLFilterWriter xfw) throws IOException
  {
    AttributeDefinitionData[] attribDefs = rel
        .getAttributeDefinition(AttributeType.ALL);
    for (int i = 0; i < attribDefs.length; i++)
    {
      AttributeDefinitionData attribData = attribDefs[i];
      AppObjectId apId = attribData.getId();
      String name = attribData.getName();
      String displayName = attribData.getDisplayName();
      String columnSource = attribData.getColumnSource();
      int ordering = attribData.getOrdering();
      int extensibleOrdinal = attribData.getExtensibleOrdinal();
      int dataTypeValue = attribData.getDataTypeValue();
      boolean required = attribData.getRequired();
      boolean autoGen = attribData.getAutoGen();
      boolean workFlowRequired = attribData.getWorkFlowRequired();
      boolean key = attribData.getKey();
      boolean searchable = attribData.getSearchable();
      boolean summary = attribData.getSummary();
      boolean visible = attribData.getVisible();
      boolean defaultLabel = attribData.getDefaultLabel();
      boolean orderBy = attribData.getOrderBy();
      int attributeTypeValue = attribData.getAttributeTypeValue();
      String widgetData = attribData.getWidgetData();
      String widgetName = attribData.getWidgetName();
      String comment = attribData.getComment();
      String helpText = attribData.getHelpText();
      String lang = attribData.getLanguage();
      String referencedADName = attribData.getReferencedAttributeDefinitionName();
      String beanPropName = attribData.getBeanPropertyName();
      boolean suppressBeanProperty = attribData.getSuppressBeanProperty();
      String groupName = attribData.getGroupName();
      boolean groupSplit = attribData.getGroupSplit();
      String toolTip = attribData.getToolTip();
      boolean filterable = attribData.getFilterable();
      boolean sharable = attribData.getSharable();
      boolean translatable = attribData.getTranslatable();
      String metaKey = attribData.getMetaKey();
      int pType = attribData.getPersistenceTypeValue();

      // Same pattern as relations: open the element, add mgmtId only when an id exists, then start
      // content.
      xfw.startElement(OBJECTTYPE_ATTRIBUTEDEFINITION_ELEMENT);
      if (apId != null)
        xfw.writeAttribute("mgmtId", apId.getId());
      xfw.startElementContent();

      createElement("name", name, false, xfw);
      createElement(OBJECTTYPERELATIONADD_DISPLAYNAME_ELEMENT, displayName, false, xfw);
      createElement(OBJECTTYPERELATIONADD_COLUMNSOURCE_ELEMENT, columnSource, false, xfw);
      // comment and widgetData pass true as the createElement flag, like description and
      // wrapperSpec at type level; the other strings here pass false.
      createElement(OBJECTTYPERELATIONADD_COMMENT_ELEMENT, comment, true, xfw);
      createElement(OBJECTTYPERELATIONADD_HELPTEXT_ELEMENT, helpText, false, xfw);
      createElement(OBJECTTYPERELATIONADD_LANGUAGE_ELEMENT, lang, false, xfw);
      createElement(OBJECTTYPERELATIONADD_ORDERING_ELEMENT, ordering, xfw);
      createElement(OBJECTTYPERELATIONADD_EXTENSIBLEORDINAL_ELEMENT, extensibleOrdinal,
          xfw);
      createElement(OBJECTTYPERELATIONADD_DATATYPEVALUE_ELEMENT, dataTypeValue, xfw);
      createElement(OBJECTTYPERELATIONADD_REQUIRED_ELEMENT, required, xfw);
      createElement(OBJECTTYPERELATIONADD_AUTOGEN_ELEMENT, autoGen, xfw);
      createElement(OBJECTTYPERELATIONADD_WORKFLOWREQUIRED_ELEMENT, workFlowRequired,
          xfw);
      createElement(OBJECTTYPERELATIONADD_KEY_ELEMENT, key, xfw);
      createElement(OBJECTTYPERELATIONADD_SEARCHABLE_ELEMENT, searchable, xfw);
      createElement(OBJECTTYPERELATIONADD_SUMMARY_ELEMENT, summary, xfw);
      createElement(OBJECTTYPERELATIONADD_VISIBLE_ELEMENT, visible, xfw);
      createElement(OBJECTTYPERELATIONADD_DEFAULTLABEL_ELEMENT, defaultLabel, xfw);
      createElement(OBJECTTYPERELATIONADD_ORDERBY_ELEMENT, orderBy, xfw);
      createElement(OBJECTTYPERELATIONADD_ATTRIBUTETYPEVALUE_ELEMENT, attributeTypeValue,
          xfw);
      createElement(OBJECTTYPERELATIONADD_WIDGETNAME_ELEMENT, widgetName, false, xfw);
      createElement(OBJECTTYPERELATIONADD_WIDGETDATA_ELEMENT, widgetData, true, xfw);
      createElement(OBJECTTYPERELATIONADD_REFERENCEDATTRIBUTEDEFINITIONNAME_ELEMENT, referencedADName, false, xfw);
      createElement(OBJECTTYPERELATIONADD_BEANPROPERTYNAME_ELEMENT, beanPropName, false, xfw);
      createElement(OBJECTTYPERELATIONADD_SUPPRESSBEANPROPERTY_ELEMENT, suppressBeanProperty, xfw);
      createElement(OBJECTTYPERELATIONADD_GROUPSPLIT_ELEMENT, groupSplit, xfw);
      createElement(OBJECTTYPERELATIONADD_GROUPNAME_ELEMENT, groupName, false, xfw);
      createElement(OBJECTTYPERELATIONADD_TOOLTIP_ELEMENT, toolTip, false, xfw);
      createElement(OBJECTTYPERELATIONADD_FILTERABLE_ELEMENT, filterable, xfw);
      createElement(OBJECTTYPERELATIONADD_SHARABLE_ELEMENT, sharable, xfw);
      createElement(OBJECTTYPERELATIONADD_TRANSLATABLE_ELEMENT, translatable, xfw);
      createElement(OBJECTTYPERELATIONADD_METAKEY_ELEMENT, metaKey, false, xfw);
      createElement(OBJECTTYPERELATIONADD_PERSISTENCETYPEVALUE_ELEMENT, pType, xfw);

      xfw.endElement();
    }
  }

  /**
   * Writes one reference element per ReferenceData: the policy and type ints, the referenced
   * content type id, then the nested key elements, closing each reference only after its keys.
   */
  private void generateReferenceXML(RelationData rel, XMLFilterWriter xfw)
      throws IOException
  {
    ReferenceData[] references = rel.getReference();
    // An empty reference array writes no reference element, leaving the relation with only its
    // settings and attribute definitions.
    for (int i = 0; i < references.length; i++)
    {
      ReferenceData reference = references[i];
      AppObjectId apId = reference.getId();
      int deletionPolicyValue = reference.getDeletionPolicyValue();
      int demotionPolicyValue = reference.getDemotionPolicyValue();
      int exportPolicyValue = reference.getExportPolicyValue();
      int keyCount = reference.getKeyCount();
      int promotionPolicyValue = reference.getPromotionPolicyValue();
      ContentTypeRef referencedContentTypeId = reference
          .getReferencedContentType();
      int referenceTypeValue = reference.getReferenceTypeValue();
      int snapshotPolicyValue = reference.getSnapshotPolicyValue();

      xfw.startElement(OBJECTTYPERELATIONREFERENCE_ELEMENT);
      if (apId != null)
        xfw.writeAttribute("mgmtId", apId.getId());
      xfw.startElementContent();
      createElement(OBJECTTYPERELATIONREFERENCE_DELETIONPOLICYVALUE_ELEMENT, deletionPolicyValue, xfw);
      createElement(OBJECTTYPERELATIONREFERENCE_DEMOTIONPOLICYVALUE_ELEMENT, demotionPolicyValue, xfw);
      createElement(OBJECTTYPERELATIONREFERENCE_EXPORTPOLICYVALUE_ELEMENT, exportPolicyValue, xfw);
      createElement(OBJECTTYPERELATIONREFERENCE_KEYCOUNT_ELEMENT, keyCount, xfw);
      createElement(OBJECTTYPERELATIONREFERENCE_PROMOTIONPOLICYVALUE_ELEMENT, promotionPolicyValue, xfw);
      // A reference with no content type passes null here instead of calling getId on a missing
      // ref.
      createElement(OBJECTTYPERELATIONREFERENCE_REFERENCEDCONTENTTYPEID_ELEMENT, referencedContentTypeId != null ? referencedContentTypeId.getId():null, false, xfw);
      createElement(OBJECTTYPERELATIONREFERENCE_REFERENCETYPEVALUE_ELEMENT, referenceTypeValue, xfw);
      createElement(OBJECTTYPERELATIONREFERENCE_SNAPSHOTPOLICYVALUE_ELEMENT, snapshotPolicyValue, xfw);
      // Keys are written before endElement so they nest inside this reference rather than after
      // it.
      generateKeyXML(reference, xfw);
      xfw.endElement();
    }
  }

  /**
   * Writes one key element per KeyData in array order, each holding the attribute definition name
   * and the sequence int, with an mgmtId attribute when the key has an id. The sequence is copied
   * as stored, not renumbered from the loop index.
   */
  private void generateKeyXML(ReferenceData reference, XMLFilterWriter xfw)
      throws IOException
  {

    KeyData[] keys = reference.getKey();
    for (int i = 0; i < keys.length; i++)
    {
      KeyData key = keys[i];
      AppObjectId apId = key.getId();
      String attributeDefName = key.getAttributeDefinitionName();
      int sequence = key.getSequence();

      xfw.startElement(OBJECTTYPERELATIONREFERENCEKEY_ELEMENT);
      if (apId != null)
        xfw.writeAttribute("mgmtId", apId.getId());
      xfw.startElementContent();
      createElement(OBJECTTYPERELATIONREFERENCEKEY_ATTRDEFNAME_ELEMENT, attributeDefName, false, xfw);
      createElement(OBJECTTYPERELATIONREFERENCEKEY_SEQUENCE_ELEMENT, sequence, xfw);
      xfw.endElement();
    }
  }
}
