/*
 * Imports an AttributeDefinitionData from XML. It registers 28 value elements, types four of them
 * as INT and twelve as BOOLEAN, and leaves the other twelve as STRING. findInstance reuses a
 * definition of the same name from the RelationData given through setRelation and otherwise leaves
 * getInstance to create a new one. populateInstance then copies each element that is present onto
 * the object, so absent elements leave existing values untouched, which matters when an existing
 * definition is updated.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

/**
*	Imports attribute definition data from XML.
*/
public class AttributeDefinitionDataHandler extends AsObjectXmlHandler
{
	/**
	 * Lookup source for existing definitions; while it is null findInstance never matches, so
	 * every import creates a new AttributeDefinitionData.
	 */
	private RelationData 					_relationData = null;

	public AttributeDefinitionDataHandler(IImportXMLControl importControl)
	{
		super(importControl);
	}

	public void setRelation (RelationData relationData)
	{
		_relationData = relationData;
	}

	public boolean isAttributed() throws VgnException
	{
		return true;
	}


	/**
	 * These names are registered as value elements; getValueElementType below assigns the type
	 * used to convert each element's text.
	 */
	protected void populateValueElementNames (HashSet elementNames) throws VgnException
	{
		super.populateValueElementNames( elementNames );
		elementNames.add( "referencedAttributeDefinitionName");
		elementNames.add( "name");
		elementNames.add( "displayName");
		elementNames.add( "columnSource");
		elementNames.add( "widgetData");
		elementNames.add( "helpText");
		elementNames.add( "comment");
		elementNames.add( "language");
		elementNames.add( "ordering");
		elementNames.add( "extensibleOrdinal");
		elementNames.add( "required");
		elementNames.add( "autoGen");
		elementNames.add( "workflowRequired");
		elementNames.add( "dataTypeValue");
		elementNames.add( "widgetName");
		elementNames.add( "key");
		elementNames.add( "searchable");
		elementNames.add( "summary");
		elementNames.add( "visible");
		elementNames.add( "defaultLabel");
		elementNames.add( "orderBy");
		elementNames.add( "attributeTypeValue");
		elementNames.add( "beanPropertyName");
		elementNames.add( "suppressBeanProperty");
		elementNames.add( "groupSplit");
		elementNames.add( "groupName");
		elementNames.add( "toolTip");
		elementNames.add( "filterable");
	}

	public Object getValueElementType (String elementName) throws VgnException
	{
		// populateInstance casts these elements to Integer and the ones in the next branch to
		// Boolean, so a name moved between branches must also change its cast there; for example
		// <ordering>3</ordering> is converted as INT and read back through intValue() as 3.
		if 	(
				(elementName.equals("ordering")) ||
				(elementName.equals("extensibleOrdinal")) ||
				(elementName.equals("dataTypeValue")) ||
				(elementName.equals("attributeTypeValue"))
			)
		{
			return DataType.INT;
		}
		else if
				(
					(elementName.equals("required")) ||
					(elementName.equals("autoGen")) ||
					(elementName.equals("workflowRequired")) ||
					(elementName.equals("key")) ||
					(elementName.equals("searchable")) ||
					(elementName.equals("summary")) ||
					(elementName.equals("visible")) ||
					(elementName.equals("defaultLabel")) ||
					(elementName.equals("orderBy")) ||
					(elementName.equals("suppressBeanProperty")) ||
					(elementName.equals("groupSplit")) ||
					(elementName.equals("filterable"))
				)
			{
				return DataType.BOOLEAN;
			}
		else
			return super.getValueElementType(elementName);
	}


	public Object findInstance () throws VgnException
	{
		// Null is returned, so a new instance is created, when there is no relation, no "name"
		// element or an empty name; a non-empty name the relation does not know may also come back
		// null with the same effect.
		if ( _relationData == null )
			return null;

		if ( ! hasElementValue("name") )
			return null;

		String name = (String)getElementValue("name");

		if ((name == null) || (name.length() == 0))
			return null;

		return _relationData.getAttributeDefinition(name);
	}


	public Object newInstance () throws VgnException
	{
		return new AttributeDefinitionData();
	}


