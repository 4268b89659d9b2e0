package com.garderen.as.apps.importexport;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportPkgControl;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.ConfigLog;
import com.garderen.util.GetOpt;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * A class representing the import/export application.
 */
public final class ImportExportCLI 
{
    private Options       opts_    = new Options();
    private boolean       loggedIn_= false;
    private Writer        logWr_   = null;
    private Writer        stdoutWr_= new BufferedWriter(new OutputStreamWriter(System.out));
    private boolean       mUseSSL  = false;
	private AppServerClient mAppServerClient = null;

    /**
     * Release all open resources.
     */
    private void cleanup() {
        try {
            // Only the log file is closed; stdoutWr_ wraps System.out and is only flushed. A
            // failing close is swallowed so it cannot change the exit code.
            if ( opts_.hasLogFile() && logWr_ != null ) {
                logWr_.close();
            }
        }
        catch ( Exception ignoreEx ) {
        }
    }

    /**
     * The command line interface to the import/export application.
     *
     * @param args the command line arguments.
     */
    public static void main(String[] args) {
        int   exitCode  = 0;
        boolean debugging = false;  // debugging flag
         
        ImportExportCLI pkgCLI = new ImportExportCLI();
         
        try {
            String logLevelString = "INFO";
            // The SSL and debug switches are read and stripped first, so opts_.processArgs never
            // sees them and logging is set up before any argument is parsed.
            if( GetOpt.isUsingSSL(args) ) {
                pkgCLI.setUseSSL(true);
                args = GetOpt.excludeUseSSLArgs(args);
            }
            
            if (GetOpt.isDebugEnabled(args) ){
                logLevelString = "DEBUG";
                args = GetOpt.excludeDebugArgs(args);
            }
            ConfigLog.initializeLogging("importexport.log", logLevelString);

            pkgCLI.processArgs(args);
            exitCode = pkgCLI.doActions();
            // Exit code 1 means failure, so a positive count is shifted up by one to keep the two
            // apart: 3 objects exit with 4, while 0 stays 0.
            if ( exitCode > 0 ) exitCode++;
        }
        catch ( IllegalArgumentException ex ){
            if ( ! debugging ) {
                System.err.println(ex.getLocalizedMessage());
                System.err.println(pkgCLI.usage(true));
                exitCode = 1;
            }
            else {
                ex.printStackTrace();
                exitCode = 1;
            }
        }
        catch ( VgnException ex ) {
            if ( ! debugging ) {
                System.err.print(ex.getLocalizedMessage());
                Throwable t = ex.getCausedByException();
                if ( t != null ) {
                    System.err.print(" [" + t.getLocalizedMessage() + "]");
                }
                System.err.println();
                exitCode = 1;
            }
            else {
                ex.printStackTrace();
                exitCode = 1;
            }
        }
        catch ( Exception ex ) {
            if ( ! debugging ){
                System.err.println(ex.getLocalizedMessage());
                exitCode = 1;
            }
            else {
                ex.printStackTrace();
                exitCode = 1;
            }
        }
        finally {
            // This runs before System.exit below. Without it, whatever is still buffered for the
            // log file would be lost, because exit does not flush writers.
            pkgCLI.cleanup();
        }
        System.exit(exitCode);
    }

    /**
     * Process command line arguments.
     *
     * @param args the command line arguments.
     */
    private void processArgs(String[] args)
		throws ApplicationException, IllegalArgumentException, IOException 
	{
        opts_.processArgs(args);

        // redirect to a log file if a log file is specified.
        if ( opts_.hasLogFile() ){
            // The log file is always written as UTF-8, and an existing file of that name is
            // overwritten.
            logWr_ = new BufferedWriter(
                                    new OutputStreamWriter (
                                            new FileOutputStream(opts_.getLogFile())
                                            ,"UTF-8" )
                                        );
        }
    }

