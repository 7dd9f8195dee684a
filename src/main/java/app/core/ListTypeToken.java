package app.core;

import c.j.c.w.a_2;

import java.util.List;

/**
 * Declaring a subclass keeps List<?> as the superclass type argument in the class metadata.
 */
public final class ListTypeToken extends a_2<List<?>> {
}
