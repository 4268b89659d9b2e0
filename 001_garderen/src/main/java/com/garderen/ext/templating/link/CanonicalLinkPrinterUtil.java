/*
 * Resolves the printer used for canonical links by trying three sources in order. The first is a
 * canonicalLinkPrinter bean in the web application context reachable from the request's page
 * context. The second is the same bean in a Spring context loaded from FURL_CONFIG_LOCATION on the
 * classpath. The last is a printer built in code, so a printer is always returned. Only the
 * classpath context is created here, and it is closed before returning.
 */
package com.garderen.ext.templating.link;

import com.garderen.ext.furl.link.CanonicalAutomaticLinkPrinter;
import com.garderen.ext.furl.link.CanonicalLinkPrinter;
import com.garderen.ext.furl.link.CanonicalVanityLinkPrinter;
import com.garderen.ext.templating.util.RequestContext;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.jsp.PageContext;

import org.springframework.beans.BeansException;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class CanonicalLinkPrinterUtil {

	private static final String FURL_CONFIG_LOCATION = "com/garderen/ext/templating/mvc/config/VgnFurl.xml";
	
	public static LinkPrinter getLinkPrinter(RequestContext requestContext) {
		
		ServletContext servletContext = null;
		LinkPrinter canonicalLinkPrinter = null;
		ClassPathXmlApplicationContext cpctx = null;
		
		try {
			//Lets try to get the linkPrinter from the servletContext
			if(requestContext != null) {
				PageContext pageContext = requestContext.getPageContext();
				// A null request context or page context leaves servletContext null, so the lookup
				// moves straight to the classpath configuration.
				servletContext = (pageContext != null) ? pageContext.getServletContext() : null;
			}
			
			if(servletContext != null) {
				WebApplicationContext wctx = WebApplicationContextUtils.getWebApplicationContext(servletContext);
				if(wctx != null && wctx.containsBean("canonicalLinkPrinter")) {
					canonicalLinkPrinter = (CanonicalLinkPrinter) wctx.getBean("canonicalLinkPrinter");
				}
			}
			
			//we might be using SpringBased LinkPrinter
			if(canonicalLinkPrinter == null) {
				try {
					// If the XML cannot be loaded, a BeansException is thrown; the context is then
					// left null and the built-in default is used.
					cpctx = new ClassPathXmlApplicationContext(FURL_CONFIG_LOCATION);
				} catch (BeansException e) {
					cpctx = null;
				}
				if(cpctx != null && cpctx.containsBean("canonicalLinkPrinter")) {
					canonicalLinkPrinter = (CanonicalLinkPrinter) cpctx.getBean("canonicalLinkPrinter");
				}
			}
			
			if(canonicalLinkPrinter == null) {
				canonicalLinkPrinter = getDefaultCanonicalLinkPrinter();
			}
			
		} finally {
			// This close runs on every path, including when a bean was found there, and any error
			// from close is swallowed so it does not replace the result.
			try {
				if(cpctx != null) {
					cpctx.close();
				}
			} catch (Exception ignore) {
			}
		}
		return canonicalLinkPrinter;
	}
	
	
	/**
	 * Builds a fresh printer that tries the automatic printer before the vanity one; the sequence
	 * entries are the same strings as the map keys.
	 */
	private static LinkPrinter getDefaultCanonicalLinkPrinter() {
		
		CanonicalLinkPrinter linkPrinter = new CanonicalLinkPrinter();
		
		//setting the order of link printers
		List<String> linkPrinterSequence = new LinkedList<String>();
		linkPrinterSequence.add("automatic");
		linkPrinterSequence.add("vanity");
		
		linkPrinter.setLinkPrinterSequence(linkPrinterSequence);
		
		Map<String, LinkPrinter> linkPrinterMap = new HashMap<String, LinkPrinter>();
		linkPrinterMap.put("automatic", new CanonicalAutomaticLinkPrinter());
		linkPrinterMap.put("vanity", new CanonicalVanityLinkPrinter());
		
		linkPrinter.setLinkPrinterMap(linkPrinterMap);
		
		return linkPrinter;
	}



}
