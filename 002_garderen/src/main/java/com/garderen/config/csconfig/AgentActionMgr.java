/*
 * Generates and drives a per-agent admin script: createAdminScript writes a batch file on Windows
 * or a sh script elsewhere into the agent's conf directory, and writeClasspathFile writes
 * conf/cfa.classpath beside it. startAgent and stopAgent then run that script with verbs such as
 * uninstall, instnoclean, start, stop and uninstnostop, merging each run's outcome into one
 * ConfigStatus. The only instance state is runAsArgs, which setRunAsUserArgs fills and startAgent
 * reads through setRunAS on Windows, so the run-as user must be set before startAgent is called.
 * The script must exist before startAgent or stopAgent runs it, and getAgentScript gives its
 * location.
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
 * Extends ActionMgrBase to provide some common methods that can be shared by
 * agent action managers running on unix or Windows. This shared code works
 * regardless of actual OS.
 * 
 */
public abstract class AgentActionMgr extends ActionMgrBase {
	/**
	 * Shared by all instances; the detailed output in runCommand, setRunAsUserArgs and setRunAS is
	 * only built when debug is enabled.
	 */
	static ContextLogger cat = LoggingManager
			.getContextLogger(AgentActionMgr.class.getName());

	/**
	 * Base file name of the admin script; both getAgentScript and createAdminScript append the
	 * shell extension from IFileOps, so the two name the same file.
	 */
	public static final String AGENT_SCRIPT = "vgnadmin";

	public static final String AGENT_PROPFILE = "vignette.properties";

	public static final String TEMPLATE = "/com/garderen/config/csconfig/template/csagent_cfg.xml";

	/**
	 * Stays null until setRunAsUserArgs gets a non-empty user name, then holds the seven sc
	 * tokens; nothing shown resets it, so the value carries over to later startAgent calls.
	 */
	private String[] runAsArgs = null;
	
	/**
	 * @return version string
	 */
	public String getVersion() {
		return VersionInfo.getInstance().getShortVersion();
	}

	/**
	 * Returns the absolute path of the conf directory below the given agent
	 * directory.
	 * 
	 * @param agentDir
	 *            Agent Directory
	 * @return Configuration directory
	 */
	public String getConfDirectory(String agentDir) {
		// getAbsolutePath resolves a relative agentDir against the JVM working directory, e.g.
		// "agents/a1" run from /opt/x gives /opt/x/agents/a1/conf.
		File f = new File(agentDir + File.separatorChar + "conf");
		return f.getAbsolutePath();
	}

	/**
	 * The directory part comes from getConfDirectory, so the path is absolute; the extension comes
	 * from the local agent context, giving conf/vgnadmin plus that extension.
	 */
	public String getAgentScript(String agentDir) {
		return (getConfDirectory(agentDir) + File.separatorChar + AGENT_SCRIPT + getLocalAgentContext()
				.getFileOps().getShellExtension());
	}

	/**
	 * Determine if the specified agent is running on a Windows OS.
	 * 
	 * @return true if the specified agent is running on a Windows OS.
	 */
	public boolean isWin() {
		// The OS is taken from the local agent context's OSInfo rather than from the running JVM's
		// own properties.
		return getLocalAgentContext().getOSInfo().isWin();
	}

	/**
	 * The runCommand method runs a command to start/stop/etc the agent. This is
	 * called internally, often from the startAgent and stopAgent methods.
	 * 
	 * @param agentScript
	 *            Agent Script
	 * @param command
	 *            Command
	 * @param reportError
	 *            Report Error
	 * @return ConfigStatus
	 */
	protected ConfigStatus runCommand(String agentScript, String command,
			boolean reportError) {

		Proc startProc = new Proc();
		String[] args;
		MsgObject mo;

		// The script receives exactly one argument, the verb, e.g. {".../conf/vgnadmin.bat",
		// "start"}; the verb selects a label or case branch in the generated script.
		args = new String[2];
		args[0] = agentScript;
		args[1] = command;

		startProc.setWaitForPipes(false);
		startProc.exec(args);

		// The result code is read directly after exec returns.
		int errcode = startProc.getResultCode();

		// Only a positive exit code counts as failure; zero or a negative code falls through to
		// OK.
		if (errcode > 0) {
			// Arguments, output, error output and any captured exception go only to the debug log;
			// the returned status carries just the message.
			if (cat.isDebugEnabled()) {
				cat.debug("Command process returned non-zero error code: "
						+ errcode);
				cat.debug("Arguments:");
				String[] commandArgs = startProc.getCommandArgs();
				for (int i = 0; i < commandArgs.length; i++) {
					cat.debug(" arg" + i + ": " + commandArgs[i]);
				}
				cat.debug("Standard Output: " + startProc.getOutput());
				cat.debug("Standard Error: " + startProc.getErrorOutput());
				cat.debug("Exception: ");
				Exception e = startProc.getException();
				if (e == null) {
					cat.debug("  None.");
				} else {
					cat.debug("  " + e.getMessage());
				}
			}

			// The same message, keyed "92" with the verb as its argument, becomes an error when
			// reportError is true and a warning otherwise, e.g. verb "uninstall" with reportError
			// false yields a warning.
			mo = CSConfigMsg
					.getMsgObject("92", command);

			if (reportError) {
				return ConfigStatus.createError(mo);
			} else {
				return ConfigStatus.createWarning(mo);
			}
		}

		return ConfigStatus.getOK();

	}

	/**
	 * Builds the agent's classpath list and writes it to conf/cfa.classpath. Every entry begins
	 * with the literal #INSTALL_DIR# token rather than a resolved path. On unix the list reads
	 * #INSTALL_DIR#/lib, #INSTALL_DIR#/jdbc, then each path from the entries array in order; the
	 * first two use File.separator, while the array paths are fixed with forward slashes. Failures
	 * from the writer surface as ConfigException.
	 */
	public void writeClasspathFile(String agentDirectory)
			throws ConfigException {
		//
		// Build the classpath entries relative to the install directory token
		//
		List<String> classPathEntries = new ArrayList<String>(3);
		classPathEntries.add("#INSTALL_DIR#" + File.separator
				+ "lib");
		classPathEntries.add("#INSTALL_DIR#" + File.separator
				+ "jdbc");

        // Extra install-relative paths appended after lib and jdbc, in array order.
        String[] entries = { "/rtsvcs/server/lib/weblogic.jar" };

		if (entries != null) {
			for (int ent = 0; ent < entries.length; ent++) {
				classPathEntries.add("#INSTALL_DIR#"
						+ entries[ent]);
			}
		}

		// The array is sized to the list, so toArray fills it without allocating a second one.
		String[] classPaths = classPathEntries.toArray(new String[classPathEntries.size()]);
		//
		// Write the entries to conf/cfa.classpath
		//
		String cpFile = getLocalAgentContext().getOSInfo().getNormalizedPath(agentDirectory + File.separator + "conf"
				+ File.separator + "cfa.classpath");
		// Writing the file is delegated to the agent context's VMPOps.
		getLocalAgentContext().getVMPOps().addClassPathsToFile(cpFile,
				classPaths);

	}

