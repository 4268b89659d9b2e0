/*
 * Lists or changes the access control list (ACL) and authorized group list (AGL) of a VCM project,
 * site, channel or single content item/static file, optionally walking into contained items and
 * sub-containers. main runs processArgs, which fills the static fields from flags, then
 * preProcess, which logs in, checks the caller's administrator capabilities and looks up the base
 * object, then midProcess, which prints a listing or calls propagateAGL or propagateACL, and
 * finally postProcess, which closes the log and resets the fields. The compute methods derive the
 * new ACL or AGL from the current one and the parsed operation, and the propagate methods write it
 * and recurse. Every method shares the static fields, and the synchronized updateAGLOrACL turns
 * its parameters back into flags for main. When -I names a non-empty file, processGUIDFile
 * re-enters updateAGLOrACL once per GUID line while keeping the outer session and log open.
 */
package com.garderen.as.apps.authz;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.authn.AuthnBundle;
import com.garderen.authn.AuthnException;
import com.garderen.authn.LoginMgr;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.javabean.Authz;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.VersionInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Tool to manipulate the TOP level AGL and ACL for Projects, Sites,
 * Channels, and CI/SFs.  Use the usage() output to see what is
 * available.
 */
public class AuthzTool {

  /* Mode constants */
  public static final int		MODE_NONE = 0;
  /**
   * Mode values choose which kind of base object preProcess looks up; they correspond to -P, -S,
   * -C and -I and are the values callers pass as the mode argument of updateAGLOrACL.
   */
  public static final int		MODE_PROJECT = 1;
  public static final int		MODE_SITE = 2;
  public static final int		MODE_CHANNEL = 3;
  public static final int		MODE_ITEM = 4;

  /* Operation constants */
  public static final int		OP_NONE = 0;
  /**
   * Operation values correspond to -l, -a, -r, -s, -g and -d; because each flag simply overwrites
   * _operation, the last operation flag on the command line is the one used.
   */
  public static final int		OP_LIST = 1;
  public static final int		OP_ADD = 2;
  public static final int		OP_REMOVE = 3;
  public static final int		OP_SET = 4;
  public static final int		OP_GRANT = 5;
  public static final int		OP_DENY = 6;

  /* Target constants */
  public static final int		TARGET_NONE = 0;
  /**
   * Target values correspond to -A, -U and -G; authorized group targets are handled by the AGL
   * methods, user and group targets by the ACL methods.
   */
  public static final int		TARGET_AUTHGROUP = 1;
  public static final int		TARGET_USER = 2;
  public static final int		TARGET_GROUP = 3;

  /* View for getting information from finder results */
  public static final RequestParameters	_rptro = RequestParameters.getImmutableInstanceTopRelationOnly();

  /* Simple date format for logging */
  private static final SimpleDateFormat _sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss,SSS");

  /* Variables set during argument processing */
  private static String			_user = null;
  /**
   * Credentials and connection details; processArgs fails if any of the four is still null after
   * parsing, and postProcess clears them after each outer run.
   */
  private static String			_password = null;
  private static String			_host = null;
  private static String			_port = null;
  /**
   * Mode, operation and target start at their NONE values and processArgs rejects the run unless
   * mode and operation are set and a target is set for every operation except list.
   */
  private static int			_mode = MODE_NONE;
  private static int			_operation = OP_NONE;
  private static int			_target = TARGET_NONE;
  private static String			_path = null;		// Project/Site/Channel path
  private static String			_guid = null;		// CI/SF GUID
  private static String[]		_names = null;
  private static String			_capabilityapp = null;
  private static String			_capabilityname = null;
  /**
   * Set together by -i, -ii or -iii, each of which assigns both booleans, so only the last of
   * these flags counts.
   */
  private static boolean		_recurseItems = false;
  private static boolean                _recurseContainers = false;
  /**
   * Incremented once for each container or item whose ACL or AGL was written; postProcess does not
   * reset them while a stay run is active, so nested per-GUID runs add to the outer totals
   * reported in the result string.
   */
  private static int			_containersRecursed = 0;
  /**
   * Milliseconds passed to sleep() after each write; zero or negative means no pause.
   */
  private static int			_sleepms = 0;
  private static int			_itemsRecursed = 0;

  /* Variables base objects */
  private static Project		_project = null;
  /**
   * Set directly in site mode; in channel mode the search assigns it for each candidate and breaks
   * right after a match, so it ends up holding the matched channel's site.
   */
  private static Site			_site = null;
  private static Channel		_channel = null;
  /**
   * Base managed object for site, channel and item modes; project mode leaves it null and works
   * through _project instead.
   */
  private static ManagedObject		_mo = null;
  private static ManagedObjectRef	_moref = null;
  /**
   * VCM reference of the base object, used when writing its ACL or AGL in site and item modes and
   * when printing its id in listings.
   */
  private static ManagedObjectVCMRef	_movref = null;

  /* System capabilities */
  private static Capability[]		_sysCaps = null;

  /* Mandatory Authorized group capability */
  private static final Capability	_agcap = new Capability("AUTH", "DELEGATE_TO_ROLE");

  /* Logging variables and methods */
  private static String			_logfilepath = null;
  /**
   * Opened in append mode by processArgs when -L is given; while it is null every log call is a
   * no-op.
   */
  private static FileWriter		_logfile = null;

  /* Recursion level */
  private static int			_level = 0;		// Recursion level
  private static boolean		_raw = false;		// Show authorized group capability entries on listings

  /* "Stay" variables and methods */
  private static boolean		_stayflag = false;	// Re-run after processing a GUID from file
  /**
   * Set before the nested runs start so that their own preProcess calls skip processGUIDFile
   * instead of re-reading the file.
   */
  private static boolean		_staydone = false;	// Whether stayflag recursion occurred in this execution
  private static File			_stayfile = null;	// Stay file for input and output

  /* 7.6 flag */
  private static boolean		_ispre76 = false;	// True if version is VCM 7.3, 7.4, or 7.5

  /* Data structures used to support API method */
  private static boolean		_connected = false;
  /**
   * While true, console output is redirected to the log, and midProcess avoids logging the result
   * line a second time.
   */
  private static boolean		_calledfromapi = false;
  /**
   * Holds the success flag and the "Modified containers ... items ..." summary of the last change
   * operation; updateAGLOrACL copies it out and resets it to false and an empty string.
   */
  private static Object[]		_apiresult = { new Boolean(false), new String() };

  /**
   * Log the given string.  May not have effect if no log file
   * was specified on the command line.
   */
  private static void log(String msg) {
    // With no log file open the message is dropped silently.
    if (_logfile != null) {
      // Each line is prefixed with a millisecond timestamp, for example "2001/02/03 04:05:06,789
      // Done".
      msg = _sdf.format(new Date()) + " " + msg + "\n";
      try {
	_logfile.write(msg, 0, msg.length());
	// Flushing after every line keeps the file current even if the process stops midway.
	_logfile.flush();
      }
      catch (IOException ioe) {
	// A write failure is reported on standard output and otherwise ignored, so logging never stops
	// the operation.
	System.out.println("Could not write \"" + msg + "\" to log file: " + ioe);
      }
    }
  }

  /**
   * Log a list of strings with a heading.  May not have effect if
   * no log file was specified on the command line.
   */
  private static void log(String msg, String[] s) {
    // Joins the entries with commas after the heading, for example heading "Old AGL" with
    // {"g1","g2"} gives "Old AGL: g1,g2"; an empty array gives just the heading.
    StringBuffer sb = new StringBuffer(msg + ": ");
    for (int i=0; i<s.length; i++) {
      if (i>0) {
	sb.append(",");
      }
      sb.append(s[i]);
    }
    log(sb.toString());
  }

  /**
   * Log an ACL with a heading.  May not have effect if no log file
   * was specified on the command line.
   */
  private static void log(String msg, AccessControlList acl) {
    // Each entry becomes the agent name and "#", then its granted capabilities tagged "(g)" joined
    // by "#", then its revoked ones tagged "(r)"; entries are separated by commas.
    StringBuffer sb = new StringBuffer(msg + ": ");
    AccessControlEntry[] acle = acl.getEntries();
    for (int i=0; i<acle.length; i++) {
      if (i>0) {
	sb.append(",");
      }
      AuthzAgent aa = acle[i].getAgent();
      Capability[] gcs = acle[i].getGrantedCapabilities();
      Capability[] rcs = acle[i].getRevokedCapabilities();
      sb.append(aa.getName() + "#");
      for (int j=0; j<gcs.length; j++) {
	if (j>0) {
	  sb.append("#");
	}
	sb.append(gcs[j].toString() + "(g)");
      }
      for (int j=0; j<rcs.length; j++) {
	if (j>0) {
	  sb.append("#");
	}
	sb.append(rcs[j].toString() + "(r)");
      }
    }
    log(sb.toString());
  }

  /**
   * Write a string to the log file or to the console, depending
   * on whether there is an active API call.
   */
  private static void console(String msg) {
    // During an updateAGLOrACL call messages go to the log instead of standard output, so they
    // vanish when no log file was given.
    if (_calledfromapi) {
      log(msg);
    }
    else {
      System.out.println(msg);
    }
  }

  /**
   * Sleep for the amount of time specified with -sm on the command line.
   */
  private static void sleep() {
    // A zero or negative setting skips the pause; an interruption just ends the pause early.
    if (_sleepms > 0) {
      try {
	Thread.sleep(_sleepms);
      }
      catch (InterruptedException ie) {
      }
    }
  }

  /**
   * Main method.  Arguments are delivered to processArgs, and
   * then preProcess.midProcess, and postProcess are executed
   * successively until some errors "fall through" to postProcess.
   * Note that the simpler updateAGLOrACL method can be called
   * instead, with the same behavior as the main method.
   */
  public static void main(String[] args) {
    // A false result from processArgs means missing or invalid arguments, so usage is printed; a
    // false result from preProcess skips midProcess. postProcess is called on both branches.
    if (processArgs(args)) {
      if (preProcess()) {
	midProcess();
      }
    }
    else {
      usage();
    }
    postProcess();
  }

