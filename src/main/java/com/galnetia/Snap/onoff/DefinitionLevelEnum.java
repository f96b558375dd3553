/*
 * Three video definition levels, smooth, standard and HD, each carrying the int code 1, 2 or 3
 * returned by getParams.
 */
package com.galnetia.Snap.onoff;

public enum DefinitionLevelEnum {

	DEFINITION_LEVEL_ENUM_SMOOTH(1),//流畅
	DEFINITION_LEVEL_ENUM_STANDARD(2),//标清
	DEFINITION_LEVEL_ENUM_HD(3);//高清
	
	
	private int params;
	
	private DefinitionLevelEnum(int params){
		this.params = params;
	}
	
	public int getParams(){
		
		return this.params;
	}
	
}
