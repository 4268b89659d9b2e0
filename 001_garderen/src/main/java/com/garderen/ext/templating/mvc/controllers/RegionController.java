/*
 * Spring MVC controller that renders one page region on its own. It checks the requested region
 * name and answers 404 when the name matches nothing. Otherwise it renders each component the
 * region references into a ComponentFragment. For each component it points the shared
 * RequestContext at that component and runs one of the injected component views into a capturing
 * response, so the markup comes back as a string. The fragments, any responsive CSS wrappers,
 * layout script bindings and layout file paths are left on the RequestContext and ModelAndView for
 * the region view, which is chosen by the vgnextregionmenu parameter.
 */
package com.garderen.ext.templating.mvc.controllers;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.ComponentFragment;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.RegionLayout;
import com.garderen.ext.templating.client.javabean.ResponsiveOptions;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.ContentRefEntry;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.mvc.AbstractController;

public class RegionController extends AbstractController
{
  private static ContextLogger logger = LoggingManager.getContextLogger(RegionController.class);
  /**
   * Injected through the setters below; getCurrentComponentView picks one of these per component,
   * and any view never set stays null.
   */
  private View componentView = null;
  private View componentMenuView = null;
  private View componentAjaxView = null;
  private View componentSSIView = null;

  @Override
  protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);

    // Besides deciding validity, validate stores the URL-decoded region name and clears old
    // fragments on the context, so it must run before the log lines below read getRegionName.
    boolean isValidRegion = validate(requestContext);

    if (!isValidRegion)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug("RegionController: Invalid region,  sending 404. Region name: " + requestContext.getRegionName());
      }

      // Returning null after sendError tells Spring that the response is complete and that no view
      // should be rendered.
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return null;
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("RegionController: Rendering region " + requestContext.getRegionName());
    }

    // The flag is set on every request unless a LegacyRendering attribute is already present.
    if (request.getAttribute("LegacyRendering") == null)
    {
      request.setAttribute("com.garderen.ext.templating.noinlineice", "true");
    }
    MVCUtil.setContentTypeInResponse(request, response);

    PrintWriter writer = response.getWriter();
    ManagedObject mo = requestContext.getPrimaryRequestedObject();

    // instanceof is false for null, so a request with no primary object also takes this branch and
    // returns an empty response outside management CDS.
    if (!(mo instanceof ContentInstance))
    {
      // No region content instance requested: nothing is rendered, only a notice in management CDS
      if (requestContext.inMgmtCDS())
      {
        writer
            .write(
                "<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
        Channel reqChannel = requestContext.getRequestedChannel();
        MsgObject msg;
        // With no requested channel the message is still built, with an empty string as its
        // argument.
        if (reqChannel == null)
        {
          msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
              "64", new String[] {""});
        }
        else
        {
          msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
              "64",
              new String[] {reqChannel.getData().getName()});
        }

        writer.write(requestContext.getMsgString(msg));
        writer.write("</div>");

      }
      return null;
    }

    return getModelAndView(requestContext);
  }

  private ModelAndView getModelAndView(RequestContext requestContext) throws Exception
  {
    HttpServletRequest request = requestContext.getRequest();
    String viewId = getCurrentRegionViewId(request);
    ModelAndView mav = new ModelAndView(viewId, new HashMap());

    Region region = PageUtil.getAssociatedRegion(requestContext);
    requestContext.setRegion(region);

    if (region != null)
    {
      requestContext.setRegionName(region.getName());
    }

    List<ComponentFragment> fragmentList = new ArrayList<ComponentFragment>();
    // regionComponents holds per-component settings, and componentRefs holds the references to
    // render; the map below links the two by content component id. If two entries share an id, the
    // later one wins.
    List<RegionComponent> regionComponents = ContentUtil.getRegionComponents(region,
        requestContext.getLocale());
    List<ManagedObjectVCMRef> componentRefs = PageUtil.getRegionComponents(region, requestContext,
        regionComponents);
    Map<String, RegionComponent> regionComponentMap = new HashMap<String, RegionComponent>();
    for (RegionComponent regComp : regionComponents)
    {
      regionComponentMap.put(regComp.getContentComponentId(), regComp);
    }
    Site site = requestContext.getCurrentSite();

    // Fragments are appended in componentRefs order, so the region view receives them in that
    // order; references that resolve to null yield no fragment.
    for (int i = 0; i < componentRefs.size(); i++)
    {
      ManagedObjectVCMRef regionVCMRef = componentRefs.get(i);
      ManagedObject mo = ContentUtil.getManagedObject(regionVCMRef);
      if (mo == null)
        continue;

      // Pages and templates are not rendered inside a region: the notice goes straight to the page
      // response and no fragment is added.
      if (mo instanceof ContentComponentContainer)
      {
        PrintWriter writer = requestContext.getPageContext().getResponse().getWriter();
        writer.write("Regions can not render pages or templates");
      }
      else
      {
        // Render Component Fragment
        // Set current content instance
        requestContext.setRenderedManagedObject(mo);
        String data = renderComponentFragment(requestContext);
        ComponentFragment fragment = new ComponentFragment();
        fragment.setName(mo.getName());
        if (region != null)
        {
          // Looked up by the reference's id; when no RegionComponent matches, null is passed on to
          // getResponsiveOptionsValues.
          RegionComponent regionComponent = regionComponentMap.get(regionVCMRef.getId());
          List<ResponsiveOptions.ResponsiveOptionsValue> values = region.getResponsiveOptionsValues(site,
              regionComponent);
          if (values != null && values.size() > 0)
          {
            // Only non-empty values flagged as CSS classes are kept, joined by single spaces.
            // Example: "col-6" (css), "hidden" (not css), "" and "pull-left" (css) give <div
            // class="col-6 pull-left">…</div>. If nothing qualifies, the data is left unwrapped.
            StringBuffer cssClasses = new StringBuffer();
            int x = 0;
            for (ResponsiveOptions.ResponsiveOptionsValue value : values)
            {
              if (value != null && !StringUtil.isEmpty(value.getValue()) && value.getCssClass())
              {
                if (x > 0)
                {
                  cssClasses.append(" ");

                }
                cssClasses.append(value.getValue());
                x++;
              }
            }
            if (cssClasses.length() > 0)
            {
              data = "<div class=\"" + cssClasses.toString() + "\">" + data + "</div>";
            }
          }
        }

        fragment.setData(data);
        fragment.setComponentId(mo.getContentManagementId().getId());
        fragmentList.add(fragment);
      }
    }

    // Reset first so paths from an earlier render do not remain; they are set again only for a
    // layout whose script type selection is 3.
    requestContext.setRegionLayoutFilePaths(null);
    if (region != null)
    {
      RegionLayout regionLayout = region.getSelectedLayout();
      if (regionLayout != null)
      {
        mav.addObject("layoutScriptType",
            regionLayout.getScriptTypeSelection());
        if (regionLayout.getScriptTypeSelection() == 3)
        {
          // For that script type, the region's script bindings are added to the model alongside
          // layoutScriptType.
          Map<String, Object> scriptBindings = region.prepareJavaScriptBindings(requestContext);
          mav.addAllObjects(scriptBindings);

          List<String> regionLayoutFileLinks = RenderUtil.getCachedFilePaths(regionLayout
              .getContentManagementId().getId(), requestContext);
          requestContext.setRegionLayoutFilePaths(regionLayoutFileLinks);

        }
      }
    }

    // Set after the loop, so the region view sees only the finished list.
    requestContext.setComponentFragments(fragmentList);
    return mav;
  }

  /**
   * Renders the component currently set on the context with an empty model. Output goes into a
   * capturing wrapper instead of the real response, so it returns as a string that the caller can
   * wrap in a div.
   */
  private String renderComponentFragment(RequestContext rc) throws Exception
  {
    HttpServletRequest request = rc.getRequest();
    HttpServletResponse response = (HttpServletResponse) rc.getPageContext().getResponse();
    CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(response);
    Map<String, Object> model = new HashMap<String, Object>();

    View view = getCurrentComponentView(rc);
    view.render(model, request, responseWrapper);
    responseWrapper.flush();
    return responseWrapper.getContent();
  }

  public void setComponentView(View componentView)
  {
    this.componentView = componentView;
  }

  public void setComponentMenuView(View componentMenuView)
  {
    this.componentMenuView = componentMenuView;
  }

  public void setComponentAjaxView(View view)
  {
    componentAjaxView = view;
  }

  public void setComponentSSIView(View view)
  {
    this.componentSSIView = view;
  }

  /**
   * The vgnextregionmenu=true parameter overrides the rendering type. For AJAX requests the type
   * stays 0; otherwise it is parsed from the ContentComponent's rendering type string. Type 0 uses
   * componentView, 1 uses componentAjaxView, and 2 uses componentSSIView only when HPD is
   * installed, else componentView. Any other number leaves view null.
   */
  private View getCurrentComponentView(RequestContext rc) throws Exception
  {
    View view = null;
    int renderingType = 0;// Default
    if (!MVCUtil.isAjaxRequest(rc))
    {
      ContentComponent cc = (ContentComponent) rc.getRenderedManagedObject();
      // The cast assumes the rendered object is a ContentComponent; a non-numeric rendering type
      // makes parseInt throw NumberFormatException.
      renderingType = Integer.parseInt(cc.getRenderingType());
    }


    String regionMenuAttr = rc.getParameter("vgnextregionmenu");
    if ("true".equals(regionMenuAttr))
    {
      view = componentMenuView;
    }
    else if (0 == renderingType)
    {
      view = this.componentView;
    }
    else if (1 == renderingType)
    {
      view = componentAjaxView;
    }
    else if (2 == renderingType)
    {
      if (SysUtil.isHPDInstalled(rc))
      {
        view = componentSSIView;
      }
      else
      {
        view = this.componentView;
      }
    }

    return view;
  }

  /**
   * Picks the view name for the whole region: the menu view when vgnextregionmenu is "true",
   * otherwise the normal region view.
   */
  private String getCurrentRegionViewId(HttpServletRequest request)
  {
    String viewId = "vgnExtRegionView";
    String regionMenuAttr = RequestUtil.getParameter(request, "vgnextregionmenu");
    if ("true".equals(regionMenuAttr))
    {
      viewId = "vgnExtRegionMenuView";
    }
    return viewId;
  }

  /**
   * Accepts the request when the internal-request attribute or header parses as true
   * (Boolean.parseBoolean is case-insensitive), when a region is associated with the context, or
   * when a content reference exists under the region name. Only if all three fail does it return
   * false.
   */
  private boolean validate(RequestContext requestContext) throws ApplicationException,
      AuthorizationException, ValidationException
  {
    String regionName = RequestUtil.getParameter(requestContext.getRequest(),
        "vgnextregionname");

    try
    {
      // If decoding throws, the exception is only logged and the undecoded value is kept as the
      // region name.
      regionName = URLDecoder.decode(regionName, "UTF-8");
    }
    catch (Exception e)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug("RegionController: Couldn't decode region name " + e.getMessage());
      }
    }
    requestContext.setRegionName(regionName);

    // Cleared before any check, so a request rejected with 404 leaves no fragments on the context.
    requestContext.setComponentFragments(null);

    String isInternalRequestAttribute = (String) RequestUtil.getRequestAttribute(requestContext
        .getRequest(), "vgnextinternalrequest");
    String isInternalRequestHeader = requestContext.getRequest().getHeader(
        "vgnextinternalrequest");

    if ((Boolean.parseBoolean(isInternalRequestAttribute) || Boolean
        .parseBoolean(isInternalRequestHeader)))
    {
      // Internal requests are always accepted
      return true;
    }
    else
    {
      Region region = PageUtil.getAssociatedRegion(requestContext);
      if (region != null)
      {
        // Valid region
        return true;
      }
      else
      {
        // Check for a content reference with this region name
        ContentRefEntry contentRefEntry = PageUtil.getContentReferenceByRegionName(requestContext,
            requestContext.getRegionName());
        if (contentRefEntry != null)
        {
          return true;
        }
        else
        {
          // Invalid region
          return false;
        }
      }
    }

  }
}
