/*
 * Copies value and label from a data map onto one select option element. The select list page
 * service calls edit once for each option it rebuilds.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMSelectOptionElement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

public class VCMSelectOptionElementEditor { //NO_UCD

    static ContextLogger log = LoggingManager
            .getContextLogger(VCMSelectOptionElementEditor.class.getName());

    public VCMSelectOptionElementEditor() { //NO_UCD
    }

    public void edit(VCMSelectOptionElement element, HashMap data) throws IREditException {
        String reqValue = (String) data.get("_OptionValue");
        String reqLabel = (String) data.get("_OptionLabel");

        // Missing keys set null rather than keeping earlier values, so the map fully determines
        // both fields on each call.
        element.setValue(reqValue);
        element.setLabel(reqLabel);
    }

}
