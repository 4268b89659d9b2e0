package com.garderen.as.ui.serviceprovider.managedobject.be.siteremover;

import com.garderen.as.client.common.be.siteremover.SiteRemoveConstants;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEForm;
import com.garderen.util.MsgObject;

/**
 * This class provides info needed to remove a site
 * 
 */
public class SiteRemoveForm extends BEForm implements SiteRemoveConstants
{

	/**
	 * Return the window title for this form
	 * 
	 * @return a <code>com.garderen.util.MsgObject</code> which stands for
	 *         the title of the window of this form
	 */
	public MsgObject getWindowTitle()
	{
		// Filled by the executor's initData under the same property key.
		return (MsgObject) getProperty("___windowTitle"); //$NON-NLS-1$
	}

	/**
	 * Return form title for this form
	 * 
	 * @return a <code>com.garderen.util.MsgObject</code> which stands for
	 *         the title of this form
	 */
	public MsgObject getFormTitle()
	{
		return (MsgObject) getProperty("___formTitle"); //$NON-NLS-1$
	}

	/**
	 * Return confirmation message for this form
	 * 
	 * @return a <code>com.garderen.util.MsgObject</code> which stands for
	 *         the confirmation message of this form
	 */
	public MsgObject getConfirmMsg()
	{
		return (MsgObject) getProperty("___confirmMsg"); //$NON-NLS-1$
	}

	/**
	 * Return boolean value to indicate whether site content should be removed
	 * along with the site.
	 * 
	 * @return always true; site content is always removed along with the site
	 */
	public boolean getRemoveContent()
	{
		// The value stored by setRemoveContent is not read here.
		return true;
	}

	/**
	 * Set boolean value to indicate whether site content should be removed
	 * along with the site.
	 * 
	 * @param removeContent
	 *            boolean value
	 */
	public void setRemoveContent(final boolean removeContent)
	{
		// Stored as the "removeContent" property for whatever reads the form's properties.
		setProperty("removeContent", Boolean.valueOf(removeContent)); //$NON-NLS-1$
	}
}
