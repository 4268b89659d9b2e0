/*
 * Adapts a small JSON option set (Options, a key/value Filter and the chainable BaseOptions) to
 * the ReadOptions and ReadFilter types of JsonTransformations. convertToReadOptions copies the
 * four Options settings into a BasicReadOptions and uses convertToReadFilter to wrap the Filter in
 * a FilterWrapper. convertToFilter goes the other way through ReadFilterWrapper. An object that
 * already implements the target interface is returned unchanged, and convertToJSONObject passes
 * the options straight to the ManagedObject.
 */
package com.garderen.as.client.api.json;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Provides several contants that are used for reading and writing data in the JSON
 * format. 
 */
public class JSONPropertyMap {

	public interface Options extends Serializable { 
		List<String> getJSONExpansionList();
		Filter getJSONFilter();
		boolean getJSONIncludeObjectLabels();
		AsLocaleRef getJSONLocale();		
	}
	
	/**
	 * Only the leaf hook is overridden, so filterReadNode is inherited and reports every node as
	 * Included. A wrapped Filter can change leaf values but cannot exclude a branch.
	 */
	private static final class FilterWrapper extends JsonTransformations.DefaultReadFilter {
		private Filter wrappedFilter = null;
		
		protected FilterWrapper(Filter wrappedFilter) {
			super();
			this.wrappedFilter = wrappedFilter;
		}
		
		@Override
		public Object filterReadLeaf(JsonTransformations.KeyPath parentPath, String key, Object value) {
			// With no wrapped filter, the inherited default returns the value unchanged. Otherwise
			// the parent path is dropped, because Filter sees only the key and value.
			return (wrappedFilter == null ? super.filterReadLeaf(parentPath, key, value) : wrappedFilter.filter(key, value));
		}
	}
	
	private static final class ReadFilterWrapper implements Filter {
		private JsonTransformations.ReadFilter wrappedFilter = null;
		
		protected ReadFilterWrapper(JsonTransformations.ReadFilter wrappedFilter) {
			super();
			this.wrappedFilter = wrappedFilter;
		}
		
		@Override
		public Object filter(String key, Object value) {
			// Filter supplies no parent path, so a ReadFilter reached through this wrapper gets
			// null as the parent path for every leaf.
			return (wrappedFilter == null ? value : wrappedFilter.filterReadLeaf(null, key, value));
		}
	}
	
	/**
	 * Defaults are an empty expansion list, no filter, labels included and no locale. Each setter
	 * returns this, so calls chain, as in new BaseOptions().setIncludeLabels(false).setFilter(f).
	 */
	public static class BaseOptions implements Options {
		private List<String> expansionList = new ArrayList<String>(0);
		private Filter filter = null;
		private boolean includeLabels = true;
		private AsLocaleRef localeRef = null;
		
		public BaseOptions() { }
		
		@Override
		public List<String> getJSONExpansionList() {
			return expansionList;
		}
		
		@Override
		public Filter getJSONFilter() {
			return filter;
		}

		@Override
		public boolean getJSONIncludeObjectLabels() {
			return includeLabels;
		}
		
		@Override
		public AsLocaleRef getJSONLocale() {
			return localeRef;
		}
		
		public BaseOptions setExpansionList(List<String> value) {
			expansionList = value;
			return this;
		}
		
		public BaseOptions setFilter(Filter value) {
			filter = value;
			return this;
		}
		
		public BaseOptions setIncludeLabels(boolean value) {
			includeLabels = value;
			return this;
		}
		
		public BaseOptions setLocaleRef(AsLocaleRef value) {
			localeRef = value;
			return this;
		}
	}


	public static JSONObject convertToJSONObject(ManagedObject mo, Options options)
			throws ApplicationException, AuthorizationException, ValidationException {
		return (mo == null ? new JSONObject() : mo.getJSON(options));
	}
	
	public static JsonTransformations.ReadOptions convertToReadOptions(Options options) {
		if (options == null) {
			return null;
		} else if (JsonTransformations.ReadOptions.class.isInstance(options)) {
			return (JsonTransformations.ReadOptions) options;
		} else {
			// Settings that Options lacks, such as ACL inclusion, label request parameters, date
			// format and timezone, keep the DefaultReadOptions defaults. A null Options filter
			// replaces the default pass-through read filter with null.
			JsonTransformations.BasicReadOptions value = 
					new JsonTransformations.BasicReadOptions();
			value.setJsonExpansionList(options.getJSONExpansionList());
			value.setJsonReadFilter(convertToReadFilter(options.getJSONFilter()));
			value.setJsonIncludeLabels(options.getJSONIncludeObjectLabels());
			value.setJsonLocaleRef(options.getJSONLocale());
			return value;
		}
	}
	
	public static JsonTransformations.ReadFilter convertToReadFilter(Filter filter) {
		// isInstance is false for null, so a null filter reaches the else branch and maps to null.
		// FilterWrapper is not a Filter, so converting it back with convertToFilter wraps it again
		// in a ReadFilterWrapper.
		if (JsonTransformations.ReadFilter.class.isInstance(filter)) {
			return (JsonTransformations.ReadFilter) filter;
		} else {
			return (filter == null ? null : new FilterWrapper(filter));
		}
	}
	
	public static Filter convertToFilter(JsonTransformations.ReadFilter filter) {
		if (Filter.class.isInstance(filter)) {
			return (Filter) filter;
		} else {
			return (filter == null ? null : new ReadFilterWrapper(filter));
		}
	}

	private JSONPropertyMap() { }

	public interface Filter extends Serializable {
		
		Object filter(String key, Object value);
	}

	/**
	 * Denotes the parent element containing the user-defined elements for an object.
	 */
	public static final String USER_DATA = "userData";

	/**
	 * Denotes the key within an array of objects that may refer to a managed object, and contains a reference the
	 * managed object.
	 */
	public static final String MANAGED_REFERENCES = "managedReferences";

}
