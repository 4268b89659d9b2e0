package com.garderen.ext.templating.filter.capture;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.junit.Test;

public class ResponseWrapperTest
{
  private static <T> T proxy(Class<T> type)
  {
    return type.cast(Proxy.newProxyInstance(ResponseWrapperTest.class.getClassLoader(), new Class[] { type },
        (p, method, args) -> {
          if (method.getName().equals("getCharacterEncoding"))
            return "UTF-8";
          throw new UnsupportedOperationException(method.getName());
        }));
  }

  @Test
  public void whatThePageWritesIsCapturedAsTheGeneratedPage() throws Exception
  {
    ResponseWrapper wrapper = new ResponseWrapper(proxy(HttpServletRequest.class), proxy(HttpServletResponse.class));
    PrintWriter out = wrapper.getWriter();
    out.print("<p>Grüße</p>");
    wrapper.finish();

    assertEquals("<p>Grüße</p>", new String(wrapper.getGeneratedPage(), "UTF-8"));
  }
}
