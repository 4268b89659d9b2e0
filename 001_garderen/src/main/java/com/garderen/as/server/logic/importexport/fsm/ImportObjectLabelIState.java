/*
 * Drives the import of one object label from the definition file. A start tag records the start
 * time, sets the current object type code to 15 and takes the import name from the tag. An object
 * label start tag first runs the automaton's object group check, switches the automaton to its
 * object label state and forwards the tag there, so that state collects the label's XML. At the
 * end tag, a still-valid object's collected XML goes through importManagedObject. objectExists
 * supports the import by querying labels with the same name, type and parent and matching their
 * content management ids.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.StringReader;
import java.util.List;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * State class for ObjectLabelMgmt import export
 * definition file parsing
 */
public class ImportObjectLabelIState extends ImportAsoIState {
	public ImportObjectLabelIState(ImportAutomaton anAutomaton) {
		super(anAutomaton);
	}

	/**
	 * The type code set here is the same one passed to importManagedObject at the end tag, so the
	 * start and end of the element agree.
	 */
	public void importObjectLabelMsg(StartTag stag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		idfa_.recordStartTime();
		idfa_.setCurrentObjectType(15);
		setImportName(stag);
	}
	
	public void importObjectLabelMsg(EndTag etag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		// The finally block runs even when the import throws, so the next object in the file
		// starts from reset states.
		try {
			// An object marked invalid earlier is not imported, but the cleanup in the finally
			// block still runs.
			if(idfa_.currentObjectValid()) {
				// The XML is read from the automaton's object label state, which collected it
				// after objectLabelMsg switched to that state.
				String strXml = idfa_.getObjectLabelIState().getXML();
				if(logger_.isDebugEnabled())
					logger_.debug(strXml);
				importManagedObject(15, ObjectLabel.getTypeObjectTypeRef(), 
									idfa_.getCurrentObjectName(), 
									idfa_.getCurrentObjectId(),
									new StringReader(strXml));
			}
		}
		finally {
			// Both this state and the object label state are reset, because the XML buffer lives
			// in the other state.
			reset();
			idfa_.getObjectLabelIState().reset();
			idfa_.requestHardReset();
		}
	}
	
	public void objectLabelMsg(StartTag stag) 
			throws ApplicationException, AuthorizationException, 
				   ValidationException {
		// The group check runs before the state switch, and the switch happens before the tag is
		// forwarded, so the new state handles the start tag itself.
		idfa_.checkObjectGroups();
		ImportState state = idfa_.getObjectLabelIState();
		idfa_.nextState(state);
		state.objectLabelMsg(stag);
	}
	
	/**
	 * The end of the object label element needs no work here; importing happens at the enclosing
	 * import element's end tag.
	 */
	public void objectLabelMsg(EndTag etag) 
			throws ApplicationException, AuthorizationException,
				   ValidationException { }
	
	/**
	 * Determine if an object of the specified name exists. 
	 * Check for uniqueness within the parent object label.
	 * 
	 * @param type
	 * @param identifier
	 * @param vcmId
	 * @return the id of the matching object if one exists 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public ManagedObjectVCMRef objectExists(ObjectTypeRef type, 
										    String identifier, ManagedObjectVCMRef vcmId)
		throws ApplicationException, ValidationException {
		// When no parent label id was parsed, a null reference is passed as the parent criterion
		// below.
		String parentId = idfa_.getObjectLabelIState().getParentObjectLabelId();
		ObjectLabelRef parentRef = 
			(parentId!=null) ? new ObjectLabelRef(parentId) : null;
		ObjectLabelWhereClause whereClause = new ObjectLabelWhereClause();
		whereClause.checkName(StringQueryOp.EQUAL, identifier);
		whereClause.checkObjectTypeId(ObjectQueryOp.EQUAL, type);
		whereClause.checkParentLabelId(ObjectQueryOp.EQUAL, parentRef);
		ObjectLabelDBQuery dbQuery = new ObjectLabelDBQuery();
		dbQuery.setWhereClause(whereClause);
		// Only the identity of each matching label is requested for system and user data, since
		// the loop reads nothing but the content management id.
		RequestParameters rp = new RequestParameters();
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        
        List list = 
			  (QueryManager.execute((Query)dbQuery, 
			  		(AsObjectRequestParameters)rp)).asList(); 
        ManagedObjectVCMRef id;
        int listSize = list.size();
        // Name, type and parent matching alone is not enough: the first result whose id equals
        // vcmId is returned. With two labels named "News" under one parent, ids A and B, and vcmId
        // B, the loop returns B. An empty result, or no matching id, gives null.
        for (int i=0; i<listSize; i++) {
            id = ((ManagedObject)list.get(i)).getContentManagementId();
            if (id.equals(vcmId)) 
                return id;
        }
        return null;
	}
}
