/*
 * Shows installed-app entries from AppInfo objects. Name, icon and version come straight from the
 * object, and the size is read from the APK file at applicationInfo.sourceDir. The size label's
 * format and unit suffixes are strings decoded by the local stringDecrypt.
 */
package com.ralverel.xygjx.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.ItemAppManagerBinding;

import java.io.File;
import java.util.ArrayList;

import model.AppInfo;

public class AppManagerAdapter extends BaseAdapter<AppInfo> {

    public AppManagerAdapter(ArrayList<AppInfo> _data) {
        super(_data);
    }

    @Override
    public int getItemViewType(int position, AppInfo item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppManagerBinding.class;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindView(ViewBinding viewBinding, AppInfo item, int position, int viewType, ArrayList<AppInfo> _data) {
        ItemAppManagerBinding holder = (ItemAppManagerBinding) viewBinding;
        holder.name.setText(item.name);
        holder.imgIcon.setImageDrawable(item.icon);
        String apkFileSize;
        // File.length returns 0 for a missing or unreadable file, so such entries show a zero size
        // rather than failing.
        File apkFile = new File(item.applicationInfo.sourceDir);
        // The threshold divides by 1000 but the shown values divide by 1024 or 1048576. For
        // 2,000,000 bytes, 2000 > 1024, so about 1.91 goes to the format. For 900,000 bytes, 900
        // is not above 1024, so the integer quotient 878 is shown.
        if ((apkFile.length() / 1000) > 1024) {
            apkFileSize = String.format(stringDecrypt("", 103), ((double) (apkFile.length() / 1048576D))) + stringDecrypt("", 103);
        } else {
            apkFileSize = (apkFile.length() / 1024) + stringDecrypt("", 103);
        }
        holder.size.setText(apkFileSize);
        holder.versionName.setText(item.versionName);
    }













    // Decodes a hex-encoded string with a chained XOR.
    public static String stringDecrypt(String key, int position) {
       try {
          int col = key.length() /2, var = position;
          char[] array = key.toCharArray();
          byte[] buff = new byte[col];
          for (int i = 0; i < col; i++) {
             int index = i * 2;
             buff[i] = (byte) (("".indexOf(array[index]) << 4) | "".indexOf(array[index + 1]));
          }
          // The position and a class constant form the chain mask, while the first byte is undone
          // with its own fixed constant.
          byte xor = (byte) (var ^ 29);
          byte data = (byte) (buff[0] ^ 100);
          buff[0] = data;
          for (int i = 1; i < col; i++) {
             data = (byte) (data ^ buff[i] ^ xor);
                buff[i] = data;
          }
          key = new String(buff, "");
       } catch (Exception e) {
          e.printStackTrace();
          // On any exception the stack trace is printed and an empty string is returned.
          key = "";
       }
       return key;
    }
}
