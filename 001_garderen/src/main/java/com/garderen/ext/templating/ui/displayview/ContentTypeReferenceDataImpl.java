package com.garderen.ext.templating.ui.displayview;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;

import java.util.Map;

/**
 * Framework class (<code>ContentTypeReferenceDataImpl</code>) to provide a map of content types that
 * this display view can be applied to.
 * <p>
 * This class is used for the select box that displays all the content type this display view can be applied to.
 * </p>
 * 
 */
public class ContentTypeReferenceDataImpl extends AbstractReferenceDataImpl {

    /**
     * Retrieves a map of form [id] [name] for each content type this display view can be applied to.
     * 
     * @param context
     *            The map that holds the objects required to get the data specific to the object
     * @return The XML form of the map of applicable content types
     */
    @Override
    public Object getReferenceData(Map context) throws ApplicationException {

        // No particular display view is consulted. Every call returns all applicable content types
        // for the context's locale.
        return mapToXml(DisplayView.findAllApplicableContentTypes(getLocale(context)));
    }

    /**
     * Requests ordering by value, the type labels, rather than by id.
     */
    @Override
    protected boolean isSortByValues() {

        return true;
    }

}
