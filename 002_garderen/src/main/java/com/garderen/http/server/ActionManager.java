package com.garderen.http.server;

import com.garderen.http.server.action.HttpAction;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Manage all the action objects for servicing request
 *
 * ActionManager is mapping contexts to action objects. All service requests
 * under the same context, will serviced by the same action object.
 *
 */
class ActionManager
{

  /**
   * Keys are context paths, e.g. "/sample1", and lookups need an exact match.
   */
  private Hashtable mActionTable = new Hashtable();

  /**
   * Shutdown the action manager
   */
  public void shutdown()
  {
    Enumeration keys = mActionTable.keys();
    while (keys.hasMoreElements())
    {
      String key = (String) keys.nextElement();
      HttpAction action = (HttpAction) mActionTable.get(key);
      // Each mapped action is cleaned up once. The table itself is not emptied.
      action.cleanup();
    }
  }

  /**
   * Find action handler for a given context
   *
   * @param context
   */
  private HttpAction getHttpAction(String context)
  {
    return (HttpAction) mActionTable.get(context);
  }

  /**
   * Map a context to an action handler
   *
   * @param context
   * @param handler
   */
  public boolean mapContextToAction(String context, HttpAction handler)
  {
    // The first handler registered for a context wins. A duplicate returns false and leaves the
    // first handler in place.
    if (! mActionTable.containsKey(context))
    {
      mActionTable.put(context, handler);
      return true;
    }
    else
      return false;
  }

  /**
   * Service the request context
   */
  public void serviceContext(HttpActionRequest req, HttpActionResponse res) throws IOException
  {
    String context = req.getContextPath();
    HttpAction httpAction = getHttpAction(context);
    // An unmapped context gets a 404.
    if (httpAction != null)
      httpAction.service(req, res);
    else
      res.sendError(404);
  }
}
