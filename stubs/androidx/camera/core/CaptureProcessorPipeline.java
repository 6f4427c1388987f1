// Stand-in for CameraX 1.0's CaptureProcessorPipeline, which CameraX 1.5.3 dropped: the step that l_2
// runs, handing an intermediate image to the post-capture processor.
package androidx.camera.core;

interface CaptureProcessorPipeline {
    void postProcess(ImageProxy image);
}
