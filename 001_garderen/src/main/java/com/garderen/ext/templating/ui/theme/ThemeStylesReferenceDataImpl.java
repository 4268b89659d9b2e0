/*
 * Supplies the theme-level style choices as reference data: a map of 31 HTML element names, each
 * mapped to itself, which is passed to mapToXml. isSortByValues returns true, and because every
 * key equals its value, sorting by value gives the same order as sorting by key.
 */
package com.garderen.ext.templating.ui.theme;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides<code>Map</code> containing values for styles at Theme level
 **/
public class ThemeStylesReferenceDataImpl extends AbstractReferenceDataImpl
{
	/**
	 * First group of 21 element names. The text of each constant serves as both the map key and
	 * the map value, so renaming one changes both.
	 */
	private static final String THEME_STYLE_ADDRESS = "ADDRESS";
	private static final String THEME_STYLE_BLOCKQUOTE = "BLOCKQUOTE";
	private static final String THEME_STYLE_CENTER = "CENTER";
	private static final String THEME_STYLE_DIR = "DIR";
	private static final String THEME_STYLE_DIV = "DIV";
	private static final String THEME_STYLE_DL = "DL";
	private static final String THEME_STYLE_FIELDSET = "FIELDSET";
	private static final String THEME_STYLE_FORM = "FORM";
	private static final String THEME_STYLE_H1 = "H1";
	private static final String THEME_STYLE_H2 = "H2";
	private static final String THEME_STYLE_H3 = "H3";
	private static final String THEME_STYLE_H4 = "H4";
	private static final String THEME_STYLE_H5 = "H5";
	private static final String THEME_STYLE_H6 = "H6";
	private static final String THEME_STYLE_NOFRAMES = "NOFRAMES";
	private static final String THEME_STYLE_NOSCRIPT = "NOSCRIPT";
	private static final String THEME_STYLE_OL = "OL";
	private static final String THEME_STYLE_P = "P";
	private static final String THEME_STYLE_PRE = "PRE";
	private static final String THEME_STYLE_TABLE = "TABLE";
	private static final String THEME_STYLE_UL = "UL";

	/**
	 * Second group of 10 names, for elements that make up lists, tables and framesets.
	 */
	private static final String THEME_STYLE_DD = "DD";
	private static final String THEME_STYLE_DT = "DT";
	private static final String THEME_STYLE_FRAMESET = "FRAMESET";
	private static final String THEME_STYLE_LI = "LI";
	private static final String THEME_STYLE_TBODY = "TBODY";
	private static final String THEME_STYLE_TD = "TD";
	private static final String THEME_STYLE_TFOOT = "TFOOT";
	private static final String THEME_STYLE_TH = "TH";
	private static final String THEME_STYLE_THEAD = "THEAD";
	private static final String THEME_STYLE_TR = "TR";

	public Object getReferenceData(Map context_) throws ApplicationException
	{
		// A HashMap does not keep insertion order, so neither the order of the puts nor the split
		// into two groups survives in the map.
		HashMap stylesMap = new HashMap();
		try
		{
			// To add a style, declare a new constant and add a put here. Putting a name twice just
			// overwrites the same entry, so the count stays at 31.
			stylesMap.put(THEME_STYLE_ADDRESS, THEME_STYLE_ADDRESS);
			stylesMap.put(THEME_STYLE_BLOCKQUOTE, THEME_STYLE_BLOCKQUOTE);
			stylesMap.put(THEME_STYLE_CENTER, THEME_STYLE_CENTER);
			stylesMap.put(THEME_STYLE_DIR, THEME_STYLE_DIR);
			stylesMap.put(THEME_STYLE_DIV, THEME_STYLE_DIV);
			stylesMap.put(THEME_STYLE_DL, THEME_STYLE_DL);
			stylesMap.put(THEME_STYLE_FIELDSET, THEME_STYLE_FIELDSET);
			stylesMap.put(THEME_STYLE_FORM, THEME_STYLE_FORM);
			stylesMap.put(THEME_STYLE_H1, THEME_STYLE_H1);
			stylesMap.put(THEME_STYLE_H2, THEME_STYLE_H2);
			stylesMap.put(THEME_STYLE_H3, THEME_STYLE_H3);
			stylesMap.put(THEME_STYLE_H4, THEME_STYLE_H4);
			stylesMap.put(THEME_STYLE_H5, THEME_STYLE_H5);
			stylesMap.put(THEME_STYLE_H6, THEME_STYLE_H6);
			stylesMap.put(THEME_STYLE_NOFRAMES, THEME_STYLE_NOFRAMES);
			stylesMap.put(THEME_STYLE_NOSCRIPT, THEME_STYLE_NOSCRIPT);
			stylesMap.put(THEME_STYLE_OL, THEME_STYLE_OL);
			stylesMap.put(THEME_STYLE_P, THEME_STYLE_P);
			stylesMap.put(THEME_STYLE_PRE, THEME_STYLE_PRE);
			stylesMap.put(THEME_STYLE_TABLE, THEME_STYLE_TABLE);
			stylesMap.put(THEME_STYLE_UL, THEME_STYLE_UL);

			stylesMap.put(THEME_STYLE_DD, THEME_STYLE_DD);
			stylesMap.put(THEME_STYLE_DT, THEME_STYLE_DT);
			stylesMap.put(THEME_STYLE_FRAMESET, THEME_STYLE_FRAMESET);
			stylesMap.put(THEME_STYLE_LI, THEME_STYLE_LI);
			stylesMap.put(THEME_STYLE_TBODY, THEME_STYLE_TBODY);
			stylesMap.put(THEME_STYLE_TD, THEME_STYLE_TD);
			stylesMap.put(THEME_STYLE_TFOOT, THEME_STYLE_TFOOT);
			stylesMap.put(THEME_STYLE_TH, THEME_STYLE_TH);
			stylesMap.put(THEME_STYLE_THEAD, THEME_STYLE_THEAD);
			stylesMap.put(THEME_STYLE_TR, THEME_STYLE_TR);

		}
		catch (Exception ex)
		{
			// A failure is only printed; the entries put before it are still converted and
			// returned.
			ex.printStackTrace();
		}
		return mapToXml(stylesMap);
	}

	protected boolean isSortByValues()
	{
		return true;
	}
}
