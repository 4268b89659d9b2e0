package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.PresentationFormat;

import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Handles ASO state transitions when a 'contentInstance' tag is first seen.
 *
 */
public class ImportContentInstanceIState extends ImportAsoIState
{
    public ImportContentInstanceIState(
        ImportAutomaton idfa)
    {
        super(idfa);
    }


    public void importContentInstanceMsg(StartTag stag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        idfa_.recordStartTime();
        // Type code 14 must agree with the code passed to importManagedObject at the end tag.
        idfa_.setCurrentObjectType(14);
        setImportName(stag);
    }


    public void importContentInstanceMsg(EndTag etag) throws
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
                // 1. Get the XML import stream and import the object.
                ContentInstanceIState ist = idfa_.getContentInstanceIState();
                String xmlStr = ist.getXML();

                if (logger_.isDebugEnabled())
                {
                    logger_.debug(xmlStr);
                }

                importManagedObject(
                    14,
                    new ContentTypeRef(ist.getContentTypeId()),
                    idfa_.getCurrentObjectName(),
                    idfa_.getCurrentObjectId(),
                    new StringReader(xmlStr));
            }
        }
        finally
        {
            reset();
            idfa_.getContentInstanceIState().reset();
            idfa_.requestHardReset();
        }
    }


    public void contentInstanceMsg(StartTag stag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        // Check for illegal object-group mixing first.
        idfa_.checkObjectGroups();

        // Transition to the ContentInstance 'in-state' and set it up.
        final ImportState state = idfa_.getContentInstanceIState();
        idfa_.nextState(state);
        state.contentInstanceMsg(stag);
    }


    public void contentInstanceMsg(EndTag etag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
    }


    /* -------- Overridden methods
     */

    /**
     * We need to special case processing around the PresentationFormat case handler.
     * See: {@link ImportAsoIState#processConflict(ObjectTypeRef, String, ManagedObjectVCMRef)}
     */
    public int processConflict(
        ObjectTypeRef objTypeRef,
        String objName,
        ManagedObjectVCMRef vcmId)
    throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        // With no vcmId in the package there is nothing to compare, so the object is always
        // imported.
        if (vcmId == null)
        {
            return -1;
        }

        // Check the conflict policy and then check for existence in the target system.
        ImportPkgControl control    = idfa_.getImportPkgControl();
        int              policy     = control.getConflictPolicy();
        ManagedObject    dbMo       = null;

        // Policy 1 skips the lookup. dbMo stays null and the object is always imported.
        if (policy != ImportPkgControl.CP_OVERWRITE)
        {
            // The format name comes from the package vcmId. The first case-insensitive name match
            // replaces vcmId, so any new version is created on the target's object.
            if (objTypeRef.equals(PresentationFormat.getContentTypeRef()))
            {
                // A PresentationFormat is looked up by its name, so a vcmId in the
                // export package that differs from the system under import still matches.
                IPagingList pfList =
                    PresentationFormat.findByNameIgnoreCase(
                        PresentationFormat.getFormatNameFromId(vcmId.getId()));
                if (pfList.size() > 0)
                {
                    dbMo  = (PresentationFormat)pfList.get(0);
                    vcmId = dbMo.getContentManagementId();
                }
            }
            else
            {
                // Our target DB gets priority for indicating whether this object
                // already exists relative to this import pkg control state.
                dbMo = ManagedObject.findByContentManagementId(vcmId);
            }
        }

        // Only existing ContentInstances are versioned or reported.
        if (dbMo instanceof ContentInstance)
        {
            switch (policy)
            {
                case ImportPkgControl.CP_VERSION:
                    return createVersion(vcmId, control.getVersionComment());

                case ImportPkgControl.CP_IGNORE:
                    return -2;
            }
        }
        return -1;
    }
}
