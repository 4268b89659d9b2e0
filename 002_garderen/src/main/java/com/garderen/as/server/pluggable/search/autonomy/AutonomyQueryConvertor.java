/*
 * Turns search filters into query text for the Autonomy backend. String, numeric, object-id and
 * date filters all go through convertFilter, which builds either a parenthesized list of per-value
 * restrictions or a specifier{values}:field form. Sort filters go to the inherited getSortText,
 * and operators become their own string form. initialize stores an object type and a filter set
 * type on the instance.
 */
package com.garderen.as.server.pluggable.search.autonomy;

import com.garderen.as.client.common.AttributeFilter;
import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.NumericFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class AutonomyQueryConvertor extends AutonomyQuery implements ISearchQueryConvertor {
	private static final ContextLogger log = LoggingManager.getContextLogger(AutonomyQueryConvertor.class);

	private ObjectType objectType = null;

	private SearchTypeEnum filterSetType = null;

	public AutonomyQueryConvertor(AutonomyProperties properties) {
		super(properties);
	}

	public void initialize(ObjectType objectType,
			SearchTypeEnum filterSetType) {
		this.objectType = objectType;
		this.filterSetType = filterSetType;
	}

	public String convertToQueryStub(SearchOperator op) {
	    return op.toString();
	}

	public String convertToQueryStub(StringFilter filter) {
	    return convertFilter(filter.getMappedName(), filter.getValues(), filter.getSpecifier());
	}

	public String convertToQueryStub(NumericFilter filter) {
	    return convertFilter(filter.getMappedName(), filter.getValues(), filter.getSpecifier());
	}

	public String convertToQueryStub(ObjectIdFilter filter) {
	    return convertFilter(filter.getMappedName(), filter.getValues(), filter.getSpecifier());
	}

	/**
	 * Boxes the primitive long[] into a Long[] so that dates can share the Object[]-based
	 * convertFilter with the other filter types; each value keeps its raw long form, so {0L, 5L}
	 * renders as 0,5.
	 */
	public String convertToQueryStub(DateFilter filter) {
        long[] values = filter.getValues();
        int len = filter.getValues().length;
        Long[] vals = new Long[len];
        for (int i = 0; i < len; i++)  {
            vals[i] = new Long(values[i]);
        }
        return convertFilter(filter.getMappedName(), vals, filter.getSpecifier());
	}

	public String convertToQueryStub(SortFilter filter) {
	    return getSortText(filter.getDataType(), filter.getDescending(), filter.getMappedName(), false);
	}

	/**
	 * For the COMPLETE_MATCH and CONCEPT_MATCH restriction specifiers the result is the per-value
	 * restrictions in parentheses. For any other specifier it is the specifier's toString, then
	 * the non-null values comma-joined in braces, then ":" and the field, so values {a, b} on
	 * field title give SPEC{a,b}:title.
	 */
	protected String convertFilter(String fieldName, Object[] values, AttributeFilter.SearchQuerySpecifier querySpec) {

		if (log.isDebugEnabled()) {
			log.debug("Converting Filter: Field Name = " + fieldName +
							"\nQuerySpecifier = " + querySpec);

		}

		StringBuffer query = new StringBuffer(64);


		// check if the query specifier is the field specifier type
		if(isFieldSpecifier(querySpec)) {
			// if it is, construct the field query
			query.append("(").append(getFieldRestrictions(values, querySpec, fieldName)).append(")");
		} else {
			// else, construct the normal query
			query.append(querySpec).append("{").append(getCsvs(values, ",")).append("}:").append(fieldName);
		}
		return query.toString();
	}

    private boolean isFieldSpecifier(AttributeFilter.SearchQuerySpecifier specifier) {
		return StringFilter.QueryOp.COMPLETE_MATCH_RESTRICTION.equals(specifier) ||
               StringFilter.QueryOp.CONCEPT_MATCH_ALL_RESTRICTION.equals(specifier) ||
               StringFilter.QueryOp.CONCEPT_MATCH_ANY_RESTRICTION.equals(specifier);
	}


	protected String getFieldRestrictions(Object[] values, AttributeFilter.SearchQuerySpecifier fieldSpecifier, String fieldName) {

	    StringBuffer query = new StringBuffer();
	    // Only CONCEPT_MATCH_ALL_RESTRICTION joins with AND, while COMPLETE_MATCH and
	    // CONCEPT_MATCH_ANY both join with OR; values {a, b} on title become a:title, the
	    // operator's string form between spaces, then b:title.
	    SearchOperator operator = fieldSpecifier.equals(StringFilter.QueryOp.CONCEPT_MATCH_ALL_RESTRICTION) ? SearchOperator.AND : SearchOperator.OR;
	    for (int i=0; i<values.length; i++)	{
	        query.append(values[i]).append(":").append(fieldName);
	        // The operator goes only between values. With no values the loop adds nothing, and
	        // convertFilter then yields "()".
	        if(i < values.length - 1) {
	            query.append(" ").append(operator.toString()).append(" ");
	        }
	    }
		return query.toString();
	}

	// Joins the non-null tokens with the given separator, without quoting them.
	protected String getCsvs(Object[] tokens, String separator)	{
		StringBuffer sBuf = new StringBuffer();
		// A null array, or one that holds only nulls, gives an empty string, so the braces built
		// in convertFilter come out empty.
		if (tokens != null) {
			for (int i = 0; i < tokens.length; i++) {
				if (tokens[i] != null) {
					// Testing the buffer length rather than the index keeps a leading separator
					// out when the first tokens are null.
					if(sBuf.length() != 0) {
						sBuf.append(separator);
					}
					sBuf.append(tokens[i]);
				}
			}
		}
		return sBuf.toString();
	}


    /**
     * Returns an empty string on every call.
     */
    public String getData() {
        return "";
    }

}
