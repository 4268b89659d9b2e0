package com.garderen.ext.templating.util;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import javax.servlet.http.HttpServletResponse;
import org.junit.Test;

public class CapturingServletResponseWrapperTest
{
  private static HttpServletResponse response()
  {
    return (HttpServletResponse) Proxy.newProxyInstance(CapturingServletResponseWrapperTest.class.getClassLoader(),
        new Class[] { HttpServletResponse.class }, (p, method, args) -> {
          throw new UnsupportedOperationException(method.getName());
        });
  }

  @Test
  public void writerKeepsCapturingAfterAFlush() throws Exception
  {
    CapturingServletResponseWrapper wrapper = new CapturingServletResponseWrapper(response());
    PrintWriter out = wrapper.getWriter();
    out.print("ab");
    wrapper.flushBuffer();
    out.print("cd");
    wrapper.flush();
    assertEquals("abcd", wrapper.getContent());
  }
}
