package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.StringReader;
import java.util.HashSet;
import java.util.List;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Provides a generic implementation shared by classes representing
 * an ASObject import state.
 *
 */
public abstract class ImportAsoIState extends ImportState
{
    /**
     * Group names gathered from group start tags. Being a set, a repeated name is kept once.
     * reset() clears it.
     */
    protected HashSet groups_ = new HashSet();


    protected String importName_ = null;


    /**
     * @param idfa The shared state machine.
     */
    public ImportAsoIState(
        ImportAutomaton idfa)
    {
        super(idfa);
    }


    /**
     * Reset all saved state info.
     */
    public void reset()
    {
        super.reset();
        groups_.clear();
        importName_ = null;
    }


    public void groupMsg(StartTag stag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        groups_.add(getAttributeValue(stag, "name"));
    }


    public void groupMsg(EndTag etag) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
    }


    /* -------- Utility methods
     */

    /**
     * Save the imported ASObject's name specified in the XML export pkg.
     * Access to it is needed at certain endtag times.
     */
    public void setImportName(StartTag stag)
    {
        // Must run on the object's start tag, because importManagedObject keys the id cache by
        // this name at end-tag time.
        importName_ = getAttributeValue(stag, "name");
    }


    /**
     * Return the imported ASObject's name specified in the XML export pkg.
     */
    public String getImportName()
    {
        return importName_;
    }


    /**
     * Look up an existing object by type and name; returns its vcmId or null.
     */
    public ManagedObjectVCMRef objectExists(
        ObjectTypeRef objTypeRef,
        String objName,
        ManagedObjectVCMRef vcmId)
        throws ApplicationException, ValidationException
    {
        // Matches on name and object type only. If several objects match, the first in result
        // order decides.
        ManagedObjectWhereClause moWhere = new ManagedObjectWhereClause();
        moWhere.checkName(StringQueryOp.EQUAL, objName);
        moWhere.checkObjectTypeId(ObjectQueryOp.EQUAL, objTypeRef);
        ManagedObjectDBQuery query = new ManagedObjectDBQuery();
        query.setWhereClause(moWhere);
        RequestParameters reqParms = new RequestParameters();
        // Only the id of the hit is read, so identity data is enough.
        reqParms.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        List resultList = QueryManager.execute((Query)query, (AsObjectRequestParameters)reqParms).asList();
        if (resultList.size() > 0)
        {
            return ((ManagedObject)resultList.get(0)).getContentManagementId();
        }
        return null;
    }


    /**
     * Create a new version of the given object.
     */
    public int createVersion(
        ManagedObjectVCMRef vcmId,
        String comment) throws
        ApplicationException,
        AuthorizationException,
        ValidationException
    {
        return ContentManagementOps.createVersion(vcmId, comment);
    }


    /**
     * Apply the conflict policy to an existing object.
     * Returns the new version number, -1 to import, or -2 to skip the object.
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

        ImportPkgControl control    = idfa_.getImportPkgControl();
        int              policy     = control.getConflictPolicy();
        ManagedObjectVCMRef dbVcmId = objectExists(objTypeRef, objName, vcmId);

        // No object of this type and name exists in the target, so it is imported as new.
        if (dbVcmId == null)
        {
            return -1;
        }
        else
        if (dbVcmId.equals(vcmId))
        {
            // Policy 0 creates a version and returns its number. Policy 1 imports over the object
            // (-1). Any other policy skips it (-2).
            switch (policy)
            {
                case ImportPkgControl.CP_VERSION:
                    return createVersion(dbVcmId, control.getVersionComment());

                case ImportPkgControl.CP_OVERWRITE:
                    return -1;

                default:
                    return -2;
            }
        }
        // Same objectType and name must also have the same vcmId!
        MsgObject msgObj = ServerLogicImportExportMsg.getMsgObject("16");
        throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER,
            this,
            msgObj);
    }


    /**
     * Import one managed object and record the outcome in the ImportExportResult.
     */
    public ManagedObject importManagedObject(
        int zObjType,
        ObjectTypeRef objTypeRef,
        String objName,
        ManagedObjectVCMRef vcmId,
        StringReader xml)
        throws
            AuthorizationException,
            ApplicationException,
            ValidationException
    {
        ManagedObject mo = null;

        // 0. See if this object already exists and what the conflict policy tells you to do.
        int version  = processConflict(objTypeRef, objName, vcmId);
        int status   = -1;
        String note  = null;

        // Both -1 and a version number import. Only -2 skips. Example: if createVersion returned
        // 3, the object is imported and the note reports 3.
        if (version >= -1)
        {
            // 1. Import the object.
            mo = ManagedObject.importXML(objTypeRef, xml, idfa_.getImportPkgControl());

            // 2. Add the id to a cache for fast access to related objects.
            if (mo instanceof ExtensibleApplicationObject)
            {
                // Extensible objects are cached as the object itself; all others by their content
                // management id.
                idfa_.addToIdCache(getImportName(), (ExtensibleApplicationObject)mo);
            }
            else
            {
                idfa_.addToIdCache(getImportName(), mo.getContentManagementId());
            }

            // 3. Augment status and report note.
            status = 2;
            if (version >= 0)
            {
                note = ServerLogicImportExportMsg.getMsgObject(
                    "1",
                    Integer.toString(version)).localize();
            }
        }
        else
        {
            // 2.1. Augment status and report note.
            status = 1;
            note   = ServerLogicImportExportMsg.getMsgObject("2").localize();

            // 2.2. Mark this oject as invalid so none of its child objects will be imported.
            idfa_.invalidateCurrentObject();
        }

        // 4. Record this update in the ImportExportResult.
        idfa_.getImportExportResult().add(
            zObjType,
            objName,
            vcmId,
            idfa_.getStartTime(),
            System.currentTimeMillis(),
            1,
            status,
            note);

        return mo;
    }
}
