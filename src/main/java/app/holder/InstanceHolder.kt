/*
 * Loading the companion builds an InstanceHolder, whose init stores itself in instance.
 */
package app.holder

class InstanceHolder {
    init {
        instance = this
    }

    companion object {
        @JvmField
        var instance: InstanceHolder? = null

        init {
            InstanceHolder()
        }
    }
}
