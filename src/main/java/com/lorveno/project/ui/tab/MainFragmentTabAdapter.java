/*
 * Switches which child fragment is visible in the main fragment's container as the checked button
 * of the tab radio group changes. The constructor adds the record fragment (key 0) and the message
 * fragment (key 2) in one transaction and shows key 2. Keys 1 and 3 are created the first time
 * their tab is checked. showFragment then hides every fragment in the map except the chosen one.
 * Repeated taps on the third button toggle the message fragment's dial layout and swap that
 * button's top icon to match the skin stored in shared preferences. The main fragment, that button
 * and the hide flag are static, so each new adapter overwrites them for all instances.
 */
package com.lorveno.project.ui.tab;

import a_vcard.android.text.TextUtils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorveno.project.R;
import com.lorveno.project.ui.center.CenterFragment;
import com.lorveno.project.ui.contacts.ContactsFragment;
import com.lorveno.project.ui.dial.MsgFragment;
import com.lorveno.project.ui.message.RecordFragment;
import com.lorveno.project.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 用于主界面MainFragment中的子Fragment内容切换
 */
public class MainFragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    /**
     * When true, the next counted tap on the dial button opens the dial layout and sets the "down"
     * icon; when false, it sets the "up" icon. The constructor resets it to true.
     */
    private static boolean isHide = true;//记录中的快捷键隐藏命令布局
    private static RadioButton radioButton;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;
    private Map<Integer, Fragment> mFragmentMap;
    private RadioGroup rgs;
    private int fragmentContentId;//Fragment容器的ID
    private FragmentTransaction ft;
    public static final String RECORD_FRAGMENT = "recordFragment";
    /**
     * Counts taps on the third button since the checked tab last changed. onCheckedChanged resets
     * it to 0, and toggling only happens once the count reaches 2, so a first tap does nothing and
     * every later tap toggles.
     */
    private int isFirst = 0;//防止第二个tab在首次显示时响应事件


    private static MainFragment mainFragment;

    public MainFragmentTabAdapter(MainFragment mainFragment1, int fragmentContentId, RadioGroup tabs) {
        this.rgs = tabs;
        mainFragment = mainFragment1;
        isHide = true;
        this.fragmentContentId = fragmentContentId;
        mFragmentMap = new HashMap<>();

        RecordFragment recordFragment = new RecordFragment();
        MsgFragment msgFragment = new MsgFragment();

        mFragmentMap.put(0, recordFragment);
        mFragmentMap.put(2, msgFragment);
        // One transaction adds both fragments to the same container. The record fragment gets the
        // RECORD_FRAGMENT tag so it can be found by tag later.
        ft = mainFragment1.getChildFragmentManager().beginTransaction();
        ft.add(fragmentContentId, recordFragment, RECORD_FRAGMENT)
                .add(fragmentContentId, msgFragment);
        ft.commit();

        // Runs as a second transaction after the add, hiding key 0 so only the message fragment
        // shows at start.
        showFragment(2);
        rgs.setOnCheckedChangeListener(this);

        // Assumes the group's child at index 2 is a RadioButton; the cast fails otherwise.
        radioButton = (RadioButton) tabs.getChildAt(2);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst += 1;
                final String chosenSkin = SharedPreferenceUtil.getInstance().getString("Skin");
                    if (isFirst >= 2) {
                        // Both branches call toggleDialLayout; they differ only in which icon set
                        // they apply. A skin value matching none of the names leaves the icon
                        // unchanged but still toggles and flips the flag.
                        if (isHide) {
                            ((MsgFragment) mFragmentMap.get(2)).toggleDialLayout();

                            if(chosenSkin.equals("default") || TextUtils.isEmpty(chosenSkin)) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, mainFragment.getActivity().getResources().getDrawable(R.drawable.tabhost_dial_default_down), null, null);
                            } else if(chosenSkin.equals("red")) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, mainFragment.getActivity().getResources().getDrawable(R.drawable.tabhost_dial_red_down), null, null);
                            } else if(chosenSkin.equals("city")) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, mainFragment.getActivity().getResources().getDrawable(R.drawable.tabhost_dial_city_down), null, null);
                            } else if(chosenSkin.equals("grassland")) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, mainFragment.getActivity().getResources().getDrawable(R.drawable.tabhost_dial_grassland_down), null, null);
                            } else if(chosenSkin.equals("green")) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, mainFragment.getActivity().getResources().getDrawable(R.drawable.tabhost_dial_green_down), null, null);
                            }
                        } else {
                            ((MsgFragment) mFragmentMap.get(2)).toggleDialLayout();

                            if(chosenSkin.equals("default") || TextUtils.isEmpty(chosenSkin)) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, mainFragment.getActivity().getResources().getDrawable(R.drawable.tabhost_dial_default_up), null, null);
                            } else if(chosenSkin.equals("red")) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, mainFragment.getActivity().getResources().getDrawable(R.drawable.tabhost_dial_red_up), null, null);
                            } else if(chosenSkin.equals("city")) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, mainFragment.getActivity().getResources().getDrawable(R.drawable.tabhost_dial_city_up), null, null);
                            } else if(chosenSkin.equals("grassland")) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, mainFragment.getActivity().getResources().getDrawable(R.drawable.tabhost_dial_grassland_up), null, null);
                            } else if(chosenSkin.equals("green")) {
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, mainFragment.getActivity().getResources().getDrawable(R.drawable.tabhost_dial_green_up), null, null);
                            }
                        }

                        // Flipping after every counted tap makes taps alternate between the down
                        // and up icons, in step with the dial layout toggles.
                        isHide = !isHide;
                    }
                }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Resetting the count here means a tab switch never toggles the dial layout by itself.
        isFirst = 0;
        // Maps the checked id back to its child index. That index is both the fragment map key and
        // the value passed to the extra listener.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                switch (i) {
                    case 0: {
                        // Key 0 is put by the constructor, so this branch only creates a new
                        // record fragment if that entry is missing. A new one is added under the
                        // same tag.
                        if (mFragmentMap.get(0) == null) {
                            RecordFragment recordFragment = new RecordFragment();
                            mFragmentMap.put(0, recordFragment);
                            mainFragment.getChildFragmentManager().beginTransaction()
                                    .add(fragmentContentId, recordFragment, RECORD_FRAGMENT)
                                    .commit();
                        }
                        showFragment(0);
                        break;
                    }
                    case 1: {
                        if (mFragmentMap.get(1) == null) {
                            ContactsFragment contactsActivity = new ContactsFragment();
                            mFragmentMap.put(1, contactsActivity);
                            mainFragment.getChildFragmentManager().beginTransaction()
                                    .add(fragmentContentId, contactsActivity)
                                    .commit();
                        }
                        showFragment(1);
                        break;
                    }
                    // Key 2 is created in the constructor and never removed, so this tab only
                    // needs to be shown.
                    case 2: {
                        showFragment(2);
                        break;
                    }
                    case 3: {
                        if (mFragmentMap.get(3) == null) {
                            CenterFragment centerFragment = new CenterFragment();
                            mFragmentMap.put(3, centerFragment);
                            mainFragment.getChildFragmentManager().beginTransaction()
                                    .add(fragmentContentId, centerFragment)
                                    .commit();
                        }
                        showFragment(3);
                        break;
                    }
                    default:
                        break;
                }
                // Called for every matching child, including indexes that fall to the default case
                // and show nothing.
                if (null != onRgsExtraCheckedChangedListener) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, i);
                }
            }
        }
    }

    /**
     * Builds one transaction that hides every stored fragment except the target, then shows the
     * target. For example, once keys 1 and 3 exist, showFragment(3) hides keys 0, 1 and 2. The
     * target key must already be in the map.
     */
    private void showFragment(int showPosition) {
        FragmentTransaction tran = mainFragment.getChildFragmentManager().beginTransaction();
        Set<Integer> keySet = mFragmentMap.keySet();
        for (Integer key : keySet) {
            if (key != showPosition) {
                tran.hide(mFragmentMap.get(key));
            }
        }
        tran.show(mFragmentMap.get(showPosition)).commit();
    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(
            OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * A class with an empty method rather than an interface, so a subclass overrides only the
     * callback it needs.
     */
    static class OnRgsExtraCheckedChangedListener {
        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
        }
    }

}
