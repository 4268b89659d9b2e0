package com.garderen.ext.link.ui.struts.command;

import com.garderen.as.ui.common.property.commands.CancelCommand;

/**
 * Command handler for the cancel button on content instance forms.
 */
public class ContentInstanceFormCancelCommand extends CancelCommand {
	public static final String COMMAND_NAME = "doContentInstanceFormCancel";

}
