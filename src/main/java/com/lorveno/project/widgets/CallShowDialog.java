/*
 * Shows a floating caller card over other apps for one phone number during a call. A caller first
 * passes the number through initData, then calls show with a TelephonyManager call state. Ringing
 * or off-hook builds an overlay window and looks the caller up off the main thread; idle tears it
 * down through dismiss. The lookup tries the app's DBContacts store first and falls back to the
 * device address book via getLocalPhoneContacts, and the result fills the card on the main thread
 * before it is added to the WindowManager. All state lives in the one shared instance and dismiss
 * resets it, so initData must be repeated before each new show.
 */
package com.lorveno.project.widgets;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.util.RUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CallShowDialog {

    /**
     * Held as volatile so the double-checked locking in getInstance hands other threads a fully
     * built object.
     */
    private volatile static CallShowDialog instance;
    /**
     * Holds the pending contact lookup so dismiss can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set as the first step of showCallWindow and nulled by dismiss. show reads a non-null value
     * as "a card is already open or on its way", which blocks a second window when ringing and
     * off-hook events repeat.
     */
    private WindowManager windowManager;
    /**
     * The inflated card; it is attached to the window only once the lookup emits, so it can exist
     * without being shown.
     */
    private View rootView;
    /**
     * The number after KeyboardUtils.formatPhone, set by initData and cleared by dismiss.
     */
    private String phoneNumber;

    private CallShowDialog() {
    }

    /**
     * Builds the overlay parameters and the card, then starts the caller lookup. The window is
     * added only in onNext, so if the number is empty or the lookup fails, nothing appears, while
     * windowManager stays set until dismiss.
     */
    private void showCallWindow() {
        final Context context = CIOApplication.getInstance();
        RUIStatusBarHelper.getStatusbarHeight(context);
        windowManager = (WindowManager) CIOApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.dimAmount = 0F;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // layoutInDisplayCutoutMode exists from API 28, so it is set only there, and only when
        // isFeatures() returns false.
        if (!isFeatures() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = 1;
        }
        // From API 26 an overlay needs TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable, so key input keeps going to the window below; the show-when-locked flag
        // lets the card appear over the lock screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

        // Inflated with a null parent because the window manager, not a view hierarchy, supplies
        // the layout parameters.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_call_show, null);

        if (!StringUtils.isEmpty(phoneNumber)) {
            Observable.create((ObservableOnSubscribe<UserInfoBean>) emitter -> {
                final UserInfoBean bean = DBContacts.getInstance().queryUserInfoForPhone(context, phoneNumber);
                // When DBContacts has no match, a new bean is built from the address-book name and
                // the number and marked with type 4. The click handler checks that type to open
                // the add-contact screen instead of the detail screen.
                if (bean == null) {
                    UserInfoBean temp = new UserInfoBean();
                    // getLocalPhoneContacts may return null or an empty name here; onNext then
                    // shows a fixed placeholder name.
                    temp.setUserName(getLocalPhoneContacts(context, phoneNumber));
                    temp.getVcard().setName(temp.getUserName());
                    temp.setMobilePhone(phoneNumber);
                    temp.getVcard().addUserPhone(2, phoneNumber);
                    temp.setType(4);
                    emitter.onNext(temp);
                } else {
                    emitter.onNext(bean);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfoBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registering the subscription is what lets dismiss cancel a lookup still in
                    // flight.
                    disposables.add(d);
                }

                @Override
                public void onNext(UserInfoBean bean) {
                    setText((TextView) rootView.findViewById(R.id.call_show_name), !StringUtils.isEmpty(bean.getUserName()) ? bean.getUserName() : "陌生人");
                    String telephones = phoneNumber;
                    // With the hide-number preference on, the displayed number is masked by
                    // StringUtils.getHidePhoneNumber; the phoneNumber field itself keeps the
                    // unmasked value.
                    if (GlobalPreference.getInstance(CIOApplication.getInstance()).isHiddenNumber()) {
                        telephones = StringUtils.getHidePhoneNumber(telephones);
                    }
                    setText((TextView) rootView.findViewById(R.id.call_show_phone), telephones);
                    setText((TextView) rootView.findViewById(R.id.call_show_company), !StringUtils.isEmpty(bean.getCompanyName()) ? bean.getCompanyName() : "无公司信息");
                    // Tapping the card opens the contact and closes the card. Type 4 beans are
                    // switched to type 1 before the add intent is created, so the next screen
                    // receives them as type 1.
                    rootView.findViewById(R.id.call_show_main).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            if (bean.getType() == 4) {
                                bean.setType(1);
                                intent = YHMainActivity.createContactsAddIntent(context, bean);
                            } else {
                                intent = YHMainActivity.createContactsDetailIntent(context, bean);
                            }
                            context.startActivity(intent);
                            dismiss();
                        }
                    });
                    rootView.findViewById(R.id.call_show_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                    // Adding the view last means the card never appears with its text still
                    // unfilled.
                    windowManager.addView(rootView, layoutParams);
                }

                // Errors are ignored, so the card stays hidden until dismiss resets state.
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }


    /**
     * Lazily creates the one shared instance. The second null check inside the lock stops two
     * threads that both saw null from creating two objects.
     */
    public static CallShowDialog getInstance() {
        if (instance == null) {
            synchronized (CallShowDialog.class) {
                if (instance == null) {
                    instance = new CallShowDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when any listed Build field matches one of the strings, for example a
     * fingerprint starting with "generic" or containing "test-keys". Only the second and third
     * fingerprint checks ignore case.
     */
    public static boolean isFeatures() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * Can be called whether or not the card was ever added: removeView throws when the view is not
     * attached, and the catch absorbs that. The finally block resets all state either way, so the
     * next show starts fresh.
     */
    public void dismiss() {
        try {
            if (windowManager != null && rootView != null) {
                windowManager.removeView(rootView);
            }
        } catch (Exception e) {
            //ignore
        } finally {
            // Clearing disposes any lookup still running, so its onNext cannot add a view after
            // the fields are nulled.
            disposables.clear();
            windowManager = null;
            rootView = null;
            phoneNumber = null;
        }
    }


    /**
     * Finds a display name in the device contacts by matching the phone column against the raw
     * number and four spaced or dashed variants. Returns the first non-empty name; if no row has
     * one, it returns the last name read, or null when no row matches or any exception occurs,
     * such as a missing contacts permission.
     */
    public String getLocalPhoneContacts(Context mContext, String mPhoneNumber) {
        Cursor mCursor = null;
        try {
            String contactsName = null;
            String[] cursorPhone = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.DATA1};
            String standardPhone = "";
            String zerozeroPhone = "";
            String pluspPhone = "";
            String discomposePhone = "";
            StringBuffer buffer;
            // Numbers of 4 to 7 characters are split after the third character, and numbers of 8
            // to 11 after the third and seventh; other lengths leave the variant empty. Example:
            // "13812345678" gives "138 1234 5678", and "1234567" gives "123 4567".
            if (mPhoneNumber.length() >= 4 && mPhoneNumber.length() <= 7) {
                buffer = new StringBuffer(mPhoneNumber.subSequence(0, 3));
                buffer.append(" ");
                buffer.append(mPhoneNumber.subSequence(3, mPhoneNumber.length()));
                standardPhone = buffer.toString();
            } else if (mPhoneNumber.length() > 7 && mPhoneNumber.length() <= 11) {
                buffer = new StringBuffer(mPhoneNumber.subSequence(0, 3));
                buffer.append(" ");
                buffer.append(mPhoneNumber.substring(3, 7));
                buffer.append(" ");
                buffer.append(mPhoneNumber.substring(7));
                standardPhone = buffer.toString();
            }
            // Same split as above but with dashes, so "13812345678" gives "138-1234-5678".
            if (mPhoneNumber.length() >= 4 && mPhoneNumber.length() <= 7) {
                buffer = new StringBuffer(mPhoneNumber.subSequence(0, 3));
                buffer.append("-");
                buffer.append(mPhoneNumber.subSequence(3, mPhoneNumber.length()));
                pluspPhone = buffer.toString();
            } else if (mPhoneNumber.length() > 7 && mPhoneNumber.length() <= 11) {
                buffer = new StringBuffer(mPhoneNumber.subSequence(0, 3));
                buffer.append("-");
                buffer.append(mPhoneNumber.substring(3, 7));
                buffer.append("-");
                buffer.append(mPhoneNumber.substring(7));
                pluspPhone = buffer.toString();
            }
            // These two variants split after the fourth character instead. "13812345678" gives
            // "1381 234 5678" and "1381-234-5678", while a 4-character number such as "1234" gives
            // "1234 " with a trailing space.
            if (mPhoneNumber.length() >= 4 && mPhoneNumber.length() <= 7) {
                buffer = new StringBuffer(mPhoneNumber.subSequence(0, 4));
                buffer.append(" ");
                buffer.append(mPhoneNumber.subSequence(4, mPhoneNumber.length()));
                zerozeroPhone = buffer.toString();
            } else if (mPhoneNumber.length() > 7 && mPhoneNumber.length() <= 11) {
                buffer = new StringBuffer(mPhoneNumber.subSequence(0, 4));
                buffer.append(" ");
                buffer.append(mPhoneNumber.substring(4, 7));
                buffer.append(" ");
                buffer.append(mPhoneNumber.substring(7));
                zerozeroPhone = buffer.toString();
            }
            if (mPhoneNumber.length() >= 4 && mPhoneNumber.length() <= 7) {
                buffer = new StringBuffer(mPhoneNumber.subSequence(0, 4));
                buffer.append("-");
                buffer.append(mPhoneNumber.subSequence(4, mPhoneNumber.length()));
                discomposePhone = buffer.toString();
            } else if (mPhoneNumber.length() > 7 && mPhoneNumber.length() <= 11) {
                buffer = new StringBuffer(mPhoneNumber.subSequence(0, 4));
                buffer.append("-");
                buffer.append(mPhoneNumber.substring(4, 7));
                buffer.append("-");
                buffer.append(mPhoneNumber.substring(7));
                discomposePhone = buffer.toString();
            }

            // The five placeholders take the raw number plus the four variants, so a contact saved
            // in any of these spellings is found.
            mCursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursorPhone, ContactsContract.CommonDataKinds.Phone.DATA1 + " in(?,?,?,?,?)", new String[]{mPhoneNumber, standardPhone, pluspPhone, zerozeroPhone, discomposePhone}, null);

            if (mCursor != null) {
                // Rows are read until one has a non-empty name; if every name is empty,
                // contactsName keeps the last value read.
                while (mCursor.moveToNext()) {
                    contactsName = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    if (!TextUtils.isEmpty(contactsName)) {
                        break;
                    }
                }
            }
            return contactsName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
    }


    /**
     * Must be called before show, and again after each dismiss because dismiss clears the number.
     * Returns this so calls chain, e.g. initData(number).show(state).
     */
    public CallShowDialog initData(String mPhoneNumber) {
        phoneNumber = KeyboardUtils.formatPhone(mPhoneNumber);
        return this;
    }


    public void setText(TextView target, String text) {
        target.setText(text);
    }


    /**
     * Only the three TelephonyManager call states are handled; any other value does nothing.
     */
    public void show(int callStatus) {
        switch (callStatus) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // When off-hook follows ringing for the same call, the open card is reused,
                // because windowManager is already set.
                if (windowManager == null) {
                    showCallWindow();
                }
                break;
            // Idle means no call is active, so the card is removed and state reset.
            case TelephonyManager.CALL_STATE_IDLE:
                dismiss();
                break;
        }
    }


}
