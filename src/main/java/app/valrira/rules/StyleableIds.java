/*
 * Holds two public constant int arrays, themeAttrs and drawerAttrs, as static fields of an
 * abstract class so they are reached without creating an instance.
 */
package app.valrira.rules;

public abstract class StyleableIds {
	public static final int[] themeAttrs = new int[]{16842960, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168};
	public static final int[] drawerAttrs = new int[]{2130903381, 2130903382, 2130903383, 2130903384, 2130903641, 2130903644, 2130903645, 2130904033, 2130904034, 2130904035, 2130904037, 2130904038, 2130904123, 2130904124, 2130904281, 2130904329, 2130904343, 2130904432};

}
