/*
 * Builds search requests for an OpenText search engine as URL-style parameter strings and runs
 * them. Field criteria become region expressions such as ([QLREGION field] value), joined with OR
 * or AND. assembleQuery and translateFilterSetQuery then wrap them in numbered lookfor/where
 * parameter groups and append sort, print and paging parameters. The StringBuilder from newQuery
 * is the query object passed from the build step to executeQuery. executeQuery sends its text
 * through a lazily created OpenTextClient, parses the XML reply, and turns each resolvable hit
 * into a SearchResult carrying score and total-hit metadata.
 */
package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilterSet;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.SearchResultMetaData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.CommonPluggableMsg;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.search.SearchResults;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.search.AbstractSearchQuery;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQuery;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressWarnings("unchecked")
public class OpenTextQuery extends AbstractSearchQuery<OpenTextProperties>
        implements ISearchQuery
{

    private static ContextLogger log = LoggingManager.getContextLogger(OpenTextQuery.class);

    /**
     * Query-language fragments: a region selector is written as "[QLREGION field] " followed by
     * the value. QLREGION carries its own trailing space.
     */
    protected static final String QLREGION = "QLREGION ";
    protected static final String STRT_QLREGION = "[" + QLREGION;
    protected static final String END_QLREGION = "] ";
    protected static final String DOUBLE_QUOTES = "\"";
    protected static final String BR_ST = "(";
    protected static final String BR_END = ")";
    protected static final String NBSP = " ";

    public OpenTextQuery(OpenTextProperties properties)
    {
        super(properties);
        setAttributeEncoder(new OpenTextEncoder());
    }

    @Override
    protected StringBuilder newQuery()
    {
        return new StringBuilder();
    }

    /**
     * The query object must be the StringBuilder made by newQuery or returned by the assemble
     * methods; any other type fails this cast with a ClassCastException.
     */
    private StringBuilder getQuery(Object queryObject)
    {
        return (StringBuilder) queryObject;
    }

    @Override
    protected String getDefaultMapperClass()
    {
        return "OpenTextAttributeMapper";
    }

    /**
     * A new mapper is built from the current properties on every call; nothing is cached here.
     */
    @Override
    protected ISearchAttributeMapper getAttributeMapper()
    {
        return new OpenTextAttributeMapper(getProperties());
    }

    @Override
    protected String getDefaultConvertorClass()
    {
        return "OpenTextQueryConvertor";
    }

    @Override
    protected ISearchQueryConvertor getQueryConvertor()
    {
        return new OpenTextQueryConvertor(getProperties());
    }

    /**
     * Created on the first call to getClient and reused by every later search made through this
     * instance.
     */
    private OpenTextClient client = null;

    protected OpenTextClient getClient()
    {
        if (this.client == null)
        {
            this.client = new OpenTextClient(getProperties());
        }
        return this.client;
    }

    /**
     * Each filter set may carry at most one sort filter; a second one is rejected with message 86
     * as an invalid parameter before any translation starts.
     */
    @SuppressWarnings("unused")
    protected void validate(SearchFilterSet[] filterSets)
            throws ValidationException
    {
        boolean valid = true;
        int count = 0;
        for (int i = 0; i < filterSets.length; i++)
        {
            count = filterSets[i].getSortFilters().length;
            if (count > 1)
            {
                MsgObject mo = ServerPluggableMsg.getMsgObject("86");
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, this, mo);
            }
        }
    }

    /**
     * Returns false whatever the query data holds.
     */
    protected boolean isOptimizable(SearchQueryData data)
    {
        return false;
    }

    /**
     * Sends the built query text, parses the XML reply and maps hits to results. An unparseable
     * reply is an error, while an Error element in the reply only yields an empty result set.
     */
    @Override
    @SuppressWarnings("null")
    public SearchResults executeQuery(Object queryObject,
            RequestParameters parms, HashSet returnMetaData)
            throws UnsupportedEncodingException, IOException,
            ApplicationException, ValidationException
    {
        StringBuilder query = getQuery(queryObject);
        String queryText = query.toString();
        long time1 = 0L;

        // Timing is taken only while debug logging is on; otherwise both timestamps stay zero and
        // no duration is logged.
        if (log.isDebugEnabled())
        {
            time1 = System.currentTimeMillis();
            log.debug("Executing Query : " + queryText);
        }

        String response = getClient().search(queryText);

        long time2 = 0L;

        if (log.isDebugEnabled())
        {
            time2 = System.currentTimeMillis();

            log.debug("Query execution time : " + (time2 - time1)
                    + " milliseconds to complete");
        }

        Document res = parseString(response);
        ArrayList resultList = new ArrayList();
        // A null document means the reply could not be parsed: the raw reply is logged under
        // message 88, and the caller gets a SEARCH ApplicationException with message 89.
        if (res == null)
        {
            MsgObject mo = ServerPluggableMsg.getMsgObject("88",
                    new String[] { response });
            log.error(mo);

            MsgObject fail = ServerPluggableMsg.getMsgObject("89");
            throw ApplicationException.getOne(ASErrorCode.SEARCH, this, fail,
                    null);
        }
        Element root = res.getDocumentElement();
        Element errorElement = getChild(root, "Error");
        // An engine-reported error is logged as a warning and turned into an empty result rather
        // than an exception.
        if (errorElement != null)
        {
            String errMsg = getText(errorElement);
            MsgObject mo = ServerPluggableMsg.getMsgObject("88",
                    new String[] { errMsg });
            log.warn(mo);

            return new SearchResults();
        }

        Element srchResultsElementInfo = getChild(root,
                "SearchResultsInformation");

        // A missing TotalResults element counts as "0", which returns an empty result below. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        String hits = getChildText(srchResultsElementInfo, "TotalResults", "0",
                false);

        if (log.isDebugEnabled())
        {
            log.debug(" Total Hits = " + hits);
        }

        int totalHits = Integer.parseInt(hits);

        if (totalHits == 0)
        {
            return new SearchResults();
        }
        Element srchResultsElement = getChild(root, "SearchResults");

        Element[] srchResultElements = getChildren(srchResultsElement,
                "SearchResult");

        for (int i = 0; i < srchResultElements.length; i++)
        {
            String vcmid = "";

            // Takes the first vcmSys-identifier anywhere under the hit, with newlines flattened to
            // spaces and the ends trimmed. A hit without one keeps the empty id.
            NodeList id = srchResultElements[i]
                    .getElementsByTagName("vcmSys-identifier");

            if (id.getLength() != 0)
            {
                vcmid = id.item(0).getTextContent();

                vcmid = vcmid.replace('\n', ' ').trim();
            }

            String score = getChildText(srchResultElements[i], "Score", "0",
                    false);

            score = score.replace('\n', ' ').trim();

            if (log.isDebugEnabled())
            {
                log.debug("vcmid = " + vcmid + " and doc weight = " + score);
            }

            // Hits whose id does not resolve to a reference are dropped, so the result array can
            // be shorter than totalHits, which is passed on separately.
            ManagedObjectVCMRef ref = getHitVCMRecordId(vcmid);
            if (ref != null)
            {
                SearchResult searchResult = new SearchResult();
                searchResult.setManagedObjectRef(ref);

                // A Score that is not a number makes this constructor throw NumberFormatException;
                // a missing Score falls back to "0".
                Double docWeight = new Double(score);
                if (docWeight != null)
                {
                    SearchResultMetaData weight = new SearchResultMetaData();
                    weight.setName("DocWeight");
                    weight.setValue(docWeight);
                    searchResult.addMetaData(weight);
                }

                if (hits != null)
                {
                    SearchResultMetaData totalhits = new SearchResultMetaData();
                    totalhits.setName("TotalResults");
                    totalhits.setValue(hits);
                    searchResult.addMetaData(totalhits);
                }
                // Extra field metadata is read from the hit only when the caller asked for at
                // least one field.
                if ((returnMetaData != null) && (returnMetaData.size() > 0))
                {
                    Map fieldMap = retrieveFields(srchResultElements[i]);
                    addMetaData(fieldMap, returnMetaData, searchResult);
                }
                resultList.add(searchResult);
            }
        }
        SearchResult[] results = (SearchResult[]) (SearchResult[]) resultList
                .toArray(new SearchResult[resultList.size()]);

        SearchResults searchResults = new SearchResults(results, totalHits,
                parms);

        return searchResults;
    }

    /**
     * Rewrites the array in place and returns the same array. With contentOnly each term is
     * confined to the OTData region, e.g. cat becomes [QLREGION  OTData] "cat" (double space,
     * because QLREGION already ends with one).
     */
    @Override
    protected String[] convertTextSpecifier(String[] tokens, boolean contentOnly)
    {
        for (int i = 0; i < tokens.length; i++)
        {
            tokens[i] = escapeString(tokens[i]);
            if (contentOnly)
            {
                tokens[i] = "[" + QLREGION + " OTData" + "]" + " \"" + tokens[i]
                        + "\"";
            }
        }
        return tokens;
    }

    /**
     * Numbers are encoded to text and handled as unstemmed string terms. A lone value becomes an
     * equality clause; a pair becomes a QLRANGE clause.
     */
    @Override
    protected String[] getNumberFieldSpecifier(String field, Number number1,
            Number number2)
            throws ValidationException
    {
        if (number2 == null)
        {
            return getStringFieldSpecifier(field, encode(number1), null, false);
        }
        return getStringFieldSpecifier(field, encode(number1),
                encode(number2), false);
    }

    /**
     * One date gives ([QLREGION field] "d1"). Two dates give an inclusive-style range ([QLREGION
     * field] QLRANGE "d1~d2"), with both ends encoded the same way.
     */
    @Override
    protected String[] getDateFieldSpecifier(String field, Date date1,
            Date date2)
            throws ValidationException
    {
        StringBuilder query = new StringBuilder(128);

        if (date2 == null)
        {
            query.append("(");
            query.append("[" + QLREGION);
            query.append(escapeString(field));
            query.append("] ");
            query.append("\"");
            query.append(encode(date1));
            query.append("\"");
            query.append(")");
        }
        else
        {
            query.append("(");
            query.append("[" + QLREGION);
            query.append(escapeString(field));
            query.append("] ");
            query.append("QLRANGE ");
            query.append("\"");
            query.append(encode(date1));
            query.append("~");
            query.append(encode(date2));
            query.append("\"");
            query.append(")");
        }
        return new String[] { query.toString() };
    }

    /**
     * A second GUID is not a range bound: the two ids become separate equality clauses joined by
     * OR, e.g. ([QLREGION f] "id1") OR ([QLREGION f] "id2").
     */
    @Override
    protected String[] getGUIDFieldSpecifier(String field, GUID id1, GUID id2)
            throws ValidationException
    {
        StringBuilder query = new StringBuilder(128);

        if (id2 == null)
        {
            query.append("(");
            query.append("[" + QLREGION);
            query.append(escapeString(field));
            query.append("] ");
            query.append("\"");
            query.append(encode(id1));
            query.append("\"");
            query.append(")");
        }
        else
        {
            query.append("(");
            query.append("[" + QLREGION);
            query.append(escapeString(field));
            query.append("] ");
            query.append("\"");
            query.append(encode(id1));
            query.append("\"");
            query.append(")");
            query.append(" OR ");
            query.append("(");
            query.append("[" + QLREGION);
            query.append(escapeString(field));
            query.append("] ");
            query.append("\"");
            query.append(encode(id2));
            query.append("\"");
            query.append(")");
        }
        return new String[] { query.toString() };
    }

    /**
     * Always returns a one-element array. With no text2, text1 is split into terms that are ORed
     * together; with text2, a single QLRANGE clause is built from text1 to text2.
     */
    @Override
    protected String[] getStringFieldSpecifier(String field, String text1,
            String text2, boolean applyStemming)
            throws ValidationException
    {
        StringBuilder query = new StringBuilder();

        String[] specifiers = null;
        if (text2 == null)
        {
            // An input that tokenizes to nothing, such as a blank string, is rejected with message
            // 18.
            String[] tokens = StringUtil.tokenize(text1);
            if (tokens.length == 0)
            {
                MsgObject mo = ServerPluggableMsg.getMsgObject("18");
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, this, mo);
            }
            int termsCount = tokens.length;

            for (int i = 0; i < termsCount; i++)
            {
                String value = escapeString(tokens[i]);
                field = escapeString(field);
                // Stemmed terms are quoted and prefixed with QLSTEM. Wildcard terms and unstemmed
                // terms are left unquoted so the engine can expand them.
                if ((applyStemming) && (value.indexOf("*") == -1))
                {
                    query.append("(").append("[" + QLREGION).append(field)
                            .append("] ").append("QLSTEM ").append("\"")
                            .append(value).append("\"").append(")");
                }
                else
                {

                    query.append("(").append("[" + QLREGION).append(field)
                            .append("] ").append(value).append(")");
                }
                if (i != termsCount - 1)
                {
                    query.append(" OR ");
                }
            }
            // Several terms get an outer pair of brackets, e.g. field title with "red car" and no
            // stemming gives (([QLREGION title] red) OR ([QLREGION title] car)).
            if (termsCount > 1)
            {
                specifiers = new String[] { "(" + query.toString() + ")" };
            }
            else
            {
                specifiers = new String[] { query.toString() };
            }
        }
        else
        {
            // In range form both bounds must be non-blank after trimming, otherwise message 18 is
            // raised.
            if (text1.trim().length() == 0)
            {
                MsgObject mo = ServerPluggableMsg.getMsgObject("18");
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, this, mo);
            }
            if (text2.trim().length() == 0)
            {
                MsgObject mo = ServerPluggableMsg.getMsgObject("18");
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, this, mo);
            }
            query.append("(");
            query.append("[" + QLREGION);
            query.append(escapeString(field));
            query.append("] ");
            query.append("QLRANGE ");
            query.append("\"");
            query.append(escapeString(text1));
            query.append("~");
            query.append(escapeString(text2));
            query.append("\"");
            query.append(")");
            specifiers = new String[] { query.toString() };
        }

        return specifiers;
    }

    /**
     * '&' in the sort field is replaced by '.' so it cannot start a new request parameter; e.g.
     * "a&b" descending gives &sortByRegion=a.b&sortDirection=descending. The data type and array
     * flag are ignored.
     */
    @Override
    protected String getSortText(DataType dataType, boolean descending,
            String sortField, boolean arrayField)
    {
        String sortType = descending ? "descending" : "ascending";
        return "&sortByRegion=" + escapeString(sortField).replace("&", ".")
                + "&" + "sortDirection" + "=" + sortType;
    }

    /**
     * Encodes the string to UTF-8 bytes and decodes it back. If UTF-8 is reported as unsupported,
     * message 90 is logged and the input is returned unchanged.
     */
    @Override
    protected String escapeString(String s)
    {
        try
        {
            return new String(s.getBytes("UTF-8"), "UTF-8");
        }
        catch (UnsupportedEncodingException ue)
        {
            MsgObject msg = ServerPluggableMsg.getMsgObject("90");
            log.error(msg, ue);
        }
        return s;
    }

    @Override
    protected String getListSeparator()
    {
        return " ";
    }

    @Override
    protected String getOROperator()
    {
        return " OR ";
    }

    @Override
    protected String getANDOperator()
    {
        return " AND ";
    }

    /**
     * Array fields are addressed by the same name as plain fields.
     */
    @Override
    protected String toArrayField(String field)
    {
        return field;
    }

    /**
     * Adds a String[] clause limiting vcmSys-typeName to StaticFile to the caller's list.
     */
    @Override
    protected void onStaticFileWithoutObjectType(ArrayList fieldTextList)
            throws ValidationException
    {
        fieldTextList.add(getStringFieldSpecifier("vcmSys-typeName",
                "StaticFile", null, false));
    }

    /**
     * The value "*" contains a wildcard, so it produces the unquoted clause ([QLREGION
     * vcmSys-type] *), matching any object that has a vcmSys-type.
     */
    @Override
    protected void onContentTypeWithoutObjectType(ArrayList fieldTextList)
            throws ValidationException
    {
        fieldTextList.add(getStringFieldSpecifier("vcmSys-type", "*", null,
                false));
    }

    /**
     * Returns null when there are neither text nor field specifiers. Otherwise it emits an
     * optional keyword group, then an optional complexquery group for the fields, and appends
     * sort, print and paging parameters in that order.
     */
    @Override
    protected StringBuilder assembleQuery(SearchTypeEnum searchType,
            String[][] textSpecifiers, String[][] fieldSpecifiers,
            String[] sortSpecifiers, String[] printSpecifiers,
            RequestParameters parms)
            throws ApplicationException, ValidationException
    {
        StringBuilder query = newQuery();

        if ((textSpecifiers.length == 0) && (fieldSpecifiers.length == 0))
        {
            log.debug("No search criteria has been specified.");

            return null;
        }

        // "*" stands for "no keyword". It is still sent as a keyword group when there is nothing
        // else to search on.
        String queryText = "*";
        int lookForCount = 1;
        if (textSpecifiers.length > 0)
        {
            queryText = createSpecifierLogicalExpr(textSpecifiers);

            if ((!queryText.equals("*")) || (fieldSpecifiers.length <= 0))
            {
                queryText = getValidTerm(queryText);

                query.append("&lookfor1=anywords&where1=").append(queryText);
                // Plain unquoted keywords without a wildcard are sent with modifier relatedto;
                // quoted phrases and wildcard terms are sent as typed.
                if ((queryText.indexOf("*") == -1)
                        && (!queryText.startsWith("\"")))
                {
                    query.append("&modifier1=relatedto");
                }
                lookForCount++;
            }
        }
        String fieldText = "";
        if (fieldSpecifiers.length > 0)
        {
            fieldText = createSpecifierLogicalExpr(fieldSpecifiers);
            if (isValid(fieldText))
            {
                fieldText = fieldText.replaceAll("&", ".");
                // With no keyword group the field group is numbered 1 and needs no boolean. After
                // a keyword it becomes e.g. &boolean2=and&lookfor2=complexquery&where2=... so both
                // groups must match.
                if (queryText.equals("*"))
                {
                    query.append("&lookfor").append(lookForCount)
                            .append("=complexquery&where").append(lookForCount)
                            .append("=").append(fieldText);
                }
                else
                {
                    query.append("&boolean").append(lookForCount)
                            .append("=and&lookfor").append(lookForCount)
                            .append("=complexquery&where").append(lookForCount)
                            .append("=").append(fieldText);
                }
            }
        }

        // The engine takes a single sort region, so more than one sort specifier is rejected with
        // message 86.
        if (sortSpecifiers.length > 1)
        {
            MsgObject mo = ServerPluggableMsg.getMsgObject("86");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    this, mo);
        }

        if (sortSpecifiers.length > 0)
        {
            String sortText = StringUtil.stringTokens(sortSpecifiers, "");
            query.append(sortText);
        }

        if (printSpecifiers.length > 0)
        {
            String printText = StringUtil.stringTokens(printSpecifiers,
                    "&");
            query.append("&").append(printText);
        }

        query.append(getPagingParams(parms));

        return query;
    }

    // Neutralises '&' and stray double quotes so the term can be passed as a request parameter value.
    private String getValidTerm(String term)
    {
        // '&' becomes '.' so the term cannot break the parameter string. An inner " NOT " becomes
        // " AND-NOT ", but only when the term does not itself start with "NOT ", in which case no
        // NOT is rewritten.
        String keyword = escapeString(term.trim().replaceAll("&", "."));

        if (!keyword.startsWith("NOT "))
        {
            keyword = keyword.replaceAll(" NOT ", " AND-NOT ");
        }

        int start = keyword.indexOf("\"");

        if (start != -1)
        {
            int last = keyword.lastIndexOf("\"");
            int len = keyword.length();

            // A term quoted at both ends keeps its outer quotes, and only the inner ones become
            // spaces: "a "b" c" turns into "a  b  c". Any other quote placement, including a
            // single quote at position 0, has every quote replaced, so foo"bar becomes foo bar.
            if ((start == 0) && (last == len - 1) && (start != last))
            {
                keyword = keyword.substring(0, 1)
                        + keyword.substring(1, len - 1).replaceAll("\"", " ")
                        + keyword.substring(len - 1, len);
            }
            else
            {
                keyword = keyword.replaceAll("\"", " ");
            }
        }

        return keyword;
    }

    /**
     * Translates each filter set into field, keyword and sort text, then builds the same
     * lookfor/where layout as assembleQuery. The keyword comes from the query data's own text, not
     * from the filter sets.
     */
    @Override
    protected Object translateFilterSetQuery(SearchQueryData data,
            RequestParameters parms)
            throws ValidationException, ApplicationException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Running in filter set mode: Number of Filter Sets are > "
                    + data.getFilterSet().length);
        }

        SearchFilterSet[] filterSet = data.getFilterSet();

        ISearchQueryConvertor conv = null;

        // The arrays are sized to the filter-set count plus one, so the last slot is never filled
        // by the loop.
        int strLength = filterSet.length + 1;
        String[] fieldTextArray = new String[strLength];
        String[] sortTextArray = new String[strLength];
        String[] keyWordArray = new String[strLength];

        boolean hasMultiFilterSets = filterSet.length > 1;

        // The search type is worked out across all filter sets before any set is translated, and
        // each set is translated with that shared value.
        int finalType = getSearchTypeForQuery(filterSet);

        // Rejects any filter set with more than one sort filter before mappers and convertors are
        // loaded.
        validate(filterSet);
        for (int i = 0; i < filterSet.length; i++)
        {
            SearchFilterSet cur = filterSet[i];

            String mapperClass = cur.getAttributeMapperClassName();
            String convClass = cur.getQueryConvertorClassName();
            // interfaceName tracks which lookup was in progress, so the CLASS_NOT_FOUND error
            // names the mapper or the convertor, whichever failed to load.
            String interfaceName = "ISearchAttributeMapper";
            ISearchAttributeMapper mapper;
            try
            {
                mapper = (ISearchAttributeMapper) getInterfaceImpl(
                        mapperClass, getDefaultMapperClass());

                interfaceName = "ISearchQueryConvertor";
                conv = (ISearchQueryConvertor) getInterfaceImpl(convClass,
                        getDefaultConvertorClass());
            }
            catch (Exception e)
            {
                MsgObject mo = CommonPluggableMsg.getMsgObject("1",
                        interfaceName);
                throw ApplicationException.getOne(
                        ASErrorCode.CLASS_NOT_FOUND_ERROR, this, mo, e);
            }

            String[] query = (String[]) null;
            // Content filter sets, SF filter sets and all other sets each have their own
            // conversion. Every conversion returns field text at index 0, keyword at 1 and sort
            // text at 2.
            if (cur.isCiFilterSet())
            {
                query = mapAndConvertContentFilter(cur, mapper, conv,
                        finalType, hasMultiFilterSets);
            }
            else if (cur.isSfFilterSet())
            {
                query = mapAndConvertSFFilterSet(cur, mapper, conv,
                        finalType);
            }
            else
            {
                query = mapAndConvertAllContentSet(cur, mapper, conv,
                        finalType);
            }
            fieldTextArray[i] = query[0];
            keyWordArray[i] = query[1];
            sortTextArray[i] = query[2];
        }

        String keyWord = data.getQueryText();
        // Field texts from all filter sets are ORed together, using the OR operator of the
        // convertor loaded for the last filter set.
        String fieldText = StringUtil.stringTokens(fieldTextArray,
                SearchOperator.OR.getQuery(conv));

        String sortText = StringUtil.stringTokens(sortTextArray, "");
        String printText = translatePrintFields(data);
        if (log.isDebugEnabled())
        {
            log.debug("Query being submitted to search engine isText= "
                    + keyWord + " FieldText= " + fieldText + " Sort = "
                    + sortText + " PrintFields = " + printText);
        }

        if ((keyWord == null) || (keyWord.trim().length() == 0))
        {
            if (!isValid(fieldText))
            {
                log.debug("No search criteria has been specified.");

                return null;
            }
        }

        StringBuilder query = newQuery();
        int lookForCount = 1;
        // The keyword clause is emitted when the keyword is neither blank nor "*", or when there is
        // no usable field text. By this point keyWord cannot be null, because a null keyword with
        // invalid field text has already returned null.
        if (((keyWord != null) && (keyWord.trim().length() > 0) && (!keyWord.trim().equals("*")))
                || (!isValid(fieldText)))
        {
            keyWord = getValidTerm(keyWord);

            query.append("&lookfor1=anywords&where1=").append(keyWord);
            if ((keyWord.indexOf("*") == -1) && (!keyWord.startsWith("\"")))
            {
                query.append("&modifier1=relatedto");
            }
            lookForCount++;
        }

        if (isValid(fieldText))
        {
            fieldText = fieldText.replaceAll("&", ".");
            // A count still at 1 means no keyword group was written, so the field group is
            // lookfor1 with no boolean prefix.
            if (lookForCount == 1)
            {
                query.append("&lookfor").append(lookForCount)
                        .append("=complexquery&where").append(lookForCount)
                        .append("=").append(fieldText);
            }
            else
            {

                query.append("&boolean").append(lookForCount)
                        .append("=and&lookfor").append(lookForCount)
                        .append("=complexquery&where").append(lookForCount)
                        .append("=").append(fieldText);
            }
        }

        if (isValid(sortText))
        {
            query.append(sortText);
        }

        if (isValid(printText))
        {
            query.append(printText);
        }

        query.append(getPagingParams(parms));

        return query;
    }

    /**
     * Turns the zero-based, inclusive list indexes into the engine's one-based start position and
     * result count. E.g. begin 0 and end 9 give start 1 and maxResults 10, so &startat=1&gofor=10.
     */
    protected String getPagingParams(RequestParameters parms)
            throws ValidationException
    {
        parms = validatePageSize(parms);

        int beginIndex = parms.getBeginListIndex();

        int endIndex = parms.getEndListIndex();

        // Integer.MAX_VALUE is passed through unchanged instead of being incremented, which would
        // overflow to a negative number.
        int start = beginIndex == Integer.MAX_VALUE ? beginIndex
                : beginIndex + 1;

        int maxResults = endIndex == Integer.MAX_VALUE ? endIndex
                : endIndex + 1;

        int gofor = maxResults - start + 1;

        return "&startat=" + start + "&gofor=" + gofor;
    }
}
