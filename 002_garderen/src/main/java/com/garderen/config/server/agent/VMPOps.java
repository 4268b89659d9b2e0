/*
 * Edits path lists kept in properties files and writes a platform-specific launcher script. Two
 * storage forms are handled: updatePaths keeps a whole list under one key, joined with the OS path
 * separator, while updateClassPathFile and replaceClassPathFile keep one entry per numbered key
 * such as CLASSPATH.1 and CLASSPATH.2. The public add, delete and modify methods only choose the
 * key and pass either a path array or a search and replace pair to one of the helpers. Each helper
 * reads the file through FileOps, rebuilds the list in memory and writes it back with
 * addProperties. createAdminScript builds a Windows batch or POSIX shell script from the given
 * directories and ids and saves it as an executable file.
 */
package com.garderen.config.server.agent;

import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Holds no instance state; each call creates its own FileOps and rereads the file, so nothing
 * carries over between calls.
 */
public class VMPOps implements IVMPOps {

    /**
     * Shared by all calls; debug output is guarded by isDebugEnabled everywhere except the
     * invalid-entry warnings.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger(VMPOps.class);

    /**
     * Adds to the single-key CLASSPATH list; with the search and replace pair null, no rewriting
     * pass runs.
     */
    public void addClassPaths(String file, String[] paths) throws ConfigException {
        updatePaths(file, "CLASSPATH", paths, false, null, null);
    }

    /**
     * Works on the numbered-key form, appending each new path as its own entry after the existing
     * ones. The debug block only logs the inputs. A null array is accepted and leaves the existing
     * entries as they were, only renumbered.
     */
    public void addClassPathsToFile(String classPathFile, String[] newPaths) throws ConfigException {

        if (logger.isDebugEnabled()) {
            logger.debug("ClassPathFile: " + classPathFile);

            if (newPaths != null) {
                for (int i = 0; i < newPaths.length; i++) {
                    logger.debug("ClassPathEntry: " + newPaths[i]);
                }
            } else if (logger.isDebugEnabled()) {
                logger.debug("No Classpath Entry Specified");
            }
        }

        updateClassPathFile(classPathFile, "CLASSPATH.", newPaths, false, null, null);
    }

    /**
     * The key name comes from OSInfo, so the same call edits a different variable on each
     * platform.
     */
    public void addLibraryPaths(String file, String[] paths) throws ConfigException {
        updatePaths(file, OSInfo.getOSInfo().getLibraryPathEnvVar(), paths, false, null, null);
    }

    /**
     * delete=true turns each given path into a removal; paths not present are ignored.
     */
    public void deleteClassPaths(String file, String[] paths) throws ConfigException {
        updatePaths(file, "CLASSPATH", paths, true, null, null);
    }

    public void deleteClassPathsFromFile(String classPathFile, String[] paths) throws ConfigException {
        updateClassPathFile(classPathFile, "CLASSPATH.", paths, true, null, null);
    }

    public void deleteLibraryPaths(String file, String[] paths) throws ConfigException {
        updatePaths(file, OSInfo.getOSInfo().getLibraryPathEnvVar(), paths, true, null, null);
    }

    /**
     * With paths null, only the search and replace pass runs, over every existing entry.
     */
    public void modifyClassPaths(String file, String searchStr, String replaceStr) throws ConfigException {
        updatePaths(file, "CLASSPATH", null, false, searchStr, replaceStr);
    }

    public void modifyClassPathsInFile(String classPathFile, String searchStr, String replaceStr) throws ConfigException {
        updateClassPathFile(classPathFile, "CLASSPATH.", null, false, searchStr, replaceStr);
    }

    public void modifyLibraryPaths(String file, String searchStr, String replaceStr) throws ConfigException {
        updatePaths(file, OSInfo.getOSInfo().getLibraryPathEnvVar(), null, false, searchStr, replaceStr);
    }

