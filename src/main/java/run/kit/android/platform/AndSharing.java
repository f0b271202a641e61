/*
 * Contract for a pluggable sharing provider: it is set up and torn down with a configuration map,
 * reports its name, and is driven from an Activity to show an SNS view, share or invite.
 */
package run.kit.android.platform;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

import run.kit.user.service.model.OpenId;

public interface AndSharing {
    boolean initSharing(Map<String, Object> configuration);
    void destroySharing(Map<String, Object> configuration);
    String getSharingName();
    boolean hasRedDot(Activity activity);
    boolean checkSnsView();
    void showSnsView(Activity activity, OpenId openId, Bundle configuration);
    void closeSnsView();
    void share(Activity activity, Bundle configuration);
    void invite(Activity activity, Bundle configuration);
}
