package com.garderen.as.ui.common.util;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Static helpers for splitting, editing and rebuilding URL strings and query strings. Names and
 * values are handled as plain text and are not URL-encoded or decoded.
 */
public class UrlUtils {

  /**
   * Returns the context (the first path segment, including its leading slash) of the URL.
   * 
   * @param url The URL to parse.
   * @return The context, or null if none could be found.
   */
  public static String getContextFromURL(String url) {
    String context = null;
    // Skip past the "//" after the scheme so the slash before the host is not taken as the context
    // start. With no "//", the search starts at index 0.
    int startIndex = url.indexOf("//");

    if (startIndex == -1) {
      startIndex = 0;
    } else {
      startIndex += 2;
    }

    startIndex = url.indexOf('/', startIndex);

    if (startIndex != -1) {
      int endIndex = url.indexOf('/', startIndex + 1);

      if (endIndex != -1) {
        context = url.substring(startIndex, endIndex);
      }
    }

    return context;
  }

  /**
   * Returns the path of this URL.
   * 
   * @param[in] url The URL to parse.
   * @return The path portion of the URL.
   */
  public static String getPathFromURL(String url, String contextInput) {

    String context = contextInput;
    if (context == null) {
      context = getContextFromURL(url);
    }

    if (context == null) {
      return null;
    }

    int index = url.indexOf(context);

    if (index == -1) {
      return null;
    }

    return url.substring(index + context.length());
  }

  /**
   * Removes the parameter from the URL.
   * 
   * @param[in] URL to Remove parameter form.
   * @param[in] parameter Name of the parameter.
   * @return URL with no input parameter.
   */
  public static String removeParameterFromURL(String url, String parameterName) {
    // The first token is the part before '?'. Empty tokens are skipped, so "&&" collapses. The
    // first kept token after the base gets '?' and later ones get '&'.
    StringTokenizer tokenizer = new StringTokenizer(url, "?&");
    int index = 0;

    StringBuffer result = new StringBuffer(url.length());
    // The name is matched together with '=', so removing "a" does not drop "ab=1". "p?a=1&b=2"
    // without a gives "p?b=2".
    String search = parameterName + '=';

    for (; tokenizer.hasMoreElements();) {
      String substring = tokenizer.nextToken();

      if (!substring.startsWith(search)) {
        if (index > 0) {
          if (index == 1) {
            result.append('?');
          } else {
            result.append('&');
          }
        }

        result.append(substring);
        index++;
      }
    }

    return result.toString();
  }

  /**
   * Converts base path into an absolute path if necessary.
   * 
   * @param[in] URI The base path to resolve.
   * @return The absolute path for the resolved request.
   */
  public static String getFullURI(String URI) {
    // A leading slash marks a server-relative path, which gets the configured server prefix. Any
    // other value is returned unchanged.
    if (URI.indexOf('/') == 0) {
      return com.garderen.as.ui.common.util.ConfigAccessUtils.getServerURIPrefix() + URI;
    }

    return URI;
  }

  /**
   * removes a parameter entry with name and replaces it with name and new value in query string.
   * 
   * @param[in] URL
   * @param[in] name
   * @param[in] value
   * @return URL with the parameter set to the new value
   */
  public static String replaceParameterInQueryString(String URL, String name, String value) {
    // Remove any existing entries first so the name ends up with exactly one value. The separator
    // is then chosen by whether a '?' is still left.
    URL = removeParameterFromURL(URL, name);

    int indexOfQueryString;

    StringBuffer sb = new StringBuffer(URL);

    indexOfQueryString = URL.indexOf("?");

    if (indexOfQueryString == -1) {
      sb.append("?");
    } else {
      sb.append("&");
    }

    sb.append(name);
    sb.append("=");
    sb.append(value);

    return sb.toString();
  }

