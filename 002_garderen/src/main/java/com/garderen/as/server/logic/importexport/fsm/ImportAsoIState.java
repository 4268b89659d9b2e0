/*
 * Serves as the base for import states that bring in a managed object. It collects group names
 * from nested group tags and remembers the import name under which the created object is cached on
 * the automaton. For each object it decides whether an existing object with the same name and type
 * blocks, versions or skips the import. importManagedObject is the main path: processConflict runs
 * objectExists and, depending on the package's conflict policy, createVersion; the object is then
 * built from XML through local ops, and one result entry is recorded. reset clears the collected
 * groups and name so one instance can handle successive objects.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IManagedObjectOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.OpsFactory;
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

public abstract class ImportAsoIState extends ImportState
{
      
    /* ===============================  ~Instance Variables  =============================== */
    
    protected HashSet groups_ = new HashSet();
    /**
     * Set by setImportName from the name attribute and used as the cache key in
     * importManagedObject, so it must be set before that call.
     */
    protected String importName_ = null;
    
    /* ===============================  Constructor  ========================================== */
    
    public ImportAsoIState(ImportAutomaton idfa)
    {
        super(idfa);
    }
  

    /* ===============================  Message Handlers  ===================================== */
    
    @Override
    public void reset()
    {
        super.reset();
        groups_.clear();
        importName_ = null;
    }
    
    @Override
    public void groupMsg(StartTag stag)
        throws ApplicationException,
        AuthorizationException,
        ValidationException
    {
        // A group tag with no name attribute adds whatever getAttributeValue returns for a missing
        // attribute.
        groups_.add(getAttributeValue(stag, "name"));
    }
    
    @Override
    public void groupMsg(EndTag etag)
        throws ApplicationException,
        AuthorizationException,
        ValidationException
    {
    }
    

    /* ===============================  Helpers  ============================================== */

    public void setImportName(StartTag stag)
    {
        importName_ = getAttributeValue(stag, "name");
    }
    
    public String getImportName()
    {
        return importName_;
    }
    
    public ManagedObjectVCMRef objectExists(
        ObjectTypeRef objTypeRef,
        String name,
        ManagedObjectVCMRef notUsed)
        throws ApplicationException,
        ValidationException
    {
        // Matches managed objects by exact name and object type, requesting only identity data
        // since just the content management id is read.
        ManagedObjectWhereClause clause = new ManagedObjectWhereClause();
        clause.checkName(StringQueryOp.EQUAL, name);
        clause.checkObjectTypeId(ObjectQueryOp.EQUAL, objTypeRef);
        ManagedObjectDBQuery query = new ManagedObjectDBQuery();
        query.setWhereClause(clause);
        RequestParameters rp = new RequestParameters();
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        List list = QueryManager.execute((Query)query, (AsObjectRequestParameters)rp).asList();
        // With several matches only the first is used; no match returns null, which
        // processConflict treats as no conflict.
        if (list.size() > 0)
        {
            return ((ManagedObject)list.get(0)).getContentManagementId();
        }
        return null;
    }

    public int createVersion(ManagedObjectVCMRef vcmId, String comment)
        throws ApplicationException, 
        AuthorizationException,
        ValidationException
    {
        return ContentManagementOps.createVersion(vcmId, comment);
    }
    
    /**
     * Checks for an existing object with the same name and type before import.
     * Returns -1 when there is no conflict, the new version number when a
     * version was created, or -2 when the object is to be skipped. Throws if
     * the name belongs to a different object.
     */
    public int processConflict(ObjectTypeRef objTypeRef, String name, ManagedObjectVCMRef vcmId)
        throws ApplicationException, 
        AuthorizationException,
        ValidationException
    {
          
        // Without an incoming id no conflict check is made, and the import goes ahead unversioned.
        if (vcmId == null)
        {   
            return -1;
        }
          
        ImportPkgControl ctrl = idfa_.getImportPkgControl();
        int conflictPolicy = ctrl.getConflictPolicy();
          
        ManagedObjectVCMRef foundVcmId = objectExists(objTypeRef, name, vcmId);
        if (foundVcmId == null)
        {
            return -1;
        }
        else if (foundVcmId.equals(vcmId))
        {
            // Same name and same id: policy 0 versions the existing object and returns the new
            // number, e.g. 3, which importManagedObject reports in its note; policy 1 returns -1
            // and imports without a version; any other policy returns -2 to skip.
            switch (conflictPolicy)
            {
                case 0:                      
                    return createVersion(foundVcmId, ctrl.getVersionComment());

                case 1:
                    return -1;
            }
            return -2;
        }
        else
        {
            // Same name but a different id means the name is already taken by another object of
            // this type, so the import is refused.
            MsgObject msg = ServerLogicImportExportMsg.getMsgObject("16");
            throw ApplicationException.getOne(
                ASErrorCode.INVALID_PARAMETER,
                this,
                msg);
        }
    }
    
    public ManagedObject importManagedObject(
        int type,
        ObjectTypeRef objTypeRef, 
        String name, 
        ManagedObjectVCMRef vcmId,
        StringReader xml)
    	throws AuthorizationException, ApplicationException, ValidationException
    {    
        ManagedObject mo = null;
    
        int version = processConflict(objTypeRef, name, vcmId);
        int status = -1;
        String note = null;
        
        // Both -1 and any version number let the import proceed; only -2 skips it.
        if (version >= -1)
        {
            // Local ops are obtained for the logic interface of the object type, and
            // importXMLLocal builds the object from the XML under the package's import control.
            IManagedObjectOps mops = (IManagedObjectOps) OpsFactory.createLocal(
                ObjectOpener.getLogicInterface(
                    objTypeRef.getObjectType().newInstance()));
            mo = mops.importXMLLocal(objTypeRef, xml, idfa_.getImportPkgControl());

            if (mo instanceof ExtensibleApplicationObject)
            {
                // Extensible application objects are cached by reference,
                // all others by their content management id.
                idfa_.addToIdCache(getImportName(), (ExtensibleApplicationObject)mo);
            }
            else
            {
                idfa_.addToIdCache(getImportName(), mo.getContentManagementId());
            }
            // When a version was created before the import, its number goes into the note; a plain
            // import leaves the note null.
            status = 2;
            if (version >= 0)
            {
                note = ServerLogicImportExportMsg.getMsgObject("1", Integer.toString(version)).localize();
            }
        }
        else
        {
            // A skipped object is recorded with status 1, and the current object is invalidated on
            // the automaton.
            status = 1;
            note = ServerLogicImportExportMsg.getMsgObject("2").localize();
            idfa_.invalidateCurrentObject();
        }

        // Each call adds exactly one entry, imported or skipped; the caller receives the created
        // object, or null when it was skipped.
        idfa_.getImportExportResult().add(
            type,
            name,
            vcmId,              
            idfa_.getStartTime(),
            System.currentTimeMillis(),
            1,
            status,
            note);

        return mo;
    }

}