  /**
   * Print usage information to the console.
   */
  private static void usage() {
    // Printed through console, so when called via updateAGLOrACL the usage text goes to the log
    // file rather than the terminal.
    console("");
    console("AuthzTool -u user -p pw -h host:port { -P project-path | -S site-name | -C channel-path | -I guid } { -l | { -a | -r | -s | -g capability | -d capability } { -A | -U | -G } name[,name...] [ -i | -ii | -iii ] } [ -sm millis ] [ -L logfile ]");
    console("");
    console("    -u  VCM administrator login");
    console("    -p  VCM password");
    console("    -h  VCM host:port");
    console("    -P  Project mode; requires absolute project path (not including /Content prefix)");
    console("    -S  Site mode; requires site name");
    console("    -C  Channel mode; requires absolute channel path (not including /Sites prefix)");
    console("    -I  Item mode; requires CI/SF GUID or file name (see notes)");
    console("    -l  List operation");
    console("    -a  Add operation; requires target");
    console("    -r  Remove operation; requires target");
    console("    -s  Set operation; requires target");
    console("    -g  Grant operation; requires one capability name");
    console("    -d  Deny operation; requires one capability name");
    console("    -A  Authorized Group target; requires one or more group name (comma separated)");
    console("    -U  User target; requires one or more user name (comma separated)");
    console("    -G  Group target; requires one or more group name (comma separated)");
    console("    -i  Perform operation on container's items as well.");
    console("   -ii  Perform operation on container's sub-containers as well.");
    console("  -iii  Perform operation on container's items and sub-containers as well.");
    console("   -sm  Sleep milliseconds between recursion operations; requires number");
    console("    -L  Log file; reguires name");
    console("");
    console("  Syntax Exceptions:");
    console("        The -A flag cannot be used with the -g or -d flags.");
    console("        The -g and -d flags can only specify one target name.");
    console("        The -s flag cannot be used with the -U and -G flags.");
    console("        The -i flag cannot be used with the -S flag.");
    console("");
    console("  Notes:");
    console("        Due to the overlapping organizational metaphors provided by the");
    console("        project and site/channel hierarchies, operating on one hierarchy's");
    console("        items and sub-containers can have unintended consequences on items");
    console("        and subcontainers of the other.");
    console("");
    console("        Operating on items or sub-containers of project or site/channel");
    console("        hierarchies that are large (contain many items) and/or deep");
    console("        (having many levels of sub-containers) can take a long time and");
    console("        cause performance issues for other VCM clients.");
    console("");
    console("        The -I flag can also accept a file name.  The file can contain a");
    console("        list of CI/SF GUIDs, one per line.  Alternately, the file can");
    console("        contain a single project GUID; in this case the file will be");
    console("        rewritten with all of the CI/SF GUIDs contained by the project.");
    console("");
    console("        Due to a problem in the underlying API, it is not possible to remove");
    console("        the last authorized group from a project.");
    console("");
    console("  Example 1: Adding two authorized groups to a channel");
    console("");
    console("        java -cp <cp> com.garderen.authz.apps.AuthzTool -u <u> -p <p> -h <h:p> -C /site-name/some/channel/path -a -A group-name-1,group-name-2");
    console("");
    console("  Example 2: Granting a capability to a project user");
    console("");
    console("        java -cp <cp> com.garderen.authz.apps.AuthzTool -u <u> -p <p> -h <h:p> -P /some/project/path -g VCM:PROJECT_READ -U user-name");
    console("");
  }

  /**
   * Process the command line arguments to build the execution context.
   * Perform basic validation of arguments.  Direct output to the log
   * file, if one was specified.
   */
  private static boolean processArgs(String[] args) {
    // Stay flag
    if (_stayflag) {
      // "Replace" the -I argument with a specific CI/SF GUID
      // so that processing continues normally for a loop
      for (int i=0; i<args.length; i++) {
	// In a stay run every other field still holds the outer run's parsed values, so only the GUID
	// that follows -I is taken from the rebuilt argument list.
	if (args[i].equals("-I") && i<args.length-1) {
	  _guid = args[i+1];
	}
      }
      // Returning early skips parsing and validation entirely; for example the recursion flags
      // that processGUIDFile passes to updateAGLOrACL have no effect, and the outer run's settings
      // apply.
      return true;
    }
    // Arguments expected
    if (args != null && args.length >=  9) {
      // Nine tokens is the smallest complete command: -u, -p and -h with their values, a mode flag
      // with its value, and -l.
      StringBuffer sb = new StringBuffer();
      for (int i=0; i<args.length; i++) {
	// Sanitize
	if (i>0 && args[i-1].equals("-p")) {
	  // The token after -p is replaced with asterisks so the password never reaches the logged
	  // argument line.
	  sb.append("******** ");
	}
	else {
	  sb.append(args[i] + " ");
	}
	// Get log file name
	if (args[i].equals("-L") && i<args.length-1) {
	  // The log path is found in this first pass so the log can be opened before the masked
	  // argument line is written.
	  _logfilepath = args[i+1];
	}
      }
      // Set up logging
      if (_logfilepath != null) {
	try {
	  // Opening with append true keeps earlier runs' lines in the same file.
	  _logfile = new FileWriter(_logfilepath, true);
	  log("Logging initialized");
	}
	catch (IOException ioe) {
	  System.out.println("Could not initialize logging: " + ioe);
	  // Failing to open the log makes processArgs return false, so main prints usage and does no
	  // work.
	  return false;
	}
      }
      // Sanitized command line
      log("Arguments: " + sb.toString());
      // Parsing
      for (int i=0; i<args.length; i++) {
	// Flags that take a value are honoured only when another token follows; a flag given twice
	// keeps its last value.
	if (args[i].equals("-u") && i<args.length-1) {
	  _user = args[i+1];
	}
	else if (args[i].equals("-p") && i<args.length-1) {
	  _password = args[i+1];
	}
	else if (args[i].equals("-h") && i<args.length-1) {
	  // Splits on ":", so "vcmhost:27110" gives host "vcmhost" and port "27110"; tokens after the
	  // second are ignored, and with no colon _port stays null and validation fails.
	  StringTokenizer st = new StringTokenizer(args[i+1], ":");
	  int j = 0;
	  while (st.hasMoreTokens()) {
	    if (j==0) {
	      _host = st.nextToken();
	    }
	    else if (j==1) {
	      _port = st.nextToken();
	    }
	    j++;
	  }
	}
	else if (args[i].equals("-P") && i<args.length-1) {
	  // Mode flags all write _path (or _guid for -I), so the last mode flag decides both the mode
	  // and the path used.
	  _mode = MODE_PROJECT;
	  _path = args[i+1];
	}
	else if (args[i].equals("-S") && i<args.length-1) {
	  _mode = MODE_SITE;
	  _path = args[i+1];
	}
	else if (args[i].equals("-C") && i<args.length-1) {
	  _mode = MODE_CHANNEL;
	  _path = args[i+1];
	}
	else if (args[i].equals("-I") && i<args.length-1) {
	  _mode = MODE_ITEM;
	  // verify all GUIDs at the end during preProcess
	  _guid = args[i+1];
	  if (!_stayflag) {
	    // The -I value is first tried as a file path; stay mode is only considered on the outer
	    // run, never inside a nested one.
	    _stayfile = new File(_guid);
	    // A regular file with at least one byte turns on stay mode and the value is then processed
	    // by processGUIDFile; otherwise the value is treated as a GUID and _stayfile is cleared.
	    if (_stayfile.isFile() && _stayfile.length() > 0) {
	      _stayflag = true;
	    }
	    else {
	      _stayfile = null;
	    }
	  }
	}
	else if (args[i].equals("-l")) {
	  _operation = OP_LIST;
	}
	else if (args[i].equals("-a")) {
	  _operation = OP_ADD;
	}
	else if (args[i].equals("-r")) {
	  _operation = OP_REMOVE;
	}
	else if (args[i].equals("-s")) {
	  _operation = OP_SET;
	}
	else if (args[i].equals("-g") && i<args.length-1) {
	  _operation = OP_GRANT;
	  // Splits an application:name pair, so "VCM:PROJECT_READ" gives application "VCM" and name
	  // "PROJECT_READ"; without a colon the name stays null and preProcess later reports an
	  // invalid capability.
	  StringTokenizer st = new StringTokenizer(args[i+1], ":");
	  int j = 0;
	  while (st.hasMoreTokens()) {
	    if (j==0) {
	      _capabilityapp = st.nextToken();
	    }
	    else if (j==1) {
	      _capabilityname = st.nextToken();
	    }
	    j++;
	  }
	}
	else if (args[i].equals("-d") && i<args.length-1) {
	  _operation = OP_DENY;
	  StringTokenizer st = new StringTokenizer(args[i+1], ":");
	  int j = 0;
	  while (st.hasMoreTokens()) {
	    if (j==0) {
	      _capabilityapp = st.nextToken();
	    }
	    else if (j==1) {
	      _capabilityname = st.nextToken();
	    }
	    j++;
	  }
	}
	else if (args[i].equals("-A") && i<args.length-1) {
	  _target = TARGET_AUTHGROUP;
	  // Splits on commas; StringTokenizer skips empty tokens, so "g1,,g2" yields the two names g1
	  // and g2.
	  StringTokenizer st = new StringTokenizer(args[i+1], ",");
	  _names = new String[st.countTokens()];
	  int j = 0;
	  while (st.hasMoreTokens()) {
	    _names[j] = st.nextToken();
	    j++;
	  }
	}
	else if (args[i].equals("-U") && i<args.length-1) {
	  _target = TARGET_USER;
	  StringTokenizer st = new StringTokenizer(args[i+1], ",");
	  _names = new String[st.countTokens()];
	  int j = 0;
	  while (st.hasMoreTokens()) {
	    _names[j] = st.nextToken();
	    j++;
	  }
	}
	else if (args[i].equals("-G") && i<args.length-1) {
	  _target = TARGET_GROUP;
	  StringTokenizer st = new StringTokenizer(args[i+1], ",");
	  _names = new String[st.countTokens()];
	  int j = 0;
	  while (st.hasMoreTokens()) {
	    _names[j] = st.nextToken();
	    j++;
	  }
	}
	else if (args[i].equals("-i")) {
	  // Each recursion flag assigns both booleans, so for example "-iii -i" ends with items only.
	  _recurseItems = true;
	  _recurseContainers = false;
	}
	else if (args[i].equals("-ii")) {
	  _recurseItems = false;
	  _recurseContainers = true;
	}
	else if (args[i].equals("-iii")) {
	  _recurseItems = true;
	  _recurseContainers = true;
	}
	else if (args[i].equals("-sm") && i<args.length-1) {
	  try {
	    // A non-numeric value is logged and fails argument processing, which leads to the usage
	    // text.
	    _sleepms = Integer.parseInt(args[i+1]);
	  }
	  catch (NumberFormatException nfe) {
	    log("Could not parse " + args[i+1] + " to int");
	    return false;
	  }
	}
	else if (args[i].equals("-raw")) {
	  // Not described by usage; makes list output include entries and capabilities that only carry
	  // the authorized group capability.
	  _raw = true;
	}
      }
      // Validate attribute arguments
      if (_user == null || _password == null | _host == null | _port == null) {
	// All four connection values are required; missing any of them returns false without a
	// message, and main then prints usage.
	return false;
      }
      // Validate syntax requirements
      if (_mode != MODE_NONE && _operation != OP_NONE && (_target != TARGET_NONE || _operation == OP_LIST)) {
	// Ok
      }
      else {
	// Listing needs only a mode; every other operation also needs a -A, -U or -G target.
	console("No mode, operation, or target specified");
	return false;
      }
      // The rules are checked in order and only the first one broken is reported.
      if ((_operation == OP_GRANT || _operation == OP_DENY) && _target == TARGET_AUTHGROUP) {
	console("The -A flag cannot be used with the -g or -d flags");
	return false;
      }
      else if ((_operation == OP_GRANT || _operation == OP_DENY) && _names.length != 1) {
	console("The -g and -d flags can only specify one target name");
	return false;
      }
      else if (_operation == OP_SET && (_target == TARGET_USER || _target == TARGET_GROUP)) {
	console("The -s flag cannot be used with the -U or -G flags");
	return false;
      }
      else if (_mode == MODE_SITE && _recurseItems) {
	// This also rejects -iii with -S, since -iii sets _recurseItems; site propagation only
	// descends into channels.
	console("The -i flag cannot be used with the -S flag");
	return false;
      }
      log("Arguments are valid");
      return true;
    }
    return false;
  }

