/*
 * Extends the Unity player activity so that the AndPlatform singleton and UnityInternal receive
 * its lifecycle, focus, new-intent, activity-result and permission-result events. For the last
 * three, AndPlatform runs first, and the inherited handling runs only when it returns false; a
 * true return consumes the event. The observer methods all have empty bodies here.
 */
package run.kit.android.platform;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityInternal;
import com.unity3d.player.UnityPlayerActivity;

import run.kit.platform.Platform;
import run.kit.platform.observers.InitObserver;
import run.kit.platform.observers.LoginObserver;
import run.kit.platform.observers.LogoutObserver;
import run.kit.user.service.model.UserAuth;

public class UnityActivity extends UnityPlayerActivity implements InitObserver, LoginObserver, LogoutObserver
{
	//---------------------------------------------------------------------------------------
	// life cycle
	//---------------------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate runs first so the inherited mUnityPlayer is set up before it is handed to
		// UnityInternal.
		super.onCreate(savedInstanceState);
		UnityInternal.onCreate(this, mUnityPlayer, savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		// Returns early, skipping super.onNewIntent, once AndPlatform reports the intent as
		// handled.
		if(((AndPlatform) AndPlatform.instance()).onNewIntent(this, intent)) return;
		super.onNewIntent(intent);
	}

	/**
	 * Platform teardown runs first, then Unity teardown, and super.onDestroy runs last.
	 */
	@Override
	protected void onDestroy()
	{
		((AndPlatform) AndPlatform.instance()).onDestroy(this);
		UnityInternal.onDestroy(this, mUnityPlayer);
		super.onDestroy();
	}

	@Override
	protected void onStart()
	{
		// Here AndPlatform is notified after super.onStart, whereas onPause, onResume and onStop
		// notify it before calling super.
		super.onStart();
		((AndPlatform) AndPlatform.getInstance()).onStart(this);
	}

	@Override
	protected void onPause()
	{
		((AndPlatform) AndPlatform.instance()).onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		((AndPlatform) AndPlatform.instance()).onResume(this);
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		((AndPlatform) AndPlatform.getInstance()).onStop(this);
		super.onStop();
	}
	//---------------------------------------------------------------------------------------
	// activity result
	//---------------------------------------------------------------------------------------

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results consumed by AndPlatform never reach super.onActivityResult.
		if(((AndPlatform) AndPlatform.instance()).onActivityResult(this, requestCode, resultCode, data)) return;
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results)
	{
		// Applies the same consume-or-forward rule as activity results, here to answers to
		// permission requests.
		if(((AndPlatform) AndPlatform.instance()).onRequestPermissionsResult(this, requestCode, permissions, results)) return;
		super.onRequestPermissionsResult(requestCode, permissions, results);
	}

	//---------------------------------------------------------------------------------------
	// focus event
	//---------------------------------------------------------------------------------------

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		UnityInternal.onWindowFocusChanged(this, mUnityPlayer, hasFocus);
	}

	//! implements InitObserver

	@Override
	public void initFailure(Platform platform, int code, String message) {}
	
	/**
	 * Each observer callback is a no-op, so events delivered to this activity are dropped unless a
	 * subclass overrides the method.
	 */
	@Override
	public void initSuccess(Platform platform) {}

	//! implements LoginObserver

	@Override
	public void loginCancelled() {}
	
	@Override
	public void loginFailure(int code, String message) {}
	
	@Override
	public void loginSuccess(UserAuth auth, boolean newUser) {}

	//! implements LogoutObserver

	@Override
	public void logoutFailure(int code, String message) {}
	
	@Override
	public void logoutSuccess(String userId, String openId) {}
}