    /**
     * Carry out the actions as specified by the arguments.
     *
     * @return the exit code, which in this application is the number
     *         of imported or exported top-level objects.
     */
    private int doActions()
		throws ConfigException, ApplicationException, ValidationException, IOException,
			ParserConfigurationException, SAXException
	{
        // Sub-action 0 dispatches on the main action (1 export, 2 import); 3 prints the long
        // usage, 4 the version and 5 the survey. Every other case returns 0, which becomes exit
        // code 0.
        switch ( opts_.getSubAction() ) {
        case Options.ACT_NONE:
            switch ( opts_.getMainAction() ) {
            case Options.ACT_EXPORT:
                return doExport();
            case Options.ACT_IMPORT:
                return doImport();
            default:
                break;
            }
            break;
        case Options.ACT_USAGE:
			System.out.println( this.usage(false) );
            break;
        case Options.ACT_VERSION:
			System.out.println(VersionInfo.getInstance().getFullPatchVersion());
            break;
        case Options.ACT_SURVEY:
            doSurvey();
            break;
        }
        return 0;
    }

    /**
     * Make sure the login credentials are valid.
     */
    private void logIn()
		throws ConfigException, IOException 
	{
        // The login is made at most once per run, and later calls return at once.
        if ( loggedIn_ ) {
            return;
        }

        // Process the host and port: host:port
        String host     = null;
        String port     = "27110";  // default
        String hostPort = opts_.getHostPort();
        // host:port is split at the first colon, so "srv:1234" gives host "srv" and port "1234".
        // With no colon, or a colon at position 0, host stays null and the default port is used.
        // "srv:" also keeps the default port.
        int    i        = hostPort.indexOf(":");
        if ( i > 0 ) {
            host = hostPort.substring(0,i);
            if ( hostPort.length() > i+1 ) {
                port = hostPort.substring(i+1);
            }
        }

        // Log in.

        String userName = opts_.getUserName();
        log("9",new Object[] { // logging in...
            userName,
            hostPort,
            opts_.getPkgFile() },true);
        try {
			// A non-numeric port raises NumberFormatException, which the second catch wraps into a
			// ConfigException.
			int serverPort = Integer.parseInt(port);
			mAppServerClient = new AppServerClient(host, serverPort, userName, opts_.getPassword(), this.getUseSSL());

            // Set only after the client is built, so a failed attempt leaves loggedIn_ false.
            loggedIn_ = true;
        }
        catch ( ConfigException e ) {
            log( ImportExportCLIMsg.ERR_GENERIC_MSG, null, true );
            throw e;
        }
        catch ( Exception e ) {
            log( ImportExportCLIMsg.ERR_GENERIC_MSG, null, true );
            throw new ConfigException(e);
        }
		log("14",null,true); // done
    }
   

    public void setUseSSL(boolean useSSL)
    {
        mUseSSL = useSSL;
    }

    public boolean getUseSSL()
    {
        return mUseSSL;
    }

