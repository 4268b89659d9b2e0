// Stand-in for WebLogic's weblogic.security.internal.encryption.EncryptionService: turns a value
// WebLogic stored encrypted back into clear text.
package weblogic.security.internal.encryption;

public interface EncryptionService
{
   String decrypt(String encrypted);
}
