/*
 * Generates and drives the admin script for a local configuration agent. createAdminScript writes
 * a batch file on Windows or a POSIX shell script elsewhere into the agent's conf directory, and
 * writeClasspathFile writes the classpath file that script points the launcher at. runCommand is
 * the shared path for driving that script: it runs the script with one command word through Proc
 * and turns a positive exit code into an error or warning ConfigStatus. On Windows, startAgent
 * reinstalls the agent as a service through the script before starting it. It may then change the
 * service logon using the runAsArgs array that setRunAsUserArgs fills earlier, the only mutable
 * instance state.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.util.ConfigAgentRegistry;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.OSInfo;
import com.garderen.util.Proc;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Declared abstract, so it is used through a subclass. The agent context, its OSInfo and its file
 * operations all come from getLocalAgentContext(), which every path and OS decision below goes
 * through.
 */
public abstract class AgentActionMgr extends ActionMgrBase
{
   /**
    * Shared logger. Every use in this class checks isDebugEnabled() first, so the argument dumps
    * and message buffers are only built when debug logging is on.
    */
   static ContextLogger cat = LoggingManager.getContextLogger(AgentActionMgr.class.getName());

   /**
    *  Name of the script used to manage the agents.
    **/
   public static final String AGENT_SCRIPT = "vgnadmin";

   /**
    * Name of the agent's property file.
    **/
   public static final String AGENT_PROPFILE = "vignette.properties";

   /**
    * Template for the agent.  This specifies the initial configuration
    * for a newly created agent.
    **/
   public static final String TEMPLATE =
      "/com/garderen/config/csconfig/template/csagent_cfg.xml";

   //Array of command line arguments for setting agent service run as logon
   private String[] runAsArgs = null;

   /**
    * Property key used in Vignette management agents to check for a particular running JVM.
    **/
   private static final String VGN_PROCESSID_KEY = "com.garderen.processid";

   /**
    * Initializing value for the process id key.
    **/
   private static final String VGN_CA_PROCESSID_VALUE = "mgmt.ca";

   /**
    * Simply a wrapper for process id key and initialization value, used as an argument to the JVM startup.
    **/
   private static final String MGMT_CA_PROCESSID_PROPERTY = "-D" + VGN_PROCESSID_KEY + "=" + VGN_CA_PROCESSID_VALUE;

   /**
    * Default constructor.
    **/
   public AgentActionMgr()
   {
   }

   /**
    * Delegates to the shared VersionInfo instance and returns its short form unchanged.
    */
   public String getVersion()
   {
      return VersionInfo.getInstance().getShortVersion();
   }

   /**
    * Builds the agent's conf directory path by appending a "conf" component to agentDir with the
    * platform separator.
    */
   public String getConfDirectory(String agentDir)
   {
      // A relative agentDir is resolved against the process working directory by
      // getAbsolutePath(), so the same relative input gives different results if the working
      // directory changes.
      File f = new File(agentDir + File.separatorChar + "conf");
      return f.getAbsolutePath();
   }

   /**
    * Returns the full path of the admin script that createAdminScript writes: the absolute conf
    * directory, then AGENT_SCRIPT, then the OS shell extension. For example, agentDir "/opt/agent"
    * with an extension of ".sh" gives "/opt/agent/conf/" + AGENT_SCRIPT + ".sh".
    */
   public String getAgentScript(String agentDir)
   {
      return getConfDirectory(agentDir)
             + File.separatorChar + AGENT_SCRIPT
             + getLocalAgentContext().getFileOps().getShellExtension();
   }

   /**
    * Drives every Windows/Unix split in this class (startAgent, stopAgent, and createAdminScript
    * through its own OSInfo lookup).
    */
   public boolean isWin()
   {
      return getLocalAgentContext().getOSInfo().isWin();
   }

   /**
    * Runs the admin script with one command word, such as "start" or "uninstall", as a child
    * process and maps the exit code to a status. The outcome depends only on the result code: a
    * code above zero gives an error when reportError is true and a warning otherwise. Zero or a
    * negative code gives getOK().
    */
   public ConfigStatus runCommand(
      String agentScript, String command, boolean reportError)
   {
      Proc startProc = new Proc();
      // The script path is the program and the command word its only argument. The generated
      // scripts dispatch on this first argument.
      String[] args = new String[]{ agentScript, command };

      startProc.setWaitForPipes(false);
      // exec is synchronous as far as this code relies on it: the result code, output and
      // exception are read right after it returns.
      startProc.exec(args);

      int errcode = startProc.getResultCode();

      // Diagnostics are logged only for a failing code and only when debug is enabled. The
      // arguments, both output streams and any exception recorded by Proc are dumped so a failed
      // script run can be traced from the log.
      if ((errcode > 0) && (cat.isDebugEnabled()))
      {
         cat.debug("Command process returned non-zero error code: " + errcode);
         cat.debug("Arguments:");

         String[] commandArgs = startProc.getCommandArgs();

         for (int i = 0; i < commandArgs.length; i++)
         {
            cat.debug(" arg" + i + ": " + commandArgs[i]);
         }

         cat.debug("Standard Output: " + startProc.getOutput());
         cat.debug("Standard Error: " + startProc.getErrorOutput());
         cat.debug("Exception: ");

         // Proc reports launch problems through getException() rather than by throwing, so a null
         // here means no exception was recorded.
         Exception e = startProc.getException();
         if (e == null)
         {
            cat.debug("  None.");
         }
         else
         {
            cat.debug("  " + e.getMessage());
         }
      }

      // The same message key is used for errors and warnings and carries the command word. Only
      // the severity changes with reportError, so callers can downgrade failures they expect, as
      // startAgent does for "uninstall".
      if (errcode > 0)
      {
         // There was an error
         MsgObject mo = CSConfigMsg.getMsgObject(
            "92",
            command);

         if (reportError)
         {
            return ConfigStatus.createError(mo);
         }
         else
         {
            return ConfigStatus.createWarning(mo);
         }
      }

      return ConfigStatus.getOK();
   }

   /**
    * Writes conf/cfa.classpath under the agent directory with the install-relative lib, jdbc and
    * lib/jaxws entries. The Windows admin script passes this file to the launcher through
    * VgnClassPathFile (AGENT_CP_FILE), and the Unix script passes it through AGENT_CP_FILE as
    * well.
    */
   public void writeClasspathFile(String agentDirectory)
   throws ConfigException
   {
      List<String> classPathEntries = new ArrayList<String>(3);

      // "#INSTALL_DIR#" is written literally as a token, not expanded here. Whatever reads the
      // classpath file is left to substitute the installation directory.
      classPathEntries.add("#INSTALL_DIR#" + File.separator + "lib");
      classPathEntries.add("#INSTALL_DIR#" + File.separator + "jdbc");
      // This entry embeds "/" directly rather than File.separator, so on Windows it ends up with
      // mixed separators, such as "#INSTALL_DIR#\lib/jaxws".
      classPathEntries.add("#INSTALL_DIR#" + File.separator + "lib/jaxws");

      String[] entries = new String[0];

      if (entries != null)
      {
         for (int ent = 0; ent < entries.length; ent++)
         {
            classPathEntries.add("#INSTALL_DIR#" + entries[ent]);
         }
      }

      String[] classPaths = classPathEntries.toArray(
         new String[classPathEntries.size()]);

      // The path is normalized by OSInfo before use, so separators and form match what the file
      // operations expect on the running OS.
      String cpFile =
         getLocalAgentContext().getOSInfo().getNormalizedPath(
            agentDirectory + File.separator + "conf" + File.separator
            + "cfa.classpath");

      // Delegates the actual file write to the VMP operations of the agent context; any failure
      // there surfaces as the ConfigException declared by this method.
      getLocalAgentContext().getVMPOps().addClassPathsToFile(
         cpFile, classPaths);
   }

