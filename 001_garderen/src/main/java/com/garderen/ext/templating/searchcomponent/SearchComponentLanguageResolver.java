/*
 * Prepares locale values for a search query. resolve replaces each entry equal to currentLanguage,
 * ignoring case, with the string form of an AsLocaleRef built from the Locale held in the
 * SearchComponentQueryParameters passed to the constructor. Other entries pass through unchanged
 * and list order is kept. getLocales maps an array of guids to locale ids position by position.
 */
package com.garderen.ext.templating.searchcomponent;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for handling the locale resolution.
 *
 */
public class SearchComponentLanguageResolver {

	private static ContextLogger LOG = LoggingManager.getContextLogger(SearchComponentLanguageResolver.class);
	
	private static String CURRENT_LANGUAGE = "currentLanguage";
	
	private static String RCRD = "RCRD";
	
	private SearchComponentQueryParameters searchParameters = null;
	
	public SearchComponentLanguageResolver(SearchComponentQueryParameters searchParameters) {
		this.searchParameters = searchParameters;
	}

	/**
	 * Overloaded methof for resolving a list of languages.
	 * @param languageValues
	 * @return
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public List<String> resolve(List<String> languageValues) throws ApplicationException, ValidationException{

		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method resolve() wtih languageValues : " + languageValues);
			}
		
		// A null or empty list gives null, not an empty list.
		if (TemplatingUtil.isNullOrEmpty(languageValues)) return null;
		
		List<String> resolvedLanguages = new ArrayList<String>(languageValues.size());
		
		for (String language : languageValues) {
			// Entries are not trimmed here, so " currentLanguage" is passed through unchanged
			// instead of being replaced.
			if (language.equalsIgnoreCase(CURRENT_LANGUAGE)){
				AsLocaleRef currentLocale = new AsLocaleRef(searchParameters.getLocale());
				language = currentLocale.toString();			
			}
			resolvedLanguages.add(language);
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method resolve() with resolvedLanguages : " + resolvedLanguages);
			}
		
		return resolvedLanguages;
	}
	
	/**
	 * Calculates the locale ids for the given guids; guids ending with RCRD are kept as they are.
	 * @param guidsArr
	 * @return
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public String [] getLocales(String [] guidsArr)throws ApplicationException, ValidationException{
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method getLocales() wtih guidsValues : " + guidsArr);
			}
		// The result has the same length and order as the input. A guid ending in RCRD
		// (case-sensitive) is copied as is, and every other guid is converted through
		// AsLocale.calculateLocaleId.
		String [] localeValues = new String[guidsArr.length];
		for (int i = 0; i < guidsArr.length; i++) {
			String guid = guidsArr[i];
			if (!guid.endsWith(RCRD))
				localeValues[i] = AsLocale.calculateLocaleId(guidsArr[i]);
			else
				localeValues[i] = guid;
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method getLocales() with localeValues : " + localeValues);
			}
		
		return localeValues;
	}

}
