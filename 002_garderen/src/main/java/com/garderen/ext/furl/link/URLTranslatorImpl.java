package com.garderen.ext.furl.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

/**
 * The default implementation of the URLTranslator. In this class, we perform
 * the following operations on the url passed.
 * 
 * Parse the url on '/'; in each token, occurrences of the configured space
 * encoding character are replaced by the UTF-8 encoded space value, and spaces
 * are replaced by the space encoding character. Empty tokens are dropped.
 */
public class URLTranslatorImpl implements IURLTranslator, IFurlConstants {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(URLTranslatorImpl.class);

	/**
	 * This method takes an input URL and translates it to the required user
	 * facing Friendly URL format. Here, we parse the URL on '/' and encode
	 * each token.
	 * 
	 * url - the URL to be translated.
	 * 
	 * retVal - the translated URL.
	 * 
	 */
	public Object translate(Object url, Map context) throws ApplicationException {
		String translatedURL = null;
		String queryParameters = null;
		String actualURL = url.toString();

		if (logger.isDebugEnabled())
			logger.debug("The URL to be translated : " + actualURL);

		// The URL is split at the first '?', and the query part, including the '?', is appended
		// unchanged.
		if (actualURL.indexOf("?") > -1) {
			translatedURL = actualURL.substring(0, actualURL.indexOf("?"));
			queryParameters = actualURL.substring(actualURL.indexOf("?"),
					actualURL.length());
		} else {
			translatedURL = actualURL;
		}

		if (logger.isDebugEnabled())
			logger.debug("Base URL : " + translatedURL + " Query Parameters : "
					+ queryParameters);

		// An empty or "/" path passes through as is. Otherwise leading, trailing and doubled
		// slashes are dropped, so "//a//b/" becomes "/a/b" and "//" becomes "".
		if (!"".equals(translatedURL) && !"/".equals(translatedURL)) {
			// If Friendly URL is not empty or the root path ...
			String[] urlTokens = translatedURL.split("/");
			translatedURL = "";

			String spaceEncodeChar = FurlConfig.getFurlSpaceEncodingChar();
			String encodedSpaceValue = FurlUtil.getUTF8EncodedSpaceValue();

			for (int i = 0; i < urlTokens.length; i++) {
				if (urlTokens[i].length() > 0) {
					// Encode existing space encoding characters, then
					// replace spaces with the space encoding character
					urlTokens[i] = urlTokens[i].replace(spaceEncodeChar,
							encodedSpaceValue);
					urlTokens[i] = urlTokens[i].replace(" ", spaceEncodeChar);
					translatedURL = translatedURL + "/" + urlTokens[i];
				}
			}
		}

		if (queryParameters != null && !"".equals(queryParameters)) {
			translatedURL = translatedURL + queryParameters;
		}

		if (logger.isDebugEnabled())
			logger.debug("Translated URL : " + translatedURL);

		return translatedURL;
	}
}
