/*
 * Shows one WebRTC SurfaceViewRenderer per list entry, all sharing the EGL context passed in. A
 * holder's renderer is set up when the holder is made, set up again on a full bind if it was
 * released, and released when the view is recycled. The initialised flag pairs each init with one
 * release. Binds that carry a payload compare its first item with the row's user id.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.NetPhoneSufaceViewbean;
import com.milelix.junbanpt.module.netphone.socket.RoomClient;

import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

public class NetPhoneSufaceViewAdapter extends RecyclerView.Adapter<NetPhoneSufaceViewAdapter.MyViewHolder> {
    private Context context;
     private List<NetPhoneSufaceViewbean> list;

     RoomClient mClient;

     /**
      * EGL 上下文封装类接口。
      */
     EglBase.Context eglBaseContext;
     /**
      * Main-thread handler used to post work from other threads.
      */
     private static final Handler UTIL_HANDLER = new Handler(Looper.getMainLooper());

    public NetPhoneSufaceViewAdapter(Context context, List<NetPhoneSufaceViewbean> list, RoomClient client, EglBase.Context eglBaseContext) {
        this.context = context;
        this.list = list;
        this.mClient = client;
        this.eglBaseContext = eglBaseContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_netphone_surface, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind; otherwise the first payload's text is matched against this
        // row's user id and a short toast is shown on a match.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String peerId= payloads.get(0).toString();
            if(list.get(position).getUserId().equals(peerId)){
                Toast.makeText(context,"11111111111",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * A full bind sets up the holder's renderer again if it was released on recycling.
     */
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        if (!myViewHolder.initialised) {
            myViewHolder.surfaceViewRenderer.init(eglBaseContext, null);
            myViewHolder.initialised = true;
        }
    }

    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.initialised) {
            // Frees the renderer and clears the flag, so the next full bind sets it up again.
            holder.surfaceViewRenderer.release();
            holder.initialised = false;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

     /**
      * Runs at once on the main thread; from any other thread it posts the task to the main
      * looper.
      */
     public static void runOnUiThread(Runnable runnable) {
         if (Looper.myLooper() == Looper.getMainLooper()) {
             runnable.run();
         } else {
             UTIL_HANDLER.post(runnable);
         }
     }

    class MyViewHolder extends RecyclerView.ViewHolder {
         SurfaceViewRenderer  surfaceViewRenderer;
         boolean initialised;
         public MyViewHolder(View view) {
             super(view);
             surfaceViewRenderer = view.findViewById(R.id.surface_view);
             // If the task is posted instead of run, a bind may set up the renderer first, and the
             // flag check stops a second init.
             runOnUiThread(() -> {
                 if (!initialised) {
                     surfaceViewRenderer.init(eglBaseContext, null);
                     initialised = true;
                 }
             });
         }
     }
 }
