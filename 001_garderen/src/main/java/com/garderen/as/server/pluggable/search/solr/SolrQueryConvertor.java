/*
 * Turns search filter objects into fragments of Solr query syntax. Each public convertToQueryStub
 * overload reads the filter's mapped field name, values and specifier, then picks a private
 * builder that writes field:value clauses: it quotes and escapes terms, groups several terms in
 * parentheses, and adds an "ns_" prefix to certain field names. Builders that call encode catch
 * ValidationException, log warning "23" and return an empty string rather than a partial clause.
 * Suggest and label filters instead return a map of Solr request parameters, and label filters use
 * join queries against the suggest core.
 */
package com.garderen.as.server.pluggable.search.solr;

import com.garderen.as.client.common.AttributeFilter;
import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.LabelDomainFilter;
import com.garderen.as.client.common.LabelFilter;
import com.garderen.as.client.common.LabelSuggestFilter;
import com.garderen.as.client.common.LanguageFilter;
import com.garderen.as.client.common.NumericFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.ObjectLabelDomain;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.SuggestFilter;
import com.garderen.as.client.common.labels.aspects.DomainLabel;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.solr.SolrClient;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.solr.client.solrj.util.ClientUtils;

public class SolrQueryConvertor extends SolrQuery implements ISearchQueryConvertor {
   private static final ContextLogger logger = LoggingManager.getContextLogger(SolrQuery.class);

   /**
    * Both fields are set only by initialize and stay null until it is called.
    */
   private ObjectType objectType = null;
   private SearchTypeEnum filterSetType = null;

   /**
    * The properties go to SolrQuery; getLabelSpecifiers later reads the Solr core back through
    * getProperties().
    */
   public SolrQueryConvertor(SolrProperties props) {
      super(props);
   }

   /**
    * Each call replaces both values set by any earlier call.
    */
   public void initialize(ObjectType objectType, SearchTypeEnum filterSetType) {
      this.objectType = objectType;
      this.filterSetType = filterSetType;
   }

   /**
    * The operator is written as whatever its toString returns.
    */
   public String convertToQueryStub(SearchOperator op) {
      return op.toString();
   }

   public String convertToQueryStub(StringFilter filter) {
      return convertStringFilter(filter.getMappedName(), filter.getValues(), filter.getSpecifier());
   }

   public String convertToQueryStub(NumericFilter filter) {
      return convertNumericFilter(filter.getMappedName(), filter.getValues(), filter.getSpecifier());
   }

   /**
    * EQUAL gives an OR of quoted, encoded ids with no wildcard handling. Every other specifier
    * gives a negated clause that excludes all listed ids.
    */
   public String convertToQueryStub(ObjectIdFilter filter) {
      String queryStub = null;
      if (ObjectIdFilter.QueryOp.EQUAL.equals(filter.getSpecifier())) {
         queryStub = getMatchSpecifier(filter.getMappedName(), filter.getValues(), " OR ", false);
      } else {
         queryStub = getNoMatchSpecifier(filter.getMappedName(), filter.getValues(), false);
      }

      return queryStub;
   }

   /**
    * The filter holds primitive longs, so they are boxed into a Long array to fit the Object[]
    * parameter of convertDateFilter.
    */
   public String convertToQueryStub(DateFilter filter) {
      long[] values = filter.getValues();
      int len = filter.getValues().length;
      Long[] vals = new Long[len];

      for (int i = 0; i < len; ++i) {
         vals[i] = new Long(values[i]);
      }

      return convertDateFilter(filter.getMappedName(), vals, filter.getSpecifier());
   }

   public String convertToQueryStub(SortFilter filter) {
	   return getSortText(filter.getDataType(), filter.getDescending(), filter.getMappedName(), false);
   }

   public String convertToQueryStub(LanguageFilter filter) {
      return getLanguageSpecifier(filter.getMappedName(), filter.getSpecifier(), filter.getValues());
   }

