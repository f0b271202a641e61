// Stand-in for the Unity engine's resource class com.unity3d.player.R.
package com.unity3d.player;

public final class R {
    public static final class id {
        /**
         * Id of the soft-input dialog's EditText. The stand-in has no resources, so this is a
         * plain view id outside the 0x7f resource range, not a resource id.
         */
        public static final int editText = 0x00ff0001;
    }
}
