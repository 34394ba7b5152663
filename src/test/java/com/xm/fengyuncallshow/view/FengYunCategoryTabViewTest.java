package com.xm.fengyuncallshow.view;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.callmodule.ringtone.bean.CategoryBean;
import com.xm.fengyuncallshow.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FengYunCategoryTabViewTest {

    @Test
    public void selectingATabMarksOnlyThatTabAndMovesThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity,
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        FengYunCategoryTabView tabs = new FengYunCategoryTabView(context);
        tabs.bindPager(pager, Arrays.asList(
                new CategoryBean(1, "hot", 0, 0, "", "", ""),
                new CategoryBean(2, "new", 0, 0, "", "", "")), 0);

        tabs.getTabAt(1).select();

        assertEquals(View.INVISIBLE, background(tabs, 0).getVisibility());
        assertEquals(View.VISIBLE, background(tabs, 1).getVisibility());
        assertEquals(1, pager.getCurrentItem());
    }

    private static View background(FengYunCategoryTabView tabs, int position) {
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.tab_bg);
    }
}
