/*
 * Builds a searchable two-column grid of entries and starts PlayerActivity for a chosen one.
 * During setup, one embedded string is split into entries. Each entry gets an upper-cased pinyin
 * sort key, the list is sorted and also grouped into the title buckets, and the sorted list feeds
 * a ButtonAdapter. Typing in the search field narrows the grid through filter, and clearing the
 * field restores the full sorted list. The static bridge methods let callers outside the class run
 * the private playItem and goBack.
 */
package com.ralverel.xygjx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.callbacks.ItemClickListener;
import app.listeners.ToolbarBackListener;
import app.util.CharacterParser;
import app.util.CommonUtils;
import app.util.ItemComparator;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.adapter.ButtonAdapter;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityIptvBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

    /**
     * The full sorted list of entry maps. The grid is first filled from it, filter scans it, and
     * it is kept unchanged while searches run.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * The list currently handed to the adapter. It aliases listmap1 after setup and is replaced by
     * a fresh list on each filter call.
     */
    private ArrayList<HashMap<String, Object>> arrayList;
    /**
     * The raw pieces from splitting fileAddress. filter compares its size with listmap1 before
     * searching.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ButtonAdapter adapter;
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    /**
     * There are 26 buckets in parallel with titles: datas[j] collects the entries whose group
     * value equals titles[j].
     */
    private ArrayList<HashMap<String, Object>>[] datas = new ArrayList[26];
    String[] titles = { stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42),
            stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42),
            stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42),
            stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42),
            stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42),
            stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42),
            stringDecrypt("", 42), stringDecrypt("", 42), stringDecrypt("", 42) };
    private ItemComparator pinyinComparator;
    private CharacterParser characterParser;

    @Override
    @SuppressLint("SimpleDateFormat")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = normal UI type with night mode on
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 42));
        binding.ctl.setSubtitle(stringDecrypt("", 42));
        binding.toolbar.setNavigationOnClickListener(new ToolbarBackListener(8, this));
        CommonUtils.setTouchFeedback(binding.rv, 10);
        // Keeps up to 9999 item views cached, so scrolling back through the grid reuses views that
        // are already bound instead of binding them again.
        binding.rv.setItemViewCacheSize(9999);
        // Every bucket must exist before the grouping loop adds to it. The loop runs over
        // titles.length, so titles and datas must stay the same length.
        for (int i = 0; i < titles.length; i++) {
            datas[i] = new ArrayList<>();
        }
        characterParser = CharacterParser.INSTANCE;
        pinyinComparator = new ItemComparator();

        String fileAddress = stringDecrypt("", 42);
        try {
            list.clear();
            listmap.clear();
            list = new ArrayList<>(Arrays.asList(fileAddress.split(stringDecrypt("", 42))));
            for (int k = 0; k < list.size(); k++) {
                // The key comes from the part of the entry picked by substringBetween and is
                // upper-cased, so sorting and grouping ignore case. If the key is empty,
                // substring(0, 1) on the next line throws and the catch below skips the rest of
                // setup.
                String pinyin = characterParser.toPinyin(CommonUtils.substringBetween(list.get(k), "", stringDecrypt("", 42))).toUpperCase();
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(stringDecrypt("", 42), pinyin.substring(0, 1));
                hashMap.put(stringDecrypt("", 42), pinyin);
                hashMap.put(stringDecrypt("", 42), list.get(k));
                listmap1.add(hashMap);
            }
            // Sorting happens before bucketing, so each bucket and the grid keep the comparator's
            // order.
            listmap1.sort(pinyinComparator);
            for (HashMap<String, Object> item : listmap1) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(stringDecrypt("", 42), String.valueOf(item.get(stringDecrypt("", 42))));
                String one = String.valueOf(item.get(stringDecrypt("", 42)));
                // This is a linear search over titles where the first match wins. An entry that
                // matches no title is left out of every group but still appears in the grid.
                for (int j = 0; j < titles.length; j++) {
                    if (one.equals(titles[j])) {
                        datas[j].add(hashMap);
                        break;
                    }
                }
            }
            // Only groups that are not empty go into data, in titles order, each pairing its title
            // with its bucket list.
            for (int i = 0; i < titles.length; i++) {
                if (datas[i].size() != 0) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put(stringDecrypt("", 42), titles[i]);
                    item.put(stringDecrypt("", 42), datas[i]);
                    data.add(item);
                }
            }
            // Until the first search, arrayList and listmap1 are the same list object.
            arrayList = listmap1;
            // Animates the RecyclerView's layout change as the adapter and layout manager are
            // attached below.
            TransitionManager.beginDelayedTransition(binding.rv, (new AutoTransition()));
            adapter = new ButtonAdapter(listmap1);
            adapter.setOnItemClickListener(new ItemClickListener(4, this));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            binding.rv.setLayoutManager(gridLayoutManager);
            binding.rv.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // A query that is not empty narrows the grid. An empty query, for example after
                // the last character is deleted, gives the adapter the full listmap1 again.
                if (!TextUtils.isEmpty(charSequence)) {
                    filter(String.valueOf(charSequence));
                } else {
                    adapter.refreshData(listmap1);
                }
            }
            @Override
            public final void afterTextChanged(Editable editable) {}
        });
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Two string extras are cut from the same entry value by substringBetween with different
     * bounds, and a boolean extra set to true is added before PlayerActivity starts.
     */
    private void playItem(View view, HashMap hashMap, int i) {
        Intent intent = new Intent();
        intent.putExtra(stringDecrypt("", 42), CommonUtils.substringBetween(String.valueOf(hashMap.get(stringDecrypt("", 42))), stringDecrypt("", 42), ""));
        intent.putExtra(stringDecrypt("", 42), CommonUtils.substringBetween(String.valueOf(hashMap.get(stringDecrypt("", 42))), "", stringDecrypt("", 42)));
        intent.putExtra(stringDecrypt("", 42), true);
        intent.setClass(context, PlayerActivity.class);
        startActivity(intent);
    }

    // Decodes a hex string and undoes the XOR chaining with the given key
    public static String stringDecrypt(String str, int key) {
        try {
            String keymap = "";
            // Each pair of characters becomes one byte. The position of the first character in
            // keymap fills the high nibble and the position of the second fills the low nibble. A
            // trailing odd character is ignored because the length is halved.
            byte[] buff = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            int length = buff.length;
            for (int i = 0; i < length; i++) {
                buff[i] = (byte) (keymap.indexOf(chars[2 * i]) << 4 | keymap.indexOf(chars[2 * i + 1]));
            }
            // With key 42 the chaining mask is 15 ^ 42 = 37. The first byte is only XORed with 10.
            // Each later byte is XORed with the previous decoded byte and with key0, so every
            // output byte depends on all the bytes before it.
            byte key0 = (byte) (15 ^ key);
            int prevKey = (byte) (10 ^ (buff[0]));
            buff[0] = (byte) prevKey;
            for (int j = 1; j < length; j++) {
                prevKey = buff[j] ^ (prevKey ^ key0);
                buff[j] = (byte) prevKey;
            }
            return new String(buff, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * This is a static bridge that lets code outside this class run the private playItem.
     * callGoBack and goBack(IptvActivity, View) do the same for the private goBack.
     */
    public static void callPlayItem(IptvActivity activity, View view, HashMap hashMap, int i) {
        activity.playItem(view, hashMap, i);
    }

    public static void callGoBack(IptvActivity activity, View view) {
        activity.goBack(view);
    }

    public void filter(String str) {
        arrayList = new ArrayList<>();
        // The sizes match once setup has added one map per split piece. If setup stopped early,
        // the sizes differ and the grid stays unchanged.
        if (listmap1.size() == list.size()) {
            for (int i = 0; i < listmap1.size(); i++) {
                // The match is case-insensitive containment: the query "bC" matches the value
                // "ABCD" because "abcd" contains "bc". Matches keep the sorted order of listmap1.
                String supperStr = String.valueOf(listmap1.get(i).get(stringDecrypt("", 42))).toLowerCase();
                if (supperStr.contains(str.toLowerCase())) {
                    arrayList.add(listmap1.get(i));
                }
            }
            adapter.refreshData(arrayList);
        }
    }

    public static void goBack(IptvActivity activity, View view) {
        activity.goBack(view);
    }
}
