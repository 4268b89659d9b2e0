/*
 * Reads a JAAS-style login configuration resource from the classpath root and returns the login
 * module entries listed for one application name. Lines are split into tokens with the delimiters
 * kept. Once the application name is seen, each run of tokens up to ";" becomes one entry made of
 * a class name, a control flag and key=value options. The first "}" ends the block and returns the
 * collected entries trimmed to size. A missing resource or a read error is logged and yields null,
 * as does reaching the end of input without a closing brace.
 */
package com.garderen.authn.jaas;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.security.auth.login.AppConfigurationEntry;

/**
 * The JAAS ConfigParser
 * 
 */
class ConfigParser {

    protected static ContextLogger log = LoggingManager.getContextLogger(ConfigParser.class.getName());

    public static AppConfigurationEntry[] parse(String configFileName, String applicationName) {
        AppConfigurationEntry[] list = null;
        AppConfigurationEntry[] tmpList = new AppConfigurationEntry[100]; // fixed-size buffer, trimmed on return
        AppConfigurationEntry entry = null;
        int entryIdx = 0;
        int lineIdx = 0;
        BufferedReader bufferedReader = null;
        try {
            InputStream is = ConfigParser.class.getResourceAsStream(
                "/" + //NOI18N
                configFileName);
            if (is == null) {
                throw new IOException(AuthnJaasMsg.getMsgObject("7", configFileName).localize());
            }
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            String loginModuleName = null;
            AppConfigurationEntry.LoginModuleControlFlag controlFlag = null;
            // Options gather for the entry being read, and the map is replaced after each ";", so
            // every entry owns its own option map.
            Hashtable options = new Hashtable(32);
            boolean appFound = false;
            while ((line = bufferedReader.readLine()) != null) {
                lineIdx++;
                StringTokenizer st = new StringTokenizer(line, " ;\t\n\r\f", true); //NOI18N

                while (st.hasMoreTokens()) {
                    String value = st.nextToken();
                    // The name is matched anywhere on a line and appFound is never cleared, so
                    // every token after the first occurrence is treated as part of this
                    // application's block.
                    if (value.equals(applicationName)) {
                        appFound = true;
                        continue;
                    }
                    else if (appFound && value.equals("{")) { //NOI18N
                        continue;
                    }
                    else if (appFound && value.equals("}")) { //NOI18N
                        //arraycopy
                        list = new AppConfigurationEntry[entryIdx];
                        // An entry still open when "}" arrives, with no closing ";", is discarded,
                        // because only ";" adds an entry to the buffer.
                        System.arraycopy(tmpList,0,list,0,entryIdx);
                        return list;
                    }
                    else if (value.equals(" ")) {continue;} //NOI18N
                    else if (!appFound) {
                        continue;
                    }

                    // look for the end of the module definition
                    if (value.equals(";")) { //NOI18N
                        // A definition lacking either the class name or the flag is dropped here,
                        // and the fields are reset either way so the next entry starts clean.
                        if (loginModuleName != null && controlFlag != null) {
                            entry = new AppConfigurationEntry(loginModuleName, controlFlag, options);
                            tmpList[entryIdx++] = entry;
                        }
                        else if (log.isDebugEnabled()) {
                            log.debug("Warning: bad configuration definition, line "+lineIdx);
                        }
                        loginModuleName = null;
                        controlFlag = null;
                        options = new Hashtable(32);
                        continue;
                    }

                    // look for the flags - this is after the classname
                    if (loginModuleName == null) {

                        // the first value should be the LoginModule
                        loginModuleName = value;
                        continue;
                    }
                    else if (controlFlag == null) {

                        // Flag names are compared case-insensitively. Any other word throws
                        // IllegalArgumentException, which the IOException handlers below do not
                        // catch, so it reaches the caller.
                        if (value.equalsIgnoreCase("OPTIONAL")) {//NOI18N
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
                        }
                        else if (value.equalsIgnoreCase("REQUIRED")) {//NOI18N
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
                        }
                        else if (value.equalsIgnoreCase("REQUISITE")) {//NOI18N
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
                        }
                        else if (value.equalsIgnoreCase("SUFFICIENT")) {//NOI18N
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
                        }
                        else
                            throw new IllegalArgumentException(AuthnJaasMsg.getMsgObject("8", value).localize());
                        continue;
                    }

                    // add options
                    String key = null;
                    String val = null;
                    // The outer tokenizer has already split on spaces, so an option must be
                    // written without spaces around "=". "debug=true" gives key "debug" and value
                    // "true", but "debug = true" arrives as three separate tokens, none with both
                    // parts, so nothing is stored. In "a=b=c" the part after the second "=" is
                    // ignored.
                    StringTokenizer stOpt = new StringTokenizer(value, " =\t\n\r\f"); //NOI18N
                    while (stOpt.hasMoreTokens()) {
                        String value2 = stOpt.nextToken();
                        if (key == null) {
                            key = value2;
                            continue;
                        }
                        else if (val == null) {
                            val = value2;
                        }
                    }
                    if (key != null && val != null) {
                        options.put(key, val);
                    }
                }
            }
        }
        catch (FileNotFoundException ioe) {
            log.debug(configFileName, ioe);
        }
        catch (IOException ioe) {
            log.debug(configFileName, ioe);
        }
        finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (IOException ce) {
                    log.debug(configFileName, ce);
                }
            }
        }
        // Null unless the closing brace was reached, since that case returns from inside the loop.
        return (list);
    }
}