    /**
     * Export a package from the server.
     *
     * @return the number of objects exported.
     */
    private int doExport ()
		throws ConfigException, ApplicationException, ValidationException, IOException,
			ParserConfigurationException, SAXException 
	{
        logIn();

        // get the name of the file to export to.

        String pkgFile = opts_.getPkgFile();
        log("10",new Object[] { // exporting to...
            pkgFile
        } ,true);

        // Set up the PkgManifest which is the package's table of contents.
        PkgManifest pm = new PkgManifest();

        // A manifest file wins, then a VCM id, then object type plus name. If none of these is
        // given, the manifest stays empty.
        if ( opts_.hasPkgManifest() ) {
            // if we have a manifest other than the default, read it.
            // and validate it.
            pm.read(new File(opts_.getPkgManifest()),true);
        }
        else {
             if ( opts_.hasVcmId() ) {
                 pm.addToImports(opts_.getVcmId(),null);
             }
             else {
                 if ( opts_.hasObjectType() && opts_.hasObjectName() ) {
                     pm.addToImports(opts_.getObjectType(),opts_.getObjectName(),null);
                 }
             }
        }

		int chunkSize   = 0;
		int chunk       = 0;
		int tally       = 0;
		int total       = 0;

		ImportExportOps ieOps = null;
		try 
		{
			ieOps = new ImportExportOps();
			chunkSize = opts_.getChunkSize();
			chunk     = 0;
			tally     = 0; // overall tally processed.
			total     = 0; // total objects to process.

			try
			{
				// When we call startExport we get the number of items to process.
				total = ieOps.startExport(
					pm,
					pkgFile,
					(ExportPkgControl)opts_.getControl(),
					opts_.getDescription());
			}
			catch(ApplicationException e) 
			{
				// A naming error gets an extra generic message first. Every ApplicationException
				// is rethrown unchanged.
				if ( e.getErrorCode().equals(ASErrorCode.NAMING_ERROR) )
				{
					log( ImportExportCLIMsg.ERR_GENERIC_MSG, null, true );
				}
				throw e;
			}

			// only continue export operation if there is something to export
			while((chunk = ieOps.continueExport(chunkSize)) > 0)
			{
				tally += chunk;
				System.out.println( ImportExportCLIMsg.getMsgObject(
					ImportExportCLIMsg.INF_PROCESSED,
					Integer.valueOf(tally),
					Integer.valueOf(total)).localize());
			}

			// When finished, we receive from the server an ImportExportResult object, 
			// which contains all returned info.
			ImportExportResult ier = ieOps.finishExport();

			// now we can dump those stats to the screen
			logTotals(ier);

			// the # ttl objs processed is our exit code. (kind of arbitrary)
			return ier.getTally(0);
		}
		finally 
		{
			// removeOps runs on success and on failure alike, including a failure in startExport.
			if (ieOps != null){ieOps.removeOps();}
		}
    }

