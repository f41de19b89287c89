/*
 * Stand-in for the Adobe AIR runtime (a host program that cannot be had here): just what this
 * extension and its host example call.
 */
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		// Never checks the thread, unlike AIR, which throws FREWrongThreadException off the
		// calling thread.
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString()
			throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof String)) {
			throw new FRETypeMismatchException("not a String: " + value);
		}
		return (String) value;
	}

	public int getAsInt()
			throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof Integer)) {
			throw new FRETypeMismatchException("not an int: " + value);
		}
		return (Integer) value;
	}
}
