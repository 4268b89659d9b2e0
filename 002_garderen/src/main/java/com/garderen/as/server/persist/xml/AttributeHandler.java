/*
 * Reads one attribute value from XML and sets it on an IAttributedObject under the name given in
 * the "name" XML attribute. Twelve value elements are registered, each mapped to the DataType its
 * text is converted into. populateInstance picks the first element present in a fixed order, so
 * only one value is ever applied.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

public class AttributeHandler extends AsObjectXmlHandler
{
  public AttributeHandler (IImportXMLControl importControl)
  {
	super(importControl);
  }

  /**
  * Should return true if the object can have attributes, otherwise false.
  */

  public boolean isAttributed() throws VgnException
  {
    return true;
  }


  /**
   * One value element per supported data type; only one of them is expected on each attribute.
   */
  protected void populateValueElementNames (HashSet elementNames) throws VgnException
  {
    super.populateValueElementNames( elementNames );
    elementNames.add( "valueBLOB");
    elementNames.add( "valueBoolean");
    elementNames.add( "valueCLOB");
    elementNames.add( "valueCompoundReference");
    elementNames.add( "valueDate");
    elementNames.add( "valueDecimal");
    elementNames.add( "valueFilePath");
    elementNames.add( "valueGUID");
    elementNames.add( "valueInt");
    elementNames.add( "valueNumerical");
    elementNames.add( "valueString");
    elementNames.add( "valueTinyInt");
  }


  /***
   * Returns the data type of each value element.
    */
  public Object getValueElementType (String elementName) throws VgnException
  {
    // valueBLOB and valueCLOB map to large types, which makes isElementValueLarge true for them.
    // valueNumerical and valueDecimal both convert as DECIMAL.
    if (elementName.equals("valueBLOB"))
      return DataType.BLOB;
    else if (elementName.equals("valueBoolean"))      // <valueBoolean>true</valueBoolean>
      return DataType.BOOLEAN;
    else if (elementName.equals("valueCLOB"))
      return DataType.CLOB;
    else if (elementName.equals("valueCompoundReference"))
      return DataType.COMPOUND_REFERENCE;
    else if (elementName.equals("valueDate"))
      return DataType.DATE;
    else if (elementName.equals("valueDecimal"))
      return DataType.DECIMAL;
    else if (elementName.equals("valueFilePath"))
      return DataType.FILE_PATH;
    else if (elementName.equals("valueGUID"))        // <valueGUID>xxx</valueGUID>
      return DataType.GUID;
    else if (elementName.equals("valueInt"))        // <valueInt>1234</valueInt>
      return DataType.INT;
    else if (elementName.equals("valueNumerical"))  
      return DataType.DECIMAL;
    else if (elementName.equals("valueString"))      // <valueString>xxx</valueString>
      return DataType.STRING;
    else if (elementName.equals("valueTinyInt"))
      return DataType.TINY_INT;
    else
      return super.getValueElementType(elementName);
  }

  public void populateInstance (Object obj) throws VgnException
  {
    // Runs the inherited ACL step first; supportsAcl is not overridden here, so that step applies
    // no ACL.
    super.populateInstance( obj );

    IAttributedObject attributedObject = (IAttributedObject)obj;


    Object attributeValue = null;

    // The order of this chain decides the result when several value elements are present:
    // valueBLOB beats valueBoolean, and so on down to valueTinyInt. If none is present,
    // attributeValue stays null and null is set as the value.
    if (hasElementValue("valueBLOB"))
    	attributeValue = getElementValue("valueBLOB");
    else if (hasElementValue("valueBoolean"))      // <valueBoolean>true</valueBoolean>
    	attributeValue = getElementValue("valueBoolean");
    else if (hasElementValue("valueCLOB"))
      	attributeValue = getElementValue("valueCLOB");
    else if (hasElementValue("valueCompoundReference"))
      attributeValue = getElementValue("valueCompoundReference");
    else if (hasElementValue("valueDate"))
      attributeValue = getElementValue("valueDate");
    else if (hasElementValue("valueDecimal"))
      attributeValue = getElementValue("valueDecimal");
    else if (hasElementValue("valueFilePath"))
      attributeValue = getElementValue("valueFilePath");
    else if (hasElementValue("valueGUID"))        // <valueGUID>xxx</valueGUID>
      attributeValue = getElementValue("valueGUID");
    else if (hasElementValue("valueInt"))        // <valueInt>1234</valueInt>
      attributeValue = getElementValue("valueInt");
    else if (hasElementValue("valueNumerical"))  
      attributeValue = getElementValue("valueNumerical");
    else if (hasElementValue("valueString"))      // <valueString>xxx</valueString>
      attributeValue = getElementValue("valueString");
    else if (hasElementValue("valueTinyInt"))
      attributeValue = getElementValue("valueTinyInt");


	// The attribute name comes from the XML attribute "name", typed STRING by the inherited
	// getAttributeType.
	String attributeName = (String)getAttributeValue("name");

    attributedObject.setAttributeValue( attributeName, attributeValue );
  }

}
