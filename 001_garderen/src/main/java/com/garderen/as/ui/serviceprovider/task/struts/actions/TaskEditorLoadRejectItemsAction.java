package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.ui.serviceprovider.task.jsp.ServiceProviderTaskJspMsg;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * Keeps the add-note loading of its parent and changes only the titles, the prompt and the form
 * target, so the note is posted to the reject-items action.
 */
public class TaskEditorLoadRejectItemsAction extends TaskEditorLoadAddNoteAction
{
   /**
    * Returns window title which has been localized in the user's preferred
    * locale.
    * 
    * @param locale
    *           The user's preferred language.
    * @return The window title.
    */
   public String getWindowTitle(Locale locale)
   {
      // A null locale gives a null title, not text in a default locale; the header title and
      // prompt below do the same.
      String windowTitle = null;

      if (locale != null)
      {
         MsgObject msgObject = ServiceProviderTaskJspMsg
               .getMsgObject("75");
         windowTitle = msgObject.localize(locale);
      }

      return windowTitle;
   }

   /**
    * Returns header title which has been localized in the user's preferred
    * locale.
    * 
    * @param locale
    *           The user's preferred language.
    * @return The header title.
    */
   public String getHeaderTitle(Locale locale)
   {
      String headerTitle = null;

      if (locale != null)
      {
         MsgObject msgObject = ServiceProviderTaskJspMsg
               .getMsgObject("76");
         headerTitle = msgObject.localize(locale);
      }

      return headerTitle;
   }

   /**
    * Returns the label on the textbox which has been localized in the user's
    * preferred locale.
    * 
    * @param locale
    *           The user's preferred language.
    * @return The window prompt.
    */
   public String getPrompt(Locale locale)
   {
      String prompt = null;

      if (locale != null)
      {
         MsgObject msgObject = ServiceProviderTaskJspMsg
               .getMsgObject("42");
         prompt = msgObject.localize(locale);
      }

      return prompt;
   }

   /**
    * Returns the location of the action.
    * 
    * @return The form action.
    */
   public String getAction()
   {
      // The note form posts here, so this path must match a configured Struts action.
      return "/task/secure/rejectItemsAddNote.do";
   }

}
