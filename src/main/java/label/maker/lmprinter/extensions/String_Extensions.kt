package label.maker.lmprinter.extensions

//Appends a string to the original string
fun String.append(string: String): String {
    // Same result as plus. It returns a new string and leaves the receiver unchanged.
    return this + string
}
