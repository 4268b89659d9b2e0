package com.garderen.ext.templating.ui.widget.ttl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Locale;
import javax.servlet.http.HttpServletRequest;
import org.junit.Test;

/**
 * The time-to-live field: the user types seconds, the listener hands on milliseconds.
 */
public class TTLWidgetSubmitListenerTest
{
	// the value the TTL listener reads back from the field ttl_1 of a request in the US locale
	private static Object submitted(String value) throws Exception
	{
		AttributeDefinitionData ad = new AttributeDefinitionData();
		ad.setName("ttl");
		ad.setDataType(DataType.STRING);
		TTLXfrmWidget widget = new TTLXfrmWidget(ad);
		widget.setFormName("ttl_1");
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(TTLWidgetSubmitListenerTest.class.getClassLoader(),
			new Class[] { HttpServletRequest.class }, (p, m, a) -> m.getName().equals("getParameterNames") ? Collections.enumeration(
				Collections.singleton("ttl_1")) : m.getName().equals("getParameter") ? value : m.getName().equals("getLocale") ? Locale.US : null);
		WidgetSubmitEvent evt = new WidgetSubmitEvent(request, widget, null, (ManagedObject) null, (IAttributedObject) null);
		new TTLWidgetSubmitListener().submitPerformed(evt);
		return evt.getValue();
	}

	@Test
	public void secondsBecomeMillisecondsAndATypingSlipIsAValidationError() throws Exception
	{
		assertEquals("30000", submitted("30"));
		assertEquals("-1", submitted("-1"));
		// the spaces around a number, or a field of spaces alone, are not part of the value
		assertEquals("30000", submitted(" 30 "));
		assertNull(submitted("  "));
		try
		{
			submitted("30s");
			fail();
		}
		catch (ValidationException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("UtilMsg:11 [30s"));
		}
	}
}
