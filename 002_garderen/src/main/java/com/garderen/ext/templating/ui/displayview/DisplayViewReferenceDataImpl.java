/*
 * Builds the display-view options for the property page of the current request. Off the viewer
 * server, the list holds only the display view already set on the component being edited, if there
 * is one. On the viewer server, it holds every applicable display view for the page's content type
 * and for the application instance taken from the request header. Options are keyed by management
 * id and follow HashMap order, since sorting is not enabled.
 */
package com.garderen.ext.templating.ui.displayview;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.ext.templating.util.SysUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class DisplayViewReferenceDataImpl extends AbstractReferenceDataImpl
{

  /**
   * @see com.garderen.ext.templating.ui.displayview.AbstractReferenceDataImpl#getReferenceData(Map)
   */
  public Object getReferenceData(Map context)
    throws ApplicationException
  {
    // The context must carry the servlet request under "CONTEXT_REQUEST", because the page, the
    // server check and the header all depend on it.
    HttpServletRequest request = (HttpServletRequest) context.get("CONTEXT_REQUEST");
    PropertyPage pp = PropertyUtils.getPropertyPage(request);

    // The content type is read only in the viewer-server branch.
    ContentType ct = (ContentType) pp.getAttribute("vignette.coe.ContentType");

    Map map = new HashMap();
    try
    {
      if (!SysUtil.isOnViewerServer(request))
      {
        // The page's base object must be a ContentComponent; any other type fails the cast and is
        // wrapped below.
        ContentComponent ci = (ContentComponent) pp.getBaseObject();
        DisplayView displayView = ci.getDisplayView();
        if (displayView != null)
          map.put(displayView.getContentManagementId().getId(), displayView.getName());
      }
      else
      {
        String currentAppInstance = SysUtil.getCurrentAppInstanceFromHeader(request);
        List list = DisplayView.findAllApplicableDisplayViews(ct.getId().getId(), currentAppInstance, false);
        // A null result produces an empty selection instead of an error.
        if (list != null)
        {
          for (Iterator iterator = list.iterator(); iterator.hasNext();)
          {
            DisplayView displayView = (DisplayView) iterator.next();
            String key = displayView.getContentManagementId().getId();
            String value = displayView.getName();

            map.put(key, value);
          }
        }
      }
    }
    catch (Exception ve)
    {
      // Every exception from either branch, including cast failures, reaches the caller as an
      // ApplicationException.
      throw SysUtil.getApplicationException(DisplayViewReferenceDataImpl.class, ve);
    }

    return mapToXml(map);
  }
}
