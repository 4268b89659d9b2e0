package com.garderen.appservers;

import com.garderen.security.EncryptionService;
import com.garderen.security.EncryptionServiceFactory;
import com.garderen.security.SecretKeyLocatorService;
import com.garderen.security.SecretKeyLocatorServiceFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.SecretKey;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.tomcat.util.IntrospectionUtils;

/**
 * 
 * This class supports deploy variable configuration for TomEE projects.
 */
public class TomEEPropertySource implements IntrospectionUtils.PropertySource {
    private static final Logger LOGGER = Logger.getLogger(TomEEPropertySource.class.getName());

    private static final String ENCRYPTION_SERVICE_PROP_NAME = "com.garderen.appservers.tomeeepropertysource.encryptionservicename";

    private static final String FILE_NAME = "encrypted.properties";

    private static final String SYSTEM_FILE_NAME = "system.properties";

    // setting this value will prevent encryption for a property.
    private static final String PLAIN_TEXT = "PlainText";

    // decrypted and plain configuration properties, loaded once and shared by all instances
    private static Properties properties;

    // determines which secret locator service to use 
    private static final String SECRET_KEY_LOCATOR_PROP_NAME = "com.garderen.appservers.tomeeepropertysource.secretkeylocatorname";

    private static void configureEncryptionProvider() throws GeneralSecurityException {

        Properties props = new Properties();
        props.putAll(System.getProperties());

        // The key locator path defaults to CATALINA_BASE/conf/secure unless a system property sets
        // it. The change is made on a copy, so System properties stay untouched.
        if (!props.containsKey("com.garderen.security.EncryptedFileSecretKeyLocatorService.path")) {
            props.setProperty("com.garderen.security.EncryptedFileSecretKeyLocatorService.path",
                    TomEEDeployUtil.getCatalinaBase().resolve("conf").resolve("secure").toString());
        }

        SecretKeyLocatorService secretKeyService = SecretKeyLocatorServiceFactory
                .getSecretKeyLocatorService(getSecretKeyLocatorName());

        // always call configure after constructing SecretKeyLocatorService or else the
        // resource cannot be initialized properly
        secretKeyService.configure(props);
    }

    /**
     * 
     * @param secretKey
     * @param value
     * @return
     * @throws GeneralSecurityException
     * 
     *             note: values that are not in the {..} form are returned as is
     */
    private static String decrypt(SecretKey secretKey, String value) throws GeneralSecurityException {

        // Examples: "{AES/GCM}QUJD" gives ["AES/GCM", "QUJD"]. "{PlainText}x" gives ["PlainText",
        // "x"]. "{}x" gives ["", "x"]. "abc" gives ["abc"].
        String[] parts = splitValue(value);
        String decryptedValue;
        if (2 == parts.length) {
            // An empty name, PlainText or an empty payload returns the payload undecrypted. For
            // example, "{}x" gives "x".
            if (StringUtils.isNotEmpty(parts[0]) && !PLAIN_TEXT.equals(parts[0]) && StringUtils.isNotEmpty(parts[1])) {
                EncryptionService encryptionService = EncryptionServiceFactory.getEncryptionService(parts[0]);
                // The payload is Base64 ciphertext. The decrypted bytes are read as UTF-8,
                // matching encrypt.
                decryptedValue = new String(encryptionService.decrypt(secretKey, Base64.decodeBase64(parts[1])),
                        StandardCharsets.UTF_8);
            } else {
                decryptedValue = parts[1];
            }
        } else {
            // not {..}, so the value is used as is
            decryptedValue = parts[0];
        }

        return decryptedValue;
    }

    /**
     * 
     * @param properties
     * @return
     * @throws GeneralSecurityException
     * 
     *             this walks through the properties and decrypts any value that is prefixed in the format
     *             of: " {<EncryptionService Name>}<Base64 of encrypted value>"
     * 
     *             This supports an optional keyword of PlainText in order to indicate to skip encrypting this
     *             property.
     * 
     *             example: {PlainText} somevalue
     */
    private static Properties decryptProperites(Properties properties) throws GeneralSecurityException {

        SecretKeyLocatorService secretKeyService = SecretKeyLocatorServiceFactory
                .getSecretKeyLocatorService(getSecretKeyLocatorName());

        SecretKey secretKey = secretKeyService.getSecretKey();
        Properties decryptedProperties = new Properties();

        for (String key : properties.stringPropertyNames()) {
            String value = properties.getProperty(key);

            // A value that fails to decrypt is logged and left out of the result. The remaining
            // keys are still processed.
            try {
                decryptedProperties.setProperty(key, decrypt(secretKey, value));
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE, "Unable to decrypt " + key, e);
            }
        }

