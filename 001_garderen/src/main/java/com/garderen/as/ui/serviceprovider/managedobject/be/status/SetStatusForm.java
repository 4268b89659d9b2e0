/*
 * Supplies the titles and confirmation text for the recursive approval form. getFormTitle always
 * returns message 170 and ignores the "___formTitle" property that SetStatusExecutor sets for each
 * input.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.status;

import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEForm;
import com.garderen.util.MsgObject;

/**
 * Form for recursively approving projects, sites and channels.
 * 
 */
public class SetStatusForm extends BEForm {
	private static final long serialVersionUID = 8036866041159344440L;

	public MsgObject getWindowTitle() {
		return BEUIMsg.getMsgObject("170"); //$NON-NLS-1$
	}

	public MsgObject getFormTitle() {
		return BEUIMsg.getMsgObject("170"); //$NON-NLS-1$
	}

	public MsgObject getConfirmMsg() {
		return ServiceProviderManagedObjectMsg.getMsgObject("61"); //$NON-NLS-1$
	}
}
