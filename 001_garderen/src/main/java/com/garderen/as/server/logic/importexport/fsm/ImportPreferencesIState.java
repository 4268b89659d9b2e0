/*
 * Imports a preferences block from the definition file. A start tag records the start time, sets
 * type code 1 and keeps the tag's "user" attribute. At the end tag, a valid object's collected XML
 * is encoded as UTF-8 bytes and handed to VgnPreferences.importPreferences with that user. The
 * conflict policy only chooses the result note; the import runs under every policy. I/O and format
 * failures are rethrown as ApplicationException, and the states are always reset afterwards.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.common.prefs.VgnPreferences;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.util.MsgObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.prefs.InvalidPreferencesFormatException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportPreferencesIState extends ImportAsoIState {
    /**
     * Set at the start tag and read at the end tag to choose whose preferences receive the import.
     */
    private String user_ = null;
	public ImportPreferencesIState(ImportAutomaton anAutomaton) {
		super(anAutomaton);
	}

	public void importPreferencesMsg(StartTag stag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		idfa_.recordStartTime();
		idfa_.setCurrentObjectType(1);
        user_ = getAttributeValue(stag, 
                "user");
	}
	
	public void importPreferencesMsg(EndTag etag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		try {
			if(idfa_.currentObjectValid()) {
                String resultNote = null;
                int conflictPolicy = 
                        idfa_.getImportPkgControl().getConflictPolicy();
                // No name lookup is done for preferences, so the policy affects only the note. Any
                // other policy falls through to default and leaves the note null.
                switch (conflictPolicy) {
                case ImportPkgControl.CP_VERSION:
                    resultNote = ServerLogicImportExportMsg.getMsgObject(
                        "4").
                        localize();
                    break;
                case ImportPkgControl.CP_IGNORE:
                    resultNote = ServerLogicImportExportMsg.getMsgObject(
                        "5").
                        localize();
                    break;
                default:
                    //do nothing
                }
				// The XML comes from the automaton's preferences state, which collected it after
				// preferencesMsg switched to it.
				String strXml = idfa_.getPreferencesIState().getXML();
				if(logger_.isDebugEnabled())
					logger_.debug(strXml);
                InputStream is = null;
                try {
                    is = new BufferedInputStream(
                            new ByteArrayInputStream(strXml.getBytes("UTF-8")));
                    VgnPreferences.importPreferences(is, user_);
                }
                catch (IOException e) {
                    MsgObject msg = ServerLogicImportExportMsg.getMsgObject("21");
                    throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg, e);
                }
                catch (InvalidPreferencesFormatException e) {
                    MsgObject msg = ServerLogicImportExportMsg.getMsgObject("11",
                                    "unknown");
                    throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, e);
                } finally {
                	// A failure while closing is swallowed so it does not replace an exception
                	// already thrown from the try block.
                	if(is != null)
                		try { is.close(); } catch(IOException ioe) {}
                }
                // Reached only after a successful import, since both catches rethrow. The result
                // is recorded with code 0 and status 2.
                idfa_.getImportExportResult().add(0, 
                    idfa_.getCurrentObjectName(), 
                    idfa_.getCurrentObjectId(), 
                    idfa_.getStartTime(), 
                    System.currentTimeMillis(), 1, 
                    2, resultNote);
			}
		}
		finally {
			// The preferences state holds the XML buffer, so both it and this state are reset,
			// even when the import failed.
			reset();
			idfa_.getPreferencesIState().reset();
			idfa_.requestHardReset();
		}
	}
	
	public void preferencesMsg(StartTag stag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		// The group check comes before the switch to the preferences state, and the tag is then
		// forwarded so that state handles it.
		idfa_.checkObjectGroups();
		ImportState state = idfa_.getPreferencesIState();
		idfa_.nextState(state);
		state.preferencesMsg(stag);
	}
	
	public void preferencesMsg(EndTag etag) 
			throws ApplicationException, AuthorizationException,
				ValidationException { }

}