        return decryptedProperties;
    }

    private static String encrypt(EncryptionService encryptionService, SecretKey secretKey, String value)
            throws GeneralSecurityException {

        byte[] encryptedBytes = encryptionService.encrypt(secretKey, value.getBytes(StandardCharsets.UTF_8));

        // Produces "{name}Base64", which splitValue and decrypt read back. The first "}" must be
        // the one added here.
        return "{" + encryptionService.getName() + "}" + Base64.encodeBase64String(encryptedBytes);
    }

    /**
     * 
     * @param properties
     * @throws GeneralSecurityException
     * 
     *             this walks over the properties looking for non-empty values that are not delimited by
     *             curly braces. If any are found, they are encrypted and the properties object is updated.
     * 
     *             Values prefixed by {PlainText} will be left as is
     */
    private static boolean encryptProperties(Properties properties) throws GeneralSecurityException {

        SecretKeyLocatorService secretKeyService = SecretKeyLocatorServiceFactory
                .getSecretKeyLocatorService(getSecretKeyLocatorName());

        SecretKey secretKey = secretKeyService.getSecretKey();

        EncryptionService encryptionService = EncryptionServiceFactory.getEncryptionService(getEncryptionServiceName());

        boolean propertiesUpdated = false;

        // skip encrypting values that start with a non-empty {..} prefix
        for (String key : properties.stringPropertyNames()) {

            String value = properties.getProperty(key);

            // Empty values are never encrypted.
            if (StringUtils.isNotEmpty(value)) {

                // check if starting with curly brace
                String[] parts = splitValue(value);

                // Bare values and values with empty braces are encrypted. For example, "{}secret"
                // encrypts "secret". Any non-empty prefix, including PlainText or an unknown name,
                // is left untouched.
                if (1 == parts.length || StringUtils.isEmpty(parts[0])) {
                    // encrypt
                    properties.setProperty(key,
                            encrypt(encryptionService, secretKey, 2 == parts.length ? parts[1] : parts[0]));
                    propertiesUpdated = true;
                }
            }
        }

        return propertiesUpdated;
    }

    private static String getEncryptionServiceName() {
        return System.getProperty(ENCRYPTION_SERVICE_PROP_NAME, "AES/GCM");
    }

    private static String getSecretKeyLocatorName() {
        return System.getProperty(SECRET_KEY_LOCATOR_PROP_NAME, "EncryptedFile");
    }


    private static Properties readAndUpdateEncryptedProperties(Path file) throws IOException, GeneralSecurityException {
        Properties encryptedProperites = readPropertiesFile(file);
        // The file is rewritten only when at least one value was newly encrypted. Properties.store
        // drops the file's comments and ordering and writes a date comment line.
        if (encryptProperties(encryptedProperites)) {
            writePropertiesFile(file, encryptedProperites);
        }

        return encryptedProperites;
    }


    /**
     * Reads the properties file
     * 
     * @param file
     *               the properties file
     * @return the updated or newly created Properties object
     */
    private static Properties readPropertiesFile(Path file) throws IOException {
        // A missing file throws. The constructor then replaces everything with empty properties.
        if (Files.exists(file)) {
            try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                LOGGER.info("Loading properties from " + file);
                Properties newProperties = new Properties();
                newProperties.load(reader);
                return newProperties;
            }
        }
        throw new IllegalStateException(file.toString() + " does not exist");
    }

    private static String[] splitValue(String input) {

        String[] parts = null;
        int endBrace;
        // Input must start with "{" exactly. The first "}" ends the name, and everything after it
        // is kept verbatim, including leading spaces.
        if (StringUtils.isNotEmpty(input) && input.startsWith("{") && -1 != (endBrace = input.indexOf("}"))) {
            parts = new String[2];
            parts[0] = input.substring(1, endBrace);
            parts[1] = input.substring(endBrace + 1);
        }

        if (null == parts) {
            parts = new String[] { input };
        }

        return parts;
    }

    private static void writePropertiesFile(Path file, Properties properties) throws IOException {
        // This truncates and overwrites the existing file.
        try (BufferedWriter os = Files.newBufferedWriter(file, Charset.forName("UTF-8"))) {

            properties.store(os, null);
        }
    }


    public TomEEPropertySource() {
        Path propPath = TomEEDeployUtil.getCatalinaBase().resolve("conf").resolve(FILE_NAME);
        Path sysPropPath = TomEEDeployUtil.getCatalinaBase().resolve("conf").resolve(SYSTEM_FILE_NAME);
        try {
            // The load happens once per class loader and is shared by all instances. After a
            // failure the empty result is kept, and the load is never retried.
            if (null == properties) {
                configureEncryptionProvider();
                // The provider must be configured before any key lookup. Plain values on disk are
                // encrypted and saved first, then decrypted for in-memory use.
                properties = decryptProperites(readAndUpdateEncryptedProperties(propPath));
                // ensure non-encrypted properties are added as well (note these will be writable
                // at runtime)
                properties.putAll(readPropertiesFile(sysPropPath));
            }
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Unable to resolve configuration variables from " + FILE_NAME, e);
            properties = new Properties();
        }
    }

    public Properties getProperties() {
        // This returns the shared static object, so changes made by callers are seen by every
        // instance.
        return properties;
    }

    @Override
    public String getProperty(String key) {
        return properties.getProperty(key);
    }

}
