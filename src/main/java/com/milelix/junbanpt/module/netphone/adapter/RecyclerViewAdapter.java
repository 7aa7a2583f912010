/*
 * Lists Model entries as selectable login names. Tapping one saves its text as loginName and sets
 * isFirst to the string true through SpUtils, then binds that text as the cloud push account. It
 * then opens CallPhoneActivity and finishes the LoginActivity passed to the constructor. The push
 * callbacks do nothing, so the screen change neither waits for nor depends on the binding result.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.CallPhoneActivity;
import com.milelix.junbanpt.module.netphone.activity.LoginActivity;
import com.milelix.junbanpt.module.netphone.bean.Model;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private List<Model> mModelList;
    private LoginActivity loginActivity;

    public RecyclerViewAdapter(List<Model> modelList, LoginActivity loginActivity) {
        this.mModelList = modelList;
        this.loginActivity = loginActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent,
                false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final Model model = mModelList.get(position);
        holder.textView.setText(model.getText());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both preferences are written before the activity switch, so they are already
                // stored when CallPhoneActivity starts.
                SpUtils.put(loginActivity, "loginName", model.getText());
                SpUtils.put(loginActivity, "isFirst", "true");
                PushServiceFactory.getCloudPushService().bindAccount(model.getText(), new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                    }
                });

                Intent intent = new Intent(loginActivity, CallPhoneActivity.class);
                // The position is sent as a String built by concatenation, so the receiver must
                // read it with a string getter rather than getIntExtra.
                intent.putExtra("position", position + "");
                loginActivity.startActivity(intent);
                // Finishing removes the login screen from the back stack, so pressing back in
                // CallPhoneActivity does not return here.
                loginActivity.finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mModelList == null ? 0 : mModelList.size();
    }

    /**
     * Holds the row and its text_view TextView, looked up once for each created view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private View view;


        private MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }
}
