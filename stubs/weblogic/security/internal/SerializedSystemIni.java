// Stand-in for WebLogic's weblogic.security.internal.SerializedSystemIni: the encryption service
// of a domain, whose key WebLogic keeps in security/SerializedSystemIni.dat. The stand-in has no
// key, so its service can decrypt nothing.
package weblogic.security.internal;

import weblogic.security.internal.encryption.EncryptionService;

public final class SerializedSystemIni
{
   private SerializedSystemIni()
   {
   }

   public static EncryptionService getEncryptionService(String domainDir)
   {
      return new EncryptionService()
      {
         public String decrypt(String encrypted)
         {
            throw new UnsupportedOperationException("no WebLogic domain key for " + domainDir);
         }
      };
   }
}
