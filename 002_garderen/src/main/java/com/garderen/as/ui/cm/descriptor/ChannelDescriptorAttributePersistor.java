/*
 * Commit step for channel editing. It marks the page's ChannelForm sheet dirty and then runs the
 * inherited ChannelEditorPersistor commit, so that commit always sees the channel sheet as
 * changed.
 */
package com.garderen.as.ui.cm.descriptor;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.site.struts.actions.ChannelEditorPersistor;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class ChannelDescriptorAttributePersistor extends ChannelEditorPersistor
{
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    // The sheet is looked up by class and cast, so the page must contain a ChannelForm sheet.
    ChannelForm cform = (ChannelForm)page.getSheet(ChannelForm.class);

    cform.setDirty(true);
    return super.doCommit(page, errors, request, result);
  }
}
