/*
 * A vertical LinearLayout that inflates ten fixed buddy slots and shows a SIP account's buddies in
 * them. Each slot is a RelativeLayout background with a TextView label. setAccount rebuilds the
 * shared buddies list from the account's comma-separated android_group and android_name strings,
 * calls updateBuddy on the SIP service with the account id, and labels the slots through
 * setbuddyStatesView. updateBuddyState later finds a buddy by exact URL, stores its new state, and
 * restyles the slot at the same position, with blinking while ringing. Slot N always shows list
 * element N, while clicks pass a one-based index to setStateOnClick.
 */
package com.lorveno.project.voip.widgets;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.Buddy;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.utils.SIPUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountBuddyState extends LinearLayout implements View.OnClickListener {
    /**
     * Inflated in the constructor and added as this view's only child, so the ten slot views below
     * live inside it.
     */
    private View rootView;

    /**
     * The pairs stateLayoutN and stateTextN form slot N: the clickable background and its label.
     * Slot N displays element N of buddies.
     */
    private RelativeLayout stateLayout0;
    private TextView stateText0;
    private RelativeLayout stateLayout1;
    private TextView stateText1;
    private RelativeLayout stateLayout2;
    private TextView stateText2;
    private RelativeLayout stateLayout3;
    private TextView stateText3;
    private RelativeLayout stateLayout4;
    private TextView stateText4;
    private RelativeLayout stateLayout5;
    private TextView stateText5;
    private RelativeLayout stateLayout6;
    private TextView stateText6;
    private RelativeLayout stateLayout7;
    private TextView stateText7;
    private RelativeLayout stateLayout8;
    private TextView stateText8;
    private RelativeLayout stateLayout9;
    private TextView stateText9;

    /**
     * Last non-null account given to setAccount. A null argument clears the slots but leaves this
     * field unchanged.
     */
    private SipProfile account = null;

    /**
     * Stays null until setAccount reaches a non-empty android_group. After that the same list is
     * cleared and refilled rather than replaced. Its order follows the group string and fixes
     * which slot each buddy gets.
     */
    private List<Buddy> buddies;


    public AccountBuddyState(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);
        setFocusable(true);

        setOrientation(LinearLayout.VERTICAL);
        // setPadding takes raw pixels, so the 6 is not scaled by screen density.
        setPadding(6, 0, 6, 0);
        setGravity(Gravity.CENTER);

        // Inflated with no parent, so the layout is attached only by addView at the end of the
        // constructor.
        rootView = LayoutInflater.from(context).inflate(R.layout.sip_activity_sip_account_buddy, null);
        stateLayout0 = (RelativeLayout) rootView.findViewById(R.id.buddy_State_layout0);
        stateLayout1 = (RelativeLayout) rootView.findViewById(R.id.buddy_State_layout1);
        stateLayout2 = (RelativeLayout) rootView.findViewById(R.id.buddy_State_layout2);
        stateLayout3 = (RelativeLayout) rootView.findViewById(R.id.buddy_State_layout3);
        stateLayout4 = (RelativeLayout) rootView.findViewById(R.id.buddy_State_layout4);
        stateLayout5 = (RelativeLayout) rootView.findViewById(R.id.buddy_State_layout5);
        stateLayout6 = (RelativeLayout) rootView.findViewById(R.id.buddy_State_layout6);
        stateLayout7 = (RelativeLayout) rootView.findViewById(R.id.buddy_State_layout7);
        stateLayout8 = (RelativeLayout) rootView.findViewById(R.id.buddy_State_layout8);
        stateLayout9 = (RelativeLayout) rootView.findViewById(R.id.buddy_State_layout9);

        stateText0 = (TextView) rootView.findViewById(R.id.buddy_State_text0);
        stateText1 = (TextView) rootView.findViewById(R.id.buddy_State_text1);
        stateText2 = (TextView) rootView.findViewById(R.id.buddy_State_text2);
        stateText3 = (TextView) rootView.findViewById(R.id.buddy_State_text3);
        stateText4 = (TextView) rootView.findViewById(R.id.buddy_State_text4);
        stateText5 = (TextView) rootView.findViewById(R.id.buddy_State_text5);
        stateText6 = (TextView) rootView.findViewById(R.id.buddy_State_text6);
        stateText7 = (TextView) rootView.findViewById(R.id.buddy_State_text7);
        stateText8 = (TextView) rootView.findViewById(R.id.buddy_State_text8);
        stateText9 = (TextView) rootView.findViewById(R.id.buddy_State_text9);

        // All ten slots share this one listener, and onClick tells them apart by view id.
        stateLayout0.setOnClickListener(this);
        stateLayout1.setOnClickListener(this);
        stateLayout2.setOnClickListener(this);
        stateLayout3.setOnClickListener(this);
        stateLayout4.setOnClickListener(this);
        stateLayout5.setOnClickListener(this);
        stateLayout6.setOnClickListener(this);
        stateLayout7.setOnClickListener(this);
        stateLayout8.setOnClickListener(this);
        stateLayout9.setOnClickListener(this);

        addView(rootView);
    }

    /**
     * Blanks every label, sets every background to not online and stops any blink on all ten
     * slots. The buddies list is left untouched. It runs before slots are relabelled and whenever
     * the list is emptied.
     */
    private void resetStates() {
        stateText0.setText("");
        stateText1.setText("");
        stateText2.setText("");
        stateText3.setText("");
        stateText4.setText("");
        stateText5.setText("");
        stateText6.setText("");
        stateText7.setText("");
        stateText8.setText("");
        stateText9.setText("");

        stateLayout0.setBackgroundResource(R.drawable.sip_buddystate_not_online);
        stateLayout1.setBackgroundResource(R.drawable.sip_buddystate_not_online);
        stateLayout2.setBackgroundResource(R.drawable.sip_buddystate_not_online);
        stateLayout3.setBackgroundResource(R.drawable.sip_buddystate_not_online);
        stateLayout4.setBackgroundResource(R.drawable.sip_buddystate_not_online);
        stateLayout5.setBackgroundResource(R.drawable.sip_buddystate_not_online);
        stateLayout6.setBackgroundResource(R.drawable.sip_buddystate_not_online);
        stateLayout7.setBackgroundResource(R.drawable.sip_buddystate_not_online);
        stateLayout8.setBackgroundResource(R.drawable.sip_buddystate_not_online);
        stateLayout9.setBackgroundResource(R.drawable.sip_buddystate_not_online);

        stopBlink(stateLayout0);
        stopBlink(stateLayout1);
        stopBlink(stateLayout2);
        stopBlink(stateLayout3);
        stopBlink(stateLayout4);
        stopBlink(stateLayout5);
        stopBlink(stateLayout6);
        stopBlink(stateLayout7);
        stopBlink(stateLayout8);
        stopBlink(stateLayout9);


    }


    /**
     * Fades the view from opaque to transparent in 300 ms and then back, repeating without end, so
     * one full cycle takes 600 ms. Only clearAnimation through stopBlink ends it.
     */
    private void startBlink(View mView) {
        if (mView == null)
            return;

        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        mView.startAnimation(anim);

    }

    private void stopBlink(View mView) {
        if (mView == null)
            return;
        mView.clearAnimation();
    }

    /**
     * Text between the first ':' and the first '@', or to the end when there is no '@'.
     */
    private String userPart(String url) {
        int at = url.indexOf("@");
        // The start is one past the first ':' wherever the '@' lies. For example, "sip:a:b@h" has
        // its first ':' at 3 and '@' at 7, so substring(4, 7) gives "a:b".
        return url.substring(url.indexOf(":") + 1, at < 0 ? url.length() : at);
    }

    /**
     * Takes the one-based index from onClick, so slot 0 arrives as 1 and reads buddies element 0.
     * It returns without doing anything when the list is too short, or when the element, its URL
     * or its state is null or empty.
     */
    private void setStateOnClick(int index) {

        // With 3 buddies, a click on slot 3 gives index 4 and 3 < 4 returns. A click on slot 2
        // gives index 3, which passes and reads element 2.
        if (buddies == null || buddies.size() < index)
            return;

        if (buddies == null || buddies.get(index - 1) == null)
            return;

        // The URL is checked before userPart, so an empty URL never reaches the substring logic.
        if (TextUtils.isEmpty(buddies.get(index - 1).getUrl()))
            return;

        String userNumber = userPart(buddies.get(index - 1).getUrl());
        String state = buddies.get(index - 1).getState();
        // The state is whatever updateBuddyState last stored for this buddy.
        if (TextUtils.isEmpty(state))
            return;

        if (state.equals("Ringing")) {

        }
    }

    /**
     * Resets all slots first, so slots past the end of the list come out blank and not online. It
     * then labels slot i from buddy i. Backgrounds are not set here and keep the not-online look
     * until updateBuddyState restyles them.
     */
    private void setbuddyStatesView(long acc_id) {
        resetStates();
        // Only indexes 0 to 9 have a case, so an eleventh buddy or any later one is kept in the
        // list but never shown.
        for (int index = 0; index < buddies.size(); index++) {
            switch (index) {
                case 0:
                    // TextUtils.isEmpty is true for null as well as "", so a missing name also
                    // falls back to the URL's user part.
                    if (!TextUtils.isEmpty(buddies.get(index).getName())) {
                        stateText0.setText(buddies.get(index).getName());
                    } else {
                        // The label falls back to the text between the first ':' and the first
                        // '@'. For example, "sip:1001@pbx" gives "1001". With no ':' the text
                        // starts at index 0, and with no '@' it runs to the end.
                        stateText0.setText(userPart(buddies.get(index).getUrl()));
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(buddies.get(index).getName())) {
                        stateText1.setText(buddies.get(index).getName());
                    } else {
                        stateText1.setText(userPart(buddies.get(index).getUrl()));
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(buddies.get(index).getName())) {
                        stateText2.setText(buddies.get(index).getName());
                    } else {
                        stateText2.setText(userPart(buddies.get(index).getUrl()));
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(buddies.get(index).getName())) {
                        stateText3.setText(buddies.get(index).getName());
                    } else {
                        stateText3.setText(userPart(buddies.get(index).getUrl()));
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(buddies.get(index).getName())) {
                        stateText4.setText(buddies.get(index).getName());
                    } else {
                        stateText4.setText(userPart(buddies.get(index).getUrl()));
                    }
                    break;
                case 5:
                    if (!TextUtils.isEmpty(buddies.get(index).getName())) {
                        stateText5.setText(buddies.get(index).getName());
                    } else {
                        stateText5.setText(userPart(buddies.get(index).getUrl()));
                    }
                    break;
                case 6:
                    if (!TextUtils.isEmpty(buddies.get(index).getName())) {
                        stateText6.setText(buddies.get(index).getName());
                    } else {
                        stateText6.setText(userPart(buddies.get(index).getUrl()));
                    }
                    break;
                case 7:
                    if (!TextUtils.isEmpty(buddies.get(index).getName())) {
                        stateText7.setText(buddies.get(index).getName());
                    } else {
                        stateText7.setText(userPart(buddies.get(index).getUrl()));
                    }
                    break;
                case 8:
                    if (!TextUtils.isEmpty(buddies.get(index).getName())) {
                        stateText8.setText(buddies.get(index).getName());
                    } else {
                        stateText8.setText(userPart(buddies.get(index).getUrl()));
                    }
                    break;
                case 9:
                    if (!TextUtils.isEmpty(buddies.get(index).getName())) {
                        stateText9.setText(buddies.get(index).getName());
                    } else {
                        stateText9.setText(userPart(buddies.get(index).getUrl()));
                    }
                    break;
            }
        }

    }


    /**
     * Shows the buddy state on its button.
     *
     * @param btnBuddyState button to display the buddy state
     * @param state         the new state
     */
    void applyStateStyle(RelativeLayout btnBuddyState, String state) {
        // A null slot is ignored without changing anything.
        if (btnBuddyState == null)
            return;

        // An empty or null state leaves the current background and any running blink as they are.
        if (TextUtils.isEmpty(state))
            return;


        // Only these four exact, case-sensitive strings change the look. Any other value leaves
        // the previous background and blink in place.
        if (state.equals("Not online")) {
            btnBuddyState.setBackgroundResource(R.drawable.sip_buddystate_not_online);
            stopBlink(btnBuddyState);
        } else if (state.equals("Ready")) {
            btnBuddyState.setBackgroundResource(R.drawable.buddystate_ready);
            stopBlink(btnBuddyState);
        } else if (state.equals("Ringing")) {
            btnBuddyState.setBackgroundResource(R.drawable.sip_buddystate_ringing);
            startBlink(btnBuddyState);
        } else if (state.equals("On the phone")) {
            btnBuddyState.setBackgroundResource(R.drawable.sip_buddystate_on_the_phone);
            stopBlink(btnBuddyState);
        }
    }

    /**
     * Finds the first buddy whose URL equals url exactly, stores the state on that buddy, then
     * styles the slot at the same position. For example, with buddies "sip:1001@pbx,sip:1002@pbx",
     * passing "sip:1002@pbx" and "Ringing" gives index 1, so stateLayout1 gets the ringing
     * background and blinks. It returns early when the list is null or url is empty.
     */
    void updateBuddyState(String url, String state) {
        if (buddies == null)
            return;

        if (TextUtils.isEmpty(url))
            return;

        // Stays -1 when no URL matches, and -1 matches no case below, so nothing is restyled.
        int index = -1;
        for (int i = 0; i < buddies.size(); i++) {
            if (buddies.get(i).getUrl().equals(url)) {
                index = i;
                buddies.get(i).setState(state);
                // Only the first match is updated. A later duplicate URL keeps its old state and
                // its slot keeps its old look.
                break;
            }
        }

        // The state is stored even for index 10 or higher, but those positions have no slot, so
        // nothing visible changes.
        switch (index) {
            case 0:
                applyStateStyle(stateLayout0, state);
                break;
            case 1:
                applyStateStyle(stateLayout1, state);
                break;
            case 2:
                applyStateStyle(stateLayout2, state);
                break;
            case 3:
                applyStateStyle(stateLayout3, state);
                break;
            case 4:
                applyStateStyle(stateLayout4, state);
                break;
            case 5:
                applyStateStyle(stateLayout5, state);
                break;
            case 6:
                applyStateStyle(stateLayout6, state);
                break;
            case 7:
                applyStateStyle(stateLayout7, state);
                break;
            case 8:
                applyStateStyle(stateLayout8, state);
                break;
            case 9:
                applyStateStyle(stateLayout9, state);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every case assigns its own value and the default returns, so this starting value is
        // always replaced before use.
        int index = 1;
        switch (id) {
            // Slot N maps to index N + 1 because setStateOnClick counts from one.
            case R.id.buddy_State_layout0:
                index = 1;
                break;
            case R.id.buddy_State_layout1:
                index = 2;
                break;
            case R.id.buddy_State_layout2:
                index = 3;
                break;
            case R.id.buddy_State_layout3:
                index = 4;
                break;
            case R.id.buddy_State_layout4:
                index = 5;
                break;
            case R.id.buddy_State_layout5:
                index = 6;
                break;
            case R.id.buddy_State_layout6:
                index = 7;
                break;
            case R.id.buddy_State_layout7:
                index = 8;
                break;
            case R.id.buddy_State_layout8:
                index = 9;
                break;
            case R.id.buddy_State_layout9:
                index = 10;
                break;
            // Ids from other views end the click here without calling setStateOnClick.
            default:
                return;
        }
        setStateOnClick(index);
    }

    /**
     * Rebuilds the buddy list and the slot display for a new account. A null account empties the
     * list and blanks the slots. Otherwise the steps run in order: the SIP service call, storing
     * the account, then parsing the group. Each non-null path ends by resetting all slots, either
     * directly or through setbuddyStatesView.
     */
    public void setAccount(SipProfile account) {
        if (account == null) {
            if (buddies != null)
                buddies.clear();
            resetStates();
            return;
        }

        try {
            // The service call happens before the group check, so it is made even when the account
            // has no buddies to show. When getSIPService returns null the call is skipped.
            if (SIPUtils.getInstance().getSIPService() != null)
                SIPUtils.getInstance().getSIPService().updateBuddy(account.id);
        } catch (RemoteException e) {
            // A RemoteException is only printed, and the slots are still rebuilt from the
            // account's local fields.
            e.printStackTrace();
        }

        this.account = account;
        // For an inactive account every slot background is set to not online. Labels and any
        // blinking are not changed here.
        if (!this.account.active) {
            stateLayout0.setBackgroundResource(R.drawable.sip_buddystate_not_online);
            stateLayout1.setBackgroundResource(R.drawable.sip_buddystate_not_online);
            stateLayout2.setBackgroundResource(R.drawable.sip_buddystate_not_online);
            stateLayout3.setBackgroundResource(R.drawable.sip_buddystate_not_online);
            stateLayout4.setBackgroundResource(R.drawable.sip_buddystate_not_online);
            stateLayout5.setBackgroundResource(R.drawable.sip_buddystate_not_online);
            stateLayout6.setBackgroundResource(R.drawable.sip_buddystate_not_online);
            stateLayout7.setBackgroundResource(R.drawable.sip_buddystate_not_online);
            stateLayout8.setBackgroundResource(R.drawable.sip_buddystate_not_online);
            stateLayout9.setBackgroundResource(R.drawable.sip_buddystate_not_online);
        }
        // With no group string there is nothing to show, so the list and all slots are cleared.
        if (TextUtils.isEmpty(this.account.android_group)) {
            if (buddies != null)
                buddies.clear();
            resetStates();
            return;
        }
        // The existing list is reused, so earlier states stored by updateBuddyState are lost here.
        if (buddies == null) {
            buddies = new ArrayList<Buddy>();
        } else {
            buddies.clear();
        }

        // Names pair with URLs by position. String.split drops trailing empty parts but keeps
        // leading ones. For example, the group "a,b,c" with the names "x" gives (a, x), (b, "")
        // and (c, ""). A group ",a" gives a first buddy with an empty URL, whose label is empty
        // and whose clicks are ignored.
        String[] android_group = account.android_group.split(",");
        String[] android_name = account.android_name.split(",");
        for (int i = 0; i < android_group.length; i++) {
            // Same as i < android_name.length, which lets surplus names be ignored and missing
            // names become "".
            if (android_name.length >= (i + 1)) {
                buddies.add(new Buddy(android_group[i], android_name[i]));
            } else {
                buddies.add(new Buddy(android_group[i], ""));
            }
        }

        // A group such as "," splits to no entries. The list then stays empty and the slots are
        // blanked.
        if (buddies == null || buddies.size() <= 0) {
            resetStates();
            return;
        }

        // The slots are labelled here, and their colors come only from later updateBuddyState
        // calls.
        setbuddyStatesView(this.account.id);
    }
}
