package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.PropertyPage;
import com.garderen.as.ui.spf.PropertySheet;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TextLinkURLAction;
import com.garderen.as.ui.spf.URLAction;

import java.util.Arrays;
import java.util.HashSet;

/**
 * <p>
 * An Asset representing a service provider object that may use an {@link ServiceProviderAssetTypeSpecification}
 * to define its behavior (or at least some of it). An
 * instance of this class may then perform many of its duties on availalbe type spec information.
 * </p>
 * <p>
 * Subclasses must implement the following:
 * </p>
 * <ol type="1">
 * <li>{@link #getTypeName(RequestParameters)}</li>
 * </ol>
 * <p>
 * Subclasss may detemine if their properties page button should be visible by overridding {@link #isPropertyPageButtonVisible()}
 * </p>.
 */
public abstract class ServiceProviderAssetTypeSpecificationBackedAsset extends AuthorizedAsset {

    /**
     * The type spec-driven buttons.
     */
    private ButtonURLAction[] containerButtons = null;

    /**
     * The type spec-driven default action.
     */
    private TextLinkURLAction defaultAction = null;

    /**
     * The type spec that defines properties for this type of asset.
     */
    private ServiceProviderAssetTypeSpecification typeSpec = null;

    /**
     * Construct the service provide object.
     * 
     * @param parent
     *            the parent object
     */
    public ServiceProviderAssetTypeSpecificationBackedAsset(IHierarchicalObject parent) {
        super(parent);
    }

    /**
     * <p>
     * Return the name of the asset type.
     * </p>
     * <p>
     * <strong>NOTE: </strong> Implementation must provide this.
     * </p>
     * 
     * @param parameters
     *            current request parameters
     * @return the asset type
     * @throws SPFException
     */
    protected abstract String getTypeName(RequestParameters parameters) throws SPFException;

