package com.garderen.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Properties;

import javax.crypto.SecretKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptionServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Locates the key the way TomEEPropertySource does: by the names it uses, after configure.
    private static SecretKey keyIn(File dir) throws GeneralSecurityException {
        Properties props = new Properties();
        props.setProperty("com.garderen.security.EncryptedFileSecretKeyLocatorService.path", dir.getPath());
        SecretKeyLocatorServiceFactory.getSecretKeyLocatorService("EncryptedFile").configure(props);
        return SecretKeyLocatorServiceFactory.getSecretKeyLocatorService("EncryptedFile").getSecretKey();
    }

    @Test
    public void valueEncryptedBeforeRestartDecryptsWithKeyReadBackFromItsFile() throws Exception {
        File secure = folder.newFolder("secure");
        byte[] plain = "db-pass\u00e9".getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = EncryptionServiceFactory.getEncryptionService("AES/GCM").encrypt(keyIn(secure), plain);

        keyIn(folder.newFolder("elsewhere"));  // the locator is moved away and back, dropping its key
        SecretKey reread = keyIn(secure);

        assertArrayEquals(plain, EncryptionServiceFactory.getEncryptionService("AES/GCM").decrypt(reread, encrypted));
    }

    @Test
    public void valueEncryptedUnderAnotherKeyIsRefused() throws Exception {
        EncryptionService service = EncryptionServiceFactory.getEncryptionService("AES/GCM");
        byte[] encrypted = service.encrypt(keyIn(folder.newFolder("a")), "secret".getBytes(StandardCharsets.UTF_8));
        try {
            service.decrypt(keyIn(folder.newFolder("b")), encrypted);
            fail("decrypted under a wrong key");
        } catch (GeneralSecurityException expected) {
        }
    }
}
