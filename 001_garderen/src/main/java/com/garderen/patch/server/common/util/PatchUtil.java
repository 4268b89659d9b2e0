/*
 * Holds the static helpers that find, load, run and record patch jars for this node, for the other
 * nodes of a cluster and for config agents. Patch jars come from the install's imports/patches
 * directory, or from per-node and per-agent subdirectories of the shared pending directory. Each
 * jar is copied to a temporary clone, and a driver class named after the jar is loaded from that
 * clone. applyPatches and applyPatchFile run the driver's actions in order and record success as
 * files under the shared uploaded directory. The "is it applied" checks later read those same
 * files. A marker file and the "Update State" switch track an update in progress, and
 * createPatchInProgressMarker must precede deletePatchInProgressMarker for the switch to move from
 * pending to its final state.
 */
package com.garderen.patch.server.common.util;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.common.SwitchMsg;
import com.garderen.as.client.common.SwitchState;
import com.garderen.as.client.common.UpdateStateSwitchOptions;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.util.StringMsgObject;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.install.api.ClusterRegistry;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.VgnLoggedException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.IPatchDriver;
import com.garderen.patch.server.common.PatchFileComparator;
import com.garderen.patch.util.PatchHelper;
import com.garderen.upgrade.features.core.UpgradeUtil;
import com.garderen.util.FileIOUtil;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class PatchUtil {

	/**
	 * Outcome passed to deletePatchInProgressMarker: SUCCEEDED and FAILED each set a final switch
	 * state and change alarms, while UNCHANGED only removes the marker file.
	 */
	public enum PATCH_STATUS {
		SUCCEEDED, FAILED, UNCHANGED;
	}

	/**
	 * Logger for detailed patch messages, written by the patchLogger* helpers.
	 */
	public static final String PATCHLOGGER_NAME = "com.garderen.patch.PATCH";
	/**
	 * Logger for per-patch progress and outcome lines, written by the patchStatusLogger* helpers.
	 */
	public static final String PATCHSTATUSLOGGER_NAME = "com.garderen.patch.status";
	/**
	 * Prefix joined to a jar's base name to form its driver class name, so the jar must hold its
	 * driver in exactly this package.
	 */
	public static final String PATCH_DRIVER_PACKAGE = "com.garderen.patch.";

	// Commonly Used System Property
	private static final String MY_INSTALL_DIR = System.getProperty("com.garderen.installDir");
	/**
	 * Root of the shared patches, conf and logs directories; every shared path below is built from
	 * it.
	 */
	private static final String MY_WORKING_DIR = System.getProperty("com.garderen.workingDir");
	private static final String MY_JVM_ID = System.getProperty("com.garderen.jvmid");

	// When an agent ID is set, it is used as the ID instead of the JVM ID
	private static final String MY_AGENT_ID = System.getProperty("VgnAgentId");
	/**
	 * Prefix of every log line and the subdirectory name used by recordPatchesApplied; if neither
	 * property is set, String.valueOf turns the missing JVM ID into the text "null".
	 */
	private static final String MY_ID = MY_AGENT_ID != null ? MY_AGENT_ID : String.valueOf(MY_JVM_ID);

	/**
	 * Cache of node IDs from the cluster registry, filled by the first read that finds nodes and
	 * reused by every later call.
	 */
	private static List<String> allClusterNodeIds = null;

	private static final ContextLogger PATCHLOG = LoggingManager.getContextLogger(PATCHLOGGER_NAME);
	private static final ContextLogger PATCHSTATUSLOG = LoggingManager.getContextLogger(PATCHSTATUSLOGGER_NAME);

	/**
	 * Pending patches for this JVM sit in working/patches/pending/<jvmid>, filled by other nodes
	 * via _createPatchFileForOtherNodes.
	 */
	public static String getLocalPatchesDir() {
		return getSharedPendingPatchDir() + File.separatorChar + MY_JVM_ID;
	}

	/**
	 * Per-agent pending directory, for example working/patches/pending/cfgagent_h1_8080 for an
	 * agent on host h1 and port 8080.
	 */
	public static String getConfigAgentPatchesDir(HTTPComponent httpComp) throws ApplicationException {
		return getSharedPendingPatchDir() + File.separatorChar + getConfigAgentDirName(httpComp);
	}

	/**
	 * Patches dropped into the install, not the shared working directory;
	 * applyConfigAgentPatchesIfAny and hasPatchesToBeApplied scan this one.
	 */
	public static String getPatchesDir() {
		return MY_INSTALL_DIR + File.separatorChar + "imports" + File.separatorChar + "patches";
	}

	/**
	 * A file in this directory whose name matches a patch jar counts that patch as applied,
	 * whichever flow wrote it.
	 */
	public static String getUploadedPatchDir() {
		return getSharedPatchesDir() + File.separatorChar + "uploaded";
	}

	public static String getUploadedLocalPatchDir() {
		return getUploadedPatchDir() + File.separatorChar + MY_JVM_ID;
	}

	public static String getUploadedConfigAgentPatchDir(HTTPComponent httpComp) throws ApplicationException {
		return getUploadedPatchDir() + File.separatorChar + getConfigAgentDirName(httpComp);
	}

	/**
	 * Parent of the pending and uploaded trees and of the .patch_in_progress marker.
	 */
	public static String getSharedPatchesDir() {
		return MY_WORKING_DIR + File.separatorChar + "patches";
	}

	public static String getSharedClusterConfDir() {
		return MY_WORKING_DIR + File.separatorChar + "conf";
	}

	public static String getSharedPendingPatchDir() {
		return getSharedPatchesDir() + File.separatorChar + "pending";
	}

	/**
	 * Returns full paths, not bare names, in the order set by PatchFileComparator.
	 */
	public static List<String> getPatchFiles() {
		return _getPatchFilesInDir(PatchUtil.getPatchesDir());
	}

	public static List<String> getLocalPatchFiles() {
		return _getPatchFilesInDir(PatchUtil.getLocalPatchesDir());
	}

	public static List<String> getConfigAgentPatchFiles(HTTPComponent httpComp) throws ApplicationException {
		return _getPatchFilesInDir(PatchUtil.getConfigAgentPatchesDir(httpComp));
	}

	/**
	 * Turns the sorted files into path strings, keeping the comparator's order.
	 */
	private static List<String> _getPatchFilesInDir(String path) {
		SortedSet<File> patchFiles = _getPatchesInDir(path);
		List<String> patchFilePaths = new ArrayList<String>(patchFiles.size());
		for (File f : patchFiles) {
			patchFilePaths.add(f.getPath());
		}
		return patchFilePaths;
	}

	/**
	 * Gives an empty set when the directory is missing or unreadable, so callers need no null
	 * checks; because it is a TreeSet, two files the comparator ranks equal keep only the first.
	 */
	private static SortedSet<File> _getPatchesInDir(String path) {
		SortedSet<File> patchFiles = new TreeSet<File>(new PatchFileComparator());
		File patchDir = new File(path);
		if (patchDir.exists() && patchDir.isDirectory()) {
			File[] patchFilesArr = patchDir.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String name) {
					// Only the name suffix is checked, so the empty pending marker files written
					// by _createPatchFileForConfigAgents are picked up as long as they end in
					// ".jar".
					return name.endsWith(".jar");
				}
			});
			if (patchFilesArr != null) {
				patchFiles.addAll(Arrays.asList(patchFilesArr));
			}
		}
		return patchFiles;
	}

	/**
	 * Bare file names, matched against File.getName() of available patches by
	 * hasPatchesToBeApplied and applyConfigAgentPatchesIfAny.
	 */
	public static Set<String> getAppliedPatchNames() {
		return _getFilenames(getUploadedPatchDir());
	}

	public static Set<String> getAppliedLocalPatchNames() {
		return _getFilenames(getUploadedLocalPatchDir());
	}

	public static Set<String> getAppliedConfigAgentPatchNames(HTTPComponent httpComp) throws ApplicationException {
		return _getFilenames(getUploadedConfigAgentPatchDir(httpComp));
	}

	/**
	 * Collects the names of non-directory entries only, so per-node and per-agent subdirectories
	 * of the uploaded directory are not mistaken for applied patches.
	 */
	private static Set<String> _getFilenames(String dirPath) {
		Set<String> filenames = new HashSet<String>();
		File dir = new File(dirPath);
		if (dir.exists() && dir.isDirectory() == true) {
			String files[] = dir.list(new FilenameFilter() {
				@Override
				public boolean accept(File container, String name) {
					File file = new File(container, name);
					return !file.isDirectory();
				}
			});
			if (files != null) {
				filenames.addAll(Arrays.asList(files));
			}
		}
		return filenames;
	}

	/**
	 * Side effect: applied jars found in imports/patches are deleted before the check.
	 */
	public static boolean hasPatchesToBeApplied() {
		return hasPatchesToBeApplied(PatchUtil.getAppliedPatchNames(), PatchUtil.getPatchFiles());
	}

	public static boolean hasLocalPatchesToBeApplied() {
		return hasPatchesToBeApplied(PatchUtil.getAppliedLocalPatchNames(), PatchUtil.getLocalPatchFiles());
	}

	public static boolean hasConfigAgentPatchesToBeApplied(HTTPComponent httpComp) throws ApplicationException {
		return hasPatchesToBeApplied(PatchUtil.getAppliedConfigAgentPatchNames(httpComp), PatchUtil.getConfigAgentPatchFiles(httpComp));
	}

	/**
	 * Runs in two phases. First, each unapplied jar in imports/patches is loaded, and if its
	 * driver targets all config agents, an empty pending file named after it is written for each
	 * agent and the jar is moved to the uploaded directory. Second, each agent's pending files are
	 * sent to that agent one by one. The first error wins over the first warning, and the warning
	 * wins over OK; a throwable anywhere stops the run and becomes the error if none was recorded
	 * yet.
	 */
	public static ConfigStatus applyConfigAgentPatchesIfAny(CSComponent csComponent) {
		ConfigStatus firstConfigError = null;
		ConfigStatus firstConfigWarn = null;
		try {
			PatchUtil.patchLoggerInfo("Looking for config agent patch(es) to apply...");
			CSAgentComponent[] agents = csComponent.getConfigAgents();

			// Keyed by the cfgagent_<host>_<port> directory name, which is also the pending and
			// uploaded subdirectory for that agent.
			Map<String, CSAgentComponent> agentMap = new HashMap<String, CSAgentComponent>(agents.length);
			for (CSAgentComponent agent : agents) {
				HTTPComponent httpComponent = agent.getHTTPComponent();
				agentMap.put(getConfigAgentDirName(httpComponent), agent);
			}

			SortedSet<File> allPatches = _getPatchesInDir(PatchUtil.getPatchesDir());

			Set<String> appliedPatchNames = PatchUtil.getAppliedPatchNames();

			List<String> patchPaths = new ArrayList<String>();

			// Pick the ones that haven't been executed yet.
			for (File patch : allPatches) {

				// Matching is by file name only, so a jar whose name is already in the uploaded
				// directory is skipped even if its content changed.
				if (!appliedPatchNames.contains(patch.getName())) {
					patchPaths.add(patch.getPath());
				}
			}

			// Go through all unapplied patches
			for (String patchPath : patchPaths) {

				// Creating a clone of the actual file because the original file
				// will eventually be
				// deleted, or marked for deletion.
				File patchFileClone = _createClonedFile(patchPath);

				// Now try loading the clone
				String patchNameNoExt = new File(patchPath).getName().replaceAll("\\.jar$", "");
				// The driver class name is the package plus the file name without ".jar". Example:
				// "P1.jar" gives "com.garderen.patch.P1".
				IPatchDriver driver = _createPatchDriver(patchNameNoExt, patchFileClone);
				// A driver load failure throws out of the whole loop into the catch below, so
				// later jars are neither checked nor fanned out in this call.
				if (driver.isForAllConfigAgents()) {
					PatchUtil.patchLoggerInfo("Found config agent patch: " + patchPath);

					_createPatchFileForConfigAgents(agentMap, patchPath);

					// Moving the jar to uploaded marks it applied for this scan, so the next call
					// will not fan it out again; the per-agent pending files remain until each
					// agent succeeds.
					_copyPatchToUploadedDir(patchPath, true);
				}
			}

			int numPatches = 0;
			int numPatchesApplied = 0;
			String pendingDirStr = PatchUtil.getSharedPendingPatchDir();
			for (Map.Entry<String, CSAgentComponent> agent : agentMap.entrySet()) {

				Path pendingConfigAgentPatchDir = Paths.get(pendingDirStr, agent.getKey());
				if (Files.isDirectory(pendingConfigAgentPatchDir)) {
					SortedSet<File> patches = _getPatchesInDir(pendingConfigAgentPatchDir.toString());

					for (File patch : patches) {
						++numPatches;
						ConfigStatus retVal = _applyConfigAgentPatch(patch.getName(), agent.getValue());
						// Null means the call did not get a status back; the agent is treated as
						// unreachable and left for a later attempt.
						if (retVal == null) {
							CSAgentComponent agentComp = agent.getValue();
							String agentConfigId = agentComp.getConfigId();
							String agentHost = agentComp.getHost();
							String agentPort = String.valueOf(agentComp.getHTTPComponent().getPort());
							PatchUtil.patchStatusLoggerInfo("Config agent " + agentConfigId + " on " + agentHost + ":" + agentPort
									+ " is unreachable. Will try again at a later time.");
							if (firstConfigWarn == null) {
								firstConfigWarn = ConfigStatus.createWarning(new StringMsgObject(
										"One or more Config Agent(s) are unreachable. The patch execution for the unreachable "
												+ "agent(s) will be attempted again when a server node is restarted."));
							}
							// Stops only this agent's remaining patches, so they stay pending in
							// order, while other agents are still processed.
							break;
						} else if (retVal.isOK()) {
							++numPatchesApplied;
							// Records the agent in uploaded/<agentdir>/<name>, which
							// _createPatchFileForConfigAgents checks to avoid queueing the patch
							// for that agent again.
							_reportPatchExecutionByClusterNode(patch.getPath(), agent.getKey());
							// Removing the pending file keeps a later call from resending it; if
							// deletion fails now, the JVM removes it at exit.
							if (!patch.delete()) {
								patch.deleteOnExit();
							}
						} else {
							// Failed patches keep their pending files, so they are sent again on
							// the next call; only the first failure is returned.
							if (firstConfigError == null) {
								firstConfigError = retVal;
							}
						}
					}
				}
			}

			PatchUtil.patchStatusLoggerInfo("Number of config agent patch(es) found: " + numPatches);
			if (numPatches > 0) {
				PatchUtil.patchStatusLoggerInfo("Number of config agent patch(es) applied successfully: " + numPatchesApplied);
			}

		} catch (Throwable t) {
			// Keeps an earlier agent error in preference to the exception that ended the run.
			if (firstConfigError == null) {
				firstConfigError = ConfigStatus.createError(new StringMsgObject(t.getMessage()), t);
			}
		}

		if (firstConfigError != null) {
			return firstConfigError;
		}
		if (firstConfigWarn != null) {
			return firstConfigWarn;
		}
		// Either all patches were applied successfully or no patch was available to apply
		return ConfigStatus.getOK();
	}

	/**
	 * Asks the agent to run UpgradeUtil.applyPatch with the bare file name, so the agent must
	 * resolve the name in its own pending directory. Returns null both when the call throws
	 * ConfigException and when the agent returns null; the caller treats both as unreachable.
	 * Warnings and errors are logged here and still returned, and the caller's isOK check decides
	 * how they are counted.
	 */
	private static ConfigStatus _applyConfigAgentPatch(String patchName, CSAgentComponent csAgentComponent) {
		ConfigStatus retVal = null;
		try {
			String configId = csAgentComponent.getConfigId();
			HTTPComponent httpComponent = csAgentComponent.getHTTPComponent();
			String host = httpComponent.getHost();
			int port = httpComponent.getPort();

			PatchUtil.patchStatusLoggerInfo("Calling agent " + configId + " on " + host + ":" + port + " to apply patch: " + patchName);

			IAgentContext agentContext = csAgentComponent.getAgentContext();

			retVal = (ConfigStatus) PatchHelper.invoke(agentContext, UpgradeUtil.class.getName(), "applyPatch", patchName);
			if ((retVal == null) || (retVal.isWarning())) {
				String msg = retVal != null ? retVal.getDetailedMessage() : "Null ConfigStatus returned";
				PatchUtil.patchStatusLoggerWarn(msg);
			} else if (retVal.isError()) {
				PatchUtil.patchStatusLoggerError(retVal.getDetailedMessage());
			}
		} catch (ConfigException e) {
			PatchUtil.patchStatusLoggerWarn("Call to agent failed: " + e.getMessage());
			PatchUtil.patchLoggerWarn("Call to agent failed: " + e.getMessage(), e);
		}

		return retVal;
	}

	/**
	 * Any failure reading host or port, including a null component, is rethrown as a CONFIG_ERROR
	 * ApplicationException.
	 */
	public static String getConfigAgentDirName(HTTPComponent httpComp) throws ApplicationException {
		try {
			return "cfgagent_" + httpComp.getHost() + "_" + httpComp.getPort();
		} catch (Throwable t) {
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, t);
		}
	}

	/**
	 * The clone gets a unique temp name with the original name as prefix and a .jar suffix, and is
	 * removed when the JVM exits rather than after loading.
	 */
	private static File _createClonedFile(String origFilePath) throws ApplicationException {
		try {
			File origFile = new File(origFilePath);
			File cloneFile = File.createTempFile(origFile.getName(), ".jar");
			cloneFile.deleteOnExit();
			PatchUtil.patchLoggerInfo("Creating temporary clone of " + origFilePath + " in " + cloneFile.getPath());
			FileIOUtil.copyFileNio(origFile.getPath(), cloneFile.getPath());
			return cloneFile;
		} catch (IOException e) {
			// Only IOException is wrapped; unchecked failures from the copy or temp file creation
			// pass through.
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, e);
		}
	}

	/**
	 * Each patch gets its own URLClassLoader over the clone, with this class's loader as parent,
	 * so with normal parent-first delegation classes already visible to PatchUtil are taken from
	 * the parent. Every failure, including the ValidationException from newInstance, is rethrown
	 * as IO_ERROR.
	 */
	private static IPatchDriver _createPatchDriver(String patchNameNoExtension, File patchFile) throws ApplicationException {
		try {
			URLClassLoader loader = URLClassLoader.newInstance(new URL[] { patchFile.toURI().toURL() }, PatchUtil.class.getClassLoader());
			String driverClassName = PATCH_DRIVER_PACKAGE + patchNameNoExtension;

			IPatchDriver driver = PatchUtil.newInstance(driverClassName, IPatchDriver.class, loader);
			return driver;
		} catch (Throwable t) {
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, t);
		}
	}

	/**
	 * Applied jars are deleted first, but the available list is not changed, so it can still hold
	 * paths of deleted files; those names are in the applied set and are skipped by the check.
	 * Example: available [a.jar, b.jar], applied {a.jar} deletes a.jar and returns true for b.jar;
	 * applied {a.jar, b.jar} returns false.
	 */
	public static boolean hasPatchesToBeApplied(Set<String> applied, List<String> available) {

		// First, delete the already applied patches, if any
		_deleteAppliedPatches(applied, available);

		if (available.isEmpty() == false) {
			if (applied.isEmpty()) {
				return true; // there are patches, but none have been applied
			}
			for (String patchFilePath : available) {
				if (applied.contains(new File(patchFilePath).getName()) == false) {
					return true; // there is at least one patch that has not
									// been applied
				}
			}
		}
		return false;
	}

	/**
	 * Covers the install patch directory and this JVM's pending directory, but not the config
	 * agent directories.
	 */
	public static void deleteAllAppliedPatches() {
		_deleteAppliedPatches(PatchUtil.getAppliedPatchNames(), PatchUtil.getPatchFiles());
		_deleteAppliedPatches(PatchUtil.getAppliedLocalPatchNames(), PatchUtil.getLocalPatchFiles());
	}

	/**
	 * Nothing is deleted when either input is empty; a file that cannot be removed now is marked
	 * for removal at JVM exit.
	 */
	private static void _deleteAppliedPatches(Set<String> applied, List<String> available) {
		if (available.isEmpty() == false && applied.isEmpty() == false) {
			for (String patchFilePath : available) {
				File patchFile = new File(patchFilePath);
				if (applied.contains(patchFile.getName()) && !patchFile.delete()) {
					patchFile.deleteOnExit();
				}
			}
		}
	}

	/**
	 * Loads the class, checks it is a subtype of cls, then instantiates it with its no-argument
	 * constructor. Each stage wraps its own failure in a ValidationException with a distinct
	 * message, so the message shows whether the class was missing, of the wrong type or not
	 * constructible.
	 */
	public static <T> T newInstance(String className, Class<T> cls, ClassLoader loader) throws ValidationException {
		Class<?> untypedClass;
		try {
			untypedClass = loader.loadClass(className);
		} catch (Throwable t) {
			MsgObject msg = ClientCommonMsg.getMsgObject("110", className);
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, className, msg, t);
		}
		Class<? extends T> javaClass;
		try {
			// asSubclass throws ClassCastException when the loaded class does not implement or
			// extend cls.
			javaClass = untypedClass.asSubclass(cls);
		} catch (Throwable t) {
			String[] args = { untypedClass.getName(), cls.getName(), cls.getName() };
			MsgObject msg = ClientCommonMsg.getMsgObject("112", args);
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, className, msg, t);
		}
		try {
			// Class.newInstance needs an accessible no-argument constructor; exceptions thrown by
			// that constructor are caught below as well.
			T instance = javaClass.newInstance();
			return instance;
		} catch (Throwable t) {
			MsgObject msg = ClientCommonMsg.getMsgObject("111", javaClass.getName());
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, className, msg, t);
		}
	}

	public static boolean patchInProgressMarkerExists() {
		// Only the file's presence is checked; the Update State switch is not read here.
		File patchInProgressMarker = new File(getSharedPatchesDir(), ".patch_in_progress");
		return (patchInProgressMarker.exists());
	}

	/**
	 * Creates the shared patches directory if needed, then the empty marker; an existing marker is
	 * kept, but the switch is still set to pending each time.
	 */
	public static void createPatchInProgressMarker() throws ApplicationException, IOException {
		File patchInProgressMarker = new File(getSharedPatchesDir(), ".patch_in_progress");
		if (patchInProgressMarker.exists() == false) {
			PatchUtil.patchLoggerInfo("Creating patch in progress marker file: " + patchInProgressMarker.getPath());
			if (patchInProgressMarker.getParentFile().exists() == false) {
				patchInProgressMarker.getParentFile().mkdirs();
			}
			patchInProgressMarker.createNewFile();
		}
		_updateRegistry(SwitchState.PENDING_UPDATE_STR);
	}

	/**
	 * Marker removal is tried, then tried once more after 250 ms, and only then left to JVM exit,
	 * so a brief lock on the file does not keep the marker after this JVM ends. The switch and
	 * alarms change after that, based on status.
	 */
	public static void deletePatchInProgressMarker(PATCH_STATUS status) throws ApplicationException {
		File patchInProgressMarker = new File(getSharedPatchesDir(), ".patch_in_progress");
		if (patchInProgressMarker.exists() == true) {
			PatchUtil.patchLoggerInfo("Removing patch in progress marker file: " + patchInProgressMarker.getPath());
			if (!patchInProgressMarker.delete()) {
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					// Ignore this
				}

				if (!patchInProgressMarker.delete()) {
					patchInProgressMarker.deleteOnExit();
				}
			}
		}

		// Success turns the switch off and clears all alarms from the update source.
		if (status.equals(PATCH_STATUS.SUCCEEDED)) {
			_updateRegistry(SwitchState.OFF_STR);
			Alarm.removeBySource(AlarmSource.UPDATE);

		} else if (status.equals(PATCH_STATUS.FAILED)) {
			// The finally ensures the error alarm is issued even when the switch update throws;
			// that exception still propagates after the alarm.
			try {
				_updateRegistry(SwitchState.UPDATE_FAILED_STR);
			} finally {
				String patchLogStr;
				// The alarm names the absolute log path when the working directory exists,
				// otherwise a placeholder path.
				File workingDir = new File(MY_WORKING_DIR);
				if (workingDir.exists() == true) {
					File patchLog = new File(workingDir, "logs" + File.separatorChar + "patch.log");
					patchLogStr = patchLog.getAbsolutePath();
				} else {
					patchLogStr = "<workingDir>" + File.separatorChar + "logs" + File.separatorChar + "patch.log";
				}
				String[] args = { patchLogStr };
				Alarm alarm = new Alarm(AlarmLevel.ERROR, AlarmSource.UPDATE, "66", args);
				alarm.issue();
			}
		}
	}

	/**
	 * Registers the "Update State" switch on first use, then looks it up again to get the live
	 * object. The state is written only when it differs, so repeated calls with the same state
	 * make no change.
	 */
	private static void _updateRegistry(String newState) throws ApplicationException {
		try {
			VcmSystem.Switch switchObj = VcmSystem.findSwitch("Update State");
			if (switchObj == null) {
				SwitchData switchData = new SwitchData("Update State", UpdateStateSwitchOptions.class.getName(),
						SwitchMsg.getMsgObject("20").localize());
				VcmSystem.registerSwitch(switchData);
				switchObj = VcmSystem.findSwitch("Update State");
			}
			if (switchObj != null && !switchObj.getState().equals(newState)) {
				switchObj.setState(newState);
			}
		} catch (ValidationException e) {
			throw ApplicationException.getOne("Update State", e);
		}
	}

	/**
	 * Reports false when the switch has never been registered, which is the case until
	 * createPatchInProgressMarker or deletePatchInProgressMarker has run.
	 */
	public static boolean isPatchInIncompleteOrFailedState() throws ApplicationException {
		try {
			VcmSystem.Switch switchObj = VcmSystem.findSwitch("Update State");
			if (switchObj == null) {
				return false;
			}
			return (SwitchState.PENDING_UPDATE_STR.equals(switchObj.getState())
					|| SwitchState.UPDATE_FAILED_STR.equals(switchObj.getState()));
		} catch (ValidationException e) {
			throw ApplicationException.getOne("Update State", e);
		}
	}

	/**
	 * Besides loading the driver, this fans a cluster-wide patch out to the other nodes' pending
	 * directories, so each call for such a patch copies it again. ApplicationException passes
	 * through unchanged; anything else becomes IO_ERROR.
	 */
	public static IPatchDriver getPatchDriver(String patchPath) throws ApplicationException {
		try {
			// Creating a clone of the actual file because the original file
			// will eventually be
			// deleted, or marked for deletion.
			File patchClone = _createClonedFile(patchPath);

			// Now try loading the clone
			String patchNameNoExt = new File(patchPath).getName().replaceAll("\\.jar$", "");
			IPatchDriver driver = _createPatchDriver(patchNameNoExt, patchClone);

			if (driver.isForAllClusterNodes()) {
				PatchUtil.patchLoggerInfo("Found local patch: " + patchPath);

				_createPatchFileForOtherNodes(patchPath);
			}
			return driver;
		} catch (ApplicationException e) {
			throw e;
		} catch (Throwable t) {
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, t);
		}
	}

	/**
	 * Copies the jar into pending/<nodeId> for each registry node except this JVM, skipping it by
	 * JVM ID. A failed copy is only logged as a status error, so the remaining nodes are still
	 * tried and nothing is thrown.
	 */
	private static void _createPatchFileForOtherNodes(String patchFilePath) throws ApplicationException {

		File patchFile = new File(patchFilePath);
		String patchFilename = patchFile.getName();

		List<String> clusterNodeIds = _getAllClusterNodeIds();

		String pendingDirStr = getSharedPendingPatchDir();

		for (String nodeId : clusterNodeIds) {

			if (!MY_JVM_ID.equals(nodeId)) {
				String destFile = pendingDirStr + File.separatorChar + nodeId + File.separatorChar + patchFilename;
				PatchUtil.patchLoggerInfo("Creating " + destFile + " from " + patchFilePath);
				if (!FileIOUtil.copyFileNio(patchFilePath, destFile)) {
					PatchUtil.patchStatusLoggerError("Failed to create " + destFile + " from " + patchFilePath);
				}
			}
		}
	}

	/**
	 * Writes an empty pending file per agent, not a copy of the jar, so the agent must find the
	 * jar content elsewhere; agents that already have an uploaded record for this name are
	 * skipped. mkdirs creates the agent directory on first use, and createNewFile leaves an
	 * existing file as is.
	 */
	private static void _createPatchFileForConfigAgents(Map<String, CSAgentComponent> agentMap, String patchFilePath) throws ApplicationException {
		try {
			Set<String> configAgentIds = agentMap.keySet();

			File patchFile = new File(patchFilePath);
			String patchFilename = patchFile.getName();

			String pendingDirStr = getSharedPendingPatchDir();
			String uploadedPathDirStr = getUploadedPatchDir();
			for (String configAgentId : configAgentIds) {

				File uploadFile = new File(uploadedPathDirStr + File.separatorChar + configAgentId + File.separatorChar + patchFilename);
				if (!uploadFile.exists()) {
					File destFile = new File(pendingDirStr + File.separatorChar + configAgentId + File.separatorChar + patchFilename);
					PatchUtil.patchLoggerInfo("Creating " + destFile.toPath());
					destFile.getParentFile().mkdirs();
					destFile.createNewFile();
				} else {
					PatchUtil.patchLoggerInfo("Config agent patch " + patchFilename + " executed on " + configAgentId + " before and will not be executed again.");
				}
			}
		} catch (IOException e) {
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, e);
		}
	}

	/**
	 * The order matters: the per-node record is written first, then the jar is copied to the
	 * uploaded root, which is what marks it applied for getAppliedPatchNames.
	 */
	public static void recordPatchesApplied(String patchFilePath, boolean deleteOriginal) throws ApplicationException {
		_reportPatchExecutionByClusterNode(patchFilePath, MY_ID);
		_copyPatchToUploadedDir(patchFilePath, deleteOriginal);
	}

	/**
	 * A failed copy only logs a warning, so the patch is not marked applied and the original
	 * stays. When deleteOriginal is set, any delete failure, or a file already gone, leads to a
	 * deleteOnExit mark.
	 */
	private static void _copyPatchToUploadedDir(String patchFilePath, boolean deleteOriginal) throws ApplicationException {
		File patchFile = new File(patchFilePath);
		String uploadedFilePath = getUploadedPatchDir() + File.separatorChar + patchFile.getName();
		patchLoggerDebug("Copying patch file to the uploaded dir: " + uploadedFilePath);

		if (FileIOUtil.copyFileNio(patchFilePath, uploadedFilePath)) {
			patchLoggerDebug("Copied patch file to the uploaded dir.");
			if (deleteOriginal) {
				boolean patchFileDeleted = false;
				try {
					patchFileDeleted = Files.deleteIfExists(Paths.get(patchFilePath));
					patchLoggerDebug(patchFilePath + " has been deleted.");

				} catch (Throwable t) {
					patchLoggerError("Failed to delete " + patchFilePath, t);
				} finally {
					if (!patchFileDeleted) {
						patchFile.deleteOnExit();
						patchLoggerDebug("File has been marked to be deleted and will be ignored by the patch system: " + patchFilePath);
					}
				}
			}
		} else {
			patchLoggerWarn("Failed to copy patch file to the uploaded dir.");
		}
	}

	/**
	 * Creates uploaded/<subDirName>/<patch name> as an empty file; an existing record is left
	 * alone, so a repeat report is harmless. A directory that cannot be created raises IO_ERROR
	 * with the path.
	 */
	private static void _reportPatchExecutionByClusterNode(String patchFilePath, String subDirName) throws ApplicationException {
		try {

			File patchFile = new File(patchFilePath);

			File uploadedFileReportDirPath = new File(getUploadedPatchDir(), subDirName);
			if (!uploadedFileReportDirPath.exists() && !uploadedFileReportDirPath.mkdirs()) {
				MsgObject msg = ClientCommonMsg.getMsgObject("170", uploadedFileReportDirPath.toString());
				throw ApplicationException.getOne(ASErrorCode.IO_ERROR, uploadedFileReportDirPath, msg);
			}

			File uploadedFileReportPath = new File(uploadedFileReportDirPath, patchFile.getName());
			patchLoggerDebug("Recording patch applied : " + uploadedFileReportPath.getPath());

			if (!uploadedFileReportPath.exists()) {
				uploadedFileReportPath.createNewFile();
			}
		} catch (ApplicationException e) {
			throw e;
		} catch (Throwable t) {
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, t);
		}
	}

	/**
	 * The registry at working/conf/clusterregistry.json is read only until it yields nodes; a file
	 * with no nodes gives an empty list and is read again on the next call. A read failure is
	 * wrapped as CONFIG_ERROR.
	 */
	private static List<String> _getAllClusterNodeIds() throws ApplicationException {
		try {
			if (allClusterNodeIds == null) {
				String clusterRegistryPath = getSharedClusterConfDir() + File.separatorChar + "clusterregistry.json";
				ClusterRegistry clusterRegistry = ClusterRegistry.readFromJSONFile(Paths.get(clusterRegistryPath));

				Map<String, ClusterRegistry.Node> nodes = clusterRegistry.nodes;

				if (nodes != null) {
					allClusterNodeIds = new ArrayList<String>(nodes.size());
					for (Map.Entry<String, ClusterRegistry.Node> node : nodes.entrySet()) {
						allClusterNodeIds.add(node.getKey());
					}
				}
			}
		} catch (ApplicationException e) {
			throw e;
		} catch (Throwable t) {
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, t);
		}

		return allClusterNodeIds != null ? allClusterNodeIds : new ArrayList<String>();
	}

	/**
	 * Returns a three-way result: null when the list is null or empty, false as soon as one patch
	 * fails (later patches are not tried), and true when every patch succeeds.
	 */
	public static Boolean applyPatches(List<String> patchFilePaths, boolean deleteOriginal) throws ApplicationException {

		patchStatusLoggerInfo("Number of patch(es) found: " + (patchFilePaths != null ? patchFilePaths.size() : 0));

		if ((patchFilePaths != null) && (patchFilePaths.isEmpty() == false)) {

			// Report the outcome of each patch right after it was executed
			for (String patchFile : patchFilePaths) {
				// Starts as null so the finally logs "not applied successfully" when
				// applyPatchFile throws, and not only when it returns false.
				Boolean success = null;
				try {
					patchStatusLoggerInfo("Applying " + patchFile + " ...");
					success = applyPatchFile(patchFile, deleteOriginal);
					if (!success) {
						return false;
					}
				} finally {
					if (Boolean.TRUE.equals(success)) {
						patchStatusLoggerInfo("Patch " + patchFile + " has been applied successfully.");
					} else {
						patchStatusLoggerInfo("Patch " + patchFile + " has not been applied successfully.");
					}
				}
			}
			// All patchFilePaths were executed and were successful
			return true;
		}
		// There were no patchFilePaths to execute
		return null;
	}

	/**
	 * Loads the driver, which also copies cluster-wide patches to the other nodes, then runs
	 * actions 0 to count minus one in order and stops at the first false. The patch is recorded as
	 * applied only after all actions succeed. Example: with 3 actions and action 2 failing, the
	 * status log shows action 2 of 3 failed, action 3 never runs, false is returned and nothing is
	 * recorded.
	 */
	public static boolean applyPatchFile(String patchFilePath, boolean deleteOriginal) throws ApplicationException {

		patchLoggerDebug("Loading patchfile=" + patchFilePath);
		IPatchDriver driver = PatchUtil.getPatchDriver(patchFilePath);

		// Now run the patch, loop through all patch actions
		int actionCount;
		try {
			actionCount = driver.getActionCount();
			PatchUtil.patchLoggerDebug("Patch actions count = " + actionCount);
		} catch (VgnLoggedException e) {
			patchLoggerError("Exception while getting action count.", e);
			throw ApplicationException.getOne(ASErrorCode.INVOCATION_TARGET_ERROR, e);
		}

		for (int actionIndex = 0; actionIndex < actionCount; actionIndex++) {
			boolean execSuccess = false;
			try {
				PatchUtil.patchStatusLoggerInfo("  executing action " + (actionIndex + 1) + " of " + actionCount);
				execSuccess = PatchUtil.execPatchAction(driver, actionIndex);
				if (execSuccess == false) {
					PatchUtil.patchLoggerError("Patch action execution failed for the action index: " + actionIndex);
					return false;
				}
			} finally {
				// Also runs when execPatchAction throws, so the failure line is logged before the
				// exception leaves this method.
				if (execSuccess == false) {
					PatchUtil.patchStatusLoggerInfo("  ***** FAILURE: patch action " + (actionIndex + 1) + " failed! *****");
				}
			}
		}

		patchLoggerInfo("Executed patch actions successfully.");

		// We haven't seen any errors, so let's record this patch
		// as applied.
		// We create a file in the uploaded patch dir and optionally
		// remove the original patch file
		PatchUtil.recordPatchesApplied(patchFilePath, deleteOriginal);

		return true;
	}

	/**
	 * Only VgnLoggedException is logged and wrapped; a false return is left for the caller to
	 * report.
	 */
	public static boolean execPatchAction(IPatchDriver driver, int actionIndex) throws ApplicationException {
		try {
			return driver.exec(actionIndex);
		} catch (VgnLoggedException e) {
			patchLoggerError("Exception while executing patch action (index: " + actionIndex + ")", e);
			throw ApplicationException.getOne(ASErrorCode.INVOCATION_TARGET_ERROR, e);
		}
	}

	/**
	 * Each helper in this group writes to the detailed patch logger and prefixes the message with
	 * MY_ID; String.valueOf makes a null message print as "null".
	 */
	public static void patchLoggerDebug(Object message) {
		PATCHLOG.debug(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchLoggerDebug(Object message, Throwable t) {
		PATCHLOG.debug(MY_ID + " : " + String.valueOf(message), t);
	}

	public static void patchLoggerDebugInfo(Object message) {
		PATCHLOG.debugInfo(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchLoggerError(Object message) {
		PATCHLOG.error(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchLoggerError(Object message, Throwable t) {
		PATCHLOG.error(MY_ID + " : " + String.valueOf(message), t);
	}

	public static void patchLoggerFatal(Object message) {
		PATCHLOG.fatal(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchLoggerFatal(Object message, Throwable t) {
		PATCHLOG.fatal(MY_ID + " : " + String.valueOf(message), t);
	}

	public static void patchLoggerInfo(Object message) {
		PATCHLOG.info(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchLoggerInfo(Object message, Throwable t) {
		PATCHLOG.info(MY_ID + " : " + String.valueOf(message), t);
	}

	public static void patchLoggerTrace(Object message) {
		PATCHLOG.trace(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchLoggerTrace(Object message, Throwable t) {
		PATCHLOG.trace(MY_ID + " : " + String.valueOf(message), t);
	}

	public static void patchLoggerWarn(Object message) {
		PATCHLOG.warn(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchLoggerWarn(Object message, Throwable t) {
		PATCHLOG.warn(MY_ID + " : " + String.valueOf(message), t);
	}

	/**
	 * Same prefixing as the patchLogger helpers, but written to the status logger that carries
	 * per-patch progress and outcomes.
	 */
	public static void patchStatusLoggerDebug(Object message) {
		PATCHSTATUSLOG.debug(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchStatusLoggerDebug(Object message, Throwable t) {
		PATCHSTATUSLOG.debug(MY_ID + " : " + String.valueOf(message), t);
	}

	public static void patchStatusLoggerDebugInfo(Object message) {
		PATCHSTATUSLOG.debugInfo(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchStatusLoggerError(Object message) {
		PATCHSTATUSLOG.error(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchStatusLoggerError(Object message, Throwable t) {
		PATCHSTATUSLOG.error(MY_ID + " : " + String.valueOf(message), t);
	}

	public static void patchStatusLoggerFatal(Object message) {
		PATCHSTATUSLOG.fatal(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchStatusLoggerFatal(Object message, Throwable t) {
		PATCHSTATUSLOG.fatal(MY_ID + " : " + String.valueOf(message), t);
	}

	public static void patchStatusLoggerInfo(Object message) {
		PATCHSTATUSLOG.info(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchStatusLoggerInfo(Object message, Throwable t) {
		PATCHSTATUSLOG.info(MY_ID + " : " + String.valueOf(message), t);
	}

	public static void patchStatusLoggerTrace(Object message) {
		PATCHSTATUSLOG.trace(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchStatusLoggerTrace(Object message, Throwable t) {
		PATCHSTATUSLOG.trace(MY_ID + " : " + String.valueOf(message), t);
	}

	public static void patchStatusLoggerWarn(Object message) {
		PATCHSTATUSLOG.warn(MY_ID + " : " + String.valueOf(message));
	}

	public static void patchStatusLoggerWarn(Object message, Throwable t) {
		PATCHSTATUSLOG.warn(MY_ID + " : " + String.valueOf(message), t);
	}
}
