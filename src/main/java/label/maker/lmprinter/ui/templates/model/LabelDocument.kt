/*
 * Serializable label model holding custom font data, which has a default, plus the label's
 * objects.
 */
package label.maker.lmprinter.ui.templates.model

import java.util.ArrayList
import kotlinx.serialization.Serializable

@Serializable
data class LabelDocument(val customFonts: CustomFonts = CustomFonts(ArrayList(), ""), val objects: LabelObjects)
