/*
 * Answers every GET or POST request with a redirect to /echo.
 */
package com.garderen.config.agent;

import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpAction;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;

public class RedirectHandler extends HttpAction{

  @Override
  public void doGet(HttpActionRequest req, HttpActionResponse res) {

    ActionOutputStream out = null;
    try{
      // A failure to redirect is printed and not rethrown.
      res.sendRedirect("/echo");
    }catch(Exception e)
     {
        e.printStackTrace();
     }
  }

  @Override
  public void doPost(HttpActionRequest req, HttpActionResponse res) {
      // POST is handled exactly as GET, so both methods redirect.
      doGet(req, res);    
  }

}
