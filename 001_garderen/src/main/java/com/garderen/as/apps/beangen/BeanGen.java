package com.garderen.as.apps.beangen;

import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.beangen.BeanFactoryBase;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeDBQuery;
import com.garderen.as.client.common.ContentTypeWhereClause;
import com.garderen.as.client.common.ObjectTypeDBQuery;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.ConfigLog;
import com.garderen.util.GetOpt;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

/**
 * A utility for generating Java classes for working with ContentTypes.
 * 
 * This application reads ContentType and generates Java classes. The generated
 * classes are used to facilitate working with ContentObjects of the
 * ContentType, following the bean model.
 */
public class BeanGen {

	private static final String JNDI_FACTORY_WEBLOGIC = "weblogic.jndi.WLInitialContextFactory";
	private Options options;
	private boolean mUseSSL = false;
	private AuditingPersistenceAdapter persistenceAdapter;
	private static final String done = BeanGenMsg.getMsgObject("17").localize()
			+ ".";

	/**
	 * Project path for extended content types
	 */
	private static final String EXT_FOLDER_NAME = "/System/AppSvcs/ObjectTypes/ContentType/VgnExt";

	/**
	 * Constructor, intialized with options set on the command line
	 */
	BeanGen(Options options) {
		this.options = options;
	}

	/*
	 * Get a name for the ObjectType
	 */
	private String getName(ObjectType ot) {
		return ot.getData().getName();
	}

	/*
	 * Check if the specified ObjectType is extensible
	 */
	private boolean isExtended(ObjectType ot) {
		AttributeDefinitionData[] adds = ot.getData()
				.getExtensibleAttributeDefinitions();
		// The base content type is checked by fixed id. It counts as extended only if it has
		// attributes other than a single vign-viewer-xslt one. With no attributes it falls through
		// and returns false.
		if (ot.getId().getId().equals("CONTENTTYPE0000000000000000000000000TYPE")) {
			if (adds.length == 1) {
				return !adds[0].getName().equals("vign-viewer-xslt");
			} else if (adds.length > 1)
				return true;
		}

		return adds.length > 0;
	}

	/*
	 * Get an ObjectType by name
	 */
	private ObjectType getObjectType(String name) {
		try {
			ObjectType ot = ObjectType.findByName(name);
			// A type that is not found, or fails to load, is reported and returned as null rather
			// than thrown, so one bad name does not stop the run.
			if (ot == null) {
				MsgObject mo = BeanGenMsg.getMsgObject("13", name);
				System.err.println(mo.localize());
			}
			return ot;
		} catch (ApplicationException ex) {
			MsgObject mo = 
				BeanGenMsg.getMsgObject("18", name, ex
						.getLocalizedMessage());
			System.err.println(mo.localize());
			return null;
		} catch (ValidationException ex) {
			MsgObject mo = 
				BeanGenMsg.getMsgObject("18", name, ex
						.getLocalizedMessage());
			System.err.println(mo.localize());
			return null;
		}
	}

	/*
	 * Get a set of ObjectTypes (a set of ContentTypes) by names.
	 */
	private ObjectTypeSet getObjectTypesByName(String[] ctNames) {
		ObjectTypeSet result = new ObjectTypeSet();
		for (String name : ctNames) {
			result.add(getObjectType(name));
		}
		return result;
	}

	/*
	 * Get a set of system ObjectTypes
	 */
	private ObjectTypeSet getSystemObjectTypes() {
		try {
			ObjectTypeSet result = new ObjectTypeSet();
			ObjectTypeDBQuery query = new ObjectTypeDBQuery();
			IPagingList otPagingList = QueryManager
					.execute(query);
			List<ObjectType> otList = otPagingList.asList();
			for (ObjectType ot : otList) {
				if (ot instanceof ContentType) // Not interested in ContentTypes.
					continue;
				if (!isExtended(ot)) // Not interested in non-extensible object types
					continue;
				result.add(ot);
			}
			return result;
		} catch (ApplicationException ex) {
			throw new RuntimeException(ex);
		} catch (ValidationException ex) {
			throw new RuntimeException(ex);
		}
	}

