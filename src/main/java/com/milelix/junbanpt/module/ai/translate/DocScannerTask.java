/*
 * Scans the device's media store in the background and hands the resulting list to a callback on
 * the main thread. doInBackground runs four queries, one per file category, on a three-thread pool
 * and merges their results into one shared list under a lock. Each query's rows pass through
 * getDocumentFromCursor, which keeps only paths ending in a suffix from selectionArgs and turns
 * them into DocBean entries named by parseName.
 */
package com.milelix.junbanpt.module.ai.translate;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.milelix.junbanpt.module.ai.bean.DocBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DocScannerTask extends AsyncTask<Void, Void, List<DocBean>> {
    List<Runnable> runnables = new ArrayList<>();

    private final Context context;
    private final FileResultCallback<DocBean> resultCallback;

    public DocScannerTask(Context context, FileResultCallback<DocBean> resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;

    }

    /**
     * getDocumentFromCursor reads _ID, DATA and TITLE by name with getColumnIndexOrThrow, and
     * MIME_TYPE for each kept row, so dropping these columns from the projection makes the scan
     * throw.
     */
    final String[] DOC_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.TITLE,

    };
    final String[] projection = DOC_PROJECTION;
    ArrayList<DocumentsContract.Document> allFiles = new ArrayList<>();
    /**
     * Suffix filter applied by contains to every row of every query; getAllFiles declares a local
     * of the same name that shadows this field only inside that method.
     */
    String[] selectionArgs = {".docx",".pdf",".txt"}; // 需要查询的文档类型后缀名列表

@Override
protected List<DocBean> doInBackground(Void... voids) {
    final ArrayList<DocBean> documents = new ArrayList<>();
    // 创建包含四个查询任务的集合


    for (int i = 0; i < 4; i++) {
        final int type = i;
        Runnable runnableTask = new Runnable() {
            @Override
            public void run() {
                ArrayList<DocBean> found = getAllFiles(type);
                // The tasks run at the same time on pool threads and ArrayList is not thread-safe,
                // so each addAll holds the list's lock.
                synchronized (documents) {
                    documents.addAll(found);
                }
            }
        };

        runnables.add(runnableTask);
    }
    // Four tasks share three threads, so the fourth starts when one of the first three finishes;
    // the merged order follows which query completes first, not DATE_ADDED.
    ExecutorService executorService = Executors.newFixedThreadPool(3);
    for (Runnable task : runnables) {
        executorService.execute(task);
    }

    executorService.shutdown(); // 关闭线程池
    // Loops until every task has finished, so the list is returned only after all four queries are
    // merged.
    while (!executorService.isTerminated()) {
    }

    return documents;
}

    List<Cursor> list = new ArrayList<>();
    /**
     * Takes the text after the last '/': "/sdcard/a/report.pdf" gives "report.pdf", a path with no
     * '/' is kept whole because lastIndexOf returns -1, and an empty result becomes the current
     * time in milliseconds.
     */
    private String parseName(String fullPath) {
        String name = null;
        try {
            name = fullPath.substring(fullPath.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(name)) {
                name = String.valueOf(System.currentTimeMillis());
            }
        }
        return name;
    }
    private ArrayList<DocBean> getAllFiles(int type) {
        Uri uri = MediaStore.Files.getContentUri("external");
        String selection = null;
        String[] selectionArgs = null;
        // Type 0 matches four MIME types, 1 puts path patterns straight into the SQL with no
        // arguments, 2 asks the video table for MP4 and 3 asks the audio table for MPEG or Ogg.
        if (type == 0) {
            selection = "mime_type = ? or mime_type = ? or mime_type = ? or mime_type = ? ";
            selectionArgs = new String[]{"text/html",
                    "application/msword",
                    "application/pdf","text/plain"};
        } else if (type == 1) {
            uri = MediaStore.Files.getContentUri("external");
            selection = "(_data LIKE '%.xls' or _data LIKE '%.docx' or _data LIKE '%.apk' or _data LIKE '%.xlsx' or _data LIKE '%.rar')";
        } else if (type == 2) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            selection = "mime_type = ?";
            selectionArgs = new String[]{"video/mp4"};
        } else if (type == 3) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            selection = "mime_type = ? or mime_type = ?";
            selectionArgs = new String[]{"audio/mpeg",
                    "audio/ogg"};
        }
        ArrayList<DocBean> documents = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                uri,
                projection,
                selection,
                selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

        // A null cursor leaves the list empty instead of raising an error.
        if (cursor != null) {
            documents = getDocumentFromCursor(cursor);
            cursor.close();
        }

        return documents;
    }

    @Override
    protected void onPostExecute(List<DocBean> result) {
        super.onPostExecute(result);
        if (resultCallback != null) {
            resultCallback.onResultCallback(result);
        }
    }

    private ArrayList<DocBean> getDocumentFromCursor(Cursor cursor) {
        ArrayList<DocBean> documents = new ArrayList<>();

        while (cursor.moveToNext()) {
            final int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
            final String string = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            final String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));

            if (string != null) {
                // A row counts only if its path ends in .docx, .pdf or .txt, whichever query
                // produced it.
                boolean hasArgs = contains(selectionArgs, string);
                if (hasArgs){
                    DocBean docBean = new DocBean(parseName(string),string);

                    final String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                    // Skips a bean only when an equal one, by DocBean's equals, is already in this
                    // query's list; duplicates across queries stay because the lists are merged
                    // with addAll.
                    if (!documents.contains(docBean)) {
                        documents.add(docBean);
                    }
                }
            }
        }
        return documents;
    }

     boolean contains( String[] optionList, String keyword) {
        // 检查keyword是否以optionList中的某个后缀结尾
        for ( String option : optionList) {
            // The match is case-sensitive, so a path ending in .PDF is not kept.
            if (keyword.endsWith(option)) {
                // 如果找到匹配则返回true
                return true;
            }
        }
        // 如果遍历完整个数组都没有找到匹配，则返回false
        return false;
    }
}
