/*
 * Serializes the attribute values and relations of attributed objects into XML for subclasses.
 * Each extensible or user attribute becomes an "attribute" element named after its definition. It
 * wraps one value element whose tag depends on the attribute's data type, and the value is written
 * as text. Relations are written recursively: each related object becomes a "relation" element
 * holding its own attributes and, nested inside, its own relations. BLOB streams become base64
 * text, CLOB streams are decoded as UTF-8 and copied as characters, and dates are written as
 * milliseconds.
 */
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
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class IAttributedObjectSerializer extends AsObjectSerializer
{

	public static final String ATTRIBUTE_ELEMENT = "attribute";

	public static final String RELATION_ELEMENT = "relation";

	/**
	 * These are the value element tags, one per data type. valueString is the fallback for any
	 * type that none of the checks in generateAttributeXML match.
	 */
	public static final String ATTRIBUTEVALUE_STRING_ELEMENT = "valueString";
	public static final String ATTRIBUTEVALUE_BLOB_ELEMENT = "valueBLOB";
	public static final String ATTRIBUTEVALUE_BOOLEAN_ELEMENT = "valueBoolean";
	public static final String ATTRIBUTEVALUE_CLOB_ELEMENT = "valueCLOB";
	public static final String ATTRIBUTEVALUE_COMPREF_ELEMENT = "valueCompoundReference";
	public static final String ATTRIBUTEVALUE_DATE_ELEMENT = "valueDate";
	public static final String ATTRIBUTEVALUE_DECIMAL_ELEMENT = "valueDecimal";
	public static final String ATTRIBUTEVALUE_FILEPATH_ELEMENT = "valueFilePath";
	public static final String ATTRIBUTEVALUE_GUID_ELEMENT = "valueGUID";
	public static final String ATTRIBUTEVALUE_INT_ELEMENT = "valueInt";
	public static final String ATTRIBUTEVALUE_NUMERICAL_ELEMENT = "valueNumerical";
	public static final String ATTRIBUTEVALUE_TINYINT_ELEMENT = "valueTinyInt";
	

	/**
	 * This method is used to create all of the attribute elements.
	 */
	protected void generateAttributedObjectAttributeXML 
		(IAttributedObject attributedObject, XMLFilterWriter writer) 
		throws ApplicationException, IOException
	{
		AttributeData [] attrs = attributedObject.getAttributes ();
		
		for (int i = 0; i < attrs.length; i++)
		{
			AttributeData attr = attrs[i];
			AttributeType type = attr.getAttributeDefinition().getAttributeType();
			
			// Attributes of any other attribute type are skipped and never reach the XML.
			if (type.isExtensible() || type.isUser() )
			{
				generateAttributeXML (attr, writer);
			}
		}
	}

	protected void generateRelationInstanceXML (IRelatedAttribute attrObj, XMLFilterWriter writer)
		throws ApplicationException, IOException
	{
		// get list of relations
		Hashtable relationTable = attrObj.getAllRelations();
		// Hashtable keys come in no defined order, so relation names can appear in any order in
		// the output.
		Enumeration relationNames = relationTable.keys();
		
		// write a relation element for each related object
		while (relationNames.hasMoreElements())
		{
			String relationName = (String) relationNames.nextElement();
			AttributedObject [] attrObjs = (AttributedObject []) relationTable.get (relationName);
			for (int i = 0; i < attrObjs.length; i++)
			{
				// One relation element is written per related object, not per name. For example,
				// name "x" with three related objects gives three relation elements named "x".
				writer.startElement (RELATION_ELEMENT);
				writer.writeAttribute ("name", relationName);
				writer.startElementContent();
				generateAttributedObjectAttributeXML (attrObjs[i], writer);
				// The call recurses into the related object's relations, so the XML nesting
				// follows the relation graph depth-first.
				generateRelationInstanceXML (attrObjs[i], writer);
				writer.endElement();
			}
		}
	}

	private void generateAttributeXML (AttributeData attributeData, XMLFilterWriter writer) throws ApplicationException, IOException
	{
		AttributeDefinitionData attrDef	= attributeData.getAttributeDefinition();
		String name = attrDef.getName();

		writer.startElement (ATTRIBUTE_ELEMENT);
		writer.writeAttribute ("name", name);
		writer.startElementContent();

		DataType type = attrDef.getDataType();
		// The first matching predicate wins, and the default valueString covers types none of them
		// match.
		String tagName = ATTRIBUTEVALUE_STRING_ELEMENT;

		if (type.isBLOB())
		{
			tagName = ATTRIBUTEVALUE_BLOB_ELEMENT;
		}
		else if (type.isBoolean())
		{
			tagName = ATTRIBUTEVALUE_BOOLEAN_ELEMENT;
		}
		else if (type.isCLOB())
		{
			tagName = ATTRIBUTEVALUE_CLOB_ELEMENT;
		}
		else if (type.isCompoundReference())
		{
			tagName = ATTRIBUTEVALUE_COMPREF_ELEMENT;
		}
		else if (type.isDate())
		{
			tagName = ATTRIBUTEVALUE_DATE_ELEMENT;
		}
		else if (type.isDecimal())
		{
			tagName = ATTRIBUTEVALUE_DECIMAL_ELEMENT;
		}
		else if (type.isFilePath())
		{
			tagName = ATTRIBUTEVALUE_FILEPATH_ELEMENT;
		}
		else if (type.isGUID())
		{
			tagName = ATTRIBUTEVALUE_GUID_ELEMENT;
		}
		else if (type.isInt())
		{
			tagName = ATTRIBUTEVALUE_INT_ELEMENT;
		}
		else if (type.isNumerical())
		{
			tagName = ATTRIBUTEVALUE_NUMERICAL_ELEMENT;
		}
		else if (type.isTinyInt())
		{
			tagName = ATTRIBUTEVALUE_TINYINT_ELEMENT;
		}
		

		// The value element is nested inside the attribute element. The two endElement calls close
		// the value element first and then the attribute element.
		writer.startElement (tagName);
		writer.startElementContent();
		attributeToElement (attributeData, writer);
		writer.endElement ();
		writer.endElement();
	}

	private void attributeToElement (AttributeData attributeData, XMLFilterWriter writer) throws ApplicationException, IOException
	{
		AttributeDefinitionData attrDef	= attributeData.getAttributeDefinition();
		DataType type = attrDef.getDataType();
		Object obj = attributeData.getValue();

		// Stream values are only drained for BLOB and CLOB. A stream of any other data type falls
		// through to toString below.
		if (obj instanceof InputStream)
		{
			if (attributeData.getDataType().equals (DataType.BLOB))
			{
				InputStream is = (InputStream) obj;
				try
				{
					// The whole BLOB is buffered in memory in 8192-byte chunks. The result becomes
					// a byte array, which is base64-encoded below.
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					byte[] bytes = new byte[8192];
					int read;
	
					while (-1 != (read = is.read (bytes, 0, 8192)))
					{
						os.write (bytes, 0, read);
					}
					obj = os.toByteArray();
				}
				catch (IOException ex)
				{
					// A read failure is wrapped as an ApplicationException with MGD_OBJ_XML_ERROR.
					// The stream is closed in finally, and any error from closing it is ignored.
					MsgObject mo = ServerPersistMsg.getMsgObject ("14");
					throw ApplicationException.getOne (ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, ex);
				}
				finally
				{
					if (is != null)
					{
						try { is.close (); } catch (Exception ex) {}
					}
				}
			}
			else if (attributeData.getDataType().equals (DataType.CLOB))
			{
				InputStreamReader reader = null;
				try
				{
					// The CLOB is written straight to the writer as characters while it is read,
					// so it bypasses the common output path below.
					reader = new InputStreamReader ((InputStream) obj, "UTF8");
					char[] chars = new char[8192];
					int read;
	
					while (-1 != (read = reader.read (chars, 0, 8192)))
					{
						writer.write (chars, 0, read);
					}
				}
				catch (IOException ex)
				{
					MsgObject mo = ServerPersistMsg.getMsgObject ("14");
					throw ApplicationException.getOne (ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, ex);
				}
				finally
				{
					if (reader != null)
					{
						try { reader.close (); } catch (Exception ex) {}
					}
				}
				// obj is cleared so that the final block writes nothing more for a CLOB that was
				// already streamed out.
				obj = null;
			}
		}

		// For example, a Date is replaced by its epoch milliseconds as a Long, which is then
		// written through toString.
		if (type.equals (DataType.DATE) && (obj instanceof Date))
		{
			obj = new Long (((Date) obj).getTime());
		}

		if (obj != null)
		{
			// Byte arrays come either from a drained BLOB stream or from a value that already held
			// bytes, and they are written as MIME base64 text.
			if (obj.getClass().isArray() && (obj instanceof byte []))
			{
				MimeBase64Encoder encoder = new MimeBase64Encoder();
				encoder.translate ((byte[]) obj);

				char[] chars = encoder.getCharArray();
				writer.write (chars, 0, chars.length);
			}
			else
			{
				String str = obj.toString();
				// A null or empty value writes no text and leaves an empty value element.
				if ((str != null) && str.length() > 0)
				{
					char[] chars = str.toCharArray();
					writer.write (chars, 0, chars.length);
				}
			}
		}
	}
}
