/*
 * Shows an incoming-call invitation and lets the user answer or decline it. newInstance packs the
 * call details into the arguments Bundle, and onCreate copies them into fields. onViewCreated then
 * fills in the avatar, the invitation text, the answer icon and the caller name, and wires up the
 * hang-up and answer taps. Several of these views are looked up in the host activity's layout
 * rather than in this fragment's own layout. Answering passes the stored details to
 * RecvActivity.answerPhone; hanging up finishes the activity and calls PhoneService.stopPhone.
 */
package com.milelix.phone.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.milelix.phone.core.PhoneService;
import com.milelix.phone.core.R;

public class RecvFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate; renaming one side alone makes onCreate read
     * null for that field.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_USERID = "userId";
    private static final String ARG_USERNAME = "userName";
    private static final String ARG_ROOMID = "roomId";
    private static final String ARG_ROOMRTP = "roomRtp";
    private static final String ARG_SHOWUSERNAME = "showUserName";
    private static final String ARG_AVATARPATH = "avatarPath";

    private String type;
    private String userId;
    private String userName;
    private String roomId;
    private String roomRtp;
    private String showUserName;
    private String avatarPath;

    private TextView ivGuaduan;
    private TextView tvType;
    private ImageView ivjieting;
    private RelativeLayout rlJieting;
    private TextView tvName;
    private ImageView ivWait;


    public RecvFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type   类型
     * @param userId 用户id
     * @return A new instance of RecvFragment
     */
    public static RecvFragment newInstance(String type, String userId, String roomId, String roomRtp, String userName, String showUserName, String avatarPath) {
        // Values go into the arguments Bundle rather than constructor fields because the framework
        // re-creates fragments through the empty constructor and restores only the arguments. The
        // parameter order (roomId, roomRtp before userName) differs from the order the keys are
        // written in.
        RecvFragment fragment = new RecvFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_USERID, userId);
        args.putString(ARG_USERNAME, userName);
        args.putString(ARG_ROOMID, roomId);
        args.putString(ARG_ROOMRTP, roomRtp);
        args.putString(ARG_SHOWUSERNAME, showUserName);
        args.putString(ARG_AVATARPATH, avatarPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field stays null, so neither type branch below matches and
        // tvName is given null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            userId = getArguments().getString(ARG_USERID);
            userName = getArguments().getString(ARG_USERNAME);
            roomId = getArguments().getString(ARG_ROOMID);
            roomRtp = getArguments().getString(ARG_ROOMRTP);
            showUserName = getArguments().getString(ARG_SHOWUSERNAME);
            avatarPath = getArguments().getString(ARG_AVATARPATH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_recv, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivWait = view.findViewById(R.id.ivWait);
        // Glide only runs for a non-empty path, and it resizes the image to the intrinsic size of
        // the drawable currently set on ivWait, so that drawable sets the avatar's size.
        if (ivWait != null && avatarPath != null && !avatarPath.isEmpty()) {
            Glide.with(this).load(avatarPath)
                    .override(ivWait.getDrawable().getIntrinsicWidth(), ivWait.getDrawable().getIntrinsicHeight())
                    .fitCenter()
                    .into(ivWait);
        }
        // Found through the activity, not this fragment's view, so the id must exist in the
        // activity layout.
        TextView guaduanView = requireActivity().findViewById(R.id.iv_guaduan);
        if (guaduanView != null) {
            ivGuaduan = guaduanView;
            ivGuaduan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is finished first, then the phone service stops the ringing
                    // call.
                    requireActivity().finish();
                    PhoneService.getInstance().stopPhone();
                }
            });
        }
        TextView typeView = requireActivity().findViewById(R.id.tvType);
        if (typeView != null) {
            tvType = typeView;
            // The constant goes on the left of equals, so a null type is handled; any value other
            // than "audio" or "video" keeps the layout's own text.
            if ("audio".equals(type)) {
                tvType.setText("邀请您语音通话");
            } else if ("video".equals(type)) {
                tvType.setText("邀请您视频通话");
            }
        }
        // Looked up in this fragment's own view, unlike the hang-up and type views.
        ImageView jietingView = requireView().findViewById(R.id.ivjieting);
        if (jietingView != null) {
            ivjieting = jietingView;
            if ("audio".equals(type)) {
                ivjieting.setImageResource(R.mipmap.phone_jieting_audio);
            } else if ("video".equals(type)) {
                ivjieting.setImageResource(R.mipmap.phone_jieting);
            }
        }
        rlJieting = requireActivity().findViewById(R.id.rl_jieting);
        if (rlJieting != null) {
            // The cast requires the host to be RecvActivity; on any other host, tapping answer
            // throws ClassCastException.
            rlJieting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RecvActivity) requireActivity()).answerPhone(type, userId, roomId, roomRtp, userName);
                }
            });
        }
        // Shows showUserName, while answerPhone is given userName.
        tvName = requireView().findViewById(R.id.tvNameRecv);
        if (tvName != null) {
            tvName.setText(showUserName);
        }
    }

}
