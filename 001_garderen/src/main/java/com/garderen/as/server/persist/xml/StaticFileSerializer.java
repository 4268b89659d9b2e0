/*
 * Exports a static file content item as a staticFile XML element, the counterpart that
 * StaticFileHandler reads. generateBeginXML writes the start tag and its attributes. When the bean
 * has no logical path, it falls back to the parent of the CMS project path for vcmLogicalPath.
 * generateBodyXML then writes the four file-specific child elements followed by the shared content
 * item sections. getStaticFileProjectPath is the only CMS call here, and it converts CMS,
 * configuration and remote failures into the application's exception types.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * The element names below are public so that StaticFileHandler registers and reads the same names.
 * Changing one changes both the XML written here and what import accepts.
 */
public class StaticFileSerializer extends ContentItemSerializer {
	
	// 기본 tag
	public static final String STATICFILE_ELEMENT = "staticFile";
	
	// child tag
	public static final String STATICFILE_DEPLOYMENTTYPE_ELEMENT = "deploymentType";
	public static final String STATICFILE_PLACEMENTPATH_ELEMENT = "placementPath";
	public static final String STATICFILE_DESCRIPTION_ELEMENT = "description";
	public static final String STATICFILE_FILESOURCENAME_ELEMENT = "fileSourceName";

	
	protected void generateBeginXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException, IOException {
		
		StaticFile staticFile = (com.garderen.as.client.javabean.StaticFile)object;
		                                                                    
		// Every attribute write sits between startElement and startElementContent, because
		// attributes belong to the start tag and cannot follow element content.
		writer.startElement(STATICFILE_ELEMENT);		
		generateVCMAttributes((ManagedObject)object, writer);
		
		String vcmLogicalPath = staticFile.getLogicalPath();
		// For a null or empty logical path, the parent of the CMS project path is written instead,
		// e.g. project path "/p/files/logo.gif" gives "/p/files". The project path must contain a
		// "/" for the substring to succeed.
		if(vcmLogicalPath == null || vcmLogicalPath.length() ==0){
			String staticFileProjectPath = getStaticFileProjectPath(staticFile.getContentManagementId().getObjectId());
			String parentProjectPath = staticFileProjectPath.substring(0, staticFileProjectPath.lastIndexOf("/"));
			writer.writeAttribute("vcmLogicalPath",parentProjectPath);
		}
		// Scheduling date attributes are written only when the export control asks for them, while
		// locale attributes are always written.
		if (exportControl.getProcessSchedulingDates()) {
			generateSchedulingDatesAttributes(staticFile, writer);
		}
		generateLocaleAttributes(staticFile, writer);
		
		writer.startElementContent();
	}
	
	/**
	 * Children are written in a fixed order: the four file fields, object attributes, channel
	 * associations (only when requested), external elements, then the furl element.
	 */
	protected void generateBodyXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException, IOException {
		
		StaticFile staticFile = (StaticFile) object;

		// StaticFile
		String deploymentType = staticFile.getDeploymentType();
		String placementPath = staticFile.getPlacementPath();
		String description = staticFile.getDescription();
		String fileSourceName = staticFile.getFileSourceName();
		
		createElement(STATICFILE_DEPLOYMENTTYPE_ELEMENT, deploymentType, false, writer);
		createElement(STATICFILE_PLACEMENTPATH_ELEMENT, placementPath, false, writer);
		createElement(STATICFILE_DESCRIPTION_ELEMENT, description, false, writer);
		createElement(STATICFILE_FILESOURCENAME_ELEMENT, fileSourceName, false, writer);
		
		// ObjectAttributes
		generateAttributedObjectAttributeXML(staticFile, writer);
     
        if (exportControl.getProcessChannelAssocs()) {
            generateChannelAssociationXML(staticFile, writer);
        }
		
		//externalElements
		generateAssetExternalElements(staticFile, writer);
		
		//furl
		generateFurlElement(staticFile, writer);
	}
	
	/**
	 * Loads the CMS static file by id, requests a bundle flagged for the project path, and returns
	 * that path. CMS errors map by code: AUTHZ_ERROR becomes AuthorizationException, INVALID_STATE
	 * becomes ValidationException, and any other code becomes ApplicationException. Configuration
	 * and remote failures also become ApplicationException, the remote one with message key "42"
	 * from ServerPersistMsg.
	 */
	private String getStaticFileProjectPath(ObjectId staticFileId) throws ApplicationException, AuthorizationException, ValidationException{
		try{
			CMS cms        = ConfigUtil.getCMS();
			com.garderen.cms.client.javabean.StaticFile cmsObject = (com.garderen.cms.client.javabean.StaticFile)cms.findObjectById(staticFileId);
			StaticFileBundleFlags bundleFlags       = new StaticFileBundleFlags();
			bundleFlags.setProjectPath();
			StaticFileBundle bundle  = (StaticFileBundle)cmsObject.getBundle(bundleFlags);
 
			String returnPath = bundle.getProjectPath();
			return returnPath;
		}catch(CMSException e){
			if(e.getErrorCode() == CMSErrorCode.AUTHZ_ERROR){
				throw new AuthorizationException(StaticFileSerializer.class, e.getMsgObject(), e);
			} else if(e.getErrorCode() == CMSErrorCode.INVALID_STATE){
				throw ValidationException.getOne(StaticFileSerializer.class, e.getMsgObject(), e);
			}else{
				throw ApplicationException.getOne(StaticFileSerializer.class, e.getMsgObject(), e);
			}
		}catch(ConfigException e){
			throw ApplicationException.getOne(StaticFileSerializer.class, e);
		}catch(RemoteException e){
			MsgObject mo = ServerPersistMsg.getMsgObject( "42" );
			throw ApplicationException.getOne( ManagedObject.class, mo, e );
		}
	}
}
