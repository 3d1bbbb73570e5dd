package com.ralverel.xygjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityRelationBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Kinship-term calculator: reads a chain such as 爸爸的妈妈 (father's mother), reduces it step by step and shows
 * the Chinese term for that relative (here 奶奶). The speaker is taken as male.
 */
public class RelationActivity extends BaseActivity<ActivityRelationBinding> {
    /** Words of the chain, each mapped to one step: f m b z s d h w. */
    private static final Map<String, String> STEPS = new HashMap<>();
    /** Relatives as step strings, mapped to their term. */
    private static final Map<String, String> TERMS = new HashMap<>();
    /** Two-step paths that are another, shorter path ("" is oneself). */
    private static final Map<String, String> REDUCE = new HashMap<>();

    static {
        String[][] steps = {{"爸爸", "f"}, {"父亲", "f"}, {"妈妈", "m"}, {"母亲", "m"}, {"哥哥", "b"}, {"弟弟", "b"}, {"兄弟", "b"},
                {"姐姐", "z"}, {"妹妹", "z"}, {"姐妹", "z"}, {"儿子", "s"}, {"女儿", "d"}, {"老公", "h"}, {"丈夫", "h"}, {"老婆", "w"}, {"妻子", "w"}};
        for (String[] s : steps) STEPS.put(s[0], s[1]);
        String[][] terms = {{"", "自己"}, {"f", "爸爸"}, {"m", "妈妈"}, {"b", "兄弟"}, {"z", "姐妹"}, {"s", "儿子"}, {"d", "女儿"}, {"h", "老公"}, {"w", "老婆"},
                {"ff", "爷爷"}, {"fm", "奶奶"}, {"mf", "外公"}, {"mm", "外婆"}, {"fb", "伯伯/叔叔"}, {"fz", "姑姑"}, {"mb", "舅舅"}, {"mz", "姨妈"},
                {"fbw", "伯母/婶婶"}, {"fzh", "姑父"}, {"mbw", "舅妈"}, {"mzh", "姨父"}, {"bw", "嫂子/弟媳"}, {"zh", "姐夫/妹夫"},
                {"bs", "侄子"}, {"bd", "侄女"}, {"zs", "外甥"}, {"zd", "外甥女"}, {"ss", "孙子"}, {"sd", "孙女"}, {"ds", "外孙"}, {"dd", "外孙女"},
                {"sw", "儿媳"}, {"dh", "女婿"}, {"wf", "岳父"}, {"wm", "岳母"}, {"wb", "大舅子/小舅子"}, {"wz", "大姨子/小姨子"},
                {"hf", "公公"}, {"hm", "婆婆"}, {"hb", "大伯子/小叔子"}, {"hz", "大姑子/小姑子"}, {"fff", "曾祖父"}, {"ffm", "曾祖母"},
                {"fbs", "堂兄弟"}, {"fbd", "堂姐妹"}, {"fzs", "表兄弟"}, {"fzd", "表姐妹"}, {"mbs", "表兄弟"}, {"mbd", "表姐妹"}, {"mzs", "表兄弟"}, {"mzd", "表姐妹"},
                {"sss", "曾孙"}, {"ssd", "曾孙女"}};
        for (String[] t : terms) TERMS.put(t[0], t[1]);
        String[][] reduce = {{"fw", "m"}, {"mh", "f"}, {"fs", "b"}, {"fd", "z"}, {"ms", "b"}, {"md", "z"}, {"bf", "f"}, {"bm", "m"},
                {"zf", "f"}, {"zm", "m"}, {"bb", "b"}, {"zz", "z"}, {"bz", "z"}, {"zb", "b"}, {"sm", "w"}, {"dm", "w"}, {"sf", ""}, {"df", ""},
                {"sb", "s"}, {"sz", "d"}, {"db", "s"}, {"dz", "d"}, {"wh", ""}, {"hw", ""}, {"ws", "s"}, {"wd", "d"}};
        for (String[] r : reduce) REDUCE.put(r[0], r[1]);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.button1.setOnClickListener(v -> {
            binding.textInputEditText.setText("");
            binding.textview.setText("");
        });
        binding.button2.setOnClickListener(new ActivityClickListener(13, this));
    }

    /** The term for a chain like 爸爸的妈妈, or null when a word or the relative is unknown. */
    static String compute(String chain) {
        StringBuilder path = new StringBuilder();
        for (String word : chain.replace(" ", "").split("的")) {
            if (word.isEmpty()) continue;
            String step = STEPS.get(word);
            if (step == null) return null;
            path.append(step);
            if (path.length() >= 2) {
                String tail = path.substring(path.length() - 2);
                if (path.length() > 2 && "sd".indexOf(tail.charAt(0)) >= 0 && "fm".indexOf(tail.charAt(1)) >= 0) {
                    // A relative's child's parent is that relative, or that relative's spouse.
                    boolean male = "fbsh".indexOf(path.charAt(path.length() - 3)) >= 0;
                    path.setLength(path.length() - 2);
                    if (male != (tail.charAt(1) == 'f')) path.append(male ? 'w' : 'h');
                    tail = path.length() >= 2 ? path.substring(path.length() - 2) : "";
                }
                if (REDUCE.containsKey(tail)) path.replace(path.length() - 2, path.length(), REDUCE.get(tail));
            }
        }
        return TERMS.get(path.toString());
    }

    private void calculate(View view) {
        String chain = String.valueOf(binding.textInputEditText.getText());
        if (TextUtils.isEmpty(chain)) {
            binding.textInputLayout.setError(getString(R.string.tp_relation_hint));
            return;
        }
        binding.textInputLayout.setError(null);
        String term = compute(chain);
        binding.textview.setText(term == null ? getString(R.string.tp_relation_unknown) : term);
    }

    // Static entry point for the merged click listener that dispatches to this screen.
    public static void onRelationClick(RelationActivity activity, View view) {
        activity.calculate(view);
    }
}
