package com.garderen.security;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.GeneralSecurityException;
import java.util.Properties;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Locates the secret key of the program's encrypted files (such as encrypted.properties): an AES
 * key kept in the file system.data of the directory that the property PATH_PROPERTY names. The
 * first lookup in a directory that has no such file makes a new random key and writes it there,
 * readable by its owner alone where the file system allows. The configuration is shared by all
 * instances of the class.
 */
public class EncryptedFileSecretKeyLocatorService implements SecretKeyLocatorService {

    public static final String PATH_PROPERTY = "com.garderen.security.EncryptedFileSecretKeyLocatorService.path";

    public static final String FILE_NAME = "system.data";

    private static final String KEY_ALGORITHM = "AES";

    private static final int KEY_BITS = 256;

    private static Path directory;

    private static SecretKey secretKey;

    public static synchronized boolean isConfigured() {
        return directory != null;
    }

    public void configure(Properties properties) throws GeneralSecurityException {
        String path = properties.getProperty(PATH_PROPERTY);
        if (path == null || path.trim().length() == 0) {
            throw new GeneralSecurityException(PATH_PROPERTY + " is not set");
        }
        synchronized (EncryptedFileSecretKeyLocatorService.class) {
            directory = Paths.get(path);
            secretKey = null;
        }
    }

    public SecretKey getSecretKey() throws GeneralSecurityException {
        synchronized (EncryptedFileSecretKeyLocatorService.class) {
            if (directory == null) {
                throw new GeneralSecurityException(getClass().getName() + " is not configured");
            }
            if (secretKey == null) {
                secretKey = readOrCreateKey(directory.resolve(FILE_NAME));
            }
            return secretKey;
        }
    }

    private static SecretKey readOrCreateKey(Path file) throws GeneralSecurityException {
        try {
            if (!Files.exists(file)) {
                KeyGenerator generator = KeyGenerator.getInstance(KEY_ALGORITHM);
                generator.init(KEY_BITS);
                byte[] encoded = generator.generateKey().getEncoded();
                Files.createDirectories(file.getParent());
                try {
                    Files.write(Files.createFile(file, ownerOnly(file)), encoded);
                    return new SecretKeySpec(encoded, KEY_ALGORITHM);
                } catch (FileAlreadyExistsException e) {
                    // written meanwhile by another process: use that one
                }
            }
            byte[] encoded = Files.readAllBytes(file);
            if (encoded.length != 16 && encoded.length != 24 && encoded.length != 32) {
                throw new GeneralSecurityException(file + " holds no AES key");
            }
            return new SecretKeySpec(encoded, KEY_ALGORITHM);
        } catch (IOException e) {
            throw new GeneralSecurityException("Cannot read or write the secret key file " + file, e);
        }
    }

    private static FileAttribute<?>[] ownerOnly(Path file) {
        if (file.getFileSystem().supportedFileAttributeViews().contains("posix")) {
            return new FileAttribute<?>[] { PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")) };
        }
        return new FileAttribute<?>[0];
    }
}
