/*
 * Applies a content-manager edit to a ComponentListWidget. Any other widget type is rejected with
 * IllegalArgumentException. The "_Reference" value is copied when present, then nesting is forced
 * on and both entry limits are set to zero, whatever the submitted data holds.
 */
package com.garderen.ext.templating.ui.widget.cl;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.ext.templating.util.SysUtil;

import java.util.HashMap;
import java.util.Locale;

public class ComponentListPageService extends VCMWidgetPageService {
	public void edit(IVCMWidget widget_, HashMap data_,
		VgnActionErrors errors) throws IREditException {

		if (!(widget_ instanceof ComponentListWidget))
			throw new IllegalArgumentException(SysUtil.getMessage(
				Locale.getDefault(), "158"));

		ComponentListWidget componentListWidget = (ComponentListWidget) widget_;

		String reqReference;
		// A missing "_Reference" key leaves the current reference unchanged, and a non-String
		// value fails this cast with ClassCastException.
		reqReference = (String) data_.get("_Reference");
		if (reqReference != null)
			componentListWidget.setReference(reqReference);

		componentListWidget.setNested(Boolean.TRUE);
		componentListWidget.setMaxEntries(new Integer(0));
		componentListWidget.setMinEntries(new Integer(0));

	}
}
