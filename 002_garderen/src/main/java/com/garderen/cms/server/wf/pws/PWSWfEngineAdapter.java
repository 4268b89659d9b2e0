/*
 * Connects the CMS workflow layer to the PWS process engine, which is reached through the
 * inherited PWS() accessor. Process definitions start as an XPDL file whose DOCTYPE URL is pointed
 * at the servlet engine. They are then translated by PWSWfDefinition and imported into the engine,
 * and the engine's definition id comes back as a WfId. Program implementations start as a CMS
 * record in the WfPWSProgImpl record source and pass through its service definition row and stored
 * XML file into the engine. Each imported interface id is recorded in the registered-programs
 * table, which removeProgram and getProgramNames read later. Other methods turn engine tasks and
 * instances, and authorization users, groups and roles, into CMS workflow objects, and most
 * failures are rethrown as CMSException.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.CMSObjectWhereClause;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.IQueryOps;
import com.garderen.cms.client.ejb.Record;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.bm.WfProcessBm;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.WfPWSRegisteredProgramsDao;
import com.garderen.cms.server.dao.WfPWSRegisteredProgramsRow;
import com.garderen.cms.server.dao.WfPWSServiceDefDao;
import com.garderen.cms.server.dao.WfPWSServiceDefRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IProcessDataAdapter;
import com.garderen.cms.server.wf.IProcessDataInfoAdapter;
import com.garderen.cms.server.wf.IProgramInfoAdapter;
import com.garderen.cms.server.wf.IWfActivityAdapter;
import com.garderen.cms.server.wf.IWfAssignmentAdapter;
import com.garderen.cms.server.wf.IWfEngineAdapter;
import com.garderen.cms.server.wf.IWfGroupAdapter;
import com.garderen.cms.server.wf.IWfProcessAdapter;
import com.garderen.cms.server.wf.IWfProcessMgrAdapter;
import com.garderen.cms.server.wf.IWfRequesterAdapter;
import com.garderen.cms.server.wf.IWfRoleAdapter;
import com.garderen.cms.server.wf.IWfUserAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.PWSActivityBundle;
import com.garderen.pws.client.processengine.ProcessInst;
import com.garderen.pws.client.program.IProgramInterface;
import com.garderen.pws.client.program.IProgramInterfaceMethod;
import com.garderen.pws.client.utils.ErrorSink;
import com.garderen.pws.client.utils.IErrorObject;
import com.garderen.pws.utils.Configuration;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.CharArrayWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;

/**
 * Engine adapter for PWS: definition and program import, engine lifecycle calls, process and task
 * queries, and authorization lookups all go through the inherited PWS() engine handle or the
 * authorization service, and every adapter getter builds a fresh PWS-specific adapter.
 */