   /**
    * Generates the full admin script text in memory, then writes it to conf/AGENT_SCRIPT plus the
    * shell extension under agentWorkingDir and marks it executable. agentName, agentCfgId,
    * httpPort and the directories are pasted into the script text as-is. Every exception,
    * including I/O and encoding errors, is rethrown wrapped in a ConfigException.
    */
   public void createAdminScript(
      String agentWorkingDir, String agentName, String agentCfgId, String httpPort)throws ConfigException
   {
      try
      {
         IAgentContext agentContext = getLocalAgentContext();
         OSInfo osInfo = agentContext.getOSInfo();
         IFileOps fileOps = agentContext.getFileOps();
         String ls = osInfo.getLineSeparator();
         char fs = osInfo.getFileSeparatorChar();
         String libPathEnvVar = osInfo.getLibraryPathEnvVar();

         // The install directory is taken as the parent of the current working directory. The
         // calling process must therefore run one level below the install root: for example, a
         // working directory of /opt/inst/bin gives /opt/inst. At a filesystem root
         // getParentFile() returns null, and the resulting exception is wrapped by the catch
         // below.
         File currentDir = new File(System.getProperty("user.dir"));
         String installDir = currentDir.getParentFile().getAbsolutePath();
         String agentConfigDir = agentWorkingDir + fs + "conf";
         String configFile = agentConfigDir + fs + "cfa.cfg";
         String cpFile = agentConfigDir + fs + "cfa.classpath";
         // This path uses getNormalizedPath, while getAgentScript builds the same location with
         // getAbsolutePath. Both end in conf, then AGENT_SCRIPT, then the shell extension.
         String adminFile = osInfo.getNormalizedPath(
            agentConfigDir + fs + AGENT_SCRIPT +
            fileOps.getShellExtension());

         // The capacity is only an initial sizing; StringBuilder grows past it if the script is
         // longer.
         StringBuilder scriptContents = new StringBuilder(8192);

         // On the Windows branch the script sets all paths and service settings as variables
         // first, then dispatches on the first argument to a labelled subroutine. On the Unix
         // branch it uses a case statement over the action word.
         if (osInfo.isWin())
         {
            scriptContents.append("@echo off").append(ls);
            // setlocal keeps every variable the script sets local to this run, so nothing leaks
            // into the calling console session.
            scriptContents.append("setlocal").append(ls).append(ls);
            scriptContents.append("set \"SERVER_TYPE=").append(
               "CFGAGENT").append("\"").append(ls);
            scriptContents.append("set \"DEBUG_PORT=").append(
               "6070").append("\"").append(ls);
            scriptContents.append("set \"AGENT_CFG_ID=").append(
               agentCfgId).append("\"").append(ls);
            // Each value is written inside set "NAME=value" quotes, which keeps spaces and most
            // special characters in paths intact.
            scriptContents.append("set \"AGENT_DIR=").append(
               agentWorkingDir).append("\"").append(ls);
            // The for %%~fsi expansion rewrites AGENT_DIR as a full short path, so later unquoted
            // uses, such as inside PR_JVMOPTIONS, contain no spaces. INSTALL_DIR gets the same
            // treatment two lines below.
            scriptContents.append("for %%i in (\"%AGENT_DIR%\") do set \"AGENT_DIR=%%~fsi").append("\"").append(ls);
            scriptContents.append("set \"INSTALL_DIR=").append(
               installDir).append("\"").append(ls);
            scriptContents.append("for %%i in (\"%INSTALL_DIR%\") do set \"INSTALL_DIR=%%~fsi").append("\"").append(ls).append(ls);
            // The config and classpath file paths are rebuilt from AGENT_DIR here rather than
            // using the Java-side configFile and cpFile, so they follow the short-path form
            // computed above.
            scriptContents.append("set \"AGENT_CFG_FILE=%AGENT_DIR%\\conf\\").append(
               "cfa.cfg").append("\"").append(ls);
            scriptContents.append("set \"AGENT_CP_FILE=%AGENT_DIR%\\conf\\").append(
               "cfa.classpath").append("\"").append(ls);
            scriptContents.append("set \"BIN_DIR=%INSTALL_DIR%\\bin\"").append(ls);
            scriptContents.append("set \"SETUPCFGENV=%INSTALL_DIR%\\bin\\setupagentenv.bat\"").append(ls);
            scriptContents.append("set \"LOG_DIR=%AGENT_DIR%\\logs\"").append(ls);
            scriptContents.append("set \"OUT_LOG=%LOG_DIR%\\stdout.log\"").append(ls);
            scriptContents.append("set \"AGENT_TEMP_DIR=%AGENT_DIR%\\working\"").append(ls);
            // HTTPPORT only feeds the service name built by each label, as VgnCfgAgent-%HTTPPORT%
            // with "/" replaced by "-". setRunAsUserArgs rebuilds the same name on the Java side,
            // so the two must stay in step.
            scriptContents.append("set \"HTTPPORT="+httpPort +"\"").append(ls).append(ls);
            // The environment setup script may set RET to 1 to signal failure, and the script then
            // exits at once. It is also expected to provide JAVADIR and the JAVA_VM, MEM_ARGS and
            // JAVA_OPTIONS values used below.
            scriptContents.append("call \"%SETUPCFGENV%\"").append(ls);
            scriptContents.append("if \"%RET%\" == \"1\" goto :EOF").append(ls);
            scriptContents.append("set \"JAVA_HOME=%JAVADIR%\"").append(ls);
            // Only the launcher jar is on the JVM classpath. The agent's own classpath comes from
            // the file named by VgnClassPathFile.
            scriptContents.append("set \"CLASSPATH=%INSTALL_DIR%\\lib\\vgnconfiglauncher.jar\"").append(ls);
            scriptContents.append("set \"PR_CLASSPATH=%CLASSPATH%\"").append(ls);   
            scriptContents.append("set \"VGN_EXTRA_ARGS=%JAVA_VM% %MEM_ARGS% %JAVA_OPTIONS%");                           
            scriptContents.append(" -D").append("com.garderen.installDir").append("=%INSTALL_DIR%");                                  
            scriptContents.append(" -D").append("com.garderen.workingDir").append("=%AGENT_DIR%");
            scriptContents.append(" -DVIGNETTEPROC=true");                                     
            scriptContents.append(" %VGN_EXTRA_ARGS%\"").append(ls);
             
            // pushd makes the bin directory current for the subroutines. Every recognised command
            // ends with goto :end, where popd restores the caller's directory.
            scriptContents.append("pushd \"%BIN_DIR%\"").append(ls).append(ls);
            scriptContents.append("set \"EXECUTABLE=%BIN_DIR%\\CfgAgent.exe\"").append(ls);
            scriptContents.append("set \"PR_INSTALL=%EXECUTABLE%\"").append(ls);
            scriptContents.append("set \"PR_JVM=%JAVA_HOME%\\bin\\server\\jvm.dll\"").append(ls).append(ls);
            // The PR_ variables here and in the install labels are only placed in the environment.
            // They are read by EXECUTABLE when it is run with //IS//, so their meaning is defined
            // by that executable.
            scriptContents.append("set \"PR_STARTUP=auto\"").append(ls);           
            scriptContents.append("set \"PR_STARTMODE=jvm\"").append(ls);
            scriptContents.append("set \"PR_STARTCLASS=com.garderen.config.launcher.vgnlauncher\"").append(ls);
            scriptContents.append("set \"PR_STARTMETHOD=main\"").append(ls);
            scriptContents.append("set \"PR_STOPMODE=jvm\"").append(ls); 
            scriptContents.append("set \"PR_STOPCLASS=com.garderen.config.launcher.vgnlauncher\"").append(ls);
            scriptContents.append("set \"PR_STOPMETHOD=stop\"").append(ls);
            scriptContents.append("set \"PR_JVMMS=32\"").append(ls);
            scriptContents.append("set \"PR_JVMMX=128\"").append(ls).append(ls);
            // The -debug flag is only looked for as the second argument, for example "run -debug".
            // Only :startagentlocal reads DEBUG.
            scriptContents.append("if {%2}=={-debug} (set DEBUG=1)").append(ls);
            // The braces make the comparison work when an argument is empty. Each match calls the
            // label with all arguments (%*), so labels see the command word itself as %1 and shift
            // past it when they parse options.
            scriptContents.append("if {%1}=={start} (call :startagent %* & goto :end)").append(ls);
            scriptContents.append("if {%1}=={stop} (call :stopagent %* & goto :end)").append(ls);
            scriptContents.append("if {%1}=={install} (call :doinstall %* & goto :end)").append(ls); 
            scriptContents.append("if {%1}=={uninstall} (call :douninstall %* & goto :end)").append(ls);
            scriptContents.append("if {%1}=={instnoclean} (call :instnoclean %* & goto :end)").append(ls); 
            scriptContents.append("if {%1}=={uninstnostop} (call :uninstnostop %* & goto :end)").append(ls); 
            scriptContents.append("if {%1}=={startlocal} (call :startagentlocal %* & goto :end)").append(ls); 
            scriptContents.append("if {%1}=={vmpstart} (call :vmpstart %* & goto :end)").append(ls);
            scriptContents.append("if {%1}=={vmpstop} (call :vmpstop %* & goto :end)").append(ls);  
            // "run" and "startlocal" are aliases; both start the agent in the foreground in this
            // console rather than as a service.
            scriptContents.append("if {%1}=={run} (call :startagentlocal %* & goto :end)").append(ls);
            scriptContents.append("if {%1}=={cfgedit} (call :docfgedit %* & goto :end)").append(ls);
            scriptContents.append("if {%1}=={pullcfgfile} (call :dopullcfgfile %* & goto :end)").append(ls);  
            scriptContents.append("if {%1}=={installtmp} (call :doinstalltmp %* & goto :end)").append(ls); 
            scriptContents.append("if {%1}=={uninstalltmp} (call :douninstalltmp %* & goto :end)").append(ls);
            // Any unrecognised or missing command falls through to the usage text.
            scriptContents.append("call :usage").append(ls).append("goto :EOF").append(ls).append(ls);
            // cfgedit parsing: after the shift, "-s" jumps to :c_scriptset, which records the
            // script option and loops back here. Each loop shifts once more, so "cfgedit -s f.txt
            // cfg" consumes "-s" and "f.txt" before reaching "cfg". An empty argument or "-h"
            // prints usage. The editor is always run against the agent's own AGENT_CFG_FILE.
            scriptContents.append(":docfgedit").append(ls).append("	shift").append(ls).append("	if {%1}=={-s} goto :c_scriptset").append(ls).append("	if {%1}=={-h} goto :usage").append(ls).append("	if {%1}=={} goto :usage").append(ls).append("	set \"CFGFILE=%1\"").append(ls).append("	call cfgedit.bat %VGNSCRIPT% -F \"%AGENT_CFG_FILE%\"").append(ls).append("	goto :EOF").append(ls).append(ls);
            scriptContents.append(":c_scriptset").append(ls).append("	shift").append(ls).append("	if {%1}=={} goto :usage").append(ls).append("	set \"VGNSCRIPT=-s %1\"").append(ls).append("	goto docfgedit").append(ls).append(ls);
            // pullcfgfile collects -h, -u and -p through the three setter labels. Each setter
            // shifts to its value, stores it with its flag, and jumps back here, where the next
            // shift moves to the following option. CFG_CP_SET is cleared before cfgedit.bat runs.
            scriptContents.append(":dopullcfgfile").append(ls).append("	shift").append(ls).append("	if {%1}=={-h} goto :sethostport").append(ls).append("	if {%1}=={-u} goto :setuser").append(ls).append("	if {%1}=={-p} goto :setpasswd").append(ls).append("	if {%1}=={-?} goto :usage").append(ls).append("	set \"CFG_CP_SET=\"").append(ls).append("	call cfgedit.bat %VGNHOST% %VGNUSER% %VGNPASS% -i \"%AGENT_CFG_ID%\" -m pullcfgfile -f \"%AGENT_CFG_FILE%\"").append(ls).append("	goto :EOF").append(ls).append(ls);
            scriptContents.append(":sethostport").append(ls).append("	shift").append(ls).append("	if {%1}=={} goto usage").append(ls).append("	set \"VGNHOST=-h %1\"").append(ls).append("	goto dopullcfgfile").append(ls).append(ls);
            scriptContents.append(":setuser").append(ls).append("	shift").append(ls).append("	if {%1}=={} goto usage").append(ls).append("	set \"VGNUSER=-u %1\"").append(ls).append("	goto dopullcfgfile").append(ls).append(ls);
            scriptContents.append(":setpasswd").append(ls).append("	shift").append(ls).append("	if {%1}=={} goto usage").append(ls).append("	set \"VGNPASS=-p %1\"").append(ls).append("	goto dopullcfgfile").append(ls).append(ls);
            // The service name replaces each "/" in the HTTPPORT-based name with "-", using the
            // %VAR:/=-% substitution. :stopagent, the install labels and the uninstall labels
            // recompute it the same way.
            scriptContents.append(":startagent").append(ls).append("	set \"TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%\"").append(ls).append("	set \"SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%\"").append(ls).append("	net start %SERVICE_NAME%").append(ls).append("	goto :EOF").append(ls).append(ls);
            scriptContents.append(":stopagent").append(ls).append("	set \"TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%\"").append(ls).append("	set \"SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%\"").append(ls).append("	net stop %SERVICE_NAME%").append(ls).append("	goto :EOF").append(ls).append(ls);
            // A full install first runs :douninstall, which stops and removes any service of the
            // same name. It then installs, sets the description and demand start type, and starts
            // the service through :startagent. PR_JVMOPTIONS is a ";"-separated list of -D options
            // mirroring those used by the foreground start.
            scriptContents.append(":doinstall").append(ls).append("	call :douninstall").append(ls).append("	echo Installing agent").append(ls).append("	set \"TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%\"").append(ls).append("	set \"SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%\"").append(ls).append(ls)
            .append("	set \"PR_JVMOPTIONS=-D").append("com.garderen.installDir").append("=%INSTALL_DIR%;")
            .append("-D").append("com.garderen.workingDir").append("=%AGENT_DIR%;")
            .append("-D").append("com.garderen.jvmid").append("=").append(agentName).append(";")
            .append("-D").append(VGN_PROCESSID_KEY).append("=").append(VGN_CA_PROCESSID_VALUE).append(";")
            .append("-D").append("VgnStartupClass").append("=").append("com.garderen.config.agent.Agent").append(";")
            .append("-D").append("VgnClassPathFile").append("=%AGENT_CP_FILE%;")
            .append("-D").append("VgnReuseClassLoader").append("=").append("true").append(";")
            .append("-D").append("java.net.preferIPv4Stack").append("=").append("true").append(";")
            .append("-D").append("VgnConfigFile").append("=%AGENT_CFG_FILE%;")
            .append("-D").append("VgnAgentId").append("=%AGENT_CFG_ID%;")
            .append("-Djava.library.path=%BIN_DIR%\"").append(ls);
            // The log directory is created if absent, and the previous stdout.log is copied to
            // stdout.log.previous before the new service writes to OUT_LOG.
            scriptContents.append("	if not exist \"%LOG_DIR%\" (").append(ls).append("		mkdir \"%LOG_DIR%\"").append(ls).append("	)").append(ls);
            scriptContents.append("	if exist \"%OUT_LOG%\" (").append(ls).append("		copy /y \"%OUT_LOG%\" \"%OUT_LOG%.previous\"").append(ls).append("	)").append(ls);
            scriptContents.append("	set \"PR_LOGPREFIX=%SERVICE_NAME%\"").append(ls).append("	set \"PR_LOGPATH=%LOG_DIR%\"").append(ls).append("	set \"PR_STDOUTPUT=%OUT_LOG%\"").append(ls).append("	set \"PR_LOGLEVEL=Debug\"").append(ls).append(ls);
           
            
            scriptContents.append(ls);
            scriptContents.append(ls);
            // //IS// is the argument the install labels pass to EXECUTABLE with the service name;
            // the uninstall labels pass //DS// instead.
            scriptContents.append("	\"%EXECUTABLE%\" //IS//%SERVICE_NAME%").append(ls).append(ls);
            // start= demand sets the service to start only when asked, so the agent starts through
            // :startagent or "net start" rather than at boot.
            scriptContents.append("	sc description \"%SERVICE_NAME%\" \"Web Experience Management Configuration Agent\"").append(ls).append("	sc config \"%SERVICE_NAME%\" start= demand").append(ls);
            scriptContents.append("	echo Starting agent").append(ls);
            scriptContents.append("	call :startagent").append(ls);
            scriptContents.append("	goto :EOF").append(ls).append(ls);
            // The uninstall path calls :stopagent before removal. :uninstnostop performs the same
            // removal without the stop step.
            scriptContents.append(":douninstall").append(ls).append("	echo Stopping possible existing agent").append(ls);
            scriptContents.append("	call :stopagent").append(ls).append("	echo Uninstalling possible existing agent").append(ls);
            scriptContents.append("	set \"TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%\"").append(ls).append("	set \"SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%\"").append(ls);
            scriptContents.append("	\"%EXECUTABLE%\" //DS//%SERVICE_NAME%").append(ls).append("	goto :EOF").append(ls).append(ls);
            
            scriptContents.append(":usage").append(ls);
            scriptContents.append("	echo Usage:").append(ls);
            scriptContents.append("	echo vgnadmin start").append(ls);
            scriptContents.append("	echo vgnadmin stop").append(ls);
            scriptContents.append("	echo vgnadmin run [-debug]").append(ls);
            scriptContents.append("	echo vgnadmin install").append(ls);
            scriptContents.append("	echo vgnadmin uninstall").append(ls);
            scriptContents.append("	echo vgnadmin vmpstart ConfigId").append(ls);
            scriptContents.append("	echo vgnadmin vmpstop ConfigId").append(ls);
            scriptContents.append("	echo vgnadmin cfgedit [-s scriptFile] ConfigFile").append(ls);
            scriptContents.append("	echo vgnadmin pullcfgfile -h host:port -u userid [-p password]").append(ls);
            scriptContents.append("	goto :EOF").append(ls).append(ls);
            // With DEBUG set to 1, a JDWP socket listener is added on DEBUG_PORT with suspend=n,
            // so the agent starts without waiting for a debugger. Without it VGN_DEBUG_ARGS is
            // unset and expands to nothing.
            scriptContents.append(":startagentlocal").append(ls).append("	if {%DEBUG%}=={1} (").append(ls).append("		set \"PATH=%PATH%;%JAVA_HOME%\\jre\\bin\"").append(ls).append("		set \"VGN_DEBUG_ARGS=-Xdebug -Xnoagent -Xrunjdwp:transport=dt_socket,server=y,address=%DEBUG_PORT%,suspend=n\"").append(ls).append("		echo Debugging is enabled. Attach to port: %DEBUG_PORT%").append(ls).append("	) ").append(ls).append(ls);
            // The foreground start passes the JVM id and MGMT_CA_PROCESSID_PROPERTY on the command
            // line. It names the vgnlauncher class with the agent config file (-c) and config id
            // (-i).
            scriptContents.append("	\"%JAVA_HOME%\\bin\\java\" %VGN_DEBUG_ARGS% -classpath \"%CLASSPATH%\" -D").append("com.garderen.jvmid").append("=").append(agentName).append(" ").append(MGMT_CA_PROCESSID_PROPERTY)
            .append(" -D").append("VgnStartupClass").append("=").append("com.garderen.config.agent.Agent")
            .append(" -D").append("VgnClassPathFile").append("=\"%AGENT_CP_FILE%\" -D")
            .append("VgnReuseClassLoader").append("=true %VGN_EXTRA_ARGS% ").append("com.garderen.config.launcher.vgnlauncher")
            .append(" -c \"%AGENT_CFG_FILE%\" -i \"%AGENT_CFG_ID%\"").append(ls);
            scriptContents.append("	goto :EOF").append(ls).append(ls);
            // vmpstop and vmpstart take the target ConfigId as %2 and pass it with -v, adding "-a
            // stop" or "-a start". Unlike the agent start, they omit the JVM id and process id
            // properties.
            scriptContents.append(":vmpstop").append(ls).append("	\"%JAVA_HOME%\\bin\\java\" -classpath \"%CLASSPATH%\" -D").append("VgnStartupClass").append("=").append("com.garderen.config.agent.Agent")
            .append(" -D").append("VgnClassPathFile").append("=\"%AGENT_CP_FILE%\" %VGN_EXTRA_ARGS% ").append("com.garderen.config.launcher.vgnlauncher")
            .append(" -v %2 -c \"%AGENT_CFG_FILE%\" -i \"%AGENT_CFG_ID%\" -a stop").append(ls);
            scriptContents.append("	goto :EOF").append(ls).append(ls);
            scriptContents.append(":vmpstart").append(ls).append("	\"%JAVA_HOME%\\bin\\java\" -classpath \"%CLASSPATH%\" -D").append("VgnStartupClass").append("=").append("com.garderen.config.agent.Agent")
            .append(" -D").append("VgnClassPathFile").append("=\"%AGENT_CP_FILE%\" %VGN_EXTRA_ARGS% ").append("com.garderen.config.launcher.vgnlauncher")
            .append(" -v %2 -c \"%AGENT_CFG_FILE%\" -i \"%AGENT_CFG_ID%\" -a start").append(ls);

            scriptContents.append("	goto :EOF").append(ls).append(ls);
                       
            // instnoclean installs the service with the same options as :doinstall but skips the
            // prior uninstall and the start. startAgent uses this after running "uninstall"
            // separately.
            scriptContents.append(":instnoclean").append(ls).append("	echo Installing agent").append(ls);
            scriptContents.append("	set \"TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%\"").append(ls).append("	set \"SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%\"").append(ls).append("	set \"PR_DISPLAYNAME=%SERVICE_NAME%\"").append(ls).append(ls)
            .append("	set \"PR_JVMOPTIONS=-D").append("com.garderen.installDir").append("=%INSTALL_DIR%;")
            .append("-D").append("com.garderen.workingDir").append("=%AGENT_DIR%;")
            .append("-D").append("com.garderen.jvmid").append("=").append(agentName).append(";")
            .append("-D").append(VGN_PROCESSID_KEY).append("=").append(VGN_CA_PROCESSID_VALUE).append(";")
            .append("-D").append("VgnStartupClass").append("=").append("com.garderen.config.agent.Agent").append(";")
            .append("-D").append("VgnClassPathFile").append("=%AGENT_CP_FILE%;")
            .append("-D").append("VgnReuseClassLoader").append("=").append("true").append(";")
            .append("-D").append("java.net.preferIPv4Stack").append("=").append("true").append(";")
            .append("-D").append("VgnConfigFile").append("=%AGENT_CFG_FILE%;")
            .append("-D").append("VgnAgentId").append("=%AGENT_CFG_ID%;")
            .append("-Djava.library.path=%BIN_DIR%\"").append(ls);
            scriptContents.append("	if not exist \"%LOG_DIR%\" (").append(ls).append("		mkdir \"%LOG_DIR%\"").append(ls).append("	)").append(ls);
            scriptContents.append("	if exist \"%OUT_LOG%\" (").append(ls).append("		copy /y \"%OUT_LOG%\" \"%OUT_LOG%.previous\"").append(ls).append("	)").append(ls);
            scriptContents.append("	set \"PR_LOGPREFIX=%SERVICE_NAME%\"").append(ls).append("	set \"PR_LOGPATH=%LOG_DIR%\"").append(ls).append("	set \"PR_STDOUTPUT=%OUT_LOG%\"").append(ls).append("	set \"PR_LOGLEVEL=Debug\"").append(ls).append(ls);
           
            
            scriptContents.append(ls);
            scriptContents.append("	\"%EXECUTABLE%\" //IS//%SERVICE_NAME%").append(ls).append(ls);
            scriptContents.append("	sc description \"%SERVICE_NAME%\" \"Web Experience Management Configuration Agent\"").append(ls).append("	sc config \"%SERVICE_NAME%\" start= demand").append(ls);
            scriptContents.append("	goto :EOF").append(ls).append(ls);
              
            // Removes the service registration without stopping it first. stopAgent runs "stop"
            // itself before invoking this.
            scriptContents.append(":uninstnostop").append(ls);
            scriptContents.append("	set \"TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%\"").append(ls).append("	set \"SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%\"").append(ls);
            scriptContents.append("	\"%EXECUTABLE%\" //DS//%SERVICE_NAME%").append(ls).append("	goto :EOF").append(ls).append(ls);
            
            // The tmp variants use the service name with a TMP suffix, so a second service can be
            // installed and removed alongside the main one without touching it.
            scriptContents.append(":doinstalltmp").append(ls).append("	call :douninstalltmp").append(ls).append("	echo Installing agent").append(ls);
            scriptContents.append("	set \"TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%TMP\"").append(ls).append("	set \"SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%\"").append(ls).append("	set \"PR_DISPLAYNAME=%SERVICE_NAME%\"").append(ls).append(ls)
            .append("	set \"PR_JVMOPTIONS=-D").append("com.garderen.installDir").append("=%INSTALL_DIR%;")
            .append("-D").append("com.garderen.workingDir").append("=%AGENT_DIR%;")
            .append("-D").append("com.garderen.jvmid").append("=").append(agentName).append(";")
            .append("-D").append(VGN_PROCESSID_KEY).append("=").append(VGN_CA_PROCESSID_VALUE).append(";")
            .append("-D").append("VgnStartupClass").append("=").append("com.garderen.config.agent.Agent").append(";")
            .append("-D").append("VgnClassPathFile").append("=%AGENT_CP_FILE%;")
            .append("-D").append("VgnReuseClassLoader").append("=").append("true").append(";")
            .append("-D").append("java.net.preferIPv4Stack").append("=").append("true").append(";")
            .append("-D").append("VgnConfigFile").append("=%AGENT_CFG_FILE%;")
            .append("-D").append("VgnAgentId").append("=%AGENT_CFG_ID%;")
            .append("-Djava.library.path=%BIN_DIR%\"").append(ls);
            scriptContents.append("	if not exist \"%LOG_DIR%\" (").append(ls).append("		mkdir \"%LOG_DIR%\"").append(ls).append("	)").append(ls);
            scriptContents.append("	if exist \"%OUT_LOG%\" (").append(ls).append("		copy /y \"%OUT_LOG%\" \"%OUT_LOG%.previous\"").append(ls).append("	)").append(ls);
            scriptContents.append("	set \"PR_LOGPREFIX=%SERVICE_NAME%\"").append(ls).append("	set \"PR_LOGPATH=%LOG_DIR%\"").append(ls).append("	set \"PR_STDOUTPUT=%OUT_LOG%\"").append(ls).append("	set \"PR_LOGLEVEL=Debug\"").append(ls).append(ls);
           
            
            scriptContents.append(ls);
            scriptContents.append("	\"%EXECUTABLE%\" //IS//%SERVICE_NAME%").append(ls).append(ls);
            scriptContents.append("	sc description \"%SERVICE_NAME%\" \"Web Experience Management Configuration Agent\"").append(ls).append("	sc config \"%SERVICE_NAME%\" start= demand").append(ls);
            scriptContents.append("	goto :EOF").append(ls).append(ls);
            
            scriptContents.append(":douninstalltmp").append(ls).append("	echo Uninstalling possible existing agent").append(ls);
            scriptContents.append("	set \"TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%TMP\"").append(ls).append("	set \"SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%\"").append(ls);
            scriptContents.append("	\"%EXECUTABLE%\" //DS//%SERVICE_NAME%").append(ls).append("	goto :EOF").append(ls).append(ls);
            // Reached only through the goto :end that follows each recognised command, so the
            // pushd of the bin directory is undone there.
            scriptContents.append(":end").append(ls).append("	popd").append(ls);
            
         }
         else
         {
            // The Unix script bakes the Java-side config and classpath file paths straight in and
            // sets LOG_DIR and AGENT_TEMP_DIR under the agent working directory.
            scriptContents.append("#!/bin/sh").append(ls);
            scriptContents.append("SERVER_TYPE=").append("CFGAGENT").append(ls);
            scriptContents.append("AGENT_DIR=").append(agentWorkingDir).append(ls);
            scriptContents.append("AGENT_CFG_ID=").append(agentCfgId).append(ls);
            scriptContents.append("AGENT_CFG_FILE=").append(configFile).append(ls);
            scriptContents.append("AGENT_CP_FILE=").append(cpFile).append(ls);
            scriptContents.append("INSTALL_DIR=").append(installDir).append(ls);
            scriptContents.append("LOG_DIR=").append(agentWorkingDir).append(fs).append("logs").append(ls);
            scriptContents.append("AGENT_TEMP_DIR=").append(agentWorkingDir).append(fs).append("temp").append(ls);
            scriptContents.append("HTTPPORT=").append(httpPort).append(ls).append(ls);           
            // The directory of the script is found by taking the last word of the output of `type
            // $0` and then its dirname. The script changes into that directory and then into the
            // install bin directory.
            scriptContents.append("SCRIPT_DIR=`type $0 | sed 's/.* //'`").append(ls);
            scriptContents.append("SCRIPT_DIR=`dirname $SCRIPT_DIR`").append(ls).append(ls);      
            scriptContents.append("cd $SCRIPT_DIR").append(ls);
            scriptContents.append("BINDIR=$INSTALL_DIR/bin").append(ls);
            scriptContents.append("cd \"$BINDIR\"").append(ls).append(ls);
            // The environment script is sourced with "." so the variables it sets, including RET
            // and JAVADIR, stay in this shell. A RET of 1 ends the script.
            scriptContents.append(". $INSTALL_DIR/bin/setupagentenv.sh").append(ls);
            scriptContents.append("if [ \"$RET\" == \"1\" ] ; then exit").append(ls);
            scriptContents.append("fi").append(ls);
            scriptContents.append("JAVA_HOME=").append("$JAVADIR").append(ls);
            scriptContents.append("VGN_EXTRA_ARGS=\"$JAVA_VM $MEM_ARGS $JAVA_OPTIONS");
            scriptContents.append(" -D").append("com.garderen.installDir").append("=$INSTALL_DIR");
            scriptContents.append(" -d64 ");
            scriptContents.append(" -D").append("com.garderen.workingDir").append("=$AGENT_DIR");
            scriptContents.append(" -DVIGNETTEPROC=true");
            scriptContents.append(" $VGN_EXTRA_ARGS\"").append(ls).append(ls);
            scriptContents.append("CLASSPATH=$INSTALL_DIR/lib/vgnconfiglauncher.jar").append(ls);                     
            // The OS-specific library path variable gets ../lib prepended. This is relative to the
            // bin directory the script has changed into, and the old value is kept after it.
            scriptContents.append(libPathEnvVar).append("=\"../lib:$").append(libPathEnvVar).append("\"").append(ls);
            scriptContents.append("export CLASSPATH").append(ls);
            scriptContents.append("export ").append(libPathEnvVar).append(ls);
            // showUsage exits with status 1 itself, so every branch that calls it ends the script
            // there.
            scriptContents.append("showUsage() {").append(ls);
            scriptContents.append("\techo Usage:").append(ls);
            scriptContents.append("\techo vgnadmin start").append(ls);
            scriptContents.append("\techo vgnadmin stop").append(ls);
            scriptContents.append("\techo vgnadmin vmpstart ConfigId").append(ls);
            scriptContents.append("\techo vgnadmin vmpstop ConfigId").append(ls);
            scriptContents.append("\techo vgnadmin cfgedit cfgfile [-s scriptfile]").append(ls);
            scriptContents.append("\techo vgnadmin pullcfgfile -h host:port -u userid [-p password]").append(ls);
            scriptContents.append("\texit 1").append(ls);
            scriptContents.append("}").append(ls).append(ls);

            // With no arguments the script prints usage and exits; otherwise the first argument
            // selects the case branch.
            scriptContents.append("if [ $# -eq 0 ]; then").append(ls);
            scriptContents.append("\tshowUsage").append(ls);
            scriptContents.append("else").append(ls);
            scriptContents.append("\tACTION=$1").append(ls);
            scriptContents.append("fi").append(ls).append(ls);
            scriptContents.append("case $ACTION in").append(ls);
            scriptContents.append("start)").append(ls);
            // start runs the launcher under nohup in the background, with stderr and stdout sent
            // to nohup.err and nohup.out in LOG_DIR. It carries the same JVM id and process id
            // property as the Windows foreground start.
            scriptContents.append("\tnohup \"$JAVA_HOME/bin/java\" -classpath $CLASSPATH -D").append("com.garderen.jvmid").append("=").append(agentName).append(" ").append(MGMT_CA_PROCESSID_PROPERTY);
            scriptContents.append(" -D").append("VgnStartupClass").append("=").append("com.garderen.config.agent.Agent");
            scriptContents.append(" -D").append("VgnClassPathFile").append("=$AGENT_CP_FILE $VGN_EXTRA_ARGS ").append("com.garderen.config.launcher.vgnlauncher");
            scriptContents.append(" -c \"$AGENT_CFG_FILE\" -i $AGENT_CFG_ID 2> $LOG_DIR/nohup.err > $LOG_DIR/nohup.out &").append(ls);
            scriptContents.append(";;").append(ls).append(ls);
            
            scriptContents.append("stop)").append(ls);
            // stop runs the same launcher with the same identifying properties plus -k, in the
            // background.
            scriptContents.append("	\"$JAVA_HOME/bin/java\" -classpath $CLASSPATH -D").append("com.garderen.jvmid").append("=").append(agentName).append(" ").append(MGMT_CA_PROCESSID_PROPERTY);
            scriptContents.append(" -D").append("VgnStartupClass").append("=").append("com.garderen.config.agent.Agent");
            scriptContents.append(" -D").append("VgnClassPathFile").append("=$AGENT_CP_FILE $VGN_EXTRA_ARGS ").append("com.garderen.config.launcher.vgnlauncher");
            scriptContents.append(" -c \"$AGENT_CFG_FILE\" -i $AGENT_CFG_ID  -k &").append(ls);
            scriptContents.append(";;").append(ls).append(ls);
            // vmpstart and vmpstop drop the action word with shift and then require exactly one
            // remaining argument, the ConfigId, which is passed as -v. Any other count prints
            // usage.
            scriptContents.append("vmpstart)").append(ls);
            scriptContents.append("	shift").append(ls);
            scriptContents.append("	if [ $# -ne 1 ] ; then").append(ls);
            scriptContents.append("		showUsage").append(ls);
            scriptContents.append("		exit 0").append(ls);
            scriptContents.append("	else").append(ls);
            scriptContents.append("		nohup \"$JAVA_HOME/bin/java\" -classpath $CLASSPATH -D").append("VgnStartupClass").append("=").append("com.garderen.config.agent.Agent");
            scriptContents.append(" -D").append("VgnClassPathFile").append("=$AGENT_CP_FILE $VGN_EXTRA_ARGS ").append("com.garderen.config.launcher.vgnlauncher");
            scriptContents.append(" -c \"$AGENT_CFG_FILE\" -i $AGENT_CFG_ID -a start -v $1 & > $LOG_DIR/nohup.out").append(ls);
            scriptContents.append("	fi").append(ls);
            scriptContents.append(";;").append(ls).append(ls);
            scriptContents.append("vmpstop)").append(ls);
            scriptContents.append("	shift").append(ls);
            scriptContents.append("	if [ $# -ne 1 ] ; then").append(ls);
            scriptContents.append("		showUsage").append(ls);
            scriptContents.append("		exit 0").append(ls);
            scriptContents.append("	else").append(ls);
            scriptContents.append("		\"$JAVA_HOME/bin/java\" -classpath $CLASSPATH -D").append("VgnStartupClass").append("=").append("com.garderen.config.agent.Agent");
            scriptContents.append(" -D").append("VgnClassPathFile").append("=$AGENT_CP_FILE $VGN_EXTRA_ARGS ").append("com.garderen.config.launcher.vgnlauncher");
            scriptContents.append(" -c \"$AGENT_CFG_FILE\" -i $AGENT_CFG_ID -a stop -v $1 &").append(ls);
            scriptContents.append("	fi").append(ls);
            scriptContents.append(";;").append(ls).append(ls);
            // cfgedit runs ./cfgedit from the bin directory against the agent's own
            // AGENT_CFG_FILE, adding the -s script option when one was parsed.
            scriptContents.append("cfgedit)").append(ls); 
            scriptContents.append("	CFGEDIT_SCRIPTFILE=\"\"").append(ls);
            scriptContents.append("	CFGEDIT_CFGFILE=\"\"").append(ls);
            scriptContents.append("	while getopts \"s\" OPTION ; do").append(ls);
            scriptContents.append("		case $OPTION in").append(ls);
            scriptContents.append("		s)").append(ls);
            scriptContents.append("			CFGEDIT_SCRIPTFILE=\"-s $OPTARG\"").append(ls);
            scriptContents.append("			;; ").append(ls);
            scriptContents.append("		\\?)").append(ls);
            scriptContents.append("			showUsage").append(ls);
            scriptContents.append("			exit 0").append(ls);
            scriptContents.append("			;;").append(ls);
            scriptContents.append("		esac").append(ls);
            scriptContents.append("	done").append(ls);
            scriptContents.append("	shift").append(ls);
            scriptContents.append("	CFGEDIT_CFGFILE=$1").append(ls);
            scriptContents.append("	if [ $CFGEDIT_CFGFILE = \"\" ]; then").append(ls);
            scriptContents.append("		showUsage").append(ls);
            scriptContents.append("	fi").append(ls);
            scriptContents.append("	./cfgedit $CFGEDIT_SCRIPTFILE -F \"$AGENT_CFG_FILE\"").append(ls);
            scriptContents.append(";;").append(ls).append(ls);
            // pullcfgfile shifts past the action word so getopts sees the options. It then hands
            // the collected -h, -u and -p flags, with their values, to ./cfgedit in pullcfgfile
            // mode with the agent's config id and file.
            scriptContents.append("pullcfgfile)").append(ls);
            scriptContents.append("	VGNHOST=\"\"").append(ls);
            scriptContents.append("	VGNUSER=\"\"").append(ls);
            scriptContents.append("	VGNPASS=\"\"").append(ls);
            scriptContents.append("	shift").append(ls);
            scriptContents.append("	while getopts \"h:u:p:\" OPTION ; do").append(ls);
            scriptContents.append("		case $OPTION in").append(ls);
            scriptContents.append("		h)").append(ls);
            scriptContents.append("			VGNHOST=\"-h $OPTARG\"").append(ls);
            scriptContents.append("			;;").append(ls);
            scriptContents.append("		u)").append(ls);
            scriptContents.append("			VGNUSER=\"-u $OPTARG\"").append(ls);
            scriptContents.append("			;;").append(ls);
            scriptContents.append("		p) ").append(ls);
            scriptContents.append("			VGNPASS=\"-p $OPTARG\" ").append(ls);
            scriptContents.append("			;;").append(ls);
            scriptContents.append("		\\?)").append(ls);
            scriptContents.append("			showUsage").append(ls);
            scriptContents.append("			exit 0").append(ls);
            scriptContents.append("			;; ").append(ls);
            scriptContents.append("		esac ").append(ls);
            scriptContents.append("	done").append(ls);
            // CFG_CP_SET is cleared before cfgedit runs, matching the batch version.
            scriptContents.append("	CFG_CP_SET=").append(ls);
            scriptContents.append("	./cfgedit $VGNHOST $VGNUSER $VGNPASS -i $AGENT_CFG_ID -m pullcfgfile -f \"$AGENT_CFG_FILE\"").append(ls);
            scriptContents.append(";;").append(ls).append(ls);
            scriptContents.append("\\?) ").append(ls);
            scriptContents.append("	showUsage").append(ls);
            scriptContents.append(";;").append(ls).append(ls);
            // Any unknown action falls through to showUsage, which exits.
            scriptContents.append("*) ").append(ls);
            scriptContents.append("	showUsage ").append(ls);
            scriptContents.append(";;").append(ls);
            scriptContents.append("esac").append(ls).append(ls);  
            scriptContents.append("exit $RESULT").append(ls);
         }

         // The script text is encoded as UTF-8 before it is written. It is then marked executable
         // so that runCommand and stopAgent can run it directly as the program.
         fileOps.createFile(adminFile,
         scriptContents.toString().getBytes("UTF-8"));
         fileOps.makeFileExecutable(adminFile);
      }
      catch (Exception ex)
      {
         throw new ConfigException(ex);
      }
   }

