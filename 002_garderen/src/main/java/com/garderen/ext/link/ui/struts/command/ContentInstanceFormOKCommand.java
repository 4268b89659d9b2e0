package com.garderen.ext.link.ui.struts.command;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageButton;
import com.garderen.as.ui.common.property.commands.ExtensibleCommand;
import com.garderen.as.ui.common.property.commands.OKCommand;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.as.ui.common.property.events.ISubmitEventNotifier;
import com.garderen.ext.link.transformer.ITransformer;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Command handler for the OK button on content instance forms.
 * 
 * Sets the Submit JavaScript call to go through ContentInstanceFormSubmitEventNotifier.
 */
public class ContentInstanceFormOKCommand extends OKCommand implements ExtensibleCommand {
	public static final String COMMAND_NAME = "doContentInstanceFormOK";

	public void listen(final ButtonCommandEvent event) throws ValidationException, ApplicationException,
			AuthorizationException {

		// hide buttons that are not OK or Cancel
		if ("doPreInit".equals(event.getSourceCommandId())) {
			final List buttonList = event.getPropertyPage().getButtonList();
			Iterator iter = buttonList.iterator();
			while (iter.hasNext()) {
				PropertyPageButton button = (PropertyPageButton) iter.next();
				if (!button.getCommand().equals(ContentInstanceFormOKCommand.COMMAND_NAME)
						&& !button.getCommand().equals(ContentInstanceFormCancelCommand.COMMAND_NAME)) {
					button.setVisible(false);
				}
			}
		}
	}

	protected void doSubmit(
			final String command,
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response,
			ActionErrors errors)
	throws AuthorizationException,
			ValidationException,
			ApplicationException {

		PropertyPage page = (PropertyPage) form;
		ITransformer uct = (ITransformer) page.getAttribute("unstructuredContentTransformer");
		// Notifier for submit from OK and Apply
		ContentInstanceFormSubmitEventNotifier notifier = new ContentInstanceFormSubmitEventNotifier(request);

		// now snag settings off the page's SubmitEventNotifier instance if any, transfer these
		// settings over to the new instance
		ISubmitEventNotifier pageNotifier = page.getSubmitEventNotifier();
		if (pageNotifier != null) {
			notifier.setJSArgs(pageNotifier.getJSArgs());
			notifier.setJSName(pageNotifier.getJSName());
			notifier.setMask(pageNotifier.getMask());
			notifier.setSpfCustom(pageNotifier.getSpfCustom());
		}

		// replace with the set transformer
		notifier.setTransformer(uct);
		page.setSubmitEventNotifier(notifier);
	}
}
