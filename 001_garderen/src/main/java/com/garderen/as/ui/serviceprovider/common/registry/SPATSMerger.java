package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.ui.spf.PropertySheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Static class for merging together un-merged SPATS into a fully merged SPATS.
 *
 */
class SPATSMerger {

    // Delimiter for button keys
    private static final String BUTTON_KEY_DELIMITER = "::";

    /**
     * Merges a SPATS with it's parent SPATS specification. The derivedSpec overrides
     * attributes within the base type spec accordingly as defined in the merge method
     * of each attribute.
     *
     * @param baseSpec The baseType spec to merge with the supplied derivedSpec.
     * @param derivedSpec The derivedSpec to merge with the supplied baseSpec.
     * @return The merged baseSpec and derivedSpec together to create an "derivedSpec"
     * type spec.
     */
    public static ServiceProviderAssetTypeSpecification mergeSpecs( ServiceProviderAssetTypeSpecification baseSpec,
                                                                    ServiceProviderAssetTypeSpecification derivedSpec ) {

        // The merged result is built on a clone, so the setters below replace fields of the copy
        // and not of baseSpec. The registry may still hold baseSpec as the base of other types.
        ServiceProviderAssetTypeSpecification inheritedSpec = (ServiceProviderAssetTypeSpecification) baseSpec.clone();

        // Type name is always from the derived type.
        inheritedSpec.setTypeName(derivedSpec.getTypeName());

        // Base type is from the derived type if it's non-empty
        if (derivedSpec.getBaseTypeName() != null && derivedSpec.getBaseTypeName().length() > 0) {
            // A null or empty derived base name keeps the base spec's own base name.
            inheritedSpec.setBaseTypeName(derivedSpec.getBaseTypeName());
        }

        // Visibility is always from the derived type.
        inheritedSpec.setVisible(derivedSpec.isVisible());

        // Override logical path if given.
        if (derivedSpec.getLogicalPath() != null && derivedSpec.getLogicalPath().length() > 0) {
            inheritedSpec.setLogicalPath(derivedSpec.getLogicalPath());
        }

        // Override type label if given.
        if (derivedSpec.getTypeLabel() != null && derivedSpec.getTypeLabel().length() > 0) {
            inheritedSpec.setTypeLabel(derivedSpec.getTypeLabel());
        }

        // The default action comes from the derived type if given.
        if (derivedSpec.getDefaultAction() != null) {
            // Object-valued settings override on non-null only. String settings must also be
            // non-empty to override.
            inheritedSpec.setDefaultAction(derivedSpec.getDefaultAction());
        }

        // Hierarchical flag is always from the derived type.
        inheritedSpec.setHierarchical(derivedSpec.isHierarchical());

        // Override type Icon URL if given.
        if (derivedSpec.getTypeIconURL() != null && derivedSpec.getTypeIconURL().length() > 0) {
            inheritedSpec.setTypeIconURL(derivedSpec.getTypeIconURL());
        }

        // Override directly specified icon URL if given.
        if (derivedSpec.getIconURL() != null && derivedSpec.getIconURL().length() > 0) {
            inheritedSpec.setIconURL(derivedSpec.getIconURL());
        }

        // The new instance button comes from the derived type if given.
        if (derivedSpec.getNewInstanceButton() != null) {
            inheritedSpec.setNewInstanceButton(derivedSpec.getNewInstanceButton());
        }

        // Override the helpURL if given.
        if (derivedSpec.getHelpURL() != null && derivedSpec.getHelpURL().length() > 0) {
            inheritedSpec.setHelpURL(derivedSpec.getHelpURL());
        }

        // Each list merge reads from inheritedSpec, which at this point still holds the base
        // spec's lists.
        inheritedSpec.setContainerButtons(mergeButtons(inheritedSpec.getContainerButtons(), derivedSpec
                .getContainerButtons()));

        // Templates are concatenated without removing duplicates. For example, base ["a"] plus
        // derived ["a","b"] gives ["a","a","b"].
        inheritedSpec.setToolbarTemplateNames(mergeButtonViewTemplates(inheritedSpec.getToolbarTemplateNames(),
                derivedSpec.getToolbarTemplateNames()));

        inheritedSpec.setButtons(mergeButtons(inheritedSpec.getButtons(), derivedSpec.getButtons()));

        inheritedSpec.setAssociationButtons(mergeButtons(inheritedSpec.getAssociationButtons(), derivedSpec
                .getAssociationButtons()));

        inheritedSpec.setPropertySheets(mergePropertySheets(inheritedSpec.getPropertySheets(), derivedSpec
                .getPropertySheets()));

        // Read capabilities become a set union, so their order is not kept.
        inheritedSpec.setReadCapabilities(mergeReadCapabilities(inheritedSpec.getReadCapabilities(), derivedSpec
                .getReadCapabilities()));

        return inheritedSpec;
    }