  /**
   * extracts query string, from HttpServletRequest and returns as a String object
   * 
   * @param[in] request
   * @return queryString
   */
  public static String buildQueryString(HttpServletRequest request) {
    // map to hold key value pairs of parameters
    Map paramMap = request.getParameterMap();

    // Pairs follow the map's iteration order. Each value of a multi-valued parameter becomes its
    // own "key=value" pair. A request with no parameters yields just "?".
    Set keys = paramMap.keySet();
    Iterator keysIter = keys.iterator();
    StringBuffer queryBuffer = new StringBuffer(128);
    queryBuffer.append('?');
    while (keysIter.hasNext()) {
      String key = (String) keysIter.next();
      String values[] = (String[]) paramMap.get(key);

      for (int i = 0; i < values.length; i++) {
        queryBuffer.append(key);
        queryBuffer.append('=');
        queryBuffer.append(values[i]);

        if (i < values.length - 1) {
          queryBuffer.append('&');
        }
      }

      if (keysIter.hasNext()) {
        queryBuffer.append('&');
      }
    }

    return queryBuffer.toString();
  }

  /**
   * Builds the request URI followed by the query string rebuilt from the request parameters.
   * 
   * @param[in] request
   * 
   * @return the request URL
   * 
   */
  public static String buildRequestURL(HttpServletRequest request) {
    StringBuffer url = new StringBuffer(128);

    url.append(request.getRequestURI());
    url.append(buildQueryString(request));

    return url.toString();
  }

  /**
   * 
   * Convert the querystring to Hashmap.
   * 
   * @param queryString
   * @return HashMap<String, String[]>
   */
  public static HashMap getParamsMap(String queryString) throws MalformedURLException {
    HashMap ret = new HashMap();

    if (queryString != null) {
      // Delimiters are returned as tokens. Every pair must be "?" or "&", then a name, "=" and a
      // possibly empty value, or MalformedURLException is thrown. "?a=1&a=2" gives a -> ["1","2"].
      StringTokenizer st = new StringTokenizer(queryString, "?&=", true);
      String pending = null;

      while ((pending != null) || st.hasMoreTokens()) {
        String token = (pending != null) ? pending : st.nextToken();
        pending = null;

        if (("?".equals(token))||("&".equals(token))){
          String param = st.nextToken();

          if (!ret.containsKey(param)) {
            ArrayList values;
            values = new ArrayList();
            ret.put(param, values);
          }

          ArrayList valueList = (ArrayList) ret.get(param);
          if ("=".equals(st.nextToken())){
            String value = st.hasMoreTokens() ? st.nextToken() : "";
            if (("?".equals(value))||("&".equals(value))) {
              pending = value;
              value = "";
            }
            valueList.add(value);
          } else {
            throw new MalformedURLException();
          }
        }
        else {
          throw new MalformedURLException();
        }
      }

      if (ret.keySet() != null) {
        Iterator iter;
        // Values are collected as ArrayLists while parsing and are replaced by String[] here, so
        // callers always get String[] values. Iterating over a copied key list keeps the map out
        // of its own iteration.
        ArrayList keySet = new ArrayList(ret.keySet());
        iter = keySet.iterator();
        while (iter.hasNext()) {
          String key = (String)iter.next();
          ArrayList valuesList = (ArrayList)ret.get(key);
          ret.put(key, (String [])valuesList.toArray(new String[0]));
        }
      }
    }

    return ret;
  }

  /**
   * 
   * Append the parameter to the querystring
   * 
   * @param querystring
   * @param param
   * @param value
   * 
   * @return String
   */
  public static String appendParamToQuerystring(String querystring, String param, String value)
      throws MalformedURLException {
    String ret = querystring;

    // A null or empty name leaves the query string unchanged. A null value is written as an empty
    // value, as in "p?x=".
    if ((param != null) && (param.length() > 0)) {
      value = (value == null) ? "" : value;

      if (ret.indexOf("?") != -1) {
        ret += "&" + param + "=" + value;
      } else {
        ret += "?" + param + "=" + value;
      }
    }

    return ret;
  }

  /**
   * 
   * Normalize the context input. If context passed null. use the default context /AppConsole.
   * 
   * @param context
   * 
   * @return String
   */
  public static String normalizeContext(String context) {
    // Null, empty or blank input falls back to the default. Otherwise the input is trimmed and
    // given a leading slash, so " ctx " gives "/ctx".
    String ret = "/AppConsole";

    if ((context != null)) {
      context = context.trim();
      if (!context.equals("")) {
        if (context.startsWith("/")) {
          ret = context;
        } else {
          ret = "/" + context;
        }
      }
    }
    return ret;
  }

}
