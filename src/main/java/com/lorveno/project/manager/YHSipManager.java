/*
 * Keeps one process-wide wrapper around the platform SipManager, used to register a fixed SIP
 * account and to place outgoing audio calls. setSipProfile builds the profile and opens it with
 * the manager. initiateCall reads that profile, so it must run after setSipProfile; a call made
 * earlier fails inside its try block and is only logged.
 */
package com.lorveno.project.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.sip.SipAudioCall;
import android.net.sip.SipManager;
import android.net.sip.SipProfile;
import android.net.sip.SipRegistrationListener;

import com.lorveno.project.utils.RLog;

public class YHSipManager {
    private Context context;
    private SipManager sipManager;
    private SipProfile profile;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static YHSipManager instance = null;


    /**
     * SipManager.newInstance returns null on devices without SIP support, which setSipProfile
     * checks before use.
     */
    private YHSipManager(Context context) {
        this.context = context;
        sipManager = SipManager.newInstance(context);
    }

    /**
     * Only the context from the first call is kept; later callers get the same instance whatever
     * context they pass.
     */
    public static YHSipManager getInstance(Context context) {
        if (instance == null) {
            synchronized (YHSipManager.class) {
                if (instance == null) {
                    instance = new YHSipManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Make an outgoing call.
     */
    public void initiateCall(String phoneNumber) {
        // Declared outside the try so the catch block can close a call that was created before a
        // later step failed.
        SipAudioCall sipAudioCall = null;
        try {
            SipAudioCall.Listener listener = new SipAudioCall.Listener() {
                // Much of the client's interaction with the SIP Stack will
                // happen via listeners.  Even making an outgoing call, don't
                // forget to set up a listener to set things up once the call is established.
                @Override
                public void onCallEstablished(SipAudioCall call) {
                    RLog.i("onCallEstablished---->");
                    // Once the call connects, audio starts with the speaker on and the mute state
                    // is toggled.
                    call.startAudio();
                    call.setSpeakerMode(true);
                    call.toggleMute();
                }

                @Override
                public void onReadyToCall(SipAudioCall call) {
                    RLog.i("onReadyToCall---->");
                }

                @Override
                public void onCallEnded(SipAudioCall call) {
                    RLog.i("onCallEnded----start");
                }

                @Override
                public void onRinging(SipAudioCall call, SipProfile caller) {
                    RLog.i("onRinging---->");
                }

            };
            // The callee is the number followed by @ and the profile's SIP domain; the last
            // argument is the call timeout in seconds.
            sipAudioCall = sipManager.makeAudioCall(profile.getUriString(), phoneNumber + "@" + profile.getSipDomain(), listener, 60);
            sipAudioCall.toggleMute();
        } catch (Exception e) {
            RLog.e("initiateCall failed: " + e.getMessage());
            if (profile != null) {
                try {
                    sipManager.close(profile.getUriString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (sipAudioCall != null) {
                sipAudioCall.close();
            }
        }
    }

    public void setSipProfile() {
        try {
            // Builds and opens the profile only when that account is not already registered, so
            // repeated calls do not open it again.
            if (sipManager != null && !sipManager.isRegistered("363@203.0.113.10")) {
                SipProfile.Builder builder = new SipProfile.Builder("363", "203.0.113.10");
                builder.setPassword("YOUR_SIP_PASSWORD");
                profile = builder.build();
                Intent intent = new Intent();
                intent.setAction("android.SipDemo.INCOMING_CALL");
                // Incoming calls arrive as a broadcast of this intent; FLAG_MUTABLE lets the SIP
                // service add the call details to it.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
                sipManager.open(profile, pendingIntent, null);
                // The listener only logs the registration states; registration success is not
                // recorded anywhere the call path checks.
                sipManager.setRegistrationListener(profile.getUriString(), new SipRegistrationListener() {
                    @Override
                    public void onRegistering(String s) {
                        RLog.e("onRegistering: localProfileUri" + s);
                    }

                    @Override
                    public void onRegistrationDone(String s, long l) {
                        RLog.e("onRegistrationDone: localProfileUri" + s);
                    }

                    @Override
                    public void onRegistrationFailed(String s, int i, String s1) {
                        RLog.e("onRegistrationDone: localProfileUri:" + s + "  errorCode:" + i + "  errorMessage:" + s1);
                    }
                });
            }
        } catch (Exception ce) {
            RLog.e(ce.getMessage());
        }
    }
}
