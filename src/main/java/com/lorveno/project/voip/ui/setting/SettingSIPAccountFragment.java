/*
 * Edits one SIP account held by the account content provider. It loads the profile whose id comes
 * from the "ID" fragment argument and fills the form, then writes the edited values back when the
 * title-bar right button is tapped. onActivityCreated binds the views before initData, so
 * postStartSipService can write into them. The profile loaded there stays in sip and is the same
 * object setUpdata later changes and stores. Up to ten buddy number and name pairs pass to and
 * from the profile as comma-joined strings in android_group and android_name.
 */
package com.lorveno.project.voip.ui.setting;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.db.DBProvider;

import java.util.UUID;

public class SettingSIPAccountFragment extends BaseFragment {

    private EditText dispaly_name;

    private EditText account;

    private EditText password;

    private EditText servername;

    private EditText pickup;

    /**
     * Buddy number fields; field i shows entry i of the profile's android_group list.
     */
    private EditText buddy0;
    private EditText buddy1;
    private EditText buddy2;
    private EditText buddy3;
    private EditText buddy4;
    private EditText buddy5;
    private EditText buddy6;
    private EditText buddy7;
    private EditText buddy8;
    private EditText buddy9;

    /**
     * Buddy name fields, kept in parallel with the number fields by index.
     */
    private EditText name0;
    private EditText name1;
    private EditText name2;
    private EditText name3;
    private EditText name4;
    private EditText name5;
    private EditText name6;
    private EditText name7;
    private EditText name8;
    private EditText name9;

    /**
     * Loaded once in postStartSipService and reused by setUpdata, which changes it and then
     * inserts or updates its row.
     */
    private SipProfile sip;

    /**
     * Comma-separated buddy SIP URIs, rebuilt from empty on every save by addBuddy.
     */
    String buddys = "";

    /**
     * Comma-separated buddy names in the same order as buddys, so entry i of each describes one
     * buddy.
     */
    String names = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initData, because initData fills the EditText fields that initView looks
        // up.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        dispaly_name = (EditText) findViewById(R.id.setting_sip_display);
        account = (EditText) findViewById(R.id.setting_sip_account);
        password = (EditText) findViewById(R.id.setting_sip_paas);
        servername = (EditText) findViewById(R.id.setting_sip_server);
        pickup = (EditText) findViewById(R.id.setting_sip_pickup);

        buddy0 = (EditText) findViewById(R.id.setting_sip_buddy0);
        buddy1 = (EditText) findViewById(R.id.setting_sip_buddy1);
        buddy2 = (EditText) findViewById(R.id.setting_sip_buddy2);
        buddy3 = (EditText) findViewById(R.id.setting_sip_buddy3);
        buddy4 = (EditText) findViewById(R.id.setting_sip_buddy4);
        buddy5 = (EditText) findViewById(R.id.setting_sip_buddy5);
        buddy6 = (EditText) findViewById(R.id.setting_sip_buddy6);
        buddy7 = (EditText) findViewById(R.id.setting_sip_buddy7);
        buddy8 = (EditText) findViewById(R.id.setting_sip_buddy8);
        buddy9 = (EditText) findViewById(R.id.setting_sip_buddy9);

