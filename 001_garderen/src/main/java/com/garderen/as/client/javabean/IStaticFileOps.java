/*
 * Declares static-file operations on top of IManagedObjectOps. findByPlacementPath is a paged
 * lookup by placement path. Two XML imports each build a StaticFile for an ObjectTypeRef: one
 * reads StreamOps wrappers, the other a java.io Reader and InputStream.
 */
package com.garderen.as.client.javabean;

public interface IStaticFileOps extends IManagedObjectOps {

	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.StaticFileOpsLogicGen";

	public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.StaticFileOps";

	public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.StaticFileOpsHome";

	/**
	 * The path is passed as a String array rather than one delimited String, and the results are
	 * paged through RequestParameters.
	 */
	public IPagingList findByPlacementPath(java.lang.String[] placementPath, com.garderen.as.client.common.RequestParameters requestParams) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	public com.garderen.as.client.javabean.StaticFile importXML(com.garderen.as.client.common.ref.ObjectTypeRef ref, StreamOps xmlStream, StreamOps contentStream, IImportXMLControl control) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Same shape as importXML, but the declared types Reader and InputStream do not implement
	 * Serializable. Unlike the StreamOps form, this one cannot pass its streams by value across an
	 * RMI call.
	 */
	public com.garderen.as.client.javabean.StaticFile importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef ref, java.io.Reader xmlReader, java.io.InputStream contentStream, com.garderen.as.client.javabean.IImportXMLControl control) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;
}
