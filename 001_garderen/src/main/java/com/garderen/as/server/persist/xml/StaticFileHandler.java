/*
 * Imports a static file from its XML form onto a StaticFile bean. It adds the four file-specific
 * child elements that StaticFileSerializer writes to the value elements the base content item
 * handler collects. populateInstance then reads those elements back, along with the id, a logical
 * path from older XML and the file body.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.FileItemRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.util.VgnException;

import java.util.HashSet;

public class StaticFileHandler extends ContentItemHandler {
	
	public StaticFileHandler(ObjectTypeRef otr, IImportXMLControl importControl) {
		super(otr, importControl);
	}
	
	public ICMSObjectRow getNewCMSObjectRow() {
		return new FileItemRow();
	}

	protected void populateValueElementNames(HashSet elementNames) throws VgnException {
		super.populateValueElementNames(elementNames);
		elementNames.add(StaticFileSerializer.STATICFILE_DEPLOYMENTTYPE_ELEMENT);
		elementNames.add(StaticFileSerializer.STATICFILE_PLACEMENTPATH_ELEMENT);
		elementNames.add(StaticFileSerializer.STATICFILE_DESCRIPTION_ELEMENT);
		elementNames.add(StaticFileSerializer.STATICFILE_FILESOURCENAME_ELEMENT);
	}

	public Object getValueElementType(String elementName) throws VgnException {
		return super.getValueElementType(elementName);
	}

	/**
	 * The base population runs first. Each field here is then set only when its element or
	 * attribute is present, so a missing element leaves whatever value the bean already had.
	 */
	public void populateInstance(Object obj) throws VgnException {
		super.populateInstance(obj);
		StaticFile staticFile = (StaticFile) obj;
		if (hasAttributeValue("vcmId")) {
			ObjectId id = new ObjectId((String) getAttributeValue("vcmId"));
			staticFile.getStaticFileData().setId(id);
		}
		if (hasElementValue(StaticFileSerializer.STATICFILE_DEPLOYMENTTYPE_ELEMENT)) {
			staticFile.setDeploymentType((String) getElementValue(StaticFileSerializer.STATICFILE_DEPLOYMENTTYPE_ELEMENT));
		}
		if (hasElementValue(StaticFileSerializer.STATICFILE_PLACEMENTPATH_ELEMENT)) {
			staticFile.setPlacementPath((String) getElementValue(StaticFileSerializer.STATICFILE_PLACEMENTPATH_ELEMENT));
		}
		if (hasElementValue(StaticFileSerializer.STATICFILE_DESCRIPTION_ELEMENT)) {
			staticFile.setDescription((String) getElementValue(StaticFileSerializer.STATICFILE_DESCRIPTION_ELEMENT));
		}
		if (hasElementValue(StaticFileSerializer.STATICFILE_FILESOURCENAME_ELEMENT)) {
			staticFile.setFileSourceName((String) getElementValue(StaticFileSerializer.STATICFILE_FILESOURCENAME_ELEMENT));
		}
		
		// vcmLogicalPath is used only for XML whose version compares below "7600", and its last
		// segment is dropped, e.g. "/a/b/file" becomes "/a/b". The value must contain a "/",
		// because lastIndexOf returns -1 otherwise and substring(0, -1) throws.
		if(hasAttributeValue("vcmLogicalPath") && (ImportExportConst.compareVersions(getXmlVersion(), "7600") < 0) ) {
			String logicalPath = (String)getAttributeValue("vcmLogicalPath"); 
			logicalPath = logicalPath.substring(0,logicalPath.lastIndexOf("/"));
			staticFile.setLogicalPath(logicalPath);
		}
		// A null file body leaves the bean's existing contents untouched.
		if(getFileBody()!=null){
			staticFile.setFileContents(getFileBody());
		}
		
	}

}
