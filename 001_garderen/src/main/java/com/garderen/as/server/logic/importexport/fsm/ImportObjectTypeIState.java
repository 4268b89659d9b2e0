/*
 * Drives the import of one object type from the definition file. A start tag records the start
 * time, sets the type code 7 and takes the import name. An object type start tag runs the group
 * check, switches the automaton to its object type state and forwards the tag, so that state
 * gathers the XML. At the end tag, a valid object's XML goes to importObjectType. That method
 * looks the name up through the resolver, applies the package's conflict policy, imports or skips
 * the object, and records the outcome in the import/export result.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * State class for ObjectType import export definition file parsing
 */
public class ImportObjectTypeIState extends ImportAsoIState {
    
    /**
     * The resolver is created once per state instance and looks up an existing object type by
     * name.
     */
    private NameTypeResolver ntr_ = null;
    
	public ImportObjectTypeIState(ImportAutomaton anAutomaton) {
		super(anAutomaton);
        ntr_ = new NameTypeResolver();
	}

	public void importObjectTypeMsg(StartTag stag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		idfa_.recordStartTime();
		idfa_.setCurrentObjectType(7);
		setImportName(stag);
	}
	
	public void importObjectTypeMsg(EndTag etag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		// Cleanup in the finally block runs whether the import succeeds, is skipped or throws.
		try {
			if(idfa_.currentObjectValid()) {
				String strXml = idfa_.getObjectTypeIState().getXML();
				if(logger_.isDebugEnabled())
					logger_.debug(strXml);
				importObjectType(idfa_.getCurrentObjectName(),
								idfa_.getCurrentObjectId(),
								new StringReader(strXml));
			}
		}
		finally {
			// The object type state holds the collected XML, so it is reset along with this one.
			reset();
			idfa_.getObjectTypeIState().reset();
			idfa_.requestHardReset();
		}
	}
	
	public void objectTypeMsg(StartTag stag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		idfa_.checkObjectGroups();
		ImportState state = idfa_.getObjectTypeIState();
		idfa_.nextState(state);
		state.objectTypeMsg(stag);
	}
	
	public void objectTypeMsg(EndTag etag) 
			throws ApplicationException, AuthorizationException,
				ValidationException { }
	
	/**
	 * Imports an object type and records the import result.
	 * 
	 * @param identifier
	 * @param vcmId
	 * @param sr
	 * @return the imported object type, or null if it was skipped.
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	private ObjectType importObjectType(String identifier, ManagedObjectVCMRef vcmId,
										StringReader sr) 
		throws com.garderen.as.client.exception.AuthorizationException,
			   ApplicationException, ValidationException {
		// objType stays null on the ignore path, which is the documented "skipped" return.
		ObjectType objType = null;
		ImportPkgControl ipc = idfa_.getImportPkgControl();
		int conflictPolicy = ipc.getConflictPolicy();
        // A non-null result means an object type with this name already exists, so the conflict
        // policy decides what happens.
        ManagedObjectVCMRef globalId = ntr_.resolve(ImportExportConst.OBJECT_TYPE, 
				identifier);
		// The initial value -1 never reaches the result: the ignore branch sets 1 and both import
		// branches set 2.
		int resultStatus = -1;
		String resultNote = null;
		if(globalId != null){
			// Under the ignore policy nothing is imported. The current object is marked invalid
			// and the note from message "2" is recorded.
			if(conflictPolicy == ImportPkgControl.CP_IGNORE) {
				resultStatus = 1;
				resultNote = ServerLogicImportExportMsg.getMsgObject("2").localize();
                idfa_.invalidateCurrentObject();
            }
			else {
                // Every policy other than ignore imports over the existing object type.
                objType =
					(ObjectType) ManagedObject.importXML(
                        ObjectType.getTypeObjectTypeRef(),
						sr, idfa_.getImportPkgControl());
        		// The imported object is cached under the import name taken from the start tag.
        		idfa_.addToIdCache(getImportName(), objType);
                resultStatus = 2;
				// When the existing id differs from the package's id, the automaton's current
				// object id is cleared. The result below still uses the local vcmId, so it records
				// the package's id.
				if (!globalId.equals(vcmId))
					idfa_.setCurrentObjectId((ManagedObjectVCMRef)null);
				// Only the version policy adds a note, message "4". Other non-ignore policies
				// leave the note null.
				if(conflictPolicy == ImportPkgControl.CP_VERSION) 
					resultNote = ServerLogicImportExportMsg.getMsgObject("4").localize();
            }
        }
		else {
			// No existing object has this name, so the object type is imported directly and no
			// note is recorded.
			objType = 
				(ObjectType) ManagedObject.importXML(
					ObjectType.getTypeObjectTypeRef(),
					sr, idfa_.getImportPkgControl());
			idfa_.addToIdCache(getImportName(), objType);
        	resultStatus = 2;
		}//end if-else
		// One result entry is added on every path, including a skip, using the type code 7 set at
		// the start tag.
		idfa_.getImportExportResult().add(
				7, identifier, vcmId, idfa_.getStartTime(), System.currentTimeMillis(), 
				1, resultStatus, resultNote);
		return objType;
    }
}