	/*
	 * Get a set of system ContentTypes
	 */
	private ObjectTypeSet getVgnExtContentTypes() {
		try {
			ObjectTypeSet result = new ObjectTypeSet();
			ContentTypeDBQuery query = new ContentTypeDBQuery();
			ContentTypeWhereClause whereClause = query.createWhereClause();
			// STARTS_WITH here and DOES_NOT_START_WITH in getAllUserContentTypes split content
			// types by project path into two disjoint sets.
			whereClause.checkParentProjectPath(StringQueryOp.STARTS_WITH,
					EXT_FOLDER_NAME);
			query.addWhereClause(whereClause);
			IPagingList otPagingList = QueryManager.execute(query);
			List<ContentType> ctList = otPagingList.asList();
			for (ContentType ct : ctList) {
				result.add(ct);
			}
			return result;
		} catch (ApplicationException ex) {
			throw new RuntimeException(ex);
		} catch (ValidationException ex) {
			throw new RuntimeException(ex);
		}
	}

	/*
	 * Get a set of all user content types, excluding system content types
	 */
	private ObjectTypeSet getAllUserContentTypes() {
		try {
			ObjectTypeSet result = new ObjectTypeSet();
			ContentTypeDBQuery query = new ContentTypeDBQuery();
			ContentTypeWhereClause whereClause = query.createWhereClause();
			whereClause.checkParentProjectPath(
					StringQueryOp.DOES_NOT_START_WITH, EXT_FOLDER_NAME);
			query.addWhereClause(whereClause);
			IPagingList ctPagingList = QueryManager
					.execute(query);
			List<ContentType> ctList = ctPagingList.asList();
			for (ContentType ct : ctList) {
				result.add(ct);
			}
			return result;
		} catch (ApplicationException ex) {
			throw new RuntimeException(ex);
		} catch (ValidationException ex) {
			throw new RuntimeException(ex);
		}
	}

