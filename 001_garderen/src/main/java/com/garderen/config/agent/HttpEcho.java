package com.garderen.config.agent;

import com.garderen.http.server.action.ActionInputStream;
import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpAction;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;

import java.util.Enumeration;

public class HttpEcho extends HttpAction{

  @Override
  public void doGet(HttpActionRequest req, HttpActionResponse res) {

    ActionOutputStream out = null;
    try{
      out = res.getOutputStream();

      res.addHeader("Content-Type", "text/html; charset=utf-8");
      
      String outbuffer = new String("<b><center>HTTP Echo</center></b> <br>");
      outbuffer += "Method: " + req.getMethod() + "<br>";
      outbuffer += "URI: " + req.getRequestURI() + "<br>";
      outbuffer += "QueryString: " + req.getQueryString() + "<br>";

      outbuffer += "Host: " + req.getHeader("host") + "<br>";

      outbuffer += "connection: " + req.getHeader("connection") + "<br>";     

      outbuffer += "accept-language: " + req.getHeader("accept-language") + "<br>";     

      outbuffer += "user-agent: " + req.getHeader("user-agent") + "<br>";     
 
      outbuffer += "<hr> <b><center> All Request Headers </center> </b> <hr>";
      
      Enumeration h = req.getHeaderNames();
      while (h.hasMoreElements()) {
         String hdrName = (String) h.nextElement();
         outbuffer += hdrName + " : " + req.getHeader(hdrName) + "<br>";
      }

      outbuffer += "<hr> <b><center> All Parameters </center> </b> <hr>";
      
      Enumeration e = req.getParameterNames();
      while (e.hasMoreElements()) {
         String paramName = (String) e.nextElement();
         outbuffer += paramName + " : " + req.getParameter(paramName) + "<br>";
      }
      outbuffer += "<hr>";
      
      byte[] b = outbuffer.getBytes("UTF-8");

      res.addHeader("content-length", Integer.toString(b.length));
      out.write(b);
      out.flush();

    }catch(Exception e)
     {
        e.printStackTrace();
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
      
      String outbuffer = new String("<b><center>HTTP Echo</center></b> <br>");
      outbuffer += "Method: " + req.getMethod() + "<br>";
      outbuffer += "URI: " + req.getRequestURI() + "<br>";
      outbuffer += "QueryString: " + req.getQueryString() + "<br>";

      outbuffer += "Host: " + req.getHeader("host") + "<br>";

      outbuffer += "connection: " + req.getHeader("connection") + "<br>";     

      outbuffer += "accept-language: " + req.getHeader("accept-language") + "<br>";     

      outbuffer += "user-agent: " + req.getHeader("user-agent") + "<br>";     
 
      outbuffer += "<hr> <b><center> All Request Headers </center> </b> <hr>";
      
      Enumeration h = req.getHeaderNames();
      while (h.hasMoreElements()) {
         String hdrName = (String) h.nextElement();
         outbuffer += hdrName + " : " + req.getHeader(hdrName) + "<br>";
      }

      outbuffer += "<hr> <b><center> All Parameters </center> </b> <hr>";
      
      Enumeration e = req.getParameterNames();
      while (e.hasMoreElements()) {
         String paramName = (String) e.nextElement();
         outbuffer += paramName + " : " + req.getParameter(paramName) + "<br>";
      }
      outbuffer += "<hr>";
      
      byte[] b = outbuffer.getBytes("UTF-8");

      int clen = req.getContentLength();
      if ( clen > 0 ) {
         // echo the request body after the generated page
         byte[] content = new byte[clen];

         in = req.getInputStream();
       
        
         in.read(content, 0, clen);
        
         res.addHeader("content-length", Integer.toString(b.length + clen));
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
