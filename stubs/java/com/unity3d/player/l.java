// Stand-in for the Unity engine's soft-input dialog class com.unity3d.player.l.
package com.unity3d.player;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;

/**
 * A dialog at the bottom of the screen holding one EditText (id R.id.editText) that starts with
 * the given text. UnityInternal treats a BOTTOM gravity as the keyboard being shown.
 */
class l extends Dialog {
    l(Context context, String text) {
        super(context);
        EditText editText = new EditText(context);
        editText.setId(R.id.editText);
        editText.setText(text);
        setContentView(editText);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
