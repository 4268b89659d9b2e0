package com.garderen.as.common.util.clone;

/*
 * Title:IObjectInitializer <br>
 * Description: Marker interface for initializers used when cloning objects.
 *
 * Use the interface's sub interfaces specific to the type of object you are needing to initialize.
 * (i.e.) use <code>IContentInstanceInitializer</code> to initialize custom content instance attribute data.
 * @see IContentInstanceInitializer
 */
public interface IObjectInitializer {

}