   /**
    * Starts an agent
    *
    * @param agentStartupScript Full path to the script that is used to start up
    * the agent.
    *
    * @return ConfigStatus.getOK() if the agent was successfully started.
    **/
   public ConfigStatus startAgent(String agentStartupScript)
   {
      // Reports failures as errors by passing reportError as true.
      return startAgent(agentStartupScript, true);
   }

   /**
    * Starts an agent
    *
    * @param agentStartupScript Full path to the script that is used to start up the
    *                           agent.
    * @param reportError        True to report errors, false for all errors to be reported
    *                           as warnings.
    *
    * @return ConfigStatus.getOK() if the agent was successfully started.
    **/
   public ConfigStatus startAgent(String agentStartupScript, boolean reportError)
   {
      // Statuses from every step are merged into this one, so a warning from the Windows
      // "uninstall" step is still returned when "start" succeeds.
      ConfigStatus status = ConfigStatus.getOK();
      try
      {
         // On Windows the service is rebuilt before each start: "uninstall" (always reported as a
         // warning) and then "instnoclean". The first run on a machine may have no service to
         // remove, and that is why only a warning is kept for the uninstall step.
         if(isWin())
         {
            status.mergeStatus(runCommand(agentStartupScript, "uninstall", false));
            // Waits six seconds after each service command before the next one. An interrupt
            // during the sleep throws and is caught below as an error status.
            Thread.sleep(6000);
            status.mergeStatus(runCommand(agentStartupScript, "instnoclean", reportError));
            Thread.sleep(6000);
            // Runs only when setRunAsUserArgs stored a non-empty username earlier. The logon is
            // changed after installation and before the service starts.
            if(runAsArgs != null && runAsArgs.length > 0)
            {
               // A non-null message means the service configuration command recorded an exception.
               // The method then returns at once, so "start" is not run with the wrong logon.
               String message = setRunAS();
               if(message != null)
               {
                  ConfigStatus tempStatus;
                  // The message key and text are the same in both cases; reportError only picks
                  // error or warning severity.
                  if(reportError)
                  {
                     tempStatus = ConfigStatus.createError(CSConfigMsg.getMsgObject(
                     "146", message));
                  }
                  else
                  {
                     MsgObject mo = CSConfigMsg.getMsgObject(
                        "146", message);
                     tempStatus = ConfigStatus.createWarning(mo);
                  }
                  status.mergeStatus(tempStatus);
                  return status;
               }
            }
         }
         // Both platforms end with the script's "start" command. On Windows that runs "net start"
         // on the service just installed; on Unix it launches the agent in the background.
         status.mergeStatus(runCommand(agentStartupScript, "start", reportError));
         return status;
      }
      catch(Exception ex)
      {
         // Any exception, including one thrown by setRunAS, replaces the merged status with a
         // single error built from the exception.
         return ConfigStatus.createError(ex);
      }
   }

