package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AttributeDefinitionData;

/**
 *  This command sets the BeanPropertyName for the selected attributes to
 *  be null.
 *
 */
public class SetNullBeanPropertyNameCommand extends BaseBeanPropertyNameCommand {

  public SetNullBeanPropertyNameCommand() {
  }

  public String getBeanPropertyNameValue(AttributeDefinitionData add) {
    // Every selected attribute gets the same null value, whatever its name.
    return null;
  }
}
