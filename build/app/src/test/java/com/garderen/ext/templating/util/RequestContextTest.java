package com.garderen.ext.templating.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.junit.Test;

public class RequestContextTest
{
  private static RequestContext context(final Map<String, String> params, final Map<String, Object> attributes)
  {
    ClassLoader cl = RequestContextTest.class.getClassLoader();
    final HttpSession session = (HttpSession) Proxy.newProxyInstance(cl, new Class[] { HttpSession.class },
        (p, method, args) -> null);
    HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(cl,
        new Class[] { HttpServletRequest.class }, (p, method, args) -> {
          if (method.getName().equals("getParameter"))
            return params.get(args[0]);
          if (method.getName().equals("getAttribute"))
            return attributes.get(args[0]);
          if (method.getName().equals("getSession"))
            return session;
          throw new UnsupportedOperationException(method.getName());
        });
    return new DefaultRequestContext(new SimplePageContext(request, null));
  }

  @Test
  public void requestedObjectPathAndChannelComeFromParametersOrFilterAttributesAndEmptyKeepsEarlierValue()
  {
    Map<String, String> params = new HashMap<String, String>();
    params.put("vgnextoid", "oid123");
    params.put("vgnextpath", "");
    Map<String, Object> attributes = new HashMap<String, Object>();
    attributes.put("vgnextchannel", "chan9");
    RequestContext rc = context(params, attributes);
    rc.setRequestPath("/kept");

    assertEquals("oid123", rc.getRequestOIDString());
    assertEquals("/kept", rc.getRequestPath());
    assertEquals("chan9", rc.getRequestChannelId().getId());
  }

  @Test
  public void aFragmentsDependenciesAreSavedAndPassedToTheEnclosingOutput()
  {
    RequestContext rc = context(new HashMap<String, String>(), new HashMap<String, Object>());
    rc.addRegionDependency("page");
    rc.startRenderedManagedObjectOutput();
    rc.addRegionDependency("a");
    rc.addRegionDependency("a");
    rc.startRenderedManagedObjectOutput();
    rc.addRegionDependency("b");
    rc.endRenderedManagedObjectOutput();
    assertEquals(Arrays.asList("b"), rc.getLastSavedDependencies());
    rc.endRenderedManagedObjectOutput();

    assertEquals(Arrays.asList("a", "b"), rc.getLastSavedDependencies());
    assertEquals(Arrays.asList("page", "a", "b"), rc.getRegionDependencies());
  }
}
