/*
 * Data class holding a mutable publication and container, either of which may be null.
 */
package app.milaro

import app.container.Container
import app.publication.Publication

data class MilaRo(
    var publication: Publication?,
    var container: Container?
)
