package com.garderen.http.server;

import com.garderen.http.server.action.HttpAction;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps context paths to HttpActions by exact string match.
 */
class ActionManager {
  private Map<String,HttpAction> mActionTable = new HashMap<String,HttpAction> ();

  public void shutdown () {
    // Each action's cleanup runs, but the table is not cleared.
    for(HttpAction action : mActionTable.values())
    {
      action.cleanup ();
    }
  }

  private HttpAction getHttpAction (String context) {
    return mActionTable.get(context);
  }

  /**
   * Registers a handler for a context; returns false if the context
   * is already mapped.
   */
  public boolean mapContextToAction (String context, HttpAction handler) {
    // The first registration wins; a later handler for the same context is rejected.
    if (mActionTable.containsKey(context)) {
      return false;
    }
    mActionTable.put(context, handler);
    return true;
  }

  /**
     Dispatches the request to the HttpAction registered for the
     request's context path, or sends a 404 error if none is registered.
  */
  public void serviceContext (HttpActionRequest req, HttpActionResponse  res)
    throws IOException
  {
    // Lookup is by exact context path; there is no prefix or wildcard matching.
    String context = req.getContextPath ();

    /* Get the associated object, based on the context that was passed in. */
    HttpAction httpAction = getHttpAction(context);

    if (httpAction != null) {
      httpAction.service (req, res);
    } else {
      /* The context was not associated with an action; so just return a basic 404 error. */
      res.sendError(HttpURLConnection.HTTP_NOT_FOUND);
    }
  }

}
