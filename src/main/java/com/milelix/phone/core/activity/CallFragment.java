/*
 * Shows the waiting screen for an outgoing audio call: the avatar in ivWait, the callee name and a
 * hang-up control. newInstance puts the four call values into the arguments Bundle, and onCreate
 * reads them back. onViewCreated looks up every view through the hosting activity's findViewById
 * and skips any view it does not find. The hang-up control finishes the activity, reports a
 * cancelled call through CallActivity.callBackMsg with connected false and "00:00", and then ends
 * the call in PhoneService.
 */
package com.milelix.phone.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.milelix.phone.core.PhoneService;
import com.milelix.phone.core.R;

public class CallFragment extends Fragment {
    private static final String ARG_TYPE = "type";
    private static final String ARG_CALLID = "callId";
    private static final String ARG_CALLNAME = "callName";
    private static final String ARG_AVATARPATH = "avatarPath";

    private TextView tvDisConnect;
    private ImageView ivWait;
    private String type;
    private String callId;
    private String callName;
    private String avatarPath;

    public CallFragment() {
    }

    /**
     * Passing the values as arguments, not constructor fields, lets the fragment manager rebuild
     * the fragment with them after recreation.
     */
    public static CallFragment newInstance(String type, String callId, String callName, String avatarPath) {
        CallFragment fragment = new CallFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_CALLID, callId);
        args.putString(ARG_CALLNAME, callName);
        args.putString(ARG_AVATARPATH, avatarPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four fields stay null; a null callName then shows as empty text,
        // and a null avatarPath skips the avatar load.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            callId = getArguments().getString(ARG_CALLID);
            callName = getArguments().getString(ARG_CALLNAME);
            avatarPath = getArguments().getString(ARG_AVATARPATH);
        }
    }

    public void sendMsg() {
        // requireActivity throws if the fragment is detached, and the cast requires CallActivity
        // as the host.
        CallActivity activity = (CallActivity)this.requireActivity();
        if (activity != null) {
            activity.callBackMsg("已取消", false, "00:00");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_call, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivWait = (ImageView)this.requireActivity().findViewById(R.id.ivWait);
        if (null != ivWait) {
            if (avatarPath != null && !avatarPath.isEmpty()) {
                // Glide loads the avatar at the intrinsic size of the image already in ivWait, so
                // the layout's default image sets the target size; a null or empty path keeps that
                // default.
                Glide.with(this).load(avatarPath).override(ivWait.getDrawable().getIntrinsicWidth(), ivWait.getDrawable().getIntrinsicHeight()).fitCenter().into(ivWait);
            }
        }

        //挂断
        TextView textView = (TextView)this.requireActivity().findViewById(R.id.tvGuaduanYuyinWait);
        if (null != textView) {
            tvDisConnect = textView;
            tvDisConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish only schedules destruction, so the activity is still usable for
                    // sendMsg's callBackMsg and for endPhone right after it.
                    requireActivity().finish();
                    //发送消息
                    sendMsg();
                    PhoneService.getInstance().endPhone();
                }
            });
        }
        TextView tvWait = (TextView)this.requireActivity().findViewById(R.id.tvNameWait);
        if (null != tvWait) {
            tvWait.setText(callName);
        }
    }
}
