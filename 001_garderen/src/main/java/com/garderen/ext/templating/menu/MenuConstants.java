/*
 * Holds the string constants for the menu classes. The ids are for a Menu's id, and the keys are
 * what a MenuElement returns from getMenuElementKey. Menu.getMap stores each key under
 * IMenuElement.MENU_ELEMENT_KEY for the velocity template to read.
 */
package com.garderen.ext.templating.menu;

import java.io.Serializable;

/**
 * Class to hold all the menu constants.
 */
public class MenuConstants implements Serializable
{
  // menu ids (make sure these match template ID (if it is needed in no menu
    // cases)
  public static final String PAGE_MENU = "page";
  public static final String CONTENT_MENU = "content";
  public static final String TEMPLATE_MENU = "template";
  /**
   * Each ice- id pairs with one plain id above (page, template, content) by adding the ice-
   * prefix.
   */
  public static final String ICE_MENU_PAGE = "ice-page";          
  public static final String ICE_MENU_TEMPLATE = "ice-template"; 
  public static final String ICE_MENU_CONTENT = "ice-content";    

  // menu element keys (for velocity)
  public static final String SIMPLE_MENU_EDIT_KEY = "simpleedit";                              
  public static final String FLOATEE_MENY_MYPAGE_KEY = "mypage";                         
  public static final String FLOATEE_MENU_COPY_KEY = "copy";                               
  public static final String FLOATEE_MENU_PASTE_KEY = "paste";                          
  public static final String FLOATEE_MENU_CREATECONTENT_KEY = "createcontent";          
  public static final String FLOATEE_MENU_EDIT_KEY = "edit";                              
  public static final String FLOATEE_MENU_OPENTEMPLATE_KEY = "opentemplate";         
  public static final String FLOATEE_MENU_PUBLISH_KEY = "publish";                      
  public static final String FLOATEE_MENU_APPROVE_KEY = "approve";                       
  public static final String FLOATEE_MENU_STARTWF_KEY = "startwf";               
  public static final String FLOATEE_MENU_REFRESH_KEY= "refresh";                         
  public static final String FLOATEE_MENU_CLEARCACHE_KEY = "clearcache";                     
  /**
   * These three keys name the scope of a cache clear instead of reusing clearcache, so each scope
   * gets its own key.
   */
  public static final String FLOATEE_MENU_CLEARCACHEPAGESCOPED_KEY = "pageregions";      
  public static final String FLOATEE_MENU_CLEARCACHETEMPLATESCOPED_KEY = "templateregions"; 
  public static final String FLOATEE_MENU_CLEARCACHEALLREGIONS_KEY = "allregions";     
  public static final String COMPONENT_MENU_CONFIGURE_REGION_KEY = "configureregion";       
  /**
   * Component and item keys reuse floatee strings. "edit", "clearcache" and "createcontent" each
   * appear three times, so a template that reads only the key cannot tell which menu an element
   * belongs to. The enclosing menu has to decide that.
   */
  public static final String COMPONENT_MENU_EDIT_KEY = "edit";              
  public static final String COMPONENT_MENU_RESET_KEY = "reset";            
  public static final String COMPONENT_MENU_CLEARCACHE_KEY = "clearcache";   
  public static final String COMPONENT_MENU_REMOVE_KEY = "remove";     
  public static final String COMPONENT_MENU_CREATECONTENT_KEY = "createcontent";   
  public static final String COMPONENT_MENU_LINKED_ITEMS_KEY = "linkeditems"; 
  public static final String ITEM_MENU_CREATECONTENT_KEY= "createcontent";                   
  public static final String ITEM_MENU_EDIT_KEY = "edit";              
  public static final String ITEM_MENU_CLEARCACHE_KEY = "clearcache";  
}
