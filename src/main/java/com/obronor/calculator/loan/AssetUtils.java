package com.obronor.calculator.loan;

import android.content.res.AssetManager;

import com.obronor.calculator.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text asset from the App instance, which must already exist.
 */
public class AssetUtils {

    public static String readAssetText(String assetFileName) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = App.getInstance().getAssets();

            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(assetFileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks, so lines are joined with no separator. On
                // IOException whatever was read so far is returned; the reader is not closed.
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