   /**
    * Uses the installation directory reported by the local agent context.
    */
   public ConfigAgentRegistry getAgentRegistry()
   throws ConfigException
   {
      return getAgentRegistry(
         getLocalAgentContext().getInstallationDirectory());
   }

   public ConfigAgentRegistry getAgentRegistry(String installDir)
   throws ConfigException
   {
      // A new registry object is built on every call; nothing is cached here.
      return new ConfigAgentRegistry(installDir);
   }

   /**
    * Stops the agent through its admin script. Every path, including a caught exception, returns
    * getOK(), so callers get no failure status from this method. On Unix a failed stop is only
    * written to standard output.
    */
   public ConfigStatus stopAgent(String agentScript)
   {
      Proc stopProc = new Proc();
      String[] args = null;
      String newline = System.getProperty("line.separator");

      try
      {
         // On Windows "stop" runs first, then "uninstnostop" removes the service registration. The
         // statuses returned by runCommand are not used.
         if (isWin())
         {
            runCommand(agentScript, "stop", false);
            runCommand(agentScript, "uninstnostop", true);
         }
         else
         {
            // On Unix the script is run directly with "stop", so the output and error streams can
            // be read for the message.
            args = new String[]{ agentScript, "stop" };
            stopProc.setWaitForPipes(false);
            stopProc.exec(args);
            // Unlike runCommand, any non-zero code counts as a failure here, negative ones
            // included.
            if (stopProc.getResultCode() != 0)
            {
               // The message collects, in order, the standard output, the standard error, and the
               // message of any exception Proc recorded. The first two are each followed by a
               // period and the system line separator.
               String message = "Could not stop agent: ";
               String out = stopProc.getOutput();
               String err = stopProc.getErrorOutput();

               if (out != null)
               {
                  message += out + "." + newline;
               }

               if (err != null)
               {
                  message += err + "." + newline;
               }

               if (stopProc.getException() != null)
               {
                  message += stopProc.getException().getMessage();
               }

               System.out.println(message);
            }

         }
      }
      catch (Exception ex)
      {
         // An exception during the stop is swallowed and reported as OK, like the normal path.
         return ConfigStatus.getOK();
      }

      return ConfigStatus.getOK();
   }

