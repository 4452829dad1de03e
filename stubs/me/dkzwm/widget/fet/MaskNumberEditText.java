// Stand-in for FormatEditText's MaskNumberEditText: a plain number field usable in layouts.
package me.dkzwm.widget.fet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskNumberEditText extends AppCompatEditText {
    public MaskNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
