/*
 * Binds the rows of a home list. Every row except the last shows a card with a title, subtitle,
 * icon, a count and a group of chips. The last row uses its own layout, and its chips come from
 * FirstActivity.hideTools. Each card's expanded or collapsed state is kept in private
 * SharedPreferences under a key taken from the row's map; it is read on bind and flipped by
 * toggleCard or toggleBottomCard. Click listeners built in onBindView receive this adapter and
 * reach its private handlers through the public static methods near the end. Constant strings used
 * as map keys, preference names and intent values are produced at run time by stringDecrypt.
 */
package com.ralverel.xygjx.adapter;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.core.LayoutTransitions;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.ralverel.xygjx.R;
import com.ralverel.xygjx.activity.ClickActionListener;
import com.ralverel.xygjx.activity.ActionClickListener;
import com.ralverel.xygjx.activity.ClipboardClickListener;
import com.ralverel.xygjx.activity.FirstActivity;
import com.ralverel.xygjx.base.BaseAdapter;
import com.ralverel.xygjx.databinding.FragmentHomeTwoBinding;
import com.ralverel.xygjx.databinding.ItemHomeTwoBinding;
import com.ralverel.xygjx.databinding.ItemHomeTwoBottomBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.CommonUtils;
import app.util.FileUtils;

import app.router.FeatureRouter;


