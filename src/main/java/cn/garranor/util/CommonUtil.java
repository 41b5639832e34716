/*
 * Maps null to "" so callers can concatenate or compare without a null check.
 */
package cn.garranor.util;

public class CommonUtil {
	/**
	 * "" for null, else the value itself.
	 */
	public static String filterNull(String value) {
		return value == null ? "" : value;
	}
}
