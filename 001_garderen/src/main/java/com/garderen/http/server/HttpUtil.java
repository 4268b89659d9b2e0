/*
 * Splits URL query strings and HTTP header lines into a Hashtable that maps each name to a Vector
 * of values, so a repeated name keeps all its values in arrival order. Both methods add to the
 * caller's table rather than replacing it, and both return without change on null input.
 */
package com.garderen.http.server;

import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>Utility class to parse parameters in GET and POST methods</p>
 */
class HttpUtil
{

    /**
     * <p>parseParameters</p> parse parameters of the query string if any. Add them
     * to the given Hashtable.
     * @param qs query string with URL-encoded parameters. May be null.
     */
    public static void parseParameters(String qs, Hashtable parameters)
    {
        if (qs == null)
        {
            return;
        }

        // Delimiters are not returned and empty tokens are skipped, so "a=1&&b=2" yields only the
        // pairs a=1 and b=2.
        StringTokenizer tok = new StringTokenizer(qs, "&", false);

        while (tok.hasMoreTokens())
        {
            String pair = tok.nextToken();
            String key;
            String value;

            // Only the first '=' splits the pair: "x=a=b" gives key x and value "a=b". Both halves
            // are decoded with the one-argument URLDecoder.decode, which uses the platform default
            // charset.
            int pos = pair.indexOf('=');
            if (pos != -1)
            {
                String _key = pair.substring(0, pos);
                String _value = pair.substring(pos + 1, pair.length());
                key = URLDecoder.decode(_key);
                value = URLDecoder.decode(_value);
                if (parameters.containsKey(key))
                {
                    Vector v = (Vector) parameters.get(key);
                    v.addElement(value);
                }
                else
                {
                    Vector v = new Vector();
                    v.addElement(value);
                    parameters.put(key, v);
                }
            }
            else
            {
                // A bare name such as "flag" is stored with an empty-string value, so its presence
                // can still be tested.
                key = URLDecoder.decode(pair);
                value = "";
                if (parameters.containsKey(key))
                {
                    Vector v = (Vector) parameters.get(key);
                    v.addElement(value);
                }
                else
                {
                    Vector v = new Vector();
                    v.addElement(value);
                    parameters.put(key, v);
                }
            }
        }

    }

    /**
     * <p>parseHeaderLine</p> parse the header line
     *
     * @param hdrLine the header line
     */
    public static void parseHeaderLine(String hdrLine, Hashtable headers)
    {
        if (hdrLine == null)
        {
            return;
        }

        // A line without a colon adds nothing. Otherwise only the first colon splits, so "X: a:b"
        // gives value "a:b". The name is trimmed and lower-cased, so "Content-Type: text/html" and
        // "content-type:text/html" share the key "content-type", while the value only gets
        // trimmed.
        int pos = hdrLine.indexOf(':');
        if (pos != -1)
        {
            String header = hdrLine.substring(0, pos);
            String value = hdrLine.substring(pos + 1, hdrLine.length());
            header = header.trim().toLowerCase();
            value = value.trim();
            if (headers.containsKey(header))
            {
                Vector v = (Vector) headers.get(header);
                v.addElement(value);
            }
            else
            {
                Vector v = new Vector();
                v.addElement(value);
                headers.put(header, v);
            }
        }
    }
}
