package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for the Bukkit server: the chat colours and formats that ServerTP uses, each written
 * as the section sign and its code.
 */
public enum ChatColor {
	DARK_GREEN('2'), DARK_AQUA('3'), GOLD('6'), BLUE('9'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l');

	public static final char COLOR_CHAR = '\u00A7';

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public char getChar() {
		return code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/**
	 * Replaces the given character with the section sign wherever a colour or format code follows it.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
				.matcher(textToTranslate).replaceAll("" + COLOR_CHAR);
	}
}
