package com.garderen.appservers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

/**
 *  Utility class to provide Tomcat configuration information.
 */
public class TomEEConfigInfo { 

    /**
     * Finds and returns the SERVICE_NAME value from the supplied service batch file. Returns the
     * given default if the value is not found
     * 
     * @param serviceBatchFile
     *                     The service batch file
     * @param defValue
     *                     The default value
     * @return the SERVICE_NAME value or the default value if not found
     */
    public static String getServiceNameFromServiceBatchFile(String serviceBatchFile, String defValue) {
        // A null default becomes "", so this method never returns null.
        String retValue = (defValue != null) ? defValue : "";

        // Open the file and find the line that starts with "SET SERVICE_NAME"
        BufferedReader reader = null;
        // Any failure, including a missing file, is swallowed and leaves the default in place.
        try {
            Path filePath = Paths.get(serviceBatchFile);
            reader = Files.newBufferedReader(filePath, StandardCharsets.UTF_8);

            String line;
            // exit if not found
            while ((line = reader.readLine()) != null) {
                // "normalize" the string so that whitespace and case differences won't matter
                if (line.indexOf('=') != -1) {
                    // Example: "  set  SERVICE_NAME = MySvc " becomes "set SERVICE_NAME=MySvc".
                    // The split then gives ["set", "SERVICE_NAME", "MySvc"]. "set" is matched
                    // case-insensitively, but SERVICE_NAME must match case exactly. A value
                    // containing spaces gives more than 3 tokens and is skipped.
                    String strNormalized = line.trim().replaceAll("\\s*=\\s*", "=");
                    String[] entries = strNormalized.split("\\s+|=");
                    // by the time we get to 3 elements, we know if we matched
                    if ((entries.length == 3) && entries[0].toLowerCase().equals("set")
                            && entries[1].equals("SERVICE_NAME")) {
                        // binding names must start with a character or digit
                        if (Character.isLetterOrDigit(entries[2].charAt(0))) {
                            retValue = entries[2];
                            // The first matching line wins, even if the name is set again later in
                            // the file.
                            break; // done
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
        }

        return retValue;
    }

    /**
     * Represents configuration information for server.xml.
     */
    public static class ServerConfigInfo {

        /**
         * Every query is limited to the service named Catalina.
         */
        private static final String CATALINA_SERVICE = "/Server/Service[@name='Catalina']";

        private static final String HTTP_PROTOCOL = "HTTP/1.1";

        /**
         * The SSL port is found by this exact protocol attribute, not by SSLEnabled. A connector
         * declared with another protocol value is not found.
         */
        private static final String HTTPS_PROTOCOL = "org.apache.coyote.http11.Http11NioProtocol";

        private DocumentBuilder builder;

        private Path confDir;

        private Document doc;

        private XPath xp;

        /**
         * Constructs a new class instance.
         * 
         * @param confDir
         *                    The server.xml configuration directory
         */
        public ServerConfigInfo(Path confDir) throws Exception {
            this.confDir = confDir;
            builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

            XPathFactory xpf = XPathFactory.newInstance();
            xp = xpf.newXPath();
            // server.xml is parsed once, here. Later edits are not seen by this instance. A
            // missing or malformed file makes the constructor throw.
            doc = parseConfigFile();
        }

        /**
         * Fetches the HTTP port from server.xml
         * 
         * @return the HTTP port
         */
        public String getPort() throws Exception {
            return getPortForProtocol(HTTP_PROTOCOL);
        }

        /**
         * Fetches the SSL port from server.xml
         * 
         * @return the SSL port
         */
        public String getSSLPort() throws Exception {
            return getPortForProtocol(HTTPS_PROTOCOL);
        }

        /**
         * Fetches the engine's defaultHost from server.xml
         * 
         * @return the default host
         */
        public String getEngineHost() throws Exception {
            final String hostXP = CATALINA_SERVICE + "/Engine/@defaultHost";
            // A STRING evaluation returns "" when nothing matches. With several matches it returns
            // the first in document order.
            return (String) xp.evaluate(hostXP, doc, XPathConstants.STRING);
        }

        private String getPortForProtocol(String protocol) throws Exception {
            // The protocol is pasted into an XPath string literal, so it must not contain a single
            // quote. Only the class constants are passed here.
            final String portXP = CATALINA_SERVICE + "/Connector[@protocol='" + protocol + "']/@port";
            return (String) xp.evaluate(portXP, doc, XPathConstants.STRING);
        }

        private Document parseConfigFile() throws Exception {
            try (InputStream input = Files.newInputStream(confDir.resolve("server.xml"))) {
                return builder.parse(input);
            }
        }
    }
}
