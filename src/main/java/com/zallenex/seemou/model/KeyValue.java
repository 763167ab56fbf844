/*
 * Immutable pair of two strings, fixed at construction and read through public final fields.
 */
package com.zallenex.seemou.model;

public class KeyValue {
	public final String value, key;
	
	public KeyValue(String key, String value)
	{
		this.value = value;
		this.key = key;
	}
}
