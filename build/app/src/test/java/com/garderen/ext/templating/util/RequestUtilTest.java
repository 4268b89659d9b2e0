package com.garderen.ext.templating.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.servlet.ServletContext;
import org.junit.Test;

public class RequestUtilTest
{
  @Test
  public void theContextRootAloneDoesNotMisdirectLaterDispatches() throws Exception
  {
    ClassLoader cl = RequestUtilTest.class.getClassLoader();
    final List<String> dispatched = new ArrayList<String>();
    final ServletContext[] app = new ServletContext[1];
    final ServletContext root = (ServletContext) Proxy.newProxyInstance(cl, new Class[] { ServletContext.class },
        (p, m, a) -> m.getName().equals("hashCode") ? (Object) System.identityHashCode(p) : (Object) (p == a[0]));
    app[0] = (ServletContext) Proxy.newProxyInstance(cl, new Class[] { ServletContext.class }, (p, m, a) -> {
      switch (m.getName()) {
      case "getContext": return ((String) a[0]).startsWith("/app") ? app[0] : root;
      case "getRequestDispatcher": dispatched.add((String) a[0]); return null;
      case "hashCode": return System.identityHashCode(p);
      case "equals": return p == a[0];
      default: throw new UnsupportedOperationException(m.getName());
      }
    });

    RequestUtil.getRequestDispatcher("/app", app[0]);
    RequestUtil.getRequestDispatcher("/app/page.jsp", app[0]);

    assertEquals("/page.jsp", dispatched.get(1));
  }
}
