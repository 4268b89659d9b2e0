package com.garderen.as.ui.cm.coe.struts.action;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import org.junit.Test;

/**
 * The redirect to the in-context creator carries each request parameter's value unchanged.
 */
public class CreateContentInContextActionTest
{
  @Test
  public void anAttributeValueWithAnAmpersandStaysOneParameter() throws Exception
  {
    final Map<String, String> params = new HashMap<String, String>();
    params.put("spfAttributes", "title^Salt & Pepper");
    params.put("spfMask", "00000");
    final Map<String, Object> attributes = new HashMap<String, Object>();
    HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { HttpServletRequest.class }, (p, method, args) -> {
          if (method.getName().equals("getParameter"))
            return params.get(args[0]);
          if (method.getName().equals("setAttribute"))
            return attributes.put((String) args[0], args[1]);
          throw new UnsupportedOperationException(method.getName());
        });

    new CreateContentInContextAction().doPerform(null, null, request, null, null);

    assertEquals("/secure/contentItemInContextCreator.do?spfAttributes=title%5ESalt+%26+Pepper&spfMask=00000",
        attributes.get("URL"));
  }
}
