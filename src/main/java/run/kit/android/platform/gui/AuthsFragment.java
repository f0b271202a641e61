/*
 * Shows the login-method picker. On creation it asks the platform singleton for each id in a fixed
 * list, lists the ones it returns, and shows a guest button only when an auth with id auth.guest
 * exists. Tapping one of the two mobile auths pushes the matching fragment onto the host's pager;
 * other ids do nothing here. Closing, by button or back press, finishes the host activity and then
 * tells the platform's login observer that the login was cancelled. The guest button starts a
 * third-party login and only logs its outcome.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import run.kit.android.gui.BackFragment;
import run.kit.android.gui.PagerFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.AndPlatform;
import run.kit.android.platform.res.AndRes;
import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.logging.Logger;
import run.kit.platform.OpenAuth;
import run.kit.platform.model.LoginByTPAResult;
import run.kit.platform.observers.LoginByTPAObserver;
import run.kit.platform.observers.LoginObserver;
import run.kit.user.service.model.TPAType;

/**
 * AuthsFragment
 */
public class AuthsFragment extends BackFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View view = null;
    private ImageButton ibClose = null;
    private Button btnGuest = null;

    /**
     * Created in onCreateView and read by onItemClick, so clicks are handled only after the view
     * exists.
     */
    private AuthsAdapter adapter;

    public AuthsFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();

        // inflate layout
        String file = "run_kit_android_platform_gui_frag_auths";
        int layout = AndRes.getLayoutIdentifier(activity, file);
        View view = inflater.inflate(layout, container, false);
        this.view = view;

        // close button
        ImageButton ibClose = (ImageButton)view.findViewById(
                AndRes.getIdentifier(activity, "run_kit_android_platform_gui_tbar_r"));
        ibClose.setOnClickListener(this);
        this.ibClose = ibClose;

        // auth array
        ArrayList<OpenAuth> list = new ArrayList<OpenAuth>();

        // collect the available auths in display order
        AndPlatform platform = (AndPlatform)AndPlatform.getInstance();
        // The order here is the display order. Ids the platform has no OpenAuth for are skipped,
        // so the list may be empty.
        String[] auths = new String[]{
                "auth.mobile",
                "auth.mobile.phrase",
                "auth.wechat",
                "auth.qq",
                "auth.weibo",
                "auth.alipay",
                "auth.email",
                "auth.account"
        };
        for (String id : auths) {
            if (id != null) {
                OpenAuth oa = platform.getAuth(id);
                if (oa == null) {
                    continue;
                } else {
                    list.add(oa);
                }
            }
        }

        // get auth id 'auth.guest'
        String auth = "auth.guest";
        OpenAuth oa = platform.getAuth(auth);
        // The guest auth is never added to the list; whether it exists only toggles the button.
        boolean showGuest = oa != null;

        // list view
        this.adapter = new AuthsAdapter(list);
        ListView lvAuths = (ListView)view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_gui_lv_auths"));
        lvAuths.setAdapter(this.adapter);
        lvAuths.setOnItemClickListener(this);
        // guest button
        Button btnGuest = (Button)view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_gui_btn_guest"));
        btnGuest.setOnClickListener(this);
        this.btnGuest = btnGuest;
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        btnGuest.setVisibility(showGuest ? View.VISIBLE : View.GONE);

        // return view
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // A back press is handled exactly like the close button.
        this.onClose();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (this.ibClose == v) {
            this.onClose();
        } else if (this.btnGuest == v) {
            this.onGuest();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // host activity
        AndActivity activity = (AndActivity)this.getActivity();
        // oa
        OpenAuth oa = this.adapter.getAt(position);
        if (oa == null) {
            return;
        }
        // pager fragment
        PagerFragment pager = activity.getFragment();
        String auth = oa.getId();
        // Only the two mobile ids open a screen; every other auth id falls through and nothing
        // happens.
        switch (auth) {
            case "auth.mobile":{
                pager.push(new MobileAuthFragment());
                break;
            }
            case "auth.mobile.phrase":{
                pager.push(new MobileCaptchaAuthFragment());
                break;
            }
            default:{
                break;
            }
        }
    }

    private void onClose() {
        AndActivity activity = (AndActivity)this.getActivity();
        // The activity is null once the fragment is detached, and then neither finish nor the
        // cancel callback happens.
        if (activity == null) {
            return;
        }

        // The activity is finished before the observer is notified, so the callback runs while the
        // screen is closing.
        activity.finish();

        LoginObserver receiver = ((AndPlatform) AndPlatform.getInstance()).getLoginObserver();
        if (receiver == null) {
            return;
        }
        receiver.loginCancelled(); // cancelled
    }

    private void onGuest() {
        AndActivity activity = (AndActivity)this.getActivity();
        if (activity == null) {
            return;
        }

        AndPlatform platform = (AndPlatform)AndPlatform.getInstance();

        // third-party auth type
        String type = TPAType.PHONE_NUMBER.stringValue();

        // Passes the phone-number auth type with an empty second argument. The observer only logs,
        // at error level, either the failure or the result serialized as JSON.
        platform.loginByTPA(activity, type, "", new LoginByTPAObserver() {
            @Override
            public void next(LoginByTPAResult result, UniException e) {
                if (e != null) {
                    Logger.error("Failure: " + e);
                } else {
                    try {
                        String json = JSONFactory.toJSONString(result, LoginByTPAResult.class);
                        Logger.error("result: " + json);
                    } catch (UniException e1) {
                        Logger.error("E: " + e1);
                    }
                }
            }
        });

    }

}
