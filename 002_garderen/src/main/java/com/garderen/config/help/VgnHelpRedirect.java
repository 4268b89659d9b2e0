package com.garderen.config.help;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * VgnHelpRedirect.java 
 *
 * Servlet which redirects all context help URLs to the main help file.
 *
 */
public class VgnHelpRedirect extends HttpServlet {

	public void service(HttpServletRequest req, HttpServletResponse res) 
	throws ServletException, IOException {
		
		/*
		 * Use enUS link to the help file.
		 */
		res.sendRedirect("enUS/index.htm");
	}
}
