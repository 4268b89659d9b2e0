package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.io.Writer;
import java.rmi.RemoteException;

/**
 * Template for exporting one object as XML. exportXML fixes the order begin, body, extended,
 * close. Subclasses write the first two and may add extended content. Shared helpers write ACLs
 * and simple valued elements. The static helpers turn library exceptions into ApplicationException
 * or AuthorizationException.
 */
public abstract class AsObjectSerializer
{
	public static final String NAME_ELEMENT = "name";
	public static final String NAME_ATTRIBUTE = "name";

	public static final String DESCRIPTION_ELEMENT = "description";

	public static final String ACL_ELEMENT 							= "acl";
	public static final String ACE_ELEMENT							= "entry";
	public static final String ACE_TYPE_ATTRIBUTE					= "type";
	public static final String ACE_TYPE_USER_ATTRIBUTE_VALUE		= "user";
	public static final String ACE_TYPE_GROUP_ATTRIBUTE_VALUE		= "group";
	public static final String ACE_GRANTS_ELEMENT					= "grants";
	public static final String ACE_REVOKES_ELEMENT					= "revokes";
	public static final String ACE_CAPABILITY_ELEMENT				= "capability";
	public static final String CAPABILITY_APPLICATION_ATTRIBUTE 	= "application";

	
//============================================================================================
// exportXml()
//============================================================================================
public void exportXML (Object object, Writer writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException
{
	XMLFilterWriter xmlWriter = null;
	
	// An XMLFilterWriter passed in is reused rather than wrapped, so output goes into that
	// writer's current element. Any other Writer gets a new wrapper for this call.
	if ( !(writer instanceof XMLFilterWriter) )
	{
		xmlWriter = new XMLFilterWriter(writer);
	}
	else
		xmlWriter = (XMLFilterWriter)writer;
	
	try
	{
		// Order matters because generateCloseXML only calls endElement to close the element that
		// generateBeginXML opened. Body and extended output must come before it and must close
		// every element they open themselves.
		generateBeginXML(object, xmlWriter, exportControl);
		generateBodyXML(object, xmlWriter, exportControl);
		generateExtendedXML(object, xmlWriter, exportControl);
		generateCloseXML(object, xmlWriter, exportControl);
	}
	catch (IOException e)
	{
		// An IOException from any step becomes an ApplicationException with IO_ERROR and the
		// original as cause. The remaining steps, including the close, do not run.
		throwIOException(e, this);
	}
}


//==============================================================================
/**
* Abstract method the subclass must implement.  This implementation looks
*	up the object in the CMS or gets a reference to the passed in object
* and writes the XML to start the object, including the attributes on the start element.
* e.g.
*	<ContentNode tempId='0' name='My Name' description='blah>
*	...
* </ContentNode>
* @throws IOException if any Reader or Writer exceptions occur
*/
protected abstract void generateBeginXML (Object object, XMLFilterWriter writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException, IOException;


//==============================================================================
/**
* Abstract method the subclass must implement.  This implementation looks
*	up the object in the CMS or gets a reference to the passed in object 
* and writes the XML for everything between the open and close tags.
* The subclass should call the other generate*XML methods as required 
* (excluding close tag)
* @throws IOException if any Reader or Writer exceptions occur
*/
protected abstract void generateBodyXML (Object object, XMLFilterWriter writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException, IOException;


//==============================================================================
/**
* Method with default implementation that does nothing
* but subclass is encouraged to override.  Could be used if the subclass 
* must export data not easily expressed as primitives or ACLs, e.g. content,
* relation data, etc.
* @throws IOException if any Reader or Writer exceptions occur
*/
protected void generateExtendedXML (Object object, XMLFilterWriter writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException, IOException
{
}

//==============================================================================
/**
* Method provided to invoke the close of the internal XML element; generally
* one sould not need to override this method.
*/
protected void generateCloseXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException, IOException
{
	// Closes the element opened by generateBeginXML. An override must still close exactly that one
	// element.
	writer.endElement();
}

//==============================================================================
/**
* Provided helper method to output the ACL XML given the ACL object,
* typically as part of an implementation of the generateBodyXML method.
*/
protected void generateACLXML (AccessControlList acl, XMLFilterWriter writer) throws IOException
{
	// The acl element is always written, so a null ACL yields an empty acl element rather than
	// none.
	writer.startElement(ACL_ELEMENT);
	writer.startElementContent();
	if ( null != acl )
		generateACEXML(acl.getEntries(), writer);
	writer.endElement();
}


//==============================================================================
/**
* Helper method that outputs XML for list of ACEs.  It is called during
* the generate*XML processing, specifically the generateACLXML.
*/
protected void generateACEXML (AccessControlEntry[] aces, XMLFilterWriter writer) throws IOException
{
	// A null entry array is treated as empty and writes no entries.
	int len = aces == null ? 0 : aces.length;
	for (int i = 0; i < len; i++)
	{
		AccessControlEntry entry = aces[i];
		AuthzAgent agent = entry.getAgent();

		writer.startElement(ACE_ELEMENT);
		writer.writeAttribute(NAME_ATTRIBUTE, agent.getName());
		// An agent that is neither user nor group gets only the name attribute, with no type.
		if ( agent.isUser() )
			writer.writeAttribute(ACE_TYPE_ATTRIBUTE, ACE_TYPE_USER_ATTRIBUTE_VALUE);
		else if ( agent.isGroup() )
			writer.writeAttribute(ACE_TYPE_ATTRIBUTE, ACE_TYPE_GROUP_ATTRIBUTE_VALUE);

		// All attributes must be written before startElementContent. After it, only child content
		// follows.
		writer.startElementContent();

		// Grants are written before revokes. Either is omitted when its array is null or empty.
		generateCapabilityXML(ACE_GRANTS_ELEMENT, entry.getGrantedCapabilities(), writer);
		generateCapabilityXML(ACE_REVOKES_ELEMENT, entry.getRevokedCapabilities(), writer);

		writer.endElement();
	}
}

//==============================================================================
/**
* Helper method that creates XML for a list of capabilities as part of an ACL/ACE.
* It is called during the generateACEXML processing.
*/
protected void generateCapabilityXML (String tagName, Capability[] capabilities, XMLFilterWriter writer) throws IOException
{
	if ( capabilities != null )
	{
		int len = capabilities.length;
		// An empty array writes no wrapper element, so an empty grants or revokes element never
		// appears.
		if ( len > 0 )
		{
			writer.startElement(tagName);
			writer.startElementContent();
			for (int j = 0; j < len; j++)
			{
				Capability cap = capabilities[j];
				writer.startElement(ACE_CAPABILITY_ELEMENT);
				writer.writeAttribute(CAPABILITY_APPLICATION_ATTRIBUTE, cap.getApplicationName());
				writer.writeAttribute(NAME_ATTRIBUTE, cap.getName());
				writer.endElement();
			}
			writer.endElement();
		}
	}
}

//==============================================================================
/**
* Helper method to create Element with String value (null treated as zero-len),
* e.g. <elementName>elementValue</elementName>
* This property string can be cdata.
*
* @param elementName 	  The element name
* @param elementValue   The String value for the element
* @param cdata          Whether a non-empty value is written as CDATA
* @throws IOException if any Reader or Writer exceptions occur
*/
protected void createElement (String elementName, String elementValue, boolean cdata, XMLFilterWriter writer) throws IOException
{
	// Null and "" both produce an empty element.
	if ( elementValue == null )
		elementValue = "";
		
	writer.startElement(elementName);
	writer.startElementContent();
	// CDATA is used only for non-empty values, so an empty value is written as plain empty content
	// even when cdata is true.
	if ( cdata && elementValue.length() > 0 )
		writer.writeCData(elementValue);
	else
		writer.write(elementValue);
		
	writer.endElement();
}


//==============================================================================
/**
* Helper method to create Element with integer as value,
* e.g. <elementName>elementValue</elementName>
*
* @param elementName 		The element name
* @param elementValue 	The value of the element as an integer 
* 											form is <elementName>elementValue</elementName>
* @throws IOException if any Reader or Writer exceptions occur
*/
protected void createElement (String elementName, int elementValue, XMLFilterWriter writer) throws IOException
{
	createElement( elementName, Integer.toString(elementValue), false, writer );
}


//==============================================================================
/**
* Helper method to create Element with boolean as value,
* e.g. <elementName>true</elementName>
*
* @param elementName 		The element name
* @param elementValue 	The value of the element as a boolean 
* 											form is <elementName>elementValue</elementName>
* @throws IOException if any Reader or Writer exceptions occur
*/
protected void createElement (String elementName, boolean elementValue, XMLFilterWriter writer) throws IOException
{
	createElement( elementName, (elementValue ? "true" : "false"), false, writer );
}

//==============================================================================

	public static void throwConfigException (ConfigException e, Object src) throws ApplicationException
	{
		throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, src, e.getMsgObject(), e);
	}

//==============================================================================

	public static void throwCMSException (CMSException e, Object src) throws ApplicationException, AuthorizationException
	{
		// Only the CMS authorization code maps to AuthorizationException. Every other CMS code
		// maps to CMS_ERROR. Both keep the CMS message and the cause.
		if ( e.getErrorCode().equals(CMSErrorCode.AUTHZ_ERROR) )
			throw new AuthorizationException (ASErrorCode.AUTHORIZATION_ERROR, src, e.getMsgObject(), e);
		else
			throw ApplicationException.getOne (ASErrorCode.CMS_ERROR, src, e.getMsgObject(), e);
	}

//==============================================================================

	public static void throwRemoteException (RemoteException e, Object src) throws ApplicationException
	{
		// The remote and IO helpers use a fixed server message instead of the exception's own
		// message. The original stays attached as the cause.
		throw ApplicationException.getOne (ASErrorCode.REMOTE_ERROR, src, ServerPersistMsg.getMsgObject("42"), e);
	}

//==============================================================================

	public static void throwIOException (IOException e, Object src) throws ApplicationException
	{
		throw ApplicationException.getOne (ASErrorCode.IO_ERROR, src, ServerPersistMsg.getMsgObject("14"), e);
	}
}
