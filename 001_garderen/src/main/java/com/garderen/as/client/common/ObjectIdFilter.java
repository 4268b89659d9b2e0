/*
 * Builds a search filter that matches an object-id attribute against a set of GUIDs, either as
 * equal to any of them or as not equal. The fluent setters store the values and the operator and
 * return the same filter, so calls can be chained. mapAttributes and getQuery hand the filter to
 * the pluggable mapper and convertor, which read the values and operator back. QueryOp is a fixed
 * set of two operators, looked up by their string value through a shared table.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.util.GUID;

import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

  public class ObjectIdFilter
    extends AttributeFilter
  {
    /**
     * Stays null after the one-argument constructors until a setter runs; getValues hides this by
     * returning an empty array.
     */
    GUID[] guids = null;

    public ObjectIdFilter(String attrname)
    {
      super(attrname);
    }

    public ObjectIdFilter(SearchMgmtAttr attr)
    {
      super(attr.toString());
    }

    public ObjectIdFilter(String attrname, QueryOp specifier, GUID[] values)
    {
      super(attrname);
      // A null array becomes empty, so this constructor never leaves guids null.
      guids = ((values == null) ? new GUID[0] : values);
      setSpecifier(specifier);
    }

    public GUID[] getValues()
    {
      return ((guids == null) ? new GUID[0] : guids);
    }

    public void mapAttributes(ISearchAttributeMapper mapper) throws ApplicationException, ValidationException {
      mapper.mapFields(this);
    }

    public String getQuery(ISearchQueryConvertor convertor)
    {
      return convertor.convertToQueryStub(this);
    }

    public ObjectIdFilter equalsAny(GUID[] values)
    {
      // Stores the caller's array reference as-is, including null.
      guids = values;
      setSpecifier(QueryOp.EQUAL);
      return this;
    }

    public ObjectIdFilter equalsAny(String[] values)
    {
      // With a null array the earlier values are kept, but the operator still changes to EQUAL.
      if (values != null) {
        GUID[] guidVals = new GUID[values.length];
        for (int i = 0; i < values.length; i++) {
          guidVals[i] = new GUID(values[i]);
        }
        guids = guidVals;
      }
      setSpecifier(QueryOp.EQUAL);
      return this;
    }

    public ObjectIdFilter notEqualTo(GUID[] values)
    {
      guids = values;
      setSpecifier(QueryOp.NOTEQUAL);
      return this;
    }

    public ObjectIdFilter notEqualTo(String[] values) {
      // As in equalsAny, a null array keeps the old values while the operator becomes NOTEQUAL.
      if (values != null) {
        GUID[] guidVals = new GUID[values.length];
        for (int i = 0; i < values.length; i++) {
          guidVals[i] = new GUID(values[i]);
        }
        guids = guidVals;
      }
      setSpecifier(QueryOp.NOTEQUAL);
      return this;
    }

    public Object clone() {
      return super.clone();
    }

    public static class QueryOp extends AttributeFilter.SearchQuerySpecifier
    {
      public static final int EQUAL_TYPE = 0;
      /**
       * The numeric type passed here matches EQUAL_TYPE, and the string is the key used in init().
       */
      public static final SearchQuerySpecifier EQUAL = new QueryOp(0, "MATCH");

      public static final int NOTEQUAL_TYPE = 1;
      public static final SearchQuerySpecifier NOTEQUAL = new QueryOp(1, "NOTEQUAL");
      private static Map<String, SearchQuerySpecifier> _memberTable;

      private QueryOp(int type, String value)
      {
        super(type, value);
      }

      public static Enumeration<SearchQuerySpecifier> enumerate() {
        return Collections.enumeration(_memberTable.values());
      }

      private static Map<String, SearchQuerySpecifier> init() {
        Map<String, SearchQuerySpecifier> members = new HashMap(2);
        members.put("MATCH", EQUAL);
        members.put("NOTEQUAL", NOTEQUAL);
        return members;
      }

      public static QueryOp valueOf(String string)
      {
        SearchQuerySpecifier obj = null;
        // A null string skips the lookup and falls through to the exception.
        if (string != null)
          obj = _memberTable.get(string);
        if (obj == null) {
          String err = "'" + string + "' is not a valid ObjectIdQuerySpecifier";
          throw new IllegalArgumentException(err);
        }
        return ((QueryOp)obj);
      }

      // Keeps deserialized specifiers mapped to the shared instances.
      Object readResolve() throws ObjectStreamException
      {
        return _memberTable.get(toString());
      }

      /**
       * This block must stay below the EQUAL and NOTEQUAL declarations, or init() would store
       * nulls in the table.
       */
      static
      {
        _memberTable = init();
      }
    }
  }
