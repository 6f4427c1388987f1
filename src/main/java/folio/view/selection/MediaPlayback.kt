/*
 * Declares the play and pause controls that a media player implementation supplies.
 */
package folio.view.selection

interface MediaPlayback {

    fun play()

    fun pause()

}
