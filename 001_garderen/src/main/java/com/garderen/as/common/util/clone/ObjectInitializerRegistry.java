package com.garderen.as.common.util.clone;

import java.io.Serializable;

/****
 * The goal of this class is to give a central place where one can register their instances of IObjectInitializer.
 * 
 */

public class ObjectInitializerRegistry implements Serializable, IObjectInitializerRegistry {

    /****
     * @return Overide this and return the IContentInstanceInitializer which you are using.  The method getContentInstanceInitializer
     * will return this class.
     */
    @Override
    public String getContentInstanceInitializerClassname() {
        // Subclasses override only this name. getContentInstanceInitializer is final and
        // instantiates whatever is named here.
        return ContentInstanceInitializer.class.getName();
    }

    

    /****
     * @return returns an instance of the class getContentInstanceInitializerClassname()
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    @Override
    public final IContentInstanceInitializer getContentInstanceInitializer() throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        IContentInstanceInitializer ret = null;
        // The named class must extend ContentInstanceInitializer. Otherwise null is returned. Each
        // call creates a new instance through its no-argument constructor.
        Class theClass = Class.forName(getContentInstanceInitializerClassname());
        if (ContentInstanceInitializer.class.isAssignableFrom(theClass)) {
            ret = (IContentInstanceInitializer) theClass.newInstance();
        }
        return ret;
    }


}
