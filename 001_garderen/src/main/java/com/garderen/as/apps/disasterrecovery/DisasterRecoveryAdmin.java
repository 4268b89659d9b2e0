/*
 * Drives the disaster-recovery command actions: backup, restore and removal of file backups,
 * registration and unregistration of external file paths or patterns, listings of registrations
 * and backup rows, and previews of what a path or pattern resolves to. Each public do* method
 * reads an Options object and works on one of three targets: one explicit file path, the files a
 * start path and pattern match, or, when a data type is set, every FileBackupType that data type
 * expands to. The per-item loops hand each id to one lazily built FileBackupHandler, count the
 * outcome in a FileBackupTypeResult and print progress. Database access goes through an Environ
 * created for each operation, and its connection is closed in a finally block with close errors
 * discarded. Messages and results go both to the logger and to standard output.
 */
package com.garderen.as.apps.disasterrecovery;

import com.garderen.as.apps.disasterrecovery.Options.DataType;
import com.garderen.as.apps.disasterrecovery.Options.Domain;
import com.garderen.as.apps.disasterrecovery.Result.FileBackupOperationResult;
import com.garderen.as.apps.disasterrecovery.Result.FileBackupTypeResult;
import com.garderen.as.apps.disasterrecovery.Result.SimpleSuccessResult;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.backup.ExternalFileBackupRegistrar;
import com.garderen.cms.server.backup.FileBackupDomain;
import com.garderen.cms.server.backup.FileBackupHandler;
import com.garderen.cms.server.backup.FileBackupHandler.FileBackupConfiguration;
import com.garderen.cms.server.backup.FileBackupPath;
import com.garderen.cms.server.backup.FileBackupPattern;
import com.garderen.cms.server.backup.FileBackupType;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.FileBackupDao;
import com.garderen.cms.server.dao.FileBackupRow;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Its only instance state is the cached backup handler, so one instance can run several actions in
 * turn and reuse that handler.
 */
public class DisasterRecoveryAdmin
{
    private static ContextLogger logger = LoggingManager.getContextLogger(DisasterRecoveryAdmin.class);

    /**
     * The three domain labels share one width, so that when all domains are listed the path or
     * pattern text starts in the same column whatever the domain. The blank label pads rows whose
     * domain is null or unrecognized.
     */
    private static final String DOMAIN_LABEL_BLANK  = "        ";          // 8
    private static final String DOMAIN_LABEL_USER   = "User:   ";          // 8
    private static final String DOMAIN_LABEL_SYSTEM = "System: ";          // 8

    /**
     * Prefix for pattern rows when one domain is listed. The blank form indents the matched paths
     * beneath a pattern so they line up with the pattern text.
     */
    private static final String PATTERN_LABEL_BLANK = "         ";         // 9
    private static final String PATTERN_LABEL       = "Pattern: ";         // 9

    /**
     * Wider prefixes used for pattern-match listings across all domains, where the label names
     * both the domain and the fact that the row is a pattern. The blank one indents matched paths
     * by the same amount.
     */
    private static final String PATTERN_DOMAIN_LABEL_BLANK  = "                ";          // 16
    private static final String PATTERN_DOMAIN_LABEL_USER   = "User Pattern:   ";          // 16
    private static final String PATTERN_DOMAIN_LABEL_SYSTEM = "System Pattern: ";          // 16

    /**
     * Progress is printed after every this many processed ids and once more after the last id;
     * e.g. 250 ids give reports at 100, 200 and 250.
     */
    private static final int PROGRESS_REPORT_INTERVAL_SIZE = 100;

    /**
     * Built on first use by getFileBackupHandler and then reused by every backup, restore and
     * remove call on this instance.
     */
    private FileBackupHandler _backupHandler = null;

    /**
     * Restores backups and prints the combined result. With no data type, a file path restores
     * that one external file; otherwise the files matching the start path and pattern are
     * restored. With a data type, each FileBackupType it expands to is restored in turn, limited
     * to backup ids within the after/before dates, and each per-type result is added to one
     * FileBackupOperationResult.
     */
    public void doRestore(Options options) throws CMSException, ConfigException
    {
        if (logger.isDebugEnabled())
            logger.debug("in doRestore");

        Result result = new SimpleSuccessResult();
        // A file path takes precedence over the start path and pattern.
        if (options.getDataType() == null)
            if (options.getFilePath() != null)
                result = restoreBackup(options.getFilePath());
            else
                result = restoreBackups(options.getStartPath(), options.getFilePattern());
        else
        {
            // Replaces the default result so per-type results can be accumulated; the casts inside
            // the loop rely on this assignment.
            result = new FileBackupOperationResult();
            List<FileBackupType> backupTypes = getFileBackupTypes(options.getDataType());
            // Guarded so the array copy and string building only happen when debug logging is on.
            if (logger.isDebugEnabled()) logger.debug("FileBackupTypes for the type '" + options.getDataType().toString() + "' are " + ArrayUtil.toString(backupTypes.toArray(new FileBackupType[backupTypes.size()]), 9));

            // Date filtering applies only on this data-type branch, so the notice is printed here
            // and not for a single path or a pattern.
            printDateFilteringNotification(options);

            for (FileBackupType type: backupTypes)
            {
                MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("12",
                                                                            type.getMsgObject());
                if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                System.out.println(msgObject.localize());

                // Each type gets its own id query and its own Environ inside restoreBackups. A
                // failure on one id is counted there, while an exception from the id query ends
                // the whole action.
                Result.FileBackupTypeResult fbtResult = restoreBackups(type, options.getAfter(), options.getBefore());
                if (logger.isInfoEnabled()) logger.info("Completed restoring backup type: " + type.getMsgObject());
                if (logger.isInfoEnabled()) logger.info(fbtResult);
                // The per-type counts are printed right after each type, so results appear before
                // the overall summary at the end.
                System.out.println(fbtResult);
                System.out.println();
                ((FileBackupOperationResult) result).addFileBackupTypeResult(fbtResult);
            }
        }
        if (logger.isInfoEnabled()) logger.info(result);
        System.out.println(result);
    }

