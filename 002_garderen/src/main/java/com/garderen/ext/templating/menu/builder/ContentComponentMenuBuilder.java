/*
 * Abstract base for component menu builders that prepares shared state before a menu is built:
 * initialize(rc, scope, name, componentId) first runs the base initialize(rc), then records region
 * scope, region name and component id, and looks up the content component by its
 * content-management id when one is given. It also sets the template-scoped flag from the scope
 * and turns on page preview unless the target object is a Template. Subclasses then read the
 * component and id through the getters.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.RequestContext;

public abstract class ContentComponentMenuBuilder extends CommonMenuBuilderBase
        implements IComponentMenuBuilder {

    private String componentId = null;
    private ContentComponent contentComponent = null;

    public ContentComponentMenuBuilder() {
    }

    /**
     * @return Returns the componentId.
     */
    public String getComponentId() {
        return this.componentId;
    }

    /**
     * @param componentId
     *            The componentId to set.
     */
    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    /**
     * @return Returns the contentComponent.
     */
    public ContentComponent getContentComponent() {
        return this.contentComponent;
    }

    /**
     * @param contentComponent
     *            The contentComponent to set.
     */
    public void setContentComponent(ContentComponent contentComponent) {
        this.contentComponent = contentComponent;
    }

    public void initialize(RequestContext rc, String scope, String name,
            String componentId) throws ApplicationException, ValidationException,
            AuthorizationException {
        initialize(rc);
        setRegionScope(scope);
        setRegionName(name);
        setComponentId(componentId);
        // look up the component by its VCM id
        ContentComponent vcmContentComponent = null;
        // With a null componentId the stored component is left as it was, not reset to null.
        if (componentId != null) {
            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(getComponentId());
            vcmContentComponent = (ContentComponent) ManagedObject
                    .findByContentManagementId(vcmRef);
            setContentComponent(vcmContentComponent);
        }

        // A null scope leaves the template-scoped flag unchanged, while any other scope, such as
        // "page", sets it to false.
        if (scope != null) {
            setTemplateScopedRegion(scope.equals("template"));
        }
        // A null target object also counts as page preview, since instanceof is false for null.
        setPagePreview(! (getTargetObject() instanceof Template));
    }

}
