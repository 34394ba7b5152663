package com.quavafen.callmodule.ui.dialog;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallShowBaseDialogTest {

    public static class ThemeTipDialog extends CallShowBaseDialog<DialogIsSetThemeBinding> {
        @Override
        public void initBinding(LayoutInflater inflater, ViewGroup container) {
            setBinding(DialogIsSetThemeBinding.inflate(inflater, container, false));
        }

        @Override
        public void init(View view) {
        }
    }

    @Test
    public void eachDialogIsTaggedWithItsClassName() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        ThemeTipDialog dialog = new ThemeTipDialog();
        dialog.show(manager);
        manager.executePendingTransactions();
        assertSame(dialog, manager.findFragmentByTag("ThemeTipDialog"));
    }
}
