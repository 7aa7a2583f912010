package com.milelix.phone.core.receiver;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.milelix.phone.core.SpeakerManager;

/**
 * Registered by PhoneService for wired (HEADSET_PLUG) and Bluetooth headset changes. A connected
 * headset puts SpeakerManager in state 1 (audio to the headset); a disconnected one in state 0,
 * which routes back to the speaker for video and to the earpiece for voice.
 */
public class HeadSetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // state extra: 1 plugged in, 0 unplugged
            SpeakerManager.getInstance().setState(intent.getIntExtra("state", 0) == 1 ? 1 : 0);
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                SpeakerManager.getInstance().setState(1);
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                SpeakerManager.getInstance().setState(0);
            }
        }
    }
}
