/*
 * Builds a ParameterizedType at runtime; for example, type(List.class, String.class) describes
 * List<String>, with a null owner type.
 */
package com.garravik.photographer.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class RefUtils {

	public static ParameterizedType type(final Class<?> raw, final Type... args) {
		return new ParameterizedType() {
			public Type getRawType() {
				return raw;
			}

			public Type[] getActualTypeArguments() {
				return args;
			}

			public Type getOwnerType() {
				return null;
			}
		};
	}
}
