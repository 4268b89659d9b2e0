package com.garderen.as.client.common;

import com.garderen.as.client.api.bean.ContentItemBean;
import com.garderen.as.client.api.beangen.JavaBeanGenUtil;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ExtensibleObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AttributeDefinitionData extends AttributeDefinitionBaseData implements Serializable
{
	private static ContextLogger logCat = LoggingManager.getContextLogger(AttributeDefinitionData.class);

	private static DataType defaultDataType = new DataType(1);

	private static DocumentBuilderFactory docBuilderFactory = null;

	private String widgetDataMapBaseString = "";
	
	private Map widgetDataMap = new HashMap();
	
	private static transient Boolean cacheEnabled;

	private transient DataType dataType;

	public AttributeDefinitionData()
	{
		super();
		setRequired (false);
		setWorkFlowRequired (false);
		setKey (false);
		setSearchable (false);
		setSummary (false);
		setVisible (false);
		setDefaultLabel (false);
		setOrderBy (false);
		setAutoGen (false);
		super.setExtensibleOrdinal (-1);
		setDataType (defaultDataType );
		setOrdering (0);
		setAttributeType (AttributeType.USER);
		setSuppressBeanProperty (false );
		setGroupSplit (false );
		setFilterable(false);
	}

	/** Constructor **/
	public AttributeDefinitionData (String name, AttributeType attrType )
	{
		this();
		setName (name);
		setAttributeType (attrType);
	}

	/** Constructor **/
	public AttributeDefinitionData (AttributeType attrType )
	{
		this();
		setAttributeType (attrType);
	}

	/** Constructor **/
	public AttributeDefinitionData (String name )
	{
		this();
		setName (name);
	}

	public boolean isExtensible ()
	{
		return getAttributeType().isExtensible();
	}

	/**
	 * NOT PUBLIC API. Returns true if the attribute type is one of the
	 * extensible attribute types.
	 */
	public boolean isExtensibleType ()
	{
		int type = getAttributeType().getValue();

		for (int i = 0; i < AttributeType.EXTENSIBLE_TYPES.length; i++)
			if (AttributeType.EXTENSIBLE_TYPES[i].getValue() == type)
				return true;

		return false;
	}

	/** NOT PUBLIC API.  Sets the extensibleOrdinal attribute**/
	/* virtual */
	public void setExtensibleOrdinal (int extensibleOrdinal)
	{
		if (getExtensibleOrdinal() == extensibleOrdinal)
			return;
		trackChange (ObjectTypeTrackedProp.ATTRIBUTE_EXTENSIBLE_ORDINAL);
		if (getExtensibleOrdinal() < 0)
			super.setExtensibleOrdinal (extensibleOrdinal);
		else
		{
			String errorMsg = "XXX TBD extensibleOrdinal is immutable ; NEED TO THROW APPROPRIATE EXCEPTION" ;
			MsgObject moError = new StringMsgObject (errorMsg);
			logCat.error (moError);
			throw new RuntimeException (errorMsg);
		}
	}

	/**
	 * Sets next available extensible ordinal from parent object type.
	 * Extensible ordinal can be assigned only once.
	 * An existing extensible ordinal cannot be overriden.
	 */
	protected void setExtensibleOrdinal (RelationData parent)
	throws ApplicationException
	{
		MsgObject mo = null;

		ObjectTypeData objtype = (ObjectTypeData) parent.getParentData();
		int nextOrdinal = objtype.getNextExtensibleOrdinal();

		if (nextOrdinal < 0 && nextOrdinal == -1)
		{
			Object[] msgArgs = { getName() };
			mo = ClientCommonMsg.getMsgObject("47", msgArgs);
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN,this,mo);
		}

		setExtensibleOrdinal ( nextOrdinal );
	}

	/** Sets the key attribute**/
	/* virtual */
	public void setKey (boolean key)
	{
		if (key !=getKey())
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_KEY);
		super.setKey (key);
	}

	public boolean getKey ()
	{
		return super.getKey();
	}

	/** Sets the required attribute**/
	/* virtual */
	public void setRequired (boolean required)
	{
		if (required !=getRequired())
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_REQUIRED);
		super.setRequired (required);
	}

	public boolean getRequired ()
	{
		return super.getRequired();
	}

	/** Sets the flag to indicate whether or not this attribute is required for workflow**/
	public void setWorkFlowRequired (boolean required)
	{
		if (required !=getWorkFlowRequired())
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_WORKFLOW_REQUIRED);
		super.setWorkFlowRequired (required);
	}

	/** Returns the flag to indicate whether or not this attribute is required for workflow**/
	public boolean getWorkFlowRequired ()
	{
		return super.getWorkFlowRequired ();
	}

	/** gets the column schema name **/
	String getSchema ()
	{
		return getSchema(getColumnSource());
	}

	/** gets the column table name **/
	public String getTable ()
	{
		return getTable (getColumnSource());
	}

	/** gets the column name **/
	public String getColumn ()
	{
		return getColumn (getColumnSource());
	}

	/**
	 * gets the column/source in the schema.table.column format
	 */
	public String getColumnSource ()
	{
		if (isExtensible())
		{
			try
			{
				StringBuffer columnSourceBuffer = new StringBuffer();

				if ( getDataType().equals (DataType.BLOB) )
					columnSourceBuffer.append ("vgnAsBlobData");
				else
					columnSourceBuffer.append ("vgnAsExtObjAttribs");

				columnSourceBuffer.append (".");

				if ( getDataType().equals (DataType.BLOB) )
					columnSourceBuffer.append ("blobData");
				else
				{
					String columnName = ExtensibleObject.getMethodName (this);
					int index= columnName.toLowerCase ().indexOf ("val");
					if (index!= -1)
						columnName = columnName.substring (0, index);

					columnSourceBuffer.append (columnName.toLowerCase ());
					columnSourceBuffer.append ("Val");
					int ordinalValue = getExtensibleOrdinal();
					if (ordinalValue >0 && ordinalValue <10)
						columnSourceBuffer.append (0);
					columnSourceBuffer.append (getExtensibleOrdinal());
				}

				return columnSourceBuffer.toString();

			}
			catch (Exception e)
			{
				e.printStackTrace();
				String errorMsg = "TBD - still waiting for a resolution of vicket: 65239: " + e.getMessage();
				MsgObject moError = new StringMsgObject (errorMsg);
				logCat.error (moError);
			}
		}
		// else - it is not an extensible attribute
		return super.getColumnSource();
	}

	/** Retrieves the data type **/
	public DataType getDataType ()
	{
		if (cacheEnabled() && dataType != null)
			return dataType;

		dataType = new DataType (getDataTypeValue());
		return dataType;
	}

	/** Sets the dataType int value**/
	public void setDataType (int dataType)
	{
		setDataTypeValue (dataType);
	}

	/**  Sets the DataType **/
	public void setDataType (DataType dataType)
	{
		setDataTypeValue (dataType == null ? defaultDataType.getValue() : dataType.getValue());
	}

	/** Sets the dataTypeValue**/
	/* virtual */
	public void setDataTypeValue (int dataTypeValue)
	{
		if (dataTypeValue != getDataTypeValue())
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_DATA_TYPE);
		clearCacheObjects();
		super.setDataTypeValue (dataTypeValue);
	}

	public String getWidgetName()
	{
        return super.getWidgetName();
    }

	/** Sets the Widget name **/
	/* virtual */
	public void setWidgetName (String widgetName)
	{
	    if (StringUtil.compare (widgetName, getWidgetName(), false) != 0)
	        trackChange (ObjectTypeTrackedProp.ATTRIBUTE_WIDGET_NAME);
		super.setWidgetName (widgetName);
	}

	/** gets full name with its relations concatenated with '.' delimiter,
	    or null if a parent is missing
	**/
	/* virtual */
	public String getFullName ()
	{
		try
		{
			StringBuffer fullName = new StringBuffer (getName());
			RelationData relationData = (RelationData) getParentData();
			String ref = null;
			ObjectTypeData objectTypeData = (ObjectTypeData) relationData.getParentData();
			while (true)
			{
				fullName.insert (0, relationData.getName() + ".");
				ref = relationData.getParentRelation();
				if (ref == null)
					break;
				relationData = objectTypeData.getRelation (ref);
			}
			return fullName.toString();
		}
		catch (NullPointerException e)
		{
			return null;
		}
	}

	/**  Gets ReferenceData (if specified for this attribute, else null)*  */
	/* virtual */
	public ReferenceData getReference()
	{
		RelationData data = (RelationData)getParentData();

		if (data == null)
			return null;

		ReferenceData rd = null;
		KeyData kd = null;
		Enumeration keysEnum = null;
		Enumeration refEnum = data.enumerateReference();

		while (refEnum.hasMoreElements())
		{
			// enumerate through references
			rd = (ReferenceData) refEnum.nextElement();
			keysEnum = rd.enumerateKey();

			// enumerate through keys
			while (keysEnum.hasMoreElements())
			{
				kd = (KeyData) keysEnum.nextElement();
				if (kd.getAttributeDefinitionName().equals (getName()))
					return rd;
			}
		}

		return null;
	}

	public KeyData getKeyData()
	{
		RelationData data = (RelationData)getParentData();

		if (data == null)
			return null;

		ReferenceData rd = null;
		KeyData kd = null;
		Enumeration keysEnum = null;
		Enumeration refEnum = data.enumerateReference();

		while (refEnum.hasMoreElements())
		{
			// enumerate through references
			rd = (ReferenceData) refEnum.nextElement();
			keysEnum = rd.enumerateKey();

			// enumerate through keys
			while (keysEnum.hasMoreElements())
			{
				kd = (KeyData) keysEnum.nextElement();
				if (kd.getAttributeDefinitionName().equals (getName()))
					return kd;
			}
		}

		return null;
	}

    /** Sets the name **/
    /* virtual */
    public void setName (String name)
    {
            // Make sure that the given name is unique within this relation
            boolean inUse = false;
            RelationData rd = (RelationData) getParentData();
            ObjectTypeData otd = null;

            if (getName() != null && !name.equals( getName()))
            {
                    if(rd != null)
                            otd = (ObjectTypeData)rd.getParentData();

                    if(otd != null && otd.nameInUse((String)name))
                            inUse=true;

                    if (!inUse && otd == null && rd != null && rd.nameInUse( name))
                            inUse=true;
            }

            if (inUse)
            {
            	MsgObject mo = null;
                    Object[] objs = {name};
                    mo = ClientCommonMsg.getMsgObject("5", objs);
    		String errorMsg = "XXX TBD see vicket 65239 XXXX Need to throw an Exception: " + mo.localize();
    		MsgObject moError = new StringMsgObject (errorMsg);
			logCat.error (moError);
			throw new RuntimeException (mo.localize());
            }

            // name must be a valid xml token;
            if (!StringUtil.isValidXmlToken (name, "_-"))
            {
            	MsgObject mo = null;
                    Object[] objs = {name};
                    mo = ClientCommonMsg.getMsgObject("7", objs);
    		String errorMsg = "XXX TBD see vicket 65239 XXXX Need to throw an Exception: " + mo.localize();
    		MsgObject moError = new StringMsgObject (errorMsg);
			logCat.error (moError);
			throw new RuntimeException (mo.localize());
            }

            if (getDisplayName() == null || getDisplayName().length()==0)
                    setDisplayName (name);
            if (!getSuppressBeanProperty() && (getBeanPropertyName() == null || getBeanPropertyName().length()==0))
                    setBeanPropertyName( ObjectTypeData.convertXmlNameToJavaName( name));
            if (StringUtil.compare (name, getName(), false) != 0)
                    trackChange (ObjectTypeTrackedProp.ATTRIBUTE_XML_NAME);
            super.setName( name);
    }

	/**
	 * validates this object
	 *
	 * @return array of validation errors/violations (MsgObject[0] if no errors/violations found)
	 */
	public MsgObject[] validate ()
	{
		ArrayList msgCol = new ArrayList();
		MsgObject [] msgArray = new MsgObject [0];
		MsgObject mo = null;
		Object[] msgArgs =  {getName(), "AttributeDefinitionData"};

		// check if the xml name is correct (This rule is taken from the methods which sets xml names to the data)
		if ( !ObjectTypeData.hasValidName (getName()) )
		{
			mo = ClientCommonMsg.getMsgObject("35", msgArgs);
			msgCol.add( mo );
		}

		// Check of the attribut type is valid
		if ( !hasValidAttributeType() )
		{
			mo = ClientCommonMsg.getMsgObject("15", msgArgs);
			msgCol.add( mo );
		}

		// Check if the data type is valid
		if ( !hasValidDataType() )
		{
			mo = ClientCommonMsg.getMsgObject("9", msgArgs);
			msgCol.add( mo );
		}

		/*
		 * Check if the dataType can be an autogen value
		 */
		if ( !hasValidAutoGenDataType() )
		{
			mo = ClientCommonMsg.getMsgObject("72", msgArgs);
			msgCol.add( mo );
		}

		// Check ordering: ordering property should not be negative
		if ( getOrdering() < 0 )
		{
			mo = ClientCommonMsg.getMsgObject("10", msgArgs);
			msgCol.add( mo );
		}

		// An extensible attribute cannot be a key
		if ( isExtensible() && getKey() )
		{
			mo = ClientCommonMsg.getMsgObject("60", msgArgs);
			msgCol.add( mo );
		}

		// check for null referenced attribute Def
		if ( hasNullReferencedAttrDef() )
		{
			mo = ClientCommonMsg.getMsgObject("11", msgArgs);
			msgCol.add( mo );
		}

		// check for Circular referenced attribute Def
		if ( hasCircularReferencedAttrDef() )
		{
			mo = ClientCommonMsg.getMsgObject("12", msgArgs);
			msgCol.add( mo );
		}

		// check for Non Matching referenced attribute Def
		if ( hasNonMatchingReferencedAttrDef() )
		{
			mo = ClientCommonMsg.getMsgObject("13", msgArgs);
			msgCol.add( mo );
		}

		// check we satisfy key requires flag
		if (!hasValidKeyRequired())
		{
			mo = ClientCommonMsg.getMsgObject ("43", msgArgs);
			msgCol.add (mo);
		}

		// check we satisfy defaultLabel requires flag
		if (!isValidDefaultLabel() )
		{
			Object[] myArgs =  {getName(), getDataType().getDisplayName()};
			mo = ClientCommonMsg.getMsgObject ("75", myArgs);
			msgCol.add (mo);
		}

		if (!getSuppressBeanProperty())
		{
			String prop = getBeanPropertyName();
			if (!ObjectTypeData.isValidJavaName (prop))
			{
				mo = ClientCommonMsg.getMsgObject ("120", prop);
				msgCol.add (mo);
			}
			String conflictingAttr = beanPropertyNameInUse(prop);
			if (conflictingAttr != null)
			{
				if (conflictingAttr.equals (AttributeDefinitionData.MAGIC_PROPERTY_NAME)) {
					mo = ClientCommonMsg.getMsgObject ("126", prop);
				} else {
				    mo = ClientCommonMsg.getMsgObject ("121", prop, getName(), conflictingAttr);
				}
				msgCol.add (mo);
			}
		}

		if (getGroupSplit() || getGroupName() != null) {
			if (!hasValidGroupProp()) {
				mo = ClientCommonMsg.getMsgObject ("128", getName());
				msgCol.add (mo);
			}

			if (!isTopRelationAttribute()) {
				if (!hasValidGroupSplitReferencedAttrDef()) {
					mo = ClientCommonMsg.getMsgObject ("127", getName());
					msgCol.add (mo);
				}
			}
		}

		return  (MsgObject[]) msgCol.toArray (msgArray);
	}

	/**
	 * Check of the attribute type is valid.
	 * @return boolean
	 */
	public boolean hasValidAttributeType()
	{
		if (AttributeType.getInstance (getAttributeType().getValue()) == null)
			return false;
		return true;
	}

	/**
	 * Check if the column source table name is not empty.
	 * @return boolean
	 */
	public boolean hasValidColumnSource()
	{
		String colSource = getTable();

		if (colSource == null || colSource.length() == 0)
			return false;

		return true;
	}

	/**
	 * Check if the dataType is valid.
	 * @return boolean
	 */
	public boolean hasValidDataType()
	{
		/* check if the dataType is valid */
		DataType dType = DataType.getInstance (getDataType().getValue());
		if (dType == null)
			return false;

		if ( this.isExtensible() )
		{
			for (int i = 0; i < DataType.EXTENSIBLE_TYPES.length; i++)
				if ( dType.equals (DataType.EXTENSIBLE_TYPES [i]) )
					return  true;

			return  false;
		}

		return  true;
	}

	public boolean hasValidAutoGenDataType()
	{
		if ( !getAutoGen() )
			return true;
		if ( getDataType().isInt() || getDataType().isString() )
			return true;
		return false;
	}

	public boolean hasValidKeyRequired()
	{
		if (getKey())
			return getRequired();
		return true;
	}

	public boolean hasNullReferencedAttrDef()
	{
		String attrDefRef = getReferencedAttributeDefinition() ;

		if (attrDefRef == null)
			return false;

		ObjectTypeData otData	= (ObjectTypeData) getParentData().getParentData();
		AttributeDefinitionData attrDefData = otData.getAttributeDefinition(attrDefRef);

		if (attrDefData == null)
			return  true;

		return  false;
	}

	public boolean hasCircularReferencedAttrDef ()
	{
		String attrDefRef = getReferencedAttributeDefinition() ;

		if (attrDefRef == null)
			return false;

		ObjectTypeData otData	= (ObjectTypeData) getParentData().getParentData();
		AttributeDefinitionData attrDefData = otData.getAttributeDefinition(attrDefRef);

		if (attrDefData == null)
			return false;

		RelationData parentRelation			  = (RelationData) getParentData();
		RelationData referencedAttrDefParent  = (RelationData) attrDefData.getParentData();

		if ( parentRelation.getName().equals(referencedAttrDefParent.getName() ) )
			return true;

		return false;
	}

	public boolean hasNonMatchingReferencedAttrDef ()
	{
		String attrDefRef = getReferencedAttributeDefinition() ;

		if (attrDefRef == null)
			return false;

		ObjectTypeData otData	= (ObjectTypeData) getParentData().getParentData();
		AttributeDefinitionData attrDefData = otData.getAttributeDefinition(attrDefRef);

		if (attrDefData == null)
			return false;

		if ( !getDataType().equals(attrDefData.getDataType()))
			return true;

		return false;
	}

    public boolean hasValidGroupProp ()
    {
        return getGroupSplit() == (this.getGroupName() != null);
    }

	public boolean hasValidGroupSplitReferencedAttrDef()
    {
		String attrDefRef = getReferencedAttributeDefinition() ;

		if (attrDefRef == null)
			return false;

		ObjectTypeData otData	= (ObjectTypeData) getParentData().getParentData();
		AttributeDefinitionData attrDefData = otData.getAttributeDefinition(attrDefRef);

		if (attrDefData == null)
			return false;

		return attrDefData.isTopRelationAttribute();
    }

	/*
	 * MiscUtility Methods
	 **/
	private String getSchema (String columnSource)
	{
		if ( columnSource == null )
			columnSource = "";

		StringTokenizer parser = new StringTokenizer (columnSource, ".");

		String name = "";

		switch (parser.countTokens()) {
			case 0:
			case 1:
			case 2:
				name = "";
				break;
			case 3:
				name = parser.nextToken();
				break;
			default:
				name = "";
				break;
		}
		return  name;
	}

	/** Utility Method**/
	private String getTable (String columnSource)
	{
		if ( columnSource == null )
			return "";

		StringTokenizer parser = new StringTokenizer (columnSource, ".");

		String name = "";

		switch (parser.countTokens())
		{
			case 0:
			case 1:
				name = "";
				break;
			case 2:
				name = parser.nextToken();
				break;
			case 3:
				parser.nextToken();
				name = parser.nextToken();
				break;
			default:
				name = "";
				break;
		}
		return  name;
	}

	/** Utility Method**/
	private String getColumn (String columnSource)
	{
		if ( columnSource == null )
			columnSource = "";

		StringTokenizer parser = new StringTokenizer (columnSource, ".");

		String name = "";

		switch (parser.countTokens())
		{
			case 1:
				name = parser.nextToken();
				break;
			case 2:
				parser.nextToken();
				name = parser.nextToken();
				break;
			case 3:
				parser.nextToken();
				parser.nextToken();
				name = parser.nextToken();
				break;
			default:
				name = "";
				break;
		}
		return  name;
	}

	public AttributeType getAttributeType()
	{
		return new AttributeType (getAttributeTypeValue());
	}

	/** Sets the attributeType in an int value**/
	public void setAttributeType (int attributeType)
	{
		setAttributeTypeValue (attributeType);
	}

	/** Sets the attributeType **/
	public void setAttributeType (AttributeType attributeType)
	{
		setAttributeTypeValue (attributeType.getValue());
	}

	/** Sets the attributeTypeValue **/
	/* virtual */
	public void setAttributeTypeValue (int  attributeTypeValue)
	{
		if (attributeTypeValue !=getAttributeTypeValue())
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_ATTRIBUTE_TYPE);
		super.setAttributeTypeValue (attributeTypeValue);
	}

	/**
	 * Sets the referencedAttrDefName for the attribute definition.
	 */
	public void setReferencedAttributeDefinition (String referencedAttrDef)
	{
		this.setReferencedAttributeDefinitionName (referencedAttrDef);
	}

	/**
	 * Returns an the referenced AttributeDefinitionName for this attribute definition
	 */
	public String getReferencedAttributeDefinition()
	{
		return super.getReferencedAttributeDefinitionName();
	}

	public AttributeDefinitionData followReferencedAttributeDefinition()
	{
		AttributeDefinitionData attrDef = null;
		String referencedName = getReferencedAttributeDefinitionName();
		if (referencedName != null) 
		{
			RelationData relationData = (RelationData)getParentData();
			if (relationData != null) 
			{
				String parentName = relationData.getParentRelation();
				ObjectTypeData objectTypeData = (ObjectTypeData)relationData.getParentData();
				if (objectTypeData != null) 
				{
					relationData = objectTypeData.getRelation(parentName);
					if (relationData != null) 
					{
						attrDef = relationData.getAttributeDefinition(referencedName);
					}
				}
			}
		}
		return attrDef;
	}        

	public String getComment()
	{
		return super.getComment();
	}

	/**
	* Returns this attribute's display name in the default locale
	*/
	public String getDisplayName ()
	{
		return super.getDisplayName();
	}

	public String getDisplayName (Locale locale)
	{
		String ret = super.getDisplayName ();
		if (locale != null)
		{
			ret = getLocalizedPropertyValue (locale, "name", ret);
		}
		return ret;
	}

	/**
	 * Get this attribute's help text in the default locale
	 */
	public String getHelpText ()
	{
		return super.getHelpText();
	}

	public String getHelpText (Locale locale)
	{
		String ret = super.getHelpText ();
		if (locale != null)
		{
			ret = getLocalizedPropertyValue (locale, "helpText", ret);
		}
		return ret;
	}

	/**
	* Gets the name of the attribute
	*/
	public String getName()
	{
		return super.getName();
	}

	/**
	* Returns the name of the attribute definition this attribute references
	*/
	public String getReferencedAttributeDefinitionName ()
	{
		return super.getReferencedAttributeDefinitionName ();
	}

	/**
	* Retrieves the UI specific xml data.
	*/
	public String getWidgetData()
	{
		return super.getWidgetData();
	}

	public String getWidgetData (Locale loc)
	{
		return getWidgetData(loc, new String[]{"label"});
	}

	public String getWidgetData (Locale loc, String[] widgetKeys)
	{
		String widgetData = getWidgetData();

		if (loc != null && widgetKeys != null && widgetKeys.length > 0)
		{
			String key = null;
			for (int i = 0; i < widgetKeys.length; i++)
			{
				key = widgetKeys[i];

				if (!com.garderen.util.StringUtil.isEmpty(widgetData) && widgetData.indexOf("<" + key + ">") > -1)
				{
			        Pattern pattern = Pattern.compile("<" + key + "><!\\[CDATA\\[(.*?)\\]\\]></" + key + ">");
			        Matcher matcher = pattern.matcher(widgetData);
			        StringBuffer sb = new StringBuffer();

			        if (matcher != null)
			        {
				        String match = null;
				        int index = 0;
				        String replacestring = null;

				        while(matcher.find())
				        {
				            match = matcher.group(1);
							replacestring = getLocalizedKeyValue(loc, key, new Integer(index), match);

							// escape characters that are special in a replacement string
							StringBuffer quotedreplacement = new StringBuffer();
							char ch;
							for (int c=0; c<replacestring.length();c++)
							{
								ch = replacestring.charAt(c);
								if (ch == '$' || ch == '\\')
								{
									quotedreplacement.append('\\');
								}
								quotedreplacement.append(ch);
							}

							replacestring = quotedreplacement.toString();
							matcher.appendReplacement(sb, "<" + key + "><!\\[CDATA\\[" + replacestring + "\\]\\]></" + key + ">");
				            index++;
				        }

				        matcher.appendTail(sb);
				        widgetData = sb.toString();
			        }
				}
			}
		}
		return widgetData;
    }

	public String getLocalizedKeyValue (Locale loc, String key, Integer index, String defaultvalue)
	{
		String data = defaultvalue;

		if (loc != null && key != null && index != null)
		{
			ObjectTypeData ctData = (ObjectTypeData)getParentData().getParentData();
			String ctXmlName = ctData.getName();
			String attrXmlName = getName();
			if (ctXmlName != null && attrXmlName != null)
			{
				String keyprefix = ctXmlName + "." + attrXmlName + "." + key + ".";
				String localizedData = getLocalizedValue(loc, keyprefix+index);
				if (localizedData != null)
				{
					data = localizedData;
				}
			}
		}
		return data;
	}

	public Map getWidgetDataMap ()
	{
		return getWidgetDataMap(null, null);
	}

	public Map getWidgetDataMap (Locale locale)
	{
		return getWidgetDataMap(locale, new String[] {"label"});
	}

	public Map getWidgetDataMap (Locale locale, String [] widgetKeys)
	{
		String widgetData =  getWidgetData (locale, widgetKeys);

		if (widgetData != null)
		{
			if (widgetData.length() != widgetDataMapBaseString.length() || !widgetData.equals(widgetDataMapBaseString))
			{
				widgetDataMap = getWidgetDataMap(widgetData);
				widgetDataMapBaseString = widgetData;
			}
		}
		else
		{
			widgetDataMap.clear();
			widgetDataMapBaseString = "";
		}

		return widgetDataMap;
	}

	private static Map getWidgetDataMap (String widgetData)
	{
		HashMap widgetAttrs = new HashMap();

		try
		{
			// need to add a unique wrapper so parsing is happy
			String docNodeName = "w" + System.currentTimeMillis();
			String inputStr = "<" + docNodeName + ">" + widgetData + "</" + docNodeName + ">";

			StringReader strReader = new StringReader (inputStr);
			InputSource ioSource = new InputSource (strReader);
			DocumentBuilder parser = getDocumentBuilder();
			Document doc = parser.parse (ioSource);
			NodeList nodeList = doc.getChildNodes();
			Node node = null;
			for (int i = 0; i < nodeList.getLength(); ++i)
			{
				node = nodeList.item (i);
				if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals (docNodeName))
				{
					NodeList childList = node.getChildNodes();
					Node childNode = null;
					for (int j = 0; j < childList.getLength(); ++j)
					{
						childNode = childList.item (j);
						retrieveNode (childNode, widgetAttrs);
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			StringWriter writer = new StringWriter();
			e.printStackTrace (new PrintWriter(writer));
			MsgObject msg = new StringMsgObject (writer.toString());
			logCat.error (msg);
		}

		return widgetAttrs;
	}

	private static void retrieveNode (Node node, Map widgetAttrs)
	{
		if (node == null)
		{
			return;
		}

		int type = node.getNodeType();

		// element names map to the trimmed value of their first child node
		if (type == Node.ELEMENT_NODE)
		{
			String text = node.getNodeName();
			if (text != null)
			{
				text = text.trim();

				String value = null;
				NodeList children = node.getChildNodes();
				if (children != null && children.getLength() > 0)
				{
					Node child = children.item(0);
					String nodeValue = child.getNodeValue();

					if (nodeValue != null)
						nodeValue = nodeValue.trim();

					value = nodeValue;
				}

				widgetAttrs.put(text, value);
			}
		}
	}

	/**
	 * True means that this attribute is a display label for a
	 * a piece of content.
	 */
	public boolean getDefaultLabel ()
	{
		return super.getDefaultLabel();
	}

	/** Query whether this attribute is used by querying factories to sort
	 *  content items.
	 *  @return true if this attribute is used to sort content items. */
	public boolean getOrderBy ()
	{
		return super.getOrderBy ();
	}

	/**Indicates if the attribute will participate in searching **/
	public boolean getSearchable ()
	{
		return super.getSearchable();
	}

	/** Flag to indicate this attribute has been determined to show in summary results. Displayable for search results.**/
	public boolean getSummary ()
	{
		return super.getSummary();
	}

	/** Flag to indicate this attribute is used to make the UI widget visible**/
	public boolean getVisible()
	{
		return super.getVisible();
	}

	/** Returns the ordering value of the attribute **/
	public int getOrdering()
	{
		return super.getOrdering();
	}

	/**
	 * The name to be used for the attribute when being used in bean generation.
	 * This will return null, if there is no bean property name specified.
	 */
	public String getBeanPropertyName()
	{
		return super.getBeanPropertyName();
	}

	/**
	 * When true, the bean property name should not be used during bean generation.
	 */
	public boolean getSuppressBeanProperty ()
	{
		return super.getSuppressBeanProperty();
	}

	/**
	 * When true, this attribute will be group split.
	 */
	public boolean getGroupSplit ()
	{
		return super.getGroupSplit();
	}

	/**
	 * Returns the group name associated with this attribute definition.
	 *
	 * @return String The group name for this attribute definition, null if not set.
	 */
	public String getGroupName()
	{
		return super.getGroupName();
	}

	public String getGroupName (Locale locale)
	{
		String ret = super.getGroupName ();
		if (locale != null)
		{
			ret = getLocalizedPropertyValue (locale, "groupName", ret);
		}
		return ret;
	}

	public String getToolTip()
	{
		return super.getToolTip ();
	}

	public String getToolTip (Locale locale)
	{
		String ret = super.getToolTip ();
		if (locale != null)
		{
			ret = getLocalizedPropertyValue (locale, "tooltip", ret);
		}
		return ret;
	}

	/**
	 * Is the attribute filterable or not. e.g, you can filter a query result set by a attribute.
	 * @return boolean
	 */
	public boolean getFilterable ()
	{
		return super.getFilterable();
	}

	/**
	 * Sets the column/source in the schema.table.column format
	 */
	public void setColumnSource (String columnSource)
	{
		if (StringUtil.compare (columnSource, getColumnSource(), false) != 0)
			trackChange(ObjectTypeTrackedProp.ATTRIBUTE_COLUMN_SOURCE);
		super.setColumnSource (columnSource);
	}
	
	/**
	* Sets the comment for this attribute
	* @param comment A comment for this attribute.
	*/
	/* virtual */
	public void setComment(String comment)
	{
		if (StringUtil.compare (comment, getComment(), false) != 0)
			trackChange(ObjectTypeTrackedProp.ATTRIBUTE_COMMENT);
		super.setComment(comment);
	}

	/**
	 * True means that this attribute is a default label for a
	 * a piece of content.
	 */
	/* virtual */
	public void setDefaultLabel (boolean defaultLabel)
	{
		if (defaultLabel != getDefaultLabel())
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_DEFAULT_LABEL);
		super.setDefaultLabel (defaultLabel);
	}
	
	/**
	 * Sets this attribute's display name for the default locale
	 */
	/* virtual */
	public void setDisplayName (String displayName)
	{
		if (StringUtil.compare (displayName, getDisplayName(), false) != 0)
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_DISPLAY_NAME);
		 super.setDisplayName (displayName);
	}
	
	/**
	 * Set this attribute's help text
	 */
	/* virtual */
	public void setHelpText (String helpText)
	{
		if (StringUtil.compare (helpText, getHelpText(), false) != 0)
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_HELP_TEXT);
		super.setHelpText (helpText);
	}
	
	/**
	 * Sets the query ordering for this attribute
	 * @param orderBy The query deault ordering for this attribute.
	 */
	/* virtual */
	public void setOrderBy (boolean orderBy)
	{
		if (orderBy != getOrderBy ())
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_ORDER_BY);
		super.setOrderBy (orderBy);
	}
	
	
	/** Sets the ordering**/
	/* virtual */
	public void setOrdering (int ordering)
	{
		if (ordering !=getOrdering())
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_ORDERING);
		super.setOrdering (ordering);
	}
	
	/**
	 * Sets the referencedAttrDefName for the attribute definition.  Input should be just the name of the referenced
	 * Attribute Definition.
	 * @param referencedAttrDefName
	 */

	/* virtual */
	public void setReferencedAttributeDefinitionName (String referencedAttrDefName)
	{
		if (StringUtil.compare (referencedAttrDefName, getReferencedAttributeDefinitionName(), false) != 0)
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_REFERENCED_ATTRIBUTE);
		super.setReferencedAttributeDefinitionName (referencedAttrDefName);
	}
	
	/** Sets the language for the attribute**/
	/* virtual */
	public void setLanguage (String language)
	{
		if (StringUtil.compare(language, getLanguage(), false) != 0)
			trackChange(ObjectTypeTrackedProp .ATTRIBUTE_LANGUAGE);
		super.setLanguage(language);
	}
	
	/** Sets the searchable attribute**/
	/* virtual */
	public void setSearchable (boolean searchable)
	{
		if (searchable !=getSearchable())
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_SEARCHABLE);
		super.setSearchable(searchable);
	}
	
	/** Sets the summary attribute**/
	/* virtual */
	public void setSummary (boolean summary)
	{
		if (summary !=getSummary())
			trackChange(ObjectTypeTrackedProp.ATTRIBUTE_SUMMARY);
		super.setSummary(summary);
	}

	/** Sets the visible attribute**/
	/* virtual */
	public void setVisible(boolean visible)
	{
		if (visible !=getVisible())
			 trackChange(ObjectTypeTrackedProp .ATTRIBUTE_VISIBLE);
		super.setVisible(visible);
	}
	
	/** Sets the Widget data.*/
	/* virtual */
	public void setWidgetData(String widgetData )
	{
		if (StringUtil.compare (widgetData, getWidgetData(), false) != 0)
			trackChange (ObjectTypeTrackedProp.ATTRIBUTE_WIDGET_DATA);
		super.setWidgetData(widgetData );
	}

	/**
	 * The name to be used for the attribute when being used in bean generation.
	 * An empty name is treated as null. Passing null sets suppressBeanProperty to true,
	 * any other name sets it to false.
	 */
	public void setBeanPropertyName (String beanPropertyName)
	{
		if (beanPropertyName != null && beanPropertyName.length()==0)
	        beanPropertyName = null;
		setSuppressBeanProperty (beanPropertyName == null);
		trackChange (ObjectTypeTrackedProp.ATTRIBUTE_BEAN_PROPERTY_NAME);
        super.setBeanPropertyName (beanPropertyName);
	}

	public void setSuppressBeanProperty (boolean suppressBeanProperty)
	{
		if (!hasSuppressBeanProperty())
		{
	    	if (suppressBeanProperty !=getSuppressBeanProperty())
			    trackChange (ObjectTypeTrackedProp.ATTRIBUTE_SUPPRESS_BEAN_PROPERTY);
		}
		super.setSuppressBeanProperty (suppressBeanProperty);
	}

	public void setGroupSplit (boolean groupSplit)
	{
    	if (groupSplit !=getGroupSplit())
		    trackChange (ObjectTypeTrackedProp.ATTRIBUTE_GROUP_SPLIT);
		super.setGroupSplit (groupSplit);
	}

	public void setGroupName (String groupName)
	{
        if (groupName != null && groupName.trim().length() == 0)
			groupName = null;
		if (StringUtil.compare (groupName, getGroupName(), false) != 0)
		    trackChange (ObjectTypeTrackedProp.ATTRIBUTE_GROUP_NAME);
		super.setGroupName (groupName);
	}

	public void setToolTip (String toolTip)
	{
	    if (StringUtil.compare (toolTip, getToolTip(), false) != 0)
	        trackChange (ObjectTypeTrackedProp.ATTRIBUTE_TOOL_TIP);
		super.setToolTip (toolTip);
	}

	/**
	 * set the attribute to be filterable or not.
	 */
	public void setFilterable (boolean filterable)
	{
		if (filterable != getFilterable())
			trackChange(ObjectTypeTrackedProp.ATTRIBUTE_FILTERABLE);
		super.setFilterable(filterable);
	}

	public boolean getAutoGen ()
	{
		return super.getAutoGen();
	}

	public void setAutoGen (boolean autoGen)
	{
		if (autoGen != getAutoGen())
			trackChange(ObjectTypeTrackedProp.ATTRIBUTE_AUTO_GEN);
		super.setAutoGen (autoGen);
	}

    /**
     * Does this attribute get a auto-generated value?
     * @return true/false
     */
    public boolean getsGeneratedValue ()
    {
    	if (!getDataType().isInt() && !getDataType().isString())
    		return false;
    	return getAutoGen();
    }

	public boolean canBeDefaultLabel ()
	{
		if (getDataType().isDate())
			return false;
		if (getDataType().isFilePath())
			return false;
		return true;
	}

	public boolean isValidDefaultLabel ()
	{
		if (!getDefaultLabel())
			return true;
		if (!canBeDefaultLabel())
			return false;
		return true;
	}
    
    public boolean isTopRelationAttribute ()
	{
		RelationData relData = (RelationData) getParentData();
		return relData != null && relData.isTopRelation();
	}
    
	public boolean equalIdentity (AttributeDefinitionData d)
	{
		if (d == null)
			return false;

		// if both attributes have non-null IDs and they are the same, they are the same
		if (getId() != null && getId().equals(d.getId()))
			return true;

		// if the names are indeed equal, then they must be the same
		if ( StringUtil.compare (getName(), d.getName(), false) == 0 )
			return true;

		// if the column sources are equal then they must be the same
		return (StringUtil.compare (getColumnSource(), d.getColumnSource(), false) == 0);
	}

	private static synchronized DocumentBuilder getDocumentBuilder() throws ParserConfigurationException
	{

		if (docBuilderFactory == null)
		{
			docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilderFactory.setExpandEntityReferences(true);
			docBuilderFactory.setValidating(false);
			docBuilderFactory.setNamespaceAware(true);
		}
		
		return docBuilderFactory.newDocumentBuilder();
	}

	private boolean cacheEnabled()
	{
		if (cacheEnabled == null)
			cacheEnabled = new Boolean(!ConfigUtil.isMgmtStage());

		return cacheEnabled.booleanValue();
	}

	private void clearCacheObjects()
	{
		if (!cacheEnabled())
			return;

		dataType = null;
	}

	protected static String MAGIC_PROPERTY_NAME = "!";

	/**
	 * Checks whether the given bean property name is already used by another attribute of
	 * the same relation or, for top-level relation attributes, by a getter of ContentItemBean.
	 * @return Strings that identify conflicting objects: AttributeDefinitionData.MAGIC_PROPERTY_NAME or
	 *    the name of the AttributeDefinitionData that already is using the given bean name.
	 */
	protected String beanPropertyNameInUse (String name)
	{
		RelationData relData = (RelationData) getParentData();
		if (relData == null)
			return null;

		Collection coll = relData.getAttributeDefinitionCollection();
		Iterator iter = coll.iterator();
		while (iter.hasNext())
		{
			AttributeDefinitionData attr = (AttributeDefinitionData) iter.next();
			if (attr == this || attr.getSuppressBeanProperty() || attr.getBeanPropertyName() == null)
				continue;
			if (attr.getBeanPropertyName().equals (name))
				return attr.getName();
		}

		// not a top-level relation attribute. skip the extra work below
		if (!relData.isTopRelation())
			return null;

		String getterName = "get" + JavaBeanGenUtil.asPropertyName (name);
		Method [] methods = ContentItemBean.class.getMethods();
		for (Method method : methods)
			if (method.getName().equals (getterName))
				return MAGIC_PROPERTY_NAME;

		return null;
	}

	/**
	 * Returns the localized value of the given property of this attribute, or the default value
	 * if none is found.
	 */
	public String getLocalizedPropertyValue(Locale locale, String property, String defaultvalue)
	{
		String data = defaultvalue;
		ObjectTypeData ctData = (ObjectTypeData)getParentData().getParentData();
		String ctXmlName = ctData.getName();
		if (!StringUtil.isEmpty(ctXmlName) && !StringUtil.isEmpty(property))
		{
			String key = ctXmlName + "." + getName() + "." + property;
			String localizedData = getLocalizedValue(locale, key);
			if (localizedData != null)
			{
				data = localizedData;
			}
		}
		return data;
	}
}