	/**
	 * Renders the whole admin script in memory, then writes it in one step and marks it
	 * executable. agentName, agentCfgId, httpPort and agentWorkingDir are copied literally into
	 * the script text, so their values are fixed when the script is generated. Any exception,
	 * checked or runtime, is wrapped in ConfigException.
	 */
	public void createAdminScript(String agentWorkingDir, String agentName,
			String agentCfgId,	String httpPort) throws ConfigException {
		try {
		    IAgentContext agentContext = getLocalAgentContext();
			OSInfo osinfo = agentContext.getOSInfo();
			IFileOps fileOps = agentContext.getFileOps();

			String ls, libPathEnvVar;
			char fs;
			StringBuilder scriptContents;
			
			File currentDir;
			String installDir;

			// Line and file separators come from the agent's OSInfo, so the script matches the
			// agent's OS and not the JVM's defaults.
			ls = osinfo.getLineSeparator();
			fs = osinfo.getFileSeparatorChar();
			libPathEnvVar = osinfo.getLibraryPathEnvVar();
			currentDir = new File(System.getProperty("user.dir"));
			String agentConfigDir;
			String configFile;
			String cpFile;
			String adminFile;
			
			// The install directory is the parent of the JVM working directory, e.g. user.dir
			// /opt/x/bin gives /opt/x; a working directory with no parent makes getParentFile
			// return null, and the resulting exception reaches the catch below.
			installDir = currentDir.getParentFile().getAbsolutePath();
			// These paths use the agent separator; the unix branch embeds configFile and cpFile
			// directly, while the Windows branch rebuilds the same paths from %AGENT_DIR%.
			agentConfigDir = agentWorkingDir + fs + "conf";
			configFile = agentConfigDir + fs
					+ "cfa.cfg";
			cpFile = agentConfigDir + fs + "cfa.classpath";
			// Same file that getAgentScript names, normalized by OSInfo before writing.
			adminFile = osinfo.getNormalizedPath(agentConfigDir + fs + AGENT_SCRIPT + fileOps.getShellExtension());
			// 8 KB is only the starting capacity; the builder grows as the script is appended.
			scriptContents = new StringBuilder(8 *1024);

			if (osinfo.isWin()) {
				// Render script for Windows (.bat) version

				// Received parms
				scriptContents.append("@echo off").append(ls);
				// setlocal confines every variable the script sets to that one run of the script.
				scriptContents.append("setlocal").append(ls).append(ls);
				// DEBUG_PORT is used only in :startagentlocal, and only when DEBUG is 1.
				scriptContents.append("set DEBUG_PORT=6070").append(ls);
				scriptContents.append("set AGENT_CFG_ID=")
						.append(agentCfgId).append(ls);
				scriptContents.append("set AGENT_DIR=").append(agentWorkingDir)
						.append(ls);
				// %%~fsi rewrites the path in short form without spaces, so later unquoted uses
				// such as -DVgnClassPathFile=%AGENT_CP_FILE% stay one token.
				scriptContents
						.append("for %%i in (\"%AGENT_DIR%\") do set AGENT_DIR=%%~fsi")
						.append(ls);
				scriptContents.append("set INSTALL_DIR=").append(installDir)
						.append(ls);
				scriptContents
						.append("for %%i in (\"%INSTALL_DIR%\") do set INSTALL_DIR=%%~fsi")
						.append(ls).append(ls);

				// Calculated based on other parms passed
				scriptContents.append("set AGENT_CFG_FILE=%AGENT_DIR%\\conf\\")
						.append("cfa.cfg").append(ls);
				scriptContents.append("set AGENT_CP_FILE=%AGENT_DIR%\\conf\\")
						.append("cfa.classpath")
						.append(ls);
				scriptContents.append("set BIN_DIR=%INSTALL_DIR%\\bin")
						.append(ls);
				scriptContents
						.append("set SETUPCFGENV=%BIN_DIR%\\setupcfgenv.bat")
						.append(ls);
				scriptContents.append("set LOG_DIR=%AGENT_DIR%\\logs").append(
						ls);
				scriptContents.append("set OUT_LOG=%LOG_DIR%\\stdout.log")
						.append(ls);
				scriptContents.append("set AGENT_TEMP_DIR=%AGENT_DIR%\\")
						.append("working").append(ls);
				scriptContents.append("set HTTPPORT=").append(httpPort).append(ls).append(ls);

				// JDK15DIR, JAVA15DIR and JAVA15PROG are used below but never set by this script,
				// so they have to come from the environment or the called setup script.
				scriptContents.append("call %SETUPCFGENV%").append(ls);
				scriptContents
						.append("set SERVER_BIN_DIR=%INSTALL_DIR%\\rtsvcs\\server\\bin")
						.append(ls);
				scriptContents
						.append("set CLASSPATH=%INSTALL_DIR%\\lib\\vgnconfiglauncher.jar")
						.append(ls);
				//
				// set JVM options
				//
				scriptContents.append("if exist \"%JDK15DIR%\\jvm.BEA\" (")
						.append(ls);
				scriptContents
						.append("\tset JVM_VENDOR_OPTIONS=-jrockit -XX:+UseNewHashFunction")
						.append(ls);
				scriptContents.append(") else (").append(ls);
				scriptContents.append("\tset JVM_VENDOR_OPTIONS=-server")
						.append(ls);
				scriptContents.append(")").append(ls);
				// The existing %VGN_EXTRA_ARGS% and %JAVAARGS% are appended after the fixed heap,
				// IPv4 and working-directory options, so values set by the caller are kept and
				// come last.
				scriptContents
						.append("set VGN_EXTRA_ARGS=%JVM_VENDOR_OPTIONS% -Xms48m -Xmx128m -Djava.net.preferIPv4Stack=true");
				scriptContents.append(" -D").append(
						"com.garderen.workingDir").append(
						"=%AGENT_DIR%");
				scriptContents.append(" %VGN_EXTRA_ARGS% %JAVAARGS%").append(ls);
				// An errorlevel of 1 or more here skips all dispatch and jumps to :end.
				scriptContents.append("if errorlevel 1 goto :end").append(ls);

				// Look at param passed for start/stop
				scriptContents.append("pushd %BIN_DIR%").append(ls).append(ls);
				
				// -debug is recognised only as the second argument, e.g. "vgnadmin run -debug"
				// sets DEBUG=1 before dispatch.
				scriptContents.append("if {%2}=={-debug} (set DEBUG=1)").append(ls);
				// Each verb calls its label with all arguments (%*), so inside the label %1 is
				// still the verb, which is why most labels shift first; the first matching line
				// wins and jumps to :end.
				scriptContents.append("if {%1}=={start} (call :startagent %* & goto :end)").append(ls);
				scriptContents.append("if {%1}=={stop} (call :stopagent %* & goto :end)").append(ls);

				// Utilitiy methods
				scriptContents
						.append("if {%1}=={install} (call :doinstall %* & goto :end)")
						.append(ls);
				scriptContents
						.append("if {%1}=={uninstall} (call :douninstall %* & goto :end)")
						.append(ls);
				scriptContents
						.append("if {%1}=={instnoclean} (call :instnoclean %* & goto :end)")
						.append(ls);
				scriptContents
						.append("if {%1}=={uninstnostop} (call :uninstnostop %* & goto :end)")
						.append(ls);

				scriptContents
						.append("if {%1}=={startlocal} (call :startagentlocal %* & goto :end)")
						.append(ls);
				scriptContents
						.append("if {%1}=={vmpstart} (call :vmpstart %* & goto :end)")
						.append(ls);
				scriptContents
						.append("if {%1}=={vmpstop} (call :vmpstop %* & goto :end)")
						.append(ls);

				// Run from command line
				scriptContents
						.append("if {%1}=={run} (call :startagentlocal %* & goto :end)")
						.append(ls);

				// cfgedit
				scriptContents
						.append("if {%1}=={cfgedit} (call :docfgedit %* & goto :end)")
						.append(ls);
				// pullcfgfile
				scriptContents
						.append("if {%1}=={pullcfgfile} (call :dopullcfgfile %* & goto :end)")
						.append(ls);

				// Temporary install/uninstall variants
				scriptContents
						.append("if {%1}=={installtmp} (call :doinstalltmp %* & goto :end)")
						.append(ls);
				scriptContents
						.append("if {%1}=={uninstalltmp} (call :douninstalltmp %* & goto :end)")
						.append(ls);

				// Default
				scriptContents.append("call :usage").append(ls);
				// An unknown verb reaches here after the usage text and ends the script before
				// execution can fall into the labels below.
				scriptContents.append("goto :EOF").append(ls).append(ls);

				// Argument handling
				scriptContents.append(":docfgedit").append(ls);
				scriptContents.append("\tshift").append(ls);
				scriptContents.append("\tif {%1}=={-s} goto :c_scriptset")
						.append(ls);
				scriptContents.append("\tif {%1}=={-h} goto :usage").append(ls);
				scriptContents.append("\tif {%1}=={} goto :usage").append(ls);
				scriptContents.append("\tset CFGFILE=%1").append(ls);
				scriptContents
						.append(
								"\tcall cfgedit.bat %VGNSCRIPT% -F \"%AGENT_CFG_FILE%\"")
						.append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);

				scriptContents.append(":c_scriptset").append(ls);
				scriptContents.append("\tshift").append(ls);
				scriptContents.append("\tif {%1}=={} goto :usage").append(ls);
				scriptContents.append("\tset VGNSCRIPT=-s %1").append(ls);
				scriptContents.append("\tgoto docfgedit").append(ls).append(ls);

				// Option loop: each of -h, -u and -p jumps to a label that shifts to the value,
				// stores it with its flag, e.g. VGNUSER=-u admin, and jumps back here for the next
				// shift.
				scriptContents.append(":dopullcfgfile").append(ls);
				scriptContents.append("\tshift").append(ls);
				scriptContents.append("\tif {%1}=={-h} goto :sethostport")
						.append(ls);
				scriptContents.append("\tif {%1}=={-u} goto :setuser").append(
						ls);
				scriptContents.append("\tif {%1}=={-p} goto :setpasswd")
						.append(ls);
				scriptContents.append("\tif {%1}=={-?} goto :usage").append(ls);
				// In batch, "set NAME=" with no value removes the variable, so cfgedit.bat runs
				// without CFG_CP_SET defined.
				scriptContents.append("\tset CFG_CP_SET=").append(ls);
				scriptContents
						.append(
								"\tcall cfgedit.bat %VGNHOST% %VGNUSER% %VGNPASS% -i \"%AGENT_CFG_ID%\" -m pullcfgfile -f \"%AGENT_CFG_FILE%\"")
						.append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);

				scriptContents.append(":sethostport").append(ls);
				scriptContents.append("\tshift").append(ls);
				scriptContents.append("\tif {%1}=={} goto usage").append(ls);
				scriptContents.append("\tset VGNHOST=-h %1").append(ls);
				scriptContents.append("\tgoto dopullcfgfile").append(ls).append(
						ls);

				scriptContents.append(":setuser").append(ls);
				scriptContents.append("\tshift").append(ls);
				scriptContents.append("\tif {%1}=={} goto usage").append(ls);
				scriptContents.append("\tset VGNUSER=-u %1").append(ls);
				scriptContents.append("\tgoto dopullcfgfile").append(ls)
						.append(ls);

				scriptContents.append(":setpasswd").append(ls);
				scriptContents.append("\tshift").append(ls);
				scriptContents.append("\tif {%1}=={} goto usage").append(ls);
				scriptContents.append("\tset VGNPASS=-p %1").append(ls);
				scriptContents.append("\tgoto dopullcfgfile").append(ls).append(
						ls);

				// Start Agent
				scriptContents.append(":startagent").append(ls);
				scriptContents
						.append(
								"\tset TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%")
						.append(ls);
				// slashes are replaced since they are not allowed in windows
				// service names
				scriptContents.append(
						"\tset SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%").append(ls);
				scriptContents.append("\tnet start %SERVICE_NAME%").append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);

