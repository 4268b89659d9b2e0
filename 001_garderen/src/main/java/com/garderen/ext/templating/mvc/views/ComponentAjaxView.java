/*
 * Evaluates a content component's targeting rule and, unless the rule hides it, writes a
 * placeholder div. The div's vgnextasyncurl attribute holds the component URL and its body is a
 * loading image. Rule evaluation is skipped when the request context ignores targeting rules or
 * the component has no rule, which leaves ruleResult null. A hidden component is added to the
 * context's hidden set and nothing is written. When in-context editing is on and inMgmtCDS is
 * true, component info attributes are added to the div.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ComponentAjaxView retrieves content component contents asynchronously.
 * <br>It renders a placeholder div with a loading image that carries the
 * component URL, after evaluating the component's targeting rule.
 */

public class ComponentAjaxView extends ComponentAsyncView  {
  @Override
  public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
	  ContextLogger tracelogger = SysUtil.getPageTraceLogger();
	  boolean isDebugEnabled = (tracelogger!=null &&  tracelogger.isDebugEnabled());
      RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
      ManagedObject mo=requestContext.getRenderedManagedObject();
      boolean displayInContextEdit = MVCUtil.isDisplayInContextEdit(request) && MVCUtil.isAppInstanceValidForEdit(requestContext);
      if(isDebugEnabled){
    	  tracelogger.debug("Start Checking of comp. targeting rules: " + mo.getName() );
      }
      TargetingRule.Result ruleResult=null;
      if (!requestContext.isIgnoreTargetingRules()) {
    	  if(mo.getTargetingRuleId()==null){
              //Do nothing and proceed as regular
    	  }
    	  else{ //component has targeting rule set
    		  // With HPD installed, any component carrying a targeting rule marks the page not
    		  // cacheable, whether or not the rule then shows the component.
    		  if (SysUtil.isHPDInstalled(requestContext)) {
    				if(isDebugEnabled){
    					tracelogger.debug("As the Component is configured with a Targeting Rule the Page is being marked as HPD Non Cacheable");
    				}
    				String context = SysUtil.getMessage("613");
    				requestContext.setHPDNonCacheable(context);
              }
    		  ruleResult=requestContext.getRuleResult(mo);
    		  if(isDebugEnabled){
    			  tracelogger.debug("Component's Targeting Rule evaluated to following:: " + ruleResult);
    		  }  	
    		  if(ruleResult!=null){
    			// The condition id is recorded before the display check, so it is kept even for a
    			// component the rule hides.
    			requestContext.setCurrentComponentRuleConditionId(mo.getContentManagementId().getId(), ruleResult.getConditionId());  		  
    		  }
    		  if(ruleResult!=null && !ruleResult.isDisplay()) {
     			  if(isDebugEnabled){
   		        tracelogger.debug( " Component is being marked for being hidden based on the Rule");
   		       } 
     			 requestContext.addToHiddenComponentSet(mo.getContentManagementId().getId());
     			  // Returns before setComponentVisibilityStatus and before any output.
     			  return;
     		  }
    		  if(ruleResult!=null && ruleResult.getDisplayId()!=null) {
    			  requestContext.setCurrentComponentRuleDisplayViewId(ruleResult.getConditionId(),ruleResult.getDisplayId()); 
    		  }
    	  }
      } //if checked for targeting rules
      // Inherited from ComponentAsyncView; it receives null when rules were skipped or gave no
      // result.
      setComponentVisibilityStatus(requestContext, ruleResult);
      PrintWriter out = response.getWriter();
       
      boolean renderMgmtAttributes = requestContext.inMgmtCDS();
        
      StringBuilder strbuf = new StringBuilder("<div");
           
      // The getComponentInfo attributes need both in-context edit mode and inMgmtCDS being true.
      if (displayInContextEdit && renderMgmtAttributes) {
    	  strbuf.append(getComponentInfo(requestContext, ruleResult));
      }
      // attribute carrying the URL the component content is loaded from
      strbuf.append(" ");
      strbuf.append("vgnextasyncurl");
      strbuf.append("=");
      strbuf.append("\"");
      // mo is cast to ContentComponent, so the rendered managed object must be one, otherwise a
      // ClassCastException is thrown.
      strbuf.append(((ContentComponent)mo).buildComponentUrl(requestContext));
      strbuf.append("\"");
      strbuf.append(">");
      strbuf.append("<img src=\"" + SysUtil.getViewerContext() + "/legacy/images/loading.gif\" height=\"18\" width=\"20\" alt=\"loading...\"/>");
      strbuf.append("</div>");
      
      out.write(strbuf.toString());
    }

}
