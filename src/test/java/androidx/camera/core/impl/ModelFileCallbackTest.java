/*
 * With the crash shield on and the Model class marked as crashing, a small model file is passed to
 * onComplete; the test has no assertions and passes as long as that call returns instead of
 * throwing.
 */
package androidx.camera.core.impl;

import com.facebook.appevents.ml.Model;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelFileCallbackTest {
    @Test
    public void disabledModelClassGivesNoModelInsteadOfACrash() throws Exception {
        byte[] header = "{\"a\":[1]}".getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("model", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A little-endian int for the header length, the header text, then one float: 4 + 9 +
            // 4 = 17 bytes.
            out.write(ByteBuffer.allocate(8 + header.length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(header.length).put(header).putFloat(1f).array());
        }
        CrashShieldHandler.enable();
        try {
            try {
                CrashShieldHandler.handleThrowable(new RuntimeException(), Model.class);
            } catch (RuntimeException sdkNotStarted) {
                // the class is marked before the SDK is asked to report it
            }
            new f(new ArrayList<>()).onComplete(file);
        } finally {
            // Switching the shield off and clearing marked classes keeps this state out of other
            // tests.
            CrashShieldHandler.disable();
            CrashShieldHandler.resetCrashingObjects();
        }
    }
}
