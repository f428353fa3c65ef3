/*
 * Lets the user choose where to forward the ECMessage passed as the "ecMessage" argument. There
 * are three targets: recent conversations loaded in the background, a contact picker opened by
 * select_contact whose chosen id comes back through onFragmentResult, and RelayChooseGroupFragment
 * opened by select_group with the same message. The list and the contact result both end in
 * sendMessage, which sends the message to SendMessageHelp by type with 2. The class also builds
 * MassMessageMap requests for text and image messages: it shows a confirmation dialog and passes
 * the map to HttpRequestHelper when the user confirms.
 */
package com.lorveno.project.ui.message.ui.chatting.relay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.logic.db.imstorage.ConversationSqlManager;
import com.lorveno.project.logic.db.imstorage.ImgInfoSqlManager;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.ui.Target.ContactsCompanyRadioFragment;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.common.utils.DateUtil;
import com.lorveno.project.ui.message.common.utils.FileUtils;
import com.lorveno.project.ui.message.ui.chatting.model.Conversation;
import com.lorveno.project.ui.message.ui.chatting.model.ImgInfo;
import com.lorveno.project.ui.message.ui.chatting.model.MassMessageMap;
import com.lorveno.project.ui.message.ui.chatting.utils.SendMessageHelp;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.io.File;
import java.util.List;

public class RelaySelectContactFragment extends BaseFragment
{

    int MAX_PROGRESS;

    ProgressDialog progressDialog;

    private Dialog loadDialog;

    private ListView recentlyListView;

    private RelaySelectContactAdapter contactAdapter;

    private RelativeLayout select_contact, select_group;

    private SendMessageHelp sendMessageHelp;

    /**
     * Read from the arguments in initData and stays null without them. It is also passed on
     * unchanged to the group chooser.
     */
    private ECMessage ecMessage;

    /**
     * Set only by massImageMessage for its dialog preview and released in onDetach.
     */
    private Bitmap thumbBitmap;

    /**
     * Holds the last dialog built by massImageMessage or massTXTMessage.
     */
    private Dialog relayDialog = null;

