package com.garderen.ext.furl.link;

import com.garderen.as.client.exception.ApplicationException;

import java.util.Map;

public interface IURLTranslator {
	  /**
	   * The context map keys under which the link printers store the link spec, request context,
	   * channel and full-link flag.
	   */
	  String LINK_SPEC = "linkSpec";
	  String REQUEST_CONTEXT = "requestContext";
	  String CHANNEL = "channel";
	  String GENERATE_FULL = "generateFull";
	/**
	 * Translates the given result URL to a site specified URL.
	 * <br/>
	 * Configuration Options: Default Implementation: Configuration variable: <tt>furl.translator.impl</tt>
     * The FQCN of the implementing class should be specified against this configuration variable. By default sets '<tt>URLTranslatorImpl</tt>'
     * 
     * <br/>
	 * @param url The url to translate.
	 * @param context The link generation context.
	 * @return The translated URL.
	 * @throws ApplicationException
	 */
	   public Object translate(Object url, Map context) throws ApplicationException;

}
