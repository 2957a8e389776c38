// Stand-in for uCrop's UCropActivity (com.yalantis:ucrop; the AndroidX build is not served here).
// No crop screen: it reads the source image named by the extra "Cross_Stitch.InputUri", cuts the
// centre to the aspect of "Cross_Stitch.MaxSizeX" x "Cross_Stitch.MaxSizeY", scales it down to at most
// that size, writes it as JPEG to "Cross_Stitch.OutputUri" and returns RESULT_OK with that URI (or
// RESULT_CANCELED when the source can't be read).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String INPUT_URI = "Cross_Stitch.InputUri";
    private static final String OUTPUT_URI = "Cross_Stitch.OutputUri";
    private static final String MAX_X = "Cross_Stitch.MaxSizeX";
    private static final String MAX_Y = "Cross_Stitch.MaxSizeY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(INPUT_URI);
        Uri output = intent.getParcelableExtra(OUTPUT_URI);
        int maxX = intent.getIntExtra(MAX_X, 0);
        int maxY = intent.getIntExtra(MAX_Y, 0);
        Bitmap source = null;
        if (input != null && output != null) {
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                source = null;
            }
        }
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap cropped = crop(source, maxX, maxY);
        try (OutputStream out = openOutput(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(OUTPUT_URI, output);
        result.putExtra("Cross_Stitch.ImageWidth", cropped.getWidth());
        result.putExtra("Cross_Stitch.ImageHeight", cropped.getHeight());
        setResult(RESULT_OK, result);
        finish();
    }

    private OutputStream openOutput(Uri output) throws IOException {
        if ("file".equals(output.getScheme())) {
            return new FileOutputStream(output.getPath());
        }
        OutputStream out = getContentResolver().openOutputStream(output);
        if (out == null) {
            throw new IOException("no output for " + output);
        }
        return out;
    }

    /** Cuts the centre to the aspect of maxX:maxY, then scales down to fit maxX x maxY. */
    static Bitmap crop(Bitmap source, int maxX, int maxY) {
        int w = source.getWidth();
        int h = source.getHeight();
        if (maxX <= 0 || maxY <= 0) {
            return source;
        }
        int cutW = w;
        int cutH = (int) ((long) w * maxY / maxX);
        if (cutH > h) {
            cutH = h;
            cutW = (int) ((long) h * maxX / maxY);
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cutW) / 2, (h - cutH) / 2, Math.max(1, cutW), Math.max(1, cutH));
        if (cutW <= maxX && cutH <= maxY) {
            return cut;
        }
        float scale = Math.min((float) maxX / cutW, (float) maxY / cutH);
        return Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(cutW * scale)), Math.max(1, Math.round(cutH * scale)), true);
    }
}
