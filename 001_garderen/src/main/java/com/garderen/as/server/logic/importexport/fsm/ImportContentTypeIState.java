package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Handles ASO state transitions when a 'contentType' tag is first seen.
 *
 */
public class ImportContentTypeIState extends ImportAsoIState
{
    /**
     * Created once per state object. It finds an existing ContentType's id by name.
     */
    private NameTypeResolver ntr_ = null;


    public ImportContentTypeIState(
        ImportAutomaton idfa)
    {
        super(idfa);
        ntr_ = new NameTypeResolver();
    }


    public void importContentTypeMsg(StartTag stag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        idfa_.recordStartTime();
        // Type code 12 must agree with the code used when resolving and recording this object.
        idfa_.setCurrentObjectType(12);
        setImportName(stag);
    }


    public void importContentTypeMsg(EndTag etag) throws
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
                // If it's forbidden to process ContentTypes in the pkg, then
                // report this object as ignored and, also, mark the object
                // as invalid so none of its child objects will be imported.
                ImportPkgControl control = idfa_.getImportPkgControl();
                // When ContentTypes may not be processed, the object is recorded with status 1 and
                // its children are skipped.
                if (control.getProcessContentTypes())
                {
                    // 1. Get the XML import stream and import the object.
                    String xmlStr = idfa_.getContentTypeIState().getXML();
                    if (logger_.isDebugEnabled())
                    {
                        logger_.debug(xmlStr);
                    }

                    importContentType(
                        idfa_.getCurrentObjectName(),
                        idfa_.getCurrentObjectId(),
                        new StringReader(xmlStr));
                }
                else
                {
                    // 1. Mark this object's import as IGNORED!
                    idfa_.invalidateCurrentObject();

                    // 2. Record this update in the ImportExportResult.
                    String note = ServerLogicImportExportMsg.getMsgObject("26").localize();
                    idfa_.getImportExportResult().add(
                        12,
                        idfa_.getCurrentObjectName(),
                        idfa_.getCurrentObjectId(),
                        idfa_.getStartTime(),
                        System.currentTimeMillis(),
                        1,
                        1,
                        note);
                }
            }
        }
        finally
        {
            reset();
            idfa_.getContentTypeIState().reset();
            idfa_.requestHardReset();
        }
    }


    public void contentTypeMsg(StartTag stag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        // Check for illegal object-group mixing first.
        idfa_.checkObjectGroups();

        // Transition to the ContentType 'in-state' and set it up.
        final ImportState state = idfa_.getContentTypeIState();
        idfa_.nextState(state);
        state.contentTypeMsg(stag);
    }


    public void contentTypeMsg(EndTag etag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
    }


    /* -------- Local methods
     */

    /**
     * Import one ContentType, resolving conflicts by name, and record the outcome.
     */
    private ObjectType importContentType(
        String objName,
        ManagedObjectVCMRef vcmId,
        StringReader xml) throws
            AuthorizationException,
            ApplicationException,
            ValidationException
    {
        ContentType ot = null;

        // 0. See if this object already exists and what the conflict policy tells you to do.
        ImportPkgControl control    = idfa_.getImportPkgControl();
        int              policy     = control.getConflictPolicy();
        // Looks up by name only. A null result means no ContentType of this name exists in the
        // target.
        ManagedObjectVCMRef vcmIdDB = ntr_.resolve(ImportExportConst.CONTENT_TYPE, objName);
        int              status     = -1;
        String           note       = null;

        // A skip needs policy 2 and the same vcmId. A name match under a different vcmId is
        // imported even under policy 2.
        if ((vcmIdDB != null) && vcmIdDB.equals(vcmId) &&
            (policy  == ImportPkgControl.CP_IGNORE))
        {
            // 2.1. Augment status and report note.
            status = 1;
            note   = ServerLogicImportExportMsg.getMsgObject("2").localize();

            // 2.2. Mark this oject as invalid so none of its child objects will be imported.
            idfa_.invalidateCurrentObject();
        }
        else
        {
            ot = (ContentType)ManagedObject.importXML(
                ContentType.getTypeObjectTypeRef(),
                xml,
                idfa_.getImportPkgControl());
            
            // Caches the ContentType itself, keyed by the name from its start tag.
            idfa_.addToIdCache(getImportName(), ot);
            status = 2;

            /*
             * If an object of this name exists under a different vcmId,
             * clear the current object id.
             */
            if (vcmIdDB != null)
            {
                if (!vcmIdDB.equals(vcmId))
                {
                    // After this, getCurrentObjectId is null for the rest of this object. The
                    // result below still records the vcmId passed in.
                    idfa_.setCurrentObjectId((ManagedObjectVCMRef)null);
                }
            
                // Policy 0 only sets the note here. No version is created, unlike
                // importManagedObject.
                if (policy == ImportPkgControl.CP_VERSION)
                {
                    note = ServerLogicImportExportMsg.getMsgObject("4").localize();
                }
            }
        }

        // 3. Record this update in the ImportExportResult.
        idfa_.getImportExportResult().add(
            12,
            objName,
            vcmId,
            idfa_.getStartTime(),
            System.currentTimeMillis(),
            1,
            status,
            note);

        return ot;
    }
}
