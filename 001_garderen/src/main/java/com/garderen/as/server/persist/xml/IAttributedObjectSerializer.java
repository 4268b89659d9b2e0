package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.common.util.MimeBase64Encoder;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.XMLFilterWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Base class for AS objects that implement the IAttributedObject interface.
 */
public abstract class IAttributedObjectSerializer extends AsObjectSerializer {
	/**
	 * Attribute element name
	 */
	public static final String ATTRIBUTE_ELEMENT = "attribute";

	/**
	 * Relation element name
	 */
	public static final String RELATION_ELEMENT = "relation";

	/**
	 * The String Attribute element tag
	 */
	public static final String ATTRIBUTEVALUE_STRING_ELEMENT = "valueString";

	/**
	 * The Integer value element tag.
	 */
	public static final String ATTRIBUTEVALUE_INT_ELEMENT = "valueInt";

	/**
	 * The TinyInt value element tag.
	 */
	public static final String ATTRIBUTEVALUE_TINYINT_ELEMENT = "valueTinyInt";

	/**
	 * The Decimal value element tag.
	 */
	public static final String ATTRIBUTEVALUE_DECIMAL_ELEMENT = "valueDecimal";

	/**
	 * The Numerical value element tag.
	 */
	public static final String ATTRIBUTEVALUE_NUMERICAL_ELEMENT = "valueNumerical";

	/**
	 * The Boolean value element tag.
	 */
	public static final String ATTRIBUTEVALUE_BOOLEAN_ELEMENT = "valueBoolean";

	/**
	 * The GUID value element tag.
	 */
	public static final String ATTRIBUTEVALUE_GUID_ELEMENT = "valueGUID";

	/**
	 * The CompoundReference value element tag.
	 */
	public static final String ATTRIBUTEVALUE_COMPREF_ELEMENT = "valueCompoundReference";

	/**
	 * The Date value element tag.
	 */
	public static final String ATTRIBUTEVALUE_DATE_ELEMENT = "valueDate";

	/**
	 * The BLOB value element tag.
	 */
	public static final String ATTRIBUTEVALUE_BLOB_ELEMENT = "valueBLOB";

	/**
	 * The CLOB value element tag.
	 */
	public static final String ATTRIBUTEVALUE_CLOB_ELEMENT = "valueCLOB";

	/**
	 * The FilePath value element tag.
	 */
	public static final String ATTRIBUTEVALUE_FILEPATH_ELEMENT = "valueFilePath";

	/**
	 * The attribute value "is null" attribute name.
	 */
	public static final String ATTRIBUTE_IS_NULL = "isNull";

	/**
	 * Serializes the extensible and user attributes of the object.
	 * @param attributedObject The object to serialize.
	 * @param writer The XMLFilterWriter to receive the serialized data.
	 * @exception ApplicationException Problem writing the attribute values.
	 * @exception IOException An IO error occurred during the serialization process.
	 */
	protected void generateAttributedObjectAttributeXML(IAttributedObject attributedObject, XMLFilterWriter writer)
			throws ApplicationException, IOException {
		// Only extensible and user attributes are written. All other attribute types are skipped.
		AttributeData[] attrs = attributedObject.getAttributes();
		for (int i = 0; i < attrs.length; i++) {
			AttributeData attr = attrs[i];
			AttributeType type = attr.getAttributeDefinition().getAttributeType();
			if (type.isExtensible() || type.isUser()) {
				generateAttributeXML(attr, writer);
			}
		}
	}

	/**
	 * Serialize the relations for this IRelatedAttribute
	 * 
	 * @param attrObj the object that implements IRelatedAttribute
	 * @param writer the writer to receive the serialized data
	 */
	protected void generateRelationInstanceXML(
			IRelatedAttribute attrObj, XMLFilterWriter writer)
			throws ApplicationException, IOException {

		Map<String, AttributedObject[]> relationTable = attrObj.getRelations();
		Set<String> relationNames = relationTable.keySet();
		// Each object becomes its own relation element named by its map key. Three objects under
		// one name give three sibling elements. Element order follows the map's key set.
		for (String relationName : relationNames) {
			AttributedObject[] attrObjs = relationTable.get(relationName);
			for (int i = 0; i < attrObjs.length; i++) {
				writer.startElement(RELATION_ELEMENT);
				writer.writeAttribute("name", relationName);

				writer.startElementContent();
				generateAttributedObjectAttributeXML(attrObjs[i], writer);
				// Recursion writes the related object's own relations nested inside its relation
				// element, so the output follows the depth of the relation graph.
				generateRelationInstanceXML(attrObjs[i], writer);
				writer.endElement();
			}
		}
	}

