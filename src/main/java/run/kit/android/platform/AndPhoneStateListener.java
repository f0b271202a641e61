/*
 * Receives signal strength updates and forwards a scaled GSM level to
 * AndAPI.signalStrengthsChanged.
 */
package run.kit.android.platform;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import run.kit.android.platform.api.AndAPI;

@SuppressWarnings({"deprecation"})
class AndPhoneStateListener extends PhoneStateListener
{
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength)
    {
        super.onSignalStrengthsChanged(signalStrength);

        int gsmSignalStrength = signalStrength.getGsmSignalStrength();
        // 99 marks an unknown GSM strength, so no update is sent.
        if (gsmSignalStrength == 99)
        {
            return;
        }
        // Integer scaling: 31 gives 310000 / 3199 = 96, 15 gives 46.
        int level = gsmSignalStrength * 10000;
        level = level / 3199;

        AndAPI.signalStrengthsChanged(level);
    }
}
