// Stand-in for WebLogic's weblogic.security.Security: the subject the current thread runs as.
// Outside WebLogic that is the JAAS subject of the current access control context (set by
// Subject.doAs), or null when there is none.
package weblogic.security;

import java.security.AccessController;

import javax.security.auth.Subject;

public final class Security
{
   private Security()
   {
   }

   public static Subject getCurrentSubject()
   {
      return Subject.getSubject(AccessController.getContext());
   }
}