    /**
     * Merge two button arrays. Buttons with the same image URL and text label are
     * merged; other derived buttons are appended.
     *
     * @param baseButtons The baseType buttons to merge with the supplied derivedType buttons.
     * @param derivedButtons The derivedType buttons to merge with the supplied baseType buttons.
     * @return The merged baseType and derivedType buttons together to create an "derivedType" buttons.
     */
    public static AuthzButtonURLAction[] mergeButtons(AuthzButtonURLAction[] baseButtons,
                                                               AuthzButtonURLAction[] derivedButtons) {
        // check for base null cases
        if (baseButtons == null) {
            // When either side is null, the other array is returned as is, which may be null, and
            // no buttons are cloned.
            return derivedButtons;
        }
        if (derivedButtons == null) {
            return baseButtons;
        }

        // The result keeps base order. A matched derived button takes the base slot, and unmatched
        // ones are appended in derived order. For example, base [A,B] and derived [B',C] give [A,
        // merge(B,B'), C].
        ArrayList inheritedButtons = new ArrayList(Arrays.asList(baseButtons));
        HashMap buttonIndices = new HashMap();

        // build a quick hash of the indices of base
        for (int i = 0; i < baseButtons.length; i++) {
            // If two base buttons share a key, the later index wins, so a matching derived button
            // merges into the last of them.
            buttonIndices.put(makeButtonKey(baseButtons[i]), new Integer(i));
        }

        // now walk the derived taking each button and making a decision
        for (int i = 0; i < derivedButtons.length; i++) {
            String key = makeButtonKey(derivedButtons[i]);
            // The map holds only base keys. Two derived buttons with the same unmatched key are
            // therefore both appended. With a matched key, each merges with the original base
            // button and the later result overwrites the earlier.
            Integer index = (Integer) buttonIndices.get(key);

            // not subsumed by base, so add to list
            if (index == null) {
                inheritedButtons.add(derivedButtons[i]);
            }

            // base has same button, so will be subsumed
            else {
                // mergeButton works on a clone, so the entry in baseButtons itself is not
                // modified.
                inheritedButtons.set(index, mergeButton(baseButtons[index.intValue()], derivedButtons[i]));
            }
        }

        return (AuthzButtonURLAction[]) inheritedButtons
                .toArray(new AuthzButtonURLAction[0]);
    }

    /**
     * Merge two buttons, the derived button overriding the base button.
     *
     * @param baseButton The baseType button to merge with the derivedButton.
     * @param derivedButton The derivedType button to merge with the baseButton.
     * @return The merged baseButton and derivedButton together to create an "derivedType" button.
     */
    private static AuthzButtonURLAction mergeButton(AuthzButtonURLAction baseButton,
                                                                   AuthzButtonURLAction derivedButton) {

        // All fields start from the base button. Strings override only when non-empty, and objects
        // only when non-null.
        AuthzButtonURLAction inheritedButton = (AuthzButtonURLAction) baseButton.clone();

        // Rollover image URL (if not empty, use it)
        if (derivedButton.getRolloverImageURL() != null && derivedButton.getRolloverImageURL().length() > 0) {
            inheritedButton.setRolloverImageURL(derivedButton.getRolloverImageURL());
        }

        // Disabled image URL (if not empty, use it)
        if (derivedButton.getDisabledImageURL() != null && derivedButton.getDisabledImageURL().length() > 0) {
            inheritedButton.setDisabledImageURL(derivedButton.getDisabledImageURL());
        }

        // Image URL (if not empty, use it)
        if (derivedButton.getImageURL() != null && derivedButton.getImageURL().length() > 0) {
            inheritedButton.setImageURL(derivedButton.getImageURL());
        }

        // Text label (if not empty, use it)
        if (derivedButton.getTextLabel() != null && derivedButton.getTextLabel().length() > 0) {
            inheritedButton.setTextLabel(derivedButton.getTextLabel());
        }

        // Action (if not empty, use it)
        if (derivedButton.getAction() != null && derivedButton.getAction().length() > 0) {
            inheritedButton.setAction(derivedButton.getAction());
        }

        // Location (if not empty, use it)
        if (derivedButton.getLocation() != null && derivedButton.getLocation().length() > 0) {
            inheritedButton.setLocation(derivedButton.getLocation());
        }

        // Tool tip (if not empty, use it)
        if (derivedButton.getToolTip() != null && derivedButton.getToolTip().length() > 0) {
            inheritedButton.setToolTip(derivedButton.getToolTip());
        }

        // Max allowed for selection.
        inheritedButton.setMaxSelectionRequired(derivedButton.getMaxSelectionRequired());

        // Min required for selection.
        inheritedButton.setMinSelectionRequired(derivedButton.getMinSelectionRequired());

        // Always use the derived confirmation logic.
        inheritedButton.setShowConfirmation(derivedButton.isShowConfirmation());

        // Confirmation message (if not empty, use it)
        if (derivedButton.getConfirmationMessage() != null && derivedButton.getConfirmationMessage().length() > 0) {
            inheritedButton.setConfirmationMessage(derivedButton.getConfirmationMessage());
        }

        // Required capabilities (if not empty, use them)
        if (derivedButton.getRequiredCapabilities() != null && derivedButton.getRequiredCapabilities().length > 0) {
            // Only required capabilities are merged. Role-based capabilities stay as the cloned
            // base button holds them.
            inheritedButton.setRequiredCapabilities(derivedButton.getRequiredCapabilities());
        }

        // Always use what the derived set refresh main window to.
        inheritedButton.setRefreshMainWindow(derivedButton.isRefreshMainWindow());

        // Always use what the derived set show text label to.
        inheritedButton.setShowTextLabel(derivedButton.isShowTextLabel());

        // Always use what the derived set show separator to.
        inheritedButton.setShowSeparator(derivedButton.isShowSeparator());

        // Override the button group if given.
        if (derivedButton.getButtonGroup() != null) {
            inheritedButton.setButtonGroup(derivedButton.getButtonGroup());
        }

        // Override the target window if given.
        if (derivedButton.getTargetWindow() != null) {
            inheritedButton.setTargetWindow(derivedButton.getTargetWindow());
        }

        return inheritedButton;
    }

