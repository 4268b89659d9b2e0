package com.garderen.appservers;

import java.io.Serializable;
import java.util.Date;

/**
 * One session of a user connected to the application server, as the app-server specifics report
 * it: the session id, the authenticated user name (empty for an anonymous session), when the user
 * logged in, and when and in which context the session was last accessed.
 */
public class ConnectedUser implements Serializable
{
   private static final long serialVersionUID = 1L;

   private String sessionId;
   private String username;
   private Date loginTime;
   private Date lastAccessedTime;
   private String lastAccessedContext;

   public String getSessionId()
   {
      return sessionId;
   }

   public void setSessionId(String sessionId)
   {
      this.sessionId = sessionId;
   }

   public String getUsername()
   {
      return username;
   }

   public void setUsername(String username)
   {
      this.username = username;
   }

   public Date getLoginTime()
   {
      return loginTime;
   }

   public void setLoginTime(Date loginTime)
   {
      this.loginTime = loginTime;
   }

   public Date getLastAccessedTime()
   {
      return lastAccessedTime;
   }

   public void setLastAccessedTime(Date lastAccessedTime)
   {
      this.lastAccessedTime = lastAccessedTime;
   }

   public String getLastAccessedContext()
   {
      return lastAccessedContext;
   }

   public void setLastAccessedContext(String lastAccessedContext)
   {
      this.lastAccessedContext = lastAccessedContext;
   }
}
