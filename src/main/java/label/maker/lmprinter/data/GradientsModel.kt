/*
 * Holds the fixed list of two-colour gradients the app offers, parsed with kotlinx.serialization
 * from the JSON text embedded in the companion.
 */
package label.maker.lmprinter.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * With the default empty list, JSON that lacks a gradients key decodes to an empty model instead
 * of failing.
 */
@Serializable
data class GradientsModel(val gradients: List<Gradient> = listOf()) {

    // colors are hex strings without '#', angle is one of the orientations of getGradientDrawableOrientation
    @Serializable
    data class Gradient(val color1: String, val color2: String, val angle: Long = 0)

    companion object {
        /**
         * With ignoreUnknownKeys, extra keys in the text are skipped instead of making the decode
         * throw.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Parses the embedded text again on each call, so each call returns a new model holding
         * the same 24 gradients in the same order.
         */
        fun fromJson(): GradientsModel = json.decodeFromString(serializer(), gradientsJson)

        /**
         * The angles cycle through 0, 45, 90, 135, 180 and -45 in groups of six, so neighbouring
         * entries point in different directions.
         */
        private const val gradientsJson = """
{
  "gradients": [
    {"color1": "FF5F6D", "color2": "FFC371", "angle": 0},
    {"color1": "2193B0", "color2": "6DD5ED", "angle": 45},
    {"color1": "CC2B5E", "color2": "753A88", "angle": 90},
    {"color1": "EE9CA7", "color2": "FFDDE1", "angle": 135},
    {"color1": "42275A", "color2": "734B6D", "angle": 180},
    {"color1": "BDC3C7", "color2": "2C3E50", "angle": -45},
    {"color1": "DE6262", "color2": "FFB88C", "angle": 0},
    {"color1": "06BEB6", "color2": "48B1BF", "angle": 45},
    {"color1": "EB3349", "color2": "F45C43", "angle": 90},
    {"color1": "DD5E89", "color2": "F7BB97", "angle": 135},
    {"color1": "56AB2F", "color2": "A8E063", "angle": 180},
    {"color1": "614385", "color2": "516395", "angle": -45},
    {"color1": "E96443", "color2": "904E95", "angle": 0},
    {"color1": "FF512F", "color2": "DD2476", "angle": 45},
    {"color1": "02AAB0", "color2": "00CDAC", "angle": 90},
    {"color1": "DA22FF", "color2": "9733EE", "angle": 135},
    {"color1": "348F50", "color2": "56B4D3", "angle": 180},
    {"color1": "3CA55C", "color2": "B5AC49", "angle": -45},
    {"color1": "CC95C0", "color2": "DBD4B4", "angle": 0},
    {"color1": "003973", "color2": "E5E5BE", "angle": 45},
    {"color1": "E55D87", "color2": "5FC3E4", "angle": 90},
    {"color1": "403B4A", "color2": "E7E9BB", "angle": 135},
    {"color1": "F09819", "color2": "EDDE5D", "angle": 180},
    {"color1": "FF4E50", "color2": "F9D423", "angle": -45}
  ]
}
"""
    }
}
