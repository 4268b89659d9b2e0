/*
 * Declares operations on static files: commit and delete of generic ManagedObject values, a paged
 * lookup by placement path, and two XML imports that each return a StaticFile. It extends
 * IManagedObjectOps rather than the extensible application object contract used by the site
 * interfaces.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;

import java.io.InputStream;
import java.io.Reader;

public interface IStaticFileOps extends IManagedObjectOps
{
	public static final String	MAPPED_NAME						= "StaticFileOps";
	public static final String	AS_OPS_LOGIC_LOCAL				= "com.garderen.as.server.logic.cm.StaticFileOpsLogic";		
	
	public ManagedObject commit(ManagedObject obj) throws ApplicationException, AuthorizationException, ValidationException;	
	
	public void delete(ManagedObject obj) throws ApplicationException, AuthorizationException, ValidationException;	
	
	/**
	 * Declares only ApplicationException; the path is passed as a String array together with
	 * RequestParameters.
	 */
	public IPagingList findByPlacementPath(String[] placementPath, RequestParameters reqParams) throws ApplicationException;
	
	/**
	 * Takes content and metadata as StreamOps, whereas importXMLLocal takes a java.io Reader and
	 * InputStream directly, both named for content.
	 */
	public StaticFile importXML(ObjectTypeRef objectTypeRef, StreamOps contentStreamOps, StreamOps metadataStreamOps, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException;	
	
	public StaticFile importXMLLocal(ObjectTypeRef objectTypeRef, Reader readerContent, InputStream inputStreamContent, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException;
}
