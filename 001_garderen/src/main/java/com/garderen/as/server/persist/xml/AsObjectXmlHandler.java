package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ImportXMLControl;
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

/**
 * Base handler for importing objects from XML.
 * Any AsObjectXmlHandler instances will respond to getInstance().
 */
public class AsObjectXmlHandler extends VgnObjectXmlHandler {

	/**
	 * True until getInstance() finds an existing object. It is set on every getInstance() call, so
	 * it reflects only the latest call.
	 */
	private boolean _newInstance = true;

	/**
	 * The instance found or created by getInstance().
	 */
	private Object _workingObject = null;

	/**
	 * The import control defines and manages user configuration of the import process.
	 */
	private IImportXMLControl _importControl = new ImportXMLControl();

	// the file body may be null
	private InputStream _fileBody = null;

	/**
	 * A null control is replaced by a default ImportXMLControl, so getImportControl() never
	 * returns null.
	 */
	public AsObjectXmlHandler(IImportXMLControl importControl) {
		setImportControl(importControl);
	}

	/**
	 * Leaves the default ImportXMLControl from the field initializer in place.
	 */
	private AsObjectXmlHandler() {
		super();
	}

	/**
	 * Returns the attribute type for the specified attribute in element class.
	 * @param attributeName the attribute name
	 * @return the application script type constant for the attribute
	 * @exception VgnException a {@link VgnException} being processed
	 */
	protected Object getAttributeType(String attributeName) throws VgnException {
		// Every attribute is read as a string unless a subclass overrides this.
		return DataType.STRING;
	}

	/**
	 * Returns the attribute type for the specified element-attribute pair.
	 * @param elementName the element name
	 * @param attributeName the attribute name
	 * @return the application script type constant for the attribute
	 * @exception VgnException a {@link VgnException} being processed
	 */
	protected Object getAttributeType(String elementName, String attributeName) throws VgnException {
		return DataType.STRING;
	}

	/**
	 * Determines the data (value) type that is associated with the specified element.
	 * Note that this method should always be overridden by subclasses that can
	 * have value elements.
	 * @param elementName the element name
	 * @return the data type for the specified element, or null
	 * @exception VgnException a {@link VgnException} being processed
	 */
	public Object getValueElementType(String elementName) throws VgnException {
		return DataType.STRING;
	}

	/**
	 * True only for BLOB and CLOB element types. The type is looked up twice, so
	 * getValueElementType should give the same answer both times.
	 */
	public boolean isElementValueLarge(String elementName) throws VgnException {
		return getValueElementType(elementName).equals(DataType.BLOB)
			|| getValueElementType(elementName).equals(DataType.CLOB);
	}

	/**
	 * Converts a string value into the specified data (value) type
	 * @param dataType the data type
	 * @param val the string
	 * @exception VgnException a {@link VgnException} being processed
	 * @return the converted value
	 */
	protected Object getValueFromString(Object dataType, String val) throws VgnException {
		// Only DataType constants can be converted. Any other type object, including null, raises
		// VgnException.
		if ((dataType instanceof DataType) == false) {
			throw new VgnException(CommonUtilMsg.getMsgObject("8"));
		}

		return ContentConverter.convertStringToDataType(val, (DataType) dataType);
	}

	/**
	 * Returns <code>true</code> if the working instance (as returned by getInstance()) was
	 * created with newInstance(); otherwise, the instance was found with findInstance().
	 * @return <code>true</code> if the working instance was created with newInstance()
	 * @see #getWorkingObject
	 * @see #getInstance
	 * @see #findInstance
	 * @see #newInstance
	 */
	public boolean isNewInstance() {
		return _newInstance;
	}

	/**
	 * Set the import control which manages the user's configuration choices.
	 * @param importControl an object implementing {@link IImportXMLControl IImportXMLControl}
	 */
	public void setImportControl(IImportXMLControl importControl) {
		_importControl = importControl == null ? new ImportXMLControl() : importControl;
	}

	/**
	 * Get the import control which manages the user's configuration choices.
	 * @return an object implementing {@link IImportXMLControl IImportXMLControl}
	 */
	public IImportXMLControl getImportControl() {
		return _importControl;
	}

	/**
	 * Get the XML version.
	 * @return the version of the XML as specified in the model under import
	 */
	public String getXmlVersion() throws VgnException {
		// A missing version becomes an empty string, so callers need no null check.
		String version = getImportControl().getVersion();
		return version == null ? "" : version;
	}

	/**
	 * Gets the file body, which is used for a few types of assets that refer to files such as images,
	 * attachments, as well as CMS Assets for file items (documents, etc).
	 * @return the file body, which may be null if there is no file body
	 */
	public InputStream getFileBody() {
		return _fileBody;
	}

	/**
	 * Sets the file body, which is used for a few types of assets that refer to files such as images,
	 * attachments, as well as CMS Assets for file items (documents, etc).
	 * @param fileBody the {@link InputStream InputStream} for the file body or null if there is no file body
	 */
	public void setFileBody(InputStream fileBody) {
		_fileBody = fileBody;
	}

	/**
	 * Get the file body as a string  for subclasses to use.
	 * This returns null if there is no file body.
	 */
	public String getFileBodyAsString() throws IOException {
		// Reads the stream to its end, so this call consumes the body.
		InputStream bodyIn = getFileBody();
		if (bodyIn == null) {
			return null;
		}

		int bytesRead = 0;
		// Copies in 10240-byte chunks. The whole body is held in memory, whatever its length.
		byte buf[] = new byte[10240];
		ByteArrayOutputStream bodyOut = new ByteArrayOutputStream();
		while ((bytesRead = bodyIn.read(buf, 0, buf.length)) != -1) {
			bodyOut.write(buf, 0, bytesRead);
		}
		bodyOut.close();

		// Decodes the bytes with the platform default charset.
		return bodyOut.toString();
	}

