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
        AssetManager assetManager = App.getInstance().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(assetFileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks, so lines are joined with no separator. On
                // IOException whatever was read so far is returned; the reader is closed either way.
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
