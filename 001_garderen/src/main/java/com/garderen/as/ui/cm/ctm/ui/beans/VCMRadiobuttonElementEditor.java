/*
 * Copies label, value and checked state from a small data map onto one radio button element. The
 * radio button page service in this package builds that map with getElementData and calls edit
 * once for each button it rebuilds.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRadiobuttonElement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

public class VCMRadiobuttonElementEditor { //NO_UCD

    static ContextLogger log = LoggingManager
            .getContextLogger(VCMRadiobuttonElementEditor.class.getName());

    public VCMRadiobuttonElementEditor() { //NO_UCD
    }

    public void edit(VCMRadiobuttonElement element, HashMap data) throws IREditException {
        String reqLabel = (String) data.get("_Label");
        String reqValue = (String) data.get("_Value");
        String reqChecked = (String) data.get("_Checked");

        element.setValue(reqValue);
        element.setLabel(reqLabel);
        // A missing "_Checked" entry becomes false. Boolean.valueOf returns true only for "true"
        // in any letter case, so any other text also leaves the button unchecked.
        element.setChecked(Boolean.valueOf(reqChecked == null ? "false" : reqChecked));
    }

}
