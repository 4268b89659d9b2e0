/*
 * Imports one content instance from a package. The start tag stamps the start time, sets object
 * type 13 and records the import name. A nested content-instance tag switches parsing to the
 * automaton's content-instance state. The closing tag takes the XML and content type id that state
 * collected and hands them to the inherited importManagedObject. processConflict maps the conflict
 * policy to a return code for an instance whose id already exists.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportContentInstanceIState
extends ImportAsoIState
{
    public ImportContentInstanceIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    public void importContentInstanceMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        idfa_.recordStartTime();
        idfa_.setCurrentObjectType(13);
        setImportName(stag);
    }

    public void importContentInstanceMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        try {
            if (idfa_.currentObjectValid()) {
                ContentInstanceIState ist = idfa_.getContentInstanceIState();
                String xml = ist.getXML();
                if (logger_.isDebugEnabled()) {
                    logger_.debug(xml);
                }
                // The type code 13, the content type id from the nested state and the current name
                // and id go along with the XML, so the managed object is built as that content
                // type.
                importManagedObject(  13,
                                      new ObjectTypeRef(ist.getContentTypeId()),
                                      idfa_.getCurrentObjectName(),
                                      idfa_.getCurrentObjectId(),
                                      new StringReader(xml));
            }
        }
        finally {
            // Clears this state and the content-instance state and requests a hard reset even when
            // the import throws, so a failed object does not leak into the next one.
            reset();
            idfa_.getContentInstanceIState().reset();
            idfa_.requestHardReset();
        }
    }

    public void contentInstanceMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        idfa_.checkObjectGroups();
        ImportState state = idfa_.getContentInstanceIState();
        idfa_.nextState(state);
        state.contentInstanceMsg(stag);
    }

    public void contentInstanceMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        // should never be called
    }

    /**
     * Returns -1 when there is no id, under policy 1, when the id matches no ContentInstance, or
     * for any policy other than 0 and 2. Returns -2 under policy 2 for an existing instance. Under
     * policy 0 it returns what createVersion yields, using the package's version comment.
     */
    public int processConflict(ObjectTypeRef objTypeRef, String name, ManagedObjectVCMRef vcmId)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        if (vcmId == null) {
            return -1;
        }

        ImportPkgControl ctrl = idfa_.getImportPkgControl();
        int conflictPolicy = ctrl.getConflictPolicy();

        ManagedObject mo = null;
        if (conflictPolicy != 1) {
            // don't bother finding this if delete is specified
            mo = ManagedObject.findByContentManagementId(vcmId);
        }

        // Under policy 1 mo stays null, and instanceof is false for null, so that case reaches the
        // final -1.
        if (mo instanceof ContentInstance) {
            switch (conflictPolicy)
            {
                case 0:
                    return createVersion(vcmId, ctrl.getVersionComment());

                case 2:
                    return -2;

                default:
                    break;
            }
        }
        return -1;
    }

}
