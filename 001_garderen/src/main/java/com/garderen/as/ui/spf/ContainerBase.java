/*
 * Provides default container behaviour for a tree of service-provider assets: listing container
 * and non-container children, looking children up by id or label, searching all descendants,
 * turning a slash-separated label path into an id path, and choosing toolbar templates. Every
 * lookup calls the listing methods through outerContainer rather than this. A container that wraps
 * this base (passed to the two-argument constructor) or a subclass therefore supplies the real
 * children while reusing the search logic. Any ApplicationException raised while reading a paging
 * list is rewrapped as an SPFException with ASSET_NOT_FOUND_ERROR.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class ContainerBase extends HierarchicalObjectBase implements IContainer {
    /**
     * The container whose listing methods every lookup here calls; it is this object unless
     * another container is passed in.
     */
    private IContainer outerContainer;

    public ContainerBase(IHierarchicalObject parent) {
        super(parent);
        outerContainer = this;
    }

    public ContainerBase(IContainer outerContainer, IHierarchicalObject parent) {
        super(parent);
        this.outerContainer = outerContainer;
    }

    public IPagingList getContainerChildren(RequestParameters requestParameters)
            throws SPFException {
        return new ArrayPagingList(null);
    }

    public IPagingList getNonContainerChildren(
            RequestParameters requestParameters) throws SPFException {
        return new ArrayPagingList(null);
    }

    public IPagingList getAllChildren(RequestParameters requestParameters)
            throws SPFException {
        // Combines both listings into one spanning list, passing the container children first and
        // the non-container children second.
        return new SpanningPagingList(new IPagingList[] {
                outerContainer.getContainerChildren(requestParameters),
                outerContainer.getNonContainerChildren(requestParameters)});
    }

    public FilterCriterion[] getFilterCriteria(
            RequestParameters requestParameters) {
        // No filter criteria by default; callers receive null, not an empty array.
        return null;
    }

    public IServiceProviderContainerAsset getContainerChildById(String assetId,
            RequestParameters requestParameters) throws SPFException {
        IPagingList assetPagingList = outerContainer
                .getContainerChildren(requestParameters);
        IServiceProviderContainerAsset asset = null;
        try {
            // findAssetInListById returns null when no id matches, so a missing child yields null
            // rather than an exception. The cast requires the container listing to hold only
            // IServiceProviderContainerAsset objects; anything else raises a ClassCastException.
            asset = (IServiceProviderContainerAsset) findAssetInListById(
                    assetPagingList.asList(), assetId);
            return asset;
        } catch (ApplicationException e) {
            throw SPFException.getOne(
                    SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                    this,
                    SpfMsg
                            .getMsgObject("37"),
                    e);
        }
    }

    public IServiceProviderAsset getNonContainerChildById(String assetId,
            RequestParameters requestParameters) throws SPFException {
        IPagingList assetPagingList = outerContainer
                .getNonContainerChildren(requestParameters);
        IServiceProviderAsset asset = null;
        try {
            asset = findAssetInListById(assetPagingList.asList(), assetId);
            return asset;
        } catch (ApplicationException e) {
            throw SPFException.getOne(
                    SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                    this,
                    SpfMsg
                            .getMsgObject("37"),
                    e);
        }
    }

    public IServiceProviderAsset getChildById(String assetId,
            RequestParameters requestParameters) throws SPFException {
        // Non-container children are searched first, and container children are listed only when
        // none matches. An id present in both lists therefore resolves to the non-container asset.
        IServiceProviderAsset asset = outerContainer.getNonContainerChildById(
                assetId, requestParameters);
        if (asset == null) {
            asset = outerContainer.getContainerChildById(assetId,
                    requestParameters);
        }
        return asset;
    }

    public IServiceProviderAsset getChildByLabel(String assetLabel,
            RequestParameters requestParameters) throws SPFException {
        IPagingList assetPagingList = outerContainer
                .getAllChildren(requestParameters);
        IServiceProviderAsset asset = null;
        try {
            // The label attribute's value is compared exactly, and the first match in list order
            // is returned; null means no child has that label.
            asset = findAssetInListByLabel(assetPagingList.asList(),
                    assetLabel, requestParameters);
            return asset;
        } catch (ApplicationException e) {
            throw SPFException
                    .getOne(
                            SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                            this,
                            SpfMsg
                                    .getMsgObject("38"),
                            e);
        }

    }

    protected IServiceProviderAsset findAssetInListById(List list,
            String assetId) throws SPFException {
        IServiceProviderAsset ca = null;
        for (int i = 0; i < list.size(); i++) {
            ca = (IServiceProviderAsset) list.get(i);
            if (ca.getId().equals(assetId)) {
                return ca;
            }
        }
        return null;
    }

    protected IServiceProviderAsset findAssetInListByLabel(List list,
            String assetLabel, RequestParameters requestParameters)
            throws SPFException {
        IServiceProviderAsset ca = null;
        for (int i = 0; i < list.size(); i++) {
            ca = (IServiceProviderAsset) list.get(i);
            // Label values are trimmed by ExtendedAttribute, so a label argument with surrounding
            // spaces does not match. Every asset in the list must return a label attribute.
            if (ca.getLabelAttribute(requestParameters).getValue().equals(
                    assetLabel)) {
                return ca;
            }
        }
        return null;
    }

    public IServiceProviderAsset getDescendantById(String assetId,
            RequestParameters requestParameters) throws SPFException {
        IServiceProviderAsset asset = null;
        // Direct children are checked before descending, so a shallow match is preferred over a
        // deeper asset with the same id.
        asset = outerContainer.getChildById(assetId, requestParameters);
        if (asset == null) {

            List containerChildren = null;
            try {
                containerChildren = outerContainer.getContainerChildren(
                        requestParameters).asList();
            } catch (ApplicationException e) {
                throw SPFException
                        .getOne(
                                SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                                this,
                                SpfMsg
                                        .getMsgObject("39"),
                                e);
            }
            Iterator it = containerChildren.iterator();
            // Depth-first search: each container child searches its whole subtree before the next
            // sibling is tried, and the loop stops at the first non-null result.
            while (it.hasNext()) {
                IServiceProviderContainerAsset containerAsset = (IServiceProviderContainerAsset) it
                        .next();
                asset = containerAsset.getDescendantById(assetId,
                        requestParameters);
                if (asset != null) {
                    break;
                }
            }
        }

        return asset;
    }

    public String getDescendantIdPathFromLabelPath(String labelPath,
            RequestParameters requestParameters) throws SPFException {
        StringBuffer idPath = new StringBuffer();
        // StringTokenizer drops empty tokens, so "a//b", "/a/b" and "a/b" are treated alike; an
        // empty path yields the empty id path "".
        StringTokenizer st = new StringTokenizer(labelPath, "/");
        IContainer containerToSearch = this;
        while (st.hasMoreTokens()) {
            String assetLabel = st.nextToken();
            IServiceProviderAsset asset = containerToSearch.getChildByLabel(
                    assetLabel, requestParameters);
            // A single missing label ends the whole walk with null rather than a partial path.
            if (asset == null) {
                return null;
            }
            idPath.append("/");
            // Example: the label path "Reports/Q1", where Reports has id r7 and its child Q1 has
            // id q2, produces "/r7/q2".
            idPath.append(asset.getId());
            // Only assets that still have labels below them are cast to IContainer. The last asset
            // in the path may be a plain asset, but every earlier one must be a container.
            if (st.hasMoreTokens()) {
                containerToSearch = (IContainer) asset;
            }
        }
        return idPath.toString();
    }

    public ButtonURLAction[] getContainerButtons(
            RequestParameters requestParameters) throws SPFException {
        return new ButtonURLAction[0];
    }

    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(
            RequestParameters requestParameters) throws SPFException {
        ArrayList templates = new ArrayList();
        // Template names set on the request take precedence. The container's defaults are used
        // only when the request gives none or an empty array.
        if (requestParameters.getToolbarTemplateNames() == null
                || requestParameters.getToolbarTemplateNames().length == 0) {
            // Defaults are taken from outerContainer, so a wrapper can supply its own set.
            String[] defTemplates = outerContainer
                    .getDefaultToolbarTemplates(requestParameters);
            for (int i = 0; i < defTemplates.length; i++) {
                // Each name is resolved through ViewTemplateManager for the request locale, in the
                // order given.
                templates.add(ViewTemplateManager.getInstance().getTemplate(
                        defTemplates[i], requestParameters.getLocale()));
            }
        } else {
            String[] otherTemplates = requestParameters
                    .getToolbarTemplateNames();
            for (int i = 0; i < otherTemplates.length; i++) {
                templates.add(ViewTemplateManager.getInstance().getTemplate(
                        otherTemplates[i], requestParameters.getLocale()));
            }
        }

        return (ViewTemplateSpecification[]) templates
                .toArray(new ViewTemplateSpecification[0]);
    }

    public String[] getDefaultToolbarTemplates(
            RequestParameters requestParameters) throws SPFException {
        // The default is a single template: the standard template's name, localized for the
        // request locale.
        return new String[] { ViewTemplateManager.STANDARD_TEMPLATE
                .localize(requestParameters.getLocale()) };
    }

    public boolean isPropertyPageButtonVisible() throws SPFException {
        // The property-page button is shown by default.
        return true;
    }
}
