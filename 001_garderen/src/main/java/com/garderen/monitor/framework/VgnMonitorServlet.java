/*
 * Servlet front end that turns each HTTP request into a VgnHttpHeader and hands it to one
 * VgnAdaptor shared by all requests. It writes the returned bytes as the response body, using the
 * content type the adaptor left in the header.
 */
package com.garderen.monitor.framework;

import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class VgnMonitorServlet extends HttpServlet {

    private static final String DEFAULT_QUERY_STRING = "/Vignette/*:*name=all";
	private static VgnAdaptor adaptor = new VgnAdaptor();

    public void service( HttpServletRequest req, HttpServletResponse res ) throws ServletException, java.io.IOException {
		java.io.BufferedOutputStream out = new java.io.BufferedOutputStream(res.getOutputStream());
		try {
			String request = req.getRequestURI();
			byte response[] = null;
			if( null == req.getQueryString() ) request = request + "?" + DEFAULT_QUERY_STRING;
			else request = request  +"?"+ req.getQueryString();
			VgnHttpHeader hdr = new VgnHttpHeader();
			hdr.request = request.substring(0);
		    hdr.acceptTypes = (String)null;
		    // Only Accept-Language is copied from the request; the other header fields go in as
		    // null and the content length as 0.
		    hdr.acceptLanguages = req.getHeader("Accept-Language");
		    hdr.userAgent = (String)null;
		    hdr.host = (String)null;
		    hdr.contentLength = 0;
		    hdr.content = (String)null;
		    response = adaptor.processRequest( hdr );
		    // Read after processRequest, so it reflects whatever the adaptor set on hdr during
		    // processing.
		    res.setContentType( hdr.contentType );
		    out.write(response);
		}catch(Exception ex) {
			// On any exception the stack trace becomes the response body; no status or content
			// type is set on that path.
			PrintWriter pw = new PrintWriter(out);
			ex.printStackTrace(pw);
			pw.flush();
		}
		finally {
			// Flushes the buffered stream on both paths so the body reaches the client.
			out.flush();
		}
    }

}