				// Stop Agent
				scriptContents.append(":stopagent").append(ls);
				scriptContents
						.append(
								"\tset TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%")
						.append(ls);
				// slashes are replaced since they are not allowed in windows
				// service names
				scriptContents.append(
						"\tset SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%").append(ls);
				scriptContents.append("\tnet stop %SERVICE_NAME%").append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);

				// Install Agent
				scriptContents.append(":doinstall").append(ls);
				// First uninstall the agent
				scriptContents.append("\tcall :douninstall").append(ls);
				scriptContents.append("\techo Installing agent").append(ls);
				scriptContents
						.append(
								"\tset TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%")
						.append(ls);
				// slashes are replaced since they are not allowed in windows
				// service names
				scriptContents.append(
						"\tset SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%").append(ls);
				// CMDLINE collects the JVM options the service wrapper passes to the launcher;
				// agentName is fixed into it at generation time.
				scriptContents
						.append("\tset CMDLINE=%VGN_EXTRA_ARGS%");
				scriptContents.append(" -Dcom.vignette.jvmid=")
						.append(agentName);
				scriptContents
						.append(" -DVgnStartupClass=com.garderen.config.agent.Agent");
				scriptContents
						.append(" -DVgnClassPathFile=%AGENT_CP_FILE%");
				scriptContents
						.append(" -DVgnReuseClassLoader=true");
				scriptContents.append(" -DVgnConfigFile=%AGENT_CFG_FILE%");
				scriptContents
						.append(" -DVgnAgentId=%AGENT_CFG_ID%");
				scriptContents
						.append(" -Djava.library.path=%BIN_DIR%");
				scriptContents
						.append(" -cp %CLASSPATH%");
				scriptContents
						.append(" com.garderen.config.launcher.vgnlauncher")
						.append(ls);
				// Before each install the log directory is created if missing, the last stdout.log
				// is kept as stdout.log.previous, and then the template from SERVER_BIN_DIR, if
				// present, overwrites OUT_LOG.
				scriptContents.append("\tif not exist \"%LOG_DIR%\" (")
						.append(ls);
				scriptContents.append("\t\tmkdir \"%LOG_DIR%\"").append(ls);
				scriptContents.append("\t)");
				scriptContents.append(ls);

				scriptContents.append("\tif exist \"%OUT_LOG%\" (").append(ls);
				scriptContents.append(
						"\t\tcopy /y \"%OUT_LOG%\" \"%OUT_LOG%.previous\"")
						.append(ls);
				scriptContents.append("\t)");
				scriptContents.append(ls);

				scriptContents
						.append(
								"\tif exist \"%SERVER_BIN_DIR%\\beasvc.service.out.template\" (")
						.append(ls);
				scriptContents
						.append(
								"\t\tcopy /y \"%SERVER_BIN_DIR%\\beasvc.service.out.template\" \"%OUT_LOG%\"")
						.append(ls);
				scriptContents.append("\t)");
				scriptContents.append(ls);
				
				// A jvm.64 marker in JDK15DIR picks the X64 wrapper executable; the same choice is
				// repeated in every install and remove label because each label can be called on
				// its own.
				scriptContents
				.append("\tif exist \"%JDK15DIR%\\jvm.64\" (")
				.append(ls);
		scriptContents
		        .append(
		                "\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvcX64.exe")
				.append(ls);
		scriptContents.append(
		                "\t) else (")
		        .append(ls);
        scriptContents.append(
                        "\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvc.exe")
                .append(ls);
				scriptContents.append("\t)").append(ls);
				
				scriptContents.append("\t%BEASVC%");
				scriptContents.append(" -install -svcname:\"%SERVICE_NAME%\"");
				scriptContents.append(" -javahome:\"%JAVA15DIR%\"");
				scriptContents.append(" -execdir:\"%BIN_DIR%\"");
				scriptContents
						.append(" -extrapath:\"%JAVA15DIR%\\bin;%BIN_DIR%\"");
				scriptContents.append(" -log:\"%OUT_LOG%\"");
				scriptContents
						.append(" -stopclass:com.garderen.config.launcher.vgnlauncher");
				scriptContents.append(" -cmdline:\"%CMDLINE%\"").append(ls);
				// sc requires a space after "start="; demand start means the service only starts
				// through :startagent's net start.
				scriptContents.append(
						"\tsc description \"%SERVICE_NAME%\"" + 
						" \"Vignette Configuration Agent\"")
						.append(ls);
				scriptContents.append("\tsc config \"%SERVICE_NAME%\""
						+ " start= demand").append(ls);
				scriptContents.append("\techo Starting agent").append(ls);
				scriptContents.append("\tcall :startagent").append(ls);
			
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);

				// UnInstall Agent
				scriptContents.append(":douninstall").append(ls);
				
				// Stop and remove run without checking their results, so uninstall also works when
				// no service exists yet.
				scriptContents.append("\techo Stopping possible existing agent").append(ls);
				scriptContents.append("\tcall :stopagent").append(ls);
				
				scriptContents
						.append("\techo Uninstalling possible existing agent")
						.append(ls);
				scriptContents
						.append(
								"\tset TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%")
						.append(ls);
				// slashes are replaced since they are not allowed in windows
				// service names
				scriptContents.append(
						"\tset SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%").append(ls);
				
				scriptContents
				.append("\tif exist \"%JDK15DIR%\\jvm.64\" (")
				.append(ls);
				scriptContents
				.append(
						"\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvcX64.exe")
				.append(ls);
				scriptContents.append(
				"\t) else (")
				.append(ls);
				scriptContents.append(
				"\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvc.exe")
				.append(ls);
				scriptContents.append("\t)").append(ls);
				
				scriptContents.append("\t%BEASVC% -remove -svcname:\"%SERVICE_NAME%\"").append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);

				// Usage
				scriptContents.append(":usage").append(ls);
				scriptContents.append("\techo Usage:").append(ls);
				scriptContents.append("\techo vgnadmin start").append(ls);
				scriptContents.append("\techo vgnadmin stop").append(ls);
				scriptContents.append("\techo vgnadmin run [-debug]")
						.append(ls);
				scriptContents.append("\techo vgnadmin install").append(ls);
				scriptContents.append("\techo vgnadmin uninstall").append(ls);
				scriptContents.append("\techo vgnadmin vmpstart ConfigId")
						.append(ls);
				scriptContents.append("\techo vgnadmin vmpstop ConfigId")
						.append(ls);
				scriptContents
						.append(
								"\techo vgnadmin cfgedit [-s scriptFile] ConfigFile")
						.append(ls);
				scriptContents
						.append(
								"\techo vgnadmin pullcfgfile -h host:port -u userid [-p password]")
						.append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);

				// Start Agent from command window
				scriptContents.append(":startagentlocal").append(ls);
				// Debug arguments are only set when -debug was given
				scriptContents.append("\tif {%DEBUG%}=={1} (").append(ls);
				scriptContents.append("\t\tset PATH=%PATH%;%JAVA_HOME%\\jre\\bin").append(ls);
				scriptContents.append("\t\tset VGN_DEBUG_ARGS=-Xdebug -Xnoagent -Xrunjdwp:transport=dt_socket,server=y,address=%DEBUG_PORT%,suspend=n").append(ls);
				scriptContents.append("\t\techo Debugging is enabled. Attach to port: %DEBUG_PORT%").append(ls);
				scriptContents.append("\t) ").append(ls).append(ls);
				scriptContents
						.append(
								"\t%JAVA15PROG% %VGN_DEBUG_ARGS% -classpath \"%CLASSPATH%\" -Dcom.vignette.jvmid=")
						.append(agentName)
						.append(
								" -DVgnStartupClass=com.garderen.config.agent.Agent -DVgnClassPathFile=%AGENT_CP_FILE% -DVgnReuseClassLoader=true %VGN_EXTRA_ARGS% com.garderen.config.launcher.vgnlauncher -c %AGENT_CFG_FILE% -i %AGENT_CFG_ID%")
						.append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);

				// %2 is the ConfigId after the verb, since this label does not shift, e.g.
				// "vgnadmin vmpstop cfg1" passes -v cfg1 with -a stop.
				scriptContents.append(":vmpstop").append(ls);
				scriptContents
						.append(
								"\t%JAVA15PROG% -classpath \"%CLASSPATH%\" -DVgnStartupClass=com.garderen.config.agent.Agent -DVgnClassPathFile=%AGENT_CP_FILE% %VGN_EXTRA_ARGS% com.garderen.config.launcher.vgnlauncher -v %2 -c %AGENT_CFG_FILE% -i %AGENT_CFG_ID% -a stop")
						.append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);

				// Same launch as :vmpstop except for -a start.
				scriptContents.append(":vmpstart").append(ls);

				scriptContents
						.append(
								"\t%JAVA15PROG% -classpath \"%CLASSPATH%\" -DVgnStartupClass=com.garderen.config.agent.Agent -DVgnClassPathFile=%AGENT_CP_FILE% %VGN_EXTRA_ARGS% com.garderen.config.launcher.vgnlauncher -v %2 -c %AGENT_CFG_FILE% -i %AGENT_CFG_ID% -a start")
						.append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);
				
				// Install Agent without uninstalling it first
				scriptContents.append(":instnoclean").append(ls);
				scriptContents
						.append(
								"\tset TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%")
						.append(ls);
				// slashes are replaced since they are not allowed in windows
				// service names
				scriptContents.append(
						"\tset SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%").append(ls);
				scriptContents
						.append("\tset CMDLINE=%VGN_EXTRA_ARGS%");
				scriptContents.append(" -Dcom.vignette.jvmid=")
						.append(agentName);
				scriptContents
						.append(" -DVgnStartupClass=com.garderen.config.agent.Agent");
				scriptContents
						.append(" -DVgnClassPathFile=%AGENT_CP_FILE%");
				scriptContents
						.append(" -DVgnReuseClassLoader=true");
				scriptContents.append(" -DVgnConfigFile=%AGENT_CFG_FILE%");
				scriptContents
						.append(" -DVgnAgentId=%AGENT_CFG_ID%");
				scriptContents
						.append(" -Djava.library.path=%BIN_DIR%");
				scriptContents
						.append(" -cp %CLASSPATH%");
				scriptContents
						.append(" com.garderen.config.launcher.vgnlauncher")
						.append(ls);
				scriptContents.append("\tif not exist \"%LOG_DIR%\" (")
						.append(ls);
				scriptContents.append("\t\tmkdir \"%LOG_DIR%\"").append(ls);
				scriptContents.append("\t)");
				scriptContents.append(ls);

				scriptContents.append("\tif exist \"%OUT_LOG%\" (").append(ls);
				scriptContents.append(
						"\t\tcopy /y \"%OUT_LOG%\" \"%OUT_LOG%.previous\"")
						.append(ls);
				scriptContents.append("\t)");
				scriptContents.append(ls);

				scriptContents
						.append(
								"\tif exist \"%SERVER_BIN_DIR%\\beasvc.service.out.template\" (")
						.append(ls);
				scriptContents
						.append(
								"\t\tcopy /y \"%SERVER_BIN_DIR%\\beasvc.service.out.template\" \"%OUT_LOG%\"")
						.append(ls);
				scriptContents.append("\t)");
				scriptContents.append(ls);
				
				scriptContents
				.append("\tif exist \"%JDK15DIR%\\jvm.64\" (")
				.append(ls);
				scriptContents
				.append(
						"\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvcX64.exe")
				.append(ls);
				scriptContents.append(
						"\t) else (")
				.append(ls);
				scriptContents.append(
						"\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvc.exe")
				.append(ls);
				scriptContents.append("\t)").append(ls);

				
				
				scriptContents.append("\t%BEASVC%");
				scriptContents.append(" -install -svcname:\"%SERVICE_NAME%\"");
				scriptContents.append(" -javahome:\"%JAVA15DIR%\"");
				scriptContents.append(" -execdir:\"%BIN_DIR%\"");
				scriptContents
						.append(" -extrapath:\"%JAVA15DIR%\\bin;%BIN_DIR%\"");
				scriptContents.append(" -log:\"%OUT_LOG%\"");
				scriptContents
						.append(" -stopclass:com.garderen.config.launcher.vgnlauncher");
				scriptContents.append(" -cmdline:\"%CMDLINE%\"").append(ls);
				scriptContents.append(
						"\tsc description \"%SERVICE_NAME%\"" + 
						" \"Vignette Configuration Agent\"")
						.append(ls);
				scriptContents.append("\tsc config \"%SERVICE_NAME%\""
						+ " start= demand").append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);
				
				// UnInstall Agent without stopping it
				scriptContents.append(":uninstnostop").append(ls);
				
				scriptContents
				.append(
						"\tset TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%")
				.append(ls);
				// slashes are replaced since they are not allowed in windows
				// service names
				scriptContents.append(
						"\tset SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%").append(ls);

				scriptContents
				.append("\tif exist \"%JDK15DIR%\\jvm.64\" (")
				.append(ls);
				scriptContents
				.append(
						"\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvcX64.exe")
				.append(ls);
				scriptContents.append(
						"\t) else (")
				.append(ls);
				scriptContents.append(
						"\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvc.exe")
				.append(ls);
				scriptContents.append("\t)").append(ls);

				
				scriptContents.append("\t%BEASVC% -remove -svcname:\"%SERVICE_NAME%\"").append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);
				
				
				//
				// Temporary service variants
				//
				scriptContents.append(":doinstalltmp").append(ls);
				// First uninstall the agent
				scriptContents.append("\tcall :douninstalltmp").append(ls);
				scriptContents.append("\techo Installing agent").append(ls);
				scriptContents
						.append(
								"\tset TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%TMP")
						.append(ls);
				// slashes are replaced since they are not allowed in windows
				// service names
				scriptContents.append(
						"\tset SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%").append(ls);
				scriptContents
						.append("\tset CMDLINE=%VGN_EXTRA_ARGS%");
				scriptContents.append(" -Dcom.vignette.jvmid=")
						.append(agentName);
				scriptContents
						.append(" -DVgnStartupClass=com.garderen.config.agent.Agent");
				scriptContents
						.append(" -DVgnClassPathFile=%AGENT_CP_FILE%");
				scriptContents
						.append(" -DVgnReuseClassLoader=true");
				scriptContents.append(" -DVgnConfigFile=%AGENT_CFG_FILE%");
				scriptContents
						.append(" -DVgnAgentId=%AGENT_CFG_ID%");
				scriptContents
						.append(" -Djava.library.path=%BIN_DIR%");
				scriptContents.append(" -Djava.net.preferIPv4Stack=true");
				scriptContents
						.append(" -cp %CLASSPATH%");
				scriptContents
						.append(" com.garderen.config.launcher.vgnlauncher")
						.append(ls);
				scriptContents.append("\tif not exist \"%LOG_DIR%\" (")
						.append(ls);
				scriptContents.append("\t\tmkdir \"%LOG_DIR%\"").append(ls);
				scriptContents.append("\t)");
				scriptContents.append(ls);

				scriptContents.append("\tif exist \"%OUT_LOG%\" (").append(ls);
				scriptContents.append(
						"\t\tcopy /y \"%OUT_LOG%\" \"%OUT_LOG%.previous\"")
						.append(ls);
				scriptContents.append("\t)");
				scriptContents.append(ls);

				scriptContents
						.append(
								"\tif exist \"%SERVER_BIN_DIR%\\beasvc.service.out.template\" (")
						.append(ls);
				scriptContents
						.append(
								"\t\tcopy /y \"%SERVER_BIN_DIR%\\beasvc.service.out.template\" \"%OUT_LOG%\"")
						.append(ls);
				scriptContents.append("\t)");
				scriptContents.append(ls);
				
				scriptContents
				.append("\tif exist \"%JDK15DIR%\\jvm.64\" (")
				.append(ls);
				scriptContents
				.append(
						"\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvcX64.exe")
				.append(ls);
				scriptContents.append(
						"\t) else (")
				.append(ls);
				scriptContents.append(
						"\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvc.exe")
				.append(ls);
				scriptContents.append("\t)").append(ls);

				
				
				scriptContents.append("\t%BEASVC%");
				scriptContents.append(" -install -svcname:\"%SERVICE_NAME%\"");
				scriptContents.append(" -javahome:\"%JAVA15DIR%\"");
				scriptContents.append(" -execdir:\"%BIN_DIR%\"");
				scriptContents
						.append(" -extrapath:\"%JAVA15DIR%\\bin;%BIN_DIR%\"");
				scriptContents.append(" -log:\"%OUT_LOG%\"");
				scriptContents
						.append(" -stopclass:com.garderen.config.launcher.vgnlauncher");
				scriptContents.append(" -cmdline:\"%CMDLINE%\"").append(ls);
				scriptContents.append(
						"\tsc description \"%SERVICE_NAME%\"" + 
						" \"Vignette Configuration Agent\"")
						.append(ls);
				scriptContents.append("\tsc config \"%SERVICE_NAME%\""
						+ " start= demand").append(ls);
				
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);


				// UnInstall Agent
				scriptContents.append(":douninstalltmp").append(ls);
				scriptContents
						.append("\techo Uninstalling possible existing agent")
						.append(ls);
				scriptContents
						.append(
								"\tset TEMP_SERVICE_NAME=VgnCfgAgent-%HTTPPORT%TMP")
						.append(ls);
				// slashes are replaced since they are not allowed in windows
				// service names
				scriptContents.append(
						"\tset SERVICE_NAME=%TEMP_SERVICE_NAME:/=-%").append(ls);

				scriptContents
				.append("\tif exist \"%JDK15DIR%\\jvm.64\" (")
				.append(ls);
				scriptContents
				.append(
						"\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvcX64.exe")
				.append(ls);
				scriptContents.append(
						"\t) else (")
				.append(ls);
				scriptContents.append(
						"\t\tset BEASVC=%SERVER_BIN_DIR%\\beasvc.exe")
				.append(ls);
				scriptContents.append("\t)").append(ls);

				
				scriptContents.append("\t%BEASVC% -remove -svcname:\"%SERVICE_NAME%\"").append(ls);
				scriptContents.append("\tgoto :EOF").append(ls).append(ls);
				
				// Leave BIN_DIR again
				scriptContents.append(":end").append(ls);
				scriptContents.append("\tpopd").append(ls);

			} else {
				// Render script for unix (sh) version

				// Received parms
				scriptContents.append("#!/bin/sh").append(ls);
				// set -e makes the script exit at the first command that fails.
				scriptContents.append("set -e").append(ls);
				scriptContents.append("AGENT_DIR=").append(agentWorkingDir)
						.append(ls);
				scriptContents.append("AGENT_CFG_ID=").append(agentCfgId)
						.append(ls);
				scriptContents.append("AGENT_CFG_FILE=").append(configFile)
						.append(ls);
				scriptContents.append("AGENT_CP_FILE=").append(cpFile)
						.append(ls);
				scriptContents.append("INSTALL_DIR=").append(installDir)
						.append(ls);
				// The unix script uses "temp" for AGENT_TEMP_DIR, where the Windows script uses
				// "working".
				scriptContents.append("LOG_DIR=").append(agentWorkingDir)
						.append(fs).append("logs").append(ls);
				scriptContents.append("AGENT_TEMP_DIR=").append(agentWorkingDir)
						.append(fs).append("temp").append(ls);
				scriptContents.append("HTTPPORT=").append(httpPort).append(ls)
						.append(ls);

				// type prints a line that ends with the script path; sed keeps the last word and
				// dirname strips the file, e.g. "vgnadmin is /a/conf/vgnadmin" gives /a/conf.
				scriptContents.append("SCRIPT_DIR=`type $0 | sed 's/.* //'`")
						.append(ls);
				scriptContents.append("SCRIPT_DIR=`dirname $SCRIPT_DIR`")
						.append(ls).append(ls);
				scriptContents.append("cd $SCRIPT_DIR").append(ls);
				scriptContents.append("BINDIR=$INSTALL_DIR/bin").append(ls);
				scriptContents.append("cd \"$BINDIR\"").append(ls).append(ls);
				// The setup script is sourced in the current shell so its variables stay visible;
				// the relative ./ path only works because the line before changed into BINDIR.
				scriptContents.append(". ./setupcfgenv.sh").append(ls);
				//
				// set JVM options
				//
				scriptContents.append("if [ -f \"$JDK15DIR/jvm.BEA\" ] ; then")
						.append(ls);
				scriptContents
						.append("\tJVM_VENDOR_OPTIONS=\"-jrockit -XX:+UseNewHashFunction\"")
						.append(ls);
				scriptContents
						.append("elif [ -f \"$JDK15DIR/jvm.Sun\" ] ; then")
						.append(ls);
				scriptContents
						.append("\tif [ \"`uname -s`\" = \"SunOS\" ] ; then")
						.append(ls);
				scriptContents.append("\t\tJVM_VENDOR_OPTIONS=\"-d64 -server\"")
						.append(ls);
				scriptContents.append("\telse").append(ls);
				scriptContents.append("\t\tJVM_VENDOR_OPTIONS=\"-server\"")
						.append(ls);
				scriptContents.append("\tfi").append(ls);
				scriptContents
						.append("elif [ -f \"$JDK15DIR/jvm.IBM\" ] ; then")
						.append(ls);
				scriptContents
						.append("\tJVM_VENDOR_OPTIONS=\"-server -Xcompressedrefs\"")
						.append(ls);
				scriptContents
						.append("elif [ -f \"$JDK15DIR/jvm.HP\" ] ; then")
						.append(ls);
				scriptContents.append("\tJVM_VENDOR_OPTIONS=\"-server\"")
						.append(ls);
				scriptContents.append("else").append(ls);
				scriptContents.append("\tJVM_VENDOR_OPTIONS=\"-server\"")
						.append(ls);
				scriptContents.append("fi").append(ls);
				// One quoted value: fixed heap, IPv4 and working-directory options first, then the
				// earlier $VGN_EXTRA_ARGS and $JAVAARGS.
				scriptContents
						.append("VGN_EXTRA_ARGS=\"$JVM_VENDOR_OPTIONS -Xms48m -Xmx128m -Djava.net.preferIPv4Stack=true");
				scriptContents.append(" -D").append(
						"com.garderen.workingDir").append(
						"=$AGENT_DIR");
				scriptContents.append(" $VGN_EXTRA_ARGS $JAVAARGS\"")
						.append(ls).append(ls);

				scriptContents
						.append("CLASSPATH=$INSTALL_DIR/lib/vgnconfiglauncher.jar")
						.append(ls);
				// The variable name comes from OSInfo; for a name such as LD_LIBRARY_PATH this
				// writes LD_LIBRARY_PATH="../lib:$LD_LIBRARY_PATH", where ../lib is relative to
				// BINDIR.
				scriptContents.append(libPathEnvVar).append("=\"../lib:$")
						.append(libPathEnvVar).append("\"").append(ls);
				scriptContents.append("export CLASSPATH").append(ls);
				scriptContents.append("export ").append(libPathEnvVar)
						.append(ls);

				// Usage
				scriptContents.append("showUsage() {").append(ls);
				scriptContents.append("\techo Usage:").append(ls);
				scriptContents.append("\techo vgnadmin start").append(ls);
				scriptContents.append("\techo vgnadmin stop").append(ls);
				scriptContents.append("\techo vgnadmin vmpstart ConfigId")
						.append(ls);
				scriptContents.append("\techo vgnadmin vmpstop ConfigId")
						.append(ls);
				scriptContents
						.append("\techo vgnadmin cfgedit cfgfile [-s scriptfile]")
						.append(ls);
				scriptContents
						.append(
								"\techo vgnadmin pullcfgfile -h host:port -u userid [-p password]")
						.append(ls);
				scriptContents.append("\texit 1").append(ls);
				scriptContents.append("}").append(ls).append(ls);

				// With no arguments the script stops in showUsage; otherwise the first argument
				// picks the case branch.
				scriptContents.append("if [ $# -eq 0 ]; then").append(ls);
				scriptContents.append("\tshowUsage").append(ls);
				scriptContents.append("else").append(ls);
				scriptContents.append("\tACTION=$1").append(ls);
				scriptContents.append("fi").append(ls).append(ls);

				scriptContents.append("case $ACTION in").append(ls);

				// Start Agent
				scriptContents.append("start)").append(ls);
				scriptContents
						.append("\tnohup $JAVA15PROG -classpath $CLASSPATH -Dcom.vignette.jvmid=")
						.append(agentName);
				scriptContents
						.append(
								" -DVgnStartupClass=com.garderen.config.agent.Agent -DVgnClassPathFile=$AGENT_CP_FILE $VGN_EXTRA_ARGS com.garderen.config.launcher.vgnlauncher -c \"$AGENT_CFG_FILE\" -i $AGENT_CFG_ID 2> $LOG_DIR/nohup.err > $LOG_DIR/nohup.out &")
						.append(ls);
				scriptContents.append(";;").append(ls).append(ls);

				// Stop Agent
				scriptContents.append("stop)").append(ls);
				scriptContents
						.append("\t$JAVA15PROG -classpath $CLASSPATH -Dcom.vignette.jvmid=")
						.append(agentName);
				scriptContents
						.append(
								" -DVgnStartupClass=com.garderen.config.agent.Agent -DVgnClassPathFile=$AGENT_CP_FILE $VGN_EXTRA_ARGS com.garderen.config.launcher.vgnlauncher -c \"$AGENT_CFG_FILE\" -i $AGENT_CFG_ID  -k &")
						.append(ls);
				scriptContents.append(";;").append(ls).append(ls);

				// After shift exactly one argument, the ConfigId, must remain, e.g. "vmpstart
				// cfg1" gives -v cfg1; any other count shows usage.
				scriptContents.append("vmpstart)").append(ls);
				scriptContents.append("\tshift").append(ls);
				scriptContents.append("\tif [ $# -ne 1 ] ; then").append(ls);
				scriptContents.append("\t\tshowUsage").append(ls);
				scriptContents.append("\t\texit 0").append(ls);
				scriptContents.append("\telse").append(ls);
				scriptContents
						.append(
								"\t\tnohup $JAVA15PROG -classpath $CLASSPATH -DVgnStartupClass=com.garderen.config.agent.Agent -DVgnClassPathFile=$AGENT_CP_FILE $VGN_EXTRA_ARGS com.garderen.config.launcher.vgnlauncher -c \"$AGENT_CFG_FILE\" -i $AGENT_CFG_ID -a start -v $1 & > $LOG_DIR/nohup.out")
						.append(ls);
				scriptContents.append("\tfi").append(ls);
				scriptContents.append(";;").append(ls).append(ls);

				scriptContents.append("vmpstop)").append(ls);
				scriptContents.append("\tshift").append(ls);
				scriptContents.append("\tif [ $# -ne 1 ] ; then").append(ls);
				scriptContents.append("\t\tshowUsage").append(ls);
				scriptContents.append("\t\texit 0").append(ls);
				scriptContents.append("\telse").append(ls);
				scriptContents
						.append(
								"\t\t$JAVA15PROG -classpath $CLASSPATH -DVgnStartupClass=com.garderen.config.agent.Agent -DVgnClassPathFile=$AGENT_CP_FILE $VGN_EXTRA_ARGS com.garderen.config.launcher.vgnlauncher -c \"$AGENT_CFG_FILE\" -i $AGENT_CFG_ID -a stop -v $1 &")
						.append(ls);
				scriptContents.append("\tfi").append(ls);
				scriptContents.append(";;").append(ls).append(ls);

				// cfgedit
				scriptContents.append("cfgedit)").append(ls);
				scriptContents.append("\tCFGEDIT_SCRIPTFILE=\"\"").append(ls);
				scriptContents.append("\tCFGEDIT_CFGFILE=\"\"").append(ls);
				scriptContents.append("\twhile getopts \"s\" OPTION ; do")
						.append(ls);
				scriptContents.append("\t\tcase $OPTION in").append(ls);
				scriptContents.append("\t\ts)").append(ls);
				scriptContents
						.append("\t\t\tCFGEDIT_SCRIPTFILE=\"-s $OPTARG\"")
						.append(ls);
				scriptContents.append("\t\t\t;; ").append(ls);
				scriptContents.append("\t\t\\?)").append(ls);
				scriptContents.append("\t\t\tshowUsage").append(ls);
				scriptContents.append("\t\t\texit 0").append(ls);
				scriptContents.append("\t\t\t;;").append(ls);
				scriptContents.append("\t\tesac").append(ls);
				scriptContents.append("\tdone").append(ls);
				scriptContents.append("\tshift").append(ls);
				scriptContents.append("\tCFGEDIT_CFGFILE=$1").append(ls);
				scriptContents.append("\tif [ $CFGEDIT_CFGFILE = \"\" ]; then")
						.append(ls);
				scriptContents.append("\t\tshowUsage").append(ls);
				scriptContents.append("\tfi").append(ls);
				scriptContents
						.append("\t./cfgedit $CFGEDIT_SCRIPTFILE -F \"$AGENT_CFG_FILE\"")
						.append(ls);
				scriptContents.append(";;").append(ls).append(ls);

				// pullcfgfile
				scriptContents.append("pullcfgfile)").append(ls);
				scriptContents.append("\tVGNHOST=\"\"").append(ls);
				scriptContents.append("\tVGNUSER=\"\"").append(ls);
				scriptContents.append("\tVGNPASS=\"\"").append(ls);
				scriptContents.append("\tshift").append(ls);
				scriptContents.append("\twhile getopts \"h:u:p:\" OPTION ; do")
						.append(ls);
				scriptContents.append("\t\tcase $OPTION in").append(ls);
				scriptContents.append("\t\th)").append(ls);
				scriptContents.append("\t\t\tVGNHOST=\"-h $OPTARG\"").append(ls);
				scriptContents.append("\t\t\t;;").append(ls);
				scriptContents.append("\t\tu)").append(ls);
				scriptContents.append("\t\t\tVGNUSER=\"-u $OPTARG\"").append(ls);
				scriptContents.append("\t\t\t;;").append(ls);
				scriptContents.append("\t\tp) ").append(ls);
				scriptContents.append("\t\t\tVGNPASS=\"-p $OPTARG\" ").append(ls);
				scriptContents.append("\t\t\t;;").append(ls);
				scriptContents.append("\t\t\\?)").append(ls);
				scriptContents.append("\t\t\tshowUsage").append(ls);
				scriptContents.append("\t\t\texit 0").append(ls);
				scriptContents.append("\t\t\t;; ").append(ls);
				scriptContents.append("\t\tesac ").append(ls);
				scriptContents.append("\tdone").append(ls);
				scriptContents.append("\tCFG_CP_SET=").append(ls);
				scriptContents
						.append(
								"\t./cfgedit $VGNHOST $VGNUSER $VGNPASS -i $AGENT_CFG_ID -m pullcfgfile -f \"$AGENT_CFG_FILE\"")
						.append(ls);
				scriptContents.append(";;").append(ls).append(ls);

				// Default
				scriptContents.append("\\?) ").append(ls);
				scriptContents.append("\tshowUsage").append(ls);
				scriptContents.append(";;").append(ls).append(ls);
				scriptContents.append("*) ").append(ls);
				scriptContents.append("\tshowUsage ").append(ls);
				scriptContents.append(";;").append(ls);
				scriptContents.append("esac").append(ls).append(ls);
				scriptContents.append("exit $RESULT").append(ls);
			}
			
			// The text is encoded as UTF-8 on every OS and the file is marked executable only
			// after it has been written.
			fileOps.createFile(adminFile, scriptContents.toString().getBytes("UTF-8"));
			fileOps.makeFileExecutable(adminFile);
		} catch (Exception ex) {
			// Every failure, including runtime exceptions such as a null parent directory, reaches
			// the caller as ConfigException.
			throw new ConfigException(ex);
		}

	}

	/**
	 * Starts the agent through its admin script, reporting failures as errors.
	 * 
	 * @param agentStartupScript
	 *            Agent Startup Script
	 * @return ConfigStatus
	 */
	public ConfigStatus startAgent(String agentStartupScript) {

		// Failures are reported as errors rather than warnings.
		return startAgent(agentStartupScript, true);
	}

	/**
	 * Starts the agent through its admin script. On Windows the service is
	 * reinstalled first and the run as user applied if one was set.
	 * 
	 * @param agentStartupScript
	 *            Agent Startup Script
	 * @param reportError
	 *            Report Error
	 * @return ConfigStatus
	 */
	public ConfigStatus startAgent(String agentStartupScript,
			boolean reportError) {

		// Starts at OK and merges in the outcome of each step, so the result reflects every step
		// that ran.
		ConfigStatus status = ConfigStatus.getOK();

		try {

            if (isWin()) {
                // reportError is false here so that removing a service that does not exist only
                // adds a warning; each step waits 6000 ms before the next begins.
                status.mergeStatus(runCommand(agentStartupScript, "uninstall",
                        false));
                Thread.sleep(6000); // sleep 6 sec
                // instnoclean registers the service without removing or starting it, leaving the
                // start to the final "start" run below.
                status.mergeStatus(runCommand(agentStartupScript, "instnoclean",
                        reportError));
                Thread.sleep(6000); // sleep 6 sec
                //
                // Do we need to change run as user ? Do only if applicable
                //
                if (runAsArgs != null && runAsArgs.length > 0) {
                    String message = setRunAS();
                    if (message != null) {
                        ConfigStatus tempStatus;
                        if (reportError) {
                            tempStatus = ConfigStatus.createError(CSConfigMsg
                                    .getMsgObject(
                                            "146",
                                            message));
                        } else {
                            MsgObject mo = CSConfigMsg
                                    .getMsgObject(
                                            "146",
                                            message);
                            tempStatus = ConfigStatus.createWarning(mo);
                        }
                        status.mergeStatus(tempStatus);
                        return status;
                    }
                }
            }

            // The only step on unix; on Windows it runs after the service has been reinstalled.
            status.mergeStatus(runCommand(agentStartupScript, "start",
					reportError));
		} catch (Exception ex) {
			// Any exception, including an interrupted sleep, replaces the merged status with a
			// single error.
			return ConfigStatus.createError(ex);
		}
		return status;
	}

	/**
	 * Responsible for getting the agent registry to read and write to, used by
	 * this config object.
	 * 
	 * @return the agent registry
	 * @throws ConfigException
	 */
	public ConfigAgentRegistry getAgentRegistry() throws ConfigException {
		// Uses the installation directory from the local agent context.
		return getAgentRegistry(getLocalAgentContext().getInstallationDirectory());
	}

	/**
	 * Responsible for getting the agent registry to read and write to, used by
	 * this config object.
	 * 
	 * @param installDir
	 *            Installation Directory
	 * @return the agent registry
	 * @throws ConfigException
	 */
	public ConfigAgentRegistry getAgentRegistry(String installDir)
			throws ConfigException {
		// A new registry object is created on each call, with none kept between calls.
		return new ConfigAgentRegistry(installDir);
	}

	/**
	 * Stops the agent through its admin script. Failures are not reported.
	 * 
	 * @param agentScript
	 *            Agent Script
	 * @return ConfigStatus
	 */
	public ConfigStatus stopAgent(String agentScript) {
		Proc stopProc = new Proc();
		String[] args = null;
		String newline = System.getProperty("line.separator");
		try {
            // On Windows the script is run twice, stop and then uninstnostop; neither returned
            // status is kept, so the result stays OK.
            if (isWin()) {
                runCommand(agentScript, "stop", false);
                runCommand(agentScript, "uninstnostop", true);
            } else {
                // On unix the script runs directly instead of through runCommand, and any exit
                // code other than zero, negative ones included, leads to a printed message.
                args = new String[2];
                args[0] = agentScript;
                args[1] = "stop";

                stopProc.setWaitForPipes(false);
                stopProc.exec(args);

                if (stopProc.getResultCode() != 0) {
                    // Issue a warning and but don't fail.
                    String message = "Could not stop agent: ";
                    String out = stopProc.getOutput();
                    String err = stopProc.getErrorOutput();
                    // Parts are joined in order, e.g. output "x" and error output "y" give "Could
                    // not stop agent: x." and "y." on separate lines, then the exception message
                    // if there is one.
                    if (out != null) {
                        message += out + "." + newline;
                    }
                    if (err != null) {
                        message += err + "." + newline;
                    }
                    if (stopProc.getException() != null) {
                        message += stopProc.getException().getMessage();
                    }
                    System.out.println(message);
                }
            }
        } catch (Exception ex) {
            // Do Nothing
        }
        // Every path, including a caught exception, ends with OK.
        return ConfigStatus.getOK();
    }
    
    /**
     * Prepares the sc command that sets the user the agent service runs as.
     * 
     * @param httpPort
     *            HTTP port of the agent
     * @param runasUsername
     *            user name to run as
     * @param runasUserpassword
     *            password of that user
     */
    public void setRunAsUserArgs(String httpPort, String runasUsername,
            String runasUserpassword) {
        // A null or empty user name leaves runAsArgs as it was, so an earlier value is not
        // cleared.
        if (runasUsername != null && runasUsername.length() > 0) {
            runAsArgs = new String[7];
            runAsArgs[0] = "sc";
            runAsArgs[1] = "config";
            // Port 8080 gives VgnCfgAgent-8080, the name the script's labels build from
            // HTTPPORT=8080.
            runAsArgs[2] = "VgnCfgAgent-" + httpPort;
            // sc expects "obj=" and "password=" as separate tokens followed by their values, which
            // is why each takes its own array slot.
            runAsArgs[3] = "obj=";
            runAsArgs[4] = runasUsername;
            runAsArgs[5] = "password=";
            runAsArgs[6] = runasUserpassword;
            // The password itself is masked
            if (cat.isDebugEnabled()) {
                StringBuilder msgBuf = new StringBuilder(100);
                msgBuf.append("Run as command argumetns will be set: ");
                // The loop stops before the last slot, the password, and one asterisk per password
                // character is logged instead, e.g. a six-character password shows as "******".
                for (int i=0;i<runAsArgs.length-1;i++) {
                    msgBuf.append(runAsArgs[i]).append(' ');
                }
                for (int i=0;i<runasUserpassword.length();i++) {
                    msgBuf.append('*');
                }
                cat.debug(msgBuf);
            }
        }
    }
    
    /**
     * @return null if no error or error message
     * @throws Exception
     */
    public String setRunAS() throws Exception {
        // Returns null at once when no run-as arguments were stored.
        if (runAsArgs != null && runAsArgs.length > 0) {
            String message = "Could not set run as logon due to : ";
            Proc p = new Proc();
            //
            // Need to exec : This is to update the run as user logon
            //
            if (cat.isDebugEnabled()) {
                // Do not print everything since it is password
                for (int i=0;i<runAsArgs.length-1;i++) {
                    cat.debug("Run as arguments [" + i +  "]=" + runAsArgs[i]);
                }
            }
            File workingDir = null;
            String[] env = null;
            // Passing null for the environment and the working directory leaves both choices to
            // Proc.
            p.exec(runAsArgs, env, workingDir);
            // Only an exception recorded by Proc turns into a message, made of the fixed prefix
            // followed by the exception text.
            if (p.getException() != null) {
                return message += p.getException().getMessage();
            } 
        }
        return null;
    }
}
