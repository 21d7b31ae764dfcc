/*
 * Tracks cellular signal changes by reading dBm through getDbm and storing it in HelpInfo.dbm.
 */
package com.android.reyunsdk;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import java.lang.reflect.Method;

final class SignalStrengthListener extends PhoneStateListener
{
    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength)
    {
        super.onSignalStrengthsChanged(signalStrength);
        String ssignal = signalStrength.toString();
        String[] parts = ssignal.split(" ");

        try {
            // getDbm is looked up reflectively
            Method method = signalStrength.getClass().getMethod("getDbm");
            // If the method is missing or fails, the exception is printed and dbm keeps its
            // previous value.
            HelpInfo.dbm = (Integer)method.invoke(signalStrength);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



};
