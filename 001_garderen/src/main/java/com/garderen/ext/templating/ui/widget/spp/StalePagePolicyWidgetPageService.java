package com.garderen.ext.templating.ui.widget.spp;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionErrors;

import java.util.HashMap;

/**
 * Page service for the Stale Page Policy widget.
 */
public class StalePagePolicyWidgetPageService extends VCMWidgetPageService {
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService#edit(com.garderen
	 * .as.ui.cm.ctm.shared.widgets.IVCMWidget, java.util.HashMap,
	 * com.garderen.as.ui.common.VgnActionErrors)
	 */
	@Override
	public void edit(IVCMWidget widget, HashMap data,
			VgnActionErrors errors) throws IREditException {
		// Do nothing
	}
}