public class PWSWfEngineAdapter
	extends PWS
	implements IWfEngineAdapter
{

	/*
	 * Globals.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(PWSWfEngineAdapter.class);
	/**
	 * Name that a program record's RecordSource must carry before importProgram or removeProgram
	 * accept the record; getProgramRecordSourceNames reports it as its only entry.
	 */
	public static final String PWS_PROG_IMPL_RECORDSRC = "WfPWSProgImpl";
	private final static String[] PWS_RECORDSRC_NAMES = { PWS_PROG_IMPL_RECORDSRC };
	
	/**
	 * Placeholder in program XML that setHostAndPort replaces with the servlet engine port, and
	 * only at its first occurrence.
	 */
	public static final String TOKEN_PORT = "%PORT%";	
	protected static final String TOKEN_DOCTYPE = "!DOCTYPE";
	protected static final String TOKEN_SYSTEM = "SYSTEM";
	protected static final String TOKEN_URLPREFIX = "http://";
	/**
	 * When this text directly precedes TOKEN_PORT, setHostAndPort replaces it with the real host
	 * followed by a colon.
	 */
	protected static final String TOKEN_LOCALHOST = "localhost:";	
	
	/**
	 * Chunk size for reading XPDL text, and also the starting capacity of the buffer that collects
	 * it.
	 */
	private static final int BUF_SIZE = 1024;
	
	/*
	 * Process definitions
	 */
	public WfId importDefinition( Environ env, String fullPathName, String engineName, ObjectId wfDefId, boolean force ) throws CMSException 
	{
	    // Reads the XPDL file, points its DOCTYPE at the servlet engine, translates it to the
	    // engine's own XML and imports that XML, returning the engine's definition id wrapped in a
	    // WfId; engineName and wfDefId are handed to the translation.
	    if (log.isDebugEnabled())
		    log.debug("importDefinition(defPath=" + fullPathName + ", engineName=" + engineName + ", defId=" + wfDefId + ")");

        WfId procMgrId = null;
        try 
        {
            // Open up the import file and point the DOCTYPE URL of the XPDL document
            // at the servlet engine host and port.
            InputStream is = new FileInputStream(fullPathName);
            // The file is decoded as UTF-8 whatever encoding its XML declaration names.
            InputStreamReader rdr = new InputStreamReader(is, "utf-8");
            CharArrayWriter wrtr = new CharArrayWriter();
            String pwsXML = null;
            
            try 
            {
            	// The servlet engine host and port, not the component's own host and port, are
            	// what both the DOCTYPE rewrite and the translation receive.
            	CMSComponent cmsComp = CMSLocalData.getCMSComp();
            	String host = cmsComp.getServletEngineHost();
                String port = Integer.toString(cmsComp.getServletEnginePort());
                String xpdl = getRevisedXPDL(rdr, host, port);
                
                if (log.isDebugEnabled())
                    log.debug("importDefinition: XPDL XML=" + xpdl);
                
                // --- Import the process definition: XPDL to PWS XML
                PWSWfDefinition pwsDef = new PWSWfDefinition(xpdl, host, port, engineName, wfDefId, true);
                // The translation built with true as the last constructor argument is the text
                // that is actually imported.
                pwsDef.writeTranslatedProcessDef( wrtr );
                pwsXML = wrtr.toString();
                if (log.isDebugEnabled()) 
                {
                    // In debug mode a second translation is built with false as the last argument
                    // and logged, so the logged PWS XML is not the imported text. The writer is
                    // reset first so the two translations do not run together.
                    wrtr.reset();
                    pwsDef = new PWSWfDefinition(xpdl, host, port, engineName, wfDefId, false);
                    pwsDef.writeTranslatedProcessDef( wrtr );
                    log.debug("importDefinition: PWS XML=" + wrtr.toString());
                }
            }
            catch (Exception e) 
            {
                // Any failure while reading or translating is reported under message 20 with the
                // cause attached, before the engine is called at all.
                MsgObject mo = SWfPWSMsg.getMsgObject("20");
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo, e);
            }
            finally 
            {
                // Closing in finally releases the file even when translation fails; the writer is
                // closed only after its text was copied into pwsXML.
                is.close();
                rdr.close();
                wrtr.close();
            }
            // The engine reports parse and validation problems into this sink instead of throwing,
            // and a null definition signals that the import failed.
            ErrorSink sink = new ErrorSink();
            
            //Allow exceptions from this call to be thrown.
            IProcessDef def = PWS().importProcessDefFromString( pwsXML, sink );
            if( def == null ) 
            {
                // Picks one entry to describe the failure: the first entry seen, replaced by the
                // first level-1 entry while the current pick has level 2. For levels [2, 2, 1, 1]
                // the first entry is picked, the third replaces it, and the fourth does not
                // because the pick is already level 1.
                IErrorObject report = null;
                
                // Walk thru all of the erros and warnings
                IErrorObject[] errors = sink.getErrorsAndWarnings();
                for( int i = 0; i < errors.length; i++ ) 
                {
                    int level = errors[i].getErrorLevel();
                    String message = errors[i].getMessage();
                    Throwable throwable = errors[i].getThrowable();
                    // Level 1 is logged as an error and every other level as a warning, each with
                    // its own throwable.
                    Level priority = (level == 1) ? Level.ERROR : Level.WARN;                    
                    log.log(message, priority, null, throwable);

                    // Save an error (or the first warning) for throwing in an exception
                    if (report == null || (report.getErrorLevel() == 2 && level == 1)) 
                    {
                        report = errors[i];
                    }
                }

                // If the sink holds no entries, report stays null, so message 21 is built with a
                // null detail and no cause.
                String message = (report != null) ? report.getMessage() : null;
                Throwable throwable = (report != null) ? report.getThrowable() : null;
                MsgObject msg = SWfPWSMsg.getMsgObject("21", message);
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, msg, throwable);
            }

            // The engine's definition id becomes the process manager id that unimportDefinition
            // and removeProcessMgr later pass back to the engine.
            procMgrId = new WfId( def.getID() );
            if (log.isDebugEnabled())
                log.debug("importDefinition: engine id=" + procMgrId);
        } 
        catch (Exception e) 
        {
            // Every exception raised in the method, including the CMSExceptions built above, is
            // passed through CMSException.getOne with this adapter as source.
            throw CMSException.getOne(this, e);
        }
	    return procMgrId;
	}
	
    /**
     * This method replaces "http://host:port" with "http://host:port" built from the given host and port
     * in the !DOCTYPE of the XML read from the given reader.
     * @param rdr Reader containing XML
     * @param host Host to put into the DOCTYPE URL
     * @param port Port to put into the DOCTYPE URL
     * @return The revised XML as a string.
     * @throws IOException
     */
    public static String getRevisedXPDL(InputStreamReader rdr, String host, String port) throws IOException
    {
        // Reads the whole reader into memory in BUF_SIZE chunks before any rewriting, so the
        // reader ends at end of stream.
        char[] buf = new char[BUF_SIZE];
        StringBuffer strXPDLBuffer = new StringBuffer(BUF_SIZE);
        
        for (int len = rdr.read(buf); -1 != len; len = rdr.read(buf))
        {
            strXPDLBuffer.append(buf, 0, len);
        }
        String xpdl = strXPDLBuffer.toString();
        
        final String DOCTYPE = TOKEN_DOCTYPE;
        final char quot2 = '"';
        final char apos1 = '\'';
        
        String xpdlOut = xpdl;
        // Only the first !DOCTYPE and the first SYSTEM after it are examined; a text without
        // either, or whose DOCTYPE starts at index 0, comes back unchanged.
        int doctypeIndex = xpdl.indexOf(DOCTYPE);
        if (doctypeIndex > 0)
        {
            int systemIndex = xpdl.indexOf(TOKEN_SYSTEM, doctypeIndex);
            if (systemIndex != -1)
            {
                // Starts right after SYSTEM and skips whitespace up to the opening quote, which
                // may be double or single.
                int startIndex  = systemIndex + TOKEN_SYSTEM.length();
                char c = xpdl.charAt(startIndex);                
                // skip whitespace until you find a quote
                for (; (startIndex < (xpdl.length())) && Character.isWhitespace(c); startIndex++, c = xpdl.charAt(startIndex));
                if ((startIndex < xpdl.length())
                && ((c == quot2) || (c == apos1)))
                {
                    startIndex++;
                    
					// make sure it's "http://
					if (xpdl.substring(startIndex, (startIndex + TOKEN_URLPREFIX.length())).equals(TOKEN_URLPREFIX))
                    {
						startIndex += TOKEN_URLPREFIX.length();
                        // Skip host:port
                        int endIndex = xpdl.indexOf('/', startIndex);
                        // Without a slash after the host part, nothing is replaced.
                        if (endIndex != -1)
                        {
                            xpdlOut = xpdl.substring(0, startIndex) 
                            			+ host 
                            			+ ":" + port
                                		+ xpdl.substring( endIndex, xpdl.length() );
							
                            // Logs the output up to the old slash position, which is a prefix of
                            // the rewritten text.
                            if (log.isDebugEnabled())
                                log.debug("Updated the DOCTYPE.  Here's the first part of the XPDL:" + xpdlOut.substring(0, endIndex));
                        }
                    }
                }
            }
        }
        return xpdlOut;
    }
	
	public void unimportDefinition( Environ env, WfId processMgrId ) throws CMSException 
	{
	    try {
	        // Asks the engine to retire the definition with this id; an engine failure is wrapped
	        // as a CMSException.
	        PWS().retireProcessDef( processMgrId.getId() );
	    } catch( Exception ex ) {
	        throw CMSException.getOne( this, ex );
	    }
	}
	
	public void removeProcessMgr( Environ env, WfId processMgrId, boolean includeDisabled ) throws CMSException 
	{
	    try
	    {
            // Only call the PWS removal API when the process definition exists.
	        IProcessDef pDef = PWS().getProcessDefinitionByID ( processMgrId.getId() );
	        if ( pDef != null )
	        {
		        // With includeDisabled, every version that shares the definition's name is
		        // removed. Otherwise only this id is removed, with true as the second argument.
		        if ( includeDisabled )
		        {
	        		PWS().removeProcessDefAllVersions( pDef.getName() );
		        }
		        else
		        {
	        		PWS().removeProcessDef( pDef.getID(), true );
		        }
	        }
        }
	    catch( Exception ex )
	    {
	        throw CMSException.getOne( this, ex );
	    }
	}
	
	/*
	 * Program methods
	 */
	/* 
	 * import a program into the PWS engine
	 */
	public void importProgram( Environ env, ObjectId progRecordId ) throws CMSException 
	{
	    // Validates the id in a fixed order: non-null, a Record id, an existing record, a record
	    // of the WfPWSProgImpl source. It then hands the record's key and source id to
	    // importProgramFromXML, which imports into the engine and updates the registry.
	    if (log.isDebugEnabled())
		    log.debug("importProgram(program=" + progRecordId + ")");
	    
	    // if programId is null, throw an error
	    if( progRecordId == null ) 
	    {
            // A null id is rejected before the try block, so it leaves as INVALID_PARAMETER under
            // message 6 without being rewrapped.
            MsgObject mo = SWfPWSMsg.getMsgObject("6", "");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
	    }

	    // if the program ObjectId is not a Record id, throw an error
	    try {
		    CMSObjectType type = progRecordId.getObjectType();
	        if( !type.equals( CMSConstants.Record.TYPE )) 
	        {
                MsgObject mo = SWfPWSMsg.getMsgObject("74", CMSConstants.Record.TYPE.getTypeName(), type.getTypeName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
	        }
            
		    // Get the record.
		    ICMSOps cmsOps = getCMSOps();
			Record progRecord = (Record)cmsOps.findObjectById( progRecordId );
			if ( progRecord == null ) 
			{
	            MsgObject mo = SWfPWSMsg.getMsgObject("15", progRecordId.toString());
	            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
		    }
			
		    // The record must come from the PWS program implementation RecordSource.
			RecordBundleFlags flags = new RecordBundleFlags();
			flags.setRecordSourceId();
			flags.setKey();
			RecordBundle bundle = (RecordBundle)progRecord.getBundle( flags );
			
			RecordSourceBundleFlags rsFlags = new RecordSourceBundleFlags();
			rsFlags.setName();
			RecordSourceBundle rsBundle = (RecordSourceBundle)cmsOps.getBundle( bundle.getRecordSourceId(), rsFlags );
			String rsName = rsBundle.getName();

			// Records from any other source are rejected under message 16, which names both the
			// expected and the actual source.
			if ( !rsName.equals(PWS_PROG_IMPL_RECORDSRC))
			{
                MsgObject mo = SWfPWSMsg.getMsgObject("16", PWS_PROG_IMPL_RECORDSRC, rsBundle.getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}

			importProgramFromXML( env, cmsOps, bundle.getKey(), bundle.getRecordSourceId() );				
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    } 
	}
	
	public void removeProgram( Environ env, ObjectId progRecordId ) throws CMSException 
	{
	    // Runs the same checks as importProgram, then finds the engine interface id in the
	    // registry and removes it, first from the engine and then from the registry.
	    if (log.isDebugEnabled())
		    log.debug("removeProgram(program id =" + progRecordId + ")");
	    
	    // if programId is null, throw an error
	    if( progRecordId == null )
	    {
            MsgObject mo = SWfPWSMsg.getMsgObject("6", "");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
	    }

	    // if the program ObjectId is not a Record id, throw an error
	    try 
        {
		    CMSObjectType type = progRecordId.getObjectType();
	        if( !type.equals( CMSConstants.Record.TYPE )) 
	        {
                MsgObject mo = SWfPWSMsg.getMsgObject("74", CMSConstants.Record.TYPE.getTypeName(), type.getTypeName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
	        }
            
		    // Get the record.
		    ICMSOps cmsOps = getCMSOps();
			Record progRecord = (Record)cmsOps.findObjectById( progRecordId );
			if ( progRecord == null ) 
			{
	            MsgObject mo = SWfPWSMsg.getMsgObject("15", progRecordId.toString());
	            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
		    }
			
		    // The record must come from the PWS program implementation RecordSource.
			RecordBundleFlags flags = new RecordBundleFlags();
			flags.setRecordSourceId();
			flags.setKey();
			RecordBundle bundle = (RecordBundle)progRecord.getBundle( flags );
			
			RecordSourceBundleFlags rsFlags = new RecordSourceBundleFlags();
			rsFlags.setName();
			RecordSourceBundle rsBundle = (RecordSourceBundle)cmsOps.getBundle( bundle.getRecordSourceId(), rsFlags );
			String rsName = rsBundle.getName();

			if ( !rsName.equals(PWS_PROG_IMPL_RECORDSRC))
			{
                MsgObject mo = SWfPWSMsg.getMsgObject("16",PWS_PROG_IMPL_RECORDSRC, rsName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
			// The first key value is read as a String and used as the XML file id for the registry
			// lookup. A record with no registry entry fails with INVALID_STATE under message 19.
			Object[] keys = bundle.getKey();
			ObjectId xmlId = new ObjectId((String)keys[0]);
			String pwsId = WfPWSRegisteredProgramsDao.findByXMLId(env, xmlId);
			
			if (pwsId == null)
			{
                MsgObject mo = SWfPWSMsg.getMsgObject("19", keys[0]);
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
			}
			
			// Remove the PWS program.
			PWS().removeProgramInterfaceByID(pwsId);
			
			// Remove it from the registry.
			WfPWSRegisteredProgramsDao.removeByPrimaryKey(env, pwsId);
			
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}
	
	/**
	 * Accepts only a key of exactly one String, which fails otherwise under message 17. It reads
	 * that id's service definition row (NOT_FOUND under message 18 when missing), fetches the XML
	 * file the row names and fills in host and port. It then sets the credentials, imports the
	 * result into the engine and records the returned interface id.
	 */
	protected void importProgramFromXML( Environ env, ICMSOps cmsOps, Object[] key, ObjectId recSrcId ) throws CMSException, SQLException
	{
		/* Look up the service definition row for the record key and use the XML file id
		   from that row. */
		if (key != null && key.length == 1 && key[0] instanceof String)
		{
			ObjectId recId = new ObjectId ( (String)key[0] );
			WfPWSServiceDefRow row = new WfPWSServiceDefRow();
			// This DAO call sits outside the inner try, so an SQLException from it leaves the
			// method as declared instead of being wrapped.
			if ( WfPWSServiceDefDao.findByPrimaryKey(env, row, recId) )
			{
				ObjectId xmlId = row.getXMLId();

				if (log.isDebugEnabled())
				    log.debug("importProgramFromXML, XML FileItem id=" + xmlId);

				try 
	            {
					// The XML content is fetched through WfEngine's system-level CMS operations by
					// the file id stored in the service definition row.
					String xmlDef = WfEngine.getCMSSystemOps().getFileContents(xmlId);
					
					if (log.isDebugEnabled())
                        log.debug("importProgramFromXML, XPDL contents: " + xmlDef);
					
					CMSComponent cmsComp = CMSLocalData.getCMSComp();
	                String host = cmsComp.getHost();
	                String port = Integer.toString(cmsComp.getPort());
	                // Only the gateway URL in the XML gets the servlet engine host and port. The
	                // parsed document gets the component's own host and port.
	                String updatedXml = updateXmlDef(cmsComp, xmlDef);
	                
	                // Parse the updated program XML.
	                PWSProgImplXMLDoc xmlDoc = new PWSProgImplXMLDoc( updatedXml, host, port );
	                
	                // Check if this program already exists in PWS.
	                IProgramInterface progIf = PWS().getProgramInterfaceByName(xmlDoc.getInterfaceName());
	                // An interface of the same name already in the engine is only logged under
	                // message 36; the import still goes ahead.
	                if (progIf != null) 
	                {
	                	MsgObject mo = SWfPWSMsg.getMsgObject("36", xmlDoc.getInterfaceName());
	                	if (log.isInfoEnabled()) 
                    		log.info(mo);
	                }
                	
	                // Internal programs get the JNDI protocol and the system user and password
	                // written into their XML, while external ones get their stored password
	                // decrypted. Either way, what writeParsedXML emits afterwards is the text
	                // imported.
	                if ( row.getIsInternal() )
	                {
		                xmlDoc.updateXMLForInternalProgram(
		                                                  CSComponent.getCSComponent(cmsComp.getIConfigSpace()).getJNDIComponent().getProtocol(), 
		                								  cmsComp.getSystemUser(), 
		                								  cmsComp.getSystemPassword());
	                }
	                else
	                {
		                xmlDoc.decryptPW();
	                }
	                
	                StringWriter strWrtr = new StringWriter();
	                xmlDoc.writeParsedXML(strWrtr);

	                String xmlStr = strWrtr.toString();
					
	                ErrorSink sink = new ErrorSink();
	                // Returns null on failure and leaves the details in the sink.
	                String progId = PWS().importProgramImplementationFromString( xmlStr, sink );
	                if ( progId == null ) 
	                {
	                    // All error and warning texts are joined without separators and sent as
	                    // the detail of message 21.
	                    StringBuffer buffer = new StringBuffer();
	                    IErrorObject[] errors = sink.getErrorsAndWarnings();
	                    for( int i = 0; i < errors.length; i++ ) 
	                    {
	                        buffer.append( errors[i].toString() );
	                    }
	                    
	                    if (log.isDebugEnabled())
	                    	log.debug( "importProgram: engine import failed: " + buffer.toString() );

	                    MsgObject mo = SWfPWSMsg.getMsgObject("21", buffer.toString());
	                    throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
	                }
	                // Keep track of it.
	                updateProgramRegistry ( env, progId, row.getIsInternal(), xmlId);
	            } 
	            catch (Exception e) 
	            {
	                throw CMSException.getOne(this, e);
	            }						
			}
			else
			{
                MsgObject mo = SWfPWSMsg.getMsgObject("18", recId);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
			}
		}
		else
		{
            MsgObject mo = SWfPWSMsg.getMsgObject("17");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}				
	}
	
   /**
     * updates the cmsgateway host and port so that it is pointing
     * to the correct servlet engine
     * @param cmsComp The CMSComponent
     * @param xmlDef The input xml
     * @return The updated xml with the correct cmsgateway URL
     * @throws CMSException Any CMS error
     */
    public static String updateXmlDef(CMSComponent cmsComp, String xmlDef) throws CMSException
    {
       try
       {
          // The gateway host and port are the servlet engine host and port.
          final String port = Integer.toString(cmsComp.getServletEnginePort());
          final String updatedXml = setHostAndPort(xmlDef, cmsComp.getServletEngineHost(), port);
          
          return updatedXml;
       }
       catch (Exception e)
       {
          throw CMSException.getOne(PWSWfEngineAdapter.class.getName(), e);
       }
    }
    
	/**
	 * This method replaces the first instance of TOKEN_PORT in inXML with port.
	 * If that instance is preceded by TOKEN_LOCALHOST, the localhost part is
	 * replaced with host.
	 * 
	 * @param inXML XML to parse
	 * @param host the host to replace TOKEN_LOCALHOST with
	 * @param port the port to replace TOKEN_PORT with.
	 * @return A string with TOKEN_PORT replaced with the host and port
	 */
	protected static String setHostAndPort( String inXML, String host, String port ) 
	{
		// Without TOKEN_PORT the input is returned unchanged.
		String outXML = inXML;
		int start = inXML.indexOf( TOKEN_PORT );
		if ( start >= 0 ) 
		{
			StringBuffer buf = new StringBuffer( inXML.substring(0, start) );
			// Check if the string in the buffer ends with localhost: and substitute with proper host:
			if (buf.toString().endsWith(TOKEN_LOCALHOST))
			{
				int length = buf.length();
				buf.setLength(length - TOKEN_LOCALHOST.length());
				buf.append(host);
				buf.append(':');
			}
			buf.append( port );
			// Text after the first token is copied as is, so any later %PORT% stays in the output.
			buf.append( inXML.substring(start + TOKEN_PORT.length(), inXML.length()) );
			outXML = buf.toString();
		}
		
		if (log.isDebugEnabled())
		    log.debug("setHostAndPort(host=" + host + ",port=" + port + ") XML:" + outXML);
		
		return outXML;
	}
	
	protected void updateProgramRegistry ( Environ env, String progId, boolean isInternal, ObjectId xmlId ) throws SQLException
	{
		// Insert-or-update keyed by the engine interface id: re-importing an interface overwrites
		// its internal flag and XML id instead of adding a second row.
		WfPWSRegisteredProgramsRow rpRow = new WfPWSRegisteredProgramsRow();
		rpRow.setInterfaceId(progId);
		rpRow.setIsInternal(isInternal);
		rpRow.setXMLId(xmlId);
		
		if ( WfPWSRegisteredProgramsDao.existsByPrimaryKey(env, progId) )
		{
			WfPWSRegisteredProgramsDao.updateByPrimaryKey(env, rpRow);
		}
		else
		{
			WfPWSRegisteredProgramsDao.insert(env, rpRow);
		}
	}
	
	public String[] getProgramRecordSourceNames() throws CMSException 
	{
	    // Returns the one-element array that holds PWS_PROG_IMPL_RECORDSRC.
	    return PWS_RECORDSRC_NAMES;
	}
	
	/*
	 * Engine lifecycle
	 */
	public void install( Environ env, String userName ) throws CMSException 
	{
        try  
        {
			if (log.isDebugEnabled())
				log.debug( "install(): Calling engine install..." );
			
    		// The user name is passed straight to the engine's install.
    		getProcessEngine().install( userName );
        } 
        catch( Exception e ) 
        {
            throw CMSException.getOne( this, e );
        }
	}
	
	public void uninstall( Environ env ) throws CMSException 
	{
	    try {
	        getProcessEngine().uninstall();
	    } catch( Exception e ) {
            // A failed uninstall is reported as DB_ERROR under message 13 with this class name,
            // and the caught exception is not attached as a cause.
            MsgObject mo = SWfPWSMsg.getMsgObject("13", getClass().getName());
            throw CMSException.getOne(CMSErrorCode.DB_ERROR, this, mo);
	    }
	}
	
	public void recover( Environ env ) throws CMSException 
	{
	    try {
	        getProcessEngine().recoverAll();
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}
	
	public void reset( Environ env, String userName ) throws CMSException 
	{
	    try {
	        // Clears engine content through removeAll with the argument 7, the same value
	        // getProcessMgrIds passes when disabled definitions are included.
	        PWS().removeAll( 7 );
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}
	
	public void shutdown( Environ env ) throws CMSException 
	{
	    try {
	        // Engine start and stop go straight to the engine, and any failure is wrapped as a
	        // CMSException.
	        PWS().shutdown();
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}
	
	public void startup( Environ env ) throws CMSException 
	{
	    try {
	        PWS().startup();
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}
	
	/*
	 * IDs, bundles, and process querys
	 */
	public WfProcess createInstance( ObjectId cmsDefinition, WfId engineDefId, String requester, IProcessDataAdapter data, String instanceName ) throws CMSException 
	{
	    if (log.isDebugEnabled())
		    log.debug("createInstance(cmsDefinition=" + cmsDefinition + ",engineDefId=" + engineDefId + ",requester="
				    +  requester + ",data=" + data + ",instanceName=" + instanceName + ")");
	    
	    try  {
			// Creates the payload first so that its id is carried in the process data under
			// vgnPayloadId when the engine instance is created. After creation, the payload bundle
			// is pointed back at the process, so each object refers to the other.
			WfPayload payload = createPayload(cmsDefinition, instanceName);
			
			data.set("vgnPayloadId", payload.getId().getId());
			// The engine receives the raw data container taken out of the adapter by _get(), the
			// instance name, and null as the last argument.
			String pid = PWS().createProcessInstByID( engineDefId.getId(), (IDataContainer)data._get(), instanceName, null );
			
			if (log.isInfoEnabled())
			{
				MsgObject mo = SWfPWSMsg.getMsgObject("54",instanceName, pid, engineDefId.toString());						
				log.info(mo);
			}
			
			ProcessInst process = PWS().getProcessInstanceByID(pid);
			// The requester and the ACL are stored as instance properties after creation. The ACL
			// grants only the requester WfProcessBm.DEFAULT_CAPABILITIES and is turned into a
			// string by encodeACL.
			process.setProperty("com.garderen.cms.wf.requester", requester);
			AccessControlList acl = createDefaultAcl( requester );
			process.setProperty("com.garderen.cms.wf.ACL", encodeACL(acl));
	
			WfId id = new WfId(pid);
			// The CMS process object is looked up by the engine's instance id, and its id is what
			// the payload records.
			WfProcess ejb = WfEngine.getProcess(id);

			WfPayloadBundle bundle = new WfPayloadBundle();
			bundle.setProcessId(ejb.getId());
			payload.setBundle(bundle);
	
			return ejb;
	    }  catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}

	/**
	 * Finds a payload name of at most 80 characters that no WfPayload object already uses, by
	 * counting exact matches and appending an increasing number until the count is zero.
	 */
	private WfPayload createPayload(ObjectId cmsDefinition, String instanceName) throws CMSException, RemoteException
	{
		// Maximum length of a payload name
		final int MAXNAMELENGTH = 80;
		
		String name = instanceName;
		IQueryOps queryOps = null;
		
		try
		{
			queryOps = getQueryOps();
			
			// truncate the name if necessary; numbers may have to be appended to it
			// to make it unique.
			if(name.length()> MAXNAMELENGTH)
			{
				name = name.substring(0,MAXNAMELENGTH);
			}
				
			int increment = 1;
			boolean done = false;
			while ( !done )
			{
				CMSObjectQuery query = new CMSObjectQuery();
				CMSObjectWhereClause clause = new CMSObjectWhereClause();
				clause.checkName( StringQueryOp.EQUAL, name );
				clause.checkObjectType( ObjectQueryOp.EQUAL, CMSConstants.WfPayload.TYPE );
				query.setWhereClause( clause );
				// Example: if "Review" exists, "Review1" is tried, then "Review2", and so on until
				// a name has no match.
				if ( queryOps.getObjectCount(query) == 0 )
				{
					done = true;
				}
				else
				{
					// append increment # to the end
					String suffix = String.valueOf(increment++);
					
					// Example: with a 79-character instanceName, suffix "1" fits for 80
					// characters, but suffix "10" does not, so the first 78 characters plus "10"
					// are used.
					if(instanceName.length()+suffix.length() <= MAXNAMELENGTH)
					{
						name = instanceName + suffix;
					}
					else
					{
						// need to truncate the original name in order to append the number
						name = instanceName.substring(0,MAXNAMELENGTH-suffix.length()) + suffix;
					}
					
				}
			}
		}
		finally
		{
			// The query session is removed even when a query throws, and a failure during removal
			// is ignored so it does not replace the method's own result or exception.
			if ( queryOps != null )
			{
				try
				{
					queryOps.remove ();
				}
				catch (Exception ex) {}
			}
		}

		WfPayloadBundle bundle = new WfPayloadBundle();
		bundle.setName( name );

		// A null definition id leaves the payload bundle without one.
		if (cmsDefinition != null)
		{
			bundle.setDefinitionId( cmsDefinition );
		}
		return WfEngine.createPayload( bundle );
	}

	public WfId[] getProcessMgrIds( Environ env, boolean includeDisabled ) throws CMSException {
	    try {
	        Collection ids = null;
	        // The engine is asked for versioned definition ids with 7 when disabled definitions
	        // are included and with 1 otherwise.
	        if( includeDisabled ) {
	            ids = PWS().getVersionedProcessDefIDs( 7, null );
	        } else {
	            ids = PWS().getVersionedProcessDefIDs( 1, null );
	        }
	        WfId[] wfIds = null;
            // A null or empty engine result gives an empty array, never null.
            if( ids == null || ids.size() == 0 ) {
	            wfIds = new WfId[ 0 ];
	        } else {
	            wfIds = new WfId[ ids.size() ];
	            int ix = 0;
	            for ( Iterator i = ids.iterator(); i.hasNext(); ) {
	                // Each engine id is cast to String and wrapped unchanged in a WfId.
	                wfIds[ ix++ ] = new WfId( (String)i.next() );
	            }
	        }
	        return wfIds;
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}
	
	public WfId[] getActivityIds( Environ env, WfUser user ) throws CMSException 
	{
	    try {
	        // getTaskIds from the base class is keyed by user name, so tasks are looked up by the
	        // WfUser's name, not its id.
	        String[] taskIds = getTaskIds( user.getName() );
	        WfId[] activityIds = new WfId[ taskIds.length ];
	        for ( int i = 0; i < taskIds.length; i++) {
	            activityIds[ i ] = new WfId( taskIds[ i ] );
	        }
	        return activityIds;
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}
	
	public WfActivityBundle[] getActivityBundles( Environ env, WfUser user ) throws CMSException {
	    try {
	        WfActivityBundle[] activityBundles = null;
	        PWSActivityBundle[] bundles = PWS().getTaskBundles( user.getName() );
	        // A null task array from the engine gives an empty result; otherwise each engine
	        // bundle is converted by map in the same order.
	        if( bundles == null ) 
	        {
	            activityBundles = new WfActivityBundle[ 0 ];
	        } 
	        else 
	        {
	            activityBundles = new WfActivityBundle[ bundles.length ];
	        }
	        for (int i = 0; i < activityBundles.length; i++) 
	        {
	            activityBundles[ i ] = map( bundles[ i ] );
	        }
	        return activityBundles;
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}
	
	public WfActivityBundle[] getActivityBundles( Environ env, WfId processId, WfState state ) throws CMSException {
		ArrayList bundleList = new ArrayList();
		try {	        
	        PWSActivityBundle[] bundles = PWS().getActivityBundles( processId.getId() );	        
	        for ( int i = 0; i < bundles.length; ++i ) {
	            // Only bundles for which getCategory returns non-null are kept. A null state keeps
	            // every such bundle; otherwise the mapped task state must satisfy is(state).
	            if ( getCategory( bundles[i] ) != null ) {
	                WfState actState = mapTaskState( bundles[ i ].getTaskState() );
	                if ( state == null || actState.is( state ) ) {
    					WfActivityBundle ab = map( bundles[ i ] );	
	    				bundleList.add( ab );
	    			}
	        	}
	       	}
		} catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
		
		WfActivityBundle result[] = 
			(WfActivityBundle[]) bundleList.toArray( new WfActivityBundle[bundleList.size()] );
		return result;
	}
	
	public WfActivityBundle getLastActivityBundle( Environ env, WfUser user, WfId processId ) throws CMSException 
	{
	    try {
			// With no user given, the tasks of the calling user named in env are searched.
			String userName = ( user != null ? user.getName() : env.getUser() );
	        PWSActivityBundle[] bundles = PWS().getTaskBundles( userName );
			PWSActivityBundle last = null;
			for ( int i = 0; i < bundles.length; i++ ) 
			{
			    // Keeps the matching task with the latest start time. A null processId matches
			    // every task, and on equal start times the earlier one in the array stays because
			    // before is strict.
			    if ( ( processId == null || processId.getId().equals( bundles[i].getProcessInstId() ) ) 
			    && ( last == null || last.getStartTime().before( bundles[i].getStartTime() ) ) ) {
			    	last = bundles[i];
			    }
			}
			// When nothing matches, map is called with null.
			return map( last );
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}
	
	public String[] getProgramNames( Environ env, boolean excludeInternal ) throws CMSException 
	{
	    ArrayList namesList = new ArrayList();
	    try {
	    	
	    	HashSet internalInterfaces = new HashSet();
	    	
	    	// Only interfaces recorded as internal in the registry are excluded, matched by engine
	    	// interface id.
	    	if ( excludeInternal )
	    	{
	    		// we need to exclude the interfaces that are internal
	    		String[] progIds = WfPWSRegisteredProgramsDao.findByIsInternal( env, true );
	    		for ( int i = 0; i < progIds.length; i++ )
	    		{
	    			internalInterfaces.add ( progIds[i] );
	    		}
	    	}
	    	
	        // Each name is looked up again to reach its interface and methods.
	        Collection piNames = PWS().getProgramInterfaceNames();
	    	for (Iterator namesIt = piNames.iterator(); namesIt.hasNext();) 
            {
                String piName = (String) namesIt.next();
                if (log.isDebugEnabled()) 
                {
                    log.debug("PWS program interface name: " + piName);
                }
                IProgramInterface pi = PWS().getProgramInterfaceByName(piName);
                
                // skip it it is internal
                if ( excludeInternal && internalInterfaces.contains( pi.getID() ))
                {
                	continue;
                }
                
                Collection piMethods = pi.getProgramInterfaceMethodAll();
                for (Iterator it = piMethods.iterator(); it.hasNext();) 
                {
                    IProgramInterfaceMethod method = (IProgramInterfaceMethod) it.next();
                    // Only methods whose category is exactly "Automated" are returned, and a
                    // method name found in two interfaces appears twice.
                    if ( method.getCategory().equals( "Automated" )) 
                    {
                        namesList.add( method.getName() );
                    }
                }
            }
	    } catch( Exception ex ) {
	        throw CMSException.getOne( this, ex );
	    }
	    String[] result = (String[]) (String[]) namesList.toArray( new String[ namesList.size() ] );
	    
	    if (log.isDebugEnabled() && result != null) {
	        for (int i=0; i < result.length; i++) {
	            log.debug("program name[" + i + "]=" + result[i]);
	        }
	    }
	    return result;
	}

    public WfRole[] getRoles(Environ env) throws CMSException 
    {
	    WfRole[] roles = null;
	    AuthzRoleBundle[] authRoles = null;
	    Authz authz = null;
	    try 
        {
            // Roles are loaded by name only and turned into CMS role objects keyed by that name;
            // Throwable is caught so that errors from the authorization call are wrapped too.
            authz = CMSServerHomeFactory.getAuthz();
	        AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
	        flags.setName();
	        authRoles = authz.getRoleBundles(flags);
	    }
        catch (Throwable ae) 
        {
	        // rethrow as a CMS exception
	        throw CMSException.getOne(this, ae);
	    }
	    // A null result from authorization gives null here, not an empty array.
	    if (authRoles != null) 
        {
            roles = new WfRole[authRoles.length];
            for (int i = 0; i < authRoles.length; i++) 
            {
			    roles[ i ] = WfEngine.getRole( new WfId( authRoles[i].getName() ) );
            }
	    }
	    return roles;
    }
	
    public WfGroup[] getGroups(Environ env) throws CMSException 
    {
        WfGroup[] groups = null;
        AuthzGroupBundle[] authGroups = null;
        Authz authz = null;
        try 
        {
            // Same shape as getRoles: groups are keyed by name, and a null authorization result
            // gives null.
            authz = CMSServerHomeFactory.getAuthz();
            AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();
            authGroups = authz.getGroupBundles(flags);
        }
        catch (Throwable ae) 
        {
            throw CMSException.getOne(this, ae);
        }
        if (authGroups != null) 
        {
            groups = new WfGroup[authGroups.length];
            for (int i = 0; i < authGroups.length; i++) 
            {
                groups[i] = WfEngine.getGroup(new WfId(authGroups[i].getName()));
            }
        }
        return groups;
    }
	
    public WfGroup[] getGroups(Environ env, String pattern) throws CMSException 
    {
        // Unlike the unfiltered variant, this one starts from an empty array, so a null
        // authorization result gives an empty array.
        WfGroup[] groups = new WfGroup[0];
	    AuthzGroupBundle[] authGroups = null;
	    Authz authz = null;
	    try 
        {
            authz = CMSServerHomeFactory.getAuthz();
	        AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
	        flags.setName();
	        authGroups = authz.getGroupBundles( pattern, flags );
	    }
        catch (Throwable ae) 
        {
	        throw CMSException.getOne(this, ae);
	    }
        if (authGroups != null) 
        {
            groups = new WfGroup[authGroups.length];
            for (int i = 0; i < authGroups.length; i++) 
            {
                groups[i] = WfEngine.getGroup(new WfId(authGroups[i].getName()));
            }
        }
        return groups;
    }

    /**
     * @param env - the environment.
     * @param attributes - attributes we are looking for, should not be null ( use @getGroups when all attributes are null )
     * @return return all groups that contain "at least" these attributes with the defined values.
     * @throws CMSException
     */
    public WfGroup[] getGroupsWithAttributes(Environ env, Hashtable attributes) throws CMSException
    {
        // Starts from null, so a null authorization result gives null, as in the unfiltered
        // getGroups.
        WfGroup[] groups = null;
        Authz authz = null;
        AuthzGroupBundle[] authGroups;
        try {
            authz = CMSServerHomeFactory.getAuthz();
            AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();
            authGroups = authz.getGroupBundlesWithAttributes( attributes, flags );
        } catch (Throwable ae) {
            throw CMSException.getOne( this, ae );
        }

        if ( authGroups != null )
        {
            groups = new WfGroup[authGroups.length];
            for (int i = 0; i < authGroups.length; i++) {
                groups[i] = WfEngine.getGroup(new WfId(authGroups[i].getName()));
            }
        }

        return groups;
    }

    public WfGroup[] getTopLevelGroups(Environ env) throws CMSException 
    {
        WfGroup[] groups = null;
        AuthzGroupBundle[] authGroups = null;
        Authz authz = null;
        try 
        {
            // A group is top level when no other group lists its name among its members. Example:
            // if A has members [B] and B has none, B has a parent and only A is returned. Every
            // group is checked against every other, so the work grows with the square of the group
            // count.
            authz = CMSServerHomeFactory.getAuthz();
            AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();
            // Members must be loaded too, because parenthood is read from them.
            flags.setMembers();
            authGroups = authz.getGroupBundles(flags);
        }
        catch (Throwable ae) 
        {
            throw CMSException.getOne(this, ae);
        }
        ArrayList topGroups = new ArrayList();
        if (authGroups != null) 
        {
            for ( int i = 0; i < authGroups.length; i++ ) 
            {
                boolean parentFound = false;

                // check all other groups
                for ( int j = 0; j < authGroups.length; j++ ) 
                {
                    // ignore group itself
                    if (i == j) continue;

                    AuthzGroupBundle groupI = authGroups[ i ];
                    AuthzGroupBundle groupJ = authGroups[ j ];
                    String iName = groupI.getName();

                    List jMembers = Arrays.asList(groupJ.getMembers());

                    // Membership is matched by group name. In a two-group cycle, where A lists B
                    // and B lists A, each has a parent and neither is returned.
                    if (jMembers.contains(iName)) 
                    {
                        parentFound = true;
                        break;
                    }
                }
                if ( parentFound == false ) 
                {
                    topGroups.add(authGroups[i]);
                }
            }
        }

        // Extract top level groups into return array
        if ( topGroups.size() > 0)
        {
            groups = new WfGroup[ topGroups.size() ];
            for ( int i = 0; i < topGroups.size(); i++ ) 
            {
                AuthzGroupBundle grp = (AuthzGroupBundle) topGroups.get( i );
                groups[ i ] = WfEngine.getGroup( new WfId( grp.getName() ));
            }
        }
        return groups;
    }

    public WfUser[] getUsers( Environ env, String pattern ) throws CMSException 
	{
	    // Users are loaded with only their id and turned into CMS user objects keyed by that id,
	    // unlike groups and roles, which are keyed by name.
	    WfUser[] users = new WfUser[0];
		AuthzUserBundle[] authUsers = null;
		Authz authz = null;
		try 
        {
            authz = CMSServerHomeFactory.getAuthz();
			AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
			flags.setId();
			authUsers = authz.getUserBundles( pattern, flags, Integer.MAX_VALUE );
		}
        catch (Throwable ae) 
		{
            throw CMSException.getOne(this, ae);
		}
		if (authUsers != null) 
		{
			users = new WfUser[authUsers.length];
			for (int i = 0; i < authUsers.length; i++) 
			{
				users[i] = WfEngine.getUser(new WfId(authUsers[i].getId()));
			}
		}
		return users;
	}

    /**
     * @param env - the environment.
     * @param attributes - attributes we are looking for, should not be null ( use @getUsers when all attributes are null )
     * @return return all users that contain "at least" these attributes with the defined values.
     * @throws CMSException
     */
    public WfUser[] getUsersWithAttributes(Environ env, Hashtable attributes) throws CMSException
    {
        // Starts from an empty array, so a null authorization result gives an empty array.
        WfUser[] users = new WfUser[0];
        AuthzUserBundle[] authUsers = null;
        Authz authz = null;
        try
        {
            authz = CMSServerHomeFactory.getAuthz();
            AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
            flags.setId();
            authUsers = authz.getUserBundlesWithAttributes( attributes, flags );
        }
        catch (Throwable ae)
        {
            throw CMSException.getOne( this, ae );
        }
        if (authUsers != null)
        {
            users = new WfUser[authUsers.length];
            for (int i = 0; i < authUsers.length; i++)
            {
                users[i] = WfEngine.getUser(new WfId(authUsers[i].getId()));
            }
        }

        return users;    }

    /*
     * Adapters
     */
	
	   public IWfProcessMgrAdapter getProcessMgrAdapter() 
	    {
	        // Each adapter getter builds a new adapter on every call; none is cached here.
	        return new PWSWfProcessMgrAdapter();
	    }
	    
	    public IWfRequesterAdapter getRequesterAdapter() 
	    {
	        return new PWSWfRequesterAdapter();
	    }
	    
	    public IWfProcessAdapter getProcessAdapter() 
	    {
	        return new PWSWfProcessAdapter();
	    }
	    
	    public IWfActivityAdapter getActivityAdapter() 
	    {
	        return new PWSWfActivityAdapter();
	    }
	    
	    public IWfAssignmentAdapter getAssignmentAdapter() 
	    {
	        return new PWSWfAssignmentAdapter();
	    }
	    
	    public IProcessDataAdapter getProcessDataAdapter() 
	    {
	        return new PWSProcessDataAdapter();
	    }
	    
	    public IProcessDataInfoAdapter getProcessDataInfoAdapter() 
	    {
	        return new PWSProcessDataInfoAdapter();
	    }
	    
	    public IProgramInfoAdapter getProgramInfoAdapter() 
	    {
	        return new PWSProgramInfoAdapter();
	    }
	    
	    public IWfUserAdapter getUserAdapter() 
	    {
	        return new PWSWfUserAdapter();
	    }
	    
	    public IWfGroupAdapter getGroupAdapter() 
	    {
	        return new PWSWfGroupAdapter();
	    }
	    
	    public IWfRoleAdapter getRoleAdapter() 
	    {
	        return new PWSWfRoleAdapter();
	    }
	    
	/*
	 * Engine Properties
	 */
	public String getMailHost() throws CMSException 
	{
		// Mail settings are read from the engine's Configuration properties, not from the CMS
		// component.
		return Configuration.getProperty( "com.garderen.pws.workflow.mail.host" );
	}
	
	public int getMailPort() throws CMSException 
	{
		// Port 25 is used when the property is missing, empty or not a number, and a parse failure
		// is logged only at debug level.
		int mailport = 25; // default value
		try 
		{
			String property = Configuration.getProperty( "com.garderen.pws.workflow.mail.smtp_port" );
			if( property != null && property.length() != 0 ) 
			{
				mailport = Integer.parseInt(property);
			}
		} 
		catch (Exception e) 
		{
			if (log.isDebugEnabled())
			    log.debug("getMailPort exception", e);
			mailport = 25;
		}
		return mailport;
	}
	
	public String getMailFrom() throws CMSException 
	{
		return Configuration.getProperty( "com.garderen.pws.workflow.mail.from" );
	}
	
	public boolean hasActiveProcesses( WfId procDefId ) throws CMSException 
	{
		boolean result = false;
	    try {
	    	// Scans the definition's instances and stops at the first one that is not started,
	    	// suspended or running; instances in any other state do not count as active.
	    	IProcessDef processDef = PWS().getProcessDefinitionByID(procDefId.getId());
	        Collection ids = PWS().getProcessInstanceIDsForDefinition(processDef);
	        for (Iterator i = ids.iterator(); i.hasNext();) {
	            String pid = (String) i.next();
	            ProcessInst process = PWS().getProcessInstanceByID(pid);
	            WfState processState = mapProcessState(process.getState());
				// As soon as an active process is found, stop looking
	            if ( 	processState.equals(WfState.OPEN_NOT_RUNNING_NOT_STARTED) || 
						processState.equals(WfState.OPEN_NOT_RUNNING_SUSPENDED) || 
						processState.equals(WfState.OPEN_RUNNING) )  {
	                    result = true;
	                    break;
	            }
	        }
	        return result;
	    } catch( Exception e ) {
	        throw CMSException.getOne( this, e );
	    }
	}
	
	public void removeProcess( WfId id, boolean force ) throws CMSException
	{
		try {
	    	ProcessInst p = PWS().getProcessInstanceByID(id.getId());
	    	// A missing instance is ignored; force is handed unchanged to the engine's
	    	// removeInstance.
	    	if (p != null) p.removeInstance(force);
	    }
		catch (Exception e) {
			throw CMSException.getOne( this, e );
		}
	}

	public void setEscalationHandler(WfId id) throws CMSException {
		try {
	    	ProcessInst p = PWS().getProcessInstanceByID(id.getId());	    	
	    	// The flag is stored as the string "true" in an instance property, and
	    	// isEscalationHandler reads it back.
	    	p.setProperty("com.garderen.cms.wf.escalationHandler",  new Boolean (true).toString());
	    }
		catch (Exception e) {
			throw CMSException.getOne( this, e );
		}
	}

	public boolean isEscalationHandler(WfId id) throws CMSException {
		try {
	    	ProcessInst p = PWS().getProcessInstanceByID(id.getId());
	    	String value = p.getProperty("com.garderen.cms.wf.escalationHandler");
	    	
	    	// Only the exact text "true" counts, and a missing property gives false.
	    	return (value!=null && value.equals (new Boolean (true).toString()));
	    }
		catch (Exception e) {
			throw CMSException.getOne( this, e );
		}
	}

    public void updateCredentials(String username, String password) throws CMSException
    {
        try
        {
            // Only EJB program interfaces the engine links to this user are changed; a null result
            // means there are none, and the method returns without decrypting anything.
            Collection pids = PWS().getEJBProgramInterfaceIdsForUser(username);
            if (pids == null)
            {
                return;
            }
            // The incoming password is decrypted once, and the clear text is handed to the engine
            // for each interface.
            final String cleartext = WfEngine.decryptValue(password);
            Iterator i = pids.iterator();
            while (i.hasNext())
            {
                PWS().changeEJBProgramCredentials((String) i.next(), username, cleartext);
            }
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void updateSystemCredentials() throws CMSException
    {
        try
        {
        	// The engine's own system credentials are refreshed first. Then every EJB program
        	// interface of the CMS system user gets the component's system password through
        	// updateCredentials.
        	PWS().updateSystemCredentials();
        	
        	String username = CMSLocalData.getCMSComp().getSystemUser();
        	String password = CMSLocalData.getCMSComp().getSystemPassword();
        	updateCredentials(username, password);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Builds a list with one entry that grants only the requester, as a user agent, the default
     * process capabilities.
     */
    protected AccessControlList createDefaultAcl(String requester) throws CMSException {
	    AccessControlList acl = new AccessControlList();
	    AccessControlEntry ace = new AccessControlEntry();
	    ace.setAgent(AuthzAgent.createAsUser(requester));
	    ace.setGrantedCapabilities(WfProcessBm.DEFAULT_CAPABILITIES);
	    acl.addEntry(ace);
	    return acl;
	}
}
