/*
 * Looks up the object being rendered from the current request context and writes an empty div. Its
 * class and attributes carry the object's id, type name and type display name. Nothing is written
 * when there is no rendered object or when it is a ContentComponentContainer.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

/**
 * Writes an empty marker div carrying the in-context edit attributes of the rendered component.
 * 
 */
public class ComponentMenuView extends AbstractScriptView implements View {

  private static ContextLogger logger = LoggingManager.getContextLogger(ComponentMenuView.class);

  public String getContentType() {
    return "text/html";
  }

  public void render(@SuppressWarnings("rawtypes") Map map, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    
    RequestContext requestContext = PageUtil
        .getCurrentRequestContext(request, response);
    ManagedObject mo = requestContext.getRenderedManagedObject();

    // Containers are passed over, so only non-container components get a marker. A null object
    // produces empty output instead of an error.
    if (mo != null && !(mo instanceof ContentComponentContainer)) {

      PrintWriter writer = response.getWriter();

      StringBuilder divTagOpen = new StringBuilder();
      divTagOpen.append("<div class=");
      divTagOpen.append("\"");
      divTagOpen.append("vgn-ext-component");
      divTagOpen.append("\" ");
      divTagOpen.append("vgnextcomponentid");
      divTagOpen.append("=");
      divTagOpen.append("\"");
      divTagOpen.append(mo.getContentManagementId().getId());
      divTagOpen.append("\" ");
      divTagOpen.append("vgnextxmlname");
      divTagOpen.append("=");
      divTagOpen.append("\"");
      divTagOpen.append(mo.getObjectType().getData().getName());
      divTagOpen.append("\" ");
      divTagOpen.append("vgnextdisplayname");
      divTagOpen.append("=");
      divTagOpen.append("\"");
      divTagOpen.append(mo.getObjectType().getData().getDisplayName());
      divTagOpen.append("\"");
      divTagOpen.append(">");
      writer.write(divTagOpen.toString());
      // The closing tag follows the opening one directly, so the div is empty and holds its
      // information only in its attributes.
      writer.write("</div>");
    }
  }
  

}
