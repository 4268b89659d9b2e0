package com.garderen.ext.templating.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import javax.servlet.ServletResponse;
import org.junit.Test;

public class SimpleJspWriterTest
{
  private static ServletResponse response(StringWriter target)
  {
    PrintWriter writer = new PrintWriter(target);
    return (ServletResponse) Proxy.newProxyInstance(SimpleJspWriterTest.class.getClassLoader(),
        new Class[] { ServletResponse.class }, (p, method, args) -> {
          if (method.getName().equals("getWriter"))
            return writer;
          throw new UnsupportedOperationException(method.getName());
        });
  }

  @Test
  public void outputIsBufferedUntilFlushAndAFullBufferWithoutAutoFlushIsAnError() throws Exception
  {
    StringWriter target = new StringWriter();
    SimpleJspWriter out = new SimpleJspWriter(response(target), 4, false);
    out.print("abc");
    assertEquals("", target.toString());
    assertEquals(1, out.getRemaining());
    try
    {
      out.print("de");
      fail("overflow expected");
    }
    catch (IOException expected)
    {
    }
    out.flush();
    assertEquals("abc", target.toString());
  }
}
