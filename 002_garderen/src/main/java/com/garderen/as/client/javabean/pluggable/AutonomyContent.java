/*
 * Gives callers static finders and one remover for AutonomyContent records, plus the type hooks
 * its abstract base class needs. Nearly every static method calls getLocalOps, which builds a
 * fresh AutonomyContentOpsBeanHelper. That helper hands back the injected local bean, or one made
 * by OpsFactory, and the method forwards its arguments unchanged. findByQuery works differently:
 * it makes no ops call and only builds a RemotablePagingList that names a server logic class and
 * method. Errors from fetching the ops object come back as ApplicationException built from client
 * message "10", with the original error as its cause.
 */
package com.garderen.as.client.javabean.pluggable;

import com.garderen.as.client.common.AutonomyContentData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentOps;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.RemotablePagingList;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;

import javax.ejb.EJB;

/**
 * 
 * <p>
 * This class represents the <code>AutonomyContent</code> JavaBean.
 * <p>
 * 
 * 
 * @see com.garderen.as.client.javabean.pluggable.AutonomyContentBase
 */
public class AutonomyContent
        extends AutonomyContentBase
        implements Serializable
{
	private static final ContextLogger log =
			LoggingManager.getContextLogger( AutonomyContent.class );

    /**
     * Calls the base constructor, which gives each new instance an empty AutonomyContentData;
     * getData depends on the base data being of that type.
     */
    public AutonomyContent()
    {
    }

    public static AutonomyContent findByContentManagementId( ManagedObjectVCMRef vcmRef )
            throws ApplicationException, ValidationException
    {
        // getLocalOps runs on every call, so a failure to get the ops object shows up here as
        // ApplicationException before any lookup runs.
        AutonomyContent retValue = getLocalOps().findByContentManagementId( vcmRef );
        return retValue;
    }

    /**
     * Same as the one-argument form, but passes the RequestParameters through to the ops call as
     * they are.
     */
    public static AutonomyContent findByContentManagementId( ManagedObjectVCMRef vcmRef, RequestParameters parms )
            throws ApplicationException, ValidationException
    {
        AutonomyContent retValue = getLocalOps().findByContentManagementId( vcmRef, parms );
        return retValue;
    }

    /**
     * The IPagingList comes straight from the ops object; this class neither pages nor filters it.
     */
    public static IPagingList findByContentManagementIds( ManagedObjectVCMRef[] vcmRefs )
            throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findByContentManagementIds( vcmRefs );
        return retValue;
    }

    public static IPagingList findByContentManagementIds( ManagedObjectVCMRef[] vcmRefs, RequestParameters parms )
            throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findByContentManagementIds( vcmRefs, parms );
        return retValue;
    }

    public static IPagingList findByObjectType( ObjectTypeRef objTypeRef )
            throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findByObjectType( objTypeRef );
        return retValue;
    }

    public static IPagingList findByObjectType( ObjectTypeRef objTypeRef, RequestParameters parms )
            throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findByObjectType( objTypeRef, parms );
        return retValue;
    }

    public static IPagingList findByQuery( Class c, String query, Object[] queryParams, RequestParameters reqParams )
            throws ApplicationException, ValidationException
    {
        // The type-name array must line up with pagingListParams position by position: entry 0
        // names Class, 1 names String, 2 is the Object[] class name "[Ljava.lang.Object;", and 3
        // names RequestParameters.
        String[] pagingListParamTypes =
        { Class.class.getName(), String.class.getName(), Object[].class.getName(), RequestParameters.class.getName() };
        Object[] pagingListParams =
        { c, query, queryParams, reqParams };
        // Unlike the other finders, this one never calls getLocalOps, so it cannot fail on the ops
        // lookup here. The logic class and method are given as strings, so renaming either one on
        // the server side breaks this call without any compile error.
        IPagingList retValue = new RemotablePagingList( "com.garderen.as.server.logic.search.AutonomyContentOpsLogic",
                                                        "findByQuery", pagingListParams, pagingListParamTypes );
        return retValue;
    }

    public static IPagingList findContentInstancesByChannel( ChannelRef channelRef )
            throws ApplicationException, ValidationException
    {
        // Finds content instances for a channel, whereas findFilesByChannel below asks the ops
        // object for files of the channel.
        IPagingList retValue = getLocalOps().findContentInstancesByChannel( channelRef );
        return retValue;
    }

    public static IPagingList findContentInstancesByChannel( ChannelRef channelRef, RequestParameters parms )
            throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findContentInstancesByChannel( channelRef, parms );
        return retValue;
    }

    public static IPagingList findContentInstancesReferencingGUID( ManagedObjectVCMRef guid )
            throws ApplicationException, ValidationException
    {
        // Despite the parameter name, the GUID is passed as a ManagedObjectVCMRef, the same type
        // the content-management-id finders take.
        IPagingList retValue = getLocalOps().findContentInstancesReferencingGUID( guid );
        return retValue;
    }

    public static IPagingList findContentInstancesReferencingGUID( ManagedObjectVCMRef guid, RequestParameters parms )
            throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findContentInstancesReferencingGUID( guid, parms );
        return retValue;
    }

    public static IPagingList findContentInstancesReferencingObjRef( ManagedObjectRef objRef )
            throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findContentInstancesReferencingObjRef( objRef );
        return retValue;
    }

    public static IPagingList findContentInstancesReferencingObjRef( ManagedObjectRef objRef, RequestParameters parms )
            throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findContentInstancesReferencingObjRef( objRef, parms );
        return retValue;
    }

    public static IPagingList findContentInstancesReferencingPlacementPath( String placementPath )
            throws ApplicationException, ValidationException
    {
        // Passes the placement path string through unchanged; this layer does no trimming or
        // checking of it.
        IPagingList retValue = getLocalOps().findContentInstancesReferencingPlacementPath( placementPath );
        return retValue;
    }

    public static IPagingList findContentInstancesReferencingPlacementPath( String placementPath,
            RequestParameters parms ) throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findContentInstancesReferencingPlacementPath( placementPath, parms );
        return retValue;
    }

    public static IPagingList findFilesByChannel( ChannelRef channelRef )
            throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findFilesByChannel( channelRef );
        return retValue;
    }

    public static IPagingList findFilesByChannel( ChannelRef channelRef, RequestParameters parms )
            throws ApplicationException, ValidationException
    {
        IPagingList retValue = getLocalOps().findFilesByChannel( channelRef, parms );
        return retValue;
    }

    public static AutonomyContent[] findFilesOfPlacementPathsOrIds( String[] placementPaths,
            ManagedObjectVCMRef[] contentMgmtIds ) throws ApplicationException, ValidationException
    {
        // Returns a plain array, not a paging list, and takes the path and id arrays together in a
        // single ops call.
        AutonomyContent[] retValue = getLocalOps().findFilesOfPlacementPathsOrIds( placementPaths, contentMgmtIds );
        return retValue;
    }

    public static AutonomyContent[] findFilesOfPlacementPathsOrIds( String[] placementPaths,
            ManagedObjectVCMRef[] contentMgmtIds, RequestParameters parms ) throws ApplicationException,
            ValidationException
    {
        AutonomyContent[] retValue =
                             getLocalOps().findFilesOfPlacementPathsOrIds( placementPaths, contentMgmtIds, parms );
        return retValue;
    }

    /**
     * This is the only mutating static call here. Besides the usual exceptions, it declares
     * AuthorizationException from the ops layer.
     */
    public static void removeByContentManagementId( ManagedObjectVCMRef vcmRef )
            throws ApplicationException, ValidationException, AuthorizationException
    {
        getLocalOps().removeByContentManagementId( vcmRef );
    }

    public AutonomyContentData getData()
    {
        // Casts the base data set up by the constructor; any other data type stored in the base
        // would raise ClassCastException.
        return (AutonomyContentData) getBaseData();
    }

    @Override
    protected Class getLogicInterface()
    {
        // Tells the base class which ops interface backs this bean.
        return IAutonomyContentOps.class;
    }

    @Override
    protected Class getDataObjectClass()
    {
        // Names the data class for the base class, matching the cast in getData.
        return AutonomyContentData.class;
    }

    private static final IAutonomyContentOps getLocalOps() throws ApplicationException
    {
        try
        {
            // A new helper is made on every call, so no ops reference is cached between calls.
            return new AutonomyContentOpsBeanHelper().getBean();
        }
        catch (ApplicationException e)
        {
        	// Message code "10" is looked up in ClientJavaBeanMsg to build the message for the
        	// rethrown exception.
        	MsgObject mo = ClientJavaBeanMsg.getMsgObject( "10" );
        	// getOne wraps the caught exception, keeping it as the cause and tagging this class as
        	// the source.
        	throw ApplicationException.getOne(AutonomyContent.class, mo, e);        }
    }

	private static class AutonomyContentOpsBeanHelper 
	{
		/**
		 * Filled only if the container injects this instance; getBean falls back to OpsFactory
		 * when it is still null.
		 */
		@EJB
        private IAutonomyContentOpsLocal _opsLocal;
		
        /**
         * Returns the injected local bean, or one created by the ops factory if none was injected.
         */
        public IAutonomyContentOps getBean() throws ApplicationException
        {
            return _opsLocal != null ? _opsLocal : (IAutonomyContentOps) OpsFactory.create( IAutonomyContentOps.class );
        }
	}	
}
