/*
 * Clickable text span that, when tapped, starts BrowserActivity with its stored url passed as an
 * intent extra whose name is decoded at click time.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralverel.xygjx.BrowserActivity;

public final class LinkSpan extends ClickableSpan
{
    /**
     * Text handed to the opened activity; LinkifyHelper sets it to the matched substring.
     */
    public final String url;

    public final Context context;

    @Override
    public final void onClick(View view)
    {
        Context context = this.context;
        Intent intent = (new Intent(this.context, BrowserActivity.class));
        String btDecodeParam = "";
        try {
                // Decodes the extra name: hex pairs become bytes, the first is XORed with 0x15 and
                // each later byte with the decoded previous byte and 0x15, read as UTF-8; if this
                // throws, btDecodeParam keeps its initial value.
                int keyLength = "60120b".length() / 2;
                char[] hexChars = "60120b".toCharArray();
                byte[] decoded = new byte[keyLength];
                String hexChars2 = "0123456789abcdef";
                for (int i = 0; i < decoded.length; i++) {
                    int high = hexChars2.indexOf(hexChars[i * 2]);
                    int low = hexChars2.indexOf(hexChars[i * 2 + 1]);
                    decoded[i] = (byte) ((high << 4) | low);
                }
                byte chaosKey = (byte) 0x15;
                byte[] decodedBytes = decoded.clone();
                decodedBytes[0] = (byte) (decodedBytes[0] ^ 0x15);
                for (int i = 1; i < decodedBytes.length; i++) {
                    decodedBytes[i] = (byte) (decodedBytes[i] ^ decodedBytes[i - 1] ^ chaosKey);
                }
                btDecodeParam = new String(decodedBytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Starts the activity from the context given to the constructor, not from the clicked
        // view's context.
        context.startActivity(intent.putExtra(btDecodeParam,this.url));
    }

    public LinkSpan(Context context, String url)
    {
        this.context = context;
        this.url = url;

    }

}
