/*
 * Imports one static file. The start tag sets the object type and name, and nested staticFile tags
 * go to a child state that gathers the file's XML. The end tag reads the file's bytes from the zip
 * entry contentsEntry_ and imports them with that XML after a version conflict check. It then
 * records a success or warning row in the import result. objectExists finds an existing file by
 * placement path, and all state is cleared once the end tag has been handled.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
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

public class ImportStaticFileIState extends ImportAsoContentsIState {
  public ImportStaticFileIState(ImportAutomaton idfa) {
    super(idfa);
  }

  public void importStaticFileMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    idfa_.recordStartTime();
    // Type code 10 is also the code used for the result row written in importStaticFile.
    idfa_.setCurrentObjectType(10);
    setImportName(stag);
  }

  public void importStaticFileMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    try {
      if(idfa_.currentObjectValid()) {
        String xml = idfa_.getStaticFileIState().getXML();
        // The entry is opened only for a valid object, and the inner finally closes it even if the
        // import throws.
        InputStream contents = new BufferedInputStream(
          idfa_.getZipEntryInputStream(contentsEntry_));
        try {
          if(logger_.isDebugEnabled()) {
            logger_.debug(xml);
          }
          importStaticFile(idfa_.getCurrentObjectName(),
                           idfa_.getCurrentObjectId(),
                           new StringReader(xml),
                           contents);
        } finally {
          contents.close();
        }
      }
    } catch(IOException ex) {
      MsgObject msg = ServerLogicImportExportMsg.getMsgObject(
        "20", contentsEntry_);
      throw ApplicationException.getOne(
        ASErrorCode.IO_ERROR, this, msg, ex);
    } finally {
      // Clears this state and the child state after success or failure.
      reset();
      idfa_.getStaticFileIState().reset();
      idfa_.requestHardReset();
    }
  }

  public void staticFileMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    idfa_.checkObjectGroups();
    // pass along to child state
    ImportState state = idfa_.getStaticFileIState();
    // The automaton moves to the child state, which then gets the same start tag it would
    // otherwise miss.
    idfa_.nextState(state);
    state.staticFileMsg(stag);
  }

  public void staticFileMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    // do nothing
  }

  /**
   * Returns the new StaticFile, or null when the conflict check rules the import out.
   */
  private StaticFile importStaticFile(String name,
                                      ManagedObjectVCMRef vcmId,
                                      StringReader xml,
                                      InputStream contents)
    throws AuthorizationException, ApplicationException, ValidationException {
    StaticFile sf = null;
    ObjectTypeRef objTypeRef = StaticFile.getTypeObjectTypeRef();

    // The branch is chosen by version: 3 imports with status 2 and a note carrying "3"; -1 imports
    // with status 2 and no note; -2 or lower imports nothing, gives status 1 with note "2",
    // invalidates the object and returns null.
    int version = processConflict(objTypeRef, name, vcmId);
    int status = -1;
    String note = null;

    // Status Code 0 - Failure
    // Status Code 1 - Warning
    // Status Code 2 - Success
    if(version >= -1) {
      sf = StaticFile.importXML(objTypeRef,
                                xml, contents, idfa_.getImportPkgControl());
      // Maps the import name to the new file's content management id for later lookups.
      idfa_.addToIdCache(getImportName(), sf.getContentManagementId());
      status = 2;
      if(version >= 0) {
        note = ServerLogicImportExportMsg.getMsgObject(
          "1",
          Integer.toString(version)).localize();
      }
    } else {
      status = 1;
      note = ServerLogicImportExportMsg.getMsgObject(
        "2").localize();
      idfa_.invalidateCurrentObject();
    }

    // One result row is written whatever the outcome, with the start time recorded by
    // importStaticFileMsg and the current time as the end.
    idfa_.getImportExportResult().add(10,
                                      name,
                                      vcmId,
                                      idfa_.getStartTime(),
                                      System.currentTimeMillis(),
                                      1,
                                      status,
                                      note);

    return sf;
  }

  /**
   * The third argument is ignored; the match is made only on a placement path equal to name.
   */
  public ManagedObjectVCMRef objectExists(ObjectTypeRef objTypeRef, String name,
                                          ManagedObjectVCMRef notUsed) throws
    ApplicationException, ValidationException {
    ManagedObjectVCMRef vcmId = null;

    StaticFileWhereClause clause = new StaticFileWhereClause();
    clause.checkPlacementPath(StringQueryOp.EQUAL, name);
    StaticFileDBQuery query = new StaticFileDBQuery();
    query.setWhereClause(clause);

    RequestParameters rp = new RequestParameters();
    // setting the result return mode to identities for optimization
    rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
    rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

    // Only identities are fetched, so the query does not load full objects.
    IPagingList ipl = QueryManager.execute((Query)query, (
      AsObjectRequestParameters)rp);
    // An id comes back only for exactly one match; no match or several matches give null.
    if(ipl.size() == 1) {
      StaticFile sf = (StaticFile)ipl.get(0);
      if(sf != null) {
        vcmId = sf.getContentManagementId();
      }
    }
    return vcmId;
  }
}