    /**
     * Set the {@link ServiceProviderAssetTypeSpecification} defined by asset type name.
     * 
     * @param parameters
     *            current request parameters
     * @throws SPFException
     *             if there is a problem getting the type spec using the asset type name
     */
    protected void setTypeSpec(RequestParameters parameters) throws SPFException {
        try {
            // Any exception from getTypeName or the registry lookup, runtime ones included, is
            // rethrown as a FATAL_ERROR SPFException with the cause attached. When that happens,
            // typeSpec keeps its earlier value.
            this.typeSpec =
                    ServiceProviderAssetTypeRegistry.getInstance()
                            .get(getTypeName(parameters), parameters.getLocale());

        } catch (Exception e) {

            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderCommonMsg
                    .getMsgObject(ServiceProviderCommonMsg.ERR_TYPE_SPEC_FATAL_ERROR), e);
        }
    }

    /**
     * Return the {@link ServiceProviderAssetTypeSpecification} defined by asset type name.
     * 
     * @param parameters
     *            current request parameters
     * @return the type spec
     * @throws SPFException
     *             if the type spec cannot be resolved using the asset type name
     */
    protected synchronized ServiceProviderAssetTypeSpecification getTypeSpec(RequestParameters parameters)
            throws SPFException {

        // The spec is resolved once and cached for the life of this object. The locale of the
        // first request that reaches here decides it, and later parameters are ignored. A null
        // result from the registry is not cached, so it is looked up again on the next call.
        if (this.typeSpec == null) {

            setTypeSpec(parameters);
        }

        return typeSpec;
    }

    /**
     * <p>
     * Return the URL representing the instance icon for this asset. If the type spec contains an icon URL, it will be returned
     * here. Subclasses should not make any further consideration for how this icon should be determined.
     * </p>
     * 
     * @param parameters
     *            the current request parameters
     * @return URL the icon
     */
    @Override
    public String getDefaultImageURL(RequestParameters parameters) throws SPFException {

        // The second getTypeSpec call returns the cached spec. A null icon URL in the spec falls
        // back to the superclass image.
        if (getTypeSpec(parameters).getIconURL() != null)
            return getTypeSpec(parameters).getIconURL();
        else
            return super.getDefaultImageURL(parameters);

    }

    /**
     * Return the buttons defined for the asset.
     * 
     * @param parameters
     *            the curretn request parameters
     * @return the buttons
     */
    @Override
    public ButtonURLAction[] getButtons(RequestParameters parameters) throws SPFException {

        return getTypeSpec(parameters).getButtons();

    }

    public synchronized ButtonURLAction[] getContainerButtons(RequestParameters parameters) throws SPFException {

        // The array is built once and cached, so later calls return the same array. The HashSet
        // drops duplicates by equals, so a new-instance button that is also listed among the
        // container buttons appears only once. It also leaves the array order unspecified. A null
        // container-button array from the spec makes Arrays.asList throw NullPointerException.
        if (this.containerButtons == null) {
            HashSet containerButtonSet = new HashSet();

            ButtonURLAction newInstanceButton = getTypeSpec(parameters).getNewInstanceButton();
            if (newInstanceButton != null) {
                containerButtonSet.add(newInstanceButton);
            }
            containerButtonSet.addAll(Arrays.asList(getTypeSpec(parameters).getContainerButtons()));

            this.containerButtons = (ButtonURLAction[]) containerButtonSet.toArray(new ButtonURLAction[0]);
        }

        return this.containerButtons;

    }

    /**
     * Return the default action defiend for the asset.
     * 
     * @param parameters
     *            the current request
     * @return the default action
     */
    @Override
    public synchronized URLAction getDefaultAction(RequestParameters parameters) throws SPFException {

        // The action is cached only when the spec has a default action. If the spec has none,
        // every call repeats the lookup and returns null.
        if (this.defaultAction == null) {

            ServiceProviderAssetTypeSpecification typeSpecTemp = getTypeSpec(parameters);

            this.defaultAction = typeSpecTemp.getDefaultAction();

            if (this.defaultAction != null) {

                // The action string is matched against the localized catalog text of the two
                // properties actions, so this test depends on what localize() yields for those
                // entries.
                if (ServiceProviderCommonMsg.getMsgObject(ServiceProviderCommonMsg.URL_ACTION_PROPERTIES).localize()
                        .equals(this.defaultAction.getAction())
                        || ServiceProviderCommonMsg.getMsgObject(ServiceProviderCommonMsg.URL_ACTION_CI_PROPERTIES)
                                .localize().equals(this.defaultAction.getAction())) {

                    PropertySheet[] propertySheetArray = typeSpecTemp.getPropertySheets();

                    if (propertySheetArray != null && propertySheetArray.length > 0) {

                        // Only the first property sheet sizes the window. With no sheets, the 700
                        // by 500 defaults stay.
                        PropertySheet generalSheet = propertySheetArray[0];

                        setDefaultActionWindowWidth(generalSheet.getWidth());
                        setDefaultActionWindowHeight(generalSheet.getHeight());

                    }
                }

                // A label attribute, when present, replaces the text label on the action object
                // returned by the spec.
                ExtendedAttribute extendedAttribute = getLabelAttribute(parameters);

                if (extendedAttribute != null)
                    this.defaultAction.setTextLabel(extendedAttribute.getValue());

            }
        }

        return this.defaultAction;
    }

    /**
     * These defaults apply to the default-action window unless getDefaultAction takes a size from
     * the first property sheet.
     */
    private int defaultActionWindowWidth = 700;

    private int defaultActionWindowHeight = 500;

    public int getDefaultActionWindowWidth() {
        return this.defaultActionWindowWidth;
    }

    public void setDefaultActionWindowWidth(int defaultActionWindowWidth) {
        this.defaultActionWindowWidth = defaultActionWindowWidth;
    }

    public int getDefaultActionWindowHeight() {
        return this.defaultActionWindowHeight;
    }

    public void setDefaultActionWindowHeight(int defaultActionWindowHeight) {
        this.defaultActionWindowHeight = defaultActionWindowHeight;
    }

    /**
     * Return the property page defiend for the object.
     * </p>
     * 
     * @param parameters
     *            the current request parameters
     * @return the property page
     */
    @Override
    public PropertyPage getPropertyPage(RequestParameters parameters) throws SPFException {

        // A new PropertyPage is built on each call from the cached spec's sheets.
        return new PropertyPage(getTypeSpec(parameters).getPropertySheets(), parameters.getLocale());

    }

    /**
     * Subclasses can determine if their properties page button should be included in the properties sheet.
     * </p>
     * 
     * @exception SPFException
     *                if there was a profblem determining the visibility
     */
    public boolean isPropertyPageButtonVisible() throws SPFException {

        return true;

    }

    /**
     * Return the list of toolbar names defined by the type spec.
     * 
     * @param parameters
     *            current request parameters
     */
    @Override
    public String[] getDefaultToolbarTemplates(RequestParameters parameters) throws SPFException {

        return getTypeSpec(parameters).getToolbarTemplateNames();
    }

    /**
     * <p>
     * This method returns whether the user is authorized to read this object or not. If the type spec defines read
     * capabilities, those are evaluated for user inclusion. Otherwise the decision is left to the superclass.
     * 
     * @return list whether user is in the include list or not
     */
    @Override
    public boolean isAuthorizedForObjectRead() throws SPFException {

        // No request is available here, so a fresh RequestParameters is passed. If the spec is not
        // cached yet, it is resolved with that object's locale and is not kept. A null or empty
        // capability list leaves the decision to the superclass.
        String[] readCapabilities;
        synchronized (this) {
            boolean wasCached = this.typeSpec != null;
            readCapabilities = getTypeSpec(new RequestParameters()).getReadCapabilities();
            if (!wasCached)
                this.typeSpec = null;
        }

        if (readCapabilities != null && readCapabilities.length != 0)
            return isAuthorizedForObject(readCapabilities);
        else
            return super.isAuthorizedForObjectRead();
    }

}
