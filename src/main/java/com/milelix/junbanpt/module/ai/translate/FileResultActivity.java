/*
 * Displays a downloaded translation inside the vertical container llPages. initLoad first checks
 * that the target file exists. A name ending in .pdf is rendered as one bitmap per page. Any other
 * file is read as a .docx and shown as one selectable TextView of its paragraph text. An exception
 * on either path is logged and answered with a toast, so a corrupt or mistyped file leaves the
 * container empty.
 */
package com.milelix.junbanpt.module.ai.translate;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.ToastUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Shows a translated document: the downloaded "targetFile", a .pdf page by page, a .docx as its
 * paragraphs; the title is the source document's name ("sourceFile").
 */
public class FileResultActivity extends BaseActivity {
    /**
     * Filled by showPdf or showDocx; initLoad relies on initView having already assigned it.
     */
    private LinearLayout llPages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_result;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String sourceFile = getIntent().getStringExtra("sourceFile");
        ((TextView) findViewById(R.id.tv_name)).setText(sourceFile == null ? "" : new File(sourceFile).getName());
        llPages = findViewById(R.id.ll_pages);
    }

    @Override
    public void initLoad() {
        String targetFile = getIntent().getStringExtra("targetFile");
        File file = targetFile == null ? null : new File(targetFile);
        if (file == null || !file.exists()) {
            ToastUtils.show(this, "译文文件不存在");
            return;
        }
        try {
            // Only the .pdf extension is checked, ignoring case. Every other name goes to
            // showDocx, which throws when the file is not a zip holding word/document.xml.
            if (targetFile.toLowerCase().endsWith(".pdf")) {
                showPdf(file);
            } else {
                showDocx(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "无法打开此文件");
        }
    }

    /**
     * Every page drawn at the screen's width.
     */
    private void showPdf(File file) throws Exception {
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // Each page is closed before the next opens, because PdfRenderer allows only one
                // open page at a time.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Keeps the page's aspect ratio at screen width. A 612x792 page on a 1080 px
                    // screen gives 1080*792/612 = 1397 with integer division. Math.max(1, ...)
                    // avoids a zero divisor here and a zero bitmap height below.
                    int height = width * page.getHeight() / Math.max(1, page.getWidth());
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
                    // The renderer paints only page content, so filling the bitmap white first
                    // keeps unpainted areas white instead of transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView iv = new ImageView(this);
                    iv.setAdjustViewBounds(true);
                    iv.setImageBitmap(bitmap);
                    llPages.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * The element's name without its prefix ("w:t" and "t" both give "t"), whether or not the
     * parser resolves namespaces.
     */
    private static String localName(XmlPullParser parser) {
        String name = parser.getName();
        // indexOf gives -1 when there is no colon, so substring(0) keeps the whole name. For "w:t"
        // it starts after the colon. Events without a name map to "".
        return name == null ? "" : name.substring(name.indexOf(':') + 1);
    }

    /**
     * The text of word/document.xml: each paragraph (w:p) one line, made of its text runs (w:t).
     */
    private void showDocx(File file) throws Exception {
        StringBuilder text = new StringBuilder();
        try (ZipFile zip = new ZipFile(file)) {
            // A .docx is a zip archive whose body is word/document.xml. Without that entry, the
            // exception reaches initLoad's error toast.
            ZipEntry entry = zip.getEntry("word/document.xml");
            if (entry == null) {
                throw new IllegalArgumentException("not a docx: " + file);
            }
            try (InputStream in = zip.getInputStream(entry)) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                boolean inText = false;
                // Text is collected only between the start and end of a t element, and each
                // closing p adds a newline. For example, <w:p><w:r><w:t>Hi</w:t></w:r></w:p>
                // yields "Hi\n".
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        // Every start tag resets the flag, so text under any other element is
                        // skipped.
                        inText = "t".equals(localName(parser));
                    } else if (event == XmlPullParser.TEXT && inText) {
                        text.append(parser.getText());
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("t".equals(localName(parser))) {
                            inText = false;
                        } else if ("p".equals(localName(parser))) {
                            text.append('\n');
                        }
                    }
                }
            }
        }
        TextView tv = new TextView(this);
        // 12 dp in pixels: at density 3.0 this is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextIsSelectable(true);
        tv.setText(text.toString());
        llPages.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
