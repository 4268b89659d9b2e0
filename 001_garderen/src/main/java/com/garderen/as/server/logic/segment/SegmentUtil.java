/*
 * Builds a map from segment provider name to SegmentProperties, sorted by name, by walking the
 * configuration space. The walk covers every stage of the CMS product and every CDS in each stage.
 * For each CDS with application services and segments configured, it reads every segment
 * component. Each component's pluggable class names a factory that turns the component's raw
 * properties into SegmentProperties.
 */
package com.garderen.as.server.logic.segment;

import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.as.server.pluggable.segment.ISegmentFactory;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.util.Map;
import java.util.TreeMap;

import javax.naming.InitialContext;

public class SegmentUtil
{
  private static final ContextLogger log = LoggingManager.getContextLogger(SegmentUtil.class);

  public static Map<String, SegmentProperties> findAllSegmentProviders()
  {
    try
    {
      // The TreeMap keeps provider names sorted, and a name seen again in a later stage or CDS
      // replaces the earlier entry.
      Map segmentProvidersMap = new TreeMap();
      IConfigSpaceCS configSpaceCS = null;
      try
      {
        // The configuration space is looked up fresh on each call, and the finally block removes
        // it whether or not the walk succeeds.
        configSpaceCS = (IConfigSpaceCS)new InitialContext().lookup(IConfigSpaceCSRemote.JNDI);
        CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
        CMSProduct prod = csComp.getCMSProduct();
        CMSComponent cmsc = prod.getCMSComponent();
        String[] stageNames = cmsc.getStageIds();

        for (String stageName : stageNames)
        {
          StageComponent stage = new StageComponent(stageName, configSpaceCS);
          String[] cdsNames = stage.getCDSIds();

          for (String cdsName : cdsNames) {
            CDSComponent cds = new CDSComponent(cdsName, configSpaceCS);

            boolean ifAppsvcsConfigured = cds.isAppSvcs();

            if (ifAppsvcsConfigured)
            {
              AppSvcsComponent as = AppSvcsComponent.getAppSvcsComponent(cds);
              // A CDS adds entries only when both checks pass; otherwise it contributes nothing.
              if (as.isSegmentConfigured()) {
                for (SegmentComponent segmentComponent : as.getSegmentComponents()) {
                  String pluggableClass = segmentComponent.getPluggableClass();
                  ISegmentFactory segmentFactory = PluggableInterfaceFactory.getSegmentFactory(pluggableClass);
                  SegmentProperties props = segmentFactory.getSegmentProperties(segmentComponent.getProperties());

                  segmentProvidersMap.put(segmentComponent.getSegmentProviderName(), props); }
              }
            }
          }
        }
      }
      finally
      {
        // Errors from remove are ignored, including the case where the lookup failed and
        // configSpaceCS is still null, so they never replace the original exception.
        try {
          configSpaceCS.remove();
        }
        catch (Exception ignore)
        {
        }
      }
      return segmentProvidersMap;
    }
    catch (Exception e)
    {
      // Every failure, checked or runtime, leaves the method as a VgnRuntimeException, so callers
      // do not have to declare it.
      throw new VgnRuntimeException(e);
    }
  }
}
