package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;

/**
 *  This command sets the BeanPropertyName for the selected attributes, using
 *  the default algorithm for generating a BeanPropertyName.
 */
public class SetDefaultBeanPropertyNameCommand extends BaseBeanPropertyNameCommand {

  public SetDefaultBeanPropertyNameCommand() {
  }

  /**
   * We use the method in the ObjectTypeData class to calculate the
   * BeanPropertyName from the attribute name.
   */
  public String getBeanPropertyNameValue(AttributeDefinitionData add) {
    // Derived afresh from the attribute name on each call, so it follows the name as it stands
    // when the command runs.
    return ObjectTypeData.convertXmlNameToJavaName(add.getName());
  }
}
