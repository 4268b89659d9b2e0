/*
 * Defines the contracts for turning objects into JSON (ReadOptions, ReadFilter) and applying JSON
 * to objects (WriteOptions, WriteFilter), plus KeyPath to name a nested position. Filters receive
 * the parent KeyPath and the key. The node hook returns a ReadKeyState or WriteKeyState, and the
 * leaf hook returns the value to use. Default classes hold pass-through filters and fixed defaults
 * behind getters only. The Basic subclasses add chainable setters over the same protected fields,
 * and shared constants give the default date pattern, timezone and supported format versions.
 */
package com.garderen.as.client.api.json;

import com.garderen.as.client.common.ObjectLabelRequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsonTransformations { 
		
	/**
	 * Returned by ReadFilter.filterReadNode for each node. DefaultReadFilter always answers
	 * Included.
	 */
	public static enum ReadKeyState { Included, IncludedNull, Excluded }
	
	/**
	 * Returned by WriteFilter.filterWriteNode. DefaultWriteFilter always answers Apply.
	 */
	public static enum WriteKeyState { Apply, Merge, Ignore }
	
	private JsonTransformations() { }
	
	/**
	 * The quoted 'T' and 'Z' are literal characters, not pattern letters, so the trailing Z is
	 * fixed text. It agrees with the UTC default that both option classes pair with this pattern.
	 */
	public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	
	public static final String DEFAULT_TIMEZONE = "UTC";
	
	/**
	 * Element containing the JSON response format version.
	 */
	public static final String JSON_VERSION = "jsonVersion";
	
	/**
	 * Element containing system-required metadata, such as managed reference identifiers.
	 */
	public static final String SYSTEM_DATA = "systemData";
		
	/**
	 * Denotes the parent element containing all user-defined elements for an object.
	 */
	public static final String USER_DATA = "userData";

	
	/**
	 * Denotes the key within an array of objects that references objects within the same managed object.
	 */
	public static final String MANAGED_REFERENCES = "managedReferences";
	
	/**
	 * The version 16220 of the JSON response summary format.
	 */
	public static final String VERSION_16220 = "16220";
	
	/**
	 * The JSON response summary format version for this specific application server
	 * version and edition.
	 */
	public static final String VERSION = "16220";

	/**
	 * A series of versions that define what JSON summaries 
	 * are supported by the application server.
	 */
	public static final String[] ALL_VERSIONS = { "16220" };
		
	
	/**
	 * Immutable linked path: each instance holds one key and its parent, and a null parent marks
	 * the root. For example, new KeyPath(new KeyPath("a"), " b ") stores key "b"; asKeyList gives
	 * [a, b] and format gives "/a/b".
	 */
	public static class KeyPath implements Serializable {
		
		public static final String SEPARATOR = "/";
				
		private KeyPath parentPath;
		private String key;
		
		public KeyPath(String key) throws ValidationException {
			this(null, key);
		}
		
		public KeyPath(KeyPath parentPath, String key) {
			this.parentPath = parentPath;
			// Null becomes the empty string and whitespace is trimmed, so key is never null and "
			// x" equals "x". A root with a null key formats as "/".
			this.key = (key == null ? "" : key.trim());
		}
		
		public KeyPath getParentPath() {
			return parentPath;
		}
		
		public String getKey() {
			return key;
		}
		
		/**
		 * Follows parent links from this path up to the root and then reverses the list, so the
		 * root comes first and this path last. A root on its own gives a one-element list.
		 */
		public List<KeyPath> asList() {
			List<KeyPath> keyPathList = new ArrayList<KeyPath>();
			KeyPath keyPath = this;
			while (keyPath != null) {
				keyPathList.add(keyPath);
				keyPath = keyPath.getParentPath();	
			}
			Collections.reverse(keyPathList);
			return keyPathList;
		}
		
		public List<String> asKeyList() {
			List<KeyPath> keyPaths = asList();
			List<String> keyList = new ArrayList<String>();			
			for (KeyPath keyPath : keyPaths) {
				keyList.add(keyPath.getKey());
			}			
			return keyList;
		}
		
		/**
		 * Every key, the root included, gets a SEPARATOR prefix, so the result always starts with
		 * "/".
		 */
		public String format() {
			List<KeyPath> keys = asList();			
			StringBuilder sb = new StringBuilder(128);			
			for (KeyPath key : keys) {
				sb.append(SEPARATOR).append(key.getKey());
			}
			return sb.toString();
		}
		
		/**
		 * Adds the parent's hash, computed recursively up to the root, to the key's hash, so equal
		 * paths give equal hashes. The cost grows with the depth of the path.
		 */
		@Override public int hashCode() {
			int hashCode = (parentPath == null ? 0 : parentPath.hashCode());
			hashCode += (key == null ? 0 : key.hashCode());
			return hashCode;
		}
		
		/**
		 * Two paths are equal when both are roots or their parents are recursively equal, and
		 * their keys match. isInstance also accepts subclasses of KeyPath.
		 */
		@Override public boolean equals(Object path) {
			if (path == null || !KeyPath.class.isInstance(path)) {
				return false;
			} else {
				KeyPath keyPath = (KeyPath) path;
				return (((parentPath == null && keyPath.parentPath == null) || (parentPath != null && parentPath.equals(keyPath.parentPath))) && StringUtil.equals(key, keyPath.key));
			}
		}
	}
	
	public static interface ReadOptions extends Serializable {
		List<String> getJsonExpansionList();
		ReadFilter getJsonReadFilter();
		boolean getJsonIncludeACL();
		boolean getJsonIncludeObjectLabels();
		ObjectLabelRequestParameters getJsonObjectLabelRequestParameters();
		AsLocaleRef getJsonLocale();
		String getJsonDateFormat();
		String getJsonTimezone();
	}
	
	/**
	 * filterReadNode decides about a whole node from its parent path and key. filterReadLeaf
	 * returns the value to keep for a leaf, which may be a replacement.
	 */
	public static interface ReadFilter extends Serializable {
		ReadKeyState filterReadNode(KeyPath parentPath, String key);
		Object filterReadLeaf(KeyPath parentPath, String key, Object value);
	}

	public static interface WriteOptions extends Serializable {
		WriteFilter getJsonWriteFilter();
		boolean getJsonCommitOnWrite();
		ObjectLabelRequestParameters getJsonObjectLabelRequestParameters();
		String getJsonDateFormat();
		String getJsonTimezone();
	}
	
	/**
	 * Write-side counterpart of ReadFilter: a WriteKeyState for each node and a possibly replaced
	 * value for each leaf.
	 */
	public static interface WriteFilter extends Serializable { 
		WriteKeyState filterWriteNode(KeyPath parentPath, String key);
		Object filterWriteLeaf(KeyPath parentPath, String key, Object value);	
	}
	
	/**
	 * Passes everything through: every node is Included and every leaf value is returned
	 * unchanged. FilterWrapper in JSONPropertyMap extends this class.
	 */
	public static class DefaultReadFilter implements ReadFilter {

		@Override
		public ReadKeyState filterReadNode(KeyPath parentKeyPath, String nodeKey) {
			return ReadKeyState.Included;
		}

		@Override
		public Object filterReadLeaf(KeyPath parentKeyPath, String leafKey, Object leafValue) {
			return leafValue;
		}	
	}
	
	/**
	 * Getter-only defaults: no expansions, a pass-through filter, ACL excluded, labels included,
	 * no locale, DEFAULT_DATE_FORMAT and UTC. The fields are protected so that BasicReadOptions
	 * can set them.
	 */
	public static class DefaultReadOptions implements ReadOptions {
		protected List<String> jsonExpansionList = new ArrayList<String>(0);
		protected ReadFilter jsonReadFilter = new DefaultReadFilter();
		protected boolean jsonIncludeACL = false;
		protected boolean jsonIncludeLabels = true;
		protected ObjectLabelRequestParameters jsonLabelParams = null;
		protected AsLocaleRef jsonLocaleRef = null;	
		protected String jsonDateFormat = DEFAULT_DATE_FORMAT;
		protected String jsonTimezone = DEFAULT_TIMEZONE;
		
		public DefaultReadOptions() {
			// Replaces the null field default with the all-inclusive label parameter set, then
			// turns protected labels off on that instance.
			jsonLabelParams = ObjectLabelRequestParameters.getAllInclusiveInstance();
			jsonLabelParams.setProtectedLabels(false);
		}
		
		@Override
		public List<String> getJsonExpansionList() {
			return jsonExpansionList;
		}
		
		@Override
		public ReadFilter getJsonReadFilter() {
			return jsonReadFilter;
		}

		@Override
		public boolean getJsonIncludeACL() {
			return jsonIncludeACL;
		}
		
		@Override
		public boolean getJsonIncludeObjectLabels() {
			return jsonIncludeLabels;
		}
		
		@Override
		public ObjectLabelRequestParameters getJsonObjectLabelRequestParameters() {
			return jsonLabelParams;
		}
		
		@Override
		public AsLocaleRef getJsonLocale() {
			return jsonLocaleRef;
		}

		@Override
		public String getJsonDateFormat() {
			return jsonDateFormat;
		}

		@Override
		public String getJsonTimezone() {
			return jsonTimezone;
		}
		
	}
	
	/**
	 * Adds setters that each return this for chaining. No setter checks its argument, so null can
	 * replace any default, including the read filter.
	 */
	public static class BasicReadOptions extends DefaultReadOptions {
		public BasicReadOptions() { }
		
		public BasicReadOptions setJsonExpansionList(List<String> value) {
			jsonExpansionList = value;
			return this;
		}
		
		public BasicReadOptions setJsonReadFilter(ReadFilter value) {
			jsonReadFilter = value;
			return this;
		}
		
		public BasicReadOptions setJsonIncludeACL(boolean value) {
			jsonIncludeACL = value;
			return this;
		}
		
		public BasicReadOptions setJsonIncludeLabels(boolean value) {
			jsonIncludeLabels = value;
			return this;
		}
		
		public BasicReadOptions setJsonLabelParameters(ObjectLabelRequestParameters value) {
			jsonLabelParams = value;
			return this;
		}
		
		public BasicReadOptions setJsonLocaleRef(AsLocaleRef value) {
			jsonLocaleRef = value;
			return this;
		}
		
		public BasicReadOptions setJsonDateFormat(String value) {
			jsonDateFormat = value;
			return this;
		}
		
		public BasicReadOptions setJsonTimezone(String value) {
			jsonTimezone = value;
			return this;
		}
	}

	
	/**
	 * Pass-through for writing: every node gets Apply and every leaf value is returned unchanged.
	 */
	public static class DefaultWriteFilter implements WriteFilter {

		@Override
		public WriteKeyState filterWriteNode(KeyPath parentPath, String key) {
			return WriteKeyState.Apply;
		}

		@Override
		public Object filterWriteLeaf(KeyPath parentPath, String key, Object value) {
			return value;
		}	
	}
	
	/**
	 * Defaults are a pass-through write filter, commit on write enabled, all-inclusive label
	 * parameters with protected labels off, DEFAULT_DATE_FORMAT and UTC.
	 */
	public static class DefaultWriteOptions implements WriteOptions {
		protected WriteFilter jsonWriteFilter = new DefaultWriteFilter();
		protected boolean jsonCommitOnWrite = true;
		protected ObjectLabelRequestParameters jsonLabelParams = null;
		protected String jsonDateFormat = DEFAULT_DATE_FORMAT;
		protected String jsonTimezone = DEFAULT_TIMEZONE;
		
		public DefaultWriteOptions() {
			jsonLabelParams = ObjectLabelRequestParameters.getAllInclusiveInstance();
			jsonLabelParams.setProtectedLabels(false);
		}

		@Override
		public WriteFilter getJsonWriteFilter() {
			return jsonWriteFilter;
		}

		@Override
		public boolean getJsonCommitOnWrite() {
			return jsonCommitOnWrite;
		}
		
		@Override
		public ObjectLabelRequestParameters getJsonObjectLabelRequestParameters() {
			return jsonLabelParams;
		}
		
		@Override
		public String getJsonDateFormat() {
			return jsonDateFormat;
		}

		@Override
		public String getJsonTimezone() {
			return jsonTimezone;
		}
	}
	
	/**
	 * Chainable setters over the protected DefaultWriteOptions fields. Each returns this and
	 * stores its argument unchecked.
	 */
	public static class BasicWriteOptions extends DefaultWriteOptions {
		public BasicWriteOptions() { }
		
		public BasicWriteOptions setJsonWriteFilter(WriteFilter value) {
			jsonWriteFilter = value;
			return this;
		}
		
		public BasicWriteOptions setJsonCommitOnWrite(boolean value) {
			jsonCommitOnWrite = value;
			return this;
		}
		
		public BasicWriteOptions setJsonLabelParameters(ObjectLabelRequestParameters value) {
			jsonLabelParams = value;
			return this;
		}
		
		public BasicWriteOptions setJsonDateFormat(String value) {
			jsonDateFormat = value;
			return this;
		}
		
		public BasicWriteOptions setJsonTimezone(String value) {
			jsonTimezone = value;
			return this;
		}
	}

}
