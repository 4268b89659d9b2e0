package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Re-displays the chooser with one entry removed from its multi-value list, without pushing the
 * builder page again.
 */
public class ActionChooserRemoveValue implements UIAction
{

  public String invoke(RequestContext context)
    throws ApplicationException
  {
    HttpServletRequest request = context.getRequest();
    ActionChooser action = new ActionChooser();
    request.setAttribute("com.garderen.chooser.suppress.uri.push", Boolean.TRUE);

    String uri = action.invoke(context);

    //now remove the chosen value from the multi list
    removeMultiValue(request);

    return uri;
  }

  /**
   * Example: values {"a","b","c"} with index "1" gives {"a","c"}. Nothing is removed when the
   * index or the list is missing.
   */
  void removeMultiValue(HttpServletRequest request)
  {
    //default for the value is whatever came from the request
    //otherwise, the multivalues will be posted with blank as the value
    request.setAttribute("com.garderen.chooser.value", request.getParameter("chooserFormValue"));

    //these are the existing multivalues found
    String[] values = request.getParameterValues("chooserFormMultiValue");

    //get the index to remove this time and do the math
    String removeIndexString = request.getParameter("com.garderen.chooser.multi.value.index");
    if (removeIndexString != null && !removeIndexString.equals("") && values != null)
    {
      // A non-numeric index throws NumberFormatException; an index outside the list throws
      // IndexOutOfBoundsException.
      int removeIndex = Integer.parseInt(removeIndexString);
      List valuesList = new ArrayList(Arrays.asList(values));
      // remove(int) removes by position, not by value.
      valuesList.remove(removeIndex);

      //then convert back to beginning string array for storage into the request
      String[] dummy = new String[0];
      values = (String[])valuesList.toArray(dummy);
    }

    //set for retrieval by the jsp
    request.setAttribute("com.garderen.chooser.multi.value", values);
  }
}
