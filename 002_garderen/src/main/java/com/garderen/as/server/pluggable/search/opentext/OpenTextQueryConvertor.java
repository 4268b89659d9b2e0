/*
 * Turns search filters into clauses in the OpenText query syntax, plus a sort suffix. Each public
 * convertToQueryStub overload takes the mapped field name, the values and the specifier from its
 * filter. It passes them to a converter for that data type, which picks a clause builder by
 * specifier. The builders wrap each value as ([QLREGION field] ...) and join several values with
 * OR or AND, using escapeString and encode inherited from OpenTextQuery. When encode throws a
 * ValidationException, the builder that called it logs a warning and returns an empty string
 * instead of propagating the error.
 */
package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.as.client.common.AttributeFilter;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.NumericFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class OpenTextQueryConvertor extends OpenTextQuery implements ISearchQueryConvertor
{

  private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextQueryConvertor.class);

  private ObjectType objectType = null;
  
  private SearchTypeEnum filterSetType = null;
  
  public OpenTextQueryConvertor(OpenTextProperties openTextProperties)
  {
    super(openTextProperties);
  }


  public void initialize(ObjectType objectType, SearchTypeEnum filterSetType)
  {
    this.objectType = objectType;
    this.filterSetType = filterSetType;
  }

  public String convertToQueryStub(SearchOperator op)
  {
    // The operator's toString form is used unchanged as its query text.
    return op.toString();
  }

  public String convertToQueryStub(StringFilter filter)
  {
    return convertStringFilter(filter.getMappedName(), (Object[])filter.getValues(), filter.getSpecifier());
  }

  public String convertToQueryStub(NumericFilter filter)
  {
    return convertNumericFilter(filter.getMappedName(), (Object[])filter.getValues(), filter.getSpecifier());
  }

  public String convertToQueryStub(ObjectIdFilter filter)
  {
      // Object ids go through the unvalidated match path, so each value is encoded and quoted but
      // not escaped, and no * check is made.
      return  getMatchSpecifier(filter.getMappedName(), (String[])filter.getValues(), " OR ", false);
  }

  public String convertToQueryStub(DateFilter filter)
  {
    // The primitive long values are boxed into a Long array because convertDateFilter takes
    // Object[].
    long[] values = filter.getValues();
    int len = filter.getValues().length;
    Long[] vals = new Long[len];
    for (int i = 0; i < len; i++)
    {
      vals[i] = new Long(values[i]);
    }
    return convertDateFilter(filter.getMappedName(), vals, filter.getSpecifier());
  }

  public String convertToQueryStub(SortFilter filter)
  {
    return getSortText(filter.getDataType(), filter.getDescending(), filter
        .getMappedName());
  }
  
  private String getSortText(DataType dataType, boolean descending, String sortField)
  {

    String sortType = descending ? "descending" : "ascending";

    // The result is a request-parameter suffix; for example, descending set to true gives
    // &sortByRegion= followed by the escaped field name, then &sortDirection=descending.
    return  "&sortByRegion=" + escapeString(sortField) + "&sortDirection=" +
    sortType;

  }
  
  /**
   * The specifier is compared against NumericFilter.QueryOp constants: EQUAL matches any of the
   * values, RANGE takes the first two values as bounds, GT uses the first value, and any other
   * specifier falls through to a less-than clause.
   */
  protected String convertDateFilter(String fieldName, Object[] values,
      AttributeFilter.SearchQuerySpecifier querySpec)
  {

    if (NumericFilter.QueryOp.EQUAL.equals(querySpec))
    {
      return  getMatchSpecifier(fieldName, values, " OR ", false);
    }
    else if (NumericFilter.QueryOp.RANGE.equals(querySpec))
    {
      return  getRangeSpecifier(fieldName, values);
    }
    else if (NumericFilter.QueryOp.GT.equals(querySpec))
    {
      return  getNumericOpSpecifier(fieldName, values, " > ");
    }
    else
    {
      return  getNumericOpSpecifier(fieldName, values, " < ");
    }

  }

  /**
   * Same choice as for dates, except that LT is tested on its own and any unlisted specifier
   * produces a not-equal (!=) clause on the first value.
   */
  protected String convertNumericFilter(String fieldName, Object[] values,
      AttributeFilter.SearchQuerySpecifier querySpec)
  {

    if (NumericFilter.QueryOp.EQUAL.equals(querySpec))
    {
      return  getMatchSpecifier(fieldName, values, " OR ", false);
    }
    else if (NumericFilter.QueryOp.RANGE.equals(querySpec))
    {
      return  getRangeSpecifier(fieldName, values);
    }
    else if (NumericFilter.QueryOp.GT.equals(querySpec))
    {
      return  getNumericOpSpecifier(fieldName, values, " > ");
    }
    else if (NumericFilter.QueryOp.LT.equals(querySpec))
    {
      return  getNumericOpSpecifier(fieldName, values, " < ");
    }
    else
    {
      return  getNumericOpSpecifier(fieldName, values, " != ");
    }

  }

  /**
   * The two concept matches stem each value and join with OR (any) or AND (all). RANGE and
   * WILDCARD have their own builders. COMPLETE_MATCH, both phrase specifiers and any unlisted
   * specifier all produce the same quoted, validated OR match.
   */
  protected String convertStringFilter(String fieldName, Object[] values,
      AttributeFilter.SearchQuerySpecifier querySpec)
  {

    if (StringFilter.QueryOp.CONCEPT_MATCH_ANY.equals(querySpec))
    {
      return  getConceptMatchSpecifier(fieldName, values, " OR ");
    }

    else if (StringFilter.QueryOp.CONCEPT_MATCH_ALL.equals(querySpec))
    {
      return  getConceptMatchSpecifier(fieldName, values, " AND ");
    }

    else if (StringFilter.QueryOp.COMPLETE_MATCH.equals(querySpec))
    {
      return  getMatchSpecifier(fieldName, values, " OR ", true);
    }

    else if ( StringFilter.QueryOp.EXACT_MATCH_PHRASE.equals(querySpec) || 
    	StringFilter.QueryOp.CONCEPT_MATCH_PHRASE.equals(querySpec) )
    {
      return  getMatchSpecifier(fieldName, values, " OR ", true);
    }

    else if (StringFilter.QueryOp.RANGE.equals(querySpec))
    {
      return  getRangeSpecifier(fieldName, values);
    }

    else if (StringFilter.QueryOp.WILDCARD.equals(querySpec))
    {
      return  getWildCardSpecifier(fieldName, values, " OR ");
    }
    else
    {
      return  getMatchSpecifier(fieldName, values, " OR ", true);
    }

  }

  /**
   * Emits one group per value, joined by operator, and adds outer parentheses only for two or more
   * values; an empty array gives an empty string. For example, field f with values a and b and
   * validate set gives (([QLREGION F] "A") OR ([QLREGION F] "B")), where F, A and B are the
   * processed forms.
   */
  private String getMatchSpecifier(String field, Object[] values, String operator, boolean validate)
  {

    try
    {

      StringBuilder query = new StringBuilder();
      int termsCount = values.length;
      for (int i = 0; i < termsCount; ++i)
      {
        query.append("(");

        //field part
        query.append("[QLREGION ");
        query.append(escapeString(field));
        query.append("] ");

        //value part
        if (validate)
        {

          // values are encoded and escaped
          if (((String)values[i]).indexOf("*") == -1)
          {
            // If there was no "*" then we must wrap the value with quotes.
            query.append("\"");
            // The value is encoded first and the encoded text then escaped; in this branch each
            // value must be a String, since it is cast before the * test.
            query.append(escapeString(encode(values[i])));
            query.append("\"");
          }
          else
          {
            // there is asterisk so should not add this string literal marker
            query.append(escapeString(encode(values[i])));
          }
        }
        else
        {

          query.append("\"");
          // Without validate, values are encoded but not escaped, so boxed Longs from date and
          // numeric filters reach encode directly.
          query.append(encode(values[i]));
          query.append("\"");

        }

        query.append(")");
        if (i != (termsCount - 1))
        {
          query.append(operator);
        }
      }

      if (termsCount > 1)
      {

        return  "(" + query.toString() + ")";

      }
      else
      {

        return  query.toString();

      }

    }
    catch (ValidationException vde)
    {
      // A ValidationException drops the whole clause: message 23 is logged as a warning with the
      // field name, and an empty string is returned.
      MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[]
      { field });
      log.warn(mo, vde);

      return  "";
    }

  }

  /**
   * Builds the same groups as getMatchSpecifier, but escapes values without encoding them and has
   * no ValidationException handling; each value must be a String. For example, run gives
   * ([QLREGION F] QLSTEM "run").
   */
  private String getConceptMatchSpecifier(String field, Object[] values, String operator)
  {

    StringBuilder query = new StringBuilder();
    int termsCount = values.length;
    for (int i = 0; i < termsCount; ++i)
    {
      query.append("(");

      //field part
      query.append("[QLREGION ");
      query.append(escapeString(field));
      query.append("] ");

      if (((String)values[i]).indexOf("*") == -1)
      {
        // If there was no "*" then add the QLSTEM keyword.
        query.append("QLSTEM ");
        query.append("\"");
        query.append(escapeString((String)values[i]));
        query.append("\"");
      }
      else
      {
        // There is an asterisk: the value is appended without QLSTEM and quotes
        query.append(escapeString((String)values[i]));
      }
    

      query.append(")");
      if (i != (termsCount - 1))
      {
        query.append(operator);
      }
    }

    if (termsCount > 1)
    {

      return  "(" + query.toString() + ")";

    }
    else
    {

      return  query.toString();

    }

  }

  /**
   * Null values are skipped, and the operator is written only once the builder already holds text,
   * so skipped nulls leave no dangling operator.
   */
  private String getWildCardSpecifier(String field, Object[] values, String operator)
  {

    // A single leading or trailing "*" becomes left or right truncation,
    // anything else is passed as a regular expression

    String regexPattern = "";
    int startPos = 0;
    int endPos = 0;
    int len = 0;
    String val = "";

    int termsCount = values.length;

    StringBuilder query = new StringBuilder();
    for (int i = 0; i < termsCount; ++i)
    {

      if (values[i] != null)
      {

        val = values[i].toString();

        startPos = val.indexOf("*");
        endPos = val.lastIndexOf("*");
        len = val.length();

        // Exactly one *, at position 0, means left truncation; for example, *son becomes
        // QLLEFT-TRUNCATION "son", and a lone * also lands here with an empty value.
        if ((startPos == 0) && (endPos == 0))
        {
          regexPattern = "  QLLEFT-TRUNCATION  ";
          val = val.substring(1, len);
        }
        else if ((startPos == (len - 1)) && (endPos == (len - 1)))
        {
          // Exactly one *, at the end, means right truncation; for example, john* becomes
          // QLRIGHT-TRUNCATION "john".
          regexPattern = " QLRIGHT-TRUNCATION ";
          val = val.substring(0, (len - 1));
        }
        else
        {

          // Anything else, such as a*b*c, a*b or abc, is passed whole as QLREGEX.
          regexPattern = " QLREGEX ";

        }

        if (query.length() > 0)
        {
          query.append(operator);
        }
        query.append("([QLREGION  ");
        query.append(escapeString(field));
        query.append("]");

        query.append(regexPattern);
        query.append("\"");
        query.append(escapeString(val));
        query.append("\")");
      }

    }

    // Whether the outer parentheses are added depends on the count of input values including
    // nulls, not on how many groups were written.
    if (termsCount > 1)
    {

      return  "(" + query.toString() + ")";

    }
    else
    {

      return  query.toString();

    }

  }

  private String getRangeSpecifier(String field, Object[] values)
  {
    // Builds ([QLREGION field] QLRANGE "low~high")

    try
    {

      StringBuilder query = new StringBuilder(64);
      query.append("(");

      //field part
      query.append("[QLREGION ");
      query.append(escapeString(field));
      query.append("] ");

      //range part
      query.append("QLRANGE ");
      query.append("\"");
      // Only values[0] and values[1] are read, as the low and high bounds, so the array needs at
      // least two entries; each bound is encoded and then escaped.
      query.append(escapeString(encode(values[0])));
      query.append("~");
      query.append(escapeString(encode(values[1])));
      query.append("\"");

      query.append(")");

      return  query.toString();
    }
    catch (ValidationException vde)
    {
      // If either bound fails encoding, the range clause is dropped and message 23 is logged with
      // the field name.
      MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[]
      { field });
      log.warn(mo, vde);

      return  "";
    }
  }

  /**
   * Builds ([QLREGION F]  op "v") from values[0] only; further values are ignored and the encoded
   * value is not escaped. The double space arises because the field part ends with a space and
   * each operator starts with one.
   */
  private String getNumericOpSpecifier(String field, Object[] values, String operator)
  {
    try
    {
      StringBuilder query = new StringBuilder(32);
      query.append("(");

      //field part
      query.append("[QLREGION ");
      query.append(escapeString(field));
      query.append("] ");

      query.append(operator);

      query.append("\"");
      query.append(encode(values[0]));
      query.append("\"");

      query.append(")");

      return  query.toString();
    }
    catch (ValidationException vde)
    {
      MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[]
      { field });
      log.warn(mo, vde);

      return  "";
    }

  }

  /**
   * Joins the non-null tokens with the given separator.
   * 
   * @param tokens the values to join
   * @param separator the text placed between tokens
   * @return String
   */
  protected String getCsvs(Object[] tokens, String separator)
  {
    StringBuffer sBuf = new StringBuffer();
    if (tokens != null)
    {
      for (int i = 0; i < tokens.length; i++)
      {
        if (tokens[i] != null)
        {
          // The separator is added only before a token that follows earlier text, so nulls never
          // produce stray separators; for example, {null, a, null, b} with "," gives a,b.
          if (sBuf.length() != 0)
          {
            sBuf.append(separator);
          }
          sBuf.append(tokens[i]);
        }
      }
    }

    return  sBuf.toString();

  }

  public String getData()
  {

    return  "";
  }


}