	public void populateInstance (Object obj) throws VgnException
	{
		// This class does not override supportsAcl, so the inherited step applies no ACL here.
		super.populateInstance( obj );

		AttributeDefinitionData attributeDefinitionData = (AttributeDefinitionData)obj;
		
		// mgmtId is read from an XML attribute, not a child element, and is wrapped in an
		// AppObjectId before it is set.
		if ( hasAttributeValue("mgmtId") )
		{
			AppObjectId id = new AppObjectId ((String)getAttributeValue("mgmtId"));
			attributeDefinitionData.setId( id );
		}

		// An empty string becomes null here and for widgetData, helpText, comment, language,
		// widgetName and toolTip, while name, displayName, columnSource, beanPropertyName and
		// groupName keep the empty string as given.
		if (hasElementValue("referencedAttributeDefinitionName"))
		{
			String refAttrDefName = (String)getElementValue("referencedAttributeDefinitionName");
				if ( refAttrDefName.length() == 0)
					refAttrDefName = null;
			attributeDefinitionData.setReferencedAttributeDefinition( refAttrDefName );
		}

		if (hasElementValue("name"))
			attributeDefinitionData.setName((String)getElementValue("name"));

		if (hasElementValue("displayName"))
			attributeDefinitionData.setDisplayName((String)getElementValue("displayName"));

		if (hasElementValue("columnSource"))
			attributeDefinitionData.setColumnSource((String)getElementValue("columnSource"));

		if (hasElementValue("widgetData"))
		{
			String widgetData = (String)getElementValue("widgetData");
				if ( widgetData.length() == 0)
					widgetData = null;
			attributeDefinitionData.setWidgetData( widgetData );
		}

		if (hasElementValue("helpText"))
		{
			String helpText = (String)getElementValue("helpText");
				if ( helpText.length() == 0)
					helpText = null;
			attributeDefinitionData.setHelpText( helpText );
		}

		if (hasElementValue("comment"))
		{
			String comment = (String)getElementValue("comment");
				if ( comment.length() == 0)
					comment = null;
			attributeDefinitionData.setComment( comment );
		}

		if (hasElementValue("language"))
		{
			String language = (String)getElementValue("language");
				if ( language.length() == 0)
					language = null;
			attributeDefinitionData.setLanguage( language );
		}

		// Casts to Integer because getValueElementType maps this element to DataType.INT; the same
		// holds for extensibleOrdinal, dataTypeValue and attributeTypeValue.
		if (hasElementValue("ordering"))
			attributeDefinitionData.setOrdering(((Integer)getElementValue("ordering")).intValue());

		if (hasElementValue("extensibleOrdinal"))
			attributeDefinitionData.setExtensibleOrdinal(((Integer)getElementValue("extensibleOrdinal")).intValue());

		// This Boolean cast, and the ones below, depend on the BOOLEAN mapping in
		// getValueElementType.
		if (hasElementValue("required"))
			attributeDefinitionData.setRequired(((Boolean)getElementValue("required")).booleanValue());

		if (hasElementValue("autoGen"))
			attributeDefinitionData.setAutoGen(((Boolean)getElementValue("autoGen")).booleanValue());

		if (hasElementValue("workflowRequired"))
			attributeDefinitionData.setWorkFlowRequired(((Boolean)getElementValue("workflowRequired")).booleanValue());

		if (hasElementValue("dataTypeValue"))
			attributeDefinitionData.setDataType(((Integer)getElementValue("dataTypeValue")).intValue());

		if (hasElementValue("widgetName"))
		{
			String widgetName = (String)getElementValue("widgetName");
				if ( widgetName.length() == 0)
					widgetName = null;
			attributeDefinitionData.setWidgetName( widgetName );
		}

		if (hasElementValue("key"))
			attributeDefinitionData.setKey(((Boolean)getElementValue("key")).booleanValue());

		if (hasElementValue("searchable"))
			attributeDefinitionData.setSearchable(((Boolean)getElementValue("searchable")).booleanValue());

		if (hasElementValue("summary"))
			attributeDefinitionData.setSummary(((Boolean)getElementValue("summary")).booleanValue());

		if (hasElementValue("visible"))
			attributeDefinitionData.setVisible(((Boolean)getElementValue("visible")).booleanValue());

		if (hasElementValue("defaultLabel"))
			attributeDefinitionData.setDefaultLabel(((Boolean)getElementValue("defaultLabel")).booleanValue());

		if (hasElementValue("orderBy"))
			attributeDefinitionData.setOrderBy(((Boolean)getElementValue("orderBy")).booleanValue());

		if (hasElementValue("attributeTypeValue"))
			attributeDefinitionData.setAttributeType(((Integer)getElementValue("attributeTypeValue")).intValue());

		// Unlike toolTip and widgetName, an empty beanPropertyName or groupName is passed through
		// as "" rather than null.
		if (hasElementValue("beanPropertyName"))
			attributeDefinitionData.setBeanPropertyName((String)getElementValue("beanPropertyName"));
		
		if (hasElementValue("suppressBeanProperty"))
			attributeDefinitionData.setSuppressBeanProperty(((Boolean)getElementValue("suppressBeanProperty")).booleanValue());

		if (hasElementValue("groupSplit"))
			attributeDefinitionData.setGroupSplit(((Boolean)getElementValue("groupSplit")).booleanValue());

		if (hasElementValue("groupName"))
			attributeDefinitionData.setGroupName((String)getElementValue("groupName"));

		if (hasElementValue("toolTip"))
		{
			String toolTip = (String)getElementValue("toolTip");
				if ( toolTip.length() == 0)
					toolTip = null;
			attributeDefinitionData.setToolTip( toolTip );
		}

		if (hasElementValue("filterable"))
			attributeDefinitionData.setFilterable(((Boolean)getElementValue("filterable")).booleanValue());
	}
}
