/*
 * Drives a package import in steps. startImport opens the package zip, points an XML pull parser
 * at its packageBody.xml entry and builds an ImportAutomaton; continueImport feeds parser events
 * to the automaton until it asks for a hard reset or the document ends; finishImport serializes
 * the collected results to a new stream and closes the zip. Calls must come in that order, with
 * continueImport repeated while it returns true. Errors raised while the automaton is in an
 * object-level state are recorded in the results instead of being thrown, and the error policy
 * decides whether the import stops afterwards. reset lets the same parser and tag holders serve a
 * later import.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.zip.ZipFile;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ImportExportPkgControl;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.logic.importexport.fsm.AsoIState;
import com.garderen.as.server.logic.importexport.fsm.ContentInstanceIState;
import com.garderen.as.server.logic.importexport.fsm.DeleteIState;
import com.garderen.as.server.logic.importexport.fsm.ImportAsoIState;
import com.garderen.as.server.logic.importexport.fsm.ImportAutomaton;
import com.garderen.as.server.logic.importexport.fsm.ImportContentInstanceIState;
import com.garderen.as.server.logic.importexport.fsm.ImportState;
import com.garderen.as.server.logic.importexport.fsm.ImportStaticFileIState;
import com.garderen.as.server.logic.importexport.fsm.StaticFileIState;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.rmi.server.UID;

import org.gjt.xpp.XmlPullParser;
import org.gjt.xpp.XmlPullParserException;
import org.gjt.xpp.XmlPullParserFactory;
import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportOps {

    private static final String PKG_BODY = "packageBody.xml";

    private static final ContextLogger logger_ = LoggingManager.getContextLogger(ImportOps.class);

    /**
     * Result collector built in startImport with the control's results level; the automaton
     * receives it, and finishImport serializes it.
     */
    private ImportExportResult results_;
    private ImportPkgControl control_;
    private ZipFile zipFile_;
    private ImportAutomaton idfa_;
    private XmlPullParser xpp_;

    /**
     * The same StartTag and EndTag instances are refilled on every tag event instead of being
     * allocated per tag.
     */
    private StartTag stag_;
    private EndTag etag_;
    private String pcdata_;

    /**
     * Counts continueImport calls that ended at an object boundary; it appears only in trace
     * output.
     */
    private int clicker_;
    /**
     * Set at the end of the document, or after an object failure under the stop policy; once true,
     * continueImport skips its loop and returns false.
     */
    private boolean stop_;
    /**
     * True when the error policy is EP_STOP; copied into stop_ after an object-level failure.
     */
    private boolean stopRequested_;

    public ImportOps() throws ApplicationException
    {
        results_ = null;
        control_ = null;
        zipFile_ = null;
        idfa_ = null;
        pcdata_ = null;
        stag_ = new StartTag();
        etag_ = new EndTag();
        clicker_ = 0;
        stop_ = false;
        stopRequested_ = false;

        try {
            XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
            // Namespace awareness is set on the factory before the parser is created, so the new
            // parser uses it.
            xppf.setNamespaceAware(true);
            xpp_ = xppf.newPullParser();
        }
        catch (XmlPullParserException ex) {
            MsgObject msgobj = ServerLogicImportExportMsg.getMsgObject("22");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msgobj, ex);
        }
    }

    private void reset() throws XmlPullParserException
    {
        // Clears the parser and per-import state so one instance can run a new import;
        // stopRequested_ is recomputed by startImport right after this call.
        xpp_.reset();

        results_ = null;
        control_ = null;
        zipFile_ = null;
        idfa_ = null;
        clicker_ = 0;
        stop_ = false;
    }

    /**
     * Prepare the parser and automaton for this particular package and control.
     *
     * @param so stream holding the package file
     * @param control import settings
     */
    public void startImport(StreamOps so, ImportPkgControl control)
            throws ApplicationException, ValidationException
    {
        try {
            reset();

            if (logger_.isTraceEnabled()) {
                logger_.trace("+startImport");
            }

            control_ = control;
            stopRequested_ = (control_.getErrorPolicy() == ImportExportPkgControl.EP_STOP);
            results_ = new ImportExportResult(control_.getResultsLevel());

            // zip file
            zipFile_ = new ZipFile(StreamOpsLogic.getStreamPath(so.getKey()));
            Reader r = new BufferedReader(new InputStreamReader(zipFile_.getInputStream(zipFile_
                    .getEntry(PKG_BODY)), "UTF-8"));
            xpp_.setInput(r);
            // The automaton gets the same control, results and open zip that this object holds.
            idfa_ = new ImportAutomaton(control_, results_, zipFile_);
        }
        catch (XmlPullParserException ex) {
            MsgObject msgobj = ServerLogicImportExportMsg.getMsgObject("22");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msgobj, ex);
        }
        catch (IOException ex) {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
        }
    }

    /**
     * @return true if continuation is still possible, false if done.
     */
    public boolean continueImport() throws ApplicationException, ValidationException
    {
        if (logger_.isTraceEnabled()) {
            logger_.trace("+continueImport clicker=" + clicker_);
        }

        boolean done = false;

        // Each pass handles one parser event; the loop ends when the automaton requests a hard
        // reset (done) or stop_ is set.
        while (!done && !stop_) {

            try {
                try {
                    int event = xpp_.next();
                    switch (event) {
                        // Setting stop_ here makes this call return false and makes later calls
                        // return false without reading further.
                        case XmlPullParser.END_DOCUMENT: // end of document
                            stop_ = true;
                            break;
                        case XmlPullParser.START_TAG: // start tag
                            xpp_.readStartTag(stag_);
                            idfa_.startTagMsg(stag_);
                            break;
                        case XmlPullParser.END_TAG: // end tag
                            xpp_.readEndTag(etag_);
                            idfa_.endTagMsg(etag_);
                            break;
                        case XmlPullParser.CONTENT: // content
                            pcdata_ = xpp_.readContent();
                            // skip PCDATA if all whitespace
                            if (pcdata_.trim().length() > 0) {
                                idfa_.pcdataMsg(pcdata_);
                            }
                            break;
                        default:
                            break;
                    }
                }
                catch (IOException ex) {
                    throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
                }
                catch (XmlPullParserException ex) {
                    MsgObject msgobj = ServerLogicImportExportMsg.getMsgObject("11", Integer
                            .toString(xpp_.getLineNumber()));
                    throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msgobj, ex);
                }
                // do not wrap ValidationExceptions in ApplicationException
                catch (ValidationException vldex) {
                    throw vldex;
                }
                catch (Exception ex) {
                    throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, null, ex);
                }
            }
            catch (Exception ex) {
                // failures while handling an object are recorded in the results;
                // anything else is rethrown
                ImportState state = idfa_.currentState();
                // Recovery happens only in the three object-level states; in any other state an
                // ApplicationException or ValidationException is rethrown, and anything else is
                // skipped while parsing continues.
                if (!(state instanceof ImportAsoIState) && !(state instanceof AsoIState)
                        && !(state instanceof DeleteIState)) {
                    if (ex instanceof ApplicationException) {
                        throw (ApplicationException) ex;
                    }
                    if (ex instanceof ValidationException) {
                        throw (ValidationException) ex;
                    }
                    continue;
                }
                // Adds a failure row with the current object's type, name and id, its start time
                // and the current time; the sixth argument is 0 for a delete state and 1
                // otherwise, and the message is flattened by getExMessage.
                idfa_.getImportExportResult()
                        .add(idfa_.getCurrentObjectType(), idfa_.getCurrentObjectName(),
                                idfa_.getCurrentObjectId(), idfa_.getStartTime(),
                                System.currentTimeMillis(), state instanceof DeleteIState ? 0 : 1, 0,
                                getExMessage(ex));
                // Runs after the row is written, because that row reads the current object's type,
                // name and id first.
                idfa_.invalidateCurrentObject();
                // && binds tighter than ||, so stop_ takes the policy value unless the state is a
                // content-instance or static-file state with content errors tolerated. Example: a
                // failure in ContentInstanceIState with tolerance on leaves stop_ unchanged and
                // parsing goes on.
                if (!(state instanceof ImportContentInstanceIState) && !(state instanceof ContentInstanceIState)
                        && !(state instanceof ImportStaticFileIState) && !(state instanceof StaticFileIState)
                        || !control_.getTolerateContentError()) {
                    stop_ = stopRequested_;
                }
            }
            finally {
                // Runs after every event, including events that threw; a hard-reset request ends
                // this chunk, prepares the automaton for the next object and moves it back one
                // state.
                if (idfa_.needHardReset()) {
                    done = true;
                    idfa_.resetForNextObject();
                    idfa_.previousState();
                }
            } // finally
        } // loop

        // clicker_ grows only for chunks that ended on an object boundary.
        if (done) {
            clicker_++;
        }
        return done;
    }

    public StreamOps finishImport() throws ApplicationException, ValidationException
    {
        // The result stream gets a fresh GUID key; if generating one fails, an RMI UID string is
        // used instead.
        StreamOps sops = new StreamOps();
        try {
            sops.setKey(GUID.generateString());
        }
        catch (VgnException ex) {
            sops.setKey(new UID().toString());
        }

        OutputStream los = null;
        try {
            los = StreamOpsLogic.getLocalOutputStream(sops);
            // Results are written with Java serialization; closing the ObjectOutputStream also
            // closes the buffered stream and los beneath it.
            ObjectOutputStream objos = new ObjectOutputStream(new BufferedOutputStream(los));
            objos.writeObject(results_);
            objos.flush();
            objos.close();
            return sops;
        }
        catch (IOException ex) {
            // On a write failure the underlying stream is closed quietly before the IOException is
            // wrapped.
            IOUtil.closeQuietly(los);
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
        }
        finally {
            // the package is read no further once its results are written
            if (zipFile_ != null) {
                try {
                    zipFile_.close();
                }
                catch (IOException ignore) {
                }
            }
        }
    }

    /** navigates chained VgnExceptions looking for messages */
    private static String getExMessage(Throwable ex)
    {
        // Plain exceptions, and VgnExceptions without a cause, simply return their own localized
        // message.
        if (ex instanceof VgnException && ((VgnException) ex).getCausedByException() != null) {
            Throwable exTmp = ex;

            // get first non-null message
            String firstMsg = null;
            String lastMsg = null;
            // Walks the cause chain until a non-empty message has been taken; only VgnException
            // exposes a cause, so the first other exception ends the walk, and exTmp has already
            // moved one link past the message it took.
            while (exTmp != null) {
                if (firstMsg != null && firstMsg.length() > 0) {
                    break;
                }
                firstMsg = exTmp.getLocalizedMessage();
                if (exTmp instanceof VgnException) {
                    exTmp = ((VgnException) exTmp).getCausedByException();
                }
                else {
                    exTmp = null;
                }
            }
            // get last non-null message
            while (exTmp != null) {
                String msg = exTmp.getLocalizedMessage();
                if (msg != null && msg.length() > 0) {
                    lastMsg = msg;
                }
                if (exTmp instanceof VgnException) {
                    exTmp = ((VgnException) exTmp).getCausedByException();
                }
                else {
                    exTmp = null;
                }
            }

            // Example: "Import failed", caused by a VgnException with an empty message, caused by
            // "disk full", gives "Import failed [disk full]"; when nothing non-empty follows the
            // first message, no bracket is added.
            StringBuilder buf = new StringBuilder(512);

            if (firstMsg != null) {
                buf.append(firstMsg);
            }
            if (lastMsg != null) {
                buf.append(" [" + lastMsg + ']');
            }
            return buf.toString();
        }
        return ex.getLocalizedMessage();
    }
}
