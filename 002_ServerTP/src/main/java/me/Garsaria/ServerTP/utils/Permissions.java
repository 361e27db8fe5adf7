package me.Garsaria.ServerTP.utils;

/**
 * Permissions class for ServerTP.
 */


public class Permissions {

	/**
	 * Private variables representing the 
	 * actual permission strings.
	 */
	private static String RELOAD = "servertp.reload";
	private static String HELP = "ServerTP.view.help";
	private static String SET_SHOP = "ServerTP.setshop";
	private static String SET_THEME_PARK = "ServerTP.setPark";
	private static String SET_HUB = "ServerTP.sethub";
	private static String SHOP = "ServerTP.shop";
	
	/*
	 * All necesary get methods for the permissions.  In some cases, these are used
	 * if trying to check the permission of a player and its' equality.
	 */
	
	public static String getReload() {
		return RELOAD;
	}
	

	public static String getHelp() {
		return HELP;
	}
	
	public static String getSetShop() {
		return SET_SHOP;
	}
	
	public static String getSetThemePark() {
		return SET_THEME_PARK;
	}
	
	public static String getSetHub() {
		return SET_HUB;
	}
	
	public static String getShopTravel() {
		return SHOP;
	}
	
	
}
