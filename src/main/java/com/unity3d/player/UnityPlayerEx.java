/*
 * Unity player subclass that takes the return key type out of the keyboard type before the base
 * player shows the soft input.
 */
package com.unity3d.player;

import android.content.Context;

import run.kit.android.platform.model.ReturnKeyType;
import run.kit.logging.Logger;

public class UnityPlayerEx extends UnityPlayer {

    public UnityPlayerEx(Context context) {
        super(context);
    }

    public UnityPlayerEx(Context context, IUnityPlayerLifecycleEvents listener) {
        super(context, listener);
    }

    /**
     *  Displays the soft keyboard. The highest byte of keyboardType carries the return key type.
     */
    @Override
    protected void showSoftInput(String text, int keyboardType, boolean autocorrection, boolean multiline, boolean secure, boolean alert, String textPlaceholder, int characterLimit, boolean inputHidden, boolean canvasHidden) {
        Logger.error("UnityPlayerEx.showSoftInput: inputType = " + keyboardType);
        // The unsigned shift yields the top byte as 0 to 255; for example, 0x04000001 gives 4.
        UnityInternal.setReturnKeyType(ReturnKeyType.toEnum(keyboardType >>> 24));
        // Only the low 24 bits go to the base player, so 0x04000001 becomes 1.
        keyboardType &= 0x00FFFFFF;
        super.showSoftInput(text, keyboardType, autocorrection, multiline, secure, alert, textPlaceholder, characterLimit, inputHidden, canvasHidden);
    }
}
