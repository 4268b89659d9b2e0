/*
 * Drives the import of one program task, which has both an XML definition and a separate contents
 * entry in the package zip. A start tag records the start time, sets type code 5 and takes the
 * import name. A program task start tag runs the group check, switches the automaton to its
 * program task state and forwards the tag. At the end tag, processConflict applies the package's
 * conflict policy. When it allows the import, the zip entry named by contentsEntry_ is read as
 * text. The entry's text and the collected XML then go to the program task operations object, and
 * the vcmId is cached. Every valid object gets a result entry, and the states are reset in a
 * finally block.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IProgramTaskMgmtOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * State class for program task import export definition file parsing
 */
public class ImportProgramTaskIState extends ImportAsoContentsIState {
    /**
     * Created on the first program task that is actually imported and reused for later tasks
     * handled by this state instance.
     */
    private IProgramTaskMgmtOps ptops_ = null;
    /**
     * Used only by processConflict, to find an existing program task by name.
     */
    private NameTypeResolver ntr_ = null;
    
    public ImportProgramTaskIState(ImportAutomaton anAutomaton) {
        super(anAutomaton);
        ntr_ = new NameTypeResolver();
    }

    public void importProgramTaskMsg(StartTag stag) 
            throws ApplicationException, AuthorizationException, 
                   ValidationException {
        idfa_.recordStartTime();
        idfa_.setCurrentObjectType(5);
        setImportName(stag);
    }

    public void importProgramTaskMsg(EndTag etag) 
            throws ApplicationException, AuthorizationException, 
                   ValidationException {
        try {
            if (idfa_.currentObjectValid()) {
                int resultStatus = -1;
                // processConflict appends its note here. When no note applies, the result gets an
                // empty string rather than null.
                StringBuffer resultNote = new StringBuffer(1024);
                String identifier = idfa_.getCurrentObjectName();
                ManagedObjectVCMRef vcmId = idfa_.getCurrentObjectId();
                // True means import; false means the policy says skip.
                if (processConflict(identifier, vcmId, resultNote)) {
                    if (ptops_ == null) {
                        ptops_ = 
                            (IProgramTaskMgmtOps) 
                                OpsFactory.create(IProgramTaskMgmtOps.class);
                    }
                    //read the contents zip entry
                    StringBuilder contents = new StringBuilder(1024);
                    // The entry is read in chunks of 1024 chars until read returns -1. A
                    // zero-length read just loops again. InputStreamReader without a charset
                    // decodes with the platform default.
                    char[] charray=new char[1024];
                    Reader r = new BufferedReader(new InputStreamReader(
                            idfa_.getZipEntryInputStream(contentsEntry_)));
                    try {
                        int len = 0;
                        while((len =  r.read(charray)) >= 0) {
                            contents.append(charray, 0, len);
                        }//end while
                    } finally {
                        // The reader is closed in finally, so a read failure still releases the
                        // zip entry stream.
                        r.close();
                    }
                    
                    String strXml = idfa_.getProgramTaskIState().getXML();
                    if (logger_.isDebugEnabled())
                        logger_.debug(strXml);
                    // The contents text is passed alongside the XML, so both must be complete
                    // before this call.
                    ptops_.importXML(strXml, idfa_.getImportPkgControl(), 
                                     contents.toString());
                    // The cache stores the package's vcmId, which is null when the package
                    // supplied none.
                    idfa_.addToIdCache(getImportName(), vcmId);
                    resultStatus = 2;
                }//end if
                else {
                    // Skipped tasks are marked invalid and recorded with status 1.
                    resultStatus = 1;
                    idfa_.invalidateCurrentObject();
                }//end if-else
                idfa_.getImportExportResult().add(5, 
                    identifier, vcmId, idfa_.getStartTime(), 
                    System.currentTimeMillis(), 1, resultStatus,
                    resultNote.toString());
            }//end if
        } catch(IOException ex) {
            MsgObject msg = ServerLogicImportExportMsg.getMsgObject("20", contentsEntry_);
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg, ex);
        } finally {
            reset();
            idfa_.getProgramTaskIState().reset();
            idfa_.requestHardReset();
        }
    }

    public void programTaskMsg(StartTag stag) 
            throws ApplicationException, AuthorizationException, 
                   ValidationException {
        idfa_.checkObjectGroups();
        ImportState state = idfa_.getProgramTaskIState();
        idfa_.nextState(state);
        state.programTaskMsg(stag);
    }

    public void programTaskMsg(EndTag etag) 
            throws ApplicationException, AuthorizationException,
                   ValidationException {}

    /**
     * Resolves a name conflict for a program task according to the 
     * conflict policy of the import package.
     * 
     * @return false if the program task should be skipped
     * @throws ApplicationException 
     * @throws AuthorizationException 
     * @throws ValidationException 
     */
    public boolean processConflict(String name, ManagedObjectVCMRef vcmId,
                                   StringBuffer resultNote) 
        throws ApplicationException, AuthorizationException, ValidationException {
        //if there is no vcm id, import the object
        if (vcmId == null)
            return true;
        ImportPkgControl ipc = idfa_.getImportPkgControl();
        int conflictPolicy = ipc.getConflictPolicy();
        ManagedObjectVCMRef globalId = null;
        //policy 1 does not resolve the name
        if (conflictPolicy != ImportPkgControl.CP_OVERWRITE)
            globalId = ntr_.resolve(ImportExportConst.PROGRAM_TASK, name);
        if (globalId != null) {
            // Under the ignore policy an existing name means skip: the note from message "2" is
            // added and false is returned.
            if (conflictPolicy == ImportPkgControl.CP_IGNORE) {
                resultNote.append(ServerLogicImportExportMsg.getMsgObject(
                        "2").
                                localize());
                return false;
            }//end if
            else if (conflictPolicy == ImportPkgControl.CP_VERSION) {
                //objects of the same name should have the same id
                if (!globalId.equals(vcmId)) {
                    MsgObject msg = ServerLogicImportExportMsg.getMsgObject(
                            "16");
                    throw ApplicationException.getOne(
                            ASErrorCode.INVALID_PARAMETER, this, msg);
                }//end if
                resultNote.append(ServerLogicImportExportMsg.getMsgObject(
                         "4")
                                .localize());
            }//end if-else
        }//end if
        return true;
    }//end processConflict
}
