/*
 * Shows file messages and opens them. onBind fills in the name, size and type icon. In a chat
 * opened with the "safe" extra, it hides unopened received files behind tv_safe. A tap gets the
 * local path from messageViewModel; if the file is missing, it downloads to a .tmp file, renames
 * it into place, and opens it. Documents open in FileWebViewActivity; other types go to whatever
 * app handles a view intent.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContextMenuItem;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.file.FileWebViewActivity;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.util.SaveImageOrFileUtils;
import com.milelix.junbanpt.im.utils.DownloadManager;
import com.milelix.junbanpt.im.utils.FileUtils;

import java.io.File;

/**
 * A file message: icon, name and size. A tap downloads the file if needed and opens it: documents in the app's
 * viewer, anything else in another app. It can be saved from its long-press menu.
 */
@MessageContentType(FileMessageContent.class)
@EnableContextMenu
public class FileMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.fileNameTextView)
    TextView nameTextView;
    @BindView(R.id.fileSizeTextView)
    TextView sizeTextView;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.fileIconImageView)
    ImageView fileIconImageView;
    @BindView(R.id.tv_second)
    TextView tv_second;

    /**
     * True while a download runs, so repeated taps do not start a second one; both the success and
     * failure callbacks clear it.
     */
    private boolean downloading;

    public FileMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        FileMessageContent content = (FileMessageContent) message.message.content;
        nameTextView.setText(content.getName());
        sizeTextView.setText(FileUtils.getReadableFileSize(content.getSize()));
        fileIconImageView.setImageResource(FileUtils.getFileTypeImageResId(content.getName()));
        setTimeCountDown(message, tv_second);
        // Hidden only when all three hold: the chat is a safe chat, the file was received, and its
        // status is neither Readed nor Played. Sent files and files already opened show at once.
        boolean hidden = fragment.getActivity().getIntent().hasExtra("safe")
                && message.message.direction == MessageDirection.Receive
                && message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played;
        tv_safe.setVisibility(hidden ? View.VISIBLE : View.GONE);
        rl.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        // The first reveal marks the message Readed, redraws the row so tv_safe hides, and records
        // it through setMediaMessagePlayed. The file then opens as if the icon had been tapped.
        if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Readed;
            adapter.notifyItemChanged(position);
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        onClick(view);
    }

    @OnClick(R.id.imageView)
    public void onClick(View view) {
        if (downloading) {
            return;
        }
        FileMessageContent content = (FileMessageContent) message.message.content;
        File file = messageViewModel.mediaMessageContentFile(message);
        // With no local path there is nowhere to store the file, so the tap does nothing.
        if (file == null) {
            return;
        }
        if (file.exists()) {
            openFile(file, content);
            return;
        }
        downloading = true;
        File target = file;
        // Downloads under a .tmp name next to the target, so a partial download never sits under
        // the final name that the exists() check above treats as complete.
        DownloadManager.download(content.remoteUrl, file.getParent(), file.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
            @Override
            public void onSuccess(File downloaded) {
                downloading = false;
                // Renamed onto the final name before opening, so the next tap finds the file and
                // skips the download.
                downloaded.renameTo(target);
                openFile(target, content);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFail() {
                downloading = false;
                Toast.makeText(fragment.getContext(), "文件下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves the file under its name into the phone's folder of saved files.
     */
    @MessageContextMenuItem(tag = "save", priority = 13)
    public void save(View itemView, UiMessage message) {
        FileMessageContent content = (FileMessageContent) message.message.content;
        // Saves from remoteUrl, not from the local copy.
        SaveImageOrFileUtils.saveFile(content.remoteUrl, fragment.getActivity(), content.getName());
    }

    private void openFile(File file, FileMessageContent content) {
        String name = file.getName().toLowerCase();
        // A substring test on the lowercased name, so .docx, .pptx and .xlsx also match and go to
        // the in-app viewer.
        if (name.contains(".doc") || name.contains(".pdf") || name.contains(".ppt") || name.contains(".xls")
                || name.contains(".txt") || name.contains(".xml")) {
            Intent intent = new Intent(fragment.getContext(), FileWebViewActivity.class);
            intent.putExtra("file", file.getAbsolutePath());
            intent.putExtra("url", content.remoteUrl);
            intent.putExtra("name", content.getName());
            // The safe flag is passed on to the viewer.
            if (fragment.getActivity().getIntent().hasExtra("safe")) {
                intent.putExtra("safe", "1");
            }
            fragment.startActivity(intent);
        } else {
            Intent intent = FileUtils.getViewIntent(fragment.getContext(), file);
            // With no app to handle the intent, startActivity would throw
            // ActivityNotFoundException, so a toast is shown instead.
            if (intent.resolveActivity(fragment.getContext().getPackageManager()) == null) {
                Toast.makeText(fragment.getContext(), "找不到能打开此文件的应用", Toast.LENGTH_SHORT).show();
                return;
            }
            fragment.startActivity(intent);
        }
    }
}
