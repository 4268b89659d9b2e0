package com.garderen.cms.server.wf.pws;

import com.garderen.as.client.javabean.OpsFactory;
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
import com.garderen.cms.client.common.CMSConstantsBase;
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
import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.IQueryOps;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.bm.WfProcessBm;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.WfPWSRegisteredProgramsDao;
import com.garderen.cms.server.dao.WfPWSRegisteredProgramsRow;
import com.garderen.cms.server.dao.WfPWSServiceDefDao;
import com.garderen.cms.server.dao.WfPWSServiceDefRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.IRecordPersistor;
import com.garderen.cms.server.persist.RecordPersistor;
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
import com.garderen.pws.client.processengine.IProcessEngine;
import com.garderen.pws.client.processengine.IProcessInstOps;
import com.garderen.pws.client.processengine.PWSActivityBundle;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.pws.client.program.IProgramInterface;
import com.garderen.pws.client.program.IProgramInterfaceMethod;
import com.garderen.pws.client.utils.ErrorSink;
import com.garderen.pws.client.utils.IErrorObject;
import com.garderen.pws.utils.Configuration;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.CharArrayWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Level;

/**
 * Defines and implements the adapter used for communicating with the workflow engine.
 *
 */
public class PWSWfEngineAdapter
extends PWS implements IWfEngineAdapter
{
    private static final ContextLogger log = LoggingManager.getContextLogger(PWSWfEngineAdapter.class);

    /**
     * Name of PWS Program Implementation Record Source.
     */
    public static final String    PWS_PROG_IMPL_RECORDSRC   = "WfPWSProgImpl";

    /**
     * Array containing the program record source names handled by this adapter.
     */
    private static final String[] PWS_RECORDSRC_NAMES       = {PWS_PROG_IMPL_RECORDSRC};

    /**
     * Token used to set the port of the imported XPDL.
     */
    public static final String    TOKEN_PORT                = "%PORT%";
    /**
     * Token used to check a DOCTYPE.
     */
    protected static final String TOKEN_DOCTYPE             = "!DOCTYPE";
    /**
     * Token used to check a SYSTEM.
     */
    protected static final String TOKEN_SYSTEM              = "SYSTEM";
    /**
     * Token used to check a URL.
     */
    protected static final String TOKEN_URLPREFIX           = "http://";
    /**
     * Token used to check for localhost.
     */
    protected static final String TOKEN_LOCALHOST           = "localhost:";

    /**
     * Size of copy buffer used when reading Reader.
     */
    private final static int      BUF_SIZE                  = 1024;

    /**
     * Shared engine instance operations, set by getProcessInstOps on first use.
     */
    private static IProcessInstOps mProcessInstOps;

    public PWSWfEngineAdapter()
    {
    }

    /**
     * Imports the CMS Workflow definition into the workflow engine.
     *
     * @param env
     *        execution context record for this object
     * @param fullPathName
     *        full path of the workflow definition file
     * @param engineName
     *        name of the engine to import the definition into
     * @param wfDefId
     *        id of the workflow definition, can be null. It is passed on to the definition translation.
     * @param force
     *        not used by this adapter
     * @return the unique id of the definition as returned by the engine.
     * @throws CMSException
     *         if the definition cannot be imported.
     */
    public WfProcessMgrId importDefinition(final Environ env, final String fullPathName, final String engineName,
        final ObjectId wfDefId, final boolean force) throws CMSException
    {
        if (log.isDebugEnabled())
        {
            log.debug("importDefinition(defPath=" + fullPathName + ", engineName=" + engineName + ", defId="
                    + wfDefId + ")");
        }

        // Every failure, including the CMSExceptions thrown inside this block, passes through the
        // outer catch.
        try
        {
            // Load the definition file from given path
            InputStream is = new FileInputStream(fullPathName);
            // The file is decoded as UTF-8 whatever encoding its XML declaration names.
            InputStreamReader rdr = new InputStreamReader(is, "utf-8");
            CharArrayWriter wrtr = new CharArrayWriter();
            String pwsXML = null;
            try
            {
                // Change the host and port in the DOCTYPE to the servlet engine's
                final CMSComponent cmsComp = CMSLocalData.getCMSComp();
                // Workflow definitions take the servlet engine host and port.
                final String host = cmsComp.getServletEngineHost();
                final String port = Integer.toString(cmsComp.getServletEnginePort());
                String xpdl = getRevisedXPDL(rdr, host, port);
                if(log.isDebugEnabled())
                {
                   log.debug("importDefinition: XPDL XML=" + xpdl);
                }
                // Convert the definition into a pws specific form
                PWSWfDefinition pwsDef = new PWSWfDefinition(xpdl, host, port, engineName, wfDefId, true);
                pwsDef.writeTranslatedProcessDef(wrtr);
                pwsXML = wrtr.toString();
                if (log.isDebugEnabled())
                {
                    wrtr.reset();
                    // This second translation, with the last argument false, is made only for the
                    // debug log. The XML sent to the engine always comes from the first one, and
                    // wrtr is reset so the log does not repeat it.
                    PWSWfDefinition pwsDefDebug = new PWSWfDefinition(xpdl, host, port, engineName, wfDefId, false);
                    pwsDefDebug.writeTranslatedProcessDef(wrtr);
                    log.debug("importDefinition: PWS XML=" + wrtr.toString());
                }
            }
            catch (Exception e)
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("20");
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo, e);
            }
            finally
            {
                // All three streams are closed whether translation succeeds or fails; a
                // translation failure is reported as WF_ERROR with the cause attached.
                is.close();
                rdr.close();
                wrtr.close();
            }

            // Import the converted definition into the engine
            ErrorSink sink = new ErrorSink();
            // The engine returns null instead of throwing when it rejects a definition; the
            // details are collected in sink.
            IProcessDef def = PWS().importProcessDefFromString(pwsXML, sink);

            if (null == def)
            {
                // Go through any errors reporting them; level 1 is an error, level 2 a warning
                IErrorObject report = null;
                IErrorObject[] errors = sink.getErrorsAndWarnings();
                for (IErrorObject error : errors)
                {
                    int level = error.getErrorLevel();
                    String message = error.getMessage();
                    Throwable throwable = error.getThrowable();
                    Level priority = level == 1 ? Level.ERROR : Level.WARN;
                    log.log(message, priority, null, throwable);
                    // The report becomes the first level-1 entry if there is one, and otherwise
                    // the first entry, so an error is always preferred over warnings for the
                    // thrown message.
                    if ((null == report) || ((report.getErrorLevel() == 2)
                        && (level == 1)))
                    {
                        report = error;
                    }
                }
                // With an empty sink the message is built with a null text and no cause.
                String message = (null != report) ? report.getMessage() : null;
                Throwable throwable = (null != report) ? report.getThrowable() : null;
                MsgObject msg = SWfPWSMsg.getMsgObject("21", message);
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, msg, throwable);
            }

            // Return the engine definition id
            WfProcessMgrId procMgrId = WfProcessMgrId.getOne(new WfId(def.getID()));
            if (log.isDebugEnabled())
            {
                log.debug("importDefinition: engine id=" + procMgrId);
            }
            return procMgrId;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Get the XPDL with the host and port of the URL in the DOCTYPE replaced.
     *
     * @param rdr
     *        the xml reader in
     * @param host
     *        the host to swap in
     * @param port
     *        the port to swap in
     * @return the updated xml
     * @throws IOException
     *         if the file cannot be read
     */
    public static String getRevisedXPDL(final InputStreamReader rdr, final String host, final String port)
        throws IOException
    {
        // Read the XPDL contents into a buffer -- use a StringBuilder to do it all in memory
        char[] buf = new char[BUF_SIZE];
        // The whole reader is drained into memory before any search. The reader is not closed here
        // and stays owned by the caller.
        StringBuilder strXPDLBuffer = new StringBuilder(BUF_SIZE);
        int len = rdr.read(buf);
        while (-1 != len)
        {
            strXPDLBuffer.append(buf, 0, len);
            len = rdr.read(buf);
        }

        final String xpdl = strXPDLBuffer.toString();
        String xpdlOut = xpdl;

        // If there's a doctype, set its host and port to the given ones
        int doctypeIndex = xpdl.indexOf(TOKEN_DOCTYPE);
        // The token is searched without its leading '<', so a declaration written as <!DOCTYPE
        // yields an index of at least one.
        if (doctypeIndex > 0)
        {
            // Only the first SYSTEM after the first !DOCTYPE is considered; a DOCTYPE without
            // SYSTEM leaves the XPDL unchanged.
            int systemIndex = xpdl.indexOf(TOKEN_SYSTEM, doctypeIndex);
            if (systemIndex == -1)
            {
                // no SYSTEM, don't change anything
            }
            else
            {
                // Look for the server name
                // (Assumes <!DOCTYPE xpdl SYSTEM "http://servername...">)
                int startIndex = systemIndex + TOKEN_SYSTEM.length();
                char c = xpdl.charAt(startIndex);

                // Seek whitespace
                while (startIndex < xpdl.length() && Character.isWhitespace(c))
                {
                    c = xpdl.charAt(++startIndex);
                }

                // Validate the first non-whitespace character is a quote
                if (startIndex < xpdl.length())
                {
                    // Both double and single quotes may open the system identifier; any other
                    // character leaves the XPDL unchanged.
                    if ((c != '"') && (c != '\''))
                    {
                        // String started with something other than a quote (so we
                        // don't know how to deal with it)
                    }
                    else
                    {
                        // Get anything within the quotes
                        startIndex++;

                        // Ensure the URL starts with http://
                        if (xpdl.substring(startIndex, startIndex + TOKEN_URLPREFIX.length()).equals(TOKEN_URLPREFIX))
                        {
                            // Only http URLs are rewritten; https or relative system identifiers
                            // are left as they are.
                            startIndex += TOKEN_URLPREFIX.length();
                            int endIndex = xpdl.indexOf('/', startIndex);

                            // Without a '/' after the prefix the XPDL is returned unchanged.
                            if (endIndex != -1)
                            {
                                // Update to include the port.
                                xpdlOut = xpdl.substring(0, startIndex) + host + ":" + port
                                        + xpdl.substring(endIndex, xpdl.length());

                                if (log.isDebugEnabled())
                                {
                                    log.debug("Updated the DOCTYPE.  Here's the first part of the XPDL:"
                                            + xpdlOut.substring(0, endIndex));
                                }
                            }
                        }
                    }
                }
            }
        }
        return xpdlOut;
    }

    /**
     * Removes the definition from the engine.
     *
     * @param env
     *        execution context record for this object
     * @param processMgrId
     *        process id of the definition to unimport
     * @throws CMSException
     *         if unimport failed
     */
    public void unimportDefinition(final Environ env, final WfProcessMgrId processMgrId)
        throws CMSException
    {
        try
        {
            PWS().retireProcessDef(processMgrId.getId());
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Remove the process manager from the engine.
     *
     * @param env
     *        execution context record for this object
     * @param processMgrId
     *        process id of the process manager to remove
     * @param includeDisabled
     *        flag indicating whether all versions should be deleted.
     * @throws CMSException
     *         if unable to remove the process manager
     */
    public void removeProcessMgr(final Environ env, final WfProcessMgrId processMgrId, final boolean includeDisabled)
        throws CMSException
    {
        try
        {
            // All versions are deleted by name
            IProcessDef pDef = PWS().getProcessDefinitionByID(processMgrId.getId());
            // An id unknown to the engine is ignored without error.
            if (null != pDef)
            {
                // With includeDisabled, every version sharing the definition's name is removed;
                // otherwise only the version with this id is removed.
                if (includeDisabled)
                {
                    PWS().removeProcessDefAllVersions(pDef.getName());
                }
                else
                {
                    PWS().removeProcessDef(pDef.getID(), true);
                }
            }
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Imports the retrieved program into the workflow engine.
     *
     * @param env
     *        execution context object
     * @param progRecordId
     *        id of the program record to import
     * @throws CMSException
     *         if import failed.
     */
    public void importProgram(final Environ env, final ObjectId progRecordId)
        throws CMSException
    {
        if (log.isDebugEnabled())
        {
            log.debug("importProgram(program=" + progRecordId + ")");
        }

        // A null id is rejected as INVALID_PARAMETER before any lookup.
        if (progRecordId == null)
        {
            MsgObject mo = SWfPWSMsg.getMsgObject("6", "");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        try
        {
            // Validate program record id is a valid type
            final CMSObjectType type = progRecordId.getObjectType();
            // Only Record objects can name a program.
            if (!type.equals(CMSConstantsBase.Record.TYPE))
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("74", CMSConstantsBase.Record.TYPE.getTypeName(), type
                    .getTypeName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            // Get the CMS operations object
            final ICMSOps cmsOps = getCMSOps();

            // Get record source id and its key
            final IRecordPersistor progRecord = new RecordPersistor(env, progRecordId);
            final RecordBundleFlags flags = new RecordBundleFlags();
            flags.setRecordSourceId();
            flags.setKey();
            // Only the record source id and the key are loaded; the key is handed on as the
            // single-element key importProgramFromXML requires.
            final RecordBundle bundle = (RecordBundle) progRecord.getBundle(flags);

            // Get record source and its name
            final RecordSourceBundleFlags rsFlags = new RecordSourceBundleFlags();
            rsFlags.setName();
            final RecordSourceBundle rsBundle = (RecordSourceBundle) cmsOps.getBundle(bundle.getRecordSourceId(),
                                                                                      rsFlags);
            final String rsName = rsBundle.getName();

            // Accept only the WfPWSProgImpl program record source
            if (!rsName.equals(PWS_PROG_IMPL_RECORDSRC))
            {
                // Records from any other record source are rejected, so only WfPWSProgImpl records
                // reach the engine.
                MsgObject mo = SWfPWSMsg.getMsgObject("16", PWS_PROG_IMPL_RECORDSRC, rsBundle.getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            // Import the program into the engine
            importProgramFromXML(env, cmsOps, bundle.getKey(), bundle.getRecordSourceId());
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Removes the passed in program from the process engine
     *
     * @param env
     *        execution context object
     * @param progRecordId
     *        id of the program to remove
     * @throws CMSException
     *         if remove operation fails
     */
    public void removeProgram(final Environ env, final ObjectId progRecordId)
        throws CMSException
    {
        if (log.isDebugEnabled())
        {
            log.debug("removeProgram(program id =" + progRecordId + ")");
        }

        if (progRecordId == null)
        {
            MsgObject mo = SWfPWSMsg.getMsgObject("6", "");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        try
        {
            // Validate progRecordId
            final CMSObjectType type = progRecordId.getObjectType();
            if (!type.equals(CMSConstantsBase.Record.TYPE))
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("74", CMSConstantsBase.Record.TYPE.getTypeName(), type
                    .getTypeName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            // Get the CMS operations object
            final ICMSOps cmsOps = getCMSOps();

            // Get record source id and its key
            final IRecordPersistor progRecord = new RecordPersistor(env, progRecordId);
            final RecordBundleFlags flags = new RecordBundleFlags();
            flags.setRecordSourceId();
            flags.setKey();
            final RecordBundle bundle = (RecordBundle) progRecord.getBundle(flags);

            // Get record source and its name
            final RecordSourceBundleFlags rsFlags = new RecordSourceBundleFlags();
            rsFlags.setName();
            final RecordSourceBundle rsBundle = (RecordSourceBundle) cmsOps.getBundle(bundle.getRecordSourceId(),
                                                                                      rsFlags);
            final String rsName = rsBundle.getName();

            // Accept only the WfPWSProgImpl program record source
            if (!rsName.equals(PWS_PROG_IMPL_RECORDSRC))
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("16", PWS_PROG_IMPL_RECORDSRC, rsName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            final Object[] keys = bundle.getKey();
            // The first key element is used as the program XML id for the registry lookup. A
            // record that is not registered fails with INVALID_STATE.
            final ObjectId xmlId = new ObjectId((String) keys[0]);
            final String progId = WfPWSRegisteredProgramsDao.findByXMLId(env, xmlId);

            if (progId == null)
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("19", keys[0]);
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }

            // The engine interface is removed before the registry row, so if the engine call
            // throws, the registry still lists the program.
            PWS().removeProgramInterfaceByID(progId);
            WfPWSRegisteredProgramsDao.removeByPrimaryKey(env, progId);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Import new or replace existing Program implementation in the engine.
     *
     * @param env
     *        execution context
     * @param cmsOps
     *        CMS operations object
     * @param key
     *        program source key
     * @param recSrcId
     *        id of the program record source.
     * @throws CMSException
     *         if the program cannot be imported.
     * @throws SQLException
     *         if an error occurs updating the registry
     */
    protected void importProgramFromXML(final Environ env, final ICMSOps cmsOps, final Object[] key,
        final ObjectId recSrcId)
        throws CMSException, SQLException
    {
        // We expect only one object at a time
        if (key != null && key.length == 1 && key[0] instanceof String)
        {
            // This is reached only with exactly one String key; any other key shape fails with
            // INVALID_PARAMETER.
            final ObjectId recId = new ObjectId((String) key[0]);

            // Get the file item id that has the XML interface definition
            final WfPWSServiceDefRow row = new WfPWSServiceDefRow();
            // The key must match a service definition row, which supplies the XML file item id and
            // the internal flag.
            if (!WfPWSServiceDefDao.findByPrimaryKey(env, row, recId))
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("18", recId);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }

            final ObjectId xmlId = row.getXMLId();
            if (log.isDebugEnabled())
            {
                log.debug("importProgramFromXML, XML FileItem id=" + xmlId);
            }

            try
            {
                // Get the XML interface definition XML document
                final String xmlDef = WfEngine.getCMSSystemOps().getFileContents(xmlId);
                if (log.isDebugEnabled())
                {
                    log.debug("importProgramFromXML, XPDL contents: " + xmlDef);
                }

                // Obtain some constants.
                final CMSComponent cmsComp = CMSLocalData.getCMSComp();
                // The XML document is built with the component host and port, while the gateway
                // URL in updateXmlDef takes the servlet engine host and port.
                final String host = cmsComp.getHost();
                final String port = Integer.toString(cmsComp.getPort());

                // Set the host and port in the XML definition
                String updatedXml = updateXmlDef(cmsComp, xmlDef);

                // Read in the interface XML definition XML doc from the updated XML definition
                final PWSProgImplXMLDoc xmlDoc = new PWSProgImplXMLDoc(updatedXml, host, port);

                // Check to see if the program interface exists already.
                final IProgramInterface progIf = PWS().getProgramInterfaceByName(xmlDoc.getInterfaceName());

                // An existing interface with the same name is replaced by the import; only an
                // informational message is logged.
                if (null != progIf)
                {
                    // Interface already exists, so we'll be modifying it. We log an
                    // informational message here.
                    MsgObject mo = SWfPWSMsg.getMsgObject("36", xmlDoc.getInterfaceName());
                    if (log.isInfoEnabled())
                    {
                        log.info(mo);
                    }
                }

                // Internal programs are rewritten with the JNDI protocol and the system user's
                // credentials from configuration rather than keeping credentials of their own.
                if (row.getIsInternal())
                {
                    // Set up the internal PWS XML document
                    xmlDoc.updateXMLForInternalProgram(CSComponent.getCSComponent(cmsComp.getIConfigSpace())
                            .getJNDIComponent().getProtocol(), cmsComp.getSystemUser(), cmsComp.getSystemPassword());
                }
                else
                {
                    // If this is not an internal program interface, we need to decrypt the
                    // credentials in the XML definition
                    xmlDoc.decryptPW();
                }

                // Write the modified XML to a String
                StringWriter strWrtr = new StringWriter();
                xmlDoc.writeParsedXML(strWrtr);

                String xmlStr = strWrtr.toString();

                // Now, put the updated definition defined in $xmlStr into the PWS engine
                ErrorSink sink = new ErrorSink();
                // A rejected implementation yields a null id instead of an exception, and every
                // error and warning in sink is concatenated into the thrown message. The registry
                // is written only after the engine accepts the import.
                String progId = PWS().importProgramImplementationFromString(xmlStr, sink);

                // Check for errors
                if (progId == null)
                {
                    //might be a parsing error
                    StringBuilder buffer = new StringBuilder(1024);
                    IErrorObject[] errors = sink.getErrorsAndWarnings();
                    for (IErrorObject error : errors)
                    {
                        buffer.append(error.toString());
                    }
                    if (log.isDebugEnabled())
                    {
                        log.debug("importProgram: engine import failed: " + buffer.toString());
                    }
                    MsgObject mo = SWfPWSMsg.getMsgObject("21", buffer.toString());
                    throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
                }

                // Import succeeds so update the program registry.
                updateProgramRegistry(env, progId, row.getIsInternal(), xmlId);
            }
            catch (Exception e)
            {
                throw CMSException.getOne(this, e);
            }
        }
        else
        {
            MsgObject mo = SWfPWSMsg.getMsgObject("17");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    /**
     * Updates an XML definition setting the servlet engine host and port in place of the %PORT% token.
     *
     * @param cmsComp
     *        the cms component class
     * @param xmlDef
     *        the xml definition
     * @throws CMSException
     *        if there was a a problem getting the listener port
     * @return the updated xml definition
     */
    public static String updateXmlDef(CMSComponent cmsComp,
            String xmlDef) throws CMSException
    {
        try
        {
            // Replace the first %PORT% (and a preceding localhost:) in $xmlDef
            final String port = Integer.toString(cmsComp.getServletEnginePort());
            // The host and port come from the servlet engine, as for workflow definitions.
            final String updatedXml = setHostAndPort(xmlDef, cmsComp.getServletEngineHost(), port);
            return updatedXml;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(PWSWfEngineAdapter.class.getName(), e);
        }
    }

    /**
     * Set host and port in the XML def.
     *
     * @param inXML the XML in which to set the host and port
     * @param host the host to set in place of a localhost: directly before %PORT%
     * @param port the port to set in place of the first %PORT%.
     *
     * @return the resultant XML.
     */
    protected static String setHostAndPort(final String inXML, final String host, final String port)
    {
        String outXML = inXML;
        int start = inXML.indexOf(TOKEN_PORT);

        // Input without the token is returned unchanged.
        if (start >= 0)
        {
            // Replace ":%PORT%" with ":8080";
            StringBuilder buf = new StringBuilder(inXML.substring(0, start));
            // The host is swapped only when the text right before the token is exactly localhost:;
            // any other host is kept.
            if (buf.toString().endsWith(TOKEN_LOCALHOST))
            {
                int length = buf.length();
                buf.setLength(length - TOKEN_LOCALHOST.length());
                buf.append(host);
                buf.append(':');
            }
            buf.append(port);
            buf.append(inXML.substring(start + TOKEN_PORT.length(), inXML.length()));
            outXML = buf.toString();
        }
        if (log.isDebugEnabled())
        {
            log.debug("setHostAndPort(host=" + host + ",port=" + port + ") XML:" + outXML);
        }
        return outXML;
    }

    /**
     * Update the program registry.
     *
     * @param env
     *        execution context
     * @param progId
     *        the program interface id that was imported into the engine.
     * @param isInternal
     *        indicates whether the program is internally or externally defined
     * @param xmlId
     *        id of the xml program definition that is registered in this row.
     * @throws SQLException
     *         if the registry cannot be updated.
     */
    protected void updateProgramRegistry(final Environ env, final String progId, final boolean isInternal,
        final ObjectId xmlId)
        throws SQLException
    {
        final WfPWSRegisteredProgramsRow rpRow = new WfPWSRegisteredProgramsRow();
        rpRow.setInterfaceId(progId);
        rpRow.setIsInternal(isInternal);
        rpRow.setXMLId(xmlId);
        // This inserts or updates keyed by engine interface id, so reimporting an interface that
        // keeps its id rewrites the XML id and internal flag instead of adding a row.
        if (WfPWSRegisteredProgramsDao.existsByPrimaryKey(env, progId))
        {
            WfPWSRegisteredProgramsDao.updateByPrimaryKey(env, rpRow);
        }
        else
        {
            WfPWSRegisteredProgramsDao.insert(env, rpRow);
        }
    }

    /**
     * Every call returns the same static array, so callers must not modify it.
     */
    public String[] getProgramRecordSourceNames()
        throws CMSException
    {
        return PWS_RECORDSRC_NAMES;
    }

    public void install(final Environ env, final String userName)
        throws CMSException
    {
        try
        {
            if(log.isDebugEnabled())
            {
                log.debug("install(): Calling engine install...");
            }
            getProcessEngine().install(userName);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void uninstall(final Environ env)
        throws CMSException
    {
        try
        {
            getProcessEngine().uninstall();
        }
        catch (Exception e)
        {
            // Any failure is reported as DB_ERROR with a message naming this class.
            MsgObject mo = SWfPWSMsg.getMsgObject("13", getClass().getName());
            throw CMSException.getOne(CMSErrorCode.DB_ERROR, this, mo);
        }
    }

    public void recover(final Environ env)
                 throws CMSException
    {
        try
        {
            getProcessEngine().recoverAll();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void reset(final Environ env,
                      final String   userName)
               throws CMSException
    {
        try
        {
            PWS().removeAll(7);

        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void shutdown(final Environ env)
                  throws CMSException
    {
        try
        {
            PWS().shutdown();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void startup(final Environ env)
                 throws CMSException
    {
        try
        {
            PWS().startup();
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public WfProcessId createInstance(final Environ env,
                                      final ObjectId cmsDefinition,
                                      final WfProcessMgrId engineDefId,
                                      final String requester,
                                      final IProcessDataAdapter data,
                                      final String instanceName)
                               throws CMSException
    {
        if (log.isDebugEnabled())
        {
            log.debug("createInstance(env=" + env +
                      ",cmsDefinition=" + cmsDefinition +
                      ",engineDefId=" + engineDefId +
                      ",requester=" + requester +
                      ",data=" + data +
                      ",instanceName=" + instanceName + ")");
        }
        try
        {
            //Create a new Payload.
            ObjectId payloadId = createPayload(env, cmsDefinition, instanceName);
            // The payload is created first so its id travels in the process data under
            // vgnPayloadId from the moment the instance exists.
            data.set("vgnPayloadId", payloadId.getId());

            // Create the process instance
            final IProcessEngine processEngine = PWS();
            String pid = processEngine.createProcessInstByID(engineDefId.getId(),
                                                             (IDataContainer)data._get(),
                                                             instanceName,
                                                             null);
            if (log.isInfoEnabled())
            {
                final MsgObject mo = SWfPWSMsg.getMsgObject("54", instanceName, pid, engineDefId.toString());
                log.info(mo);
            }

            //Set the requester property
            final ProcessInstPK processInstPK = processEngine.getProcessInstanceByID(pid);
            // Requester and ACL are kept as instance properties; the ACL grants the requester
            // alone the default process capabilities.
            getProcessInstOps().setProperty(processInstPK,
                                            "com.garderen.cms.wf.requester",
                                            requester);

            // and the ACL
            AccessControlList acl = createDefaultAcl(requester);
            getProcessInstOps().setProperty(processInstPK,
                                            "com.garderen.cms.wf.ACL",
                                            encodeACL(acl));


            // Register the new process with the payload
            final WfProcessId wfProcessId = WfProcessId.getOne(new WfId(pid));
            final WfPayloadBundle bundle = new WfPayloadBundle();
            bundle.setProcessId(wfProcessId);
                        
            final ICMSOps cmsOps = getCMSOps();
            // The payload is linked back to the new process last, and the bundle sets only the
            // process id.
            cmsOps.setBundle(payloadId, bundle);


            return wfProcessId;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Creates the default payload.
     *
     * @param env environment context
     * @param cmsDefinition definition object for this payload
     * @param instanceName name of the instance we are creating
     *
     * @return the object id of the created payload.
     * @throws CMSException thrown if any exceptions occur
     */
    private ObjectId createPayload(final Environ env,
                                   final ObjectId cmsDefinition,
                                   final String instanceName)
        throws CMSException
    {
        // The payload object is a container for all process specific workflow data.
        final int MAXNAMELENGTH = 80;
        // The payload name starts from instanceName, is cut to 80 characters and is made unique
        // among WfPayload objects by the loop below.
        String name = instanceName; //start with instance name
        IQueryOps queryOps = null;
        try
        {
            queryOps = getQueryOps();
            //truncate if payload name is too long
            if(name.length() > MAXNAMELENGTH)
            {
                name = name.substring(0,MAXNAMELENGTH);
            }

            //check for duplicates
            int increment = 1;
            boolean done = false;
            while(!done)
            {
                //setup bean query
                CMSObjectQuery query = new CMSObjectQuery();
                CMSObjectWhereClause clause = new CMSObjectWhereClause();
                clause.checkName(StringQueryOp.EQUAL, name);
                clause.checkObjectType(ObjectQueryOp.EQUAL, CMSConstantsBase.WfPayload.TYPE);
                query.setWhereClause(clause);

                //check if name is already used by another payload object.
                if (queryOps.getObjectCount(query) == 0)
                {
                    //we are clear
                    done = true;
                }
                else //there is a duplicate
                {
                    //problem, there is a duplicate payload name
                    //add an integer to the name so it is a unique name
                    String suffix =  String.valueOf(increment++);

                    //do not allow the iteration to exceed the max size!
                    if((instanceName.length() + suffix.length()) <= MAXNAMELENGTH)
                    {
                        // Each retry replaces the previous suffix rather than appending to it:
                        // "Review" becomes "Review1", then "Review2", and so on until no WfPayload
                        // object has that name.
                        name = instanceName + suffix;
                    }
                    else //getting too long
                    {
                        // Cuts the base so that name plus suffix stays at 80 characters: a
                        // 100-character instanceName with suffix "12" becomes its first 78
                        // characters followed by "12".
                        name = instanceName.substring(0,(MAXNAMELENGTH - suffix.length())) + suffix;
                    }
                }
            }
        }
        finally
        {
            if(queryOps != null)
            {
                // A failure to release the query bean is discarded so it cannot replace the result
                // or an exception already in flight.
                try { queryOps.remove(); } catch (Exception e) { }
            }
        }

        final WfPayloadBundle bundle = new WfPayloadBundle();
        bundle.setName(name);

        // The definition id is optional; without it the payload is created with only its name.
        if(cmsDefinition != null)
        {
            bundle.setDefinitionId(cmsDefinition);
        }

        //create the payload and return
        final ObjectId id = WfEngine.createPayload(env, bundle);
        return id;
    }

    public WfProcessMgrId[] getProcessMgrIds(final Environ env,
                                              final boolean includeDisabled)
                                       throws CMSException
    {
        try
        {
            final Collection ids;
            if (includeDisabled)
            {
                ids = PWS().getVersionedProcessDefIDs(7, null);
            }
            else
            {
                ids = PWS().getVersionedProcessDefIDs(1, null);
            }

            WfProcessMgrId[] wfIds;
            // A null or empty engine result becomes an empty array, never null.
            if (ids == null || ids.size()==0)
            {
                wfIds = new WfProcessMgrId[0];

            }
            else
            {
                wfIds = new WfProcessMgrId[ids.size()];
                int ix = 0;
                for (final Object id : ids)
                {
                    wfIds[ix++] = WfProcessMgrId.getOne(new WfId(id));
                }
            }
            return wfIds;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public WfActivityId[] getActivityIds(final Environ env,
                                         final WfUserId user)
                                  throws CMSException
    {
        try
        {
            final String[] taskIds = getTaskIds(user.getId());

            final List<WfActivityId> activityIds = new ArrayList<WfActivityId>(taskIds.length);
            for (final String taskId : taskIds)
            {
                // Null or empty task ids are dropped, so the result can be shorter than taskIds.
                if (taskId != null && !taskId.isEmpty())
                {
                        final WfActivityId activityId = WfActivityId.getOne(new WfId(taskId));
                        activityIds.add(activityId);
                }
            }
            return activityIds.toArray( new WfActivityId[activityIds.size()] );
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public WfActivityBundle[] getActivityBundles(final Environ env,
                                                 final WfUserId user)
                                          throws CMSException
    {
        try
        {
            final PWSActivityBundle[] bundles = PWS().getTaskBundles(user.getId());

            WfActivityBundle[] activityBundles;
            // A null engine result becomes an empty array.
            if (bundles == null)
            {
                activityBundles = new WfActivityBundle[0];
            }
            else
            {
                activityBundles = new WfActivityBundle[bundles.length];
                for (int i = 0; i < bundles.length; i++)
                {
                    activityBundles[i] = map(bundles[i]);
                }
            }
            return activityBundles;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public WfActivityBundle[] getActivityBundles(final Environ env,
                                                 final WfProcessId processId,
                                                 final WfState state)
                                          throws CMSException
    {
        final ArrayList<WfActivityBundle> bundleList = new ArrayList<WfActivityBundle>();

        try
        {
            final PWSActivityBundle[] bundles = PWS().getActivityBundles(processId.getId());
            for (final PWSActivityBundle bundle : bundles)
            {
                //if it doesn't map to a category don't include it
                final WfActivityCategory category = getCategory(bundle);
                if (category != null)
                {
                    WfState actState = mapTaskState(bundle.getTaskState());

                    // A null state returns every categorised activity; otherwise only those whose
                    // state is a substate of it are returned.
                    if (state == null || actState.isSubstateOf(state))
                    {
                        final WfActivityBundle ab = map(bundle);
                        bundleList.add(ab);
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }

        return bundleList.toArray(new WfActivityBundle[bundleList.size()]);
    }

    public WfActivityBundle getLastActivityBundle(final Environ env,
                                                  final WfUserId user,
                                                  final WfProcessId processId)
                                           throws CMSException
    {
        try
        {
            String userName;
            // Without a user, the tasks of the calling environment's user are searched.
            if (user != null)
            {
                userName = user.getId();
            }
            else
            {
                userName = env.getUser();
            }
            final PWSActivityBundle[] bundles = PWS().getTaskBundles(userName);

            PWSActivityBundle last = null;
            for (final PWSActivityBundle bundle : bundles)
            {
                // A null processId matches tasks of every process. The strict before keeps the
                // earlier bundle when start times are equal.
                if ((processId == null || processId.getId().equals(bundle.getProcessInstId()))
                    && (last == null || last.getStartTime().before(bundle.getStartTime())))
                {
                    last = bundle;
                }
            }

            return map(last);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public String[] getProgramNames(final Environ env,
                                    final boolean excludeInternal)
                             throws CMSException
    {
        final ArrayList<String> namesList = new ArrayList<String>();
        try
        {
            HashSet internalInterfaces = new HashSet();

            // We exclude any program that is internally defined
            if (excludeInternal)
            {
                // Internal interfaces are identified by the engine interface ids recorded in the
                // registry.
                final String[] progIds = WfPWSRegisteredProgramsDao.findByIsInternal(env, true);
                Collections.addAll(internalInterfaces, progIds);
            }

            // Go over each interface getting the automated methods for each that
            // is not excluded.
            final Collection piNames = PWS().getProgramInterfaceNames();
            for (final Object piNameObj : piNames)
            {
                String piName = (String)piNameObj;
                if (log.isDebugEnabled())
                {
                    log.debug("PWS program interface name: " + piName);
                }
                final IProgramInterface pi = PWS().getProgramInterfaceByName(piName);
                if (excludeInternal)
                {
                    if (internalInterfaces.contains(pi.getID()))
                    {
                        // Excluding
                        continue;
                    }
                }
                Collection piMethods = pi.getProgramInterfaceMethodAll();
                for (final Object piMethod : piMethods)
                {
                    IProgramInterfaceMethod method = (IProgramInterfaceMethod)piMethod;
                    // Only methods in the Automated category are listed, and names are not
                    // de-duplicated across interfaces.
                    if (method.getCategory().equals("Automated"))
                    {
                        namesList.add(method.getName());
                     }
                }
            }
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
        final String[] result = namesList.toArray(new String[namesList.size()]);

        if (log.isDebugEnabled())
        {
            StringBuilder buf = new StringBuilder(result.length * 32);
            String newLine = System.getProperty("line.separator");

            // Entries are joined with the platform line separator, with no trailing separator.
            for (int i = 0; i < result.length;)
            {
                buf.append("program name[").append(i).append("]=").append(result[i]);
                ++i;
                if (i < result.length)
                {
                    buf.append(newLine);
                }
            }
            log.debug(buf);
        }
        return result;
    }

    public WfRoleId[] getRoles(final Environ env)
                        throws CMSException
    {
        try
        {
            // This stays null, not an empty array, when the authorization service returns no role
            // bundles.
            WfRoleId[] roles = null;
            final Authz authz = CMSServerHomeFactory.getAuthz();
            final AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
            // Only names are requested because each role id is built from the role name.
            flags.setName();

            final AuthzRoleBundle[] authRoles = authz.getRoleBundles(flags);
            if (authRoles != null)
            {
                roles = new WfRoleId[authRoles.length];
                for (int i = 0; i < authRoles.length; i++)
                {
                    roles[i] = WfRoleId.getOne(new WfId(authRoles[i].getName()));
                }
            }
            return roles;
        }
        catch (Throwable ae)
        {
            throw CMSException.getOne(this, ae);
        }
    }

    public WfGroupId[] getGroups(final Environ env)
                          throws CMSException
    {
        try
        {
            final Authz authz = CMSServerHomeFactory.getAuthz();
            final AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();

            final AuthzGroupBundle[] authGroups = authz.getGroupBundles(flags);
            WfGroupId[] groups;
            if (authGroups != null)
            {
                groups = new WfGroupId[authGroups.length];
                for (int i = 0; i < authGroups.length; i++)
                {
                    groups[i] = WfGroupId.getOne(new WfId(authGroups[i].getName()));
                }
            }
            else
            {
                groups = new WfGroupId[0];
            }
            return groups;
        }
        catch (Throwable ae)
        {
            throw CMSException.getOne(this, ae);
        }
    }

    public WfGroupId[] getGroups(final Environ env,
                                 final String pattern)
                          throws CMSException
    {
        try
        {
            final Authz authz = CMSServerHomeFactory.getAuthz();
            AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();

            final AuthzGroupBundle[] authGroups = authz.getGroupBundles(pattern, flags);
            WfGroupId[] groups;
            if (authGroups != null)
            {
                groups = new WfGroupId[authGroups.length];
                for (int i = 0; i < authGroups.length; i++)
                {
                    groups[i] = WfGroupId.getOne(new WfId(authGroups[i].getName()));
                }
            }
            else
            {
                groups = new WfGroupId[0];
            }
            return groups;
        }
        catch (Throwable ae)
        {
            throw CMSException.getOne(this, ae);
        }
    }

    public WfGroupId[] getGroupsWithAttributes(final Environ env,
                                               final Hashtable attributes)
                                        throws CMSException
    {
        try
        {
            final Authz authz = CMSServerHomeFactory.getAuthz();
            final AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();

            final AuthzGroupBundle[] authGroups = authz.getGroupBundlesWithAttributes(attributes, flags);
            WfGroupId[] groups;
            if (authGroups != null)
            {
                groups = new WfGroupId[authGroups.length];
                for (int i = 0; i < authGroups.length; i++)
                {
                    groups[i] = WfGroupId.getOne(new WfId(authGroups[i].getName()));
                }
            }
            else
            {
                groups = new WfGroupId[0];
            }
            return groups;
        }
        catch (Throwable ae)
        {
            throw CMSException.getOne(this, ae);
        }
    }

    public WfGroupId[] getTopLevelGroups(final Environ env)
                                  throws CMSException
    {
        try
        {
            final Authz authz = CMSServerHomeFactory.getAuthz();
            final AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
            flags.setName();
            // Members are needed to tell top-level groups from nested ones.
            flags.setMembers();
            final AuthzGroupBundle[] authGroups = authz.getGroupBundles(flags);

            if (authGroups != null)
            {
                // Compute set of all non-top-level groups. This includes
                // every group that is listed as a member of at least one
                // group, except for members of themselves.
                //
                // Compute complementary set of top-level groups.
                Set<String> nonTopLevelGroups       = new TreeSet<String>();
                Set<String> grpMembers              = new TreeSet<String>();


                // With A listing members B and A, B listing C, and C listing none, the
                // non-top-level set becomes {B, C}, so only A is returned.
                for (final AuthzGroupBundle grp : authGroups)
                {
                    Collections.addAll(grpMembers, grp.getMembers());
                    // Removing the group's own name means a group that lists itself is not made
                    // non-top-level by that entry.
                    grpMembers.remove(grp.getName());
                    nonTopLevelGroups.addAll(grpMembers);
                    grpMembers.clear();
                }


                List<WfGroupId> topLevelGroups = new ArrayList<WfGroupId>();
                for (final AuthzGroupBundle grp : authGroups)
                {
                    String grpName = grp.getName();
                    if (!nonTopLevelGroups.contains(grpName))
                    {
                        topLevelGroups.add(WfGroupId.getOne(new WfId(grpName)));
                    }
                }
                return topLevelGroups.toArray(new WfGroupId[topLevelGroups.size()]);
            }
            else
            {
                return new WfGroupId[0];
            }
        }
        catch (Throwable ae)
        {
            throw CMSException.getOne(this, ae);
        }
    }

    public WfUserId[] getUsers(final Environ env,
                               final String  pattern)
                        throws CMSException
    {
        try
        {
            final Authz authz = CMSServerHomeFactory.getAuthz();
            final AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
            // User ids, not names, become the workflow user ids.
            flags.setId();

            final AuthzUserBundle[] authUsers = authz.getUserBundles(pattern, flags, Integer.MAX_VALUE);
            WfUserId[] users;
            if (authUsers != null)
            {
                users = new WfUserId[authUsers.length];
                for (int i = 0; i < authUsers.length; i++)
                {
                    users[i] = WfUserId.getOne(new WfId(authUsers[i].getId()));
                }
            }
            else
            {
                users = new WfUserId[0];
            }
            return users;
        }
        catch (Throwable ae)
        {
            throw CMSException.getOne(this, ae);
        }
    }

    public WfUserId[] getUsersWithAttributes(final Environ env,
                                             final Hashtable attributes)
                                      throws CMSException
    {
        try
        {
            final Authz authz = CMSServerHomeFactory.getAuthz();
            final AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
            flags.setId();

            final AuthzUserBundle[] authUsers = authz.getUserBundlesWithAttributes(attributes, flags);
            WfUserId[] users;
            if (authUsers != null)
            {
                users = new WfUserId[authUsers.length];
                for (int i = 0; i < authUsers.length; i++)
                {
                    users[i] = WfUserId.getOne(new WfId(authUsers[i].getId()));
                }
            }
            else
            {
                users = new WfUserId[0];
            }
            return users;
        }
        catch (Throwable ae)
        {
            throw CMSException.getOne(this, ae);
        }
    }

    /**
     * Each adapter getter returns a new instance on every call.
     */
    public IWfProcessMgrAdapter getProcessMgrAdapter()
    {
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

    public String getMailHost()
                       throws CMSException
    {
        //get the mail host property (from PWS properties)
        return Configuration.getProperty("com.garderen.pws.workflow.mail.host");
    }

    public int getMailPort()
                    throws CMSException
    {
        //set the default port value
        int mailport = 25;
        //if the configuration property is set, use it
        try
        {
            // Port 25, the standard SMTP port, is used when the property is absent, empty or not a
            // number; a parse failure is logged only at debug level.
            String property = Configuration.getProperty("com.garderen.pws.workflow.mail.smtp_port");
            if (property != null && !property.isEmpty())
            {
                mailport = Integer.parseInt(property);
            }
        }
        catch (Exception e)
        {
            //ignore
            if (log.isDebugEnabled())
            {
                log.debug("getMailPort exception", e);
            }
            mailport = 25;
        }
        return mailport;
    }

    public String getMailFrom()
                       throws CMSException
    {
        //get the mail from address property (from PWS Properties)
        return Configuration.getProperty("com.garderen.pws.workflow.mail.from");
    }

    public boolean hasActiveProcesses(WfProcessMgrId procDefId)
        throws CMSException
    {
        try
        {
            boolean result = false;
            // A null or null-valued id counts as having no active processes.
            if (procDefId == null || procDefId.isNull())
            {
                return false;
            }
            final IProcessInstOps processInstOps = getProcessInstOps();
            final IProcessDef processDef = PWS().getProcessDefinitionByID(procDefId.getId());
            // An unknown definition counts as having no active processes.
            if (processDef != null)
            {
                final Collection ids = PWS().getProcessInstanceIDsForDefinition(processDef);

                for (final Object id : ids)
                {
                    final String pid = (String)id;
                    final ProcessInstPK processInstPK = PWS().getProcessInstanceByID(pid);

                    final WfState processState = mapProcessState(processInstOps.getState(processInstPK));

                    // Not-started, suspended and running instances count as active, and the loop
                    // stops at the first one.
                    if ((processState.equals(WfState.OPEN_NOT_RUNNING_NOT_STARTED))
                            || (processState.equals(WfState.OPEN_NOT_RUNNING_SUSPENDED))
                            || (processState.equals(WfState.OPEN_RUNNING)))
                    {
                        result = true;
                        break; //exit
                    }
                }
            }
            return result;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void removeProcess(final WfProcessId id, final boolean force)
                       throws CMSException
    {
        try
        {
            ProcessInstPK processInstPK = PWS().getProcessInstanceByID(id.getId());
            // An instance already gone from the engine is ignored.
            if (processInstPK != null)
            {
                getProcessInstOps().removeInstance(processInstPK, force);
            }
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void setEscalationHandler(final WfProcessId id)
                              throws CMSException
    {
        try
        {
            final ProcessInstPK processInstPK = PWS().getProcessInstanceByID(id.getId());
            // The value is stored as the text true under the same property that
            // isEscalationHandler reads.
            getProcessInstOps().setProperty(processInstPK,
                                            "com.garderen.cms.wf.escalationHandler",
                                            Boolean.toString(true));
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public boolean isEscalationHandler(final WfProcessId id)
                                throws CMSException
    {
        try
        {
            final ProcessInstPK processInstPK = PWS().getProcessInstanceByID(id.getId());
            final String value = getProcessInstOps().getProperties(processInstPK,
                                                             new String[] {"com.garderen.cms.wf.escalationHandler"})
                                              .getProperty("com.garderen.cms.wf.escalationHandler");
            // An unset property yields false; only the text true, in any case, yields true.
            return Boolean.valueOf(value);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void updateCredentials(final String username,
                                  final String password)
                           throws CMSException
    {
        try
        {
            final Collection pids = PWS().getEJBProgramInterfaceIdsForUser(username);
            // With no EJB program interfaces for this user there is nothing to update.
            if (pids == null)
            {
                return;
            }
            // Decrypt the password to cleartext
            final String cleartext = WfEngine.decryptValue(password);
            // Update each interface that uses this user.
            for (final Object pid : pids)
            {
                // The password arrives encrypted and is decrypted once; every EJB program
                // interface run as username gets the same cleartext.
                PWS().changeEJBProgramCredentials((String)pid, username, cleartext);
            }
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    public void updateSystemCredentials()
        throws CMSException
    {
        try
        {
            // First change the credentials in the engine.
            PWS().updateSystemCredentials();

            // Get the system credentials from the CMS component configuration
            String username = CMSLocalData.getCMSComp().getSystemUser();
            // The system password is passed on as stored in configuration, and updateCredentials
            // decrypts it. The engine is updated before the program interfaces.
            String password = CMSLocalData.getCMSComp().getSystemPassword();

            // Update credentials on all EJB program interfaces that use this user
            updateCredentials(username, password);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    protected AccessControlList createDefaultAcl(String requester)
        throws CMSException
    {
        // Grant the requester the default process capabilities
        AccessControlList acl = new AccessControlList();
        // The ACL holds a single entry: the requester as a user agent with the default process
        // capabilities.
        AccessControlEntry ace = new AccessControlEntry();
        ace.setAgent(AuthzAgent.createAsUser(requester));
        ace.setGrantedCapabilities( WfProcessBm.DEFAULT_CAPABILITIES );
        acl.addEntry( ace );
        return acl;
    }

    private static IProcessInstOps getProcessInstOps()
        throws CMSException
    {
        try
        {
            // The ops object is created on first use and kept in a static field, so every adapter
            // instance shares one.
            if (mProcessInstOps == null)
            {
                IHomeFactory factory = CMSServerHomeFactory.getInstance();
                mProcessInstOps = (IProcessInstOps) OpsFactory.create( IProcessInstOps.class, factory );
            }
            return mProcessInstOps;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(e.getMessage(), e);
        }
    }
}