   /**
    * Dispatches on the NumericFilter operators. A specifier matching none of them falls back to
    * the same OR match as EQUAL. A field name starting with "vcmUsr-" is first rewritten by
    * formatKey using the values.
    */
   protected String convertDateFilter(String fieldName, Object[] values, AttributeFilter.SearchQuerySpecifier querySpec) {
      if (fieldName.startsWith("vcmUsr-")) {
         fieldName = formatKey(fieldName, values);
      }

      if (NumericFilter.QueryOp.EQUAL.equals(querySpec)) {
         return getMatchSpecifier(fieldName, values, " OR ", false);
      }

      if (NumericFilter.QueryOp.RANGE.equals(querySpec)) {
         return getRangeSpecifier(fieldName, values);
      }

      if (NumericFilter.QueryOp.GT.equals(querySpec)) {
         return getNumericOpSpecifier(fieldName, values, " > ");
      }

      if (NumericFilter.QueryOp.LT.equals(querySpec)) {
         return getNumericOpSpecifier(fieldName, values, " < ");
      }

      if (NumericFilter.QueryOp.NOTEQUAL.equals(querySpec)) {
         return getNoMatchSpecifier(fieldName, values, false);
      }

      return getMatchSpecifier(fieldName, values, " OR ", false);
   }

   /**
    * Same dispatch as convertDateFilter. Values go unvalidated into getMatchSpecifier, so they are
    * always quoted and never passed through escapeStringValue.
    */
   protected String convertNumericFilter(String fieldName, Object[] values, AttributeFilter.SearchQuerySpecifier querySpec) {
      if (fieldName.startsWith("vcmUsr-")) {
         fieldName = formatKey(fieldName, values);
      }

      if (NumericFilter.QueryOp.EQUAL.equals(querySpec)) {
         return getMatchSpecifier(fieldName, values, " OR ", false);
      }

      if (NumericFilter.QueryOp.RANGE.equals(querySpec)) {
         return getRangeSpecifier(fieldName, values);
      }

      if (NumericFilter.QueryOp.GT.equals(querySpec)) {
         return getNumericOpSpecifier(fieldName, values, " > ");
      }

      if (NumericFilter.QueryOp.LT.equals(querySpec)) {
         return getNumericOpSpecifier(fieldName, values, " < ");
      }

      if (NumericFilter.QueryOp.NOTEQUAL.equals(querySpec)) {
         return getNoMatchSpecifier(fieldName, values, false);
      }

      return getMatchSpecifier(fieldName, values, " OR ", false);
   }

   /**
    * Each value is cast to String, so a non-String value throws ClassCastException and a null one
    * throws NullPointerException before any clause is built.
    */
   protected String convertStringFilter(String fieldName, Object[] vals, AttributeFilter.SearchQuerySpecifier querySpec) {
      String[] values = new String[vals.length];

      for (int i = 0; i < vals.length; ++i) {
         String val = (String) vals[i];

         // Only values that contain '*' are lower-cased; all other values keep their case.
         if (val.indexOf("*") > -1) {
            val = val.toLowerCase();
         }

         values[i] = val;
      }

      // The two concept modes differ only in the joining operator: ANY joins the per-term clauses
      // with OR and ALL joins them with AND.
      if (StringFilter.QueryOp.CONCEPT_MATCH_ANY.equals(querySpec)) {
         return getConceptMatchSpecifier(fieldName, values, " OR ");
      }

      if (StringFilter.QueryOp.CONCEPT_MATCH_ALL.equals(querySpec)) {
         return getConceptMatchSpecifier(fieldName, values, " AND ");
      }

      if (StringFilter.QueryOp.COMPLETE_MATCH.equals(querySpec)) {
         return getMatchSpecifier(fieldName, values, " OR ", true);
      }

      if ((StringFilter.QueryOp.EXACT_MATCH_PHRASE.equals(querySpec)) || (StringFilter.QueryOp.CONCEPT_MATCH_PHRASE.equals(querySpec))) {
          return getMatchSpecifier(fieldName, values, " OR ", true);
      }

      // RANGE reads only the first two values, as lower and upper bound.
      if (StringFilter.QueryOp.RANGE.equals(querySpec)) {
         return getRangeSpecifier(fieldName, values);
      }

      if (StringFilter.QueryOp.WILDCARD.equals(querySpec)) {
         return getWildCardSpecifier(fieldName, values, " OR ");
      }

      if (StringFilter.QueryOp.NO_MATCH.equals(querySpec)) {
         return getNoMatchSpecifier(fieldName, values, true);
      }

      return getMatchSpecifier(fieldName, values, " OR ", true);
   }

