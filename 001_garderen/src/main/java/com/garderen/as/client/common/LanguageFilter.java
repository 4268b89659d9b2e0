/*
 * Filters search results on the vcmSys-locale attribute. It supports three operators: matching any
 * of a set of locales, excluding a set, or matching items with no locale. QueryOp is a fixed set
 * of operator constants registered in a string-keyed table, which valueOf and deserialization both
 * resolve against. The builder methods set the locale array and the operator together and return
 * this, so calls can be chained. Query text and attribute mapping are handed off to the convertor
 * and the mapper.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class LanguageFilter extends AttributeFilter {

   public static class QueryOp extends AttributeFilter.SearchQuerySpecifier {
      public static final int EQUAL_TYPE = 0;
      public static final SearchQuerySpecifier EQUAL = new QueryOp(0, "MATCH");
      public static final int NO_LOCALE_TYPE = 1;
      public static final SearchQuerySpecifier NO_LOCALE = new QueryOp(1, "NO_LOCALE");
      public static final int NOTEQUAL_TYPE = 2;
      public static final SearchQuerySpecifier NOTEQUAL = new QueryOp(2, "NOTEQUAL");

      private static Map<String, SearchQuerySpecifier> _memberTable;
      static {
         _memberTable = init();
      }

      private QueryOp(int type, String value) {
         super(type, value);
      }

      public static Enumeration<SearchQuerySpecifier> enumerate() {
         return Collections.enumeration(_memberTable.values());
      }

      private static Map<String, SearchQuerySpecifier> init() {
         Map<String, SearchQuerySpecifier> members = new HashMap<String, SearchQuerySpecifier>(3);
         members.put("MATCH", EQUAL);
         members.put("NO_LOCALE", NO_LOCALE);
         members.put("NOTEQUAL", NOTEQUAL);

         return members;
      }

      /**
       * Lookup uses the value string, not the field name: "MATCH" returns EQUAL, while "EQUAL",
       * null or any unknown string throws IllegalArgumentException.
       */
      public static QueryOp valueOf(String string) {
         SearchQuerySpecifier obj = null;
         if (string != null) {
            obj = _memberTable.get(string);
         }
         if (obj == null) {
            String err = "'" + string + "' is not a valid LanguageFilterSpecifier";
            throw new IllegalArgumentException(err);
         }
         return (QueryOp)obj;
      }

      @Override
      Object readResolve()
         throws ObjectStreamException {
         // Swaps a deserialised copy for the registered instance with the same string form, so
         // identity comparisons against EQUAL, NOTEQUAL and NO_LOCALE still hold.
         return _memberTable.get(toString());
      }
   }

   /**
    * Stays null until a constructor with values or a builder method sets it.
    */
   AsLocaleRef[] localeRefs = null;

   public LanguageFilter() {
      super("vcmSys-locale");
   }

   public LanguageFilter(QueryOp specifier, AsLocaleRef[] values) {
      super("vcmSys-locale");
      // A null argument is stored as an empty array, so this constructor never leaves the field
      // null.
      localeRefs = values == null ? new AsLocaleRef[0] : values;
      setSpecifier(specifier);
   }

   public AsLocaleRef[] getValues() {
      // A null field yields a new empty array, and otherwise the stored array itself is returned.
      return localeRefs == null ? new AsLocaleRef[0] : localeRefs;
   }

   @Override
   public void mapAttributes(ISearchAttributeMapper mapper) throws ApplicationException, ValidationException {
      mapper.mapFields(this);
   }

   @Override
   public String getQuery(ISearchQueryConvertor convertor) {
      return convertor.convertToQueryStub(this);
   }

   public LanguageFilter equalsAny(AsLocaleRef[] values) {
      // The array is stored as given, null included, and getValues masks null as empty.
      localeRefs = values;
      setSpecifier(QueryOp.EQUAL);
      return this;
   }

   public LanguageFilter equalsAny(String[] values) {
      // A null array keeps any locales already set, but the operator still switches to EQUAL.
      if (values != null) {
         final AsLocaleRef[] refVals = new AsLocaleRef[values.length];
         for (int i = 0; i < values.length; i++) {
            // Each string is wrapped in a new AsLocaleRef in the same position.
            refVals[i] = new AsLocaleRef(values[i]);
         }
         localeRefs = refVals;
      }

      setSpecifier(QueryOp.EQUAL);
      return this;
   }

   /**
    * Sets the Query Operator to "NOT EQUAL TO" and the Search data to the provided locale references.
    * @param values - an Array of AsLocaleRefs
    * @return - This LanguageFilter with those attributes set.
    */
   public LanguageFilter notEqualTo(AsLocaleRef[] values) {
      localeRefs = values;
      setSpecifier(QueryOp.NOTEQUAL);
      return this;

   }

   /**
    * Sets the Query Operator to "NOT EQUAL TO" and the Search data to the provided String[].
    * @param values - an Array of Strings
    * @return - This LanguageFilter with those attributes set.
    */
   public LanguageFilter notEqualTo(String[] values) {
      // As with equalsAny, a null array keeps the existing locales while the operator still
      // changes.
      if (values != null) {
         final AsLocaleRef[] refVals = new AsLocaleRef[values.length];
         for (int i = 0; i < values.length; i++) {
            refVals[i] = new AsLocaleRef(values[i]);
         }
         localeRefs = refVals;
      }

      setSpecifier(QueryOp.NOTEQUAL);
      return this;
   }

   public LanguageFilter equalsNoLocale() {
      // Only the operator changes, and any previously set locales stay in the field.
      setSpecifier(QueryOp.NO_LOCALE);
      return this;
   }

   /**
    * Clone the object
    * 
    * @return clone of this object
    */
   @Override
   public Object clone() {
      return super.clone();
   }

}
