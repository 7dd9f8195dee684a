/*
 * Captures List<?> as a Gson TypeToken; subclassing keeps the generic type readable at runtime.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListTypeToken extends TypeToken<List<?>> {
}
