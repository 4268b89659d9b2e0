/*
 * Runs a resumable import of a zipped package. startImport opens the packageBody.xml entry and
 * attaches it to a namespace-aware pull parser. continueImport feeds start tags, end tags and
 * non-blank text to an ImportAutomaton until the automaton asks for a hard reset or processing
 * stops. finishImport serializes the collected ImportExportResult to a new stream and closes the
 * zip. startImport must run before continueImport, because the automaton and the parser input it
 * uses are set up there. A failing object is recorded and skipped, and the control's error policy
 * decides whether the run stops.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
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
import java.util.zip.ZipFile;

import org.gjt.xpp.XmlPullParser;
import org.gjt.xpp.XmlPullParserException;
import org.gjt.xpp.XmlPullParserFactory;
import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportOps
{
    /**
     * Name of the zip entry holding the package XML that the parser reads.
     */
    private static final String PKG_BODY = "packageBody.xml";

    private static final ContextLogger logger_ = LoggingManager.getContextLogger(ImportOps.class);

    /**
     * Result log for the current run; created in startImport with the control's results level,
     * shared with the automaton, and serialized by finishImport.
     */
    private ImportExportResult results_ = null;

    private ImportPkgControl control_ = null;

    /**
     * Open package archive; reset() and finishImport close it and drop the reference, so a new run
     * never keeps the previous file open.
     */
    private ZipFile zipFile_ = null;

    /**
     * State machine that receives the parser events; its current state decides whether an
     * exception aborts the import or only skips one object.
     */
    private ImportAutomaton idfa_ = null;

    private XmlPullParser xpp_ = null;

    /**
     * The same tag holders are refilled on every event, so anything the automaton keeps from one
     * of them changes with the next tag.
     */
    private StartTag stag_ = new StartTag();

    private EndTag etag_ = new EndTag();

    private String pcdata_ = null;

    /**
     * Counts the calls to continueImport that ended at a hard reset point; it is read only by the
     * debug log.
     */
    private int clicker_ = 0;

    /**
     * Set when the document ends, or when a failing object stops the run under the error policy;
     * it ends the loop in continueImport.
     */
    private boolean stop_ = false;

    /**
     * True when the control's error policy is 0; it is copied into stop_ after an object failure
     * that is not tolerated, so policy 0 stops at the first such failure and any other policy
     * keeps going.
     */
    private boolean stopRequested_ = false;

    /**
     * Zero-argument constructor for an ImportOps.
     * 
     * @throws ApplicationException
     *             Throws an application exception.
     */
    public ImportOps() throws ApplicationException
    {
        try
        {
            // One parser is created here and reused for every import through reset() and setInput.
            XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
            xppf.setNamespaceAware(true);
            xpp_ = xppf.newPullParser();
        }
        catch (XmlPullParserException ex)
        {
            MsgObject msg = ServerLogicImportExportMsg.getMsgObject("22");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, ex);
        }
    }

    /**
     * Resets the ImportOps class
     * 
     * @throws XmlPullParserException
     *             Throws an xml pull parser exception.
     */
    private void reset() throws XmlPullParserException
    {
        // The parser is reset here, before startImport attaches new input.
        xpp_.reset();
        results_ = null;
        control_ = null;
        closeZipFile();
        idfa_ = null;
        clicker_ = 0;
        // stopRequested_ is not cleared here because startImport sets it again right after this
        // call.
        stop_ = false;
    }

    /**
     * Start the import.
     * 
     * @param so
     *            A StreamOps object.
     * @param control
     *            An Import Package control.
     * @throws ApplicationException
     *             Throws an application exception.
     * @throws ValidationException
     *             Throws a validation exception.
     * 
     */
    public void startImport(StreamOps so, ImportPkgControl control) throws ApplicationException, ValidationException
    {
        try
        {
            reset();
            if (logger_.isDebugEnabled())
            {
                logger_.debug("+startImport");
            }
            control_ = control;
            stopRequested_ = (control_.getErrorPolicy() == 0);
            results_ = new ImportExportResult(control_.getResultsLevel());
            // The package is found through the stream's key, and its XML body is decoded as UTF-8.
            zipFile_ = new ZipFile(StreamOpsLogic.getStreamPath(so.getKey()));
            Reader r = new BufferedReader(new InputStreamReader(
                    zipFile_.getInputStream(zipFile_.getEntry(PKG_BODY)), "UTF-8"));
            xpp_.setInput(r);
            // The automaton gets the same control, results and zip as this object, so it logs into
            // results_ and can read other entries of the package.
            idfa_ = new ImportAutomaton(control_, results_, zipFile_);
        }
        catch (XmlPullParserException ex)
        {
            MsgObject msg = ServerLogicImportExportMsg.getMsgObject("22");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, ex);
        }
        catch (IOException ex)
        {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
        }
    }

    /**
     * Continue the import.
     * 
     * @return Returns true if the automaton reached a hard reset point.
     * @throws ApplicationException
     *             Throws an application exception.
     * @throws ValidationException
     *             Throws a validation exception.
     */
    public boolean continueImport() throws ApplicationException, ValidationException
    {
        if (logger_.isDebugEnabled())
        {
            logger_.debug("+continueImport clicker=" + clicker_);
        }
        boolean done = false;
        // Each pass handles one parser event; the loop runs until a hard reset (done) or stop_, so
        // one call may process many objects.
        while (!done && !stop_)
        {
            try
            {
                try
                {
                    switch (xpp_.next())
                    {
                        case 2: // start tag
                            xpp_.readStartTag(stag_);
                            idfa_.startTagMsg(stag_);
                            break;
                        case 3: // end tag
                            xpp_.readEndTag(etag_);
                            idfa_.endTagMsg(etag_);
                            break;
                        case 4: // content
                            pcdata_ = xpp_.readContent();
                            // Text made only of whitespace between tags is dropped, so the
                            // automaton sees only real character data.
                            if (pcdata_.trim().length() > 0)
                            {
                                idfa_.pcdataMsg(pcdata_);
                            }
                            break;
                        case 1: // end of document
                            // Setting stop_ ends the loop after this pass; falling through into
                            // default does nothing more.
                            stop_ = true;
                        default:
                            break;
                    }
                }
                catch (IOException ex)
                {
                    throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
                }
                catch (XmlPullParserException ex)
                {
                    // Parse errors put the parser's current line number into the message.
                    MsgObject msg = ServerLogicImportExportMsg.getMsgObject("11", Integer
                            .toString(xpp_.getLineNumber()));
                    throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, ex);
                }
                catch (ValidationException ex)
                {
                    throw ex;
                }
                catch (Exception ex)
                {
                    // Any other failure is wrapped, so the outer handler sees only
                    // ApplicationException or ValidationException.
                    throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, null, ex);
                }
            }
            catch (Exception ex)
            {
                // Only errors raised while the automaton is in an object state (import, object or
                // delete) are logged against that object and skipped; in any other state the
                // exception is rethrown and the import aborts.
                ImportState state = idfa_.currentState();
                if (!((state instanceof ImportAsoIState) || (state instanceof AsoIState) || (state instanceof DeleteIState)))
                {
                    if (ex instanceof ApplicationException)
                    {
                        throw (ApplicationException) ex;
                    }
                    if (ex instanceof ValidationException)
                    {
                        throw (ValidationException) ex;
                    }
                    continue;
                }
                // record the failure of the current object and skip it
                idfa_.getImportExportResult().add(
                        idfa_.getCurrentObjectType(),
                        idfa_.getCurrentObjectName(),
                        idfa_.getCurrentObjectId(),
                        idfa_.getStartTime(),
                        System.currentTimeMillis(),
                        (state instanceof DeleteIState) ? 0 : 1, 0,
                        getExMessage(ex));
                idfa_.invalidateCurrentObject();
                // Content instance and static file failures leave stop_ untouched when the control
                // tolerates content errors; every other object failure sets stop_ from the error
                // policy. Example: a failed object in a non-content state with error policy 0 sets
                // stop_ to true, so the loop ends after the finally block.
                if (!(((state instanceof ImportContentInstanceIState)
                        || (state instanceof ContentInstanceIState)
                        || (state instanceof ImportStaticFileIState) || (state instanceof StaticFileIState)) && control_
                        .getTolerateContentError()))
                {
                    stop_ = stopRequested_;
                }
            }
            finally
            {
                // Runs after every event, whether it failed or not. At a hard reset point the call
                // ends with done set to true, and the automaton is reset for the next object and
                // moved back one state so the next call resumes from there.
                if (idfa_.needHardReset())
                {
                    done = true;
                    idfa_.resetForNextObject();
                    idfa_.previousState();
                }
            }
        }
        // A false return means the loop ended through stop_ without reaching a hard reset.
        if (done)
        {
            clicker_++;
        }
        return done;
    }

    /**
     * Completes the import.
     * 
     * @return A stream ops object.
     * @throws ApplicationException
     *             Throws an application exception.
     * @throws ValidationException
     *             Throws a validation exception.
     */
    public StreamOps finishImport() throws ApplicationException, ValidationException
    {
        StreamOps sops = new StreamOps();
        try
        {
            // The result stream gets a fresh GUID key; if GUID generation fails, a java.rmi UID
            // string is used instead.
            sops.setKey(GUID.generateString());
        }
        catch (VgnException ex)
        {
            sops.setKey(new UID().toString());
        }
        try
        {
            OutputStream los = StreamOpsLogic.getLocalOutputStream(sops);
            try
            {
                // The object stream is flushed rather than closed; the flush pushes its buffered
                // bytes into los before the finally block closes los.
                ObjectOutputStream objos = new ObjectOutputStream(new BufferedOutputStream(los));
                objos.writeObject(results_);
                objos.flush();
            }
            finally
            {
                los.close();
            }
        }
        catch (IOException ex)
        {
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, null, ex);
        }
        finally
        {
            // The zip is closed even when writing the results fails.
            closeZipFile();
        }
        return sops;
    }

    /**
     * Closes the package zip file, if one is open, and drops the reference.
     */
    private void closeZipFile()
    {
        // Close errors are ignored and the reference is dropped anyway, so a second call does
        // nothing.
        if (zipFile_ != null)
        {
            try
            {
                zipFile_.close();
            }
            catch (IOException ex)
            {
                // nothing more can be released
            }
            zipFile_ = null;
        }
    }

    /**
     * Get the exception message.
     * 
     * @param ex
     *            An exception.
     * @return Returns a formatted message.
     */
    private static String getExMessage(Throwable ex)
    {
        // Only a VgnException that has a cause gets the combined form; any other exception returns
        // its own localized message, which may be null.
        if ((ex instanceof VgnException) && (((VgnException) ex).getCausedByException() != null))
        {
            Throwable exTmp = ex;
            String firstMsg = null;
            String lastMsg = null;
            // Walks the cause chain to the first non-empty message, leaving exTmp on the cause
            // after the exception that supplied it.
            while ((exTmp != null) && (firstMsg == null || firstMsg.length() == 0))
            {
                firstMsg = exTmp.getLocalizedMessage();
                if (exTmp instanceof VgnException)
                {
                    exTmp = ((VgnException) exTmp).getCausedByException();
                }
                else
                {
                    exTmp = null;
                }
            }
            // Keeps walking from that point and remembers the last non-empty message further down
            // the chain.
            while (exTmp != null)
            {
                String msg = exTmp.getLocalizedMessage();
                if (msg != null && msg.length() > 0)
                {
                    lastMsg = msg;
                }
                if (exTmp instanceof VgnException)
                {
                    exTmp = ((VgnException) exTmp).getCausedByException();
                }
                else
                {
                    exTmp = null;
                }
            }

            // Example: VgnException "Import failed", caused by a VgnException with an empty
            // message, caused by an IOException "disk full", gives "Import failed [disk full]".
            // When no deeper message exists, the bracketed part is left out.
            StringBuilder buf = new StringBuilder(512);
            if (firstMsg != null)
            {
                buf.append(firstMsg);
            }
            if (lastMsg != null)
            {
                buf.append(" [" + lastMsg + ']');
            }
            return buf.toString();
        }
        return ex.getLocalizedMessage();
    }
}