        name0 = (EditText) findViewById(R.id.setting_sip_buddy0_name);
        name1 = (EditText) findViewById(R.id.setting_sip_buddy1_name);
        name2 = (EditText) findViewById(R.id.setting_sip_buddy2_name);
        name3 = (EditText) findViewById(R.id.setting_sip_buddy3_name);
        name4 = (EditText) findViewById(R.id.setting_sip_buddy4_name);
        name5 = (EditText) findViewById(R.id.setting_sip_buddy5_name);
        name6 = (EditText) findViewById(R.id.setting_sip_buddy6_name);
        name7 = (EditText) findViewById(R.id.setting_sip_buddy7_name);
        name8 = (EditText) findViewById(R.id.setting_sip_buddy8_name);
        name9 = (EditText) findViewById(R.id.setting_sip_buddy9_name);
    }

    @Override
    protected void initData() {
        setLeftVisibility();
        setTitle("话机帐号设置");
        setRightText("保存");
        postStartSipService();
    }

    private void postStartSipService() {
        // The id defaults to 0 when the argument is absent; a null profile or an id of 0 leaves
        // every field empty.
        sip = SipProfile.getProfileFromDbId(getActivity(), getArguments().getLong("ID", 0L), DBProvider.ACCOUNT_FULL_PROJECTION);
        if (sip == null) {
            return;
        }
        if (sip.id == 0L) {
            return;
        }

        dispaly_name.setText(sip.display_name);
        account.setText(sip.username);
        password.setText(sip.data);
        pickup.setText(sip.pickup);
        String reg = sip.reg_uri;
        if (reg != null && !reg.equals("") && reg.split(":").length == 2) {
            servername.setText(reg.split(":")[1]);
        }


        if (!TextUtils.isEmpty(sip.android_group)) {
            String buds[] = sip.android_group.split(",");
            // Names are split on their own, so there may be fewer names than numbers; each case
            // checks nms.length before reading a name.
            String nms[] = sip.android_name.split(",");

            for (int i = 0; i < buds.length; i++) {
                // Extract the number between "sip:" and "@server"
                int at = buds[i].indexOf("@");
                String bud = buds[i].substring(buds[i].indexOf(":") + 1, at < 0 ? buds[i].length() : at);
                // Only the first ten entries have a matching case; any later entries are not
                // shown.
                switch (i) {
                    case 0:
                        if (nms.length >= i + 1) {
                            name0.setText(nms[i]);
                        }
                        buddy0.setText(bud);
                        break;
                    case 1:
                        if (nms.length >= i + 1) {
                            name1.setText(nms[i]);
                        }
                        buddy1.setText(bud);
                        break;
                    case 2:
                        if (nms.length >= i + 1) {
                            name2.setText(nms[i]);
                        }
                        buddy2.setText(bud);
                        break;
                    case 3:
                        if (nms.length >= i + 1) {
                            name3.setText(nms[i]);
                        }
                        buddy3.setText(bud);
                        break;
                    case 4:
                        if (nms.length >= i + 1) {
                            name4.setText(nms[i]);
                        }
                        buddy4.setText(bud);
                        break;
                    case 5:
                        if (nms.length >= i + 1) {
                            name5.setText(nms[i]);
                        }
                        buddy5.setText(bud);
                        break;
                    case 6:
                        if (nms.length >= i + 1) {
                            name6.setText(nms[i]);
                        }
                        buddy6.setText(bud);
                        break;
                    case 7:
                        if (nms.length >= i + 1) {
                            name7.setText(nms[i]);
                        }
                        buddy7.setText(bud);
                        break;
                    case 8:
                        if (nms.length >= i + 1) {
                            name8.setText(nms[i]);
                        }
                        buddy8.setText(bud);
                        break;
                    case 9:
                        if (nms.length >= i + 1) {
                            name9.setText(nms[i]);
                        }
                        buddy9.setText(bud);
                        break;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the right title button saves; the base class handler still runs afterwards for
        // every click.
        switch (v.getId()) {
            case R.id.title_right_layout:
                setUpdata();
                break;
        }
        super.onClick(v);
    }

    private void setUpdata() {
        // Display name, account, server and password are required after trimming; pickup and the
        // buddy fields may be blank.
        if (dispaly_name.getText().toString().trim().equals("") || account.getText().toString().trim().equals("") || servername.getText().toString().trim().equals("") || password.getText().toString().trim().equals("")) {
            UtilTool.showToast(getActivity(), "请确认信息填写正确!");
            return;
        }


        sip.display_name = dispaly_name.getText().toString().trim();
        sip.username = account.getText().toString().trim();
        String server = servername.getText().toString().trim();
        sip.acc_id = "<sip:" + sip.username + "@" + server + ">";
        String regUri = "sip:" + server;
        sip.data = password.getText().toString().trim();
        sip.pickup = pickup.getText().toString().trim();
        sip.reg_uri = regUri;
        sip.proxies = new String[]{regUri};
        // These settings get the same fixed values on every save, whatever the form holds.
        sip.realm = "*";
        sip.scheme = "Digest";
        sip.datatype = 0;
        sip.transport = 1;
        sip.reg_timeout = 32;
        sip.wizard = "BASIC";
        sip.mwi_enabled = true;

        // Reset before collecting, so a second save does not add to the list built by an earlier
        // one.
        buddys = "";
        names = "";
        addBuddy(buddy0.getText().toString().trim(), name0.getText().toString().trim(), server);
        addBuddy(buddy1.getText().toString().trim(), name1.getText().toString().trim(), server);
        addBuddy(buddy2.getText().toString().trim(), name2.getText().toString().trim(), server);
        addBuddy(buddy3.getText().toString().trim(), name3.getText().toString().trim(), server);
        addBuddy(buddy4.getText().toString().trim(), name4.getText().toString().trim(), server);
        addBuddy(buddy5.getText().toString().trim(), name5.getText().toString().trim(), server);
        addBuddy(buddy6.getText().toString().trim(), name6.getText().toString().trim(), server);
        addBuddy(buddy7.getText().toString().trim(), name7.getText().toString().trim(), server);
        addBuddy(buddy8.getText().toString().trim(), name8.getText().toString().trim(), server);
        addBuddy(buddy9.getText().toString().trim(), name9.getText().toString().trim(), server);
        sip.android_group = buddys;
        sip.android_name = names;

        boolean needsRestart = false;

        // An id of -1 inserts a new row; any other id updates the existing row at that id.
        if (sip.id == -1L) {
            boolean useRfc5626 = sip.use_rfc5626;
            // An instance id is made only when RFC 5626 is on and none is stored yet, in the form
            // "<urn:uuid:" plus a random UUID plus ">".
            if (useRfc5626
                    && TextUtils.isEmpty(sip.rfc5626_instance_id)) {
                String autoGenInstId = UUID.randomUUID().toString();
                sip.rfc5626_instance_id = "<urn:uuid:" + autoGenInstId + ">";
            }

            Uri uri = getActivity().getContentResolver().insert(SipProfile.ACCOUNT_URI, sip.getDbContentValues());
            // When the insert returns no URI, the method returns and the fragment stays open.
            if (uri == null) {
                return;
            }
            // Keeps the new row id on the profile, so a later save from this screen takes the
            // update branch.
            long id = ContentUris.parseId(uri);
            sip.id = id;
        } else {
            getActivity().getContentResolver().update(
                    ContentUris.withAppendedId(SipProfile.ACCOUNT_ID_URI_BASE, sip.id),
                    sip.getDbContentValues(), null, null);
        }

        if (needsRestart) {
            Intent roleChangedIntent = new Intent(
                    "com.lorveno.project.voip.service.ACTION_SIP_REQUEST_RESTART");
            getActivity().sendBroadcast(roleChangedIntent);
        }
        // Leaves the screen after the insert or update call, unless the insert returned no URI.
        backFragment();
    }

    /**
     * Blank numbers are skipped, so gaps close up: if buddy2 is empty, buddy3's number is stored
     * as entry 2 and shows in buddy2 on the next load. Each number becomes "sip:number@server",
     * for example 1002 with server s gives "sip:1002@s".
     */
    private void addBuddy(String number, String name, String server) {
        if (!TextUtils.isEmpty(number)) {
            String uri = "sip:" + number + "@" + server;
            // Replaces ASCII commas with full-width commas so a name cannot split into two entries
            // and shift the names list against buddys; "A,B" is stored as "A，B".
            name = name.replace(",", "，");
            // Checks buddys rather than names, so the first stored pair has no leading comma even
            // when its name is empty and the two lists stay aligned. An empty name still adds an
            // empty entry, as in "A,,C".
            if (!TextUtils.isEmpty(buddys)) {
                buddys = buddys + "," + uri;
                names = names + "," + name;
            } else {
                buddys = uri;
                names = name;
            }
        }
    }

    /**
     * Layout that initView searches for every setting_sip view id.
     */
    @Override
    protected int setInflateView() {
        return R.layout.activity_setting_sip;
    }
}
