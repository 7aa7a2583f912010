/*
 * Holds the details of an incoming video call and shows the fragment_recv_video layout.
 * newInstance stores six strings in the arguments Bundle, and onCreate copies them back into
 * fields. onViewCreated only calls the superclass, so this class wires no views or listeners.
 */
package com.milelix.phone.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milelix.phone.core.R;

public class RecvVideoFragment extends Fragment {

    /**
     * Keys written by newInstance and read by onCreate; both sides must use the same constant.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_USERID = "userId";
    private static final String ARG_USERNAME = "userName";
    private static final String ARG_ROOMID = "roomId";
    private static final String ARG_ROOMRTP = "roomRtp";
    private static final String ARG_SHOWUSERNAME = "showUserName";


    private String type;
    private String userId;
    private String userName;
    private String roomId;
    private String roomRtp;
    private String showUserName;

    public RecvVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type   类型
     * @param userId 用户id
     * @return A new instance of RecvVideoFragment
     */
    public static RecvVideoFragment newInstance(String type, String userId, String roomId, String roomRtp, String userName, String showUserName) {
        // The parameter order puts roomId and roomRtp before userName, so callers must pass them
        // in that order rather than in key order.
        RecvVideoFragment fragment = new RecvVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_USERID, userId);
        args.putString(ARG_USERNAME, userName);
        args.putString(ARG_ROOMID, roomId);
        args.putString(ARG_ROOMRTP, roomRtp);
        args.putString(ARG_SHOWUSERNAME, showUserName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all six fields stay null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            userId = getArguments().getString(ARG_USERID);
            userName = getArguments().getString(ARG_USERNAME);
            roomId = getArguments().getString(ARG_ROOMID);
            roomRtp = getArguments().getString(ARG_ROOMRTP);
            showUserName = getArguments().getString(ARG_SHOWUSERNAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recv_video, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
