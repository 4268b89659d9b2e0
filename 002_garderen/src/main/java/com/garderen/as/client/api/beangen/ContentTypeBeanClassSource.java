/*
 * Supplies the naming and relation input for generating a bean from a content type: the content
 * type's configured fully qualified bean class name is split into package and simple interface
 * name, every attribute type is included, and all relations come from the content type data.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.client.api.ClientApiMsg;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.util.MsgObject;

import java.util.Collection;

public class ContentTypeBeanClassSource extends AbstractBeanClassSource {

    public ContentTypeBeanClassSource(ContentType ct, Class interfaceBase, Class implBase) {
        super(ct, interfaceBase, implBase);
    }

    public String getPackage() {
        ContentTypeData ctd = (ContentTypeData)getData();
        String qualifiedName = ctd.getBeanClassName();
        // A name without a dot has no package, so getPackage throws a ContentBeanException with
        // localized message "10", e.g. "com.x.Article" gives "com.x".
        int n = qualifiedName.lastIndexOf(".");
        if (n == -1) {
            MsgObject mo = ClientApiMsg.getMsgObject("10", getName());
            throw new ContentBeanException(mo.localize());
        }
        return qualifiedName.substring(0, n);
    }

    public String getInterfaceName() {
        ContentTypeData ctd = (ContentTypeData)getData();
        String qualifiedName = ctd.getBeanClassName();
        // With no dot lastIndexOf gives -1, so the whole name is returned; "com.x.Article" gives
        // "Article".
        int n = qualifiedName.lastIndexOf(".");
        return qualifiedName.substring(n + 1);
    }

    public AttributeType[] getAttrTypes() {
        // No attribute filtering for content types: every attribute type is generated.
        return AttributeType.ALL;
    }

    public Collection getAllRelations() {
        return getData().getRelationCollection();
    }
}