public class HomeTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Binding of the enclosing fragment. Only its root is used, as the target of the layout
     * transition that both toggle methods start.
     */
    FragmentHomeTwoBinding fragmentHomeTwoBinding;

    public HomeTwoAdapter(FragmentHomeTwoBinding fragmentHomeTwoBinding, ArrayList<HashMap<String, Object>> data) {
        super(data);
        this.fragmentHomeTwoBinding = fragmentHomeTwoBinding;
    }

    /**
     * Returning the position gives every row its own view type. onCreateView therefore receives
     * the position and can tell the last row apart, and a holder is only reused for the same
     * position.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> element) {
        return position;
    }

    /**
     * Because viewType equals the position, the last index gets the bottom layout and every other
     * row the normal one. In a five-row list, index 4 gets the bottom layout and indices 0 to 3
     * get ItemHomeTwoBinding.
     */
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return viewType == getDataSize() - 1 ? ItemHomeTwoBottomBinding.class : ItemHomeTwoBinding.class;
    }

    /**
     * The same last-position test as onCreateView picks the branch, so each cast below matches the
     * layout created for that row.
     */
    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemElement, int viewType, int position, ArrayList<HashMap<String, Object>> data) {
        if (position == getDataSize() - 1) {
            ItemHomeTwoBottomBinding binding = (ItemHomeTwoBottomBinding) viewBinding;
            binding.title.setText(String.valueOf(itemElement.get(stringDecrypt("", 52))));
            binding.subTitle.setText(String.valueOf(itemElement.get(stringDecrypt("", 52))));
            binding.icon.setImageDrawable((Drawable) itemElement.get(stringDecrypt("", 52)));
            // Shows how many pieces the field splits into, followed by a fixed suffix. A value
            // holding three separated pieces shows "3" plus the suffix, and a value with no
            // separator counts as 1.
            binding.text.setText(String.valueOf(itemElement.get(stringDecrypt("", 52))).split(stringDecrypt("", 52)).length + stringDecrypt("", 52));
            // A row can be bound more than once, so old chips are cleared first; otherwise they
            // would pile up with each bind.
            binding.group.removeAllViews();
            for (HashMap<String, Object> element : FirstActivity.hideTools) {
                // The adapter's context must be an Activity for this cast to succeed. Inflating
                // with attachToRoot false gives the chip the group's layout params, and addView
                // below attaches it once.
                Chip chip =
                        (Chip) ((Activity) context).
                                getLayoutInflater().
                                inflate(R.layout.layout_hot_tool_chip,
                                        binding.group,
                                        false);
                chip.setText(String.valueOf(element.get(stringDecrypt("", 52))));
                chip.setChipIconVisible(true);

                // Each chip gets its own listener holding its own tool map, so taps on different
                // chips carry different data.
                chip.setOnClickListener(new ClickActionListener(this, element, chip, 6));
                binding.group.addView(chip);
            }
            // The bottom card defaults to collapsed when nothing is stored. Whichever branch runs
            // writes the value it just read back under the same key, so the first bind creates the
            // entry explicitly.
            if (context.getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE).getBoolean(String.valueOf(itemElement.get(stringDecrypt("", 52))), false)) {
                binding.groupCard.setVisibility(View.VISIBLE);
                binding.text.setVisibility(View.VISIBLE);
                binding.img.setVisibility(View.GONE);
                context
                        .getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE)
                        .edit()
                        .putBoolean(String.valueOf(itemElement.get(stringDecrypt("", 52))), true)
                        .apply();
            } else {
                binding.groupCard.setVisibility(View.GONE);
                binding.text.setVisibility(View.GONE);
                binding.img.setVisibility(View.VISIBLE);
                context
                        .getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE)
                        .edit()
                        .putBoolean(String.valueOf(itemElement.get(stringDecrypt("", 52))), false)
                        .apply();
            }
            // The listener gets this binding and the row's map, the same kinds of arguments that
            // toggleBottomCard takes.
            binding.cardview.setOnClickListener(new ActionClickListener(this, binding, itemElement, 4));
        } else {
            ItemHomeTwoBinding binding = (ItemHomeTwoBinding) viewBinding;
            binding.title.setText(String.valueOf(itemElement.get(stringDecrypt("", 52))));
            binding.subTitle.setText(String.valueOf(itemElement.get(stringDecrypt("", 52))));
            binding.icon.setImageDrawable((Drawable) itemElement.get(stringDecrypt("", 52)));
            binding.text.setText(String.valueOf(itemElement.get(stringDecrypt("", 52))).split(stringDecrypt("", 52)).length + stringDecrypt("", 52));
            binding.group.removeAllViews();
            // Unlike the bottom row, chips here come from splitting one field of the row itself,
            // one chip per piece. A field holding two values with the separator between them
            // yields two chips.
            for (String element : String.valueOf(itemElement.get(stringDecrypt("", 52))).split(stringDecrypt("", 52))) {
                Chip chip =
                        (Chip) ((Activity) context).
                                getLayoutInflater().
                                inflate(R.layout.layout_hot_tool_chip,
                                        binding.group,
                                        false);
                chip.setText(element);
                chip.setOnClickListener(new ClipboardClickListener(1, this, chip));
                binding.group.addView(chip);

            }
            // Normal cards default to expanded when nothing is stored, the reverse of the bottom
            // card. The value read is written back in the same way.
            if (context.getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE).getBoolean(String.valueOf(itemElement.get(stringDecrypt("", 52))), true)) {
                binding.groupCard.setVisibility(View.VISIBLE);
                binding.text.setVisibility(View.VISIBLE);
                binding.img.setVisibility(View.GONE);
                context
                        .getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE)
                        .edit()
                        .putBoolean(String.valueOf(itemElement.get(stringDecrypt("", 52))), true)
                        .apply();
            } else {
                binding.groupCard.setVisibility(View.GONE);
                binding.text.setVisibility(View.GONE);
                binding.img.setVisibility(View.VISIBLE);
                context
                        .getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE)
                        .edit()
                        .putBoolean(String.valueOf(itemElement.get(stringDecrypt("", 52))), false)
                        .apply();
            }
            // This listener comes from a different package than the one used for the bottom row.
            // It receives an ItemHomeTwoBinding, which matches toggleCard's argument type.
            binding.cardview.setOnClickListener(new app.listeners.ActionClickListener(this, binding, itemElement, 1));
        }

    }

    /**
     * Routing depends only on the chip's visible text, passed to FeatureRouter together with the
     * tapped view.
     */
    private void onChipClick(Chip chip, View view) {
        FeatureRouter.routeByKeyword(context, String.valueOf(chip.getText()), view);
    }

    /**
     * Picks the action by comparing one field of the tool map with two constants. The first match
     * routes by chip text, like onChipClick; the second launches an intent; any other value does
     * nothing.
     */
    private void onItemChipClick(HashMap<String, Object> element, Chip chip,
                                 View view) {
        if (String.valueOf(element.get(stringDecrypt("", 52))).equals(stringDecrypt("", 52))) {

            FeatureRouter.routeByKeyword(context, String.valueOf(chip.getText()), view);

        } else if (String.valueOf(element.get(stringDecrypt("", 52))).equals(stringDecrypt("", 52))) {
            // Starting the activity can throw, for example ActivityNotFoundException when nothing
            // handles the action and data. The exception is printed and the tap is otherwise
            // ignored.
            try {
                Intent shortcutIntent = new Intent();
                shortcutIntent
                        .setAction(stringDecrypt("", 52));
                // The data Uri is parsed from another field of the same map; a missing field
                // becomes the text "null".
                shortcutIntent.setData(Uri.parse(String.valueOf(element.get(stringDecrypt("", 52)))));
                context.startActivity(shortcutIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flips the bottom card and records the new state. Expanding is refused unless a file exists
     * under the app's files directory at a path built from a config entry.
     */
    private void toggleBottomCard(ItemHomeTwoBottomBinding binding, HashMap<String, Object> element,
                                  View view) {
        // Called before any visibility change, so the changes below happen under the transition on
        // the fragment root.
        LayoutTransitions.animate(fragmentHomeTwoBinding.getRoot());
        if (binding.groupCard.getVisibility() == View.VISIBLE) {
            binding.groupCard.setVisibility(View.GONE);
            binding.text.setVisibility(View.GONE);
            binding.img.setVisibility(View.VISIBLE);
            context
                    .getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE)
                    .edit()
                    .putBoolean(String.valueOf(element.get(stringDecrypt("", 52))), false)
                    .apply();
        } else {
            // The path is the files directory, a constant separator and the value in
            // FirstActivity.config. If no file is there, the dialog is shown and the method
            // returns with the card still collapsed and the preference unchanged.
            if (!FileUtils.isFilePath(context.getFilesDir() + stringDecrypt("", 52) +
                    FirstActivity.config.get(stringDecrypt("", 52)))) {
                CommonUtils.showTaskDialog(context);
                return;
            }
            binding.groupCard.setVisibility(View.VISIBLE);
            binding.text.setVisibility(View.VISIBLE);
            binding.img.setVisibility(View.GONE);
            context
                    .getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE)
                    .edit()
                    .putBoolean(String.valueOf(element.get(stringDecrypt("", 52))), true)
                    .apply();
        }
    }

    /**
     * Same flip as toggleBottomCard, but expanding has no file precondition.
     */
    private void toggleCard(ItemHomeTwoBinding binding, HashMap<String, Object> element,
                            View view) {
        LayoutTransitions.animate(fragmentHomeTwoBinding.getRoot());
        if (binding.groupCard.getVisibility() == View.VISIBLE) {
            binding.groupCard.setVisibility(View.GONE);
            binding.text.setVisibility(View.GONE);
            binding.img.setVisibility(View.VISIBLE);
            context
                    .getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE)
                    .edit()
                    .putBoolean(String.valueOf(element.get(stringDecrypt("", 52))), false)
                    .apply();
        } else {
            binding.groupCard.setVisibility(View.VISIBLE);
            binding.text.setVisibility(View.VISIBLE);
            binding.img.setVisibility(View.GONE);
            context
                    .getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE)
                    .edit()
                    .putBoolean(String.valueOf(element.get(stringDecrypt("", 52))), true)
                    .apply();
        }
    }

    // Entry points for the chip and card click listeners
    public static void onChipClicked(HomeTwoAdapter adapter, Chip chip, View view) {
        adapter.onChipClick(chip, view);
    }

    public static void onItemChipClick(HomeTwoAdapter adapter, HashMap<String, Object> element, Chip chip, View view) {
        adapter.onItemChipClick(element, chip, view);
    }

    public static void toggleCard(HomeTwoAdapter adapter, ItemHomeTwoBinding binding, HashMap<String, Object> element, View view) {
        adapter.toggleCard(binding, element, view);
    }

    public static void toggleBottomCard(HomeTwoAdapter adapter, ItemHomeTwoBottomBinding binding, HashMap<String, Object> element, View view) {
        adapter.toggleBottomCard(binding, element, view);
    }

    // Decodes a hex-encoded string and undoes its chained XOR with the given key.
    public static String stringDecrypt(String src, int key) {
        try {
            // Each pair of input characters forms one byte. The first character's index in the
            // lookup alphabet gives the high four bits and the second's the low four, so 2n
            // characters yield n bytes.
            int len = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] srcBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                srcBytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
            }
            // The key is mixed with a fixed character, and the first byte is XORed with its own
            // fixed character. Each later byte is XORed with the mixed key and with the already
            // decoded byte before it, so every output byte depends on all earlier ones.
            byte spr2 = (byte) (key ^ 'L');
            srcBytes[0] = (byte) (srcBytes[0] ^ '_');
            for (int i = 1; i < srcBytes.length; i++) {
                srcBytes[i] = (byte) (srcBytes[i] ^ srcBytes[i - 1] ^ spr2);
            }
            // The bytes become text in a named charset. Any exception is printed and an empty
            // string is returned, including the index error when the input has fewer than two
            // characters.
            return new String(srcBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
