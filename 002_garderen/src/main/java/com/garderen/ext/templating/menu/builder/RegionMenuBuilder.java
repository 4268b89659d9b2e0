/*
 * Abstract base for region menu builders: it stores a region's asset id and comma-separated type
 * list and works out how the region is configured. The five-argument initialize runs the base
 * initialize first, then records scope, name, types and asset id and sets the template-scope and
 * page-preview flags. A region counts as configured when the request's region has content
 * components and an asset id was given. Otherwise the region name is looked up in the content
 * components of the requested page or template, which marks it as a legacy region.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 
 * Abstract class for region floatee menu builders
 */
public abstract class RegionMenuBuilder extends CommonMenuBuilderBase implements IRegionMenuBuilder
{

    /**
     * Null when the region has no asset; subclasses test this before building asset-specific
     * scripts.
     */
    private String regionAssetId = null;

    public String getRegionAssetId()
    {
        return this.regionAssetId;
    }

    public void setRegionAssetId(String regionAssetId)
    {
        this.regionAssetId = regionAssetId;
    }

    private String types = null;
    public String getRegionTypes()
    {
        return types;
    }

    public void setRegionTypes(String types)
    {
        this.types = types;
    }

    protected List getEligibleTypes()
    {
        List typesList = new ArrayList();

        if (types != null)
        {
            // Splits on commas and drops empty tokens without trimming, e.g. "a,,b, c" gives ["a",
            // "b", " c"]; null types give an empty list.
            StringTokenizer tokenizer = new StringTokenizer(types, ",");
            while (tokenizer.hasMoreTokens())
            {
                String type = tokenizer.nextToken();
                typesList.add(type);
            }
        }
        return typesList;
    }


    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.menu.builder.IRegionMenuBuilder#
     * initialize(com.garderen.ext.templating.util.RequestContext,
     * java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public void initialize(RequestContext rc, String scope, String name, String types, String regionAssetId)
            throws ApplicationException, ValidationException, AuthorizationException
    {
        // The one-argument initialize runs first so that getTargetObject, used for the preview
        // flag below, is read after the base setup.
        initialize(rc);
        setRegionScope(scope);
        setRegionName(name);
        setRegionTypes(types);
        setRegionAssetId(regionAssetId);

        // A null scope leaves the template-scope flag untouched; otherwise it is true only for
        // exactly "template".
        if (scope != null)
        {
            setTemplateScopedRegion(scope.equals("template"));
        }

        // Any target other than a Template counts as page preview.
        setPagePreview(!(getTargetObject() instanceof Template));

        Region region = rc.getRegion();
        // A request region that has components but no asset id still takes this legacy lookup
        // path.
        if ((region == null) || region.getContentComponents().isEmpty() || regionAssetId == null)
        {
            // Not configured as a component, check if it is configured as an
            // older region.
            Map componentMap = null;
            // Look up the content components of the requested page or template
            if (rc.isPrimaryRequestedObjectChannelOrPage())
            {
                Page page = (Page) rc.getPrimaryRequestedObject();
                componentMap = page.getContentComponents();
            } else if (rc.isPrimaryRequestedObjectTemplate())
            {
                Template template = (Template) rc.getPrimaryRequestedObject();
                componentMap = template.getContentComponents();
            }

            // If the primary object is neither a channel/page nor a template, or its map is null,
            // the configured and legacy flags are left as they were.
            if (componentMap != null)
            {
                if (componentMap.get(name) != null)
                {
                    setLegacyRegion(true);
                    setRegionConfigured(true);
                } else
                {
                    setLegacyRegion(false);
                    setRegionConfigured(false);
                }
            }
        } else
        {
            // A component region with an asset id counts as configured, and the legacy flag is not
            // changed.
            setRegionConfigured(true);
        }
    }
}
