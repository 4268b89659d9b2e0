/*
 * Answers an HTTP request with an HTML page that reflects it back: method, URI, query string and
 * four selected headers, then every header and every parameter, each name and value passed through
 * esc. doGet and doPost build the page the same way, and doPost then appends the request body,
 * decoded as UTF-8 and escaped. The page is encoded to UTF-8 bytes before anything is written, so
 * content-length can be set from the byte count first. Exceptions are printed rather than thrown.
 */
package com.garderen.config.agent;

import com.garderen.http.server.action.ActionInputStream;
import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpAction;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;
import com.garderen.util.XMLEscapes;

import java.util.Enumeration;

public class HttpEcho extends HttpAction{

  /**
   * String.valueOf turns a null value into the text "null", so an absent header or query string
   * prints as null instead of throwing.
   */
  private static String esc(String s) {
    return XMLEscapes.escapeXML(String.valueOf(s), XMLEscapes.STD_FLAGS);
  }

  @Override
  public void doGet(HttpActionRequest req, HttpActionResponse res) {

    ActionOutputStream out = null;
    try{
      out = res.getOutputStream();

      // The declared charset matches the getBytes("UTF-8") encoding used for the body below.
      res.addHeader("Content-Type", "text/html; charset=utf-8");
      
      String outbuffer = new String("<b><center>HTTP Echo</center></b> <br>");
      outbuffer += "Method: " + esc(req.getMethod()) + "<br>";
      outbuffer += "URI: " + esc(req.getRequestURI()) + "<br>";
      outbuffer += "QueryString: " + esc(req.getQueryString()) + "<br>";

      outbuffer += "Host: " + esc(req.getHeader("host")) + "<br>";

      outbuffer += "connection: " + esc(req.getHeader("connection")) + "<br>";     

      outbuffer += "accept-language: " + esc(req.getHeader("accept-language")) + "<br>";     

      outbuffer += "user-agent: " + esc(req.getHeader("user-agent")) + "<br>";     
 
      outbuffer += "<hr> <b><center> All Request Headers </center> </b> <hr>";
      
      Enumeration h = req.getHeaderNames();
      while (h.hasMoreElements()) {
         String hdrName = (String) h.nextElement();
         // Each header name is shown once, with the value getHeader returns for it.
         outbuffer += esc(hdrName) + " : " + esc(req.getHeader(hdrName)) + "<br>";
      }

      outbuffer += "<hr> <b><center> All Parameters </center> </b> <hr>";
      
      Enumeration e = req.getParameterNames();
      while (e.hasMoreElements()) {
         String paramName = (String) e.nextElement();
         outbuffer += esc(paramName) + " : " + esc(req.getParameter(paramName)) + "<br>";
      }
      outbuffer += "<hr>";
      
      byte[] b = outbuffer.getBytes("UTF-8");

      // The length is counted in encoded bytes, not characters: a value containing "é" adds one
      // character but two bytes.
      res.addHeader("content-length", Integer.toString(b.length));
      out.write(b);
      out.flush();

    }catch(Exception e)
     {
        e.printStackTrace();
        // Flushes whatever was written before the failure; an exception from this flush is
        // ignored, so the method still returns normally.
        try {if(out != null) out.flush();}catch(Exception e1){}
     }
  }

  @Override
  public void doPost(HttpActionRequest req, HttpActionResponse res) {

    ActionOutputStream out = null;
    ActionInputStream in = null;
    try{

      out = res.getOutputStream();

      res.addHeader("Content-Type", "text/html; charset=utf-8");
      
      // The page built here is the same as in doGet; only the body handling after encoding
      // differs.
      String outbuffer = new String("<b><center>HTTP Echo</center></b> <br>");
      outbuffer += "Method: " + esc(req.getMethod()) + "<br>";
      outbuffer += "URI: " + esc(req.getRequestURI()) + "<br>";
      outbuffer += "QueryString: " + esc(req.getQueryString()) + "<br>";

      outbuffer += "Host: " + esc(req.getHeader("host")) + "<br>";

      outbuffer += "connection: " + esc(req.getHeader("connection")) + "<br>";     

      outbuffer += "accept-language: " + esc(req.getHeader("accept-language")) + "<br>";     

      outbuffer += "user-agent: " + esc(req.getHeader("user-agent")) + "<br>";     
 
      outbuffer += "<hr> <b><center> All Request Headers </center> </b> <hr>";
      
      Enumeration h = req.getHeaderNames();
      while (h.hasMoreElements()) {
         String hdrName = (String) h.nextElement();
         outbuffer += esc(hdrName) + " : " + esc(req.getHeader(hdrName)) + "<br>";
      }

      outbuffer += "<hr> <b><center> All Parameters </center> </b> <hr>";
      
      Enumeration e = req.getParameterNames();
      while (e.hasMoreElements()) {
         String paramName = (String) e.nextElement();
         outbuffer += esc(paramName) + " : " + esc(req.getParameter(paramName)) + "<br>";
      }
      outbuffer += "<hr>";
      
      byte[] b = outbuffer.getBytes("UTF-8");

      // A length of zero or below skips the body and sends the page alone.
      int clen = req.getContentLength();
      if ( clen > 0 ) {
         // echo the request body, escaped, after the generated page
         byte[] content = new byte[clen];

         in = req.getInputStream();
       
        
         // Reads until clen bytes are in the buffer or read returns 0 or less; any bytes not
         // filled stay zero.
         for (int n = 0, r; n < clen && (r = in.read(content, n, clen - n)) > 0; n += r);
        
         // Escaping can lengthen the text, so the length is taken from the escaped, re-encoded
         // bytes and not from clen.
         content = esc(new String(content, "UTF-8")).getBytes("UTF-8");
         // Page bytes plus body bytes, matching the two writes that follow.
         res.addHeader("content-length", Integer.toString(b.length + content.length));
         out.write(b);
         out.write(content);
      }
      else {
  
       res.addHeader("content-length", Integer.toString(b.length));
       out.write(b);
      }

      out.flush();

    }catch(Exception e)
     {
        e.printStackTrace();
        try {if(out != null) out.flush();}catch(Exception e1){}
     }
  }

}
