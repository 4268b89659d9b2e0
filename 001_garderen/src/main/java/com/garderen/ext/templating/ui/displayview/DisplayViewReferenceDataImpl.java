package com.garderen.ext.templating.ui.displayview;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;

import java.util.HashMap;
import java.util.Map;

public class DisplayViewReferenceDataImpl extends AbstractReferenceDataImpl {

    public DisplayViewReferenceDataImpl() {}

    /**
     * Returns an empty map of display views in XML form.
     * 
     * @param context
     *            The map that holds the objects required to get the data specific to the object
     * @return The XML form of an empty map
     */
    @Override
    public Object getReferenceData(Map context) throws ApplicationException {
        // The context is never read, so any input, including a null context, gives the same empty
        // map.
        Map map = new HashMap();
        return mapToXml(map);
    }

}