  /**
   * Do important pre-processing.  First verify version
   * for 7.6 compatibility.  Second establish a connection
   * to VCM.  Third retrieve system capabilities and verify
   * _user is a system administrator.  Fourth "verify" the
   * VCM version by retrieving the root projects.  Fifth
   * find and store base object for operation.  Finally,
   * return a flag indicating success or not.  Note that
   * failure here will "fall through" to postProcess.
   */
  private static boolean preProcess() {
    // First verify version
    if (!_connected) {
      // Login, the capability check and the version probe run once per call. Nested stay runs
      // reuse that call's session.
      VersionInfo vi = VersionInfo.getInstance();
      // The version probe, login and capability checks run only when no session exists yet; nested
      // stay runs find _connected true and skip straight to the base object lookup.
      String fv = vi.getFullVersion();
      log("API version: " + fv);
      // indexOf equal to 0 means the version string starts with that prefix, so a version
      // beginning "7.5" sets _ispre76 and later status handling commits static files explicitly.
      if (fv.indexOf("7.3") == 0 || fv.indexOf("7.4") == 0 || fv.indexOf("7.5") == 0) {
	_ispre76 = true;
      }
      // Second establish connection to VCM
      log("Connecting to VCM...");
      // A failed login is reported and ends preProcess, so midProcess never runs.
      AuthnBundle ab = new AuthnBundle();
      ab.setUsername(_user);
      ab.setPassword(_password);
      ab.setHost(_host);
      ab.setPort(_port);
      LoginMgr lm = new LoginMgr();
      try {
	lm.login(ab);
      }
      catch (AuthnException ae) {
	console("Cannot login to VCM: " + ae);
	return false;
      }
      log("...connected");
      // Third retrieve system capabilities for current user
      try {
	log("Validating specified user");
	Authz a = new Authz();
	// The login user must hold both the AUTH and VCM ADMINISTRATOR capabilities; each match adds
	// one to capcount.
	Capability[] cs = a.getCapabilitiesForCurrentUser();
	int capcount = 0;
	for (int i=0; i<cs.length; i++) {
	  if (cs[i].getApplicationName().equals("AUTH") && cs[i].getName().equals("ADMINISTRATOR")) {
	    capcount++;
	  }
	  else if (cs[i].getApplicationName().equals("VCM") && cs[i].getName().equals("ADMINISTRATOR")) {
	    capcount++;
	  }
	}
	// Exactly two matches are required, one from each application in the normal case.
	if (capcount != 2) {
	  console("User " + _user + " does not have proper capabilities to manage ACLs and AGLs");
	  return false;
	}
	// Save system capabilities
	log("Getting system capabilities");
	// The full list of system capabilities is kept so that the -g or -d capability can be checked
	// against it below.
	_sysCaps = a.getCapabilities();
      }
      catch (Exception ee) {
	console("Could not get system capabilities: " + ee.toString());
	return false;
      }
      // Validate grant and deny capabilities
      if (_operation == OP_GRANT || _operation == OP_DENY) {
	boolean match = false;
	for (int i=0; i<_sysCaps.length; i++) {
	  // Both the application and the capability name must match one system capability; a
	  // capability given without a colon never matches because its name is null.
	  if (_sysCaps[i].getApplicationName().equals(_capabilityapp) && _sysCaps[i].getName().equals(_capabilityname)) {
	    match = true;
	    break;
	  }
	}
	if (!match) {
	  console("Invalid capability: " + _capabilityapp + ":" + _capabilityname);
	  return false;
	}
      }
      // Fourth verify VCM version
      PrintStream savedps = System.out;
      // Standard output is swapped out during the probe and the saved stream is put back on both
      // the failure and the success path.
      System.setOut(null);
      try {
	// Any exception from listing root projects is treated as a server this client version cannot
	// operate with.
	Project.getRootProjects();
      }
      catch (Exception ee) {
	log("Could not get root projects: " + ee);
	System.setOut(savedps);
	console("Cannot operate with VCM of different version");
	return false;
      }
      System.setOut(savedps);
      // Flag as connected
      _connected = true;
    }
    // Runs only once a session exists because it may look up a project or re-enter updateAGLOrACL;
    // its false result stops the outer run here, so that run performs no operation of its own.
    if (!processGUIDFile()) {
      return false;
    }
    // Fifth find and store base object
    log("Finding base objects");
    switch (_mode) {
    case MODE_PROJECT:
      try {
	// Project mode only fills _project; the managed object fields stay null.
	_project = Project.findProjectByPath(_path);
	if (_project != null) {
	  // Ok
	}
	else {
	  console("Could not find project with path " + _path);
	  return false;
	}
      }
      catch (ApplicationException ae) {
	console("Could not find project with path " + _path + ": " + ae);
	return false;
      }
      break;
    case MODE_SITE:
      try {
	_site = Site.findByName(_path);
	if (_site != null) {
	  // Ok
	  _moref = _site.getManagedObjectRef();
	  // The site's managed object and its VCM reference become the base for listing and for the
	  // site-level ACL or AGL write.
	  _mo = _moref.retrieveManagedObject();
	  _movref = _moref.asManagedObjectVCMRef();
	}
	else {
	  console("Could not find site with name " + _path);
	  return false;
	}
      }
      catch (ApplicationException ae) {
	console("Could not find site with name " + _path + ": " + ae);
	return false;
      }
      catch (ValidationException ve) {
	console("Could not find site with name " + _path + ": " + ve);
	return false;
      }
      catch (RemoteException re) {
	console("Could not find site with name " + _path + ": " + re);
	return false;
      }
      break;
    case MODE_CHANNEL:
      try {
	// "/mysite/news/local" splits into {"mysite","news","local"}: the first segment is the site
	// name and the rest is the channel path inside that site.
	StringTokenizer st = new StringTokenizer(_path, "/");
	String[] channelPath = new String[st.countTokens()];
	int idx = 0;
	while (st.hasMoreTokens()) {
	  channelPath[idx] = st.nextToken();
	  idx++;
	}
	// Channels are first searched by their last path segment, which can return many channels
	// across sites.
	IPagingList ipl = Channel.findByName(channelPath[channelPath.length-1]);
	// Results are read in pages of 10 channels.
	Iterator pageiter = ipl.pageIterator(10);
	pageloop:
	while (pageiter.hasNext()) {
	  List ll = (List)pageiter.next();
	  Iterator itemiter = ll.iterator();
	  while (itemiter.hasNext()) {
	    Channel candidate = (Channel)itemiter.next();
	    ChannelData cd = candidate.getData();
	    SiteRef sr = cd.getSiteRef();
	    _site = sr.getSite();
	    SiteData sd = _site.getData();
	    // A candidate is kept only if its site name equals the first path segment.
	    if (sd.getName().equals(channelPath[0])) {
	      // The breadcrumb must have one entry less than the split path and match it element by
	      // element, e.g. {"news","local"} against the segments after "mysite".
	      String[] bcp = candidate.getBreadcrumbNamePath(true);
	      if (bcp.length == channelPath.length-1) {
		boolean match = true;
		for (int i=0; i<bcp.length; i++) {
		  if (!bcp[i].equals(channelPath[i+1])) {
		    match = false;
		    break;
		  }
		}
		if (match) {
		  _channel = candidate;
		  break;
		}
	      }
	    }
	  }
	  if (_channel != null) {
	    // Ends the outer page loop as soon as the inner loop has found the channel.
	    break pageloop;
	  }
	}
	if (_channel == null) {
	  console("Could not find channel with path " + _path);
	  return false;
	}
	// Ok
	_moref = _channel.getManagedObjectRef();
	_mo = _moref.retrieveManagedObject();
	_movref = _moref.asManagedObjectVCMRef();
      }
      catch (ApplicationException ae) {
	console("Could not find channel with path " + _path + ": " + ae);
	return false;
      }
      catch (ValidationException ve) {
	console("Could not find channel with path " + _path + ": " + ve);
	return false;
      }
      catch (RemoteException re) {
	console("Could not find channel with path " + _path + ": " + re);
	return false;
      }
      break;
    case MODE_ITEM:
      try {
	// Lookup by GUID
	_mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(_guid));
	if (_mo != null) {
	  // Ok
	  _moref = _mo.getManagedObjectRef();
	  _movref = _moref.asManagedObjectVCMRef();
	}
	else {
	  console("Could not find item with GUID " + _guid);
	  return false;
	}
      }
      catch (ApplicationException ae) {
	console("Could not find item with GUID " + _guid + ": " + ae);
	return false;
      }
      catch (ValidationException ve) {
	console("Could not find item with GUID " + _guid + ": " + ve);
	return false;
      }
      catch (RemoteException re) {
	console("Could not find item with GUID " + _guid + ": " + re);
	return false;
      }
      break;
    }
    // Reaching here means the base object for the chosen mode was found.
    return true;
  }

  /**
   * Do the main processing.  This should be fairly self-explanatory,
   * with specific tips being:
   *   1) Use the AGL computeXXX methods and the propagateAGL method
   *      to manipulate the top-level AGL.
   *   2) Use the computeACL method and the propagateACL method to
   *      manipulate the ACL.
   *   3) Store results to the apiresult data structure for return via
   *      the public updateAGLOrACL method.
   */
  private static void midProcess() {
    // Listing reads the current state only and never sets _apiresult, so an updateAGLOrACL list
    // call returns false and an empty string.
    if (_operation == OP_LIST) {
      AccessControlList acl = new AccessControlList();
      String[] agl = new String[0];
      // Projects print their name and id from project data; the other modes print the managed
      // object's name and VCM id.
      if (_mode == MODE_PROJECT) {
	ProjectData pd = _project.getProjectData();
	console(pd.getName() + "  " + pd.getId().getId());
	acl = getACLFromProject(_project);
	agl = getAGLFromProject(_project);
      }
      else if (_mode == MODE_SITE || _mode == MODE_CHANNEL || _mode == MODE_ITEM) {
	try {
	  console(_mo.getName() + "  " + _movref.getId());
	  acl = getACLFromMO(_mo);
	  agl = getAGLFromMO(_mo);
	}
	catch (Exception ee) {
	  // A failure here is only logged, and the listing then prints its headings with no entries.
	  log("Could not get information from managed object: " + ee);
	}
      }
      console("");
      console("Authorized Groups");
      console("-----------------");
      // A TreeMap prints the groups sorted by name, and repeated names appear once.
      TreeMap gtm = new TreeMap();
      for (int i=0; i<agl.length; i++) {
	gtm.put(agl[i], agl[i]);
      }
      Iterator giter = gtm.values().iterator();
      while (giter.hasNext()) {
	console((String)giter.next());
      }
      gtm.clear();
      console("");
      console("Access Control List");
      console("-------------------");
      AccessControlEntry[] acle = acl.getEntries();
      for (int i=0; i<acle.length; i++) {
	// Keyed by agent name, so a user and a group with the same name share one line, with the later
	// entry kept.
	gtm.put(acle[i].getAgent().getName(), acle[i]);
      }
      giter = gtm.values().iterator();
      while (giter.hasNext()) {
	AccessControlEntry ace = (AccessControlEntry)giter.next();
	Capability[] cs = ace.getGrantedCapabilities();
	TreeMap ctm = new TreeMap();
	boolean match = false;
	for (int i=0; i<cs.length; i++) {
	  // An entry whose only granted capability is the authorized group capability is skipped
	  // entirely unless -raw was given, even if it has revoked capabilities.
	  if (cs.length == 1 && cs[0].equals(_agcap) && !_raw) {
	    // Suppress normal display
	    match = true;
	  }
	  else {
	    ctm.put(cs[i].toString(), cs[i]);
	  }
	}
	if (match) {
	  continue;
	}
	AuthzAgent aa = ace.getAgent();
	console(aa.getName() + " (" + (aa.isUser() ? "user" : "group") + ")");
	Iterator citer = ctm.values().iterator();
	while (citer.hasNext()) {
	  Capability cc = (Capability)citer.next();
	  // For entries that are shown, the authorized group capability itself is still hidden among
	  // the other granted capabilities unless -raw was given.
	  if (cc.equals(_agcap) && !_raw) {
	    // Suppress normal display
	  }
	  else {
	    console("  " + cc.getApplicationName() + ":" + cc.getName() + " (granted)");
	  }
	}
	ctm.clear();
	// Revoked capabilities are always printed, sorted by their string form.
	cs = ace.getRevokedCapabilities();
	for (int i=0; i<cs.length; i++) {
	  ctm.put(cs[i].toString(), cs[i]);
	}
	citer = ctm.values().iterator();
	while (citer.hasNext()) {
	  Capability cc = (Capability)citer.next();
	  console("  " + cc.getApplicationName() + ":" + cc.getName() + " (revoked)");
	}
      }
    }
    else if (_operation == OP_GRANT || _operation == OP_DENY) {
      // ACL only
      if (_target == TARGET_USER || _target == TARGET_GROUP) {
	// Grant and deny only apply to users and groups; processArgs already rejects -A with these
	// operations.
	boolean ret = propagateACL();
	_apiresult[0] = new Boolean(ret);
	String s = "Modified containers: " + _containersRecursed + " items: " + _itemsRecursed;
	_apiresult[1] = s;
	s = "Result: " + (ret ? "Success" : "Failure") + "  " + s;
	console(s);
	// During an API call console already wrote the line to the log, so it is logged here only for
	// command-line runs.
	if (!_calledfromapi) {
	  log(s);
	}
      }
    }
    else if (_operation == OP_ADD || _operation == OP_REMOVE) {
      // Add and remove route users and groups to the ACL path and authorized groups to the AGL
      // path.
      if (_target == TARGET_USER || _target == TARGET_GROUP) {
	boolean ret = propagateACL();
	_apiresult[0] = new Boolean(ret);
	String s = "Modified containers: " + _containersRecursed + " items: " + _itemsRecursed;
	_apiresult[1] = s;
	s = "Result: " + (ret ? "Success" : "Failure") + "  " + s;
	console(s);
	if (!_calledfromapi) {
	  log(s);
	}
      }
      // AGL linear and hierarchical
      else if (_target == TARGET_AUTHGROUP) {
	boolean ret = propagateAGL();
	_apiresult[0] = new Boolean(ret);
	String s = "Modified containers: " + _containersRecursed + " items: " + _itemsRecursed;
	_apiresult[1] = s;
	s = "Result: " + (ret ? "Success" : "Failure") + "  " + s;
	console(s);
	if (!_calledfromapi) {
	  log(s);
	}
      }
    }
    else if (_operation == OP_SET) {
      // AGL linear and hierarchical
      if (_target == TARGET_AUTHGROUP) {
	// Set is only for authorized groups; processArgs rejects -s with -U or -G.
	boolean ret = propagateAGL();
	_apiresult[0] = new Boolean(ret);
	String s = "Modified containers: " + _containersRecursed + " items: " + _itemsRecursed;
	_apiresult[1] = s;
	s = "Result: " + (ret ? "Success" : "Failure") + "  " + s;
	console(s);
	if (!_calledfromapi) {
	  log(s);
	}
      }
    }
  }

  /**
   * Do operating system and API resource cleanup, particularly
   * as related to the logging feature.  This method will "run"
   * even if preProcess fails.
   */
  private static void postProcess() {
    // Skip if stay flag is still set
    if (_stayflag) {
      // While stay mode is active this call belongs to a nested per-GUID run, so the log and
      // shared fields are left for the outer run to clean up.
      return;
    }
    // General cleanup for multiple runs during single vm lifetime
    log("Done");
    // The log is closed only after "Done" has been written to it.
    try {
      if (_logfile != null) {
	_logfile.close();
      }
    }
    catch (IOException ignore) {
    }
    // Reset so another call in the same JVM starts from defaults and logs in again. _ispre76 is
    // left set.
    _connected = false;
    // Clearing all parsed and looked-up state makes the next call in the same JVM log in again and
    // start from defaults.
    _user = null;
    _password = null;
    _host = null;
    _port = null;
    _mode = MODE_NONE;
    _operation = OP_NONE;
    _target = TARGET_NONE;
    _path = null;
    _guid = null;
    _names = null;
    _capabilityapp = null;
    _capabilityname = null;
    _recurseItems = false;
    _recurseContainers = false;
    _containersRecursed = 0;
    _itemsRecursed = 0;
    _project = null;
    _site = null;
    _channel = null;
    _mo = null;
    _moref = null;
    _movref = null;
    _sysCaps = null;
    _logfilepath = null;
    _logfile = null;
    _level = 0;
    _raw = false;
    _stayflag = false;
    _staydone = false;
    _stayfile = null;
  }

  /**
   * Optionally re-run the main processing for a list of GUIDs or
   * a single project GUID.  Return true to indicate a "fresh"
   * feed of argument attributes, false to not.
   */
  private static boolean processGUIDFile() {
    // True means the caller may go on and process the base object normally.
    boolean ret = true;
    // Only the outer stay run reads the file; nested runs see _staydone set and fall through with
    // true.
    if (_stayflag && !_staydone) {
      ret = false;
      // Set before the nested calls so their own preProcess skips this block.
      _staydone = true;
      try {
	BufferedReader br = new BufferedReader(new FileReader(_stayfile));
	String guid_s = null;
	// A file longer than 50 bytes is read as a list of item GUIDs, one per line; a shorter file is
	// read as a single project GUID.
	if (_stayfile.length() > 50) {
	  StringBuffer sb = new StringBuffer();
	  for (int i=0; _names != null && i<_names.length; i++) {
	    if (i>0) {
	      sb.append(",");
	    }
	    sb.append(_names[i]);
	  }
	  String names_s = sb.toString();
	  // Names and capability are rebuilt into updateAGLOrACL's string form; in stay mode
	  // processArgs only reads the GUID from them, so the outer parsed values are what actually
	  // apply.
	  String capability_s = _capabilityapp + ":" + _capabilityname;
	  while ((guid_s = br.readLine()) != null) {
	    log("Read GUID from file: " + guid_s);
	    // Each line re-enters the whole main sequence with that GUID in item mode, reusing the
	    // open session and log file.
	    updateAGLOrACL(_user, _password, _host, _port, _mode, guid_s, _operation, capability_s, _target, names_s, false, false, _sleepms, _logfilepath);
	  }
	}
	else {
	  // Only the first line is read in this branch.
	  guid_s = br.readLine();
	  log("Read GUID from file: " + guid_s);
	  if (guid_s != null) {
	    Project p = Project.findById(new ObjectId(guid_s));
	    // Lists the project's managed objects with the top-relation-only view.
	    IPagingList ipl = p.getManagedObjects(_rptro);
	    // The file is replaced with the GUIDs of the project's items, one per line, so a later run
	    // with the same -I file works through them; this run changes nothing.
	    _stayfile.delete();
	    BufferedWriter bw = new BufferedWriter(new FileWriter(_stayfile));
	    Iterator pageiter = ipl.pageIterator(10);
	    while (pageiter.hasNext()) {
	      List ll = (List)pageiter.next();
	      Iterator itemiter = ll.iterator();
	      while (itemiter.hasNext()) {
		ManagedObject mo = (ManagedObject)itemiter.next();
		String s = mo.getContentManagementId().getId();
		bw.write(s, 0, s.length());
		bw.newLine();
		bw.flush();
		log("Wrote GUID to file: " + s);
	      }
	    }
	  }
	}
      }
      catch (Exception ee) {
	// Any failure while reading, looking up or writing is only logged; false is still returned so
	// the outer run does no operation.
	log("Caught exception while processing GUID file: " + ee);
      }
      // Clearing the flag lets the outer postProcess do its full cleanup.
      _stayflag = false;
    }
    return ret;
  }

  /**
   * Get the ACL of a project.
   */
  private static AccessControlList getACLFromProject(Project p) {
    ProjectData pd = p.getProjectData();
    // Projects carry their ACL inside their project data rather than through ContentManagementOps.
    return pd.getAcl();
  }

  /**
   * Get the AGL of a project.
   */
  private static String[] getAGLFromProject(Project p) {
    AccessControlList acl = getACLFromProject(p);
    // A project's AGL is derived from its ACL entries rather than read separately.
    return getAGLFromACL(acl);
  }

  /**
   * Get the ACL of a managed object.
   */
  private static AccessControlList getACLFromMO(ManagedObject mo) throws ApplicationException, AuthorizationException, RemoteException {
    ManagedObjectRef moref = mo.getManagedObjectRef();
    ManagedObjectVCMRef movref = moref.asManagedObjectVCMRef();
    // The ACL of sites, channels and items is read through their VCM reference.
    return ContentManagementOps.getAcl(movref);
  }

  /**
   * Get the AGL of a managed object.
   */
  private static String[] getAGLFromMO(ManagedObject mo) throws ApplicationException, AuthorizationException, RemoteException {
    ManagedObjectRef moref = mo.getManagedObjectRef();
    ManagedObjectVCMRef movref = moref.asManagedObjectVCMRef();
    // Managed objects return their authorized groups directly as a name array.
    return ContentManagementOps.getAuthorizedGroups(movref);
  }

  /**
   * Get an AGL from a given ACL.
   */
  private static String[] getAGLFromACL(AccessControlList aclin) {
    // Collects, in ACL order, the name of each agent whose granted capabilities include the
    // authorized group capability.
    ArrayList al = new ArrayList();
    AccessControlEntry[] acle = aclin.getEntries();
    for (int i=0; i<acle.length; i++) {
      AuthzAgent aa = acle[i].getAgent();
      Capability[] gcs = acle[i].getGrantedCapabilities();
      for (int j=0; j<gcs.length; j++) {
	// The break adds each agent at most once even if the capability appears twice in its entry.
	if (gcs[j].equals(_agcap)) {
	  al.add(aa.getName());
	  break;
	}
      }
    }
    return (String[])al.toArray(new String[al.size()]);
  }

  /**
   * ACL ADD, REMOVE, GRANT, DENY functionality.
   */
  private static AccessControlList computeACL(AccessControlList aclin) {
    // Builds a new list by copying the input entries and then applying the operation; entries of
    // the input list may be changed in place on the way.
    log("Old ACL", aclin);
    AccessControlList aclout = new AccessControlList();
    if ((_operation == OP_GRANT || _operation == OP_DENY) && (_target == TARGET_USER || _target == TARGET_GROUP)) {
      AuthzAgent aa = null;
      if (_target == TARGET_USER) {
	// Grant and deny act on the first name only; processArgs ensures exactly one name is given.
	aa = AuthzAgent.createAsUser(_names[0]);
      }
      else if (_target == TARGET_GROUP) {
	aa = AuthzAgent.createAsGroup(_names[0]);
      }
      // Exactly one of the two arrays holds the capability: grant leaves the revoked array empty,
      // deny leaves the granted array empty.
      Capability[] gc = new Capability[1];
      Capability[] dc = new Capability[1];
      if (_operation == OP_GRANT) {
	gc[0] = new Capability(_capabilityapp, _capabilityname);
	dc = new Capability[0];
      }
      else if (_operation == OP_DENY) {
	gc = new Capability[0];
	dc[0] = new Capability(_capabilityapp, _capabilityname);
      }
      AccessControlEntry ace = new AccessControlEntry(aa, gc, dc);
      AccessControlEntry[] acle = aclin.getEntries();
      boolean match = false;
      for (int i=0; i<acle.length; i++) {
	// Existing entries are matched by agent name only, whether the agent is a user or a group.
	if (acle[i].getAgent().getName().equals(_names[0])) {
	  // Matched existing agent; update
	  match = true;
	  if (gc.length > 0) {
	    Capability[] cs = acle[i].getRevokedCapabilities();
	    for (int j=0; j<cs.length; j++) {
	      // Granting a capability that is currently revoked first removes the revocation; e.g. an
	      // entry with APP:X revoked ends with APP:X granted and no longer revoked.
	      if (cs[j].equals(gc[0])) {
		acle[i].removeRevokedCapabilities(gc);
		break;
	      }
	    }
	    acle[i].addGrantedCapabilities(gc);
	  }
	  if (dc.length > 0) {
	    Capability[] cs = acle[i].getGrantedCapabilities();
	    for (int j=0; j<cs.length; j++) {
	      if (cs[j].equals(dc[0])) {
		// Denying a capability that is currently granted first removes the grant, mirroring the
		// grant case.
		acle[i].removeGrantedCapabilities(dc);
		break;
	      }
	    }
	    acle[i].addRevokedCapabilities(dc);
	  }
	}
	// Build copy list
	aclout.addEntry(acle[i]);
      }
      // No entry for the agent exists, so a new one carrying just the granted or revoked
      // capability is appended.
      if (!match) {
	// No matches; ADD entry
	aclout.addEntry(ace);
      }
    }
    else if ((_operation == OP_ADD || _operation == OP_REMOVE) && (_target == TARGET_USER || _target == TARGET_GROUP)) {
      // Add and remove also use only the first name, so "-a -U u1,u2" affects u1 alone.
      AuthzAgent aa = null;
      if (_target == TARGET_USER) {
	aa = AuthzAgent.createAsUser(_names[0]);
      }
      else if (_target == TARGET_GROUP) {
	aa = AuthzAgent.createAsGroup(_names[0]);
      }
      // Always empty
      Capability[] gc = new Capability[0];
      Capability[] dc = new Capability[0];
      // The entry created for add carries no capabilities; for remove it only identifies the
      // agent.
      AccessControlEntry ace = new AccessControlEntry(aa, gc, dc);
      AccessControlEntry[] acle = aclin.getEntries();
      for (int i=0; i<acle.length; i++) {
	// Build copy list
	aclout.addEntry(acle[i]);
      }
      // Add appends an empty entry for the agent; remove deletes every entry for that agent from
      // the copied list.
      if (_operation == OP_ADD) {
	aclout.addEntry(ace);
      }
      else if (_operation == OP_REMOVE) {
	aclout.removeEntriesForAgent(aa);
      }
    }
    // Log ACL details
    log("New ACL", aclout);
    // The returned list is logged first so the log shows old and new side by side.
    return aclout;
  }

  /**
   * Linear AGL ADD, REMOVE, and SET functionality.
   */
  private static AccessControlList computeAGLForProject(Project p) throws UnsupportedOperationException {
    // Works on the project's full ACL: authorized groups are ACL entries whose granted
    // capabilities include the authorized group capability.
    AccessControlList aclin = getACLFromProject(p);
    log("Old ACL", aclin);
    log("Old AGL", getAGLFromACL(aclin));
    AccessControlList aclout = new AccessControlList();
    String[] countarray = new String[0];
    if ((_operation == OP_ADD || _operation == OP_REMOVE || _operation == OP_SET) && _target == TARGET_AUTHGROUP) {
      // Linear AGL from hierarchical ACL
      if (_operation == OP_ADD) {
	// ADD authgroup(s)
	countarray = getAGLFromACL(aclin);
	// Six authorized groups is the limit this method enforces; a list already at six refuses any
	// add.
	if (countarray.length == 6) {
	  console("Authorized group list already at maximum size");
	  throw new UnsupportedOperationException("Authorized group list already at maximum size");
	}
	// Build copy list
	AccessControlEntry[] acle = aclin.getEntries();
	for (int i=0; i<acle.length; i++) {
	  aclout.addEntry(acle[i]);
	}
	// Names already in the AGL are skipped, so re-adding an existing group changes nothing.
	for (int i=0; i<_names.length; i++) {
	  boolean match = false;
	  for (int j=0; j<countarray.length; j++) {
	    if (_names[i].equals(countarray[j])) {
	      match = true;
	      break;
	    }
	  }
	  if (!match) {
	    AuthzAgent aa = AuthzAgent.createAsGroup(_names[i]);
	    Capability[] cs = new Capability[1];
	    cs[0] = _agcap;
	    AccessControlEntry ace = new AccessControlEntry(aa, cs, new Capability[0]);
	    aclout.addEntry(ace);
	  }
	}
	// Run again to verify resulting ACL size
	countarray = getAGLFromACL(aclout);
	// Checked again after adding, e.g. 5 existing groups plus 2 new names gives 7 and the add is
	// refused.
	if (countarray.length > 6) {
	  console("New authorized group list exceeds maximum size");
	  throw new UnsupportedOperationException("New authorized group list exceeds maximum size");
	}
      }
      else if (_operation == OP_REMOVE) {
	// REMOVE authgroup(s)
	AccessControlEntry[] acle = aclin.getEntries();
	// For each entry naming one of the groups, the authorized group capability is removed and
	// every other capability is kept.
	for (int i=0; i<acle.length; i++) {
	  ArrayList al = new ArrayList();
	  boolean match = false;
	  for (int j=0; j<_names.length; j++) {
	    if (acle[i].getAgent().getName().equals(_names[j])) {
	      match = true;
	      Capability[] gc = acle[i].getGrantedCapabilities();
	      for (int k=0; k<gc.length; k++) {
		if (!gc[k].equals(_agcap)) {
		  al.add(gc[k]);
		}
	      }
	      acle[i].setGrantedCapabilities((Capability[])al.toArray(new Capability[al.size()]));
	      break;
	    }
	  }
	  // Only add back non-empty entries
	  if (match) {
	    Capability[] gc = acle[i].getGrantedCapabilities();
	    Capability[] dc = acle[i].getRevokedCapabilities();
	    // An entry left with no granted and no revoked capabilities is dropped; one that still
	    // carries other capabilities stays.
	    if (gc.length > 0 || dc.length > 0) {
	      aclout.addEntry(acle[i]);
	    }
	  }
	  else {
	    // Entries for agents not being removed are copied unchanged.
	    aclout.addEntry(acle[i]);
	  }
	}
      }
      else if (_operation == OP_SET) {
	// SET authgroups(s)
	if (_names.length > 6) {
	  // Set takes the whole new list, so more than six names is refused before any change.
	  console("New authorized group list too large");
	  throw new UnsupportedOperationException("New authorized group list too large");
	}
	// Each existing entry is either kept as a listed group or judged on its other capabilities.
	AccessControlEntry[] acle = aclin.getEntries();
	for (int i=0; i<acle.length; i++) {
	  AuthzAgent aa = acle[i].getAgent();
	  boolean match = false;
	  for (int j=0; j<_names.length; j++) {
	    if (aa.getName().equals(_names[j])) {
	      match = true;
	      break;
	    }
	  }
	  if (match) {
	    // Ensure entry includes AG capability
	    Capability[] cs = acle[i].getGrantedCapabilities();
	    boolean matchcap = false;
	    for (int j=0; j<cs.length; j++) {
	      if (cs[j].equals(_agcap)) {
		matchcap = true;
		break;
	      }
	    }
	    if (!matchcap) {
	      // A listed agent that lacks the authorized group capability gains it while keeping its
	      // other capabilities.
	      acle[i].addGrantedCapability(_agcap);
	    }
	    // Add back to list
	    aclout.addEntry(acle[i]);
	  }
	  else {
	    // Get extra capabilities
	    Capability[] gcs = acle[i].getGrantedCapabilities();
	    Capability[] dcs = acle[i].getRevokedCapabilities();
	    // An unlisted entry that carried only the authorized group capability is dropped; one with
	    // any other granted or revoked capability is kept as it is.
	    if (gcs.length == 1 && gcs[0].equals(_agcap) && dcs.length == 0) {
	      // AG only; continue
	    }
	    else {
	      // Add extra back to list; will not be AG only
	      aclout.addEntry(acle[i]);
	    }
	  }
	}
	// Listed names that have no entry at all in the original ACL get a new entry carrying only the
	// authorized group capability.
	for (int i=0; i<_names.length; i++) {
	  boolean match = false;
	  for (int j=0; j<acle.length; j++) {
	    AuthzAgent aa = acle[j].getAgent();
	    if (aa.getName().equals(_names[i])) {
	      match = true;
	      break;
	    }
	  }
	  if (!match) {
	    AuthzAgent aa = AuthzAgent.createAsGroup(_names[i]);
	    Capability[] gc = {_agcap};
	    Capability[] dc = new Capability[0];
	    AccessControlEntry ace = new AccessControlEntry(aa, gc, dc);
	    aclout.addEntry(ace);
	  }
	}
      }
    }
    // Log ACL details
    log("New ACL", aclout);
    // The derived AGL is logged next to the new ACL.
    log("New AGL", getAGLFromACL(aclout));
    return aclout;
  }

  /**
   * Linear AGL ADD, REMOVE, and SET functionality for a managed object.
   */
  private static String[] computeAGLForMO(ManagedObject mo) throws ApplicationException, AuthorizationException, RemoteException, UnsupportedOperationException {
    // Works on the plain name list returned for the managed object instead of its ACL.
    String[] aglin = getAGLFromMO(mo);
    log("Old AGL", aglin);
    String[] aglout = new String[0];
    if ((_operation == OP_ADD || _operation == OP_REMOVE || _operation == OP_SET) && _target == TARGET_AUTHGROUP) {
      if (_operation == OP_ADD) {
	// ADD authgroup(s)
	if (aglin.length == 6) {
	  // Same six-group limit as for projects: a full list refuses any add.
	  console("Authorized group list already at maximum size");
	  throw new UnsupportedOperationException("Authorized group list already at maximum size");
	}
	ArrayList al = new ArrayList(aglin.length);
	for (int i=0; i<aglin.length; i++) {
	  al.add(aglin[i]);
	}
	// Names already present are skipped, and new names keep their command-line order after the
	// existing ones.
	for (int i=0; i<_names.length; i++) {
	  boolean match = false;
	  for (int j=0; j<aglin.length; j++) {
	    if (_names[i].equals(aglin[j])) {
	      match = true;
	      break;
	    }
	  }
	  if (!match) {
	    al.add(_names[i]);
	  }
	}
	aglout = (String[])al.toArray(new String[al.size()]);
	// Verify resulting AGL size
	if (aglout.length > 6) {
	  // E.g. four existing groups plus three new names gives seven and the add is refused.
	  console("New authorized group list exceeds maximum size");
	  throw new UnsupportedOperationException("New authorized group list exceeds maximum size");
	}
      }
      else if (_operation == OP_REMOVE) {
  	// REMOVE authgroup(s)
	ArrayList al = new ArrayList();
	// Keeps every existing group whose name is not among the names given; names not in the list
	// are ignored.
	for (int i=0; i<aglin.length; i++) {
	  boolean match = false;
	  for (int j=0; j<_names.length; j++) {
	    if (aglin[i].equals(_names[j])) {
	      match = true;
	      break;
	    }
	  }
	  if (!match) {
	    al.add(aglin[i]);
	  }
	}
	aglout = (String[])al.toArray(new String[al.size()]);
      }
      else if (_operation == OP_SET) {
  	// SET authgroups(s)
	if (_names.length > 6) {
	  console("New authorized group list too large");
	  throw new UnsupportedOperationException("New authorized group list too large");
	}
	// Set replaces the list with the given names exactly, in the order given.
	ArrayList al = new ArrayList(_names.length);
	for (int i=0; i<_names.length; i++) {
	  al.add(_names[i]);
	}
	aglout = (String[])al.toArray(new String[al.size()]);
      }
    }
    log("New AGL", aglout);
    return aglout;
  }

  /**
   * Propagate AGL.  This method will either do a linear
   * AGL operation (e.g. just on the mode object), or a
   * hierarchical one.
   */
  private static boolean propagateAGL() {
    // Returns true only if the whole propagation finished without one of the four caught
    // exceptions; counters still reflect the writes done before a failure.
    boolean ret = false;
    log("propagateAGL begin");
    try {
      // The mode decides the starting container; recursion below it is controlled by _recurseItems
      // and _recurseContainers.
      if (_mode == MODE_PROJECT) {
	propagateAGLToProject(_project);
      }
      else if (_mode == MODE_SITE) {
	propagateAGLToSite();
      }
      else if (_mode == MODE_CHANNEL) {
	propagateAGLToChannel(_channel);
      }
      else if (_mode == MODE_ITEM) {
	// The status is read before the write so it can be restored if the AGL change altered it.
	String mos = _mo.getStatus();
	log("MO: " + _mo.getName() + " status: " + mos);
	String[] newagl = computeAGLForMO(_mo);
	ContentManagementOps.setAuthorizedGroups(_movref, newagl);
	// Preserve status
	if (_ispre76 && _mo instanceof StaticFile) {
	  // Force a commit for SF (7.5.x and below)
	  _mo.setStatus(mos);
	  // For static files on versions before 7.6, status is set and the object committed
	  // explicitly.
	  _mo.commit();
	}
	else if (_mo.isApprovalStatusModified()) {
	  // Otherwise the saved status is put back only when the approval status was changed by the
	  // write.
	  _mo.setStatus(mos);
	}
	// An item write counts as an item, not a container.
	_itemsRecursed++;
      }
      // Reached only if every step above completed.
      ret = true;
    }
    catch (ApplicationException ae) {
      console("Could not propagate authorized group: " + ae);
    }
    catch (AuthorizationException ae) {
      console("Could not propagate authorized group: " + ae);
    }
    catch (RemoteException re) {
      console("Could not propagate authorized group: " + re);
    }
    catch (ValidationException ve) {
      console("Could not propagate authorized group: " + ve);
    }
    log("propagateAGL end");
    return ret;
  }

  /**
   * Propagate AGL changes to a project.
   */
  private static void propagateAGLToProject(Project p) throws ApplicationException, AuthorizationException, RemoteException, ValidationException {
    // The project id and path label the begin and end log lines so nested levels can be followed.
    String ident = " " + p.getProjectData().getId().getId() + " " + p.getProjectData().getProjectPath();
    log("propagateAGLToProject begin " + _level + ident);
    // _level is the nesting depth shown in the log lines and is decreased again before returning.
    _level++;
    // Compute and set AGL
    AccessControlList newacl = computeAGLForProject(p);
    // Only the authorized group names derived from the computed ACL are stored on the project
    // data; the project's other ACL entries are not written here.
    ProjectData pd = p.getProjectData();
    pd.setAuthorizedGroups(getAGLFromACL(newacl));
    // Flags the project data as changed by this tool before it is committed.
    pd.setModifiedByAuthzTool(true);
    p.setProjectData(pd);
    // The project is committed before its items and subprojects are processed.
    p.commitObject();
    _containersRecursed++;
    sleep();
    // Item recursion writes each managed object of the project using the managed object AGL logic.
    if (_recurseItems) {
      int pageitercounter = 0;
      // Objects are fetched with the top-relation-only view, 10 per page; the page and item
      // counters appear in the log lines.
      IPagingList ipl = p.getManagedObjects(_rptro);
      Iterator pageiter = ipl.pageIterator(10);
      while (pageiter.hasNext()) {
	int itemitercounter = 0;
	List ll = (List)pageiter.next();
	Iterator itemiter = ll.iterator();
	while (itemiter.hasNext()) {
	  ManagedObject mo = (ManagedObject)itemiter.next();
	  String mos = mo.getStatus();
	  log(pageitercounter + " " + itemitercounter + " MO: " + mo.getName() + " status: " + mos);
	  String[] newagl = computeAGLForMO(mo);
	  ContentManagementOps.setAuthorizedGroups(mo.getContentManagementId(), newagl);
	  // Preserve status
	  if (_ispre76 && mo instanceof StaticFile) {
	    // Get a full object, set status, commit
	    mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(mo));
	    // For static files on versions before 7.6, the full object is fetched again so its saved
	    // status can be set and committed.
	    mo.setStatus(mos);
	    mo.commit();
	  }
	  else if (mo.isApprovalStatusModified()) {
	    mo.setStatus(mos);
	  }
	  _itemsRecursed++;
	  sleep();
	  itemitercounter++;
	}
	pageitercounter++;
      }
    }
    // Subprojects are processed depth first, each fully before the next sibling.
    if (_recurseContainers) {
      IPagingList ipl = p.getSubprojects();
      Iterator pageiter = ipl.pageIterator(10);
      while (pageiter.hasNext()) {
	List ll = (List)pageiter.next();
	Iterator itemiter = ll.iterator();
	while (itemiter.hasNext()) {
	  Project item = (Project)itemiter.next();
	  propagateAGLToProject(item);
	}
      }
    }
    // Restores the depth for the caller's end log line.
    _level--;
    log("propagateAGLToProject end " + _level + ident);
  }

  /**
   * Propagate AGL changes to a site.
   */
  private static void propagateAGLToSite() throws ApplicationException, AuthorizationException, RemoteException, ValidationException {
    // Site level works on the base objects from preProcess rather than a parameter.
    String ident = " " + _site.getData().getId().getId() + " " + _site.getData().getName();
    log("propagateAGLToSite begin " + _level + ident);
    _level++;
    // Compute and set AGL
    String[] newagl = computeAGLForMO(_mo);
    ContentManagementOps.setAuthorizedGroups(_movref, newagl);
    _containersRecursed++;
    sleep();
    // Container recursion visits the site's four fixed channels, each with its own subchannel and
    // item recursion.
    if (_recurseContainers) {
      propagateAGLToChannel(_site.getApplicationAssetsChannel());
      propagateAGLToChannel(_site.getArchivedContentChannel());
      propagateAGLToChannel(_site.getHomeChannel());
      propagateAGLToChannel(_site.getUnassignedContentChannel());
    }
    _level--;
    log("propagateAGLToSite end " + _level + ident);
  }

  /**
   * Propagage AGL changes to a channel.
   */
  private static void propagateAGLToChannel(Channel c) throws ApplicationException, AuthorizationException, RemoteException, ValidationException {
    // The channel's id and name label its begin and end log lines.
    String ident = " " + c.getData().getId().getId() + " " + c.getData().getName();
    log("propagateAGLToChannel begin " + _level + ident);
    _level++;
    // Compute and set AGL
    ManagedObjectRef moref = c.getManagedObjectRef();
    ManagedObjectVCMRef movref = moref.asManagedObjectVCMRef();
    // A channel is a managed object, so the managed object AGL logic applies.
    String[] newagl = computeAGLForMO(c);
    ContentManagementOps.setAuthorizedGroups(movref, newagl);
    _containersRecursed++;
    sleep();
    // Content instances are processed first, then static files, each paged 10 at a time.
    if (_recurseItems) {
      // CI
      int pageitercounter = 0;
      IPagingList ipl = c.getContentInstances(_rptro);
      Iterator pageiter = ipl.pageIterator(10);
      while (pageiter.hasNext()) {
	int itemitercounter = 0;
	List ll = (List)pageiter.next();
	Iterator itemiter = ll.iterator();
	while (itemiter.hasNext()) {
	  ManagedObject mo = (ManagedObject)itemiter.next();
	  String mos = mo.getStatus();
	  log(pageitercounter + " " + itemitercounter + " MO: " + mo.getName() + " status: " + mos);
	  newagl = computeAGLForMO(mo);
	  ContentManagementOps.setAuthorizedGroups(mo.getContentManagementId(), newagl);
	  // Preserve status
	  if (mo.isApprovalStatusModified()) {
	    // Content instances only get the saved status back when the approval status changed.
	    mo.setStatus(mos);
	  }
	  _itemsRecursed++;
	  sleep();
	  itemitercounter++;
	}
	pageitercounter++;
      }
      // SF
      pageitercounter = 0;
      ipl = c.getStaticFileManagedObjects(_rptro);
      pageiter = ipl.pageIterator(10);
      while (pageiter.hasNext()) {
	int itemitercounter = 0;
	List ll = (List)pageiter.next();
	Iterator itemiter = ll.iterator();
	while (itemiter.hasNext()) {
	  ManagedObject mo = (ManagedObject)itemiter.next();
	  String mos = mo.getStatus();
	  log(pageitercounter + " " + itemitercounter + " MO: " + mo.getName() + " status: " + mos);
	  newagl = computeAGLForMO(mo);
	  ContentManagementOps.setAuthorizedGroups(mo.getContentManagementId(), newagl);
	  // Preserve status
	  if (_ispre76) {
	    // Get a full object, set status, commit
	    mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(mo));
	    // Every object in this list is a static file, so on versions before 7.6 each one is
	    // refetched, given its saved status and committed.
	    mo.setStatus(mos);
	    mo.commit();
	  }
	  else if (mo.isApprovalStatusModified()) {
	    mo.setStatus(mos);
	  }
	  _itemsRecursed++;
	  sleep();
	  itemitercounter++;
	}
	pageitercounter++;
      }
    }
    if (_recurseContainers) {
      // Every subchannel returned is handled recursively, with the same item and container
      // settings.
      Channel[] cs = c.getAllSubchannels();
      for (int i=0; i<cs.length; i++) {
	propagateAGLToChannel(cs[i]);
      }	
    }
    _level--;
    log("propagateAGLToChannel end " + _level + ident);
  }

  /**
   * Propagate ACL.  This method will either do a linear
   * ACL operation (e.g. just on the mode object), or a
   * hierarchical one.
   */
  private static boolean propagateACL() {
    // Same structure as propagateAGL, but writes whole access control lists computed by
    // computeACL.
    log("propagateACL begin");
    boolean ret = false;
    try {
      if (_mode == MODE_PROJECT) {
	propagateACLToProject(_project);
      }
      else if (_mode == MODE_SITE) {
	propagateACLToSite();
      }
      else if (_mode == MODE_CHANNEL) {
	propagateACLToChannel(_channel);
      }
      else if (_mode == MODE_ITEM) {
	// Status is captured before the ACL write so it can be restored afterwards.
	String mos = _mo.getStatus();
	log("MO: " + _mo.getName() + " status: " + mos);
	AccessControlList newacl = computeACL(getACLFromMO(_mo));
	ContentManagementOps.setAcl(_movref, newacl);
	// Preserve status
	if (_ispre76 && _mo instanceof StaticFile) {
	  // Force a commit for SF (7.5.x and below)
	  _mo.setStatus(mos);
	  // As in the AGL path, static files before 7.6 are committed with their saved status.
	  _mo.commit();
	}
	else if (_mo.isApprovalStatusModified()) {
	  // Otherwise the status is restored only when the ACL write changed the approval status.
	  _mo.setStatus(mos);
	}
	_itemsRecursed++;
      }
      // Reached only if no caught exception occurred.
      ret = true;
    }
    catch (ApplicationException ae) {
      console("Could not propagate access control list: " + ae);
    }
    catch (AuthorizationException ae) {
      console("Could not propagate access control list: " + ae);
    }
    catch (RemoteException re) {
      console("Could not propagate access control list: " + re);
    }
    catch (ValidationException ve) {
      console("Could not propagate access control list: " + ve);
    }
    log("propagateACL end");
    return ret;
  }

  /**
   * Propagate ACL changes to a project.
   */
  private static void propagateACLToProject(Project p) throws ApplicationException, AuthorizationException, RemoteException, ValidationException {
    // The project id and path label the log lines of this level.
    String ident = " " + p.getProjectData().getId().getId() + " " + p.getProjectData().getProjectPath();
    log("propagateACLToProject begin " + _level + ident);
    _level++;
    // Compute and set ACL
    AccessControlList newacl = computeACL(getACLFromProject(p));
    // Unlike the AGL path, the project's entire new ACL is stored on its project data and
    // committed.
    ProjectData pd = p.getProjectData();
    pd.setAcl(newacl);
    p.setProjectData(pd);
    p.commitObject();
    _containersRecursed++;
    sleep();
    // Each project item's ACL is read, changed by the same operation and written back.
    if (_recurseItems) {
      int pageitercounter = 0;
      IPagingList ipl = p.getManagedObjects(_rptro);
      Iterator pageiter = ipl.pageIterator(10);
      while (pageiter.hasNext()) {
	int itemitercounter = 0;
	List ll = (List)pageiter.next();
	Iterator itemiter = ll.iterator();
	while (itemiter.hasNext()) {
	  ManagedObject mo = (ManagedObject)itemiter.next();
	  String mos = mo.getStatus();
	  log(pageitercounter + " " + itemitercounter + " MO: " + mo.getName() + " status: " + mos);
	  newacl = computeACL(getACLFromMO(mo));
	  ContentManagementOps.setAcl(mo.getContentManagementId(), newacl);
	  // Preserve status
	  if (_ispre76 && mo instanceof StaticFile) {
	    // Get a full object, set status, commit
	    mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(mo));
	    mo.setStatus(mos);
	    mo.commit();
	  }
	  else if (mo.isApprovalStatusModified()) {
	    mo.setStatus(mos);
	  }
	  _itemsRecursed++;
	  sleep();
	  itemitercounter++;
	}
	pageitercounter++;
      }
    }
    // Subprojects are handled depth first, as in the AGL path.
    if (_recurseContainers) {
      IPagingList ipl = p.getSubprojects();
      Iterator pageiter = ipl.pageIterator(10);
      while (pageiter.hasNext()) {
	List ll = (List)pageiter.next();
	Iterator itemiter = ll.iterator();
	while (itemiter.hasNext()) {
	  Project item = (Project)itemiter.next();
	  propagateACLToProject(item);
	}
      }
    }
    _level--;
    log("propagateACLToProject end " + _level + ident);
  }

  /**
   * Propagate ACL changes to a site.
   */
  private static void propagateACLToSite() throws ApplicationException, AuthorizationException, RemoteException, ValidationException {
    // The site's own ACL is written through the base objects from preProcess.
    String ident = " " + _site.getData().getId().getId() + " " + _site.getData().getName();
    log("propagateACLToSite begin " + _level + ident);
    _level++;
    // Compute and set ACL
    AccessControlList newacl = computeACL(getACLFromMO(_mo));
    ContentManagementOps.setAcl(_movref, newacl);
    _containersRecursed++;
    // Container recursion reaches the site's four fixed channels; no pause is taken after the site
    // itself.
    if (_recurseContainers) {
      propagateACLToChannel(_site.getApplicationAssetsChannel());
      propagateACLToChannel(_site.getArchivedContentChannel());
      propagateACLToChannel(_site.getHomeChannel());
      propagateACLToChannel(_site.getUnassignedContentChannel());
    }
    _level--;
    log("propagateACLToSite end " + _level + ident);
  }

  /**
   * Propagate ACL changes to a channel.
   */
  private static void propagateACLToChannel(Channel c) throws ApplicationException, AuthorizationException, RemoteException, ValidationException {
    String ident = " " + c.getData().getId().getId() + " " + c.getData().getName();
    log("propagateACLToChannel begin " + _level + ident);
    _level++;
    // Compute and set ACL
    ManagedObjectRef moref = c.getManagedObjectRef();
    ManagedObjectVCMRef movref = moref.asManagedObjectVCMRef();
    // Each channel's own ACL is read, changed and written before its contents.
    AccessControlList newacl = computeACL(getACLFromMO(c));
    ContentManagementOps.setAcl(movref, newacl);
    _containersRecursed++;
    sleep();
    // Content instances first, then static files, each in pages of 10.
    if (_recurseItems) {
      // CI
      int pageitercounter = 0;
      IPagingList ipl = c.getContentInstances(_rptro);
      Iterator pageiter = ipl.pageIterator(10);
      while (pageiter.hasNext()) {
	int itemitercounter = 0;
	List ll = (List)pageiter.next();
	Iterator itemiter = ll.iterator();
	while (itemiter.hasNext()) {
	  ManagedObject mo = (ManagedObject)itemiter.next();
	  String mos = mo.getStatus();
	  log(pageitercounter + " " + itemitercounter + " MO: " + mo.getName() + " status: " + mos);
	  // Each content instance's ACL goes through computeACL independently.
	  newacl = computeACL(getACLFromMO(mo));
	  ContentManagementOps.setAcl(mo.getContentManagementId(), newacl);
	  // Preserve status
	  if (mo.isApprovalStatusModified()) {
	    mo.setStatus(mos);
	  }
	  _itemsRecursed++;
	  sleep();
	  itemitercounter++;
	}
	pageitercounter++;
      }
      // SF
      pageitercounter = 0;
      ipl = c.getStaticFileManagedObjects(_rptro);
      pageiter = ipl.pageIterator(10);
      while (pageiter.hasNext()) {
	int itemitercounter = 0;
	List ll = (List)pageiter.next();
	Iterator itemiter = ll.iterator();
	while (itemiter.hasNext()) {
	  ManagedObject mo = (ManagedObject)itemiter.next();
	  String mos = mo.getStatus();
	  log(pageitercounter + " " + itemitercounter + " MO: " + mo.getName() + " status: " + mos);
	  newacl = computeACL(getACLFromMO(mo));
	  ContentManagementOps.setAcl(mo.getContentManagementId(), newacl);
	  // Preserve status
	  if (_ispre76) {
	    // Get a full object, set status, commit
	    mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(mo));
	    // Static files on versions before 7.6 are refetched, given their saved status and
	    // committed.
	    mo.setStatus(mos);
	    mo.commit();
	  }
	  else if (mo.isApprovalStatusModified()) {
	    mo.setStatus(mos);
	  }
	  _itemsRecursed++;
	  sleep();
	  itemitercounter++;
	}
	pageitercounter++;
      }
    }
    if (_recurseContainers) {
      // Every subchannel is handled recursively with the same settings.
      Channel[] cs = c.getAllSubchannels();
      for (int i=0; i<cs.length; i++) {
	propagateACLToChannel(cs[i]);
      }	
    }
    _level--;
    log("propagateACLToChannel end " + _level + ident);
  }

  /**
   * Provide the main processing method to be accessible as an
   * API call.
   */
  public static synchronized Object[] updateAGLOrACL(String user,
    String password,
    String host,
    String port,
    int mode,
    String pathornameorguid,
    int operation,
    String capability,
    int target,
    String names,
    boolean recurseitems,
    boolean recursecontainers,
    int sleepms,
    String logfilepath) {
    // Set first so that all output during this call goes to the log rather than standard output.
    _calledfromapi = true;
    ArrayList al = new ArrayList();
    al.add("-u");
    al.add(user);
    al.add("-p");
    al.add(password);
    al.add("-h");
    // Host and port are joined with ":" so processArgs can split them again.
    al.add(host + ":" + port);
    // A mode value outside the four known ones adds no mode flag, and processArgs then reports
    // that no mode was given.
    switch (mode) {
      case MODE_PROJECT:
	al.add("-P");
	al.add(pathornameorguid);
	break;
      case MODE_SITE:
	al.add("-S");
	al.add(pathornameorguid);
	break;
      case MODE_CHANNEL:
	al.add("-C");
	al.add(pathornameorguid);
	break;
      case MODE_ITEM:
	al.add("-I");
	al.add(pathornameorguid);
	break;
    }
    // A list call passes only credentials, host and mode, which is the nine-token minimum; target,
    // recursion, sleep and log file are not passed.
    if (operation == OP_LIST) {
      al.add("-l");
    }
    else {
      switch (operation) {
	case OP_ADD:
	  al.add("-a");
	  break;
	case OP_REMOVE:
	  al.add("-r");
	  break;
	case OP_SET:
	  al.add("-s");
	  break;
	case OP_GRANT:
	  al.add("-g");
	  al.add(capability);
	  break;
	case OP_DENY:
	  al.add("-d");
	  al.add(capability);
	  break;
      }
      // The names string is passed on as one comma-separated argument, as on the command line.
      switch (target) {
	case TARGET_AUTHGROUP:
	  al.add("-A");
	  al.add(names);
	  break;
	case TARGET_USER:
	  al.add("-U");
	  al.add(names);
	  break;
	case TARGET_GROUP:
	  al.add("-G");
	  al.add(names);
	  break;
      } 
      // Both booleans false adds no recursion flag, so only the base object is changed.
      if (recurseitems && !recursecontainers) {
	al.add("-i");
      }
      else if (!recurseitems && recursecontainers) {
	al.add("-ii");
      }
      else if (recurseitems && recursecontainers) {
	al.add("-iii");
      }
      // Only a positive sleep value is passed, matching sleep(), which ignores zero.
      if (sleepms > 0) {
	al.add("-sm");
	al.add(String.valueOf(sleepms));
      }
      if (logfilepath !=null) {
	al.add("-L");
	al.add(logfilepath);
      }
    }
    // Runs the full command-line sequence, including postProcess cleanup; the call is synchronized
    // because all state is static.
    main((String[])al.toArray(new String[al.size()]));
    Object[] ret = new Object[2];
    // Copies the result before the fields are reset for the next call.
    ret[0] = (Boolean)_apiresult[0];
    ret[1] = (String)_apiresult[1];
    // Resetting makes a later call that never reaches a change operation return false with an
    // empty summary.
    _apiresult[0] = new Boolean(false);
    _apiresult[1] = new String();
    // Restores console output to standard output for command-line use.
    _calledfromapi = false;
    return ret;
  }

}
