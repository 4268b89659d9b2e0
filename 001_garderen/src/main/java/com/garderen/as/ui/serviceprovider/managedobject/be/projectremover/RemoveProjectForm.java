/*
 * Dialog paired with the project removal executor. Its form title is whatever MsgObject the
 * executor stored under ___formTitle, cast back on each call, while window title and confirmation
 * come from fixed message keys.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.projectremover;

import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEForm;
import com.garderen.util.MsgObject;

public class RemoveProjectForm extends BEForm
{
  private static final long serialVersionUID = -1714735530887973285L;

  public MsgObject getWindowTitle()
  {
    return BEUIMsg.getMsgObject("115");
  }

  public MsgObject getFormTitle() {
    return (MsgObject)getProperty("___formTitle");
  }

  public MsgObject getConfirmMsg() {
    return ServiceProviderManagedObjectMsg.getMsgObject("3");
  }
}
