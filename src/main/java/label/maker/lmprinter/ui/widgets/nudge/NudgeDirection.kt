/*
 * Four directions a nudge control reports, one per arrow button.
 */
package label.maker.lmprinter.ui.widgets.nudge

enum class NudgeDirection {
    RIGHT,
    BOTTOM,
    LEFT,
    TOP
}
