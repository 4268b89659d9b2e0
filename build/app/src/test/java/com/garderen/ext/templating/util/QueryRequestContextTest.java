package com.garderen.ext.templating.util;

import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.junit.Test;

public class QueryRequestContextTest
{
  private static RequestContext context()
  {
    ClassLoader cl = QueryRequestContextTest.class.getClassLoader();
    final HttpSession session = (HttpSession) Proxy.newProxyInstance(cl, new Class[] { HttpSession.class },
        (p, method, args) -> null);
    HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(cl,
        new Class[] { HttpServletRequest.class }, (p, method, args) -> {
          if (method.getName().equals("getParameter") || method.getName().equals("getAttribute"))
            return null;
          if (method.getName().equals("getSession"))
            return session;
          throw new UnsupportedOperationException(method.getName());
        });
    return new DefaultRequestContext(new SimplePageContext(request, null));
  }

  @Test
  public void anItemAttributeIsNullWhenNoItemIsRequested() throws Exception
  {
    assertNull(new QueryRequestContext(context()).getAttr("currentItem.Name"));
  }
}