	/**
	 * This handler does not find any objects, so returns null.
	 * This is the implementation used by implementations that always create new instances.
	 * @return the object found
	 * @exception VgnException a {@link VgnException} being processed
	 */
	public Object findInstance() throws VgnException {
		return null;
	}

	/**
	 * This handler does not create any objects, so returns null.
	 * @return the new instance
	 * @exception VgnException a {@link VgnException} being processed
	 */
	public Object newInstance() throws VgnException {
		return null;
	}

	/**
	 * Instances of {@link AsObjectXmlHandler AsObjectXmlHandler} may store state during the serialization process. This method provides access to the state.
	 * @see #isNewInstance
	 * @return the working instance for this handler
	 */
	protected Object getWorkingObject() {
		return _workingObject;
	}

	/**
	 * Save a reference to the working instance for this handler.
	 * @param workingObject the working object
	 */
	protected void setWorkingObject(Object workingObject) {
		_workingObject = workingObject;
	}

	/**
	 * Populates the specified instance from the XML data.
	 * Note that this occurs after the instance is found or created
	 * and before the instance is committed.
	 * @param obj the object to populate
	 * @exception VgnException a {@link VgnException} being processed
	 */
	public void populateInstance(Object obj) throws VgnException {
		// ACLs are applied only when this handler supports them and the import control asks for
		// them. Only the first nested acl handler is used.
		if (supportsAcl() && getImportControl().getProcessACLs()) {
			if (hasElementValue("acl")) {
				AclHandler[] aclHandlers = (AclHandler[]) getElementValue("acl");
				AccessControlList acl = (AccessControlList) aclHandlers[0].getInstance();
				setAcl(obj, acl);
			}
		}
	}

	/**
	 * Called after objects are populated but before instances are returned
	 * @param obj the object to populate
	 */
	protected void commit(Object obj) throws VgnException {
	}

	public Object getInstance() throws VgnException {
		// The lookup runs first, and a new object is created only when nothing is found.
		Object object = findInstance();
		if (object == null) {
			object = newInstance();
			_newInstance = true;
		} else {
			_newInstance = false;
		}

		// The working object and the new-instance flag are set before populateInstance, so
		// subclasses can read them while populating.
		setWorkingObject(object);
		populateInstance(object);

		return object;
	}

	/**
	 * Imports the XML and returns the object.
	 * The object is returned and can be ignored.
	 * @return the imported object
	 * @param xmlReader the {@link Reader Reader} for the XML to import
	 * @exception IOException an error if a problem occurs importing the XML
	 * @exception VgnException a {@link VgnException} being processed
	 */
	public Object importObject(Reader xmlReader) throws IOException, VgnException {
		// The XML must be parsed first because findInstance and populateInstance read the parsed
		// element values. commit runs last, after population.
		importXML(xmlReader);
		Object instance = getInstance();

		commit(instance);

		return instance;
	}

	/**
	 * Imports XML that has an external body stream (e.g., images, assets) and returns the imported object.
	 * @param xmlReader the {@link Reader Reader} for the XML to import
	 * @param fileBody the file body as a {@link InputStream InputStream}
	 * @return the imported object
	 * @exception IOException an error if a problem occurs importing the XML
	 * @exception VgnException a {@link VgnException} being processed
	 */
	public Object importObject(Reader xmlReader, InputStream fileBody) throws IOException, VgnException {
		// The body stays set on this handler after the call, so a later importObject(Reader) on
		// the same handler sees it too.
		setFileBody(fileBody);
		return importObject(xmlReader);
	}

	/**
	 * Populates the array of valid nested element names.
	 * @param elementNames an array to which the valid element names will be added
	 * @exception VgnException a {@link VgnException} being processed
	 */
	protected void populateNestedElementNames(HashSet elementNames) throws VgnException {
		// The acl element is accepted only when supportsAcl() is true. getNestedElementHandler
		// uses the same test, so the two must change together.
		super.populateNestedElementNames(elementNames);
		if (supportsAcl()) {
			elementNames.add("acl");
		}
	}

	/**
	 * Returns a handler that supports the specified nested element name.
	 * @param elementName a nested element name
	 * @return a handler which supports the specified nested element name, or null if no
	 * support handler is found
	 * @exception VgnException an exception thrown while the system is processessing this request
	 */
	protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException {
		if ("acl".equals(elementName)) {
			// Each acl element gets its own AclHandler, which shares this handler's import
			// control.
			return supportsAcl() ? new AclHandler(getImportControl()) : null;
		}

		return super.getNestedElementHandler(elementName);
	}

	/**
	 * Returns <code>true</code> if this handler supports ACLs which generally includes importing and exporting them.
	 * @return <code>true</code> if this handler supports ACLs
	 */
	protected boolean supportsAcl() {
		// Subclasses return true to accept and apply ACLs. setAcl must then be overridden too,
		// since the base version does nothing.
		return false;
	}

	/**
	 * Sets the {@link AccessControlList} for the specified object.
	 * This implementation does nothing.
	 * @param object the object for which to set the ACL
	 * @param acl the {@link AccessControlList}
	 * @exception VgnException a {@link VgnException} being processed
	 */
	protected void setAcl(Object object, AccessControlList acl) throws VgnException {
	}
}