    /**
     * Merge both toolbar button view templates by simply adding the derived
     * template definitions to the base set.
     */
    private static String[] mergeButtonViewTemplates(String[] baseTemplates, String[] derivedTemplates) {
        // Null on either side counts as empty, so unlike mergeButtons this never returns null.
        ArrayList baseList = new ArrayList();
        if (baseTemplates != null) {
            baseList = new ArrayList(Arrays.asList(baseTemplates));
        }
        ArrayList derivedList = new ArrayList();
        if (derivedTemplates != null) {
            derivedList = new ArrayList(Arrays.asList(derivedTemplates));
        }
        // Merge simply by adding...
        baseList.addAll(derivedList);
        return (String[]) baseList.toArray(new String[0]);
    }

    /**
     * Create a key for a button based on its icon and name
     */
    private static String makeButtonKey(AuthzButtonURLAction button) {
        // The key has the form "imageURL::textLabel", and a null field becomes "null". For
        // example, image "i.gif" with a null label gives "i.gif::null".
        return button.getImageURL() + BUTTON_KEY_DELIMITER + button.getTextLabel();
    }

    /**
     * Merges a list of property sheets: a derived sheet replaces the base sheet with
     * the same title, and all other derived sheets are appended to the inherited list.
     *
     * @param baseSheets The baseType propertysheets array to merge with the derived property sheets.
     * @param derivedSheets The derivedType propertysheets array to merge with the base property sheets.
     * @return The array of property sheets that is the merged result of the derived and base property
     * sheet list.
     */
    public static PropertySheet[] mergePropertySheets(PropertySheet[] baseSheets, PropertySheet[] derivedSheets) {

        // check for base null cases
        if (baseSheets == null) {
            return derivedSheets;
        }
        if (derivedSheets == null) {
            return baseSheets;
        }

        ArrayList inheritedSheets = new ArrayList(Arrays.asList(baseSheets));
        HashMap SheetIndices = new HashMap();

        // build a quick hash of the indices of base
        for (int i = 0; i < baseSheets.length; i++) {
            // Sheets are matched by title only, and a later base sheet with the same title wins
            // the slot.
            SheetIndices.put(baseSheets[i].getTitle(), new Integer(i));
        }

        // now walk the derived taking each Sheet and making a decision
        for (int i = 0; i < derivedSheets.length; i++) {
            String key = derivedSheets[i].getTitle();
            Integer index = ((Integer) SheetIndices.get(key));

            // not subsumed by base, so add to list
            if (index == null) {
                inheritedSheets.add(derivedSheets[i]);
            }

            // base has same property sheet, so will be subsumed
            else {
                // The derived sheet replaces the base one whole. Size, URL, weighting and
                // capabilities are all taken from it, with no field-by-field merge.
                inheritedSheets.set(index.intValue(), derivedSheets[i]);
            }
        }

        return (PropertySheet[]) inheritedSheets.toArray(new PropertySheet[0]);
    }

    /**
     * Merge two read capabilities lists into a single entry using a set
     * to eliminate dups.
     *
     * @param baseReadCapabilities The baseType read capabilities to merge with the derived types.
     * @param derivedReadCapabilities The derived type read capabilities to merge with the base types.
     * @return The merged read capabilities.
     */
    private static String[] mergeReadCapabilities(String[] baseReadCapabilities, String[] derivedReadCapabilities) {

        // Null counts as empty, so the result is never null. Duplicates inside a single list are
        // removed as well, and the order follows the HashSet.
        HashSet merge = new HashSet();
        if (baseReadCapabilities != null) {
            merge = new HashSet(Arrays.asList(baseReadCapabilities));
        }
        HashSet derived = new HashSet();
        if (derivedReadCapabilities != null) {
            derived = new HashSet(Arrays.asList(derivedReadCapabilities));
        }
        merge.addAll(derived);
        return (String[]) merge.toArray(new String[0]);
    }

}
