// Stand-in for the Unity engine's interface com.unity3d.player.IUnityPlayerLifecycleEvents.
package com.unity3d.player;

/**
 * The project only names this type as a constructor parameter of UnityPlayer, so it declares
 * nothing.
 */
public interface IUnityPlayerLifecycleEvents {
}
