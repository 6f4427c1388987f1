// Stand-in for CameraX 1.0's ProcessingSurface, which CameraX 1.5.3 dropped: the step that u0_2 runs
// once the surface is terminated, releasing its image reader and output surface.
package androidx.camera.core;

interface ProcessingSurface {
    void release();
}
