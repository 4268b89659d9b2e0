/*
 * Imports one static file per wrapper element, combining its XML description with the file
 * contents read from a zip entry. The start tag records the start time, sets the object type to 10
 * and stores the import name. A nested static file tag is handed to the automaton's static file
 * state, which gathers the XML. On the wrapper's end tag, a placement path conflict check decides
 * whether to import or skip the file, and the outcome is recorded in the import result. Both
 * states and the automaton are reset after every object.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IStaticFileOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportStaticFileIState extends ImportAsoContentsIState
{
    public ImportStaticFileIState(ImportAutomaton idfa)
    {
        super(idfa);
    }

    @Override
    public void importStaticFileMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // assign start time to the static file
        idfa_.recordStartTime();
        idfa_.setCurrentObjectType(10);
        setImportName(stag);
    }

    @Override
    public void importStaticFileMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        try
        {
            if (idfa_.currentObjectValid())
            {
                // get the XML and contents
                String
                    xml = idfa_.getStaticFileIState().getXML();
                // The contents come from the zip entry named by contentsEntry_, which is read
                // alongside the XML taken from the static file state.
                InputStream
                    contents = new BufferedInputStream(idfa_.getZipEntryInputStream(contentsEntry_));
                if (logger_.isDebugEnabled())
                    logger_.debug(xml);
                importStaticFile(idfa_.getCurrentObjectName(), idfa_.getCurrentObjectId(), new StringReader(xml),
                        contents);
            }
        }
        catch (IOException ex)
        {
            MsgObject
                msg = ServerLogicImportExportMsg.getMsgObject("20", contentsEntry_);
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg, ex);
        }
        finally
        {
            // Runs even after an error, so the next object starts with cleared states.
            reset();
            idfa_.getStaticFileIState().reset();
            idfa_.requestHardReset();
        }
    }

    @Override
    public void staticFileMsg(StartTag stag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // we are about to add a staticFile as a member object
        idfa_.checkObjectGroups();
        ImportState
            state = idfa_.getStaticFileIState();
        idfa_.nextState(state);
        state.staticFileMsg(stag);
    }

    @Override
    public void staticFileMsg(EndTag etag)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // staticFile end is handled by the staticFileState (and ignored here)
    }

    private StaticFile importStaticFile(String name, ManagedObjectVCMRef vcmId, StringReader xml, InputStream contents)
        throws AuthorizationException, ApplicationException, ValidationException
    {
        StaticFile
            sf = null;
        ObjectTypeRef
            objTypeRef = StaticFile.getTypeObjectTypeRef();
        // A version of -1 or more means the import goes ahead; anything below -1 means the
        // existing file must not be overwritten.
        int
            version = processConflict(objTypeRef, name, vcmId);
        int
            status = -1;
        String
            note = null;
        // don't import the static file if a file can't be overwritten
        if (version >= -1)
        {
            IStaticFileOps
                sfops = (IStaticFileOps)OpsFactory.createLocal(IStaticFileOps.class);
            // import
            sf = sfops.importXMLLocal(objTypeRef, xml, contents, idfa_.getImportPkgControl());
            // The new content management id is cached under the import name, which later lookups
            // by that name can use.
            idfa_.addToIdCache(getImportName(), sf.getContentManagementId());
            status = 2;
            // A version of 0 or more adds note "1" containing that version number; -1 imports with
            // no note.
            if (version >= 0)
                note = ServerLogicImportExportMsg.getMsgObject("1", Integer.toString(version))
                        .localize();
        }
        else
        {
            status = 1;
            note = ServerLogicImportExportMsg.getMsgObject("2").localize();
            // A skipped file invalidates the current object, so any later step that checks it
            // treats the object as not imported.
            idfa_.invalidateCurrentObject();
        }
        // One result entry is written for both outcomes, with status 2 for an import and 1 for a
        // skip, and the time from the recorded start until now.
        idfa_.getImportExportResult().add(10, name, vcmId, idfa_.getStartTime(),
                System.currentTimeMillis(), 1, status, note);
        return sf;
    }

    /**
     * Finds an existing static file whose placement path equals the given name, asking only for
     * identity data to keep the query light.
     */
    @Override
    public ManagedObjectVCMRef objectExists(ObjectTypeRef objTypeRef, String name, ManagedObjectVCMRef notUsed)
        throws ApplicationException, ValidationException
    {
        ManagedObjectVCMRef
            vcmId = null;
        // query to see if it exists
        StaticFileWhereClause
            clause = new StaticFileWhereClause();
        clause.checkPlacementPath(StringQueryOp.EQUAL, name);
        StaticFileDBQuery
            query = new StaticFileDBQuery();
        query.setWhereClause(clause);
        RequestParameters
            rp = new RequestParameters();
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        IPagingList
            ipl = QueryManager.execute((Query)query, (AsObjectRequestParameters)rp);
        // The id is returned only when exactly one file matches; no match or several matches both
        // give null.
        if (ipl.size() == 1)
        {
            StaticFile
                sf = (StaticFile)ipl.get(0);
            if (sf != null)
                vcmId = sf.getContentManagementId();
        }
        return vcmId;
    }
}
