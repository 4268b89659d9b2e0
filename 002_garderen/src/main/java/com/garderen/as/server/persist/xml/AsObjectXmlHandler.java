/*
 * Builds an object from parsed XML in a fixed order: importObject parses the reader with the
 * inherited importXML, then getInstance asks findInstance for an existing object, falls back to
 * newInstance, records which path was taken, stores the result as the working object and fills it
 * through populateInstance, and finally commit runs. In this base class the find and new steps
 * return null, commit and setAcl do nothing and supportsAcl is false, so subclasses supply the
 * real behaviour. Every attribute and value element is typed STRING unless a subclass overrides
 * the type lookup. ACL import happens only when a subclass enables supportsAcl and the import
 * control asks for ACLs.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.server.persist.ContentConverter;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.HashSet;

public class AsObjectXmlHandler extends VgnObjectXmlHandler
{
	/**
	 * Starts true and is rewritten by every getInstance call: true when findInstance found
	 * nothing, false when it returned an existing object.
	 */
	private boolean 					_newInstance 	= true;
	private Object 						_workingObject 	= null;
	private IImportXMLControl 	_importControl 	= null;
	private InputStream 				_fileBody 		= null;
	
	public AsObjectXmlHandler (IImportXMLControl importControl)
	{
	  setImportControl(importControl);
	}
	private AsObjectXmlHandler()
	{
		// inaccessible
	}

	
	/**
	 * Every attribute is typed STRING, whichever element it sits on.
	 */
	protected Object getAttributeType (String attributeName) throws VgnException
	{
		return DataType.STRING;
	}
	
	protected Object getAttributeType (String elementName, String attributeName) throws VgnException
	{
		return DataType.STRING;
	}
	
	
	/**
	 * Default type for value elements; subclasses override this per element name, and
	 * getValueFromString converts the text using the type returned here.
	 */
	public Object getValueElementType (String elementName) throws VgnException
	{
		return DataType.STRING;
	}
	
	
	public boolean isElementValueLarge (String elementName) throws VgnException
	{
		// True only for BLOB or CLOB types, so with this base default (STRING for everything) it
		// is false until a subclass maps an element to one of them.
		return getValueElementType(elementName).equals(DataType.BLOB) ||
					 getValueElementType(elementName).equals(DataType.CLOB);
	}
	
	
	protected Object getValueFromString (Object dataType, String val) throws VgnException
	{
		// Conversion is delegated to ContentConverter only for DataType values; any other type
		// object raises a VgnException carrying a CommonUtilMsg message.
		if ( dataType instanceof DataType )
		{
			return ContentConverter.convertStringToDataType(val, (DataType)dataType);
		}
		else
			throw new VgnException(CommonUtilMsg.getMsgObject("8"));
	}

  //==============================================================================

	public boolean isNewInstance ()
	{
	  return _newInstance;
	}


  //==============================================================================

	public void setImportControl (IImportXMLControl importControl)
	{
	  _importControl = importControl;
	}


  //==============================================================================

	public IImportXMLControl getImportControl ()
	{
	  return _importControl;
	}


  //==============================================================================

	public String getXmlVersion ()
	{
	  IImportXMLControl control = getImportControl();
	  // Yields "" when there is no import control or it reports a null version, so callers never
	  // receive null.
	  String version = control == null ? "" : control.getVersion();

	  return version == null ? "" : version;
	}


  //==============================================================================

	/**
	* Returns the Binary object handle.
	*/
	public InputStream getFileBody ()
	{
		return _fileBody;
	}


	//==============================================================================

	/**
	* Set the Binary object handle.
	*/
	public void setFileBody(InputStream fileBody)
	{
		_fileBody = fileBody;
	}


  //==============================================================================

	/**
	* Returns the Binary object as a string.
	*
	* @throws IOException if I/O versus server error
	*/
	public String getFileBodyAsString() throws IOException
	{
		InputStream bodyIn = getFileBody();

		if ( null == bodyIn )
			return null;

		int bytesRead = 0;
		// Copies the stream in 10240-byte chunks until read returns -1. The stream is read to its
		// end but not closed here, and toString decodes with the platform default charset.
		byte[] buf = new byte[10240];

		ByteArrayOutputStream bodyOut = new ByteArrayOutputStream();

		while ( -1 != (bytesRead = bodyIn.read(buf, 0, buf.length)) )
		{
			bodyOut.write(buf, 0, bytesRead);
		}

		bodyOut.close();

		return bodyOut.toString();
	}

	
  //==============================================================================

	public Object findInstance () throws VgnException
	{
	  // Null means "no existing object", which makes getInstance fall back to newInstance.
	  return null;
	}

  //==============================================================================

	public Object newInstance () throws VgnException
	{
	  return null;
	}


  //==============================================================================

	protected Object getWorkingObject()
	{
	  return _workingObject;
	}


	//==============================================================================

	protected void setWorkingObject(Object workingObject)
	{
	  _workingObject = workingObject;
	}
	
	
  //==============================================================================

	public void populateInstance (Object obj) throws VgnException
	{
		// The ACL is applied only when all four hold: ACLs are supported, an import control
		// exists, it requests ACL processing, and an "acl" element was parsed. Only the first
		// AclHandler is used, and its getInstance builds the AccessControlList that setAcl
		// receives.
		if ( supportsAcl() )
		{
			IImportXMLControl control = getImportControl();
			if ( control != null && control.getProcessACLs() )
			{
				if (hasElementValue("acl"))
				{
					AclHandler[] aclHandlers = (AclHandler[]) (AclHandler[]) getElementValue("acl");
					AccessControlList acl = (AccessControlList)aclHandlers[0].getInstance();
					setAcl( obj, acl );
				}
			}
		}
	}

  //==============================================================================

	protected void commit(Object obj) throws VgnException
	{
		
	}

  //==============================================================================

	public Object getInstance() throws VgnException
	{
	  // The working object is set before populateInstance runs, so overriding populate code can
	  // reach it through getWorkingObject.
	  Object object = findInstance ();

	  if (object == null)
	  {
	    object = newInstance();
	    _newInstance = true;
	  }
	  else
	    _newInstance = false;

	  setWorkingObject(object);

	  populateInstance( object );

	  return object;
	}


  //==============================================================================

	public Object importObject (Reader xmlReader) throws IOException, VgnException
	{
	  // Parsing must finish first because findInstance and populateInstance read the element
	  // values it collects.
	  importXML (xmlReader);
	  Object instance = getInstance();
	  commit(instance);
	  return instance;
	}

  //==============================================================================

	   public Object importObject(Reader xmlReader, InputStream fileBody) throws IOException, VgnException
	{
		// The body is stored before parsing so handlers can read it while the object is being
		// populated.
		setFileBody(fileBody);
		return importObject(xmlReader);
	}

	
  //==============================================================================

	/**
	 * Adds the "acl" nested element when ACLs are supported.
	 */
	protected void populateNestedElementNames (HashSet elementNames) throws VgnException
	{
		// Registering "acl" as a nested element is what routes it to getNestedElementHandler
		// below.
		super.populateNestedElementNames(elementNames);
		if ( supportsAcl() )
			elementNames.add("acl");
	}

  //==============================================================================

		protected VgnObjectXmlHandler getNestedElementHandler (String elementName) throws VgnException
		{
			// When ACLs are unsupported an "acl" element gets no handler.
			if ( "acl".equals(elementName) )
				return supportsAcl() ? new AclHandler(getImportControl()) : null;
	
			return super.getNestedElementHandler(elementName);
	}


	protected boolean supportsAcl()
	{
		return false;
	}

  //==============================================================================

	protected void setAcl (Object object, AccessControlList acl) throws VgnException
	{
		// do nothing
	}
}
