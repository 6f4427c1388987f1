// Stand-in for CameraX 1.0's core VideoCapture use case, which CameraX 1.5.3 dropped (recording
// moved to androidx.camera.video): the steps that the Runnables i0_2, s_2 and u0_2 run on it and the
// saved-video callback that f0_2 reports to. The recorder itself is not rebuilt.
package androidx.camera.core;

public interface VideoCapture {
    /** Stops the recording in progress. */
    void stopRecording();

    /** Releases the encoders and surfaces of a finished recording. */
    void releaseResources();

    /** Encodes the recorded audio; failures go to the callback. */
    void audioEncode(OnVideoSavedCallback callback);

    /** Told when a recording fails. */
    interface OnVideoSavedCallback {
        void onError(int videoCaptureError, String message, Throwable cause);
    }
}
