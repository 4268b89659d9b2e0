/*
 * Runs a command-line package import, export or survey against a server, or prints usage or
 * version text, and turns the outcome into a process exit code. main parses options with
 * processArgs, which may open a UTF-8 log file, then doActions dispatches on the sub-action and
 * main action. Export and import each log in once over the t3 protocol and drive ImportExportOps
 * through a start call, repeated chunked continue calls that print progress, and a finish call
 * whose result logTotals reports. Messages come from ImportExportCLIMsg and go to the timestamped
 * log file, buffered stdout, or both, and cleanup closes the log before exit.
 */
package com.garderen.as.apps.importexport;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.authn.AuthnBundle;
import com.garderen.authn.AuthnException;
import com.garderen.authn.LoginMgr;
import com.garderen.config.util.ConfigLog;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Implementation for the ImportExport Command-line Interface (CLI).<p>
 *
 * Some translation from the component-specific exceptions is performed.
 */
public final class ImportExportCLI
{
  private static final String JNDI_FACTORY_WEBLOGIC =
    "weblogic.jndi.WLInitialContextFactory";
  private static final String WL_PROTOCOL = "t3";

  private Options opts_ = new Options();
  /**
   * Set only after a successful login, so logIn returns early when called again.
   */
  private boolean loggedIn_ = false;
  /**
   * Stays null when no log file was requested; every writer choice below then falls back to
   * stdoutWr_.
   */
  private Writer logWr_ = null;
  /**
   * Buffered, so nothing reaches the console until log, flushLog or doSurvey flushes it.
   */
  private Writer stdoutWr_ = new BufferedWriter(new OutputStreamWriter(System.out));
	

  /**
   * Closes the log only if one was opened, flushing its buffered text; a failure while closing is
   * ignored so that main still reaches System.exit.
   */
  private void cleanup() {
    try {
      if (opts_.hasLogFile() && logWr_ != null) {
        logWr_.close();
      }
    }
    catch (Exception e) {
    }
  }

  public static void main(String[] argv)
  {
    int exitCode = 0;
    boolean debugging = false;
		ImportExportCLI pkgCLI = new ImportExportCLI();
  
    try {
      ConfigLog.initializeLogging("importexport.log", "debug");
      pkgCLI.processArgs(argv);
      exitCode = pkgCLI.doActions();
      // Exceptions exit with 1, so a positive result is shifted up by one: a result of 3 exits
      // with 4, and 1 keeps meaning an exception.
      if (exitCode > 0)
        ++exitCode;
    }
    catch (IllegalArgumentException e) {
      if (debugging) {
        e.printStackTrace();
        exitCode = 1;
      }
      else {
        System.err.println(e.getLocalizedMessage());
        // After an argument error the message is followed by the short usage text.
        System.err.println(pkgCLI.usage(true));
        exitCode = 1;
      }
    }
    catch (VgnException e) {
      if (debugging) {
        e.printStackTrace();
        exitCode = 1;
      }
      else {
        System.err.print(e.getLocalizedMessage());
				// The underlying cause, if any, is appended in brackets on the same line as the
				// main message.
				Throwable t = e.getCausedByException();
        if (t != null)
					System.err.print(" [" + t.getLocalizedMessage() + "]");
	      System.err.println();
        exitCode = 1;
      }
    }
    catch (Exception e) {
      if (debugging) {
        e.printStackTrace();
        exitCode = 1;
      }
      else {
        System.err.println(e.getLocalizedMessage());
        exitCode = 1;
      }
    }
    finally {
      // Runs before System.exit, which would otherwise end the process with log text still
      // unwritten in the buffer.
      pkgCLI.cleanup();
    }
    System.exit(exitCode);
  }

