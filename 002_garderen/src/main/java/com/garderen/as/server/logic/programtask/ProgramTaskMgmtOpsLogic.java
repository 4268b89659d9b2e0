package com.garderen.as.server.logic.programtask;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.ejb.IProgramTaskMgmtOps;
import com.garderen.as.client.ejb.IProgramTaskMgmtOpsLocal;
import com.garderen.as.client.ejb.IProgramTaskMgmtOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.xml.AsObjectSerializer;
import com.garderen.as.server.persist.xml.ProgramTaskHandler;
import com.garderen.as.server.persist.xml.ProgramTaskSerializer;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.Record;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPWSHelper;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.rmi.RemoteException;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * ProgramTaskMgmtOpsLogic bean is designed to manage Workflow Program Tasks
 */

@Stateless(
	name = "ProgramTaskMgmtOps", 
	mappedName = "ProgramTaskMgmtOps", 
	description = "The ProgramTaskMgmtOps bean")
@Remote(IProgramTaskMgmtOpsRemote.class)
@Local(IProgramTaskMgmtOpsLocal.class)
@EJBs( {
   @EJB(name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"),
   @EJB(name="ejb/vignette.ejb.cms.FileSource", beanInterface=FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"),
   @EJB(name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"),
   @EJB(name="ejb/vignette.ejb.cms.Project", beanInterface=ProjectHome.class, mappedName="vignette.ejb.cms.Project"),
   @EJB(name="ejb/vignette.ejb.cms.Record", beanInterface=RecordHome.class, mappedName="vignette.ejb.cms.Record"),
   @EJB(name="ejb/vignette.ejb.cms.RecordSource", beanInterface=RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"),
   @EJB(name="ejb/vignette.ejb.cms.StaticFile", beanInterface=StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"),
   @EJB(name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"),
   @EJB(name="ejb/vignette.ejb.cms.WfActivity", beanInterface=WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"),
   @EJB(name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"),
   @EJB(name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"),
   @EJB(name="ejb/vignette.ejb.cms.WfGroup", beanInterface=WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"),
   @EJB(name="ejb/vignette.ejb.cms.WfPayload", beanInterface=WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"),
   @EJB(name="ejb/vignette.ejb.cms.WfProcess", beanInterface=WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"),
   @EJB(name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"),
   @EJB(name="ejb/vignette.ejb.cms.WfRequester", beanInterface=WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"),
   @EJB(name="ejb/vignette.ejb.cms.WfRole", beanInterface=WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"),
   @EJB(name="ejb/vignette.ejb.cms.WfUser", beanInterface=WfUserHome.class, mappedName="vignette.ejb.cms.WfUser")
})
@Resources({
   @Resource(name="jdbc/VgnTxDataSource", type=DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"),
   @Resource(name="jms/VgnXATopicConnectionFactory", type=TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"),
   @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")
})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@CallByReference
public class ProgramTaskMgmtOpsLogic  extends OpsLogic
    implements IProgramTaskMgmtOps, IProgramTaskMgmtOpsLocal, IProgramTaskMgmtOpsRemote
{
    private static final ContextLogger log = LoggingManager.getContextLogger( ProgramTaskMgmtOpsLogic.class );

    // This value is the logging context that each public method pushes on entry and pops on exit.
    @Override
    protected String getLoggingContext()
    {
        return "vcm.workflow";
    }


	/**
	 * Returns an array of Strings with the names of all Workflow Program Tasks.
	 * @return
	 * An array of program task names.
	 * @exception ApplicationException
	 * Wraps CMS, configuration and remote errors.
	 * @exception AuthorizationException
	 * Authorization errors are identified by an error code.
	 */
    public String[] getProgramTaskNames()
        throws AuthorizationException, ApplicationException
    {
        // The push happens before the try so that the pop in finally always pairs with it. Every
        // public method follows this pattern.
        ContextLogger.pushContext( getLoggingContext() );

        if ( log.isDebugEnabled() )
        {
            log.debug( "getProgramTaskNames()" );
        }

        try
        {
        	String[] names;
        	CMS cms = ConfigUtil.getCMS();
        	WfOps wfOps = cms.getWfOps();
        	// Read-only operations such as this one run under the class-level SUPPORTS attribute
        	// and start no transaction of their own. The create, delete and import methods
        	// override it with REQUIRED.
        	names = wfOps.getProgramNames( false );
            return names;
        }
        catch ( CMSException cmse )
        {
            // CMS, configuration and remote failures are all wrapped as ApplicationException, so
            // callers see one checked type.
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, cmse );
        }
        catch ( ConfigException cfge )
        {
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, cfge );
        }
        catch ( RemoteException e )
        {
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, e );
        }
        finally
        {
            ContextLogger.popContext();
        }

    }


    /**
     * Replaces the text between the first occurrence of token1 and the next
     * following occurrence of token2 with betweenString.
     */
    private String replaceBetweenTokens( String inputString,
                                              String token1,
                                              String token2,
                                              String betweenString )
        throws ApplicationException
    {
        // Capacity is twice the input length, e.g. 200 chars for a 100-char input, which leaves
        // room for betweenString without regrowing.
        StringBuilder outputString = new StringBuilder( inputString.length() << 1 );
        int start = 0;
        String toFind = token1;
        int finish = inputString.indexOf( toFind );
        if ( finish == -1 )
        {
            throw ApplicationException.getOne(
                ASErrorCode.INVALID_PARAMETER,
                ProgramTaskMgmtOpsLogic.class,
                ServerLogicProgramTaskMsg.getMsgObject(
                    "3", toFind ) );
        }
        // Everything up to and including token1 is kept, and everything from token2 onward is
        // kept. Only the text between them is dropped.
        outputString.append( inputString.substring( start, finish + toFind.length() ) );
        outputString.append( betweenString );
        toFind = token2;
        // The search for token2 starts at the index where token1 begins, so the closing token used
        // is the first one at or after the opening token. For "<a>x</a>" with tokens "<a>" and
        // "</a>", the result is "<a>" + betweenString + "</a>".
        start = inputString.indexOf( toFind, finish );
        if ( start == -1 )
        {
            throw ApplicationException.getOne(
                ASErrorCode.INVALID_PARAMETER,
                ProgramTaskMgmtOpsLogic.class,
                ServerLogicProgramTaskMsg.getMsgObject(
                    "3", toFind ) );
        }
        outputString.append( inputString.substring( start ) );
        return outputString.toString();
    }


	/**
	 * Creates a new Workflow Program Task based on the given XML String. If
	 * successful, an ObjectId String is returned which contains the object id
	 * of the Record created to represent the Program Task.
	 * <p>
	 * The record path and static file path are derived from the project path of
	 * the bundle; a trailing ".xml" is stripped for the record path and added
	 * for the static file path.
	 * </p>
	 * @param xmlDefinition
	 * The XML Work Flow Program Task definition, represented in a string format.
	 * @param bundle
     * Project Item Bundle holding at a minimum the path to the item; an id,
     * last modification comment and ACL are applied if present.
	 * @param systemTask
	 * If set to true, the EJBServerUsername and EJBServerPassword elements
	 * are filled with the connect info of the server.
	 * @return
	 * The object id of the newly created Record.
	 * @exception ApplicationException
	 * Invalid parameters, or wrapped CMS, configuration and remote errors.
	 * @exception AuthorizationException
	 * Authorization errors are identified by an error code.
	 */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public String createProgramTaskDefinition( String xmlDefinition,
                                               ProjectItemBundle bundle,
                                               boolean systemTask )
        throws AuthorizationException, ApplicationException
    {
        ContextLogger.pushContext( getLoggingContext() );

        if ( log.isDebugEnabled() )
        {
            log.debug( "createProgramTaskDefinition(String xmlDefinition,ProjectItemBundle bundle,boolean systemTask)" );
            DebugUtil.logParam( log,"createProgramTaskDefinition","xmlDefinition",xmlDefinition );
            DebugUtil.logParam( log,"createProgramTaskDefinition","bundle",bundle );
            DebugUtil.logParam( log,"createProgramTaskDefinition","systemTask",systemTask );
        }

		String staticFilePath = null;
		String recordPath = null;

        ObjectId newRecordId = null;

        try
		{
			// Both paths are derived from the project path, so it is required. The remaining
			// bundle fields are optional.
			if ( !bundle.hasProjectPath() )
			{
                throw ApplicationException.getOne(
                    ASErrorCode.INVALID_PARAMETER,
                    ProgramTaskMgmtOpsLogic.class,
                    ServerLogicProgramTaskMsg.getMsgObject(
                        "1" ) );
			}
            if ( log.isDebugEnabled ( ) )
            {
                log.debug( "createProgramTaskDefinition(ProjectPath='" + bundle.getProjectPath()
                                    + "', systemtask=" + systemTask );
            }

			// The static file path carries the .xml extension, the record path does not
			if ( bundle.getProjectPath().endsWith ( ".xml" ) )
			{
				recordPath = bundle.getProjectPath().substring ( 0,
					bundle.getProjectPath().length() - ".xml".length() );
				staticFilePath = bundle.getProjectPath();
			}
			else
			{
				staticFilePath = bundle.getProjectPath() + ".xml";
				recordPath = bundle.getProjectPath();
			}


			// This check must run before the systemTask block, because replaceBetweenTokens calls
			// length() on its input and would fail on null.
			if (( xmlDefinition == null ) || ( xmlDefinition.length() == 0 ))
			{
	            throw ApplicationException.getOne(
	                ASErrorCode.INVALID_PARAMETER,
	                ProgramTaskMgmtOpsLogic.class,
	                ServerLogicProgramTaskMsg.getMsgObject(
	                    "2" ) );
			}

			// Both element pairs must be present in the XML. If either open or close tag is
			// missing, an INVALID_PARAMETER ApplicationException is thrown and the transaction is
			// marked for rollback.
			if ( systemTask )
			{
				JNDIComponent comp = ConfigUtil.getVCMSvrJNDIComponent();
				String systemUserName = comp.getSecurityPrincipal();
				String systemPassword = comp.getSecurityCredentials();

            	xmlDefinition = replaceBetweenTokens(
            		xmlDefinition,
            		"<EJBServerUsername>",
            		"</EJBServerUsername>",
            		systemUserName );
            	xmlDefinition = replaceBetweenTokens(
            		xmlDefinition,
            		"<EJBServerPassword>",
            		"</EJBServerPassword>",
            		systemPassword );
        	}

            CMS cms = ConfigUtil.getCMS();
            WfPWSHelper pwsHelper = cms.getWfOps().getPWSHelper();

            // When the bundle carries no id, null is passed to createAndImportProgram.
            ObjectId recId = ( bundle.hasId() ? bundle.getId(): null );

            newRecordId = pwsHelper.createAndImportProgram(
            	xmlDefinition,
            	staticFilePath,
            	recordPath,
            	recId,
            	null );

	        // setBundle is called only when a comment or ACL was supplied, so a bare create makes
	        // no extra CMS update.
	        boolean propertySet = false;

            // Now use the Record's ID to set properties
	        CMSObjectBundle recBundle = new CMSObjectBundle();

	        if ( bundle.hasLastModComment() )
	        {
	            recBundle.setLastModComment( bundle.getLastModComment() );
	            propertySet = true;
	        }

	        if ( bundle.hasAcl() )
	        {
	            recBundle.setAcl( bundle.getAcl() );
	            propertySet = true;
	        }

            if ( propertySet )
            {
                cms.setBundle( newRecordId, recBundle );
            }


            return newRecordId.toString();
        }
		catch ( ApplicationException e )
	    {
	        // This method runs under REQUIRED, so marking rollback undoes the record and file
	        // created by createAndImportProgram if a later step fails. The null check skips this
	        // when no context is available.
	        if ( mCtx != null )
	            mCtx.setRollbackOnly();
	        throw e;
	    }
        catch ( CMSException e )
        {
            if ( mCtx != null ) mCtx.setRollbackOnly();
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, e.getMsgObject(), e );
        }
        catch ( ConfigException e )
        {
        	if ( mCtx != null ) mCtx.setRollbackOnly();
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, e.getMsgObject(), e );
        }
        catch ( RemoteException e )
        {
        	if ( mCtx != null ) mCtx.setRollbackOnly();
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, e );
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

	/**
	 * Unimports the Workflow Program Tasks specified by the given ObjectId's
	 * and deletes the Records which represent them.
     * @param programTaskDefinitionIds
     * The object IDs for the Records which represent the programs.
     * @exception ApplicationException
	 * Wraps CMS, configuration and remote errors.
     * @exception AuthorizationException
	 * Authorization errors are identified by an error code.
	 */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void deleteProgramTaskDefinitions(String[] programTaskDefinitionIds)
        throws AuthorizationException, ApplicationException
    {
        ContextLogger.pushContext( getLoggingContext() );

        if ( log.isDebugEnabled() )
        {
            log.debug( "deleteProgramTaskDefinitions(String[] programTaskDefinitionIds)" );
            DebugUtil.logParam( log,"deleteProgramTaskDefinitions", "programTaskDefinitionIds", programTaskDefinitionIds );
        }

        try
        {
			CMS cms = ConfigUtil.getCMS();
            WfOps ops = cms.getWfOps();
            // A null array throws NullPointerException here; it is not wrapped, but the logging
            // context is still popped. An empty array unimports nothing and passes an empty array
            // to deleteObjects.
            ObjectId[] ids = new ObjectId[programTaskDefinitionIds.length];
            // Each program is unimported before any record is deleted, and all records are deleted
            // in one deleteObjects call. A failure on any id marks the whole batch for rollback.
            for ( int i = 0; i < ids.length; i++ )
            {
            	ids[i] = new ObjectId( programTaskDefinitionIds[i] );
                ops.unimportProgram ( ids[i] );
            }
            cms.deleteObjects( ids );

        }
        catch ( CMSException cmse )
        {
            if ( mCtx != null ) mCtx.setRollbackOnly();
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, cmse );
        }
        catch ( ConfigException cfge )
        {
            if ( mCtx != null ) mCtx.setRollbackOnly();
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, cfge );
        }
        catch ( RemoteException e )
        {
        	if ( mCtx != null ) mCtx.setRollbackOnly();
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, e );
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

 	/**
	 * Imports a Program Task from XML.
	 * @param xml
	 * The Program Task as XML
	 * @param importControl
	 * The import control information.
	 * @param body
	 * Optional body, encoded as UTF-8 before import; use null if n/a.
	 * @return
	 * Object Id of the newly imported Program Task's Record, or null
	 * @exception ApplicationException
	 * Miscellaneous
	 * @exception ValidationException
	 * Import XML is invalid
	 * @exception AuthorizationException
	 * The user does not have the specified privilege on the resource.
 	 */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String importXML ( String xml, IImportXMLControl importControl, String body )
		throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext( getLoggingContext() );

        if ( log.isDebugEnabled() )
        {
            log.debug( "importXML(String xml,IImportXMLControl importControl,String body)" );
            DebugUtil.logParam( log,"importXML", "xml", xml );
            DebugUtil.logParam( log,"importXML", "importControl", importControl );
            DebugUtil.logParam( log,"importXML", "body", body );
        }

		ObjectId id = null;
		ProgramTaskHandler handler = null;
		try {
			handler = new ProgramTaskHandler( importControl );
			CMSObjectBundle bundle = (CMSObjectBundle)handler.importObject( new StringReader( xml ),
                                                                   body == null ? null : new ByteArrayInputStream( body.getBytes( "UTF-8" ) ) );
			// The handler may return null or a bundle without an id. In both cases the method
			// returns null instead of an id string.
			id = ( bundle != null && bundle.hasId()
				? bundle.getId() : null );
        }
		catch ( ApplicationException e )
	    {
	        if ( mCtx != null )
	            mCtx.setRollbackOnly();
	        throw e;
	    }
		catch ( AuthorizationException e )
		{
			if ( mCtx != null )
	            mCtx.setRollbackOnly();
			throw e;
		}
		catch ( ValidationException e )
		{
			if ( mCtx != null )
	            mCtx.setRollbackOnly();
			throw e;
		}
	    catch (ConfigException e)
		{
			if ( mCtx != null )
	            mCtx.setRollbackOnly();
			// The handler is passed so the helper can use the import state when building its
			// exception.
			AsObjectSerializer.throwConfigException( e, handler );
		}
	    catch (CMSException e)
		{
			if ( mCtx != null )
	            mCtx.setRollbackOnly();
			AsObjectSerializer.throwCMSException( e, handler );
		}
	    catch (IOException e)
		{
	    	if ( mCtx != null )
	            mCtx.setRollbackOnly();
			AsObjectSerializer.throwIOException( e, handler );
    	}
		catch (VgnException e)
		{
			if ( mCtx != null )
	            mCtx.setRollbackOnly();
			MsgObject mo = ServerLogicCommonMsg.getMsgObject( "17" );
			throw ApplicationException.getOne ( ASErrorCode.MGD_OBJ_XML_ERROR,
				ProgramTaskMgmtOpsLogic.class, mo, e );
		}
        finally
        {
            ContextLogger.popContext();
        }

    	// This return is reached when the try completes, or when one of the AsObjectSerializer
    	// helpers above returns instead of throwing; id is then still null.
    	return( id != null ? id.toString() : null );
	}

	/**
	 * Exports the Program Task identified by programTaskId to XML
	 * @param programTaskId
	 * Object ID of the Record that contains information about the Program Task.
	 * @param exportControl
	 * Controls the scope of the export.
	 * @return
     * The XML representing the Program Task.
	 * @exception ApplicationException
	 * The Program Task was not found, or a wrapped lookup or remote error.
	 * @exception AuthorizationException
	 * Authorization errors are identified by an error code.
	 */
    public String exportXML( String programTaskId,
                                 IExportXMLControl exportControl )
        throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext( getLoggingContext() );

        if ( log.isDebugEnabled() )
        {
            log.debug( "exportXML(String programTaskId,IExportXMLControl exportControl)" );
            DebugUtil.logParam( log,"exportXML", "programTaskId", programTaskId );
            DebugUtil.logParam( log,"exportXML", "exportControl", exportControl );
        }

    	try {
			// No body writer is passed, so only the XML is produced. getProgramTaskBody does the
			// reverse and passes only a body writer.
			StringWriter xmlWriter = new StringWriter();
			exportProgramTask( programTaskId, xmlWriter, exportControl, null );
			return xmlWriter.toString();
		}
        catch (RemoteException e)
        {
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, e );
        }
        finally
        {
            ContextLogger.popContext();
        }

	}

    /**
     * Get program body for an already existing program
     * @param programTaskId ObjectId, String
     */
    public String getProgramTaskBody(String programTaskId)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext( getLoggingContext() );

        if ( log.isDebugEnabled() )
        {
            log.debug( "getProgramTaskBody(String programTaskId)" );
            DebugUtil.logParam( log,"getProgramTaskBody", "programTaskId", programTaskId );
        }

        try {
            StringWriter bodyWriter = new StringWriter();
            // With a null xmlWriter, exportProgramTask writes only the file body, and
            // exportControl is never read.
            exportProgramTask( programTaskId, null, null, bodyWriter );
            return bodyWriter.toString();
        }
        catch (RemoteException e)
        {
            throw ApplicationException.getOne( ProgramTaskMgmtOpsLogic.class, e );
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

	/**
	 * Performs the export of a Program Task to either an XML Writer or a 
	 * Body Writer depending on the parameters supplied
	 * @param programTaskId
	 * Object ID of the Record that contains information about the Program Task.
	 * @param xmlWriter
	 * For exporting the XML; if null, only the body is written
	 * @param exportControl
	 * Controls the scope of the export.
	 * @param bodyWriter
	 * For exporting just the body/file part of the Program Task
	 * @exception ApplicationException
	 * The Program Task was not found, or a wrapped lookup error.
	 * @exception AuthorizationException
	 * Authorization errors are identified by an error code.
	 * @exception ValidationException
	 * Validation errors during export
	 * @exception RemoteException
	 * Any general EJB container exception.
	 */
	private void exportProgramTask( String programTaskId,
													 Writer xmlWriter,
													 IExportXMLControl exportControl,
													 Writer bodyWriter )
		throws ApplicationException, AuthorizationException, ValidationException, RemoteException
	{

        Record ptRec = null;
        try
        {
            CMS cms = ConfigUtil.getCMS();
            // The found object is cast to Record, so an id naming a different object type throws
            // ClassCastException, which is not wrapped.
            ptRec = (Record) cms.findObjectById( new ObjectId( programTaskId ) );
        }
        catch ( ConfigException e ) {
            AsObjectSerializer.throwConfigException( e, ProgramTaskMgmtOpsLogic.class );
        }
        catch ( CMSException e ) {
            AsObjectSerializer.throwCMSException( e, ProgramTaskMgmtOpsLogic.class );
        }

		// ptRec is null when findObjectById returns null, and also when a helper in the catch
		// blocks above returns without throwing. Both cases end in FINDER_ERROR.
		if ( ptRec == null )
		{
			throw ApplicationException.getOne(
				ASErrorCode.FINDER_ERROR,
				ProgramTaskMgmtOpsLogic.class,
				ServerPersistMsg.getMsgObject(
					"11",
					programTaskId ) );
		}

		// the serializer is used directly, without a handler
		ProgramTaskSerializer pts = new ProgramTaskSerializer();
		// The choice rests only on xmlWriter; bodyWriter may be null when XML is exported.
		if (xmlWriter == null)
		{
		    pts.getFileBody( ptRec, bodyWriter );
		}
		else
		{
            pts.exportXML( ptRec, xmlWriter, exportControl, bodyWriter );
		}
	}

}
