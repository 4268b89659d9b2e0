/*
 * Import handler for a taxonomy classification element: it always reports itself as attributed,
 * adds a "path" child to the value elements the base class collects, and exposes that child's
 * text.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

public class TaxonomyClassificationHandler extends AsObjectXmlHandler {
	
	public TaxonomyClassificationHandler(IImportXMLControl importControl) {
		super(importControl);
	}
	
	public boolean isAttributed() throws VgnException {
		return true;
	}
	
	protected void populateValueElementNames(HashSet elementNames) throws VgnException {
		super.populateValueElementNames(elementNames);
		elementNames.add("path");
	}
	
	/**
	 * Returns null, not an empty string, when no path element was read.
	 */
	String getTaxonomyClassificationPath() throws VgnException {
		if(hasElementValue("path")){
			return (String)getElementValue("path");
		}
		return null;
	}

}