    /**
     * Reads variable from the file, splits it on the OS path separator, adds or removes the given
     * paths, optionally rewrites each entry, then joins the list and stores it under the same key.
     * Example on a system using ':' with A=/x:/y and an already normalized /z to add: the list
     * becomes [/x, /y, /z] and A is written as /x:/y:/z. If the key is absent the list starts
     * empty, so an add creates it and a delete or modify writes an empty value.
     */
    private void updatePaths(String file, String variable, String[] paths, boolean delete, String searchStr, String replaceStr)
            throws ConfigException {

        try {
            ArrayList pathList = new ArrayList();
            String pathSeparator = OSInfo.getOSInfo().getPathSeparator();
            IFileOps fileOps = new FileOps();
            Properties envProps = fileOps.getProperties(file);
            String existingPaths = envProps.getProperty(variable);

            if (existingPaths != null) {

                // StringTokenizer yields no empty tokens, so a value like /x::/y gives two entries
                // and the doubled separator is not written back.
                StringTokenizer st = new StringTokenizer(existingPaths, pathSeparator);

                while (st.hasMoreTokens()) {
                    pathList.add(st.nextToken());
                }

            }

            if (paths != null) {
                for (int i = 0; i < paths.length; i++) {

                    // Incoming paths are normalized before comparison but existing entries are
                    // not, so an existing entry written in another form is neither seen as a
                    // duplicate nor removed.
                    String normalPath = OSInfo.getOSInfo().getNormalizedPath(paths[i]);

                    if (!delete) {

                        // contains uses String.equals, so the check is exact and case-sensitive;
                        // adding a path already present changes nothing.
                        if (!pathList.contains(normalPath)) {
                            pathList.add(normalPath);
                        }

                    } else {
                        // ArrayList.remove(Object) drops only the first equal entry; a path not in
                        // the list is a no-op.
                        pathList.remove(normalPath);
                    }
                }
            }

            StringBuffer sbuf = new StringBuffer();
            Iterator iter = pathList.iterator();
            // j counts entries written so a separator goes between entries but never after the
            // last one.
            int j = 0;

            while (iter.hasNext()) {

                String pathStr = (String) iter.next();

                if (searchStr != null && replaceStr != null) {

                    // The match ignores case, but only the first occurrence in each entry is
                    // replaced. Example: entry C:/Old/lib/a.jar with search c:/old and replace
                    // D:/New gives index 0 and becomes D:/New/lib/a.jar; an entry without the
                    // search text gets -1 and is kept as is.
                    int pathStrIdx = pathStr.toUpperCase().indexOf(searchStr.toUpperCase());

                    if (pathStrIdx == 0) {

                        pathStr = replaceStr + pathStr.substring(searchStr.length());

                    } else if (pathStrIdx > 0) {

                        pathStr = pathStr.substring(0, pathStrIdx) + replaceStr + pathStr.substring(pathStrIdx + searchStr.length());
                    }
                }

                sbuf.append(pathStr);

                if (j < pathList.size() - 1) {
                    sbuf.append(pathSeparator);
                }

                j++;
            }

            // The new value replaces the old one in the loaded Properties, so the file's other
            // keys are handed back to addProperties along with it.
            envProps.setProperty(variable, new String(sbuf));
            fileOps.addProperties(file, envProps);

        } catch (Exception ex) {
            // Any exception from reading, editing or writing leaves as ConfigException, so callers
            // see one checked type.
            throw new ConfigException(ex);
        }

    }

