/*
 * Tracks whether the Unity player's soft-input window is showing and reports its size to the Unity
 * side as a JSON rect. onCreate attaches a LayoutListener to the activity's decor view, and both
 * its onGlobalLayout and onWindowFocusChanged inspect the window of player.mSoftInputDialog. A
 * gravity carrying the CLIP_HORIZONTAL bit is handled as hidden: the window is moved aside and
 * made transparent. A gravity of exactly BOTTOM is handled as shown: the window is stretched to
 * full width. The static closed flag is shared by both paths and by close(). returnKeyType is set
 * by UnityPlayerEx and used to pick the keyboard action.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import run.kit.android.platform.model.ReturnKeyType;
import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.logging.Logger;
import run.kit.platform.model.Rect;
import run.kit.unity.android.UnityUtils;

public class UnityInternal {
    /**
     * Only one listener is kept; onDestroy detaches it and clears this field.
     */
    private static LayoutListener listener = null;

    /**
     * Starts true, so close() sends nothing before the input has first been reported as shown.
     */
    private static boolean closed = true;

    private static ReturnKeyType returnKeyType = ReturnKeyType.DEFAULT;

    public static void setReturnKeyType(ReturnKeyType returnKeyType) {
        UnityInternal.returnKeyType = returnKeyType;
    }

    public static ReturnKeyType getReturnKeyType() {
        return returnKeyType;
    }

    /**
     * Maps the return key type to the IME action id; null, DEFAULT and any unmapped value give
     * IME_NULL.
     */
    public static int toActionType(ReturnKeyType returnKeyType) {
        if (returnKeyType == null) {
            return EditorInfo.IME_NULL;
        }
        switch (returnKeyType) {
            case SEND:
                return EditorInfo.IME_ACTION_SEND;
            case SEARCH:
                return EditorInfo.IME_ACTION_SEARCH;
            case GO:
                return EditorInfo.IME_ACTION_GO;
            case NEXT:
                return EditorInfo.IME_ACTION_NEXT;
            case DONE:
                return EditorInfo.IME_ACTION_DONE;
            default:
                return EditorInfo.IME_NULL;
        }
    }

    public static void onCreate(final Activity activity, final UnityPlayer player, Bundle savedInstanceState) {
        // 创建输入法控制
        listener = new LayoutListener(activity, player);
    }

    public static void onDestroy(final Activity activity, UnityPlayer player) {
        // The field is cleared before destroy, so a second onDestroy call returns at the null
        // check.
        LayoutListener listener = UnityInternal.listener;
        if (listener == null) {
            return;
        }
        UnityInternal.listener = null;

        listener.destroy();
    }

    public static void onWindowFocusChanged(final Activity activity, final UnityPlayer player, boolean hasFocus) {
        // NOTE: 判定输入法弹窗出现和消失
        Logger.error("UnityInternal.onWindowFocusChanged: " + hasFocus);
        l softInputDialog = player.mSoftInputDialog;
        if (softInputDialog == null) {
            close();
            return;
        }

        // The sizes are read on the calling thread; the dialog is read again inside the runnable
        // because it may change before the runnable runs.
        final int layoutWidth = player.getWidth();
        final int layoutHeight = player.getHeight();
        Logger.error("UnityInternal.onWindowFocusChanged: layoutWidth=" + layoutWidth + ", layoutHeight=" + layoutHeight);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 判定输入框软键盘出现和消失
                l softInputDialog = player.mSoftInputDialog;
                if (softInputDialog == null) {
                    close();
                    return;
                }

                Window window = softInputDialog.getWindow();
                if (window == null) {
                    close();
                    return;
                }

                // Canceling on an outside touch, together with the window flags below, lets
                // touches outside the input window close it.
                softInputDialog.setCanceledOnTouchOutside(true);

                Logger.error("UnityInternal.onWindowFocusChanged: YYYYYYYY");

                // 更新输入法属性
                EditText editText = (EditText) softInputDialog.findViewById(R.id.editText);
                // For example, DONE gives IME_ACTION_DONE combined with IME_FLAG_NO_FULLSCREEN, so
                // the keyboard never switches to its full-screen editor.
                int imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN | toActionType(UnityInternal.returnKeyType);
                editText.setImeOptions(imeOptions);
                // Setting the input type again makes the view restart its input connection, so the
                // new imeOptions take effect.
                editText.setInputType(editText.getInputType());

                WindowManager.LayoutParams attr = window.getAttributes();
                // These flags pass touches outside the window through to the windows behind it;
                // they are applied only by the setAttributes call in either branch.
                attr.flags |= (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                );

                final int widgetbarType = Gravity.CLIP_HORIZONTAL;
                final int target = attr.gravity;
                // Hidden state: the window keeps bottom gravity but is shifted right by the player
                // width and set to alpha 0, and a zero rect is reported.
                if (widgetbarType == (target & widgetbarType)) {
                    Logger.error("UnityInternal.onWindowFocusChanged: AXIS_CLIP");
                    // 收起软键盘
                    attr.gravity = Gravity.BOTTOM | widgetbarType;
                    attr.width = layoutWidth;
                    attr.x = layoutWidth;
                    attr.y = 0;
                    attr.alpha = 0.0f;
                    window.setAttributes(attr);
                    closed = true;

                    // 发送尺寸消息
                    sendMessage(0, 0, 0, 0);
                } else if (Gravity.BOTTOM == target) {
                    // 弹出软键盘
                    int width = attr.width;
                    int height = attr.height;
                    if (WindowManager.LayoutParams.MATCH_PARENT != width) {
                        Logger.error("UnityInternal.onWindowFocusChanged: BOTTOM width=" + width);
                        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                        attr.x = 0;
                        attr.y = 0;
                        attr.alpha = 1.0f;
                        window.setAttributes(attr);
                    }

                    // Width is taken before the window is resized, so MATCH_PARENT (-1) or
                    // WRAP_CONTENT (-2) falls back to the player width; for example, -1 on a
                    // player 1080 wide reports 1080.
                    if (width <= 0) {
                        width = layoutWidth;
                    }

                    if (height <= 0) {
                        // A non-positive height falls back to the measured height of the input
                        // window's decor view.
                        height = window.getDecorView().getHeight();
                    }
                    closed = false;

                    // 发送尺寸消息
                    sendMessage(0, 0, width, height);
                }
            }
        });
    }

    /**
     * Registered on the activity's decor view, so it runs on every layout pass of that view tree
     * and repeats the hidden and shown checks of onWindowFocusChanged without posting to the UI
     * thread.
     */
    static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private Activity activity = null;
        private UnityPlayer player = null;

        LayoutListener(Activity activity, UnityPlayer player) {
            this.activity = activity;
            this.player = player;

            ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            if (activity == null) {
                return;
            }

            UnityPlayer player = this.player;
            if (player == null) {
                return;
            }

            // 判定输入框软键盘出现和消失
            l softInputDialog = player.mSoftInputDialog;
            if (softInputDialog == null) {
                close();
                return;
            }

            Window window = softInputDialog.getWindow();
            if (window == null) {
                close();
                return;
            }

            // Only the width is used here; the height result is discarded.
            final int width = player.getWidth();
            player.getHeight();

            final WindowManager.LayoutParams attr = window.getAttributes();

            final int widgetbarType = Gravity.CLIP_HORIZONTAL;
            final int target = attr.gravity;
            if (widgetbarType == (target & widgetbarType)) {
                // 收起软键盘
                if (width != attr.width) {
                    Logger.error("UnityInternal.onGlobalLayout: AXIS_CLIP");
                    attr.gravity = Gravity.BOTTOM | widgetbarType;
                    attr.width = width;
                    attr.x = width;
                    attr.y = 0;
                    attr.alpha = 0.0f;
                    window.setAttributes(attr);

                    closed = true;

                    // 发送尺寸消息
                    sendMessage(0, 0, 0, 0);
                }
            } else if (Gravity.BOTTOM == target) {
                // 弹出软键盘
                int w = attr.width;
                int h = attr.height;
                // The resize runs only while the width is not yet MATCH_PARENT, but the size is
                // sent on every layout pass in this state.
                if (WindowManager.LayoutParams.MATCH_PARENT != w) {
                    Logger.error("UnityInternal.onGlobalLayout: BOTTOM width=" + w);
                    attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attr.x = 0;
                    attr.y = 0;
                    attr.alpha = 1.0f;
                    window.setAttributes(attr);
                }

                if (w <= 0) {
                    w = width;
                }

                if (h <= 0) {
                    h = window.getDecorView().getHeight();
                }
                closed = false;

                // 发送尺寸消息
                sendMessage(0, 0, w, h);
            }
        }

        /**
         * Clearing activity makes repeated destroy calls, and any onGlobalLayout that still
         * arrives, return early.
         */
        public void destroy() {
            Activity activity = this.activity;
            if (activity == null) {
                return;
            }

            this.activity = null;
            this.player = null;

            ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Sends the rect as JSON to the UnityBehaviour object's OnMobileInputVisible method; if
     * serialization throws UniException, null is sent instead.
     */
    private static void sendMessage(int left, int top, int right, int bottom) {
        try {
            UnityUtils.sendMessage("UnityBehaviour", "OnMobileInputVisible",
                    JSONFactory.toJSONString(new Rect(left, top, right, bottom), Rect.class));
        } catch (UniException e) {
            UnityUtils.sendMessage("UnityBehaviour", "OnMobileInputVisible", null);
        }
    }

    /**
     * Sends a zero rect only when the input was last marked shown, so a run of close() calls
     * reports hiding once.
     */
    private static void close() {
        if (closed) {
            return;
        }

        closed = true;

        sendMessage(0, 0, 0, 0);
    }
}
