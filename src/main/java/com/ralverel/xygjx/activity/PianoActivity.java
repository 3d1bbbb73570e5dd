/*
 * Runs a full-screen, landscape piano screen around a PianoView with a SeekBar that scrolls it.
 * The activity registers itself as the piano, auto-play, audio-loading, seek-bar and click
 * listener: arrow clicks move the SeekBar by a step computed from the view widths, SeekBar changes
 * scroll the piano, and the music button starts auto-play. Loading and auto-play callbacks show
 * toasts, and onDestroy releases the piano's sound pool and sound maps.
 */
package com.ralverel.xygjx.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.chengtao.pianoview.view.PianoView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityPianoBinding;

import com.chengtao.pianoview.utils.AudioUtils;
import com.chengtao.pianoview.entity.AutoPlayEntity;
import com.chengtao.pianoview.entity.Piano;
import com.chengtao.pianoview.listener.OnPianoAutoPlayListener;
import com.chengtao.pianoview.listener.OnLoadAudioListener;
import com.chengtao.pianoview.listener.OnPianoListener;

import java.util.ArrayList;

/**
 * Every listener interface implemented here is attached to views in initActivity, so the callbacks
 * below are reached only after that setup.
 */
public class PianoActivity extends BaseActivity<ActivityPianoBinding>
        implements OnPianoAutoPlayListener,OnPianoListener,OnLoadAudioListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    //Seekbar需要的dp偏差值
    private static final float SEEKBAR_OFFSET_SIZE = -20.0f;
    //左右箭头每次滚动的进度，首次点击时计算
    private int scrollProgress = 0;
    //是否正在演奏
    private boolean isPlay = false;
    //小星星的本子
    private final ArrayList<AutoPlayEntity> litterStarList = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // FLAG_HIDE_BAR hides both the status bar and the navigation bar.
        var d = ImmersionBar.with(this);//创建immersionBar
        d.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        d.fullScreen(true);
        d.init();
        binding.pv.setSoundPollMaxStream(10);//设置最多同时播放多少个声音
        //设置Seekbar偏移量
        binding.sb.setThumbOffset((int) convertDpToPixel(SEEKBAR_OFFSET_SIZE));
        // The piano, auto-play and audio-loading callbacks below all report to this activity.
        binding.pv.setPianoListener(this);
        binding.pv.setAutoPlayListener(this);
        binding.pv.setLoadAudioListener(this);
        binding.sb.setOnSeekBarChangeListener(this  );
        binding.ivRightArrow.setOnClickListener(this);
        binding.ivLeftArrow.setOnClickListener(this);
        binding.ivMusic.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The step is computed lazily on the first click, when layout widths are known: it is the
        // visible width as a percentage of the full piano width, e.g. 1000 px out of 4000 px gives
        // 25, so one click moves one screen. Integer division can give 0, and a zero piano width
        // throws and is caught; either way the value stays 0 and is retried on the next click.
        if (scrollProgress == 0) {
            try {
                scrollProgress = 100 * binding.pv.getLayoutWidth() / binding.pv.getPianoWidth();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        int viewid = view.getId();
        // Without a step the left arrow jumps to 0 and the right arrow to 100; otherwise the
        // progress moves by the step and is clamped to 0–100.
        if (viewid == R.id.iv_left_arrow) {
            int progress;
            if (scrollProgress == 0) {
                progress = 0;
            } else {
                progress = binding.sb.getProgress() - scrollProgress;
                if (progress < 0) {
                    progress = 0;
                }
            }
            // setProgress triggers onProgressChanged, which scrolls the piano.
            binding.sb.setProgress(progress);
        } else if (viewid == R.id.iv_right_arrow) {
            int progress;
            if (scrollProgress == 0) {
                progress = 100;
            } else {
                progress = binding.sb.getProgress() + scrollProgress;
                if (progress > 100) {
                    progress = 100;
                }
            }
            binding.sb.setProgress(progress);
        } else if (viewid == R.id.iv_music) {
            // Auto-play starts only when isPlay is false; onPianoAutoPlayEnd clears it.
            if (!isPlay) {
                //开始自动演奏
                PianoView pv = binding.pv;
                pv.autoPlay(litterStarList);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The superclass runs first, then the player's listener, sound pool and collections are
        // released and cleared; nothing happens if the player is null.
        super.onDestroy();
        //释放琴声资源
        AudioUtils player = binding.pv.utils;
        if (player != null) {
            player.listener = null;
            player.pool.release();
            player.pool = null;
            player.sounds.clear();
            player.sounds = null;
            player.streams.clear();
            player.streams = null;
        }
    }

    //dp转px
    private float convertDpToPixel(float dp) {
        // Scales by densityDpi / 160, e.g. -20 dp at 320 dpi gives -40 px.
        return dp * (getResources().getDisplayMetrics().densityDpi / 160.0f);
    }

    /**
     * Same hex-pair and XOR-chain scheme, with first-byte mask 0x41 and chaining byte key ^ 0x27;
     * for key 50 (0x32) that is 0x15, or 21.
     */
    public static String stringDecrypt(String strGo, int key) {
        try {
            int len = strGo.length() / 2;
            char[] chars = strGo.toCharArray();
            byte[] bys = new byte[len];
            for (int i = 0; i < len; i++) {
                bys[i] = (byte) ((("".indexOf(chars[i * 2])) << 4)
                        | ("".indexOf(chars[i * 2 + 1])));
            }
            byte b = (byte) (key ^ 0x27);
            byte o = (byte) (bys[0] ^ 0x41);
            bys[0] = o;
            for (int i = 1; i < len; i++) {
                o = (byte) (o ^ bys[i] ^ b);
                bys[i] = o;
            }
            return new String(bys, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each audio-loading stage shows a short toast except progress updates, which are ignored.
     */
    @Override
    public void loadPianoAudioError(Exception e) {
        Toast.makeText(context, stringDecrypt("", 50), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadPianoAudioFinish() {
        Toast.makeText(context, stringDecrypt("", 50), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadPianoAudioProgress(int progress) {
    }

    @Override
    public void loadPianoAudioStart() {
        Toast.makeText(context,stringDecrypt("", 50), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clearing isPlay here lets the music button start auto-play again.
     */
    @Override
    public void onPianoAutoPlayEnd() {
        Toast.makeText(this, stringDecrypt("", 50), Toast.LENGTH_SHORT).show();
        isPlay = false;
    }

    @Override
    public void onPianoAutoPlayStart() {
        Toast.makeText(this, stringDecrypt("", 50), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPianoClick(Piano.PianoKeyType keyKind, Piano.PianoVoice clickType, int width, int height) {

    }

    @Override
    public void onPianoInitFinish() {

    }

    /**
     * Forwards every change, whether from the user or from the arrow buttons, to the piano's
     * scroll.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        binding.pv.scroll(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onResume() {
        // Landscape is requested only when a different orientation is set, before the superclass
        // resumes.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

}
