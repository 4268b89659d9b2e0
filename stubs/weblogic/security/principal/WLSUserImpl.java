// Stand-in for WebLogic's weblogic.security.principal.WLSUserImpl: the principal that names an
// authenticated WebLogic user inside a Subject.
package weblogic.security.principal;

import java.io.Serializable;
import java.security.Principal;

public class WLSUserImpl implements Principal, Serializable
{
   private static final long serialVersionUID = 1L;

   private final String name;

   public WLSUserImpl(String name)
   {
      this.name = name;
   }

   public String getName()
   {
      return name;
   }

   public boolean equals(Object o)
   {
      return o instanceof WLSUserImpl && name.equals(((WLSUserImpl) o).name);
   }

   public int hashCode()
   {
      return name.hashCode();
   }

   public String toString()
   {
      return name;
   }
}
