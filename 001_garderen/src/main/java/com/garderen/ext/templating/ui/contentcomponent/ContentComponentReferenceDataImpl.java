/*
 * Supplies the content component types as reference data by passing the caller's locale to
 * ContentComponent.getAllContentComponentTypes and converting the returned map to XML.
 */
package com.garderen.ext.templating.ui.contentcomponent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

public class ContentComponentReferenceDataImpl extends AbstractReferenceDataImpl {

    private static ContextLogger log = LoggingManager.getContextLogger(ContentComponentReferenceDataImpl.class.getName());

    @Override
    public Object getReferenceData(Map context) throws ApplicationException {

        // There is no try block here, so any exception from the locale or type lookup reaches the
        // caller instead of being swallowed.
        return mapToXml(ContentComponent.getAllContentComponentTypes(getLocale(context)));
    }

    /**
     * Returns true to the inherited isSortByValues hook.
     */
    @Override
    protected boolean isSortByValues() {
        return true;
    }

}
