package com.garderen.as.ui.cm.ctm.ui.beans;

import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.cm.ctm.shared.widgets.VCMHiddenWidget;
import com.garderen.as.ui.common.VgnActionErrors;

import java.lang.reflect.Proxy;
import java.util.Collections;
import javax.servlet.http.HttpServletRequest;
import org.junit.Test;

public class VCMWidgetPageServiceTest
{
  /** The request form of edit, as WidgetCommandStateMgr calls it, reaches the widget's own service. */
  @Test
  public void requestEditReachesWidgetService() throws Exception
  {
    HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { HttpServletRequest.class }, (p, method, args) -> {
          if (method.getName().equals("getParameterNames"))
            return Collections.enumeration(Collections.singletonList("_Value"));
          if (method.getName().equals("getParameter"))
            return "_Value".equals(args[0]) ? "abc" : null;
          throw new UnsupportedOperationException(method.getName());
        });
    VCMHiddenWidget widget = new VCMHiddenWidget();
    widget.getWidgetPageService().edit(widget, request, new VgnActionErrors());
    assertEquals("abc", widget.getValue());
  }
}
