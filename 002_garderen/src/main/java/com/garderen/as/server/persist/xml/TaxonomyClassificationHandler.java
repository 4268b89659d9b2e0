/*
 * Reads a taxonomy classification from imported XML. It reports itself as attributed, adds a
 * "path" element to the names the base handler collects, and exposes that path to other classes in
 * this package.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

/**
 * This class handles TaxonomyClassification objects
 */
public class TaxonomyClassificationHandler extends AsObjectXmlHandler {

    /**
     * Creates a new TaxonomyClassificationHandler object.
     */
    public TaxonomyClassificationHandler(IImportXMLControl ixc) {
        super(ixc);
    }

    /**
     * Always true, so attributes are processed for every classification.
     */
    public boolean isAttributed() throws VgnException {
        return true;
    }

    protected void populateValueElementNames(HashSet elementNames) throws VgnException {
        super.populateValueElementNames(elementNames);
        elementNames.add("path");
    }

    /**
     * Returns null when the imported XML had no path element.
     */
    String getTaxonomyClassificationPath() {
        String path = null;
        if (hasElementValue("path")) {
            path = (String) getElementValue("path");
        }
        return path;
    }

}
