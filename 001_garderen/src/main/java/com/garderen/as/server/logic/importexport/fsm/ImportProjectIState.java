/*
 * Drives the import of one project from the definition file. A start tag records the start time,
 * sets type code 4 and takes the import name. A project start tag runs the group check, switches
 * the automaton to its project state and forwards the tag. At the end tag, the project name is
 * looked up through the resolver. Under the ignore policy an existing project is skipped.
 * Otherwise the collected XML is imported with Project.importXML and the new project's id is
 * cached under the import name. A result entry is then added, and the states are reset whether or
 * not the import succeeded.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * State class for project import export definition file parsing
 */
public class ImportProjectIState extends ImportAsoIState {
    
    /**
     * The resolver is created once per state instance and looks up an existing project by name.
     */
    private NameTypeResolver ntr_ = null;
    
    public ImportProjectIState(ImportAutomaton anAutomaton) {
        super(anAutomaton);
        ntr_ = new NameTypeResolver();
    }

    public void importProjectMsg(StartTag stag) 
            throws ApplicationException, AuthorizationException, 
                   ValidationException {
        idfa_.recordStartTime();
        idfa_.setCurrentObjectType(4);
        setImportName(stag);
    }

    public void importProjectMsg(EndTag etag) 
            throws ApplicationException, AuthorizationException, 
                   ValidationException {
        try {
            if (idfa_.currentObjectValid()) {
                String identifier = idfa_.getCurrentObjectName();
                ManagedObjectVCMRef vcmId = idfa_.getCurrentObjectId();
                ImportPkgControl ipc = idfa_.getImportPkgControl();
                int conflictPolicy = ipc.getConflictPolicy();
                // A non-null result means a project with this name already exists, so the conflict
                // policy decides what happens.
                ManagedObjectVCMRef globalId =
                    ntr_.resolve(ImportExportConst.PROJECT, identifier);
                // The -1 never reaches the result: skip sets 1 and both import paths set 2.
                int resultStatus = -1;
                String resultNote = null;
                if (globalId != null) {
                    // Under the ignore policy nothing is imported. The current object is marked
                    // invalid and the note from message "2" is recorded.
                    if (conflictPolicy == ImportPkgControl.CP_IGNORE) {
                        resultStatus = 1;
                        resultNote = ServerLogicImportExportMsg.getMsgObject("2").localize();
                        idfa_.invalidateCurrentObject();
                    }//end if
                    else {
                        // Every policy other than ignore imports over the existing project. Unlike
                        // object types, the current object id is not cleared here.
                        Project project = null;
                        String strXml = idfa_.getProjectIState().getXML();
                        if(logger_.isDebugEnabled())
                            logger_.debug(strXml);
                        project =
                            Project.importXML(
                                    new StringReader(strXml), 
                                    idfa_.getImportPkgControl());
                        // The cache gets the id from the imported project's data, not the
                        // package's vcmId.
                        idfa_.addToIdCache(getImportName(), 
                            new ManagedObjectVCMRef(project.getProjectData().getId()));
                        resultStatus = 2;
                        // Only the version policy records a note, message "4".
                        if (conflictPolicy == ImportPkgControl.CP_VERSION) {
                            resultNote = 
                                ServerLogicImportExportMsg.getMsgObject(
                                        "4").localize();
                        }//end if
                    }//end if-else
                }//end if
                else {
                    // No existing project has this name: the project is imported the same way,
                    // with no note.
                    Project project = null;
                    String strXml = idfa_.getProjectIState().getXML();
                    if(logger_.isDebugEnabled())
                        logger_.debug(strXml);
                    project =
                        Project.importXML(
                                new StringReader(strXml), 
                                idfa_.getImportPkgControl());
                    idfa_.addToIdCache(getImportName(), 
                        new ManagedObjectVCMRef(project.getProjectData().getId()));
                    resultStatus = 2;
                }//end if
                // The result entry records the package's vcmId, not the imported project's id.
                idfa_.getImportExportResult().add(4, 
                    identifier, vcmId, idfa_.getStartTime(), 
                    System.currentTimeMillis(), 1, resultStatus,
                    resultNote);
            }//end if
        } finally {
            // The project state holds the XML buffer, so it is reset along with this state, even
            // on failure.
            reset();
            idfa_.getProjectIState().reset();
            idfa_.requestHardReset();
        }//end try-finally
    }//end importProjectMsg

    public void projectMsg(StartTag stag) 
            throws ApplicationException, AuthorizationException, 
                   ValidationException {
        // The group check comes before the state switch, and the tag is forwarded only after
        // nextState, so the project state handles it.
        idfa_.checkObjectGroups();
        ImportState state = idfa_.getProjectIState();
        idfa_.nextState(state);
        state.projectMsg(stag);
    }

    public void projectMsg(EndTag etag) 
            throws ApplicationException, AuthorizationException,
                   ValidationException {}
    
}