   /**
    * Builds field:term, or field:(t1 OR t2 ...) when there are several terms. An empty values
    * array yields "". Example with validate true: field "title" and values {"a","b*"} give roughly
    * title:("a" OR b*), after encoding and escaping.
    */
   private String getMatchSpecifier(String field, Object[] values, String operator, boolean validate) {
      StringBuilder query = new StringBuilder();

      try {
         int termsCount = values.length;

         if (termsCount > 0) {
            StringBuilder termsString = new StringBuilder();
            for (int i = 0; i < termsCount; ++i) {
               if (i > 0) {
                  termsString.append(operator);
               }
               // When validate is set, values are cast to String and escaped. A term containing
               // '*' is left unquoted, because Lucene ignores wildcards inside a quoted phrase.
               // Unvalidated terms are always quoted and only encoded.
               if (validate) {
                  if (((String)values[i]).indexOf("*") == -1) {
                     termsString.append("\"");
                     termsString.append(escapeStringValue(encode(values[i])));
                     termsString.append("\"");
                  }
                  else {
                     termsString.append(escapeStringValue(encode(values[i])));
                  }
               }
               else {
                  termsString.append("\"");
                  termsString.append(encode(values[i]));
                  termsString.append("\"");
               }
            }

            // The "ns_" prefix is added after the terms are built and before the field name is
            // escaped. It applies only to default searchable fields and "vcmUsr-" fields.
            if(SearchMgmtAttr.getDefaultSearchableList().contains(field) || field.startsWith("vcmUsr-")){
               field = "ns_"+field;
            }

            query.append(escapeString(field));
            query.append(":");

            // Parentheses are used only for more than one term, so a single term reads field:"x".
            if (termsCount > 1) {
               query.append("(").append(termsString.toString()).append(")");
            } else {
               query.append(termsString.toString());
            }
         }
      } catch (ValidationException vde) {
         // Any encoding failure drops the whole clause. The warning names the field as it stood
         // when the failure happened.
         MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { field });

         logger.warn(mo, vde);
         return "";
      }

