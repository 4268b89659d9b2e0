package com.garderen.as.ui.spf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garderen.as.ui.common.property.commands.ApplyCommand;
import com.garderen.as.ui.common.property.commands.CancelCommand;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.common.property.commands.HelpCommand;
import com.garderen.as.ui.common.property.commands.OKCommand;
import com.garderen.as.ui.common.property.events.SubmitEventNotifier;

import java.lang.reflect.Proxy;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * A property page's standard buttons as the configurator turns them into commands: each button's
 * command class loads (CommandUtils) and its command name is the one the page's validation and the
 * commands' forwards test for (common/property/PropertyPage CMD_OK, CMD_CANCEL, CMD_APPLY, CMD_HELP).
 */
public class PropertyPageCommandsTest
{
	@Test
	public void theStandardButtonsRunTheCommandsThePageKnows() throws Exception
	{
		PropertyPageButtonURLAction[] buttons = new PropertyPage(Locale.ENGLISH).getButtons();
		String[] names = { com.garderen.as.ui.common.property.PropertyPage.CMD_OK, com.garderen.as.ui.common.property.PropertyPage.CMD_CANCEL,
			com.garderen.as.ui.common.property.PropertyPage.CMD_APPLY, com.garderen.as.ui.common.property.PropertyPage.CMD_HELP };
		Class[] commands = { OKCommand.class, CancelCommand.class, ApplyCommand.class, HelpCommand.class };
		assertEquals(names.length, buttons.length);
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(names[i], buttons[i].getCommandName());
			assertEquals(commands[i], CommandUtils.createCommand(null, buttons[i].getAction()).getClass());
		}
	}

	static boolean notAListenerInitialized;

	public static class NotAListener
	{
		static { notAListenerInitialized = true; }
	}

	@Test
	public void aCustomClassThatIsNoSubmitListenerIsNotInitialized() throws Exception
	{
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { HttpServletRequest.class },
			(p, m, a) -> "getParameter".equals(m.getName()) && "spfCustom".equals(a[0]) ? NotAListener.class.getName() : null);
		new SubmitEventNotifier(request).dispatchSubmitEvent(null);
		assertFalse(notAListenerInitialized);
	}
}
