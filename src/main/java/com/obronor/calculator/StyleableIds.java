/*
 * Holds a fixed two-element int array, filled once when the class loads.
 */
package com.obronor.calculator;

public final class StyleableIds {
	public static final int[] attrIds; 
	
	static {
	   attrIds = new int[] {2130904225, 2130904226}; 
	}
}