    /**
     * Uses the same dispatch as doRestore but creates backups. The data-type branch backs up the
     * ids that getUnprotectedFileIds returns for each type, with no date filtering, so
     * after/before options have no effect here and no date notice is printed.
     */
    public void doBackup(Options options) throws CMSException, ConfigException
    {
        if (logger.isDebugEnabled()) logger.debug("in doBackup");

        Result result = new SimpleSuccessResult();
        if (options.getDataType() == null)
            if (options.getFilePath() != null)
                result = backupFile(options.getFilePath());
            else
                result = backupFiles(options.getStartPath(), options.getFilePattern());
        else
        {
            result = new FileBackupOperationResult();
            List<FileBackupType> backupTypes = getFileBackupTypes(options.getDataType());
            if (logger.isDebugEnabled()) logger.debug("FileBackupTypes for the type '" + options.getDataType().toString() + "' are " + ArrayUtil.toString(backupTypes.toArray(new FileBackupType[backupTypes.size()]), 9));
            for (FileBackupType type: backupTypes)
            {
                MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("10",
                                                                            type.getMsgObject());
                if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                System.out.println(msgObject.localize());

                Result.FileBackupTypeResult fbtResult = backupFiles(type);
                if (logger.isInfoEnabled()) logger.info("Completed backup for the backup type: " + type.getMsgObject());
                if (logger.isInfoEnabled()) logger.info(fbtResult);
                System.out.println(fbtResult);
                System.out.println("");
                ((FileBackupOperationResult) result).addFileBackupTypeResult(fbtResult);
            }
        }
        if (logger.isInfoEnabled()) logger.info(result);
        System.out.println(result);
    }

    /**
     * Uses the same dispatch as doRestore but deletes backups. With a data type, the backup ids of
     * each type within the after/before bounds are removed, and the date notice is printed first.
     */
    public void doRemove(Options options) throws CMSException, ConfigException
    {
        if (logger.isDebugEnabled()) logger.debug("in doRemove");

        Result result = new SimpleSuccessResult();
        if (options.getDataType() == null)
            if (options.getFilePath() != null)
                result = removeBackup(options.getFilePath());
            else
                result = removeBackups(options.getStartPath(), options.getFilePattern());
        else
        {
            result = new FileBackupOperationResult();
            List<FileBackupType> backupTypes = getFileBackupTypes(options.getDataType());
            if (logger.isDebugEnabled()) logger.debug("FileBackupTypes for the type '" + options.getDataType().toString() + "' are " + ArrayUtil.toString(backupTypes.toArray(new FileBackupType[backupTypes.size()]), 9));

            printDateFilteringNotification(options);

            for (FileBackupType type: backupTypes)
            {
                MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("11",
                                                                            type.getMsgObject());
                if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                System.out.println(msgObject.localize());

                Result.FileBackupTypeResult fbtResult = removeBackups(type, options.getAfter(), options.getBefore());
                if (logger.isInfoEnabled()) logger.info("Completed remove backup for the backup type: " + type.getMsgObject());
                if (logger.isInfoEnabled()) logger.info(fbtResult);
                System.out.println(fbtResult);
                System.out.println();
                ((FileBackupOperationResult) result).addFileBackupTypeResult(fbtResult);
            }
        }
        if (logger.isInfoEnabled()) logger.info(result);
        System.out.println(result);
    }

    /**
     * Registers an external file path, or else a start path with a pattern, always in the USER
     * domain. Any registrar failure leaves as an exception before the report, so reaching the end
     * means success and a fixed SimpleSuccessResult is printed.
     */
    public void doRegister(Options options) throws CMSException, ConfigException
    {
        if (logger.isDebugEnabled()) logger.debug("in doRegister");

        Environ env = getEnviron();
        try
        {
            String filePath = options.getFilePath();
            if (filePath != null)
            {
                if (logger.isDebugEnabled()) logger.debug("Registering file backup path: " + filePath);
                ExternalFileBackupRegistrar.registerFileBackupPath(env, FileBackupDomain.USER, filePath);
            }
            else
            {
                String startPath = options.getStartPath();
                String filePattern = options.getFilePattern();
                if (logger.isDebugEnabled()) logger.debug("Registering file backup pattern: " + filePattern + ", with start path: " + startPath);
                ExternalFileBackupRegistrar.registerFileBackupPattern(env, FileBackupDomain.USER, startPath, filePattern);
            }
        }
        finally
        {
            try
            {
                // Closing is best effort. Any exception, including one from a null connection, is
                // swallowed so it cannot replace an exception thrown from the try block.
                if (env != null) env.getConnection().close();
            }
            catch (Exception ignore) {}
        }

        Result result = new SimpleSuccessResult();
        if (logger.isInfoEnabled()) logger.info(result);
        System.out.println();
        System.out.println(result);
    }

