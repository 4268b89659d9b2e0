package com.garderen.ext.furl.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import javax.servlet.http.HttpServletRequest;
import org.junit.Test;

public class RegexURLValidatorTest
{
  private static HttpServletRequest request(final String uri)
  {
    return (HttpServletRequest) Proxy.newProxyInstance(RegexURLValidatorTest.class.getClassLoader(),
        new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
          if (method.getName().equals("getRequestURI"))
            return uri;
          throw new UnsupportedOperationException(method.getName());
        });
  }

  @Test
  public void requestsMatchingTheIgnorePatternAreNoFriendlyUrls()
  {
    RegexURLValidator validator = new RegexURLValidator();
    validator.setIgnoreRequestPattern("/site/(static|binary)(/.*)?");

    assertFalse(validator.validate(request("/site/static/logo.png")));
    assertFalse(validator.validate(request("/site/binary/")));
    assertTrue(validator.validate(request("/site/news/2026/")));
  }
}
