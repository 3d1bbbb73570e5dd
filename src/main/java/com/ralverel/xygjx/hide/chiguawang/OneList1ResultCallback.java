/*
 * Opens the detail screen with the raw reply. It dismisses the loading dialog and puts the reply
 * text into an intent for CgwDetailActivity, under an extra key decoded at run time. It then
 * starts that intent from the outer object. Errors dismiss the dialog and show a toast.
 */
package com.ralverel.xygjx.hide.chiguawang;

import android.widget.Toast;
import android.content.Intent;

import app.util.BuyerWelfareHolder;
import app.util.CommonUtils;

public final class OneList1ResultCallback extends BuyerWelfareHolder {
    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        CommonUtils.loadingDialog.dismiss();
        Intent intent = new Intent(outerListener.outer.context, CgwDetailActivity.class);
        // The extra's key is stored hex-encoded and XOR-chained
        String extraKey;
        try {
            char[] chars = "467f6f6f".toCharArray();
            byte[] bytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2 + 1]) | high);
            }
            // The first byte uses its own constant. Each later byte is XORed with the byte decoded
            // before it and a second constant, so the loop must run in order.
            byte previous = (byte) (bytes[0] ^ 0x22);
            bytes[0] = previous;
            for (int i = 1; i < 4; i++) {
                previous = (byte) (previous ^ bytes[i] ^ 0x7a);
                bytes[i] = previous;
            }
            extraKey = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only if the UTF-8 conversion throws, in which case the reply goes under an
            // empty key.
            extraKey = "";
        }
        intent.putExtra(extraKey, str);
        outerListener.outer.startActivity(intent);
    }

    public final CgwOneList1Fragment$2 outerListener;

    public OneList1ResultCallback(CgwOneList1Fragment$2 outerListener) {
        super(2);
        this.outerListener = outerListener;
    }

    @Override
    public final void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        Toast.makeText(CommonUtils.loadingDialog.getContext(), String.valueOf(e), Toast.LENGTH_SHORT).show();
    }
}
