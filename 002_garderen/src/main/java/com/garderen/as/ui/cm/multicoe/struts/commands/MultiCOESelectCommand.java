/*
 * Fills the per-asset hook of the inherited asset-based command with a step that does nothing, so
 * a select request gets only the handling the base class does around the hook.
 */
package com.garderen.as.ui.cm.multicoe.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.PropertyPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Handle the select command; the selected asset needs no further action
 */
public class MultiCOESelectCommand extends MultiCOEAssetBasedCommand {

	/**
	 * The declared exceptions match the hook's signature; this body throws none of them.
	 */
	protected void performAssetAction(
		PropertyPage page,
		HttpServletRequest request,
		MultiCOEUserObject userObject,
		MultiCOEAsset asset,
		ActionErrors errors)
		throws
			AuthorizationException,
			ValidationException,
			ApplicationException 
	{
	}

}
