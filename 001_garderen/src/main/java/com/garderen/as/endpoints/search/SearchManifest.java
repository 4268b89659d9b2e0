package com.garderen.as.endpoints.search;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/*
 * This class models the manifest that workers who create/delete/update ObjectTypes, Channels, and
 * ManagedObjects populate. Each line of the manifest file holds one SearchManifestEntry.
 */

public class SearchManifest {
	// logger
	private static ContextLogger logger = LoggingManager.getContextLogger(SearchManifest.class);

	// constants
	protected static final String FILENAME_PREFIX = "mfst";
	protected static final String FILENAME_SUFFIX = ".dat";
	protected static final String MANIFEST_DIR = "search";

	// working dir
	protected static String SEARCH_WORKING_DIR = null;

	// each generated manifest file name needs to be unique, we do this by giving
	// each one a serial number that starts at the current time and is incremented
	protected static long serialNbr = System.currentTimeMillis();

	// search manifest members
	String manifestId = null;
	String filename = null;

	// constructors
	private SearchManifest() {
		// prevent direct instantiation
	}

	// public static "constructors"
	public static SearchManifest createInstance(File manifestFile) {
		SearchManifest manifest = new SearchManifest();
		manifest.filename = manifestFile.getAbsolutePath();
		return manifest;
	}

	/**
	 * Each call uses up a new serial number, so two calls with the same id give two different
	 * files.
	 */
	public static SearchManifest createInstance(String id) {
		File file = null;
		file = new File(computeFilename(id));
		return createInstance(file);
	}

	/** Write a manifest file entry by appending it to the manifest file */
	public void writeEntry(String type, String action, String vcmId) throws ApplicationException {
		SearchManifestEntry me = SearchManifestEntry.getSearchManifestEntry(type, action, vcmId);
		try {
			// Opened in append mode, so each call adds one entry after those already written.
			FileIOUtil.writeToFile(new StringBuffer(me.printString()), getFilename(), true);
		} catch (IOException e) {
			throw ApplicationException.getOne(this, EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.WRITE_EXCEPTION, getFilename()), e);
		}

		logDebug("Successfully wrote manifest entry for type: " + type + " action: " + action + " vcmid: " + vcmId);
	}

	/**
	 * Gets the list of SearchManifestEntry instances that correspond to this manifest
	 */
	public List getEntryList() throws IOException {
		// If the read is reported as an ApplicationException, it is logged and rethrown as an
		// IOException so the caller does not mistake it for a manifest with no entries.
		List entries = new ArrayList();

		try {
			List fileContents = FileIOUtil.readFromFile(getFilename());
			Iterator it = fileContents.iterator();
			String temp = null;
			while (it.hasNext()) {
				temp = (String) it.next();
				entries.add(SearchManifestEntry.parseEntry(temp));
			}
		} catch (ApplicationException e) {
			logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.READ_EXCEPTION, getFilename()), e);
			IOException ioe = new IOException("Unable to read manifest: " + getFilename());
			ioe.initCause(e);
			throw ioe;
		}

		return entries;
	}

	/** Gets the file name of this manifest */
	public String getFilename() {
		return filename;
	}

	/** Gets a modifiable file representation of this manifest */
	protected File getFile() {
		return new File(getFilename());
	}

	/** Removes this file from the file system */
	public void delete() {
		String name = getFilename();
		logDebug("Removing manifest: " + name);
		final File file = new File(name);
		// The result of delete is not checked. A file that cannot be removed still matches the
		// filter and is listed again by getAllManifests.
		file.delete();
	}

	// ---------------------------------------------------------------------------
	// Protected methods
	// ---------------------------------------------------------------------------

	// compute the absolute file name
	protected static synchronized String computeFilename(String jobId) {
		// Example: working dir W, serial 1000 and job id job7 give W, the separator, then
		// "mfst-1000-job7.dat". The serial is bumped on every call.
		final StringBuffer buff = new StringBuffer(getWorkingDir());
		buff.append(File.separator);
		buff.append(FILENAME_PREFIX);
		buff.append('-');
		buff.append(serialNbr++);
		buff.append('-');
		buff.append(jobId);
		buff.append(FILENAME_SUFFIX);
		return buff.toString();
	}

	protected static String getWorkingDir() {
		return SEARCH_WORKING_DIR;
	}

	public static void setWorkingDir(String dir) {
		SEARCH_WORKING_DIR = dir;
	}

	/**
	 * Returns the manifests ordered by the serial number in their names, oldest first.
	 */
	public static List getAllManifests() {
		logDebug("Entering getAllManifestFiles");
		List manifests = null;
		File dir = new File(getWorkingDir());
		FilenameFilter filter = new FilePrefixAndSuffixFilter();
		File[] manifestFiles = dir.listFiles(filter);
		if (manifestFiles == null) {
			manifestFiles = new File[0];
		}

		// sort the list based off of the timestamp
		List files = null;
		files = Arrays.asList(manifestFiles);
		Collections.sort(files, new SearchManifestComparator());

		manifests = new ArrayList(files.size());
		Iterator it = files.iterator();
		while (it.hasNext()) {
			manifests.add(SearchManifest.createInstance((File) it.next()));
		}

		return manifests;
	}

	private static class FilePrefixAndSuffixFilter implements FilenameFilter {
		public boolean accept(File directory, String filename) {
			// Prefix and suffix are matched case-insensitively.
			return filename.toLowerCase().startsWith(SearchManifest.FILENAME_PREFIX)
					&& filename.toLowerCase().endsWith((SearchManifest.FILENAME_SUFFIX));
		}
	}

	private static class SearchManifestComparator implements java.util.Comparator {
		/**
		 * begin points just past "mfst-". getTime reads the digits up to the next '-', so
		 * "mfst-1000-job7.dat" yields 1000. A matching name with no second '-' or with a
		 * non-numeric serial makes substring or Long.valueOf throw.
		 */
		private static int begin = FILENAME_PREFIX.length() + 1;

		public int compare(Object o1, Object o2) {
			Long time1 = getTime(((File) o1).getName());
			Long time2 = getTime(((File) o2).getName());
			// Serials are compared as numbers, so 999 sorts before 1000 even though the strings
			// would not.
			return time1.compareTo(time2);
		}

		protected Long getTime(String filename) {
			int end = filename.indexOf('-', begin);
			String timeStr = filename.substring(begin, end);
			Long time = Long.valueOf(timeStr);
			return time;
		}
	}

	protected static void logDebug(Object debugMessage) {
		if (logger.isDebugEnabled()) {
			logger.debug(debugMessage);
		}
	}

	protected void logDebug(Object debugMessage, Throwable t) {
		if (logger.isDebugEnabled()) {
			logger.debug(debugMessage, t);
		}
	}

}
