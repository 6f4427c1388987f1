/*
 * Captures the rectangles DecelerateWaveIndicator draws for bounds of 200x100, after an update
 * with 0.5 as its second argument, and checks the first bar.
 */
package indicator;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecelerateWaveIndicatorTest {
    @Test
    public void growingBarStartsAtTheSquaresLeftEdge() {
        DecelerateWaveIndicator indicator = new DecelerateWaveIndicator();
        indicator.setBounds(0, 0, 200, 100);
        indicator.update(null, 0.5f, 0);
        List<RectF> bars = new ArrayList<>();
        indicator.draw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                bars.add(new RectF(rect));
            }
        });
        // A 100x100 square centred in a 200-wide bound starts at x = 50. The first bar is expected
        // there, 10 wide and 10 tall, resting on the bottom edge.
        assertEquals(new RectF(50, 90, 60, 100), bars.get(0));
    }
}
