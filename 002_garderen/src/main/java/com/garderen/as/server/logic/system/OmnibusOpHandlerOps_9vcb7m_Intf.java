/*
 * Lists the same eleven handler operations as the remote interface, but throwing only
 * ApplicationException and with parameters named p1 to p3. It extends WLEnterpriseBean, so an
 * implementing class such as OmnibusOpHandlerOps_9vcb7m_Impl must offer both these operations and
 * the container bookkeeping methods.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface OmnibusOpHandlerOps_9vcb7m_Intf extends WLEnterpriseBean
{


	public abstract void endChunk( )   throws ApplicationException;
 	public abstract void endOp( int p1 )   throws ApplicationException;
 	public abstract boolean getAutoprune( )   throws ApplicationException;
 	public abstract Collection getChunk( int p1 )   throws ApplicationException;
 	public abstract String [] getExpectedPropNames( )   throws ApplicationException;
 	public abstract Collection getFailedItems( Date p1 )   throws ApplicationException;
 	public abstract Properties getOpContinueProps( )   throws ApplicationException;
 	public abstract String [] getSupportedOpNames( )   throws ApplicationException;
 	public abstract boolean init( String p1 )   throws ApplicationException;
 	public abstract boolean processChunkItem( IOmnibusChunkItem p1 )   throws ApplicationException;
 	/**
 	 * The parameter order is name, id, properties, the same order the skeleton reads them.
 	 */
 	public abstract void setContext( String p1 , ObjectId p2 , Properties p3 )   throws ApplicationException;

}