    /**
     * Handles files where each classpath entry has its own key, made of the prefix variable plus
     * an ordinal. It splits the loaded properties into numbered entries and all other keys, orders
     * the entries by ordinal, applies adds, deletes and the optional rewrite, then sets the
     * entries renumbered from 1 together with the other keys. A null or empty file name returns
     * quietly without reading anything.
     */
    private void updateClassPathFile(String file, String variable, String[] newClassPathEntries, boolean delete, String searchStr,
            String replaceStr) throws ConfigException {

        try {

            if (file == null || file.length() == 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Invalid classpath File.");
                }
                return;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Reading Classpath Entries from " + file);
            }

            IFileOps fileOps = new FileOps();
            Properties existingProperties = fileOps.getProperties(file);

            ArrayList existingClassPathEntryOrdinal = new ArrayList();
            HashMap classPathMap = new HashMap();

            Properties nonClassPathEntryProperties = new Properties();
            Enumeration keys = existingProperties.propertyNames();

            while (keys.hasMoreElements()) {

                String key = (String) keys.nextElement();
                String value = existingProperties.getProperty(key);

                // The prefix test ignores case, so classpath.2 and CLASSPATH.2 both count; the
                // rest of the key must then parse as an int.
                if (key.toLowerCase().startsWith(variable.toLowerCase())) {
                    try {

                        // Example: with prefix CLASSPATH. the key CLASSPATH.12 leaves suffix 12
                        // and ordinal 12.
                        String suffix = key.substring(variable.length());
                        int ordinal = Integer.parseInt(suffix);

                        classPathMap.put(new Integer(ordinal), value);

                        if (logger.isDebugEnabled()) {
                            logger.debug("Found  ClassPath Entry: " + variable + '=' + value);
                        }

                        existingClassPathEntryOrdinal.add(new Integer(ordinal));

                    } catch (Throwable t) {
                        logger.debug("Warning: Invalid classpath entry : " + key);

                    }
                } else {
                    // Keys without the prefix are kept aside unchanged and copied back after the
                    // entries.
                    nonClassPathEntryProperties.put(key, value);
                }
            }

            ArrayList modifiedClassPathEntries = new ArrayList();

            if (existingClassPathEntryOrdinal.size() > 0) {

                // Sorting the Integer ordinals numerically puts CLASSPATH.10 after CLASSPATH.2
                // rather than ordering the keys as text.
                Integer ordinals[] = (Integer[]) existingClassPathEntryOrdinal.toArray(new Integer[0]);
                Arrays.sort(ordinals);

                // Gaps in the numbering vanish here: ordinals 2, 5 and 9 become list positions 0,
                // 1 and 2.
                for (int i = 0; i < ordinals.length; i++) {
                    modifiedClassPathEntries.add(classPathMap.get(ordinals[i]));
                }
            }

            if (newClassPathEntries != null) {

                for (int i = 0; i < newClassPathEntries.length; i++) {

                    String normalPath = OSInfo.getOSInfo().getNormalizedPath(newClassPathEntries[i]);

                    if (logger.isDebugEnabled()) {
                        logger.debug("Normalized Path: " + normalPath);
                    }

                    if (delete) {

                        if (logger.isDebugEnabled()) {
                            logger.debug("Removing path: " + normalPath);
                        }

                        modifiedClassPathEntries.remove(normalPath);

                    } else if (!modifiedClassPathEntries.contains(normalPath)) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("adding path: " + normalPath);
                        }

                        modifiedClassPathEntries.add(normalPath);

                    } else {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Ignoring path as it already exists: " + normalPath);
                        }
                    }
                }
            }

            Properties newProperties = new Properties();

            // Keys are rebuilt from 1 with the exact prefix passed in, so after a delete they stay
            // contiguous: removing the second of three entries leaves CLASSPATH.1 and CLASSPATH.2.
            for (int i = 0; i < modifiedClassPathEntries.size(); i++) {

                String pathStr = (String) modifiedClassPathEntries.get(i);

                // Same case-insensitive, first-occurrence rewrite as in updatePaths, applied to
                // each entry before it is stored.
                if (searchStr != null && replaceStr != null) {

                    int pathStrIdx = pathStr.toUpperCase().indexOf(searchStr.toUpperCase());

                    if (pathStrIdx == 0) {

                        pathStr = replaceStr + pathStr.substring(searchStr.length());

                    } else if (pathStrIdx > 0) {

                        pathStr = pathStr.substring(0, pathStrIdx) + replaceStr + pathStr.substring(pathStrIdx + searchStr.length());
                    }
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("Adding to classpath file: " + variable + Integer.toString(i + 1) + '=' + pathStr);
                }

                newProperties.setProperty(variable + Integer.toString(i + 1), pathStr);
            }

            // Add the non-classpath entries back.
            if (nonClassPathEntryProperties.size() > 0) {
                Enumeration nonClassPathKeys = nonClassPathEntryProperties.propertyNames();

                while (nonClassPathKeys.hasMoreElements()) {

                    String key = (String) nonClassPathKeys.nextElement();
                    String value = nonClassPathEntryProperties.getProperty(key);
                    // These keys cannot collide with the renumbered ones, since every renumbered
                    // key starts with the prefix and none of these do.
                    newProperties.setProperty(key, value);
                }
            }

            // Nothing is written when the file held no keys and no paths were added.
            if (newProperties.size() > 0) {
                fileOps.addProperties(file, newProperties);
            }

        } catch (Throwable t) {
            // Throwable is caught, so errors as well as exceptions leave as ConfigException.
            throw new ConfigException(t);
        }

    }

    /**
     * Builds a launcher script in configDir whose actions run vgnadmin with vmpstart or vmpstop,
     * open a config file through cfgedit, or pull a config file. The body depends on
     * osInfo.isWin(); both variants first change into agentConfigDir, and the cfgedit and
     * pullcfgfile actions switch to the bin folder under installDir.
     */
    public void createAdminScript(String configDir, String agentConfigDir, String configId, String installDir, String configFile)
            throws ConfigException {

        try {
            IFileOps fileOps = new FileOps();
            OSInfo osInfo = fileOps.getOSInfo();
            String ls = osInfo.getLineSeparator();
            char fs = osInfo.getFileSeparatorChar();
            String pullcfgfileId = configId;
            // pullcfgfile uses the base path from ConfigNodePath, while start and stop keep the
            // full configId.
            if (configId != null) {
                ConfigNodePath nodePath = new ConfigNodePath(configId);
                pullcfgfileId = nodePath.getBasePath();
            }
            // The path is normalized before the shell extension from FileOps is appended.
            String scriptFile = osInfo.getNormalizedPath(configDir + "/vgnadmin") + fileOps.getShellExtension();
            String scriptContents = "";

            if (osInfo.isWin()) {
                scriptContents += "@echo off" + ls;
                scriptContents += "pushd \"" + osInfo.getNormalizedPath(agentConfigDir) + '"' + ls;
                // If pushd fails, errorlevel is 1 or more and the script jumps to the end without
                // dispatching.
                scriptContents += "if errorlevel 1 goto :end" + ls;
                // Each action calls a label with %*, so the subroutine sees the full argument list
                // again with the action word in %1; the subroutines shift it off first.
                scriptContents += "if {%1}=={start} (call :startvmp %* & goto :end)" + ls;
                scriptContents += "if {%1}=={stop} (call :stopvmp %* & goto :end)" + ls;
                scriptContents += "if {%1}=={cfgedit} (call :docfgedit %* & goto :end)" + ls;
                scriptContents += "if {%1}=={pullcfgfile} (call :dopullcfgfile %* & goto :end)" + ls + ls;
                scriptContents += "call :usage" + ls;
                scriptContents += "goto :end" + ls + ls;
                scriptContents += ":startvmp" + ls;
                scriptContents += "call vgnadmin" + fileOps.getShellExtension() + " vmpstart " + configId + ls;
                scriptContents += "goto :end" + ls + ls;
                scriptContents += ":stopvmp" + ls;
                scriptContents += "call vgnadmin" + fileOps.getShellExtension() + " vmpstop " + configId + ls;
                scriptContents += "goto :end" + ls + ls;
                scriptContents += ":docfgedit" + ls;
                // Trace for cfgedit -s x.txt f.cfg: this shift makes %1 -s, c_scriptset shifts to
                // x.txt and sets VGNSCRIPT, and the jump back here shifts again so %1 is f.cfg and
                // becomes CFGFILE.
                scriptContents += "shift" + ls;
                scriptContents += "if {%1}=={-s} goto :c_scriptset" + ls;
                scriptContents += "if {%1}=={-h} goto :usage" + ls;
                scriptContents += "set CFGFILE=%1" + ls;
                scriptContents += "pushd \"" + osInfo.getNormalizedPath(installDir) + fs + "bin" + '"' + ls;
                scriptContents += "call cfgedit.bat %VGNSCRIPT%  -F \"" + configFile + "\"" + ls;
                scriptContents += "goto :end" + ls + ls;
                scriptContents += ":c_scriptset" + ls;
                scriptContents += "shift" + ls;
                scriptContents += "if {%1}=={} goto :usage" + ls;
                scriptContents += "set VGNSCRIPT=-s %1" + ls;
                scriptContents += "goto docfgedit" + ls + ls;
                scriptContents += ":dopullcfgfile" + ls;
                scriptContents += "shift" + ls;
                // Each option label shifts past its flag, stores flag plus value and jumps back
                // here, where the shift steps past the value; the first argument that is not -h,
                // -u, -p or -? ends the loop and runs cfgedit.
                scriptContents += "if {%1}=={-h} goto :sethostport" + ls;
                scriptContents += "if {%1}=={-u} goto :setuser" + ls;
                scriptContents += "if {%1}=={-p} goto :setpasswd" + ls;
                scriptContents += "if {%1}=={-?} goto :usage" + ls;
                scriptContents += "pushd \"" + osInfo.getNormalizedPath(installDir) + fs + "bin" + '"' + ls;
                scriptContents += "call cfgedit.bat %VGNHOST% %VGNUSER% %VGNPASS% -i " + pullcfgfileId + " -m pullcfgfile -f \""
                        + configFile + "\"" + ls;
                scriptContents += "goto :end" + ls + ls;
                scriptContents += ":sethostport" + ls;
                scriptContents += "shift" + ls;
                scriptContents += "if {%1}=={} goto :usage" + ls;
                // The stored text keeps its -h prefix so the variable can be dropped straight into
                // the cfgedit command line.
                scriptContents += "set VGNHOST=-h %1" + ls;
                scriptContents += "goto dopullcfgfile" + ls;
                scriptContents += ":setuser" + ls;
                scriptContents += "shift" + ls;
                scriptContents += "if {%1}=={} goto :usage" + ls;
                scriptContents += "set VGNUSER=-u %1" + ls;
                scriptContents += "goto dopullcfgfile" + ls;
                scriptContents += ":setpasswd" + ls;
                scriptContents += "shift" + ls;
                scriptContents += "if {%1}=={} goto :usage" + ls;
                scriptContents += "set VGNPASS=-p %1 " + ls;
                scriptContents += "goto dopullcfgfile" + ls;
                scriptContents += ":usage" + ls;
                scriptContents += "echo Usage:" + ls;
                scriptContents += "echo     vgnadmin start" + ls;
                scriptContents += "echo     vgnadmin stop" + ls;
                scriptContents += "echo     vgnadmin cfgedit [-s scriptFile] ConfigFile" + ls;
                scriptContents += "echo     vgnadmin pullcfgfile -h host:port -u userid [-p password]" + ls;
                scriptContents += ":end" + ls;
                scriptContents += "popd \"" + osInfo.getNormalizedPath(configDir) + '"' + ls;

            } else {
                // set -e stops the shell at the first failing command, so a failed cd never lets
                // an action run in the wrong directory.
                scriptContents += "#!/bin/sh" + ls;
                scriptContents += "set -e" + ls;
                scriptContents += "cd \"" + osInfo.getNormalizedPath(agentConfigDir) + '"' + ls + ls;
                scriptContents += "showUsage(){" + ls;
                scriptContents += "   echo Usage:" + ls;
                scriptContents += "   echo     vgnadmin start" + ls;
                scriptContents += "   echo     vgnadmin stop" + ls;
                scriptContents += "   echo     vgnadmin cfgedit cfgfile [-s scriptfile]" + ls;
                scriptContents += "   echo     vgnadmin pullcfgfile -h host:port -u userid [-p password]" + ls;
                scriptContents += "   exit 1" + ls;
                scriptContents += "}" + ls + ls;
                // With no arguments showUsage exits 1 before the case statement; otherwise the
                // first argument picks the action.
                scriptContents += "if [ $# -eq 0 ]; then" + ls;
                scriptContents += "   showUsage" + ls;
                scriptContents += "else" + ls;
                scriptContents += "   ACTION=$1" + ls;
                scriptContents += "fi" + ls + ls;
                scriptContents += "case $ACTION in" + ls;
                scriptContents += "start)" + ls;
                // nohup with & runs start in the background, immune to hangups, so the script
                // returns at once; stop also runs in the background but without nohup.
                scriptContents += " nohup ./vgnadmin" + fileOps.getShellExtension() + " vmpstart " + configId + " &" + ls;
                scriptContents += ";;" + ls + ls;
                scriptContents += "stop)" + ls;
                scriptContents += " ./vgnadmin" + fileOps.getShellExtension() + " vmpstop " + configId + " &" + ls;
                scriptContents += ";;" + ls + ls;
                scriptContents += "cfgedit)" + ls;
                scriptContents += "cd \"" + osInfo.getNormalizedPath(installDir) + fs + "bin" + '"' + ls + ls;
                scriptContents += "CFGEDIT_SCRIPTFILE=\"\"" + ls;
                scriptContents += "CFGEDIT_CFGFILE=\"\" " + ls;
                // shift drops the action word so getopts starts parsing at the first option.
                scriptContents += "shift " + ls;
                scriptContents += "while getopts \"s:\" OPTION ; do " + ls;
                scriptContents += "case $OPTION in " + ls;
                scriptContents += "s)  " + ls;
                scriptContents += "CFGEDIT_SCRIPTFILE=\"-s $OPTARG\"" + ls;
                scriptContents += ";;" + ls;
                scriptContents += "?) " + ls;
                scriptContents += " showUsage" + ls;
                scriptContents += "exit 0 " + ls;
                scriptContents += ";; " + ls;
                scriptContents += "esac " + ls;
                scriptContents += "done " + ls;
                // Removing the parsed options leaves the config file name as $1; an empty name
                // shows usage, which exits 1.
                scriptContents += "shift $((OPTIND - 1)) " + ls;
                scriptContents += "CFGEDIT_CFGFILE=$1 " + ls;
                scriptContents += "if [ \"$CFGEDIT_CFGFILE\" = \"\" ]; then" + ls;
                scriptContents += "showUsage " + ls;
                scriptContents += "fi " + ls;
                scriptContents += "./cfgedit $CFGEDIT_SCRIPTFILE -F \"" + configFile + "\"" + ls;
                scriptContents += ";; " + ls + ls;
                scriptContents += "pullcfgfile) " + ls;
                scriptContents += "cd \"" + osInfo.getNormalizedPath(installDir) + fs + "bin" + '"' + ls + ls;
                scriptContents += "VGNHOST=\"\"" + ls;
                scriptContents += "VGNUSER=\"\" " + ls;
                scriptContents += "VGNPASS=\"\"  " + ls;
                scriptContents += "shift " + ls;
                scriptContents += "while getopts \"h:u:p:\" OPTION ; do" + ls;
                scriptContents += "case $OPTION in    " + ls;
                scriptContents += "h)  " + ls;
                scriptContents += "VGNHOST=\"-h $OPTARG\"" + ls;
                scriptContents += ";; " + ls;
                scriptContents += "u) " + ls;
                scriptContents += "VGNUSER=\"-u $OPTARG\" " + ls;
                scriptContents += ";;" + ls;
                scriptContents += "p) " + ls;
                scriptContents += "VGNPASS=\"-p $OPTARG\" " + ls;
                scriptContents += ";; " + ls;
                scriptContents += "?) " + ls;
                scriptContents += "showUsage " + ls;
                scriptContents += "exit 0" + ls;
                scriptContents += ";;  " + ls;
                scriptContents += "esac " + ls;
                scriptContents += "done " + ls;
                // Each variable is empty unless its flag was given and is left unquoted, so an
                // empty one adds no argument while -h host splits into two.
                scriptContents += "./cfgedit $VGNHOST $VGNUSER $VGNPASS -i " + pullcfgfileId + " -m pullcfgfile -f \"" + configFile
                        + "\"" + ls;
                scriptContents += ";;   " + ls + ls;
                scriptContents += "*) " + ls;
                scriptContents += "showUsage " + ls;
                scriptContents += ";;  " + ls;
                scriptContents += "esac " + ls;
                scriptContents += "exit $RESULT" + ls;
            }

            // Encoding as UTF-8 keeps the bytes independent of the platform default charset.
            fileOps.createFile(scriptFile, scriptContents.getBytes("UTF-8"));
            fileOps.makeFileExecutable(scriptFile);
        } catch (Exception ex) {
            throw new ConfigException(ex);
        }
    }

    /**
     * Replaces numbered entries whose value equals an old entry with the new entry at the same
     * index, and sets only those replacements, under keys renumbered from 1; entries that match
     * nothing are not in newProperties. A null or empty file, old array or new array returns
     * quietly. Example with variable CLASSPATH.: CLASSPATH.3=a.jar and CLASSPATH.7=c.jar with old
     * {a.jar} and new {b.jar} yield just CLASSPATH.1=b.jar.
     */
    public void replaceClassPathFile(String file, String variable, String oldClassPathEntries[], String newClassPathEntries[])
            throws ConfigException {

        try {

            if (file == null || file.length() == 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Invalid classpath File.");
                }
                return;
            }

            if (newClassPathEntries == null || newClassPathEntries.length == 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("No New Classpath Entries Specified.");
                }
                return;
            }

            if (oldClassPathEntries == null || oldClassPathEntries.length == 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("No Old Classpath Entries Specified.");
                }
                return;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Reading Classpath Entries from " + file);
            }

            IFileOps fileOps = new FileOps();
            Properties existingProperties = fileOps.getProperties(file);

            ArrayList existingClassPathEntryOrdinal = new ArrayList();
            HashMap classPathMap = new HashMap();

            Enumeration keys = existingProperties.propertyNames();

            while (keys.hasMoreElements()) {

                String key = (String) keys.nextElement();
                String value = existingProperties.getProperty(key);

                if (key.toLowerCase().startsWith(variable.toLowerCase())) {
                    try {

                        String suffix = key.substring(variable.length());
                        int ordinal = Integer.parseInt(suffix);

                        for (int j = 0; j < newClassPathEntries.length; j++) {

                            // Matching is exact and case-sensitive on the stored value, with no
                            // normalization; the old and new arrays are paired by index.
                            if (value.equals(oldClassPathEntries[j])) {
                                classPathMap.put(new Integer(ordinal), newClassPathEntries[j]);

                                if (logger.isDebugEnabled()) {
                                    logger.debug("Found  ClassPath Entry: " + variable + '=' + newClassPathEntries[j]);
                                }

                                existingClassPathEntryOrdinal.add(new Integer(ordinal));
                            }

                        }

                    } catch (Throwable t) {
                        logger.debug("Warning: Invalid classpath entry : " + key);

                    }
                }
            }

            ArrayList modifiedClassPathEntries = new ArrayList();

            // Only matched ordinals were collected, so sorting keeps the replaced entries in their
            // original file order.
            if (existingClassPathEntryOrdinal.size() > 0) {

                Integer ordinals[] = (Integer[]) existingClassPathEntryOrdinal.toArray(new Integer[0]);
                Arrays.sort(ordinals);

                for (int i = 0; i < ordinals.length; i++) {
                    modifiedClassPathEntries.add(classPathMap.get(ordinals[i]));
                }
            }

            Properties newProperties = new Properties();

            for (int i = 0; i < modifiedClassPathEntries.size(); i++) {
                String entry = (String) modifiedClassPathEntries.get(i);

                if (logger.isDebugEnabled()) {
                    logger.debug("Adding to classpath file: " + variable + Integer.toString(i + 1) + '=' + entry);
                }

                newProperties.setProperty(variable + Integer.toString(i + 1), entry);
            }

            // Nothing is written unless at least one entry matched.
            if (modifiedClassPathEntries.size() > 0) {
                fileOps.addProperties(file, newProperties);
            }

        } catch (Throwable t) {
            throw new ConfigException(t);
        }

    }
}
