/*
 * Product bean that reads price, thumbnail, brand and color from simple fields and
 * weight-and-dimensions from nested fields. It fixes Bean's type parameter to EcommerceBean and
 * overrides newInstance, so getBean returns EcommerceBean instances.
 */
package com.garderen.as.server.pluggable.service.sample;

import java.util.Map;

/**
 * Ecommerce
 */
public class EcommerceBean
	extends Bean<EcommerceBean>
{
	public static final String PRICE = "price";
	public static final String THUMBNAIL = "thumbnail";
	public static final String BRAND = "brand";
	public static final String COLOR = "color";
	public static final String WEIGHT_AND_DIMENSIONS = "weight-and-dimensions";

	/**
	 * The price is returned as the element's raw text, with no numeric parsing.
	 */
	public String getPrice() {
		return getSimpleFields().get(PRICE);
	}

	public String getThumbnail() {
		return getSimpleFields().get(THUMBNAIL);
	}

	public String getBrand() {
		return getSimpleFields().get(BRAND);
	}

	public String getColor() {
		return getSimpleFields().get(COLOR);
	}

	public Map<String, String> getWeightAndDimensions() {
		return getNestedFields().get(WEIGHT_AND_DIMENSIONS);
	}

	@Override
	protected EcommerceBean newInstance() {
		return new EcommerceBean();
	}
	
	
}