   //Set the array for run as command line arguments
   public void setRunAsUserArgs(String httpPort, String runasUsername, String runasUserpassword)
   {
      // A null or empty username leaves runAsArgs as it was, so a previous setting stays in effect
      // for the next startAgent call.
      if(runasUsername != null && runasUsername.length() > 0)
      {
         // Builds the seven words of a Windows "sc config <service> obj= <user> password=
         // <password>" command. "obj=" and "password=" are separate array entries, and each value
         // follows its key as the next entry.
         runAsArgs = new String[7];
         runAsArgs[0] = "sc";
         runAsArgs[1] = "config";
         // This builds "VgnCfgAgent-" plus httpPort with every "/" replaced by "-", as the
         // script does, so it names the same service as the script.
         runAsArgs[2] = ("VgnCfgAgent-" +httpPort).replace('/', '-');
         runAsArgs[3] = "obj=";
         // The username and password are stored as given; no quoting is added, since each array
         // entry is passed as its own argument.
         runAsArgs[4] = runasUsername;
         runAsArgs[5] = "password=";
         // An empty password is accepted and passed as an empty final argument.
         runAsArgs[6] = runasUserpassword; //allow empty password

         // The debug line lists every argument except the last, then one '*' per password
         // character. For example, a 5-character password is shown as "*****".
         if (cat.isDebugEnabled())
         {
            StringBuilder msgBuf = new StringBuilder(100);
            msgBuf.append("Run as command argumetns will be set: ");
            for(int i=0; i<runAsArgs.length-1; i++)
            {
               msgBuf.append(runAsArgs[i]).append(' ');
            }
            for(int i=0; i<runasUserpassword.length(); i++)
            {
               msgBuf.append('*');
            }
            cat.debug(msgBuf);
         }
      }
   }

   //Setting run as logon by changing the service settings
   public String setRunAS() throws Exception
   {
      // Does nothing and returns null when setRunAsUserArgs has not stored any arguments.
      if(runAsArgs != null && runAsArgs.length > 0)
      {

         String message = "Could not set run as logon due to : ";
         Proc p = new Proc();
         if (cat.isDebugEnabled())
         {
            // The loop stops one short of the end, so the password in the last slot is never
            // logged.
            for(int i=0; i<runAsArgs.length-1; i++)
            {
               cat.debug("Run as arguments ["+i+"]="+runAsArgs[i]);
            }
         }
         File workingDir = null;
         String[] env = null;
         // The null environment and working directory leave both to Proc's defaults, and the
         // arguments run as one process.
         p.exec(runAsArgs,env,workingDir);
         // Only an exception recorded by Proc counts as failure here; the process result code is
         // not read. The returned text is the fixed prefix followed by the exception message.
         if (p.getException()!=null)
         {
            return message+=p.getException().getMessage();
         }
      }
      // Null signals success to startAgent, which then goes on to run "start".
      return null;
   }

}
