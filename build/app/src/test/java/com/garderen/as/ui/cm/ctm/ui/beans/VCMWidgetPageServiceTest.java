package com.garderen.as.ui.cm.ctm.ui.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.ui.cm.ctm.shared.widgets.VCMHiddenWidget;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.ext.templating.ui.widget.cl.ComponentListWidget;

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

  /** The component list widget's own service keeps it a nested list of any length. */
  @Test
  public void componentListEditKeepsTheListNested() throws Exception
  {
    HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { HttpServletRequest.class }, (p, method, args) -> {
          if (method.getName().equals("getParameterNames"))
            return Collections.emptyEnumeration();
          throw new UnsupportedOperationException(method.getName());
        });
    ComponentListWidget widget = new ComponentListWidget();
    widget.getWidgetPageService().edit(widget, request, new VgnActionErrors());
    assertTrue(widget.isNested());
    assertEquals(Integer.valueOf(0), widget.getMaxEntries());
  }
}
