// Stand-in for WebLogic's weblogic.security.internal.encryption.ClearOrEncryptedService: a value
// marked as encrypted ("{AES}...", "{3DES}...") goes to the encryption service, any other value
// is clear text and comes back as it is.
package weblogic.security.internal.encryption;

public class ClearOrEncryptedService
{
   private final EncryptionService service;

   public ClearOrEncryptedService(EncryptionService service)
   {
      this.service = service;
   }

   public String decrypt(String value)
   {
      if (value != null && (value.startsWith("{AES}") || value.startsWith("{3DES}")))
      {
         return service.decrypt(value);
      }
      return value;
   }
}
