/*
 * Declares a class-only marker annotation that stays visible at runtime.
 */
package app.common

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeMarker
