/*
 * Imports one content type from a package. The start tag stamps the start time, sets object type
 * 11 and records the import name. A nested content-type tag switches parsing to the automaton's
 * content-type state. The closing tag passes that state's XML to importContentType, which looks up
 * a same-named type, then either skips the object or imports it through the content type ops. In
 * both cases it adds one entry to the import result.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IContentTypeOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportContentTypeIState
extends ImportAsoIState
{
    /**
     * Looks up an existing content type by name under type code 11 before each import.
     */
    private NameTypeResolver ntr_ = null;
 
    public ImportContentTypeIState(ImportAutomaton idfa)
    {
        super(idfa);
        
        ntr_ = new NameTypeResolver();
    }

    public void importContentTypeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        idfa_.recordStartTime();
        idfa_.setCurrentObjectType(11);
        setImportName(stag);
    }

    public void importContentTypeMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        try {
            if (idfa_.currentObjectValid()) {
                String xml = idfa_.getContentTypeIState().getXML();
                if (logger_.isDebugEnabled()) {
                    logger_.debug(xml);
                }
                importContentType(idfa_.getCurrentObjectName(), idfa_.getCurrentObjectId(), new StringReader(xml));
            }
        }
        finally {
            reset();
            idfa_.getContentTypeIState().reset();
            // Clears both states and requests a hard reset whether or not the import succeeded.
            idfa_.requestHardReset();
        }
    }

    public void contentTypeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        idfa_.checkObjectGroups();
        ImportState state = idfa_.getContentTypeIState();
        idfa_.nextState(state);
        state.contentTypeMsg(stag);
    }

    public void contentTypeMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        // should never be called
    }

    /**
     * Returns the imported ContentType, or null when the object is skipped.
     */
    private ObjectType importContentType(String name, ManagedObjectVCMRef vcmId, StringReader xml)
    throws AuthorizationException, ApplicationException, ValidationException
    {
        ContentType ct = null;
        ImportPkgControl ctrl = idfa_.getImportPkgControl();
        int conflictPolicy = ctrl.getConflictPolicy();

        // determine if one already exists
        ManagedObjectVCMRef foundVcmId = ntr_.resolve(11, name);
        
        // build result
        int status = -1;
        String note = null;

        // A skip needs all three conditions: a same-named type exists, its id equals the package's
        // id, and the policy is 2. Example: under policy 2 with a found id that differs from
        // vcmId, control goes to the import branch and a new type is created.
        if (foundVcmId != null && foundVcmId.equals(vcmId) &&
            conflictPolicy == 2) {

            // duplicate located, no need to duplicate. skip and reset added
            // status as having been processed;
            status = 1;
            note = ServerLogicImportExportMsg.getMsgObject("2").localize();
            // The current object is invalidated and recorded with status 1, and no ops call is
            // made.
            idfa_.invalidateCurrentObject();
        }
        else {
            // Import object
            IContentTypeOps ctops = (IContentTypeOps) 
                OpsFactory.createLocal(IContentTypeOps.class);
            ct = (ContentType) ctops.importXMLLocal(
                ContentType.getTypeObjectTypeRef(), xml, idfa_.getImportPkgControl());

            // Add to name/id cache
            idfa_.addToIdCache(getImportName(), ct);

            // built resulting status
            status = 2;
            if (foundVcmId != null) {
                // A name match with a different id means a separate type was created, so the
                // automaton's current id is cleared rather than left pointing at the existing one.
                if (!foundVcmId.equals(vcmId)) {
                    // importing new one instead of overwriting
                    idfa_.setCurrentObjectId((ManagedObjectVCMRef) null);
                }

                if (conflictPolicy == 0) {
                    note = ServerLogicImportExportMsg.getMsgObject("4").localize();
                }
            }
        }

        // The entry uses vcmId as passed in, which was read before any clearing of the automaton's
        // current id.
        idfa_.getImportExportResult().add(
            11,
            name,
            vcmId,
            idfa_.getStartTime(),
            System.currentTimeMillis(),
            1,
            status,
            note
        );
        return ct;
    }


}
