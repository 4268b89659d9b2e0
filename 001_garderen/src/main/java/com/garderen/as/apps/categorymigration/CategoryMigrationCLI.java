/*
 * Command-line tool that turns taxonomy categories into object labels, either by building a label
 * tree that mirrors the category tree or by attaching content items to the labels matching their
 * classifications. main strips the debug and SSL flags, sets up logging, parses the remaining
 * arguments into Options and hands them to doAction, which dispatches to doCreate or doAssign.
 * Both actions log in once, then resolve a parent label under the public domain label, creating it
 * if asked. Label lookups walk slash-separated paths one segment at a time through
 * getLabelFromPath, which reports found, notFound or created through a LabelFindResult. Login and
 * logging state are held in static fields, so initLogger must run before anything that logs.
 */
package com.garderen.as.apps.categorymigration;

import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelDomain;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.ConfigLog;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GetOpt;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;

import java.util.List;
import java.util.StringTokenizer;

public class CategoryMigrationCLI
{
    /**
     * state of return from getLabelFromPath.
     */
    private enum LabelFindState
    {
        /**
         * Outcome of the last path segment that getLabelFromPath handled; created means at least
         * that segment was made by this run.
         */
        found, notFound, created;
    }

    /**
     * return object from getLabelFromPath.
     */
    private static class LabelFindResult
    {
        /**
         * get the resulting label find state.
         * @return result
         */
        public LabelFindState getResult()
        {
            return result;
        }

        /**
         * set the resulting label find state.
         * @param result
         */
        public void setResult(
            LabelFindState result)
        {
            this.result = result;
        }

        /**
         * Stays null only until getLabelFromPath runs, because that method sets notFound before
         * any early return.
         */
        private LabelFindState result = null;
    }

    /**
     * Log file handed to ConfigLog when logging is initialized.
     */
    private static final String LOGFILE = "vgncategorymigration.log";

    /**
     * Assigned by initLogger; every later method that logs depends on that call having succeeded
     * first.
     */
    private static ContextLogger logger = null;
    /**
     * Set from the command line in main and passed to the client when logIn connects.
     */
    private static boolean useSSL_ = false;
    /**
     * Set only after a successful connection, so logIn returns early on any later call in the same
     * run.
     */
    private static boolean loggedIn_ = false;

    /**
     * Exit status is 0 when the action completes and 1 when any exception reaches this method; the
     * flag-stripping steps must run before processArgs so that Options never sees the debug or SSL
     * arguments.
     */
    public static void main(
        String[] args)
    {
        int exitCode = 0;

        try
        {
            String mLoggingLevel = "INFO";

            //  display debug output
            if (GetOpt.isDebugEnabled(args))
            {
                mLoggingLevel = "DEBUG";
                args = GetOpt.excludeDebugArgs(args);
            }

            // The SSL flag is removed from args here so it only affects the useSSL_ field and not
            // option parsing.
            if (GetOpt.isUsingSSL(args))
            {
                useSSL_ = true;
                args = GetOpt.excludeUseSSLArgs(args);
            }

            // If logging cannot start, main returns before System.exit, so no action runs and the
            // exit code below is never set.
            if (!initLogger(mLoggingLevel))
            {
                return;
            }
            System.out.println();

            // Parsing errors from Options and failures from the action both fall into the handlers
            // below.
            doAction(processArgs(args));
        }
        catch (IllegalArgumentException ex)
        {
            // Argument problems also print the short usage text, without the extra section, to
            // stderr.
            logger.error(ex.getMessage(), ex);
            System.err.println(ex.getLocalizedMessage());
            System.err.println(getUsageStatement(false));

            exitCode = 1;
        }
        catch (VgnException ex)
        {
            logger.error(ex.getMessage(), ex);
            System.err.println(ex.getLocalizedMessage());
            // The underlying cause, when present, is appended in brackets on the same stderr line
            // before the line break.
            Throwable t = ex.getCausedByException();
            if (t != null)
            {
                System.err.print(" [" + t.getLocalizedMessage() + "]");
            }
            System.err.println();

            exitCode = 1;
        }
        catch (Exception ex)
        {
            logger.error(ex.getMessage(), ex);
            System.err.println(ex.getLocalizedMessage());

            exitCode = 1;
        }

        // Reached on every path except the logging failure above.
        System.exit(exitCode);
    }

