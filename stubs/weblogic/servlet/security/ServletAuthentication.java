// Stand-in for WebLogic's weblogic.servlet.security.ServletAuthentication: the web container's
// logout of the current user. Outside WebLogic the login lives in the request's session (and the
// container's single sign-on, which ends with it), so invalidating that session logs the user out.
package weblogic.servlet.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ServletAuthentication
{
  public static void invalidateAll(HttpServletRequest request)
  {
    HttpSession session = request.getSession(false);
    if (session != null)
    {
      session.invalidate();
    }
  }
}
