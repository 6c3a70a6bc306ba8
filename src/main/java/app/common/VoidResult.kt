/*
 * A singleton that prints itself exactly as Kotlin's Unit does.
 */
package app.common

object VoidResult {
  override fun toString(): String {
    return "kotlin.Unit"
  }
}