    /**
     * Import a package into the server
     *
     * @return the number of successful imports.
     */
    private int doImport ()
		throws ConfigException, ApplicationException, ValidationException, IOException
	{
        logIn();

        // get the name of the file to import to.
        String pkgFile = opts_.getPkgFile();
        log("11",new Object[] { // importing from...
            pkgFile
        } ,true);

        // Read in package file - and validate it.
        PkgFile pf = new PkgFile(pkgFile, true);

        // read in the export stats from the package file. Look at
        // ... control values with which the package was originally
        // exported and warn the user if they are missing.
        if ( pf.getExportStats() != null && pf.getExportStats().getExportPkgControl() != null ) 
		{
            // This lists each content category the package was exported without, such as "
            // [contentTypes], [contentReferences]". A comma goes before every item but the first.
            ExportPkgControl expPkgControl = pf.getExportStats().getExportPkgControl();
            StringBuilder s = new StringBuilder();
            String comma = "";
            if ( ! expPkgControl.getProcessContentTypes() ) {
                s.append(comma).append(" [").append("contentTypes").append("]");
                comma = ",";
            }
            if ( ! expPkgControl.getProcessContentTypeRefs() ) {
                s.append(comma).append(" [").append("contentTypeRefs").append("]");
                comma = ",";
            }
            if ( ! expPkgControl.getProcessContentReferences() ) {
                s.append(comma).append(" [").append("contentReferences").append("]");
                comma = ",";
            }
            if ( s.length() != 0 ) 
			{
                log( ImportExportCLIMsg.WARN_PKG_FILE_NOT_COMPLETE, new String[] { s.toString() }, true);
            }

            // if the user already specified the option on the command line,
            // doesn't matter whether or not it was used, the user knows
            // what it does or doesn't do.

            if ( ! opts_.hasIgnoreMissingObjectLabels() ) 
			{
                // This applies only when the user gave no choice: if the package was exported with
                // object label data, ignoreMissingObjectLabels is turned on for the import.
                if ( expPkgControl.getProcessObjectLabelMembers() ||
                        expPkgControl.getProcessMemberObjectLabels() ) 
				{
                    // user doesn't know about this option, so let's set it.
                    ((ImportPkgControl)opts_.getControl()).setIgnoreMissingObjectLabels(true);
                }
            }
        }

        // Warn user if they have set, either programmatically or on the command
        // line, the structural changes impact instances flag.
        if ( opts_.hasStructuralChangesImpactInstances() &&
            ! ((ImportPkgControl)opts_.getControl()).getStructuralChangesImpactInstances() ) 
		{
			// Printed when the option was given but the control value ended up false.
			log(ImportExportCLIMsg.WARN_CT_MAY_REQUIRE_SYNCHRONIZATION, null, true);
        }

        // Warn about V7 editor styles.
        if (pf.hasV7EditorStyleObjects()) {
            log(ImportExportCLIMsg.WARN_PKG_FILE_HAS_V7_EDITOR_STYLE_OBJECTS, null, true);
        }

        // Warn about transformable tiny mce properties.
        Set<String> types = pf.getTypesWithTransformableTinyMCE();
        // Each of these warnings appears only when its set of types is non-empty.
        if ( ! types.isEmpty() ) {
            log(ImportExportCLIMsg.WARN_PKG_FILE_TRANSFORMABLE_TINY_MCE_WIDGETS,
                new Object[] {
                    PkgFile.formatStrings(types) // types
                }, true);
        }

        // Warn about non-transformable tiny mce properties.
        types = pf.getTypesWithNonTransformableTinyMCE();
        if ( ! types.isEmpty() ) {
            log(ImportExportCLIMsg.WARN_PKG_FILE_NON_TRANSFORMABLE_TINY_MCE_WIDGETS,
                new Object[] {
                    PkgFile.formatStrings(types) // types
                }, true);
        }

        // Warn about non-available widgets.
        types = pf.getTypesWithNonAvailableWidget();
        if ( ! types.isEmpty() ) {
            log(ImportExportCLIMsg.WARN_PKG_FILE_CONTAINS_NON_AVAILABLE_WIDGETS,
                new Object[] {
                    PkgFile.formatStrings(pf.getNonAvailableWidgetUsages()),
                    PkgFile.formatStrings(types)
                }, true);
        }

        // Start the import.
        ImportExportOps ieOps   = new ImportExportOps();
        int chunkSize = opts_.getChunkSize();
        int chunk     = 0;
        int tally     = 0; // overall tally processed.
        int total     = 0; // total objects to process.
        try {
        try	{
            total = ieOps.startImport(pf, (ImportPkgControl)opts_.getControl());
        }
        catch(ApplicationException e) 
		{
			if ( e.getErrorCode().equals(ASErrorCode.NAMING_ERROR) )
			{
				log( ImportExportCLIMsg.ERR_GENERIC_MSG, null, true );
			}
			throw e;
		}

        // Continue the import and print out running tally.
        while((chunk = ieOps.continueImport(chunkSize)) > 0)
		{
			// This keeps the same running count as the loop in doExport.
			tally += chunk;
            System.out.println(ImportExportCLIMsg.getMsgObject(
                ImportExportCLIMsg.INF_PROCESSED,
				Integer.valueOf(tally),
				Integer.valueOf(total)).localize());
        }

        // finish the import and log the totals.
        ImportExportResult ier = ieOps.finishImport();
        logTotals(ier);

        // the # ttl objs processed is our exit code. (kind of arbitrary)
        return ier.getTally(0);
        }
        finally {
            ieOps.removeOps();
        }
    }

