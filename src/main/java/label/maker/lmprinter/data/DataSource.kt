package label.maker.lmprinter.data

// helper function to safely return a copy of a list
fun <T> List<T>.newList(): List<T> {
    val list = mutableListOf<T>()
    list.addAll(this)
    return list
}