    @Override
    protected int setInflateView()
    {
        return R.layout.chatting_relay_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void initView()
    {
        select_contact = (RelativeLayout) findViewById(R.id.select_contact);

        select_group = (RelativeLayout) findViewById(R.id.select_group);

        recentlyListView = (ListView) findViewById(R.id.select_chatting_lv);
    }

    @Override
    protected void initData()
    {
        sendMessageHelp = new SendMessageHelp(getActivity());
        // The fragment is the click listener for both rows; see onClick.
        select_contact.setOnClickListener(this);
        select_group.setOnClickListener(this);
        setTitle("选择联系人");
        setLeftVisibility();


        if (getArguments() != null)
        {
            ecMessage = getArguments().getParcelable("ecMessage");
        }


        // The adapter is attached before the load starts, so onPostExecute always has a target to
        // fill.
        contactAdapter = new RelaySelectContactAdapter(getActivity());
        recentlyListView.setAdapter(contactAdapter);
        recentlyListView.setOnItemClickListener(new ListViewOnitemClickListener());
        new loadRecentlyChattingSession().execute();

    }

    /**
     * Sends to sessionId by type: TXT, IMAGE and FILE each call their own SendMessageHelp method
     * with 2. Any other type sends nothing.
     */
    private void sendMessage(String sessionId, String username)
    {
        ECMessage.Type ty = ecMessage.getType();
        if (ty == ECMessage.Type.TXT)
        {
            sendMessageHelp.handleSendTextMessage(ecMessage, sessionId, username, 2);
        } else if (ty == ECMessage.Type.IMAGE)
        {
            sendMessageHelp.handleSendImageMessage(ecMessage, sessionId, username, 2);
        } else if (ty == ECMessage.Type.FILE)
        {
            sendMessageHelp.handleSendFileAttachMessage(ecMessage, sessionId, username, 2);
        }
    }


    @Override
    public void onFragmentResult(Bundle bundle, int requestCode)
    {
        super.onFragmentResult(bundle, requestCode);

        // Only results with this request code are handled. The "pShare" entry holds the chosen
        // user's id, and an empty or missing id ends the method.
        if (GlobalMessageType.REQUESTCODE.SELECTCOMPANYRADIO == requestCode)
        {
            String userId = bundle.getString("pShare");
            if (TextUtils.isEmpty(userId))
                return;


            UserInfoBean user;
            // ids with the "000" prefix are local contact ids
            if (userId.startsWith("000"))
            {
                // For example, "000123" becomes "123" and is looked up as a local id, while "123"
                // is looked up as a server id.
                userId = userId.substring(3, userId.length());
                user = DBManager_UserInfo.getInstance().getContactByLocalId(userId);
            } else
            {
                user = DBManager_UserInfo.getInstance().getContactByServerId(userId);
            }

            // An id found by neither lookup sends nothing.
            if (user != null)
            {
                sendMessage(user.getChatID(), user.getUserName());
            }
        }
    }

    /**
     * 发送图片消息
     */
    private void massImageMessage(String name, final String chatIds)
    {

        // Without user data there is no thumbnail to locate, so no dialog is shown.
        String userData = ecMessage.getUserData();
        if (TextUtils.isEmpty(userData)) return;
        int start = userData.indexOf("THUMBNAIL://");
        int gif = userData.indexOf(",PICGIF://");
        // Cleared first so that a preview from an earlier call is not shown for a message without
        // a thumbnail.
        thumbBitmap = null;

        if (start != -1)
        {
            String thumbnail;
            //是否是GIF;
            if (gif == -1)
            {
                //直接获取缩略图
                thumbnail = userData.substring(start);
            } else
            {
                thumbnail = userData.substring(start, gif);
            }

            // Without the marker, thumbBitmap stays null.
            thumbBitmap = ImgInfoSqlManager.getInstance().getThumbBitmap(thumbnail, 2.0F);
        }


        // Dialog strings in order: the title with the target name, an empty body, and the confirm
        // and cancel labels.
        String[] dialogContent = new String[]{"发送到 " + name, "", "发送", "取消"};

        relayDialog = DialogTool.showChattingRelayDialog(getActivity(), dialogContent, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // On confirm, the stored image record of the original message is copied into a new
                // ImgInfo.
                ImgInfo imgInfo = ImgInfoSqlManager.getInstance().getImgInfo(ecMessage.getMsgId());
                ImgInfo subImgInfo = new ImgInfo();
                // The shared static counter is incremented before use, so the new record gets the
                // id after the last one handed out.
                ImgInfoSqlManager.column_index++;
                subImgInfo.setId(ImgInfoSqlManager.column_index);
                // The current time is narrowed to int to fit the createtime field.
                subImgInfo.setCreatetime((int) DateUtil.getCurrentTime());
                subImgInfo.setThumbImgPath(imgInfo.getThumbImgPath());

                //图片存放来源
                if (ecMessage.getDirection().ordinal() == ECMessage.Direction.SEND.ordinal())
                {
                    subImgInfo.setBigImgPath(imgInfo.getBigImgPath());
                    subImgInfo.setTotalLen(imgInfo.getTotalLen());
                } else if (ecMessage.getDirection().ordinal() == ECMessage.Direction.RECEIVE.ordinal())
                {
                    String bigpath = imgInfo.getBigImgPath();
                    // A received image whose path has no dot, such as "abc", is copied to
                    // "abc.jpg". The copy's path and its length are then used.
                    if (!TextUtils.isEmpty(bigpath) && bigpath.indexOf(".") == -1)
                    {
                        //没带后辍名的图片
                        File f = new File(FileAccessor.getImagePathName() + "/" + imgInfo.getBigImgPath());
                        File f2 = new File(FileAccessor.getImagePathName() + "/" + imgInfo.getBigImgPath() + ".jpg");
                        FileUtils.copyFile(f, f2);
                        subImgInfo.setBigImgPath(imgInfo.getBigImgPath() + ".jpg");
                        subImgInfo.setTotalLen(FileUtils.decodeFileLength(FileAccessor.getImagePathName() + "/" + imgInfo.getBigImgPath() + ".jpg"));
                    } else
                    {
                        //带后辍名的图片
                        subImgInfo.setBigImgPath(imgInfo.getBigImgPath());
                        subImgInfo.setTotalLen(imgInfo.getTotalLen());
                    }
                }
                String fileName = subImgInfo.getBigImgPath();
                // The upload path is always built under FileAccessor.getImagePathName(). For
                // extensionless received images it therefore points at the ".jpg" copy.
                String fileUrl = FileAccessor.getImagePathName() + "/" + fileName;

                File file = new File(fileUrl);

                // msgType "4" marks an image according to MassMessageMap. Content and domain stay
                // empty because the image travels as the file in requestSenderFile.
                MassMessageMap massMessageTXT = new MassMessageMap();
                massMessageTXT.putAppId(SharedPreferenceUtil.getInstance().getString("AppId"));
                massMessageTXT.putMsgContent("");
                massMessageTXT.putMsgDomain("");
                massMessageTXT.putMsgType("4");
                massMessageTXT.putPushType(MassMessageMap.PUSH_PERSONAL);
                // chatIds is passed whole as the receiver, with personal push.
                massMessageTXT.putReceiver(chatIds);
                // The sender IM account and the app id come from the "ImAccount" and "AppId"
                // preferences.
                massMessageTXT.putSender(SharedPreferenceUtil.getInstance().getString("ImAccount"));

                requestSenderFile(fileUrl, massMessageTXT);
            }
        }, thumbBitmap);

