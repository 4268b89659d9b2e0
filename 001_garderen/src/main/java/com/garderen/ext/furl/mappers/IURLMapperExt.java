package com.garderen.ext.furl.mappers;

import com.garderen.ext.furl.javabean.UrlMapping;

import javax.servlet.http.HttpServletRequest;

/**
 * All implementations of FURL plugins that generates the mapping between the
 * FURl's content hierarchy to the framework's content hierarchy should
 * implement this interface.
 */

public interface IURLMapperExt extends IURLMapper
{

   /**
    * returns the UrlMapping for a specified friendly URL
    * 
    * @param url
    *           Type String. Must contain the full friendly URL
    * @return UrlMapping Object.
    */
   public UrlMapping getMapping(String url, HttpServletRequest httpServletRequest);
}