    /**
     * List information in the combined error and summary log file.
     *
     * @param ier the results to log.
     */
    private void logTotals( ImportExportResult ier )
		throws IOException
	{
        // tally indexes: 0 = failed, 1 = ignored, 2 = successful
        int impFInt = ier.getTally(true, 0);
        // Index 0 of the per-kind tallies is failures. A failure in either imports or deletions
        // decides the message below.
        int delFInt = ier.getTally(false, 0);
        String impS = Integer.toString(ier.getTally(true, 2));
        String impI = Integer.toString(ier.getTally(true, 1));
        String impF = Integer.toString(impFInt);
        String delS = Integer.toString(ier.getTally(false, 2));
        String delI = Integer.toString(ier.getTally(false, 1));
        String delF = Integer.toString(delFInt);
        String tot  = Integer.toString(ier.getTotalTally());

        // The actual message displayed to the user depends on
        // ... their error policy from the package option file.
        // ... And if the user chose 'abort', was it aborted?
        switch ( opts_.getControl().getErrorPolicy() ) {
        // Under policy 0, any failure means the run was stopped. Policy 1 always reports done, and
        // any other policy prints no status line.
        case ImportExportPkgControl.EP_STOP:
            if ( impFInt != 0 || delFInt != 0 ) {
                // import aborted
                log( ImportExportCLIMsg.INF_STOPPED, null, true );
            }
            else {
                log( ImportExportCLIMsg.INF_DONE, null, true );
            }
            break;
        case ImportExportPkgControl.EP_CONTINUE:
            // import done
            log( ImportExportCLIMsg.INF_DONE, null, true ); 
            break;
        }

        // The detailed result goes to the log file when there is one, otherwise to the console.
        Writer w = logWr_ != null ? logWr_ : stdoutWr_;
        w.write("\n");
        ier.write(w);
        w.write("\n");

        log( ImportExportCLIMsg.INF_TOTALS, new Object[] {
                impS,
                impI,
                impF,
                delS,
                delI,
                delF,
                tot }, true ); // log activity summary...

        // This is needed because the log file writer is otherwise flushed only when it is closed.
        flushLog();
    }

    /**
     * Perform the survey operation. Produce a dump of an input file.
     */
    private void doSurvey () 
		throws ApplicationException, ValidationException, IOException 
	{
        // Survey needs no login; it only reads the package file.
        Writer w = logWr_ != null ? logWr_ : stdoutWr_;
        PkgFile pf = new PkgFile( opts_.getPkgFile(), true );
        pf.survey(w);
        w.flush();
    }

    /**
     * Utility method to localize a message object 
     * and print it out to disk.
     *
     * @param key the message key.
     * @param mOb the objects to insert in the formatter.
     */
    private void log( String key, Object[] mOb )
		throws IOException 
	{
        // Not primary: while a log file is open, the message goes only to the file.
        log(key,mOb,false);
    }

    /**
     * Utility method to localize a message object 
     * and print it out to disk or screen.
     *
     * @param key the message key.
     * @param mOb the objects to insert in the formatter.
     */
    private void log( String       key,
                      Object[]     mOb,
                      boolean primary )throws IOException 
	{
        
		String msg = ImportExportCLIMsg.getMsgObject(key,mOb).localize();
        // With a log file, each message is written there with a timestamp. The console also gets
        // it when there is no log file or the message is primary.
        if ( logWr_ != null ) {
            logWr_.write("[");
            logWr_.write(new Date().toString());
            logWr_.write("]");
            logWr_.write(msg);
            logWr_.write('\n');
        }
        if ( logWr_ == null || primary ) {
            stdoutWr_.write(msg);
            stdoutWr_.write('\n');
            // The console is flushed on every message, but the log file only in flushLog and
            // cleanup.
            stdoutWr_.flush();
        }
    }

    /**
     * Flush all output streams.
     */
    private void flushLog() throws IOException 
	{
        if ( logWr_ != null )    logWr_.flush();
        stdoutWr_.flush();
    }

    /**
     * Produce the needed usage string for this class
     *
     * @param onError if true produce terse, non-pretty print format.
     * @return the usage statement
     */
    private String usage(boolean onError)
	{
		if (onError)
		{
			return opts_.usageShort();
		}
		else
		{
			return opts_.usageLong();
		}
    }
}
