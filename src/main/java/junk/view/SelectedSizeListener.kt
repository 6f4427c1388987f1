/*
 * Callback that receives the summed size of all selected items.
 */
package junk.view

interface SelectedSizeListener {

    fun updateTotalSize(totalSize: Long)
    
}
