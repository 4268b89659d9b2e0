package com.garderen.util;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * This class stores a value of a query string of a request.
 */
public class QueryRequestVar extends HttpRequestVar
{

    /**
     *
     * This class stores a value of a query string of a request.
     *
     * @param name the name of the parameter taken from the query string
     * of the http request.
     */
    public QueryRequestVar(String name)
    {
        super(name);
    }

    /**
     *
     * Gets the value of the query string parameter from the request.
     *
     * @return The value taken from the request
     * @param req The request to be parsed
     */
    public String getValue(HttpServletRequest req)
    {
        String queryStr = req.getQueryString();
        String retVal = null;
        // A null or empty query string yields null without parsing.
        if ((queryStr != null) && (queryStr.length() != 0))
        {
            Map map = parseQueryString(queryStr);
            retVal = (String) map.get(varName);
        }
        return retVal;
    }

    /**
     *
     * Converts the query string to name value pairs.
     *
     * @return A name value pair map of the parameters.
     * @param queryStr The query string to be parsed.
     */
    public static Map parseQueryString(String queryStr)
    {
        Map qsMap = new HashMap(64);

        if (queryStr != null && queryStr.length() != 0)
        {
            // StringTokenizer drops empty segments, so "a=1&&b=2" still yields two pairs.
            StringTokenizer tokens = new StringTokenizer(queryStr, "&");

            while (tokens.hasMoreTokens())
            {
                String s = tokens.nextToken();
                int idx = s.indexOf("=");

                // If we did not find the '=', skip to the next param.
                if (idx == -1)
                {
                    continue;
                }

                // Parse out the name and value.
                String pName = s.substring(0, idx);
                // "a=" gives an empty value. Names and values are kept exactly as they appear,
                // with no decoding.
                String pValue = (idx + 1 < s.length() ? s.substring(idx + 1) : "");

                // The first occurrence wins: "a=1&a=2" maps a to "1".
                if (!qsMap.containsKey(pName))
                {
                    qsMap.put(pName, pValue);
                }
            }
        }

        return qsMap;
    }
}
