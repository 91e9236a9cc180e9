/*
 * Edits a list in place: toggles whether an item is present, replaces the contents with one item
 * or a list, and swaps two positions.
 */
package label.maker.lmprinter.extensions

fun <T> MutableList<T>.addOrRemove(item: T) {
    // contains and remove use equals, and remove drops only the first match, so other duplicates
    // stay.
    if (this.contains(item)) {
        this.remove(item)
    } else {
        this.add(item)
    }
}

fun <T> MutableList<T>.addOnly(item: T) {
    this.clear()
    this.add(item)
}

fun<T> MutableList<T>.update(items: List<T>){
    this.clear()
    this.addAll(items)
}

fun<T> MutableList<T>.swap(from: Int, to: Int){
    val temp = this[from]
    this[from] = this[to]
    this[to] = temp
}
