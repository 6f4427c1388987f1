package dialog

/** A boolean shared between a screen and its listener: the battery saver's "all selected". */
class DialogCallback {
    var value = false
}
