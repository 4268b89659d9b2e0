/*
 * Command-line tool that logs in to a server, collects a set of ObjectTypes according to the
 * options, and asks a bean factory to generate a bean class for each one. main builds Options from
 * the arguments, connect authenticates, then process chooses the output adapter, builds the set
 * through getObjectTypes and hands each type to processObjectType. Name lookups print problems to
 * stderr and return null, while the query helpers wrap checked exceptions in RuntimeException and
 * so end the run. The persistenceAdapter field is shared: process assigns it, and
 * processObjectType reads its entry count to tell whether a type produced any entries.
 */
package com.garderen.as.apps.beangen;

import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.beangen.BeanFactoryBase;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeDBQuery;
import com.garderen.as.client.common.ObjectTypeWhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.authn.AuthnBundle;
import com.garderen.authn.LoginMgr;
import com.garderen.config.util.ConfigLog;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

import javax.naming.Context;

/**
 * Utility to generate JavaBeans.<br>
 * <br>
 * Command line usage is:<br>
 * <code>com.garderen.as.apps.beangen.BeanGen [<i>options</i>]</code><br>
 * <br>
 * Input options are:<br>
 * <blockquote> <code>-files <i>dir</i></code><br>
 * Directory for output files. Each .class file will be placed in an appropriate
 * subdirectory path constructed from the class's package name.<br>
 * <br>
 * <code>-jar <i>path</i></code><br>
 * Path of jar archive for storing classes. If the referenced file does not
 * exist it will be created.<br>
 * </blockquote> Other options are:<br>
 * <blockquote> <code>-m <i>path</i></code><br>
 * Manifest file specifying the ContentTypes for which to generate beans. If no
 * CTs are specified via this option or via <code>-contenttypes</code>, then a
 * bean will be generated for each user ContentType.<br>
 * <br>
 * <code>-contenttypes <i>names</i> | <code>-cts <i>names</i></code><br>
 * A space-separated list of the names of the ContentTypes for which to generate beans. These
 * must be given as the last option on the command line, and are in addition to
 * those specified via <code>-m <i>path</i></code> and <code>-extended</code>.<br>
 * <br>
 * <code>-h <i>host:port</i></code><br>
 * Requester for ObjectType data and destination for generated beans.<br>
 * <br>
 * <code>-u <i>name</i></code><br>
 * User name.<br>
 * <br>
 * <code>-p <i>password</i></code><br>
 * Password.<br>
 * <br>
 * <code>-extproperties | -extprops</code><br>
 * Extend beans with properties for the ContentType's custom attributes.<br>
 * <br>
 * <code>-extcontenttypes | -extcts</code><br>
 * Include system-supplied <code>VgnExt</code> ContentTypes.<br>
 * <br>
 * <code>-extended</code><br>
 * Include system-supplied extended ObjectTypes.<br>
 * <br>
 * <code>-verbose</code><br>
 * Write status messages to console.<br>
 * <br>
 * <code>-help</code><br>
 * Print this information and exit.</blockquote> Example invocation:<br>
 * <code>com.garderen.as.apps.beangen.BeanGen -files classes -m manifest.txt -h cms.example:27021 -u &lt;user&gt; -p &lt;password&gt;</code>
 * 
 */
public class BeanGen
{
    /**
     * JNDI initial context factory used in the login bundle and as the fallback for the
     * java.naming.factory.initial system property; WL_PROTOCOL likewise prefixes the fallback
     * provider URL.
     */
    private static final String JNDI_FACTORY_WEBLOGIC = "weblogic.jndi.WLInitialContextFactory";

    private static final String WL_PROTOCOL = "t3";

    private Options options;

    /**
     * Stays null unless -files or -jar output was chosen.
     */
    private AuditingPersistenceAdapter persistenceAdapter;

    /**
     * Localized status text with a period appended, built once when the class loads and printed
     * after connecting and after each type in verbose mode.
     */
    private static final String done = BeanGenMsg.getMsgObject("17")
            .localize()
            + ".";

    /**
     * Folder path that splits ContentTypes: those whose parent project path starts with it are the
     * extension types, and all others count as user types.
     */
    private static final String EXT_FOLDER_NAME = "/System/AppSvcs/ObjectTypes/ContentType/VgnExt";

