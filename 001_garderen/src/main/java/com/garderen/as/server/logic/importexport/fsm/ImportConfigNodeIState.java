/*
 * Imports configuration nodes from an export package into the configuration space and holds back
 * the commit until later. The import start tag records the start time and sets object type 0. A
 * configNode start tag checks object groups, moves the automaton to the ConfigNode in-state and
 * forwards the tag to it. The import end tag takes that in-state's buffered XML, imports it
 * through a config-space proxy created once, flags a pending commit and records a result entry.
 * commitProductNodes must be called afterwards to commit every pending node at once.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigImportXMLControl;
import com.garderen.config.client.common.IConfigImportXMLControl;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.util.MsgObject;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Handles ASO state transitions when a 'configNode' tag is first seen.
 *
 */
public class ImportConfigNodeIState extends ImportAsoIState
{
    /**
     * Created on first use by getIConfigSpaceCS and reused after that, so every node import and
     * the final commit go through one proxy.
     */
    private IConfigSpaceCS ics_ = null;


    /**
     * Set after each node import and cleared by commitProductNodes, so a commit runs only when a
     * node was imported since the last commit.
     */
    private boolean commitNeeded_ = false;


    public ImportConfigNodeIState(
        ImportAutomaton idfa)
    {
        super(idfa);
    }


    public void importConfigNodeMsg(StartTag stag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        idfa_.recordStartTime();
        idfa_.setCurrentObjectType(0);
    }


    public void importConfigNodeMsg(EndTag etag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        /*
         * Complete this object's import, but ensure that we
         * always do a hard-reset before exiting.
         */
        try
        {
            if (idfa_.currentObjectValid())
            {
                // 0. See what the conflict policy tells you to do.
                String xmlStatus = null;
                // Only CP_VERSION and CP_IGNORE produce a note; any other policy leaves xmlStatus
                // null. The policy changes only the recorded note, not how the node is imported.
                switch (idfa_.getImportPkgControl().getConflictPolicy())
                {
                    case ImportPkgControl.CP_VERSION:
                        xmlStatus = ServerLogicImportExportMsg.getMsgObject("4").localize();
                        break;

                    case ImportPkgControl.CP_IGNORE:
                        xmlStatus = ServerLogicImportExportMsg.getMsgObject("5").localize();
                        break;
                }

                IConfigSpaceCS ics = getIConfigSpaceCS();
                IConfigImportXMLControl importControl = new ConfigImportXMLControl();

                // 1. Get the XML import stream and import the object.
                String xmlStr = idfa_.getConfigNodeIState().getXML();
                if (logger_.isDebugEnabled())
                {
                    logger_.debug(xmlStr);
                }

                // The node is imported without a commit; commitNeeded_ lets commitProductNodes
                // commit it later.
                ics.importNodeXML(xmlStr, null, importControl);
                commitNeeded_ = true;

                // 2. Record this update in the ImportExportResult.
                idfa_.getImportExportResult().add(
                    0,
                    idfa_.getCurrentObjectName(),
                    idfa_.getCurrentObjectId(),
                    idfa_.getStartTime(),
                    System.currentTimeMillis(),
                    1,
                    2,
                    xmlStatus);
            }
        }
        catch (ConfigException ce)
        {
            // A ConfigException from the import is rethrown as CONFIG_ERROR; the finally block
            // still runs before it leaves.
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ce);
        }
        finally
        {
            // Runs after success, a skipped object or a failure, so both this state and the
            // in-state are cleared before the hard reset is requested.
            reset();
            idfa_.getConfigNodeIState().reset();
            idfa_.requestHardReset();
        }
    }


    public void configNodeMsg(StartTag stag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        // Check for illegal object-group mixing first.
        idfa_.checkObjectGroups();

        // Transition to the ConfigNode 'in-state' and set it up.
        final ImportState state = idfa_.getConfigNodeIState();
        // The state is switched before the tag is forwarded, so the in-state handles this tag and
        // the ones after it.
        idfa_.nextState(state);
        state.configNodeMsg(stag);
    }


    public void configNodeMsg(EndTag etag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
    }


    /* -------- Local methods
     */

    /**
     * Get the proxy for the Config Space IConfigSpaceCS interface.
     */
    public IConfigSpaceCS getIConfigSpaceCS() throws ApplicationException
    {
        if (ics_ == null)
        {
            try
            {
                // Any failure here is reported as message 14 with code UNKNOWN, and the cause is
                // dropped. ics_ stays null, so the next call tries again.
                ics_ = (IConfigSpaceCS)OpsFactory.create(IConfigSpaceCS.class, true);
            }
            catch (Exception e)
            {
                MsgObject msgObj = ServerLogicImportExportMsg.getMsgObject("14");
                throw ApplicationException.getOne(
                    ASErrorCode.UNKNOWN,
                    this,
                    msgObj);
            }
        }
        return ics_;
    }


    /**
     * Commit the imported ConfigNodes in one shot.
     */
    public void commitProductNodes() throws ApplicationException
    {
        if (commitNeeded_)
        {
            try
            {
                getIConfigSpaceCS().commit(true);
            }
            catch (ConfigException ce)
            {
                throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ce);
            }
            finally
            {
                // Cleared in finally, so a commit that failed is not tried again by a later call.
                commitNeeded_ = false;
            }
        }
    }
}