    /**
     * Unregisters a USER-domain path or pattern. When the remove-backups option is set, it also
     * deletes the external-file backups of the affected files, using the same Environ.
     */
    public void doUnregister(Options options) throws CMSException, ConfigException
    {
        if (logger.isDebugEnabled()) logger.debug("in doUnregister");

        Environ env = getEnviron();
        try
        {
            // Collects the backup ids to delete. This list stays empty unless the remove-backups
            // option is set.
            List<String> ids = new ArrayList<>();

            String filePath = options.getFilePath();
            if (filePath != null)
            {
                if (logger.isDebugEnabled()) logger.debug("Unregistering file backup path: " + filePath);
                // A path contributes its placeholder-replaced form, the same form backupFile and
                // restoreBackup use as the id. The id is taken before the registration is dropped.
                if (options.getRemoveBackups()) ids.add(ExternalFileBackupRegistrar.replacePlaceholders(filePath));
                ExternalFileBackupRegistrar.unregisterFileBackupPath(env, FileBackupDomain.USER, filePath);
            }
            else
            {
                String startPath = options.getStartPath();
                String filePattern = options.getFilePattern();
                if (logger.isDebugEnabled()) logger.debug("Unregistering file backup pattern: " + filePattern + ", with start path: " + startPath);
                // For a pattern, every path that listFilePatternMatches returns for the given
                // start path and pattern is collected before the pattern is unregistered.
                if (options.getRemoveBackups()) ids.addAll(ExternalFileBackupRegistrar.listFilePatternMatches(startPath, filePattern));

                ExternalFileBackupRegistrar.unregisterFileBackupPattern(env, FileBackupDomain.USER, startPath, filePattern);
            }

            // An empty id list, e.g. from a pattern that matches nothing, skips the removal and
            // its messages entirely.
            if (options.getRemoveBackups())
                if (!ids.isEmpty())
                {
                    MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("11",
                                                                                FileBackupType.EXTERNAL_FILE.getMsgObject());
                    if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                    System.out.println(msgObject.localize());

                    // Uses the overload that takes the caller's Environ, so the removal shares
                    // this method's connection and the finally below closes it. The counts are
                    // printed, but the final result reported is still a plain success.
                    Result.FileBackupTypeResult fbtResult = removeBackups(env, FileBackupType.EXTERNAL_FILE, ids);
                    if (logger.isInfoEnabled()) logger.info("Completed remove backup for the backup type: " + FileBackupType.EXTERNAL_FILE.getMsgObject());
                    if (logger.isInfoEnabled()) logger.info(fbtResult);
                    System.out.println(fbtResult);
                    System.out.println("");
                }
        }
        finally
        {
            try
            {
                if (env != null) env.getConnection().close();
            }
            catch (Exception ignore) {}
        }

        Result result = new SimpleSuccessResult();
        if (logger.isInfoEnabled()) logger.info(result);
        System.out.println();
        System.out.println(result);
    }

    /**
     * Prints one kind of registration or backup listing, chosen by the data type, which is
     * required. Data types outside the four handled cases are rejected with an
     * IllegalArgumentException.
     */
    public void doList(Options options) throws CMSException, ConfigException
    {
        if (logger.isDebugEnabled()) logger.debug("in doList");

        // Checked before any Environ is opened, so a missing data type fails without touching the
        // database.
        if (options.getDataType() == null)
            throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("26",
                                                                                     Options.Action.list.name(),
                                                                                     Options.getOptionSpecifier('t')).localize());

        // With all domains, headers use the message form without a domain name and rows carry a
        // domain label. Otherwise the header names the requested domain.
        boolean allDomains = options.getDomain() == Options.Domain.all;

