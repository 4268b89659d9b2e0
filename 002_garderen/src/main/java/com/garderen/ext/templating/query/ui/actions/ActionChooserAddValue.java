package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Re-displays the chooser with the submitted value appended to its multi-value list, without
 * pushing the builder page again.
 */
public class ActionChooserAddValue implements UIAction
{

  public String invoke(RequestContext context)
    throws ApplicationException
  {
    HttpServletRequest request = context.getRequest();
    ActionChooser action = new ActionChooser();
    // Must be set before ActionChooser runs, since it checks this attribute when deciding whether
    // to push the return page.
    request.setAttribute("com.garderen.chooser.suppress.uri.push", Boolean.TRUE);

    String uri = action.invoke(context);

    //now add the chosen value to the multi list
    addMultiValue(request);

    return uri;
  }

  /**
   * Example: posted values {"a","b"} with "c" submitted gives {"a","b","c"}; submitting "a" leaves
   * {"a","b"}. An empty or missing submission keeps the posted list, which may be null.
   */
  void addMultiValue(HttpServletRequest request)
  {
    //default for the value is whatever came from the request but saved in reqattr
    //otherwise, the multivalues will be posted with blank as the value
    request.setAttribute("com.garderen.chooser.value", request.getAttribute("com.garderen.chooser.value"));

    //these are the existing multivalues found
    String values[] = request.getParameterValues("chooserFormMultiValue");

    //get the value chosen this time
    String submittedValue = request.getParameter("chooserFormValue");
    if (submittedValue != null && !submittedValue.equals(""))
    {
      List valuesList;
      //use an arraylist because it dynamically resizes
      if (values != null)
      {
        valuesList = new ArrayList(Arrays.asList(values));
      }
      else
      {
        valuesList = new ArrayList();
      }

      //only add the new value if it doesn't already exist in the array
      if (!valuesList.contains(submittedValue))
      {
        valuesList.add(submittedValue);
      }

      //then convert back to beginning string array for storage into the request
      String[] dummy = new String[0];
      // toArray with an empty String array returns a new String[] sized to the list.
      values = (String[]) valuesList.toArray(dummy);
    }

    //set for retrieval by the jsp
    request.setAttribute("com.garderen.chooser.multi.value", values);
  }
}
