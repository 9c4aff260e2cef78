/*
 * Annotation type with no members whose class object each SchemaRegistrar passes alongside its
 * bindings.
 */
package app.codec;

public @interface Tag {
}