        Environ env = getEnviron();
        try
        {
            switch (options.getDataType())
            {
                case filePaths:
                    {
                        // The domain is mapped by getFileBackupDomain, where all becomes null. The
                        // replace-placeholders option is passed straight through to the registrar.
                        List<FileBackupPath> paths = ExternalFileBackupRegistrar.listRegisteredFileBackupPaths(env, getFileBackupDomain(options.getDomain()), options.getReplacePlaceholders());

                        // The header is chosen in two steps: emptiness selects one pair of
                        // messages, then allDomains selects the form with or without the domain
                        // name within that pair.
                        System.out.println(paths.isEmpty() ? allDomains ? DisasterRecoveryAdminMsg.getMsgObject("46").localize() :
                                                                          DisasterRecoveryAdminMsg.getMsgObject("47", options.getDomain().name()).localize() :

                                                             allDomains ? DisasterRecoveryAdminMsg.getMsgObject("48").localize() :
                                                                          DisasterRecoveryAdminMsg.getMsgObject("49", options.getDomain().name()).localize());
                        System.out.println();

                        // Sorted by natural ordering before printing, so row order does not depend
                        // on the order the registrar returns.
                        Collections.sort(paths);
                        // With all domains, each row starts with the fixed-width domain label,
                        // e.g. "System: " followed by the path; with one domain the prefix is
                        // empty.
                        for (FileBackupPath path: paths)
                            System.out.println(getPathListRowPrefix(options.getDataType(), options.getDomain(), path.getBackupDomain()) + path);
                    }
                    break;

                case filePatterns:
                    {
                        List<FileBackupPattern> patterns = ExternalFileBackupRegistrar.listRegisteredFileBackupPatterns(env, getFileBackupDomain(options.getDomain()), options.getReplacePlaceholders());

                        System.out.println(patterns.isEmpty() ? allDomains ? DisasterRecoveryAdminMsg.getMsgObject("50").localize() :
                                                                            DisasterRecoveryAdminMsg.getMsgObject("51", options.getDomain().name()).localize() :

                                                              allDomains ? DisasterRecoveryAdminMsg.getMsgObject("52").localize() :
                                                                           DisasterRecoveryAdminMsg.getMsgObject("53", options.getDomain().name()).localize());
                        System.out.println();

                        Collections.sort(patterns);
                        // Pattern rows get the same treatment as path rows: a domain label only
                        // when all domains are listed.
                        for (FileBackupPattern pattern: patterns)
                        {
                            System.out.println(getPatternListRowPrefix(options.getDataType(), options.getDomain(), pattern.getBackupDomain()) + pattern);
                        }
                    }
                    break;

                case filePatternMatches:
                    {
                        // Each key is a registered pattern and its value is the list of paths it
                        // matches. The printing loop expects a non-null list for every key.
                        Map<FileBackupPattern,List<FileBackupPath>> matches = ExternalFileBackupRegistrar.listRegisteredFileBackupPatternMatches(env, getFileBackupDomain(options.getDomain()), options.getReplacePlaceholders());

                        // An empty map reuses the two messages printed for an empty pattern
                        // listing.
                        System.out.println(matches.isEmpty() ? allDomains ? DisasterRecoveryAdminMsg.getMsgObject("50").localize() :
                                                                            DisasterRecoveryAdminMsg.getMsgObject("51", options.getDomain().name()).localize() :

                                                              allDomains ? DisasterRecoveryAdminMsg.getMsgObject("54").localize() :
                                                                           DisasterRecoveryAdminMsg.getMsgObject("55", options.getDomain().name()).localize());
                        System.out.println();

                        // Copies the keys into a list so they can be sorted; the map keeps its own
                        // key order.
                        List<FileBackupPattern> matchedPatterns = new ArrayList<>(matches.keySet());
                        Collections.sort(matchedPatterns);
                        for (FileBackupPattern matchedPattern: matchedPatterns)
                        {
                            // With domain all, a system pattern prints as "System Pattern: " plus
                            // the pattern, and each matched path below it is indented by the blank
                            // label of the same width. With one domain, the pattern row starts
                            // with "Pattern: " and paths are indented by that label's blank.
                            System.out.println(getPatternListRowPrefix(options.getDataType(), options.getDomain(), matchedPattern.getBackupDomain()) + matchedPattern);
                            List<FileBackupPath> patternMatches = matches.get(matchedPattern);
                            if (patternMatches.isEmpty())
                            {
                                System.out.println();
                                // A null domain is passed here, but for this data type the path
                                // prefix ignores the domain and is always the blank indent.
                                System.out.println(getPathListRowPrefix(options.getDataType(), options.getDomain(), null) + DisasterRecoveryAdminMsg.getMsgObject("43").localize());
                            }
                            else
                            {
                                // Sorts the list held in the map in place.
                                Collections.sort(patternMatches);
                                for (FileBackupPath patternMatch: patternMatches)
                                {
                                    System.out.println(getPathListRowPrefix(options.getDataType(), options.getDomain(), patternMatch.getBackupDomain()) + patternMatch);
                                }
                            }
                            System.out.println();
                        }
                    }
                    break;

                case externalFiles:
                    {
                        // Only this listing uses dates; the notice shows which after/before bounds
                        // limit the rows.
                        printDateFilteringNotification(options);

                        // Uses this method's Environ, which the finally below closes, because
                        // getFileBackupRows does not close it.
                        List<FileBackupRow> fileRows = getFileBackupRows(env, FileBackupType.EXTERNAL_FILE, options.getAfter(), options.getBefore());

                        System.out.println(fileRows.isEmpty() ? DisasterRecoveryAdminMsg.getMsgObject("56").localize() :
                                                                DisasterRecoveryAdminMsg.getMsgObject("57").localize());
                        System.out.println();

                        for (FileBackupRow fileRow: fileRows)
                        {
                            // Each row prints its verify date in the default locale's date-time
                            // format, followed by the id.
                            System.out.println(DateFormat.getDateTimeInstance().format(fileRow.getVerifyDate()) + " - " + fileRow.getId());
                        }
                    }
                    break;

                default:
                    // Reached for any other data type, e.g. managedObjects, which has no listing.
                    throw new IllegalArgumentException(DisasterRecoveryAdminMsg.getMsgObject("27",
                                                                                             options.getDataType().name(),
                                                                                             Options.Action.list.name()).localize());
            }
        }
        finally
        {
            try
            {
                if (env != null) env.getConnection().close();
            }
            catch (Exception ignore) {}
        }

