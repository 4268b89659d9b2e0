package com.garderen.as.ui.serviceprovider.programtask.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.CMSFileOpsInputStream;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.programtask.ServiceProviderProgramTaskMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** Bean for program task definitions. */
public class ProgramTaskDefinitionBean extends ProjectItemBean {

	/** Whether this is a new object or not. */
	private Boolean _newObject;

	/** The id of the xml file containing the program task definition. */
	private String _staticFileId = "";

	/** The program task definition encoded in an xml format. */
	private String _xmlDefinition = "";

	/**
	 * Builds the flags used when the id constructor loads the bundle.
	 */
	private static RecordBundleFlags createBundleFlags() {
		RecordBundleFlags rbf = new RecordBundleFlags();
		setBundleFlags(rbf);
		return rbf;
	}

	/**
	 * Adds the key flag on top of the parent's flags. The id constructor reads the static file id
	 * from the bundle key, so that key must be loaded.
	 */
	private static void setBundleFlags(RecordBundleFlags rbf) {
		ProjectItemBean.setBundleFlags(rbf);
		rbf.setKey();
	}

	/**
	 * Default constructor for a new program task definition.
	 */
	public ProgramTaskDefinitionBean() {

		// A new bean has no id, and its file id and XML stay empty strings until they are set.
		_newObject = new Boolean(true);
	}

	/**
	 * Create a new program task definition bean with the specified id.
	 * Retrieves only certain data members.
	 * 
	 * @param p_Id	The id of the program task definition to use
	 * 
	 * @throws ApplicationException
	 */
	public ProgramTaskDefinitionBean(String p_Id)
	        throws ApplicationException {

		// The bundle is loaded with the flags from createBundleFlags, which is what makes the key
		// available below.
		super(p_Id, createBundleFlags());

		_newObject = new Boolean(false);

		// The first key entry is taken as the static file id. This relies on the loaded bundle
		// being a RecordBundle with at least one key.
		String sfId = ((RecordBundle) getBundle()).getKey()[0].toString();
		setStaticFileId(sfId);

		// The XML is read when the bean is built. A null file id therefore fails the constructor
		// with an ApplicationException.
		_xmlDefinition = retrieveXmlDefinitionFromFile(p_Id, sfId);
	}

	/**
	 * Determine whether the bean is new or not.
	 * 
	 * @return <code>true</code> if the bean is new; <code>false</code>
	 *         otherwise
	 */
	public Boolean getIsNewObject() {

		return _newObject;
	}

	/**
	 * Get the static file id for the program task definition.
	 * 
	 * @return The staic file id for the program task definition.
	 */
	public String getStaticFileId() {

		return _staticFileId;
	}

	/**
	 * Set the static file id for the program task definition.
	 * 
	 * @param staticFileId a String containing the new static file id.
	 */
	public void setStaticFileId(String staticFileId) {

		_staticFileId = staticFileId;
	}

	/**
	 * Get the xml for the program task definition
	 * 
	 * @return The program task definition
	 */
	public String getXmlDefinition() throws ApplicationException,
	        AuthorizationException, ValidationException {

		return _xmlDefinition;
	}

	/**
	 * Set the program task definition
	 * 
	 * @param xmlDefinition	The new program task definition
	 */
	public void setXmlDefinition(final String xmlDefinition)
	        throws ApplicationException, AuthorizationException,
	        ValidationException {

		_xmlDefinition = xmlDefinition;
	}

	/**
	 * Retrieve the xml definition for the object
	 * 
	 * @param p_ObjectId	The id of the ProgramTaskDefinition object
	 * @param p_FileId		The id of the static file that contains the definition
	 * 
	 * @return The XML definition for the ProgramTaskDefinition in the cms
	 * 
	 * @throws ApplicationException
	 */
	private String retrieveXmlDefinitionFromFile(final String p_ObjectId,
	        final String p_FileId)
	        throws ApplicationException {

		// Only null is rejected here, with WF_TASK_ERROR. An empty id goes on to the file read.
		if (p_FileId == null) {
			MsgObject msgObj =
			        ServiceProviderProgramTaskMsg.getMsgObject("20", p_ObjectId);
			throw ApplicationException.getOne(ASErrorCode.WF_TASK_ERROR,
			        null, msgObj);
		}

		StringBuffer xmlString = new StringBuffer();
		try {
			InputStream is = new CMSFileOpsInputStream(new ObjectId(p_FileId));
			try {
				// The stream is decoded as UTF-8, the charset the definition file is written in.
				xmlString.append(IOUtil.convertToString(new InputStreamReader(is, "UTF-8")));
			} finally {
				is.close();
			}
		} catch (IOException ioEx) {
			// Read failures are reported as IO_ERROR with the same message as a missing file id,
			// and the IOException is kept as the cause.
			MsgObject msgObj =
			        ServiceProviderProgramTaskMsg.getMsgObject("20", p_ObjectId);
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, msgObj,
			        ioEx);
		}
		return xmlString.toString();
	}
}
