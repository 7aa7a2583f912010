// Stand-in for the app's own HTTP backend (part of the loopback server in this package): the picture of a
// group's QR code (group/AlgCall/SpliceQR): the code image the app sent, with the group's name and the code's
// validity written under it. It is drawn with android.graphics: the stand-in runs in the Robolectric sandbox of
// the app (the tests and the start command start it there), so it draws as the app's own screens do, Chinese
// included. The answer is bare, as GroupQRCodeeActivity.getPic reads it: a JSON string holding {"Base64": PNG}.
package standin.backend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Collections;

final class GroupQr {

    private GroupQr() {
    }

    /** The spliced picture of the call's {GroupName, LimitData, CodeImgBase64}, as the JSON string of {"Base64"}. */
    static String splice(Call call) {
        byte[] sent = Base64.getMimeDecoder().decode(call.param("CodeImgBase64"));
        Bitmap code = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        String[] lines = {call.param("GroupName"), "有效期至" + call.param("LimitData")};
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(code.getWidth() / 12f);
        paint.setTextAlign(Paint.Align.CENTER);
        int pad = (int) Math.ceil(paint.getFontSpacing());   // a white margin around, the code's quiet zone
        int width = code.getWidth();
        for (String text : lines) width = Math.max(width, (int) Math.ceil(paint.measureText(text)));
        Bitmap picture = Bitmap.createBitmap(width + 2 * pad, code.getHeight() + pad * (lines.length + 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, (picture.getWidth() - code.getWidth()) / 2f, pad, null);
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], picture.getWidth() / 2f, code.getHeight() + pad * (i + 2), paint);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Json.write(Json.write(Collections.singletonMap("Base64", Base64.getEncoder().encodeToString(png.toByteArray()))));
    }
}
