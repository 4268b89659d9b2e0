/*
 * Cloner whose content instance initializer class is chosen by name at run time.
 * initContentInstanceInitializer loads and instantiates that class reflectively. It hands the
 * instance this cloner's translation registry, stores it in the inherited initializer field and
 * initialises it. Because the same map object is passed, values the initializer records in the
 * registry can be read through getTranslationRegistry afterwards. translateChannelReferences is an
 * empty hook for subclasses.
 */
package com.garderen.as.client.common.be.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.util.CustomerMsg;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ContentInstanceCloner extends
		com.garderen.as.common.util.clone.ContentInstanceCloner {

	/** Registry handed to the content instance initializer */
	private Map translationRegistry = new HashMap();
	private String initializerClassName;

	public String getInitializerClassName() {
		return initializerClassName;
	}

	public void setInitializerClassName(final String initializerClassName) {
		this.initializerClassName = initializerClassName;
	}

	public Map getTranslationRegistry() {
		return translationRegistry;
	}

	public void setTranslationRegistry(Map translationRegistry) {
		this.translationRegistry = translationRegistry;
	}

	public ContentInstanceCloner(final String initializerClassName,
			final ContentType contentType,
			final ContentInstance targetContentInstance) {
		super(contentType, targetContentInstance);
		this.initializerClassName = initializerClassName;
	}

	protected void initContentInstanceInitializer(final Locale locale,
			final boolean topRelationOnly) throws ApplicationException {
		ContentInstanceInitializer cii = null;
		try {
			// The named class needs an accessible no-argument constructor and must extend this
			// package's ContentInstanceInitializer. Loading and construction failures are wrapped
			// in ApplicationException using the exception's message; a wrong type fails at the
			// cast with ClassCastException.
			Class initializerClass = Class.forName(getInitializerClassName());
			cii = (ContentInstanceInitializer) initializerClass.newInstance();
		} catch (ClassNotFoundException e) {
			throw ApplicationException.getOne(this, CustomerMsg
					.getMsgObject(e.getMessage()), e);
		} catch (IllegalAccessException e) {
			throw ApplicationException.getOne(this, CustomerMsg
					.getMsgObject(e.getMessage()), e);
		} catch (InstantiationException e) {
			throw ApplicationException.getOne(this, CustomerMsg
					.getMsgObject(e.getMessage()), e);
		}
		// The registry is set before init so init and later attribute handling can already use it.
		cii.setTranslationRegistry(getTranslationRegistry());
		contentInstanceInitializer = cii;
		contentInstanceInitializer.init(locale, topRelationOnly);
	}

	/**
	 * You should override this method so you can leverage a translationRegistry
	 */
	public void translateChannelReferences(final ContentComponent component)
			throws ApplicationException {
	}
}