	/**
	 * Output shape: an attribute element with a name, holding one typed value element, e.g.
	 * attribute name="Title" containing valueString.
	 */
	private void generateAttributeXML(AttributeData attributeData, XMLFilterWriter writer)
			throws ApplicationException, IOException {
		AttributeDefinitionData attrDef = attributeData.getAttributeDefinition();
		String name = attrDef.getName();

		writer.startElement(ATTRIBUTE_ELEMENT);
		writer.writeAttribute("name", name);

		writer.startElementContent();

		DataType type = attrDef.getDataType();
		// Checks run in this order. A data type matching none of them falls back to valueString.
		String tagName = ATTRIBUTEVALUE_STRING_ELEMENT;
		if (type.isBLOB()) {
			tagName = ATTRIBUTEVALUE_BLOB_ELEMENT;
		} else if (type.isBoolean()) {
			tagName = ATTRIBUTEVALUE_BOOLEAN_ELEMENT;
		} else if (type.isCLOB()) {
			tagName = ATTRIBUTEVALUE_CLOB_ELEMENT;
		} else if (type.isCompoundReference()) {
			tagName = ATTRIBUTEVALUE_COMPREF_ELEMENT;
		} else if (type.isDate()) {
			tagName = ATTRIBUTEVALUE_DATE_ELEMENT;
		} else if (type.isDecimal()) {
			tagName = ATTRIBUTEVALUE_DECIMAL_ELEMENT;
		} else if (type.isFilePath()) {
			tagName = ATTRIBUTEVALUE_FILEPATH_ELEMENT;
		} else if (type.isGUID()) {
			tagName = ATTRIBUTEVALUE_GUID_ELEMENT;
		} else if (type.isInt()) {
			tagName = ATTRIBUTEVALUE_INT_ELEMENT;
		} else if (type.isNumerical()) {
			tagName = ATTRIBUTEVALUE_NUMERICAL_ELEMENT;
		} else if (type.isTinyInt()) {
			tagName = ATTRIBUTEVALUE_TINYINT_ELEMENT;
		}

		writer.startElement(tagName);
		
		//Check if the value is null. If the value is null write the attribute 
		//tag to the xml. The import will know if the value is null when the tag
		//has an attribute isNull = true. 
		
		if(attributeData.getValue() == null){
			// isNull is added only for a null value. The value element is still written, just
			// empty, so the import can tell null apart from an empty string.
			writer.writeAttribute(ATTRIBUTE_IS_NULL, true); 
		}
		
		// Attributes have to be written before startElementContent. isNull could not be added
		// after this point.
		writer.startElementContent();
		attributeToElement(attributeData, writer);
		writer.endElement();

		writer.endElement();
	}

	/**
	 * Writes the value of the attribute as element content.
	 * @param attributeData The attribute whose value is written.
	 * @param writer The XMLFilterWriter to receive the value.
	 */
	private void attributeToElement(AttributeData attributeData, XMLFilterWriter writer)
			throws ApplicationException, IOException {

		AttributeDefinitionData attrDef = attributeData.getAttributeDefinition();

		// using the values from this object
		DataType type = attrDef.getDataType();
		Object obj = attributeData.getValue();
		if (obj instanceof InputStream) {
			// BLOB streams are buffered fully in 8192-byte chunks and then base64-encoded below.
			// The stream is closed on every path, and close errors are ignored. A read failure
			// becomes MGD_OBJ_XML_ERROR.
			if (attributeData.getDataType().equals(DataType.BLOB)) {
				InputStream is = (InputStream) obj;
				try {
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					byte[] bytes = new byte[8192];
					int read;
					while (-1 != (read = is.read(bytes, 0, 8192))) {
						os.write(bytes, 0, read);
					}
					obj = os.toByteArray();
				} catch (IOException ex) {
					MsgObject mo = ServerPersistMsg.getMsgObject("14");
					throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, ex);
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (Exception ex) {
						}
					}
				}
			} else if (attributeData.getDataType().equals(DataType.CLOB)) {
				InputStreamReader reader = null;
				try {
					// CLOB streams are decoded as UTF-8 and written straight to the writer.
					reader = new InputStreamReader((InputStream) obj, "UTF8");

					char[] chars = new char[8192];
					int read;
					while (-1 != (read = reader.read(chars, 0, 8192))) {
						writer.write(chars, 0, read);
					}
				} catch (IOException ex) {
					MsgObject mo = ServerPersistMsg.getMsgObject("14");
					throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, ex);
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (Exception ex) {
						}
					}
				}
				// Clearing obj stops the CLOB content from being written a second time below.
				obj = null;
			}
		}

		// Dates are written as milliseconds since the epoch, e.g. one second after the epoch is
		// written as "1000".
		if (type.equals(DataType.DATE) && obj instanceof Date) {
			obj = new Long(((Date) obj).getTime());
		}

		if (obj != null) {
			// Byte arrays are written as base64 text. Other values are written through toString,
			// and an empty string writes no content.
			if (obj.getClass().isArray() && obj instanceof byte[]) {
				MimeBase64Encoder encoder = new MimeBase64Encoder();
				encoder.translate((byte[]) obj);
				char[] chars = encoder.getCharArray();
				writer.write(chars, 0, chars.length);
			} else {

				String str = obj.toString();
				if (str != null && str.length() > 0) {
					char[] chars = str.toCharArray();
					writer.write(chars, 0, chars.length);
				}
			}
		}
	}
}
