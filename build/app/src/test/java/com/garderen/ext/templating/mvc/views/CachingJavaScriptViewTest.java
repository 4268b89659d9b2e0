package com.garderen.ext.templating.mvc.views;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class CachingJavaScriptViewTest
{
	@Test
	public void aBindingOfOneRequestIsNotSeenByTheNextOnTheSameThread() throws Exception
	{
		Map<String, Object> first = new HashMap<String, Object>();
		first.put("visitor", "ann");
		assertEquals("ann", render(first, "typeof visitor === 'undefined' ? 'none' : visitor"));
		assertEquals("none", render(new HashMap<String, Object>(), "typeof visitor === 'undefined' ? 'none' : visitor"));
	}

	private static String render(Map<String, Object> bindings, String script) throws Exception
	{
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("com.garderen.ext.templating.script.bindings.user_script", script);
		model.put("script_bindings", bindings);
		StringWriter out = new StringWriter();
		final PrintWriter writer = new PrintWriter(out, true);
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(
				CachingJavaScriptViewTest.class.getClassLoader(), new Class[] { HttpServletResponse.class },
				(p, m, a) -> "getWriter".equals(m.getName()) ? writer : null);
		new CachingJavaScriptView().render(model, null, response);
		writer.flush();
		return out.toString();
	}
}
