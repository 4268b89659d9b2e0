/*
 * Replies to a GET or POST with a short HTML notice, then starts a ShutdownThread that stops the
 * agent apart from the request thread.
 */
package com.garderen.config.agent;

import com.garderen.http.server.action.ActionInputStream;
import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpAction;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;

public class ShutdownHttp extends HttpAction{

  @Override
  public void doGet(HttpActionRequest req, HttpActionResponse res) {
      // GET is handled exactly as POST, so either method triggers shutdown.
      doPost(req, res);
  }

  @Override
  public void doPost(HttpActionRequest req, HttpActionResponse res) {

    ActionOutputStream out = null;
    ActionInputStream in = null;

    try{

      out = res.getOutputStream();

      res.addHeader("Content-Type", "text/html; charset=utf-8");

      String outbuffer = new String("<b><center>Agent HTTP Server shutting down</center></b> <br>");

      outbuffer += "<hr>";

      byte[] b = outbuffer.getBytes("UTF-8");
      // content-length counts the UTF-8 bytes and is set before the write.
      res.addHeader("content-length", Integer.toString(b.length));
      out.write(b);
      out.flush();

    }catch(Exception e)
     {
        e.printStackTrace();
        // Flush failures are ignored, so control still reaches the thread start below.
        try {if(out != null) out.flush();}catch(Exception e1){}
     }
    // shut down on a separate thread so the response can complete, also after a failed write
    new ShutdownThread().start();
  }

}
