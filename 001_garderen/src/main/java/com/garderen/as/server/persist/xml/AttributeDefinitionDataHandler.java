/*
 * Builds or updates an attribute definition from one XML element, with its parsed child values
 * driving the work. The base handler's getInstance first calls findInstance, which looks the
 * definition up by its name element in the relation given to setRelation, or else calls
 * newInstance for an empty AttributeDefinitionData. populateInstance then copies every element
 * that is present onto that object, so absent elements leave a found definition's fields as they
 * were. Each element's type comes from getValueElementType, and populateInstance's casts to
 * Integer and Boolean depend on that mapping staying in step.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.common.util.WCMTinyMCEUpgradeUtil;
import com.garderen.util.VgnException;

import java.util.HashSet;

public class AttributeDefinitionDataHandler extends AsObjectXmlHandler {

	/**
	 * Relation searched by findInstance; while null, every import creates a new definition.
	 */
	private RelationData _relationData = null;

	public AttributeDefinitionDataHandler(IImportXMLControl importControl) {
		super(importControl);
	}

	/**
	 * Must be called before getInstance or importObject for an existing definition to be found and
	 * updated rather than duplicated.
	 */
	public void setRelation(RelationData relationData) {
		_relationData = relationData;
	}

	/**
	 * The element carries XML attributes, which populateInstance reads through
	 * hasAttributeValue("mgmtId").
	 */
	public boolean isAttributed() throws VgnException {
		return true;
	}

	/**
	 * Populates the array of valid value element names.
	 * @param elementNames an array to which the valid element names will be added
	 * @exception VgnException a {@link VgnException} being processed
	 */
	protected void populateValueElementNames(HashSet elementNames) throws VgnException {
		// Base names go in first, so this set only adds to them; a child element missing here is
		// not read as a value element.
		super.populateValueElementNames(elementNames);
		elementNames.add("referencedAttributeDefinitionName"); //string
		elementNames.add("name");  //string
		elementNames.add("displayName");  //string
		elementNames.add("columnSource");  //string
		elementNames.add("widgetData");  //string
		elementNames.add("helpText");  //string
		elementNames.add("comment");  //string
		elementNames.add("language");  //string
		elementNames.add("ordering");  //int
		elementNames.add("extensibleOrdinal");  //int
		elementNames.add("required");  //boolean
		elementNames.add("autoGen"); //boolean
		elementNames.add("workflowRequired"); //boolean
		elementNames.add("dataTypeValue"); //int
		elementNames.add("widgetName"); //string
		elementNames.add("key"); //boolean
		elementNames.add("searchable"); //boolean
		elementNames.add("summary"); //boolean
		elementNames.add("visible"); //boolean
		elementNames.add("defaultLabel"); //boolean
		elementNames.add("orderBy"); //boolean
		elementNames.add("attributeTypeValue"); //int
		elementNames.add("beanPropertyName"); //string
		elementNames.add("suppressBeanProperty"); //boolean
		elementNames.add("groupSplit"); //boolean
		// From here on the trailing type notes stop; groupName, toolTip and metaKey fall through
		// to the string default and persistenceTypeValue is mapped to INT below.
		elementNames.add("groupName");
		elementNames.add("toolTip");
		elementNames.add("filterable");
		elementNames.add("sharable");
		elementNames.add("translatable");
		elementNames.add("metaKey");
		elementNames.add("persistenceTypeValue");
	}

	/**
	 * Chooses the type the base class passes to getValueFromString, so "ordering" with text "3"
	 * arrives as an Integer and "required" as a Boolean.
	 */
	public Object getValueElementType(String elementName) throws VgnException {
		if (elementName.equals("ordering")
				|| elementName.equals("extensibleOrdinal")
				|| elementName.equals("dataTypeValue")
				|| elementName.equals("attributeTypeValue")
				|| elementName.equals("persistenceTypeValue")) {
			return DataType.INT;
		} else if (elementName.equals("required")
			|| elementName.equals("autoGen")
			|| elementName.equals("workflowRequired")
			|| elementName.equals("key")
			|| elementName.equals("searchable")
			|| elementName.equals("summary")
			|| elementName.equals("visible")
			|| elementName.equals("defaultLabel")
			|| elementName.equals("orderBy")
				|| elementName.equals("suppressBeanProperty")
				|| elementName.equals("groupSplit")
				|| elementName.equals("filterable")
				|| elementName.equals("sharable")
				|| elementName.equals("translatable")) {
			return DataType.BOOLEAN;
		} else {
			// Every other name, including the text fields, falls back to the base type, which is
			// STRING.
			return super.getValueElementType(elementName);
		}
	}

	/**
	 * Returns null to make getInstance fall back to newInstance, when there is no relation or when
	 * the name element is absent or empty.
	 */
	public Object findInstance() throws VgnException {
		if (_relationData == null) {
			return null;
		}
		if (hasElementValue("name") == false) {
			return null;
		}
		String name = (String) getElementValue("name");
		if (name == null || name.length() == 0) {
			return null;
		}

		// A non-null result makes isNewInstance false for this import.
		return _relationData.getAttributeDefinition(name);
	}

	public Object newInstance() throws VgnException {
		return new AttributeDefinitionData();
	}

	/**
	 * The base call comes first to handle the nested acl element when ACLs are supported and
	 * enabled.
	 */
	public void populateInstance(Object obj) throws VgnException {
		super.populateInstance(obj);
		AttributeDefinitionData attributeDefinitionData = (AttributeDefinitionData) obj;
		// The management id is an XML attribute on the element itself, not a child value element.
		if (hasAttributeValue("mgmtId")) {
			AppObjectId id = new AppObjectId((String) getAttributeValue("mgmtId"));
			attributeDefinitionData.setId(id);
		}
		if (hasElementValue("referencedAttributeDefinitionName")) {
			String refAttrDefName = (String) getElementValue("referencedAttributeDefinitionName");
			// An empty element clears the reference by storing null instead of an empty string.
			if (refAttrDefName.length() == 0) {
				refAttrDefName = null;
			}
			attributeDefinitionData.setReferencedAttributeDefinition(refAttrDefName);
		}
		// Unlike helpText and the other optional texts, name, displayName and columnSource keep an
		// empty string as given.
		if (hasElementValue("name")) {
			attributeDefinitionData.setName((String) getElementValue("name"));
		}
		if (hasElementValue("displayName")) {
			attributeDefinitionData.setDisplayName((String) getElementValue("displayName"));
		}
		if (hasElementValue("columnSource")) {
			attributeDefinitionData.setColumnSource((String) getElementValue("columnSource"));
		}
		if (hasElementValue("helpText")) {
			String helpText = (String) getElementValue("helpText");
			if (helpText.length() == 0) {
				helpText = null;
			}
			attributeDefinitionData.setHelpText(helpText);
		}
		if (hasElementValue("comment")) {
			String comment = (String) getElementValue("comment");
			if (comment.length() == 0) {
				comment = null;
			}
			attributeDefinitionData.setComment(comment);
		}
		if (hasElementValue("language")) {
			String language = (String) getElementValue("language");
			if (language.length() == 0) {
				language = null;
			}
			attributeDefinitionData.setLanguage(language);
		}
		if (hasElementValue("ordering")) {
			// The cast holds only while "ordering" stays mapped to INT in getValueElementType.
			attributeDefinitionData.setOrdering(((Integer) getElementValue("ordering")));
		}
		if (hasElementValue("extensibleOrdinal")) {
			attributeDefinitionData.setExtensibleOrdinal(((Integer) getElementValue("extensibleOrdinal")));
		}
		if (hasElementValue("required")) {
			attributeDefinitionData.setRequired(((Boolean) getElementValue("required")));
		}
		if (hasElementValue("autoGen")) {
			attributeDefinitionData.setAutoGen(((Boolean) getElementValue("autoGen")));
		}
		if (hasElementValue("workflowRequired")) {
			attributeDefinitionData.setWorkFlowRequired(((Boolean) getElementValue("workflowRequired")));
		}
		if (hasElementValue("dataTypeValue")) {
			// Data and attribute types are stored as primitive ints, so the Integer is unboxed
			// here.
			attributeDefinitionData.setDataType(((Integer) getElementValue("dataTypeValue")).intValue());
		}
		// widgetName must be read before widgetData, because the widget check below depends on it;
		// with no widgetName element the check gets an empty string.
		String widgetName = "";
		if (hasElementValue("widgetName")) {
			widgetName = (String) getElementValue("widgetName");
			if (widgetName.length() == 0) {
				widgetName = null;
			}
			attributeDefinitionData.setWidgetName(widgetName);
		}
		if (hasElementValue("widgetData")) {
			String widgetData = (String) getElementValue("widgetData");
			// The widget data is transformed only when all three checks pass: matching widget
			// type, transformation needed, and data transformable.
			if (WCMTinyMCEUpgradeUtil.isWidgetType(widgetName)) {
				if (WCMTinyMCEUpgradeUtil.requiresTransformation(widgetData)){
					if(WCMTinyMCEUpgradeUtil.isTransformable(widgetData)){
						widgetData = WCMTinyMCEUpgradeUtil.transform(widgetData);
					}
				}
			}
			// Legacy editor configuration; widgetData whose tinyMCEConfig parameter matches this
			// exact text is rewritten to the current form below.
			String tinyMCEConfigForV3Version= "{\n" +
				"\ttheme:\"modern\",\n" +
				"\tplugins:[\"inlinelinksmedia\",\"advlist autolink code lists link image charmap print preview anchor\"," +
				"\"insertdatetime media table contextmenu paste\"],\n" +
				"\ttoolbar1:\"bold,italic,underline,strikethrough, alignleft, aligncenter, alignright, alignjustify," +
				"bullist,numlist,outdent,indent,blockquote\",\n" +
				"\ttoolbar2:inlineLinksMediaCommandArray.toString(),\n" +
				"\tconvert_urls:false,\n" +
				"\textended_valid_elements:\"script[src|type|language],img[*],a[*]\"\n" +
				"}";
			// Differs from the legacy text in the theme value and in separating toolbar1 buttons
			// with spaces, so "bold,italic" becomes "bold italic".
			String tinyMCECurrentConfig= "{\n" +
				"\ttheme:\"silver\",\n" +
				"\tplugins:[\"inlinelinksmedia\",\"advlist autolink code lists link image charmap print preview anchor\"," +
				"\"insertdatetime media table contextmenu paste\"],\n" +
				"\ttoolbar1:\"bold italic underline strikethrough  alignleft  aligncenter  alignright  alignjustify " +
				"bullist numlist outdent indent blockquote\",\n" +
				"\ttoolbar2:inlineLinksMediaCommandArray.toString(),\n" +
				"\tconvert_urls:false,\n" +
				"\textended_valid_elements:\"script[src|type|language],img[*],a[*]\"\n" +
				"}";
			// This check runs whatever the widget type, and only an exact match of the whole
			// legacy configuration is replaced.
			if(WCMTinyMCEUpgradeUtil.containsParameter(widgetData, "tinyMCEConfig", tinyMCEConfigForV3Version)){
				widgetData = WCMTinyMCEUpgradeUtil.modifyWidgetData(widgetData, "tinyMCEConfig", tinyMCECurrentConfig);
			}
			// Emptiness is tested after both rewrites, so data left empty is stored as null.
			if (widgetData.length() == 0) {
				widgetData = null;
			}
			attributeDefinitionData.setWidgetData(widgetData);

		}
		if (hasElementValue("key")) {
			attributeDefinitionData.setKey(((Boolean) getElementValue("key")));
		}
		if (hasElementValue("searchable")) {
			attributeDefinitionData.setSearchable(((Boolean) getElementValue("searchable")));
		}
		if (hasElementValue("summary")) {
			attributeDefinitionData.setSummary(((Boolean) getElementValue("summary")));
		}
		if (hasElementValue("visible")) {
			attributeDefinitionData.setVisible(((Boolean) getElementValue("visible")));
		}
		if (hasElementValue("defaultLabel")) {
			attributeDefinitionData.setDefaultLabel(((Boolean) getElementValue("defaultLabel")));
		}
		if (hasElementValue("orderBy")) {
			attributeDefinitionData.setOrderBy(((Boolean) getElementValue("orderBy")));
		}
		if (hasElementValue("attributeTypeValue")) {
			attributeDefinitionData.setAttributeType(((Integer) getElementValue("attributeTypeValue")).intValue());
		}
		if (hasElementValue("beanPropertyName")) {
			attributeDefinitionData.setBeanPropertyName((String)getElementValue("beanPropertyName"));
		}
		if (hasElementValue("suppressBeanProperty")) {
			attributeDefinitionData.setSuppressBeanProperty(((Boolean) getElementValue("suppressBeanProperty")));
		}
		if (hasElementValue("groupSplit")) {
			attributeDefinitionData.setGroupSplit(((Boolean)getElementValue("groupSplit")));
		}
		if (hasElementValue("groupName")) {
			attributeDefinitionData.setGroupName((String)getElementValue("groupName"));
		}
		if (hasElementValue("toolTip")) {
			// An empty tool tip is stored as null, like helpText, comment and language.
			String toolTip = (String) getElementValue("toolTip");
			if (toolTip.length() == 0) {
				toolTip = null;
			}
			attributeDefinitionData.setToolTip(toolTip);
		}
		if (hasElementValue("filterable")) {
			attributeDefinitionData.setFilterable(((Boolean)getElementValue("filterable")));
		}
		if (hasElementValue("sharable")) {
			attributeDefinitionData.setSharable(((Boolean)getElementValue("sharable")));
		}
		if (hasElementValue("translatable")) {
			attributeDefinitionData.setTranslatable(((Boolean) getElementValue("translatable")));
		}
		if (hasElementValue("metaKey")) {
			attributeDefinitionData.setMetaKey((String) getElementValue("metaKey"));
		}
		if (hasElementValue("persistenceTypeValue")) {
			// Stored without intValue, unlike the data and attribute types, so the setter takes
			// the boxed Integer.
			attributeDefinitionData.setPersistenceTypeValue(((Integer) getElementValue("persistenceTypeValue")));
		}
	}
}