  private void processArgs(String[] argv)
    throws ApplicationException, IllegalArgumentException, IOException
  {
		opts_.processArgs(argv);
    // The log file can only be opened after parsing, because its path comes from the options.
    if (opts_.hasLogFile())
      logWr_ = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
				opts_.getLogFile()), "UTF-8"));
  }

  private int doActions()
    throws AuthnException, ApplicationException, ValidationException,
      IOException, ParserConfigurationException, SAXException
  {
    // Sub-action 0 means none was given, so the main action decides: 1 exports, 2 imports, and any
    // other value falls through to return 0.
    switch (opts_.getSubAction()) {
    
      // Sentinel value for 'no subAction', so check mainAction...
      case 0:
        switch (opts_.getMainAction()) {
        
          case 1:
            return doExport();

          case 2:
            return doImport();
        }
        break;
      
      case 3:
        System.out.println(usage(false));
        break;
      
      case 4:
        System.out.println(VersionInfo.getInstance().getFullPatchVersion());
        break;
      
      case 5:
        doSurvey();
        break;
    }
    return 0;
  }
	
	private void logIn()
    throws AuthnException, IOException
	{
		if (loggedIn_)
			return;

    /*
     * Parse host and :port.
     */
    String tmpHost = null;
    // Default port when none is given. For "srv:7001" host is "srv" and port "7001"; "srv:" keeps
    // 27100; "srv" or ":7001" has no colon at index 1 or later, so host stays null and port stays
    // 27100.
    String tmpPort = "27100";
    String hostPort = opts_.getHostPort();
		int i = hostPort.indexOf(":");
		if (i > 0) {
      tmpHost = hostPort.substring(0, i);
      if (hostPort.length() > i + 1)
        tmpPort = hostPort.substring(i + 1);
		}

    String userName = opts_.getUserName();

    log(ImportExportCLIMsg.INF_LOGIN,
      new Object[] {userName, hostPort, opts_.getPkgFile()}, true);

    /*
     * Populate an auth struct with Weblogic via t3.
     */
    AuthnBundle authnBun = new AuthnBundle();
    authnBun.setFactory(JNDI_FACTORY_WEBLOGIC);
    authnBun.setProtocol(WL_PROTOCOL);
    authnBun.setHost(tmpHost);
    authnBun.setPort(tmpPort);
    authnBun.setUsername(userName);
    authnBun.setPassword(opts_.getPassword());

    /*
     * Login.
     */
		LoginMgr loginMgr = new LoginMgr();
    try {
      loginMgr.login(authnBun);
			// Set after login returns, so a failed login leaves the flag false.
			loggedIn_ = true;
    }
    catch (AuthnException e) {
			// A generic message is logged, then the exception is rethrown so main prints its
			// details and exits with 1.
			log(ImportExportCLIMsg.ERR_GENERIC_MSG, null, true);
      throw e;
    }

    log(ImportExportCLIMsg.INF_DONE, null, true);	
	}

  private int doExport()
    throws AuthnException, ApplicationException, ValidationException,
      IOException, ParserConfigurationException, SAXException
  {
		logIn();

		String pkgFile = opts_.getPkgFile();
    log(ImportExportCLIMsg.INF_EXPORT, new Object[] {pkgFile}, true);

    /*
     * Create a manifest.
     */
    PkgManifest pm = new PkgManifest();
    // Picks one source in order: a manifest file, else an id, else a type and name pair; if none
    // is set the manifest stays empty.
    if (opts_.hasPkgManifest())
      pm.read(new File(opts_.getPkgManifest()), true);
    else if (opts_.hasVcmId())
      pm.addToImports(opts_.getVcmId(), null);
    else if (opts_.hasObjectType() && opts_.hasObjectName())
      pm.addToImports(opts_.getObjectType(), opts_.getObjectName(), null);

    ImportExportOps ieOps = new ImportExportOps();
    int chunkSize = opts_.getChunkSize();
    int chunk = 0;
    int tally = 0;
    int total = 0;
    try {
      total = ieOps.startExport(pm,
        pkgFile, (ExportPkgControl)opts_.getControl(), opts_.getDescription());
    }
    catch (ApplicationException e) {
      // A naming error gets an extra generic message; every ApplicationException is rethrown.
      if (e.getErrorCode().equals(ASErrorCode.NAMING_ERROR))
        log(ImportExportCLIMsg.ERR_GENERIC_MSG, null, true);
      throw e;
    }
    
    /*
     * Process in chunks, reporting progress to the user.
     */
    while ((chunk = ieOps.continueExport(chunkSize)) > 0) {
      tally += chunk;
      System.out.println(ImportExportCLIMsg.getMsgObject(
        ImportExportCLIMsg.INF_PROCESSED,
        new Integer(tally), new Integer(total)).localize());
    }

    ImportExportResult ier = ieOps.finishExport();
		logTotals(ier);
    // This tally becomes the process exit code after main adds one to a positive value.
    return ier.getTally(0);
  }

  private int doImport()
    throws AuthnException, ApplicationException, ValidationException,
      IOException
  {
		logIn();

		String pkgFile = opts_.getPkgFile();
    log(ImportExportCLIMsg.INF_IMPORT, new Object[] {pkgFile}, true);

    PkgFile pf = new PkgFile(pkgFile, true);
    ImportExportOps ieOps = new ImportExportOps();
    int chunkSize = opts_.getChunkSize();
    int chunk = 0;
    int tally = 0;
    int total = 0;
    try {
      // The cast assumes the options built an import control when the main action is import.
      total = ieOps.startImport(pf, (ImportPkgControl)opts_.getControl());
    }
    catch (ApplicationException e) {
      if (e.getErrorCode().equals(ASErrorCode.NAMING_ERROR))
        log(ImportExportCLIMsg.ERR_GENERIC_MSG, null, true);
      throw e;
    }
    while ((chunk = ieOps.continueImport(chunkSize)) > 0) {
      tally += chunk;
      System.out.println(ImportExportCLIMsg.getMsgObject(
        ImportExportCLIMsg.INF_PROCESSED,
        new Integer(tally), new Integer(total)).localize());
    }

    ImportExportResult ier = ieOps.finishImport();
		logTotals(ier);
    return ier.getTally(0);
  }

	private void logTotals(ImportExportResult ier)
		throws IOException
	{
    // The boolean selects one of two tally groups and the number an index; the index 0 counts are
    // kept as ints to pick the status message below.
    int impFInt = ier.getTally(true, 0);
    int delFInt = ier.getTally(false, 0);
    String impS = Integer.toString(
      ier.getTally(true, 2));
    String impI = Integer.toString(
      ier.getTally(true, 1));
    String impF = Integer.toString(impFInt);
    String delS = Integer.toString(
      ier.getTally(false, 2));
    String delI = Integer.toString(
      ier.getTally(false, 1));
    String delF = Integer.toString(delFInt);
    String tot = Integer.toString(ier.getTotalTally());

    // Policy 0 reports done only when both index 0 tallies are zero, otherwise stopped; policy 1
    // always reports done; any other policy logs no status line.
    switch (opts_.getControl().getErrorPolicy()) {

      case 0:
        if (impFInt == 0 && delFInt == 0)
          log(ImportExportCLIMsg.INF_DONE, null, true);
        else
          log(ImportExportCLIMsg.INF_STOPPED, null, true);
        break;

      case 1:
        log(ImportExportCLIMsg.INF_DONE, null, true);
        break;
    }

		// The full result goes to the log file when there is one, otherwise to stdout.
		Writer w = logWr_ != null ? logWr_ : stdoutWr_;
    w.write("\n");
    ier.write(w);
    w.write("\n");

    log(ImportExportCLIMsg.INF_TOTALS, new Object[] {
			impS, impI, impF, delS, delI, delF, tot}, true);

		// ier.write only fills the buffered writer, so the flush is needed for the result to
		// appear.
		flushLog();
	}

  private void doSurvey()
    throws ApplicationException, ValidationException, IOException
  {
		// The survey goes to the log file if one is open, else to stdout, and is flushed because
		// both writers buffer.
		Writer w = logWr_ != null ? logWr_ : stdoutWr_;
    PkgFile pf = new PkgFile(opts_.getPkgFile(), true);
    pf.survey(w);
		w.flush();
  }

	/**
	 * Without the flag, a message reaches stdout only when no log file is open.
	 */
	private void log(String key, Object[] params)
		throws IOException
	{
		log(key, params, false);
	}
	
	private void log(String key, Object[] params, boolean toStdout)
		throws IOException
	{
    String msg = ImportExportCLIMsg.getMsgObject(key, params).localize();
    // Log lines take the form "[date]message" with no space between them.
    if (logWr_ != null) {
      logWr_.write("[");
      logWr_.write(new Date().toString());
      logWr_.write("]");
      logWr_.write(msg);
      logWr_.write('\n');
    }
	if (logWr_ == null || toStdout) {
      stdoutWr_.write(msg);
      stdoutWr_.write('\n');
      // Flushed per message so that these lines stay in order with the progress lines that
      // doExport and doImport print directly through System.out.
      stdoutWr_.flush();
    }
	}

	private void flushLog()
		throws IOException
	{
		if (logWr_ != null)
			logWr_.flush();
		stdoutWr_.flush();
	}

  private String usage(boolean shortUsage)
  {
    return shortUsage ? opts_.usageShort() : opts_.usageLong();
  }
}
