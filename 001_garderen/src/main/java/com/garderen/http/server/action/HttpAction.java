/*
 * Base for request handlers: service sends POST to doPost and GET to doGet, and answers any other
 * method with a bare 405 status. Subclasses override the handler they support; the defaults reply
 * 405 to requests whose protocol ends in 1.1 and 400 otherwise.
 */
package com.garderen.http.server.action;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class HttpAction
{
  public HttpAction()
  {
  }

  public boolean initialize()
  {
    return true;
  }

  public void cleanup()
  {
  }

  protected void doGet(HttpActionRequest req, HttpActionResponse resp)
		throws IOException
	{
        String protocol = req.getProtocol();
        if(protocol.endsWith("1.1"))
			resp.sendError(HttpURLConnection.HTTP_BAD_METHOD);
		else
			resp.sendError(HttpURLConnection.HTTP_BAD_REQUEST);
	}

  protected void doPost(HttpActionRequest req, HttpActionResponse resp)
    throws IOException
	{
        String protocol = req.getProtocol();
        if(protocol.endsWith("1.1"))
			resp.sendError(HttpURLConnection.HTTP_BAD_METHOD);
		else
			resp.sendError(HttpURLConnection.HTTP_BAD_REQUEST);
	}

  public void service(HttpActionRequest req, HttpActionResponse res)
		throws IOException
	{
		String method = req.getMethod();

        // The comparison is case-sensitive, so a lowercase method name falls through to the 405
        // branch.
        if (method.equals("POST")) {
            doPost(req, res);
        } else if (method.equals("GET")) {
            doGet(req, res);
        } else {
            // do not allow other method
            res.setStatus(HttpURLConnection.HTTP_BAD_METHOD);
        }
	}
}
