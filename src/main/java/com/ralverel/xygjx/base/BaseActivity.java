package com.ralverel.xygjx.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.ralverel.xygjx.R;

import java.lang.reflect.ParameterizedType;

/** Screens inflate the binding named by their type argument and set it up in initActivity. */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /** The themes MainActivity's picker offers, in its order. */
    public static final int[] THEMES = {R.style.AppTheme, R.style.AppTheme_Red, R.style.AppTheme_Green,
            R.style.AppTheme_Orange, R.style.AppTheme_Purple, R.style.AppTheme_Teal};

    public VB binding;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MainActivity saves the picked position under its hidden preference names, empty at run time.
        // Other screens keep other values under the same empty names, so only a saved position counts.
        Object saved = getSharedPreferences("", MODE_PRIVATE).getAll().get("");
        int theme = saved instanceof Integer ? (Integer) saved : 0;
        setTheme(THEMES[Math.max(0, Math.min(theme, THEMES.length - 1))]);
        super.onCreate(savedInstanceState);
        context = this;
        binding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);

    /** Calls the static inflate(LayoutInflater) of the binding class that a subclass names. */
    @SuppressWarnings("unchecked")
    static <VB> VB inflateBinding(Class<?> type, LayoutInflater inflater) {
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) type = type.getSuperclass();
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
