package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.WCMContentRelatorMultiCOEWidget;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.util.MsgObject;

import java.util.HashMap;

/**
 * Copies the multi-item relator's settings from the widget dialog's fields (_SubTableColumn,
 * _IdType, _DefaultProjectSelectionType, _DefaultProject, _MinEntries, _MaxEntries, _MiscValue) onto the
 * widget; a missing field leaves its setting as it was.
 */
public class WCMContentRelatorMultiCOEWidgetPageService extends VCMWidgetPageService {

	@Override
	public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors) throws IREditException {
		if (!(widget instanceof WCMContentRelatorMultiCOEWidget)) {
			MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
			throw new IREditException(this, msg);
		}
		WCMContentRelatorMultiCOEWidget relator = (WCMContentRelatorMultiCOEWidget) widget;

		String value = (String) data.get("_SubTableColumn");
		if (value != null)
			relator.setSubTableColumn(value);
		value = (String) data.get("_IdType");
		if (value != null)
			relator.setIdType(value);
		value = (String) data.get("_DefaultProjectSelectionType");
		if (value != null)
			relator.setDefaultProjectSelectionType(value);
		value = (String) data.get("_DefaultProject");
		if (value != null)
			relator.setDefaultProject(value);
		value = (String) data.get("_MinEntries");
		if (value != null)
			relator.setMinEntries(value);
		value = (String) data.get("_MaxEntries");
		if (value != null)
			relator.setMaxEntries(value);
		value = (String) data.get("_MiscValue");
		if (value != null)
			relator.setMiscValue(value);
	}
}
