/*
 * Backs the voice conversation list, where each VoiceMessage becomes one row: a right-hand bubble
 * for sender 1, otherwise a left-hand reply whose lower area is rebuilt on every bind from the
 * message's content type. New rows enter through addMessage, which hands the item to a main-looper
 * Handler that appends it to items and notifies the insertion. Taps leave the adapter three ways:
 * contact rows and prompt phrases go to the ItemActionListener, keyword links open in a browser,
 * and a tapped right bubble opens InputDialog, whose trimmed, non-empty text reaches the
 * presenter's onQuickAction.
 */
package com.lorveno.project.ui.voice.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.VoiceKeyword;
import com.lorveno.project.utils.BrowserUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceMainAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected List<VoiceMessage> items;
    private LayoutInflater inflater;
    private ItemActionListener listener;
    /**
     * Must be non-null whenever a dialog can be submitted, since submitInput calls onQuickAction
     * on it directly.
     */
    private VoiceMainContract.Presenter callback;
    Handler handler;

    public VoiceMainAdapter(Context context, ItemActionListener listener, VoiceMainContract.Presenter callback) {
        this.context = context;
        this.callback = callback;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Bound to the main looper, so row insertions and the delayed keyboard call run on the UI
        // thread whichever thread adds an item.
        handler = new Handler(this.context.getMainLooper());
    }

    /**
     * Implemented by the owner to hear about taps: onUserSelected gets the UserInfoBean behind a
     * contact row of content type 1, onTextSelected gets a tapped prompt phrase of content type 5.
     * With a null listener both taps do nothing.
     */
    public interface ItemActionListener {
        void onUserSelected(UserInfoBean user);
        void onTextSelected(String content);
    }

    /**
     * Replaces the default URLSpan click, which would open the URL as a view intent, with routing
     * by kind: kind 1 passes the stored string to the listener, kind 2 opens it with BrowserUtils,
     * and any other kind ignores the click. For kind 1 the string is the prompt phrase itself
     * rather than an address.
     */
    class MyURLSpan extends URLSpan {

        private String url;
        private int kind;
        public MyURLSpan(int kind, String url) {
            super(url);
            this.url = url;
            this.kind = kind;
        }

        @Override
        public void onClick(View widget) {
            if (kind == 1 && listener != null) {
                listener.onTextSelected(url);
            } else if (kind == 2) {
                BrowserUtils.openUrl(context, url);
            }
        }
    }

    /**
     * Holds both halves of a row; bindItem shows one half and hides the other, and leftItems is
     * the container it empties and refills on each bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftLayout;
        TextView leftContent;
        LinearLayout leftItems;
        LinearLayout rightLayout;
        TextView rightContent;
        public ItemViewHolder(View view) {
            super(view);
            leftLayout = (LinearLayout) view.findViewById(R.id.voice_item_left);
            leftContent = (TextView) view.findViewById(R.id.voice_item_left_content);
            leftItems = (LinearLayout) view.findViewById(R.id.voice_item_left_layout);
            rightLayout = (LinearLayout) view.findViewById(R.id.voice_item_right);
            rightContent = (TextView) view.findViewById(R.id.voice_item_right_content);
            // Translucent grey shown while a span in the bubble is pressed; LinkMovementMethod is
            // what lets those spans receive clicks.
            rightContent.setHighlightColor(Color.parseColor("#36969696"));
            rightContent.setMovementMethod(LinkMovementMethod.getInstance());
            // A tap on the bubble opens an InputDialog pre-filled with the bubble's current text,
            // which can then be edited and submitted again.
            rightContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputDialog dialog = new InputDialog(context);
                    dialog.setInputText(rightContent.getText().toString());
                    dialog.show();
                }
            });
        }
    }

    /**
     * Full-screen, untitled dialog over a transparent window that edits one line of text; its
     * views exist only after onCreate, which runs when the dialog is first shown.
     */
    public class InputDialog extends Dialog {

        EditText editText;
        String text;
        public InputDialog(Context context) {
            super(context);
        }

        /**
         * Hides the keyboard using the dialog's window token, dismisses, then sends the trimmed
         * text; blank or whitespace-only input closes the dialog without reaching the presenter.
         * Before onCreate has set editText the call does nothing.
         */
        private void submitInput() {
            if (editText != null) {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                dismiss();
                String content = editText.getText().toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    callback.onQuickAction(content);
                }
            }
        }

        public void setInputText(String text) {
            this.text = text;
            // Before onCreate there is no EditText yet, so the text is only stored and onCreate
            // copies it in.
            if (editText != null) {
                editText.setText(text);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before setContentView below; Android rejects requestFeature once content
            // has been added.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_voice_main_recycler_item_dialog, null);
            editText = (EditText) view.findViewById(R.id.voice_main_recycler_item_dialog_edit);
            // Deferred 80 ms on the adapter's main-thread handler: at this point the EditText is
            // not yet in the dialog's content view, and by the time the runnable runs
            // setContentView has been called and the window is being shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(editText);
                }
            }, 80);
            editText.setText(text);
            // Clicks on this view and any editor action from the keyboard both submit; returning
            // true marks the action as handled so the keyboard's default behaviour does not also
            // run.
            view.findViewById(R.id.voice_main_recycler_item_dialog_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitInput();
                }
            });
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    submitInput();
                    return true;
                }
            });
            setContentView(view);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Together with the transparent background set above, matching the parent in both
            // directions makes the window fill the screen without the default dialog frame.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Posted to the main thread, so the item is added and its insertion notified together there,
     * whichever thread calls.
     */
    private void notifyLastItemInserted(final VoiceMessage item) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                items.add(item);
                // The index is read after the add, so it is the new item's: with 3 items the add
                // makes 4 and position 3 is notified.
                notifyItemInserted(getItemCount() - 1);
            }
        };
        handler.post(run);
    }

    /**
     * Every row inflates the same layout; the view type i is not used.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.activity_voice_main_recycler_item, parent, false);
        return new ItemViewHolder(view);
    }

    private void addDivider(ItemViewHolder itemView) {
        View divider = new View(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 2);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_textview));
        itemView.leftItems.addView(divider);
    }

    /**
     * Sender 1 gets the right bubble with plain text; any other sender gets the left bubble, whose
     * leftItems is emptied and refilled by content type: 1 a list of contacts, 2 to 4 one contact
     * plus a phone, email or address detail, 5 prompt phrases, 6 keyword links. Other types leave
     * it empty. Emptying first matters because holders are recycled and would otherwise keep the
     * views of an earlier message.
     */
    public void bindItem(ItemViewHolder itemView, int i) {
        VoiceMessage message = items.get(i);
        if (message.getSender() == 1) {
            //右边
            itemView.leftLayout.setVisibility(View.GONE);
            itemView.rightLayout.setVisibility(View.VISIBLE);
            itemView.rightContent.setText(message.getText());
        } else {
            itemView.leftLayout.setVisibility(View.VISIBLE);
            itemView.rightLayout.setVisibility(View.GONE);
            itemView.leftContent.setText(message.getText());
            itemView.leftItems.removeAllViews();
            // A null or empty user list fails this test, and no later branch matches type 1, so
            // the reply then shows only its text.
            if (message.getContentType() == 1 && (message.getUserInfos() != null && message.getUserInfos().size() > 0)) {
                for (final UserInfoBean user : message.getUserInfos()) {
                    addDivider(itemView);
                    MultipleItemView multipleItemView = new MultipleItemView(context);
                    multipleItemView.setName(user.getUserName());
                    // The note joins the vcard company and the label that
                    // GlobalParameter.getFromSource gives for the user's type, e.g. company "A"
                    // with label "B" reads "A | B".
                    multipleItemView.setNote(user.getVcard().getCompany() + " | " + GlobalParameter.getFromSource.get(user.getType()));
                    multipleItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserSelected(user);
                            }
                        }
                    });
                    itemView.leftItems.addView(multipleItemView);
                }
            } else if (message.getContentType() == 2 || message.getContentType() == 3 || message.getContentType() == 4) {
                // Types 2 to 4 use only the first user in the list; the name row sits between two
                // dividers and the detail line follows the second.
                UserInfoBean user = message.getUserInfos().get(0);
                addDivider(itemView);
                MultipleItemView multipleItemView = new MultipleItemView(context);
                multipleItemView.setName(user.getUserName());
                multipleItemView.setNote(user.getVcard().getCompany() + " | " + GlobalParameter.getFromSource.get(user.getType()));
                itemView.leftItems.addView(multipleItemView);
                addDivider(itemView);
                switch (message.getContentType()) {
                    case 2:
                        InfoItemView infoItemView = new InfoItemView(context);
                        AppSettings appSettings = AppSettings.getInstance(context.getApplicationContext());
                        // One flag governs both numbers: when hiding is on, each is masked by
                        // StringUtils.getHidePhoneNumber and neither line is clickable; when off,
                        // a line is clickable only if its number is non-empty, and a tap dials it
                        // through PhoneUtils with the user's name as the callee name.
                        boolean pp = appSettings.isHiddenNumber(1);
                        infoItemView.setInfo("手机:", pp ? StringUtils.getHidePhoneNumber(user.getMobilePhone()) : user.getMobilePhone());
                        if (!pp && !StringUtils.isEmpty(user.getMobilePhone())) {
                            infoItemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PaymentTelBean paymentTelBean = new PaymentTelBean();
                                    paymentTelBean.setCallees(user.getMobilePhone());
                                    paymentTelBean.setCalleesName(user.getUserName());
                                    PhoneUtils.diaTelephone(context, paymentTelBean);
                                }
                            });
                        }
                        itemView.leftItems.addView(infoItemView);
                        InfoItemView infoItemView2 = new InfoItemView(context);
                        infoItemView2.setInfo("电话:", pp ? StringUtils.getHidePhoneNumber(user.getTelePhone()) : user.getTelePhone());
                        if (!pp && !StringUtils.isEmpty(user.getTelePhone())) {
                            infoItemView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PaymentTelBean paymentTelBean = new PaymentTelBean();
                                    paymentTelBean.setCallees(user.getTelePhone());
                                    paymentTelBean.setCalleesName(user.getUserName());
                                    PhoneUtils.diaTelephone(context, paymentTelBean);
                                }
                            });
                        }
                        itemView.leftItems.addView(infoItemView2);
                        break;
                    case 3:
                        InfoItemView infoItemView3 = new InfoItemView(context);
                        infoItemView3.setInfo("邮箱:", VcardAnalysisUtils.getVcardPhone(user.getVcard().getUserEmail()));
                        itemView.leftItems.addView(infoItemView3);
                        break;
                    case 4:
                        InfoItemView infoItemView4 = new InfoItemView(context);
                        infoItemView4.setInfo("地址:", user.getAddress());
                        itemView.leftItems.addView(infoItemView4);
                        break;
                    default:
                        break;
                }
            } else if (message.getContentType() == 5) {
                // The prompt is a comma-separated list and each piece becomes its own clickable
                // line: "a,b" gives lines "a" and "b". String.split drops trailing empty pieces,
                // so "a,b," also gives two lines, while "a,,b" gives an empty line between them.
                String[] array = message.getPrompt().split(",");
                for (String item : array) {
                    TextView content = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    content.setLayoutParams(layoutParams);
                    content.setPadding(0, StringUtils.dip2px(context, 8.0F), 0, StringUtils.dip2px(context, 8.0F));
                    content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    SpannableString ss = new SpannableString(item);
                    // The span covers the whole phrase, and kind 1 sends that phrase to
                    // onTextSelected when tapped.
                    ss.setSpan(new MyURLSpan(1, item), 0, item.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    content.setText(ss);
                    // Without LinkMovementMethod the TextView would not pass touches on to
                    // MyURLSpan.
                    content.setMovementMethod(LinkMovementMethod.getInstance());
                    itemView.leftItems.addView(content);
                }
            } else if (message.getContentType() == 6) {
                // Each keyword shows its title but links to its content, which kind 2 opens in a
                // browser; a null or empty keyword list adds nothing.
                if (message.getKeywords() != null && message.getKeywords().size() > 0) {
                    for (VoiceKeyword keyword : message.getKeywords()) {
                        TextView content = new TextView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        content.setLayoutParams(layoutParams);
                        content.setPadding(0, StringUtils.dip2px(context, 8.0F), 0, StringUtils.dip2px(context, 8.0F));
                        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        SpannableString ss = new SpannableString(keyword.getTitle());
                        ss.setSpan(new MyURLSpan(2, keyword.getContent()), 0, keyword.getTitle().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        content.setText(ss);
                        content.setMovementMethod(LinkMovementMethod.getInstance());
                        content.setMaxLines(2);
                        itemView.leftItems.addView(content);
                    }
                }
            }
        }
    }

    /**
     * Appends the item and inserts its row on the main thread.
     */
    public void addMessage(VoiceMessage item) {
        // Returns before the row exists: getItemCount() counts the new item only after the posted
        // runnable runs, and items added one after another keep their call order because the
        // handler runs posts in sequence.
        notifyLastItemInserted(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns an ItemViewHolder every time.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * A title and value row wrapped in this RelativeLayout; every constructor ends in initViews,
     * so setInfo can be called straight after construction.
     */
    private class InfoItemView extends RelativeLayout {

        private TextView titleView;
        private TextView contentView;

        public InfoItemView(Context context) {
            this(context, null);
        }

        public InfoItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public InfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context);
        }

        @SuppressLint("InflateParams")
        private void initViews(Context context) {
            // With a null parent the layout's root layout parameters are dropped, and addView then
            // gives the child default RelativeLayout parameters; the SuppressLint silences that
            // lint warning.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_voice_main_recycler_item_info, null);
            titleView = (TextView) view.findViewById(R.id.voice_item_info_title);
            contentView = (TextView) view.findViewById(R.id.voice_item_info_content);
            addView(view);
        }

        public void setInfo(String title, String content) {
            titleView.setText(title);
            contentView.setText(content);
        }
    }

    /**
     * A name and note row for one contact, built the same way as InfoItemView; bindItem gives it a
     * click handler only for content type 1.
     */
    private class MultipleItemView extends RelativeLayout {

        private TextView nameView;
        private TextView noteView;

        public MultipleItemView(Context context) {
            this(context, null);
        }

        public MultipleItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MultipleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context);
        }

        @SuppressLint("InflateParams")
        private void initViews(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_voice_main_recycler_item_multiple, null);
            nameView = (TextView) view.findViewById(R.id.voice_item_multiple_name);
            noteView = (TextView) view.findViewById(R.id.voice_item_multiple_note);
            addView(view);
        }

        public void setName(String name) {
            nameView.setText(name);
        }

        public void setNote(String note) {
            noteView.setText(note);
        }
    }
}
