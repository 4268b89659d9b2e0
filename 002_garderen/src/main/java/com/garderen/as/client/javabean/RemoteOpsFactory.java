/*
 * Looks up the remote counterpart of an ops interface through JNDI. The remote interface name is
 * the given interface name plus "Remote"; that class's public static JNDI field holds the lookup
 * name, which is resolved in the JNDI context of the OpsHomeFactory singleton. Each failure is
 * wrapped in an ApplicationException carrying message "2" with the interface name and an error
 * code chosen by the failure kind.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.OpsHomeFactory;
import com.garderen.as.client.ejb.IOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.lang.reflect.Field;

import javax.naming.NamingException;

/**
 * This factory class is used to create remote ops instances
 */
public final class RemoteOpsFactory
{
	private static final ContextLogger logger = LoggingManager.getContextLogger( com.garderen.as.client.javabean.RemoteOpsFactory.class );
	private static final String JNDI = "JNDI";

	/** Create remote ops instance. */
	static IOps createRemote( Class cls ) throws ApplicationException
	{
		if ( logger.isDebugEnabled() )
			logger.debug( "Creating remote interface for " + cls.toString() );

		try
		{
			String clsName = cls.getName();
			// For example, IQueryManagerOps resolves to IQueryManagerOpsRemote in the same
			// package, which must be on the classpath.
			String remoteClsName = clsName + "Remote";

			// load the remote interface class
			Class remoteCls = Class.forName( remoteClsName );

			// extract the JNDI name from the remote interface class
			Field jndiprop = remoteCls.getField( JNDI );

			// the below line should not throw exceptions
			String jndi = (String)jndiprop.get( null );

			// instantiate remote ops object and return
			IHomeFactory factory = OpsHomeFactory.getInstance();
			// A bound object that does not implement IOps raises ClassCastException here, reported
			// as CLASS_NOT_FOUND_ERROR.
			IOps ops = ( IOps ) factory.getJNDIContext().lookup( jndi );
			return ops;
		} 
		catch ( ClassCastException e )
		{
			MsgObject mo = ClientJavaBeanMsg.getMsgObject( "2", cls.toString() );
			throw ApplicationException.getOne( ASErrorCode.CLASS_NOT_FOUND_ERROR, RemoteOpsFactory.class, mo, e );
		}
		catch ( ClassNotFoundException e )
		{
			MsgObject mo = ClientJavaBeanMsg.getMsgObject( "2", cls.toString() );
			throw ApplicationException.getOne( ASErrorCode.CLASS_NOT_FOUND_ERROR, RemoteOpsFactory.class, mo, e );
		}
		catch ( IllegalAccessException e )
		{
			MsgObject mo = ClientJavaBeanMsg.getMsgObject( "2", cls.toString() );
			throw ApplicationException.getOne( ASErrorCode.ILLEGAL_ACCESS_ERROR, RemoteOpsFactory.class, mo, e );
		}
		catch ( NoSuchFieldException e )
		{
			MsgObject mo = ClientJavaBeanMsg.getMsgObject( "2", cls.toString() );
			// Raised when the remote interface has no public field named JNDI.
			throw ApplicationException.getOne( ASErrorCode.NOSUCH_FIELD_ERROR, RemoteOpsFactory.class, mo, e );
		}
		catch ( NamingException e )
		{
			MsgObject mo = ClientJavaBeanMsg.getMsgObject( "2", cls.toString() );
			throw ApplicationException.getOne( ASErrorCode.NAMING_ERROR, RemoteOpsFactory.class, mo, e );
		}
		catch ( ConfigException e )
		{
			MsgObject mo = ClientJavaBeanMsg.getMsgObject( "2", cls.toString() );
			throw ApplicationException.getOne( ASErrorCode.EJB_ERROR, RemoteOpsFactory.class, mo, e );
		}
		catch ( Throwable t )
		{
			MsgObject mo = ClientJavaBeanMsg.getMsgObject( "2", cls.toString() );
			// Any other failure, including a non-String JNDI field or a null field value, ends up
			// here as EJB_ERROR.
			throw ApplicationException.getOne( ASErrorCode.EJB_ERROR, RemoteOpsFactory.class, mo, t );
		}
	}
}
