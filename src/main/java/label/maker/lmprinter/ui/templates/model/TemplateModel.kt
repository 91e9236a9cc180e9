package label.maker.lmprinter.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.Json
import label.maker.lmprinter.extensions.toSystemColor

@Serializable
data class TemplateModel(
    val document: Document
) {
    companion object {
        /**
         * Parsing to an element tree first is what lets decode retry the same node.
         */
        fun fromJson(json: String): TemplateModel =
            templateJson.decodeFromJsonElement(serializer(), templateJson.parseToJsonElement(json))
    }
}

// The template JSON is a storyboard converted to JSON: unknown keys are skipped, and it is read through
// the element tree so that Decoder.decode can try a node as one element and then as a list.
internal val templateJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
}

val Subviews.label: List<Label>
    get() {
        val label = mutableListOf<Label>()
        label.addAll(normalLabel)
        label.addAll(circularLabel)

        if (label.size > 1) {
            // The sort is stable, so labels with equal layerIndex keep normal labels before
            // circular ones.
            label.sortWith(compareBy { it.layerIndex })
        }

        return label
    }

// The callers also read these two in their getter form.
@JvmName("labelsOf")
fun getLabel(subviews: Subviews): List<Label> = subviews.label

/**
 * The property getter, the top-level function and this extension all compile to
 * getLabel(Subviews), so each needs its own JVM name.
 */
@JvmName("labelsOfSubviews")
fun Subviews.getLabel(): List<Label> = label

@JvmName("textColorOf")
fun getTextColor(label: Label): Int = label.textColor

@JvmName("textColorOfLabel")
fun Label.getTextColor(): Int = textColor

val Label.textColor: Int
    get() {
        // Only the exact text "0.0" selects the "textColor" runtime attribute. Without that
        // attribute the result is 0.
        return if (color.alpha == "0.0") {
            this.getAttribute("textColor")?.color?.toSystemColor() ?: 0
        } else {
            color.toSystemColor()
        }
    }

// Collects the value whether it is encoded as a single element or as a list.
fun <T> Decoder.decode(serializer: KSerializer<T>): List<T> {
    val value = mutableListOf<T>()
    try {
        value.add(decodeSerializableValue(serializer))
    } catch (_: Exception) {

    }
    // This runs even after the single-element attempt succeeds. Any element it decodes is appended
    // after that one.
    try {
        value.addAll(decodeSerializableValue(ListSerializer(serializer)))
    } catch (_: Exception) {

    }
    return value
}

/**
 * Returns the first attribute whose keyPath matches, or null when none match.
 */
fun Label.getAttribute(key: String): UserDefinedRuntimeAttribute? {
    return userDefinedRuntimeAttributes?.userDefinedRuntimeAttribute?.firstOrNull { it.keyPath == key }
}

@JvmName("getLabelAttribute")
fun getAttribute(label: Label, runtimeAttributeName: String): UserDefinedRuntimeAttribute? =
    label.getAttribute(runtimeAttributeName)

fun ImageView.getAttribute(key: String): UserDefinedRuntimeAttribute? {
    return userDefinedRuntimeAttributes?.userDefinedRuntimeAttribute?.firstOrNull { it.keyPath == key }
}
