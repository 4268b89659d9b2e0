/*
 * Server-side operations for workflow program tasks: listing program names, creating a program
 * from an XML definition under /System/vgnworkflow/programs, deleting programs, and importing or
 * exporting their XML and file body. Each public method pushes the logging context on entry and
 * pops it in a finally block, so pushes and pops stay paired on failure. All work goes through the
 * CMS and WfOps objects from ConfigUtil. Methods that change data mark the transaction
 * rollback-only before rethrowing. Export and body reads share one private helper, which picks the
 * serializer call by checking which writer is null.
 */
package com.garderen.as.server.logic.programtask;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.ejb.IProgramTaskMgmtOps;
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
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.Record;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPWSHelper;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.rmi.RemoteException;

public class ProgramTaskMgmtOpsLogic extends OpsLogic implements IProgramTaskMgmtOps
{
    private static final ContextLogger log = LoggingManager.getContextLogger(ProgramTaskMgmtOpsLogic.class);

    /**
     * Context name that every public method here pushes onto ContextLogger.
     */
    @Override
    protected String getLoggingContext()
    {
        return "vcm.workflow";
    }

    public String[] getProgramTaskNames()
        throws AuthorizationException, ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("getProgramTaskNames()");
        }

        try {
            CMS cms = ConfigUtil.getCMS();
            WfOps wfOps = cms.getWfOps();

            String[] names = wfOps.getProgramNames(false);
            return names;
        }
        catch (CMSException cmse) {
            throw ApplicationException.getOne(ProgramTaskMgmtOpsLogic.class, cmse);
        }
        catch (ConfigException cfge) {
            throw ApplicationException.getOne(ProgramTaskMgmtOpsLogic.class, cfge);
        }
        catch (RemoteException e) {
            throw ApplicationException.getOne(ProgramTaskMgmtOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Replaces the text between the first token1 and the following token2 with betweenString,
     * keeping both tokens and everything outside them. Example: input "a<U>old</U>b", tokens "<U>"
     * and "</U>", value "new" gives "a<U>new</U>b". Only the first pair changes, and a missing
     * token throws INVALID_PARAMETER with key "3" naming that token.
     */
    private String replaceBetweenTokens(String inputString, String token1, String token2, String betweenString)
        throws ApplicationException
    {
        // Twice the input length is only a sizing hint; the builder still grows if the replacement
        // is longer.
        StringBuilder outputString = new StringBuilder(inputString.length() << 1);
        int start = 0; int finish = 0;

        String toFind = token1;
        finish = inputString.indexOf(toFind);
        if (finish == -1)
          throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ProgramTaskMgmtOpsLogic.class, ServerLogicProgramTaskMsg.getMsgObject("3", toFind));

        // Copies everything up to and including token1.
        outputString.append(inputString.substring(start, finish + toFind.length()));

        outputString.append(betweenString);

        toFind = token2;
        // The search for token2 starts at the start of token1, so any token2 earlier in the input
        // is ignored.
        start = inputString.indexOf(toFind, finish);
        if (start == -1)
          throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ProgramTaskMgmtOpsLogic.class, ServerLogicProgramTaskMsg.getMsgObject("3", toFind));

        // Appends from token2 to the end, which drops the old content between the tokens.
        outputString.append(inputString.substring(start));

        return outputString.toString();
    }

    /**
     * Creates and imports a program record from the XML definition and returns the new record's id
     * as a string. The name comes from the last element of the bundle's project path. A trailing
     * ".xml" is removed for the record path and added back for the static file path, so a last
     * element of "notify.xml" or "notify" both give record /System/vgnworkflow/programs/notify and
     * file /System/vgnworkflow/programs/notify.xml.
     */
    public String createProgramTaskDefinition(String xmlDefinition, ProjectItemBundle bundle, boolean systemTask)
        throws AuthorizationException, ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("createProgramTaskDefinition(String xmlDefinition,ProjectItemBundle bundle,boolean systemTask)");
            DebugUtil.logParam(log, "createProgramTaskDefinition", "xmlDefinition", xmlDefinition);
            DebugUtil.logParam(log, "createProgramTaskDefinition", "bundle", bundle);
            DebugUtil.logParam(log, "createProgramTaskDefinition", "systemTask", systemTask);
        }

        String staticFilePath = null;
        String recordPath = null;
        ObjectId newRecordId = null;
        try
        {
            // The project path is checked before the XML, so a call that lacks both reports the
            // name error, key "1".
            if (!(bundle.hasProjectPath())) {
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ProgramTaskMgmtOpsLogic.class, ServerLogicProgramTaskMsg.getMsgObject("1"));
            }

            if (log.isTraceEnabled()) {
                log.trace("createProgramTaskDefinition(ProjectPath='" + bundle.getProjectPath() + "', systemtask=" + systemTask);
            }

            Path path = new Path(bundle.getProjectPath());
            // An empty path yields an empty name, which gives record path
            // /System/vgnworkflow/programs/ and file path /System/vgnworkflow/programs/.xml.
            String name = (path.length() == 0) ? "" : path.getElementPath(path.length() - 1, path.length() - 1);

            StringBuilder ptPath = new StringBuilder();
            ptPath.append("/System/vgnworkflow/programs");
            ptPath.append("/");
            ptPath.append((name.endsWith(".xml")) ? name.substring(0, name.length() - 4) : name);
            recordPath = ptPath.toString();
            ptPath.append(".xml");
            staticFilePath = ptPath.toString();

            if ((xmlDefinition == null) || (xmlDefinition.length() == 0)) {
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ProgramTaskMgmtOpsLogic.class, ServerLogicProgramTaskMsg.getMsgObject("2"));
            }
            // For system tasks, the contents of the EJBServerUsername and EJBServerPassword
            // elements are overwritten with the configured server JNDI component's principal and
            // credentials. Both elements must be present, or the call fails with key "3".
            if (systemTask)
            {
                JNDIComponent comp = ConfigUtil.getVCMSvrJNDIComponent();
                String systemUserName = comp.getSecurityPrincipal();
                String systemPassword = comp.getSecurityCredentials();
                xmlDefinition = replaceBetweenTokens(xmlDefinition, "<EJBServerUsername>", "</EJBServerUsername>", systemUserName);
                xmlDefinition = replaceBetweenTokens(xmlDefinition, "<EJBServerPassword>", "</EJBServerPassword>", systemPassword);
            }
            CMS cms = ConfigUtil.getCMS();
            WfPWSHelper pwsHelper = cms.getWfOps().getPWSHelper();
            // Reuses the bundle's id for the new record when it has one; otherwise null is passed.
            ObjectId recId = bundle.hasId() ? bundle.getId() : null;
            newRecordId = pwsHelper.createAndImportProgram(xmlDefinition, staticFilePath, recordPath, recId, null);

            // The comment and ACL from the caller's bundle are applied in a second step, and
            // setBundle runs only when at least one of them is present.
            boolean propertySet = false;
            CMSObjectBundle recBundle = new CMSObjectBundle();
            if (bundle.hasLastModComment()) {
                recBundle.setLastModComment(bundle.getLastModComment());
                propertySet = true;
            }
            if (bundle.hasAcl()) {
                recBundle.setAcl(bundle.getAcl());
                propertySet = true;
            }
            if (propertySet) {
                cms.setBundle(newRecordId, recBundle);
            }
        }
        catch (Exception e)
        {
            // Any failure, including the parameter errors thrown above, marks the transaction
            // rollback-only and is converted by applicationException.
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }

        return newRecordId.toString();
    }

    public void deleteProgramTaskDefinitions(String[] programTaskDefinitionIds)
        throws AuthorizationException, ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("deleteProgramTaskDefinitions(String[] programTaskDefinitionIds)");
            DebugUtil.logParam(log, "deleteProgramTaskDefinitions", "programTaskDefinitionIds", programTaskDefinitionIds);
        }
        try
        {
            CMS cms = ConfigUtil.getCMS();
            WfOps ops = cms.getWfOps();

            // Each id string is parsed and its program unimported in array order. Then all records
            // are removed in a single deleteObjects call; any failure along the way marks the
            // transaction rollback-only.
            ObjectId[] ids = new ObjectId[programTaskDefinitionIds.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = new ObjectId(programTaskDefinitionIds[i]);
                ops.unimportProgram(ids[i]);
            }

            cms.deleteObjects(ids);
        }
        catch (Exception e)
        {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    public String importXML(String xml, IImportXMLControl importControl, String body)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("importXML(String xml,IImportXMLControl importControl,String body)");
            DebugUtil.logParam(log, "importXML", "xml", xml);
            DebugUtil.logParam(log, "importXML", "importControl", importControl);
            DebugUtil.logParam(log, "importXML", "body", body);
        }

        ObjectId id = null;
        ProgramTaskHandler handler = null;
        try {
            handler = new ProgramTaskHandler(importControl);

            // When a body is given, it is encoded as UTF-8 bytes and passed to the handler as a
            // stream alongside the XML reader.
            CMSObjectBundle bundle = (CMSObjectBundle)handler.importObject(
                new StringReader(xml), 
                body==null ? null : new ByteArrayInputStream(body.getBytes("UTF-8")));

            // Yields null when the handler returns no bundle, or a bundle without an id.
            id = ((bundle != null) && (bundle.hasId())) ? bundle.getId() : null;
        }
        catch (ApplicationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        }
        catch (AuthorizationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        }
        catch (ValidationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        }
        catch (ConfigException e) {
            // Config, CMS and I/O failures are passed, together with the handler, to the matching
            // AsObjectSerializer helper.
            enableInTransactionRollbackOnlyMode();
            AsObjectSerializer.throwConfigException(e, handler);
        }
        catch (CMSException e) {
            enableInTransactionRollbackOnlyMode();
            AsObjectSerializer.throwCMSException(e, handler);
        }
        catch (IOException e) {
            enableInTransactionRollbackOnlyMode();
            AsObjectSerializer.throwIOException(e, handler);
        }
        catch (Exception e) {
            // Any other exception becomes MGD_OBJ_XML_ERROR with common message "17", and the
            // original exception is passed along to getOne.
            enableInTransactionRollbackOnlyMode();

            MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
            throw ApplicationException.getOne(
            		 ASErrorCode.MGD_OBJ_XML_ERROR, 
                     ProgramTaskMgmtOpsLogic.class, mo, e);
        } finally { ContextLogger.popContext(); }

        return (id != null) ? id.toString() : null;
    }

    public String exportXML(String programTaskId, IExportXMLControl exportControl)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("exportXML(String programTaskId,IExportXMLControl exportControl)");
            DebugUtil.logParam(log, "exportXML", "programTaskId", programTaskId);
            DebugUtil.logParam(log, "exportXML", "exportControl", exportControl);
        }
        try
        {
            StringWriter xmlWriter = new StringWriter();

            // Supplies only an XML writer and a null body writer, so exportProgramTask takes its
            // exportXML branch.
            exportProgramTask(programTaskId, xmlWriter, exportControl, null);
            String str = xmlWriter.toString();
            return str;
        }
        catch (RemoteException e)
        {
            throw ApplicationException.getOne(ProgramTaskMgmtOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    public String getProgramTaskBody(String programTaskId)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());

        if (log.isTraceEnabled()) {
            log.trace("getProgramTaskBody(String programTaskId)");
            DebugUtil.logParam(log, "getProgramTaskBody", "programTaskId", programTaskId);
        }
        try
        {
            StringWriter bodyWriter = new StringWriter();

            // A null XML writer makes exportProgramTask write only the file body into bodyWriter.
            exportProgramTask(programTaskId, null, null, bodyWriter);
            String str = bodyWriter.toString();
            return str;
        }
        catch (RemoteException e)
        {
            throw ApplicationException.getOne(ProgramTaskMgmtOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Looks up the record by id and writes it with ProgramTaskSerializer. A null xmlWriter selects
     * getFileBody into bodyWriter; otherwise exportXML runs with the control and the possibly null
     * bodyWriter.
     */
    private void exportProgramTask(String programTaskId, Writer xmlWriter, IExportXMLControl exportControl, Writer bodyWriter)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        Record ptRec = null;
        try {
            CMS cms = ConfigUtil.getCMS();
            ptRec = (Record)cms.findObjectById(new ObjectId(programTaskId));
        } catch (ConfigException e) {
            AsObjectSerializer.throwConfigException(e, ProgramTaskMgmtOpsLogic.class);
        } catch (CMSException e) {
            AsObjectSerializer.throwCMSException(e, ProgramTaskMgmtOpsLogic.class);
        }
        // A lookup that returns no record is reported as FINDER_ERROR with persistence message
        // "11", naming the id.
        if (ptRec == null) {
            throw ApplicationException.getOne(
                    ASErrorCode.FINDER_ERROR, ProgramTaskMgmtOpsLogic.class,
                    ServerPersistMsg.getMsgObject("11", programTaskId));
        }

        ProgramTaskSerializer pts = new ProgramTaskSerializer();
        if (xmlWriter == null)
            pts.getFileBody(ptRec, bodyWriter);
        else
            pts.exportXML(ptRec, xmlWriter, exportControl, bodyWriter);
    }

    /**
     * Returns the path's last element, or an empty string when the path has no elements; this is
     * the same derivation createProgramTaskDefinition uses for its name.
     */
    private String getObjectNameFromProjectPath(String strPath) {
        Path path = new Path(strPath);
        return (path.length() == 0) ? "" : path.getElementPath(path.length() - 1, path.length() - 1);
    }
}
