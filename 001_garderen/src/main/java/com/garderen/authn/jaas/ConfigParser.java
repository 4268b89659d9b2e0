/*
 * Reads a login configuration from the classpath and returns the entries of one named application.
 * Parsing is a single pass over tokens. The application name turns collection on. The tokens up to
 * each ';' form a module name, a control flag and key=value options. The first '}' after the name
 * returns what has been collected. The result is null if the resource cannot be read or no closing
 * brace follows the name, while an unknown control flag escapes as IllegalArgumentException.
 */
package com.garderen.authn.jaas;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.security.auth.login.AppConfigurationEntry;

class ConfigParser {
    protected static ContextLogger log =
    LoggingManager.getContextLogger(ConfigParser.class.getName());

    public static AppConfigurationEntry[] parse(String configFileName,
    String applicationName) {
        List<AppConfigurationEntry> tmpList = new ArrayList<AppConfigurationEntry>();

        int lineIdx = 0;
        BufferedReader bufferedReader = null;
        try
        {
            // The name is resolved from the classpath root by prefixing "/". A missing resource
            // becomes an IOException that the handler below turns into a null result.
            InputStream is = ConfigParser.class.getResourceAsStream("/" + configFileName);
            if (is == null)
            {
                throw new IOException(
                        AuthnJaasMsg.getMsgObject(AuthnJaasMsg.AUTHN_JAAS_RESOURCE_NOT_FOUND, configFileName).localize());
            }
            bufferedReader = new BufferedReader(new InputStreamReader(is));

            String line = null;
            String loginModuleName = null;
            AppConfigurationEntry.LoginModuleControlFlag controlFlag = null;
            Map<String,String> options = new HashMap<String,String>();
            boolean appFound = false;
            while ((line = bufferedReader.readLine()) != null)
            {
                ++lineIdx;

                // Delimiters are returned as tokens, so ';' can end an entry. Braces are not
                // delimiters, so "{" and "}" only match when whitespace separates them from their
                // neighbours.
                StringTokenizer st = new StringTokenizer(line, " ;\t\n\r\f", true);
                while (st.hasMoreTokens())
                {
                    String value = st.nextToken();
                    // This test comes first, so a token equal to the application name turns
                    // collection on wherever it appears.
                    if (value.equals(applicationName))
                    {
                        appFound = true;
                        continue;
                    }

                    if (appFound && value.equals("{"))
                    {
                        continue;
                    }

                    // An entry that is not yet closed with ';' when the brace arrives is dropped.
                    if (appFound && value.equals("}"))
                    {
                        AppConfigurationEntry[]
                            entrys = (tmpList.toArray(new AppConfigurationEntry[tmpList.size()]));
                        return entrys;
                    }

                    // Drops single whitespace tokens. ';' is not in this string, so it passes
                    // through to the entry handling below.
                    if (" \t\n\r\f".indexOf(value) >= 0)
                    {
                        continue;
                    }

                    if (!appFound)
                    {
                        continue;
                    }

                    if (value.equals(";"))
                    {
                        // An entry needs both a module name and a flag, while options may be
                        // absent. A ';' reached with either part missing drops the entry, and a
                        // warning with the line number is logged at debug level.
                        if (!(loginModuleName == null || controlFlag == null))
                        {
                            // the entry keeps a view of the map, so hand it a copy before clearing
                            tmpList.add(new AppConfigurationEntry(loginModuleName, controlFlag,
                                    new HashMap<String,String>(options)));
                        }
                        else if (log.isDebugEnabled())
                        {
                            log.debug("Warning: bad configuration definition, line " + lineIdx);
                        }
                        loginModuleName = null;
                        controlFlag     = null;
                        options.clear();

                        continue;
                    }

                    // Tokens are read by position: the first is the module name, the second is the
                    // flag, and the rest are options. For example, "com.x.Mod required debug=true
                    // ;" gives com.x.Mod, REQUIRED and {debug=true}.
                    if (loginModuleName == null)
                    {
                        loginModuleName = value;
                    }
                    else if (controlFlag == null)
                    {
                        if (value.equalsIgnoreCase("OPTIONAL"))
                        {
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
                        }
                        else if (value.equalsIgnoreCase("REQUIRED"))
                        {
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
                        }
                        else if (value.equalsIgnoreCase("REQUISITE"))
                        {
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
                        }
                        else if (value.equalsIgnoreCase("SUFFICIENT"))
                        {
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
                        }
                        else
                        {
                            // This exception is not caught by the I/O handlers, so it propagates
                            // out of parse.
                            throw new IllegalArgumentException(
                                    AuthnJaasMsg.getMsgObject(AuthnJaasMsg.AUTHN_JAAS_INVALID_CONTROL_FLAG,
                                            value).localize());
                        }
                    }
                    else
                    {
                        String key = null;
                        String val = null;
                        // Only the first two pieces are kept, so "a=b=c" stores a=b. The outer
                        // split on spaces makes "key = value" three separate tokens, and none of
                        // them forms a pair. Quotes are kept, so debug="true" stores the value
                        // with its quote marks.
                        StringTokenizer stOpt = new StringTokenizer(value, " =\t\n\r\f");
                        while (stOpt.hasMoreTokens())
                        {
                            String value2 = stOpt.nextToken();
                            if (key == null)
                            {
                                key = value2;
                            }
                            else if (val == null)
                            {
                                val = value2;
                            }
                        }

                        if (!(key == null || val == null))
                        {
                            options.put(key, val);
                        }
                    }
                }
            }

        }
        catch (FileNotFoundException ioe)
        {
            // A missing file is treated like any other read failure: it is logged and null is
            // returned.
            log.debug(configFileName, ioe);
            return null;
        }
        catch (IOException ioe)
        {
            log.debug(configFileName, ioe);
            return null;
        }
        finally
        {
            if (bufferedReader != null)
            {
                try
                {
                    // An error while closing the reader is ignored, so it cannot replace the
                    // result or an exception already in flight.
                    bufferedReader.close();
                }
                catch (IOException ignore)
                {
                }
            }
        }
        // Reached when the resource ends without a '}' after the name, or when the name never
        // appears.
        return null;
    }
}
