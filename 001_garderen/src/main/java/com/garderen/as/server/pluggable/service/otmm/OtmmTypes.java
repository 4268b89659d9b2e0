package com.garderen.as.server.pluggable.service.otmm;

import com.garderen.as.server.pluggable.service.Code;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the types of OTMM. The OTMM can have two types of entity. An entity can be a folder or an asset.
 * The enums defines for each entity such as FOLDER and ASSET, name and Id.
 *
 */
public enum OtmmTypes {

	/**
	 * These names and codes are what getTypeCodec maps between. Changing either one changes how
	 * stored type codes are decoded.
	 */
	FOLDER("folder", new Code(0)), ASSET("asset", new Code(1));

    private Code code;
    private String name;

	private OtmmTypes(String name, Code code) {
        setName(name);
        setCode(code);
    }

	private void setCode(Code code) {
		this.code = code;
	}

	private void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Code getCode() {
		return code;
	}

	public boolean isFolder() {
		return this.equals(FOLDER);
	}

	public boolean isAsset() {
		return this.equals(ASSET);
	}

	public static List<String> getTypeNames() {
		// Three is only an initial capacity. The list holds one entry per constant.
		List<String> types = new ArrayList<String>(3);
		OtmmTypes[] values = values();
		for (OtmmTypes ottmTypes : values) {
			// This uses the lower-case name field, not Enum.name(), so the list matches the keys
			// used by the type codec.
			types.add(ottmTypes.name);
		}
		return types;
	}
}
