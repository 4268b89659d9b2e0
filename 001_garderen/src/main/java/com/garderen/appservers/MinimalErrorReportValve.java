package com.garderen.appservers;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.catalina.connector.Request;
import org.apache.catalina.connector.Response;
import org.apache.catalina.valves.ErrorReportValve;
import org.apache.tomcat.util.security.Escape;

public class MinimalErrorReportValve extends ErrorReportValve {

	private static final Logger LOGGER = Logger.getLogger(MinimalErrorReportValve.class.getName());
	
	/**
	 * This is the value that disables all the HTML printing for error codes. 
	 */
	private static final int DISABLE_ALL_CODES_VALUE = 0;
	
	/**
	 * If set, the specified HTTP error code will have its HTML
	 * content disabled. If not set, the default Tomcat content 
	 * will be shown. 
	 */
	private int disableHTMLReportForStatus = DISABLE_ALL_CODES_VALUE;
	
	/**
	 * Allows all error statuses setting to the disableHTMLReportForStatus
	 * but, only for paths that contains the specified sequence. This avoids
	 * disable the HTML content for context references that are not needed. 
	 */
	private String filterPath;
	
	
	/**
	 * @return the disableHTMLReportForStatus
	 */
	public int getDisableHTMLReportForStatus() {
		return this.disableHTMLReportForStatus;
	}

	/**
	 * @param value the disableHTMLReportForStatus to set
	 */
	public void setDisableHTMLReportForStatus(int value) {
		this.disableHTMLReportForStatus = value;
	}
	
	/**
	 * @return the filterPath
	 */
	public String getFilterPath() {
		return filterPath;
	}

	/**
	 * @param value the filterPath to set
	 */
	public void setFilterPath(String value) {
		this.filterPath = value;
	}
	
	/**
	 * Acts only for status 400 or above, with nothing written and the error flag set. Otherwise
	 * nothing is reported at all.
	 */
	@Override
	protected void report(Request request, Response response, Throwable throwable) {
		// Disabling all the HTML pages (400, 500, etc)
		int statusCode = response.getStatus();
		// Disabling also all the error classes since error content from appserver will be used in place.
		if (!(statusCode < 400 || response.getContentWritten() > 0 || !response.isError())){
			// Tomcat's page is kept when a status is configured and differs from this one, or when
			// a filter path is set and the URI lacks it. For example, with 404 and "/api": a 404
			// on "/api/x" is suppressed, while a 500 there or a 404 on "/home" gets the Tomcat
			// page. With 0 and no filter, every error is suppressed.
			if (
					// If DISABLE_ALL_CODES_VALUE value then, all HTML pages will be disabled. This
					// acts as a global switch.
					(getDisableHTMLReportForStatus() != DISABLE_ALL_CODES_VALUE &&
					 // Otherwise, only the not matching status code are enabled
					 statusCode != getDisableHTMLReportForStatus()) ||
					// The call will be canceled only if the path contains the filter. 
					(null != getFilterPath() && !request.getRequestURI().contains(getFilterPath())) ){
				super.report(request, response, throwable);
			}else{
				// Check the default error message. In case the appserver returns HTML
				// the transmission won't be terminated. Tomcat uses the default error pages as appserver
				// may have different mechanism, etc 
				String message = response.getMessage();
				// With no message, the body is left empty.
				if (message != null) {
					try {
						response.setContentType("text/html");
						response.setCharacterEncoding("utf-8");
						response.getWriter().print(Escape.htmlElementContent(message));
						
						// Handles properly content length of HTML stream
						response.finishResponse();
					} catch (IOException e) {
						// Write failures are only logged.
						LOGGER.log(Level.SEVERE,"Unable to write error message " + e.toString());
					}
				}				
			}
		}
	}

}
