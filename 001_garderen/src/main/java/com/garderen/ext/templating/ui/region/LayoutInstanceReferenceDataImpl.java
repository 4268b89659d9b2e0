/*
 * Supplies every region layout as reference data. It maps each layout's content management id to
 * its XML-escaped name and converts the map to XML, answering true to the sort-by-values hook.
 */
package com.garderen.ext.templating.ui.region;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.RegionLayout;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;
import com.garderen.util.XMLEscapes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LayoutInstanceReferenceDataImpl extends AbstractReferenceDataImpl {


    @Override
    public Object getReferenceData(Map context) throws ApplicationException {

        HashMap layoutsMap = new HashMap();
        try {

            List sharedLayouts = null;
            try {
                // Authorization and validation failures are printed and leave sharedLayouts null,
                // so the loop is skipped and an empty map is converted.
                sharedLayouts = RegionLayout.getAllRegionLayouts().asList();
            } catch (AuthorizationException e) {
                e.printStackTrace();
            } catch (ValidationException e) {
                e.printStackTrace();

            }
            if (sharedLayouts != null) {
                Iterator layoutIterator = sharedLayouts.iterator();
                while (layoutIterator.hasNext()) {
                    RegionLayout regionLayoutInstance = (RegionLayout) layoutIterator.next();
                    // Null entries in the list are skipped rather than dereferenced.
                    if (regionLayoutInstance != null) {
                        // XMLEscapes.escapeXML is called with the name and 255 as its second
                        // argument before the name becomes a map value.
                        String escapedRegionName = XMLEscapes.escapeXML(regionLayoutInstance.getName(), 255);
                        // If two layouts share an id, the later one overwrites the earlier.
                        layoutsMap.put(regionLayoutInstance.getContentManagementId().getId(), escapedRegionName);
                    }
                }
            }
        } catch (Exception ex) {
            // Any other exception is printed and swallowed, and the entries added so far are still
            // returned.
            ex.printStackTrace();
        }

        return mapToXml(layoutsMap);
    }

    @Override
    protected boolean isSortByValues() {
        return true;
    }

}
