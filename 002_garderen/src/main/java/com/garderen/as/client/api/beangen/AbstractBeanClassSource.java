/*
 * Supplies bean-generation data for one ObjectType: the type's name, data source label and top
 * relation are read from it on each call, while the interface and implementation base classes are
 * fixed at construction. Generated class names are derived from getInterfaceName.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectType;

/**
 * Abstract <code>BeanClassSource</code> for some commonly needed bean
 * generation data in the ObjectType.
 *
 */
public abstract class AbstractBeanClassSource implements BeanClassSource {
    private Class interfaceBase;
    private Class implBase;
    private ObjectType ot;

    protected AbstractBeanClassSource(ObjectType ot, Class interfaceBase, Class implBase) {
        this.ot = ot;
        this.interfaceBase = interfaceBase;
        this.implBase = implBase;
    }

    /**
     * An ApplicationException from the type is rethrown wrapped in ContentBeanException.
     */
    public String getName() {
        try {
            return ot.getName();
        } catch (ApplicationException ex) {
            throw new ContentBeanException(ex);
        }
    }

    /**
     * For an interface name of "Article" this gives "ArticleImpl".
     */
    public String getClassName() {
        return getInterfaceName() + "Impl";
    }

    /**
     * For an interface name of "Article" this gives "ArticleContextImpl", kept distinct from
     * getClassName by its suffix.
     */
    public String getContextClassName() {
        return getInterfaceName() + "ContextImpl";
    }

    public Class getInterfaceBase() {
        return interfaceBase;
    }

    public Class getImplBase() {
        return implBase;
    }

    public String getDataSourceLabel() {
        return ot.getData().getDataSourceLabel();
    }

    public RelationData getTopRelation() {
        return ot.getData().getTopRelation();
    }

    protected ObjectTypeData getData() {
        return ot.getData();
    }

    /**
     * The class is looked up from the same ObjectType through JavaBeanGenUtil.
     */
    public Class getManagedObjectClass() {
        return JavaBeanGenUtil.getClassForOT(ot);
    }

}
