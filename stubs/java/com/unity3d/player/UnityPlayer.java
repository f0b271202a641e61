// Stand-in for the Unity engine's view class com.unity3d.player.UnityPlayer.
package com.unity3d.player;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

/**
 * An empty view in place of the engine's render surface. Messages to the game are printed, and
 * showSoftInput opens the soft-input dialog that UnityInternal watches.
 */
public class UnityPlayer extends FrameLayout {
    /**
     * The open soft-input dialog, or null when none is open.
     */
    l mSoftInputDialog;

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * The listener is not kept: the stand-in never unloads or quits.
     */
    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents listener) {
        this(context);
    }

    /**
     * Prints the message as one line, object.method(message), on standard output.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        System.out.println(object + "." + method + "(" + message + ")");
    }

    /**
     * Opens the soft-input dialog holding text, in place of an open one. Only text is used. The
     * field goes back to null when the dialog is dismissed, which UnityInternal reads as the
     * keyboard being closed.
     */
    protected void showSoftInput(String text, int keyboardType, boolean autocorrection, boolean multiline, boolean secure, boolean alert, String textPlaceholder, int characterLimit, boolean inputHidden, boolean canvasHidden) {
        if (mSoftInputDialog != null) {
            mSoftInputDialog.dismiss();
        }
        final l dialog = new l(getContext(), text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (mSoftInputDialog == dialog) {
                    mSoftInputDialog = null;
                }
            }
        });
        mSoftInputDialog = dialog;
        dialog.show();
    }
}