    /**
     * Returns false and prints the stack trace to stderr instead of throwing, so main can stop
     * quietly; on success the class logger is created.
     */
    private static boolean initLogger(
        String logLevel)
    {
        try
        {
            ConfigLog.initializeLogging(LOGFILE, logLevel);
        }
        catch (VgnException e)
        {
            System.err.println("Warning: logging not initialized");
            e.printStackTrace(System.err);

            return false;
        }

        logger = LoggingManager.getContextLogger(CategoryMigrationCLI.class);
        return true;
    }

    /**
     * Any exception from Options.processArgs propagates unchanged to main.
     */
    private static Options processArgs(
        String[] args) throws ApplicationException
    {
        Options options = new Options();
        options.processArgs(args);
        return options;
    }

    /**
     * The short form is used after argument errors; the full form adds the USAGE_EXTRA text and is
     * used for explicit help or a missing action.
     */
    private static String getUsageStatement(
        boolean fullStatement)
    {
        StringBuilder sb = new StringBuilder(1024);
        sb.append(CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.USAGE).localize());
        if (fullStatement)
        {
            sb.append(CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.USAGE_EXTRA).localize());
        }

        return sb.toString();
    }

    /**
     * Help takes priority over any action; with neither help nor an action the full usage is
     * printed and nothing connects to the server.
     */
    private static void doAction(
        Options options) throws ConfigException, ApplicationException, AuthorizationException, ValidationException
    {
        if (options.getPrintUsage())
        {
            System.out.println(getUsageStatement(true));
            return;
        }

        // Checked before the switch because switching on a null enum value would throw a
        // NullPointerException.
        if (options.getAction() == null)
        {
            System.out.println(getUsageStatement(true));
            return;
        }

        switch (options.getAction())
        {
            case create:
                doCreate(options);
                break;
            case assign:
                doAssign(options);
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the category tree as a label tree beneath the parent label, counting new labels as
     * succeeded, existing ones as ignored and failures as failed.
     */
    private static void doCreate(
        Options options) throws ConfigException, ApplicationException, AuthorizationException, ValidationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("processing create action");
        }
        // Login must come first because resolving the parent label and reading categories both
        // query the server.
        logIn(options);

        // May throw IllegalArgumentException when the parent path cannot be resolved, ending the
        // run with the short usage text.
        ObjectLabel parentLabel = getParentLabel(options.getParentLabel(), options.getCreateParentLabel());

        String msg = CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.ACTION_HEADER_CREATE).localize();
        System.out.println(msg);
        System.out.println();

        if (logger.isInfoEnabled())
        {
            logger.info(msg);
        }

        Result.ActionItemCounterResult results = new Result.ActionItemCounterResult(
            CategoryMigrationMsg.ACTION_CREATE_RESULTS);

        // The parent's own path seeds the printed paths, so a parent named A under a root named R
        // gives child paths such as R/A/Cat.
        createLabelsForCategories(parentLabel, getLabelPath(parentLabel),
            ContentManagementOps.getRootCategories().asList(), results);

        System.out.println();
        System.out.println(results);

        if (logger.isInfoEnabled())
        {
            logger.info(results);
        }
    }

    /**
     * Attaches each selected content item to the label found at each of its classification paths,
     * resolved beneath the parent label, and marks the item migrated when no category was skipped
     * or failed.
     */
    private static void doAssign(
        Options options) throws ConfigException, ApplicationException, AuthorizationException, ValidationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("processing assign action");
        }
        logIn(options);

        ObjectLabel parentLabel = getParentLabel(options.getParentLabel(), options.getCreateParentLabel());

        String msg = CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.ACTION_HEADER_ASSIGN).localize();
        System.out.println(msg);
        System.out.println();

        if (logger.isInfoEnabled())
        {
            logger.info(msg);
        }

        //  fetch all managed objects that need migration
        ManagedObjectWhereClause wc = new ManagedObjectWhereClause();

        //  if forcing action for all items select all items with classifications,
        //  otherwise only select items that haven't been migrated via this tool
        if (options.getForceAction())
        {
            wc.checkCategoryCount(NumberQueryOp.GREATER_THAN, 0);
        }
        else
        {
            wc.checkNonMigratedCategoryCount(NumberQueryOp.GREATER_THAN, 0);
        }

        // Sorting by project path and then name keeps the progress output grouped by folder.
        ManagedObjectDBQuery q = new ManagedObjectDBQuery();
        q.setWhereClause(wc);
        q.addOrderByParentProjectPath();
        q.addOrderByName();

        // Project data is cleared and both data modes are narrowed, so the listed objects carry
        // only what this loop reads: names, paths and identifiers.
        RequestParameters rp = new RequestParameters();
        rp.construct().clearProjectData();
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
        rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

        // The whole result list is loaded at once; its size gives the N in the "i of N" progress
        // message.
        List<ManagedObject> mos = QueryManager.executeListQuery(q, rp);

        //  assign classification path labels to managed objects

        Result.ActionItemCounterResult totalResults = new Result.ActionItemCounterResult(
            CategoryMigrationMsg.ACTION_ASSIGN_RESULTS);

        int moCount = mos.size();
        for (int i = 0; i < moCount; i++)
        {
            ManagedObject mo = mos.get(i);

            // Inserts a slash only when the logical path lacks one, so "/Site/News" and
            // "/Site/News/" both give "/Site/News/a" for item "a"; a null path yields just the
            // name.
            String itemPath = (mo.getLogicalPath() == null ? "" : (mo.getLogicalPath().endsWith("/") ? mo.getLogicalPath() : mo.getLogicalPath() + "/")) + mo.getName();
            msg = CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.MIGRATE_CATS_TO_LABELS_FOR_ITEM, new Object[]
                {
                    i + 1, moCount,
                    mo.getContentManagementId().getId(),
                    itemPath
                }).localize();
            System.out.println(msg);

            if (logger.isInfoEnabled())
            {
                logger.info(msg);
            }

            //  only content items are assigned to labels
            if ((mo instanceof ContentItem) == false)
            {
                // Non-content items count as ignored and are never marked migrated, so without the
                // force option they are selected again on the next run.
                totalResults.incrementIgnored();

                msg = "    " + CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.ITEM_IGNORED_NOT_CONTENT).localize();
                System.out.println(msg);
                System.out.println();

                if (logger.isInfoEnabled())
                {
                    logger.info(msg);
                }

                continue;
            }

            try
            {
                // Each returned string is treated as a slash-separated label path below the parent
                // label.
                String[] categories = ContentManagementOps.getTaxonomyClassifications(mo.getManagedObjectRef());

                Result.ActionItemCounterResult itemResults = new Result.ActionItemCounterResult(
                    CategoryMigrationMsg.ACTION_ASSIGN_ITEM_RESULTS);

                // Becomes true when any category is not found or throws; an already-assigned label
                // does not set it, so reruns can still mark an item complete.
                boolean skippedAssignment = false;

                for (String category : categories)
                {
                    try
                    {
                        LabelFindResult labelFind = new LabelFindResult();
                        // Creation follows the create-missing option, so with it off, absent
                        // labels leave the item unmarked.
                        ObjectLabel label = getLabelFromPath(parentLabel, category, options.getCreateMissingLabels(), labelFind);
                        switch (labelFind.getResult())
                        {
                            case notFound:
                                // A missing label skips the category but lets the loop continue
                                // with the item's other categories.
                                skippedAssignment = true;
                                itemResults.incrementIgnored();

                                msg = "    " + CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.ASSIGN_LABEL_NOT_FOUND, category).localize();
                                System.out.println(msg);

                                if (logger.isInfoEnabled())
                                {
                                    logger.info(msg);
                                }

                                break;
                            case found:
                            case created:
                                // Checking membership first keeps a rerun from adding the same
                                // item twice; such cases count as ignored.
                                if (label.getData().hasMemberData(mo.getContentManagementId()))
                                {
                                    itemResults.incrementIgnored();

                                    msg = "    " + CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.ASSIGN_LABEL_ALREADY_ASSIGNED, category).localize();
                                    System.out.println(msg);

                                    if (logger.isInfoEnabled())
                                    {
                                        logger.info(msg);
                                    }

                                    break;
                                }

                                // The commit saves the new member at once, so assignments made
                                // before a later failure remain.
                                label.getData().addMember(mo.getContentManagementId());
                                label.commit();

                                itemResults.incrementSucceeded();

                                msg = "    " + CategoryMigrationMsg.getMsgObject(labelFind.getResult() == LabelFindState.found ? CategoryMigrationMsg.ASSIGN_LABEL_FOUND : CategoryMigrationMsg.ASSIGN_LABEL_CREATED, category).localize();
                                System.out.println(msg);

                                if (logger.isInfoEnabled())
                                {
                                    logger.info(msg);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    catch (Exception e)
                    {
                        // One failing category does not stop the rest; it only blocks the migrated
                        // mark for this item.
                        skippedAssignment = true;
                        itemResults.incrementFailed();

                        msg = "    " + CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.ASSIGN_LABEL_FAILED, category, e.getLocalizedMessage()).localize();
                        System.out.println(msg);

                        if (logger.isInfoEnabled())
                        {
                            logger.info(msg);
                        }
                    }
                }

                // An item with no classifications also reaches this point with the flag false and
                // is marked migrated.
                if (!skippedAssignment)
                {
                    //  no assignment was skipped or failed; mark the item as migrated
                    ContentManagementOps.markClassificationsMigrated(mo.getContentManagementId());
                }

                System.out.println(itemResults);
                System.out.println();

                if (logger.isInfoEnabled())
                {
                    logger.info(itemResults);
                }

                // The item counts as succeeded in the totals even when some of its categories were
                // ignored or failed; only an exception escaping this try counts it as failed.
                totalResults.incrementSucceeded();
            }
            catch (Exception e)
            {
                // Reached when reading classifications or marking the item fails; the loop goes on
                // with the next item.
                totalResults.incrementFailed();

                msg = "    " + CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.MIGRATE_FOR_ITEM_FAILED, e.getLocalizedMessage()).localize();
                System.out.println(msg);

                if (logger.isInfoEnabled())
                {
                    logger.info(msg);
                }
            }
        }

        System.out.println(totalResults);
        if (logger.isInfoEnabled())
        {
            logger.info(totalResults);
        }
    }

    /**
     * Connects once per run using the host, port and credentials from Options and the SSL flag
     * from main; every failure surfaces as a ConfigException after a message on stderr.
     */
    private static void logIn(
        Options options) throws ConfigException
    {
        if (loggedIn_)
        {
            return;
        }

        System.out.println(CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.INF_LOGIN, options.getHostPort(), options.getUserName()).localize());
        if (logger.isDebugEnabled())
        {
            logger.debug("logging into WEM server: " + options.getHostPort() + " as user '" + options.getUserName() + "'");
        }

        try
        {
            // The client object is not kept; success is recorded only through loggedIn_.
            new AppServerClient(
                options.getHost(),
                options.getPort(),
                options.getUserName(),
                options.getPassword(),
                useSSL_);

            System.out.println(CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.INF_LOGIN_COMPLETE).localize());
            System.out.println();

            loggedIn_ = true;

        }
        catch (ConfigException e)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("failed to login to: " + options.getHostPort() + " with user '" + options.getUserName() + "'");
            }

            System.err.println(CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.ERR_WEM_CONNECT_FAILURE));
            System.out.println();
            // Configuration errors are rethrown as they are, keeping their original type for main.
            throw e;

        }
        catch (Exception e)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("failed to login to: " + options.getHostPort() + " with user '" + options.getUserName() + "'");
            }

            System.err.println(CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.ERR_WEM_CONNECT_FAILURE));
            System.out.println();
            // Any other error is wrapped so callers only need to handle ConfigException.
            throw new ConfigException(e);
        }
    }

    /**
     * Resolves the label that all later work hangs beneath: the public domain label itself when no
     * path is given, otherwise the path resolved under that domain; unresolvable paths throw
     * IllegalArgumentException so main prints usage.
     */
    private static ObjectLabel getParentLabel(
        String parentLabelPath,
        boolean createMissingLabels) throws ApplicationException, AuthorizationException, ValidationException
    {
        // The public domain label is required in every case, because the default and every given
        // path start from it.
        ObjectLabel domain = ObjectLabelDomain.PUBLIC.getObjectLabelRef().getLabel();
        if (domain == null)
        {
            throw new IllegalArgumentException(CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.ERR_NO_PUBLIC_DOMAIN_LABEL).localize());
        }

        ObjectLabel label = null;

        //  find (or create) the label
        if (parentLabelPath == null || parentLabelPath.isEmpty())
        {
            //  no parent label given; use the default public domain
            label = domain;

            String msg = CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.PARENT_LABEL_USING_DEFAULT, getLabelPath(label)).localize();
            System.out.println(msg);
            System.out.println();

            if (logger.isInfoEnabled())
            {
                logger.info(msg);
            }
        }
        else
        {
            LabelFindResult labelFind = new LabelFindResult();
            label = getLabelFromPath(domain, parentLabelPath, createMissingLabels, labelFind);

            String msg;
            switch (labelFind.getResult())
            {
                case notFound:
                    // notFound can arise even with creation on, for example a path of only slashes
                    // such as "//", which yields no segments; the message differs depending on
                    // whether creation was allowed.
                    throw new IllegalArgumentException(CategoryMigrationMsg.getMsgObject(createMissingLabels ? CategoryMigrationMsg.ERR_PARENT_LABEL_NOT_CREATED : CategoryMigrationMsg.ERR_PARENT_LABEL_NOT_FOUND, parentLabelPath).localize());
                case found:
                    msg = CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.PARENT_LABEL_FOUND_SPECIFIED_PARENT_LABEL, getLabelPath(label)).localize();
                    System.out.println(msg);
                    System.out.println();

                    if (logger.isInfoEnabled())
                    {
                        logger.info(msg);
                    }

                    break;
                case created:
                    msg = CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.PARENT_LABEL_CREATED_SPECIFIED_PARENT_LABEL, getLabelPath(label)).localize();
                    System.out.println(msg);
                    System.out.println();

                    if (logger.isInfoEnabled())
                    {
                        logger.info(msg);
                    }

                    break;
                default:
                    break;
            }
        }

        return label;
    }

    /**
     * Walks labelPath segment by segment from parentLabel, querying for a child with each name,
     * creating it when missing if allowed; returns the last label reached or null, with the state
     * of the final segment stored in labelFind.
     */
    private static ObjectLabel getLabelFromPath(
        ObjectLabel parentLabel,
        String labelPath,
        boolean createMissingLabels,
        LabelFindResult labelFind) throws ApplicationException, AuthorizationException, ValidationException
    {
        // Set before the early returns so callers never read a stale or null state.
        labelFind.setResult(LabelFindState.notFound);

        if (labelPath == null || labelPath.isEmpty())
        {
            return null;
        }

        // Leading, trailing and repeated slashes are dropped, so "/News//Sports/" gives the
        // segments News and Sports.
        StringTokenizer tok = new StringTokenizer(labelPath, "/");
        if (!tok.hasMoreTokens())
        {
            return null;
        }

        // ancestorPath grows with each segment and is used only in the duplicate-name error, such
        // as "/News" and then "/News/Sports".
        ObjectLabel label = parentLabel;
        StringBuilder ancestorPath = new StringBuilder();
        do
        {
            String labelName = tok.nextToken();

            ancestorPath.append("/");
            ancestorPath.append(labelName);

            ObjectLabelWhereClause clause = new ObjectLabelWhereClause();
            clause.checkName(StringQueryOp.EQUAL, labelName);
            // A null label would query for labels with no parent; each match must sit directly
            // under the label reached so far.
            clause.checkParentLabelId(ObjectQueryOp.EQUAL, label == null ? null : new ObjectLabelRef(label));

            ObjectLabelDBQuery query = new ObjectLabelDBQuery();
            query.setWhereClause(clause);

            List<ObjectLabel> list = QueryManager.execute(query).asList();
            // Two labels with the same name under one parent make the path ambiguous, so the walk
            // stops with an error rather than choosing one.
            if (list.size() > 1)
            {
                throw new IllegalArgumentException(CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.ERR_LABEL_NAME_DUPLICATE, labelPath, ancestorPath.toString()).localize());
            }

            if (list.size() == 1)
            {
                label = list.get(0);
                labelFind.setResult(LabelFindState.found);
            }
            else if (createMissingLabels)
            {
                // Each created label becomes the parent for the next segment, so a missing middle
                // segment creates the whole rest of the path.
                label = createLabel(label, labelName);
                labelFind.setResult(LabelFindState.created);
            }
            else
            {
                //  label doesn't exist, and asked not to create
                label = null;
                // A null label ends the loop, so later segments are never examined.
                labelFind.setResult(LabelFindState.notFound);
            }

        }
        while (tok.hasMoreTokens() && label != null);

        // When News exists and Sports is created, the state ends as created; when News is missing
        // without creation, null is returned with notFound.
        return label;
    }

    /**
     * Builds a slash-separated path from the root down by recursing through parents, with no
     * leading slash; a label Sports under a parentless News gives "News/Sports", and null gives an
     * empty string.
     */
    private static String getLabelPath(
        ObjectLabel label) throws ApplicationException, ValidationException
    {
        if (label == null)
        {
            return "";
        }

        StringBuilder sb = new StringBuilder(label.getData().getName());
        ObjectLabelRef parentLabelRef = label.getData().getParentLabel();
        if (parentLabelRef == null)
        {
            return sb.toString();
        }

        // A parent reference that no longer resolves ends the path at the current label instead of
        // failing.
        ObjectLabel parentLabel = ObjectLabel.findById(parentLabelRef);
        if (parentLabel == null)
        {
            return sb.toString();
        }

        // Prepending the separator and then the parent's path keeps ancestors ahead of the current
        // name.
        sb.insert(0, "/");
        sb.insert(0, getLabelPath(parentLabel));

        return sb.toString();
    }

    /**
     * Depth-first walk of the category tree: for each category it finds or creates a same-named
     * label under parentLabel, then recurses into the subcategories beneath that label, sharing
     * one counter across the whole tree.
     */
    private static void createLabelsForCategories(
        ObjectLabel parentLabel,
        String parentLabelPath,
        List<TaxonomyCategory> categories,
        Result.ActionItemCounterResult results) throws ApplicationException, AuthorizationException,
                ValidationException
    {
        for (TaxonomyCategory category : categories)
        {
            boolean processSubcategories = true;
            ObjectLabel label = null;
            // Used only for the status messages; the actual placement comes from the label
            // objects.
            String labelPath = new StringBuffer(parentLabelPath).append("/").append(category.getName()).toString();

            try
            {
                label = findLabel(parentLabel, category.getName());
                if (label == null)
                {
                    // Committed inside createLabel, so the new label can serve as the parent
                    // during the recursion below.
                    label = createLabel(parentLabel, category.getName());
                    results.incrementSucceeded();

                    String msg = CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.LABEL_STATUS_CREATED, labelPath).localize();
                    System.out.println(msg);

                    if (logger.isInfoEnabled())
                    {
                        logger.info(msg);
                    }
                }
                else
                {
                    // An existing label is reused, so rerunning the create action counts
                    // everything as ignored and creates nothing twice.
                    results.incrementIgnored();

                    String msg = CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.LABEL_STATUS_EXISTS, labelPath).localize();
                    System.out.println(msg);

                    if (logger.isInfoEnabled())
                    {
                        logger.info(msg);
                    }
                }
            }
            catch (Exception e)
            {
                logger.error(e.getMessage(), e);

                results.incrementFailed();
                // After a failure there is no label to nest under, so that category's whole
                // subtree is skipped.
                processSubcategories = false;

                String msg = CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.LABEL_STATUS_FAILED, labelPath).localize();
                System.out.println(msg);

                if (logger.isInfoEnabled())
                {
                    logger.info(msg);
                }
            }

            if (processSubcategories)
            {
                // Recursion depth follows the depth of the category tree.
                createLabelsForCategories(label, labelPath, ContentManagementOps.getSubCategories(category.getId().getId()).asList(), results);
            }
        }
    }

    /**
     * Looks for a child of parentLabel, or a root label when parentLabel is null, with the exact
     * name; unlike getLabelFromPath, more than one match is not an error here.
     */
    private static ObjectLabel findLabel(
        ObjectLabel parentLabel,
        String labelName) throws ApplicationException, ValidationException
    {
        ObjectLabelWhereClause wc = new ObjectLabelWhereClause();
        wc.checkParentLabelId(ObjectQueryOp.EQUAL, parentLabel == null ? null : parentLabel.getManagedObjectRef());
        wc.checkName(StringQueryOp.EQUAL, labelName);

        ObjectLabelDBQuery q = new ObjectLabelDBQuery();
        q.setWhereClause(wc);

        List<ObjectLabel> list = QueryManager.execute(q).asList();
        // The first match in the query's list is returned; an empty result returns null.
        return (list.isEmpty() ? null : list.get(0));
    }

    /**
     * Creates, names, describes and commits a child label under parentLabel, which must not be
     * null because its reference is read directly.
     */
    private static ObjectLabel createLabel(
        ObjectLabel parentLabel,
        String labelName) throws ApplicationException, AuthorizationException, ValidationException
    {
        ObjectLabel label = ObjectLabel.newInstance();

        label.getData().setName(labelName);
        label.getData().setDescription(CategoryMigrationMsg.getMsgObject(CategoryMigrationMsg.LABEL_DESCRIPTION).localize());
        label.getData().setParentLabel(parentLabel.getManagedObjectRef());
        // Committing here means the label exists on the server before any member or child is added
        // to it.
        label.commit();

        return label;
    }
}
