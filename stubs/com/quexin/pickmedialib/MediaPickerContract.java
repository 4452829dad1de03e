// Stand-in for pickmedialib's MediaPickerContract: opens the system picker (ACTION_GET_CONTENT) and gives
// each picked item as a file path; content from a provider is copied into the app's files first.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {
    private Context context;
    private int requestCode;

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        this.context = context.getApplicationContext();
        requestCode = input.requestCode;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.type)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    items.add(new MediaModel(pathOf(clip.getItemAt(i).getUri())));
                }
            } else if (intent.getData() != null) {
                items.add(new MediaModel(pathOf(intent.getData())));
            }
        }
        return new MediaPickerResult(requestCode, items);
    }

    private String pathOf(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            File file = File.createTempFile("picked", null, context.getFilesDir());
            if (FileIOUtils.writeFileFromIS(file, context.getContentResolver().openInputStream(uri))) {
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri.toString();
    }
}