      return query.toString();
   }

   /**
    * A leading '-' negates the clause. Several terms are separated by spaces inside one
    * parenthesised group, so with validate false, field "x" and values {"a","b"} give -x:("a"
    * "b").
    */
   private String getNoMatchSpecifier(String field, Object[] values, boolean validate) {
      try {
         StringBuilder query = new StringBuilder();

         int termsCount = values.length;

         // Here the prefix is applied before building, so a warning from the catch below names the
         // prefixed field.
         if(SearchMgmtAttr.getDefaultSearchableList().contains(field) || field.startsWith("vcmUsr-")){
            field = "ns_"+field;
         }


         query.append("-");
         query.append(escapeString(field));
         query.append(":");

         if (termsCount > 1) {
            query.append("(");
         }

         for (int i = 0; i < termsCount; ++i) {

            if (validate) {
               if (((String)values[i]).indexOf("*") == -1) {
                  query.append("\"");
                  query.append(escapeStringValue(encode(values[i])));
                  query.append("\"");
               }
               else {
                  query.append(escapeStringValue(encode(values[i])));
               }
            }
            else {
               query.append("\"");
               query.append(encode(values[i]));
               query.append("\"");
            }

            if (i != termsCount - 1) {
               query.append(" ");
            }
         }

         if (termsCount > 1) {
            query.append(")");
         }

         return query.toString();
      } catch (ValidationException vde) {
         MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { field });

         logger.warn(mo, vde);
      }

      return "";
   }

   /**
    * Wraps the result in single spaces. Clauses are joined by " OR " without grouping, and the
    * field gets no "ns_" prefix. Example with EQUAL: mappedName "loc" and values {"en","fr"} give
    * ' loc:"en" OR loc:"fr" '.
    */
   private String getLanguageSpecifier(String mappedName, AttributeFilter.SearchQuerySpecifier querySpec, Object[] values) {
      try {
         StringBuilder query = new StringBuilder();

         query.append(" ");

         // NO_LOCALE ignores the given values and matches the single literal "NONE".
         if (LanguageFilter.QueryOp.NO_LOCALE.equals(querySpec)) {
            values = new Object[1];
            values[0] = "NONE";
         }

         int termsCount = values.length;

         for (int i = 0; i < termsCount; ++i) {
            // NOTEQUAL puts '-' in front of every clause, not once in front of the group.
            if (LanguageFilter.QueryOp.NOTEQUAL.equals(querySpec)) {
               query.append("-");
            }

            query.append(escapeString(mappedName));
            query.append(":");
            query.append("\"");
            query.append(encode(values[i]));
            query.append("\"");

            if (i == termsCount - 1)
               continue;
            query.append(" OR ");
         }

         query.append(" ");

         return query.toString();
      } catch (ValidationException vde) {
         // The warning always names "vcmSys-locale", whatever mappedName was passed in.
         MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { "vcmSys-locale" });

         logger.warn(mo, vde);
      }

      return "";
   }

   /**
    * Repeats field: before each term. Terms are escaped but neither encoded nor quoted, so each
    * one is parsed as its own query term. Example: field "body", values {"a","b"} and " AND " give
    * (body:a AND body:b). No ValidationException can occur, so there is no catch here.
    */
   private String getConceptMatchSpecifier(String field, Object[] values, String operator) {
      StringBuilder query = new StringBuilder();

      int termsCount = values.length;

      for (int i = 0; i < termsCount; ++i) {
         query.append(escapeString(field));
         query.append(":");

         query.append(escapeStringValue((String) values[i]));

         if (i != termsCount - 1) {
            query.append(operator);
         }
      }

      if (termsCount > 1) {
         return "(" + query.toString() + ")";
      }

      return query.toString();
   }

   /**
    * Null values are skipped. A value without '*' is escaped, lower-cased and given a trailing
    * '*', which makes it a prefix match. Example: field "name" with {"Abc","x*"} gives (name:abc*
    * OR name:x*).
    */
   private String getWildCardSpecifier(String field, Object[] values, String operator) {
      int termsCount = values.length;
      StringBuilder query = new StringBuilder();

      for (int i = 0; i < termsCount; ++i) {
         if (values[i] == null) {
            continue;
         }
         String val = values[i].toString();
         int wildPos = val.indexOf("*");

         query.append(escapeString(field));
         query.append(":");

         if (wildPos == -1)
        	 // No wildcard given: treat the value as a lower-cased prefix
        	 query.append(escapeStringValue(val).toLowerCase()+"*");
         else {
           query.append(escapeStringValue(val));
         }

         if (i == termsCount - 1)
            continue;
         query.append(operator);
      }

      if (termsCount > 1) {
         return "(" + query.toString() + ")";
      }

      return query.toString();
   }

   /**
    * Square brackets make both bounds inclusive. Example: field "size" with {1,10} gives size:[1
    * TO 10]. Fewer than two values throws ArrayIndexOutOfBoundsException, and any values after the
    * second are ignored.
    */
   private String getRangeSpecifier(String field, Object[] values) {
      try {
         StringBuilder query = new StringBuilder(64);

         query.append(escapeString(field));
         query.append(":");
         query.append("[");
         query.append(escapeStringValue(encode(values[0])));
         query.append(" TO ");
         query.append(escapeStringValue(encode(values[1])));
         query.append("]");

         return query.toString();
      } catch (ValidationException vde) {
         MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { field });

         logger.warn(mo, vde);
      }

      return "";
   }

   /**
    * The value is encoded but not escaped. No "ns_" prefix is applied. Any operator other than " >
    * " or " < " produces a negated clause -field:value.
    */
   private String getNumericOpSpecifier(String field, Object[] values, String operator) {
      try {
         StringBuilder query = new StringBuilder(32);

         // Curly braces make both bounds exclusive, so GT 5 becomes field:{5 TO *} and LT 5
         // becomes field:{* TO 5}. Only values[0] is used.
         if ((operator.equals(" > ")) || (operator.equals(" < "))) {
            query.append(escapeString(field));
            query.append(":");
            query.append("{");

            if (operator.equals(" > ")) {
               query.append(encode(values[0]));
               query.append(" TO ");
               query.append("*");
            }
            else {
               query.append("*");
               query.append(" TO ");
               query.append(encode(values[0]));
            }

            query.append("}");
         }
         else {
            query.append("-");
            query.append(escapeString(field));
            query.append(":");
            query.append(encode(values[0]));
         }

         return query.toString();
      } catch (ValidationException vde) {
         MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { field });

         logger.warn(mo, vde);
      }

      return "";
   }

   /**
    * Joins the non-null tokens with separator and returns "" for a null array. The separator is
    * written only before a token that is actually appended, so {"a",null,"b"} with "," gives
    * "a,b".
    */
   protected String getCsvs(Object[] tokens, String separator) {
      StringBuffer sBuf = new StringBuffer();

      if (tokens != null) {
         for (int i = 0; i < tokens.length; ++i) {
            if (tokens[i] == null) {
               continue;
            }
            if (sBuf.length() != 0) {
               sBuf.append(separator);
            }
            sBuf.append(tokens[i]);
         }
      }

      return sBuf.toString();
   }

   public String getData() {
      return "";
   }

   /**
    * Overloads are chosen by static type, so the instanceof test and cast are what route a
    * LabelSuggestFilter to its overload. Any other filter class throws
    * UnsupportedOperationException with localized message "99" naming that class.
    */
   public Map<String, String[]> convertToQueryStub(SuggestFilter filter, SearchQueryData queryData)
			throws AuthorizationException, ApplicationException, ValidationException {
	   if (filter instanceof LabelSuggestFilter) 
		      return convertToQueryStub((LabelSuggestFilter) filter, queryData);
	   else{
		      MsgObject mo = ServerPluggableMsg.getMsgObject("99", filter.getClass().getName());
		      throw new UnsupportedOperationException(mo.localize());
	   }

	}
  
   
   /**
    * The query text has the form ((word1 AND word2 ...) OR localeFallback), then AND domainClause.
    * The other parameters are copied from the filter as they are, and fl is fixed so that only
    * identifiers come back.
    */
   protected Map<String, String[]> convertToQueryStub(LabelSuggestFilter filter, SearchQueryData queryData) throws AuthorizationException, 
			ValidationException, ApplicationException {
	  String queryText = getSuggestTextSpecifier(queryData.getQueryText()); 
      StringBuilder sb = new StringBuilder();       
      
      //Construct label query text specifier
      String matchAllQueryText = StringUtil.stringTokens(StringUtil.tokenize(queryText),getANDOperator());
      sb.append("(");
      sb.append("(").append(matchAllQueryText).append(")");
      
      //Add locale fallback
      if(filter.getLocaleRef() != null) {
    	  String fieldTextSpecifier = getSuggestFallbackFieldTextSpecifier(queryText,filter.getLocaleRef());
    	  sb.append(getOROperator()).append(fieldTextSpecifier);
      }
      sb.append(")");
	  
      //Add domain search filter, if specified
      if (filter.getDomains() != null) {
    	  	// The domain clause is ANDed in only when it is non-empty, for example when at least
    	  	// one domain has a label reference.
    	  	String domainFieldTextSpecifier = getDomainFieldTextSpecifier(filter);
    	  	if (!StringUtil.isEmpty(domainFieldTextSpecifier))
    	  		sb.append(getANDOperator()).append(domainFieldTextSpecifier);
      }
      
      Map<String, String[]> queryMap = new HashMap<>();
      queryMap.put("queryText", new String[] {sb.toString()});
      queryMap.put("qf", filter.getQueryFields());
      queryMap.put("pf", filter.getPhraseFields());
      queryMap.put("qt", new String[] {filter.getQueryType()});
      queryMap.put("fl", new String[] {"vcmSys-identifier"});
      queryMap.put("fq", filter.getFilterQueryFields());                                         
		
      return queryMap;
   }
	   
	@Override
	public Map<String,String[]> convertToQueryStub(LabelFilter labelFilter) throws ApplicationException, AuthorizationException, ValidationException {
		
	    // An empty specifier array leaves the map empty, so no fq entry is added.
	    String[] specifiers = getLabelSpecifiers(labelFilter.getSpecifier(), labelFilter.getLabels());
	    Map<String, String[]> queryMap = new HashMap<String, String[]>();
	          if(specifiers != null && specifiers.length > 0){
	               queryMap.put("fq", specifiers);
	          }
		  return queryMap;	
	}

	/**
	 * The join selects documents whose vcmSys-identifier appears in vcmSys-label-memberIds of
	 * matching label documents in the suggest core. EQUAL makes one filter that ORs all labels, so
	 * membership in any label is enough. EQUAL_ALL makes one filter per label, and Solr intersects
	 * separate fq entries, so membership in every label is needed. The set removes duplicate
	 * entries. Null or empty labels, or any other specifier, give an empty array.
	 */
	private String[] getLabelSpecifiers(AttributeFilter.SearchQuerySpecifier querySpec, ManagedObjectVCMRef[] values) {
		
		Set<String> labelSpecifiers = new HashSet<String>();
		if(values!=null && values.length>0){
			
			// The core that supplies the suggest core name for fromIndex is the one used for QUERY
			// requests.
			SolrCore solrCore = getProperties().getSolrCore(SolrClient.RequestType.QUERY);
			StringBuilder joinQuery = new StringBuilder();		
			joinQuery.append("{!join from="+"vcmSys-label-memberIds"+" to="+"vcmSys-identifier"+" fromIndex="+solrCore.getSuggestCoreName()+"}");
			String joinQueryStr = joinQuery.toString();
				
			// Append labelSpecifier for each label to get behavalior for EQUAL_ALL
			if(LabelFilter.QueryOp.EQUAL.equals(querySpec)){
				labelSpecifiers.add(joinQueryStr + getMatchSpecifier("vcmSys-identifier", values, " OR ", false));
			}else if(LabelFilter.QueryOp.EQUAL_ALL.equals(querySpec)){
				for(ManagedObjectVCMRef value : values){
					// Each single-value call returns field:"id" with no operator, because only one
					// term is written.
					labelSpecifiers.add(joinQueryStr +  getMatchSpecifier("vcmSys-identifier", new Object[]{value}, " ", false));
				}
			}
		}
		return labelSpecifiers.toArray(new String[labelSpecifiers.size()]);
	}
	
	/**
	 * Matches the words against the generic label text fields, boosted 10 on textsuggest, 20 on
	 * textng and 20 as a quoted phrase on textnge. It then ANDs NOT on any value in the
	 * locale-specific suggest field. Labels that have a suggest field for the locale are therefore
	 * excluded from this fallback. For Locale "en_US" that field is
	 * vcmSys-label-textsuggest-en_US.
	 */
	private String getSuggestFallbackFieldTextSpecifier(String queryText, AsLocaleRef localeRef) {
		StringBuilder sb = new StringBuilder();
		// The field suffix is the Java Locale's toString form, such as "en" or "en_US".
		String locale = localeRef.getJavaLocale().toString();
		String matchAllQueryText = StringUtil.stringTokens(StringUtil.tokenize(queryText),getANDOperator());
		sb.append("(")
				.append("(")
				.append("vcmSys-label-textsuggest")
				.append(":")
				.append("(").append(matchAllQueryText).append(")")
				.append("^10.0")
				.append(getOROperator())
				.append("vcmSys-label-textng")
				.append(":")
				.append("(").append(matchAllQueryText).append(")")
				.append("^20.0")
				.append(getOROperator())
				.append("vcmSys-label-textnge")
				.append(":")
				.append("\"").append(queryText).append("\"")
				.append("^20.0")
				.append(")")
				.append(getANDOperator())
				.append(getNOTOperator())
				.append("vcmSys-label-textsuggest")
				.append("-")
				.append(locale)
				.append(":")
				.append("*")
				.append(")");
		return sb.toString();
	}

	private String getDomainFieldTextSpecifier(LabelSuggestFilter labelSuggestFilter) throws ApplicationException, ValidationException, AuthorizationException  {
			
		return getDomainFieldTextSpecifier(labelSuggestFilter.getDomains(), labelSuggestFilter.getLabelOwner());
		
	}

	/**
	 * Domains whose stored label is owner-restricted go into a personal group; the rest go into a
	 * non-personal group. Ids are escaped and quoted. With non-personal A, personal B and owner u1
	 * the result is (domainLabelId:("A") OR (domainLabelId:("B") AND labelOwner:"u1")), where the
	 * operators come from getOROperator and getANDOperator. Domains without a label reference are
	 * skipped. If nothing is collected, the result is "".
	 */
	private String getDomainFieldTextSpecifier(List<ObjectLabelDomain> domains, String labelOwner)
			throws ApplicationException, ValidationException, AuthorizationException {
		StringBuilder result = new StringBuilder();
		
		if (domains == null || domains.isEmpty())
			return result.toString();
		StringBuilder personalDomains = new StringBuilder();
		StringBuilder nonPersonalDomains = new StringBuilder();
		for (ObjectLabelDomain objectLabelDomain : domains) {
			ObjectLabelRef domainObjectLabelRef = objectLabelDomain
					.getObjectLabelRef();
			if (domainObjectLabelRef != null) {
				// Need to read stored label so we can check if domain has ownership restrictions
				ObjectLabel objectLabel = domainObjectLabelRef.getLabel();
				DomainLabel domainLabel = 
						objectLabel.getAsAspect(DomainLabel.class);
				// Restricted domains are grouped separately so that the owner condition below
				// applies only to them.
				if (domainLabel.isOwnerRestricted()) {
					if (personalDomains.length() > 0) {
						personalDomains.append(getOROperator());
					}
					personalDomains
							.append("\"")
							.append(ClientUtils.escapeQueryChars(objectLabel
									.getContentManagementId().getId()))
							.append("\"");
				} else {
					if (nonPersonalDomains.length() > 0) {
						nonPersonalDomains.append(getOROperator());
					}
					nonPersonalDomains
							.append("\"")
							.append(ClientUtils.escapeQueryChars(objectLabel
									.getContentManagementId().getId()))
							.append("\"");
				}
			}
		}
		if (nonPersonalDomains.length() == 0 && personalDomains.length() == 0)
			return result.toString();
		result.append("(");
		// OR starts empty, so the personal group gets no leading operator when there are no
		// non-personal domains.
		String OR = "";
		if (nonPersonalDomains.length() > 0) {
			result.append(
					"vcmSys-label-domainLabelId").append(":").append("(")
					.append(nonPersonalDomains.toString()).append(")");
			OR = getOROperator();
		}
		if (personalDomains.length() > 0) {
			result.append(OR).append("(");
			result.append(
					"vcmSys-label-domainLabelId").append(":").append("(")
					.append(personalDomains.toString()).append(")");
			// With no owner given, the personal domains match on domain id alone.
			if (!StringUtil.isEmpty(labelOwner)) {
				result.append(getANDOperator());
			
				result.append(
						"vcmSys-label-property-LabelAccess.labelOwner").append(":").append("\"")
						.append(ClientUtils.escapeQueryChars(
								labelOwner)).append("\"");
			
			}
			result.append(")");
		}
		result.append(")");
		return result.toString();
	}

	@Override
	public String convertToQueryStub(LabelDomainFilter filter) {
		
		try {
			// The domain builder's checked exceptions are wrapped in VgnRuntimeException, because
			// this overload declares no checked exceptions.
			return getDomainFieldTextSpecifier(filter.getDomains(), filter.getLabelOwner());
	    } catch (VgnException e) {
			throw new VgnRuntimeException(e);
		}
	}
}
