/*
 * Builds reference data that lists every region layout as id-to-name pairs. The inherited mapToXml
 * turns the pairs into XML, sorted by name because isSortByValues returns true. Failures while
 * loading are printed and swallowed, so the caller then gets XML for an empty or partial map
 * instead of an exception.
 */
package com.garderen.ext.templating.ui.region;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.RegionLayout;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LayoutInstanceReferenceDataImpl extends AbstractReferenceDataImpl {


    public Object getReferenceData(Map context) throws ApplicationException {
        // Keyed by content-management id, so two layouts that share a name stay separate entries.
        HashMap layouts = new HashMap();

        try {
            List regionlayouts = null;

            try {
                regionlayouts = RegionLayout.getAllRegionLayouts().asList();
            } catch (AuthorizationException e) {
                e.printStackTrace();
            } catch (ValidationException e) {
                e.printStackTrace();
            }

            // Stays null after an authorization or validation failure, which leaves the map empty.
            if (regionlayouts != null) {
                Iterator iterat = regionlayouts.iterator();

                while (iterat.hasNext()) {
                    RegionLayout regionLayoutInstance = (RegionLayout) iterat.next();

                    // Null entries in the list are skipped.
                    if (regionLayoutInstance != null) {
                        layouts.put(regionLayoutInstance.getContentManagementId().getId(),
                                    regionLayoutInstance.getName());
                    }
                }
            }

        } catch (Exception ex) {
            // An exception partway through the loop keeps the entries already added, and they are
            // still returned.
            ex.printStackTrace();
        }

        return mapToXml(layouts);
    }


    /**
     * Override to sort values (names)
     * @see com.garderen.ext.templating.ui.AbstractReferenceDataImpl#isSortByValues()
     */
    protected boolean isSortByValues() {
        // The layouts are ordered by display name, not by id.
        return true;
    }

}