	/*
	 * Get a set of ObjectTypes (ContentTypes) based on the manifest
	 */
	private ObjectTypeSet getObjectTypesByManifest() {
		BufferedReader reader = options.getManifestReader();
		try {
			ObjectTypeSet result = new ObjectTypeSet();
			String line;
			int end;
			while ((line = reader.readLine()) != null) {
				// Strip out comments and whitespace, ignore if line is empty
				end = line.indexOf((int) '#');
				if (end != -1)
					line = line.substring(0, end);
				line = line.trim();
				if (line.length() == 0)
					continue;
				result.add(getObjectType(line));
			}
			return result;
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					// Ignore
				}
			}
		}
	}

	/*
	 * What types of Objects should be exposed (includes non-user content
	 * types?)
	 */
	private ObjectTypeSet getObjectTypes() {
		boolean explicit = false;
		ObjectTypeSet result = new ObjectTypeSet();
		// Names and a manifest may both be given, and their results are combined. Only when
		// neither is given are all user content types chosen. The VgnExt and extended object type
		// options add to either choice.
		if (options.getCtNames().length > 0) {
			explicit = true;
			result.addAll(getObjectTypesByName(options.getCtNames()));
		}
		if (options.getManifestReader() != null) {
			explicit = true;
			result.addAll(getObjectTypesByManifest());
		}
		if (!explicit)
			result.addAll(getAllUserContentTypes());
		if (options.includeVgnExtCTs())
			result.addAll(getVgnExtContentTypes());
		if (options.includeExtendedOTs())
			result.addAll(getSystemObjectTypes());

		return result;
	}

	/*
	 * Connect to the application server
	 */
	private void connect() {
		// Expects "host:port". Without a colon, the port defaults to 27100; for example "cms01"
		// gives host cms01 and port 27100. A non-numeric port makes parseInt throw
		// NumberFormatException, which is not caught here.
		String[] parts = options.getHostPort().split(":");
		String host = parts[0];
		String port = (parts.length > 1 ? parts[1] : "27100");
		try {
			if (options.isVerbose()) {
				MsgObject mo = BeanGenMsg.getMsgObject("16");
				System.out.print(mo.localize());
				System.out.flush();
			}

			// Constructing the client is the connection step, and the variable is never read. A
			// ConfigException becomes a RuntimeException with the unable-to-connect message.
			@SuppressWarnings("unused")
			AppServerClient c = new AppServerClient(host, Integer
					.parseInt(port), options.getUser(), options.getPassword(),
					getUseSSL());

			if (options.isVerbose()) {
				System.out.println(done);
				System.out.flush();
			}
		} catch (ConfigException ex) {
			MsgObject mo = BeanGenMsg.getMsgObject("12",
					host, port);
			throw new RuntimeException(mo.localize(), ex);
		}
	}

	/**
	 * Generates the bean class for the given ObjectType through the factory
	 * and warns when no entry or only a single entry was written for it.
	 * 
	 * @param factory
	 *            The factory generating the bean class
	 * @param ot
	 *            The ObjectType to be processed
	 * @throws IOException
	 */
	private void processObjectType(BeanFactoryBase factory, ObjectType ot)
			throws IOException {
		boolean verbose = options.isVerbose();
		// Verbose runs write progress and warnings to stdout. Otherwise warnings alone go to
		// stderr.
		PrintStream out = verbose ? System.out : System.err;
		try {
			// We're interested in the number of entries for this ContentType.
			// We need to inspect its issued count before and after; they are
			// cumulative.
			int m = persistenceAdapter != null ? persistenceAdapter.getEntryCount() : 0;
			if (verbose) {
				out.print(getName(ot) + "... ");
				out.flush();
			}
			
			factory.getBeanClass(ot);
			// Without an auditing adapter there is no count to examine.
			if (persistenceAdapter == null)
				return;
			
			// Examine the issued count, ending now
			int n = persistenceAdapter.getEntryCount() - m;
			// Zero new entries reports the type as skipped (19), and one reports it as partial
			// (20). Two or more count as complete; for example, 5 before and 7 after gives n = 2
			// and no warning.
			if (n == 0) {
				MsgObject mo = BeanGenMsg.getMsgObject("19",
						getName(ot));
				// In verbose mode this ends the "name... " progress line before the message is
				// printed.
				if (verbose)
					out.println();
				out.println(mo.localize());
				out.flush();
			} else if (n == 1) {
				MsgObject mo = BeanGenMsg.getMsgObject("20",
						getName(ot));
				if (verbose)
					out.println();
				out.println(mo.localize());
				out.flush();
			}
		} catch (Exception ex) {
			MsgObject mo = BeanGenMsg.getMsgObject("14", getName(ot),
					ex.getLocalizedMessage());
			if (verbose)
				out.println();
			out.println(mo.localize());
			out.flush();
		} finally {
			// The verbose "done" line is printed even after a failure.
			if (verbose) {
				out.println(done);
				out.flush();
			}
		}
	}

	/*
	 * Generate beans for the requested object types
	 */
	private void process() throws IOException {
		BeanFactoryBase factory = (BeanFactoryBase) BeanFactoryFactory
				.getFactory();

		// Create and set the PersistenceAdapter based on options
		if (options.getFileDir() != null) {
			persistenceAdapter = new AuditingPersistenceAdapter(
					new FilePersistenceAdapter(options.getFileDir()));
		}
		if (options.getJarFile() != null) {
			JarFilePersistenceAdapter pa = new JarFilePersistenceAdapter();
			pa.setFile(options.getJarFile());
			persistenceAdapter = new AuditingPersistenceAdapter(pa);		}
		// With neither option set, the factory keeps whatever adapter it already has.
		if (persistenceAdapter != null) {
			factory.setPersistenceAdapter(persistenceAdapter);
		}

		// Iterate ObjectTypes and process
		try {
			for (ObjectType ot : getObjectTypes()) {
				processObjectType(factory, ot);
			}
		} finally {
			// Runs even if processing throws, so the output adapter is always closed.
			if (persistenceAdapter != null) {
				persistenceAdapter.close();
			}

		}
	}

	public void setUseSSL(boolean useSSL) {
		mUseSSL = useSSL;
	}

	public boolean getUseSSL() {
		return mUseSSL;
	}

	public static void main(String[] args) throws IOException {
		// Initialize logging
		try {
			String logLevelString = "INFO";
			// The debug and SSL flags are stripped from args before Options parses what remains.
			if (GetOpt.isDebugEnabled(args)) {
				logLevelString = "DEBUG";
				args = GetOpt.excludeDebugArgs(args);
			}
			ConfigLog.initializeLogging("beangen.log", logLevelString);
		} catch (VgnException e) {
			// A logging setup failure is only a warning, and the run continues.
			System.err.println("Warning: system logging not initialized");
		}

		// check if we are to use SSL
		boolean useSSL = false;
		if (GetOpt.isUsingSSL(args)) {
			useSSL = true;
			args = GetOpt.excludeUseSSLArgs(args);
		}

		// Process commandline options
		Options options = new Options();
		options.processArgs(args);
		BeanGen bg = new BeanGen(options);
		bg.setUseSSL(useSSL);
		bg.connect();
		bg.process();
		System.exit(0);
	}

}
