/*
 * Tests filterImage with curve data built in memory or read from the app's assets, applied to
 * one-pixel-high strips whose filtered pixels are read back through getBitmap. The first curve in
 * a stream acts on all three channels, and further curves then act on red, green and blue in turn.
 * An unreadable stream leaves the bitmap untouched. Every bundled curve file must change a strip
 * of greys and give a result of its own.
 */
package com.velritec.texttophoto.widget.filter;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velritec.texttophoto.screen.draw_photo.dialog_options.DataOptionTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GPUImageFilterToolsTest {
    private static final int[] IDENTITY = {0, 0, 255, 255};

    /** A curve file: version 1, then each curve as (output, input) pairs. */
    private static InputStream acv(int[]... curves) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(1);
        out.writeShort(curves.length);
        for (int[] curve : curves) {
            // Each curve is preceded by its point count, half its values: {0, 0, 200, 128, 255,
            // 255} is three points.
            out.writeShort(curve.length / 2);
            for (int v : curve) out.writeShort(v);
        }
        return new ByteArrayInputStream(bytes.toByteArray());
    }

    private static Bitmap strip(int... colors) {
        return Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888);
    }

    private static int[] filter(Bitmap source, InputStream curves) {
        // A new instance per call, so no filtered bitmap carries over between strips.
        GPUImageFilterTools tools = new GPUImageFilterTools(RuntimeEnvironment.getApplication());
        tools.filterImage(source, curves);
        int[] px = new int[source.getWidth()];
        tools.getBitmap().getPixels(px, 0, px.length, 0, 0, px.length, 1);
        return px;
    }

    @Test
    public void compositeCurveLiftsMidGreyOnly() throws Exception {
        // The point (output 200, input 128) lifts mid grey to 200; black and white sit on the end
        // points and stay as they are.
        int[] px = filter(strip(Color.rgb(128, 128, 128), Color.BLACK, Color.WHITE),
                acv(new int[]{0, 0, 200, 128, 255, 255}));
        assertArrayEquals(new int[]{Color.rgb(200, 200, 200), Color.BLACK, Color.WHITE}, px);
    }

    @Test
    public void channelCurvesFollowCompositeEachOnItsOwnChannel() throws Exception {
        // Composite 128->200, then red 200->50, green identity, blue 200->100.
        int[] px = filter(strip(Color.rgb(128, 128, 128)), acv(new int[]{0, 0, 200, 128, 255, 255},
                new int[]{0, 0, 50, 200, 255, 255}, IDENTITY, new int[]{0, 0, 100, 200, 255, 255}));
        assertEquals(Color.rgb(50, 200, 100), px[0]);
    }

    @Test
    public void unreadableFileLeavesBitmapAsItWas() throws Exception {
        Bitmap source = strip(Color.rgb(128, 128, 128));
        GPUImageFilterTools tools = new GPUImageFilterTools(RuntimeEnvironment.getApplication());
        // Says it holds one curve of three points, then ends.
        tools.filterImage(source, new ByteArrayInputStream(new byte[]{0, 1, 0, 1, 0, 3, 0, 0}));
        // assertSame proves getBitmap hands back the very source object, not a copy.
        assertSame(source, tools.getBitmap());
        assertEquals(Color.rgb(128, 128, 128), source.getPixel(0, 0));
    }

    @Test
    public void everyBundledCurveFileReadsAndFiltersDifferently() throws Exception {
        Set<String> results = new HashSet<>();
        int n = 0;
        for (String group : new String[]{"A", "B", "C"}) {
            for (String path : DataOptionTabs.pathFilters(group)) {
                int[] px = filter(strip(Color.rgb(60, 60, 60), Color.rgb(128, 128, 128), Color.rgb(200, 200, 200)),
                        RuntimeEnvironment.getApplication().getAssets().open(path));
                assertFalse(path, Arrays.equals(new int[]{Color.rgb(60, 60, 60), Color.rgb(128, 128, 128), Color.rgb(200, 200, 200)}, px));
                results.add(Arrays.toString(px));
                n++;
            }
        }
        // The set keeps only distinct pixel strings, so 19 entries for 19 files means no two files
        // filtered the strip alike.
        assertEquals(19, n);
        assertEquals(19, results.size());
    }
}