        Result result = new SimpleSuccessResult();
        if (logger.isInfoEnabled()) logger.info(result);
        System.out.println();
        System.out.println(result);
    }

    /**
     * Shows what a path or pattern resolves to, without registering or backing up anything. A path
     * has its placeholders replaced and is reported as existing or not. A pattern is expanded with
     * listFilePatternMatches and its matches are printed under a header chosen by the match count.
     */
    public void doPreview(Options options) throws CMSException, ConfigException
    {
        if (logger.isDebugEnabled()) logger.debug("in doPreview");

        Environ env = getEnviron();
        try
        {
            String filePath = options.getFilePath();
            if (filePath != null)
            {
                if (logger.isDebugEnabled()) logger.debug("Previewing file backup path: " + filePath);

                // Placeholders are replaced first, so the existence check and the printed path
                // both use the resolved form.
                filePath = ExternalFileBackupRegistrar.replacePlaceholders(filePath);
                File file = new File(filePath);
                if (!file.exists())
                {
                    MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("41");
                    if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                    System.out.println(msgObject.localize());
                }
                else
                {
                    MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("42");
                    if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                    System.out.println(msgObject.localize());
                    System.out.println();

                    if (logger.isInfoEnabled()) logger.info(filePath);
                    System.out.println(filePath);
                }
            }
            else
            {
                String startPath = options.getStartPath();
                String filePattern = options.getFilePattern();
                if (logger.isDebugEnabled()) logger.debug("Previewing file backup pattern: " + filePattern + ", with start path: " + startPath);

                List<String> matches = ExternalFileBackupRegistrar.listFilePatternMatches(startPath, filePattern);

                // The count picks one of three headers, for none, one or several matches. E.g. a
                // single match prints its header, a blank line and then the path.
                if (matches.isEmpty())
                {
                    MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("43");
                    if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                    System.out.println(msgObject.localize());
                }
                else if (matches.size() == 1)
                {
                    MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("44");
                    if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                    System.out.println(msgObject.localize());
                    System.out.println();

                    if (logger.isInfoEnabled()) logger.info(matches.get(0));
                    System.out.println(matches.get(0));
                }
                else
                {
                    MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("45");
                    if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                    System.out.println(msgObject.localize());
                    System.out.println();

                    for (String match: matches)
                    {
                        if (logger.isInfoEnabled()) logger.info(match);
                        System.out.println(match);
                    }
                }
            }
        }
        finally
        {
            try
            {
                if (env != null) env.getConnection().close();
            }
            catch (Exception ignore) {}
        }

        Result result = new SimpleSuccessResult();
        if (logger.isInfoEnabled()) logger.info(result);
        System.out.println();
        System.out.println(result);
    }

    /**
     * Date-filtered restore for one type. Backup ids are fetched on their own Environ, which is
     * closed before the restore loop opens another.
     */
    private FileBackupTypeResult restoreBackups(FileBackupType type, Date after, Date before) throws CMSException
    {
        return restoreBackups(type, getFileBackupIds(type, after, before));
    }

    /**
     * Single-path restore. The path's placeholders are replaced so the id has the same form that
     * backupFile stores.
     */
    private FileBackupTypeResult restoreBackup(String filePath) throws CMSException
    {
        List<String> fileIds = new ArrayList<>(1);
        fileIds.add(ExternalFileBackupRegistrar.replacePlaceholders(filePath));

        return restoreBackups(FileBackupType.EXTERNAL_FILE, fileIds);
    }
    
    /**
     * Restores the external-file backups of every path the start path and pattern match at call
     * time. A backed-up file that no longer matches is not restored.
     */
    private FileBackupTypeResult restoreBackups(String startPath, String filePattern) throws CMSException
    {
        return restoreBackups(FileBackupType.EXTERNAL_FILE, ExternalFileBackupRegistrar.listFilePatternMatches(startPath, filePattern));
    }

    /**
     * Core restore loop shared by every restore entry point. Each id goes to the handler: true
     * counts as succeeded, false as ignored with a warning, and a CMSException as failed, after
     * which the loop carries on with the next id. Any other exception ends the loop, and the
     * finally still closes the connection.
     */
    private FileBackupTypeResult restoreBackups(FileBackupType type, List<String> fileIds) throws CMSException
    {
        FileBackupTypeResult fbtResult = new FileBackupTypeResult(type);

        if (logger.isInfoEnabled()) logger.info("Restore files count: " + fileIds.size());
        Environ env = getEnviron();
        try
        {
            // total is fixed before the loop so that the last progress line shows the full count;
            // an empty id list prints no progress at all.
            int total = fileIds.size();
            int processed = 0;
            for (String fileId: fileIds)
            {
                if (logger.isDebugEnabled()) logger.debug("Restoring file id: " + fileId);
                boolean restored;
                try
                {
                    restored = getFileBackupHandler().restoreFile(env, type, fileId);
                    if (restored) fbtResult.incrementSucceeded();
                    else
                    {
                        fbtResult.incrementIgnored();
                        if (logger.isWarnEnabled()) logger.warn("Restore for the FileBackupType '" + type.toString() + "' for file id '" + fileId + "' is ignored.");
                    }
                }
                catch (CMSException e)
                {
                    fbtResult.incrementFailed();
                    if (logger.isErrorEnabled()) logger.error("Restore for the FileBackupType '" + type.toString() + "' for file id '" + fileId + "' is failed.", e);
                }

                // The pre-increment counts this id before the test. E.g. 150 ids give reports at
                // 100 and 150; with 200 ids both conditions hold at 200 and produce only one
                // report.
                if (++processed % PROGRESS_REPORT_INTERVAL_SIZE == 0 || processed == total)
                {
                    MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("13", processed, total);
                    if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                    System.out.println(msgObject.localize());
                }
            }
        }
        finally
        {
            try
            {
                if (env != null) env.getConnection().close();
            }
            catch (Exception ignore) {}
        }

        return fbtResult;
    }

    /**
     * Backs up every id that getUnprotectedFileIds lists for the type, with no date filtering.
     */
    private FileBackupTypeResult backupFiles(FileBackupType type) throws CMSException
    {
        return backupFiles(type, getFileIds(type));
    }

    /**
     * Backs up one external file under its placeholder-replaced path, which becomes its id.
     */
    private FileBackupTypeResult backupFile(String filePath) throws CMSException
    {
        List<String> fileIds = new ArrayList<>(1);
        fileIds.add(ExternalFileBackupRegistrar.replacePlaceholders(filePath));

        return backupFiles(FileBackupType.EXTERNAL_FILE, fileIds);
    }

    /**
     * Backs up every path the start path and pattern currently match, as external files.
     */
    private FileBackupTypeResult backupFiles(String startPath, String filePattern) throws CMSException
    {
        return backupFiles(FileBackupType.EXTERNAL_FILE, ExternalFileBackupRegistrar.listFilePatternMatches(startPath, filePattern));
    }

    /**
     * Core backup loop. Each id is counted the same way as in the restore loop: true from the
     * handler is succeeded, false is ignored, a CMSException is failed. Progress is printed on the
     * same schedule.
     */
    private FileBackupTypeResult backupFiles(FileBackupType type, List<String> ids) throws CMSException
    {
        FileBackupTypeResult fbtResult = new FileBackupTypeResult(type);

        if (logger.isInfoEnabled()) logger.info("Backup files count: " + ids.size());

        Environ env = getEnviron();
        try
        {
            int total = ids.size();
            int processed = 0;
            for (String id: ids)
            {
                if (logger.isDebugEnabled()) logger.debug("Starting backup for file id '" + id + "'");
                try
                {
                    if (getFileBackupHandler().backupFile(env, type, id)) fbtResult.incrementSucceeded();
                    else
                    {
                        fbtResult.incrementIgnored();
                        if (logger.isWarnEnabled()) logger.warn("Backup for the FileBackupType '" + type.toString() + "' for file id '" + id + "' is ignored.");
                    }
                }
                catch (CMSException e)
                {
                    fbtResult.incrementFailed();
                    if (logger.isErrorEnabled()) logger.error("Backup for the FileBackupType '" + type.toString() + "' for file id '" + id + "' is failed.", e);
                }

                if (++processed % PROGRESS_REPORT_INTERVAL_SIZE == 0 || processed == total)
                {
                    MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("13", processed, total);
                    if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                    System.out.println(msgObject.localize());
                }
            }
        }
        finally
        {
            try
            {
                if (env != null) env.getConnection().close();
            }
            catch (Exception ignore) {}
        }
        return fbtResult;
    }

    /**
     * Date-filtered removal for one type, with the ids fetched on a separate, already closed
     * Environ.
     */
    private FileBackupTypeResult removeBackups(FileBackupType type, Date after, Date before) throws CMSException
    {
        return removeBackups(type, getFileBackupIds(type, after, before));
    }

    /**
     * Removes the backup stored under the placeholder-replaced path, matching the id that
     * backupFile uses.
     */
    private FileBackupTypeResult removeBackup(String filePath) throws CMSException
    {
        List<String> fileIds = new ArrayList<>(1);
        fileIds.add(ExternalFileBackupRegistrar.replacePlaceholders(filePath));

        return removeBackups(FileBackupType.EXTERNAL_FILE, fileIds);
    }

    /**
     * Removes the backups of the paths the start path and pattern match at call time.
     */
    private FileBackupTypeResult removeBackups(String startPath, String filePattern) throws CMSException
    {
        return removeBackups(FileBackupType.EXTERNAL_FILE, ExternalFileBackupRegistrar.listFilePatternMatches(startPath, filePattern));
    }

    /**
     * Opens and closes an Environ around the shared removal loop. The result is assigned inside
     * the try, so the return is reached only when the loop finished.
     */
    private FileBackupTypeResult removeBackups(FileBackupType type, List<String> ids) throws CMSException
    {
        if (logger.isInfoEnabled()) logger.info("RemoveBackups files count: " + ids.size());

        FileBackupTypeResult fbtResult;
        Environ env = getEnviron();
        try
        {
            fbtResult = removeBackups(env, type, ids);
        }
        finally
        {
            try
            {
                if (env != null) env.getConnection().close();
            }
            catch (Exception ignore) {}
        }
        return fbtResult;
    }

    /**
     * Removal loop that leaves the Environ to its caller, which lets doUnregister run it on a
     * connection it already holds. Outcomes are counted as in the restore loop, and a CMSException
     * on one id does not stop the rest.
     */
    private FileBackupTypeResult removeBackups(Environ env, FileBackupType type, List<String> ids)
    {
        FileBackupTypeResult fbtResult = new FileBackupTypeResult(type);

        int total = ids.size();
        int processed = 0;
        for (String id: ids)
        {
            if (logger.isDebugEnabled()) logger.debug("Removing backup file id: " + id);

            boolean removed;
            try
            {
                removed = getFileBackupHandler().removeBackup(env, type, id);
                if (removed) fbtResult.incrementSucceeded();
                else
                {
                    fbtResult.incrementIgnored();
                    if (logger.isWarnEnabled()) logger.warn("Remove backup file for the FileBackupType '" + type.toString() + "' for file id '" + id + "' is ignored.");
                }
            }
            catch (CMSException e)
            {
                fbtResult.incrementFailed();
                if (logger.isErrorEnabled()) logger.error("Remove backup file for the FileBackupType '" + type.toString() + "' for file id '" + id + "' is failed.", e);
            }
            if (++processed % PROGRESS_REPORT_INTERVAL_SIZE == 0 || processed == total)
            {
                MsgObject msgObject = DisasterRecoveryAdminMsg.getMsgObject("13", processed, total);
                if (logger.isInfoEnabled()) logger.info(msgObject.localize());
                System.out.println(msgObject.localize());
            }
        }
        return fbtResult;
    }

    /**
     * Queries the backup ids of one type for the after/before bounds on a short-lived Environ. SQL
     * errors become a CMSException with DB_ERROR.
     */
    private List<String> getFileBackupIds(FileBackupType type, Date after, Date before) throws CMSException
    {
        EnvironBase env = getEnviron();
        try
        {
            return FileBackupDao.getBackupIds(env, type, after, before);
        }
        catch (SQLException e)
        {
            throw CMSException.getOne(CMSErrorCode.DB_ERROR, this, e);
        }
        finally
        {
            try
            {
                if (env != null) env.getConnection().close();
            }
            catch (Exception ignore) {}
        }
    }

    /**
     * Unlike its siblings, this uses the caller's Environ and leaves closing it to the caller. SQL
     * errors are wrapped as DB_ERROR.
     */
    private List<FileBackupRow> getFileBackupRows(Environ env, FileBackupType type, Date after, Date before) throws CMSException
    {
        try
        {
            return FileBackupDao.findByType(env, type, after, before);
        }
        catch (SQLException e)
        {
            throw CMSException.getOne(CMSErrorCode.DB_ERROR, this, e);
        }
    }

    /**
     * Returns the ids getUnprotectedFileIds gives for the type, using its own Environ, which is
     * closed before returning.
     */
    private List<String> getFileIds(FileBackupType type) throws CMSException
    {
        EnvironBase env = getEnviron();
        try
        {
            return FileBackupDao.getUnprotectedFileIds(env, type);
        }
        catch (SQLException e)
        {
            throw CMSException.getOne(CMSErrorCode.DB_ERROR, this, e);
        }
        finally
        {
            try
            {
                if (env != null) env.getConnection().close();
            }
            catch (Exception ignore) {}
        }
    }

    /**
     * Expands a data type into the backup types to process, in order. Listing-only data types such
     * as filePaths fall to the default and yield an empty list, so a backup, restore or remove
     * with them processes no types.
     */
    private List<FileBackupType> getFileBackupTypes(DataType type) throws ConfigException
    {
        switch (type)
        {
            case externalFiles:   return getExternalFileBackupTypes();
            case managedObjects:  return getManagedObjectBackupTypes();
            case workflowObjects: return getWorkflowObjectBackupTypes();
            case all: return getAllBackupTypes();
            default:
                return Collections.emptyList();
        }
    }

    /**
     * On the management stage, the six managed-object and static-file types are included, plus the
     * docroot type only when the CMS configuration enables populating the management docroot. Off
     * that stage, only the docroot type is returned. E.g. management stage with the flag false
     * gives six types; any other stage gives one.
     */
    private List<FileBackupType> getManagedObjectBackupTypes() throws ConfigException
    {
        boolean managementStage = ConfigUtil.isMgmtStage();
        List<FileBackupType> types = new ArrayList<>();
        if (managementStage)
        {
            types.add(FileBackupType.MANAGED_OBJECT_RECORD_XML);
            types.add(FileBackupType.MANAGED_OBJECT_VERSION);
            types.add(FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT);
            types.add(FileBackupType.STATIC_FILE_CONTENTS);
            types.add(FileBackupType.STATIC_FILE_CONTENTS_VERSION);
            types.add(FileBackupType.STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT);
        }
        // Short-circuiting means the configuration lookup happens only on the management stage.
        if (!managementStage || ConfigUtil.getASComponent().getVMCComponent().getCMSComponent().getDeploymentPopulateMgmtDocroot())
            types.add(FileBackupType.STATIC_FILE_CONTENTS_DOCROOT);
        return types;
    }

    private List<FileBackupType> getWorkflowObjectBackupTypes()
    {
        List<FileBackupType> types = new ArrayList<>();
        // Workflow objects are a backup type only on the management stage; elsewhere the list is
        // empty and the workflowObjects data type processes nothing.
        if (ConfigUtil.isMgmtStage()) types.add(FileBackupType.WORKFLOW_OBJECT);
        return types;
    }

    private List<FileBackupType> getExternalFileBackupTypes()
    {
        List<FileBackupType> types = new ArrayList<>();
        types.add(FileBackupType.EXTERNAL_FILE);
        return types;
    }

    /**
     * The concatenation order is the processing order of the data-type loops: managed objects,
     * then workflow objects, then external files.
     */
    private List<FileBackupType> getAllBackupTypes() throws ConfigException
    {
        List<FileBackupType> types = new ArrayList<>();
        types.addAll(getManagedObjectBackupTypes());
        types.addAll(getWorkflowObjectBackupTypes());
        types.addAll(getExternalFileBackupTypes());
        return types;
    }

    /**
     * Creates the handler once, with file-system backups turned on in its configuration, and
     * returns the same instance afterwards.
     */
    private FileBackupHandler getFileBackupHandler()
    {
        if (_backupHandler == null)
        {
            FileBackupConfiguration config = new FileBackupConfiguration();
            config.setFileSystemBackupsEnabled(true);
            _backupHandler = new FileBackupHandler(config);
        }
        return _backupHandler;
    }

    /**
     * Maps the command-line domain to the backup domain passed to the registrar listings. Both all
     * and a missing domain map to null.
     */
    private FileBackupDomain getFileBackupDomain(Domain domain)
    {
        if (domain == null) return null;

        switch (domain)
        {
            case user:   return FileBackupDomain.USER;
            case system: return FileBackupDomain.SYSTEM;
            case all: return null;
            default:
                return null; // shouldn't happen
        }
    }

    /**
     * Every caller must close the returned Environ's connection itself. If creation fails, a
     * CMSException with DB_ERROR is thrown, naming this class as the source.
     */
    private Environ getEnviron() throws CMSException
    {
        try
        {
            return DaoUtil.createASEnviron();
        }
        catch (ApplicationException e)
        {
            throw CMSException.getOne(CMSErrorCode.DB_ERROR, DisasterRecoveryAdmin.class, e);
        }
    }

    /**
     * Prefix for a path row in a listing. For filePaths with all domains, it is the path's domain
     * label. For filePatternMatches, it is a blank indent as wide as the pattern prefix above it,
     * so the domain argument is not used there. Any other case gives an empty prefix.
     */
    private String getPathListRowPrefix(DataType requestedDataType, Domain requestedDomain, FileBackupDomain pathDomain)
    {
        String rowPrefix = "";

        boolean allDomains = requestedDomain == Domain.all;

        switch (requestedDataType)
        {
            case filePaths:
                if (allDomains) rowPrefix = getDomainLabel(pathDomain);
                break;
            case filePatternMatches:
                rowPrefix = allDomains ? PATTERN_DOMAIN_LABEL_BLANK :
                                         PATTERN_LABEL_BLANK;
                break;
        }

        return rowPrefix;
    }

    /**
     * Prefix for a pattern row. For filePatterns with all domains, it is the domain label. For
     * filePatternMatches, it is the domain-specific pattern label when all domains are listed, and
     * the plain pattern label otherwise. Other data types get no prefix.
     */
    @SuppressWarnings("incomplete-switch")
    private String getPatternListRowPrefix(DataType requestedDataType, Domain requestedDomain, FileBackupDomain patternDomain)
    {
        String rowPrefix = "";

        boolean allDomains = requestedDomain == Domain.all;

        switch (requestedDataType)
        {
            case filePatterns:
                if (allDomains) rowPrefix = getDomainLabel(patternDomain);
                break;
            case filePatternMatches:
                if (allDomains) rowPrefix = getPatternDomainLabel(patternDomain);
                else rowPrefix = PATTERN_LABEL;
                break;
        }

        return rowPrefix;
    }

    // Domain values: 1 = system, 2 = user
    private String getDomainLabel(FileBackupDomain domain)
    {
        // A null or unrecognized domain gets the blank label, so the row still lines up with
        // labelled rows.
        if (domain == null) return DOMAIN_LABEL_BLANK;
        switch (domain.getValue())
        {
            case FileBackupDomain.SYSTEM_VAL: return DOMAIN_LABEL_SYSTEM;
            case FileBackupDomain.USER_VAL: return DOMAIN_LABEL_USER;
        }
        return DOMAIN_LABEL_BLANK;
    }

    private String getPatternDomainLabel(FileBackupDomain domain)
    {
        // Same fallback as getDomainLabel, using the wider pattern labels so matched paths stay
        // aligned.
        if (domain == null) return PATTERN_DOMAIN_LABEL_BLANK;
        switch (domain.getValue())
        {
            case FileBackupDomain.SYSTEM_VAL: return PATTERN_DOMAIN_LABEL_SYSTEM;
            case FileBackupDomain.USER_VAL: return PATTERN_DOMAIN_LABEL_USER;
        }
        return PATTERN_DOMAIN_LABEL_BLANK;
    }

    /**
     * Prints which date bounds are active, using the default locale's date-time format. The Set
     * flags decide what is printed, not the date values, and the blank separator line appears only
     * when at least one bound was shown.
     */
    private void printDateFilteringNotification(Options options)
    {
        if (options.getAfterSet())
        {
            String msg = DisasterRecoveryAdminMsg.getMsgObject("58", DateFormat.getDateTimeInstance().format(options.getAfter())).localize();
            if (logger.isInfoEnabled()) logger.info(msg);
            System.out.println(msg);
        }

        if (options.getBeforeSet())
        {
            String msg = DisasterRecoveryAdminMsg.getMsgObject("59", DateFormat.getDateTimeInstance().format(options.getBefore())).localize();
            if (logger.isInfoEnabled()) logger.info(msg);
            System.out.println(msg);
        }

        if (options.getAfterSet() || options.getBeforeSet()) System.out.println();
    }
}
