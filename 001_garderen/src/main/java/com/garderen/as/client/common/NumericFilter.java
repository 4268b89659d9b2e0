/*
 * A search filter on one numeric attribute holds an array of operand values and a QueryOp
 * specifier. Each builder method sets both together and returns this, so calls can be chained.
 * QueryOp is a fixed set of operator constants keyed by name, and deserialization resolves each
 * back to its shared instance.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class NumericFilter extends AttributeFilter {
	private Number[] values = null;

	public NumericFilter(String attrname) {
		super(attrname);
	}

	public NumericFilter(SearchMgmtAttr attr) {
		super(attr.toString());
	}

	public NumericFilter(String attrname, QueryOp specifier, Number[] valNumbers) {
		super(attrname);
		this.values = valNumbers;
		setSpecifier(specifier);
	}

	public Number[] getValues() {
		// A filter built without values reports an empty array instead of null.
		return this.values == null ? new Number[0] : this.values;
	}

	public NumericFilter equalsAny(Number[] values) {
		this.values = values;
		setSpecifier(QueryOp.EQUAL);
		return this;
	}

	public NumericFilter notEqualTo(Number value) {
		this.values = new Number[] { value };
		setSpecifier(QueryOp.NOTEQUAL);
		return this;
	}

	public NumericFilter notEqualTo(Number[] values) {
		this.values = values;
		setSpecifier(QueryOp.NOTEQUAL);
		return this;
	}

	public NumericFilter compare(Number value, boolean greaterThan) {
		this.values = new Number[] { value };
		setSpecifier(greaterThan ? QueryOp.GT : QueryOp.LT);
		return this;
	}

	public NumericFilter valueInRange(Number from, Number to) {
		// Stores the bounds in order, index 0 as the lower and index 1 as the upper bound.
		this.values = new Number[] { from, to };
		setSpecifier(QueryOp.RANGE);
		return this;
	}

	@Override
	public void mapAttributes(ISearchAttributeMapper mapper) throws ApplicationException, ValidationException {
		// Passes the filter to the mapper and to the convertor, which read its attribute, values
		// and specifier.
		mapper.mapFields(this);
	}

	@Override
	public String getQuery(ISearchQueryConvertor convertor) {
		return convertor.convertToQueryStub(this);
	}

	@Override
	public Object clone() {
		return super.clone();
	}

	public static class QueryOp extends AttributeFilter.SearchQuerySpecifier {
		public static final int EQUAL_TYPE = 0;

		public static final SearchQuerySpecifier EQUAL = new QueryOp(0, "EQUAL");

		public static final int GT_TYPE = 1;

		public static final SearchQuerySpecifier GT = new QueryOp(1, "GREATER");

		public static final int LT_TYPE = 2;

		public static final SearchQuerySpecifier LT = new QueryOp(2, "LESS");

		public static final int NOTEQUAL_TYPE = 3;

		public static final SearchQuerySpecifier NOTEQUAL = new QueryOp(3, "NOTEQUAL");

		public static final int RANGE_TYPE = 4;

		public static final SearchQuerySpecifier RANGE = new QueryOp(4, "NRANGE");

		/**
		 * Declared after the constants so init() runs once all five are set; placed above them, it
		 * would store nulls.
		 */
		private static Map<String, AttributeFilter.SearchQuerySpecifier> _memberTable = init();

		private QueryOp(int type, String value) {
			super(type, value);
		}

		public static Enumeration<AttributeFilter.SearchQuerySpecifier> enumerate() {
			return Collections.enumeration(_memberTable.values());
		}

		private static Map<String, AttributeFilter.SearchQuerySpecifier> init() {
			Map<String, AttributeFilter.SearchQuerySpecifier> members = new HashMap<String, SearchQuerySpecifier>(5);
			members.put("EQUAL", EQUAL);
			members.put("GREATER", GT);
			members.put("LESS", LT);
			members.put("NOTEQUAL", NOTEQUAL);
			members.put("NRANGE", RANGE);
			return members;
		}

		/**
		 * Accepts the stored names, such as "GREATER" for GT, not the constant names. A null or
		 * unknown string throws IllegalArgumentException.
		 */
		public static QueryOp valueOf(String string) {
			AttributeFilter.SearchQuerySpecifier obj = null;
			if (string != null) {
				obj = _memberTable.get(string);
			}
			if (obj == null) {
				String err = "'" + string + "' is not a valid NumericQuerySpecifier";
				throw new IllegalArgumentException(err);
			}
			return (QueryOp) obj;
		}

		@Override
		Object readResolve() throws ObjectStreamException {
			// Looks the table up by toString(), so a deserialized operator comes back as the
			// matching shared constant, which keeps identity comparison working.
			return _memberTable.get(toString());
		}
	}
}