        relayDialog.show();

    }

    /**
     * 发送文本消息
     */
    private void massTXTMessage(String name, final String chatIds)
    {
        // This confirm action is shared by both dialog variants. It sends the text body as
        // msgContent, the raw user data as msgDomain, and msgType "1" for text.
        View.OnClickListener dialogClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MassMessageMap massMessageTXT = new MassMessageMap();
                massMessageTXT.putAppId(SharedPreferenceUtil.getInstance().getString("AppId"));
                massMessageTXT.putMsgContent(((ECTextMessageBody) ecMessage.getBody()).getMessage());
                massMessageTXT.putMsgDomain(ecMessage.getUserData());
                massMessageTXT.putMsgType("1");
                massMessageTXT.putPushType(MassMessageMap.PUSH_PERSONAL);
                massMessageTXT.putReceiver(chatIds);
                massMessageTXT.putSender(SharedPreferenceUtil.getInstance().getString("ImAccount"));
                requestSenderTXT(massMessageTXT);
            }
        };

        //处理CARD消息
        if ("card".equals(ecMessage.getUserData()))
        {
            ECTextMessageBody textMessageBody = (ECTextMessageBody) ecMessage.getBody();
            Gson gson = new Gson();
            // The empty anonymous TypeToken subclass captures the target type for Gson.
            UserInfoBean user = gson.fromJson(textMessageBody.getMessage(), new TypeToken<UserInfoBean>()
            {
            }.getType());

            String[] dialogContent = new String[]{"发送到 " + name, user.getUserName(), user.getAvatar(), "发送", "取消"};
            relayDialog = DialogTool.showChattingRelayCardDialog(getActivity(), dialogContent, dialogClickListener);
        } else
        {

            String content = ((ECTextMessageBody) ecMessage.getBody()).getMessage();
            String[] dialogContent = new String[]{"发送到 " + name, content, "发送", "取消"};
            // Plain text shows the message content with no preview image.
            relayDialog = DialogTool.showChattingRelayDialog(getActivity(), dialogContent, dialogClickListener, null);
        }
        relayDialog.show();
    }

    /**
     * 发送图片消息的请求
     */
    private void requestSenderFile(String filePath, MassMessageMap information)
    {
        // Builds the multipart-style request from BaseFragment's login id, verify value and
        // service time, plus the file path and map. Each callback has an empty body.
        HttpRequestHelper.getDatas(0, HttpRequestParamHelper.massMessageFile(getLoginID(), getVerify(), getServiceTime(), filePath, information), new RequestCallBack<ResultItem>()
        {
            @Override
            public void onScuess(RequestResopnse<ResultItem> response)
            {
            }

            @Override
            public void onError(RequestResopnse<ResultItem> response)
            {

            }

            @Override
            public void onComplete(RequestResopnse<ResultItem> response)
            {

            }
        });
    }


    /**
     * 发送文本消息的请求
     */
    private void requestSenderTXT(MassMessageMap information)
    {
        // Builds the same request as requestSenderFile but without a file. The map alone carries
        // the message.
        HttpRequestHelper.getDatas(0, HttpRequestParamHelper.massMessageTXT(getLoginID(), getVerify(), getServiceTime(), information), new RequestCallBack<ResultItem>()
        {
            @Override
            public void onScuess(RequestResopnse<ResultItem> response)
            {
            }

            @Override
            public void onError(RequestResopnse<ResultItem> response)
            {

            }

            @Override
            public void onComplete(RequestResopnse<ResultItem> response)
            {

            }
        });
    }


    @Override
    public void onDetach()
    {
        super.onDetach();
        // The isRecycled check avoids a second recycle. The field is nulled so that later checks
        // see no bitmap.
        if (thumbBitmap != null && !thumbBitmap.isRecycled())
        {
            thumbBitmap.recycle();
            thumbBitmap = null;
            // Only a hint to the runtime to reclaim the freed bitmap memory.
            System.gc();
        }

    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {

            case R.id.select_contact:
            {


                Bundle bundleIm = new Bundle();
                bundleIm.putBoolean("IM", true);
                // Opens the company contact picker with "IM" set to true.
                loadFragment(ContactsCompanyRadioFragment.class, bundleIm);


                break;
            }
            case R.id.select_group:
            {
                ECMessage msg = ecMessage;
                Bundle bundle = new Bundle();
                bundle.putParcelable("ecMessage", msg);
                // The message is passed under the same "ecMessage" key that
                // RelayChooseGroupFragment reads.
                loadFragment(RelayChooseGroupFragment.class, bundle);
                break;
            }
        }
    }

    class ListViewOnitemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
        {

            // Rows are the Conversation objects from loadRecentlyChattingSession. Their session id
            // and username become the target.
            Conversation conversation = (Conversation) contactAdapter.getItem(position);

            sendMessage(conversation.getSessionId(), conversation.getUsername());

        }

    }

    class loadRecentlyChattingSession extends AsyncTask<Void, Void, List<Conversation>>
    {

        @Override
        protected List<Conversation> doInBackground(Void... params)
        {

            // Runs off the main thread and queries the sessions linked to the current user id.
            List<Conversation> list = ConversationSqlManager.queryRelevanceSession(CCPAppManager.getUserId());

            return list;
        }

        @Override
        protected void onPostExecute(List<Conversation> result)
        {
            super.onPostExecute(result);
            // Runs on the main thread, so the adapter can be updated directly.
            contactAdapter.setListAndNotifyDataSetChanged(result);
        }
    }


}
