package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

/**
 * AttributeHandler processes XML for IAttributedObject instances.
 * <p>
 * Format:
 * <pre>
 *  &lt;attribute name="Foo"&gt;
 *    &lt;valueString&gt;Bar&lt;/valueString&gt;
 *  &lt;/attribute&gt;
 *
 *  &lt;attribute name="FooRef"&gt;
 *    &lt;valueCompoundReference class="KEY" externalIdName="Site" externalIdValue="foo"&gt;
 *       &lt;attribute name="Bar1" compoundReferenceTypeId="Bar"&gt;
 *        &lt;valueString&gt;FooValue&lt;/valueString&gt;
 *       &lt;/attribute&gt;
 *       &lt;attribute name="Foo2" compoundReferenceTypeId="Bar"&gt;
 *         . . .
 *       &lt;/attribute&gt;
 *    &lt;/valueCompoundReference&gt;
 *  &lt;/attribute&gt;
 *
 *  &lt;attribute name="FooBAR"&gt;
 *     &lt;valueBLOB class="KEY" externalIdName="Site" externalIdValue="foo" /&gt;
 *  &lt;/attribute&gt;
 *
 *  &lt;attribute name="FooBAR"&gt;
 *     &lt;valueBLOB class="file" externalIdName="foo.xml" /&gt;
 *  &lt;/attribute&gt;
 *
 * </pre>
 */
public class AttributeHandler extends AsObjectXmlHandler {

	public AttributeHandler(IImportXMLControl importControl) {
		super(importControl);
	}

	/**
	 * Returns <code>true</code> -- attribute objects are always attributed.
	 */
	public boolean isAttributed() throws VgnException {
		return true;
	}

	/**
	 * Populates the array of valid value element names.
	 * @param elementNames an array to which the valid element names will be added
	 * @exception VgnException a {@link VgnException VgnException}
	 *     being processed
	 */
	protected void populateValueElementNames(HashSet elementNames) throws VgnException {
		// Each value element name needs a type in getValueElementType. isAttributed(String) also
		// uses this set to allow attributes such as isNull on these elements.
		super.populateValueElementNames(elementNames);
		elementNames.add("valueBLOB");
		elementNames.add("valueBoolean");
		elementNames.add("valueCLOB");
		elementNames.add("valueCompoundReference");
		elementNames.add("valueDate");
		elementNames.add("valueDecimal");
		elementNames.add("valueFilePath");
		elementNames.add("valueGUID");
		elementNames.add("valueInt");
		elementNames.add("valueNumerical");
		elementNames.add("valueString");
		elementNames.add("valueTinyInt");
	}

	/**
	 * Determines the data (value) type that is associated with the specified element.
	 * @param elementName the element name
	 * @return the data type for the specified element, or null
	 * @exception VgnException a {@link VgnException VgnException} being processed
	 */
	public Object getValueElementType(String elementName) throws VgnException {
		if (elementName.equals("valueBLOB")) {
			return DataType.BLOB;
		} else if (elementName.equals("valueBoolean")) {
			return DataType.BOOLEAN;
		} else if (elementName.equals("valueCLOB")) {
			return DataType.CLOB;
		} else if (elementName.equals("valueCompoundReference")) {
			return DataType.COMPOUND_REFERENCE;
		} else if (elementName.equals("valueDate")) {
			return DataType.DATE;
		} else if (elementName.equals("valueDecimal")) {
			return DataType.DECIMAL;
		} else if (elementName.equals("valueFilePath")) {
			return DataType.FILE_PATH;
		} else if (elementName.equals("valueGUID")) {
			return DataType.GUID;
		} else if (elementName.equals("valueInt")) {
			return DataType.INT;
		} else if (elementName.equals("valueNumerical")) {
			// valueNumerical is converted the same way as valueDecimal.
			return DataType.DECIMAL;
		} else if (elementName.equals("valueString")) {
			return DataType.STRING;
		} else if (elementName.equals("valueTinyInt")) {
			return DataType.TINY_INT;
		} else {
			return super.getValueElementType(elementName);
		}
	}

	/**
	 * Populates the instance using the XML data.
	 * @param obj the object to populate
	 * @exception VgnException a {@link VgnException VgnException} being processed
	 */
	public void populateInstance(Object obj) throws VgnException {
		super.populateInstance(obj);
		IAttributedObject attributedObject = (IAttributedObject) obj;
		Object attributeValue = null;
		// Only the first value element found in this order is used, and any others are ignored.
		// With none present, the attribute is set to null.
		if (hasElementValue("valueBLOB")) {
			attributeValue = getElementValue("valueBLOB");
		} else
			if (hasElementValue("valueBoolean")) {
				attributeValue = getElementValue("valueBoolean");
			} else
				if (hasElementValue("valueCLOB")) {
					attributeValue = getElementValue("valueCLOB");
				} else
					if (hasElementValue("valueCompoundReference")) {
						attributeValue = getElementValue("valueCompoundReference");
					} else
						if (hasElementValue("valueDate")) {
							attributeValue = getElementValue("valueDate");
						} else
							if (hasElementValue("valueDecimal")) {
								attributeValue = getElementValue("valueDecimal");
							} else
								if (hasElementValue("valueFilePath")) {
									attributeValue = getElementValue("valueFilePath");
								} else
									if (hasElementValue("valueGUID")) {
										attributeValue = getElementValue("valueGUID");
									} else
										if (hasElementValue("valueInt")) {
											attributeValue = getElementValue("valueInt");
										} else
											if (hasElementValue("valueNumerical")) {
												attributeValue = getElementValue("valueNumerical");
											} else
												if (hasElementValue("valueString")) {
													attributeValue = getElementValue("valueString");
												} else
													if (hasElementValue("valueTinyInt")) {
														attributeValue = getElementValue("valueTinyInt");
													}
		// The attribute name comes from the name XML attribute, not from an element.
		String attributeName = (String) getAttributeValue("name");
		attributedObject.setAttributeValue(attributeName, attributeValue);
	}

	public Object getElementValue(String elementName) throws VgnException {
		// isNull="true", in any letter case, makes the element read as null whatever its content.
		// Any other value, or no isNull attribute, falls through to the normal lookup.
		Object isNull = getAttributeValue(elementName, "isNull");
		if (isNull != null) {
			if (Boolean.valueOf(isNull.toString()).booleanValue()) {
				return null;
			}
		}
		return super.getElementValue(elementName);
	}

	/**
	 * Determines whether or not the specified element supports text values and attributes.
	 * @param elementName the element name
	 * @return <code>true</code> if this element is attributed and can therefore support
	 * attributes
	 */
	public boolean isAttributed(String elementName) throws VgnException {
		// Only value elements can carry attributes, which is what lets isNull and the other
		// attributes shown in the class comment be read on them.
		return isValueElementName(elementName);
	}
}
