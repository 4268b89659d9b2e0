/*
 * Turns nested Maps and Collections into org.json objects and escapes text for JSON string
 * literals. The two builders call each other, so a Map holding a List of Maps becomes a JSONObject
 * holding a JSONArray of JSONObjects. Other values go to the org.json put methods unchanged.
 * encodeString stands apart and shares only the token and entity constants.
 */
package com.garderen.config.ui.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtil
{
    private static final ContextLogger log = LoggingManager.getContextLogger(JSONUtil.class);

    /**
     * token definitions
     */
    private static final char QUOTE_TOKEN = '"';
    /**
     * These chars are case labels in encodeString, so they must stay compile-time constants.
     */
    private static final char NEWLINE_TOKEN = '\n';
    private static final char RETURN_TOKEN = '\r';

    /**
     * entity definitions
     */
    private static final String QUOTE_ENTITY = "\\\"";
    /**
     * Each entity is a backslash plus one letter or a quote, so a newline becomes the two
     * characters \ and n.
     */
    private static final String NEWLINE_ENTITY = "\\n";
    private static final String RETURN_ENTITY = "\\r";


    private JSONUtil(){}

    /**
     * Build a JSONObject from a Map.
     *
     * @param map Map
     * @return JSONObject
     * @throws JSONException
     */
    public static JSONObject buildJSONObjectFromMap(Map map) throws JSONException
    {
        JSONObject json = new JSONObject();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry)it.next();
            // Keys must be Strings; any other key type fails here with ClassCastException.
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Map)
            {
                json.put(key, buildJSONObjectFromMap((Map)value));
            }
            else if (value instanceof Collection)
            {
                json.put(key, buildJSONArrayFromCollection((Collection)value));
            }
            else if (value instanceof Boolean)
            {
                // Unwrapping picks the boolean overload of put; the array builder has no such
                // branch.
                json.put(key, ((Boolean)value).booleanValue());
            }
            else
            {
                json.put(key, value);
            }
        }
        return json;
    }

    /**
     * Build a JSONArray from a Collection
     *
     * @param c Collection
     * @return JSONArray
     * @throws JSONException
     */
    public static JSONArray buildJSONArrayFromCollection(Collection c) throws JSONException
    {
        JSONArray json = new JSONArray();
        Iterator it = c.iterator();
        while (it.hasNext())
        {
            Object value = it.next();
            if (value instanceof Map)
            {
                json.put(buildJSONObjectFromMap((Map)value));
            }
            else if (value instanceof Collection)
            {
                json.put(buildJSONArrayFromCollection((Collection)value));
            }
            else
            {
                json.put(value);
            }
        }
        return json;
    }

    /**
     * Escapes double quotes, newlines and carriage returns so the String can be
     * placed inside a JSON string literal. Other characters are passed through.
     *
     * @param str String
     * @return An escaped String
     */
    public static String encodeString(String str)
    {
        StringBuffer buffer = new StringBuffer();
        String token = null;
        // With returnDelims true each delimiter comes back as its own one-character token; &, <, >
        // and ' are split out too but fall to default and are copied unchanged. Example: a"b,
        // newline, c gives tokens a, ", b, newline, c and output a\"b\nc. A null str throws
        // NullPointerException; an empty one returns "".
        StringTokenizer tk = new StringTokenizer(str, "&<>\"'\n\r", true);
        while (tk.hasMoreTokens())
        {
            token = tk.nextToken();
            // An ordinary one-letter token such as x also enters the switch and falls to default.
            if (token.length() == 1)
            {
                switch (token.charAt(0))
                {
                        case NEWLINE_TOKEN: buffer.append(NEWLINE_ENTITY);
                                            break;
                        case RETURN_TOKEN:  buffer.append(RETURN_ENTITY);
                                            break;
                        case QUOTE_TOKEN:   buffer.append(QUOTE_ENTITY);
                                            break;
                        default:            buffer.append(token);
                }
            }
            else
            {
                // Longer tokens hold no delimiter, so they are copied as they are.
                buffer.append(token);
            }
        }
        return buffer.toString();
    }

}