    /**
     * Sole constructor.
     */
    BeanGen(Options options)
    {
        this.options = options;
    }

    private String getName(ObjectType ot)
    {
        return ot.getData().getName();
    }

    /**
     * Return <code>true</code> for any ObjectType that has attributes in
     * addition to its built-ins.
     * 
     * @param ot
     *            the OT to examine
     * @return <code>true</code> if <code>ot</code> is extended
     */
    private boolean isExtended(ObjectType ot)
    {
        // Extensible attributes are those beyond the built-ins, and their count decides the
        // result.
        AttributeDefinitionData[] adds = ot.getData()
                .getExtensibleAttributeDefinitions();

        // For the type with this id, commented as the default CT, a lone attribute named
        // vign-viewer-xslt is tolerated: one attribute with that name gives false, while any other
        // single name, or two or more attributes, gives true.
        if (ot.getId().getId().equals("CONTENTTYPE0000000000000000000000000TYPE"))
        // default CT
        {
            if (adds.length == 1)
            {
                return !adds[0].getName().equals("vign-viewer-xslt");
            }

            return adds.length > 1;
        }

        // Every other type counts as extended once it has at least one extensible attribute.
        return adds.length > 0;
    }

    private ObjectType getObjectType(String name)
    {
        try
        {
            // Lookup problems are reported on stderr rather than thrown, so one bad name does not
            // stop the run.
            ObjectType ot = ObjectType.findByName(name);

            if (ot == null)
            {
                MsgObject mo = BeanGenMsg.getMsgObject("13", name);
                System.err.println(mo.localize());
            }

            return ot;
        }
        catch (ApplicationException ex)
        {
            MsgObject mo = BeanGenMsg.getMsgObject("18", name, ex
                    .getLocalizedMessage());
            System.err.println(mo.localize());
        }
        catch (ValidationException ex)
        {
            MsgObject mo = BeanGenMsg.getMsgObject("18", name, ex
                    .getLocalizedMessage());
            System.err.println(mo.localize());
        }

        return null;
    }

    private ObjectTypeSet getObjectTypesByName(String[] ctNames)
    {
        ObjectTypeSet result = new ObjectTypeSet();

        // Each name gets its own lookup, so a name that cannot be found only produces a message
        // for that name.
        for (String name : ctNames)
        {
            result.add(getObjectType(name));
        }

        return result;
    }

