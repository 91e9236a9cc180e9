/*
 * Chooses whether content is scaled to fit inside its bounds or to fill them.
 */
package label.maker.lmprinter.extensions

enum class ContentMode {
    SCALE_ASPECT_FIT, SCALE_ASPECT_FILL
}
