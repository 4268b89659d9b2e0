/*
 * Checks that a theme file's FriendlyId is not already used by another ThemeFiles relation of the
 * same theme content instance. The content instance and the relation being edited both come from
 * the context map. If either is missing, the value is rejected and an error is logged.
 */
package com.garderen.ext.templating.ui.theme;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.wcm.widgets.base.validation.IValidatable;

import java.util.Map;

public class ThemeFriendlyIdValidationImpl implements IValidatable
{
	private static ContextLogger logger = LoggingManager
			.getContextLogger(ThemeFriendlyIdValidationImpl.class);

	public boolean isValid(Object fieldValue_, Map context_)
			throws ApplicationException
	{
		boolean validate = true;

		ContentRelationInstance themeContentInstance = (ContentRelationInstance) context_
				.get("CONTEXT_CURRENT_CONTENT_INSTANCE");
		ContentRelationInstance themeCurrentRelationInstance = (ContentRelationInstance) context_
				.get("CONTEXT_CURRENT_RELATION");
		if (themeContentInstance == null || themeCurrentRelationInstance == null)
		{
			logger.error(
					"Error while getting the theme content instance from the context map");
			validate = false;
		}
		else
		{
			AttributedObject[] relations = themeContentInstance
					.getRelations("ThemeFiles");

			if (relations != null)
			{
				for (AttributedObject relation : relations)
				{
					// Skips the relation being edited, so saving an entry again with its own
					// unchanged id still passes. The first match in any other relation fails the
					// check and ends the loop.
					if (!relation.getRelationId().equals(
							themeCurrentRelationInstance.getRelationId()))
					{
						String friendlyId = (String) relation
								.getAttribute("FriendlyId").getValue();
						// Uses String equality, so a field value that is not a String never counts
						// as a match.
						if (friendlyId != null && friendlyId.equals(fieldValue_))
						{
							validate = false;
							break;
						}
					}
				}
			}
		}

		return validate;
	}

}
