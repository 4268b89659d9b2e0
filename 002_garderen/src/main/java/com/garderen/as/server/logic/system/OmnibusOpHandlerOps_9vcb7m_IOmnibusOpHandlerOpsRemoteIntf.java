/*
 * Declares the eleven remote operations of the omnibus operation handler that the skeleton
 * dispatches as identifiers 1 to 11. Each one may throw ApplicationException besides
 * RemoteException, and the skeleton passes both back to the remote caller rather than catching
 * them.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;

public interface OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf extends Remote
{

	public String [] getExpectedPropNames( ) throws ApplicationException, RemoteException  ;
	/**
	 * chunkSize arrives as a raw int read with readInt, not as an object.
	 */
	public Collection getChunk( int chunkSize ) throws ApplicationException, RemoteException  ;
	public void endOp( int failureCount ) throws ApplicationException, RemoteException  ;
	public Properties getOpContinueProps( ) throws ApplicationException, RemoteException  ;
	public boolean init( String handlerClassName ) throws ApplicationException, RemoteException  ;
	public boolean processChunkItem( IOmnibusChunkItem item ) throws ApplicationException, RemoteException  ;
	public void endChunk( ) throws ApplicationException, RemoteException  ;
	public boolean getAutoprune( ) throws ApplicationException, RemoteException  ;
	public String [] getSupportedOpNames( ) throws ApplicationException, RemoteException  ;
	/**
	 * The three arguments are read in this order, so any change here must be matched in the
	 * skeleton and in the caller.
	 */
	public void setContext( String opName , ObjectId opId , Properties props ) throws ApplicationException, RemoteException  ;
	public Collection getFailedItems( Date opCompletionTime ) throws ApplicationException, RemoteException  ;

}
