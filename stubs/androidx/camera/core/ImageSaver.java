// Stand-in for CameraX 1.0's ImageSaver, which CameraX 1.5.3 dropped: the step that i0_2 runs, moving
// a saved temporary picture file to the capture's destination.
package androidx.camera.core;

import java.io.File;

interface ImageSaver {
    void copyTempFileToDestination(File tempFile);
}
