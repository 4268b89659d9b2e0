package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.DateTimeUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/** action is used for special dates submitted from the chooser jsp */
public class ActionDateChooserSubmitted implements UIAction
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(ActionDateChooserSubmitted.class);

  public String invoke(RequestContext context)
    throws ApplicationException
  {

    HttpServletRequest request = context.getRequest();

    String value = request.getParameter("chooserFormValue");
    if (logger.isDebugEnabled()) { logger.debug("ActionDateChooserSubmitted:invoke: testing value = " + value); }

    // An empty value skips parsing and goes straight to the normal submit handling below.
    if (value != null && !value.equals(""))
    {
      try
      {
        //convert from string to long
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, request.getLocale());
        Date date = df.parse(value);
        // The parsed time is taken as local and converted so the stored value is a UTC millisecond
        // count.
        long utcDateTime = DateTimeUtil.convertLocalTimeToUTC(new Long(date.getTime()));

        //save it as an override value so the queryeditor will get this one
        request.setAttribute("com.garderen.chooser.value.override", new Long(utcDateTime));

        if (logger.isDebugEnabled()) { logger.debug("ActionDateChooserSubmitted:invoke: succeeded parsing new value = " + date.getTime()); }
      }
      catch (ParseException parseEx)
      {
        if (logger.isDebugEnabled()) { logger.debug("ActionDateChooserSubmitted:invoke: failed parsing"); }

        //the value to parse was bad so signal this through the request attributes
        //and get back to where we were before, in a chooser edit state.
        request.setAttribute("com.garderen.validation.error", SysUtil.getMessage(request.getLocale(), "VGN_EXT_INVALID_DATE"));

        // Re-opens the chooser for the same node with the error shown, instead of saving anything.
        ActionChooser action = new ActionChooser();
        String uri = action.invoke(context);

        return uri;
      }

    }

    // Saving, session cleanup and the redirect are left to ActionChooserSubmitted, which reads the
    // override set above.
    ActionChooserSubmitted action = new ActionChooserSubmitted();
    String uri = action.invoke(context);

    return uri;
  }
}
