/*
 * Reads a whole asset file into a string, for callers that hold a Context.
 */
package com.lib.with.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads files shipped in the app's assets.
 */
public class AssetReader {

    private final Context context;

    private AssetReader(Context context) {
        this.context = context;
    }

    public static AssetReader getInstance(Context context) {
        return new AssetReader(context);
    }

    /** The whole file as UTF-8 text, or null when it cannot be read. */
    public String readText(String assetFile) {
        // try-with-resources closes the stream even if reading fails partway. A missing file and a
        // read error both end in the catch and give null, so callers must check for null.
        try (InputStream in = context.getAssets().open(assetFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
