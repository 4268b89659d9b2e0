package com.garderen.ext.furl.response;

import com.garderen.ext.furl.context.URLContext;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The response implementations here return false and leave the HTTP response untouched when no URL
 * resolves. getDependencies never returns null for them.
 */
public interface URLResponse {
	/**
	 * updates the response from the urlresponse object
	 */
	boolean respond(URLContext urlContext, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException;
	
	/**
	 * @return gets the dependent objects while generating the url
	 */
	List<String> getDependencies();
}