    private ObjectTypeSet getSystemObjectTypes()
    {
        try
        {
            ObjectTypeSet result = new ObjectTypeSet();
            ObjectTypeDBQuery query = new ObjectTypeDBQuery();
            // The query has no where clause, so every ObjectType is fetched and filtered here:
            // ContentTypes are skipped, and of the rest only the extended ones are kept.
            IPagingList otPagingList = QueryManager.execute(query);
            List<ObjectType> otList = otPagingList.asList();

            for (ObjectType ot : otList)
            {
                if (ot instanceof ContentType)
                {
                    continue;
                }

                if (!isExtended(ot))
                {
                    continue;
                }

                result.add(ot);
            }

            return result;
        }
        catch (ApplicationException ex)
        {
            // Wrapped unchecked; nothing between here and main catches it, so a failed query ends
            // the program.
            throw new RuntimeException(ex);
        }
        catch (ValidationException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    private ObjectTypeSet getVgnExtContentTypes()
    {
        try
        {
            ObjectTypeSet result = new ObjectTypeSet();
            ObjectTypeDBQuery query = new ObjectTypeDBQuery();
            ObjectTypeWhereClause whereClause = query.createWhereClause();
            // The query returns only types under EXT_FOLDER_NAME, and the loop then drops anything
            // that is not a ContentType.
            whereClause.checkParentProjectPath(StringQueryOp.STARTS_WITH,
                    EXT_FOLDER_NAME);
            query.addWhereClause(whereClause);
            IPagingList otPagingList = QueryManager.execute(query);
            List<ObjectType> otList = otPagingList.asList();

            for (ObjectType ot : otList)
            {
                if (ot instanceof ContentType)
                {
                    result.add(ot);
                }
            }

            return result;
        }
        catch (ApplicationException ex)
        {
            throw new RuntimeException(ex);
        }
        catch (ValidationException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    private ObjectTypeSet getAllUserContentTypes()
    {
        try
        {
            ObjectTypeSet result = new ObjectTypeSet();
            ObjectTypeDBQuery query = new ObjectTypeDBQuery();
            ObjectTypeWhereClause whereClause = query.createWhereClause();
            // The inverse of the filter in getVgnExtContentTypes: types outside EXT_FOLDER_NAME,
            // again keeping ContentTypes only.
            whereClause.checkParentProjectPath(
                    StringQueryOp.DOES_NOT_START_WITH, EXT_FOLDER_NAME);
            query.addWhereClause(whereClause);
            IPagingList otPagingList = QueryManager.execute(query);
            List<ObjectType> otList = otPagingList.asList();

            for (ObjectType ot : otList)
            {
                if (ot instanceof ContentType)
                {
                    result.add(ot);
                }
            }

            return result;
        }
        catch (ApplicationException ex)
        {
            throw new RuntimeException(ex);
        }
        catch (ValidationException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    private ObjectTypeSet getObjectTypesByManifest()
    {
        // Reads one ContentType name per line from the manifest reader and closes the reader when
        // done, ignoring any failure to close it.
        BufferedReader reader = options.getManifestReader();

        try
        {
            ObjectTypeSet result = new ObjectTypeSet();
            String line;

            while ((line = reader.readLine()) != null)
            {
                // Text from the first '#' onward is a comment; for example '  Article  # news'
                // becomes 'Article' after the trim, and lines that end up empty are skipped.
                int end = line.indexOf('#');

                if (end != -1)
                {
                    line = line.substring(0, end);
                }

                line = line.trim();

                if (line.length() == 0)
                {
                    continue;
                }

                result.add(getObjectType(line));
            }

            return result;
        }
        catch (IOException ex)
        {
            // Read errors are rethrown unchecked, and the finally block still closes the reader.
            throw new RuntimeException(ex);
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException ex)
                {
                    // ignore
                }
            }
        }
    }

    private ObjectTypeSet getObjectTypes()
    {
        // Names from -contenttypes and from the manifest are combined, and all user ContentTypes
        // are used only when neither source was given.
        boolean explicit = false;
        ObjectTypeSet result = new ObjectTypeSet();

        if (options.getCtNames().length > 0)
        {
            explicit = true;
            result.addAll(getObjectTypesByName(options.getCtNames()));
        }

        if (options.getManifestReader() != null)
        {
            explicit = true;
            result.addAll(getObjectTypesByManifest());
        }

        // explicit is set as soon as either source is present, even if it names no usable types,
        // so an empty manifest file does not fall back to all user types.
        if (!explicit)
        {
            result.addAll(getAllUserContentTypes());
        }

        // These additions apply whether or not types were listed explicitly.
        if (options.includeVgnExtCTs())
        {
            result.addAll(getVgnExtContentTypes());
        }

        if (options.includeExtendedOTs())
        {
            result.addAll(getSystemObjectTypes());
        }

        return result;
    }

    private void connect()
    {
        // The host and port come from one option split on ':'; for example 'cms.example:27021'
        // gives host 'cms.example' and port '27021', while a bare 'cms.example' falls back to port
        // 27100.
        String[] parts = options.getHostPort().split(":");
        String host = parts[0];
        String port = parts.length > 1 ? parts[1] : "27100";
        try
        {
            if (options.isVerbose())
            {
                MsgObject mo = BeanGenMsg.getMsgObject("16");
                System.out.print(mo.localize());
                System.out.flush();
            }

            AuthnBundle authnBundle = new AuthnBundle();
            authnBundle.setUsername(options.getUser());
            authnBundle.setPassword(options.getPassword());
            authnBundle.setFactory(JNDI_FACTORY_WEBLOGIC);
            authnBundle.setProtocol(WL_PROTOCOL);
            authnBundle.setHost(host);
            authnBundle.setPort(port);
            authnBundle.setAuthType("com.garderen.authn.method.weblogic");

            // The JNDI properties are set only when absent, so values passed with -D on the JVM
            // command line take precedence.
            if (System.getProperty(Context.PROVIDER_URL) == null)
            {
                System.setProperty(Context.PROVIDER_URL, WL_PROTOCOL + "://"
                        + host + ":" + port);
            }

            if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null)
            {
                System.setProperty(Context.INITIAL_CONTEXT_FACTORY,
                        JNDI_FACTORY_WEBLOGIC);
            }

            LoginMgr loginMgr = new LoginMgr();
            loginMgr.login(authnBundle);

            if (options.isVerbose())
            {
                System.out.println(done);
                System.out.flush();
            }
        }
        catch (Exception ex)
        {
            // Any failure during setup or login is rethrown with a message carrying the host and
            // port, and the original exception is kept as the cause.
            MsgObject mo = BeanGenMsg.getMsgObject("12", host, port);
            throw new RuntimeException(mo.localize(), ex);
        }
    }

    /**
     * Generates one bean and reports the outcome, judging what happened from how many entries the
     * adapter received during getBeanClass.
     */
    private void processObjectType(BeanFactoryBase factory, ObjectType ot)
            throws IOException
    {
        boolean verbose = options.isVerbose();
        // Verbose runs print progress to stdout; otherwise only the outcome messages below appear,
        // on stderr.
        PrintStream out = verbose ? System.out : System.err;

        try
        {
            int m = persistenceAdapter.getEntryCount();

            if (verbose)
            {
                out.print(getName(ot) + "... ");
                out.flush();
            }

            factory.getBeanClass(ot);
            // Entry-count delta; for example, 5 before and 5 after gives n of 0, and 5 before and
            // 6 after gives 1; a delta above 1 prints no message.
            int n = persistenceAdapter.getEntryCount() - m;

            if (n == 0)
            {
                MsgObject mo = BeanGenMsg.getMsgObject("19", getName(ot));

                // In verbose mode the pending 'name... ' line is ended first, so the message
                // starts on its own line.
                if (verbose)
                {
                    out.println();
                }

                out.println(mo.localize());
                out.flush();
            }
            else if (n == 1)
            {
                MsgObject mo = BeanGenMsg.getMsgObject("20", getName(ot));

                if (verbose)
                {
                    out.println();
                }

                out.println(mo.localize());
                out.flush();
            }
        }
        catch (Exception ex)
        {
            // The failure is reported and swallowed, so the remaining types are still processed.
            MsgObject mo = BeanGenMsg.getMsgObject("14", getName(ot), ex
                    .getLocalizedMessage());

            if (verbose)
            {
                out.println();
            }

            out.println(mo.localize());
            out.flush();

            return;
        }
        finally
        {
            // Runs even after the return in the catch block, so in verbose mode every type's
            // output ends with the done text.
            if (verbose)
            {
                out.println(done);
                out.flush();
            }
        }
    }

    private void process() throws IOException
    {
        // Builds the output adapter and runs every selected type through the factory, closing the
        // adapter even if processing throws.
        BeanFactoryBase factory = (BeanFactoryBase) BeanFactoryFactory
                .getFactory();

        if (options.getFileDir() != null)
        {
            persistenceAdapter = new AuditingPersistenceAdapter(
                    new FilePersistenceAdapter(options.getFileDir()));
        }

        // Checked after -files, so when both options are given the jar adapter replaces the file
        // adapter.
        if (options.getJarFile() != null)
        {
            JarFilePersistenceAdapter pa = new JarFilePersistenceAdapter();
            pa.setFile(options.getJarFile());
            persistenceAdapter = new AuditingPersistenceAdapter(pa);
        }

        // Without -files or -jar, no adapter is given to the factory here.
        if (persistenceAdapter != null)
        {
            factory.setPersistenceAdapter(persistenceAdapter);
        }

        try
        {
            for (ObjectType ot : getObjectTypes())
            {
                processObjectType(factory, ot);
            }
        }
        finally
        {
            if (persistenceAdapter != null)
            {
                persistenceAdapter.close();
            }

        }
    }

    /**
     * Sole entry point.
     * 
     */
    public static void main(String[] args) throws IOException
    {
        try
        {
            // A logging setup failure only prints a warning, and the tool carries on.
            ConfigLog.initializeLogging("beangen.log", "debug");
        }
        catch (VgnException e)
        {
            System.err.println("Warning: system logging not initialized");
        }
        Options options = new Options();
        options.processArgs(args);

        BeanGen bg = new BeanGen(options);
        // connect runs first, so the login happens before process issues any ObjectType query.
        bg.connect();
        bg.process();
        // Reached only when connect and process return normally; their unchecked exceptions leave
        // main before this line.
        System.exit(0);
    }
}
