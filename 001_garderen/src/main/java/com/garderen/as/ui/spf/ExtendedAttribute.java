/*
 * Represents one named display attribute of an asset, with a string value and flags for raw HTML,
 * sortability and pubStatCode. Name and value are trimmed once in the constructor and have no
 * public setters. Identity is the name alone, so attributes with the same name but different
 * values are equal. The static helper builds the set of attributes reported across a list of
 * assets and leaves out label attributes.
 */
package com.garderen.as.ui.spf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ExtendedAttribute {
    private boolean rawHTML = false;

    private boolean sortable = false;

    private boolean pubStatCode = false;

    private String name;

    private String value;

    public ExtendedAttribute(String name, String value) {
        setName(name);
        setValue(value);
    }

    public final boolean isRawHTML() {
        return rawHTML;
    }

    public final boolean isSortable() {
        return sortable;
    }

    public boolean isPubStatCode() {
        return pubStatCode;
    }

    public final void setRawHTML(boolean rawHTML) {
        this.rawHTML = rawHTML;
    }

    public final void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setPubStatCode(boolean pubStatCode) {
        this.pubStatCode = pubStatCode;
    }

    private final void setName(String name) {
        String nameTrimmed = (name != null) ? name.trim() : null;
        // A null, empty or all-blank name is refused with a localized IllegalArgumentException, so
        // getName never returns null and equals and hashCode can call it without a check.
        if (nameTrimmed == null || nameTrimmed.length() == 0) {
            throw new IllegalArgumentException(SpfMsg.getMsgObject(
                            "50")
                    .localize());
        }
        this.name = nameTrimmed;
    }

    private final void setValue(String value) {
        // Null stays null; otherwise surrounding whitespace is removed, so " 42 " becomes "42".
        this.value = (value != null) ? value.trim() : null;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof ExtendedAttribute)) {
            return false;
        }
        // Only names are compared, case-sensitively; the value and the flags play no part.
        return ((ExtendedAttribute) other).getName().equals(getName());
    }

    public final int hashCode() {
        return getName().hashCode();
    }

    public static final ExtendedAttribute[] getExtendedAttributes(List assetList,
            RequestParameters requestParameters) throws SPFException {
        ArrayList attrList = new ArrayList(10);
        HashSet labelAttrs = new HashSet(10);
        Iterator assetIterator = assetList.iterator();
        ExtendedAttribute attrs[];
        ExtendedAttribute labelAttr;
        // The loop's update step adds each asset's label attribute even when the asset has no
        // extended attributes, because continue still runs that step.
        for (; assetIterator.hasNext(); labelAttrs.add(labelAttr)) {
            IServiceProviderAsset asset = (IServiceProviderAsset) assetIterator
                    .next();
            attrs = asset.getExtendedAttributes(requestParameters);
            labelAttr = asset.getLabelAttribute(requestParameters);
            if (attrs == null)
                continue;
            for (int i = 0; i < attrs.length; i++) {
                // contains uses name equality, so the first asset to report a name fixes that
                // attribute's value and flags.
                if (!attrList.contains(attrs[i])
                        && !attrs[i].equals(labelAttr))
                    attrList.add(attrs[i]);
            }

        }

        // Removes attributes named like any asset's label, including labels met after the
        // attribute was added. Example: asset A has size and owner with label title, and asset B
        // has size and title with label name. The list becomes size, owner, title, and then title
        // is removed, leaving size and owner.
        attrList.removeAll(labelAttrs);
        ExtendedAttribute attrArray[] = (ExtendedAttribute[]) attrList
                .toArray(new ExtendedAttribute[attrList.size()]);
        return attrArray;
    }
}
