package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.util.VgnRuntimeException;

/**
 * This is the content bean for the ExternalContentConnection content type: a mount point of
 * an external content provider's items in a channel.
 */
public class ExternalContentConnection extends VgnExtTemplatingObject {
    /**
     * This variable stores the content type name.
     */
    public static final String CONTENT_TYPE_NAME = "ExternalContentConnection";

    /**
     * This method returns the content type name for this content bean.
     *
     * @return the content type name
     */
    public static String getCtName() {
        return CONTENT_TYPE_NAME;
    }

    /**
     * This method returns the content type reference for this content bean, looked up by name.
     * Its callers (the channel DAO among them) declare no application exception, so a failed
     * lookup comes back unchecked.
     *
     * @return the content type reference
     */
    public static ContentTypeRef getContentTypeRef() {
        try {
            return new ContentTypeRef(ContentType.findByName(CONTENT_TYPE_NAME));
        } catch (ApplicationException | ValidationException e) {
            throw VgnRuntimeException.getOne(e);
        }
    }
}
